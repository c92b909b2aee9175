/*
 * Opens the card renewal page for every module, ignoring refType and refId. super.route still runs
 * and stores the module's fields.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.CardRenewalActivity;
import com.dranevo.etc.bean.AppModule;

/**
 * 重复申领
 *
 */
public class RouteTypeCardRenewal extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);
        Intent intent = new Intent(context, CardRenewalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
