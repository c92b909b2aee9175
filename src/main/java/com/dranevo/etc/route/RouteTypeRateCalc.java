/*
 * Opens either a fee-scale web page or the rate calculation screen, depending on whether refType
 * equals "FeeScale" after super.route has run.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.RateCalculationActivity;
import com.dranevo.etc.activity.WebViewActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.utils.StringUtil;

public class RouteTypeRateCalc extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        if (refType.equals("FeeScale")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("title", "收费标准");
            // h5Url is passed as it is here, while moduleCd, refType and refId all go through
            // StringUtil.removeNull.
            intent.putExtra("url", appModule.h5Url);
            intent.putExtra("isLocalBack", true);
            intent.putExtra("isShare", true);
            intent.putExtra("moduleCd", StringUtil.removeNull(appModule.moduleCd));
            // refType and refId are read from appModule directly rather than from the inherited
            // fields. They are forwarded so the web page receives the module's reference values.
            intent.putExtra("refType", StringUtil.removeNull(appModule.refType));
            intent.putExtra("refId", StringUtil.removeNull(appModule.refId));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, RateCalculationActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
