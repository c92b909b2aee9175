/*
 * Loads one shipment record and shows it. onCreate wires the views and the dial action, reads the
 * extras, then starts getLogistics. getLogistics picks the endpoint and the parameter. On a good
 * reply, setData fills the header texts and refills the step list in place. That list is held by
 * reference by MallLogisticsAdapter, so it is never replaced, only cleared, refilled and announced
 * with notifyDataSetChanged. The empty-state text shows when the server rejects the request or
 * sends no steps.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MallLogisticsAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.MallLogistics;
import com.dranevo.etc.bean.MallSubLogistics;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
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
 * 查看物流: the courier, tracking number and delivery steps (newest first, highlighted) of an
 * order ("orderId", getOrderFreight) or of the goods of an after-sale ("aftersaleId",
 * viewFreightFlows). Tapping the courier's phone number offers to call it.
 */
public class MallLogisticsActivity extends BaseActivity {

    TextView freightComTv;
    TextView freightNoTv;
    TextView comTelTv;
    ListView listview;
    TextView nodataTv;
    /**
     * Both ids pass through removeNull before getLogistics compares aftersaleId with the empty
     * string, and an empty aftersaleId is what selects the order endpoint.
     */
    String orderId = "";
    String aftersaleId = "";
    /**
     * The same list object the adapter was built with, so setData must refill it in place for
     * notifyDataSetChanged to show the change.
     */
    List<MallSubLogistics> list = new ArrayList<>();
    MallLogisticsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_logistics);
        setStatusBarWordColor(StatusWordColor.wBlack);
        ImageView titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        ((TextView) findViewById(R.id.title_text)).setText("物流详情");
        back(titleBackImg);
        freightComTv = (TextView) findViewById(R.id.freight_com_tv);
        freightNoTv = (TextView) findViewById(R.id.freight_no_tv);
        comTelTv = (TextView) findViewById(R.id.com_tel_tv);
        listview = (ListView) findViewById(R.id.listview);
        nodataTv = (TextView) findViewById(R.id.nodata_tv);
        mAdapter = new MallLogisticsAdapter(context, list);
        listview.setAdapter(mAdapter);
        // The number is read from the view at tap time, so it is whatever setData last wrote
        // there. Before the reply arrives, or when the courier has no number, the text is empty
        // and the tap does nothing. ACTION_DIAL only opens the dialer with the number filled in;
        // it does not place the call.
        comTelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tel = comTelTv.getText().toString();
                if (!tel.equals("")) {
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
                }
            }
        });
        orderId = StringUtil.removeNull(getIntent().getStringExtra("orderId"));
        aftersaleId = StringUtil.removeNull(getIntent().getStringExtra("aftersaleId"));
        // Runs once per creation; nothing else on this screen reloads the data.
        getLogistics();
    }

    private void getLogistics() {
        Map<String, String> map = new HashMap<>();
        String url;
        // An after-sale id takes precedence: with both extras set, only aftersaleId is sent and
        // the order id is ignored.
        if (!aftersaleId.equals("")) {
            map.put("aftersaleId", aftersaleId);
            url = DataInfaceConfig.getInstance().viewFreightFlows;
        } else {
            map.put("orderId", orderId);
            url = DataInfaceConfig.getInstance().getOrderFreight;
        }
        VolleyUtil.volleyGet(map, url, "getLogistics", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    MallLogistics logistics = JSON.parseObject(resultBean.result, MallLogistics.class);
                    // A valid reply whose result does not parse to a record leaves the screen
                    // untouched.
                    if (logistics != null) {
                        setData(logistics);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                    nodataTv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    private void setData(MallLogistics logistics) {
        freightComTv.setText(StringUtil.removeNull(logistics.freightCom));
        freightNoTv.setText(StringUtil.removeNull(logistics.freightNo));
        comTelTv.setText(StringUtil.removeNull(logistics.comTelNo));
        // Clearing first means a second load replaces the steps instead of appending to them. A
        // null freightFlows ends with an empty list and the empty text shown.
        list.clear();
        if (logistics.freightFlows != null) {
            list.addAll(logistics.freightFlows);
        }
        mAdapter.notifyDataSetChanged();
        nodataTv.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
