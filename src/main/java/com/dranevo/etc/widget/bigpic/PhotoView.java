/*
 * ImageView that feeds every touch to a ScaleGestureDetector and a GestureDetector and consumes
 * it. A pinch multiplies a running scale factor, kept between 1 and MAX_SCALE, and applies it to
 * the view itself through setScaleX and setScaleY, so the whole view grows around its pivot rather
 * than the picture inside it. A double tap sets the factor back to 1. A single tap, once confirmed
 * not to be the first half of a double tap, goes with its position to the tap listener.
 */
package com.dranevo.etc.widget.bigpic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * A picture shown whole (fit centre) that can be enlarged with two fingers (1 to 3 times) and
 * reset with a double tap; a single tap goes to the OnViewTapListener.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private float scale = 1f;
    private PhotoViewAttacher.OnViewTapListener viewTapListener;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Example: at 2.5 a pinch factor of 1.4 gives 3.5, clamped to 3; at 2 a factor of
                // 0.3 gives 0.6, clamped to 1.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (viewTapListener != null) {
                    viewTapListener.onViewTap(PhotoView.this, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                scale = 1f;
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnViewTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        this.viewTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Always true, so the view keeps receiving the whole gesture; a parent gets it only by
        // intercepting.
        return true;
    }
}
