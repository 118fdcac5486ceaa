package com.jalrarix.im.client.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

/**
 * 播放多媒体
 * 
 * 
 */
public class MediaUtil {
	private static MediaUtil instance = null;
	private MediaPlayer mp;
	private String oldPath;
	private MediaPlayer.OnCompletionListener old;

	public static MediaUtil getInstance() {
		if (instance == null) {
			instance = new MediaUtil();
		}
		return instance;
	}

	private MediaUtil() {
		mp = new MediaPlayer();
	}

	/**
	 * Returns -1 if the file cannot be prepared. This resets the shared player, which ends any
	 * playback.
	 */
	public int getDuration(String path) {
		int time = -1;
		try {
			mp.reset();
			mp.setDataSource(path);
			mp.prepare();
			time = mp.getDuration();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	public void stopPlay() {
		if (mp.isPlaying()) {
			if (old != null) {
				old.onCompletion(mp);
			}
			mp.stop();
		}
	}

	/**
	 * If a clip is playing, its listener is told of completion before it stops. Asking again for
	 * the path that is playing stops it without replaying, like a toggle.
	 */
	public void playVoice(String path, MediaPlayer.OnCompletionListener listener) {
		try {
			if (mp.isPlaying()) {
				if (old != null) {
					old.onCompletion(mp);
				}
				mp.stop();
			} else {
				oldPath = null;
			}
			if (!TextUtils.isEmpty(oldPath) && oldPath.equals(path)) {
				oldPath = null;
				listener.onCompletion(mp);
				return;
			}
			mp.reset();
			mp.setDataSource(path);
			mp.prepare();
			mp.start();
			old = listener;
			mp.setOnCompletionListener(listener);
			oldPath = path;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
