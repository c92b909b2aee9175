// Stand-in for com.meiqia.meiqiasdk.util.MQIntentBuilder (Meiqia customer-chat SDK, not served by Maven
// Central): builds the Intent that opens the chat, here a plain screen, ChatUnavailableActivity,
// saying the chat service is not available.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

public class MQIntentBuilder {

    private final Context context;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    public Intent build() {
        return new Intent(context, ChatUnavailableActivity.class);
    }
}
