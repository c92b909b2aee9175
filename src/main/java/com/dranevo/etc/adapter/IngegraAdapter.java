/*
 * Lists a user's points records. Each row shows the record type, its date and the points amount,
 * with positive amounts marked as gains.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.Integral4User;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

public class IngegraAdapter extends BaseAdapter {
    private Context mContext;
    private List<Integral4User> mList;

    public IngegraAdapter(Context mContext, List<Integral4User> mList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_integra,
                    parent, false);
        }
        TextView state_tv = ViewHolder.get(convertView, R.id.state_tv);
        TextView time_tv = ViewHolder.get(convertView, R.id.time_tv);
        TextView jf_tv = ViewHolder.get(convertView, R.id.jf_tv);

        Integral4User obj = mList.get(position);

        state_tv.setText(StringUtil.removeNull(obj.integralTypeDesc));
        time_tv.setText(StringUtil.removeNull(obj.integralDate));
        // Only amounts above zero get a leading "+" and the 积分 suffix. For example, 5 becomes
        // "+5积分". Zero and negative amounts are shown as removeNull formats them, with no sign
        // added and no suffix.
        if(obj.number>0){
            jf_tv.setText("+"+StringUtil.removeNull(obj.number)+"积分");
        }else{
            jf_tv.setText(StringUtil.removeNull(obj.number));
        }

        return convertView;
    }
}
