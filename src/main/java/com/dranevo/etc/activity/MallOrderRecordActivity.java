/*
 * Builds a six-tab strip and a pager of six order lists and keeps the two in step. onCreate sizes
 * the indicator, inflates one radio button and one MallOrderRecordFragment per title, then binds
 * both listeners and checks the starting tab. Checking a button moves the pager, slides the
 * indicator and scrolls the strip. Swiping the pager checks the matching button, which then runs
 * that same path.
 */
package com.dranevo.etc.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.TabFragmentPagerAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.fragment.MallOrderRecordFragment;
import com.dranevo.etc.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单: one tab per order state over a pager of MallOrderRecordFragment lists. Tab i lists
 * orderStatus i (0 all, 1 unpaid, 2 to ship, 3 to receive, 4 done, 5 refund/after-sale); the
 * int extra "stateType" picks the tab shown first.
 */
public class MallOrderRecordActivity extends BaseActivity {

    ImageView titleBackImg;
    TextView titleText;
    SyncHorizontalScrollView mHsv;
    RelativeLayout rl_nav;
    RadioGroup rg_nav_content;
    ImageView iv_nav_indicator;
    ImageView iv_nav_left;
    ImageView iv_nav_right;
    ViewPager mViewpager;

    /**
     * A fifth of the screen width, used for each tab and for the indicator. Five tabs fit on
     * screen, so the sixth needs the strip to scroll.
     */
    int indicatorWidth;
    /**
     * Left edge, in pixels, where the indicator now rests. Each animation starts from here, and
     * fill-after keeps the image at the end point between moves.
     */
    int currentIndicatorLeft = 0;
    int stateType = 0;
    List<String> tList = new ArrayList<>();
    List<Fragment> fList = new ArrayList<>();
    TabFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_order_record);
        ButterKnife.bind(this);
        setStatusBarWordColor(StatusWordColor.wBlack);
        titleText.setText("我的订单");
        back(titleBackImg);
        stateType = getIntent().getIntExtra("stateType", 0);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        indicatorWidth = dm.widthPixels / 5;
        ViewGroup.LayoutParams params = iv_nav_indicator.getLayoutParams();
        params.width = indicatorWidth;
        iv_nav_indicator.setLayoutParams(params);
        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);

        tList.add("全部");
        tList.add("待付款");
        tList.add("待发货");
        tList.add("待收货");
        tList.add("已完成");
        tList.add("退款/售后");
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (int i = 0; i < tList.size(); i++) {
            RadioButton rb = (RadioButton) inflater.inflate(R.layout.nav_radiogroup_item, null);
            // The id equals the tab index, so the checked id passed to onCheckedChanged can be
            // used directly with getChildAt and setCurrentItem.
            rb.setId(i);
            rb.setText(tList.get(i));
            // Width is indicatorWidth; -1 is MATCH_PARENT for the height.
            rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, -1));
            rg_nav_content.addView(rb);
            // Fragment i gets index i, which the class comment ties to orderStatus i, so titles
            // and fragments must stay in the same order.
            fList.add(MallOrderRecordFragment.newInstance(i));
        }
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fList);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setOffscreenPageLimit(1);
        bindListener();

        // An out-of-range extra falls back to the first tab; otherwise getChildAt would return
        // null and the click below would throw.
        if (stateType < 0 || stateType >= tList.size()) {
            stateType = 0;
        }
        ((RadioButton) rg_nav_content.getChildAt(stateType)).performClick();
        mAdapter.changeRadioButtonTextSize(rg_nav_content, stateType);
    }

    private void bindListener() {
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipe path. Checking the button calls setCurrentItem for the page already shown,
                // which changes nothing. A button that is already checked does not fire
                // onCheckedChanged again, so the two listeners do not loop.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
                    ((RadioButton) rg_nav_content.getChildAt(position)).performClick();
                    mAdapter.changeRadioButtonTextSize(rg_nav_content, position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int position) {
                // A null child covers the -1 that a cleared group reports.
                if (rg_nav_content.getChildAt(position) != null) {
                    RadioButton childAt = (RadioButton) rg_nav_content.getChildAt(position);
                    TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, childAt.getLeft(), 0f, 0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    iv_nav_indicator.startAnimation(animation);
                    mViewpager.setCurrentItem(position);
                    currentIndicatorLeft = childAt.getLeft();
                    // The target is the tab's left edge minus one tab width (child 1's left), so
                    // the chosen tab sits one slot from the edge with its neighbour visible. On a
                    // 1080 px screen, tab 3 gives 648 − 216 = 432. Tabs 0 and 1 give 0 − 216, a
                    // negative target that leaves the strip at its start.
                    mHsv.smoothScrollTo((position > 1 ? childAt.getLeft() : 0) - rg_nav_content.getChildAt(1).getLeft(), 0);
                }
            }
        });
    }
}
