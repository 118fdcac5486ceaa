/*
 * Exercises MediaUtil's duration lookup and tap-to-toggle playback, and SoundUtil's recorder
 * setup, against Robolectric's media shadows. Media info and exceptions are registered for each
 * data source before the code under test opens those paths, so the shadow player either reports a
 * 3000 ms duration or throws IOException. The recorder is read through reflection on the private
 * mRecorder field. That field is null when start runs with storage unmounted and again after stop.
 */
package com.jalrarix.im.client.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** Voice playback and recording on Robolectric's media player and recorder shadows. */
@RunWith(RobolectricTestRunner.class)
public class MediaUtilTest {

	@Test
	public void voicePlaysAndTheSamePathAgainStopsIt() {
		String voice = "/sdcard/im/7.amr";
		// The shadow player only knows paths registered here; MediaInfo(3000, 0) gives a 3000 ms
		// duration with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(voice), new ShadowMediaPlayer.MediaInfo(3000, 0));
		ShadowMediaPlayer.addException(DataSource.toDataSource("/sdcard/im/bad.amr"), new IOException("unreadable"));
		MediaUtil media = MediaUtil.getInstance();
		assertEquals(3000, media.getDuration(voice));
		// The IOException registered for bad.amr comes back as -1 rather than being thrown.
		assertEquals(-1, media.getDuration("/sdcard/im/bad.amr"));

		List<String> done = new ArrayList<>();
		media.playVoice(voice, mp -> done.add("first"));
		assertEquals(List.of(), done); // playing
		media.playVoice(voice, mp -> done.add("second")); // a second tap on the same voice stops it
		assertEquals(List.of("first", "second"), done);
		media.playVoice(voice, mp -> done.add("third")); // a third plays it again
		// No looper idle follows, so the third listener has already run by the time stopPlay
		// returns.
		media.stopPlay();
		assertEquals(List.of("first", "second", "third"), done);
	}

	@Test
	public void recordingNeedsMountedStorage() {
		SoundUtil sound = new SoundUtil();
		// With storage unmounted, start leaves the recorder unset, as the null field below
		// confirms.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		sound.start("/sdcard/im/rec.amr");
		assertNull(ReflectionHelpers.getField(sound, "mRecorder"));

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		sound.start("/sdcard/im/rec.amr");
		// The field holds a framework MediaRecorder, so its shadow exposes the source, format,
		// encoder, output path and state that start configured.
		ShadowMediaRecorder recorder = shadowOf((MediaRecorder) ReflectionHelpers.getField(sound, "mRecorder"));
		assertEquals(MediaRecorder.AudioSource.MIC, recorder.getAudioSource());
		assertEquals(MediaRecorder.OutputFormat.AMR_NB, recorder.getOutputFormat());
		assertEquals(MediaRecorder.AudioEncoder.AMR_NB, recorder.getAudioEncoder());
		assertEquals("/sdcard/im/rec.amr", recorder.getOutputPath());
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		sound.stop();
		assertNull(ReflectionHelpers.getField(sound, "mRecorder"));
	}
}
