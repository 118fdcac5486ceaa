/*
 * Drives the 找房 tab of the main screen under Robolectric. It covers map markers that drill from
 * districts to streets to blocks, filter popups that recount the map or reload the list, list
 * paging and pull-to-refresh, the sale/rent switch, and the prompt for a located city. The public
 * static helpers build the main screen through the city screen, find the fragment, tap a marker
 * and wait out the fragment's map-move delay. Each test opens its own main screen through openMain
 * or openMainLocatedIn. The location system properties that openMainLocatedIn sets are cleared
 * after every test.
 */
package com.jalrarix.fang100.ui.fragment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.map.Marker;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.ui.activity.BuyHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.CitySelecterActivity;
import com.jalrarix.fang100.ui.activity.RentHouseDetailActivity;
import com.jalrarix.fang100.ui.activity.MainActivity;
import com.jalrarix.fang100.ui.activity.ShowHouseListActivity;
import com.jalrarix.fang100.ui.model.MapBlock;
import com.jalrarix.fang100.ui.model.OnMapDist;
import com.jalrarix.fang100.ui.model.OnMapStreet;
import com.jalrarix.fang100.ui.model.RentHouseItemModel;
import com.jalrarix.fang100.ui.model.SellHouseModel;
import com.jalrarix.fang100.ui.view.TopGroupButton;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class BuyFragmentTest extends AppTest {

    /**
     * Filled by openMain or openMainLocatedIn before a test reads them; the fragment and the map
     * view both belong to that one main screen.
     */
    MainActivity main;
    BuyFragment buy;
    MapView map;

    /** The main screen after picking the located city (杭州) on the first city screen; the 找房 tab is up. */
    public static MainActivity mainScreen() {
        ConfigStatic.normalConfig = null; // a fresh process: no configs loaded yet
        ConfigStatic.lineConfig = null;
        ConfigStatic.distConfig = null;
        CitySelecterActivity cities = open(CitySelecterActivity.class, new Intent().putExtra("type", 0));
        // Picking the located city makes the city screen start the next screen; started(cities)
        // then yields that intent, and MainActivity is opened with it, so the extras the city
        // screen passed carry over.
        cities.findViewById(R.id.location_city_textview).performClick();
        settle();
        return open(MainActivity.class, started(cities));
    }

    public static BuyFragment buyTab(MainActivity main) {
        // The fragment is found by its container id in the support fragment manager; the cast
        // fails if a fragment of another type holds that id.
        return (BuyFragment) main.getSupportFragmentManager().findFragmentById(R.id.buyfragment);
    }

    void openMain() {
        main = mainScreen();
        buy = buyTab(main);
        map = main.findViewById(R.id.bmapView);
    }

    /** The fragment ignores map moves for 2 s (wall clock) after its view is made. */
    public static void waitForMapMoves() throws InterruptedException {
        // A real sleep, because the delay runs on wall-clock time; the extra 100 ms puts the test
        // clearly past the 2 s limit.
        Thread.sleep(2100);
    }

    /** A finger tap on the map just above the marker with this id, which the fragment puts at its district, street or block. */
    public static void tapMarker(MainActivity main, int id) {
        MapView map = main.findViewById(R.id.bmapView);
        BuyFragment buy = buyTab(main);
        // Only the markers currently on the map are searched, so the id must belong to the level
        // now shown; otherwise the loop ends and the AssertionError below is thrown.
        for (Marker m : buy.onMapMarker) {
            if (m.getExtraInfo().getInt("id") == id) {
                // The position comes from the model lists, not from the marker. The lists are
                // checked as districts, then streets, then blocks, and a later match overwrites an
                // earlier one, so a block sharing an id with a district wins.
                LatLng at = null;
                for (OnMapDist d : buy.onMapDists)
                    if (d.getDist_id() == id) at = new LatLng(d.getB_map_y(), d.getB_map_x());
                for (OnMapStreet s : buy.onMapStreets)
                    if (s.getStreet_id() == id) at = new LatLng(s.getB_map_y(), s.getB_map_x());
                for (MapBlock b : buy.onMapBlocks)
                    if (b.getBlock_id() == id) at = new LatLng(b.getB_map_y(), b.getB_map_x());
                // b_map_y is passed as latitude and b_map_x as longitude; the projection turns
                // that point into the screen pixel it occupies under the current zoom and centre.
                Point p = map.getMap().getProjection().toScreenLocation(at);
                long t = SystemClock.uptimeMillis();
                // Down and up carry the same timestamp and the same point, making a zero-length
                // tap that the tests expect the map to report as a click on that marker.
                map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y - 3, 0));
                map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, p.x, p.y - 3, 0));
                settle();
                return;
            }
        }
        throw new AssertionError("no marker " + id);
    }

    /** Taps a filter button and the row at pos of the list its popup shows. */
    void pick(int button, int pos) {
        main.findViewById(button).performClick();
        // BuyFragment.pop is a static field holding the popup the click just opened; the list in
        // it holds the choices, and row 0 is 不限, as unlimitedClearsAListFilter shows.
        ListView list = BuyFragment.pop.getContentView().findViewById(R.id.listView);
        // getView builds a new row, and performClick runs the listener the adapter set on that
        // row; the ListView's own item-click listener is not involved.
        list.getAdapter().getView(pos, null, list).performClick();
        settle();
    }

    String label(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void mapDrillsFromDistrictsToStreetsToBlocksAndOpensTheEstate() throws Exception {
        openMain();
        // These four districts form the first map level; 西湖区's count of 11 matches the 11 list
        // rows seen when the list is filtered to it.
        assertEquals(4, buy.onMapDists.size());
        assertEquals(11, buy.onMapDists.get(0).getCount()); // 西湖区
        // Marker taps zoom and recentre the map, and such moves are ignored until the delay has
        // passed.
        waitForMapMoves();
        tapMarker(main, 1); // 西湖区 → zoom 14, its streets
        assertEquals(14f, map.getMap().getMapStatus().zoom, 0);
        assertEquals(2, buy.onMapMarker.size()); // 文新街道, 翠苑街道
        assertEquals("翠苑街道", buy.onMapStreets.get(1).getStreet_name());
        tapMarker(main, 102); // 翠苑街道 → zoom 16, its blocks
        assertEquals(16f, map.getMap().getMapStatus().zoom, 0);
        MapBlock block = buy.onMapBlocks.get(1);
        assertEquals("翠苑三区", block.getBlock_name());
        tapMarker(main, block.getBlock_id());
        // A block marker does not zoom further; tapping it starts the house list of that block.
        Intent i = started(main);
        assertEquals(ShowHouseListActivity.class.getName(), i.getComponent().getClassName());
        // block_id travels as a string, so the int is turned into one with + "" before comparing.
        assertEquals(block.getBlock_id() + "", i.getStringExtra("block_id"));
        assertEquals(1, i.getIntExtra("type", 0));
        assertEquals(block.getBlock_id(), ((MapBlock) i.getSerializableExtra("block")).getBlock_id());
        assertNotNull(i.getSerializableExtra("filters"));
    }

    /**
     * Sums the counts on the district markers. The fragment reloads onMapDists after each filter
     * change, so the sum is the number of matching houses: 45 unfiltered, 4 under 200万以下.
     */
    int total() {
        int n = 0;
        for (com.jalrarix.fang100.ui.model.OnMapDist d : buy.onMapDists)
            n += d.getCount();
        return n;
    }

    @Test
    public void filtersAndTheRentSwitchRecountTheMap() {
        openMain();
        // Each pick narrows on top of the one before it: 45 becomes 4, then 3, and after 近地铁 only
        // 1 remains.
        assertEquals(45, total());
        pick(R.id.region, 1); // on the map the first button is 总价
        assertEquals("200万以下", label(R.id.region));
        assertEquals(4, total());
        pick(R.id.price, 1); // the second is 面积
        assertEquals("50㎡以下", label(R.id.price));
        assertEquals(3, total());
        pick(R.id.area, 1);
        assertEquals("一室", label(R.id.area));
        // The 更多 popup takes effect through its commit button; afterwards the label counts the
        // chosen items, here 更多(1).
        main.findViewById(R.id.more).performClick(); // 更多: 房屋特色 only, on the map
        View more = BuyFragment.pop.getContentView();
        ListView features = more.findViewById(R.id.listdetail);
        features.getAdapter().getView(2, null, features).performClick(); // 近地铁
        more.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("更多(1)", label(R.id.more));
        assertEquals(1, total());

        // The first child of the topgroup holds the sale and rent buttons; child 1 is 租房.
        TopGroupButton tabs = main.findViewById(R.id.topgroup);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick(); // 租房: filters reset
        settle();
        assertEquals("租金", label(R.id.region));
        assertEquals("更多", label(R.id.more));
        // The rent side starts from reset filters, so 25 is its unfiltered total, with nothing
        // carried over from the sale picks.
        assertEquals(25, total());
    }

    @Test
    public void anEmptyViewToasts() throws Exception {
        openMain();
        waitForMapMoves();
        // With the delay over, these two status changes count as moves, so the fragment reloads
        // what lies in view; finding nothing, it toasts and leaves no markers.
        map.getMap().setMapStatus(MapStatusUpdateFactory.zoomTo(16)); // the user zooms in over the lake
        map.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(30.24, 120.14)));
        settle();
        assertEquals("该视野内未找到房源", ShadowToast.getTextOfLatestToast());
        assertTrue(buy.onMapMarker.isEmpty());
    }

    ListView list() {
        // The pull-to-refresh widget wraps a plain ListView; the rows, the footer and the item
        // clicks all live on that inner list.
        return ((PullToRefreshListView) main.findViewById(R.id.manage_house_list)).getRefreshableView();
    }

    int rows() {
        // Leaves footer views such as load-more out of the count: 20 houses plus one footer give
        // getCount 21, so this returns 20.
        return list().getCount() - list().getFooterViewsCount();
    }

    @Test
    public void listPagesFiltersAndOpensRows() {
        openMain();
        main.findViewById(R.id.change).performClick();
        settle();
        assertEquals("位置", label(R.id.region));
        // Pages hold 20 rows each: 20, then 40, then the last 5 of the 45 houses.
        assertEquals(20, rows());
        ListView lv = list();
        // With a footer present, the adapter is a header/footer wrapper, and getView at the last
        // position returns the footer view itself; that same view is clicked for every page.
        View footer = lv.getAdapter().getView(lv.getCount() - 1, null, lv);
        footer.performClick(); // load more
        settle();
        assertEquals(40, rows());
        footer.performClick();
        settle();
        assertEquals(45, rows());
        footer.performClick(); // the end: nothing more is asked for
        settle();
        assertEquals(45, rows());
        // A pull to refresh starts again from the first page of 20.
        pull();
        assertEquals(20, rows());

        main.findViewById(R.id.region).performClick(); // 位置: 区属 → 西湖区 → 不限
        View region = BuyFragment.pop.getContentView();
        ListView dists = region.findViewById(R.id.list2);
        // Row 1 of the second column is 西湖区, since row 0 is 不限; this fills the street column, and
        // choosing its row 0 keeps the whole district.
        dists.getAdapter().getView(1, null, dists).performClick();
        ListView streets = region.findViewById(R.id.list3);
        streets.getAdapter().getView(0, null, streets).performClick();
        settle();
        assertEquals("西湖区", label(R.id.region));
        // 11 rows, matching 西湖区's count on the map.
        assertEquals(11, rows());
        pick(R.id.area, 2);
        assertEquals("二室", label(R.id.area));
        assertEquals(3, rows());
        main.findViewById(R.id.more).performClick(); // 更多: 排序 → 总价从低到高
        View more = BuyFragment.pop.getContentView();
        ListView orders = more.findViewById(R.id.listdetail);
        orders.getAdapter().getView(1, null, orders).performClick();
        more.findViewById(R.id.commit).performClick();
        settle();
        assertEquals("更多(1)", label(R.id.more));
        assertEquals(43, ((SellHouseModel) lv.getItemAtPosition(0)).getId()); // 248.1万, the cheapest of the three
        SellHouseModel first = (SellHouseModel) lv.getItemAtPosition(0);
        // performItemClick goes through the ListView's item-click listener, unlike the adapter row
        // clicks above.
        shadowOf(lv).performItemClick(0);
        Intent detail = started(main);
        assertEquals(BuyHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(first.getId(), detail.getIntExtra("id", 0));
        // The detail screen gets both the id and the whole model, the model stored under
        // BuyHouseDetailActivity.APPOINTMENT.
        assertEquals(first.getId(), ((SellHouseModel) detail.getSerializableExtra(BuyHouseDetailActivity.APPOINTMENT)).getId());

        TopGroupButton tabs = main.findViewById(R.id.topgroup);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick(); // 租房
        settle();
        // After the switch, the second list button reads 租金 and the first page is again 20 rows;
        // the items are now RentHouseItemModel, which open the rent detail screen with the model
        // under rentHouseModel.
        assertEquals("租金", label(R.id.price));
        assertEquals(20, rows());
        RentHouseItemModel rent = (RentHouseItemModel) lv.getItemAtPosition(0);
        shadowOf(lv).performItemClick(0);
        detail = started(main);
        assertEquals(RentHouseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(rent.getId(), detail.getIntExtra("id", 0));
        assertEquals(rent.getId(), ((RentHouseItemModel) detail.getSerializableExtra("rentHouseModel")).getId());
    }

    @Test
    public void unlimitedDistrictOrLineHidesTheThirdColumn() {
        openMain();
        main.findViewById(R.id.change).performClick();
        settle();
        for (int mode = 0; mode < 2; mode++) { // 区属, 地铁
            main.findViewById(R.id.region).performClick();
            View region = BuyFragment.pop.getContentView();
            ListView modes = region.findViewById(R.id.list1);
            ListView second = region.findViewById(R.id.list2);
            ListView third = region.findViewById(R.id.list3);
            // list1 chooses the mode, list2 the entries of that mode, and list3 the next level
            // under the chosen entry.
            modes.getAdapter().getView(mode, null, modes).performClick();
            second.getAdapter().getView(1, null, second).performClick(); // 西湖区, 1号线
            assertEquals(View.VISIBLE, third.getVisibility());
            second.getAdapter().getView(0, null, second).performClick(); // 不限
            settle();
            // Choosing 不限 in the second column hides the third column and empties its adapter, so
            // no choice from the earlier row is left in it.
            assertEquals(View.GONE, third.getVisibility());
            assertEquals(0, third.getAdapter().getCount());
        }
    }

    /** Pulls the list down from its top and lets go. */
    void pull() {
        // All events share one timestamp; the finger goes down 10 px from the top, drags 490 px
        // downward in two moves, and lifts.
        View v = main.findViewById(R.id.manage_house_list);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 60, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 500, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        settle();
    }

    @Test
    public void unlimitedClearsAListFilter() {
        openMain();
        main.findViewById(R.id.change).performClick();
        settle();
        // In list mode the price button is 总价. Row 1 narrows the list to 4 houses, and row 0 (不限)
        // brings back both the 总价 label and the unfiltered first page of 20.
        pick(R.id.price, 1);
        assertEquals("200万以下", label(R.id.price));
        assertEquals(4, rows());
        pick(R.id.price, 0); // 不限
        assertEquals("总价", label(R.id.price));
        assertEquals(20, rows());
    }

    /** Located in another city, the user picks 杭州 from the city list (the config chain runs) and gets the main screen. */
    void openMainLocatedIn(String city, String lat, String lng) {
        // The located city and its coordinates go in as JVM-wide system properties, which
        // backInHangzhou clears after every test. Unlike mainScreen, the loaded configs are not
        // reset here.
        System.setProperty("baidu.location.city", city);
        System.setProperty("baidu.location.lat", lat);
        System.setProperty("baidu.location.lng", lng);
        CitySelecterActivity cities = open(CitySelecterActivity.class, new Intent().putExtra("type", 0));
        ListView list = cities.findViewById(R.id.citys_listview);
        // Row 0 of the city list is 杭州, and the click is carried by its city_name view.
        list.getAdapter().getView(0, null, list).findViewById(R.id.city_name).performClick(); // 杭州
        settle();
        main = open(MainActivity.class, started(cities));
        buy = buyTab(main);
        map = main.findViewById(R.id.bmapView);
    }

    @After
    public void backInHangzhou() {
        // System properties outlive a test within the same JVM; without clearing them, a later
        // test would start located in another city.
        System.clearProperty("baidu.location.city");
        System.clearProperty("baidu.location.lat");
        System.clearProperty("baidu.location.lng");
    }

    @Test
    public void locatedInAnotherOpenCityAsksAndSwitches() throws Exception {
        openMainLocatedIn("宁波市", "29.87", "121.55");
        waitForMapMoves();
        main.findViewById(R.id.mylocation).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("定位到您在宁波，是否切换到该城市？", shadowOf(ask).getMessage().toString());
        // Confirming the dialog moves everything to the new city: ConfigStatic.city, the city
        // label, the district config, the map centre (the latitude passed to openMainLocatedIn)
        // and the districts on the map, whose first id is now 11.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("ningbo", ConfigStatic.city);
        assertEquals("宁波", label(R.id.select_city));
        assertEquals(11, ConfigStatic.distConfig.getDist_list().get(0).getDist_id()); // 海曙区
        assertEquals(29.87, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(11, buy.onMapDists.get(0).getDist_id());
    }

    @Test
    public void locatedInACityNotOpenOnlyToasts() {
        openMainLocatedIn("上海市", "31.23", "121.47");
        main.findViewById(R.id.mylocation).performClick();
        assertEquals("您当前所在城市还未开通，敬请期待", ShadowToast.getTextOfLatestToast());
        // The city stays hangzhou, and getLatestAlertDialog is null because no alert dialog was
        // shown in this test at all.
        assertEquals("hangzhou", ConfigStatic.city);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
