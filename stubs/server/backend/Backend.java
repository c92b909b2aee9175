/*
 * Stand-in for the operator's backend servers (not the real ones): HttpConfig's addresses and
 * DataInfaceConfig's paths, served on this machine at the address the app's setting names.
 * Every answer is the app's ResultBean envelope {status, message, result (JSON text), recordCount}.
 * One in-memory Store, seeded from seed.json, keeps what requests change. SMS codes and image
 * captchas are made here; tests read them with smsCode / captcha, and the log prints them.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

public final class Backend {

    /** A handler answers one path; it returns the whole body (see ok / fail). */
    public interface Handler {
        String handle(Req r) throws Exception;
    }

    /** A handler whose answer is raw bytes (the news client reads protobuf, not JSON); null is answered 404. */
    public interface BinaryHandler {
        byte[] handle(Req r) throws Exception;
    }

    /** Each group of paths registers its handlers here. */
    interface Paths {
        void register(Backend b);
    }

    private static Backend running;

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    /** Handlers for part of a path's requests (see the on with a condition), asked first. */
    private final Map<String, List<Map.Entry<Predicate<Req>, Handler>>> shares = new HashMap<>();
    private final Map<String, BinaryHandler> binaryRoutes = new HashMap<>();
    private final Map<String, String> bases = new HashMap<>();
    private final List<Req> log = Collections.synchronizedList(new ArrayList<Req>());
    private final Map<String, String> codes = Collections.synchronizedMap(new HashMap<String, String>());
    private final Random random = new Random();
    private HttpServer server;

    private Backend(Properties setting) {
        for (String name : setting.stringPropertyNames()) {
            bases.put(name, URI.create(setting.getProperty(name)).getPath());
        }
        // the server's own root, where the pages and pictures that its answers name are (PagePaths)
        bases.put("root", "");
    }

    /** Starts the stand-in once, on the address of the app's setting; the store is back to its seed, no codes are out. */
    public static synchronized Backend start() {
        if (running != null) {
            running.store.reset();
            running.log.clear();
            running.codes.clear();
        } else {
            Properties setting = Setting.read();
            Backend b = new Backend(setting);
            for (Paths p : Setting.paths()) p.register(b);
            URI any = URI.create(setting.getProperty(setting.stringPropertyNames().iterator().next()));
            try {
                b.server = HttpServer.create(new InetSocketAddress(any.getHost(), any.getPort()), 50);
            } catch (IOException e) {
                throw new IllegalStateException("backend port " + any.getPort(), e);
            }
            b.server.setExecutor(Executors.newFixedThreadPool(4));
            b.server.createContext("/", b::serve);
            b.server.start();
            running = b;
        }
        return running;
    }

    /** Registers a handler for a path under one of the setting's base addresses (api, biz, ...). */
    public void on(String base, String path, Handler h) {
        String prefix = bases.get(base);
        if (prefix == null) throw new IllegalArgumentException("no base address " + base);
        routes.put(join(prefix, path), h);
    }

    /** Registers a handler whose answer is bytes of the given content type. */
    public void onBinary(String base, String path, String contentType, BinaryHandler h) {
        String prefix = bases.get(base);
        if (prefix == null) throw new IllegalArgumentException("no base address " + base);
        binaryRoutes.put(join(prefix, path), h);
        binaryTypes.put(join(prefix, path), contentType);
    }

    /**
     * The registered path a request path matches: itself, or one with {name} parts, whose values go
     * into r.params; a {name} at the end takes the rest of the path.
     */
    private String match(Req r) {
        String path = join("", r.path);
        if (routes.containsKey(path) || binaryRoutes.containsKey(path)) return path;
        String[] parts = path.split("/");
        for (String route : binaryRoutes.keySet()) {
            String[] want = route.split("/");
            boolean rest = route.endsWith("}");
            if (!route.contains("{") || (rest ? parts.length < want.length : want.length != parts.length)) continue;
            Map<String, String> found = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < want.length && same; i++) {
                if (want[i].startsWith("{")) found.put(want[i].substring(1, want[i].length() - 1),
                        i == want.length - 1 ? String.join("/", java.util.Arrays.copyOfRange(parts, i, parts.length)) : parts[i]);
                else same = want[i].equals(parts[i]);
            }
            if (same) {
                r.params.putAll(found);
                return route;
            }
        }
        return path;
    }

    private final Map<String, String> binaryTypes = new HashMap<>();

    /**
     * Registers a handler for the requests of a path that the condition accepts (one business of a
     * path that several groups serve, e.g. bizType "MALL"); it is asked before the path's plain
     * handler, whatever the order the groups register in.
     */
    public void on(String base, String path, Predicate<Req> when, Handler h) {
        String prefix = bases.get(base);
        if (prefix == null) throw new IllegalArgumentException("no base address " + base);
        shares.computeIfAbsent(join(prefix, path), k -> new ArrayList<>()).add(new AbstractMap.SimpleEntry<>(when, h));
    }

    private static String join(String prefix, String path) {
        String s = (prefix + "/" + path).replaceAll("/+", "/");
        return s.endsWith("/") ? s.substring(0, s.length() - 1) : s;
    }

    // ---- answers ----------------------------------------------------------------------------

    public static String ok(Object result) {
        int count = result instanceof Collection ? ((Collection<?>) result).size() : 0;
        return ok(result, count);
    }

    public static String ok(Object result, int recordCount) {
        JSONObject o = new JSONObject(true);
        o.put("status", "200");
        o.put("message", "操作成功");
        o.put("result", result == null ? null : result instanceof String ? result : JSON.toJSONString(result));
        o.put("recordCount", recordCount);
        return o.toJSONString();
    }

    public static String fail(String status, String message) {
        JSONObject o = new JSONObject(true);
        o.put("status", status);
        o.put("message", message);
        return o.toJSONString();
    }

    /** One page of a list, as the app asks for it with pageNo / pageSize. */
    public static <T> List<T> page(List<T> all, Req r) {
        int no = r.has("pageNo") ? Integer.parseInt(r.p("pageNo")) : 1;
        int size = r.has("pageSize") ? Integer.parseInt(r.p("pageSize")) : 10;
        int from = Math.min(all.size(), Math.max(0, (no - 1) * size));
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    // ---- codes the server makes -------------------------------------------------------------

    /** Makes a new SMS code for a phone number and prints it, as the SMS gateway would send it. */
    public String newSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put("sms:" + mobile, code);
        System.out.println("[backend] SMS code for " + mobile + ": " + code);
        return code;
    }

    /** The last SMS code made for that number, or null. */
    public String smsCode(String mobile) {
        return codes.get("sms:" + mobile);
    }

    /** True when the code is the one sent to that number; it is used up. */
    public boolean takeSmsCode(String mobile, String code) {
        String c = codes.get("sms:" + mobile);
        if (c == null || !c.equals(code)) return false;
        codes.remove("sms:" + mobile);
        return true;
    }

    public String newCaptcha(String key) {
        String chars = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < 4; i++) s.append(chars.charAt(random.nextInt(chars.length())));
        codes.put("captcha:" + key, s.toString());
        System.out.println("[backend] image captcha for " + key + ": " + s);
        return s.toString();
    }

    public String captcha(String key) {
        return codes.get("captcha:" + key);
    }

    /** True when the text is the captcha shown for that key (any letter case); it is used up. */
    public boolean takeCaptcha(String key, String text) {
        String c = codes.get("captcha:" + key);
        if (c == null || !c.equalsIgnoreCase(text)) return false;
        codes.remove("captcha:" + key);
        return true;
    }

    // ---- the session ------------------------------------------------------------------------

    /** A new session token for an account. */
    public String signIn(JSONObject account) {
        String token = "T" + store.nextId() + Integer.toHexString(random.nextInt());
        account.put("tokenServer", token);
        return token;
    }

    /** The requests handled so far on a path ending with this text, oldest first. */
    public List<Req> requests(String pathEnd) {
        List<Req> out = new ArrayList<>();
        synchronized (log) {
            for (Req r : log) if (r.path.endsWith(pathEnd)) out.add(r);
        }
        return out;
    }

    // ---- HTTP -------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        String body;
        byte[] binary = null;
        String type = "application/json;charset=UTF-8";
        int code = 200;
        try {
            Req r = read(ex);
            r.account = sessionOf(r);
            log.add(r);
            String route = match(r);
            Handler h = routes.get(route);
            for (Map.Entry<Predicate<Req>, Handler> share : shares.getOrDefault(route, Collections.emptyList())) {
                if (share.getKey().test(r)) {
                    h = share.getValue();
                    break;
                }
            }
            BinaryHandler bh = binaryRoutes.get(route);
            body = "";
            if (bh != null && (binary = bh.handle(r)) != null) {
                type = binaryTypes.get(route);
            } else if (h == null) {
                code = 404;
                body = fail("404", "no such path: " + r.path);
            } else {
                body = h.handle(r);
            }
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            body = fail("500", String.valueOf(e));
        }
        byte[] out = binary != null ? binary : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject sessionOf(Req r) {
        String token = r.headers.get("tokenserver");
        if (token == null || token.isEmpty()) token = r.p("tokenServer");
        if (!token.isEmpty()) {
            JSONObject a = store.find("accounts", "tokenServer", token);
            if (a != null) return a;
        }
        return r.has("account_id") ? store.find("accounts", "account_id", r.p("account_id")) : null;
    }

    private static Req read(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        Req r = new Req(ex.getRequestMethod(), uri.getPath());
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            r.headers.put(h.getKey().toLowerCase(), h.getValue().get(0));
        }
        form(uri.getRawQuery(), r.params);
        byte[] data = readAll(ex.getRequestBody());
        r.body = data;
        String type = r.headers.get("content-type");
        if (type == null || data.length == 0) return r;
        if (type.startsWith("multipart/form-data")) {
            multipart(data, type.substring(type.indexOf("boundary=") + 9), r);
        } else if (type.contains("json")) {
            JSONObject o = JSON.parseObject(new String(data, StandardCharsets.UTF_8));
            for (String k : o.keySet()) r.params.put(k, o.getString(k));
        } else if (!type.contains("zing")) {
            form(new String(data, StandardCharsets.UTF_8), r.params);
        }
        return r;
    }

    private static void form(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static void multipart(byte[] data, String boundary, Req r) {
        byte[] mark = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(data, mark, 0);
        while (at >= 0) {
            int start = at + mark.length + 2;
            int next = indexOf(data, mark, start);
            if (next < 0 || start >= data.length) break;
            int headEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(data, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = java.util.Arrays.copyOfRange(data, headEnd + 4, next - 2);
            String name = attr(head, "name");
            String file = attr(head, "filename");
            if (file != null) {
                r.files.put(name, value);
                r.fileNames.put(name, file);
            } else if (name != null) {
                r.params.put(name, new String(value, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 2;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
