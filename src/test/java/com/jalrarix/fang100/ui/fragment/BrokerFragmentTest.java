/*
 * Robolectric tests of the main screen's 经纪人 tab: paging with a load-more footer, pull-to-refresh,
 * search by text, the district and street sheet, the dial icon and opening a profile. brokerTab
 * stores 杭州 in the application and the static config and marks the launch as a later one, so the
 * splash goes to the main screen. The other helpers reach the tab's inner list, count broker rows,
 * drag a view down and drive the area sheet. brokerTab, list and pull are reused by the broker
 * activity tests.
 */
package com.jalrarix.fang100.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.activity.SplashActivity;
import com.jalrarix.fang100.ui.broker.BrokerInfoActivity;
import com.jalrarix.fang100.ui.model.BrokerInfo;
import com.jalrarix.fang100.ui.model.CityInfo;
import com.jalrarix.fang100.ui.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** the 经纪人 tab of the main screen. */
public class BrokerFragmentTest extends AppTest {

    /** The app started with 杭州 stored (as CitySelecterActivity stores it), on the 经纪人 tab. */
    public static MainActivity brokerTab() {
        CityInfo city = new CityInfo();
        city.setCityname("杭州");
        city.setSpell("hangzhou");
        city.setB_map_x(120.16);
        city.setB_map_y(30.275);
        MLSApplication.getInstance().setCityInfo(city);
        ConfigStatic.cityInfo = city;
        ConfigStatic.city = city.getSpell();
        // False marks a later launch; with a city stored, the splash then starts the main screen
        // rather than the guide or the city screen.
        MLSApplication.getInstance().getSharedPrefsUtil().putBoolean(Constant.IS_NOT_FIRST, false);
        SplashActivity splash = open(SplashActivity.class, new Intent());
        MainActivity main = open(MainActivity.class, started(splash));
        main.findViewById(R.id.broker).performClick();
        // settle runs pending work so the tab's first page is in the list when the caller reads
        // it.
        settle();
        return main;
    }

    public static ListView list(MainActivity main) {
        return ((PullToRefreshListView) main.findViewById(R.id.broker_listview)).getActureListView();
    }

    /** Broker rows (the load-more footer is not one). */
    static int rows(MainActivity main) {
        ListView lv = list(main);
        return lv.getCount() - lv.getFooterViewsCount();
    }

    static String name(ListView lv, int position) {
        return ((BrokerInfo) lv.getItemAtPosition(position)).getTruename();
    }

    public static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // A press near the top, then moves to y 60 and y 600: a 590 px downward drag over 150 ms,
        // released at the bottom; settle then lets the refresh finish.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 600, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 600, 0));
        settle();
    }

    /** The area sheet: tap the district, then the street (null: none), then 确定. */
    static void pickArea(MainActivity main, int dist, Integer street) {
        main.findViewById(R.id.filter_layout).performClick();
        // The sheet is a PopupWindow, found through the application's shadow as the latest one
        // shown.
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        View pop = sheet.getContentView();
        ListView dists = pop.findViewById(R.id.big_area_listview);
        ListView streets = pop.findViewById(R.id.small_area_listview);
        // Position 0 of the district list is 不限; the street list hides for that choice.
        dists.performItemClick(null, dist, 0);
        if (street != null) {
            streets.performItemClick(null, street, 0);
        }
        pop.findViewById(R.id.ok_button).performClick();
        settle();
        // 确定 applies the filter and closes the sheet.
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void searchFilterPageAndOpenABroker() {
        MainActivity main = brokerTab();
        ListView lv = list(main);
        assertEquals(20, rows(main));
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("王建国", ((TextView) row.findViewById(R.id.broker_name_textview)).getText().toString());
        assertEquals("服务区域：西湖区-文新街道", ((TextView) row.findViewById(R.id.broker_service_area_textview)).getText().toString());
        assertEquals("门店：安家文新店", ((TextView) row.findViewById(R.id.broker_store_textview)).getText().toString());

        // load more to the end: the footer under the 20th row
        View footer = lv.getAdapter().getView(lv.getCount() - 1, null, lv);
        footer.performClick();
        settle();
        assertEquals(25, rows(main));
        // A second load adds nothing: all 25 brokers are in.
        footer.performClick();
        settle();
        assertEquals(25, rows(main));

        // pull to refresh: back to the first page
        pull(main.findViewById(R.id.broker_listview));
        assertEquals(20, rows(main));

        // each edit searches from the first page, after a second page too; × clears
        footer.performClick();
        settle();
        assertEquals(25, rows(main));
        TextView search = main.findViewById(R.id.search_edittext);
        // Each edit searches from scratch: 8 rows for 好居 replace the 25, and 安家 gives 9 rather
        // than adding to them.
        search.setText("好居");
        settle();
        assertEquals(8, rows(main));
        search.setText("安家");
        settle();
        assertEquals(9, rows(main));
        search.setText("安家无此人");
        settle();
        assertEquals(0, rows(main));
        // With no match, the empty-state text inside the list view shows instead of rows.
        TextView none = main.findViewById(R.id.broker_listview).findViewById(R.id.tv_nodata);
        assertEquals("未找到匹配的经纪人", none.getText().toString());
        assertTrue(none.isShown());
        View clear = main.findViewById(R.id.btn_clear_input);
        assertEquals(View.VISIBLE, clear.getVisibility());
        // × clears the text, hides itself and brings back the unfiltered first page of 20.
        clear.performClick();
        settle();
        assertEquals("", search.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(20, rows(main));

        // 西湖区 → 文新街道, after a second page too
        footer.performClick();
        settle();
        assertEquals(25, rows(main));
        // District 1 is 西湖区 and street 1 is 文新街道; the filter replaces a two-page list with its 4
        // matches.
        pickArea(main, 1, 1);
        assertEquals("文新街道", ((TextView) main.findViewById(R.id.area_textview)).getText().toString());
        assertEquals(4, rows(main));
        assertEquals("唐浩", name(lv, 3));

        // the call icon dials, a row opens the profile
        row = lv.getAdapter().getView(0, null, lv);
        row.findViewById(R.id.call_imageview).performClick();
        Intent dial = started(main);
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13905711000", dial.getDataString());
        lv.performItemClick(row, 1, 0);
        Intent profile = started(main);
        assertEquals(BrokerInfoActivity.class.getName(), profile.getComponent().getClassName());
        // Row 1 of the filtered list is broker 9, so the id comes from the row's broker, not its
        // position.
        assertEquals(9, profile.getIntExtra(BrokerInfoActivity.BROKER_ID, 0));
    }

    @Test
    public void districtNoLimitHidesStreetsAndShowsAll() {
        MainActivity main = brokerTab();
        pickArea(main, 1, 1);
        assertEquals(4, rows(main));
        // 不限 with no street.
        pickArea(main, 0, null);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The street list is INVISIBLE, not GONE, so it keeps its space in the sheet.
        assertEquals(View.INVISIBLE, pop.findViewById(R.id.small_area_listview).getVisibility());
        assertEquals("全部", ((TextView) main.findViewById(R.id.area_textview)).getText().toString());
        assertEquals(20, rows(main));
        pickArea(main, 1, 1); // the street picked before 不限 still filters
        assertEquals("文新街道", ((TextView) main.findViewById(R.id.area_textview)).getText().toString());
        assertEquals(4, rows(main));
    }
}
