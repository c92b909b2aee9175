/*
 * Network-aware OkHttp interceptor. When offline, it forces the request to be answered from the
 * cache, and on the way back it rewrites Cache-Control so stored responses can be used later.
 */
package com.ralravel.utils.http;

import com.dranevo.etc.MyApplication;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // With FORCE_CACHE, a request that has no usable cached copy fails with a 504 instead of
        // going to the network.
        if (!NetUtils.isNetworkConnected(MyApplication.getInstance())) {
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
        }
        Response originalResponse = chain.proceed(request);
        if (NetUtils.isNetworkConnected(MyApplication.getInstance())) {
            //有网络时 设置缓存为默认值
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 0)
                    .removeHeader("Pragma")
                    .build();
        } else {
            //无网络时，设置超时为4周
            int maxStale = 60 * 60 * 24 * 28;
            return originalResponse.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                    .removeHeader("Pragma")
                    .build();
        }
    }
}
