/*
 * Builds AlertDialogs for cancelling or repricing an entrust and for switching city, plus a
 * pass-through to the tool package's dialog. The two input dialogs share showInputDialog, which
 * puts an EditText in the dialog and hands its text, unvalidated and possibly empty, to
 * onPositive; the cancel button calls onNegative.
 */
package com.jalrarix.fang100.ui.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.jalrarix.core.inter.ConfirmDialogListener;

/**
 * Dialogs of the entrust list and the city switch. The input ones hand the typed text to
 * onPositive.
 */
public class CustomDialogUtil {

	/**
	 * Both callbacks get the dialog itself; for showChangeCityDialog input is the city name, not
	 * typed text.
	 */
	public interface ConfirmDialogCancelListener {
		void onPositive(DialogInterface dialog, String input);

		void onNegative(DialogInterface dialog);
	}

	public static void showGlobalCustomerDialog(Context context, String title, String message,
			String positiveText, String negativeText, ConfirmDialogListener listener) {
		// Delegates unchanged to the CustomDialogUtil of the tool package.
		com.jalrarix.fang100.tool.CustomDialogUtil.showCustomerDialog(context, title, message,
				positiveText, negativeText, listener);
	}

	/**
	 * Asks for the reason of the cancel.
	 */
	public static void showDelEntrustDialog(Activity activity, ConfirmDialogCancelListener listener) {
		showInputDialog(activity, "取消委托", "请输入取消原因", InputType.TYPE_CLASS_TEXT, listener);
	}

	/**
	 * Asks for the new price in 万.
	 */
	public static void showUpdateEntrustDialog(Activity activity, ConfirmDialogCancelListener listener) {
		// Decimal number input lets e.g. 120.5 be typed; it still arrives as a string the listener
		// must parse.
		showInputDialog(activity, "修改价格", "请输入新的价格(万)",
				InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, listener);
	}

	/**
	 * Offers to switch to the located city; onPositive gets its name.
	 */
	public static void showChangeCityDialog(Activity activity, final String cityName,
			final ConfirmDialogCancelListener listener) {
		new AlertDialog.Builder(activity).setTitle("提示")
				.setMessage("定位到您在" + cityName + "，是否切换到该城市？")
				.setPositiveButton("切换", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Passes the city name given to this method, since this dialog has no
						// input field.
						listener.onPositive(dialog, cityName);
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onNegative(dialog);
					}
				}).show();
	}

	private static void showInputDialog(Activity activity, String title, String hint, int inputType,
			final ConfirmDialogCancelListener listener) {
		final EditText input = new EditText(activity);
		input.setHint(hint);
		input.setInputType(inputType);
		new AlertDialog.Builder(activity).setTitle(title).setView(input)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The text is read when the button is clicked, so it is whatever the field
						// holds then.
						listener.onPositive(dialog, input.getText().toString());
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Dismissing with the back key calls neither callback; only the two
						// buttons reach the listener.
						listener.onNegative(dialog);
					}
				}).show();
	}
}
