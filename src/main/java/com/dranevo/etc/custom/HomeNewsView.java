/*
 * Home news block: inflates a layout holding a MyListView and binds it. It keeps one list instance
 * that is shared with a HomeNewsAdapter, and initData refills that list and notifies the adapter
 * to redraw.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.HomeNewsAdapter;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class HomeNewsView extends RelativeLayout{

    @BindView(R.id.listview)
    MyListView listview;

    /**
     * The adapter gets this exact instance in initView, so initData must refill it in place rather
     * than replace it.
     */
    List<HomePageItem> list = new ArrayList<>();

    HomeNewsAdapter mAdapter;

    Context context;

    public HomeNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.home_news, this);

        ButterKnife.bind(this);

        this.context = context;

        initView();
    }

    private void initView() {

        mAdapter = new HomeNewsAdapter(context, list);

        listview.setAdapter(mAdapter);
    }

    /**
     * Copies the given items into the shared list; a null argument throws at addAll.
     */
    public void initData(List<HomePageItem> mList) {
        list.clear();
        list.addAll(mList);
        mAdapter.notifyDataSetChanged();
    }

}
