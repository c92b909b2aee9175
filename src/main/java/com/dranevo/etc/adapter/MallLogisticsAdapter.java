/*
 * Lists shipment tracking entries as rows of an icon, a connecting line, a status text and a time.
 * The constructor chosen sets the mode. The two-argument one gives timeline mode, which highlights
 * the first row. The one taking a background colour gives non-timeline mode, which highlights the
 * last row. In both modes the last row hides its connecting line.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.MallSubLogistics;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

public class MallLogisticsAdapter extends BaseAdapter {
    private Context mContext;
    private List<MallSubLogistics> mList;
    /**
     * type is fixed by the constructor: 0 for timeline mode, 1 for non-timeline mode. Nothing
     * changes it later.
     */
    private int type = 0;//时间轴&&字体状态 0时间轴 1非时间轴
    /**
     * This background colour string goes to Color.parseColor on every bind, so it must be a format
     * parseColor accepts, such as "#RRGGBB".
     */
    private String color = "#F9F9F9";//大背景

    public MallLogisticsAdapter(Context mContext, List<MallSubLogistics> mList) {
        this.mContext = mContext;
        this.mList = mList;
        type = 0;
    }

    //非时间轴
    public MallLogisticsAdapter(Context mContext, List<MallSubLogistics> mList,String color) {
        this.mContext = mContext;
        this.mList = mList;
        this.color = color;
        type = 1;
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
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_mall_logistics,
                    parent, false);
        }
        LinearLayout item_ly = ViewHolder.get(convertView, R.id.item_ly);
        ImageView icon_iv = ViewHolder.get(convertView, R.id.icon_iv);
        View line = ViewHolder.get(convertView, R.id.line);
        TextView state_tv = ViewHolder.get(convertView, R.id.state_tv);
        TextView time_tv = ViewHolder.get(convertView, R.id.time_tv);

        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse, so
        // a bad colour passed to the second constructor fails when the first row is drawn.
        item_ly.setBackgroundColor(Color.parseColor(color));

        // Each branch sets the icon, line, colours and bold flag, because a recycled row would
        // otherwise keep the previous row's look. In a 3-item list, row 0 is highlighted, row 1 is
        // plain, and row 2 is plain with no line.
        if(type ==0) {//时间轴
            if (position == 0) {
                icon_iv.setImageResource(R.mipmap.sc_step_opt);
                line.setVisibility(View.VISIBLE);

                state_tv.setTextColor(Color.parseColor("#333333"));
                // Fake bold is set on the TextView's Paint, not on its typeface, and each branch
                // resets it to false where not wanted.
                state_tv.getPaint().setFakeBoldText(true);
                time_tv.setTextColor(Color.parseColor("#666666"));
                time_tv.getPaint().setFakeBoldText(true);

            } else if ((position + 1) == mList.size()) {
                // This branch is reached only when position is not 0. So in a one-item list the
                // single row takes the first branch and keeps its line visible.
                icon_iv.setImageResource(R.mipmap.sc_step_nor);
                line.setVisibility(View.GONE);

                state_tv.setTextColor(Color.parseColor("#666666"));
                state_tv.getPaint().setFakeBoldText(false);
                time_tv.setTextColor(Color.parseColor("#a4a9b0"));
                time_tv.getPaint().setFakeBoldText(false);

            } else {
                icon_iv.setImageResource(R.mipmap.sc_step_nor);
                line.setVisibility(View.VISIBLE);

                state_tv.setTextColor(Color.parseColor("#666666"));
                state_tv.getPaint().setFakeBoldText(false);
                time_tv.setTextColor(Color.parseColor("#a4a9b0"));
                time_tv.getPaint().setFakeBoldText(false);
            }
        }else {//非时间轴
            // In non-timeline mode the highlight moves to the last row: in a 3-item list row 2
            // gets the highlighted icon and bold text and no line, while rows 0 and 1 are plain
            // with lines.
            if ((position + 1) == mList.size()) {
                icon_iv.setImageResource(R.mipmap.sc_step_opt);
                line.setVisibility(View.GONE);

                state_tv.setTextColor(Color.parseColor("#333333"));
                state_tv.getPaint().setFakeBoldText(true);
                time_tv.setTextColor(Color.parseColor("#666666"));
                time_tv.getPaint().setFakeBoldText(true);

            } else {
                icon_iv.setImageResource(R.mipmap.sc_step_nor);
                line.setVisibility(View.VISIBLE);

                state_tv.setTextColor(Color.parseColor("#666666"));
                state_tv.getPaint().setFakeBoldText(false);
                time_tv.setTextColor(Color.parseColor("#a4a9b0"));
                time_tv.getPaint().setFakeBoldText(false);
            }
        }

        // The text is bound after the styling, and removeNull converts missing description or time
        // values before they are set.
        MallSubLogistics obj = mList.get(position);
        state_tv.setText(StringUtil.removeNull(obj.updateDesc));
        time_tv.setText(StringUtil.removeNull(obj.updateTime));

        return convertView;
    }

}
