// Stand-in for the Baidu map SDK's MarkerOptions (builder of a Marker); written from the app's calls.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Collects a marker's position, icon and z-index and builds the Marker from them; draggable is
 * ignored in this stub, whereas Baidu's SDK records it.
 */
public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }

    @Override
    Overlay createOverlay() {
        if (position == null)
            throw new IllegalArgumentException("marker position can not be null");
        if (icon == null)
            throw new IllegalArgumentException("marker icon can not be null");
        Marker m = new Marker();
        m.position = position;
        m.icon = icon;
        m.zIndex = zIndex;
        return m;
    }
}
