package com.jalrarix.sdk.os;

import android.app.Activity;
import android.os.Build;

import java.lang.ref.WeakReference;

/**
 * An Asynchronous utility class.
 */
public abstract class Async<Params, Progress, Result> extends
		AsyncTask<Params, Progress, Result> {
	private static final String TAG = "Async";
	private static final boolean DEBUG = false;
	private WeakReference<Activity> mActivityWeak;
	private Callback<Result> mCallback = null;

	static {
		// Runs once at class load, so the default executor is switched before any task of this
		// type can be executed.
		AsyncTask.setDefaultExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * 
	 * @param activity The corresponding activity to which this task attaches.
	 * 		  Must not be <b>null</b>; callbacks are skipped once the activity
	 * 		  is finishing, destroyed or collected.
	 */
	public Async(Activity activity) {
		if (activity == null) {
			throw new NullPointerException("activity can't be null.");
		}

		mActivityWeak = new WeakReference<Activity>(activity);
	}

	/**
	 * Sets the callback object
	 * 
	 * @param callback The callback object
	 */
	public final void setCallback(Callback<Result> callback) {
		this.mCallback = callback;
	}

	public Callback<Result> getCallback() {
		return mCallback;
	}

	@Override
	protected final void onPreExecute() {
		final Callback<Result> callback = getCallback();
		if (isNeedCallback(callback)) {
			if (!isCancelled()) {
				callback.onPreExecute();
			}
		}
	}

	@Override
	protected void onProgressUpdate(Progress... values) {
		final Callback<Result> callback = getCallback();

		if (isNeedCallback(callback) && !isCancelled()) {
			// Only a Callback2 receives progress; a plain Callback gets none.
			if (callback instanceof Callback2) {
				((Callback2) callback).onProgressUpdate(values);
			}
		} else {
			// Cancel the task once its activity is gone.
			if (isActivityFinish()) {
				// This branch is also reached for a null callback or a cancelled task; those alone
				// do not cancel.
				cancel(true);
			}
		}

	}

	@Override
	protected void onPostExecute(Result result) {
		final Callback<Result> callback = getCallback();
		if (isNeedCallback(callback) && !isCancelled()) {
			callback.onPostExecute(result);
		}
	}

	@Override
	protected void onCancelled(Result result) {
		final Callback<Result> callback = getCallback();
		// No isCancelled check here, since this path runs only for a cancelled task.
		if (isNeedCallback(callback)) {
			callback.onCancelled(result);
		}
	}

	@Override
	protected void onCancelled() {
		// The no-argument form forwards a null result.
		onCancelled(null);
	}

	/**
	 * Helper method.
	 */
	protected boolean isNeedCallback(Callback callback) {
		boolean isFinish = isActivityFinish();
		return callback != null && !isFinish;
	}

	/**
	 * Helper method. A collected activity counts as finished.
	 */
	private boolean isActivityFinish() {
		boolean isFinish = true;
		final Activity activity = mActivityWeak.get();
		if (activity != null) {
			boolean isDestroyed = false;
			// Activity.isDestroyed exists only from API 18; below that only isFinishing decides.
			if (hasJB2()) {
				isDestroyed = activity.isDestroyed();
			}

			isFinish = activity.isFinishing() || isDestroyed;
		}

		return isFinish;
	}

	private static boolean hasJB2() {
		return Build.VERSION.SDK_INT >= 18;
	}

	/**
	 * Interface definition for a callback to be invoked while executing
	 * {@link AsyncTask#execute(Object...)}
	 */
	public interface Callback<Result> {

		/**
		 * After the {@link AsyncTask#onPreExecute()} method is
		 * invoked.
		 */
		void onPreExecute();

		/**
		 * After the {@link AsyncTask#onPostExecute()} method is
		 * invoked.
		 */
		void onPostExecute(Result result);

		/**
		 * After the {@link AsyncTask#onCancelled()} method is
		 * invoked.
		 */
		void onCancelled(Result result);
	}

	/**
	 * Interface definition for a callback to be invoked while executing
	 * {@link AsyncTask#execute(Object...)}
	 * 
	 * @param <Progress> Progress unit type
	 * @param <Result> Result type
	 */
	public static interface Callback2<Progress, Result> extends Callback<Result> {

		/**
		 * After the {@link AsyncTask#onProgressUpdate()} method is
		 * invoked.
		 */
		void onProgressUpdate(Progress... values);
	}
}
