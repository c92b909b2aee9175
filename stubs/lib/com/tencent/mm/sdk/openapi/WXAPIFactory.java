// Stand-in for com.tencent.mm.sdk.openapi.WXAPIFactory (WeChat SDK, not served by Maven Central under
// this package). There is no WeChat here: a payment request is answered at once, as WeChat answers,
// by starting the app's <package>.wxapi.WXPayEntryActivity with the answer in its intent, and the
// answer is "cancelled by the user" (errCode -2). Only a test may make it answer paid (errCode 0),
// through setPaid, which the app never calls.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    /** The API level the stand-in reports: the first one with payments. */
    private static final int SUPPORTED_API = 0x22000001;
    private static final String EXTRA_TYPE = "com.tencent.mm.sdk.standin.resp_type";
    private static final String EXTRA_ERR_CODE = "com.tencent.mm.sdk.standin.resp_err_code";
    private static final int ERR_OK = 0;
    private static final int ERR_USER_CANCEL = -2;

    private static volatile boolean paid;

    /** For tests only: whether later payments answer paid instead of cancelled. */
    public static void setPaid(boolean isPaid) {
        paid = isPaid;
    }

    /**
     * The appId is ignored and no WeChat is reached; the WeChat SDK keeps the id for the requests
     * it sends.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(context);
    }

    private static final class StandInApi implements IWXAPI {

        private final Context context;

        StandInApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Always true, whatever the id, unlike the WeChat SDK, which can answer false when
            // registering fails.
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            // A fixed value, unlike the WeChat SDK, which reads the level of the installed WeChat
            // and gives 0 when WeChat is not installed.
            return SUPPORTED_API;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (!(req instanceof PayReq)) {
                return false;
            }
            Intent answer = new Intent();
            answer.setComponent(new ComponentName(context.getPackageName(),
                    context.getPackageName() + ".wxapi.WXPayEntryActivity"));
            answer.putExtra(EXTRA_TYPE, req.getType());
            answer.putExtra(EXTRA_ERR_CODE, paid ? ERR_OK : ERR_USER_CANCEL);
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(answer);
            } catch (ActivityNotFoundException e) {
                return false;
            }
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_TYPE)) {
                return false;
            }
            final int type = intent.getIntExtra(EXTRA_TYPE, 0);
            BaseResp resp = new BaseResp() {
                @Override
                public int getType() {
                    return type;
                }
            };
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL);
            // Only onResp is ever called here; the WeChat SDK also hands requests coming from
            // WeChat to onReq.
            handler.onResp(resp);
            return true;
        }
    }
}
