/*
 * Checks NoDataView's text and image setters on a view placed in an activity. setText with a
 * leading string, a spannable, a pattern and a click span joins the two texts and attaches the
 * span over the pattern's match. It also installs LinkMovementMethod so the span can take taps;
 * other overloads take a plain string or a resource id. Blank text, a negative id or an empty
 * leading string hides the message, and setImage shows the image view with the given bitmap.
 */
package com.jalrarix.sdk.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrarix.sdk.R;
import com.jalrarix.sdk.view.spantextview.MyClickSpan;

import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** NoDataView shows an empty list's message, with a clickable keyword, and an image. */
@RunWith(RobolectricTestRunner.class)
public class NoDataViewTest {

	static NoDataView onScreen() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		NoDataView view = new NoDataView(activity);
		activity.setContentView(view);
		return view;
	}

	@Test
	public void messageWithClickableKeywordAndImage() {
		NoDataView view = onScreen();
		TextView text = view.findViewById(R.id.txt_no_data);
		ImageView image = view.findViewById(R.id.nodataImage);
		// The click does nothing; only where the span sits and which instance it is are checked.
		MyClickSpan span = new MyClickSpan() {
			@Override
			public void onClick(View widget) {
			}
		};
		view.setText("暂无房源，", new SpannableString("请换个条件试试"), Pattern.compile("条件"), span);
		view.setTextColor(Color.RED);
		assertEquals("暂无房源，请换个条件试试", text.getText().toString());
		Spanned shown = (Spanned) text.getText();
		MyClickSpan[] spans = shown.getSpans(0, shown.length(), MyClickSpan.class);
		// The very span instance passed in is attached, not a copy.
		assertEquals(span, spans[0]);
		// The span covers exactly the matched keyword inside the joined text, not the whole
		// spannable.
		assertEquals("条件", shown.subSequence(shown.getSpanStart(spans[0]), shown.getSpanEnd(spans[0])).toString());
		assertTrue(text.getMovementMethod() instanceof LinkMovementMethod);
		assertEquals(Color.RED, text.getCurrentTextColor());

		view.setText(R.string.app_name);
		assertEquals(view.getContext().getString(R.string.app_name), text.getText().toString());
		Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
		view.setImage(bitmap);
		assertEquals(View.VISIBLE, image.getVisibility());
		assertEquals(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
	}

	@Test
	public void blankTextOrNegativeIdHidesTheText() {
		NoDataView view = onScreen();
		TextView text = view.findViewById(R.id.txt_no_data);
		view.setText(" ");
		assertEquals(View.GONE, text.getVisibility());
		view.setText("暂无房源");
		assertEquals(View.VISIBLE, text.getVisibility());
		// An id of -1 counts as no text and hides the view again.
		view.setText(-1);
		assertEquals(View.GONE, text.getVisibility());
		// An empty leading string hides the text even though a non-empty spannable follows.
		view.setText("", new SpannableString("刷新"), null, null);
		assertEquals(View.GONE, text.getVisibility());
	}
}
