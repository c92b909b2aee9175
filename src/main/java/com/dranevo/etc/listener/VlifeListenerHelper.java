/*
 * Detects a tap on a TextView's compound drawable and calls a ListenerObject's onClick. Every path
 * returns false, so the touch event is never consumed.
 */
package com.dranevo.etc.listener;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.TextView;

public class VlifeListenerHelper {

    public static boolean drawableImageOnClick(TextView textView, MotionEvent event, int drawableRight,
                                               final ListenerObject listener) {
        final Drawable drawable = textView.getCompoundDrawables()[drawableRight];
        if (drawable == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // The hit zone is the drawable's intrinsic width just left of the right padding, measured
        // from the view's right edge.
        if (event.getX() > textView.getWidth() - textView.getPaddingRight() - drawable.getIntrinsicWidth()) {
            listener.onClick();
        }

        return false;
    }
}
