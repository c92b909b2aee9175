/*
 * Builds the Baidu map marker for one customer service outlet: the caller's icon at the outlet's
 * coordinates, with a stacking order the caller chooses.
 */
package com.dranevo.etc.utils;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.dranevo.etc.bean.CustomerService;

/**
 * Map marker styles.
 */
public class MapUtil {

    /**
     * A marker at the service outlet's lat/lng with the given icon; a higher zIndex draws it over
     * the others (the selected outlet uses 999, the rest 0).
     */
    public static OverlayOptions getCustomServiceStyle(Context context, int iconRes, int zIndex, CustomerService customerService) {
        // LatLng takes latitude first and longitude second, so swapping lat and lng would put the
        // marker somewhere else.
        LatLng point = new LatLng(customerService.lat, customerService.lng);
        return new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromResource(iconRes))
                .position(point)
                .zIndex(zIndex);
    }
}
