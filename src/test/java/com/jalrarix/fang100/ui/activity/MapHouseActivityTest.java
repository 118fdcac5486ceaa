package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J22: 地图 on a detail opens the nearby map on the estate; a category search finds nothing through the stand-in. */
public class MapHouseActivityTest extends AppTest {

    @Test
    public void mapCentresOnTheEstateAndSaysWhenNothingIsNearby() {
        BuyHouseDetailActivity d = open(BuyHouseDetailActivity.class, new Intent().putExtra("id", 45)); // 西兴家园
        d.findViewById(R.id.gomap).performClick();
        Intent go = started(d);
        assertEquals("西兴家园", go.getStringExtra("block_name"));
        MapHouseActivity m = open(MapHouseActivity.class, go);

        BaiduMap map = ((MapView) m.findViewById(R.id.map)).getMap();
        MapStatus s = map.getMapStatus();
        assertEquals(30.2072, s.target.latitude, 1e-9); // the detail sends them swapped; the map swaps them back
        assertEquals(120.2161, s.target.longitude, 1e-9);
        assertEquals(15f, s.zoom, 0);
        assertEquals(1, map.getMarkersInBounds(s.bound).size());

        TextView bus = m.findViewById(R.id.bus);
        int normal = bus.getCurrentTextColor();
        bus.performClick();
        settle();
        assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
        assertNotEquals(normal, bus.getCurrentTextColor());
        assertEquals(m.getResources().getColor(R.color.orange), bus.getCurrentTextColor());
        assertEquals(1, map.getMarkersInBounds(s.bound).size());
    }
}
