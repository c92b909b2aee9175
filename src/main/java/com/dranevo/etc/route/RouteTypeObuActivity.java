/*
 * Routes OBU activation modules. For "Detail" it first fetches the application from the server by
 * refId and, once the response arrives, picks one of two screens from the returned reviewStatus.
 * Any other refType opens the activation main screen at once with type 2. The detail screens are
 * therefore started asynchronously from the Volley callback, using the context captured from
 * route.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.activity.ActivationObuCardMainActivity;
import com.dranevo.etc.activity.ApplyOBUActivitionViewActivity;
import com.dranevo.etc.activity.OBUActivationActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class RouteTypeObuActivity extends BaseRouteType {

    @Override
    public void route(AppModule appModule, Context context) {
        super.route(appModule, context);

        if (refType.equals("Detail")) {
            // applyId is the only query parameter, and refId goes through StringUtil.removeNull
            // before it is put into the map.
            Map<String, String> params = new HashMap<>();
            params.put("applyId", StringUtil.removeNull(refId));
            VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getObuActivateApplyDetail,
                    "getObuActivateApplyDetail", new VolleyResult() {
                        @Override
                        public void onSuccess(String responseJson) {
                            // The response is parsed twice: first as a ResultBean envelope, then
                            // its result string as an ObuOrCardActivation.
                            ResultBean resultBean = JSON.parseObject(responseJson, ResultBean.class);
                            if (DranevoUtil.checkResultBean(resultBean)) {
                                ObuOrCardActivation obuOrCardActivation = JSON.parseObject(resultBean.result, ObuOrCardActivation.class);
                                // Statuses 0, 1, 5 and 6 open the application view screen, and 2,
                                // 3 and 4 open the activation screen. Any other value starts
                                // nothing.
                                if (obuOrCardActivation.reviewStatus == 0 || obuOrCardActivation.reviewStatus == 1 || obuOrCardActivation.reviewStatus == 5 || obuOrCardActivation.reviewStatus == 6) {
                                    Intent intent = new Intent(context, ApplyOBUActivitionViewActivity.class);
                                    // The applyId sent on comes from the server response, not from
                                    // refId.
                                    intent.putExtra("applyId", obuOrCardActivation.applyId);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                } else if (obuOrCardActivation.reviewStatus == 2 || obuOrCardActivation.reviewStatus == 3 || obuOrCardActivation.reviewStatus == 4) {
                                    Intent intent = new Intent(context, OBUActivationActivity.class);
                                    intent.putExtra("applyId", obuOrCardActivation.applyId);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                }
                            }
                        }

                        @Override
                        public void onFail(VolleyError volleyError) {

                        }
                    });
        } else {
            Intent intent = new Intent(context, ActivationObuCardMainActivity.class);
            // type is put as an int, so the receiving screen must read it with getIntExtra.
            intent.putExtra("type", 2);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
