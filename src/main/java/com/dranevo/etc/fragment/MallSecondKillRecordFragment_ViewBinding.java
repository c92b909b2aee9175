/*
 * Binds a MallSecondKillRecordFragment's refresh layout, list view, no-data text and test text
 * view to views looked up by ID in the source view, each required and of the stated type. Calling
 * unbind nulls all four fields. The fragment calls unbind from onDestroyView after cancelling its
 * countdown timer.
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
 * 商城_首页_秒杀记录
 */
public class MallSecondKillRecordFragment_ViewBinding implements Unbinder {
  private MallSecondKillRecordFragment target;

  @UiThread
  public MallSecondKillRecordFragment_ViewBinding(MallSecondKillRecordFragment target,
      View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    target.test_tv = Utils.findRequiredViewAsType(source, R.id.test_tv, "field 'test_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSecondKillRecordFragment target = this.target;
    // The stored target is cleared before the views are nulled, so a second call throws instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.listview = null;
    target.nodata_tv = null;
    target.test_tv = null;
  }
}
