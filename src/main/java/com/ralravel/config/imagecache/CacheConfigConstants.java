/*
 * Cache limits: one twenty-fourth of the maximum heap for memory, plus 50 MiB of disk.
 */
package com.ralravel.config.imagecache;

public class CacheConfigConstants {
    public static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    public static final int MAX_CACHE_MEMORY_SIZE = MAX_HEAP_SIZE / 24;
    public static final int MAX_CACHE_DISK_SIZE = 50 * 1024 * 1024;
}
