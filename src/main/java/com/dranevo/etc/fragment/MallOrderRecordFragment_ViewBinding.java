/*
 * Binds a MallOrderRecordFragment's refresh layout, list view and no-data text to views looked up
 * by ID in the given source view, each as a required view of the stated type. Calling unbind later
 * sets those three fields back to null.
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

/**
 * 商城_我的订单_商城订单记录
 */
public class MallOrderRecordFragment_ViewBinding implements Unbinder {
  private MallOrderRecordFragment target;

  @UiThread
  public MallOrderRecordFragment_ViewBinding(MallOrderRecordFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderRecordFragment target = this.target;
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second unbind finds null and throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.nodata_tv = null;
  }
}
