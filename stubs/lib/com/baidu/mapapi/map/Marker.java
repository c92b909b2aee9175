// Stand-in for com.baidu.mapapi.map.Marker (Baidu map SDK): a marker on the map, shown by the MapView
// as an image view that reports a tap to the map's OnMarkerClickListener.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    BitmapDescriptor icon;
    /**
     * The position is fixed here; the Baidu Marker can be moved with setPosition.
     */
    final LatLng position;
    int zIndex;

    Marker(BaiduMap map, BitmapDescriptor icon, LatLng position, int zIndex) {
        super(map);
        this.icon = icon;
        this.position = position;
        this.zIndex = zIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.overlayChanged(this);
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
        map.overlayChanged(this);
    }
}
