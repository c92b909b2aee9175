// Stand-in for com.baidu.mapapi.map.MapView (Baidu map SDK, not served by Maven Central): a plain view
// with no map tiles. Each marker of its BaiduMap is a child image view placed around the map's centre
// as the zoom level puts it (Web Mercator); tapping one reports that marker to the map's
// OnMarkerClickListener.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;
    private boolean resumed;
    private boolean destroyed;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only stored; Baidu's MapView shows or hides its on-screen zoom buttons, and no buttons exist
     * here.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * onResume and onPause only set a flag that nothing reads, where Baidu's MapView resumes and
     * pauses its map drawing.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    /** Drops the marker views; the map shows nothing more. */
    public void onDestroy() {
        destroyed = true;
        removeAllViews();
    }

    /** Rebuilds the marker views from the map's overlays. */
    void overlaysChanged() {
        if (destroyed) {
            return;
        }
        removeAllViews();
        for (Overlay overlay : map.overlays()) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            final Marker marker = (Marker) overlay;
            ImageView view = new ImageView(getContext());
            if (marker.icon != null) {
                view.setImageResource(marker.icon.resourceId);
            }
            view.setZ(marker.zIndex);
            view.setTag(marker);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.markerTapped(marker);
                }
            });
            addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /** Places each marker's image with its bottom centre on the marker's point. */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        MapStatus status = map.status();
        // Plain Web Mercator is applied to the coordinates as given, whereas Baidu's map draws in
        // its own BD-09 system, so positions only approximate it.
        double world = 256 * Math.pow(2, status.zoom) * getResources().getDisplayMetrics().density;
        double centreX = worldX(status.target.longitude, world);
        double centreY = worldY(status.target.latitude, world);
        int midX = (right - left) / 2;
        int midY = (bottom - top) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getTag() instanceof Marker)) {
                continue;
            }
            Marker marker = (Marker) child.getTag();
            int x = midX + (int) Math.round(worldX(marker.position.longitude, world) - centreX);
            int y = midY + (int) Math.round(worldY(marker.position.latitude, world) - centreY);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            child.layout(x - w / 2, y - h, x - w / 2 + w, y);
        }
    }

    private static double worldX(double longitude, double world) {
        return (longitude + 180) / 360 * world;
    }

    private static double worldY(double latitude, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }
}
