/*
 * Stand-in for the operator's backend (not the real servers): the one in-memory store behind
 * Backend, seeded from seed.json beside this file. Each collection is a list of JSON objects.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public final class Store {

    private JSONObject data;
    private final AtomicLong ids = new AtomicLong(1000);

    Store() {
        reset();
    }

    /** Back to the seed. */
    public synchronized void reset() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            data = JSON.parseObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("seed.json", e);
        }
    }

    /** The collection of that name, made empty on first use. */
    public synchronized JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    /** A single settings object of that name, made empty on first use. */
    public synchronized JSONObject object(String name) {
        JSONObject o = data.getJSONObject(name);
        if (o == null) {
            o = new JSONObject();
            data.put(name, o);
        }
        return o;
    }

    /** The first item of the collection whose field equals the value (compared as text). */
    public synchronized JSONObject find(String name, String field, Object value) {
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(j.getString(field))) return j;
        }
        return null;
    }

    /** Every item of the collection whose field equals the value (compared as text). */
    public synchronized List<JSONObject> findAll(String name, String field, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : list(name)) {
            JSONObject j = (JSONObject) o;
            if (value != null && String.valueOf(value).equals(j.getString(field))) out.add(j);
        }
        return out;
    }

    public synchronized void add(String name, JSONObject item) {
        list(name).add(item);
    }

    public synchronized boolean remove(String name, JSONObject item) {
        return list(name).remove(item);
    }

    /** A fresh id, unique in this store. */
    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }
}
