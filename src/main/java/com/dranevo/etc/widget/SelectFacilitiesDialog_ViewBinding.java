/*
 * Connects SelectFacilitiesDialog's seven annotated view fields to views found under its window
 * and clears them on unbind. The one-argument constructor searches the decor view, so the content
 * view must be set first. The dialog's onCreate does this before calling ButterKnife.bind.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class SelectFacilitiesDialog_ViewBinding implements Unbinder {
  private SelectFacilitiesDialog target;

  @UiThread
  public SelectFacilitiesDialog_ViewBinding(SelectFacilitiesDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFacilitiesDialog_ViewBinding(SelectFacilitiesDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or belongs to a view of a different class.
    // The dialog's layout must therefore contain all seven ids, including search_et, search_tv and
    // nodata_tv.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.search_et = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'search_et'", EditText.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFacilitiesDialog target = this.target;
    // Unbinding twice throws. After a successful unbind every bound field is null, so dialog code
    // that reads these fields must not run afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.search_et = null;
    target.search_tv = null;
    target.refreshLayout = null;
    target.listview = null;
    target.nodata_tv = null;
  }
}
