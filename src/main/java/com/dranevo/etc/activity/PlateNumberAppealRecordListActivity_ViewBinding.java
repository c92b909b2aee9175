/*
 * Looks up the activity's seven views by id in a given root view and stores them in its fields;
 * unbind sets those fields back to null. The one-argument constructor uses the activity window's
 * decor view as the root.
 */
package com.dranevo.etc.activity;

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

public class PlateNumberAppealRecordListActivity_ViewBinding implements Unbinder {
  private PlateNumberAppealRecordListActivity target;

  @UiThread
  public PlateNumberAppealRecordListActivity_ViewBinding(PlateNumberAppealRecordListActivity target) {
    // The whole window is searched, so every id must be somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlateNumberAppealRecordListActivity_ViewBinding(PlateNumberAppealRecordListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view has another type, so a
    // layout without these ids fails here.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_right_iv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'title_right_iv'", ImageView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlateNumberAppealRecordListActivity target = this.target;
    // A second unbind call throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means the bindings object no longer refers to the activity once unbind
    // returns.
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.title_right_iv = null;
    target.tip_tv = null;
    target.refreshLayout = null;
    target.listview = null;
    target.nodata_tv = null;
  }
}
