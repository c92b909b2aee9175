/*
 * Shows a paged list of service outlets from the server and lets the user phone one of them.
 * onCreate binds the views, creates the adapter over the shared list and requests page 1. After
 * that the refresh layout drives paging: pull-to-refresh resets pageNo to 1 and clears list,
 * load-more increments pageNo, and both call getKfStationPage. Its success callback appends the
 * returned rows and switches between the list and the no-data text. Tapping a row's phone number
 * stores it and requests CALL_PHONE, permissionSuccess dials it, and the title-bar map icon opens
 * GasStationMapActivity.
 */
package com.dranevo.etc.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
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
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.CustomServiceAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.CustomerService;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：客服网点
 */
public class ServiceNetworkActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_no_data)
    TextView llNoData;

    /**
     * Holds every page loaded so far. The adapter reads this same instance, so it is changed in
     * place and never reassigned.
     */
    List<CustomerService> list = new ArrayList<>();
    CustomServiceAdapter mAdapter;

    /**
     * The 1-based page that getKfStationPage asks for next, paired with a fixed page size of 15.
     */
    int pageNo = 1;
    int pageSize = 15;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_newowrk);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        titleText.setText("ETC服务网点");
        titleRightIv.setVisibility(View.VISIBLE);
        titleRightIv.setImageResource(R.mipmap.qymap_map);
    }

    /**
     * The adapter must exist before bindListener runs, because bindListener registers the
     * call-phone callback on mAdapter.
     */
    private void initData() {
        mAdapter = new CustomServiceAdapter(list, context);
        listview.setAdapter(mAdapter);
        getKfStationPage();
    }

    private void bindListener() {
        back(titleBackImg);
        titleRightIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, GasStationMapActivity.class);
                startActivity(intent);
            }
        });
        // One listener serves both gestures, and they share pageNo and list. Both rely on the
        // request's success or failure callback to stop the spinner.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                pageNo++;
                getKfStationPage();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request makes the reloaded page 1 replace the old rows
                // instead of following them.
                pageNo = 1;
                if (pageNo == 1) {
                    list.clear();
                    mAdapter.notifyDataSetChanged();
                }
                getKfStationPage();
            }
        });
        mAdapter.setOnCallPhoneListener(new CustomServiceAdapter.OnCallPhoneListener() {
            @Override
            public void onClick(String callPhoneNumber) {
                // Kept in a field because the permission result arrives later, in a separate
                // callback.
                ServiceNetworkActivity.this.callPhoneNumber = callPhoneNumber;
                requestPermission(new String[]{Manifest.permission.CALL_PHONE}, 1);
            }
        });
    }


    /**
     * 分页查询客服网点
     */
    private void getKfStationPage() {
        Map<String, String> params = new HashMap<>();
        // Coordinates come from application-wide values and are sent as strings, and paging values
        // are stringified too. For example, after two load-mores the request carries pageNumber 3
        // and pageSize 15.
        params.put("qybm", "340100");
        params.put("lng", StringUtil.removeNull(MyApplication.lng));
        params.put("lat", StringUtil.removeNull(MyApplication.lat));
        params.put("pageNumber", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getKfStationPage, "getKfStationPage",
                new VolleyResult() {
                    @Override
                    public void onSuccess(String resultStr) {
                        ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            List<CustomerService> list2 = JSON.parseArray(resultBean.result, CustomerService.class);
                            if (list2 != null) {
                                // Rows are only appended here, because the clearing for a refresh
                                // already happened in onRefresh.
                                list.addAll(list2);
                            }
                        }
                        // Later pages add to earlier rows, so the no-data text only shows if no
                        // page has produced any rows yet.
                        if (list != null && list.size() > 0) {
                            listview.setVisibility(View.VISIBLE);
                            llNoData.setVisibility(View.GONE);
                        } else {
                            listview.setVisibility(View.GONE);
                            llNoData.setVisibility(View.VISIBLE);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Both finish calls run because this callback cannot tell which gesture
                        // started the request. The 0 argument ends the animation without delay.
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {
                        // On failure pageNo is rolled back, so the next load-more asks for the
                        // page that failed.
                        if (pageNo > 1) {
                            pageNo--;
                        }
                        refreshLayout.finishRefresh(0);
                        refreshLayout.finishLoadMore(0);
                    }
                });
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Request code 1 matches the CALL_PHONE request made from the adapter callback.
        // ACTION_CALL places the call directly, using the number stored earlier.
        if (requestCode == 1) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_CALL);
            Uri date = Uri.parse("tel:" + callPhoneNumber);
            intent.setData(date);
            startActivity(intent);
        }
    }
}
