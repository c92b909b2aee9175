/*
 * Routes mall modules to a product, flash-sale, order, logistics, category or after-sale screen by
 * switching on refType after super.route has run. Each screen that is opened receives refId under
 * a key of its own, such as "commodityNo" or "orderId", so what refId means depends on refType. A
 * refType that matches no case starts nothing.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.CommodityDetailActivity;
import com.dranevo.etc.activity.MallAfterSaleDetailActivity;
import com.dranevo.etc.activity.MallClassifyActivity;
import com.dranevo.etc.activity.MallLogisticsActivity;
import com.dranevo.etc.activity.MallOrderDetailActivity;
import com.dranevo.etc.activity.MallSecondKillListActivity;
import com.dranevo.etc.activity.SecondKillCommodityDetailActivity;
import com.dranevo.etc.bean.AppModule;

public class RouteTypeMall extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);
        Intent intent;
        // A switch on a String matches exact, case-sensitive text, using a hashCode lookup
        // followed by equals.
        switch (refType) {
            case "Commodity":
                intent = new Intent(context, CommodityDetailActivity.class);
                intent.putExtra("commodityNo", refId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "IntegralEx":
                break;
            case "IntegralGood":
                break;
            case "SecKill":
                // An empty refId means no single item was named, so the flash-sale list opens. The
                // return leaves at once, which has the same effect as break because nothing
                // follows the switch.
                if (refId.equals("")) {
                    intent = new Intent(context, MallSecondKillListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return;
                }
                // Any non-empty refId is taken as the commodity number of one flash-sale item.
                intent = new Intent(context, SecondKillCommodityDetailActivity.class);
                intent.putExtra("commodityNo", refId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "Order":
                intent = new Intent(context, MallOrderDetailActivity.class);
                intent.putExtra("orderId", refId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            // Logistics uses the same "orderId" key as the order detail screen, so one refId value
            // serves both screens.
            case "Freight":
                intent = new Intent(context, MallLogisticsActivity.class);
                intent.putExtra("orderId", refId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "Category":
                intent = new Intent(context, MallClassifyActivity.class);
                intent.putExtra("category", refId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case "Aftersale":
                intent = new Intent(context, MallAfterSaleDetailActivity.class);
                intent.putExtra("aftersaleId", refId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
        }
    }
}
