/*
 * Opens the common-problems screen for any module. After super.route runs, refType and refId play
 * no part in choosing the screen.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.CommonProblemActivity;
import com.dranevo.etc.bean.AppModule;

public class RouteTypeFaq extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        Intent intent = new Intent(context, CommonProblemActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
