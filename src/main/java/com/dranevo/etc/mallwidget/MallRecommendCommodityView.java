/*
 * Shows a titled two-column grid of commodities through RecommendCommodityAdapter. Both
 * constructors inflate the same layout, bind the views and set up the grid. initData then swaps
 * the displayed items, setTitle fills the heading, and useHome hides it.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.RecommendCommodityAdapter;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MallRecommendCommodityView extends RelativeLayout {
	@BindView(R.id.item_ly)
	LinearLayout item_ly;
	@BindView(R.id.mall_recommend_rv)
	RecyclerView mallRecommendRv;
	@BindView(R.id.title_tv)
	TextView titleTv;
	/**
	 * Shared with the adapter, so it is only cleared and refilled, never replaced.
	 */
	List<Commodity> clist = new ArrayList<Commodity>();

	RecommendCommodityAdapter mAdapter;
	Context context;
	public MallRecommendCommodityView(Context context) {
		super(context);
		// Passing true attaches the inflated layout to this view, the same result as the
		// two-argument inflate used by the other constructor.
		LayoutInflater.from(context).inflate(R.layout.hp_mall_recommend, this,
				true);
		ButterKnife.bind(this);
		this.context = context;
		initView();
	}

	public MallRecommendCommodityView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.hp_mall_recommend, this);
		ButterKnife.bind(this);
		this.context = context;
		initView();
	}

	private void initView() {
		GridLayoutManager manager = new GridLayoutManager(context, 2);
		manager.setOrientation(GridLayoutManager.VERTICAL);
		this.mallRecommendRv.setLayoutManager(manager);
		this.mallRecommendRv.setVisibility(View.VISIBLE);
		this.mAdapter = new RecommendCommodityAdapter(clist, context);
		this.mallRecommendRv.setAdapter(this.mAdapter);

	}

	/**
	 * The items are copied into clist, so later changes to the caller's list are not shown; a null
	 * list makes addAll throw.
	 */
	public void initData(List<Commodity> list){
		clist.clear();
		clist.addAll(list);
		this.mAdapter.notifyDataSetChanged();
	}

	public void setTitle(String title){
		this.titleTv.setText(StringUtil.removeNull(title));
	}
	/**
	 * Only hides the heading. setTitle still changes its text, but the heading stays hidden.
	 */
	public void useHome(){
		this.titleTv.setVisibility(View.GONE);
	}
}
