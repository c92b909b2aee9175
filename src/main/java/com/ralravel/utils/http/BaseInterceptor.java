/*
 * Copies each call's request through a builder, stamps the configured headers on it and passes it
 * down the chain.
 */
package com.ralravel.utils.http;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Puts the given headers on every request of the client (RestClient: Content-Type, X-Zing-Ts,
 * X-Zing-PageSize). A header whose value is null is left out, as OkHttp refuses null values.
 */
public class BaseInterceptor implements Interceptor {

    /**
     * Held as given, not copied, so later changes to the caller's map show up on later requests.
     */
    private final Map<String, String> headers;

    public BaseInterceptor(Map<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && header.getValue() != null) {
                    // header() replaces any value the request already had under that name rather
                    // than adding a second one.
                    builder.header(header.getKey(), header.getValue());
                }
            }
        }
        return chain.proceed(builder.build());
    }
}
