package com.jalrarix.sdk.view.spantextview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * The click on a SpanTextView keyword: subclasses implement onClick. The keyword keeps the link
 * colour, without an underline.
 */
public abstract class MyClickSpan extends ClickableSpan {

	@Override
	public void updateDrawState(TextPaint ds) {
		super.updateDrawState(ds);
		ds.setUnderlineText(false);
	}
}
