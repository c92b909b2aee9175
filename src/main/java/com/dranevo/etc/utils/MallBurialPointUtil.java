/*
 * Each call builds a two-key form from its arguments and passes it to VolleyUtil.volleyPost,
 * together with the record address from the DataInfaceConfig singleton. Both callbacks are empty,
 * so nothing on the caller's side changes whatever the reply is.
 */
package com.dranevo.etc.utils;

import com.android.volley.VolleyError;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Mall page-view records ("埋点"): each view of a mall page is posted to the mall server's page
 * record (DataInfaceConfig.burialPoint) with the page's path, e.g. "/goods/nomal/C001" for a
 * commodity, and an optional parameter. A record that fails is dropped; the page does not wait.
 */
public class MallBurialPointUtil {

    public static void burialPoint(String path, String param) {
        Map<String, String> map = new HashMap<>();
        // Both keys are always sent, even when the caller passes null for either value.
        map.put("path", StringUtil.removeNull(path));
        map.put("param", StringUtil.removeNull(param));
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().burialPoint, "burialPoint", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }
}
