/*
 * Shows the user's ETC application records as a paged list. pageNo and pageSize drive each
 * request: onResume and pull-to-refresh reset to page 1, and load-more asks for the next page. A
 * successful response replaces the list on page 1 and appends on later pages. When no records
 * remain, the list area is hidden and a panel with a button leading to the product list is shown
 * instead.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dranevo.etc.adapter.ETCApplyAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppEtcCard;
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
 * 办理记录
 */
public class ETCApplyListActivity extends BaseActivity {

    //页数
    int pageNo = 1;
    //每页条数
    int pageSize = 10;

    /**
     * Created in initView and shared with the adapter; responses change it in place.
     */
    List<AppEtcCard> list;
    ETCApplyAdapter mAdapter;

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ljbl_ly)
    LinearLayout ljbl_ly;
    @BindView(R.id.ljbl_tv)
    TextView ljbl_tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_apply_list);
        ButterKnife.bind(this);

        initView();
        bindListener();
    }

    private void initView() {
        title_text.setText("办理记录");
        list = new ArrayList<>();
        mAdapter = new ETCApplyAdapter(context, list);
        listview.setAdapter(mAdapter);
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // The page numbers are turned into strings with StringUtil.removeNull before being sent as
        // request parameters.
        params.put("pageNumber", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getMyApplyInfo, "getMyApplyInfo", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(bean)) {
                    // The list is cleared only for page 1, so load-more appends; for example,
                    // pages 1 and 2 of 10 rows each leave 20 rows.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    List<AppEtcCard> tempList = JSON.parseArray(bean.result, AppEtcCard.class);
                    // A response that does not parse to a list leaves the rows as they are.
                    if (tempList != null) {
                        list.addAll(tempList);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                // Both animations are ended whatever the result, since the request may come from
                // either refresh or load-more.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);

                // When the list is empty, the ljbl_ly panel replaces the whole refresh layout.
                if (list != null && list.size() > 0) {
                    ljbl_ly.setVisibility(View.GONE);
                    refreshLayout.setVisibility(View.VISIBLE);
                } else {
                    ljbl_ly.setVisibility(View.VISIBLE);
                    refreshLayout.setVisibility(View.GONE);
                }
            }

            // A failed request stops the loading indicators and steps pageNo back.
            @Override
            public void onFail(VolleyError error) {
                // For example, a failed request for page 3 sets pageNo back to 2, so the next
                // load-more asks for page 3 again; page 1 never goes below 1.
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
            public void onClick(View view) {
                finish();
            }
        });
        ljbl_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the product list and closes this screen, so going back does not return
                // here.
                Intent intent = new Intent(context, ETCProductListActvity.class);
                startActivity(intent);
                finish();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh starts from page 1, which makes the success handler clear the list
                // first.
                pageNo = 1;
                initData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo goes up before the request is sent, and onFail rolls it back.
                pageNo++;
                initData();
            }
        });
    }

    /**
     * Reloads every time the screen returns to the front, starting again from page 1.
     */
    @Override
    public void onResume() {
        super.onResume();
        pageNo = 1;
        initData();
    }
}
