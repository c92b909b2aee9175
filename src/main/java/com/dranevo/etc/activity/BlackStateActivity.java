/*
 * Shows the blacklist record for the plate passed in the "plateCode" intent extra. onCreate binds
 * the views, sets the title, starts the blackInfo request and wires the listeners. A response that
 * passes checkResultBean fills the text views, and only then does tapping the contact text do
 * anything. Tapping the state text searches the FAQ endpoint with a fixed question and opens the
 * first result's page in WebViewActivity. The call path stores the record's clientPhone in the
 * inherited callPhoneNumber field, requests CALL_PHONE with request code 1, and permissionSuccess
 * dials that number. Failed requests leave the screen unchanged.
 */
package com.dranevo.etc.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.CommonProblem;
import com.dranevo.etc.bean.EtcCarBlack;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 黑名单信息
 */

public class BlackStateActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.ye_tv)
    TextView yeTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.card_type_tv)
    TextView cardTypeTv;
    @BindView(R.id.card_no_tv)
    TextView cardNoTv;
    @BindView(R.id.plate_number_tv)
    TextView plateNumberTv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.call_tv)
    TextView callTv;

    /**
     * Set only inside the blackInfo success branch, which is also where the contact listener that
     * reads it is attached, so the listener never sees it null.
     */
    EtcCarBlack etcCar;
    /**
     * initData replaces the empty default with the intent extra, which may be null; removeNull is
     * applied before the value goes into the request.
     */
    String plateCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blackstate);
        // Binding has to come before initView and bindListener, because both dereference the bound
        // view fields.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        titleText.setText("黑名单信息");

    }

    private void initData() {
        plateCode = getIntent().getStringExtra("plateCode");
        blackInfo();
    }

    private void bindListener() {

        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        stateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search keyword is a fixed question about a card being blacklisted, and type
                // is sent as an empty string.
                Map<String, String> map = new HashMap<>();
                map.put("keyword", "我的卡进了黑名单怎么办");
                map.put("type", "");
                VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getFaqList, "getFaqList", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            List<CommonProblem> list = JSON.parseArray(resultBean.result, CommonProblem.class);
                            // Only the first FAQ entry is used; a null or empty list leaves the
                            // screen as it is.
                            if (list != null && list.size() > 0) {
                                CommonProblem pb = list.get(0);
                                showQ(StringUtil.removeNull(pb.pageurl));
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }

                });
            }
        });
    }

    private void blackInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("plateCode", StringUtil.removeNull(plateCode));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().blackInfo, "blackInfo", new VolleyResult() {
            @Override
            public void onSuccess(String result) {

                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    etcCar = JSON.parseObject(resultBean.result, EtcCarBlack.class);
                    // The balance goes through the shared double formatter before null-stripping,
                    // so the numeric field is shown with that formatter's pattern.
                    yeTv.setText(StringUtil.removeNull(StringUtil.getDoubleFormat().format(etcCar.accountbalance)));
                    nameTv.setText(StringUtil.removeNull(etcCar.etcAccountName));
                    cardNoTv.setText(StringUtil.removeNull(etcCar.ecarno));
                    // cardType 0 is shown as a stored-value card, and every other value, including
                    // unexpected ones, as an account card.
                    cardTypeTv.setText((etcCar.cardType == 0) ? "储值卡" : "记账卡");
                    plateNumberTv.setText(StringUtil.removeNull(etcCar.cardvehplate));
                    // The state label is always the fixed blacklist text, whatever the record
                    // contains; it also acts as the FAQ link.
                    stateTv.setText("黑名单");
                    timeTv.setText(StringUtil.removeNull(etcCar.optOn));

                    reasonTv.setText(StringUtil.removeNull(etcCar.reason));
                    callTv.setText(StringUtil.removeNull(etcCar.clientName));
                    // The listener is attached only after a successful response, so taps before
                    // the data arrives do nothing.
                    callTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callPhoneNumber = StringUtil.removeNull(etcCar.clientPhone);
                            // Request code 1 is the only code permissionSuccess acts on, so the
                            // two must stay in step.
                            requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1);
                        }
                    });
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Opens the given page address in WebViewActivity with a fixed FAQ title, local back handling
     * on and sharing off.
     */
    private void showQ(String html) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", html);
        intent.putExtra("title", "常见问题");
        intent.putExtra("isLocalBack", true);
        intent.putExtra("isShare", false);
        startActivity(intent);
    }

    /**
     * super runs first, then only request code 1 starts an ACTION_CALL to "tel:" plus
     * callPhoneNumber; an empty number gives the bare "tel:" URI.
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 1) {
            Intent it = new Intent();
            it.setAction(Intent.ACTION_CALL);
            it.setData(Uri.parse("tel:" + callPhoneNumber));
            startActivity(it);
        }
    }
}
