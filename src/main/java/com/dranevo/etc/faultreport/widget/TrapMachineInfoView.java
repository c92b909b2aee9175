/*
 * A compound form row that inflates its own layout and lets the user pick a time, choose a service
 * area and swap the travel direction. The time field opens a date-time picker whose chosen value
 * is written back into that field. The service-area field opens a selection dialog that fills the
 * name, start and end texts from the chosen facility. The image swaps the start and end texts. All
 * wiring happens in the only constructor, the two-argument one that layout inflation uses.
 */
package com.dranevo.etc.faultreport.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.Facilities;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.widget.CustomDatePicker;
import com.dranevo.etc.widget.SelectFacilitiesDialog;

import java.util.Date;

public class TrapMachineInfoView extends LinearLayout {
    @BindView(R.id.time_tv)
    public TextView timeTv;
    @BindView(R.id.service_name_tv)
    public TextView serviceNameTv;
    @BindView(R.id.start_tv)
    public TextView startTv;
    @BindView(R.id.change_iv)
    public ImageView changeIv;
    @BindView(R.id.end_tv)
    public TextView endTv;
    /**
     * Construction time as "yyyy-MM-dd HH:mm"; it is set once in the constructor and not
     * refreshed, so the picker's lower bound and opening position stay at that moment.
     */
    String now = "";
    CustomDatePicker customDatePicker;
    public TrapMachineInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_96369_trap_machine_info, this);
        // Binding has to follow the inflate call because the fields are looked up among the
        // inflated children, and every listener below dereferences them.
        ButterKnife.bind(this);
        now=  DateUtil.getDateString(new Date(),"yyyy-MM-dd HH:mm");
        // The picker accepts values from the construction time up to the fixed "2100-01-01 00:00"
        // bound, and its handler writes the chosen string straight into timeTv.
        customDatePicker = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                timeTv.setText(time);
            }
        }, now, "2100-01-01 00:00");
        customDatePicker.showSpecificTime(true); // 显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        timeTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The picker is opened with the construction-time string, not with timeTv's
                // current text.
                customDatePicker.show(now);
            }
        });
        serviceNameTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A new dialog is built on each click; the listener is attached after show(), and
                // its callback overwrites all three direction fields together.
                SelectFacilitiesDialog dialog=new SelectFacilitiesDialog(context,"服务区");
                dialog.show();
                dialog.setOnGetSelectListener(new SelectFacilitiesDialog.OnGetSelectListener() {
                    @Override
                    public void getSelectValue(Facilities facilities) {
                        serviceNameTv.setText(StringUtil.removeNull(facilities.name));
                        startTv.setText(StringUtil.removeNull(facilities.start_direction));
                        endTv.setText(StringUtil.removeNull(facilities.end_direction));
                    }
                });
            }
        });
        changeIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Both texts are read before either is written, because setting startTv first
                // would lose its old value; for example start "A" and end "B" become start "B" and
                // end "A".
                String directionstart=startTv.getText().toString();
                String directionend=endTv.getText().toString();
                startTv.setText(directionend);
                endTv.setText(directionstart);
            }
        });
    }

}
