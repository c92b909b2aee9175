/*
 * Shows flash-sale items as a horizontal carousel that snaps one item at a time, with indicator
 * dots and a countdown taken from the first item; tapping the item container opens
 * MallSecondKillListActivity. initData refills the list shared with SecondKillAdapter, rebuilds
 * the dots and sets the countdown, and the snap helper then moves the selected dot whenever it
 * picks a target page. stopCountDown passes teardown to the countdown view.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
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
import com.dranevo.etc.activity.MallSecondKillListActivity;
import com.dranevo.etc.adapter.SecondKillAdapter;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.common.FullyLinearLayoutManager;
import com.dranevo.etc.listener.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class MallSecondKillView extends RelativeLayout {
    @BindView(R.id.item)
    RelativeLayout item;
    @BindView(R.id.mall_sk_rv)
    RecyclerView mallSkRv;
    @BindView(R.id.count_down_view)
    CountDownHPView countDownView;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;
    PagerSnapHelper snapHelper;
    SecondKillAdapter mAdapter;
    List<HomePageItem> list = new ArrayList<>();
    /**
     * One dot per item, in item order; empty when there is at most one item.
     */
    List<ImageView> dotViewsList = new ArrayList<>();
    Context context;

    public MallSecondKillView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hp_mall_second_kill, MallSecondKillView.this);
        ButterKnife.bind(this);
        this.context = context;
        initView();
        item.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, MallSecondKillListActivity.class);
                context.startActivity(intent);
            }
        });
    }

    private void initView() {
        mallSkRv.setVisibility(VISIBLE);
        mAdapter = new SecondKillAdapter(list, context, true);
        mallSkRv.setAdapter(mAdapter);
        snapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                // Dot i is marked selected only when i equals the page chosen for the snap: with
                // three dots and target 2, dots 0 and 1 get sc_tab_nor and dot 2 gets sc_tab_opt,
                // while a position outside the dot range leaves every dot unselected.
                int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                // 根据目标位置更新小点的选中状态
                if (null != dotViewsList) {
                    for (int i = 0; i < dotViewsList.size(); i++) {
                        if (i == position) {
                            dotViewsList.get(position).setBackgroundResource(R.mipmap.sc_tab_opt);
                        } else {
                            dotViewsList.get(i).setBackgroundResource(R.mipmap.sc_tab_nor);
                        }
                    }
                }
                return position;
            }
        };
        // Attaching makes each fling stop with one item centred, so each item acts as one page for
        // the dots.
        snapHelper.attachToRecyclerView(mallSkRv);
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mallSkRv.setLayoutManager(linearLayoutManager);
        mallSkRv.setVisibility(VISIBLE);
        mallSkRv.setClickable(false);
        mallSkRv.setPressed(false);
        mallSkRv.setEnabled(false);
    }

    /**
     * Replaces the items and rebuilds the dots from scratch, removing the old ones first so
     * repeated calls do not stack them; the argument must not be null, as addAll is called on it.
     */
    public void initData(List<HomePageItem> list) {
        this.list.clear();
        dotLayout.removeAllViews();
        dotViewsList.clear();
        this.list.addAll(list);
        mAdapter.notifyDataSetChanged();
        // Dots appear only for two or more items, since a single item has nothing to page through.
        if (list != null && list.size() > 1) {
            LinearLayout.LayoutParams params;
            ImageView view;
            for (int i = 0; i < list.size(); i++) {
                view = new ImageView(context);
                params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup
                        .LayoutParams.WRAP_CONTENT);
                // Margins are in pixels, leaving 12 pixels between neighbouring dots.
                params.leftMargin = 6;
                params.rightMargin = 6;
                //默认选中的是第一张图片，此时第一个小点是选中状态
                if (i == 0) {
                    view.setBackgroundResource(R.mipmap.sc_tab_opt);
                } else {
                    view.setBackgroundResource(R.mipmap.sc_tab_nor);
                }
                dotLayout.addView(view, params);
                //把小点imageview放入到数组中
                dotViewsList.add(view);
            }
        }

        // The countdown is driven by the bizInfo of the first item alone, and is left unset when
        // the list is empty or that field is null.
        if (this.list != null && this.list.size() > 0) {
            if (this.list.get(0).bizInfo != null) {
                countDownView.initData(this.list.get(0).bizInfo);
            }
        }
    }

    /**
     * The null check covers calls after unbind, which sets countDownView to null.
     */
    public void stopCountDown() {
        if (countDownView != null) {
            countDownView.onDestory();
        }
    }
}
