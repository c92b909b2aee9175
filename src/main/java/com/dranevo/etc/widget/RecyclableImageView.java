/*
 * An AppCompatImageView that drops its drawable when it is detached from a window.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class RecyclableImageView extends AppCompatImageView{
    public RecyclableImageView(Context context) {
        super(context);
    }

    public RecyclableImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Called after super, it clears this view's reference to the drawable; if the view is
        // attached again, it shows nothing until an image is set anew.
        setImageDrawable(null);
    }
}
