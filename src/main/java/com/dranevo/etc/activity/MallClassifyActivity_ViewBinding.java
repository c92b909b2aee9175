/*
 * ButterKnife binding for MallClassifyActivity: the constructors fill its nine view fields from
 * the layout by id, and unbind sets them back to null.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.mallwidget.MallListView;

public class MallClassifyActivity_ViewBinding implements Unbinder {
  private MallClassifyActivity target;

  @UiThread
  public MallClassifyActivity_ViewBinding(MallClassifyActivity target) {
    // Searches from the window's decor view, so it must run after setContentView, or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallClassifyActivity_ViewBinding(MallClassifyActivity target, View source) {
    this.target = target;

    // Fields are assigned directly, so they cannot be private in the activity; each lookup throws
    // if the id is missing or the view has another class, and the quoted text names the field in
    // that error.
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.allTypeCb = Utils.findRequiredViewAsType(source, R.id.all_type_cb, "field 'allTypeCb'", CheckBox.class);
    target.allTypeIv = Utils.findRequiredViewAsType(source, R.id.all_type_iv, "field 'allTypeIv'", ImageView.class);
    target.sort_cb = Utils.findRequiredViewAsType(source, R.id.sort_cb, "field 'sort_cb'", CheckBox.class);
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    // The view with this id must be a MallListView, or the cast in the lookup throws.
    target.mallListView = Utils.findRequiredViewAsType(source, R.id.mall_list_view, "field 'mallListView'", MallListView.class);
    target.selectRl = Utils.findRequiredViewAsType(source, R.id.select_rl, "field 'selectRl'", RelativeLayout.class);
    target.slistview = Utils.findRequiredViewAsType(source, R.id.slistview, "field 'slistview'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallClassifyActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, every bound view field of the activity is null.
    target.title_text = null;
    target.title_back_img = null;
    target.allTypeCb = null;
    target.allTypeIv = null;
    target.sort_cb = null;
    target.sortIv = null;
    target.mallListView = null;
    target.selectRl = null;
    target.slistview = null;
  }
}
