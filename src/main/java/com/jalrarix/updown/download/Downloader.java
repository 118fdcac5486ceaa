/*
 * Runs each download on a fixed pool of three worker threads and posts its result back to the main
 * looper. fetch streams the HTTP body into a sibling .tmp file, then renames that file onto the
 * target. fetch turns IO and runtime failures into false instead of throwing, so the posted
 * runnable only has to choose between onComplete and onError.
 */
package com.jalrarix.updown.download;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Downloads files over HTTP on background threads and reports each on the main thread. The file
 * is written beside its target as .tmp and renamed when complete, so a failed download leaves no
 * partial file.
 */
public class Downloader {
	private static final String TAG = "Downloader";
	private static final int TIMEOUT_MS = 30000;
	/**
	 * Bound to the main looper, so listener callbacks run on the main thread whichever worker did
	 * the download.
	 */
	private static final Handler sHandler = new Handler(Looper.getMainLooper());
	/**
	 * At most three downloads run at once; later calls wait in the executor's queue. The threads
	 * are daemons, so an unfinished download does not keep the JVM alive.
	 */
	private static final ExecutorService sExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, TAG);
			t.setDaemon(true);
			return t;
		}
	});

	public interface DownloadCompleteListener {
		void onError(DFile dFile);

		void onComplete(DFile dFile);
	}

	public static void download(final DFile dFile, final DownloadCompleteListener listener) {
		sExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// Only the boolean result crosses from the worker thread to the main thread.
				final boolean ok = fetch(dFile);
				sHandler.post(new Runnable() {
					@Override
					public void run() {
						// A null listener is allowed: the file is still downloaded and nobody is
						// told.
						if (listener == null) {
							return;
						}
						if (ok) {
							listener.onComplete(dFile);
						} else {
							listener.onError(dFile);
						}
					}
				});
			}
		});
	}

	private static boolean fetch(DFile dFile) {
		File target = dFile.getFile();
		// For example, a target of /sdcard/a.apk is written first to /sdcard/a.apk.tmp.
		File tmp = new File(target.getPath() + ".tmp");
		HttpURLConnection conn = null;
		try {
			// getAbsoluteFile is called first so that a bare relative name such as "a.apk" still
			// has a parent. The mkdirs result is ignored; a failure surfaces when the .tmp file is
			// opened.
			target.getAbsoluteFile().getParentFile().mkdirs();
			conn = (HttpURLConnection) new URL(dFile.getUrl()).openConnection();
			conn.setConnectTimeout(TIMEOUT_MS);
			conn.setReadTimeout(TIMEOUT_MS);
			// Any status other than 200 fails, 206 and 304 included, and nothing is written.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Log.e(TAG, dFile.getUrl() + ": HTTP " + conn.getResponseCode());
				return false;
			}
			try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			}
			// If the first rename fails, for example because the target already exists, the old
			// target is deleted and the rename is tried once more.
			return tmp.renameTo(target) || (target.delete() && tmp.renameTo(target));
		} catch (IOException | RuntimeException e) {
			Log.e(TAG, "download " + dFile.getUrl(), e);
			return false;
		} finally {
			// Runs on every path. After a successful rename no .tmp file is left, so this does
			// nothing. After a failure it removes the partial file.
			tmp.delete();
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
