/*
 * Binds the five views of the interaction record screen to fields of a NewsRecordActivity and
 * nulls them again on unbind. The activity must already have its content view set when binding
 * starts, because lookups search the window decor view.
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

public class NewsRecordActivity_ViewBinding implements Unbinder {
  private NewsRecordActivity target;

  @UiThread
  public NewsRecordActivity_ViewBinding(NewsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsRecordActivity_ViewBinding(NewsRecordActivity target, View source) {
    this.target = target;

    // Each required lookup throws IllegalStateException naming the field when the id is missing or
    // the view has another type.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodata_tv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodata_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsRecordActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleText = null;
    target.refreshLayout = null;
    target.listview = null;
    target.nodata_tv = null;
  }
}
