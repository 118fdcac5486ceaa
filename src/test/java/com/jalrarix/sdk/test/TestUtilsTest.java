/*
 * Checks TestUtils' round trip of an activity's launch intent: saveActivityIntent stores the
 * action, component and extras, and getActivityIntent rebuilds an Intent for the activity class.
 * Extras that are not Serializable are logged under the TestUtils tag and left out. The static
 * isTestMode flag makes save keep whatever was stored earlier, so the @After hook resets it to
 * stop one test from affecting the next.
 */
package com.jalrarix.sdk.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** an activity's launch intent is saved to external storage and restored for a test run. */
@RunWith(RobolectricTestRunner.class)
public class TestUtilsTest {

	@After
	public void leaveTestMode() {
		TestUtils.isTestMode = false;
	}

	static Activity launched(Intent intent) {
		return Robolectric.buildActivity(Activity.class, intent).setup().get();
	}

	@Test
	public void intentIsSavedAndRestored() throws Exception {
		// Three kinds of extra, an int, a non-ASCII string and an ArrayList, check that each value
		// comes back with its type and text intact.
		Activity activity = launched(new Intent("house.detail").putExtra("house_id", 7)
				.putExtra("city", "杭州").putExtra("tags", new ArrayList<>(Arrays.asList("满五", "学区"))));
		TestUtils.saveActivityIntent(activity);
		Intent restored = TestUtils.getActivityIntent(Activity.class);
		assertEquals("house.detail", restored.getAction());
		assertEquals(activity.getComponentName(), restored.getComponent());
		assertEquals(7, restored.getIntExtra("house_id", 0));
		assertEquals("杭州", restored.getStringExtra("city"));
		assertEquals(Arrays.asList("满五", "学区"), restored.getSerializableExtra("tags"));

		// in test mode the saved intent is kept
		TestUtils.isTestMode = true;
		// In test mode this second save, with house_id 8, is ignored, so reading still yields 7.
		TestUtils.saveActivityIntent(launched(new Intent().putExtra("house_id", 8)));
		assertEquals(7, TestUtils.getActivityIntent(Activity.class).getIntExtra("house_id", 0));
	}

	@Test
	public void extrasThatAreNotSerializableAreLoggedAndDropped() throws Exception {
		Activity activity = launched(new Intent().putExtra("house_id", 7).putExtra("bounds", new Rect(0, 0, 10, 10)));
		ShadowLog.clear();
		// printIntent logs the lost bounds extra once and saveActivityIntent logs it once more,
		// which gives the count of 2 below.
		TestUtils.printIntent(activity.getIntent());
		TestUtils.saveActivityIntent(activity);
		long lost = ShadowLog.getLogsForTag("TestUtils").stream()
				.filter(l -> l.msg.startsWith("Parameters will be lost : bounds=")).count();
		assertEquals(2, lost);
		Intent restored = TestUtils.getActivityIntent(Activity.class);
		assertEquals(7, restored.getIntExtra("house_id", 0));
		assertFalse(restored.hasExtra("bounds"));
		assertTrue(restored.hasExtra("house_id"));
	}
}
