/*
 * Binds MallListView's fields for ButterKnife. It looks up the refresh layout, list, empty-state
 * views and the nested MallRecommendView by id, and nulls all five fields on unbind.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class MallListView_ViewBinding implements Unbinder {
  private MallListView target;

  @UiThread
  public MallListView_ViewBinding(MallListView target) {
    this(target, target);
  }

  @UiThread
  public MallListView_ViewBinding(MallListView target, View source) {
    this.target = target;

    // Each lookup throws if mall_list_view has no view with that id or it has another type.
    // Because of this, MallListView's constructor can call initView and bindListener on these
    // fields without null checks.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodataLy = Utils.findRequiredViewAsType(source, R.id.nodata_ly, "field 'nodataLy'", LinearLayout.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
    target.mallRecommendView = Utils.findRequiredViewAsType(source, R.id.mall_recommend_view, "field 'mallRecommendView'", MallRecommendView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallListView target = this.target;
    // Guards against a second unbind, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the target's listeners and initData would hit null view fields, so they must not
    // run again.
    target.refreshLayout = null;
    target.listview = null;
    target.nodataLy = null;
    target.nodata_tv = null;
    target.mallRecommendView = null;
  }
}
