/*
 * Logs in through the app API with the phone, SMS code, password, token and SMS type given to the
 * constructor, then records the outcome in the application. onAfterDoInBackgroup sets the global
 * isLogin flag from the raw response, where result code 1 means success, before delegating to the
 * base class. The listener built in the constructor copies nickname, uid, token and phone from the
 * parsed User into the application's stored user. It then saves that user and turns on auto-login.
 */
package com.jalrarix.fang100.task;

import android.content.Context;
import android.text.TextUtils;

import com.jalrarix.core.http.exception.HtppApiException;
import com.jalrarix.core.http.exception.HttpParseException;
import com.jalrarix.core.http.exception.NetworkUnavailableException;
import com.jalrarix.fang100.api.HasHeadResult;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.interfaces.DealResultListener;
import com.jalrarix.fang100.task.hashead.HasHeadAsyncTask;

public class LoginAsyncTask extends HasHeadAsyncTask<User> {
    /**
     * 用户账号，值为手机号码;
     */

    private String mTelphone;

    /**
     * 短信验证码;
     */

    private String mVerificationCode;

    /**
     * 密码，如输入密码;
     */

    private String mPassword;

    private String mToken;

    private String smsType;

    public LoginAsyncTask(Context context, final String telphone,
                          final String verificationCode, final String password, String token, final String sms_type, final String isPwdLogin) {
        // Unlike the config tasks, this constructor passes no loading string resource to the base
        // class.
        super(context, new DealResultListener<User>() {
            @Override
            public void dealResult(User result) {
                if (result != null) {
                    String username = result.getNickname();
                    String uid = result.getUid();
                    String token = result.getToken();
                    String phone = result.getPhone();
                    // Updates the application's existing user object in place rather than storing
                    // the response object, so fields not set below keep their earlier values.
                    User user = MLSApplication.getInstance().getUser_2();
                    user.setNickname(username);
                    user.setUid(uid);
                    // Stored exactly as passed to the constructor; the server response plays no
                    // part in this value.
                    user.setIsPwdLgin(isPwdLogin);
                    // Prefers the phone entered for this login over the one the server returned; a
                    // null or empty input falls back to the server's value.
                    if (!TextUtils.isEmpty(telphone)) {
                        user.setPhone(telphone);
                    } else {
                        user.setPhone(phone);
                    }
                    user.setToken(token);
                    // A null or empty password leaves the stored user's earlier password
                    // unchanged.
                    if (!TextUtils.isEmpty(password)) {
                        user.setPwd(password);
                    }
                    MLSApplication.getInstance().setUser(user);
                    MLSApplication.getInstance().setAutoLogin(true);
                }
            }
        }, new User());

        mTelphone = telphone;
        mVerificationCode = verificationCode;
        mPassword = password;
        mToken = token;
        this.smsType = sms_type;
    }

    @Override
    public void onAfterDoInBackgroup(HasHeadResult result) {
        // A null response or any code other than 1 sets the flag to false, so a failed attempt
        // also marks the app as not logged in.
        if (result != null && result.getResult() == 1) {
            MLSApplication.getInstance().isLogin = true;
        } else {
            MLSApplication.getInstance().isLogin = false;
        }
        super.onAfterDoInBackgroup(result);
    }

    @Override
    public HasHeadResult onDoInBackgroup() throws NetworkUnavailableException, HtppApiException, HttpParseException {
        return MLSApplication.getInstance().getApi().login(mTelphone, mVerificationCode, mPassword, mToken, smsType);

    }

}
