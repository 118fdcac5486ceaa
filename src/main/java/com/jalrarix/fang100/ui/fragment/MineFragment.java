/*
 * Shows the account tab: login state, the user's phone and nickname, and rows that open the
 * collection, wanted-house, order, scan and settings screens. onCreateView inflates the layout,
 * binds views and click listeners, and registers a receiver for login and logout actions, which
 * onDestroyView unregisters. Both that receiver and onResume redraw the header through
 * initLoginInfo. Editing the nickname opens a dialog and checks the text with checkNikeName. It
 * then stores the text in the nikename field and starts ModifyNameAsyncTask, which sends it to the
 * API and on success writes it back to the user held by MLSApplication.
 */
package com.jalrarix.fang100.ui.fragment;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.fragment.base.BaseFragment;
import com.jalrarix.fang100.ui.qrcode.CaptureActivity;
import com.jalrarix.fang100.ui.user.LoginActivity;
import com.jalrarix.fang100.ui.user.MyCollectionActivity;
import com.jalrarix.fang100.ui.user.MyOrderActivity;
import com.jalrarix.fang100.ui.user.MyWantHouseActivity;
import com.jalrarix.fang100.ui.user.SettingActivity;
import com.jalrarix.fang100.ui.util.Constant;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineFragment extends BaseFragment {

	private RelativeLayout mycollection_layout, mywanthouse_layout,
			myorder_layout, sao_layout, setting_layout;
	private Button login_button;
	private ImageView edit_username_imageview;
	private RelativeLayout username_layout;
	private TextView username_textview, telphone_textview;
	/**
	 * The host activity, captured in onCreateView; the receiver must be unregistered from this
	 * same context, and toasts and intents use it too.
	 */
	private Context mContext;
	private View rootView;
	/**
	 * Trimmed text of the last nickname that passed the dialog check; ModifyNameAsyncTask reads
	 * this field both for the request and when updating the user, so it gets whatever the field
	 * holds at those moments.
	 */
	private String nikename = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		rootView = inflater.inflate(R.layout.mine, container, false);
		mContext = getActivity();
		// Views must be looked up before setListener attaches listeners to them, or it would
		// dereference null fields.
		initViews();
		setListener();
		initData();
		// One receiver handles both the login-success and logout actions, since either case only
		// needs the header redrawn.
		IntentFilter filter = new IntentFilter(Constant.LOGINSUCCESS);
		filter.addAction(Constant.MYLOGOUT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {// Android 14 起须声明是否导出
			mContext.registerReceiver(loginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(loginReceiver, filter);
		}
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the single registration in onCreateView; unregistering a receiver that is not
		// registered throws IllegalArgumentException, so the two calls must stay balanced.
		mContext.unregisterReceiver(loginReceiver);
	}

	/** MLSApplication.setUser broadcasts a login or logout; the tab shows it at once. */
	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			initLoginInfo();
		}
	};

	private void initViews() {
		login_button = (Button) rootView.findViewById(R.id.login_button);
		username_layout = (RelativeLayout) rootView
				.findViewById(R.id.username_layout);
		username_textview = (TextView) rootView
				.findViewById(R.id.username_textview);
		telphone_textview = (TextView) rootView
				.findViewById(R.id.telphone_textview);
		edit_username_imageview = (ImageView) rootView
				.findViewById(R.id.edit_username_imageview);
		mycollection_layout = (RelativeLayout) rootView
				.findViewById(R.id.mycollection_layout);
		mywanthouse_layout = (RelativeLayout) rootView
				.findViewById(R.id.mywanthouse_layout);
		myorder_layout = (RelativeLayout) rootView
				.findViewById(R.id.myorder_layout);
		sao_layout = (RelativeLayout) rootView.findViewById(R.id.sao_layout);
		setting_layout = (RelativeLayout) rootView
				.findViewById(R.id.setting_layout);

	}

	private void setListener() {

		edit_username_imageview.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showModifyNameDialog();
			}
		});
		login_button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, LoginActivity.class);
				startActivity(intent);
			}
		});
		mycollection_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The collection, wanted-house and order rows send a logged-out user to
				// LoginActivity instead; the scan and settings rows below open without this check.
				if (!MLSApplication.getInstance().isLogin) {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,
							MyCollectionActivity.class);
					startActivity(intent);
				}
			}
		});
		mywanthouse_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MLSApplication.getInstance().isLogin) {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext,
							MyWantHouseActivity.class);
					startActivity(intent);
				}
			}
		});
		myorder_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!MLSApplication.getInstance().isLogin) {
					Intent intent = new Intent(getActivity(),
							LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, MyOrderActivity.class);
					startActivity(intent);
				}
			}
		});
		sao_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CaptureActivity.class);
				startActivity(intent);
			}
		});
		setting_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, SettingActivity.class);
				startActivity(intent);
			}
		});

	}

	@Override
	public void onResume() {
		super.onResume();
		initLoginInfo();
	}

	/**
	 * The phone and name rows show only when logged in and the user has a non-empty phone. Logged
	 * in with an empty phone looks the same as logged out, with just the login button. An empty
	 * nickname shows the edit_username string as a prompt.
	 */
	private void initLoginInfo() {
		if (MLSApplication.getInstance().isLogin) {
			User user = MLSApplication.getInstance().getUser_2();
			String telphone = user.getPhone();
			String username = user.getNickname();
			if (!TextUtils.isEmpty(telphone)) {
				login_button.setVisibility(View.GONE);
				username_layout.setVisibility(View.VISIBLE);
				telphone_textview.setVisibility(View.VISIBLE);
				telphone_textview.setText(telphone);
				if (TextUtils.isEmpty(username)) {
					username_textview
							.setText(getString(R.string.edit_username));
				} else {
					username_textview.setText(username);
				}
			} else {
				login_button.setVisibility(View.VISIBLE);
				username_layout.setVisibility(View.GONE);
				telphone_textview.setVisibility(View.GONE);
			}

		} else {
			login_button.setVisibility(View.VISIBLE);
			username_layout.setVisibility(View.GONE);
			telphone_textview.setVisibility(View.GONE);

		}

	}

	private void initData() {

	}

	private void showModifyNameDialog() {
		Context applicationContext = getActivity()
				.getApplicationContext();
		WindowManager wm = (WindowManager) applicationContext
				.getSystemService(Context.WINDOW_SERVICE);
		// Display width in pixels from the application context's default display, later cut to
		// three quarters for the dialog.
		int screenWidth = wm.getDefaultDisplay().getWidth();
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.modify_name_dialog_layout, null);
		final Dialog alertDialog = new Dialog(getActivity());
		Button positiveButton = (Button) view
				.findViewById(R.id.positiveButton);
		Button negativeButton = (Button) view
				.findViewById(R.id.negativeButton);
		final EditText name_textview = (EditText) view
				.findViewById(R.id.name_textview);
		// The button with id positiveButton only closes the dialog and clears the field; the one
		// with id negativeButton is the one that validates and submits.
		positiveButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				alertDialog.dismiss();
				name_textview.setText("");
			}
		});
		negativeButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				nikename = name_textview.getText().toString().trim();
				// When the check fails, checkNikeName has already shown a toast, and the dialog
				// stays open for another try.
				if (checkNikeName(nikename)) {
					alertDialog.dismiss();
					new ModifyNameAsyncTask().execute();
				}
			}
		});

		// The width, transparent background, content and gravity are applied to the dialog's
		// window after show().
		alertDialog.show();
		LayoutParams lp = alertDialog.getWindow().getAttributes();
		// Three quarters of the screen by integer division: for 1080 px, 1080 - 270 = 810.
		lp.width = screenWidth - screenWidth / 4;
		alertDialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		alertDialog.getWindow().setAttributes(lp);
		alertDialog.getWindow().setContentView(view);
		alertDialog.getWindow().setGravity(Gravity.CENTER);

	}

	/**
	 * Checks in order and toasts only the first failure: empty, then any character outside ASCII
	 * letters and the CJK range, then more than 8 chars. For example "张三abc" (5 chars) passes,
	 * "ab1" fails on the digit, and "abcdefghi" fails on its length of 9.
	 */
	public boolean checkNikeName(String nikename) {
		boolean flag = false;
		if (TextUtils.isEmpty(nikename)) {
			Toast.makeText(mContext, getString(R.string.username_empty),
					Toast.LENGTH_SHORT).show();
		} else if (matchName(nikename)) {
			Toast.makeText(mContext, getString(R.string.username_error),
					Toast.LENGTH_SHORT).show();

		} else {
			if (nikename.length() > 8) {
				Toast.makeText(mContext, getString(R.string.username_short),
						Toast.LENGTH_SHORT).show();
			} else {
				flag = true;
			}
		}

		return flag;
	}

	/**
	 * 判断用户名是否含有中英文字母以外的字符
	 */
	private boolean matchName(String name) {
		Pattern pattern = Pattern.compile("[^a-zA-Z\\u4e00-\\u9fa5]");
		Matcher matcher = pattern.matcher(name);
		// find() returns true as soon as one disallowed character appears anywhere, e.g. the space
		// in "ab c".
		return matcher.find();
	}

	/**
	 * Sends the nickname and applies the reply; handling of the result happens in the
	 * onAfterDoInBackgroup override, not in the listener passed to super.
	 */
	class ModifyNameAsyncTask extends HasHeadAsyncTask<HasHeadResult> {

		public ModifyNameAsyncTask() {
			super(getActivity(), new DealResultListener<HasHeadResult>() {

				@Override
				public void dealResult(HasHeadResult result) {

				}

			}, new HasHeadResult());
		}

		@Override
		public void onAfterDoInBackgroup(HasHeadResult result) {
			if (result != null) {
				// Only a result code of 1 updates the stored user and the header; any non-null
				// result still shows its message.
				if (result.getResult() == 1) {
					User user = MLSApplication.getInstance().getUser_2();
					user.setNickname(nikename);
					username_textview.setText(nikename);
					MLSApplication.getInstance().setUser(user);
				}
				Toast.makeText(getActivity(), result.getMsg(),
						Toast.LENGTH_SHORT).show();
			}
			// The superclass hook runs for null results as well.
			super.onAfterDoInBackgroup(result);
		}

		@Override
		public HasHeadResult onDoInBackgroup()
				throws NetworkUnavailableException, HtppApiException,
				HttpParseException {
			// Reads the uid and the nikename field at the time the request is built.
			String uid = MLSApplication.getInstance().getUser_2().getUid();
			return MLSApplication
					.getInstance()
					.getApi()
					.modifyNickName(
							uid,
							nikename);
		}
	}
}
