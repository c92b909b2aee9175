/*
 * Connects SelectEtcVehicleDialog's annotated view fields to the views found in its window and
 * clears them again on unbind. ButterKnife.bind(this) in the dialog's onCreate leads here. The
 * one-argument constructor searches the window's decor view, so setContentView must already have
 * run.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class SelectEtcVehicleDialog_ViewBinding implements Unbinder {
  private SelectEtcVehicleDialog target;

  @UiThread
  public SelectEtcVehicleDialog_ViewBinding(SelectEtcVehicleDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectEtcVehicleDialog_ViewBinding(SelectEtcVehicleDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the stated
    // class. A layout that drops one of these ids therefore fails at bind time.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ndata_tv = Utils.findRequiredViewAsType(source, R.id.ndata_tv, "field 'ndata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectEtcVehicleDialog target = this.target;
    // The target reference is released before the fields are nulled, so a second unbind finds it
    // null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.refreshLayout = null;
    target.listview = null;
    target.ndata_tv = null;
  }
}
