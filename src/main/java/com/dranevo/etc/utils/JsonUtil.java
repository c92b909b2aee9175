/*
 * This is a single static string that any code may read or overwrite; it starts empty.
 */
package com.dranevo.etc.utils;

/**
 * The status of the last card read by the Bluetooth helpers ("200" after a successful read).
 */
public class JsonUtil {

    public static String status = "";
}
