/*
 * Offers sharing through the system share sheet. openShare asks the server for an item's share
 * record, builds plain text from its title, content and link, opens the chooser, and then tells
 * the optional listener. WXAPPID is read from resources when the class loads, which needs
 * MyApplication to exist. getInstance makes one shared object the first time it is asked, under
 * the class lock, so two threads cannot make two.
 */
package com.dranevo.etc.config;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Share;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party (WeChat / UMeng) settings and sharing.
 * <p>
 * Sharing: the share text of a module item (title, content, link) comes from the server
 * (getShareInfo) and is offered through the system share sheet; no UMeng share panel is in this
 * build.
 */
public class UMConfig {

    /** WeChat app id, from the resource wx_app_id. */
    public static final String WXAPPID = MyApplication.getInstance().getString(R.string.wx_app_id);

    private static UMConfig instance;

    public static synchronized UMConfig getInstance() {
        if (instance == null) {
            instance = new UMConfig();
        }
        return instance;
    }

    /** Told when the share sheet for an item has been opened. */
    public interface OnShareListener {
        void onShare(Share share);
    }

    /**
     * Shares the item moduleCd / refType / refId: asks the server for its share text, then opens
     * the share sheet. listener may be null.
     */
    public void openShare(final Activity activity, String moduleCd, String refType, String refId, final OnShareListener listener) {
        Map<String, String> params = new HashMap<>();
        // Every key is always sent; a null argument goes through removeNull rather than being left
        // out.
        params.put("moduleCd", StringUtil.removeNull(moduleCd));
        params.put("refType", StringUtil.removeNull(refType));
        params.put("refId", StringUtil.removeNull(refId));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getShareInfo, "getShareInfo", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // An answer that fails the 200 check shows the server's message as a toast and
                // opens nothing; the listener is not called.
                if (!DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    DranevoUtil.showToast(activity, StringUtil.removeNull(resultBean == null ? "" : resultBean.message));
                    return;
                }
                Share share = JSON.parseObject(resultBean.result, Share.class);
                // The activity may have closed while the request ran, so the chooser is not
                // started from a finishing screen.
                if (share == null || activity.isFinishing()) {
                    return;
                }
                String title = StringUtil.removeNull(share.title);
                StringBuilder text = new StringBuilder(title);
                // Content and link are added in that order, each on its own line, and empty ones
                // are left out; for example, title "", content "A" and link "B" give "A" and "B"
                // on two lines, with no blank first line.
                for (String part : new String[]{share.content, share.linkUrl}) {
                    if (!StringUtil.removeNull(part).equals("")) {
                        text.append(text.length() > 0 ? "\n" : "").append(part);
                    }
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_SUBJECT, title);
                send.putExtra(Intent.EXTRA_TEXT, text.toString());
                activity.startActivity(Intent.createChooser(send, title));
                if (listener != null) {
                    listener.onShare(share);
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }
}
