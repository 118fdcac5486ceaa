/*
 * Shows a label and a text in two copies, a short one capped at shortNum lines and a full one, and
 * lets a button swap which copy is visible. The constructor reads attributes first, because
 * initContent uses expandStyle, shortNum and the label to choose and fill the inflated layout. The
 * inflated view is only added on the first onMeasure. After that, each measure compares the full
 * copy's height with the short one's to show or hide the button. setContent fills both copies and
 * wires the button, which flips isShowShortText, the visibility pair and the icon or label.
 */
package com.jalrarix.sdk.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalrarix.sdk.R;

public class ExpandableTextViewField extends RelativeLayout {
	private static final String TAG = "ExpandableTextViewField";
	private boolean DEBUG = false;// 是否打印Log
	private boolean isInit = false;// 是否已初始化
	private boolean isShowShortText = true;// 是否显示短文本描述
	private boolean isAddView = false; // 是否加载到该布局中
	private View btn_more;// 点击文字查看详情等按钮
	private ImageView btn_more_ico;// 下拉形图标
	private TextView btn_more_text;// 点击文字查看详情等按钮
	private View contentView;
	private String strLabel;
	/**
	 * Defaults to 2 here, but initAttributes falls back to 4 when attributes exist without this
	 * value, so the two constructors differ.
	 */
	private int shortNum = 2;// 最大描述行数
	/**
	 * Any value other than 2 selects the arrow layout.
	 */
	private int expandStyle = 1; // 展开收起效果样式( 1:下拉图标  2:文字按钮)

	public ExpandableTextViewField(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(context, attrs);
		initContent(context);

	}

	/**
	 * Inflates contentView with the default line count and style, since no attributes are given.
	 */
	public ExpandableTextViewField(Context context) {
		super(context);
		initContent(context);
	}

	private FrameLayout fl_desc;
	private TextView tv_desc_short;
	private TextView tv_desc_long;
	private TextView tv_detail_field_label;

	/**
	 * 初始化属性
	 *
	 * @param context
	 * @param attributeSet
	 */
	private void initAttributes(Context context, AttributeSet attributeSet) {
		if (attributeSet != null) {
			TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextViewField);
			CharSequence s = a.getText(R.styleable.ExpandableTextViewField_detail_field_label);
			shortNum = a.getInt(R.styleable.ExpandableTextViewField_detail_field_short_num, 4);
			expandStyle = a.getInt(R.styleable.ExpandableTextViewField_detail_field_expand_style, 1);
			a.recycle();
			if (s != null) {
				strLabel = s.toString();
			}
		}

	}

	/**
	 * 初始化显示内容
	 *
	 * @param context
	 */
	private void initContent(Context context) {
		if (expandStyle == 2) {// 文字按钮向上收起
			// Inflated without a parent; onMeasure adds it to this layout on the first measure
			// pass.
			contentView = LayoutInflater.from(context).inflate(R.layout.expandable_textview_field, null);
			btn_more_text = (TextView) contentView.findViewById(R.id.bt_more_text);

		} else {
			// bt_more_text is not looked up in this layout, so btn_more_text stays null;
			// toogleMoreButton is only reached when expandStyle is 2.
			contentView = LayoutInflater.from(context).inflate(R.layout.expandable_textview_field_arrow, null);

		}
		fl_desc = (FrameLayout) contentView.findViewById(R.id.fl_desc);
		tv_detail_field_label = (TextView) contentView.findViewById(R.id.tv_detail_field_label);
		tv_desc_short = (TextView) contentView.findViewById(R.id.tv_desc_short);
		tv_desc_long = (TextView) contentView.findViewById(R.id.tv_desc_long);
		btn_more = contentView.findViewById(R.id.bt_more);
		btn_more_ico = (ImageView) contentView.findViewById(R.id.bt_more_ico);

		if (strLabel != null) {
			tv_detail_field_label.setText(strLabel);
		}
		tv_desc_short.setMaxLines(shortNum);

	}

	/**
	 * Both copies hold the same text, so the full copy serves as the source.
	 */
	public CharSequence getContent() {
		return tv_desc_long.getText();
	}

	public void setContent(CharSequence content) {
		tv_desc_short.setText(content);
		tv_desc_long.setText(content);
		// Each call replaces the button's listener; isShowShortText and the visibilities are not
		// reset, so after a later call the shown copy still follows the last toggle.
		btn_more.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts true, so the first click shows the full copy and the up icon.
				isShowShortText = !isShowShortText;
				if (isShowShortText) {
					tv_desc_short.setVisibility(View.VISIBLE);
					tv_desc_long.setVisibility(View.GONE);
				} else {
					tv_desc_short.setVisibility(View.GONE);
					tv_desc_long.setVisibility(View.VISIBLE);
				}
				// Called after the visibility change because setTextSelectable only affects views
				// that are visible.
				setTextSelectable(tv_desc_short);
				setTextSelectable(tv_desc_long);
				tv_desc_short.clearAnimation();
				tv_desc_long.clearAnimation();
				if (expandStyle == 2) {
					toogleMoreButton(btn_more_text);
				} else {
					if (isShowShortText) {
						btn_more_ico.setImageResource(R.drawable.btn_down);
					} else {
						btn_more_ico.setImageResource(R.drawable.btn_up);
					}
				}

				requestLayout();
			}
		});
		setTextSelectable(tv_desc_short);
		setTextSelectable(tv_desc_long);
		requestLayout();
	}

	/**
	 * 测量描述文字的高度，如果长文本高于短文本则显示btn_more
	 *
	 * @param mTvShort
	 *            短文本
	 * @param mTvLong
	 *            长文本
	 */
	private void mesureDescription(TextView mTvShort, TextView mTvLong) {
		int measuredWidth = mTvShort.getMeasuredWidth();
		if (DEBUG) Log.d(TAG, "getMeasuredWidth:" + measuredWidth);
		// Before the short copy has a width nothing is measured, and the button keeps its current
		// visibility.
		if (measuredWidth > 0) {
			int heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			int widthMeasureSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY);
			// The full copy is measured here at the short copy's width with unbounded height, so
			// its natural height is known even when RelativeLayout skipped it for being GONE.
			mTvLong.measure(widthMeasureSpec, heightMeasureSpec);
			int longMeasuredHeight = mTvLong.getMeasuredHeight();
			int shortMeasuredHeight = mTvShort.getMeasuredHeight();
			if (DEBUG) Log.d(TAG, "longMeasureHeight:" + longMeasuredHeight);
			if (DEBUG) Log.d(TAG, "shortMeasureHeight:" + shortMeasuredHeight);
			// Example: with shortNum 2 and 20px lines, a five-line text gives 100 against 40, so
			// the button shows.
			if (longMeasuredHeight > shortMeasuredHeight) {
				btn_more.setVisibility(View.VISIBLE);
			} else {
				btn_more.setVisibility(View.GONE);
			}

		}
	}

	private void toogleMoreButton(TextView btn) {
		String text = "";
		if (btn.getText() != null) {
			text = btn.getText().toString();
		}
		String moreText = "点击查看详情";
		String lessText = "收起";

		// The label alternates between the two strings; it only stays in step with isShowShortText
		// if the layout's initial label is moreText.
		if (moreText.equals(text)) {
			btn.setText(lessText);
			btn_more_ico.setImageResource(R.drawable.ico_up_unfold);
		} else {
			btn.setText(moreText);
			btn_more_ico.setImageResource(R.drawable.ico_down_fold);
		}
	}

	public TextView getDetailFieldLabel() {
		return tv_detail_field_label;
	}

	/**
	 * Overrides shortNum for the short copy; the button check follows on the next measure.
	 */
	public void setShortMaxLines(int shortMaxLines) {
		tv_desc_short.setMaxLines(shortMaxLines);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// isAddView makes the content join this layout exactly once, on the first measure.
		if (!isAddView) {
			addView(contentView);
			isAddView = true;
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Runs after super.onMeasure so the short copy already has its measured width.
		mesureDescription(tv_desc_short, tv_desc_long);
		if (DEBUG) Log.d(TAG, "this getMeasuredHeight:" + getMeasuredHeight());
	}

	/**
	 * 设置textview内容是否可选中
	 *
	 * @param textView
	 *            要设置的TextView
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setTextSelectable(TextView textView) {
		// Below HONEYCOMB, and for views that are not VISIBLE, selectability is left unchanged.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (textView != null && textView.getVisibility() == View.VISIBLE) {
				textView.setTextIsSelectable(true);
			}
		}
	}

	/**
	 * 设置textview可选中或者不可选中
	 *
	 * @param textView
	 *            要设置的TextView
	 * @param flag
	 *            是否可选中
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void setTextSelectable(TextView textView,boolean flag) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			if (textView != null && textView.getVisibility() == View.VISIBLE) {
				textView.setTextIsSelectable(flag);
			}
		}
	}
}
