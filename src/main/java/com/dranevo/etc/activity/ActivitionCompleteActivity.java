/*
 * Shows the outcome of one ETC activation application. The applyId and errMsg extras are read
 * first; the application detail is then requested by applyId, and a successful result is passed to
 * setData. setData picks the failure layout when the intent brought an errMsg or the review status
 * is 5, and the success layout for status 6. It then fills the name, device number, plate and card
 * number and wires the submit button to the Bluetooth card reader. The customer-service button
 * opens a chat screen.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.recharge.BlueToothReadCardActivity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class ActivitionCompleteActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_tv;
    @BindView(R.id.state_rl)
    RelativeLayout state_rl;
    @BindView(R.id.cg_state_tv)
    TextView cg_state_tv;
    @BindView(R.id.sb_state_ly)
    LinearLayout sb_state_ly;
    @BindView(R.id.msg_ly)
    LinearLayout msg_ly;
    @BindView(R.id.xm_tv)
    TextView xm_tv;
    @BindView(R.id.dzbqh_tv)
    TextView dzbqh_tv;
    @BindView(R.id.cph_tv)
    TextView cph_tv;
    @BindView(R.id.jtkh_tv)
    TextView jtkh_tv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.error_tip)
    TextView error_tip;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    @BindView(R.id.lxkf_tv)
    TextView lxkf_tv;

    ObuOrCardActivation obj;
    String applyId = "";
    /**
     * applyId and errMsg start empty and are filled in initView. A non-empty errMsg overrides
     * whatever the server returns and forces the failure layout.
     */
    String errMsg = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_activition_complere);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_tv.setText("ETC激活");
        // Both extras pass through removeNull, and later code compares errMsg with "" rather than
        // testing it for null.
        applyId = StringUtil.removeNull(getIntent().getStringExtra("applyId"));

        errMsg = StringUtil.removeNull(getIntent().getStringExtra("errMsg"));

    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // applyId selects the application whose detail is shown.
        params.put("applyId", StringUtil.removeNull(applyId));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getObuActivateApplyDetail, "getObuActivateApplyDetail", new VolleyResult() {

            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                // Only a successful result reaches setData; failures leave the screen as laid out,
                // a network error shows the intent's errMsg, or a toast when there is none.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    ObuOrCardActivation obj = JSON.parseObject(resultBean.result, ObuOrCardActivation.class);
                    setData(obj);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // With an errMsg from the intent, a network failure still shows the same failure
                // layout that setData would, with that message.
                if (!errMsg.equals("")){
                    cg_state_tv.setVisibility(View.GONE);
                    sb_state_ly.setVisibility(View.VISIBLE);
                    state_rl.setBackgroundColor(Color.parseColor("#E6E6E6"));
                    lxkf_tv.setVisibility(View.VISIBLE);
                    submit_tv.setVisibility(View.GONE);
                    msg_ly.setVisibility(View.GONE);
                    tip_tv.setVisibility(View.GONE);
                    error_tip.setVisibility(View.VISIBLE);
                    error_tip.setText(errMsg);
                } else {
                    DranevoUtil.showToast(context, "网络异常，请稍后重试");
                }
            }
        });
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lxkf_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service button opens the chat screen that MQIntentBuilder builds
                // for this context.
                Intent intent = new MQIntentBuilder(context).build();
                startActivity(intent);
            }
        });

    }

    private void setData(final ObuOrCardActivation obj){

        // The intent's errMsg is checked before the server's reviewStatus, so it wins even for
        // status 6.
        if (!errMsg.equals("")){
            cg_state_tv.setVisibility(View.GONE);
            sb_state_ly.setVisibility(View.VISIBLE);
            state_rl.setBackgroundColor(Color.parseColor("#E6E6E6"));
            lxkf_tv.setVisibility(View.VISIBLE);
            submit_tv.setVisibility(View.GONE);
            msg_ly.setVisibility(View.GONE);
            tip_tv.setVisibility(View.GONE);
            error_tip.setVisibility(View.VISIBLE);
            error_tip.setText(errMsg);
        }else{
            // Status 5 switches to the failure layout. The server's own errMsg replaces the error
            // text only when it is non-empty; otherwise error_tip keeps the text from the layout.
            if (obj.reviewStatus == 5) { //激活失败
                cg_state_tv.setVisibility(View.GONE);
                sb_state_ly.setVisibility(View.VISIBLE);
                state_rl.setBackgroundColor(Color.parseColor("#E6E6E6"));
                lxkf_tv.setVisibility(View.VISIBLE);
                submit_tv.setVisibility(View.GONE);
                msg_ly.setVisibility(View.GONE);
                tip_tv.setVisibility(View.GONE);
                error_tip.setVisibility(View.VISIBLE);
                if (!StringUtil.removeNull(obj.errMsg).equals("")){
                    error_tip.setText(obj.errMsg);
                }


            }else if (obj.reviewStatus == 6) { //激活成功
                // Status 6 shows the success state with the message block and submit button, and
                // hides the error text and the customer-service link.
                cg_state_tv.setVisibility(View.VISIBLE);
                sb_state_ly.setVisibility(View.GONE);
                state_rl.setBackgroundColor(Color.parseColor("#E6E6E6"));
                lxkf_tv.setVisibility(View.GONE);
                submit_tv.setVisibility(View.VISIBLE);
                msg_ly.setVisibility(View.VISIBLE);
                tip_tv.setVisibility(View.VISIBLE);
                error_tip.setVisibility(View.GONE);
                // A positive depositeMoney asks the user to load that pending amount onto the
                // card; zero or less offers a plain recharge. Both buttons lead to the same card
                // reader screen.
                if(obj.depositeMoney > 0){
                    // depositeMoney is in fen; getPrice keeps the fraction, so 250 shows as 2.5.
                    tip_tv.setText("您有一笔"+DranevoUtil.getPrice(obj.depositeMoney)+"元待圈存金额，请前往圈存");
                    submit_tv.setText("去圈存");
                }else{
                    tip_tv.setText("前往ETC充值\n享受ETC专用车道不停车通行");
                    submit_tv.setText("去充值");
                }


            }

        }
        // These fields are filled in every branch, including statuses other than 5 and 6, where
        // visibility is left as laid out.
        xm_tv.setText(StringUtil.removeNull(obj.username));
        dzbqh_tv.setText(StringUtil.removeNull(obj.obuId));
        cph_tv.setText(StringUtil.removeNull(obj.cardvehplate));
        jtkh_tv.setText(StringUtil.removeNull(obj.ecardNo));

        // The listener is set even in the failure layouts, where submit_tv is hidden.
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BlueToothReadCardActivity.class);
                // The card reader receives the record's obuType as sdkType.
                intent.putExtra("sdkType",obj.obuType);
                intent.putExtra("deviceType", "OBU"); //圈存要区分设备类型
                startActivity(intent);
            }
        });


    }
}
