/*
 * A HorizontalScrollView that shows or hides two arrow images by comparing its scroll position
 * with the width of its content. setSomeParam supplies the arrows, the tab content and the screen
 * width, and must be called first; until then showAndHideArrow does nothing. After that the arrows
 * are checked again on every scroll and every layout, so they follow both user scrolling and tabs
 * added later.
 */
package com.dranevo.etc.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

/**
 * Horizontal tab strip. The screen scrolls it to the checked tab with smoothScrollTo; this view
 * shows the left arrow while tabs are hidden on the left and the right arrow while tabs are hidden
 * on the right, and hides both when the whole strip fits.
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {

    private View view;
    private ImageView leftImage;
    private ImageView rightImage;
    private int windowWidth = 0;
    private Activity mContext;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @param viewParent the tab content inside this strip
     * @param leftImage  arrow shown while the strip can scroll left
     * @param rightImage arrow shown while the strip can scroll right
     * @param context    the screen, whose width is used until this view is laid out
     */
    public void setSomeParam(View viewParent, ImageView leftImage, ImageView rightImage, Activity context) {
        this.mContext = context;
        this.view = viewParent;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        DisplayMetrics dm = new DisplayMetrics();
        mContext.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen width stands in for this view's width while the view is not yet laid out and
        // getWidth() still returns 0.
        windowWidth = dm.widthPixels;
        showAndHideArrow();
    }

    private void showAndHideArrow() {
        // This returns early before setSomeParam and once the screen is finishing, so scrolls and
        // layouts of a closing screen leave the arrows alone.
        if (mContext == null || mContext.isFinishing() || view == null || leftImage == null || rightImage == null) {
            return;
        }
        int visibleWidth = getWidth() > 0 ? getWidth() : windowWidth;
        // What scrolls is this strip's own child; the given view stands in before it is added.
        View content = getChildCount() > 0 ? getChildAt(0) : view;
        int contentWidth = content.getWidth();
        if (contentWidth == 0) {
            // A child that is not laid out reports width 0, so it is measured with no limit to get
            // the width its tabs want.
            content.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            contentWidth = content.getMeasuredWidth();
        }
        if (contentWidth <= visibleWidth) {
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.GONE);
            return;
        }
        int scrollX = getScrollX();
        leftImage.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
        // E.g. with 1080 visible and 1500 of content, at scrollX 0 only the right arrow shows; at
        // scrollX 420 the end is reached (420 + 1080 = 1500), so only the left arrow shows.
        rightImage.setVisibility(scrollX + visibleWidth < contentWidth ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        showAndHideArrow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Tabs are often added after setSomeParam, so the arrows are checked again on each layout.
        showAndHideArrow();
    }
}
