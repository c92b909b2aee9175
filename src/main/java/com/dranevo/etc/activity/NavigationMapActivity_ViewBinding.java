/*
 * Binds the navigation map activity's MapView and wires its three click targets to the activity's
 * onClick through ButterKnife's debouncing listener. The clickable views are kept in fields so
 * unbind can detach their listeners, and unbind throws if it runs twice.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dranevo.etc.R;

public class NavigationMapActivity_ViewBinding implements Unbinder {
  private NavigationMapActivity target;

  private View closeIv;

  private View mapLocationImg;

  private View llGoNavigation;

  @UiThread
  public NavigationMapActivity_ViewBinding(NavigationMapActivity target) {
    // The decor view is the search root, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NavigationMapActivity_ViewBinding(final NavigationMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapview, "field 'mMapView'", MapView.class);
    // Stored in a field because unbind needs it to detach the listener.
    closeIv= Utils.findRequiredView(source, R.id.close_iv, "method 'onClick'");
    // The debouncing listener ignores rapid repeat clicks, so a double tap on close or navigation
    // runs the handler once.
    closeIv.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // All three views pass themselves to the same onClick, which picks the action by view id.
    mapLocationImg = Utils.findRequiredView(source, R.id.map_location_img, "method 'onClick'");
    mapLocationImg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    llGoNavigation= Utils.findRequiredView(source, R.id.ll_go_navigation, "method 'onClick'");
    llGoNavigation.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind hits the null check and throws.
    this.target = null;

    target.mMapView = null;
    // Each listener is detached before its view reference is dropped, since the listener still
    // refers to the activity.
    closeIv.setOnClickListener(null);
    closeIv = null;
    mapLocationImg.setOnClickListener(null);
    mapLocationImg = null;
    llGoNavigation.setOnClickListener(null);
    llGoNavigation = null;
  }
}
