/*
 * Checks the collections screen against collections made directly through HttpApi for the
 * logged-in user. One test collects 21 sale houses and one rental. The sale tab then shows 20 rows
 * newest first, and the load-more row fetches the 21st. The rent tab shows the rental priced per
 * month, a tap opens its detail, and a confirmed long press removes it, leaving the empty view. A
 * second test taps a delisted rental and expects only a toast.
 */
package com.jalrarix.fang100.ui.user;

import static com.jalrarix.fang100.ui.user.LoginActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.api.HttpApi;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.model.HouseModel;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 我的 → 我的收藏: houses collected through the app's collect calls, by tab, paged; long press deletes. */
public class MyCollectionActivityTest extends AppTest {

    @Test
    public void collectionsArePagedByTabAndALongPressDeletesOne() throws Exception {
        login("13800138000", "123456");
        HttpApi api = MLSApplication.getInstance().getApi();
        String uid = MLSApplication.getInstance().getUser_2().getUid();
        // Each collect call must return result 1. Twenty-one sale collections are one more than
        // the 20-row first page, so paging is exercised.
        for (int id = 1; id <= 21; id++) assertEquals(1, api.setSellHouseCollection(String.valueOf(id), uid).getResult());
        assertEquals(1, api.setRentHouseCollection("507", uid).getResult());

        MainActivity main = open(MainActivity.class, new Intent());
        main.findViewById(R.id.mycollection_layout).performClick();
        MyCollectionActivity mine = open(MyCollectionActivity.class, started(main));
        ListView lv = list(mine);
        assertEquals(20, rows(lv));
        // Id 21 was collected last, so newest-first order puts it at position 0.
        assertEquals("21", ((HouseModel) lv.getItemAtPosition(0)).getHouse_id()); // newest first
        // The adapter's last position is the load-more row; building its view and clicking it
        // requests the next page, which holds the one remaining collection.
        lv.getAdapter().getView(lv.getCount() - 1, null, lv).performClick(); // load more
        settle();
        assertEquals(21, rows(lv));

        mine.findViewById(R.id.renthouse_textview).performClick();
        settle();
        assertEquals(1, rows(lv));
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("元/月", ((TextView) row.findViewById(R.id.price_danwei)).getText().toString());
        shadowOf(lv).performItemClick(0);
        Intent detail = started(mine);
        assertEquals(RentHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The rental's id reaches the detail screen as an int extra named id.
        assertEquals(507, detail.getIntExtra("id", 0));

        lv.getOnItemLongClickListener().onItemLongClick(lv, row, 0, 0);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认要删除这条收藏记录吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 确定
        settle();
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        // After the delete confirmation and settle(), the rent tab has no data rows left.
        assertEquals(0, rows(lv));
        // The empty view is a layout; its tv_nodata text names the empty collection list.
        TextView empty = ((View) lv.getEmptyView()).findViewById(R.id.tv_nodata);
        assertEquals("您还没有收藏房源", empty.getText().toString());
        assertEquals(View.VISIBLE, ((View) lv.getEmptyView()).getVisibility());
    }

    @Test
    public void aDelistedHouseOnlyToasts() throws Exception {
        login("13900139000", "abc12345"); // has collected rental 517, delisted in rent.txt
        MyCollectionActivity mine = open(MyCollectionActivity.class, new Intent());
        mine.findViewById(R.id.renthouse_textview).performClick();
        settle();
        ListView lv = list(mine);
        assertEquals("517", ((HouseModel) lv.getItemAtPosition(0)).getHouse_id());
        // Tapping the delisted house toasts house_is_soldout and starts no detail screen.
        shadowOf(lv).performItemClick(0);
        assertEquals(mine.getString(R.string.house_is_soldout), ShadowToast.getTextOfLatestToast());
        assertNull(started(mine));
    }

    static ListView list(MyCollectionActivity a) {
        // The pull-to-refresh wrapper's refreshable view is the plain ListView that holds the
        // adapter, headers and footers.
        return ((PullToRefreshListView) a.findViewById(R.id.house_listview)).getRefreshableView();
    }

    static int rows(ListView lv) {
        // Removes footers and headers so that only data rows count; for example, with one footer,
        // a count of 21 gives 20.
        return lv.getCount() - lv.getFooterViewsCount() - lv.getHeaderViewsCount();
    }
}
