/*
 * Shows a paged list of ObuOrCardActivation entries fetched from the server, in one of two modes
 * chosen by the "targetName" intent extra. onCreate binds the views, builds an adapter over the
 * shared list and wires the listeners. onResume and pull-to-refresh reset pageNo to 1, while
 * load-more advances it, and both then call getObuActivateApplyList. The request callback either
 * replaces the list (page 1) or appends to it, then shows either the refresh layout or the
 * empty-state layout. The fields list, pageNo and type are shared by the listeners and the
 * callback, so the callback reads pageNo as it stands when the response arrives.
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
import com.dranevo.etc.adapter.OBUActivationAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ObuOrCardActivation;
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

public class OBUActivationListActivity extends BaseActivity {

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
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ljjh_ly)
    LinearLayout ljjh_ly;
    @BindView(R.id.ljjh_tv)
    TextView ljjh_tv;

    OBUActivationAdapter mAdapter;
    List<ObuOrCardActivation> list;

    /**
     * Sent as the "type" request parameter; initView sets it from targetName, and any other
     * targetName leaves it at "0".
     */
    String type = "0";//0 激活记录  1车辆信息

    String targetName = "";

    /**
     * The page index starts at 1 and is sent as a string together with pageSize.
     */
    int pageNo = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_activition_list);
        ButterKnife.bind(this);
        list = new ArrayList<>();
        initView();
        bindListener();
    }

    private void initView() {
        // The extra is passed through StringUtil.removeNull before equals is called on it; a value
        // matching neither literal leaves the title, tip and right icon as the layout defines
        // them.
        targetName = StringUtil.removeNull(getIntent().getStringExtra("targetName"));
        if (targetName.equals("车辆信息")) {
            title_text.setText("车辆信息");
            tip_tv.setVisibility(View.VISIBLE);
            title_right_iv.setVisibility(View.VISIBLE);
            title_right_iv.setImageResource(R.mipmap.etc_jihuo_add);
            type = "1";
        } else if (targetName.equals("激活记录")) {
            title_text.setText("激活记录");
            tip_tv.setVisibility(View.GONE);
            title_right_iv.setVisibility(View.GONE);
            type = "0";
        }
        // The adapter holds this same list instance, so the later clear and addAll calls followed
        // by notifyDataSetChanged update the ListView without building a new adapter.
        mAdapter = new OBUActivationAdapter(list, context);
        listview.setAdapter(mAdapter);

    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // This opens the add-vehicle screen and finishes this activity, while the title icon below
        // keeps it on the back stack so that returning runs onResume and reloads the list.
        ljjh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivationAddVehicleActivity.class);
                startActivity(intent);
                finish();
            }
        });
        title_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivationAddVehicleActivity.class);
                startActivity(intent);
            }
        });
        // Both handlers use the same request method and differ only in how they set pageNo first.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo moves before the request is sent. A failed load-more steps it back in
                // onFail, so the next load-more asks for the same page again.
                pageNo += 1;
                getObuActivateApplyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getObuActivateApplyList();
            }
        });
    }

    private void getObuActivateApplyList() {
        Map<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("pageNo", StringUtil.removeNull(pageNo));
        param.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(param,
                DataInfaceConfig.getInstance().getObuActivateApplyList,
                "getObuActivateApplyList", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean data = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBean(data)) {
                            List<ObuOrCardActivation> temp_list = JSON.parseArray(data.result, ObuOrCardActivation.class);
                            // Page 1 replaces the contents. For example, a refresh after two
                            // loaded pages of 10 items clears all 20 and keeps only the up to 10
                            // new entries.
                            if (pageNo == 1) {
                                list.clear();
                            }
                            // A null parse result adds nothing, so the list keeps whatever the
                            // page-1 clear left.
                            if (temp_list != null) {
                                list.addAll(temp_list);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                        // Both spinners are stopped whichever gesture started the request, and
                        // also when checkResultBean rejects the response.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // The choice depends on the whole accumulated list, not on this page
                        // alone. A rejected page-1 response does not clear the list, so earlier
                        // entries stay visible.
                        if (list != null && list.size() > 0) {
                            refreshLayout.setVisibility(View.VISIBLE);
                            ljjh_ly.setVisibility(View.GONE);
                        } else {
                            refreshLayout.setVisibility(View.GONE);
                            ljjh_ly.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        // A failure on page 1 changes nothing: the list and its visibility stay as
                        // they were.
                        if (pageNo > 1) {
                            pageNo -= 1;
                        }
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });
    }

    /**
     * onResume also runs right after onCreate, so the first load of the list comes from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // pageNo is reset here, so a resume reloads the list from the first page.
        pageNo = 1;
        getObuActivateApplyList();
    }
}
