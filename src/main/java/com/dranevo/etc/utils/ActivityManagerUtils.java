/*
 * Keeps one shared list of open activities behind a lazily created instance; every instance method
 * locks that instance, so adding, removing and finishing never interleave.
 */
package com.dranevo.etc.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens, oldest first. BaseActivity adds each screen when it is created and removes it
 * when it is destroyed, so a flow can close screens it opened earlier by class.
 */
public class ActivityManagerUtils {

    private static ActivityManagerUtils instance;

    private final List<Activity> activities = new ArrayList<>();

    private ActivityManagerUtils() {
    }

    public static synchronized ActivityManagerUtils getInstance() {
        if (instance == null) {
            instance = new ActivityManagerUtils();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Adding the same activity twice leaves one entry.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** True when a screen of that class is open. */
    public synchronized boolean isFindActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // The class must match exactly; a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /** Finishes every open screen of that class. */
    public synchronized void finishActivityclass(Class<?> cls) {
        // Looping over a copy lets entries be removed during the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /** Finishes every open screen, newest first. */
    public synchronized void finishAllActivity() {
        List<Activity> open = new ArrayList<>(activities);
        // The list is emptied before any finish call, so a later removeActivity for these screens
        // finds nothing left.
        activities.clear();
        for (int i = open.size() - 1; i >= 0; i--) {
            open.get(i).finish();
        }
    }
}
