package com.jalrarix.im.client;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.jalrarix.core.R;
import com.jalrarix.im.client.dto.MessageDto;
import com.jalrarix.im.client.util.ActivityUtil;
import com.jalrarix.im.client.util.LogUtil;
import com.jalrarix.updown.download.DFile;
import com.jalrarix.updown.download.Downloader;

import java.io.File;

import org.jivesoftware.smack.XMPPException;

/**
 * The IM client: one XMPP login per app, kept by HeartbeatReceiver. Its settings live in
 * getSharedPrefs() under the keys below; set them, then call login off the main thread:
 *
 * <pre>
 * IMManager im = IMManager.init(context);
 * im.getSharedPrefs().edit().putString(IMManager.XMPP_HOST, "127.0.0.1")
 * 		.putString(IMManager.XMPP_USERNAME, "alice").putString(IMManager.XMPP_PASSWORD, "secret")
 * 		.putString(IMManager.CALLBACK_BROADCAST_ACTION, "com.example.IM_MESSAGE").commit();
 * im.login(false);
 * </pre>
 */
public class IMManager {
	private static final String LOGTAG = LogUtil.makeLogTag(IMManager.class);

	public static final String SHARED_PREFERENCE_NAME = "im_client";
	/** The server's address, default 127.0.0.1. */
	public static final String XMPP_HOST = "XMPP_HOST";
	/** int, default 5222. */
	public static final String XMPP_PORT = "XMPP_PORT";
	/** The XMPP domain of the users' JIDs, default the host. */
	public static final String XMPP_DOMAIN = "XMPP_DOMAIN";
	/** The user name (the part of the JID before '@'); without it login does nothing. */
	public static final String XMPP_USERNAME = "XMPP_USERNAME";
	public static final String XMPP_PASSWORD = "XMPP_PASSWORD";
	/** The action of the broadcast each message is announced with; empty (the default) for none. */
	public static final String CALLBACK_BROADCAST_ACTION = "CALLBACK_BROADCAST_ACTION";
	/** The chat activity a notification opens; default the launcher activity. */
	public static final String CALLBACK_ACTIVITY_CLASS_NAME = "CALLBACK_ACTIVITY_CLASS_NAME";
	/** The app's main activity; default the launcher activity. */
	public static final String ROOT_ACTIVITY = "ROOT_ACTIVITY";
	/** The notification's icon (a drawable id); default the app's icon. */
	public static final String NOTIFICATION_ICON = "NOTIFICATION_ICON";
	/** booleans, default true. */
	public static final String NOTIFICATION_ENABLED = "NOTIFICATION_ENABLED";
	public static final String NOTIFICATION_SOUND_ENABLED = "NOTIFICATION_SOUND_ENABLED";
	public static final String NOTIFICATION_VIBRATE_ENABLED = "NOTIFICATION_VIBRATE_ENABLED";
	public static final String NOTIFICATION_BROADCAST_ENABLED = "NOTIFICATION_BROADCAST_ENABLED";

	/** playSound's message sound (raw/msg2). */
	public static final int SOUND_MESSAGE = 2;

	private static volatile IMManager sInstance;

	private final Context context;
	private final SharedPreferences sharedPrefs;
	private final XmppManager xmppManager;
	private FormatMessageListener formatMessageListener;

	/**
	 * Rewrites a received message's text before it is stored, e.g. to take a URL out of it.
	 */
	public interface FormatMessageListener {
		String formatMessageTakeOut(String message);
	}

	private IMManager(Context context) {
		this.context = context;
		this.sharedPrefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE);
		this.xmppManager = new XmppManager(context, this);
		// Notifier reads these two straight from the preferences.
		SharedPreferences.Editor editor = sharedPrefs.edit();
		if (!sharedPrefs.contains(NOTIFICATION_ICON)) {
			editor.putInt(NOTIFICATION_ICON, context.getApplicationInfo().icon);
		}
		if (!sharedPrefs.contains(CALLBACK_ACTIVITY_CLASS_NAME)) {
			editor.putString(CALLBACK_ACTIVITY_CLASS_NAME, getLauncherActivity());
		}
		editor.apply();
		if (context instanceof Application) {
			ActivityUtil.watch((Application) context);
		}
	}

	/**
	 * Makes the manager of this app; call it once, e.g. in Application.onCreate.
	 */
	public static synchronized IMManager init(Context context) {
		Context app = context.getApplicationContext();
		if (sInstance == null || sInstance.context != app) {
			if (sInstance != null) {
				sInstance.logout();
			}
			sInstance = new IMManager(app);
		}
		return sInstance;
	}

	public static IMManager getIMManager() {
		IMManager manager = sInstance;
		if (manager == null) {
			throw new IllegalStateException("IMManager.init(Context) has not been called");
		}
		return manager;
	}

	public SharedPreferences getSharedPrefs() {
		return sharedPrefs;
	}

	/**
	 * Connects and logs in with the settings; does nothing when already logged in, unless force.
	 * Blocks on the network, so call it off the main thread. Failures are logged; isConnected
	 * tells the outcome.
	 */
	public synchronized void login(boolean force) {
		if (!force && xmppManager.isConnected()) {
			return;
		}
		String username = sharedPrefs.getString(XMPP_USERNAME, "");
		if (username.length() == 0) {
			Log.w(LOGTAG, "login: no " + XMPP_USERNAME + " set");
			return;
		}
		String host = sharedPrefs.getString(XMPP_HOST, "127.0.0.1");
		try {
			xmppManager.connect(host, sharedPrefs.getInt(XMPP_PORT, 5222), sharedPrefs.getString(XMPP_DOMAIN, host),
					username, sharedPrefs.getString(XMPP_PASSWORD, ""));
			Log.i(LOGTAG, "logged in as " + username);
		} catch (XMPPException | RuntimeException e) {
			Log.e(LOGTAG, "login failed for " + username, e);
		}
	}

	public void logout() {
		xmppManager.disconnect();
	}

	public boolean isConnected() {
		return xmppManager.isConnected();
	}

	/**
	 * Pings the server and waits for its answer (Smack's reply timeout, 5 s by default).
	 *
	 * @return false when the connection is gone or the server did not answer
	 */
	public boolean sendHeartBeatPkg() {
		return xmppManager.ping();
	}

	/**
	 * Downloads the file of an image or voice message (its message is the file's URL) to
	 * files/im/ID.EXT, ID being the message's stored id; listener is called on the main thread.
	 */
	public void downloadFile(MessageDto dto, Downloader.DownloadCompleteListener listener) {
		String url = dto.getMessage();
		String ext = url == null ? "" : MimeTypeMap.getFileExtensionFromUrl(url);
		File file = new File(new File(context.getFilesDir(), "im"), dto.getId() + (ext.length() > 0 ? "." + ext : ""));
		Downloader.download(new DFile(url, file), listener);
	}

	public FormatMessageListener getFormatMessageListener() {
		return formatMessageListener;
	}

	public void setFormatMessageListener(FormatMessageListener formatMessageListener) {
		this.formatMessageListener = formatMessageListener;
	}

	public String getCallbackBrocastAction() {
		return sharedPrefs.getString(CALLBACK_BROADCAST_ACTION, "");
	}

	public String getCallbackActivityClassName() {
		return sharedPrefs.getString(CALLBACK_ACTIVITY_CLASS_NAME, "");
	}

	public String getRootActivity() {
		return sharedPrefs.getString(ROOT_ACTIVITY, getLauncherActivity());
	}

	public String getAppName() {
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}

	public boolean isNotificationEnabled() {
		return sharedPrefs.getBoolean(NOTIFICATION_ENABLED, true);
	}

	public boolean isNotificationSoundEnabled() {
		return sharedPrefs.getBoolean(NOTIFICATION_SOUND_ENABLED, true);
	}

	public boolean isNotificationVibrateEnabled() {
		return sharedPrefs.getBoolean(NOTIFICATION_VIBRATE_ENABLED, true);
	}

	public boolean isNotificationBroadcastEnabled() {
		return sharedPrefs.getBoolean(NOTIFICATION_BROADCAST_ENABLED, true);
	}

	/**
	 * Plays a sound once, unless sounds are off. SOUND_MESSAGE is the only one.
	 */
	public void playSound(int sound) {
		if (sound != SOUND_MESSAGE || !isNotificationSoundEnabled()) {
			return;
		}
		try {
			MediaPlayer player = MediaPlayer.create(context, R.raw.msg2);
			if (player != null) {
				player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						mp.release();
					}
				});
				player.start();
			}
		} catch (RuntimeException e) {
			Log.w(LOGTAG, "playSound " + sound, e);
		}
	}

	private String getLauncherActivity() {
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		return launch == null || launch.getComponent() == null ? "" : launch.getComponent().getClassName();
	}
}
