/*
 * Holds one app-wide status int in an instance created when the class loads, read and written
 * through plain getter and setter.
 */
package com.dranevo.etc.utils;

/**
 * Whether the app is up: 0 until the start (SplashActivity / MainActivity) marks it running, so a
 * push opened before that goes through the start screen (AliMessageReceiver) and one opened
 * while the app runs is routed at once.
 */
public class AppStatusManager {

    /** The app has not been started (or was killed): status 0. */
    public static final int STATUS_FORCE_KILLED = 0;
    /** The app has started and shows its screens. */
    public static final int STATUS_NORMAL = 1;

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    /**
     * Starts at STATUS_FORCE_KILLED, so a fresh process reads 0 until something sets it; any int
     * is accepted.
     */
    private int appStatus = STATUS_FORCE_KILLED;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /** Set by the start once the main screen is up. */
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
