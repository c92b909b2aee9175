/*
 * ButterKnife view binding for GasStationMapActivity: constructing it looks up six views by id
 * under a root view and stores them in the activity's fields, and unbind sets those fields back to
 * null. It may be unbound only once.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.dranevo.etc.R;

public class GasStationMapActivity_ViewBinding implements Unbinder {
  private GasStationMapActivity target;

  @UiThread
  public GasStationMapActivity_ViewBinding(GasStationMapActivity target) {
    // With no root given, lookups run against the window's decor view, so setContentView must
    // already have been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GasStationMapActivity_ViewBinding(GasStationMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.close_iv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'close_iv'", ImageView.class);
    target.map_location_img = Utils.findRequiredViewAsType(source, R.id.map_location_img, "field 'map_location_img'", ImageView.class);
    target.imgGasAndRepairList = Utils.findRequiredViewAsType(source, R.id.img_r2, "field 'imgGasAndRepairList'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GasStationMapActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.close_iv = null;
    target.map_location_img = null;
    target.imgGasAndRepairList = null;
    target.tvTitle = null;
    target.viewPager = null;
  }
}
