/*
 * Runs super.route, then hands the module to the inherited filter with null as its second
 * argument.
 */
package com.dranevo.etc.route;

import android.content.Context;

import com.dranevo.etc.bean.AppModule;

public class RouteTypeWeex extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);
        super.filter(appModule, null);
    }
}
