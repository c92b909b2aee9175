/*
 * Adds a page-change listener type of its own to ViewPager. Setting one clears every listener on
 * the pager and registers an adapter that forwards ViewPager's three callbacks to it unchanged.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the seckill tabs. Its pages are the adapter's fragments, kept alive only as far as
 * the offscreen limit reaches from the page shown (the screen sets 1, so both tabs are kept). Page
 * changes are reported to its own OnPageChangeListener.
 */
public class NoPreloadViewPager extends ViewPager {

    /** Told when the user swipes or the page is set. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        /**
         * state is passed through from ViewPager, so it takes ViewPager's SCROLL_STATE_ values
         * (idle, dragging, settling).
         */
        void onPageScrollStateChanged(int state);
    }

    public NoPreloadViewPager(Context context) {
        super(context);
    }

    public NoPreloadViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the listener set before, as ViewPager's own setter does. */
    public void setOnPageChangeListener(final OnPageChangeListener listener) {
        // clearOnPageChangeListeners removes every listener added through addOnPageChangeListener,
        // including ones added by other code, not only the one set here; passing null therefore
        // leaves the pager with no listener at all.
        clearOnPageChangeListeners();
        if (listener == null) {
            return;
        }
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
