/*
 * Wraps Volley for the app's GET, form POST and multipart upload calls. Each public method first
 * merges the caller's map with the session field through withSession, then builds a TextRequest or
 * an UploadRequest. add() applies the shared tag, cache and timeout settings and queues the
 * request on the queue, which is created on first use. TextRequest turns the reply bytes into text
 * and passes them, or the error, to the caller's VolleyResult. UploadRequest reuses that handling
 * and only hands its files and text fields to MultiPartStack.
 */
package com.dranevo.etc.volley;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.upload.MultiPartRequest;
import com.dranevo.etc.upload.MultiPartStack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * All of the app's HTTP calls to its servers go through here, on one Volley queue whose stack is
 * MultiPartStack (plain requests go through HurlStack, uploads through multipart).
 * <p>
 * Every request carries the signed-in session: the field "tokenServer" = the user's
 * tokenServer, in the query of a GET, the form of a POST and a text part of an upload. A caller
 * that puts its own tokenServer into the map keeps its value. Signed out, nothing is added.
 * A null value in the map is sent as "".
 * <p>
 * The reply body goes to VolleyResult.onSuccess (UTF-8 unless the reply names another charset),
 * a failure to onFail, both on the main thread.
 */
public class VolleyUtil {

    /** Name of the session field added to every request. */
    private static final String SESSION_KEY = "tokenServer";

    /**
     * Each request waits up to 20 s, and add() allows no retries, so a slow server fails after a
     * single attempt.
     */
    private static final int TIMEOUT_MS = 20 * 1000;

    private static RequestQueue queue;

    /**
     * Synchronized so that concurrent first calls build just one queue; the queue is built from
     * the application object rather than from a screen.
     */
    private static synchronized RequestQueue getQueue() {
        if (queue == null) {
            queue = Volley.newRequestQueue(MyApplication.getInstance(), new MultiPartStack());
        }
        return queue;
    }

    /**
     * GET url?params.
     */
    public static void volleyGet(Map<String, ?> params, String url, String tag, VolleyResult result) {
        Map<String, String> all = withSession(params);
        StringBuilder full = new StringBuilder(url);
        if (!all.isEmpty()) {
            // A url that already has a query gets '&', e.g. ".../list?x=1" becomes
            // ".../list?x=1&tokenServer=...".
            full.append(url.indexOf('?') < 0 ? '?' : '&');
            full.append(encode(all));
        }
        // A GET sends no body, so its form is null and the fields travel only in the url.
        add(new TextRequest(Request.Method.GET, full.toString(), null, result), tag);
    }

    /**
     * POST url with params as a form (application/x-www-form-urlencoded, UTF-8).
     */
    public static void volleyPost(Map<String, ?> params, String url, String tag, VolleyResult result) {
        add(new TextRequest(Request.Method.POST, url, withSession(params), result), tag);
    }

    /**
     * POST url as multipart/form-data: one file part per entry of files (the key is the part
     * name), and one text part per entry of params.
     */
    public static void volleyUpload(Map<String, File> files, Map<String, String> params, String url, String tag, VolleyResult result) {
        // A null file map becomes an empty one, so an upload with only text fields still goes out
        // as multipart.
        Map<String, File> fileParts = files == null ? new HashMap<String, File>() : files;
        add(new UploadRequest(url, fileParts, withSession(params), result), tag);
    }

    private static void add(Request<?> request, String tag) {
        request.setTag(tag);
        // Caching is off so every call reaches the server; the tag lets requests be cancelled by
        // tag on the queue.
        request.setShouldCache(false);
        // Zero retries, so Volley never sends a timed-out POST a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        getQueue().add(request);
    }

    /** The caller's fields as text, plus the session when signed in and not given by the caller. */
    private static Map<String, String> withSession(Map<String, ?> params) {
        // LinkedHashMap keeps the caller's order, so the session field, when it is added, comes
        // last.
        Map<String, String> all = new LinkedHashMap<>();
        if (params != null) {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                all.put(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        }
        String token = MyApplication.getTokenServer();
        if (!all.containsKey(SESSION_KEY) && token != null && token.length() > 0) {
            all.put(SESSION_KEY, token);
        }
        return all;
    }

    private static String encode(Map<String, String> params) {
        StringBuilder s = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (s.length() > 0) {
                    s.append('&');
                }
                // URLEncoder writes a space as '+', e.g. "a b" becomes "a+b", as form encoding
                // expects; in UTF-8 each Chinese character becomes three %XX escapes.
                s.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
        return s.toString();
    }

    /** A request whose answer is the reply body as text. */
    private static class TextRequest extends Request<String> {
        private final Map<String, String> form;
        private final VolleyResult result;

        TextRequest(int method, String url, Map<String, String> form, final VolleyResult result) {
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (result != null) {
                        result.onFail(error);
                    }
                }
            });
            this.form = form;
            this.result = result;
        }

        @Override
        protected Map<String, String> getParams() {
            // Volley encodes this map as the POST body; it is null for GET requests and uploads,
            // which send no form body.
            return form;
        }

        @Override
        protected String getParamsEncoding() {
            return "UTF-8";
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            String text;
            try {
                // If the platform does not know the named charset, the bytes are decoded with the
                // platform default instead.
                text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                text = new String(response.data);
            }
            return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String response) {
            // A null callback makes the request fire-and-forget: its reply and any error are
            // dropped.
            if (result != null) {
                result.onSuccess(response);
            }
        }
    }

    /** A multipart upload, sent by MultiPartStack. */
    private static class UploadRequest extends TextRequest implements MultiPartRequest {
        private final Map<String, File> files;
        private final Map<String, String> texts;

        UploadRequest(String url, Map<String, File> files, Map<String, String> texts, VolleyResult result) {
            // The form passed here is null, so an upload's fields reach the server only through
            // getStringUploads.
            super(Method.POST, url, null, result);
            this.files = files;
            this.texts = texts;
        }

        /** MultiPartStack sets the multipart type with its boundary itself. */
        @Override
        public String getBodyContentType() {
            return null;
        }

        @Override
        public Map<String, File> getFileUploads() {
            return files;
        }

        @Override
        public Map<String, String> getStringUploads() {
            return texts;
        }
    }
}
