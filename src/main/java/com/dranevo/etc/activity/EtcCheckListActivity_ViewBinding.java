/*
 * Connects EtcCheckListActivity's title, list, no-data text and refresh layout fields to their
 * views by id, and unbind clears them along with its stored target. Each lookup requires the view
 * to exist with the given type and otherwise fails naming the field.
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

public class EtcCheckListActivity_ViewBinding implements Unbinder {
  private EtcCheckListActivity target;

  @UiThread
  public EtcCheckListActivity_ViewBinding(EtcCheckListActivity target) {
    // Searches the window's decor view, so binding must follow setContentView, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EtcCheckListActivity_ViewBinding(EtcCheckListActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EtcCheckListActivity target = this.target;
    // Guards against a second unbind, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.textView = null;
    target.listview = null;
    target.nodataTv = null;
    target.refreshLayout = null;
  }
}
