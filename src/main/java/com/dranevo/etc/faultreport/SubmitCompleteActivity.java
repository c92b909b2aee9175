/*
 * Shows a result screen whose title, icon, text and button action depend on the integer extra
 * "type". Type 0 shows a complaint-submitted message, and its button opens MySubmitMainActivity.
 * Type 1 shows a blacklist notice, and its button opens BlackStateActivity with the plate passed
 * as "plateCode". onCreate sets the layout, binds the views, then fills them and attaches the
 * click handlers. Binding has to come before the other two calls because both of them use the
 * bound views. Any other type keeps the layout's own content, and its button only closes the
 * screen.
 */
package com.dranevo.etc.faultreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.BlackStateActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.utils.StringUtil;

/**
 * 提交完成页面
 */

public class SubmitCompleteActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.icon_tv)
    ImageView iconTv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Set from the "type" extra; when the extra is absent it falls back to 0, so the complaint
     * variant shows.
     */
    int type = 0;
    /**
     * Holds the "cardvehplate" extra after StringUtil.removeNull; it is read only by the type 1
     * button.
     */
    String cardvehplate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_96369_submit_complete);
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    private void initView(){
        cardvehplate = StringUtil.removeNull(getIntent().getStringExtra("cardvehplate"));
        type = getIntent().getIntExtra("type",0);
        if(type == 0){//投诉提交成功
            titleText.setText("提交成功");
            iconTv.setImageResource(R.mipmap.sc_success);
            infoTv.setText("您的投诉已提交成功\n客服人员将在1-2个工作日内审核处理\n审核结果将第一时间通知您\n请耐心等待");
            submitTv.setText("查看我的工单");
            // The extra tip is visible only for the complaint case; type 1 hides it with GONE, so
            // it takes no layout space.
            tip_tv.setVisibility(View.VISIBLE);
        }else if(type == 1){//黑名单解除提示
            titleText.setText("黑名单解除");
            iconTv.setImageResource(R.mipmap.ts_prompt);
            infoTv.setText("您的安徽交通卡目前是黑名单状态，不支持提交黑名单解除投诉，请联系发卡方解除黑名单");
            submitTv.setText("确定");
            tip_tv.setVisibility(View.GONE);
        }
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(type == 0){
                    Intent intent = new Intent(context, MySubmitMainActivity.class);
                    startActivity(intent);
                }else if(type == 1){
                    Intent intent = new Intent(context, BlackStateActivity.class);
                    intent.putExtra("plateCode",cardvehplate);
                    startActivity(intent);
                }
                // Runs for every type, including unknown ones, so this screen is removed from the
                // back stack once the button is pressed.
                finish();
            }
        });
    }
}
