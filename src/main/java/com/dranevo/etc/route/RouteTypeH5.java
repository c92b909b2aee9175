/*
 * Opens WebViewActivity with two extras: the whole module serialized to JSON by fastjson under
 * "appModuleJson", and its h5Url, passed through StringUtil.removeNull, under "loadUrl". Unlike
 * most route types here, it does not call super.route first.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.activity.WebViewActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.utils.StringUtil;

public class RouteTypeH5 extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("appModuleJson", JSON.toJSONString(appModule));
        intent.putExtra("loadUrl", StringUtil.removeNull(appModule.h5Url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
