/*
 * Walks the entrust form that the 卖房 tab's + button opens. The house page checks estate, price and
 * area in that order, and the estate comes back from SearchBlockActivity as an activity result.
 * The user page sends an SMS code to the entered phone, and commit registers the entrust, logs the
 * guest in and opens EntrustListActivity. text, emptyTitle and row are public static and are
 * shared with EntrustListActivityTest for reading screens and pull-to-refresh lists.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** the 卖房 tab's + opens the two-page entrust form; a guest picks an estate, gets a code and is logged in. */
public class EntrustActivityTest extends AppTest {

    @Test
    public void guestEntrustsAPickedEstateAndIsLoggedIn() {
        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.sell).performClick();
        // The tab is built with a controller that is kept, so it can later be paused and resumed
        // as if the user came back to it.
        ActivityController<ChooseActivity> tab = Robolectric.buildActivity(ChooseActivity.class, started(main)).setup();
        ChooseActivity choose = tab.get();
        assertEquals(View.VISIBLE, choose.findViewById(R.id.bg_ido).getVisibility()); // a guest sees the prompt
        // The + button starts EntrustActivity.
        choose.findViewById(R.id.increase).performClick();
        EntrustActivity form = open(EntrustActivity.class, started(choose));

        form.findViewById(R.id.bg_search_block).performClick();
        Intent request = started(form);
        // The estate search is opened with type 2.
        assertEquals(2, request.getIntExtra("type", -1));
        SearchBlockActivity search = open(SearchBlockActivity.class, request);
        ((EditText) search.findViewById(R.id.et_search)).setText("翠苑");
        // settle lets the search for the typed text return before a result row is tapped.
        settle();
        shadowOf((ListView) search.findViewById(R.id.listview)).performItemClick(0);
        // Hands the search's result code and intent back to the form as the framework would.
        shadowOf(form).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals("翠苑一区", text(form, R.id.block_name));
        // The unit price depends on the estate's data, so only its suffix is checked.
        assertTrue(text(form, R.id.block_avg).endsWith("元/㎡"));

        ((EditText) form.findViewById(R.id.price)).setText("120");
        ((EditText) form.findViewById(R.id.area)).setText("89");
        // With the three house fields filled, next switches to the second page, whose title is
        // INFO_USER.
        form.findViewById(R.id.next).performClick();
        assertEquals(EntrustActivity.INFO_USER, text(form, R.id.title));
        ((EditText) form.findViewById(R.id.use_name)).setText("王先生");
        ((EditText) form.findViewById(R.id.phone)).setText("13700137000");
        // Requests an SMS code for the entered phone; settle lets the request finish so the code
        // exists.
        form.findViewById(R.id.btn_send).performClick();
        settle();
        ((EditText) form.findViewById(R.id.yanzm)).setText(ApiServer.lastSmsCode("13700137000", "entsell"));
        form.findViewById(R.id.commit).performClick();
        settle();

        assertEquals("委托成功，经纪人会尽快与您联系", ShadowToast.getTextOfLatestToast());
        // Committing as a guest with a valid code logs in the phone that was entered.
        assertTrue(MLSApplication.getInstance().isLogin);
        assertEquals("13700137000", MLSApplication.getInstance().getUser_2().getPhone());
        // The form starts the entrust list and finishes.
        EntrustListActivity list = open(EntrustListActivity.class, started(form));
        assertTrue(form.isFinishing());
        View row = row(list, R.id.manage_house_list, 0);
        assertEquals("翠苑一区", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The description is area, two spaces, then price.
        assertEquals("89㎡  120万", ((TextView) row.findViewById(R.id.describe)).getText().toString());

        // Resuming the tab makes it load the entrusts again, now as a logged-in user.
        tab.pause().resume(); // back on the 卖房 tab: the new entrust is listed
        settle();
        // With an entrust listed, the guest prompt is hidden.
        assertEquals(View.GONE, choose.findViewById(R.id.bg_ido).getVisibility());
        assertEquals("翠苑一区", ((TextView) row(choose, R.id.manage_house_list, 0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void eachEmptyFieldOfTheHousePageToastsItsMessage() {
        EntrustActivity form = open(EntrustActivity.class, new Intent());
        // Each click of next reports only the first empty field, in the order estate, price, area.
        form.findViewById(R.id.next).performClick();
        assertEquals("请输入楼盘名称", ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.block_name)).setText("自建小区");
        form.findViewById(R.id.next).performClick();
        assertEquals("请输入销售总价", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.price)).setText("120");
        form.findViewById(R.id.next).performClick();
        assertEquals("请输入房源面积", ShadowToast.getTextOfLatestToast());
        // After a failed check the user page stays hidden and nothing is started.
        assertEquals(View.GONE, form.findViewById(R.id.user_info).getVisibility());
        assertNull(started(form));
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The title of the empty view a pull-to-refresh list shows. */
    public static String emptyTitle(Activity a, int listId) {
        // Reads the empty view set on the inner ListView of the pull-to-refresh wrapper.
        View empty = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView().getEmptyView();
        return ((TextView) empty.findViewById(R.id.tv_nodata)).getText().toString();
    }

    /** Row i of a pull-to-refresh list as its adapter draws it (listeners set); null past the end. */
    public static View row(Activity a, int listId, int i) {
        ListView rows = ((PullToRefreshListView) a.findViewById(listId)).getRefreshableView();
        // Header views come before the data rows, so row i is at the header count plus i.
        int pos = rows.getHeaderViewsCount() + i;
        // getView with no convertView builds a fresh row with its listeners set, so clicking its
        // buttons acts on that entry; with one header, one entry and one footer the count is 3, so
        // i=0 gives pos 1 (a row) and i=1 gives pos 2, which is not below 2, so null.
        return pos < rows.getCount() - rows.getFooterViewsCount() ? rows.getAdapter().getView(pos, null, rows) : null;
    }
}
