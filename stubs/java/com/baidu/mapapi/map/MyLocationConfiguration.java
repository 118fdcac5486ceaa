// Stand-in for the Baidu map SDK's MyLocationConfiguration (how the user's location is shown); written from the app's calls.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
