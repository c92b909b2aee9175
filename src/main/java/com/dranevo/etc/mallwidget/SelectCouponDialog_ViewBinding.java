/*
 * Looks up each @BindView field of SelectCouponDialog in the dialog's views, and clears those
 * fields again on unbind. Every lookup is required, so a missing id or a view of the wrong type
 * fails during construction instead of leaving a null field.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class SelectCouponDialog_ViewBinding implements Unbinder {
  private SelectCouponDialog target;

  @UiThread
  public SelectCouponDialog_ViewBinding(SelectCouponDialog target) {
    // Uses the window's decor view as the source, so the content view must already be set when
    // binding runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponDialog_ViewBinding(SelectCouponDialog target, View source) {
    this.target = target;

    // close_view is only used for its click, so it is looked up without a type check.
    target.close_view = Utils.findRequiredView(source, R.id.close_view, "field 'close_view'");
    target.close_tv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'close_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nouse_tv = Utils.findRequiredViewAsType(source, R.id.nouse_tv, "field 'nouse_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponDialog target = this.target;
    // The target is nulled before the fields, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close_view = null;
    target.close_tv = null;
    target.refreshLayout = null;
    target.listview = null;
    target.nouse_tv = null;
  }
}
