/*
 * Shows the outcome of an ETC card renewal and lets the user leave the renewal flow or contact
 * customer service. The intent supplies a result code and the card data as JSON. initData first
 * hides all status views, then shows only those that match the code, and always fills the card
 * panel. Both back controls close the recharge-type and card-reading screens along with this one.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.recharge.BlueToothReadCardActivity;
import com.dranevo.etc.recharge.SelectRechargeTypeNewActivity;
import com.dranevo.etc.recharge.bean.EtcCardInfo;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.EtcCardMsgView;

//卡片续期成功与否页面
public class CardRenewalCompleteActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;//标题
    @BindView(R.id.error_tv)
    TextView errorTv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.etc_card_msg_view)
    EtcCardMsgView etcCardMsgView;
    @BindView(R.id.lxkf_tv)
    TextView lxkfTv;
    @BindView(R.id.back_tv)
    TextView backTv;

    /**
     * Result of the renewal: 0 failed, 1 succeeded, 2 outside the allowed renewal window. It stays
     * 0 if the intent has no extra, so a missing code is shown as a failure.
     */
    int resultCode = 0;
    /**
     * Overwritten from the intent in initData; it becomes null if the extra is absent.
     */
    String etcCardInfoJSON = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_renewal_complete);
        // Binding must happen before initView and initData, because both of them use the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        textView.setText("卡片续期");
    }


    private void initData() {
        // Resetting first makes each branch only show views. For example, code 1 shows stateTv,
        // while lxkfTv stays hidden. A code other than 0, 1 or 2 leaves all three status views
        // hidden.
        setDefault();
        resultCode = getIntent().getIntExtra("resultCode", 0);
        etcCardInfoJSON = getIntent().getStringExtra("etcCardInfoJSON");
        if (resultCode == 0) {//续期失败
            // The "t" argument goes with the pass/fail icons on the two outcome branches; the
            // helper's code is not shown.
            DranevoUtil.setDrawableLTRB(context, stateTv, R.mipmap.etc_notpass, "t");
            stateTv.setVisibility(View.VISIBLE);
            lxkfTv.setVisibility(View.VISIBLE);
            stateTv.setText("续期失败");
        } else if (resultCode == 1) {//续期成功
            DranevoUtil.setDrawableLTRB(context, stateTv, R.mipmap.etc_passed, "t");
            stateTv.setVisibility(View.VISIBLE);
            stateTv.setText("续期成功");
        } else if (resultCode == 2) {//需要联系客服
            errorTv.setVisibility(View.VISIBLE);
            lxkfTv.setVisibility(View.VISIBLE);
            errorTv.setText("卡片有效期到期前1年内或过期后可申请卡片续期，当前不在申请时间范围内，如有疑问请联系客服");
        }
        // The card panel is filled whatever the result code is, from the JSON passed in by the
        // caller.
        etcCardMsgView.setRenewal(JSON.parseObject(etcCardInfoJSON, EtcCardInfo.class));
        // The rest of the panel comes from the application-wide MyApplication.etcCar, not from the
        // intent.
        etcCardMsgView.setOhterData(MyApplication.etcCar);
    }

    private void bindListener() {
        // The title arrow and the back text share back(), so both leave the whole renewal flow the
        // same way.
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        lxkfTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Opens the Meiqia customer-service chat screen built by MQIntentBuilder.
                Intent intent = new MQIntentBuilder(context).build();
                startActivity(intent);
            }
        });
    }

    private void back() {
        // Asks ActivityManagerUtils to finish the recharge-type and Bluetooth card-reading
        // activities before this one, so the user does not land back on those screens.
        ActivityManagerUtils.getInstance().finishActivityclass(SelectRechargeTypeNewActivity.class);
        ActivityManagerUtils.getInstance().finishActivityclass(BlueToothReadCardActivity.class);
        finish();
    }

    //隐藏状态提示相关View
    private void setDefault() {
        errorTv.setVisibility(View.GONE);
        stateTv.setVisibility(View.GONE);
        lxkfTv.setVisibility(View.GONE);
    }
}
