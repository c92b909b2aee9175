/*
 * Opens the message centre for any module. It skips super.route and reads nothing from appModule,
 * so refType and refId have no effect.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.MessageCenterActivity;
import com.dranevo.etc.bean.AppModule;

public class RouteTypeMessage extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
