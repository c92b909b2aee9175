/*
 * Shows a flash-sale countdown as hours, minutes and seconds. initData picks a mode from the sale
 * state: 0 counts down to the start and then chains into the end countdown, 1 counts down to the
 * end, and 2 shows the ended text with the timer hidden. When the end countdown finishes, a
 * VlifeEvent with isMsListOrDetailEnd set is posted on the default EventBus. Each timer is built
 * once and reused while its field is non-null; onDestory cancels both and clears them.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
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

public class CountDownDetailView extends RelativeLayout {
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
    /**
     * Timer that counts down to the sale start; it is built only once while the field is non-null.
     */
    private CountDownTimer sTimer;
    /**
     * Timer that counts down to the sale end; it is reached from initData or from the start
     * timer's finish.
     */
    private CountDownTimer eTimer;
    SecKillBean secSkill;

    /**
     * Inflates no layout and binds nothing, so every view field stays null with this constructor.
     */
    public CountDownDetailView(Context context) {
        super(context);
    }

    public CountDownDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.mall_count_down_detail, this);
        ButterKnife.bind(this);

        this.context = context;

    }


    /**
     * secSkill must be non-null; a state other than 0, 1 or 2 leaves the view unchanged.
     */
    public void initData(SecKillBean secSkill) {
        this.secSkill = secSkill;
        if (secSkill.state == 0) {//即将开始
            labelTv.setText(Html.fromHtml("距开始:"));
            time_ly.setVisibility(VISIBLE);
            initSTime();
            sTimer.start();
        } else if (secSkill.state == 1) {//秒杀中
            labelTv.setText(Html.fromHtml("距结束:"));
            time_ly.setVisibility(VISIBLE);
            initETime();
            eTimer.start();
        } else if (secSkill.state == 2) {//已结束
            labelTv.setText("秒杀已结束");
            time_ly.setVisibility(GONE);
        }
    }

    private void initSTime() {
        if (sTimer == null) {
            // Seconds are turned into milliseconds, with a tick every 1000 ms.
            sTimer = new CountDownTimer(secSkill.remainedSeconds * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Example: 3,725,000 ms left gives time 3725, minC 62, hour 1, min 2, second
                    // 5, shown as 01:02:05.
                    int time = (int) (millisUntilFinished / 1000);
                    int minC = time / 60;
                    int hour = minC / 60 % 60;
                    int min = minC % 60;
                    int second = time % 60;
                    hourTv.setText(String.format("%02d", hour));
                    minTv.setText(String.format("%02d", min));
                    secondTv.setText(String.format("%02d", second));
                }

                @Override
                public void onFinish() {
                    labelTv.setText(Html.fromHtml("距结束:"));
                    // The end countdown is shortened by the start wait. Example: remainedSeconds
                    // 600 and remainedEndSeconds 4200 leave 3600, so the end timer then runs one
                    // hour.
                    secSkill.remainedEndSeconds = secSkill.remainedEndSeconds - secSkill.remainedSeconds;
                    initETime();
                    eTimer.start();
                }
            };
        }
    }

    private void initETime() {
        if (eTimer == null) {
            // The duration is read from remainedEndSeconds when the timer is built; a later change
            // to it has no effect on an existing timer.
            eTimer = new CountDownTimer(secSkill.remainedEndSeconds * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // Same split as the start timer: for example, 59 seconds left shows 00:00:59.
                    int time = (int) (millisUntilFinished / 1000);
                    int minC = time / 60;
                    int hour = minC / 60 % 60;
                    int min = minC % 60;
                    int second = time % 60;
                    hourTv.setText(String.format("%02d", hour));
                    minTv.setText(String.format("%02d", min));
                    secondTv.setText(String.format("%02d", second));
                }

                @Override
                public void onFinish() {
                    // Switches to the ended text and hides the digits, matching what initData
                    // shows for state 2.
                    labelTv.setText("秒杀已结束");
                    time_ly.setVisibility(GONE);
                    VlifeEvent vlifeEvent = new VlifeEvent();
                    vlifeEvent.isMsListOrDetailEnd=true;
                    // Posted on the default EventBus, so any registered VlifeEvent subscriber is
                    // told that the sale has ended.
                    EventBus.getDefault().post(vlifeEvent);
                }
            };
        }
    }

    /**
     * Cancels and clears both timers; since they are built only when null, this also lets a later
     * initData build new timers from new values.
     */
    public void onDestory() {
        if (sTimer != null) {
            sTimer.cancel();
            sTimer = null;
        }
        if (eTimer != null) {
            eTimer.cancel();
            eTimer = null;
        }
    }
}
