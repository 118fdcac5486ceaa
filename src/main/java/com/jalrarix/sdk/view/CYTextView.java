package com.jalrarix.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.jalrarix.sdk.R;

/**
 * A TextView that also takes its size, colour, line spacing, typeface and width from the
 * CYTextView styleable (textSize, textColor, lineSpacingExtra, typeface_jjr as normal 0, sans 1,
 * serif 2, monospace 3, and textwidth_jjr as its maximum width). ExpandView counts its lines.
 */
public class CYTextView extends TextView {
	private static final Typeface[] TYPEFACES = { Typeface.DEFAULT, Typeface.SANS_SERIF, Typeface.SERIF,
			Typeface.MONOSPACE };

	public CYTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CYTextView);
		if (a.hasValue(R.styleable.CYTextView_textSize)) {
			setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.CYTextView_textSize, 0));
		}
		if (a.hasValue(R.styleable.CYTextView_textColor)) {
			setTextColor(a.getColor(R.styleable.CYTextView_textColor, 0));
		}
		if (a.hasValue(R.styleable.CYTextView_lineSpacingExtra)) {
			setLineSpacing(a.getDimension(R.styleable.CYTextView_lineSpacingExtra, 0), 1f);
		}
		int typeface = a.getInt(R.styleable.CYTextView_typeface_jjr, -1);
		if (typeface >= 0 && typeface < TYPEFACES.length) {
			setTypeface(TYPEFACES[typeface]);
		}
		if (a.hasValue(R.styleable.CYTextView_textwidth_jjr)) {
			setMaxWidth(a.getDimensionPixelSize(R.styleable.CYTextView_textwidth_jjr, 0));
		}
		a.recycle();
	}
}
