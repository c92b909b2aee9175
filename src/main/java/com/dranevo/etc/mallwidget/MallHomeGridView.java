/*
 * Lays out a list of HomePageItem through MallMenuItemAdapter. It measures itself to the full
 * height of all its rows, so it can sit inside a pager page without scrolling on its own.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.dranevo.etc.adapter.MallMenuItemAdapter;
import com.dranevo.etc.bean.HomePageItem;

import java.util.List;

public class MallHomeGridView extends GridView {
	Context context;
	List<HomePageItem> mList;
	MallMenuItemAdapter mAdapter;
	
	public MallHomeGridView(Context context,AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public MallHomeGridView(Context context) {
		super(context); 
		this.context = context;
	}
	
	/**
	 * Must be called after construction, because the adapter is created and attached only here.
	 */
	public void init(List<HomePageItem> mList){
		this.mList = mList;
		mAdapter = new MallMenuItemAdapter(context, this.mList);
        setAdapter(mAdapter);
	}
	
	/** 
     * 设置不滚动 
     */  
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is shifted right by two because MeasureSpec keeps the mode in the top two bits.
        // With AT_MOST, the grid may grow as tall as all its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
