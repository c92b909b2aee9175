/*
 * Feeds the classify screen's drop-down with one row per KVBean, showing only its value. The
 * screen owns the list and refills it in place, so changes show after notifyDataSetChanged.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * The drop-down of the classify screen: one option a row, showing its value (a category or a sort
 * order). The list is the screen's own, refilled in place before notifyDataSetChanged.
 */
public class ClassifySelectTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<KVBean> mList;

    public ClassifySelectTypeAdapter(Context context, List<KVBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null; no null check is made here.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_mall_classify_type, parent, false);
        }
        TextView nameTv = ViewHolder.get(convertView, R.id.name_tv);
        // Only value is displayed; getItem returns the whole KVBean for the chosen row.
        nameTv.setText(StringUtil.removeNull(mList.get(position).value));
        return convertView;
    }
}
