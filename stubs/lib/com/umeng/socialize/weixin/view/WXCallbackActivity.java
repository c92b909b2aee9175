// Stand-in for com.umeng.socialize.weixin.view.WXCallbackActivity (UMeng share SDK's WeChat callback
// screen, which the app's wxapi.WXEntryActivity extends). No WeChat calls back here, so the screen
// closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
