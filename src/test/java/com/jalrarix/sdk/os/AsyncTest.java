/*
 * Verifies Async's lifecycle guard. A task built for an activity forwards pre-execute, progress
 * and result to its Callback2 while the activity is alive, delivers nothing once the activity is
 * finishing, and refuses a null activity. Load publishes progress 50 from the background and
 * returns its first argument with a suffix. run attaches a recording callback, executes the task,
 * then keeps idling the main looper so callbacks posted from the background thread are delivered.
 */
package com.jalrarix.sdk.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** an activity's task reports to it only while the activity lives. */
@RunWith(RobolectricTestRunner.class)
public class AsyncTest {

	static class Load extends Async<String, Integer, String> {
		Load(Activity activity) {
			super(activity);
		}

		@Override
		protected String doInBackground(String... params) {
			// Progress is published before the result so the live test sees both callbacks in
			// order; in the finishing-activity test the task ends up cancelled.
			publishProgress(50);
			return params[0] + " loaded";
		}
	}

	/** Runs the task and the main looper until it has reported (or was cancelled), and returns the calls its callback got. */
	static List<String> run(Load task) throws InterruptedException {
		List<String> calls = new ArrayList<>();
		task.setCallback(new Async.Callback2<Integer, String>() {
			public void onPreExecute() {
				calls.add("pre");
			}

			public void onProgressUpdate(Integer... values) {
				calls.add("progress " + values[0]);
			}

			public void onPostExecute(String result) {
				calls.add(result);
			}

			public void onCancelled(String result) {
				calls.add("cancelled");
			}
		});
		task.execute("list");
		// Sleeping and idling alternate for about a second: the background thread posts to the
		// main looper, and Robolectric only drains that looper on idle.
		for (int i = 0; i < 100; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return calls;
	}

	@Test
	public void callbacksReachALiveActivity() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals(List.of("pre", "progress 50", "list loaded"), run(new Load(activity)));
	}

	@Test
	public void aFinishingActivityGetsNoCallbackAndProgressCancelsTheTask() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.finish();
		Load task = new Load(activity);
		// Not even onCancelled is recorded, so the finishing activity hears nothing from its task.
		assertEquals(List.of(), run(task));
		assertTrue(task.isCancelled());
	}

	@Test
	public void aNullActivityIsRefused() {
		// The constructor must throw NullPointerException with exactly this message; getting past
		// it without one fails the test.
		try {
			new Load(null);
		} catch (NullPointerException e) {
			assertEquals("activity can't be null.", e.getMessage());
			return;
		}
		throw new AssertionError("no NPE");
	}
}
