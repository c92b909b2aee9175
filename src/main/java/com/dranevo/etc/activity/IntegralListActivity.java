/*
 * Shows the user's points history as a paged list with pull to refresh and load-more. initView
 * sets up the adapter over the shared list and requests an automatic refresh. The listener set in
 * bindListener sends a refresh to page 1 and a load-more to the next page, both through initData,
 * which makes the network request. A valid reply replaces the list on page 1 and extends it on
 * later pages, and the whole refresh layout is hidden while the list is empty.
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.IngegraAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.Integral4User;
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
 * 积分明细
 *
 */

public class IntegralListActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;


    /**
     * 1-based page number shared by the listener and the request callbacks; each request asks for
     * 10 rows.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * The same instance throughout: it is handed to mAdapter in initView and edited in place by
     * the callbacks.
     */
    List<Integral4User> list;
    IngegraAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integra_list);
        ButterKnife.bind(this);
        initView();
        bindListener();
    }


    private void initView() {
        title_text.setText("积分明细");
        list = new ArrayList<>();
        mAdapter = new IngegraAdapter(context, list);
        listview.setAdapter(mAdapter);
        // The first page is loaded through the refresh listener, not by calling initData here.
        refreshLayout.autoRefresh(); //自动刷新
    }

    /**
     * Fetches the page at pageNo and merges it into list; it is called for both refresh and
     * load-more.
     */
    private void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().findAccountIntegralList, "findAccountIntegralList", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // Rows are dropped only after the reply passes checkResultBean, so a page-1
                    // reply that fails the check keeps the old list.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    List<Integral4User> integral4Users = JSON.parseArray(resultBean.result, Integral4User.class);
                    if (integral4Users != null) {
                        list.addAll(integral4Users);
                        // The adapter is notified only when rows were parsed; a null parse result
                        // leaves the view as it is.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
                // With an empty list, such as a first page of zero records, the whole refresh
                // layout is hidden. It is shown again whenever a reply leaves rows in the list.
                if (list != null && list.size() > 0) {
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // Rolls back the onLoadMore increment; for example, a failed page 4 returns pageNo
                // to 3, while page 1 stays at 1.
                if (pageNo > 1) {
                    pageNo--;
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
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
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves on before the request; onFail steps it back, so a failed page is
                // requested again next time.
                pageNo++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                initData();
            }
        });
    }
}
