/*
 * Looks up the banner view of HomeBannersView once and stores it in the view's banner field;
 * unbind clears it again.
 */
package com.dranevo.etc.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.youth.banner.Banner;

/**
 * Binds the banner of HomeBannersView; the lookup throws if the id is missing or has the wrong
 * type.
 */
public class HomeBannersView_ViewBinding implements Unbinder {
  private HomeBannersView target;

  @UiThread
  public HomeBannersView_ViewBinding(HomeBannersView target) {
    // The view is its own source, so the banner is looked up among its own children.
    this(target, target);
  }

  @UiThread
  public HomeBannersView_ViewBinding(HomeBannersView target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannersView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of running twice.
    this.target = null;

    target.banner = null;
  }
}
