/*
 * Presents one card in three stages: setData resets the block for a chosen vehicle, setOhterData
 * overlays the account data from the server, and setRenewal adds the renewed validity.
 * setOhterData, and setRenewal when it carries a card number, lock the card-number field.
 * getCardNo reads whatever the field holds at that moment, typed or filled in. Every setter
 * ignores null input and leaves the block as it was.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.recharge.bean.EtcCardInfo;

import java.text.DecimalFormat;

/**
 * Card block of the card services: holder, card type and card number, plus the balance once the
 * account is known and the validity once a renewal has been written. The card number is typed by
 * the user unless the account data fills it in.
 */
public class EtcCardMsgView extends LinearLayout {

    private TextView nameTv;
    private TextView cardTypeTv;
    private EditText cardNoEt;
    private TextView balanceTv;
    private TextView validityTv;

    public EtcCardMsgView(Context context) {
        this(context, null);
    }

    public EtcCardMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_etc_card_msg, this);
        nameTv = (TextView) findViewById(R.id.card_name_tv);
        cardTypeTv = (TextView) findViewById(R.id.card_type_tv);
        cardNoEt = (EditText) findViewById(R.id.card_no_et);
        balanceTv = (TextView) findViewById(R.id.card_balance_tv);
        validityTv = (TextView) findViewById(R.id.card_validity_tv);
    }

    /**
     * Shows the vehicle's card holder and card type. The card number is cleared for the user to
     * type, since it is what the card services verify.
     */
    public void setData(Vehicle vehicle) {
        if (vehicle == null) {
            return;
        }
        nameTv.setText("持卡人：" + removeNull(vehicle.etcAccountName));
        cardTypeTv.setText("卡类型：" + cardTypeName(vehicle.etcCardType, vehicle.ecardTypeDesc));
        // Clearing and re-enabling the number, and hiding the balance and validity, undo anything
        // a previous vehicle's account or renewal left behind.
        cardNoEt.setText("");
        cardNoEt.setEnabled(true);
        balanceTv.setVisibility(View.GONE);
        validityTv.setVisibility(View.GONE);
    }

    /**
     * Fills in the account read from the server: card number (no longer editable), holder, card
     * type and balance in yuan.
     */
    public void setOhterData(EtcCar etcCar) {
        if (etcCar == null) {
            return;
        }
        // Holder and card type are overwritten only when the server gives a non-empty value, so
        // the vehicle's values stay otherwise. The card number, by contrast, is always replaced,
        // even with an empty string.
        if (!removeNull(etcCar.etcAccountName).equals("")) {
            nameTv.setText("持卡人：" + etcCar.etcAccountName);
        }
        if (!removeNull(etcCar.ecardTypeDesc).equals("")) {
            cardTypeTv.setText("卡类型：" + etcCar.ecardTypeDesc);
        }
        cardNoEt.setText(removeNull(etcCar.ecarno));
        cardNoEt.setEnabled(false);
        // Shown with two fixed decimals, so a balance of 12.5 shows as 12.50元.
        balanceTv.setText("卡内余额：" + new DecimalFormat("0.00").format(etcCar.accountbalance) + "元");
        balanceTv.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the card's validity after a renewal: the new start and end dates written to the card.
     */
    public void setRenewal(EtcCardInfo etcCardInfo) {
        if (etcCardInfo == null) {
            return;
        }
        // The number is replaced and locked only when the card info carries one. Otherwise the
        // field keeps its current text and state.
        if (!removeNull(etcCardInfo.ECardNo).equals("")) {
            cardNoEt.setText(etcCardInfo.ECardNo);
            cardNoEt.setEnabled(false);
        }
        validityTv.setText("有效期：" + formatCardDate(etcCardInfo.signedDate) + " 至 " + formatCardDate(etcCardInfo.expiredDate));
        validityTv.setVisibility(View.VISIBLE);
    }

    /**
     * The card number as shown or typed, without surrounding spaces.
     */
    public String getCardNo() {
        return cardNoEt.getText().toString().trim();
    }

    private static String cardTypeName(int etcCardType, String desc) {
        // Codes 22 and 23 get fixed names. Any other code falls back to the server's description,
        // or to an empty string.
        if (etcCardType == 22) {
            return "储值卡";
        } else if (etcCardType == 23) {
            return "记账卡";
        }
        return removeNull(desc);
    }

    /**
     * Card dates are yyyyMMdd; they are shown as yyyy-MM-dd, anything else as given.
     */
    private static String formatCardDate(String date) {
        String d = removeNull(date);
        // 20240115 becomes 2024-01-15; a value like 2024-01-15, or a shorter string, is shown
        // unchanged.
        if (d.length() == 8 && d.matches("\\d{8}")) {
            return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6, 8);
        }
        return d;
    }

    private static String removeNull(String s) {
        // This also trims, so a value made only of spaces counts as empty in the checks above.
        return s == null ? "" : s.trim();
    }
}
