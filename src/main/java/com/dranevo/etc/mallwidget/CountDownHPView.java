/*
 * Shows the home-page flash-sale countdown as a label plus hour, minute and second fields, driven
 * by two Android CountDownTimers that run one after the other. initData picks the phase from the
 * DailyInfo: a positive remainedStartSeconds starts the pre-start timer, otherwise a positive
 * remainedEndSeconds starts the sale timer, and if neither is positive nothing starts. When the
 * pre-start timer finishes, it builds and starts the end timer itself. The end timer's finish
 * posts a VlifeEvent with isMsHomePageEnd set on the default EventBus. The owner calls onDestory
 * to cancel both timers and drop them, so that a later initData builds fresh ones.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.DailyInfo;
import com.dranevo.etc.config.VlifeEvent;

import de.greenrobot.event.EventBus;

/**
 * 描述：首页秒杀倒计时
 */
public class CountDownHPView extends RelativeLayout {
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
     * Each timer is created only while its field is null and is then kept, so a repeated initData
     * reuses the timer with the duration it was built with.
     */
    private CountDownTimer sTimer, eTimer;//开始，结束
    DailyInfo bizInfo = null;

    public CountDownHPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_count_down, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void initData(DailyInfo bizInfo) {
        this.bizInfo = bizInfo;
        if (bizInfo.remainedStartSeconds > 0) {//未开始
            labelTv.setText("距下次秒杀开始还剩:");
            initSTime();
            sTimer.start();
        } else if (bizInfo.remainedEndSeconds > 0) {//未结束
            labelTv.setText("正在抢购中...");
            initETime();
            eTimer.start();
        }
    }

    private void initSTime() {
        if (sTimer == null) {
            time_ly.setVisibility(View.VISIBLE);
            // Ticks once a second over the start wait; for example, 3725000 ms left gives 3725 s
            // and 62 min, so hour 1, minute 2, second 5, shown as 01:02:05.
            sTimer = new CountDownTimer(bizInfo.remainedStartSeconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    int ss = (int) (millisUntilFinished / 1000);
                    int mi = ss / 60;
                    int ho = mi / 60 % 60;
                    mi = mi % 60;
                    ss = ss % 60;
                    hourTv.setText(String.format("%02d", ho));
                    minTv.setText(String.format("%02d", mi));
                    secondTv.setText(String.format("%02d", ss));
                }

                public void onFinish() {
                    labelTv.setText("正在抢购中...");
                    time_ly.setVisibility(View.GONE);
                    // Subtracts the seconds already counted down, so the end timer covers only the
                    // rest of the sale; for example, start 300 and end 900 leave a 600-second end
                    // timer.
                    bizInfo.remainedEndSeconds = bizInfo.remainedEndSeconds - bizInfo.remainedStartSeconds;
                    initETime();
                    eTimer.start();
                }
            };
        }
    }

    private void initETime() {
        if (eTimer == null) {
            // The clock row is hidden for the sale phase, though onTick still writes the fields.
            time_ly.setVisibility(View.GONE);
            eTimer = new CountDownTimer(bizInfo.remainedEndSeconds * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    int ss = (int) (millisUntilFinished / 1000);
                    int mi = ss / 60;
                    int ho = mi / 60 % 60;
                    mi = mi % 60;
                    ss = ss % 60;
                    hourTv.setText(String.format("%02d", ho));
                    minTv.setText(String.format("%02d", mi));
                    secondTv.setText(String.format("%02d", ss));
                }

                // Relabels first, then notifies EventBus subscribers that the home-page sale has
                // closed.
                public void onFinish() {
                    labelTv.setText("秒杀已结束");
                    VlifeEvent ve = new VlifeEvent();
                    ve.isMsHomePageEnd = true;
                    EventBus.getDefault().post(ve);
                }
            };
        }
    }

    /**
     * Cancelling and nulling each timer stops callbacks from touching the views after the owner is
     * gone, and lets the next initData build new timers.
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
