/*
 * Tests the viewing-schedule screen using viewings booked directly through HttpApi.SendAppoint for
 * the logged-in user. The first test books one sale viewing and one rental, reads the sale row's
 * time, house, price and broker fields, checks that the call icon dials and that the house area
 * opens the sale detail, then switches to the rent tab. The second test walks the cancel dialog:
 * confirming without a reason toasts and keeps it open, the reasons act as a single choice, and
 * the viewing is still listed afterwards.
 */
package com.jalrarix.fang100.ui.user;

import static com.jalrarix.fang100.ui.user.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.model.FilterBean;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 看房日程: the viewings booked through the app's appointment call, by tab; call; the cancel dialog. */
public class MyOrderActivityTest extends AppTest {

    @Test
    public void viewingsAreListedByTabWithCallAndHouse() throws Exception {
        login("13800138000", "123456");
        appoint(0, "1");
        appoint(1, "501");

        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.myorder_layout).performClick();
        MyOrderActivity orders = open(MyOrderActivity.class, started(main));
        ListView lv = list(orders);
        // Subtracting footers leaves the single sale viewing; the rental booked above appears only
        // on the rent tab.
        assertEquals(1, lv.getCount() - lv.getFooterViewsCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("2025-01-06 周一 10:00", text(row, R.id.time_textview));
        assertEquals("文新公寓", text(row, R.id.house_name_textview));
        // The house info joins the layout and the area with a tab character. Sale prices use the
        // unit 万, while rentals use 元/月, as checked further down.
        assertEquals("2室1厅\t70.7m²", text(row, R.id.house_info_textview));
        assertEquals("288.8", text(row, R.id.price_textview));
        assertEquals("万", text(row, R.id.price_danwei_textview));
        assertEquals("王建国", text(row, R.id.broker_name_textview));
        // The call icon starts an ACTION_DIAL intent carrying a tel: URI with the broker's number.
        row.findViewById(R.id.call_imageview).performClick();
        Intent dial = started(orders);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13905711000", dial.getDataString());
        row.findViewById(R.id.house_layout).performClick();
        Intent house = started(orders);
        assertEquals(BuyHouseDetailActivity.class.getName(), house.getComponent().getClassName());
        // The sale house id reaches the detail screen as the int extra id, here 1.
        assertEquals(1, house.getIntExtra("id", 0));

        orders.findViewById(R.id.renthouse_textview).performClick();
        settle();
        // After the tab switch and settle(), the row is rebuilt from the same ListView, which now
        // holds the rent list.
        row = lv.getAdapter().getView(0, null, lv);
        assertEquals("紫荆花苑", text(row, R.id.house_name_textview));
        assertEquals("1100", text(row, R.id.price_textview));
        assertEquals("元/月", text(row, R.id.price_danwei_textview));
    }

    @Test
    public void theCancelDialogNeedsAReasonAndSendsNothing() throws Exception {
        login("13800138000", "123456");
        appoint(0, "1");
        MyOrderActivity orders = open(MyOrderActivity.class, new Intent());
        ListView lv = list(orders);
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.cancel_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.negativeButton).performClick(); // 确定 with no reason
        assertEquals("请选择取消原因", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.cb2_layout).performClick();
        dialog.findViewById(R.id.cb3_layout).performClick();
        assertFalse(((CheckBox) dialog.findViewById(R.id.cb2)).isChecked());
        // Clicking the second reason and then the third leaves only the third checked, so the
        // choices are exclusive.
        assertTrue(((CheckBox) dialog.findViewById(R.id.cb3)).isChecked());
        dialog.findViewById(R.id.negativeButton).performClick();
        settle();
        // With a reason chosen, confirming closes the dialog.
        assertFalse(dialog.isShowing());
        // no cancel call exists: the viewing is still booked
        orders = open(MyOrderActivity.class, new Intent());
        // A freshly opened screen still lists the sale viewing.
        assertEquals(1, list(orders).getCount() - list(orders).getFooterViewsCount());
        orders.findViewById(R.id.renthouse_textview).performClick(); // none for rent
        settle();
        View empty = (View) list(orders).getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("您还没有看房日程", text(empty, R.id.tv_nodata));
    }

    /** Books a viewing (type 0 sale, 1 rent) the way the appointment screen sends it, logged in. */
    static void appoint(int type, String houseId) throws Exception {
        // The list follows the appointment screen's fields: a null first entry, then date, name,
        // phone, time and house id, each a FilterBean whose second argument is the request key.
        // type 0 books a sale viewing and 1 a rental, and the call must return result 1.
        assertEquals(1, MLSApplication.getInstance().getApi().SendAppoint(Arrays.asList(null,
                new FilterBean("2025-01-06 周一", "sdate", ""), new FilterBean("张三", "uname", ""),
                new FilterBean("13800138000", "phone", ""), new FilterBean("10:00", "stime", ""),
                new FilterBean(houseId, "house_id", "")), type).getResult());
    }

    static ListView list(MyOrderActivity a) {
        return ((PullToRefreshListView) a.findViewById(R.id.myorder_listview)).getRefreshableView();
    }

    static String text(View row, int id) {
        // Reads a text field from a row view built by the adapter rather than from the activity.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
