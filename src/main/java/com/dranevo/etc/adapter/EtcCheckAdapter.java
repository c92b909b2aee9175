/*
 * Lists an ETC card's transaction records, one EtcCardRecord per row, with an icon, a type label,
 * a signed amount, the online serial number and a date-time. The row type comes from transType:
 * "02" gets 充值圈存 with a green plus amount, "06" gets 消费 with a dark minus amount, and any other
 * code gets 未知 with no amount. Two helpers format the amount and the time, and each turns any
 * parse or format error into an empty string.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

/**
 * ETC 查询适配器
 *
 */
public class EtcCheckAdapter extends BaseAdapter {
    private Context mContext;
    private List<EtcCardRecord> mList;

    public EtcCheckAdapter(Context mContext, List<EtcCardRecord> mList) {
        this.mContext = mContext;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_etc_check, parent, false);
        }

        ImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
        TextView typeTv = ViewHolder.get(convertView, R.id.type_tv);
        TextView moneyTv = ViewHolder.get(convertView, R.id.money_tv);
        TextView jylshTv = ViewHolder.get(convertView, R.id.jylsh_tv);
        TextView timeTv = ViewHolder.get(convertView, R.id.time_tv);

        EtcCardRecord record = mList.get(position);

        String etcCardRechargeRecordType = StringUtil.removeNull(record.transType);

        if (etcCardRechargeRecordType.equals("02")) {
            iconIv.setImageResource(R.mipmap.jyjl_icon_czqc);
            typeTv.setText("充值圈存");
            moneyTv.setText("+" + getMoney(record.transAmount));
            moneyTv.setTextColor(Color.parseColor("#1edd66"));


        } else if (etcCardRechargeRecordType.equals("06")) {
            iconIv.setImageResource(R.mipmap.jyjl_icon_xf);
            typeTv.setText("消费");
            moneyTv.setText("-" + getMoney(record.transAmount));
            moneyTv.setTextColor(Color.parseColor("#333333"));

        } else {
            // Unknown types clear the amount and reset its colour, so a recycled row shows no
            // stale green figure.
            iconIv.setImageResource(R.mipmap.ic_launcher);
            typeTv.setText("未知");
            moneyTv.setText("");
            moneyTv.setTextColor(Color.parseColor("#333333"));
        }

        jylshTv.setText("交易流水号：" + StringUtil.removeNull(record.onlineSn));
        timeTv.setText(getTime(record));

        return convertView;
    }


    /**
     * Parses the amount as an int and formats it with DranevoUtil.getPrice; a null, non-numeric or
     * out-of-int-range string throws and yields "". Example: "abc" gives "", so a recharge row
     * shows only "+".
     */
    private String getMoney(String money) {
        String tempstr = "";
        try {
            tempstr = DranevoUtil.getPrice(Integer.parseInt(money));
        } catch (Exception e) {
        }
        return tempstr;
    }

    /**
     * Joins the formatted transDate and transTime with a space; if either formatter throws, the
     * whole text is "" rather than half a date.
     */
    private String getTime(EtcCardRecord record) {
        String tempstr = "";
        try {
            tempstr = DateUtil.formatJYDate(record.transDate) + " "
                    + DateUtil.formatJYTime(record.transTime);
        } catch (Exception e) {
        }
        return tempstr;
    }
}
