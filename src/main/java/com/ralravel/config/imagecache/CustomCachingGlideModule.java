/*
 * Glide module that sizes its caches during Glide initialization: a 100 MiB disk cache in the
 * app's internal cache directory, and a memory cache and bitmap pool that are each one
 * twenty-fourth of the maximum heap.
 */
package com.ralravel.config.imagecache;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.module.GlideModule;

public class CustomCachingGlideModule implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 1 * 100 * 1024 * 1024));
        // The cast applies to maxMemory() before the division, so a 256 MiB heap gives about 10.7
        // MiB for each pool.
        int memoryCacheSize = (int) Runtime.getRuntime().maxMemory() / 24;
        builder.setMemoryCache(new LruResourceCache(memoryCacheSize));
        builder.setBitmapPool(new LruBitmapPool(memoryCacheSize));
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
    }
}
