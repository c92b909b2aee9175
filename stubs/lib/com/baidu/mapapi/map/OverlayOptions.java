// Stand-in for com.baidu.mapapi.map.OverlayOptions (Baidu map SDK): the description of something to
// put on the map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** Makes the overlay this describes. */
    abstract Overlay newOverlay(BaiduMap map);
}
