/*
 * Shows an empty-state message: it inflates a layout holding a SpanTextView and an ImageView into
 * itself and then shows, hides or fills each child. init must run before any setter, because it
 * assigns the two child fields that every method uses. Each setter hides its child when given
 * null, blank text or a negative id. The keyword overloads also set up a clickable keyword on the
 * text after the text is set.
 */
package com.jalrarix.sdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalrarix.sdk.R;
import com.jalrarix.sdk.view.spantextview.MyClickSpan;
import com.jalrarix.sdk.view.spantextview.SpanTextView;

import java.util.regex.Pattern;

public class NoDataView extends LinearLayout {
    private SpanTextView noDataText;
    private ImageView nodataImage;

    public NoDataView(Context context) {
        super(context);
        init(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        // The styled attributes are read only after init, because noDataText and nodataImage are
        // null until the layout is inflated. The TypedArray is recycled once both values are
        // copied.
        TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.no_data_view);
        noDataText.setText(t.getString(R.styleable.no_data_view_txt_no_data));
        nodataImage.setImageDrawable(t.getDrawable(R.styleable.no_data_view_nodataImage));
        t.recycle();
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.no_data_layout,
                this);
        noDataText = (SpanTextView) findViewById(R.id.txt_no_data);
        nodataImage = (ImageView) findViewById(R.id.nodataImage);
    }

    public void setText(String text) {
        // Null, empty or whitespace-only text such as "  " hides the view and leaves its old text
        // in place.
        if (text == null || "".equals(text.trim())) {
            noDataText.setVisibility(GONE);
        } else {
            noDataText.setText(text);
            noDataText.setVisibility(VISIBLE);
        }
    }

    public void setText(int resId) {
        // Only negative ids hide the text, so an id of 0 still reaches setText(int).
        if (resId < 0) {
            noDataText.setVisibility(GONE);
        } else {
            noDataText.setText(resId);
            noDataText.setVisibility(VISIBLE);
        }
    }

    public void setText(int resId, SpannableString keyword,Pattern pattern, MyClickSpan clickable) {
        if (resId < 0) {
            noDataText.setVisibility(GONE);
        } else {
            noDataText.setText(resId);
            noDataText.setVisibility(VISIBLE);
            // The keyword span is applied only when the text is shown, and it runs after the new
            // text replaces the old one.
            noDataText.setKeyworkClickable( keyword, pattern, clickable);
        }
    }
    
    public void setText(String text, SpannableString keyword,Pattern pattern, MyClickSpan clickable) {
        if (text == null || "".equals(text.trim())) {
            noDataText.setVisibility(GONE);
        } else {
            noDataText.setText(text);
            noDataText.setVisibility(VISIBLE);
            noDataText.setKeyworkClickable(keyword, pattern, clickable);
        }
    }

    public void setTextColor(int color) {
        noDataText.setTextColor(color);
    }

    public void setImage(Bitmap bitmap) {
        // A null bitmap hides the image but leaves the previous drawable set on the ImageView.
        if (bitmap == null) {
            nodataImage.setVisibility(GONE);
        } else {
            nodataImage.setImageBitmap(bitmap);
            nodataImage.setVisibility(VISIBLE);
        }
    }

    public void setImage(int resId) {
        if (resId < 0) {
            nodataImage.setVisibility(GONE);
        } else {
            nodataImage.setImageResource(resId);
            nodataImage.setVisibility(VISIBLE);
        }
    }
}
