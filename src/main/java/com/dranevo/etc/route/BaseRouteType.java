/*
 * Base for the route handlers. route copies the module's code, reference type, reference id and
 * module type, plus the context, into fields. Subclasses call it first and then branch on those
 * fields. filter reads the same fields, so it only gives a meaningful result after route has run
 * on this instance. It opens a Weex page or an H5 web page, or hands off to a native callback.
 */
package com.dranevo.etc.route;

import android.content.Context;
import android.content.Intent;

import com.dranevo.etc.activity.WebViewActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.weex.WeexActivity;

/**
 * 路由基本类
 */
public class BaseRouteType  implements RouteTypeInterface {


    /**
     * These fields hold per-call state and are overwritten on each route call. RouteManager reuses
     * one instance per handler, so the values from the last call stay until the next one.
     */
    String  moduleCd = "";
    String  refType = "";
    String  refId = "";
    String  moduleType = "";
    Context mContext;

    @Override
    public void route(AppModule  appModule,  Context context) {
        this.mContext = context;
        moduleCd = StringUtil.removeNull(appModule.moduleCd);
        refType = StringUtil.removeNull(appModule.refType);
        refId = StringUtil.removeNull(appModule.refId);
        moduleType = StringUtil.removeNull(appModule.moduleType);
    }


    public void filter(AppModule appModule,  NativeLinstener linstener) {


        // A Weex module type is checked before refType. The Weex page gets h5Url as weexUrl and
        // fallbackUrl under the h5Url key.
        if(moduleType.equals(RouteConfig.Weex)){
            Intent intent = new Intent(mContext, WeexActivity.class);
            intent.putExtra("weexUrl", StringUtil.removeNull(appModule.h5Url));
            intent.putExtra("h5Url", StringUtil.removeNull(appModule.fallbackUrl));
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
            // such as an application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);

        }else if(refType.equals(RouteConfig.H5)){
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("loadUrl", StringUtil.removeNull(appModule.h5Url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }else{
            // With no listener, a module that is neither Weex nor H5 is ignored.
            if(linstener!=null){
                linstener.routeNative();
            }
        }
    }
}
