/*
 * Holds the IsoDep of the card touched last in one static object, created on first request.
 */
package com.dranevo.etc.nfc.reader;

import android.nfc.tech.IsoDep;

/**
 * 保存最近一次贴卡连接的IsoDep
 */
public class IsoDepSingleton {

    private static IsoDepSingleton instance;

    private IsoDep isoDep;

    private IsoDepSingleton() {
    }

    public static synchronized IsoDepSingleton getInstance() {
        if (instance == null) {
            instance = new IsoDepSingleton();
        }
        return instance;
    }

    public void setIsoDep(IsoDep isoDep) {
        // A later card replaces it; null clears it.
        this.isoDep = isoDep;
    }
}
