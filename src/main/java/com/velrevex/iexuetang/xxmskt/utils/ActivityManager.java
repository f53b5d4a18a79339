/*
 * One process-wide list: ZBaseActivity adds each screen in onCreate and removes it in onDestroy,
 * and release() finishes every screen still listed.
 */
package com.velrevex.iexuetang.xxmskt.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every open screen, so that release() can close them all.
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    /**
     * ArrayList accepts the same activity twice, and remove() drops only its first occurrence.
     */
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void add(Activity activity) {
        activities.add(activity);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public void release() {
        // The loop walks a copy, so a remove() triggered while finishing cannot change the list
        // being iterated.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }
}
