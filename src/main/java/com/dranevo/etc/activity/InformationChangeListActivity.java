/*
 * Shows a paged list of change records and lets the user pull to refresh, load further pages or
 * open a customer-service chat. onCreate binds the views, then initData attaches an adapter to the
 * shared list and starts an automatic refresh, which loads page 1 through the refresh listener.
 * getInvoiceModifyList sends pageNo and pageSize. On success, page 1 replaces the list and later
 * pages are appended; on failure, a load-more page number is stepped back. Back, from the title
 * icon or the back key, finishes earlier InformationChangeActivity instances and opens a new one.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.InformationChangeAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ETCInvoice;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 变更记录列表
 */

public class InformationChangeListActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    /**
     * Backing list owned by mAdapter. The request callbacks edit it in place and then call
     * notifyDataSetChanged, so it must not be swapped for a new list.
     */
    List<ETCInvoice> list;
    InformationChangeAdapter mAdapter;
    /**
     * 1-based page to fetch next. onRefresh resets it to 1 and onLoadMore moves it up; requests
     * ask for 10 rows per page.
     */
    int pageNo = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_change_list);
        ButterKnife.bind(this);
        // initView and initData run after bind because both use bound views.
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("变更记录");
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("联系客服");
    }

    private void initData() {
        list = new ArrayList<>();
        mAdapter = new InformationChangeAdapter(context, list);
        listview.setAdapter(mAdapter);
        // The first page is requested through the refresh listener attached in bindListener, not
        // by calling getInvoiceModifyList directly.
        refreshLayout.autoRefresh(); //自动刷新
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        //联系客服
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chat screen built by MQIntentBuilder for this context.
                Intent intent = new MQIntentBuilder(context).build();
                startActivity(intent);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advanced before the request; onFail steps it back, so a failed page is
                // requested again next time.
                pageNo++;
                getInvoiceModifyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                getInvoiceModifyList();
            }
        });
    }

    /**
     * Shared by the title back icon and the back key. Instead of only finishing, it starts a new
     * InformationChangeActivity so the user lands on a fresh instance of it.
     */
    private void back() {
        //清空信息变更页面堆栈内所有的页面
        ActivityManagerUtils.getInstance().finishActivityclass(InformationChangeActivity.class);
        //跳回信息变更页面
        startActivity(new Intent(context, InformationChangeActivity.class));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key counts, so auto-repeat does not start
        // InformationChangeActivity several times.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            back();
        }
        // Returns false for every key, back included, so the event is reported as not handled
        // here.
        return false;
    }

    private void getInvoiceModifyList() {
        Map<String, String> params = new HashMap<>();
        // Both numbers are sent as strings; for example, page 2 of size 10 goes out as pageNo=2
        // and pageSize=10.
        params.put("pageNo", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getInvoiceModifyList, "getInvoiceModifyList", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                // For page 1 the old rows are dropped before the response is checked, so any
                // page-1 reply, even one that fails checkResultBean, starts from an empty list.
                if (pageNo == 1) {
                    list.clear();
                }
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // result is parsed as a JSON array of ETCInvoice; a null parse result adds
                    // nothing.
                    List<ETCInvoice> etcInvoices = JSON.parseArray(resultBean.result, ETCInvoice.class);
                    if (etcInvoices != null) {
                        list.addAll(etcInvoices);
                    }
                }
                // Shows either listview or nodata_tv depending on the list size. An empty list,
                // such as a first page with no records, shows only the empty-state text.
                if (list != null && list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                // Both indicators are ended because one callback serves both refresh and
                // load-more; the 0 means no delay.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }

            // On failure only the refresh or load-more indicator is ended; the list stays as it
            // was.
            @Override
            public void onFail(VolleyError error) {
                // For example, a failed load of page 3 sets pageNo back to 2, while a failed
                // refresh stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        });

    }
}
