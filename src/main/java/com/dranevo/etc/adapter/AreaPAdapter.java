/*
 * Lists one level of areas for the area picker, each row showing the area's xzqhName. The list
 * passed in is held by reference, so the screen refills it in place and then calls
 * notifyDataSetChanged.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.base.Area;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * The areas of one level of the area picker, one name a row. The list is the screen's own, so a
 * reload shows after notifyDataSetChanged.
 */
public class AreaPAdapter extends BaseAdapter {
    private Context mContext;
    private List<Area> mList;

    public AreaPAdapter(Context context, List<Area> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // mList must not be null; there is no empty fallback here.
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
            // Rows are inflated only when no recycled view is given; recycled rows are simply
            // rewritten.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_parea, parent, false);
        }
        TextView nameTv = ViewHolder.get(convertView, R.id.name_tv);
        // A missing name shows as empty text rather than the name left over from a previous row.
        nameTv.setText(StringUtil.removeNull(mList.get(position).xzqhName));
        return convertView;
    }
}
