/*
 * Inflates a section with a title, a "more" link and a HomeNewsView, and fills the title and the
 * news rows from a HomePageBase in initNewsData. Tapping the link builds a VlifeEvent with only
 * news_event set and posts it on the default EventBus, leaving the reaction to whatever subscribes
 * to it.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;

import de.greenrobot.event.EventBus;

/**
 * The home page's news (part Part_Information): the part's title, its news rows (HomeNewsView,
 * a tap opens the item) and "更多", which switches the main screen to the news tab.
 */
public class HpNewsMallTabView extends LinearLayout {

    TextView newsTitleTv;
    TextView newsMoreTv;
    HomeNewsView homeNewsView;

    public HpNewsMallTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hp_news_mall_tab, this);
        newsTitleTv = (TextView) findViewById(R.id.news_title_tv);
        newsMoreTv = (TextView) findViewById(R.id.news_more_tv);
        homeNewsView = (HomeNewsView) findViewById(R.id.home_news_view);

        newsMoreTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A new event is built on every tap; its other fields are left at their defaults,
                // so subscribers can tell it apart only by news_event.
                VlifeEvent event = new VlifeEvent();
                event.news_event = true;
                EventBus.getDefault().post(event);
            }
        });
    }

    public void initNewsData(HomePageBase hpb) {
        // With no part or no items the call returns without changes, so the section keeps whatever
        // it showed before, including any earlier data.
        if (hpb == null || hpb.items == null) {
            return;
        }
        // A missing or empty title leaves the title text already in the layout in place.
        if (!StringUtil.removeNull(hpb.title).equals("")) {
            newsTitleTv.setText(hpb.title);
        }
        homeNewsView.initData(hpb.items);
    }
}
