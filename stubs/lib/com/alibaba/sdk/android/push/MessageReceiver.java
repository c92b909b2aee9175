// Stand-in for com.alibaba.sdk.android.push.MessageReceiver (Aliyun push SDK, not served by Maven
// Central): a BroadcastReceiver that hands each push broadcast to the subclass's callback for its
// action. The broadcast carries the push's title, summary and message id in the extras named below;
// every other extra is one of the push's own extras (key to text). The subclass must be registered in
// the manifest for the ACTION_* actions.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import org.json.JSONObject;

import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    /** A message for the app, not shown as a notification: onMessage, with the summary as content. */
    public static final String ACTION_MESSAGE = "com.alibaba.sdk.android.push.action.MESSAGE";
    /** A notification arrived: onNotification. */
    public static final String ACTION_NOTIFICATION = "com.alibaba.sdk.android.push.action.NOTIFICATION";
    /** The user opened a notification: onNotificationOpened, its extras as one JSON object. */
    public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.sdk.android.push.action.NOTIFICATION_OPENED";
    /** The user removed a notification: onNotificationRemoved. */
    public static final String ACTION_NOTIFICATION_REMOVED = "com.alibaba.sdk.android.push.action.NOTIFICATION_REMOVED";

    public static final String EXTRA_MESSAGE_ID = "messageId";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SUMMARY = "summary";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String messageId = intent.getStringExtra(EXTRA_MESSAGE_ID);
        String title = intent.getStringExtra(EXTRA_TITLE);
        String summary = intent.getStringExtra(EXTRA_SUMMARY);
        Map<String, String> extras = PushExtras.of(intent, EXTRA_MESSAGE_ID, EXTRA_TITLE, EXTRA_SUMMARY);
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, new CPushMessage(messageId, title, summary));
        } else if (ACTION_NOTIFICATION.equals(action)) {
            onNotification(context, title, summary, extras);
        } else if (ACTION_NOTIFICATION_OPENED.equals(action)) {
            onNotificationOpened(context, title, summary, new JSONObject(extras).toString());
        } else if (ACTION_NOTIFICATION_REMOVED.equals(action)) {
            onNotificationRemoved(context, messageId);
        }
    }

    protected void onMessage(Context context, CPushMessage message) {
    }

    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
    }

    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
    }

    protected void onNotificationRemoved(Context context, String messageId) {
    }
}
