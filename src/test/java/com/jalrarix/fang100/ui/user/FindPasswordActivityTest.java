/*
 * Drives the find-password screen against the stub API server. The first test opens it from the
 * login screen's password tab, requests a findpwd SMS code and reads that code back from
 * ApiServer, sets a new password, then proves it with LoginActivityTest.login. The second test
 * checks that mismatched passwords stop at a toast. The type and text helpers come from
 * LoginActivityTest; open, started and settle come from AppTest.
 */
package com.jalrarix.fang100.ui.user;

import static com.jalrarix.fang100.ui.user.LoginActivityTest.login;
import static com.jalrarix.fang100.ui.user.LoginActivityTest.text;
import static com.jalrarix.fang100.ui.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** 登录 (password tab) → 忘记密码 → a new password set with a findpwd code; back on login with it. */
public class FindPasswordActivityTest extends AppTest {

    @Test
    public void newPasswordIsSetAndLoginReopensWithThePasswordCleared() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // The password tab is chosen first; only after that is the forgot-password tip clicked.
        // started(login) then hands the intent that the login screen launched to open().
        login.findViewById(R.id.password_login_textview).performClick();
        login.findViewById(R.id.password_login_tip_textvew).performClick();
        FindPasswordActivity find = open(FindPasswordActivity.class, started(login));
        assertEquals("找回密码", text(find, R.id.title));
        type(find, R.id.telphone_edittext, "13900139000");
        find.findViewById(R.id.vcode_button).performClick();
        settle();
        // The code is read after settle(), once the vcode click's request has been handled, so it
        // is the code this screen asked for.
        String code = ApiServer.lastSmsCode("13900139000", "findpwd");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(find, R.id.vcode_edittext, code);
        type(find, R.id.password_edittext, "newpw1");
        type(find, R.id.confirm_password_edittext, "newpw1");
        find.findViewById(R.id.ok_button).performClick();
        settle();
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(find.isFinishing());

        // The login screen reopened from find's intent must show an empty, focused password field.
        // login() then shows that the server now accepts newpw1.
        LoginActivity back = open(LoginActivity.class, started(find));
        assertEquals("", text(back, R.id.password_edittext));
        assertTrue(back.findViewById(R.id.password_edittext).hasFocus());
        login("13900139000", "newpw1");
    }

    @Test
    public void differentPasswordsOnlyToast() {
        // Opened directly with an empty intent. The code 123456 was never requested, so the toast
        // comes from the screen's own mismatch check, and a null started(find) shows that nothing
        // was launched.
        FindPasswordActivity find = open(FindPasswordActivity.class, new Intent());
        type(find, R.id.telphone_edittext, "13900139000");
        type(find, R.id.vcode_edittext, "123456");
        type(find, R.id.password_edittext, "newpw1");
        type(find, R.id.confirm_password_edittext, "newpw2");
        find.findViewById(R.id.ok_button).performClick();
        settle();
        assertEquals(find.getString(R.string.confirm_password_error), ShadowToast.getTextOfLatestToast());
        assertFalse(find.isFinishing());
        assertNull(started(find));
    }
}
