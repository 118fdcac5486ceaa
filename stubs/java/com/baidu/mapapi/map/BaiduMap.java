// Stand-in for the Baidu map SDK's BaiduMap (the map of a MapView): keeps overlays, status and listeners; written from the app's calls.

// Status changes are applied at once and reported to the OnMapStatusChangeListener from the main looper.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    // The map opens over Beijing at zoom 12 until the app moves it.
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private OnMapStatusChangeListener statusListener;
    private OnMarkerClickListener markerClickListener;
    private boolean changePending;
    private boolean destroyed;

    private final Runnable reportChange = new Runnable() {
        @Override
        public void run() {
            changePending = false;
            OnMapStatusChangeListener l = statusListener;
            if (destroyed || l == null)
                return;
            MapStatus s = getMapStatus();
            l.onMapStatusChangeStart(s);
            l.onMapStatusChange(s);
            l.onMapStatusChangeFinish(s);
        }
    };

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) {
        statusListener = l;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener l) {
        markerClickListener = l;
    }

    /** Applies the change at once; the status-change listener hears of it from the main looper. */
    public void setMapStatus(MapStatusUpdate u) {
        apply(u);
    }

    /** No animation: the change is applied at once and reported like setMapStatus. */
    public void animateMapStatus(MapStatusUpdate u) {
        apply(u);
    }

    private void apply(MapStatusUpdate u) {
        if (u.target != null)
            target = u.target;
        if (!Float.isNaN(u.zoom))
            zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, u.zoom));
        // Changes made in one go (e.g. zoomTo then newLatLng) end in one start/change/finish report
        // carrying the final status, as one interrupted camera move would.
        if (!changePending && !destroyed) {
            changePending = true;
            main.post(reportChange);
        }
    }

    /** The current target and zoom, with the bounds the view shows at its present size. */
    public MapStatus getMapStatus() {
        Projection p = getProjection();
        int w = view.viewWidth();
        int h = view.viewHeight();
        LatLng sw = p.fromScreenLocation(new Point(0, h));
        LatLng ne = p.fromScreenLocation(new Point(w, 0));
        return new MapStatus(target, zoom, new LatLngBounds(sw, ne));
    }

    public Projection getProjection() {
        return new Projection(target, zoom, view.viewWidth(), view.viewHeight());
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay o = options.createOverlay();
        o.map = this;
        overlays.add(o);
        return o;
    }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay o : overlays)
            o.map = null;
        overlays.clear();
    }

    void removeOverlay(Overlay o) {
        overlays.remove(o);
    }

    /** The markers on the map whose position lies in the bounds, in the order they were added. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> result = new ArrayList<>();
        for (Overlay o : overlays)
            if (o instanceof Marker && bounds.contains(((Marker) o).position))
                result.add((Marker) o);
        return result;
    }

    public void hideInfoWindow() {
        // No info window is ever shown.
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    /** A tap at view pixel (x, y): the topmost marker whose icon covers it gets the click. */
    boolean tap(float x, float y) {
        Projection p = getProjection();
        Marker hit = null;
        for (Overlay o : overlays) {
            if (!(o instanceof Marker))
                continue;
            Marker m = (Marker) o;
            Point s = p.toScreenLocation(m.position);
            Bitmap b = m.icon == null ? null : m.icon.getBitmap();
            int w = b == null ? 0 : b.getWidth();
            int h = b == null ? 0 : b.getHeight();
            // The icon's bottom centre sits on the marker's position.
            boolean inside = x >= s.x - w / 2f && x <= s.x + w / 2f && y >= s.y - h && y <= s.y;
            if (inside && (hit == null || m.zIndex >= hit.zIndex))
                hit = m;
        }
        if (hit != null && markerClickListener != null) {
            markerClickListener.onMarkerClick(hit);
            return true;
        }
        return false;
    }

    void destroy() {
        destroyed = true;
        main.removeCallbacks(reportChange);
    }
}
