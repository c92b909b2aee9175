/*
 * A GridView that takes the full height of all its rows, so it can sit inside a scrolling parent.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView  extends GridView {
    public MyGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public MyGridView(Context context)
    {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    /**
     * 设置不滚动
     */
    @Override
    public void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
    {
        // Integer.MAX_VALUE >> 2 is 536870911, the largest size that fits in a MeasureSpec's 30
        // size bits. With AT_MOST the grid measures every row, so its height becomes the full
        // content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
