// Stand-in for the Baidu location SDK's BDLocation (a position fix); written from the app's calls.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String city;
    private final String cityCode;

    BDLocation(double latitude, double longitude, float radius, String city, String cityCode) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.city = city;
        this.cityCode = cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    /** City name, e.g. "杭州市"; null when the option did not ask for the address. */
    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
