/*
 * Wraps an Observable so its work runs on RxJava's I/O pool and its results come back through a
 * Handler on the main looper.
 */
package com.ralravel.utils.http;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Runs a Retrofit call of APIService: the request goes out on an I/O thread and the subscriber
 * hears onStart, onNext, onCompleted and onError on the main thread, since every caller touches
 * its views there.
 */
public class HttpUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Each task is posted to the main looper, so results queue behind other main-thread work and
     * arrive in posting order.
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            MAIN.post(command);
        }
    });

    public static <T> Subscription execute(Observable<T> observable, Subscriber<T> subscriber) {
        // The returned Subscription lets the caller unsubscribe to stop further deliveries.
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(subscriber);
    }
}
