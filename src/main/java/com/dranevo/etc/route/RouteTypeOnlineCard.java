/*
 * Routes online card-application modules by refType after super.route has run. Protocol and
 * introduction pages open in WebViewActivity with the module's h5Url. A purchase type opens the
 * product buy screen, a detail type opens an uploaded application by refId, and any other value
 * opens the ETC introduction screen.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.ETCIntroduceActivity;
import com.dranevo.etc.activity.ETCProductBuyActivity;
import com.dranevo.etc.activity.UploadApplyEtcCardMsgViewActivity;
import com.dranevo.etc.activity.WebViewActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.utils.StringUtil;

public class RouteTypeOnlineCard extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        // "Protocol" and "Introduce" share one branch, so the page shown depends only on h5Url,
        // not on which of the two was given.
        if (refType.equals("Protocol") || refType.equals("Introduce")) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", StringUtil.removeNull(appModule.h5Url));
            intent.putExtra("moduleCd", appModule.moduleCd);
            intent.putExtra("title", appModule.maintTitle);
            intent.putExtra("isShare", true);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (refType.equals("Buy")) {
            Intent intent = new Intent(context, ETCProductBuyActivity.class);
            // bizType is fixed to "ETC_APPLY" here, while the commodity kind comes from refId.
            intent.putExtra("bizType", "ETC_APPLY");
            intent.putExtra("commodityKind", refId);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (refType.equals("Detail")) {
            Intent intent = new Intent(context, UploadApplyEtcCardMsgViewActivity.class);
            // Only the detail branch passes refId through StringUtil.removeNull. The buy branch
            // hands refId over as it is.
            intent.putExtra("id", StringUtil.removeNull(refId));
            intent.putExtra("moduleType", "ETC办理");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, ETCIntroduceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
