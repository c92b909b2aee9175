// Stand-in for com.baidu.mapapi.map.Overlay (Baidu map SDK): something shown on the map.
package com.baidu.mapapi.map;

/**
 * No remove or visibility setters, unlike Baidu's Overlay.
 */
public abstract class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }
}
