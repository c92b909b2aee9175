/*
 * Backs a grid in which each string of the list becomes one button-like cell, while the host
 * handles the taps.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * Grid of short texts shown as buttons, one per entry (e.g. the province abbreviations of
 * SjcDialog); the host handles the taps.
 */
public class BtGridAdapter extends BaseAdapter {
    Context mContext;
    List<String> mList;

    public BtGridAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as no cells, so the grid can be set up before its data exists.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates with the grid's own context and attach set to false; the grid adds the cell
            // itself.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_bt_grid, viewGroup, false);
        }
        TextView name_tv = ViewHolder.get(view, R.id.name_tv);
        // Every call rewrites the text, so a recycled cell never keeps its old label.
        name_tv.setText(StringUtil.removeNull(mList.get(position)));
        return view;
    }
}
