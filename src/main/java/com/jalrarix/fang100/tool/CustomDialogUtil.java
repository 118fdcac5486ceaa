/*
 * Builds and shows an AlertDialog whose buttons forward clicks to a ConfirmDialogListener, and
 * tracks whether such a dialog is showing in one static flag. The flag is set after show and
 * cleared by each dialog's dismiss listener, so it is shared by all dialogs of this class.
 */
package com.jalrarix.fang100.tool;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.jalrarix.core.inter.ConfirmDialogListener;

/**
 * Confirm dialogs. An empty button text leaves that button out.
 */
public class CustomDialogUtil {

	/**
	 * One flag for all dialogs: with two open, dismissing either one sets it to false.
	 */
	private static boolean showDialog;

	public static void showCustomerDialog(Context context, String title, String message,
			String positiveText, String negativeText, final ConfirmDialogListener listener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (!TextUtils.isEmpty(title)) {
			builder.setTitle(title);
		}
		builder.setMessage(message);
		if (!TextUtils.isEmpty(positiveText)) {
			builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The listener gets the dialog, so it can dismiss it or read from it.
					listener.onPositive(dialog);
				}
			});
		}
		if (!TextUtils.isEmpty(negativeText)) {
			builder.setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					listener.onNegative(dialog);
				}
			});
		}
		AlertDialog dialog = builder.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showDialog = false;
			}
		});
		dialog.show();
		// Set after show; the dismiss listener clears it again.
		showDialog = true;
	}

	/**
	 * True while a dialog of this class is on screen.
	 */
	public static boolean isShowDialog() {
		return showDialog;
	}
}
