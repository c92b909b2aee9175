/*
 * Binds MallMenuView's fields for ButterKnife. It finds the CustomViewPager and the dot layout by
 * id, and clears both fields on unbind.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.CustomViewPager;

public class MallMenuView_ViewBinding implements Unbinder {
  private MallMenuView target;

  @UiThread
  public MallMenuView_ViewBinding(MallMenuView target) {
    this(target, target);
  }

  @UiThread
  public MallMenuView_ViewBinding(MallMenuView target, View source) {
    this.target = target;

    // Binding runs inside MallMenuView's constructor before initView, which needs the viewpager
    // field set to attach the adapter.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", CustomViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallMenuView target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.dotLayout = null;
  }
}
