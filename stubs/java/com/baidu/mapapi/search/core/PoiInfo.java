// Stand-in for the Baidu search SDK's PoiInfo (one place found by a search); written from the app's calls.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public LatLng location;
}
