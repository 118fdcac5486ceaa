package com.jalrarix.fang100.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.jalrarix.fang100.AppTest;
import com.jalrarix.fang100.R;

import java.util.List;

import org.junit.Test;

/** 地图 on a detail opens the nearby map on the estate; a category shows the places found around it. */
public class MapHouseActivityTest extends AppTest {

    @Test
    public void mapCentresOnTheEstateAndShowsTheNearbyPlacesOfACategory() {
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
        assertNotEquals(normal, bus.getCurrentTextColor());
        assertEquals(m.getResources().getColor(R.color.orange), bus.getCurrentTextColor());
        List<Marker> shown = map.getMarkersInBounds(s.bound);
        assertEquals(3, shown.size()); // the house, then the two bus stops within 3000 m, nearest first
        assertEquals("江陵路西兴路口", shown.get(1).getExtraInfo().getString("name"));
        assertEquals("滨和路江陵路口", shown.get(2).getExtraInfo().getString("name"));
    }
}
