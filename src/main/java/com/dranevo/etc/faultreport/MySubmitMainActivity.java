/*
 * Builds a five-tab screen in which a row of radio buttons inside a horizontal scroller is kept in
 * step with a ViewPager of FrSubmitFragment pages. onCreate binds the views and then runs three
 * steps in order. initView sizes the sliding indicator to one fifth of the screen width. initData
 * fills the tab titles and has initNavigationHSV create one button and one fragment per title.
 * bindListener wires the sync in both directions: a page swipe clicks the matching button, and a
 * checked button moves the indicator, the pager and the scroller.
 */
package com.dranevo.etc.faultreport;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.TabFragmentPagerAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.fragment.FrSubmitFragment;
import com.dranevo.etc.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class MySubmitMainActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView  textView;
    @BindView(R.id.title_right_tv)
    TextView  title_right_tv;

        @BindView(R.id.rl_nav)
        RelativeLayout rl_nav;
        @BindView(R.id.mHsv)
        SyncHorizontalScrollView mHsv;
        @BindView(R.id.rg_nav_content)
        RadioGroup rg_nav_content;
        @BindView(R.id.iv_nav_indicator)
        ImageView iv_nav_indicator;
        @BindView(R.id.iv_nav_left)
        ImageView iv_nav_left;
        @BindView(R.id.iv_nav_right)
        ImageView iv_nav_right;
    /**
     * Width in pixels of each tab and of the indicator, set once in initView; it must be set
     * before initNavigationHSV sizes the buttons.
     */
    int indicatorWidth;
    /**
     * Indicator's current offset from its laid-out position, used as the start of the next slide
     * animation.
     */
    int currentIndicatorLeft = 0;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;

    LayoutInflater mInflater;

    List<String> tList;
    List<Fragment> fList;
    TabFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_96369_tab);
        // Binding must come first because every init step uses the bound fields; initData runs
        // before bindListener, so the first tab's performClick in initNavigationHSV reaches no
        // check listener yet.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        textView.setText("我的工单");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a screen 1080 px wide gives 216 px per tab, so exactly five tabs fill the
        // width.
        indicatorWidth = dm.widthPixels/5;
        ViewGroup.LayoutParams cursor_Params = iv_nav_indicator.getLayoutParams();
        cursor_Params.width = indicatorWidth;// 初始化滑动下标的宽
        iv_nav_indicator.setLayoutParams(cursor_Params);
        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right,this);
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void initData() {
        fList = new ArrayList<Fragment>();
        tList = new ArrayList<String>();
        tList.add("全部");tList.add("待审核");tList.add("未通过");tList.add("待处理");tList.add("已完成");
        initNavigationHSV();
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // The guard keeps getChildAt from returning null when there are more pages than
                // buttons; clicking checks the button, which runs the check listener below.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position){
                    ((RadioButton)rg_nav_content.getChildAt(position)).performClick();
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
                // The checked id is used as a child index, which works because initNavigationHSV
                // gives each button its position as id.
                if (rg_nav_content.getChildAt(position) != null) {
                    final RadioButton childAt = (RadioButton) rg_nav_content.getChildAt(position);
                    // fillAfter leaves the indicator drawn at the end offset while its layout
                    // position never moves, so each slide starts from the offset recorded in
                    // currentIndicatorLeft.
                    TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, childAt.getLeft(), 0f, 0f);
                    LinearInterpolator lin = new LinearInterpolator();
                    animation.setInterpolator(lin);
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    iv_nav_indicator.startAnimation(animation);
                    mViewpager.setCurrentItem(position);
                    // Recorded after the animation starts so that the next slide begins where this
                    // one ends.
                    currentIndicatorLeft = childAt.getLeft();
                    // Scrolls so that the tab before the selected one sits at the left edge; with
                    // 216 px tabs, position 3 (left 648) scrolls to 648 - 216 = 432, while
                    // positions 0 and 1 give 0 - 216 = -216.
                    mHsv.smoothScrollTo((position > 1 ? childAt.getLeft() : 0) - rg_nav_content.getChildAt(1).getLeft(), 0);
                }
            }
        });
    }

    private void initNavigationHSV() {
        for (int i = 0; i < tList.size(); i++) {
            // Inflated without a parent, so the layout params are set explicitly below.
            RadioButton rb = (RadioButton)mInflater.inflate(R.layout.nav_radiogroup_item, null);
            rb.setId(i);
            rb.setText(tList.get(i));
            // -1 is MATCH_PARENT, so each button is one indicator width wide and fills the row
            // height.
            rb.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, -1));
            rg_nav_content.addView(rb);
            // Fragments are added in button order so that page i matches button i; each gets its
            // index minus one, so tab 0 gets -1 and tab 4 gets 3.
            fList.add(FrSubmitFragment.newInstance(i-1));
        }

        // 初始化设置第一个按钮字体大小
        RadioButton rb = (RadioButton) rg_nav_content.getChildAt(0);
        // Checks the first button before the check listener exists, so the pager and indicator are
        // not moved here.
        rb.performClick();
        rb.setTextSize(15);
        // The adapter is created only after fList holds all five fragments.
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fList);
        mViewpager.setAdapter(mAdapter);
    }
}
