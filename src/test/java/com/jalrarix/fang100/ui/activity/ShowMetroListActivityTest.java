/*
 * Robolectric tests of the metro-line picker that the main screen's metro button opens. A
 * committed line goes back to the main screen, which zooms the map to 14, centres it and adds
 * station markers. Committing with no line, or cancelling, leaves the map at zoom 12 with no
 * station markers. Each test captures the picker's request from the main screen and opens the
 * picker with it. For a commit, the test delivers the picker's result back by hand and settles
 * before reading the map.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.fragment.BuyFragmentTest;

import org.junit.Test;

/** a metro line picked from the 找房 tab's metro button, centred and marked on the map. */
public class ShowMetroListActivityTest extends AppTest {

    /** The station labels on the map: markers that carry no extra info. */
    private static int stations(MapView map) {
        int n = 0;
        // The bounds span every latitude and longitude, so every marker on the map is visited;
        // markers that carry extra info are not counted.
        for (Marker m : map.getMap().getMarkersInBounds(new LatLngBounds(new LatLng(-90, -180), new LatLng(90, 180))))
            if (m.getExtraInfo() == null)
                n++;
        return n;
    }

    @Test
    public void pickedLineCentresTheMapAndMarksItsStations() throws Exception {
        MainActivity main = BuyFragmentTest.mainScreen();
        BuyFragmentTest.waitForMapMoves();
        main.findViewById(R.id.metro).performClick();
        Intent request = started(main);
        ShowMetroListActivity metro = open(ShowMetroListActivity.class, request);
        ListView lines = metro.findViewById(R.id.list);
        assertEquals(3, lines.getCount()); // 关闭, 1号线, 2号线
        // Row 1 is 1号线, the first line after the off row.
        lines.getAdapter().getView(1, null, lines).performClick();
        metro.findViewById(R.id.commit).performClick();
        assertTrue(metro.isFinishing());
        // The picker's result code and intent are handed to the main screen through its shadow,
        // which runs its result handling; settle comes before the map is read.
        shadowOf(main).receiveResult(request, shadowOf(metro).getResultCode(), shadowOf(metro).getResultIntent());
        settle();

        MapView map = main.findViewById(R.id.bmapView);
        MapStatus status = map.getMap().getMapStatus();
        // Zoom 14 after a pick, against 12 in the other two tests, where no line took effect.
        assertEquals(14f, status.zoom, 0);
        assertEquals(30.261, status.target.latitude, 1e-9); // 龙翔桥
        assertEquals(120.166, status.target.longitude, 1e-9);
        // Six station markers for 1号线, counted by stations above.
        assertEquals(6, stations(map));
        ImageView button = main.findViewById(R.id.metro);
        // The metro button switches to its selected drawable once a line is on.
        assertEquals(R.drawable.btn_metro_s, shadowOf(button.getDrawable()).getCreatedFromResId());

        main.findViewById(R.id.metro).performClick(); // opens again on the chosen line
        metro = open(ShowMetroListActivity.class, started(main));
        // The reopened picker has position 1 selected, the line committed above, so the main
        // screen keeps the choice between openings.
        assertEquals(1, ((com.jalrarix.fang100.ui.adapter.MetroAdapter) ((ListView) metro.findViewById(R.id.list)).getAdapter()).getSelectedPosition());
    }

    @Test
    public void commitWithNoLinePickedKeepsTheMetroOff() {
        MainActivity main = BuyFragmentTest.mainScreen();
        main.findViewById(R.id.metro).performClick();
        Intent request = started(main);
        ShowMetroListActivity metro = open(ShowMetroListActivity.class, request);
        // Commit straight after opening, with no row clicked.
        metro.findViewById(R.id.commit).performClick();
        shadowOf(main).receiveResult(request, shadowOf(metro).getResultCode(), shadowOf(metro).getResultIntent());
        settle();
        assertEquals(12f, ((MapView) main.findViewById(R.id.bmapView)).getMap().getMapStatus().zoom, 0);
        assertEquals(0, stations(main.findViewById(R.id.bmapView)));
    }

    @Test
    public void cancelLeavesTheMapAlone() {
        MainActivity main = BuyFragmentTest.mainScreen();
        MapView map = main.findViewById(R.id.bmapView);
        main.findViewById(R.id.metro).performClick();
        ShowMetroListActivity metro = open(ShowMetroListActivity.class, started(main));
        ListView lines = metro.findViewById(R.id.list);
        // Row 2 is clicked first, so the cancel below discards a real pick rather than an empty
        // one.
        lines.getAdapter().getView(2, null, lines).performClick();
        metro.findViewById(R.id.cancel).performClick();
        assertTrue(metro.isFinishing());
        // No result is delivered to the main screen here; the map keeps zoom 12 and no stations.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(metro).getResultCode());
        assertEquals(12f, map.getMap().getMapStatus().zoom, 0);
        assertEquals(0, stations(map));
    }
}
