/*
 * Shows two pages of MallSecondKillRecordFragment, created with arguments "1" and "0", in a
 * NoPreloadViewPager and keeps two radio buttons in step with the visible page. onCreate sets the
 * layout, binds views, then runs initView, initData and bindListener in that order. The binding
 * must come first because all three dereference bound views. Clicking a radio button moves the
 * pager, and selecting a page checks the matching button, so either control keeps the other
 * consistent.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.TabFragmentPagerAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.fragment.MallSecondKillRecordFragment;
import com.dranevo.etc.mallwidget.NoPreloadViewPager;
import com.dranevo.etc.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MallSecondKillListActivity extends BaseActivity {

    /**
     * Backs the pager adapter. Index 0 pairs with zzqgRb and index 1 with jjmsRb, and the
     * listeners below rely on that order.
     */
    List<Fragment> fList = new ArrayList<>();
    /**
     * Filled in initData from the "secSkillState" intent extra after StringUtil.removeNull.
     */
    String secSkillState = "";

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.zzqg_rb)
    RadioButton zzqgRb;
    @BindView(R.id.jjms_rb)
    RadioButton jjmsRb;
    @BindView(R.id.mViewpager)
    NoPreloadViewPager mViewpager;
    TabFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_second_kill_tab);

        // Must precede initView, which calls setText on the bound titleText.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        titleText.setText("秒杀抢购");
    }

    private void initData() {
        secSkillState = StringUtil.removeNull(getIntent().getStringExtra("secSkillState"));
        // Clearing first leaves exactly the two fragments below, even if initData runs again.
        fList.clear();
        fList.add(MallSecondKillRecordFragment.newInstance("1"));
        fList.add(MallSecondKillRecordFragment.newInstance("0"));
        // The adapter takes the list as it stands after both fragments are added.
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fList);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setOffscreenPageLimit(1);
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        zzqgRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 holds the fragment built with "1".
                mViewpager.setCurrentItem(0);
            }
        });
        jjmsRb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mViewpager.setCurrentItem(1);
            }
        });
        // Only selection matters here; the scroll callbacks are left empty.
        mViewpager.setOnPageChangeListener(new NoPreloadViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Only indices 0 and 1 exist, and any other index leaves both buttons as they are.
                if (i == 0) {
                    zzqgRb.setChecked(true);
                } else if (i == 1) {
                    jjmsRb.setChecked(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }
}
