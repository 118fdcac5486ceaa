package com.jalrarix.sdk.view.spantextview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A TextView that can end with a clickable keyword.
 */
public class SpanTextView extends TextView {

	public SpanTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Appends keyword to the text and makes the first match of pattern in it (the whole keyword
	 * when pattern is null) clickable with span; one span marks one range only.
	 */
	public void setKeyworkClickable(SpannableString keyword, Pattern pattern, MyClickSpan span) {
		if (keyword == null) {
			return;
		}
		Matcher m = pattern == null ? null : pattern.matcher(keyword);
		if (span != null && (m == null || m.find())) {
			keyword.setSpan(span, m == null ? 0 : m.start(), m == null ? keyword.length() : m.end(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			setMovementMethod(LinkMovementMethod.getInstance());
		}
		append(keyword);
	}
}
