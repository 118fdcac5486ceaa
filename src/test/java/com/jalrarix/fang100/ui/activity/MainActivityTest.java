/*
 * Covers MainActivity after the first run: the update dialog for server version 1.1 and its two
 * buttons, auto-login from a stored token, the three fragment tabs plus 卖房 which opens
 * ChooseActivity, the double back press that exits, and the relogin notice BaseActivity shows on a
 * broadcast. updateDialog checks the dialog's content and returns it so each test can press one of
 * its buttons; in this dialog 升级 is on negativeButton and 暂不 on positiveButton. Most tests start
 * from SplashActivityTest.firstRunToMain, so the update check has run and a city is set.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jalrarix.core.constant.CorePreferences;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.task.LoginAsyncTask;
import com.jalrarix.fang100.ui.user.LoginActivity;

import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The update dialog, auto-login, tabs and exit, and the relogin notice (BaseActivity). */
public class MainActivityTest extends AppTest {

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The update dialog the main screen shows for the server's 1.1 (the app is 1.0). */
    static Dialog updateDialog() {
        // The latest alert dialog is the update dialog the main screen opened.
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        View v = dialog.getWindow().getDecorView();
        assertEquals("版本更新", text(v, R.id.title));
        assertEquals("版本：V1.1", text(v, R.id.update_version_textview));
        // The size is a decimal number of kilobytes, so only its shape is checked.
        assertTrue(text(v, R.id.file_size_textview).matches("大小：[0-9.]+KB"));
        assertTrue(text(v, R.id.content).startsWith("1. 新增地图找房按地铁筛选"));
        assertEquals("暂不", text(v, R.id.positiveButton)); // not forced: both choices
        assertEquals("升级", text(v, R.id.negativeButton));
        return dialog;
    }

    static void back(MainActivity main) {
        // Only ACTION_DOWN is dispatched; that one event is what the exit handling counts as a
        // press.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void upgradeDownloadsTheNewVersionAndHandsItToTheInstaller() {
        MainActivity main = SplashActivityTest.firstRunToMain();
        // The file the download writes into the app's temp folder.
        File apk = new File(CorePreferences.getAppTmpSDPath(), "fang100_1.1.apk");
        // Deleted first, so a non-empty file afterwards proves this download wrote it.
        apk.delete();
        Dialog dialog = updateDialog();
        // negativeButton is labelled 升级 and starts the download.
        dialog.getWindow().getDecorView().findViewById(R.id.negativeButton).performClick();
        assertFalse(dialog.isShowing());
        settle();
        // When the download finishes the app starts the installer: ACTION_VIEW on the file with
        // the APK MIME type.
        Intent install = started(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        assertTrue(apk.length() > 0);
    }

    @Test
    public void notNowClosesTheUpdateDialogWithoutDownloading() {
        MainActivity main = SplashActivityTest.firstRunToMain();
        Dialog dialog = updateDialog();
        // positiveButton is labelled 暂不 and only closes the dialog.
        dialog.getWindow().getDecorView().findViewById(R.id.positiveButton).performClick();
        settle();
        assertFalse(dialog.isShowing());
        // Nothing is started, so no download and install took place.
        assertNull(started(main));
    }

    @Test
    public void theStoredTokenLogsInOnTheNextStartAndNoTokenStaysLoggedOut() {
        MainActivity main = SplashActivityTest.firstRunToMain();
        MLSApplication app = MLSApplication.getInstance();
        assertFalse(app.isLogin); // no token stored: no auto-login
        // Logs in with the phone and password, which stores a token.
        new LoginAsyncTask(main, "13800138000", "", "123456", "", "", "1").execute(); // an earlier login
        settle();
        assertFalse(app.getUser_2().getToken().isEmpty());

        // Clearing the flag while the token is kept stands for a new start of the app.
        app.isLogin = false; // the next start of the app
        // On start MainActivity logs in with the stored token.
        main = open(MainActivity.class, SplashActivityTest.launch());
        assertTrue(app.isLogin);
        // The 我的 tab shows the user's name at once.
        assertEquals("测试用户", text(main.getWindow().getDecorView(), R.id.username_textview)); // 我的 at once
        assertEquals(View.GONE, main.findViewById(R.id.login_button).getVisibility());
    }

    @Test
    public void theFourTabs() {
        MainActivity main = SplashActivityTest.firstRunToMain();
        // buy, broker and mine switch fragments in place; the fourth tab, sell, opens an activity
        // and is tested after the loop.
        int[] tabs = {R.id.buy, R.id.broker, R.id.mine};
        int[] frames = {R.id.buyfragment, R.id.brokerfragment, R.id.minefragment};
        // Visiting 1, 2 then 0 switches each tab from another one and ends on buy.
        for (int t : new int[] {1, 2, 0}) {
            main.findViewById(tabs[t]).performClick();
            settle();
            for (int f = 0; f < 3; f++)
                assertEquals(f == t ? View.VISIBLE : View.GONE, main.findViewById(frames[f]).getVisibility());
            // The chosen tab's label turns orange.
            assertEquals(main.getResources().getColor(R.color.orange), ((TextView) main.findViewById(tabs[t])).getCurrentTextColor());
        }
        main.findViewById(R.id.sell).performClick();
        Intent sell = started(main);
        assertEquals(ChooseActivity.class.getName(), sell.getComponent().getClassName());
        ChooseActivity choose = open(ChooseActivity.class, sell);
        // The back button finishes ChooseActivity.
        choose.findViewById(R.id.back).performClick();
        assertTrue(choose.isFinishing());
    }

    @Test
    public void backTwiceWithinASecondClosesEveryActivity() {
        MainActivity main = SplashActivityTest.firstRunToMain();
        main.findViewById(R.id.sell).performClick();
        ChooseActivity choose = open(ChooseActivity.class, started(main));
        back(main);
        // The first press only warns.
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast());
        settle(); // more than a second: the next press only warns again
        back(main);
        // The press after the delay started the count again, so the screen stays.
        assertFalse(main.isFinishing());
        back(main);
        // A press within a second of the previous one finishes the main screen and the
        // ChooseActivity above it as well.
        assertTrue(main.isFinishing());
        assertTrue(choose.isFinishing());
    }

    @Test
    public void reloginBroadcastShowsTheNoticeWhoseButtonOpensLoginAndAnActionWithoutStatusIsIgnored() {
        MainActivity main = open(MainActivity.class, new Intent());
        // A "relogin" broadcast makes the screen show the notice.
        main.sendBroadcast(new Intent("relogin"));
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("温馨提示", shadowOf(dialog).getTitle().toString());
        assertEquals("该账号已经在其他地方登录", shadowOf(dialog).getMessage().toString());
        assertEquals("重新登录", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The notice's 重新登录 button starts LoginActivity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());

        main.sendBroadcast(new Intent("action"));
        settle();
        // Any other action shows no new dialog, so the latest one is still the notice.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }
}
