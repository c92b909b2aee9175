/*
 * Plays a scale bounce on a view with two ObjectAnimators run together.
 */
package com.dranevo.etc.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimatorUtil {

    private static final long DURATION = 300;

    /** A short bounce: the view grows a little and springs back, as a menu is selected. */
    public static void handleAnimate(View view) {
        if (view == null) {
            return;
        }
        // The four values are spread evenly over the 300 ms, about 100 ms per step, and the last
        // is 1, so the view ends at its own size.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 0.9f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 0.9f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(DURATION);
        set.start();
    }
}
