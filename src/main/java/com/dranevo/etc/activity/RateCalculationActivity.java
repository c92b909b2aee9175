/*
 * Shows a fee-calculation screen where the user picks a start and an end toll facility and
 * switches between two vehicle tabs, each backed by a RcCarFragment page. onCreate binds the
 * views, builds the tab strip and pager, starts two independent GET requests, and only then
 * attaches the listeners, so nothing done during setup reaches them. The chosen facilities live in
 * sFacilities and eFacilities. The selection dialogs, the nearby-station request and the swap
 * button fill them, and setStartData and setEndData draw them. The tab strip and the pager drive
 * each other: selecting a page clicks its radio button, and checking a button slides the indicator
 * and sets the pager's page.
 */
package com.dranevo.etc.activity;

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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.TabFragmentPagerAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.Facilities;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.fragment.RcCarFragment;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.view.SyncHorizontalScrollView;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SelectFacilitiesDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RateCalculationActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.start_tv)
    public TextView start_tv;
    @BindView(R.id.s_ly)
    LinearLayout s_ly;
    @BindView(R.id.s_rk_iv)
    ImageView s_rk_iv;
    @BindView(R.id.s_ck_iv)
    ImageView s_ck_iv;
    @BindView(R.id.change_iv)
    ImageView change_iv;
    @BindView(R.id.end_tv)
    public TextView end_tv;
    @BindView(R.id.e_ly)
    LinearLayout e_ly;
    @BindView(R.id.e_rk_iv)
    ImageView e_rk_iv;
    @BindView(R.id.e_ck_iv)
    ImageView e_ck_iv;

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
    @BindView(R.id.mViewpager)
    ViewPager mViewpager;

    @BindView(R.id.yes_ly)
    LinearLayout yes_ly;
    @BindView(R.id.no_ly)
    LinearLayout no_ly;
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    /**
     * Start and end facilities; both stay null until a dialog choice or, for the start only, a
     * passing nearby-station lookup, and the render methods assume they are set.
     */
    public Facilities sFacilities;
    public Facilities eFacilities;
    /**
     * Used only as the temporary holder when the swap button exchanges start and end.
     */
    public Facilities lFacilities;

    /**
     * Left x of the button the indicator last slid to, used as the start of the next slide; 0
     * matches the first tab's left.
     */
    int currentIndicatorLeft = 0;

    LayoutInflater mInflater;
    TabFragmentPagerAdapter mAdapter;

    List<Fragment> fList = new ArrayList<>();
    /**
     * Width in pixels of each tab button, one third of the screen width.
     */
    int indicatorWidth;
    /**
     * Left margin that centres the indicator under the first tab.
     */
    int indicatorPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratecalc_tab);
        // Views must be bound before initView uses them, and listeners come last, after the tabs
        // exist and both requests have started.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("费率计算");

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        indicatorWidth = dm.widthPixels / 3;//客车、货车2个可见
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_nav_indicator.getLayoutParams();
        // The indicator is a fixed 60 px, so half a tab minus 30 centres it: on a 1080 px screen
        // each tab is 360 px, the margin is 150, and the indicator spans 150 to 210 around the tab
        // middle at 180.
        layoutParams.width = 60;
        indicatorPosition = indicatorWidth / 2 - 30;
        layoutParams.setMargins(indicatorPosition, 0, 0, 0);
        iv_nav_indicator.setLayoutParams(layoutParams);

        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, RateCalculationActivity.this);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initNavigationHSV();
    }

    private void initData() {
        // Both requests run at once and neither waits for the other.
        validateCalcEtcRate();
        findNearbyStation();
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateCalculationActivity.this.finish();
            }
        });
        // Submit closes the screen the same way as the back arrow and starts no calculation here.
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RateCalculationActivity.this.finish();
            }
        });
        start_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Each tap builds a new dialog; the chosen facility replaces the start and is
                // redrawn at once.
                SelectFacilitiesDialog dialog = new SelectFacilitiesDialog(context, true);
                dialog.show();
                dialog.setOnGetSelectListener(new SelectFacilitiesDialog.OnGetSelectListener() {
                    @Override
                    public void getSelectValue(Facilities facilities) {
                        sFacilities = facilities;
                        setStartData();
                    }
                });
            }
        });
        end_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Same as the start picker, but the choice replaces the end facility.
                SelectFacilitiesDialog dialog = new SelectFacilitiesDialog(context, true);
                dialog.show();
                dialog.setOnGetSelectListener(new SelectFacilitiesDialog.OnGetSelectListener() {
                    @Override
                    public void getSelectValue(Facilities facilities) {
                        eFacilities = facilities;
                        setEndData();
                    }
                });
            }
        });
        change_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swapping needs both ends; if either is missing a toast is shown and nothing
                // changes.
                if (sFacilities == null || eFacilities == null) {
                    DranevoUtil.showToast(context, "请选择终点收费站");
                    return;
                }
                // lFacilities keeps the old start so the three assignments exchange the two
                // references before both rows are redrawn.
                lFacilities = sFacilities;
                sFacilities = eFacilities;
                eFacilities = lFacilities;
                setStartData();
                setEndData();
            }
        });

        /**
         * 页面切换监听器
         */
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Clicking the matching button sends swipes through the checked-change listener so
                // the indicator follows, and the setCurrentItem it triggers targets the page
                // already shown. A position with no button is ignored.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
                    ((RadioButton) rg_nav_content.getChildAt(position)).performClick();
                    mAdapter.changeRadioButtonTextSize(rg_nav_content, position, 12);
                }
            }
        });
        /**
         * 顶部menu点击监听
         */
        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is used as a child index, which works only because the buttons' ids
                // were set to 0 and 1 in the order they were added; a new tab must keep its id
                // equal to its position.
                if (rg_nav_content.getChildAt(checkedId) != null) {
                    RadioButton rb = (RadioButton) rg_nav_content.getChildAt(checkedId);
                    // The slide runs from the last position to the new button's left and fillAfter
                    // holds it there. Since the layout margin stays, the indicator ends at
                    // indicatorPosition plus the button's left: 150 + 360 = 510 on a 1080 px
                    // screen, centred at 540 inside the second tab spanning 360 to 720.
                    TranslateAnimation aa = new TranslateAnimation(currentIndicatorLeft, rb.getLeft(), 0, 0);
                    aa.setInterpolator(new LinearInterpolator());
                    aa.setDuration(100);
                    aa.setFillAfter(true);

                    //图标移动动画
                    iv_nav_indicator.startAnimation(aa);
                    mViewpager.setCurrentItem(checkedId);
                    // Record where the indicator now sits so the next slide starts from here.
                    currentIndicatorLeft = rb.getLeft();
                    // The target is this button's left minus the second button's left: with 360 px
                    // tabs that gives 0 for the second tab and -360 for the first.
                    mHsv.smoothScrollTo((rb != null ? rb.getLeft() : 0) - rg_nav_content.getChildAt(1).getLeft(), 0);//居左（第一个不变动）
                }
            }
        });
    }

    /**
     * 设置起点信息
     */
    private void setStartData() {
        // Requires sFacilities to be non-null. For each of rkstatus and ckstatus, the value 1
        // picks one icon and any other value picks the other.
        start_tv.setText(StringUtil.removeNull(sFacilities.name));
        if (sFacilities.rkstatus == 1) {
            s_rk_iv.setImageResource(R.mipmap.lkdt_sslb_sfz_rkkf);
        } else {
            s_rk_iv.setImageResource(R.mipmap.lkdt_sslb_icon_kaifang);
        }
        if (sFacilities.ckstatus == 1) {
            s_ck_iv.setImageResource(R.mipmap.lkdt_sslb_sfz_rkkf);
        } else {
            s_ck_iv.setImageResource(R.mipmap.lkdt_sslb_icon_kaifang);
        }
    }

    private void setEndData() {
        // Makes the end row visible each time an end is drawn; setStartData leaves s_ly's
        // visibility alone.
        e_ly.setVisibility(View.VISIBLE);
        end_tv.setText(StringUtil.removeNull(eFacilities.name));
        if (eFacilities.rkstatus == 1) {
            e_rk_iv.setImageResource(R.mipmap.lkdt_sslb_sfz_rkkf);
        } else {
            e_rk_iv.setImageResource(R.mipmap.lkdt_sslb_icon_kaifang);
        }
        if (eFacilities.ckstatus == 1) {
            e_ck_iv.setImageResource(R.mipmap.lkdt_sslb_sfz_rkkf);
        } else {
            e_ck_iv.setImageResource(R.mipmap.lkdt_sslb_icon_kaifang);
        }
    }

    /**
     * 菜单页初始化
     */
    private void initNavigationHSV() {
        //客车
        RadioButton rb1 = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_car_item, null);
        // Ids 0 and 1 equal the button positions and the page indices, which onCheckedChanged
        // relies on.
        rb1.setId(0);
        rb1.setText("客车");
        rb1.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        rg_nav_content.addView(rb1);
        // Fragments are added in the same order as the buttons, so page i belongs to button i; the
        // argument 1 or 2 is what tells the two pages apart.
        fList.add(RcCarFragment.newInstance(1));

        //货车
        RadioButton rb2 = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_truck_item, null);
        rb2.setId(1);
        rb2.setText("货车");
        rb2.setLayoutParams(new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        rg_nav_content.addView(rb2);
        fList.add(RcCarFragment.newInstance(2));

        // The checked-change listener is not yet attached, so this only checks the first button:
        // no slide runs and the pager, which has no adapter yet, is left alone.
        rb1.performClick();
        rb1.setTextSize(13);

        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fList);
        mViewpager.setAdapter(mAdapter);
    }

    /**
     * 校验能否计算费率：能则显示 yes_ly，否则显示 no_ly
     */
    private void validateCalcEtcRate() {
        // The loading dialog is hidden on success and on failure.
        MyApplication.showDialog(context, "");
        // No parameters are sent; the result only decides which of yes_ly and no_ly is shown.
        Map<String, String> bizParams = new HashMap<>();
        VolleyUtil.volleyGet(bizParams, DataInfaceConfig.getInstance().validateCalcEtcRate, "validateCalcEtcRate", new VolleyResult() {
            @Override
            public void onSuccess(String resultObject) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(resultObject, ResultBean.class);
                // Only a result passing this check shows yes_ly; any other result shows no_ly, as
                // does a network failure.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    yes_ly.setVisibility(View.VISIBLE);
                    no_ly.setVisibility(View.GONE);
                } else {
                    yes_ly.setVisibility(View.GONE);
                    no_ly.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                MyApplication.hideDialog();
                yes_ly.setVisibility(View.GONE);
                no_ly.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 根据经纬度查询附近站点，作为起点
     */
    private void findNearbyStation() {
        Map<String, String> bizParams = new HashMap<>();
        // Uses the location held in MyApplication, with no check here that a position has been
        // obtained.
        bizParams.put("lng", StringUtil.removeNull(MyApplication.lng));
        bizParams.put("lat", StringUtil.removeNull(MyApplication.lat));
        VolleyUtil.volleyGet(bizParams, DataInfaceConfig.getInstance().findNearbyStation, "findNearbyStation", new VolleyResult() {
            @Override
            public void onSuccess(String resultObject) {
                ResultBean resultBean = JSON.parseObject(resultObject, ResultBean.class);
                // On a passing result the returned station becomes the start and is drawn;
                // otherwise, and on failure, the start stays as it was.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    sFacilities = JSON.parseObject(resultBean.result, Facilities.class);
                    setStartData();
                }

            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }
}
