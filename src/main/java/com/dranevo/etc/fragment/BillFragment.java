/*
 * Shows a paged list of one bill type inside a BillingActivity, which supplies the plate code, the
 * month and the unread badge. A pull-to-refresh resets to page 1 and fetches, and a load-more
 * moves pageNo forward and fetches. Each response either shows a server notice in place of the
 * list or merges the parsed bills into the shared list that backs the adapter. No fetch starts
 * when the fragment is created; the first data comes either from a refresh or from the parent
 * pushing a result through setData. Every result path stops both the refresh and the load-more
 * indicators.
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
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.BillingActivity;
import com.dranevo.etc.adapter.BillAdapter;
import com.dranevo.etc.bean.RealTimeBill;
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

public class BillFragment extends Fragment {
    BillingActivity parent;
    /**
     * This same list instance backs the adapter, so any change to it has to be followed by
     * notifyDataSetChanged for the rows to update.
     */
    List<RealTimeBill> list = new ArrayList<>();
    BillAdapter mAdapter;
    /**
     * Taken from the arguments in onActivityCreated; it stays 0 if no arguments were set.
     */
    int billType;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * A 1-based page number; it moves forward before a load-more request and is reset to 1 on
     * refresh.
     */
    int pageNo=1;
    int pageSize=10;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;

    /**
     * billType goes into the arguments Bundle rather than a field, so it survives when the
     * fragment is recreated.
     */
    public static BillFragment newInstance(int billType) {
        BillFragment box = new BillFragment();

        //传入参数
        Bundle args = new Bundle();
        args.putInt("billType", billType);
        box.setArguments(args);

        return box;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_bill_list, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The host must be a BillingActivity or the cast throws ClassCastException. The adapter is set
     * in initView before bindListener, because the refresh and load-more callbacks call
     * notifyDataSetChanged on it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            billType = args.getInt("billType");
        }
        parent = (BillingActivity) this.getActivity();
        initView();
        bindListener();
    }

    private void initView() {
        mAdapter = new BillAdapter(list, getActivity());
        listview.setAdapter(mAdapter);
    }

    /**
     * Sends the account, the parent's plate code and month, the bill type and the paging values as
     * request parameters, so the parent must already be assigned.
     */
    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("account_id", MyApplication.getAccountId());
        map.put("plateCode", StringUtil.removeNull(parent.getPlateCode()));
        map.put("month", StringUtil.removeNull(parent.getMonth()));
        map.put("billType", StringUtil.removeNull(billType));
        map.put("pageNo", StringUtil.removeNull(pageNo));
        map.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(map,
                DataInfaceConfig.getInstance().getMyEtcMonthBill, "getMyEtcMonthBill",
                new VolleyResult() {
                    @Override
                    public void onSuccess(String response) {
                        ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                        // If the result check fails, the list and the views are left untouched,
                        // but the indicators are still stopped below.
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            // A non-empty notice takes priority over any result: the list and the
                            // unread badge are hidden, and the notice text is shown in the
                            // empty-state slot.
                            if(!StringUtil.removeNull(resultBean.notify).equals("")){
                                listview.setVisibility(View.GONE);
                                parent.unread_tv.setVisibility(View.GONE);
                                nodata_tv.setVisibility(View.VISIBLE);
                                nodata_tv.setText(StringUtil.removeNull(resultBean.notify));
                            }else {
                                parent.unread_tv.setVisibility(View.VISIBLE);
                                // The empty-state text is prepared first and becomes visible only
                                // if the list ends up empty; for billType 2 it reads "暂无消费记录".
                                nodata_tv.setText("暂无"+getDefaultMsg()+"记录");
                                List<RealTimeBill> tempList = JSON.parseArray(resultBean.result, RealTimeBill.class);
                                // Page 1 replaces the content and later pages append to it; for
                                // example, after 10 rows on page 1, a load-more for page 2 that
                                // returns 10 rows gives 20.
                                if(pageNo==1){
                                    list.clear();
                                }
                                if(tempList!=null&&tempList.size()>0){
                                    list.addAll(tempList);
                                }
                                if(list!=null&&list.size()>0){
                                    listview.setVisibility(View.VISIBLE);
                                    nodata_tv.setVisibility(View.GONE);
                                }else{
                                    listview.setVisibility(View.GONE);
                                    nodata_tv.setVisibility(View.VISIBLE);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        }
                        // Both indicators are finished with zero delay whichever of the two
                        // started the request.
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }

                    // On failure both indicators are stopped and a load-more increment of pageNo
                    // is undone.
                    @Override
                    public void onFail(VolleyError result) {
                        if(pageNo>1){
                            pageNo--;
                        }
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }
                });
    }
    /**
     * Applies a result the parent has already fetched, with the same notice and empty-state
     * handling as onSuccess. It always replaces the list, as for page 1, skips the result check
     * and leaves pageNo alone. It needs initView to have run first, because it uses parent, the
     * adapter and the bound views.
     */
    public void setData(ResultBean resultBean){
        if(!StringUtil.removeNull(resultBean.notify).equals("")){
            parent.unread_tv.setVisibility(View.GONE);
            listview.setVisibility(View.GONE);
            nodata_tv.setVisibility(View.VISIBLE);
            nodata_tv.setText(StringUtil.removeNull(resultBean.notify));
        }else {
            parent.unread_tv.setVisibility(View.VISIBLE);
            nodata_tv.setText("暂无"+getDefaultMsg()+"记录");
            List<RealTimeBill> tempList = JSON.parseArray(resultBean.result, RealTimeBill.class);
                list.clear();
            if(tempList!=null&&tempList.size()>0){
                list.addAll(tempList);
            }
            if(list!=null&&list.size()>0){
                listview.setVisibility(View.VISIBLE);
                nodata_tv.setVisibility(View.GONE);
            }else{
                listview.setVisibility(View.GONE);
                nodata_tv.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
        }
        refreshLayout.finishRefresh(0);
        refreshLayout.finishLoadMore(0);
    }

        private void bindListener() {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // The rows are cleared and redrawn right away, so stale bills vanish while the
                    // request is in flight.
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                    pageNo=1;
                    initData();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page moves forward before the request; onFail steps it back when the
                    // request fails.
                    pageNo++;
                    initData();
                }
            });
    }

    public int getBillType() {
        return billType;
    }

    /**
     * Maps billType to the label used in the empty-state text; 0 and any value outside 1–4 give
     * "", which turns the message into "暂无记录", while billType 3 gives "通行费".
     */
    public String getDefaultMsg(){
        String msg="";
        /**
         * 1充值记录 2消费记录 3通行费
         */
        if(billType==0){
            msg="";
        }else if(billType==1){
            msg="充值";
        }else if(billType==2){
            msg="消费";
        }else if (billType==3){
            msg="通行费";
        }else if(billType==4){
            msg="小额支付";
        }
        return msg;
    }
}
