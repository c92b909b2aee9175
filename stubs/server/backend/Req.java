/*
 * Stand-in for the operator's backend (not the real servers): one request as a handler sees it,
 * with its query, form or JSON fields, uploaded parts and the signed-in account it carries.
 */
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    public final Map<String, String> fileNames = new LinkedHashMap<>();
    public final Map<String, String> headers = new LinkedHashMap<>();
    /** The request body as sent (the news client posts protobuf bytes). */
    public byte[] body = new byte[0];
    /** The signed-in account this request carries, or null. */
    public JSONObject account;

    Req(String method, String path) {
        this.method = method;
        this.path = path;
    }

    /** A field's value, or "" when it was not sent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    public boolean has(String name) {
        return !p(name).isEmpty();
    }
}
