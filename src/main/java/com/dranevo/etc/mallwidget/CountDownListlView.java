/*
 * Shows a static countdown for one flash-sale list or detail entry from a SecKillBean; there is no
 * timer, so each initData call renders the time once. The bean's state picks the phase: 0 before
 * the start uses remainedSeconds, 1 during the sale uses remainedEndSeconds, and 2 shows the
 * finished label with the clock hidden; any other state changes nothing. When the relevant count
 * is zero or less, the fields show 00:00:00 and a VlifeEvent with isMsListOrDetailEnd set is
 * posted on the default EventBus.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.SecKillBean;
import com.dranevo.etc.config.VlifeEvent;

import de.greenrobot.event.EventBus;

/**
 * 描述：秒杀列表倒计时
 */
public class CountDownListlView extends RelativeLayout {
    @BindView(R.id.label_tv)
    TextView labelTv;
    @BindView(R.id.time_ly)
    LinearLayout time_ly;
    @BindView(R.id.hour_tv)
    TextView hourTv;
    @BindView(R.id.min_tv)
    TextView minTv;
    @BindView(R.id.second_tv)
    TextView secondTv;
    Context context;
    SecKillBean secSkill = null;

    /**
     * This constructor inflates nothing and binds no views, so initData needs an instance made
     * through the two-argument constructor.
     */
    public CountDownListlView(Context context) {
        super(context);
    }

    public CountDownListlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_count_down_list, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void initData(SecKillBean secSkill) {
        this.secSkill = secSkill;
        if (secSkill.state == 0) {//未开始
            labelTv.setText(Html.fromHtml("距开始:"));
            initSTime();
            time_ly.setVisibility(VISIBLE);
        } else if (secSkill.state == 1) {//未结束
            labelTv.setText(Html.fromHtml("距结束:"));
            initETime();
            time_ly.setVisibility(VISIBLE);
        } else if (secSkill.state == 2) {
            labelTv.setText("已结束");
            time_ly.setVisibility(GONE);
        }
    }

    private void initSTime() {
        // Example: remainedSeconds 3725 gives 62 minutes, so hour 1, minute 2, second 5, shown as
        // 01:02:05.
        int ho = secSkill.remainedSeconds / 60 / 60 % 60;
        int mi = secSkill.remainedSeconds / 60 % 60;
        int ss = secSkill.remainedSeconds % 60;
        hourTv.setText(String.format("%02d", ho));
        minTv.setText(String.format("%02d", mi));
        secondTv.setText(String.format("%02d", ss));
        // A zero or negative count overwrites the split with zeros, because a negative value would
        // print negative parts, and then signals the end.
        if (secSkill.remainedSeconds <= 0) {
            hourTv.setText("00");
            minTv.setText("00");
            secondTv.setText("00");
            VlifeEvent ve = new VlifeEvent();
            ve.isMsListOrDetailEnd = true;
            EventBus.getDefault().post(ve);
        }
    }

    private void initETime() {
        int ho = secSkill.remainedEndSeconds / 60 / 60 % 60;
        int mi = secSkill.remainedEndSeconds / 60 % 60;
        int ss = secSkill.remainedEndSeconds % 60;
        hourTv.setText(String.format("%02d", ho));
        minTv.setText(String.format("%02d", mi));
        secondTv.setText(String.format("%02d", ss));
        // Unlike the start case, the end case also relabels the view and hides the clock row.
        if (secSkill.remainedEndSeconds <= 0) {
            labelTv.setText("秒杀已结束");
            hourTv.setText("00");
            minTv.setText("00");
            secondTv.setText("00");
            time_ly.setVisibility(GONE);
            VlifeEvent ve = new VlifeEvent();
            ve.isMsListOrDetailEnd = true;
            EventBus.getDefault().post(ve);
        }

    }


}
