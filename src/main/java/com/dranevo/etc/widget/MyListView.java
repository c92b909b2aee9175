/*
 * A ListView that measures to the full height of its items and reports whether it is between a
 * measure pass and the layout that follows it.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度随内容展开的 ListView，可嵌套在 ScrollView 中
 */
public class MyListView extends ListView {
    public boolean isOnMeasure;

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // 自己算测量
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with 536870911 (Integer.MAX_VALUE >> 2, the widest size a MeasureSpec holds)
        // makes ListView measure all items and ignore the height the parent offered.
        int heightMeasureSpec_custom = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Set before the super call, so code that runs while measuring, such as adapter getView
        // calls, reads true.
        isOnMeasure = true;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec_custom);
    }

    // 布局阶段，重置测量标记
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared before layout, so isOnMeasure is true only from a measure until the next layout.
        isOnMeasure = false;
        super.onLayout(changed, l, t, r, b);
    }

    public boolean isOnMeasure() {
        return isOnMeasure;
    }
}
