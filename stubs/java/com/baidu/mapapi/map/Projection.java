// Stand-in for the Baidu map SDK's Projection (screen <-> map conversion): plain Mercator arithmetic; written from the app's calls.

// Works on the map's target, zoom and view size; one pixel spans 2^(18 - zoom) Mercator metres.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private static final double R = 6378137.0;

    private final double centerX;
    private final double centerY;
    private final double metresPerPixel;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.centerX = mercX(target.longitude);
        this.centerY = mercY(target.latitude);
        this.metresPerPixel = Math.pow(2, 18 - zoom);
        this.width = width;
        this.height = height;
    }

    /** The view pixel (relative to the MapView's top-left corner) where the point is drawn. */
    public Point toScreenLocation(LatLng p) {
        double sx = width / 2.0 + (mercX(p.longitude) - centerX) / metresPerPixel;
        double sy = height / 2.0 - (mercY(p.latitude) - centerY) / metresPerPixel;
        return new Point((int) Math.round(sx), (int) Math.round(sy));
    }

    /** The point shown at the given view pixel. */
    public LatLng fromScreenLocation(Point p) {
        double x = centerX + (p.x - width / 2.0) * metresPerPixel;
        double y = centerY - (p.y - height / 2.0) * metresPerPixel;
        double lng = Math.toDegrees(x / R);
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / R)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }

    private static double mercX(double lng) {
        return R * Math.toRadians(lng);
    }

    private static double mercY(double lat) {
        double clamped = Math.max(-85.0, Math.min(85.0, lat));
        return R * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(clamped) / 2));
    }
}
