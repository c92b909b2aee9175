/*
 * Shows a customer-service menu with up to three entries, chosen by the "name" intent extra, and
 * sends each tap to a route or another screen. onCreate must bind the views first, because
 * initView, initData and bindListener all use the bound fields. initView sets the titles and which
 * entries are visible, initData starts the vehicle-list request, and bindListener wires the
 * clicks. The right title text and the blacklist entry check MyApplication.user and open
 * LoginActivity when it is null. The blacklist entry then makes a one-row request and opens
 * BlacklistActivity or MyGarageListActivity depending on the response.
 */
package com.dranevo.etc.faultreport;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.MyGarageListActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaultReportMainActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.qcjgzLy)
    LinearLayout qcjgzLy;
    @BindView(R.id.hmdjcLy)
    LinearLayout hmdjcLy;
    @BindView(R.id.zmclscLy)
    LinearLayout zmclscLy;
    /**
     * Plate and card number of the first vehicle in the account's vehicle list; they stay "" until
     * that request succeeds with at least one row.
     */
    String plate_code = "";
    String cardno = "";
    /**
     * Value of the "name" extra; initView compares it against three fixed labels to decide which
     * entries to reveal.
     */
    String name = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faultreport_main);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        // The title is always "投诉受理", whatever name was passed in.
        textView.setText("投诉受理");
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("我的工单");
        // All three entries are hidden first, so each branch below only has to reveal entries.
        // "圈存机故障", "黑名单解除" and "投诉受理" each reveal one entry, and any other value reveals all
        // three.
        setDefaule();
        name = StringUtil.removeNull(getIntent().getStringExtra("name"));
        if (name.equals("圈存机故障")) {
            qcjgzLy.setVisibility(View.VISIBLE);
        } else if (name.equals("黑名单解除")) {
            hmdjcLy.setVisibility(View.VISIBLE);
        } else if (name.equals("投诉受理")) {
            zmclscLy.setVisibility(View.VISIBLE);
        } else {
            qcjgzLy.setVisibility(View.VISIBLE);
            hmdjcLy.setVisibility(View.VISIBLE);
            zmclscLy.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        //我的车辆列表
        Map<String, String> map = new HashMap<>();
        map.put("account_id", MyApplication.getAccountId());
        // The request is asynchronous, so onCreate returns before plate_code and cardno are
        // filled. Only the first EtcCar of the parsed list is read; an empty list or a failed
        // checkResultBean leaves both fields as "".
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getMyVehicleList, "getMyVehicleList", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<EtcCar> data = JSON.parseArray(resultBean.result, EtcCar.class);
                    if (data != null && data.size() > 0) {
                        plate_code = StringUtil.removeNull(data.get(0).ecardVehplate);
                        cardno = StringUtil.removeNull(data.get(0).ecardNo);
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A non-null MyApplication.user opens MySubmitMainActivity; otherwise the tap opens
        // LoginActivity instead.
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.user != null) {
                    Intent intent = new Intent(context, MySubmitMainActivity.class);
                    startActivity(intent);
                } else {
                    //登录
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        //圈存机故障
        qcjgzLy.setOnClickListener(new View.OnClickListener() {
            // No login check here: the route is built from module code "EtcCustomerService" with
            // refType "DepositerFault" and an empty refId.
            @Override
            public void onClick(View v) {
                AppModule appModule = new AppModule();
                appModule.moduleCd = "EtcCustomerService";
                appModule.refType = "DepositerFault";
                appModule.refId = "";
                RouteManager.getInstance().route(appModule, context);
            }
        });
        //黑名单解除
        hmdjcLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry is gated on login because the request in getVehicleBindList looks up
                // the user's bound vehicles.
                if (MyApplication.user != null) {
                    getVehicleBindList();
                } else {
                    //登录
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        //证明材料上传
        zmclscLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same module code as the fault entry, but with refType "MaterialAdd"; this entry
                // also has no login check.
                AppModule appModule = new AppModule();
                appModule.moduleCd = "EtcCustomerService";
                appModule.refType = "MaterialAdd";
                appModule.refId = "";
                RouteManager.getInstance().route(appModule, context);
            }
        });
    }

    //查询已验证的绑定车辆，有则进入黑名单解除，否则进入我的车库
    private void getVehicleBindList() {
        // pageSize is 1 because only whether any verified binding exists matters; the returned row
        // itself is never read.
        final Map<String, String> map = new HashMap<>();
        map.put("etcValidateFlag", "1");
        map.put("pageNo", "1");
        map.put("pageSize", "1");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listAppVehicleBinds, "listAppVehicleBinds", new VolleyResult() {

            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<Vehicle> data = JSON.parseArray(resultBean.result, Vehicle.class);
                    if (data != null && data.size() > 0) {
                        Intent intent = new Intent(context, BlacklistActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, MyGarageListActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, MyGarageListActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /**
     * Must run before the name checks in initView, because those branches only ever set VISIBLE
     * and never hide an entry.
     */
    private void setDefaule() {
        qcjgzLy.setVisibility(View.GONE);
        hmdjcLy.setVisibility(View.GONE);
        zmclscLy.setVisibility(View.GONE);
    }
}
