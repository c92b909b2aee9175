/*
 * Fills CommodityView's list field with the MyListView found by id and clears it on unbind. A
 * missing id, or a view of the wrong type, makes the lookup throw, and a second unbind throws
 * because the target is already cleared.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyListView;

public class CommodityView_ViewBinding implements Unbinder {
  private CommodityView target;

  @UiThread
  public CommodityView_ViewBinding(CommodityView target) {
    // Uses the view itself as the source for the id lookup.
    this(target, target);
  }

  @UiThread
  public CommodityView_ViewBinding(CommodityView target, View source) {
    this.target = target;

    target.spListview = Utils.findRequiredViewAsType(source, R.id.sp_listview, "field 'spListview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spListview = null;
  }
}
