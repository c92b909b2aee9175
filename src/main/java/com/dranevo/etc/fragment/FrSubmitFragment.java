/*
 * Shows a paged, pull-to-refresh list of work sheets for one status. newInstance stores the status
 * in the arguments, and onActivityCreated reads it back, attaches the adapter over mList, loads
 * page 1 and wires refresh and load-more. All requests share pageNo: a refresh resets it to 1, so
 * a success replaces mList, while load-more increments it so results are appended.
 */
package com.dranevo.etc.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.dranevo.etc.adapter.FrSubmitAdapter;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.TroubleSheet;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrSubmitFragment extends Fragment {

    /**
     * The adapter is built over this same list, so it is changed only in place and then followed
     * by notifyDataSetChanged.
     */
    List<TroubleSheet> mList = new ArrayList<>();
    FrSubmitAdapter mAdapter;

    /**
     * The status travels in the arguments Bundle, so a recreated fragment still has it.
     */
    public static FrSubmitFragment newInstance(int status) {
        FrSubmitFragment fragment = new FrSubmitFragment();
        /**
         * 将Activity传过来的值放到fragment中
         */
        Bundle args = new Bundle();
        args.putInt("status",status);
        fragment.setArguments(args);
       return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_fr_submit_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //获得Activity传过来的值
        Bundle bundle = getArguments();
        if (bundle!=null){
             // Without arguments, status keeps its default of 0.
             status = bundle.getInt("status");
        }
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        // Must run before initData, because the response callback calls notifyDataSetChanged on
        // mAdapter.
        mAdapter = new FrSubmitAdapter(mList,getActivity());
        listview.setAdapter(mAdapter);
    }
    //status 工单状态
    //type 类型
    int status;
    /**
     * type is always sent as -1, and each page holds up to 10 items.
     */
    int type = -1;
    int pageNo = 1;
    int pageSize = 10;

    private void initData() {
        Map<String, String> map = new HashMap<>();
        // All four values go to the server as strings produced by removeNull.
        map.put("status", StringUtil.removeNull(status));
        map.put("type", StringUtil.removeNull(type));
        map.put("pageNo", StringUtil.removeNull(pageNo));
        map.put("pageSize", StringUtil.removeNull(pageSize));

        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getUserEtcWrokSheetList, "getUserEtcWrokSheetList", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<TroubleSheet> t = JSON.parseArray(resultBean.result, TroubleSheet.class);
                    // Only page 1 clears the list. For example, a refresh returning 4 rows shows
                    // exactly those 4, and a later page 2 with 10 rows makes 14.
                    if(FrSubmitFragment.this.pageNo == 1){
                        mList.clear();
                    }
                    if(t != null){
                        mList.addAll(t);
                    }
                }
                // mList is never null here, so this only checks emptiness. An empty list after
                // page 1 hides the list and shows the no-data text.
                if(mList != null && mList.size() > 0){
                    listview.setVisibility(View.VISIBLE);
                    ndata_tv.setVisibility(View.GONE);
                }else{
                    listview.setVisibility(View.GONE);
                    ndata_tv.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();

                // Both are finished because this one callback serves refresh and load-more alike.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            // On failure the refresh indicators are finished and pageNo is rolled back.
            @Override
            public void onFail(VolleyError volleyError) {
                // For example, if page 3 fails then pageNo returns to 2 and the next load-more
                // asks for 3 again. Page 1 is never decremented below 1.
                if (FrSubmitFragment.this.pageNo > 1) {
                    FrSubmitFragment.this.pageNo--;
                }
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void bindListener(){
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request, and the failure callback undoes it.
                pageNo++;
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success callback clear mList before adding.
                pageNo =1;
                initData();
            }
        });

    }

    /**
     * These fields are assigned by ButterKnife.bind in onCreateView.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ndata_tv)
    TextView ndata_tv;
}
