/*
 * Creates one LogUtil when the class loads and hands that same instance to every caller. The
 * private constructor keeps the class static-only.
 */
package com.garbebex.obusdk.obubluetooth.inter.log;

/**
 * Hands out the one LogUtil the SDK writes its log through.
 */
public final class LogManager {

    private static final LogUtil logUtil = new LogUtil();

    private LogManager() {
    }

    /**
     * @return the shared log writer
     */
    public static LogUtil getLogUtil() {
        return logUtil;
    }
}
