/*
 * Edits a refund amount capped by a limit held in hundredths. setData stores and shows the limit,
 * and makes sqqeTv fill the field with the full amount. A TextWatcher attached in the constructor
 * reshapes typed text and replaces any value above the limit with the limit. getMoney returns the
 * entry in hundredths as a string.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.utils.DranevoUtil;

/**
 * 功能：退款金额
 */
public class RefundMoneyView extends RelativeLayout {

    @BindView(R.id.price_et)
    public EditText priceEt;
    @BindView(R.id.ktje_tv)
    TextView ktjeTv;
    @BindView(R.id.sqqe_tv)
    TextView sqqeTv;
    /**
     * The limit is compared with Math.round(value * 100), so 1050 allows entries up to 10.50.
     */
    int duePayAfterChange=0;

    public RefundMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_refund_money, this);
        ButterKnife.bind(this);

        // Attached only here, so repeated setData calls never stack watchers.
        bindListener();
    }

    public void setData( int duePayAfterChange) {
        this.duePayAfterChange = duePayAfterChange;
        ktjeTv.setText("可申请退款金额 \u00a5" + DranevoUtil.getPriceD2(this.duePayAfterChange));
        sqqeTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                priceEt.setText(DranevoUtil.getPrice(RefundMoneyView.this.duePayAfterChange));
            }
        });
    }
    private void bindListener() {
        priceEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (s.toString().contains(".")) {
                    // Counts the characters after the first dot: "1.234" gives 5 - 1 - 1 = 3,
                    // above 2, so the text becomes "1.23". Each setText runs this watcher again on
                    // the new text.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().substring(0, s.toString().indexOf(".") + 3);
                        priceEt.setText(s);
                        priceEt.setSelection(priceEt.getText().length());
                    }
                }
                // A text of only "." becomes "0.", with the cursor placed after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    priceEt.setText(s);
                    priceEt.setSelection(2);
                }
                // A leading zero followed by anything but a dot is cut to "0": "05" becomes "0",
                // while "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        priceEt.setText(s.subSequence(0, 1));
                        priceEt.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    Double compltedether_fee = Double.parseDouble(s.toString());
                    // With a limit of 1000, entering "12.5" gives 1250, which is above it, so the
                    // field is reset to the formatted limit. Text that does not parse is left
                    // alone.
                    if (Math.round(compltedether_fee * 100) > duePayAfterChange) {
                        priceEt.setText(DranevoUtil.getPriceD2(duePayAfterChange));
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
    }

    public String getMoney() {
        String money="";
        try {
            Double compltedether_fee = Double.parseDouble(priceEt.getText().toString());
            // For example "12.34" becomes "1234"; an empty or unparsable field returns "".
            money= String.valueOf((int) Math.round(compltedether_fee * 100));
        } catch (Exception e) {
        }
        return money;
    }
}
