// Stand-in for com.baidu.location.LocationClient (Baidu location SDK, not served by Maven Central at
// an API the app calls): takes fixes from the platform's LocationManager (network provider, plus GPS
// when the option opens it) and hands each to the registered listeners on the main thread while
// started. The last known fix comes first; with a scan span of 1000 ms or more fixes keep coming at
// that interval, otherwise one fix is delivered per start.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private static final int MIN_SCAN_SPAN = 1000;

    private final Context context;
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean delivered;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started || manager == null) {
            return;
        }
        started = true;
        delivered = false;
        List<String> providers = providers();
        Location last = null;
        for (String provider : providers) {
            try {
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission for, or no such, provider: it gives no fix.
            }
        }
        if (last != null) {
            final Location first = last;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(first);
                }
            });
            if (!repeating()) {
                return;
            }
        }
        long interval = repeating() ? option.scanSpan : MIN_SCAN_SPAN;
        for (String provider : providers) {
            try {
                manager.requestLocationUpdates(provider, interval, 0, platformListener, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // No permission for, or no such, provider: it gives no fix.
            }
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.removeUpdates(platformListener);
        }
    }

    private boolean repeating() {
        return option.scanSpan >= MIN_SCAN_SPAN;
    }

    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        List<String> present = manager.getAllProviders();
        if (option.openGps && present.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (present.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void deliver(Location location) {
        if (!started || (delivered && !repeating())) {
            return;
        }
        delivered = true;
        if (!repeating()) {
            manager.removeUpdates(platformListener);
        }
        float direction = option.needDeviceDirect && location.hasBearing() ? location.getBearing() : 0f;
        // Latitude and longitude are the platform's WGS-84 values as they stand, unlike the Baidu
        // SDK, which gives fixes in its GCJ-02 or BD-09 coordinate types.
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(),
                location.getAccuracy(), direction, option.needAddress ? cityOf(location) : null);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }

    @SuppressWarnings("deprecation")
    private String cityOf(Location location) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                return found.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            // No address service answer: the fix has no city.
        }
        return null;
    }
}
