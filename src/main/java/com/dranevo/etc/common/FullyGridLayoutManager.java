/*
 * Measures a grid so it takes the full height of all its rows instead of scrolling. The caller
 * must set the public count field before layout. With adapter items and a positive count, the
 * width comes from the width spec, and the height is the first item's measured height times the
 * number of rows. With items but count at zero, it measures to zero size. With no items, it falls
 * back to the normal grid measuring.
 */
package com.dranevo.etc.common;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class FullyGridLayoutManager extends GridLayoutManager {
    /**
     * The default of 5 is always overwritten by both constructors, so the row math uses the span
     * actually in effect.
     */
    public int spanCount = 5;

    public int count;

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        this.spanCount = spanCount;
    }

    /**
     * This constructor takes the spanCount field from the span count the attributes set.
     */
    public FullyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.spanCount = getSpanCount();
    }


    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {

        if (state.getItemCount() > 0) {
            if (count > 0) {
                int remainder = count % spanCount;
                int cCount = count / spanCount;
                // Rows round up, so a partial last row still counts: count 7 with spanCount 5
                // gives 7/5 = 1, remainder 2, so 2 rows.
                int rCount = (remainder == 0) ? cCount : cCount + 1;
                // Height is the first item's height times the number of rows
                View view = recycler.getViewForPosition(0);
                if (view != null) {
                    // The child must be measured before getMeasuredHeight returns a usable value.
                    measureChild(view, widthSpec, heightSpec);
                    int measuredWidth = View.MeasureSpec.getSize(widthSpec);
                    int measuredHeight = view.getMeasuredHeight() * rCount;
                    setMeasuredDimension(measuredWidth, measuredHeight);
                }
            } else {
                setMeasuredDimension(0, 0);
            }
        } else {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }

}
