/*
 * Shows the user's appeal records as a paged list with pull-to-refresh and load-more. The refresh
 * listener, onResume and the request callback all share pageNo and the list that backs the
 * adapter. Each request sends the current pageNo. The callback clears the list for page 1 and
 * appends for later pages, then notifies the adapter. After every success or failure both refresh
 * indicators are finished, and on success the screen shows either the list or the no-data text.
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
import com.dranevo.etc.adapter.PlateNumberAppealAdapter;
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
 * 申诉记录列表
 */
public class PlateNumberAppealRecordListActivity extends BaseActivity{

    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right_iv)
    ImageView title_right_iv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    PlateNumberAppealAdapter mAdapter;

    /**
     * Page numbers start at 1; pageSize stays 10 and is sent with every request.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * The adapter is built with this list object, so the callback changes it in place with clear
     * and addAll instead of assigning a new list.
     */
    List<AppEtcCard> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plate_number_appeal_list);
        ButterKnife.bind(this);

        initView();
        bindListener();
    }

    private void initView() {
        title_text.setText("申诉记录");

        mAdapter = new PlateNumberAppealAdapter(list,context);
        listview.setAdapter(mAdapter);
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
                // The page is advanced before the request; a failed load-more steps it back in
                // onFail so the next load-more asks for the same page again.
                pageNo++;
                queryMyAppealList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes onSuccess clear the list before adding the new rows, so a
                // refresh replaces the rows instead of appending to them.
                pageNo = 1;
                queryMyAppealList();
            }
        });
    }


    //查询我的申诉列表
    private void queryMyAppealList() {
        Map<String,String> params = new HashMap<>();
        params.put("pageNo", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        // pageNo is read when the parameters are built, so the page requested is the value just
        // set by onRefresh, onLoadMore or onResume.
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().queryMyAppealList, "queryMyAppealList", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean bean = JSON.parseObject(result, ResultBean.class);
                // The list changes only when checkResultBean accepts the response; otherwise the
                // old rows stay and only the indicators and visibility below are updated.
                if(DranevoUtil.checkResultBean(bean)){
                    List<AppEtcCard> cards = JSON.parseArray(bean.result,AppEtcCard.class);
                    // For example, a refresh returning 10 cards followed by a page-2 load
                    // returning 3 leaves 13 rows.
                    if(pageNo == 1){
                        list.clear();
                    }
                    // When cards is null, nothing is appended, but on page 1 the list has already
                    // been cleared.
                    if(cards != null){
                        list.addAll(cards);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // Both indicators are finished because this callback cannot tell whether a refresh
                // or a load-more started the request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

                // An empty list hides the ListView and shows the no-data text.
                if(list != null && list.size() > 0){
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                }else{
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
            }

            // On failure both indicators are finished and a load-more page is stepped back.
            @Override
            public void onFail(VolleyError result) {
                // The guard keeps pageNo at 1 or more. A failed page-3 load returns it to 2, and a
                // failed page-1 request leaves it at 1.
                if(pageNo > 1){
                    pageNo--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes back, replacing the list.
        pageNo = 1;
        queryMyAppealList();
    }
}
