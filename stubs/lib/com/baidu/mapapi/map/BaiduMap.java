// Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu map SDK, not served by Maven Central): the map
// behind a MapView, keeping what the app sets (type, traffic, location layer, status, overlays). Its
// MapView shows the markers and reports a tapped one to the OnMarkerClickListener. The map is not
// dragged or zoomed by hand here, so the status-change listener is kept but never called.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private boolean trafficEnabled;
    private int mapType = MAP_TYPE_NORMAL;
    private MyLocationConfiguration locationConfiguration;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12);

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Only stored; the Baidu SDK draws a live traffic layer when this is on, while nothing here
     * reads the flag.
     */
    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
    }

    /**
     * The location setters only store their values; Baidu's map draws the user's position from the
     * configuration and data, and this one shows no location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    /** Moves the map to the update's status; a status without a target keeps the centre. */
    public void setMapStatus(MapStatusUpdate update) {
        MapStatus next = update.status;
        status = new MapStatus(next.target != null ? next.target : status.target, next.zoom);
        view.overlaysChanged();
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        view.overlaysChanged();
        return overlay;
    }

    /** Adds the overlays in order and returns them in that order. */
    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions option : options) {
            Overlay overlay = option.newOverlay(this);
            overlays.add(overlay);
            added.add(overlay);
        }
        view.overlaysChanged();
        return added;
    }

    /** Removes every overlay. */
    public void clear() {
        overlays.clear();
        view.overlaysChanged();
    }

    MapStatus status() {
        return status;
    }

    List<Overlay> overlays() {
        return overlays;
    }

    void overlayChanged(Overlay overlay) {
        if (overlays.contains(overlay)) {
            view.overlaysChanged();
        }
    }

    void markerTapped(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }
}
