/*
 * Loads one order's delivery record from the server when the screen opens, and fills the header
 * fields and the step list from it. The list object belongs to the screen and is shared with the
 * adapter, so it is cleared and refilled in place before notifyDataSetChanged. Replacing the list
 * with a new object would leave the adapter showing the old one. The empty-data text shows
 * whenever there are no steps or the server does not accept the request.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.ETCApplyLogisticsAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.bean.Logistics;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 查看物流: the delivery of an ETC application's order (extra "orderId"): the carrier, the
 * tracking number and the steps, newest first.
 */
public class ETCApplyLogisticsActivity extends BaseActivity {

    ImageView title_back_img;
    TextView title_text;
    TextView wlgs_tv;
    TextView wldh_tv;
    TextView state_tv;
    ListView listview;
    TextView nodata_tv;

    /**
     * A missing extra becomes "" through removeNull, so the request is still sent, with an empty
     * orderId.
     */
    String orderId = "";
    List<KVBean> list = new ArrayList<>();
    ETCApplyLogisticsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_apply_logistics);
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        title_text = (TextView) findViewById(R.id.title_text);
        wlgs_tv = (TextView) findViewById(R.id.wlgs_tv);
        wldh_tv = (TextView) findViewById(R.id.wldh_tv);
        state_tv = (TextView) findViewById(R.id.state_tv);
        listview = (ListView) findViewById(R.id.listview);
        nodata_tv = (TextView) findViewById(R.id.nodata_tv);

        title_text.setText("物流信息");
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mAdapter = new ETCApplyLogisticsAdapter(context, list);
        listview.setAdapter(mAdapter);
        orderId = StringUtil.removeNull(getIntent().getStringExtra("orderId"));
        getOrderFreight();
    }

    private void getOrderFreight() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // The shared dialog from MyApplication; both callbacks close it before doing anything
        // else.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getEctOrderFreight, "getEctOrderFreight", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    Logistics logistics = JSON.parseObject(resultBean.result, Logistics.class);
                    wlgs_tv.setText(StringUtil.removeNull(logistics.freightCom));
                    wldh_tv.setText(StringUtil.removeNull(logistics.freightNo));
                    state_tv.setText(StringUtil.removeNull(logistics.orderDesc));
                    // Cleared before adding, so a second answer replaces the steps instead of
                    // adding to them.
                    list.clear();
                    // A record with no freightFlows shows its header fields with the empty-data
                    // text in place of the steps.
                    if (logistics.freightFlows != null) {
                        list.addAll(logistics.freightFlows);
                    }
                    mAdapter.notifyDataSetChanged();
                    nodata_tv.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    nodata_tv.setVisibility(View.VISIBLE);
                    // resultBean is null when the body does not parse; the toast then shows an
                    // empty message.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean == null ? null : resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // On a network failure only the dialog closes. nodata_tv is left as it is and no
                // toast is shown.
                MyApplication.hideDialog();
            }
        });
    }
}
