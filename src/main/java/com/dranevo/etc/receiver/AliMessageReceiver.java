/*
 * Handles callbacks from the push service, and only a tapped notification does extra work. Its
 * last string argument is parsed as JSON into a CustomMsg, stored in a static field on
 * MyApplication and marked as a push. The app then either launches the splash screen or routes
 * straight to the message's module. The other callbacks just call the base class.
 */
package com.dranevo.etc.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.SplashActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.CustomMsg;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.AppStatusManager;

import java.util.Map;

/**
 * 阿里百川推送消息通知
 */

public class AliMessageReceiver extends MessageReceiver {

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
    }

    @Override
    protected void onNotification(Context context, String s, String s1, Map<String, String> map) {
        super.onNotification(context, s, s1, map);
    }

    @Override
    protected void onNotificationOpened(Context context, String s, String s1, String s2) {
        super.onNotificationOpened(context, s, s1, s2);

        // The message is kept in a static field rather than passed in the Intent, because the
        // splash launch below carries no extras. If the JSON parses to null, nothing further
        // happens.
        MyApplication.customMsg = JSON.parseObject(s2, CustomMsg.class);

        if (MyApplication.customMsg != null) {
            MyApplication.customMsg.isPush = true;
            // With status 0 the app is started from its splash screen. FLAG_ACTIVITY_NEW_TASK is
            // needed because the receiver's context is not an Activity.
            if (AppStatusManager.getInstance().getAppStatus() == 0) {
                Intent launchIntent = new Intent(context, SplashActivity.class);
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(launchIntent);
            } else {
                // Otherwise the module code, reference type and id are copied from the message
                // into an AppModule and handed to RouteManager with the receiver's context.
                AppModule appModule = new AppModule();
                appModule.moduleCd = MyApplication.customMsg.custom_module_cd;
                appModule.refType = MyApplication.customMsg.custom_ref_type;
                appModule.refId = MyApplication.customMsg.custom_app_bid;
                RouteManager.getInstance().route(appModule, context);
            }
        }

    }

    @Override
    protected void onNotificationRemoved(Context context, String s) {
        super.onNotificationRemoved(context, s);
    }
}
