/*
 * Pages a list of home-page items through a ViewPager, building one four-column HomeGridView per
 * page and keeping a page counter under it. setData rebuilds the shared views list, sets the
 * pager's height from the rows the first page needs, tells the adapter to rebuild and jumps to
 * page 0. The adapter reads views directly on every call, so views and notifyDataSetChanged must
 * always change together. Both setData and the page-change listener go through showPage, which
 * keeps the counter text in step with the page shown.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's main menu (part Part_MainMenu): pages of at most two rows of four entries
 * (HomeGridView, whose taps route the entry, "ALL" opening the full menu), with "n/m" under the
 * pager when there is more than one page.
 */
public class HpHomeGridView extends LinearLayout {

    private static final int COLUMNS = 4;
    /**
     * With four columns, eight items per page gives two rows; the height calculation in setData
     * uses PAGE_SIZE / COLUMNS as the most rows a page can have.
     */
    private static final int PAGE_SIZE = 8;

    ViewPager gridViewpager;
    TextView pageTv;

    /**
     * The page views, owned by this view and read live by the adapter, so any change to this list
     * must be followed by notifyDataSetChanged.
     */
    List<View> views = new ArrayList<>();
    PagerAdapter pagerAdapter;
    Context context;

    public HpHomeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hp_home_grid, this);
        this.context = context;
        gridViewpager = (ViewPager) findViewById(R.id.grid_viewpager);
        pageTv = (TextView) findViewById(R.id.grid_page_tv);

        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view object is added to the container and returned as the page key,
                // which is why isViewFromObject can compare by identity.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // Returning POSITION_NONE makes notifyDataSetChanged drop and re-instantiate every
                // page, which is needed because setData swaps in new view objects instead of
                // updating the old ones.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };
        gridViewpager.setAdapter(pagerAdapter);
        gridViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
    }

    /** Replaces the pages with the part's items, eight to a page. */
    public void setData(HomePageBase hpb) {
        views.clear();
        // A null part or null item list is treated as empty: no pages, a pager height of 0 and a
        // hidden counter.
        List<HomePageItem> items = hpb != null && hpb.items != null ? hpb.items : new ArrayList<HomePageItem>();
        for (int from = 0; from < items.size(); from += PAGE_SIZE) {
            HomeGridView grid = new HomeGridView(context);
            grid.setNumColumns(COLUMNS);
            // The sublist is copied so the grid does not hold a view onto the caller's list; for
            // example, 11 items give pages [0,8) and [8,11).
            grid.init(new ArrayList<>(items.subList(from, Math.min(items.size(), from + PAGE_SIZE))));
            views.add(grid);
        }
        // A pager does not size itself to its pages: it gets the height of the rows shown.
        int rows = Math.min(PAGE_SIZE / COLUMNS, (items.size() + COLUMNS - 1) / COLUMNS);
        ViewGroup.LayoutParams lp = gridViewpager.getLayoutParams();
        lp.height = rows * getResources().getDimensionPixelSize(R.dimen.hp_grid_row_height);
        gridViewpager.setLayoutParams(lp);
        pagerAdapter.notifyDataSetChanged();
        // The jump is not animated, and showPage is called directly because onPageSelected need
        // not fire when the pager is already on page 0.
        gridViewpager.setCurrentItem(0, false);
        showPage(0);
    }

    private void showPage(int position) {
        // A single page or no page hides the counter; position 0 of 3 pages shows "1/3".
        if (views.size() > 1) {
            pageTv.setVisibility(View.VISIBLE);
            pageTv.setText((position + 1) + "/" + views.size());
        } else {
            pageTv.setVisibility(View.GONE);
        }
    }
}
