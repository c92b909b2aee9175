/*
 * Sends Volley requests through Apache HttpClient when they carry multipart uploads, and through
 * the ordinary HurlStack path otherwise. performRequest chooses the path by checking for
 * MultiPartRequest. performMultiPartRequest builds the Apache request with createMultiPartRequest,
 * adds headers and the socket timeout, and runs it on a new DefaultHttpClient. For POST and PUT,
 * setMultiPartBody turns the request's file map and string map into one multipart entity; other
 * methods get no multipart body.
 */
package com.dranevo.etc.upload;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 封装上传requst后的堆栈
 */
public class MultiPartStack extends HurlStack {

    /**
     * The Content-Type HTTP header name.
     */
    private static final String HEADER_CONTENT_TYPE = "Content-Type";

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {

        // Only requests that implement MultiPartRequest leave the HurlStack path; every other
        // request keeps the superclass behaviour unchanged.
        if (!(request instanceof MultiPartRequest)) {
            return super.performRequest(request, additionalHeaders);
        }

        return performMultiPartRequest(request, additionalHeaders);
    }

    /**
     * setHeader replaces any header of the same name, so a later call to this method overrides
     * values set by an earlier one.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    @SuppressWarnings("deprecation")
    public HttpResponse performMultiPartRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createMultiPartRequest(request, additionalHeaders);
        // The additional headers go on first and the request's own headers second, so on a name
        // clash the request's value wins; either can also replace the Content-Type added in
        // createMultiPartRequest.
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());
        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        // A timeout of -1 leaves the socket timeout at the client default; any other value, e.g.
        // 2500, becomes a 2500 ms read timeout. No connect timeout is set here.
        if (timeoutMs != -1) {
            HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        }
        // A new client is built on each call from the request's own params, so no connection is
        // shared between uploads.
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
        return httpClient.execute(httpRequest);
    }

    @SuppressWarnings("deprecation")
    static HttpUriRequest createMultiPartRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws AuthFailureError {
        switch (request.getMethod()) {
            // The legacy method becomes a POST carrying the raw getBody bytes when a body exists,
            // or a GET when getBody returns null; no multipart body is built on this path.
            case Request.Method.DEPRECATED_GET_OR_POST:
                byte[] postBody = request.getBody();
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    if (request.getBodyContentType() != null) {
                        postRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                    }
                    postRequest.setEntity(new ByteArrayEntity(postBody));
                    return postRequest;
                } else {
                    return new HttpGet(request.getUrl());
                }
            case Request.Method.GET:
                return new HttpGet(request.getUrl());
            case Request.Method.DELETE:
                return new HttpDelete(request.getUrl());
            // Only POST and PUT receive the multipart entity; GET and DELETE are sent without a
            // body.
            case Request.Method.POST:
                HttpPost postRequest = new HttpPost(request.getUrl());
                if (request.getBodyContentType() != null) {
                    postRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                }
                setMultiPartBody(postRequest, request);
                return postRequest;
            case Request.Method.PUT:
                HttpPut putRequest = new HttpPut(request.getUrl());
                if (request.getBodyContentType() != null) {
                    putRequest.addHeader(HEADER_CONTENT_TYPE, request.getBodyContentType());
                }
                setMultiPartBody(putRequest, request);
                return putRequest;
            // Any other method code, such as HEAD or PATCH, is rejected before anything is sent.
            default:
                throw new IllegalStateException("Unknown request method.");
        }
    }

    private static void setMultiPartBody(HttpEntityEnclosingRequestBase httpRequest,
                                         Request<?> request) throws AuthFailureError {

        // A plain request that reaches this point leaves the POST or PUT with no entity at all.
        if (!(request instanceof MultiPartRequest)) {
            return;
        }
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        // Part headers are written the way web browsers write them.
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        MultiPartRequest multiPartRequest = (MultiPartRequest) request;

        // 添加 fileUploads.
        final Map<String, File> fileParams = multiPartRequest.getFileUploads();

        for (Map.Entry<String, File> file : fileParams.entrySet()) {
            // Each map entry becomes one part named by its key; FileBody reads the file when the
            // entity is written out, not here.
            FileBody fileBody = new FileBody(file.getValue());
            builder.addPart(file.getKey(), fileBody);
        }
        // All text parts share this text/plain type with UTF-8, so non-ASCII values keep their
        // characters.
        ContentType contentType = ContentType.create("text/plain", "UTF-8");
        // 添加 non-file parameters.
        final Map<String, String> stringUploads = multiPartRequest.getStringUploads();
        for (Map.Entry<String, String> entry : stringUploads.entrySet()) {
            // A failure on one text part is printed and only that part is dropped; the remaining
            // parts and the request still go out.
            try {
                builder.addPart(entry.getKey(), new StringBody(entry.getValue(), contentType));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        httpRequest.setEntity(builder.build());
    }
}
