/*
 * Tests 设置. Logging out clears the login flag and the token but keeps the phone; 我的 then shows the
 * login button and routes 我的收藏 to LoginActivity. While logged out, the exit button and password
 * row are hidden, yet the row still opens login. 关于 and 用户协议 load HTML pages into their WebViews,
 * and html() reads what a WebView last loaded.
 */
package com.jalrarix.fang100.ui.user;

import static com.jalrarix.fang100.ui.user.LoginActivityTest.login;
import static com.jalrarix.fang100.ui.user.LoginActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.activity.MainActivity;

import org.junit.Test;

/** Log out and 关于 / 用户协议, from 我的 → 设置. */
public class SettingActivityTest extends AppTest {

    @Test
    public void logOutClosesSettingAndMineShowsLoginAgain() {
        login("13800138000", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.setting_layout).performClick();
        SettingActivity setting = open(SettingActivity.class, started(main));
        View exit = setting.findViewById(R.id.exit_login_button);
        assertEquals(View.VISIBLE, exit.getVisibility());
        exit.performClick();
        // No settle() is called: logging out finishes 设置 and clears isLogin within the click
        // itself.
        assertTrue(setting.isFinishing());
        assertFalse(MLSApplication.getInstance().isLogin);
        User user = MLSApplication.getInstance().getUser_2();
        // Only the token is emptied; the stored user remains, so its phone survives.
        assertEquals("", user.getToken());
        assertEquals("13800138000", user.getPhone()); // kept for the next login

        main = open(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_button).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.username_layout).getVisibility());
        main.findViewById(R.id.mycollection_layout).performClick();
        // While logged out, a row that needs a user starts LoginActivity instead of its own
        // screen.
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void loggedOutHidesExitAndPasswordAndTheRowStillLeadsToLogin() {
        SettingActivity setting = open(SettingActivity.class, new Intent());
        assertEquals(View.GONE, setting.findViewById(R.id.exit_login_button).getVisibility());
        assertEquals(View.GONE, setting.findViewById(R.id.pwd_layout).getVisibility());
        // performClick runs the listener even on a GONE view, and here that listener starts
        // LoginActivity.
        setting.findViewById(R.id.pwd_layout).performClick();
        assertEquals(LoginActivity.class.getName(), started(setting).getComponent().getClassName());
    }

    @Test
    public void aboutAndAgreementShowTheServerPagesInTheirWebViews() {
        SettingActivity setting = open(SettingActivity.class, new Intent());
        setting.findViewById(R.id.about_layout).performClick();
        AboutActivity about = open(AboutActivity.class, started(setting));
        assertEquals("关于房100", text(about, R.id.title));
        String page = html(about.findViewById(R.id.about_webview));
        // The whole page is passed as the assertion message, so a failure prints what was loaded.
        assertTrue(page, page.contains("当前城市：杭州，在售二手房 "));

        setting.findViewById(R.id.agreement_layout).performClick();
        UserProtocolActivity protocol = open(UserProtocolActivity.class, started(setting));
        assertEquals("房100用户协议", text(protocol, R.id.title));
        assertTrue(html(protocol.findViewById(R.id.protocol_webview)).contains("<h3>房100用户服务协议</h3>"));
    }

    static String html(View webView) {
        // Robolectric's WebView shadow keeps the arguments of the last loadDataWithBaseURL call,
        // and data is the HTML string; pages loaded by loadUrl would not appear here.
        return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
    }
}
