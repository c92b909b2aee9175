/*
 * Runs when the user opens a system push notification through the Alibaba push SDK's popup
 * activity. If the notification has extras, it builds a CustomMsg from the module, reference-type
 * and reference-id values, marks it as a push and stores it in the static MyApplication.customMsg.
 * It then opens SplashActivity and finishes itself.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.alibaba.sdk.android.push.AndroidPopupActivity;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.SplashActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.CustomMsg;
import com.dranevo.etc.utils.StringUtil;

import java.util.Map;

public   class PopupPushActivity extends AndroidPopupActivity {

    static final String TAG = "PopupPushActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 通知被打开后保存推送参数并跳转到启动页
     * @param title title
     * @param summary summary
     * @param extraMap extMap
     */
    @Override
    protected void onSysNoticeOpened(String title, String summary, Map<String, String> extraMap)
    {
        // Logs the title, summary and the whole extras map.
        Log.d(TAG,"OnMiPushSysNoticeOpened, title: " + title + ", content: " + summary + ", extMap: " + extraMap);
        try {
            // With null extras, MyApplication.customMsg is left unchanged, but the splash screen
            // still opens.
            if(extraMap != null){
                CustomMsg customMsg = new CustomMsg();
                // The message is stored before its fields are filled; the fields set below go onto
                // this same object.
                MyApplication.customMsg = customMsg;
                MyApplication.customMsg.isPush = true;
                if(extraMap.containsKey("custom_module_cd")){ //消息模块类型
                    customMsg.custom_module_cd = StringUtil.removeNull(extraMap.get("custom_module_cd"));
                }
                if(extraMap.containsKey("custom_ref_type")){//消息关联的对象类型
                    customMsg.custom_ref_type = StringUtil.removeNull(extraMap.get("custom_ref_type"));
                }
                if(extraMap.containsKey("custom_app_bid")){ //消息关联的对象Id
                    // Unlike the two keys above, the id value is copied without
                    // StringUtil.removeNull.
                    customMsg.custom_app_bid = extraMap.get("custom_app_bid");
                }
                AppModule appModule = new AppModule();
                if(extraMap.containsKey("custom_module_cd")){ //消息模块类型
                    appModule.moduleCd = StringUtil.removeNull(extraMap.get("custom_module_cd"));
                }
                if(extraMap.containsKey("custom_ref_type")){//消息关联的对象类型
                    appModule.refType = StringUtil.removeNull(extraMap.get("custom_ref_type"));
                }
                if(extraMap.containsKey("custom_app_bid")){ //消息关联的对象Id
                    appModule.refId = extraMap.get("custom_app_bid");
                }
            }
            // The splash screen opens whether or not extras were present.
            PopupPushActivity.this.startActivity(new Intent(PopupPushActivity.this, SplashActivity.class));
            finish();
        } catch (Exception e) {
            // If reading the extras throws, the splash screen still opens and the activity
            // finishes, so opening a notification always ends on SplashActivity.
            PopupPushActivity.this.startActivity(new Intent(PopupPushActivity.this, SplashActivity.class));
            finish();
        }
    }

}
