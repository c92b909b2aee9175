/*
 * Builds an APIService as RestClient does, but lets the caller choose the page-size header, and
 * keeps the first service it builds. The client gets a disk cache, a header map, the cache-control
 * interceptors and 10-second timeouts, and is then wrapped in Retrofit on the configured server
 * URL.
 */
package com.ralravel.utils.http;

import com.dranevo.etc.MyApplication;
import com.ralravel.config.ZingHttpClientConfig;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RestNewClient {
    public static final String TAG = "RestClient";
    public static final String Content_Type_zing = "application/x-zing1.1";
    public static final String Content_Type_form = "application/x-www-form-urlencoded";
    public static final String Content_Type_json = "application/json";
    private static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;
    private static APIService apiService;


    /**
     * Only the first call's type and pageSize take effect. Later calls return the stored service
     * whatever arguments they pass, so getRetrofit and getClient run only once.
     */
    public static APIService getApiService(int type, int pageSize) {
        if (apiService == null) {
            apiService = getRetrofit(type, pageSize).create(APIService.class);
        }
        return apiService;
    }

    private static Retrofit getRetrofit(int type, int pageSize) {
        return new Retrofit.Builder()
                .baseUrl(ZingHttpClientConfig.SERVER_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getClient(type, pageSize))
                .build();
    }

    public static OkHttpClient getClient(int type, int pageSize) {
        Map<String, String> headerParams = new HashMap<>();
        // Unlike in RestClient, type 4 falls to the JSON branch here; only 1 selects form
        // encoding.
        if (type == 0) {
            headerParams.put("Content-Type", Content_Type_zing);
        } else if (type == 1) {
            headerParams.put("Content-Type", Content_Type_form);
        } else {
            headerParams.put("Content-Type", Content_Type_json);
        }

        headerParams.put("X-Zing-Ts", MyApplication.getTokenServer());
        // The page size goes out as text, so 15 becomes "15".
        headerParams.put("X-Zing-PageSize", "" + pageSize);
        return new OkHttpClient.Builder()
                .cache(cache())
                .addInterceptor(new BaseInterceptor(headerParams))
                .addNetworkInterceptor(new CacheControlInterceptor())
                .addInterceptor(new CacheControlInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
    }

    /**
     * A new Cache object is created on each call, pointing at the same ResponseCache directory
     * that RestClient uses, with the same 10,485,760-byte limit.
     */
    private static Cache cache() {
        File absoluteFile = MyApplication.getInstance().getApplicationContext().getCacheDir().getAbsoluteFile();
        File cacheFile = new File(absoluteFile, "ResponseCache");
        Cache cache = new Cache(cacheFile, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
        return cache;
    }

}
