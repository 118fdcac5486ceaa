/*
 * Changes the stored user's password through the same SMS-code reset flow as the
 * forgotten-password screen, reusing its layout, its "findpwd" code type and the findPwd API call.
 * The phone field is pre-filled from the stored user, and onClick validates the inputs before it
 * shows a loading dialog and runs the task. On a result of 1 it sets
 * SettingActivity.modityPwdSuccess and LoginActivity.isFromFindPwd, then replaces itself with the
 * login screen.
 */
package com.jalrarix.fang100.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.dialog.CustomProgressDialog;
import com.jalrarix.fang100.ui.user.abs.AbsLoginActivity;
import com.jalrarix.fang100.ui.view.Topbar;

public class ModifyPasswordActivity extends AbsLoginActivity implements View.OnClickListener {

    protected Topbar topbar;
    protected EditText telphone_edittext;
    protected EditText vcode_edittext;
    protected EditText password_edittext;
    protected EditText confirm_password_edittext;
    private Button vcode_button;
    private Button ok_button;
    private CustomProgressDialog mLoadingDialog;

    @Override
    protected void preparedCreate(Bundle savedInstanceState) {
        // Uses the find-password layout, so the view ids below must match those in
        // activity_findpassword.
        setContentView(R.layout.activity_findpassword);
    }

    @Override
    protected void initView() {
        topbar = (Topbar) findViewById(R.id.topbar);
        telphone_edittext = (EditText) findViewById(R.id.telphone_edittext);
        vcode_edittext = (EditText) findViewById(R.id.vcode_edittext);
        password_edittext = (EditText) findViewById(R.id.password_edittext);
        confirm_password_edittext = (EditText) findViewById(R.id.confirm_password_edittext);
        vcode_button = (Button) findViewById(R.id.vcode_button);
        ok_button = (Button) findViewById(R.id.ok_button);
        setListener();
    }

    private void setListener() {
        vcode_button.setOnClickListener(this);
        ok_button.setOnClickListener(this);
        telphone_edittext.addTextChangedListener(new TelphoneEditTextWatcher(vcode_button));
    }

    @Override
    protected void initData() {
        topbar.setTitle(getString(R.string.setting_modify_password));
        // Pre-filled from the stored user; onClick reads the field again at tap time, so any edit
        // made here is what gets used.
        telphone_edittext.setText(MLSApplication.getInstance().getUser_2().getPhone());// 设置电话号码
    }

    @Override
    public void onClick(View v) {
        String telphone = telphone_edittext.getText().toString().trim();
        String vcode = vcode_edittext.getText().toString().trim();
        String password = password_edittext.getText().toString().trim();
        String confirm_password = confirm_password_edittext.getText().toString().trim();
        switch (v.getId()) {
        case R.id.vcode_button:
            if (checkTelphone(telphone)) {
                // The reset code type is reused here, so the SMS request is the same as on the
                // forgotten-password screen.
                new GetVerificationCodeAsyncTask(telphone, "findpwd", vcode_button).execute();
            }
            break;

        case R.id.ok_button:
            // The checks short-circuit in order: the code check runs last, only once the phone and
            // both password checks pass, and any failure skips the dialog and the request.
            if (checkTelphone(telphone) && checkPassword(confirm_password) && checkConfirmPassword(password, confirm_password)
                    && checkVerificationCode(telphone, vcode)) {
                mLoadingDialog = new CustomProgressDialog(thisInstance, R.style.dialog, R.string.login_loading);
                mLoadingDialog.show();
                new FindPasswordAsyncTask(telphone, password, confirm_password, vcode).execute();
            }
            break;
        }
    }

    class FindPasswordAsyncTask extends HasHeadAsyncTask<HasHeadResult> {
        private String mTelphone;
        private String mPassword;
        private String mConfirmPassword;
        private String mVerificationCode;

        public FindPasswordAsyncTask(String telphone, String password, String confirmPassword, String verificationCode) {
            // A null listener leaves result handling to the onAfterDoInBackgroup override.
            super(thisInstance, null, new HasHeadResult());
            mTelphone = telphone;
            mPassword = password;
            mConfirmPassword = confirmPassword;
            mVerificationCode = verificationCode;
        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            super.onAfterDoInBackgroup(result);
            // Closed before the null check, so it never stays up when no result arrives.
            mLoadingDialog.dismiss();
            if (result != null) {
                if (result.getResult() == 1) {// 修改密码成功
                    // Static flag on SettingActivity, set for that screen to read; the login flag
                    // below makes the login screen clear and focus its password box.
                    SettingActivity.modityPwdSuccess = true;
                    LoginActivity.isFromFindPwd = true;
                    Intent intent = new Intent(thisInstance, LoginActivity.class);
                    startActivity(intent);
                    ModifyPasswordActivity.this.finish();
                }
                // The message is shown after the screen switch on success, and also on failure.
                String msg = result.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(thisInstance, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
            // Calls the same findPwd endpoint as the reset screen, passing the phone, both
            // passwords and the code.
            return MLSApplication.getInstance().getApi().findPwd(mTelphone, mPassword, mConfirmPassword, mVerificationCode);
        }
    }
}
