/*
 * ImageView that, on each draw, clips the canvas to a rounded rectangle the size of the view and
 * lets ImageView draw into it. The radius is converted from dp to pixels once, in the constructor,
 * using the display metrics. The clip path and rectangle are fields that every draw reuses, so
 * onDraw allocates nothing.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView whose picture is clipped to a rectangle with rounded corners.
 * From layout XML the corners use the default radius; in code the radius is given in dp.
 */
public class RoundAngleImageView extends ImageView {

    private static final int DEFAULT_RADIUS_DP = 5;

    private boolean isRound = true;
    private float radius;
    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    public RoundAngleImageView(Context context) {
        this(context, true, DEFAULT_RADIUS_DP);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Views inflated from XML always use the default radius and are always rounded; no layout
        // attribute is read.
        radius = dp(DEFAULT_RADIUS_DP);
    }

    /**
     * @param isRound whether the corners are rounded at all
     * @param radiusDp corner radius in dp
     */
    public RoundAngleImageView(Context context, boolean isRound, int radiusDp) {
        super(context);
        this.isRound = isRound;
        this.radius = dp(radiusDp);
    }

    private float dp(int value) {
        // On a display of density 3.0 the default of 5 dp gives 15 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Falls back to a plain draw when rounding is off, the radius is zero or negative, or the
        // view has no size yet.
        if (!isRound || radius <= 0 || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        clipRect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CW);
        // save and restoreToCount keep the clip from reaching anything drawn on the canvas after
        // the picture.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
