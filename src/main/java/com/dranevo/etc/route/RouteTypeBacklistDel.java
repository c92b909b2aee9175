/*
 * Routes blacklist-removal modules by refType. List opens the submission list, and Detail opens
 * one fault report by refId. Add checks login and then the user's vehicle bindings. Anything else
 * opens the fault report main page titled for blacklist removal. The Add path is asynchronous:
 * getVehicleBindList asks the server for at most one bound vehicle and picks the blacklist form or
 * the garage from the answer.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.MyGarageListActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.faultreport.BlacklistActivity;
import com.dranevo.etc.faultreport.FaultReportMainActivity;
import com.dranevo.etc.faultreport.FaultReportViewActivity;
import com.dranevo.etc.faultreport.MySubmitMainActivity;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 黑名单处理
 *
 */

public class RouteTypeBacklistDel extends BaseRouteType {

    /**
     * Hides the base class field of the same name. super.route sets the base one, so route sets
     * this one, which the network callback uses to start activities.
     */
    Context mContext;

    @Override
    public void route(AppModule appModule, Context context) {
        // Must run first, because it fills the refType and refId fields that the branches below
        // read.
        super.route(appModule, context);

        mContext= context;
        if(refType.equals("List")){
            Intent  intent = new Intent(mContext,  MySubmitMainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }else  if(refType.equals("Detail")){
            Intent  intent = new Intent(mContext, FaultReportViewActivity.class);
            intent.putExtra("trouble_id",refId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }else  if(refType.equals("Add")){
            //需要 判断 Vehicle
            if(MyApplication.user!=null){
                // Only a signed-in user is checked for vehicles. Otherwise the login page opens,
                // and the Add request is not resumed here.
                getVehicleBindList();
            }else{
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        }else{
            // Any refType other than List, Detail or Add, including empty, lands here.
            Intent  intent = new Intent(mContext,  FaultReportMainActivity.class);
            intent.putExtra("name",  "黑名单解除");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }

    }

    /*获取车辆绑定车辆信息*/
    private void getVehicleBindList() {

        // pageNo 1 and pageSize 1 fetch at most one record, which is enough to tell whether any
        // vehicle comes back with etcValidateFlag set to 1.
        Map<String, String> params = new HashMap<String, String>();
        params.put("etcValidateFlag", "1");
        params.put("pageNo", "1");
        params.put("pageSize", "1");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listAppVehicleBinds, "listAppVehicleBinds", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                // If this check fails, or the request itself fails, nothing opens.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<Vehicle> vehicleList = JSON.parseArray(resultBean.result, Vehicle.class);
                    // One or more vehicles opens the blacklist form; a null or empty list opens
                    // the garage list instead.
                    if (vehicleList != null && vehicleList.size() > 0) {
                       Intent intent = new Intent(mContext, BlacklistActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, MyGarageListActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }
}
