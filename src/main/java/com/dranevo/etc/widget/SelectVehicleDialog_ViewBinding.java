/*
 * Fills SelectVehicleDialog's eight bound view fields from the dialog window's decor view and
 * nulls them on unbind. The dialog calls ButterKnife.bind(this) after setContentView, so its
 * content views are already present under the decor view when these lookups run.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class SelectVehicleDialog_ViewBinding implements Unbinder {
  private SelectVehicleDialog target;

  @UiThread
  public SelectVehicleDialog_ViewBinding(SelectVehicleDialog target) {
    // The decor view is the root that holds the layout set by setContentView; without that layout
    // the required lookups below would throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectVehicleDialog_ViewBinding(SelectVehicleDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the quoted
    // field in the message.
    target.base_head_rl = Utils.findRequiredViewAsType(source, R.id.base_head_rl, "field 'base_head_rl'", RelativeLayout.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.qwck_tv = Utils.findRequiredViewAsType(source, R.id.qwck_tv, "field 'qwck_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectVehicleDialog target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind call fails at the check above.
    this.target = null;

    target.base_head_rl = null;
    target.title_back_img = null;
    target.title_text = null;
    target.refreshLayout = null;
    target.listview = null;
    target.nodata_tv = null;
    target.tip_tv = null;
    target.qwck_tv = null;
  }
}
