/*
 * Connects ETCProductListActvity's four view fields to its layout and clears them again. The
 * lookups work as in the other bindings: each one throws if the id is missing or has the wrong
 * type. unbind nulls the target first, so calling it twice throws.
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

public class ETCProductListActvity_ViewBinding implements Unbinder {
  private ETCProductListActvity target;

  @UiThread
  public ETCProductListActvity_ViewBinding(ETCProductListActvity target) {
    // Searches the activity's decor view, so its content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCProductListActvity_ViewBinding(ETCProductListActvity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    // The view at refreshLayout must be a SmartRefreshLayout, which the activity uses for its
    // refresh listener and finish calls.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target here means unbind already ran; the exception stops a second clear.
    ETCProductListActvity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.refreshLayout = null;
    target.listview = null;
  }
}
