/*
 * Shows the result of a finished card top-up. onCreate reads six extras (plate, owner, card
 * number, amount and the balances before and after) sent by NFCWriteCardActivity, binds the views
 * with ButterKnife, and fills them in initView. Both the back image and the complete button just
 * finish the activity.
 */
package com.dranevo.etc.recharge;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.utils.StringUtil;

/**
 * 充值完成
 */
public class RechargeCompleteActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.card_tv)
    TextView cardTv;
    @BindView(R.id.cph_tv)
    TextView cphTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.before_tv)
    TextView beforeTv;
    @BindView(R.id.after_tv)
    TextView afterTv;
    String LICENCE;
    String OWNER;
    String cardNo;
    String money;
    String beforeBalance;
    String afterBalance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargecomplete);
        // Must run after setContentView so the ids exist, and before initView, which writes to the
        // bound views.
        ButterKnife.bind(this);
        LICENCE = StringUtil.removeNull(getIntent().getStringExtra("LICENCE"));
        OWNER = StringUtil.removeNull(getIntent().getStringExtra("OWNER"));
        cardNo = StringUtil.removeNull(getIntent().getStringExtra("cardNo"));
        money = StringUtil.removeNull(getIntent().getStringExtra("money"));
        beforeBalance = StringUtil.removeNull(getIntent().getStringExtra("beforeBalance"));
        afterBalance = StringUtil.removeNull(getIntent().getStringExtra("afterBalance"));
        initView();
        bindListener();
    }

    private void initView() {
        titleText.setText("充值成功");
        cphTv.setText(LICENCE);
        nameTv.setText(OWNER);
        cardTv.setText(cardNo);
        // The balances are shown exactly as received, with no formatting.
        beforeTv.setText(beforeBalance);
        afterTv.setText(afterBalance);
        // An empty amount leaves money_tv at its layout default. Otherwise the amount is parsed as
        // a double, formatted with StringUtil.getDoubleFormat and shown after a yen sign shrunk by
        // three nested small tags.
        if (!money.equals("")) {
            money = StringUtil.getDoubleFormat().format(Double.parseDouble(money));
            moneyTv.setText(Html.fromHtml("<small><small><small>¥</small></small></small> " + money));
        }
    }

    /**
     * The two listeners do the same thing: each closes this screen and returns to whatever is
     * below it on the back stack.
     */
    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        completeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
