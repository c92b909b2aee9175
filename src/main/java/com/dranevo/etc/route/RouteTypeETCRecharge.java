/*
 * Opens the recharge type picker for every module.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.recharge.SelectRechargeTypeNewActivity;

/**
 * ETC 充值
 *
 */

public class RouteTypeETCRecharge  extends BaseRouteType {


    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        Intent  intent = new Intent(context,  SelectRechargeTypeNewActivity.class);
        // Reads appModule.refType directly, not the stored field. EtcCheck yields 1; any other
        // value, or null, yields 0, because the literal is the receiver of equals.
        intent.putExtra("moduleType", "EtcCheck".equals(appModule.refType) ? 1 : 0);//refType EtcCheck: ETC检测
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
