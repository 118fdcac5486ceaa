/*
 * Shows a settings screen with about, user agreement and change-password rows and a log-out
 * button. initData shows the password row, its divider and the log-out button only while the
 * application's isLogin flag is set. Logging out clears the flag and the identity fields of the
 * application's user, saves that user through setUser and closes the screen. The static
 * modityPwdSuccess flag lets another screen ask this one to close the next time it resumes.
 */
package com.jalrarix.fang100.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.activity.BaseActivity;
import com.jalrarix.fang100.ui.view.Topbar;

public class SettingActivity extends BaseActivity implements
		View.OnClickListener {

	private Topbar topbar;
	private Button exit_login_button;
	private RelativeLayout about_layout,agreement_layout,pwd_layout;
	View breakline2;
	/**
	 * Static, so it is shared across instances. onResume clears it before finishing, so one
	 * request closes the screen only once.
	 */
	public static boolean modityPwdSuccess = false ;


	@Override
	protected void preparedCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_setting);
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(modityPwdSuccess){
			// Reset comes before finish so that a later SettingActivity is not closed by the same
			// flag.
			modityPwdSuccess = false ;
			finish();
		}
	}

	@Override
	protected void initView() {
		topbar = (Topbar) this.findViewById(R.id.topbar);
		exit_login_button = (Button) this.findViewById(R.id.exit_login_button);
		about_layout = (RelativeLayout) this.findViewById(R.id.about_layout);
		agreement_layout = (RelativeLayout) this
				.findViewById(R.id.agreement_layout);
		pwd_layout = (RelativeLayout) this
				.findViewById(R.id.pwd_layout);
		breakline2 = this.findViewById(R.id.breakline2);
		setListener();

	}

	private void setListener() {
		exit_login_button.setOnClickListener(this);
		about_layout.setOnClickListener(this);
		agreement_layout.setOnClickListener(this);
		pwd_layout.setOnClickListener(this);

	}

	@Override
	protected void initData() {
		topbar.setTitle(getString(R.string.uc_setting));
		// Visibility follows isLogin as read here. onResume does not check it again.
		if (MLSApplication.getInstance().isLogin) {
			exit_login_button.setVisibility(View.VISIBLE);
			pwd_layout.setVisibility(View.VISIBLE);
			breakline2.setVisibility(View.VISIBLE);
		}else{
			exit_login_button.setVisibility(View.GONE);
			pwd_layout.setVisibility(View.GONE);
			breakline2.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.exit_login_button:
			// Clears the login flag first, then empties nickname, password-login marker, uid,
			// token and password on the same user object, and passes that object back to setUser.
			MLSApplication.getInstance().isLogin = false;
			User user = MLSApplication.getInstance().getUser_2();
			user.setNickname("");
			user.setIsPwdLgin("");
			user.setUid("");
			user.setToken("");
			user.setPwd("");
			MLSApplication.getInstance().setUser(user);
			finish();
			break;
		case R.id.about_layout:
			intent = new Intent(this, AboutActivity.class);
			startActivity(intent);
			break;
		case R.id.agreement_layout:
			intent = new Intent(this, UserProtocolActivity.class);
			startActivity(intent);
			break;
		case R.id.pwd_layout:
			// The row is hidden when logged out, yet a click with isLogin false still opens
			// LoginActivity instead of the password screen.
			if(!MLSApplication.getInstance().isLogin){
				intent = new Intent(SettingActivity.this,LoginActivity.class);
				startActivity(intent);
			}else{
				intent = new Intent(SettingActivity.this,ModifyPasswordActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
}
