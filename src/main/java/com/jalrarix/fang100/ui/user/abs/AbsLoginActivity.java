/*
 * Gives phone-login screens their shared rules for checking phone number, verification code and
 * password input. Each check toasts the first rule that fails and returns false, or returns true
 * if all pass. TelphoneEditTextWatcher enables a code button only while exactly 11 characters are
 * entered. GetVerificationCodeAsyncTask disables that button, requests a code through getPhoneCode
 * and, on result 1, calls dealVCodeButton, which runs a 60-second countdown on the button text.
 * The countdown is kept in the shared vcodeCountDownTimer field, which onDestroy cancels.
 */
package com.jalrarix.fang100.ui.user.abs;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.Toast;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;
import com.jalrarix.fang100.ui.activity.BaseActivity;

public abstract class AbsLoginActivity extends BaseActivity {
    /**
     * Holds the latest countdown. The task cancels it on a failed result and onDestroy cancels it
     * so ticks stop once the screen is destroyed.
     */
    public CountDownTimer vcodeCountDownTimer;

    /**
     * Only a lower length bound is checked. A 10-character input gets telphone_short, while 11 or
     * more characters pass.
     */
    public boolean checkTelphone(String phone) {
        boolean flg = false;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(thisInstance, getString(R.string.telphone_not_empty), Toast.LENGTH_SHORT).show();
        } else if (phone.length() < 11) {
            Toast.makeText(thisInstance, getString(R.string.telphone_short), Toast.LENGTH_SHORT).show();
        } else {
            flg = true;
        }
        return flg;
    }

    /**
     * Runs the phone rules first, then needs a non-empty code of at least 6 characters. A valid
     * phone with a 4-character code stops at vcode_short.
     */
    public boolean checkVerificationCode(String phone, String code) {
        boolean flg = false;
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(thisInstance, getString(R.string.telphone_not_empty), Toast.LENGTH_SHORT).show();
        } else if (phone.length() < 11) {
            Toast.makeText(thisInstance, getString(R.string.telphone_short), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(code)) {
            Toast.makeText(thisInstance, getString(R.string.vcode_not_empty), Toast.LENGTH_SHORT).show();
        } else if (code.length() < 6) {
            Toast.makeText(thisInstance, getString(R.string.vcode_short), Toast.LENGTH_SHORT).show();
        } else {
            flg = true;
        }
        return flg;
    }

    public boolean checkPassword(String password) {
        boolean flg = false;
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(thisInstance, getString(R.string.password_not_empty), Toast.LENGTH_SHORT).show();
        } else if (password.length() >= 5 && password.length() <= 16) {
            flg = true;
        } else {
            Toast.makeText(thisInstance, getString(R.string.password_not_error), Toast.LENGTH_SHORT).show();
        }
        return flg;
    }

    public boolean checkConfirmPassword(String password, String confirmPassword) {
        boolean flg = false;
        // The empty check comes first, then an exact, case-sensitive equals. The password itself
        // is not checked again here.
        if (TextUtils.isEmpty(confirmPassword)) {
            Toast.makeText(thisInstance, getString(R.string.confirm_password_not_empty), Toast.LENGTH_SHORT).show();
        } else if (!confirmPassword.equals(password)) {
            Toast.makeText(thisInstance, getString(R.string.confirm_password_error), Toast.LENGTH_SHORT).show();
        } else {
            flg = true;
        }
        return flg;
    }

    private void dealVCodeButton(final Button button) {
        vcodeDisenable(button);
        // Runs 60000 ms with a tick every 1000 ms. The button stays disabled from vcodeDisenable
        // until onFinish enables it again.
        vcodeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59400 ms left shows "59s" inside the
                // get_vcode_again format.
                String temp = millisUntilFinished / 1000 + "s";
                String vcodeText = getResources().getString(R.string.get_vcode_again);
                String text = String.format(vcodeText, temp);
                button.setText(text);
            }

            @Override
            public void onFinish() {
                vcodeEnable(button);
            }
        };
        vcodeCountDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Stops a running countdown before the activity goes away, so no tick updates the button
        // after destroy.
        if (vcodeCountDownTimer != null) {
            vcodeCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void vcodeEnable(Button button) {
        button.setEnabled(true);
        // Resets the text to get_vcode, which replaces the countdown text left by onTick.
        button.setText(getString(R.string.get_vcode));
        button.setBackgroundResource(R.drawable.shape_orange_border_button);
        button.setTextColor(getResources().getColor(R.color.text_orange));
    }

    public void vcodeDisenable(Button button) {
        // Leaves the current text as it is. Only the enabled state, background and text colour
        // change.
        button.setEnabled(false);
        button.setBackgroundResource(R.drawable.shape_gray_border_button);
        button.setTextColor(getResources().getColor(R.color.gray_999999));
    }


    public class TelphoneEditTextWatcher implements TextWatcher {

        private Button mButton;

        public TelphoneEditTextWatcher(Button button) {
            mButton = button;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s != null) {
                // Only exactly 11 characters enable the button. Both 10 and 12 characters disable
                // it, and a null sequence leaves it unchanged.
                if (s.length() == 11) {
                    mButton.setBackgroundResource(R.drawable.shape_orange_border_button);
                    mButton.setTextColor(getResources().getColor(R.color.text_orange));
                    mButton.setEnabled(true);
                } else {
                    mButton.setBackgroundResource(R.drawable.shape_gray_border_button);
                    mButton.setTextColor(getResources().getColor(R.color.gray_999999));
                    mButton.setEnabled(false);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    /**
     * Disables the button before sending. Result 1 starts the countdown; any other result cancels
     * a running timer and re-enables the button, and so does a failed request.
     */
    public class GetVerificationCodeAsyncTask extends HasHeadAsyncTask<HasHeadResult> {
        private String mTelphone;
        private String mType;
        private Button mButton;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Disables the button before the request starts, so it cannot be tapped again while
            // the request runs.
            if (mButton != null) {
                vcodeDisenable(mButton);
            }
        }

        @Override
        public void onAfterDoInBackgroup(HasHeadResult result) {
            // A null result skips the toast and every button change, and leaves the button
            // disabled.
            if (result != null) {
                Toast.makeText(AbsLoginActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                if (result.getResult() == 1 && mButton != null) {
                    dealVCodeButton(mButton);
                } else {
                    if (mButton != null) {
                        if (vcodeCountDownTimer != null) {
                            vcodeCountDownTimer.cancel();
                        }
                        vcodeEnable(mButton);
                    }
                }
            }
            // The base handling runs after the button updates, for both null and non-null results.
            super.onAfterDoInBackgroup(result);
        }

        @Override
        public void failError(String errorMsg) {
            super.failError(errorMsg);
            // After the base failure handling, only re-enables the button. The timer field is not
            // touched here.
            if (mButton != null) {
                vcodeEnable(mButton);
            }
        }

        public GetVerificationCodeAsyncTask(String telphone, String type, Button button) {
            // No result listener is passed, because this class handles the result in
            // onAfterDoInBackgroup. The base task gets a fresh HasHeadResult as its model.
            super(AbsLoginActivity.this.thisInstance, null, new HasHeadResult());
            mTelphone = telphone;
            mType = type;
            mButton = button;
        }

        @Override
        public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
            // The phone number and type string are forwarded unchanged to getPhoneCode.
            return MLSApplication.getInstance().getApi().getPhoneCode(mTelphone, mType);
        }
    }

}
