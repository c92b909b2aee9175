/*
 * Routes ETC bill modules. Detail opens the bill page directly for the plate in refId. Any other
 * refType shows a progress dialog, fetches the account's vehicles and chooses by count. None goes
 * to the garage, one opens that car's bills, and more than one shows a vehicle picker. The
 * progress dialog is hidden on both success and failure, and a failed request opens nothing.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.activity.BillingActivity;
import com.dranevo.etc.activity.MyGarageListActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SelectEtcVehicleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ETC 账单查询
 *
 */
public class RouteTypeBill extends BaseRouteType  {


    @Override
    public void route(AppModule appModule, final Context context) {
        // Fills refType and refId before the branch reads them. context is final so the network
        // callback can use it.
        super.route(appModule, context);

        if(refType.equals("Detail")){
            Intent  intent = new Intent(context, BillingActivity.class);
            intent.putExtra("plateCode", refId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            // Shown before the request and hidden first thing in both callbacks, so it does not
            // outlive the response.
            MyApplication.showDialog(context,"");
            Map<String, String> params = new HashMap<String, String>();
            params.put("account_id", MyApplication.getAccountId());

            VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getMyVehicleList, "getMyVehicleList", new VolleyResult() {
                @Override
                public void onSuccess(String json) {
                    MyApplication.hideDialog();
                    ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                    if(DranevoUtil.checkResultBean(resultBean)){
                        List<EtcCar> eTcCarList=JSON.parseArray(resultBean.result, EtcCar.class);
                        if(eTcCarList!=null){
                            // Three separate ifs on size, but they cannot overlap. Example: size 1
                            // opens BillingActivity with that car's cardvehplate; size 3 shows
                            // SelectEtcVehicleDialog.
                            if(eTcCarList.size()==0){
                                Intent  intent1 = new Intent(context, MyGarageListActivity.class);
                                // isCar false and the title 我的车库 are the same extras used on the
                                // null-list and failed-check paths below.
                                intent1.putExtra("isCar",false);
                                intent1.putExtra("targetName", "我的车库");
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }
                            if(eTcCarList.size()==1){
                                Intent  intent1 = new Intent(context, BillingActivity.class);
                                intent1.putExtra("plateCode", eTcCarList.get(0).cardvehplate);
                                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent1);
                            }if(eTcCarList.size()>1){

                                // Choosing a car is left to the dialog, which receives the full
                                // list.
                                new SelectEtcVehicleDialog(context, eTcCarList,true).show();

                            }
                        }else{
                            Intent  intent1 = new Intent(context, MyGarageListActivity.class);
                            intent1.putExtra("isCar",false);
                            intent1.putExtra("targetName", "我的车库");
                            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent1);
                        }

                    }else{
                        // A failed result check also goes to the garage, unlike a network failure,
                        // which only hides the dialog.
                        Intent  intent = new Intent(context, MyGarageListActivity.class);
                        intent.putExtra("isCar",false);
                        intent.putExtra("targetName", "我的车库");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }

                @Override
                public void onFail(VolleyError error) {
                    // No navigation or message on failure.
                    MyApplication.hideDialog();
                }
            });
        }

    }
}
