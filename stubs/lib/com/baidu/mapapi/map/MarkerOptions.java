// Stand-in for com.baidu.mapapi.map.MarkerOptions (Baidu map SDK): a marker's image, place and
// stacking order.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {

    BitmapDescriptor icon;
    LatLng position;
    int zIndex;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** Markers with a higher z-index are drawn over those with a lower one. */
    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay newOverlay(BaiduMap map) {
        // The Baidu SDK rejects a marker without a position; nothing is checked here, and a null
        // position fails only when MapView lays it out.
        return new Marker(map, icon, position, zIndex);
    }
}
