/*
 * Loads the server base addresses from assets/server.properties the first time the class is used
 * and exposes each one as a trimmed constant. Static fields are set in the order they are written,
 * so SETTING must stay above the URL constants; moved below them, get would read a null
 * Properties. Any failure (no application, unreadable file, blank key) throws while the class
 * loads. Java reports this as ExceptionInInitializerError, and every later use of the class fails
 * with NoClassDefFoundError.
 */
package com.dranevo.etc.config;

import com.dranevo.etc.MyApplication;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Base addresses of the backend servers. They are not written here: they come from the setting
 * that ships with the app, assets/server.properties, read once when this class is first used
 * (after MyApplication has started). DataInfaceConfig joins its paths to these values.
 */
public class HttpConfig {

    /** The setting file in assets. */
    private static final String SETTING_FILE = "server.properties";

    private static final Properties SETTING = readSetting();

    /** Account, vehicle, ETC card and system services; ends with "/". */
    public static final String SERVER_URL_API = get("api");
    /** Common, page part, push, account and vehicle-binding services; ends with "/". */
    public static final String SERVER_URL_BIZ = get("biz");
    /** Mall services; paths joined to it start with "/". */
    public static final String SERVER_URL_MALL = get("mall");
    /** Seckill services; paths joined to it start with "/". */
    public static final String SERVER_URL_SECKILL = get("seckill");
    /** Card recharge endpoint; the operation is named by the "type" field of each call. */
    public static final String SERVER_URL_CZ = get("cz");
    /** Recharge payment endpoint; the pay method is named by the "type" field of each call. */
    public static final String SERVER_URL_YL = get("yl");
    /** News client (com.ralravel, Retrofit); ends with "/". MyApplication hands it to ZingHttpClientConfig. */
    public static final String SERVER_URL_NEWS = get("news");

    private static Properties readSetting() {
        // Opening an asset needs a Context, which is taken from the application; without one,
        // loading stops with an exception.
        MyApplication app = MyApplication.getInstance();
        if (app == null) {
            throw new IllegalStateException("HttpConfig used before MyApplication started");
        }
        Properties p = new Properties();
        InputStream in = null;
        try {
            in = app.getAssets().open(SETTING_FILE);
            // The file is read as UTF-8 through a Reader; Properties.load on the raw stream would
            // read it as ISO-8859-1 and garble non-ASCII text.
            p.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read assets/" + SETTING_FILE, e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return p;
    }

    private static String get(String key) {
        String value = SETTING.getProperty(key);
        // A missing or blank key fails while the class loads, not later as a malformed request; a
        // padded " value " is kept as "value".
        if (value == null || value.trim().length() == 0) {
            throw new IllegalStateException("assets/" + SETTING_FILE + " has no " + key);
        }
        return value.trim();
    }
}
