/*
 * Keeps a static list of open activities in the order they were added. finnishAllActivity asks
 * each one to finish, newest first, while removeAllActivity only empties the list.
 */
package com.jalrarix.core.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开着的 Activity：BaseCommonActivity 在 onCreate 时加入、onDestroy 时移除。
 */
public class ActivityStackManager {
    private static final List<Activity> activities = new ArrayList<Activity>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the first matching entry; an activity not in the list is ignored.
        activities.remove(activity);
    }

    /** 关闭全部（从最上层开始） */
    public static void finnishAllActivity() {
        for (int i = activities.size() - 1; i >= 0; i--) {
            activities.get(i).finish();
        }
    }

    public static void removeAllActivity() {
        activities.clear();
    }
}
