/*
 * Binds ETCApplyListActivity's six view fields from its layout and clears them on unbind. Each
 * required lookup throws with the quoted field name if the id is missing or has another type;
 * unbind nulls the fields and the target, so it can run once.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class ETCApplyListActivity_ViewBinding implements Unbinder {
  private ETCApplyListActivity target;

  @UiThread
  public ETCApplyListActivity_ViewBinding(ETCApplyListActivity target) {
    // Looks up the views under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCApplyListActivity_ViewBinding(ETCApplyListActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    // ljbl_ly is the empty-state panel that the activity shows in place of the list.
    target.ljbl_ly = Utils.findRequiredViewAsType(source, R.id.ljbl_ly, "field 'ljbl_ly'", LinearLayout.class);
    target.ljbl_tv = Utils.findRequiredViewAsType(source, R.id.ljbl_tv, "field 'ljbl_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ETCApplyListActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.refreshLayout = null;
    target.listview = null;
    target.ljbl_ly = null;
    target.ljbl_tv = null;
  }
}
