/*
 * Shows a refreshable list of commodities for the vehicle plate passed in the "cardvehplate"
 * extra, loaded from the server. onCreate binds the views, wraps the shared list in an adapter and
 * requests the first page. Pull-to-refresh resets the page, empties the list and requests again. A
 * successful response is parsed into a ResultBean; if the check on it passes, its result string is
 * parsed as MyBizCommodity items, appended to the list and shown. Both the success path and the
 * failure path stop the refresh indicators.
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
import com.dranevo.etc.adapter.ETCProductAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.MyBizCommodity;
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
 * ETC产品列表页
 */

public class ETCProductListActvity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * Holds the same list instance as the list field, so the list must be changed in place and
     * followed by notifyDataSetChanged.
     */
    ETCProductAdapter mAdapter;
    /**
     * Fixed business type sent with every request.
     */
    String bizType = "ETC_APPLY";

    /**
     * Vehicle plate from the intent; sent as bizRef and also handed to the adapter.
     */
    String bizRef = "";
    /**
     * Page number sent with each request; onRefresh sets it back to 1.
     */
    int pageNo = 1;
    int pageSize = 20;
    List<MyBizCommodity> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_p_listview);
        // Binding must run before initView, which uses title_text and listview; initView in turn
        // creates mAdapter before initData, whose callback notifies it.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        bizRef = StringUtil.removeNull(getIntent().getStringExtra("cardvehplate"));
        title_text.setText("商品列表");
        mAdapter = new ETCProductAdapter(context, list, bizRef);
        listview.setAdapter(mAdapter);
    }

    private void initData() {
        getBizCommodity();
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

            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and the adapter notified before the request, so the new page
                // is added to an empty list instead of after the old rows.
                pageNo = 1;
                list.clear();
                mAdapter.notifyDataSetChanged();
                getBizCommodity();
            }
        });
    }

    //查询当前车牌对应的商品
    private void getBizCommodity() {
        Map<String, String> temMap = new HashMap<String, String>();
        temMap.put("bizType", StringUtil.removeNull(bizType));
        temMap.put("bizRef", StringUtil.removeNull(bizRef));
        // The int values go through a removeNull overload to become the string values the form map
        // needs.
        temMap.put("pageNo", StringUtil.removeNull(pageNo));
        temMap.put("pageSize", StringUtil.removeNull(pageSize));
        // Posts the form fields to the getBizCommodity address, using "getBizCommodity" as the
        // request tag; the result comes back through the callbacks below.
        VolleyUtil.volleyPost(temMap, DataInfaceConfig.getInstance().getBizCommodity, "getBizCommodity", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // When this check fails, nothing is added and the list keeps its current rows.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<MyBizCommodity> tempList = JSON.parseArray(resultBean.result, MyBizCommodity.class);
                    // If parsing yields null, the list is left unchanged.
                    if (tempList != null) {
                        list.addAll(tempList);
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Runs even when the result check fails, so the refresh and load-more indicators
                // stop. onFail stops them as well.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onFail(VolleyError error) {
                // On failure the list stays as it was; only the indicators are stopped.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
