/*
 * Exercises the login screen against the stub API server and the stored user held by
 * MLSApplication. It covers SMS-code login with its resend countdown, password login remembered
 * for the next visit, and two failure toasts. The static helpers login, type and text are shared
 * by the other user-screen tests. login performs a full password login and asserts success, so a
 * caller starts already signed in.
 */
package com.jalrarix.fang100.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** 我的 → 登录, by SMS code (default) or by password; the user is stored and the screen closes. */
public class LoginActivityTest extends AppTest {

    @Test
    public void smsCodeLoginStoresTheUserAndClosesAndMineShowsIt() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.login_button).performClick();
        LoginActivity login = open(LoginActivity.class, started(main));
        Button code = login.findViewById(R.id.vcode_button);
        // The code button starts disabled and enables only once a phone number has been typed.
        assertFalse(code.isEnabled());
        type(login, R.id.telphone_edittext, "13800138000");
        assertTrue(code.isEnabled());
        code.performClick();
        settle();
        String sent = ApiServer.lastSmsCode("13800138000", "smslogin");
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(code.isEnabled());
        // After sending, the button counts down; the label must read 50 to 59 seconds, for example
        // 59s后重新获取.
        assertTrue(code.getText().toString().matches("5\\ds后重新获取"));
        // Advancing the main looper by 60 s runs the whole countdown, after which the button
        // re-enables with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(code.isEnabled());
        assertEquals("获取验证码", code.getText().toString());

        type(login, R.id.vcode_edittext, sent);
        login.findViewById(R.id.submit_login_button).performClick();
        settle();
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertTrue(MLSApplication.getInstance().isLogin);
        assertTrue(MLSApplication.getInstance().isLogined());
        User user = MLSApplication.getInstance().getUser_2();
        assertEquals("13800138000", user.getPhone());
        // getIsPwdLgin holds "2" after an SMS-code login and "1" after a password login, as the
        // next test checks.
        assertEquals("2", user.getIsPwdLgin());
        assertFalse(user.getToken().isEmpty());

        main = open(MainActivity.class, new Intent()); // 我的 reads the stored user when it resumes
        assertEquals(View.GONE, main.findViewById(R.id.login_button).getVisibility());
        assertEquals("测试用户", text(main, R.id.username_textview));
        assertEquals("13800138000", text(main, R.id.telphone_textview));
    }

    @Test
    public void passwordLoginIsRememberedForTheNextLogin() {
        // The password login is remembered: reopening the screen shows the password layout rather
        // than the code layout, with phone and password refilled.
        login("13900139000", "abc12345");
        assertEquals("1", MLSApplication.getInstance().getUser_2().getIsPwdLgin());

        LoginActivity again = open(LoginActivity.class, new Intent());
        assertEquals(View.VISIBLE, again.findViewById(R.id.password_layout).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.vcode_layout).getVisibility());
        assertEquals("13900139000", text(again, R.id.telphone_edittext));
        assertEquals("abc12345", text(again, R.id.password_edittext));
    }

    @Test
    public void wrongPasswordToastsAndStaysOpen() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.password_login_textview).performClick();
        type(login, R.id.telphone_edittext, "13800138000");
        // 654321 is not this stub user's password, so the login is refused; the screen stays open
        // and isLogin stays false.
        type(login, R.id.password_edittext, "654321");
        login.findViewById(R.id.submit_login_button).performClick();
        settle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(MLSApplication.getInstance().isLogin);
    }

    @Test
    public void emptyPhoneOnlyToasts() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Only the code field is filled, so the empty-phone check toasts telphone_not_empty and no
        // login happens.
        type(login, R.id.vcode_edittext, "123456");
        login.findViewById(R.id.submit_login_button).performClick();
        settle();
        assertEquals(login.getString(R.string.telphone_not_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(MLSApplication.getInstance().isLogin);
    }

    /** Logs in by password on the login screen, as a user does; the screen closes. */
    public static LoginActivity login(String phone, String pwd) {
        // Opens a fresh LoginActivity on each call and switches to the password tab before typing.
        // Its asserts make any caller fail at once if the stub server refuses the pair.
        LoginActivity login = open(LoginActivity.class, new Intent());
        login.findViewById(R.id.password_login_textview).performClick();
        type(login, R.id.telphone_edittext, phone);
        type(login, R.id.password_edittext, pwd);
        login.findViewById(R.id.submit_login_button).performClick();
        settle();
        assertTrue(login.isFinishing());
        assertTrue(MLSApplication.getInstance().isLogin);
        return login;
    }

    /**
     * setText fires the field's text listeners, which is how typing a phone enables the code
     * button above.
     */
    static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    static String text(android.app.Activity a, int id) {
        // The cast to TextView also lets it read Buttons and EditTexts, which both extend
        // TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
