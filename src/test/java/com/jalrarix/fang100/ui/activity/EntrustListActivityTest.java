/*
 * Checks a logged-in user's entrusts as listed by EntrustListActivity and by the 卖房 tab's
 * ChooseActivity. In each list the update button opens a price dialog and cancel opens a reason
 * dialog, and answer fills and confirms whichever dialog is on screen. entrustTyped creates the
 * entrust through the form with an estate name the search does not know; it expects a session from
 * login first, since a logged-in user is not asked for an SMS code.
 */
package com.jalrarix.fang100.ui.activity;

import static com.jalrarix.fang100.ui.activity.EntrustActivityTest.emptyTitle;
import static com.jalrarix.fang100.ui.activity.EntrustActivityTest.row;
import static com.jalrarix.fang100.ui.activity.EntrustActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.user.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** the signed-in user's entrusted houses, in EntrustListActivity and in the 卖房 tab (SellFragment). */
public class EntrustListActivityTest extends AppTest {

    @Test
    public void changeThePriceAndCancelThroughTheirDialogs() {
        login("13800138000", "123456");
        // Logs in and then creates an entrust; the list is opened with the intent the form
        // started.
        EntrustListActivity list = open(EntrustListActivity.class, entrustTyped("湖景花园"));
        View row = row(list, R.id.manage_house_list, 0);
        // A fresh entrust shows the 已委托 status.
        assertEquals("已委托", ((TextView) row.findViewById(R.id.status)).getText().toString());
        assertEquals("89㎡  120万", ((TextView) row.findViewById(R.id.describe)).getText().toString());

        // update opens the price dialog, and the answer is in 万.
        row.findViewById(R.id.update).performClick();
        answer("150");
        assertEquals("价格修改成功", ShadowToast.getTextOfLatestToast());
        // The row is fetched again because the list redraws after the change; the old view would
        // still show 120万.
        row = row(list, R.id.manage_house_list, 0);
        assertEquals("89㎡  150万", ((TextView) row.findViewById(R.id.describe)).getText().toString());

        // cancel opens the reason dialog; confirming it removes the entrust.
        row.findViewById(R.id.cancel).performClick();
        answer("已自行售出");
        assertEquals("委托已取消", ShadowToast.getTextOfLatestToast());
        // With the only entrust gone, no row remains and the empty view shows its title.
        assertNull(row(list, R.id.manage_house_list, 0));
        assertEquals("暂无相关记录", emptyTitle(list, R.id.manage_house_list));
    }

    @Test
    public void theSellTabListsTheEntrustsChangesAPriceAndCancels() {
        login("13800138000", "123456");
        entrustTyped("湖景花园");
        // A plain intent opens the 卖房 screen the way the tab does.
        ChooseActivity sell = open(ChooseActivity.class, new Intent());
        View row = row(sell, R.id.manage_house_list, 0);
        assertEquals("湖景花园", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // In the tab's list the update button is visible for the entrust.
        assertEquals(View.VISIBLE, row.findViewById(R.id.update).getVisibility());
        row.findViewById(R.id.update).performClick();
        answer("99");
        assertEquals("价格修改成功", ShadowToast.getTextOfLatestToast());
        row = row(sell, R.id.manage_house_list, 0);
        assertEquals("89㎡  99万", ((TextView) row.findViewById(R.id.describe)).getText().toString());

        row.findViewById(R.id.cancel).performClick();
        answer("已自行售出");
        assertEquals("委托已取消", ShadowToast.getTextOfLatestToast());
        assertNull(row(sell, R.id.manage_house_list, 0)); // the last one's row goes
    }

    @Test
    public void loggedOutShowsThePromptThatLeadsToTheForm() {
        // Opened without a session.
        EntrustListActivity list = open(EntrustListActivity.class, new Intent());
        assertEquals(View.VISIBLE, list.findViewById(R.id.bg_ido).getVisibility());
        // Logged out, the list area is hidden and only the prompt shows.
        assertEquals(View.GONE, list.findViewById(R.id.data).getVisibility());
        // The prompt's button starts the entrust form.
        list.findViewById(R.id.ido).performClick();
        assertEquals(EntrustActivity.class.getName(), started(list).getComponent().getClassName());
    }

    /** Logs in on LoginActivity's password tab. */
    public static void login(String phone, String pwd) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        // Switches the login screen to password mode before the fields are filled.
        login.findViewById(R.id.password_login_textview).performClick();
        ((EditText) login.findViewById(R.id.telphone_edittext)).setText(phone);
        ((EditText) login.findViewById(R.id.password_edittext)).setText(pwd);
        login.findViewById(R.id.submit_login_button).performClick();
        settle();
        // Checks the session on the application instead of the login screen finishing.
        assertTrue(MLSApplication.getInstance().isLogin);
    }

    /**
     * The signed-in user's path from the 卖房 tab: + → the form, an estate name the search doesn't know
     * kept with 确定, 120万 and 89㎡, then 提交 (no code); returns the EntrustListActivity it starts.
     */
    static Intent entrustTyped(String estate) {
        ChooseActivity choose = open(ChooseActivity.class, new Intent());
        choose.findViewById(R.id.increase).performClick();
        EntrustActivity form = open(EntrustActivity.class, started(choose));
        form.findViewById(R.id.bg_search_block).performClick();
        Intent request = started(form);
        // The search is opened with the request intent, and its result is fed back to the form
        // below.
        SearchBlockActivity search = open(SearchBlockActivity.class, request);
        ((EditText) search.findViewById(R.id.et_search)).setText(estate);
        settle();
        // commit on the search keeps the typed name as the estate when no match is picked.
        search.findViewById(R.id.commit).performClick();
        shadowOf(form).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(estate, text(form, R.id.block_name));
        ((EditText) form.findViewById(R.id.price)).setText("120");
        ((EditText) form.findViewById(R.id.area)).setText("89");
        form.findViewById(R.id.next).performClick();
        // Logged in, the code row is hidden, so commit needs no SMS code.
        assertEquals(View.GONE, form.findViewById(R.id.bg_yzm).getVisibility());
        form.findViewById(R.id.commit).performClick();
        // settle lets the submit request finish before the started intent is read.
        settle();
        Intent next = started(form);
        assertEquals(EntrustListActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Types into the input dialog on screen and confirms it. */
    static void answer(String input) {
        // The most recent dialog is the one the last click opened.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // settle lets the request finish and the list reload before the caller reads it.
        settle();
    }
}
