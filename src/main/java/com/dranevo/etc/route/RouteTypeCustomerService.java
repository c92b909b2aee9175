/*
 * Opens the Meiqia customer service chat through MQIntentBuilder for every module, ignoring
 * refType and refId.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dranevo.etc.bean.AppModule;

/**
 * 客服咨询
 */

public class RouteTypeCustomerService extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        Intent intent = new MQIntentBuilder(context).build();
        // Needed because the context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
