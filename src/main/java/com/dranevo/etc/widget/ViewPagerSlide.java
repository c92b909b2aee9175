/*
 * Pages like a ViewPager, but swiping is off until setSlide(true); while it is off, touch events
 * go to the page content instead of the pager.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ViewPagerSlide extends ViewPager {

    private boolean isSlide = false;

    public ViewPagerSlide(final Context context) {
        super(context);
    }

    public ViewPagerSlide(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSlide(boolean slide) {
        isSlide = slide;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When isSlide is false, touches are never intercepted, so child views receive them.
        return isSlide;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When isSlide is false it returns false without calling super, so no drag is handled.
        return isSlide && super.onTouchEvent(ev);
    }
}
