/*
 * Shows one vehicle's bills for a month, split into four tabs (all, recharge, toll, small payment)
 * that are pages of a ViewPager. onCreate binds the views, then initView builds the tab strip, its
 * BillFragments and the pager and starts both requests, and bindListener wires the month arrows,
 * the date picker, the tab strip and the pager. The shared fields month, plateCode, billType and
 * pageNo make up the query: getMyEtcMonthStatistic fills the totals above the tabs, and initData
 * fetches one page of bills for the fragment of the current tab. Each month or tab change runs
 * both requests again.
 */
package com.dranevo.etc.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.TabFragmentPagerAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.BillStatistics;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.fragment.BillFragment;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.view.SyncHorizontalScrollView;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.CustomDatePicker;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 账单详情
 */

@SuppressLint("InflateParams")
public class BillingActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.cph_tv)
    TextView cph_tv;
    @BindView(R.id.pre_iv)
    ImageView pre_iv;
    @BindView(R.id.next_iv)
    ImageView next_iv;
    @BindView(R.id.calendar_tv)
    TextView calendar_tv;
    @BindView(R.id.rechargeMoney_tv)
    TextView rechargeMoney_tv;
    @BindView(R.id.consumeMoney_tv)
    TextView consumeMoney_tv;
    @BindView(R.id.unread_tv)
    public TextView unread_tv;
    @BindView(R.id.mHsv)
    SyncHorizontalScrollView mHsv;
    @BindView(R.id.rl_nav)
    RelativeLayout rl_nav;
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
    /**
     * month is the month on screen and is kept in step with calendar_tv; pageNo is set back to 1
     * on every month change, and both paging values go to the bill query as strings.
     */
    String month = "";
    String plateCode = "";
    int pageNo = 1;
    int pageSize = 10;

    /*
     * 当前所在项的开始位置
     */
    int currentIndicatorLeft = 0;

    LayoutInflater mInflater;
    /**
     * Left margin that centres the indicator under the first tab, computed in initView.
     */
    int indicatorPosition;
    List<Fragment> fList;
    TabFragmentPagerAdapter mAdapter;
    List<String> mList;
    /**
     * Width of each tab button: a quarter of the screen width.
     */
    int indicatorWidth;
    // 0：全部 1：充值 3：通行费 4：小额支付
    int billType = 0;
    String sDate = "";
    int totalInvoiceCnt = 0;
    BillStatistics billStatistics;
    CustomDatePicker customDatePicker;
    /**
     * Taken when the activity is created; the next arrow is hidden while the shown month equals
     * this date's month.
     */
    Date date = new Date();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView because it looks up views in that content,
        // and initView must run before bindListener because the listeners use customDatePicker and
        // mAdapter, which initView creates.
        setContentView(R.layout.activity_bill);
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    private void initView() {
        title_text.setText("账单详情");
        // Hidden at the start because the screen opens on the current month and the text watcher
        // that toggles this arrow is only added later, in bindListener.
        next_iv.setVisibility(View.INVISIBLE);
        // The picker spans from the start of 1970 up to now; its handler shows the part of the
        // chosen time before the first space, restarts at page 1, cuts the month out as "yyyy-MM"
        // and reloads totals and bills.
        customDatePicker = new CustomDatePicker(context, false, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                calendar_tv.setText(time.split(" ")[0]);
                pageNo = 1;
                month = DateUtil.formatDate(time, "yyyy-MM");
                getMyEtcMonthStatistic();
                initData();
            }
        }, "1970-01-01 00:00", DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm"));

        // Only a date is picked, not a time, and the wheels stop at their ends instead of
        // wrapping.
        customDatePicker.showSpecificTime(false);
        customDatePicker.setIsLoop(false);

        totalInvoiceCnt = getIntent().getIntExtra("totalInvoiceCnt", 0);
        plateCode = StringUtil.removeNull(getIntent().getStringExtra("plateCode"));
        // The plate is shown without its first character, and only when it has at least two; a
        // shorter plate leaves cph_tv as the layout set it.
        if (plateCode.length() > 1) {
            cph_tv.setText(plateCode.substring(1));
        }

        // The starting month comes from today's date through DateUtil.getMonth with an offset of
        // 0; the arrows call the same method with -1 and +1.
        month = DateUtil.getDateString(new Date(), "yyyy-MM-dd");
        month = DateUtil.getMonth(month, 0);
        pageNo = 1;
        calendar_tv.setText(month);

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a 1080-pixel-wide screen gives tabs 270 pixels wide.
        indicatorWidth = dm.widthPixels / 4;

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_nav_indicator.getLayoutParams();
        lp.width = 60;
        // With the indicator 60 wide, the margin is half a tab minus half the indicator; for
        // 270-pixel tabs that is 135 - 30 = 105, so the indicator covers 105 to 165, centred in
        // the first tab.
        indicatorPosition = indicatorWidth / 2 - 2 * 15;
        lp.setMargins(indicatorPosition, 0, 0, 0);
        iv_nav_indicator.setLayoutParams(lp);
        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        fList = new ArrayList<Fragment>();
        mList = new ArrayList<String>();
        mList.add("全部");
        mList.add("充值");
        mList.add("通行费");
        mList.add("小额支付");

        // The tabs and pager must exist before the requests, because the statistic response reads
        // the pager's current page.
        initNavigationHSV();
        getMyEtcMonthStatistic();
        // The pager adds its fragments at its first layout, so the first page waits for it.
        mViewpager.post(new Runnable() { public void run() { initData(); } });
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("account_id", MyApplication.getAccountId());
        params.put("plateCode", StringUtil.removeNull(plateCode));
        params.put("month", StringUtil.removeNull(month));
        params.put("billType", StringUtil.removeNull(billType));
        params.put("pageNo", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        // The bill page is handed over only when checkResultBeanOnly200 accepts the result and a
        // fragment matches the current tab; otherwise, and on a failed request, nothing on screen
        // changes.
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getMyEtcMonthBill, "getMyEtcMonthBill", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    BillFragment billFragment = getVisibleFragment();
                    if (billFragment != null) {
                        billFragment.setData(resultBean);
                    }
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    /**
     * Maps the pager's current page to a bill type and returns the first fragment in the fragment
     * manager that has that type. Pages 0 and 1 map to types 0 and 1, pages 2 and 3 map to 3 and
     * 4, the same mapping initNavigationHSV uses to create the fragments; for example, page 2
     * looks for type 3. Null entries are skipped, and the result is null when no fragment matches.
     */
    @SuppressLint("RestrictedApi")
    public BillFragment getVisibleFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                BillFragment billFragment = (BillFragment) fragment;
                int position = mViewpager.getCurrentItem();
                if (position <= 1) {
                    if (billFragment.getBillType() == position) {
                        return billFragment;
                    }
                } else {
                    position++;
                    if (billFragment.getBillType() == position) {
                        return billFragment;
                    }
                }

            }
        }
        return null;
    }

    /**
     * Queries by plate and month only, so the totals do not depend on the tab or the page number.
     */
    private void getMyEtcMonthStatistic() {
        Map<String, String> params = new HashMap<>();
        params.put("plateCode", StringUtil.removeNull(plateCode));
        params.put("month", StringUtil.removeNull(month));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getMyEtcMonthStatistic, "getMyEtcMonthStatistic", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    billStatistics = JSON.parseObject(resultBean.result, BillStatistics.class);

                    // An empty amount is shown as "0.00" instead of a blank.
                    rechargeMoney_tv.setText((StringUtil.removeNull(billStatistics.rechargeMoney).equals("") ? "0.00" : billStatistics.rechargeMoney));
                    consumeMoney_tv.setText((StringUtil.removeNull(billStatistics.consumeMoney).equals("") ? "0.00" : billStatistics.consumeMoney));
                    String ss = "";
                    // The record line depends on the page that is current when the response
                    // arrives: on page 2 it shows the toll count and toll money, on page 3 the
                    // small-payment count and money, and a page outside 0 to 3 leaves it empty.
                    if (mViewpager.getCurrentItem() == 0) {
                        ss = "共有" + billStatistics.totalCnt + "条记录";
                    }
                    if (mViewpager.getCurrentItem() == 1) {
                        ss = "共有" + billStatistics.rechargeCnt + "条记录";
                    }
                    if (mViewpager.getCurrentItem() == 2) {
                        ss = "共有" + billStatistics.highTrafficCnt + "条记录,共消费" + billStatistics.highTrafficMoney + "元";
                    }
                    if (mViewpager.getCurrentItem() == 3) {
                        ss = "共有" + billStatistics.microPayCnt + "条小额支付记录,共消费" + billStatistics.microPayMoney + "元";
                    }
                    unread_tv.setText(ss);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    private void bindListener() {

        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        pre_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves one month back; the text watcher then shows or hides the next arrow for
                // the new month.
                month = DateUtil.getMonth(month, -1);
                pageNo = 1;
                calendar_tv.setText(month);
                getMyEtcMonthStatistic();
                initData();
            }
        });

        next_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                month = DateUtil.getMonth(month, 1);
                pageNo = 1;
                calendar_tv.setText(month);
                getMyEtcMonthStatistic();
                initData();
            }
        });

        calendar_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String time = StringUtil.removeNull(calendar_tv.getText().toString());
                // The shown text gets "-01" added so the picker opens on a full date in that
                // month; empty text falls back to today.
                time = time.equals("") ? DateUtil.formatDate(new Date(), "yyyy-MM-dd") : time + "-01";
                customDatePicker.show(time);
            }
        });

        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int position) {
                // The guard skips a page that has no tab button. Clicking the button runs
                // onCheckedChanged, which moves the indicator; its setCurrentItem targets the page
                // that is already showing.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position) {
                    RadioButton rbButton = (RadioButton) rg_nav_content.getChildAt(position);
                    rbButton.performClick();
                    getMyEtcMonthStatistic();
                    // billType is chosen from the button's label, so the last tab, labelled
                    // "小额支付", gives type 4.
                    String name = StringUtil.removeNull(rbButton.getText().toString());
                    if (name.equals("全部")) {
                        billType = 0;
                    }
                    if (name.equals("充值")) {
                        billType = 1;
                    }
                    if (name.equals("通行费")) {
                        billType = 3;
                    }
                    if (name.equals("小额支付")) {
                        billType = 4;
                    }
                    initData();
                    mAdapter.changeRadioButtonTextSize(rg_nav_content, position);
                }
            }
        });

        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is used as a child index, which works because initNavigationHSV gives
                // each button its index as its id.
                if (rg_nav_content.getChildAt(checkedId) != null) {
                    RadioButton rb = (RadioButton) rg_nav_content.getChildAt(checkedId);
                    // The animation runs from the last tab's left edge to this one's, and
                    // fillAfter keeps the indicator drawn at the end point; currentIndicatorLeft
                    // is updated afterwards so the next move starts from here.
                    TranslateAnimation animation = new TranslateAnimation(currentIndicatorLeft, rb.getLeft(), 0, 0);
                    animation.setInterpolator(new LinearInterpolator());
                    animation.setDuration(100);
                    animation.setFillAfter(true);
                    iv_nav_indicator.startAnimation(animation);
                    mViewpager.setCurrentItem(checkedId);
                    currentIndicatorLeft = rb.getLeft();
                    // Scrolls the strip so the checked tab sits two tabs from the left edge: with
                    // 270-pixel tabs, the fourth tab's left edge of 810 minus the third tab's left
                    // edge of 540 gives a scroll of 270.
                    mHsv.smoothScrollTo((rb != null ? rb.getLeft() : 0) - rg_nav_content.getChildAt(2).getLeft(), 0);
                }
            }
        });

        calendar_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is skipped; otherwise the two months are compared at "yyyy-MM"
                // precision, so any day within the current month hides the next arrow.
                if (!StringUtil.removeNull(s.toString()).equals("")) {
                    if (DateUtil.convertStrToDate(s.toString(), "yyyy-MM").getTime() == DateUtil.convertStrToDate(DateUtil.getDateString(date, "yyyy-MM"), "yyyy-MM").getTime()) {
                        next_iv.setVisibility(View.INVISIBLE);
                    } else {
                        next_iv.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initNavigationHSV() {
        for (int i = 0; i < mList.size(); i++) {
            // Each button's id is its index, and fragment types are i for the first two tabs and i
            // + 1 for the other two, giving 0, 1, 3 and 4 to match billType.
            RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
            rb.setId(i);
            rb.setText(mList.get(i));
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(indicatorWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            rb.setLayoutParams(params);
            rg_nav_content.addView(rb);
            if (i <= 1) {
                fList.add(BillFragment.newInstance(i));
            } else {
                fList.add(BillFragment.newInstance(i + 1));
            }
        }
        RadioButton rb = (RadioButton) rg_nav_content.getChildAt(0);
        // The first tab is checked before bindListener adds the checked-change listener, so this
        // click starts no animation and no page change.
        rb.performClick();
        rb.setTextSize(15);
        // The adapter is built only after all four fragments are in fList.
        mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fList);
        mViewpager.setAdapter(mAdapter);
    }

    /**
     * Give other code read access to the query's current month and plate.
     */
    public String getMonth() {
        return month;
    }

    public String getPlateCode() {
        return plateCode;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
