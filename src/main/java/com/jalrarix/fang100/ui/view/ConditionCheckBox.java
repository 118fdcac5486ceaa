/*
 * A checkbox that can pass its click to a listener instead of toggling itself. Once
 * setChecked(checked, true) has set the flag and a ConditionListener is attached, a click leaves
 * the checked state alone and reports the change the user asked for. Any plain setChecked clears
 * the flag, and clicks then toggle normally again.
 */
package com.jalrarix.fang100.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

public class ConditionCheckBox extends CheckBox {
	ConditionListener conditionListener;

	public ConditionCheckBox(Context context) {
		super(context);
	}

	public ConditionCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ConditionCheckBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 设置监听器
	 * 
	 * @param conditionListener
	 */
	public void setConditionListener(ConditionListener conditionListener) {
		this.conditionListener = conditionListener;
	}

	private boolean isHandSet = false;

	/**
	 * 方式被用户手动修改
	 */
	@Override
	@Deprecated
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		this.isHandSet = false;
	}

	/**
	 * isHandset=true 表示用户点击 false为事件调整
	 */
	public void setChecked(boolean checked, boolean isHandset) {
		super.setChecked(checked);
		this.isHandSet = isHandset;
	}

	@Override
	public boolean performClick() {
		boolean handled = true;
		// Both conditions must hold, or the click falls through to the platform, which toggles the
		// box. Returning true without calling super means no toggle happens here.
		if (conditionListener != null && isHandSet) {
			if (!isChecked()) {
				conditionListener.beforeCheckedListener();
			} else if (isChecked()) {
				conditionListener.beforeNotCheckListener();
			}
		} else {
			handled = super.performClick();
		}
		return handled;
	}

	public interface ConditionListener {
		public void beforeCheckedListener();

		public void beforeNotCheckListener();
	}
}
