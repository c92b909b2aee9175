/*
 * Lists the account's coupons under three tabs, keyed by target as a, b and c, each with its own
 * cache (alist, blist, clist) and page counter. Requests only append to a cache; setData copies
 * the shown cache into list, the adapter's backing list, and stops both refresh indicators. On
 * start, the statistics request fills the tab labels with counts, tab a loads and is displayed,
 * and tabs b and c fetch their first page into their caches without displaying it. Pull-to-refresh
 * resets the current tab's cache and page before requesting again, and load-more advances the page
 * for tabs b and c.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MyCouponAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.CouponStatistics;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券
 */
public class MyCouponListActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;
    @BindView(R.id.tab1)
    TextView tab1;
    @BindView(R.id.tab_v1)
    View tab_v1;
    @BindView(R.id.tab2)
    TextView tab2;
    @BindView(R.id.tab_v2)
    View tab_v2;
    @BindView(R.id.tab3)
    TextView tab3;
    @BindView(R.id.tab_v3)
    View tab_v3;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ndata_tv)
    TextView ndata_tv;
    /**
     * list is the only list the adapter sees; the three caches keep each tab's loaded data, so
     * switching tabs needs no new request.
     */
    MyCouponAdapter mAdapter;
    List<MyCoupon> alist = new ArrayList<MyCoupon>();
    List<MyCoupon> blist = new ArrayList<MyCoupon>();
    List<MyCoupon> clist = new ArrayList<MyCoupon>();
    /**
     * Counters start at 1. Only bPageNo and cPageNo are sent, together with pageSize; tab a's
     * request carries no page.
     */
    int aPageNo = 1;
    int bPageNo = 1;
    int cPageNo = 1;
    int pageSize = 10;
    /**
     * Names the shown tab; callbacks compare it to decide whether a response should redraw the
     * list.
     */
    String target = "a";
    List<MyCoupon> list = new ArrayList<MyCoupon>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycoupon_list);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        textView.setText("我的优惠券");
        mAdapter = new MyCouponAdapter(context, list);
        listview.setAdapter(mAdapter);
    }

    /**
     * Only tab a is requested with isInit 1, so only it is drawn on start. Tabs b and c are cached
     * and drawn only if the user has already switched to them when their response arrives.
     */
    private void initData() {
        getCouponStatistics();
        listCouponsToUse(1);
        listCouponsUsed(0);
        listCouponsTimeout(0);
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyCouponListActivity.this.finish();
            }
        });
        tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tab switch shows that tab's cache as it stands, without a request; tabs b and
                // c follow the same pattern with their own cache.
                target = "a";
                tab1.setTextColor(getResources().getColor(R.color.mainc));
                tab2.setTextColor(getResources().getColor(R.color.word3_color));
                tab3.setTextColor(getResources().getColor(R.color.word3_color));
                tab_v1.setVisibility(View.VISIBLE);
                tab_v2.setVisibility(View.GONE);
                tab_v3.setVisibility(View.GONE);
                list.clear();
                setData(alist);
            }
        });
        tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = "b";
                tab1.setTextColor(getResources().getColor(R.color.word3_color));
                tab2.setTextColor(getResources().getColor(R.color.mainc));
                tab3.setTextColor(getResources().getColor(R.color.word3_color));
                tab_v1.setVisibility(View.GONE);
                tab_v2.setVisibility(View.VISIBLE);
                tab_v3.setVisibility(View.GONE);
                list.clear();
                setData(blist);
            }
        });
        tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = "c";
                tab1.setTextColor(getResources().getColor(R.color.word3_color));
                tab2.setTextColor(getResources().getColor(R.color.word3_color));
                tab3.setTextColor(getResources().getColor(R.color.mainc));
                tab_v1.setVisibility(View.GONE);
                tab_v2.setVisibility(View.GONE);
                tab_v3.setVisibility(View.VISIBLE);
                list.clear();
                setData(clist);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The shown list empties at once, before new data arrives. Passing isInit 1 makes
                // the callback call setData, which ends the refresh spinner even when the request
                // fails.
                list.clear();
                mAdapter.notifyDataSetChanged();
                if (target.equals("a")) {
                    aPageNo = 1;
                    alist.clear();
                    listCouponsToUse(1);
                } else if (target.equals("b")) {
                    bPageNo = 1;
                    blist.clear();
                    listCouponsUsed(1);
                } else if (target.equals("c")) {
                    cPageNo = 1;
                    clist.clear();
                    listCouponsTimeout(1);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                // listCouponsToUse sends no page number, so tab a makes no request here and only
                // closes the load-more indicator after 500 ms.
                if (target.equals("a")) {
                    refreshLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore(0);
                        }
                    }, 500);
                } else if (target.equals("b")) {
                    // The page counter goes up before the request so the call reads the next page;
                    // a failed request steps it back.
                    bPageNo++;
                    listCouponsUsed(1);
                } else if (target.equals("c")) {
                    cPageNo++;
                    listCouponsTimeout(1);
                }
            }
        });
    }

    /**
     * Fills the tab labels with counts; for example, unUsedCnt 3 gives 未使用(3). On a rejected
     * result or a failure the labels stay as they were. This is the only request in this screen
     * that shows the loading dialog.
     */
    private void getCouponStatistics() {
        Map<String, String> params = new HashMap<>();
        params.put("accountId",MyApplication.getAccountId());
        MyApplication.showDialog(context,"");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getCouponStatistics, "getCouponStatistics", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                MyApplication.hideDialog();
                ResultBean result = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    CouponStatistics obj = JSON.parseObject(result.result, CouponStatistics.class);
                    tab1.setText("未使用(" + obj.unUsedCnt + ")");
                    tab2.setText("已使用(" + obj.usedCnt + ")");
                    tab3.setText("已过期(" + obj.expiredCnt + ")");
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                MyApplication.hideDialog();
            }
        });
    }

    /**
     * The parameter blist shadows the field, so it is whichever cache the caller passes. An empty
     * or null cache shows ndata_tv instead of the list. Both indicators are finished with no delay
     * because the same method ends either gesture.
     */
    private void setData(List<MyCoupon> blist) {
        list.clear();
        if (blist != null) {
            list.addAll(blist);
        }
        if (list != null && list.size() > 0) {
            listview.setVisibility(View.VISIBLE);
            ndata_tv.setVisibility(View.GONE);
        } else {
            listview.setVisibility(View.GONE);
            ndata_tv.setVisibility(View.VISIBLE);
        }
        mAdapter.notifyDataSetChanged();
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

    /**
     * Fetches the account's unused coupons without paging. Each success appends the whole response
     * to alist, which is why refresh clears alist before calling this.
     */
    private void listCouponsToUse(final int isInit) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenServer", MyApplication.getTokenServer());
        params.put("accountId", MyApplication.getAccountId());
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listCouponsToUse, "listCouponsToUse", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                ResultBean result = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    List<MyCoupon> objs = JSON.parseArray(result.result, MyCoupon.class);
                    if (objs != null) {
                        alist.addAll(objs);
                    }
                }
                // With isInit 1 this redraws even when checkResultBean rejects the result, so a
                // pending spinner still stops.
                if (isInit == 1) {
                    setData(alist);
                }
            }

            // On failure setData still runs for a shown load, so a pending refresh spinner stops.
            @Override
            public void onFail(VolleyError volleyError) {
                if (isInit == 1) {
                    setData(alist);
                }
            }
        });
    }

    /**
     * Requests page bPageNo of the used coupons and appends a non-empty page to blist, so loaded
     * pages accumulate until a refresh clears the cache.
     */
    private void listCouponsUsed(final int isInit) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenServer", MyApplication.getTokenServer());
        params.put("pageNo", StringUtil.removeNull(bPageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listCouponsUsed, "listCouponsUsed", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                ResultBean result = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    List<MyCoupon> objs = JSON.parseArray(result.result, MyCoupon.class);
                    if (objs != null && objs.size() > 0) {
                        blist.addAll(objs);
                    }
                }
                // Redraws when the call was for display (isInit 1) or when tab b is shown. The
                // startup fetch therefore appears if the user switched tabs before it returned.
                if (isInit == 1 || target.equals("b")) {
                    setData(blist);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                // For example, a failure on page 3 leaves bPageNo at 2, and the next load-more
                // asks for 3 again; the counter never drops below 1.
                if (bPageNo > 1) {
                    bPageNo--;
                }
                // Only a display call redraws on failure. Load-more passes isInit 1, so its
                // indicator still ends here.
                if (isInit == 1) {
                    setData(blist);
                }
            }
        });
    }

    /**
     * Same flow as listCouponsUsed for expired coupons, using cPageNo, clist and tab c.
     */
    private void listCouponsTimeout(final int isInit) {
        Map<String, String> params = new HashMap<>();
        params.put("tokenServer", MyApplication.getTokenServer());
        params.put("pageNo", StringUtil.removeNull(cPageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listCouponsTimeout, "listCouponsTimeout", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                ResultBean result = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    List<MyCoupon> objs = JSON.parseArray(result.result, MyCoupon.class);
                    if (objs != null && objs.size() > 0) {
                        clist.addAll(objs);
                    }
                }
                if (isInit == 1 || target.equals("c")) {
                    setData(clist);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                // Keeps cPageNo at the last page that loaded, never below 1, so a retry repeats
                // the failed page.
                if (cPageNo > 1) {
                    cPageNo--;
                }
                if (isInit == 1) {
                    setData(clist);
                }
            }
        });
    }
}
