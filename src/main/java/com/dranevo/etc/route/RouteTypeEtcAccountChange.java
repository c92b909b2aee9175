/*
 * Opens the information change list when refType is List, and the change form for any other value,
 * including empty.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.InformationChangeActivity;
import com.dranevo.etc.activity.InformationChangeListActivity;
import com.dranevo.etc.bean.AppModule;

/**
 * 信息变更
 *
 */

public class RouteTypeEtcAccountChange extends BaseRouteType {


    @Override
    public void route(AppModule appModule, Context context) {
        // Must come before the check, since the base route sets refType.
        super.route(appModule, context);
        //需要 判断
        if(refType.equals("List")){
            Intent  intent = new Intent(context,  InformationChangeListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            Intent  intent = new Intent(context,  InformationChangeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
