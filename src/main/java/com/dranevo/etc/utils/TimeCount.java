/*
 * Drives a text view as an SMS-code countdown: CountDownTimer calls onTick at each interval and
 * onFinish once at the end, and the view's text and clickability are set from those calls.
 */
package com.dranevo.etc.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The SMS-code countdown on a "get code" button: while it runs the button shows the seconds left
 * ("59秒") and takes no taps; at the end it reads "重新获取" and can be tapped again.
 */
public class TimeCount extends CountDownTimer {

    private final TextView textView;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // This is set on every tick rather than once, so the view stays untappable for the whole
        // run.
        textView.setClickable(false);
        // Whole seconds, truncated: 59999 ms left shows as 59秒.
        textView.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setClickable(true);
    }
}
