/*
 * Runs submitted tasks on one shared cached pool. Idle threads are reused and new ones are created
 * when all are busy. Threads are named with a rising counter.
 */
package com.pelvivel.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A shared pool of worker threads for slow work that must stay off the main thread (device
 * connection, card reads).
 */
public class GeekThreadPools {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "GeekThread-" + COUNT.incrementAndGet());
            // Daemon threads do not keep the process alive once other threads finish.
            t.setDaemon(true);
            return t;
        }
    });

    private GeekThreadPools() {
    }

    public static void executeWithGeekThreadPool(Runnable runnable) {
        POOL.execute(runnable);
    }
}
