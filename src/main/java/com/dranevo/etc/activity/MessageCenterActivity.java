/*
 * Builds a message-center screen whose tabs come from a server request. Each returned InfoBase
 * becomes a RedPointRadioButton in a scrolling XRadioGroup and a MessageCenterListFragment page in
 * a ViewPager. onCreate sizes the indicator, starts the request and registers listeners, but tabs
 * and adapter appear only once the request succeeds. Checking a tab moves the indicator, pager and
 * scroll view, and selecting a page clicks the matching tab. Every finish posts a VlifeEvent with
 * isHomeRedPoint set through EventBus.
 */
package com.dranevo.etc.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.TabFragmentPagerAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.InfoBase;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.fragment.MessageCenterListFragment;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.view.SyncHorizontalScrollView;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RedPointRadioButton;
import com.dranevo.etc.widget.XRadioGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.rl_nav)
    RelativeLayout rl_nav;
    @BindView(R.id.mHsv)
    SyncHorizontalScrollView mHsv;
    @BindView(R.id.rg_nav_content)
    XRadioGroup rg_nav_content;
    @BindView(R.id.iv_nav_indicator)
    ImageView iv_nav_indicator;
    @BindView(R.id.iv_nav_left)
    ImageView iv_nav_left;
    @BindView(R.id.iv_nav_right)
    ImageView iv_nav_right;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;

    /**
     * X offset in pixels where the last indicator animation ended, used as the start of the next
     * one.
     */
    int currentIndicatorLeft = 0;

    List<Fragment> fList = new ArrayList<>();
    LayoutInflater mInflater;
    /**
     * indicatorWidth is a quarter of the screen width and is each tab's width, so four tabs fill
     * the screen. indicatorPosition is the margin that centres the 60 px indicator in the first
     * tab.
     */
    int indicatorWidth, indicatorPosition;
    TabFragmentPagerAdapter mAdapter;
    /**
     * Null until a successful response is parsed, and initNavigationHSV checks for that.
     */
    List<InfoBase> tabList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("通知中心");
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        indicatorWidth = dm.widthPixels / 4;

        RelativeLayout.LayoutParams cursor_Params = (RelativeLayout.LayoutParams) iv_nav_indicator.getLayoutParams();
        cursor_Params.width = 60;// 初始化滑动下标的宽
        // On a 1080 px screen the tabs are 270 px wide, and 270 / 2 - 30 = 105 centres the 60 px
        // indicator.
        indicatorPosition = indicatorWidth / 2 - 30;
        cursor_Params.setMargins(indicatorPosition, 0, 0, 0);// 不同的适配下，设置指示器的position
        iv_nav_indicator.setLayoutParams(cursor_Params);

        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);// 设置左右滚动的图片.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // ViewPager raises limits below 1 to its default of 1, so neighbouring pages are still
        // created.
        mViewpager.setOffscreenPageLimit(0);
    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        // The request carries no parameters. onFail does nothing, so a failed request leaves the
        // screen with no tabs or pages.
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getPushMessageTypes, "getPushMessageTypes", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // Tabs are built only when DranevoUtil.checkResultBeanOnly200 accepts the parsed
                // bean.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    tabList = JSON.parseArray(resultBean.result, InfoBase.class);
                    initNavigationHSV();
                }
            }

            @Override
            public void onFail(VolleyError err) {

            }
        });
    }

    private void initNavigationHSV() {
        if (tabList != null){
            for (int i = 0; i < tabList.size(); i++) {
                InfoBase infoBase = tabList.get(i);
                RedPointRadioButton radioButton = new RedPointRadioButton(context);
                // The id equals the index, so checkedId in onCheckedChanged is also the child
                // index and the page index.
                radioButton.radioButton.setId(i);
                radioButton.radioButton.setText(StringUtil.removeNull(infoBase.value));
                // The first tab and any tab with param 0 show no badge. Otherwise the count is
                // shown, and values above 99 are then replaced, so 150 reads "99+".
                if (infoBase.param == 0 || i == 0) {
                    radioButton.tv_info.setVisibility(View.GONE);
                } else {
                    radioButton.tv_info.setVisibility(View.VISIBLE);
                    radioButton.tv_info.setText(StringUtil.removeNull(Integer.valueOf(infoBase.param)));// 添加角标
                    if (infoBase.param > 99) {
                        radioButton.tv_info.setText("99+");
                    }
                }
                // Fixed tab width, which the indicator offsets and the scroll formula assume.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                radioButton.setLayoutParams(layoutParams);
                rg_nav_content.addView(radioButton);

                // Each page gets its tab's InfoBase as JSON, added in the same order as the
                // buttons so positions match.
                fList.add(MessageCenterListFragment.newInstance(JSON.toJSONString(tabList.get(i))));
            }

            // With an empty list there is no child 0, so nothing is selected.
            RedPointRadioButton mRpRadioButtonFirst = (RedPointRadioButton) rg_nav_content.getChildAt(0);
            if (mRpRadioButtonFirst != null) {
                // Clicking the first button checks it, so tab 0 starts selected.
                mRpRadioButtonFirst.radioButton.performClick(); // 默认选中第一个
                mRpRadioButtonFirst.radioButton.setTextSize(15);
            }


            // The adapter is built only after every fragment has been added to fList.
            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fList);
            mViewpager.setAdapter(mAdapter);
        }
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The child-count check keeps a position without a matching tab from being cast or
                // clicked.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
                    RedPointRadioButton mRpRadioButton = (RedPointRadioButton) rg_nav_content.getChildAt(position);
                    mRpRadioButton.radioButton.performClick();
                    // Clears the unread count in the tab data and hides the badge once its page is
                    // shown.
                    tabList.get(position).unReadCnt = 0;// 点击后 角标取消
                    mRpRadioButton.tv_info.setVisibility(View.GONE);

                    mAdapter.changeRadioButtonTextSize(rg_nav_content, position);
                }
            }
        });

        rg_nav_content.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                // Ignores check events whose id has no matching child.
                if (rg_nav_content.getChildAt(checkedId) == null) {
                    return;
                }
                RedPointRadioButton radioButton = (RedPointRadioButton) rg_nav_content.getChildAt(checkedId);
                // Slides the indicator from where the last animation ended to the checked tab's
                // left edge. setFillAfter keeps it there, since its layout margin never changes.
                TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft,
                        radioButton.getLeft(), 0f, 0f);
                animation.setInterpolator(new LinearInterpolator());
                animation.setDuration(100);
                animation.setFillAfter(true);
                iv_nav_indicator.startAnimation(animation);// 启动动画
                // Moving the pager fires onPageSelected, which clicks this same tab again.
                mViewpager.setCurrentItem(checkedId);
                currentIndicatorLeft = radioButton.getLeft();
                // Tabs 0 and 1 scroll to the start. Later tabs
                // scroll by (i - 1) tab widths, so tab 3 at 270 px scrolls to 540.
                mHsv.smoothScrollTo(checkedId>1? radioButton.getLeft()-rg_nav_content.getChildAt(1).getLeft():0, 0);// 移动
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first key event of a back press finishes, so a held key does not finish
                // repeatedly. The method returns false in every case.
                if (event.getRepeatCount() == 0)
                    finish();
                break;
        }

        return false;
    }

    @Override
    public void finish() {
        // finish is overridden so both the back image and the back key post this event before
        // closing.
        VlifeEvent vlifeEvent = new VlifeEvent();
        vlifeEvent.isHomeRedPoint = true;
        EventBus.getDefault().post(vlifeEvent);
        super.finish();
    }
}
