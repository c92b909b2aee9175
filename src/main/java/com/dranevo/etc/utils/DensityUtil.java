/*
 * Reads the display metrics of the context's resources to turn dp into pixels and to report the
 * screen size, and resizes views through their layout params.
 */
package com.dranevo.etc.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen size and dp/px helpers.
 */
public class DensityUtil {

    /**
     * dp to whole pixels, rounded: 10 dp at density 3 gives 30.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds instead of cutting off. For example, 10.5 dp at
        // density 1.5 is 15.75, plus 0.5 gives 16.25, and the cast gives 16.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The screen as {width, height} in pixels.
     */
    public static int[] getDimension(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[]{dm.widthPixels, dm.heightPixels};
    }

    /**
     * This is the same value as the first entry of getDimension.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Sets the view's size in pixels; a 0 keeps that side as it is, so (view, 0, h) changes only
     * the height.
     */
    public static void setLayoutParams(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view with no params yet starts from wrap_content on both sides, so a side passed
            // as 0 keeps wrapping.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (width != 0) {
            lp.width = width;
        }
        if (height != 0) {
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }
}
