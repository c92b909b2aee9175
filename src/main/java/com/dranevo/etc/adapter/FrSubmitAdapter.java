/*
 * Lists submitted trouble sheets, one row per TroubleSheet in the held list. getView writes the
 * type name, a coloured status label for status codes 0 to 3, the submission time, an optional
 * failure-reason block and an optional description block. Tapping a row opens
 * FaultReportViewActivity with the sheet's trouble_id as an extra. Each optional part is set
 * visible or gone on every bind, because rows are recycled between positions.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.TroubleSheet;
import com.dranevo.etc.faultreport.FaultReportViewActivity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

public class FrSubmitAdapter extends BaseAdapter {
    List<TroubleSheet> mList;
    Context mContext;

    public FrSubmitAdapter(List<TroubleSheet> list, Context context) {
        this.mList = list;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return mList.size();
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(
                    Context.LAYOUT_INFLATER_SERVICE);

            view = inflater.inflate(R.layout.adapter_fr_item, viewGroup, false);
        }
        LinearLayout item = ViewHolder.get(view, R.id.item);
        TextView type_tv = ViewHolder.get(view, R.id.type_tv);
        TextView shzt_tv = ViewHolder.get(view, R.id.shzt_tv);
        TextView time_tv = ViewHolder.get(view, R.id.time_tv);
        TextView content_label = ViewHolder.get(view, R.id.content_label);
        TextView content_tv = ViewHolder.get(view, R.id.content_tv);

        LinearLayout result_ly = ViewHolder.get(view, R.id.result_ly);
        TextView result_tv = ViewHolder.get(view, R.id.result_tv);

        // Final because the click listener below captures it, which ties the listener to the sheet
        // shown at this position.
        final TroubleSheet troubleSheet = mList.get(position);
        type_tv.setText(StringUtil.removeNull(troubleSheet.type_name));

        // Each known status sets visibility, text and colour together, so a row reused from
        // another status keeps none of its old look. Example: status 2 gives the blue label, while
        // status 4 or -1 hides the label.
        if (troubleSheet.status == 0) {
            shzt_tv.setVisibility(View.VISIBLE);
            shzt_tv.setText("待审核");
            shzt_tv.setTextColor(Color.parseColor("#ffc131"));
        } else if (troubleSheet.status == 1) {
            shzt_tv.setVisibility(View.VISIBLE);
            shzt_tv.setText("未通过");
            shzt_tv.setTextColor(Color.parseColor("#f76e6e"));
        } else if (troubleSheet.status == 2) {
            shzt_tv.setVisibility(View.VISIBLE);
            shzt_tv.setText("待处理");
            shzt_tv.setTextColor(Color.parseColor("#23a0ff"));
        } else if (troubleSheet.status == 3) {
            shzt_tv.setVisibility(View.VISIBLE);
            shzt_tv.setText("已完成");
            shzt_tv.setTextColor(Color.parseColor("#1edd66"));
        } else {
            shzt_tv.setVisibility(View.GONE);
        }

        // The reason block appears only when the reason, after removeNull, is non-empty, and its
        // text is written from the same cleaned value.
        if (!StringUtil.removeNull(troubleSheet.failure_reason).equals("")) {
            result_ly.setVisibility(View.VISIBLE);
            result_tv.setText(StringUtil.removeNull(troubleSheet.failure_reason));
        } else {
            result_ly.setVisibility(View.GONE);
        }
        // The label prefix is joined to the time string with no formatting.
        time_tv.setText("提交时间：" + StringUtil.removeNull(troubleSheet.trouble_time));
        // The label and the text are hidden or shown together, so a row never shows a label
        // without its body.
        if (StringUtil.removeNull(troubleSheet.trouble_description).equals("")) {
            content_label.setVisibility(View.GONE);
            content_tv.setVisibility(View.GONE);
        } else {
            content_label.setVisibility(View.VISIBLE);
            content_tv.setVisibility(View.VISIBLE);
            // The raw field is written here; this branch runs only when its cleaned form is
            // non-empty.
            content_tv.setText(troubleSheet.trouble_description);
        }
        // Each bind installs a new listener that replaces the one from the row's previous
        // position, so the extra always matches the sheet on screen.
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FaultReportViewActivity.class);
                intent.putExtra("trouble_id", troubleSheet.trouble_id);
                mContext.startActivity(intent);
            }
        });
        return view;
    }
}
