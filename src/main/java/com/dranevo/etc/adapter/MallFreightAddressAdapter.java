/*
 * Lists saved delivery addresses with name, phone, detail address and a default badge. Each row's
 * edit icon opens MallReceivingAddressEditActivity in edit mode, passing the whole address as
 * JSON.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.MallReceivingAddressEditActivity;
import com.dranevo.etc.bean.FreightAddress;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

public class MallFreightAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<FreightAddress> mList;

    public MallFreightAddressAdapter(Context mContext, List<FreightAddress> mList) {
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
            convertView = inflater.inflate(
                    R.layout.adapter_mall_freight_address, parent, false);
        }
        TextView name_tv = ViewHolder.get(convertView, R.id.name_tv);
        TextView phone_tv = ViewHolder.get(convertView, R.id.phone_tv);
        TextView default_tv = ViewHolder.get(convertView, R.id.default_tv);
        TextView address_tv = ViewHolder.get(convertView, R.id.address_tv);
        ImageView img_edit = ViewHolder.get(convertView, R.id.img_edit);//编辑
        // obj is final so the click listener below captures this row's address. Because the
        // listener is replaced on every bind, a recycled row edits its current address.
        final  FreightAddress obj = mList.get(position);

        name_tv.setText(StringUtil.removeNull(obj.name));
        phone_tv.setText(StringUtil.removeNull(obj.telNo));
        address_tv.setText(StringUtil.removeNull(obj.detailAddr));

        // The default badge is shown only when defaultFlag is true; each bind sets visibility both
        // ways so a recycled row never keeps a stale badge.
        if(obj.defaultFlag==true){
            default_tv.setVisibility(View.VISIBLE);
        }else{
            default_tv.setVisibility(View.GONE);
        }

        // NoDoubleClickListener is used for the edit icon, and the click action lives in
        // onNoDoubleClick.
        img_edit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent=new Intent(mContext, MallReceivingAddressEditActivity.class);
                // The edit screen gets the address as JSON together with operation "edit", which
                // marks the request as an edit.
                intent.putExtra("json", JSON.toJSONString(obj));
                intent.putExtra("operation","edit");
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

}
