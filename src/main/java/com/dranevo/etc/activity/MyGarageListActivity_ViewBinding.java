/*
 * Connects the garage list activity's eight view fields to views found by resource id below a root
 * view, and nulls them again in unbind. Construction must follow setting the content view, and
 * unbind may run only once, since the first call clears target.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;

public class MyGarageListActivity_ViewBinding implements Unbinder {
  private MyGarageListActivity target;

  @UiThread
  public MyGarageListActivity_ViewBinding(MyGarageListActivity target) {
    // The decor view is the search root, so every id below must exist in the layout set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGarageListActivity_ViewBinding(MyGarageListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_right_iv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'title_right_iv'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodataLy = Utils.findRequiredViewAsType(source, R.id.nodata_ly, "field 'nodataLy'", LinearLayout.class);
    target.addTv = Utils.findRequiredViewAsType(source, R.id.add_tv, "field 'addTv'", TextView.class);
    target.cartb_button = Utils.findRequiredViewAsType(source, R.id.cartb_button, "field 'cartb_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Cleared before the fields, so a repeated unbind hits the null check and throws.
    MyGarageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the references to every view bound above.
    target.title_text = null;
    target.title_back_img = null;
    target.title_right_iv = null;
    target.refreshLayout = null;
    target.listview = null;
    target.nodataLy = null;
    target.addTv = null;
    target.cartb_button = null;
  }
}
