/*
 * Drives the booking screen reached from house 45's second-hand detail against the stub server.
 * The first test picks a day and slot, requests an SMS code and confirms, then follows the dialog
 * to the order list. The other two tests cover a booking with no time chosen and a screen opened
 * without a network.
 */
package com.jalrarix.fang100.ui.activity;

import static com.jalrarix.fang100.ui.activity.BuyHouseDetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.User;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.user.MyOrderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** 预约看房 on a second-hand detail, as a guest who confirms with an SMS code. */
public class AppointmentActivityTest extends AppTest {

    @Test
    public void guestBooksAViewingAndIsLoggedIn() {
        AppointmentActivity a = fromDetail();
        // The header fields are filled from the stub server's house 45.
        assertEquals("西兴家园 五室两厅 看房方便 满五唯一", text(a, R.id.title));
        assertEquals("西兴家园", text(a, R.id.name));
        assertEquals("640万", text(a, R.id.price));
        assertEquals("35242元/㎡", text(a, R.id.avg));

        a.findViewById(R.id.select_time).performClick();
        // select_time opens a PopupWindow; the latest popup's content view is the picker.
        View picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // Row 1 is the second day offered; row 0 is the first slot of that day.
        String day = tapRow(picker, R.id.listview1, 1);
        String slot = tapRow(picker, R.id.listview2, 0);
        picker.findViewById(R.id.ok_button).performClick();
        // The chosen day and slot are joined with a single space.
        assertEquals(day + " " + slot, text(a, R.id.time));

        ((EditText) a.findViewById(R.id.use_name)).setText("张先生");
        ((EditText) a.findViewById(R.id.phone)).setText("13700137000");
        a.findViewById(R.id.btn_send).performClick();
        settle();
        // The button is disabled only after the stub server accepted the SMS request and the
        // countdown started.
        assertFalse(a.findViewById(R.id.btn_send).isEnabled()); // counting down
        ((EditText) a.findViewById(R.id.yanzm)).setText(ApiServer.lastSmsCode("13700137000", "oldhouse_apnt"));
        a.findViewById(R.id.commit).performClick();
        settle();

        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(done).getMessage().toString().startsWith("您的看房请求发送成功"));
        User user = MLSApplication.getInstance().getUser_2();
        // Confirming with the code logs the guest in: the user now has this phone number and a
        // token.
        assertTrue(MLSApplication.getInstance().isLogin);
        assertEquals("13700137000", user.getPhone());
        assertNotNull(user.getToken());

        // The negative button opens the order list for second-hand houses (is_rent false) and
        // finishes this screen.
        done.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 查看我的预约
        settle();
        Intent orders = started(a);
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertFalse(orders.getBooleanExtra("is_rent", true));
        assertTrue(a.isFinishing());
    }

    @Test
    public void bookingWithoutATimeOnlyToasts() {
        AppointmentActivity a = fromDetail();
        ((EditText) a.findViewById(R.id.use_name)).setText("张先生");
        ((EditText) a.findViewById(R.id.phone)).setText("13700137000");
        ((EditText) a.findViewById(R.id.yanzm)).setText("123456");
        // With no time chosen, the commit only shows a toast and no dialog appears.
        a.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void withoutNetworkTheTimeAndCodeButtonsStayUsable() {
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 45));
        d.findViewById(R.id.yuyue).performClick();
        ConnectivityManager cm = (ConnectivityManager) d.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed after the detail page has loaded but before the booking screen
        // opens.
        shadowOf(cm).setActiveNetworkInfo(null);
        AppointmentActivity a = open(AppointmentActivity.class, started(d)); // the dates can't load
        a.findViewById(R.id.select_time).performClick();
        ((EditText) a.findViewById(R.id.phone)).setText("13700137000");
        a.findViewById(R.id.btn_send).performClick();
        settle();
        // The button stays enabled, so no countdown was started without a network.
        assertTrue(a.findViewById(R.id.btn_send).isEnabled());
    }

    /** House 45's detail, then its 预约看房. */
    static AppointmentActivity fromDetail() {
        // Clicking yuyue records the intent for AppointmentActivity, which open then launches.
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 45));
        d.findViewById(R.id.yuyue).performClick();
        return open(AppointmentActivity.class, started(d));
    }

    /** Taps row i of a picker column; returns its text. */
    static String tapRow(View picker, int list, int i) {
        ListView lv = picker.findViewById(list);
        // Builds a fresh row view from the adapter and clicks that view directly. Only the row's
        // own click handling runs; the ListView's item click listener does not.
        View row = lv.getAdapter().getView(i, null, lv);
        row.performClick();
        // The row view itself is a TextView.
        return ((android.widget.TextView) row).getText().toString();
    }
}
