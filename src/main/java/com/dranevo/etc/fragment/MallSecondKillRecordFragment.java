/*
 * Shows a paged list of flash-sale commodities filtered by the secSkillState passed in the
 * arguments, with one-second countdowns on each item. Page requests go through Volley. Page 1
 * replaces the shared list and later pages are appended to it, then the list or the no-data text
 * is shown. Pull-to-refresh resets to page 1, load-more advances the page, and a failure rolls it
 * back. After each successful load a timer decrements every item's remaining seconds once per
 * second and redraws the list. Any event flagged isMsListOrDetailEnd reloads page 1 after a
 * one-second delay. The view is bound and the fragment registered for events in onCreateView, and
 * onDestroyView must cancel the timer before the views are unbound.
 */
package com.dranevo.etc.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.analytics.MobclickAgent;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MallSecondKillAdapter;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城_首页_秒杀记录
 */
public class MallSecondKillRecordFragment extends Fragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    MallSecondKillAdapter mAdapter;
    Context context;
    /**
     * Sent as the list filter and appended to the analytics page name; it stays empty if no
     * arguments were set.
     */
    String secSkillState = "";
    @BindView(R.id.test_tv)
    TextView test_tv;
    /**
     * One-based; a successful response while this is 1 clears the list before adding items.
     */
    int pageNo = 1;                 // 页码
    int pageSize = 10;              // 条数
    /**
     * Filled in place by clear and addAll, handed to the adapter, and walked by the timer on every
     * tick.
     */
    List<Commodity> list = new ArrayList<>();

    /**
     * The state travels in the arguments bundle and is read back in onActivityCreated, not in the
     * constructor.
     */
    public static MallSecondKillRecordFragment newInstance(String secSkillState) {
        MallSecondKillRecordFragment fragment = new MallSecondKillRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("secSkillState", secSkillState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_mall_second_kill_record, null);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        // Unregistering first keeps a fragment whose view is recreated from being registered
        // twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments must be read before the first request, because listCommodities_ms sends
        // secSkillState.
        Bundle bundle = getArguments();
        if (bundle != null) {
            secSkillState = bundle.getString("secSkillState");
        }
        initView();
        listCommodities_ms();
        bindListener();
    }

    /**
     * 初始化
     */
    private void initView() {
        mAdapter = new MallSecondKillAdapter(context, list);
        listview.setAdapter(mAdapter);
    }

    /**
     * 绑定监听
     */
    private void bindListener() {
        // Posts the same event this fragment subscribes to, so a click reaches onEventMainThread
        // and reloads page 1 one second later.
        test_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                VlifeEvent vlifeEvent = new VlifeEvent();
                vlifeEvent.isMsListOrDetailEnd = true;
                EventBus.getDefault().post(vlifeEvent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request and is rolled back if the request
                // fails.
                pageNo = pageNo + 1;
                listCommodities_ms();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes the success handler clear the list instead of appending.
                pageNo = 1;
                listCommodities_ms();
            }
        });
    }

    /**
     * 秒杀商品列表
     */
    private void listCommodities_ms() {
        Map<String, String> map = new HashMap<>();
        map.put("secSkillState", StringUtil.removeNull(secSkillState));
        map.put("pageNo", StringUtil.removeNull(pageNo));
        map.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listCommodities_ms, "listCommodities_ms", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                // The clear happens before the response is checked, so a rejected page-1 response
                // still empties the list and shows the no-data text.
                if (pageNo == 1) {
                    list.clear();
                }
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<Commodity> temp = JSON.parseArray(resultBean.result, Commodity.class);
                    if (temp != null) {
                        list.addAll(temp);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // These fields are null once onDestroyView has unbound them; a late response then
                // skips the view updates and does not restart the timer.
                if (listview != null && nodata_tv != null) {
                    if (list != null && list.size() > 0) {
                        listview.setVisibility(View.VISIBLE);
                        nodata_tv.setVisibility(View.GONE);
                    } else {
                        listview.setVisibility(View.GONE);
                        nodata_tv.setVisibility(View.VISIBLE);
                    }
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);
                    // Restarted on every successful load; initTimer cancels the previous timer
                    // first, so only one ticks at a time.
                    initTimer();
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                // Undoes the increment made in onLoadMore: a failed load of page 3 returns pageNo
                // to 2, and a failed page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                }
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(0);
                    refreshLayout.finishLoadMore(0);
                }
            }
        });
    }

    /**
     * EventBus delivers this method on the main thread. The Handler is created here, so the
     * delayed reload also runs on the main thread, 1000 ms later, with pageNo already reset to 1.
     */
    public void onEventMainThread(VlifeEvent vlifeEvent) {
        if (vlifeEvent.isMsListOrDetailEnd) {
            pageNo = 1;
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    listCommodities_ms();
                }
            }, 1000);  //延时1秒
        }
    }

    private void initTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // 1000 × 60 × 60 × 24 = 86,400,000 ms, so with a 1000 ms interval the timer ticks at most
        // 86,400 times over 24 hours.
        int sec = 1000 * 60 * 60 * 24;
        timer = new CountDownTimer(sec, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick lowers both counters of every item that has a secSkill by one (for
                // example, remainedSeconds 65 becomes 64) and refreshes the adapter. Items without
                // a secSkill are skipped.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        Commodity commodity = list.get(i);
                        if (commodity != null && commodity.secSkill != null) {
                            commodity.secSkill.remainedSeconds--;
                            commodity.secSkill.remainedEndSeconds--;
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
            }
        };
        timer.start();
    }

    /**
     * Created only in initTimer and cancelled both there and in onDestroyView, so no tick runs
     * after the views are gone.
     */
    private CountDownTimer timer;

    /**
     * Set in onCreateView and released in onDestroyView, where it is nulled so it is not unbound
     * twice.
     */
    private Unbinder unbinder;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name includes secSkillState, so each state is tracked as its own page;
        // onPageEnd in onPause closes the same name.
        MobclickAgent.onPageStart("mall_second_kill_record" + secSkillState); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mall_second_kill_record" + secSkillState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is stopped before unbinding because its ticks refresh the adapter behind the
        // list view being released.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
