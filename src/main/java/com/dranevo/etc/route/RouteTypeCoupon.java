/*
 * Opens the coupon list, or one coupon's detail when refType is Detail, with refId passed as
 * couponId.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.MyCouponDetailActivity;
import com.dranevo.etc.activity.MyCouponListActivity;
import com.dranevo.etc.bean.AppModule;

/**
 * 红包券
 *
 */

public class RouteTypeCoupon extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        // List and any unrecognised or empty refType reach the same list page, so only Detail
        // behaves differently.
        if(refType.equals("List")){
            Intent intent = new Intent(context, MyCouponListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else if(refType.equals("Detail")){
            Intent intent = new Intent(context, MyCouponDetailActivity.class);
            // refId is passed as stored; an empty id still opens the detail page.
            intent.putExtra("couponId", refId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }else{
            //默认 是列表
            Intent intent = new Intent(context, MyCouponListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
