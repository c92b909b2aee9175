/*
 * Inflates a read-only card for an information-change record and fills it from an ETCInvoice in
 * setData. The review code is turned into a status label, every text field goes through
 * removeNull, and the public re_edit view is shown or hidden from the same code so the host can
 * attach its own click handler.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.ETCInvoice;
import com.dranevo.etc.utils.StringUtil;

/**
 * Read-only summary of an information-change application that is still being processed; its
 * re_edit button is wired by InformationChangeActivity to reopen the form with the same record.
 */
public class InfoChangeHas extends LinearLayout {
    /**
     * Public so the hosting screen can set the click listener; this view only toggles its
     * visibility.
     */
    public TextView re_edit;
    TextView cph_tv;
    TextView state_tv;
    TextView name_tv;
    TextView idcard_tv;
    TextView phone_tv;
    TextView address_tv;
    TextView time_tv;

    public InfoChangeHas(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The orientation is set before inflating, so the inflated rows stack vertically.
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_info_change_has, this);
        re_edit = (TextView) findViewById(R.id.re_edit);
        cph_tv = (TextView) findViewById(R.id.cph_tv);
        state_tv = (TextView) findViewById(R.id.state_tv);
        name_tv = (TextView) findViewById(R.id.name_tv);
        idcard_tv = (TextView) findViewById(R.id.idcard_tv);
        phone_tv = (TextView) findViewById(R.id.phone_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        time_tv = (TextView) findViewById(R.id.time_tv);
    }

    /**
     * etcInvoice must not be null; a null field shows only its label, because removeNull is
     * applied before each prefix is joined.
     */
    public void setData(ETCInvoice etcInvoice) {
        cph_tv.setText(StringUtil.removeNull(etcInvoice.cardvehplate));
        // Same codes as the record list: 0 待审核, 1 被驳回, 2/3 通过.
        String state;
        // Any code other than 0 or 1, including an unknown one, falls through to the approved
        // label.
        if (etcInvoice.reviewStatus == 0) {
            state = "待审核";
        } else if (etcInvoice.reviewStatus == 1) {
            state = "被驳回";
        } else {
            state = "审核通过";
        }
        state_tv.setText(state);
        name_tv.setText("姓名：" + StringUtil.removeNull(etcInvoice.userName));
        idcard_tv.setText("证件号：" + StringUtil.removeNull(etcInvoice.idcardnum));
        phone_tv.setText("手机号：" + StringUtil.removeNull(etcInvoice.mobile));
        address_tv.setText("地址：" + StringUtil.removeNull(etcInvoice.address));
        time_tv.setText("申请时间：" + StringUtil.removeNull(etcInvoice.applyTime));
        // Hidden only for codes 2 and 3; for example, a rejected record (1) or a pending one (0)
        // keeps the button.
        re_edit.setVisibility(etcInvoice.reviewStatus == 2 || etcInvoice.reviewStatus == 3 ? View.GONE : View.VISIBLE);
    }
}
