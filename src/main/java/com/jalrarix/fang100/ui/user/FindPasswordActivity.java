/*
 * Resets a forgotten password by phone number: the user asks for an SMS code, enters it with the
 * new password twice, and submits. onClick reads and trims all four fields, then either starts the
 * code request or, once the inherited checks pass, shows a loading dialog and runs
 * FindPasswordAsyncTask. On a result of 1 it sets the static LoginActivity.isFromFindPwd flag and
 * opens the login screen in place of this one.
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

public class FindPasswordActivity extends AbsLoginActivity implements View.OnClickListener {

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

        // Listeners are attached only after every view field is assigned, because the handlers
        // read those fields.
        setListener();
    }

    private void setListener() {
        vcode_button.setOnClickListener(this);
        ok_button.setOnClickListener(this);
        telphone_edittext.addTextChangedListener(new TelphoneEditTextWatcher(vcode_button));

    }

    @Override
    protected void initData() {
        topbar.setTitle(getString(R.string.find_password_title));
    }

    @Override
    public void onClick(View v) {
        // All four inputs are read on every click, even when the code request needs only the phone
        // number.
        String telphone = telphone_edittext.getText().toString().trim();
        String vcode = vcode_edittext.getText().toString().trim();
        String password = password_edittext.getText().toString().trim();
        String confirm_password = confirm_password_edittext.getText().toString().trim();
        switch (v.getId()) {
        case R.id.vcode_button:
            if (checkTelphone(telphone)) {
                // The "findpwd" type string goes to the shared code task, together with the button
                // that was tapped.
                new GetVerificationCodeAsyncTask(telphone, "findpwd", vcode_button).execute();
            }
            break;

        case R.id.ok_button:
            // The checks short-circuit left to right, so the code check runs only after the phone
            // and both password checks pass; any failure stops the submission before the dialog is
            // shown.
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
            // No result listener is given; the outcome is handled in the onAfterDoInBackgroup
            // override below.
            super(thisInstance, null, new HasHeadResult());
            mTelphone = telphone;
            mPassword = password;
            mConfirmPassword = confirmPassword;
            mVerificationCode = verificationCode;
        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            super.onAfterDoInBackgroup(result);
            // The dialog is dismissed before the null check, so it closes even when no result
            // comes back.
            mLoadingDialog.dismiss();
            if (result != null) {
                if (result.getResult() == 1) {
                    // Static flag that LoginActivity.initEditText reads on resume to clear and
                    // focus the password box; it is reset there.
                    LoginActivity.isFromFindPwd = true;
                    Intent intent = new Intent(thisInstance, LoginActivity.class);
                    startActivity(intent);
                    FindPasswordActivity.this.finish();
                }
                // The server message is shown on success and on failure alike; a null result shows
                // nothing.
                String msg = result.getMsg();
                if (!TextUtils.isEmpty(msg)) {
                    Toast.makeText(thisInstance, result.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
            return MLSApplication.getInstance().getApi().findPwd(mTelphone, mPassword, mConfirmPassword, mVerificationCode);
        }
    }
}
