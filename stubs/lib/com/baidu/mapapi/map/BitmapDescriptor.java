// Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu map SDK): a marker image, here named by
// its drawable resource.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    /**
     * Only a resource id is held, where the Baidu class wraps a loaded bitmap.
     */
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
