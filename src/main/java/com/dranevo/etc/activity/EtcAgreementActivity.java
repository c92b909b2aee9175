/*
 * Shows an ETC agreement page in a WebView loaded from the "url" extra, and sets the title and
 * button text from the "type" extra. The button either closes the page or, for the opening
 * agreement when noJump is false, starts EtcXezfPwdActivity with the card details and then closes
 * this page. The type is checked against two exact strings; any other value keeps the layout's
 * texts, and the button does nothing.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.utils.StringUtil;

/**
 * 安徽etc开通协议actvity
 */

public class EtcAgreementActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.submitTv)
    TextView submitTv;
    String url = "";
    /**
     * Compared by equals with the exact strings "使用协议" and "开通协议" in both onCreate and onClick.
     */
    String type="";//安徽etc使用协议  or 开通协议

    String ecarno = "";
    String phoneNumber = "";
    String ecardVehplate = "";
    String operation="open";
    /**
     * When true, the opening agreement only needs to be read: the button shows "确定" and just
     * closes the page.
     */
    boolean noJump=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        title_back_img.setOnClickListener(this);
        submitTv.setOnClickListener(this);
        type=StringUtil.removeNull(getIntent().getStringExtra("type"));
        url = StringUtil.removeNull(getIntent().getStringExtra("url"));
        ecarno = StringUtil.removeNull(getIntent().getStringExtra("ecarno"));
        phoneNumber = StringUtil.removeNull(getIntent().getStringExtra("phoneNumber"));
        ecardVehplate = StringUtil.removeNull(getIntent().getStringExtra("ecardVehplate"));
        operation=StringUtil.removeNull(getIntent().getStringExtra("operation"));
        noJump=getIntent().getBooleanExtra("noJump",false);
        // Loads the url before the type is checked, so the page loads whatever the type is.
        webview.loadUrl(url);
        if(type.equals("使用协议")){
            submitTv.setText("确定");
            textView.setText("安徽省高速公路电子收费安徽交通卡使用协议");
        }else if(type.equals("开通协议")){
            submitTv.setText("同意开通小额支付功能");
            textView.setText("安徽交通卡(储值卡)小额支付开通服务协议");
            // Overrides the button text set just above when no jump will follow.
            if(noJump){
                submitTv.setText("确定");
            }else{
                submitTv.setText("同意开通小额支付功能");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_img:
                finish();
                break;
            case R.id.submitTv:
                if(type.equals("使用协议")){
                    finish();
                }else if(type.equals("开通协议")){
                    if(noJump){
                        finish();
                    }else{
                        // Passes isFristOpen as true and a fixed operation of "open" along with
                        // the phone, card number, url and plate; finish then takes this page off
                        // the back stack.
                        Intent intent = new Intent(context, EtcXezfPwdActivity.class);
                        intent.putExtra("isFristOpen", true);
                        intent.putExtra("phoneNumber", phoneNumber);
                        intent.putExtra("ecarno", ecarno);
                        intent.putExtra("url", url);
                        intent.putExtra("ecardVehplate", ecardVehplate);
                        intent.putExtra("operation", "open");
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }
}
