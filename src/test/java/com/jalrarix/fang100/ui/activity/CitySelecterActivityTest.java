/*
 * Tests CitySelecterActivity from its two entries: the first run after the splash, where a pick
 * reloads the district config and starts MainActivity, and the buy tab's city label, where a pick
 * returns RESULT_OK and MainActivity moves its map. The located city can be set through the system
 * property "baidu.location.city"; each test that sets it clears it in finally, so the other tests
 * see 杭州 as the located city. ConfigStatic is static state shared across tests: distConfig is set
 * to null before a pick, so a filled value afterwards proves the pick reloaded it, and @After
 * resets the update flag.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.ConfigStatic;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.application.MLSApplication;
import com.jalrarix.fang100.ui.view.Topbar;
import com.jalrarix.fang100.ui.view.pinned.SideBar;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** choosing the city, from the first run (type 0) or the buy tab's city label (type 1). */
public class CitySelecterActivityTest extends AppTest {

    /**
     * Reads a TextView found anywhere under the given view.
     */
    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The row of the list that shows this city. */
    static View row(ListView list, String city) {
        // getChildCount counts only the rows laid out on screen, so the city must be visible for
        // the lookup to find it.
        for (int i = 0; i < list.getChildCount(); i++)
            if (text(list.getChildAt(i), R.id.city_name).equals(city))
                return list.getChildAt(i);
        // Fails the test, naming the city that had no row.
        throw new AssertionError("no row " + city);
    }

    /** The splash's update check leaves the flag for a main screen; a later test's process would start without it. */
    @After
    public void noUpdatePending() {
        ConfigStatic.isNeedUpdate = false;
    }

    @Test
    public void firstRunListsTheOpenCitiesByLetterAndAPickReloadsTheConfigsForMain() {
        // The intent the first run opens the selector with.
        CitySelecterActivity cities = open(CitySelecterActivity.class, SplashActivityTest.launch());
        Topbar topbar = cities.findViewById(R.id.topbar);
        assertEquals(View.GONE, topbar.getLeftButton().getVisibility()); // no city yet: no way back
        assertEquals("杭州", text(cities.getWindow().getDecorView(), R.id.location_city_textview));
        ListView list = cities.findViewById(R.id.citys_listview);
        // Three open cities, each under its own letter.
        assertEquals(3, list.getCount());
        assertEquals("H", text(row(list, "杭州"), R.id.citys_item_header_text));
        assertEquals("N", text(row(list, "宁波"), R.id.citys_item_header_text));
        assertEquals("S", text(row(list, "绍兴"), R.id.citys_item_header_text));

        SideBar bar = cities.findViewById(R.id.citys_sidebar);
        // A single ACTION_DOWN event at the given height is enough for the sidebar to select a
        // letter.
        long t = SystemClock.uptimeMillis();
        // The sidebar splits its height into 27 equal slots; a y of 18.5/27 of the height lands in
        // the middle of slot 18, counting from 0.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 18.5f / 27, 0)); // "S"
        // Touching the letter moves the list to that section; 绍兴 is the third row, position 2.
        assertEquals(2, list.getSelectedItemPosition());

        // Cleared so the check after the pick proves the configs were reloaded rather than left
        // over.
        ConfigStatic.distConfig = null;
        // The click listener is on the city_name text inside the row, not on the row.
        row(list, "宁波").findViewById(R.id.city_name).performClick();
        settle();
        // On the first run a pick starts MainActivity and finishes the selector.
        assertEquals(MainActivity.class.getName(), started(cities).getComponent().getClassName());
        assertTrue(cities.isFinishing());
        // The application's city info now holds the picked city's spell.
        assertEquals("ningbo", MLSApplication.getInstance().getCityInfo().getSpell());
        // The first district of the reloaded config belongs to 宁波.
        assertEquals("海曙区", ConfigStatic.distConfig.getDist_list().get(0).getDist_name());
    }

    @Test
    public void fromTheBuyTabAPickReturnsOk() {
        MainActivity main = SplashActivityTest.firstRunToMain();
        main.findViewById(R.id.select_city).performClick();
        // The city label starts the selector for a result; the recorded intent is kept so the
        // result can be handed back with it.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        CitySelecterActivity cities = open(CitySelecterActivity.class, intent);
        // A city is already chosen, so the back button is shown.
        assertEquals(View.VISIBLE, ((Topbar) cities.findViewById(R.id.topbar)).getLeftButton().getVisibility());
        assertEquals("杭州", text(cities.getWindow().getDecorView(), R.id.location_city_textview)); // located again
        row((ListView) cities.findViewById(R.id.citys_listview), "绍兴").findViewById(R.id.city_name).performClick();
        settle();
        // From the buy tab a pick sets RESULT_OK and finishes instead of starting MainActivity.
        assertEquals(Activity.RESULT_OK, shadowOf(cities).getResultCode());
        assertTrue(cities.isFinishing());
        // ConfigStatic.city holds the spell of the picked city.
        assertEquals("shaoxing", ConfigStatic.city);
        assertEquals("越城区", ConfigStatic.distConfig.getDist_list().get(0).getDist_name());
        // Delivers the selector's result to MainActivity under the original request.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        settle();
        MapStatus status = ((MapView) main.findViewById(R.id.bmapView)).getMap().getMapStatus(); // the buy tab moves to 绍兴
        // The map's centre and zoom follow the picked city.
        assertEquals(120.58, status.target.longitude, 1e-6);
        assertEquals(12f, status.zoom, 0);
    }

    @Test
    public void firstRunTheLocatedCityReloadsTheConfigsForMain() {
        // Makes the location report 宁波市.
        System.setProperty("baidu.location.city", "宁波市");
        try {
            CitySelecterActivity cities = open(CitySelecterActivity.class, SplashActivityTest.launch());
            ConfigStatic.distConfig = null;
            // Clicking the located city acts like picking it from the list.
            cities.findViewById(R.id.location_city_textview).performClick();
            settle();
            assertEquals("海曙区", ConfigStatic.distConfig.getDist_list().get(0).getDist_name());
            // MainActivity is opened with the intent the selector started.
            open(MainActivity.class, started(cities)); // the buy tab draws 宁波's districts
            assertEquals("ningbo", ConfigStatic.city);
        } finally {
            System.clearProperty("baidu.location.city");
        }
    }

    @Test
    public void aLocatedCityThatIsNotOpenOnlyToasts() {
        // 南京 is not among the three open cities.
        System.setProperty("baidu.location.city", "南京市");
        try {
            // A plain intent without a type still locates the city.
            CitySelecterActivity cities = open(CitySelecterActivity.class, new Intent());
            TextView located = cities.findViewById(R.id.location_city_textview);
            // The label shows the city without its trailing 市.
            assertEquals("南京", located.getText().toString());
            located.performClick();
            assertEquals("该城市还未开通，敬请期待，只能选择下方的已开通的城市站点", ShadowToast.getTextOfLatestToast());
            // For a city that is not open, the click only toasts: nothing is started and the
            // selector stays.
            assertNull(started(cities));
            assertFalse(cities.isFinishing());
        } finally {
            System.clearProperty("baidu.location.city");
        }
    }
}
