/*
 * Signs in by phone number with either a password or an SMS code, using two tabs that share one
 * submit button. The isPasswordLogin flag decides which inputs onClick validates and which login
 * mode is sent; initData picks the starting tab from the stored user's preference and pre-fills
 * the phone and password. onResume sets focus each time the screen appears, using the static
 * isFromFindPwd flag that the password-reset screens leave behind. A login result of 1 finishes
 * the screen with RESULT_OK.
 */
package com.jalrarix.fang100.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.task.LoginAsyncTask;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;
import com.jalrarix.fang100.ui.user.abs.AbsLoginActivity;
import com.jalrarix.fang100.ui.view.Topbar;

public class LoginActivity extends AbsLoginActivity implements View.OnClickListener {

    private Topbar topbar;
    private TextView password_login_textview, vcode_login_textview, password_login_tip_textvew, vcode_login_tip_textvew;
    private Button vcode_button, submit_login_button;
    private EditText telphone_edittext;
    private EditText password_edit;
    private EditText vcode_edittext;
    private RelativeLayout password_layout, vcode_layout;
    private boolean isPasswordLogin;// 是否是密码登录
    private CustomProgressDialog mLoadingDialog;
    /**
     * Static, so other activities can set it before starting this one; initEditText clears it
     * after one use.
     */
    public static boolean isFromFindPwd;// 是否是从找回密码过来的

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void initView() {
        topbar = (Topbar) findViewById(R.id.topbar);
        telphone_edittext = (EditText) findViewById(R.id.telphone_edittext);
        vcode_edittext = (EditText) findViewById(R.id.vcode_edittext);
        password_edit = (EditText) findViewById(R.id.password_edittext);
        vcode_button = (Button) findViewById(R.id.vcode_button);
        submit_login_button = (Button) findViewById(R.id.submit_login_button);
        password_login_textview = (TextView) findViewById(R.id.password_login_textview);
        vcode_login_textview = (TextView) findViewById(R.id.vcode_login_textview);
        password_layout = (RelativeLayout) findViewById(R.id.password_layout);
        vcode_layout = (RelativeLayout) findViewById(R.id.vcode_layout);
        password_login_tip_textvew = (TextView) findViewById(R.id.password_login_tip_textvew);
        vcode_login_tip_textvew = (TextView) findViewById(R.id.vcode_login_tip_textvew);
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();

        initEditText();
    }

    private void initEditText() {
        // When the user returns from a reset, the old saved password is wiped so the new one can
        // be typed in.
        if (isFromFindPwd) {
            password_edit.setText("");// 清除密码框数据
            password_edit.setFocusable(true);
            password_edit.setFocusableInTouchMode(true);
            password_edit.requestFocus();
        } else {
            telphone_edittext.setFocusable(true);
            telphone_edittext.setFocusableInTouchMode(true);
            telphone_edittext.requestFocus();

            // 将光标定位在最后
            CharSequence telphone_text = telphone_edittext.getText();
            // The instanceof test guards the cast, because Selection works only on Spannable text;
            // an empty field is skipped.
            if (!TextUtils.isEmpty(telphone_text) && telphone_text instanceof Spannable) {
                Spannable spanText = (Spannable) telphone_text;
                Selection.setSelection(spanText, spanText.length());
            }
        }

        // Reset after either branch, so the flag affects only the first resume after a reset.
        isFromFindPwd = false; // 重置该标识
    }

    private void setListener() {
        vcode_button.setOnClickListener(this);
        submit_login_button.setOnClickListener(this);
        password_login_textview.setOnClickListener(this);
        vcode_login_textview.setOnClickListener(this);
        password_login_tip_textvew.setOnClickListener(this);
        telphone_edittext.addTextChangedListener(new TelphoneEditTextWatcher(vcode_button));
    }

    @Override
    protected void initData() {
        // Starts in SMS-code mode before the stored preference is read.
        isPasswordLogin = false;
        topbar.setTitle(getString(R.string.login_title));

        User user = MLSApplication.getInstance().getUser_2();
        String isPwdLogin = user.getIsPwdLgin();
        // An empty or "2" preference picks SMS-code login and "1" picks password login; any other
        // value leaves the flag false without switching tabs, so the layout's initial visibility
        // stays.
        if (TextUtils.isEmpty(isPwdLogin) || isPwdLogin.equals("2")) {
            isPasswordLogin = false;
            vcodeLogin();
        } else if (isPwdLogin.equals("1")) {
            isPasswordLogin = true;
            passwordLogin();
        }

        String telphone = user.getPhone();
        String password = user.getPwd();

        if (!TextUtils.isEmpty(String.valueOf(telphone))) {
            telphone_edittext.setText(telphone);
        }
        // A stored password is filled in even while the SMS tab is active, so it is ready if the
        // user switches tabs.
        if (!TextUtils.isEmpty(password)) {
            password_edit.setText(String.valueOf(password));
        }
    }

    @Override
    public void onClick(View v) {
        // Inputs are trimmed, so a field holding only spaces counts as empty for the checks.
        String telphone = telphone_edittext.getText().toString().trim();
        String password = password_edit.getText().toString().trim();
        String vcode = vcode_edittext.getText().toString().trim();
        switch (v.getId()) {
        case R.id.vcode_button:
            if (checkTelphone(telphone)) {
                new GetVerificationCodeAsyncTask(telphone, "smslogin", vcode_button).execute();
            }
            break;

        case R.id.password_login_textview:
            // Switching to password mode cancels a running countdown and restores the code button
            // through vcodeEnable, since the password tab hides that button.
            if (vcodeCountDownTimer != null) {// 倒计时
                vcodeCountDownTimer.cancel();
                vcodeEnable(vcode_button);
            }

            passwordLogin();
            break;

        // Switching to SMS mode leaves the countdown and the code field as they are.
        case R.id.vcode_login_textview:
            vcodeLogin();
            break;

        case R.id.submit_login_button:
            if (isPasswordLogin) {// 密码登录
                // The unused credential is blanked so only the active mode's secret is sent: the
                // code is blanked here and the password below.
                vcode = "";
                if (checkTelphone(telphone) && checkPassword(password)) {
                    // Password mode sends pwdLogin "1" with an empty SMS type; SMS mode sends "2"
                    // with "smslogin", the same values initData reads from the stored preference.
                    login(telphone, vcode, password, "1", "");
                }
            } else {
                password = "";
                if (checkTelphone(telphone) && checkVerificationCode(telphone, vcode)) {
                    login(telphone, vcode, password, "2", "smslogin");
                }
            }
            break;

        // Only the password tab shows this tip; it opens the reset screen, which sets
        // isFromFindPwd on success.
        case R.id.password_login_tip_textvew:
            Intent intent = new Intent(thisInstance, FindPasswordActivity.class);
            startActivity(intent);
            break;
        }
    }

    /**
     * Both tab methods set the flag and flip the same seven views, so a view added to one tab must
     * be toggled in both.
     */
    private void vcodeLogin() {
        isPasswordLogin = false;

        password_layout.setVisibility(View.GONE);
        vcode_layout.setVisibility(View.VISIBLE);
        password_login_textview.setTextColor(getResources().getColor(R.color.gray_999999));
        vcode_login_textview.setTextColor(getResources().getColor(R.color.text_orange));
        password_login_tip_textvew.setVisibility(View.GONE);
        vcode_login_tip_textvew.setVisibility(View.VISIBLE);
        vcode_button.setVisibility(View.VISIBLE);
        password_login_textview.setBackgroundResource(R.drawable.tab_switch_bg_normal);
        vcode_login_textview.setBackgroundResource(R.drawable.tab_switch_bg_press);
    }

    private void passwordLogin() {
        isPasswordLogin = true;

        password_layout.setVisibility(View.VISIBLE);
        vcode_layout.setVisibility(View.GONE);
        password_login_textview.setTextColor(getResources().getColor(R.color.text_orange));
        vcode_login_textview.setTextColor(getResources().getColor(R.color.gray_999999));
        password_login_tip_textvew.setVisibility(View.VISIBLE);
        vcode_login_tip_textvew.setVisibility(View.GONE);
        vcode_button.setVisibility(View.GONE);
        password_login_textview.setBackgroundResource(R.drawable.tab_switch_bg_press);
        vcode_login_textview.setBackgroundResource(R.drawable.tab_switch_bg_normal);
    }

    /**
     * Shows a loading dialog, then starts LoginAsyncTask with the fields in its constructor order;
     * the dialog is kept in a field so the anonymous callback can dismiss it.
     */
    private void login(String telphone, String vcode, String password, String pwdLogin, String sms_type) {
        mLoadingDialog = new CustomProgressDialog(thisInstance, R.style.dialog, R.string.login_loading);
        mLoadingDialog.show();
        new LoginAsyncTask(thisInstance, telphone, vcode, password, "", sms_type, pwdLogin) {
            @Override
            public void onAfterDoInBackgroup(HasHeadResult result) {
                super.onAfterDoInBackgroup(result);
                // Dismissed before the null check, so the dialog never stays up, even on a null
                // result.
                mLoadingDialog.dismiss();
                if (result != null) {
                    // The screen closes with RESULT_OK only when result is 1; the message is
                    // shown either way.
                    if (result.getResult() == 1) {
                        setResult(RESULT_OK);
                        LoginActivity.this.finish();
                    }

                    String msg = result.getMsg();
                    if (!TextUtils.isEmpty(msg)) {
                        Toast.makeText(thisInstance, msg, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops a running countdown from outliving the screen.
        if (vcodeCountDownTimer != null) {
            vcodeCountDownTimer.cancel();
        }
    }

}
