// Stand-in for com.alibaba.sdk.android.push.AndroidPopupActivity (Aliyun push SDK): the screen a
// tapped system notification opens. It hands the push in its intent to onSysNoticeOpened: the
// "title" and "summary" extras, and every other extra as the push's own extras (key to text).
package com.alibaba.sdk.android.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Map;

public abstract class AndroidPopupActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        onSysNoticeOpened(intent.getStringExtra(MessageReceiver.EXTRA_TITLE),
                intent.getStringExtra(MessageReceiver.EXTRA_SUMMARY),
                PushExtras.of(intent, MessageReceiver.EXTRA_TITLE, MessageReceiver.EXTRA_SUMMARY));
    }

    protected abstract void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap);
}
