// Stand-in for com.baidu.location.BDLocationListener (Baidu location SDK).
package com.baidu.location;

public interface BDLocationListener {

    /** A location fix from a started LocationClient. */
    void onReceiveLocation(BDLocation location);
}
