/*
 * Splits a HomePageBase's items into pages of five and shows each page as a five-column
 * MallHomeGridView inside a ViewPager. A row of dot images is kept in step with the selected page.
 * initData fills views and dotViewsList together, one entry per page, and the pager adapter and
 * page listener read them, so the two lists must keep the same length. The constructor wires the
 * adapter and listener once, and initData can be called again to replace all pages.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

public class MallMenuView extends RelativeLayout{
    @BindView(R.id.viewpager)
    CustomViewPager viewpager;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;
    /**
     * Pages read by the adapter, rebuilt on each initData call.
     */
    List<View> views = new ArrayList<View>();
    PagerAdapter pagerAdapter;
    Context context;
    /**
     * One dot per page, at the same index as its page in views.
     */
    List<ImageView> dotViewsList = new ArrayList<ImageView>();
    
    public MallMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hp_mall_menu, this);
        ButterKnife.bind(this);
        this.context = context;
        initView();
    }
    
    private void initView(){
    	pagerAdapter = new PagerAdapter() {
			
			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}
			
			@Override
			public int getCount() {
				return views.size();
			}
			
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				// After initData shrinks views, the pager may destroy positions that no longer
				// exist. The page object itself is removed, so no lookup in views is needed.
				container.removeView((View) object);
			}
			
			@Override
			public int getItemPosition(Object object) {
				// Reporting every page as changed makes notifyDataSetChanged destroy and recreate
				// all pages, so a rebuilt views list replaces the old pages.
				return POSITION_NONE;
			}
			
			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				container.addView(views.get(position));
				return views.get(position);
			}
		};
		viewpager.setAdapter(pagerAdapter);
		viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// position is always below views.size(), which equals dotViewsList.size(), so both
				// get calls stay in range.
				for(int j=0;j<dotViewsList.size();j++){
					if(j==position){
						dotViewsList.get(position).setBackgroundResource(R.mipmap.sc_tab_opt);  //选中
					}else{
						dotViewsList.get(j).setBackgroundResource(R.mipmap.sc_tab_nor); //未选中
					}
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			
			}
		});
    }
    
    public void initData(HomePageBase hpb){
    	// Old pages and dots are cleared first, so null or empty data leaves an empty pager and
    	// hidden dots.
    	views.clear();
    	dotLayout.removeAllViews();
    	dotViewsList.clear();
    	if(hpb!=null && hpb.items!=null&&hpb.items.size()>0){
    		int pageSize = 5;//每页条数
    		// For example, 12 items give ceil(12 / 5.0) = 3 pages.
    		int pageCount = (int) Math.ceil(hpb.items.size() / (float)pageSize);//页码总数
    		for (int i = 0; i < pageCount; i++) {
				// Five items or fewer make a single page holding the whole list.
				if(pageCount<=1){
					MallHomeGridView mallHomeGridView = new MallHomeGridView(context);
					mallHomeGridView.init(hpb.items.subList(0, hpb.items.size()));
					mallHomeGridView.setNumColumns(5);
					views.add(mallHomeGridView);
				}else{
					// With 12 items, i=0 and i=1 take [0,5) and [5,10); for i=2, 15 is not below
					// 12, so the last page takes [10,12). With 10 items, i=1 gives 10, not below
					// 10, and the tail branch yields the same [5,10).
					if(((i+1)*pageSize)<hpb.items.size()){
						MallHomeGridView mallHomeGridView = new MallHomeGridView(context);
						mallHomeGridView.init(hpb.items.subList(i*pageSize, ((i+1)*pageSize)));
						mallHomeGridView.setNumColumns(5);
						views.add(mallHomeGridView);
					}else{
						MallHomeGridView mallHomeGridView = new MallHomeGridView(context);
						mallHomeGridView.init(hpb.items.subList(i*pageSize, hpb.items.size()));
						mallHomeGridView.setNumColumns(5);
						views.add(mallHomeGridView);
					}
				}
				ImageView iv = new ImageView(context); 
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,  
						LinearLayout.LayoutParams.WRAP_CONTENT);  
				// These margins are in pixels.
				params.leftMargin = 6;
				params.rightMargin = 6;
				// The first dot starts selected, matching the pager's first page.
				if (i == 0) {  
					iv.setBackgroundResource(R.mipmap.sc_tab_opt);  
				} else {  
					iv.setBackgroundResource(R.mipmap.sc_tab_nor);  
				}  
				this.dotLayout.addView(iv, params);
				dotViewsList.add(iv);
			}
    	}
    	// Must come after the rebuild so the pager recreates its pages from the new list.
    	pagerAdapter.notifyDataSetChanged();
    	// A single page needs no indicator, so the dots show only for two or more pages.
    	if(views!=null&&views.size()>1){
    		dotLayout.setVisibility(View.VISIBLE);
    	}else{
    		dotLayout.setVisibility(View.GONE);
    	}
    }
    
    
}
