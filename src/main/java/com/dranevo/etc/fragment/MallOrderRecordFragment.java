/*
 * Lists mall orders of one status in pages. Pull-to-refresh reloads from the first page, and
 * load-more appends the next. newInstance stores the status in the arguments; onActivityCreated
 * reads it, attaches an adapter over the shared list and requests page one. Every request goes
 * through listOrders, whose response either replaces list (page one) or appends to it, then
 * switches between the list and the empty-data text. A VlifeEvent with isMallOrderRefresh set also
 * reloads page one, through an EventBus registration that lasts from onCreateView to onDestroy.
 */
package com.dranevo.etc.fragment;

import android.content.Context;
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
import com.umeng.analytics.MobclickAgent;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MallOrderAdapter;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallOrderRecordFragment extends Fragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    MallOrderAdapter mAdapter;
    /**
     * Order status sent to the server as orderStatus; it also becomes the suffix of the analytics
     * page name.
     */
    int stateType;
    /**
     * Page index starting at 1; every refresh path resets it to 1.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Backing data for mAdapter. It is changed in place, so the adapter keeps the same list
     * reference.
     */
    List<MallOrder> list = new ArrayList<>();
    Context context;

    public static MallOrderRecordFragment newInstance(int type) {
        MallOrderRecordFragment myTabFragment = new MallOrderRecordFragment();
        Bundle mBundle = new Bundle();
        // The status travels in the arguments Bundle so it survives the system recreating the
        // fragment.
        mBundle.putInt("stateType", type);
        myTabFragment.setArguments(mBundle);
        return myTabFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_mall_order_record, null);
        ButterKnife.bind(this, view);
        context = getActivity();
        // Unregistering first keeps a recreated view from registering the same subscriber twice,
        // which EventBus rejects.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            // Without arguments, stateType stays 0.
            stateType = mBundle.getInt("stateType");
        }
        initView();
        pageNo = 1;
        listOrders();
        bindListener();
    }

    private void initView() {
        mAdapter = new MallOrderAdapter(context, list);
        listview.setAdapter(mAdapter);
    }

    private void bindListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number goes up before the request and goes back down if the
                // request fails.
                pageNo++;
                listOrders();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                pageNo = 1;
                listOrders();
            }
        });
    }

    private void listOrders() {
        Map<String, String> params = new HashMap<>();
        params.put("orderStatus", StringUtil.removeNull(stateType));
        params.put("pageNo", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listOrders, "listOrders", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean rb = JSON.parseObject(result, ResultBean.class);
                // Page one replaces the list and later pages append to it. The clear happens even
                // when the result fails the check, so a failed refresh shows the empty-data text.
                if (pageNo == 1) list.clear();
                if (DranevoUtil.checkResultBean(rb)) {
                    List<MallOrder> tmpList = JSON.parseArray(rb.result, MallOrder.class);
                    if (tmpList != null) list.addAll(tmpList);
                }
                mAdapter.notifyDataSetChanged();
                // Covers a late response arriving after the views are gone; returning here also
                // skips finishing the refresh animations.
                if (listview == null || nodata_tv == null) return;
                if (list != null && list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }

            @Override
            public void onFail(VolleyError error) {
                // Undoes the load-more increment. If the request for page 3 fails, pageNo goes
                // back to 2, so the next load-more asks for page 3 again.
                if (pageNo > 1) pageNo--;
                if (refreshLayout == null) return;
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    /**
     * 刷新列表
     */
    public void onEventMainThread(VlifeEvent event) {
        // greenrobot EventBus delivers onEventMainThread on the main thread. Events without
        // isMallOrderRefresh are ignored.
        if (event.isMallOrderRefresh) {
            pageNo = 1;
            listOrders();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page names carry the status; stateType 2 gives "mall_order_record2", and
        // onPause ends the same page.
        MobclickAgent.onPageStart("mall_order_record" + stateType);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("mall_order_record" + stateType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
