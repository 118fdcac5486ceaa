/*
 * Tests the 我的 tab of MainActivity, logging in through LoginActivityTest.login where a test needs
 * it. A nickname entered in the dialog is saved and shown at once, and it is still there after a
 * fresh login. Refused nicknames bring only a toast and leave the dialog open. The collection,
 * wanted-house and order rows open LoginActivity while logged out, and open their own screens
 * after login. nameDialog opens the nickname dialog and fills it in, and text reads a TextView on
 * the screen.
 */
package com.jalrarix.fang100.ui.fragment;

import static com.jalrarix.fang100.ui.user.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.user.LoginActivity;
import com.jalrarix.fang100.ui.user.MyCollectionActivity;
import com.jalrarix.fang100.ui.user.MyOrderActivity;
import com.jalrarix.fang100.ui.user.MyWantHouseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** the 我的 tab: the user's phone and nickname, the nickname dialog, and the rows behind login. */
public class MineFragmentTest extends AppTest {

    @Test
    public void nicknameIsChangedOnTheServerAndShown() {
        login("13900139000", "abc12345"); // no nickname yet
        MainActivity main = open(MainActivity.class, new Intent());
        assertEquals("13900139000", text(main, R.id.telphone_textview));
        assertEquals("点击设置昵称", text(main, R.id.username_textview));
        Dialog dialog = nameDialog(main, "房小白");
        // Here negativeButton is the button that submits the name; positiveButton cancels.
        dialog.findViewById(R.id.negativeButton).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("房小白", text(main, R.id.username_textview));
        assertEquals("房小白", MLSApplication.getInstance().getUser_2().getNickname());

        login("13900139000", "abc12345"); // the server kept it
        assertEquals("房小白", MLSApplication.getInstance().getUser_2().getNickname());
    }

    @Test
    public void badNicknamesOnlyToastAndKeepTheDialog() {
        login("13800138000", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        assertEquals("测试用户", text(main, R.id.username_textview));
        // Each pair holds a refused input and the name of the string resource whose text the toast
        // must show.
        String[][] cases = {{"房100", "username_error"}, {" ", "username_empty"}, {"abcdefghi", "username_short"}};
        for (String[] c : cases) {
            Dialog dialog = nameDialog(main, c[0]);
            dialog.findViewById(R.id.negativeButton).performClick();
            settle();
            // The dialog stays open after a refused name; it is then closed so that the next case
            // opens a fresh dialog.
            assertTrue(dialog.isShowing());
            // getIdentifier turns the resource name into its id at runtime, so the expected
            // message is read from the app's own strings.
            int msg = main.getResources().getIdentifier(c[1], "string", main.getPackageName());
            assertEquals(main.getString(msg), ShadowToast.getTextOfLatestToast());
            dialog.findViewById(R.id.positiveButton).performClick(); // 取消
            assertFalse(dialog.isShowing());
        }
        assertEquals("测试用户", text(main, R.id.username_textview));
    }

    @Test
    public void loggedOutRowsOpenLoginAndLoggedInRowsOpenTheirScreens() {
        MainActivity main = open(MainActivity.class, new Intent());
        assertEquals(View.VISIBLE, main.findViewById(R.id.login_button).getVisibility());
        int[] rows = {R.id.mycollection_layout, R.id.mywanthouse_layout, R.id.myorder_layout};
        for (int row : rows) {
            main.findViewById(row).performClick();
            assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        }
        login("13800138000", "123456");
        // The screen is opened again after login so the tab shows the logged-in state; rows and
        // screens are paired by index.
        main = open(MainActivity.class, new Intent());
        Class<?>[] screens = {MyCollectionActivity.class, MyWantHouseActivity.class, MyOrderActivity.class};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), started(main).getComponent().getClassName());
        }
    }

    /** Taps the pencil and types the name into the dialog it opens. */
    static Dialog nameDialog(MainActivity main, String name) {
        main.findViewById(R.id.edit_username_imageview).performClick();
        // getLatestDialog returns the dialog shown most recently, which is the one the pencil
        // click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.name_textview)).setText(name);
        return dialog;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
