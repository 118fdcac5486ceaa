/*
 * Tests the change-password screen reached from 设置 while logged in. The phone is prefilled from
 * the stored user and a findpwd code is fetched from the stub server. On success the screen
 * finishes and starts LoginActivity, and 设置 closes after it returns to the front. A too-short
 * password stops at a toast. LoginActivityTest.login signs in first and, at the end, proves the
 * new password works.
 */
package com.jalrarix.fang100.ui.user;

import static com.jalrarix.fang100.ui.user.LoginActivityTest.login;
import static com.jalrarix.fang100.ui.user.LoginActivityTest.text;
import static com.jalrarix.fang100.ui.user.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** 设置 → 修改密码 (phone prefilled) → a findpwd code and the new password; login opens, 设置 closes. */
public class ModifyPasswordActivityTest extends AppTest {

    @Test
    public void passwordIsChangedThenLoginOpensAndSettingCloses() {
        login("13800138000", "123456");
        // SettingActivity is built through an ActivityController instead of open() so that the
        // test can later pause and resume it.
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        setting.get().findViewById(R.id.pwd_layout).performClick();
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, started(setting.get()));
        assertEquals("修改密码", text(modify, R.id.title));
        // The phone field is filled from the logged-in user, so no number is typed before
        // requesting the code.
        assertEquals("13800138000", text(modify, R.id.telphone_edittext));
        modify.findViewById(R.id.vcode_button).performClick();
        settle();
        type(modify, R.id.vcode_edittext, ApiServer.lastSmsCode("13800138000", "findpwd"));
        type(modify, R.id.password_edittext, "654321");
        type(modify, R.id.confirm_password_edittext, "654321");
        modify.findViewById(R.id.ok_button).performClick();
        settle();
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(modify.isFinishing());
        // The launched screen is LoginActivity, so the user must sign in again with the new
        // password.
        assertEquals(LoginActivity.class.getName(), started(modify).getComponent().getClassName());

        setting.pause().resume(); // 设置 comes back to the front under the login screen
        assertTrue(setting.get().isFinishing());
        // Logging in with 654321 confirms that the stub server stored the new password.
        login("13800138000", "654321");
    }

    @Test
    public void shortPasswordOnlyToasts() {
        login("13800138000", "123456");
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class, new Intent());
        type(modify, R.id.vcode_edittext, "123456");
        // 1234 is refused even with a matching confirmation: the toast is password_not_error, the
        // screen stays open and started(modify) is null.
        type(modify, R.id.password_edittext, "1234");
        type(modify, R.id.confirm_password_edittext, "1234");
        modify.findViewById(R.id.ok_button).performClick();
        settle();
        assertEquals(modify.getString(R.string.password_not_error), ShadowToast.getTextOfLatestToast());
        assertFalse(modify.isFinishing());
        assertNull(started(modify));
    }
}
