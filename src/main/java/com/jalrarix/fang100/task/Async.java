/*
 * Base for background tasks tied to an Activity that is held only weakly. Each UI-thread hook
 * forwards to an optional Callback only while a callback is set and the activity is still alive:
 * not garbage-collected, not finishing, and on SDK 18+ not destroyed. Pre-execute, progress and
 * post-execute hooks also stop forwarding once the task is cancelled, while onCancelled forwards
 * without that check. Progress reaches only callbacks that implement Callback2, and a progress
 * update that arrives after the activity is gone cancels the task with interruption allowed.
 */
package com.jalrarix.fang100.task;

import android.app.Activity;
import android.os.Build;

import com.jalrarix.sdk.os.AsyncTask;

import java.lang.ref.WeakReference;

/**
 * 接口回调中判断Activity是否finish, isFinishing或者isDestroy为true时不再回调，
 * 进度更新时则cancel掉异步任务
 */
public abstract class Async<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {

	private static final String TAG = "Async";
	private static final boolean DEBUG = false;

	/**
	 * A cleared reference counts as a finished activity in isActivityFinish, so callbacks stop
	 * after the activity is collected.
	 */
	private WeakReference<Activity> mActivityWeak;

	public Async(Activity activity) {
		if (activity == null) {
			throw new NullPointerException(
					"activity can't be null.");
		}
		// weak ref to avoid memory leaks
		mActivityWeak = new WeakReference<Activity>(
				activity);
	}

	/**
	 * 异步任务的界面回调
	 */
	public interface Callback<Result> {
		void onPreExecute();

		void onPostExecute(Result result);

		void onCancelled(Result result);
	}

	/**
	 * Callbacks that need progress implement this; a plain Callback gets no progress calls.
	 */
	public static interface Callback2<Progress, Result> extends Callback<Result> {
		void onProgressUpdate(Progress... values);
	}

	private Callback<Result> mCallback = null;

	public final void setCallback(Callback<Result> callback) {
		this.mCallback = callback;
	}

	public Callback<Result> getCallback() {
		return mCallback;
	}

	@Override
	protected final void onPreExecute() {
		Callback<Result> callBack = getCallback();
		if (isNeedCallback(callBack) && !isCancelled()) {
			callBack.onPreExecute();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onProgressUpdate(Progress... values) {
		Callback<Result> callBack = getCallback();
		if (isNeedCallback(callBack) && !(isCancelled())) {
			if (callBack instanceof Callback2) {
				((Callback2<Progress, Result>) callBack).onProgressUpdate(values);
			}
		} else if (isActivityFinish())
			cancel(true);
	}

	@Override
	protected void onPostExecute(Result result) {
		Callback<Result> cb = getCallback();

		if (isNeedCallback(cb) && !isCancelled()) {
			cb.onPostExecute(result);
		}
	}

	@Override
	protected void onCancelled(Result result) {
		Callback<Result> callBack = getCallback();
		// Unlike the other hooks, this one does not check isCancelled before forwarding.
		if (isNeedCallback(callBack)) {
			callBack.onCancelled(result);
		}
	}

	protected boolean isNeedCallback(Callback callback) {
		boolean activityFinish = isActivityFinish();
		return callback != null && !activityFinish;
	}

	private boolean isActivityFinish() {
		final Activity activity = mActivityWeak.get();
		if (activity == null) {
			return true;
		}
		boolean destroyed = false;
		// Below SDK 18 only isFinishing is consulted.
		if (hasJB2()) {
			destroyed = activity.isDestroyed();
		}
		return (activity.isFinishing() || destroyed);
	}

	private static boolean hasJB2() {
		return Build.VERSION.SDK_INT >= 18;
	}

}
