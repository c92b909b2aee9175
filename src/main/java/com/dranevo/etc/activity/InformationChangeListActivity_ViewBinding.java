/*
 * Connects an InformationChangeListActivity to its layout. The constructor looks up six views by
 * id and assigns them to the activity's fields, and unbind sets those fields back to null.
 * Utils.findRequiredViewAsType throws, naming the field, when an id is missing or its view has the
 * wrong type, and unbind throws if called twice.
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

public class InformationChangeListActivity_ViewBinding implements Unbinder {
  private InformationChangeListActivity target;

  @UiThread
  public InformationChangeListActivity_ViewBinding(InformationChangeListActivity target) {
    // Searches from the decor view, so it works only after the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationChangeListActivity_ViewBinding(InformationChangeListActivity target,
      View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    // Must be a SmartRefreshLayout, because the activity attaches its refresh and load-more
    // listener to it.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationChangeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, which is what makes a repeat call throw
    // above.
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.title_right_tv = null;
    target.refreshLayout = null;
    target.listview = null;
    target.nodata_tv = null;
  }
}
