/*
 * Wraps one private SharedPreferences file named download_sp behind a lazily created, process-wide
 * singleton. Each put opens its own editor and calls apply(), which updates memory at once and
 * writes to disk in the background, then returns this so puts can be chained. Reads pass the
 * caller's default straight through, so a missing key yields that default.
 */
package com.system.version;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * sp工具类
 */
public class SpUtils {

    private SharedPreferences sp;
    private static SpUtils instance;

    private SpUtils(Context context) {
        sp = context.getSharedPreferences("download_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot both create an instance; only the first caller's context
     * is used, and later ones are ignored.
     */
    public static synchronized SpUtils getInstance(Context context) {
        if (null == instance){
            // The application context is kept so the static instance does not hold an Activity
            // alive.
            instance = new SpUtils(context.getApplicationContext());
        }
        return instance;
    }

    public SpUtils putInt(String key, int obj) {
        sp.edit().putInt(key, obj).apply();
        return this;
    }

    public int getInt(String key, int obj) {
        return sp.getInt(key, obj);
    }

    public SpUtils putLong(String key, long obj) {
        sp.edit().putLong(key, obj).apply();
        return this;
    }

    public long getLong(String key, Long obj) {
        return sp.getLong(key, obj);
    }

    public SpUtils putFloat(String key, float obj) {
        sp.edit().putFloat(key, obj).apply();
        return this;
    }

    public Float getFloat(String key, Float obj) {
        return sp.getFloat(key, obj);
    }

    public SpUtils putBoolean(String key, boolean obj) {
        sp.edit().putBoolean(key, obj).apply();
        return this;
    }

    public Boolean getBoolean(String key, boolean obj) {
        return sp.getBoolean(key, obj);
    }

    public SpUtils putString(String key, String obj) {
        sp.edit().putString(key, obj).apply();
        return this;
    }

    public String getString(String key, String obj) {
        return sp.getString(key, obj);
    }

    public void remove(String key) {
        // An absent key is left alone, so removing it never opens an editor.
        if (isExist(key)) {
            SharedPreferences.Editor sp = this.sp.edit();
            sp.remove(key);
            sp.apply();
        }
    }

    public boolean isExist(String key) {
        return sp.contains(key);
    }
}
