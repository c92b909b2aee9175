/*
 * Connects ServiceNetworkActivity's view fields to the views in its layout and later clears them.
 * The two-argument constructor looks up each ID and assigns the cast view, and
 * findRequiredViewAsType throws if a view is missing or has the wrong type. unbind nulls the
 * fields and the stored target, so calling it a second time throws.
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

public class ServiceNetworkActivity_ViewBinding implements Unbinder {
  private ServiceNetworkActivity target;

  @UiThread
  public ServiceNetworkActivity_ViewBinding(ServiceNetworkActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceNetworkActivity_ViewBinding(ServiceNetworkActivity target, View source) {
    this.target = target;

    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'llNoData'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceNetworkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbinding a one-time operation, guarded by the check above.
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.titleRightIv = null;
    target.listview = null;
    target.llNoData = null;
    target.refreshLayout = null;
  }
}
