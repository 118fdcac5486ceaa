package com.jalrarix.im.client.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Knows which of the app's activities is resumed, once watch has been called (IMManager.init
 * calls it).
 */
public class ActivityUtil {
	private static volatile String sResumed;
	private static Application sWatched;

	public static synchronized void watch(Application application) {
		if (sWatched == application) {
			return;
		}
		sWatched = application;
		sResumed = null;
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				sResumed = activity.getClass().getName();
			}

			@Override
			public void onActivityPaused(Activity activity) {
				if (activity.getClass().getName().equals(sResumed)) {
					sResumed = null;
				}
			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
			}
		});
	}

	/**
	 * True when the activity of that class name is the one in front of the user.
	 */
	public static boolean isAppOnForeground(Context context, String activityClassName) {
		return activityClassName != null && activityClassName.equals(sResumed);
	}
}
