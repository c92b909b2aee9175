/*
 * Builds the Retrofit APIService used for requests. Each getApiService call makes a new
 * OkHttpClient whose headers depend on the type argument and on the token read at that moment. It
 * wraps that client in a new Retrofit on the configured server URL with RxJava call adaptation and
 * stores the result in static fields. All clients share one disk cache that cache() creates
 * lazily, and each adds CacheControlInterceptor as both an application and a network interceptor.
 */
package com.ralravel.utils.http;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.utils.StringUtil;
import com.ralravel.config.ZingHttpClientConfig;
import com.ralravel.storge.UserProfileManagement;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class RestClient {
    public static final String TAG = "RestClient";
    public static final String Content_Type_zing = "application/x-zing1.1";
    public static final String Content_Type_form = "application/x-www-form-urlencoded";
    public static final String Content_Type_json = "application/json";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of disk cache.
     */
    private static final int HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024;
    private static Retrofit retrofit;
    /**
     * Holds the most recently built service; getApiService and getApiService2 both overwrite it.
     */
    private static APIService apiService;
    private static OkHttpClient okHttpClient;
    private static Cache responseCache;

    private static Interceptor addQueryParameterInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            HttpUrl authorizedUrl = originalRequest.url().newBuilder()
                    .addQueryParameter("key", "YOUR_API_KEY")
                    .build();
            Request request = originalRequest.newBuilder().url(authorizedUrl)
                    .build();
            return chain.proceed(request);
        }
    };

    private static Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            Request.Builder requestBuilder = originalRequest.newBuilder()
                    .header("Content-Type", Content_Type_form)
                    .header("X-Zing-Ts", StringUtil.removeNull(UserProfileManagement.getInstance().getCurrentTokenServer()))
                    .method(originalRequest.method(), originalRequest.body());
            Request request = requestBuilder.build();
            return chain.proceed(request);
        }
    };

    /**
     * Every call builds a new Retrofit and client on one shared cache, so the returned service
     * carries the token and type of this moment and replaces the stored one.
     */
    public static APIService getApiService(int type) {
        if (apiService == null) {
            apiService = getRetrofit(type).create(APIService.class);
        }
        apiService = getRetrofit(type).create(APIService.class);
        return apiService;
    }

    /**
     * Also overwrites the static retrofit field each time it runs.
     */
    private static Retrofit getRetrofit(int type) {
        retrofit = new Retrofit.Builder()
                .baseUrl(ZingHttpClientConfig.SERVER_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getClient(type))
                .build();
        return retrofit;
    }


    /**
     * Follows the same steps as getApiService through getRetrofit2, which builds an identical
     * Retrofit, and writes to the same apiService field.
     */
    public static APIService getApiService2(int type) {
        if (apiService == null) {
            apiService = getRetrofit2(type).create(APIService.class);
        }
        apiService = getRetrofit2(type).create(APIService.class);
        return apiService;
    }

    private static Retrofit getRetrofit2(int type) {
        retrofit = new Retrofit.Builder()
                .baseUrl(ZingHttpClientConfig.SERVER_URL)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(getClient(type))
                .build();
        return retrofit;
    }

    /**
     * The type picks the Content-Type: 0 gives the zing type, 1 or 4 give form encoding, and any
     * other value gives JSON, so type 2 sends application/json. The token and a page size of 20
     * also go into the map, which is handed to BaseInterceptor.
     */
    public static OkHttpClient getClient(int type) {
        Map<String, String> headerParams = new HashMap<>();
        if (type == 0) {
            headerParams.put("Content-Type", Content_Type_zing);
        } else if (type == 1 || type == 4) {
            headerParams.put("Content-Type", Content_Type_form);
        } else {
            headerParams.put("Content-Type", Content_Type_json);
        }
        headerParams.put("X-Zing-Ts", MyApplication.getTokenServer());
        headerParams.put("X-Zing-PageSize", "20");
        // The same interceptor class runs at both levels. As an application interceptor it sees
        // the request before the cache; as a network interceptor it rewrites responses before they
        // are stored.
        okHttpClient = new OkHttpClient.Builder()
                .cache(cache())
                .addInterceptor(new BaseInterceptor(headerParams))
                .addNetworkInterceptor(new CacheControlInterceptor())
                .addInterceptor(new CacheControlInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .writeTimeout(10L, TimeUnit.SECONDS)
                .build();
        return okHttpClient;
    }

    /**
     * Synchronized so that concurrent first calls create only one Cache. It lives in the app cache
     * directory under ResponseCache and is reused by every later client from this class.
     */
    private static synchronized Cache cache() {
        if (responseCache != null) {
            return responseCache;
        }
        File absoluteFile = MyApplication.getInstance().getApplicationContext().getCacheDir().getAbsoluteFile();
        File cacheFile = new File(absoluteFile, "ResponseCache");
        Cache cache = new Cache(cacheFile, HTTP_RESPONSE_DISK_CACHE_MAX_SIZE);
        responseCache = cache;
        return cache;
    }
}
