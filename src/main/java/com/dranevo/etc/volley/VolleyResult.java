/*
 * Callback a VolleyUtil caller passes in to receive either the reply text or the failure of its
 * request.
 */
package com.dranevo.etc.volley;

import com.android.volley.VolleyError;

/**
 * Answer of one VolleyUtil request, called on the main thread: the reply body as text, or the
 * error when the request could not be completed (no connection, timeout, HTTP error status).
 */
public interface VolleyResult {

    void onSuccess(String result);

    void onFail(VolleyError error);
}
