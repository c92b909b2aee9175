/*
 * Builds the news screen: a horizontally scrolling row of tab buttons over a ViewPager of
 * NewsSenseFragment pages. onActivityCreated sizes the sliding indicator, requests the homepage
 * configuration and attaches listeners. When the response arrives, initNavigationHSV creates one
 * button and one page per "sense" tab. Paging and tab selection drive each other: selecting a page
 * checks the button at the same index, and checking a button animates the indicator, switches the
 * page and scrolls the row. Both directions rely on each button's id equalling its index in the
 * RadioGroup.
 */
package com.dranevo.etc.fragment;

import android.content.Context;
import android.content.Intent;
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

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.NewsRecordActivity;
import com.dranevo.etc.activity.NewsSearchActivity;
import com.dranevo.etc.adapter.TabFragmentPagerAdapter;
import com.dranevo.etc.base.BaseFragment;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.view.SyncHorizontalScrollView;
import com.ralravel.model.protobuf.plain.nano.ConfigurationTab;
import com.ralravel.model.protobuf.response.nano.ZingResponse;
import com.ralravel.utils.FormatDataUtil;
import com.ralravel.utils.http.BaseSubscriber;
import com.ralravel.utils.http.HttpUtils;
import com.ralravel.utils.http.RestClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * 资讯
 */
public class NewsFragment extends BaseFragment {


    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.search_iv)
    ImageView searchIv;
    @BindView(R.id.record_iv)
    ImageView recordIv;
    @BindView(R.id.mHsv)
    SyncHorizontalScrollView mHsv;
    @BindView(R.id.rg_nav_content)
    RadioGroup rg_nav_content;
    @BindView(R.id.rl_nav)
    RelativeLayout rl_nav;
    @BindView(R.id.iv_nav_indicator)
    ImageView iv_nav_indicator;
    @BindView(R.id.iv_nav_left)
    ImageView iv_nav_left;
    @BindView(R.id.iv_nav_right)
    ImageView iv_nav_right;
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;

    /**
     * Rebuilt on every initNavigationHSV call over fList; the page listener uses it only once the
     * pager has pages.
     */
    TabFragmentPagerAdapter mAdapter;
    LayoutInflater mInflater;
    /**
     * Left edge, in pixels, where the next indicator animation starts; it is updated after each
     * tab change.
     */
    int currentIndicatorLeft = 0;
    /**
     * One fifth of the screen width, used as the width of every tab button.
     */
    int indicatorWidth;
    int indicatorPosition;
    /**
     * Holds the pages in the same order as the buttons added to rg_nav_content; the pager adapter
     * is built over this list.
     */
    public List<Fragment> fList = new ArrayList<>();

    @Override
    public void fetchData() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        // The homepage request is asynchronous, so the tab row stays empty until its response
        // arrives.
        setNewsPageData();
        bindListener();
    }

    private void initView() {
		/**
		 * 设置导航中指示器的大小和位置
		 * */
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm); // 获取分辨率
        // Example: a 1080-pixel-wide screen gives indicatorWidth 216. With the indicator fixed at
        // 60 pixels, the margin 216 / 2 - 30 = 78 places it from 78 to 138, centred under the
        // first tab at 108.
        indicatorWidth = dm.widthPixels / 5;
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) iv_nav_indicator.getLayoutParams(); // 取指示器当前的布局参数
        linearParams.width = 60;// 指示器的宽强制设成60
        indicatorPosition = indicatorWidth / 2 - 30;
        linearParams.setMargins(indicatorPosition, 0, 0, 0);

        iv_nav_indicator.setLayoutParams(linearParams);// 使设置好的布局参数应用到指示器
        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, getActivity());

        // Kept for initNavigationHSV, which inflates the tab buttons after the network response.
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    private void setNewsPageData() {
        HttpUtils.execute(RestClient.getApiService(1).homepage(), new BaseSubscriber<ResponseBody>(context,false) {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(ResponseBody responseBody) {
                // The response body is decoded into a ZingResponse. Without configTabs no tabs are
                // built, and errors are dropped the same way.
                ZingResponse zingResponse = FormatDataUtil.getZingDataForByte(responseBody, context);
                if (zingResponse.configTabs != null) {
                    List<ConfigurationTab> configurationTabs = Arrays.asList(zingResponse.configTabs);
                    initNavigationHSV(configurationTabs);
                }
            }
        });
    }



    private void bindListener() {
        searchIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, NewsSearchActivity.class);
                startActivity(intent);
            }
        });
        recordIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, NewsRecordActivity.class);
                    startActivity(intent);
                }
            }
        });
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Guards against a page with no matching button and against a group already
                // cleared by unbind.
                if (rg_nav_content == null || rg_nav_content.getChildCount() <= position) {
                    return;
                }
                ((RadioButton) rg_nav_content.getChildAt(position)).setChecked(true);
                // The adapter adjusts text sizes across the group for the newly selected position.
                mAdapter.changeRadioButtonTextSize(rg_nav_content, position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

        });
        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId works as a child index because initNavigationHSV sets each button's id
                // to its position in the group.
                if (rg_nav_content.getChildAt(checkedId) != null) {
                    RadioButton radioButton = (RadioButton) rg_nav_content.getChildAt(checkedId);
                    TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, radioButton.getLeft(), 0f, 0f);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    // fillAfter keeps the indicator drawn at the end position, since the animation
                    // does not change its layout margin. The next animation starts from
                    // currentIndicatorLeft.
                    animation.setFillAfter(true);
                    iv_nav_indicator.startAnimation(animation);
                    // Switching the page fires onPageSelected, which checks this same button
                    // again. It is already checked, so no further change is reported.
                    mViewpager.setCurrentItem(checkedId);
                    currentIndicatorLeft = radioButton.getLeft();
                    int left = radioButton != null ? radioButton.getLeft() : 0;
                    int one = ((RadioButton) rg_nav_content.getChildAt(0)).getLeft();
                    // Scrolls by the button's distance from the first button. With 216-pixel tabs
                    // laid side by side, the third tab scrolls the row to 432.
                    mHsv.smoothScrollTo((left - one), 0);
                }
            }
        });
    }


    /**
     * Builds one radio button and one page per tab of style "sense". Other styles are skipped, so
     * button index and page index always match.
     */
    public void initNavigationHSV(List<ConfigurationTab> configurationTabList) {
        fList.clear();
        for (int i = 0; i < configurationTabList.size(); i++) {
            RadioButton localRadioButton = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
            // The id is the child count before adding, so it equals the button's future index; a
            // skipped tab does not raise the count. Example: styles sense, video, sense give ids
            // 0, 1, 1. Only the first and third buttons are added, at indices 0 and 1, matching
            // pages 0 and 1.
            localRadioButton.setId(rg_nav_content.getChildCount());
            localRadioButton.setText(StringUtil.removeNull(configurationTabList.get(i).getTitle()));
            // Each button takes indicatorWidth, so five buttons span the screen width and further
            // tabs need scrolling.
            localRadioButton.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            String style = StringUtil.removeNull(configurationTabList.get(i).getStyle());
            String url = StringUtil.removeNull(configurationTabList.get(i).getUrl());
            if (style.equals("sense")) {
                rg_nav_content.addView(localRadioButton);
                // The url from the tab configuration is handed to the page created for it.
                fList.add(NewsSenseFragment.newInstance(url));
            }
        }
        // There is no child at index 0 if the list was empty.
        RadioButton localRadioButton = (RadioButton) rg_nav_content.getChildAt(0);
        if (localRadioButton != null) {
            localRadioButton.setChecked(true);
            localRadioButton.setTextSize(15);// 选中则字体放大,表现ViewPager移动时字体大小变化
        }
        // A new adapter is built on every call, over the list just filled.
        mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(), fList);
        mViewpager.setAdapter(mAdapter);

        // Keeps one page on each side of the current one alive.
        mViewpager.setOffscreenPageLimit(1);
    }

}
