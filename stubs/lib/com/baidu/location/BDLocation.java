// Stand-in for com.baidu.location.BDLocation (Baidu location SDK): one fix taken from the platform's
// LocationManager.
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final float direction;
    private final String city;

    BDLocation(double latitude, double longitude, float radius, float direction, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.direction = direction;
        this.city = city;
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

    /** Direction of travel in degrees clockwise from north, or 0 when unknown or not asked for. */
    public float getDirection() {
        return direction;
    }

    /** The city of the fix, or null when not asked for or not found. */
    public String getCity() {
        return city;
    }
}
