/*
 * Assigns FrSubmitFragment's refresh layout, list view and no-data text from the inflated layout.
 * Each lookup throws if the id is missing or the view has the wrong class. unbind nulls those
 * fields and drops the target, so a second call throws.
 */
package com.dranevo.etc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class FrSubmitFragment_ViewBinding implements Unbinder {
  private FrSubmitFragment target;

  @UiThread
  public FrSubmitFragment_ViewBinding(FrSubmitFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ndata_tv = Utils.findRequiredViewAsType(source, R.id.ndata_tv, "field 'ndata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrSubmitFragment target = this.target;
    // A null target means unbind already ran, so this second call fails instead of clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.ndata_tv = null;
  }
}
