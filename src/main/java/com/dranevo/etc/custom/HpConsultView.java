/*
 * Paged consult section: a title plus a ViewPager whose pages are three-column HomeConsultView
 * grids. initView sets up a PagerAdapter that serves pages from the views list. setData pads the
 * items to a multiple of three and rebuilds that list with one grid per three items. It then
 * notifies the adapter.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class HpConsultView extends RelativeLayout{

    @BindView(R.id.consult_title_tv)
    TextView consult_title_tv;

    @BindView(R.id.consult_viewpager)
    ViewPager consult_viewpager;

    /**
     * The pages shown by the pager; setData rebuilds it and the adapter reads it directly.
     */
    List<View> views = new ArrayList<>();

    PagerAdapter pagerAdapter;

    Context context;

    public HpConsultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.hp_consult, this);

        ButterKnife.bind(this);

        this.context = context;

        initView();
    }

    private void initView() {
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
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes the pager drop and re-create every page on
                // notifyDataSetChanged, so a rebuilt views list takes effect.
                return POSITION_NONE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        };

        consult_viewpager.setAdapter(pagerAdapter);
    }

    /**
     * Replaces the pages with one page per three items. Empty or null data changes nothing, but the pager is still
     * notified.
     */
    public void setData(HomePageBase hpb) {

        if (hpb != null && hpb.items != null && hpb.items.size() > 0) {

            // The title is only updated when there are items.
            consult_title_tv.setText(StringUtil.removeNull(hpb.title));

            // Example: 7 items give ceil(7 / 3f) = 3 pages and arg = 1, so 2 placeholders are
            // added and the list grows to 9.
            int pageCount = (int) Math.ceil(hpb.items.size() / 3f);

            int arg = hpb.items.size() % 3;

            // pad the last page with placeholders so every page holds three items
            if (arg > 0) {
                for (int j = 0; j < (3 - arg); j++) {
                    // Adds placeholders to the caller's own hpb.items list, so the caller sees the
                    // padded list after this call.
                    hpb.items.add(new HomePageItem(true));
                }
            }

            views.clear();

            for (int i = 0; i < pageCount; i++) {

                // subList is a view of the padded list; the padding ensures (i + 1) * 3 never
                // passes its size.
                List<HomePageItem> list = hpb.items.subList(i * 3,(i + 1) * 3);

                HomeConsultView mHomeGridView = new HomeConsultView(context);
                mHomeGridView.init(list);
                mHomeGridView.setNumColumns(3);
                views.add(mHomeGridView);

            }

        }

        pagerAdapter.notifyDataSetChanged();
    }
}
