// Stand-in for com.baidu.mapapi.map.MyLocationConfiguration (Baidu map SDK): how the map shows the
// user's own location. Kept by the map; this stand-in draws no location layer.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    /**
     * Only NORMAL exists; the Baidu enum also has FOLLOWING and COMPASS.
     */
    public enum LocationMode {
        NORMAL
    }

    final LocationMode mode;
    final boolean enableDirection;
    final BitmapDescriptor customMarker;

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
        this.mode = mode;
        this.enableDirection = enableDirection;
        this.customMarker = customMarker;
    }
}
