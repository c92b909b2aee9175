// Stand-in for com.baidu.location.LocationClientOption (Baidu location SDK): how a LocationClient
// asks the platform for locations.
package com.baidu.location;

public class LocationClientOption {

    boolean needAddress;
    boolean openGps;
    String coorType;
    int scanSpan;
    boolean needDeviceDirect;

    /** Whether fixes carry their address (city); looked up with the platform's Geocoder. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** "all" asks for the address with each fix, as setIsNeedAddress(true). */
    public void setAddrType(String addrType) {
        this.needAddress = "all".equals(addrType);
    }

    /** Whether the GPS provider is used besides the network provider. */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /**
     * The coordinate system asked for. Kept as given; the fixes carry the platform's coordinates
     * unchanged.
     */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes; below 1000 the client delivers a single fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether fixes carry the direction of travel. */
    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
