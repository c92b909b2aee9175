/*
 * Holds a mutable static server URL that any code can read or reassign.
 */
package com.ralravel.config;

public class ZingHttpClientConfig {
    public static String SERVER_URL = "";
}
