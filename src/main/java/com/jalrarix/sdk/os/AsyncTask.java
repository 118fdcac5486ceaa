package com.jalrarix.sdk.os;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayDeque;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The shape of android.os.AsyncTask, with the default executor settable: doInBackground runs on
 * the default executor (serial until {@link #setDefaultExecutor} changes it), onPreExecute on the
 * thread that calls execute, and onProgressUpdate, onPostExecute and onCancelled on the main
 * thread. A cancelled task gets onCancelled(Result) instead of onPostExecute.
 */
public abstract class AsyncTask<Params, Progress, Result> {

	private static final AtomicInteger sCount = new AtomicInteger(1);

	/**
	 * Runs tasks in parallel. Its threads are daemons, so an idle pool never keeps a JVM alive.
	 */
	public static final Executor THREAD_POOL_EXECUTOR;

	static {
		ThreadPoolExecutor pool = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>(10), new ThreadFactory() {
					@Override
					public Thread newThread(Runnable r) {
						Thread t = new Thread(r, "AsyncTask #" + sCount.getAndIncrement());
						t.setDaemon(true);
						return t;
					}
				});
		pool.allowCoreThreadTimeOut(true);
		THREAD_POOL_EXECUTOR = pool;
	}

	/**
	 * Runs one task at a time, in the order they were executed, on THREAD_POOL_EXECUTOR.
	 */
	public static final Executor SERIAL_EXECUTOR = new Executor() {
		private final ArrayDeque<Runnable> mTasks = new ArrayDeque<Runnable>();
		private Runnable mActive;

		@Override
		public synchronized void execute(final Runnable r) {
			mTasks.offer(new Runnable() {
				@Override
				public void run() {
					try {
						r.run();
					} finally {
						scheduleNext();
					}
				}
			});
			if (mActive == null) {
				scheduleNext();
			}
		}

		private synchronized void scheduleNext() {
			if ((mActive = mTasks.poll()) != null) {
				THREAD_POOL_EXECUTOR.execute(mActive);
			}
		}
	};

	private static volatile Executor sDefaultExecutor = SERIAL_EXECUTOR;
	private static final Handler sHandler = new Handler(Looper.getMainLooper());

	private final FutureTask<Result> mFuture;
	private final AtomicBoolean mStarted = new AtomicBoolean();
	private final AtomicBoolean mCancelled = new AtomicBoolean();
	private final AtomicBoolean mTaskInvoked = new AtomicBoolean();
	private Params[] mParams;

	public AsyncTask() {
		mFuture = new FutureTask<Result>(new Callable<Result>() {
			@Override
			public Result call() throws Exception {
				mTaskInvoked.set(true);
				Result result = null;
				try {
					result = doInBackground(mParams);
				} catch (Throwable t) {
					mCancelled.set(true);
					throw t instanceof Exception ? (Exception) t : new RuntimeException(t);
				} finally {
					postResult(result);
				}
				return result;
			}
		}) {
			@Override
			protected void done() {
				// A task cancelled before it ran still gets its onCancelled(null); one that ran
				// posts its own result.
				try {
					get();
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (ExecutionException e) {
					throw new RuntimeException("An error occurred while executing doInBackground()",
							e.getCause());
				} catch (CancellationException e) {
					if (!mTaskInvoked.get()) {
						postResult(null);
					}
				}
			}
		};
	}

	public static void setDefaultExecutor(Executor exec) {
		sDefaultExecutor = exec;
	}

	/**
	 * Runs onPreExecute on this thread, then doInBackground on the default executor. A task runs
	 * once only.
	 */
	@SafeVarargs
	public final AsyncTask<Params, Progress, Result> execute(Params... params) {
		if (!mStarted.compareAndSet(false, true)) {
			throw new IllegalStateException("Cannot execute task: the task has already been executed");
		}
		onPreExecute();
		mParams = params;
		sDefaultExecutor.execute(mFuture);
		return this;
	}

	public final boolean isCancelled() {
		return mCancelled.get();
	}

	public final boolean cancel(boolean mayInterruptIfRunning) {
		mCancelled.set(true);
		return mFuture.cancel(mayInterruptIfRunning);
	}

	protected void onPreExecute() {
	}

	protected abstract Result doInBackground(Params... params);

	protected void onProgressUpdate(Progress... values) {
	}

	protected void onPostExecute(Result result) {
	}

	protected void onCancelled(Result result) {
		onCancelled();
	}

	protected void onCancelled() {
	}

	/**
	 * Called from doInBackground; onProgressUpdate gets the values on the main thread unless the
	 * task was cancelled.
	 */
	@SafeVarargs
	protected final void publishProgress(final Progress... values) {
		if (!isCancelled()) {
			sHandler.post(new Runnable() {
				@Override
				public void run() {
					onProgressUpdate(values);
				}
			});
		}
	}

	private void postResult(final Result result) {
		sHandler.post(new Runnable() {
			@Override
			public void run() {
				if (isCancelled()) {
					onCancelled(result);
				} else {
					onPostExecute(result);
				}
			}
		});
	}
}
