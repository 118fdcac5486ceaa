/*
 * Lays out an ExpandView and an ExpandableTextViewField in a real activity and checks their
 * rendered text. When the description runs past two lines, ExpandView caps it there and shows a
 * toggle. Clicking the toggle lifts the cap, and a short description hides the toggle. The field,
 * built with a label attribute, must span its full 400 px width and fit short content on one line.
 * settle runs after every change so pending layout tasks take effect.
 */
package com.jalrarix.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrarix.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ExpandView caps a long description at two lines, with a toggle; a field's text spans the field. */
@RunWith(RobolectricTestRunner.class)
public class ExpandViewTest {

	/** Runs at most 100 main-looper tasks: a view that relayouts from onLayout never lets it idle. */
	static void settle() {
		for (int i = 0; i < 100 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	@Test
	public void longTextIsCappedAndToggles() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ExpandView view = new ExpandView(activity);
		activity.setContentView(view, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
		TextView text = view.findViewById(R.id.expandTxt);
		View toggle = view.findViewById(R.id.imglay);
		// Four newline-separated lines are more than the two-line cap in a 300 px wide view.
		view.setDesc("南北通透，\n近地铁1号线，\n学区房，\n满五唯一。", Color.WHITE, Color.BLACK);
		settle();
		assertTrue(text.getLineCount() > 2);
		assertEquals(2, text.getMaxLines());
		assertEquals(View.VISIBLE, toggle.getVisibility());
		toggle.performClick();
		settle();
		// Expanded means no line limit, which TextView reports as Integer.MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, text.getMaxLines());

		view.setDesc("两室一厅", Color.WHITE, Color.BLACK);
		settle();
		assertEquals(View.GONE, toggle.getVisibility());

		ExpandableTextViewField field = new ExpandableTextViewField(activity,
				Robolectric.buildAttributeSet().addAttribute(R.attr.detail_field_label, "楼层").build());
		activity.setContentView(field, new ViewGroup.LayoutParams(400, ViewGroup.LayoutParams.WRAP_CONTENT));
		field.setContent("12/18层");
		settle();
		TextView content = field.findViewById(R.id.tv_desc_short);
		// The content view fills the field's full 400 px width rather than wrapping its short
		// text.
		assertEquals(400, content.getWidth());
		assertEquals(1, content.getLineCount());
	}
}
