/*
 * Streams a URL into a local file on a background thread while a horizontal ProgressDialog shows
 * the percentage, then optionally starts the package installer on the finished file. The volatile
 * downloading flag is shared between the dialog's back-key listener on the UI thread and the
 * worker loop; clearing it ends the loop after the current chunk. Progress, failure and completion
 * are posted back to the UI thread with runOnUiThread. Subclasses must supply onKeyBack and may
 * override downloadError.
 */
package com.jalrarix.fang100.helper;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a file on its own thread with a progress dialog, then hands it to the package
 * installer when install is set. Back during the download calls onKeyBack; with setCancel(true)
 * it also stops the download.
 */
public abstract class Downloadhelper {

	public ProgressDialog mProgress;
	private Activity activity;
	private boolean install;
	private boolean cancel;
	/**
	 * Volatile so that a write from the UI thread, by the back key or setDownloading, is seen by
	 * the worker loop at its next check.
	 */
	private volatile boolean downloading;

	public Downloadhelper(Activity activity, boolean install) {
		this.activity = activity;
		this.install = install;
	}

	/**
	 * Back was pressed on the progress dialog.
	 */
	public abstract void onKeyBack();

	/**
	 * The download failed; the dialog is already dismissed.
	 */
	public void downloadError() {
	}

	public void setDownloading(boolean downloading) {
		this.downloading = downloading;
	}

	public void setCancel(boolean cancel) {
		this.cancel = cancel;
	}

	public void downLoadFile(String title, final String url, final String destPath) {
		mProgress = new ProgressDialog(activity);
		mProgress.setTitle(title);
		mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back does not close the dialog by itself; the key listener below decides what back does.
		mProgress.setCancelable(false);
		mProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Acting only on ACTION_UP keeps one press from firing onKeyBack twice, once for
				// down and once for up.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
					if (cancel) {
						downloading = false;
					}
					onKeyBack();
					return true;
				}
				return false;
			}
		});
		mProgress.show();
		// Set before the thread starts, so the loop's first check already sees true.
		downloading = true;
		new Thread() {
			@Override
			public void run() {
				final File file = new File(destPath);
				try {
					file.getParentFile().mkdirs();
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					// The length is -1 when the server sends none; progress then stays at 0 for
					// the whole download.
					final int total = conn.getContentLength();
					try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
						byte[] buf = new byte[8192];
						int len;
						int done = 0;
						while (downloading && (len = in.read(buf)) != -1) {
							out.write(buf, 0, len);
							done += len;
							// The multiplication is done in long because done * 100 in int
							// overflows past about 21 MB; for example 5,000,000 of 20,000,000
							// bytes gives 500,000,000 / 20,000,000 = 25.
							final int progress = total > 0 ? (int) (done * 100L / total) : 0;
							activity.runOnUiThread(new Runnable() {
								public void run() {
									mProgress.setProgress(progress);
								}
							});
						}
					} finally {
						// Runs after the try-with-resources has closed both streams, on success
						// and on failure alike.
						conn.disconnect();
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Cleared so the success path below cannot run and the flag no longer reads as
					// an active download.
					downloading = false;
					activity.runOnUiThread(new Runnable() {
						public void run() {
							mProgress.dismiss();
							downloadError();
						}
					});
					return;
				}
				// Stopped by back: the partial file is left as it is.
				if (!downloading) {
					// Returns without dismissing the dialog or starting the installer.
					return;
				}
				downloading = false;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						mProgress.dismiss();
						if (install) {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							// Needed because the intent is started with the activity's context but
							// opens another app's screen.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							activity.startActivity(intent);
						}
					}
				});
			}
		}.start();
	}
}
