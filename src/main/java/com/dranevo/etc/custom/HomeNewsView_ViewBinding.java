/*
 * Butter Knife binding for HomeNewsView: finds the required MyListView in the source view and
 * assigns it to the target. unbind nulls it and forbids a second unbind.
 */
package com.dranevo.etc.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyListView;

public class HomeNewsView_ViewBinding implements Unbinder {
  private HomeNewsView target;

  @UiThread
  public HomeNewsView_ViewBinding(HomeNewsView target) {
    // The target view is also the root searched for child views.
    this(target, target);
  }

  @UiThread
  public HomeNewsView_ViewBinding(HomeNewsView target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNewsView target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
  }
}
