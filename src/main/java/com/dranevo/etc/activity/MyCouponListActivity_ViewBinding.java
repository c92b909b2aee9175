/*
 * Connects a MyCouponListActivity to the views in its layout and later releases them. The
 * constructor finds eleven views by resource id and stores each one in a field of the activity.
 * unbind clears those same fields so the activity no longer holds the views. Construction must
 * come before unbind, and unbind works only once.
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

public class MyCouponListActivity_ViewBinding implements Unbinder {
  private MyCouponListActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this constructor runs.
   */
  @UiThread
  public MyCouponListActivity_ViewBinding(MyCouponListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponListActivity_ViewBinding(MyCouponListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // field name is used in that error message.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.tab1 = Utils.findRequiredViewAsType(source, R.id.tab1, "field 'tab1'", TextView.class);
    // The three tab_v views are stored as plain View, so no type check is made for them.
    target.tab_v1 = Utils.findRequiredView(source, R.id.tab_v1, "field 'tab_v1'");
    target.tab2 = Utils.findRequiredViewAsType(source, R.id.tab2, "field 'tab2'", TextView.class);
    target.tab_v2 = Utils.findRequiredView(source, R.id.tab_v2, "field 'tab_v2'");
    target.tab3 = Utils.findRequiredViewAsType(source, R.id.tab3, "field 'tab3'", TextView.class);
    target.tab_v3 = Utils.findRequiredView(source, R.id.tab_v3, "field 'tab_v3'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ndata_tv = Utils.findRequiredViewAsType(source, R.id.ndata_tv, "field 'ndata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the resets. A second call to
    // unbind therefore fails at the check below instead of clearing the fields again.
    MyCouponListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.textView = null;
    target.tab1 = null;
    target.tab_v1 = null;
    target.tab2 = null;
    target.tab_v2 = null;
    target.tab3 = null;
    target.tab_v3 = null;
    target.refreshLayout = null;
    target.listview = null;
    target.ndata_tv = null;
  }
}
