/*
 * Exercises the estate search opened from the 找房 tab. Keystrokes filter the suggestions, and a
 * pick returns to the tab, which centres the map on the estate or reloads the house list,
 * depending on which view is in front. Past picks form a history that can be cleared. choose hands
 * the result back itself, giving the search screen's result code and intent to MainActivity's
 * shadow, because each search screen here is opened on its own.
 */
package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.MapView;
import com.jalrarix.core.view.pulltorefresh.PullToRefreshListView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;
import com.jalrarix.fang100.ui.fragment.BuyFragment;
import com.jalrarix.fang100.ui.fragment.BuyFragmentTest;
import com.jalrarix.fang100.ui.model.SellHouseModel;

import org.junit.Test;

/** an estate searched from the 找房 tab's search icon, back on the map and in the list. */
public class SearchBlockActivityTest extends AppTest {

    /** Picks suggestion pos and hands the answer back to the 找房 tab. */
    private static void choose(MainActivity main, Intent request, SearchBlockActivity search, int pos) {
        shadowOf((ListView) search.findViewById(R.id.listview)).performItemClick(pos);
        assertTrue(search.isFinishing());
        // The request intent is the one MainActivity started, which lets its shadow match the
        // result to the search request.
        shadowOf(main).receiveResult(request, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        settle();
    }

    @Test
    public void keystrokesSuggestAndThePickedEstateShowsOnMapAndList() throws Exception {
        MainActivity main = BuyFragmentTest.mainScreen();
        BuyFragment buy = BuyFragmentTest.buyTab(main);
        // Lets the start-up map moves finish first, so the zoom and target asserted after the pick
        // come from the pick.
        BuyFragmentTest.waitForMapMoves();
        main.findViewById(R.id.search).performClick();
        Intent request = started(main);
        assertTrue(request.getBooleanExtra("isMap", false));
        SearchBlockActivity search = open(SearchBlockActivity.class, request);
        EditText box = search.findViewById(R.id.et_search);
        ListView suggestions = search.findViewById(R.id.listview);
        box.append("翠");
        settle();
        // Each keystroke's suggestions are read after settle: one character matches two estates,
        // and three characters narrow them to one.
        assertEquals(2, suggestions.getCount()); // 翠苑一区, 翠苑三区
        box.append("苑三");
        settle();
        assertEquals(1, suggestions.getCount());
        choose(main, request, search, 0);
        MapView map = main.findViewById(R.id.bmapView);
        // The pick zooms the map to 16 on the estate, and the tab's first block on the map becomes
        // 1004.
        assertEquals(16f, map.getMap().getMapStatus().zoom, 0);
        assertEquals(30.285, map.getMap().getMapStatus().target.latitude, 1e-9);
        assertEquals(1004, buy.onMapBlocks.get(0).getBlock_id());

        // change switches the tab to its list view, where a pick reloads the rows instead of
        // moving the map.
        main.findViewById(R.id.change).performClick(); // the list, searched from the history
        settle();
        main.findViewById(R.id.search).performClick();
        request = started(main);
        search = open(SearchBlockActivity.class, request);
        ListView history = search.findViewById(R.id.listhistorty);
        assertEquals("翠苑三区", history.getItemAtPosition(0));
        // A history tap leads to the suggestion list, and item 0 there is then chosen as before.
        shadowOf(history).performItemClick(0);
        settle();
        choose(main, request, search, 0);
        ListView rows = ((PullToRefreshListView) main.findViewById(R.id.manage_house_list)).getRefreshableView();
        assertEquals(3, rows.getCount() - rows.getFooterViewsCount()); // the houses of 翠苑三区
        assertEquals("翠苑三区", ((SellHouseModel) rows.getItemAtPosition(0)).getBlock_name());

        search = open(SearchBlockActivity.class, request); // 清除历史
        search.findViewById(R.id.clear_history).performClick();
        history = search.findViewById(R.id.listhistorty);
        assertEquals(0, history.getCount());
        // A newly opened search screen also shows no history, so clearing it lasts beyond the
        // screen that cleared it.
        assertEquals(0, open(SearchBlockActivity.class, request).<ListView>findViewById(R.id.listhistorty).getCount());
    }

    @Test
    public void anEmptyBoxShowsTheHistoryAgain() {
        MainActivity main = BuyFragmentTest.mainScreen();
        main.findViewById(R.id.search).performClick();
        SearchBlockActivity search = open(SearchBlockActivity.class, started(main));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("翠");
        settle();
        // Emptying the box and then tapping it brings the history back in place of the
        // suggestions.
        box.setText("");
        box.performClick();
        settle();
        assertEquals(View.GONE, search.findViewById(R.id.listview).getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.listhistorty).getVisibility());
    }
}
