/*
 * Click listener that drops clicks arriving within a minimum gap of the last accepted click (2500
 * ms by default) and passes the rest to onNoDoubleClick.
 */
package com.dranevo.etc.listener;

import android.view.View;

import java.util.Calendar;

/**
 * 防止快速点击
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private int MIN_CLICK_DELAY_TIME = 2500;
    private long lastClickTime = 0;

    public NoDoubleClickListener() {

    }

    public NoDoubleClickListener(int delayTime) {
        this.MIN_CLICK_DELAY_TIME = delayTime;
    }

    @Override
    public void onClick(View v) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Only accepted clicks update lastClickTime, and the gap must be strictly greater than the
        // delay.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(v);
        }

    }

    public abstract void onNoDoubleClick(View v);

}
