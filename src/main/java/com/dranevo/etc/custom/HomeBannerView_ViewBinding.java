/*
 * Butter Knife binding for HomeBannerView: the constructor looks up the required pager and dot
 * container in the source view and assigns them to the target's fields. unbind clears those
 * fields.
 */
package com.dranevo.etc.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class HomeBannerView_ViewBinding implements Unbinder {
  private HomeBannerView target;

  @UiThread
  public HomeBannerView_ViewBinding(HomeBannerView target) {
    // Uses the target view itself as the root to search.
    this(target, target);
  }

  @UiThread
  public HomeBannerView_ViewBinding(HomeBannerView target, View source) {
    this.target = target;

    target.card_viewpager = Utils.findRequiredViewAsType(source, R.id.card_viewpager, "field 'card_viewpager'", ViewPager.class);
    target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBannerView target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_viewpager = null;
    target.dotLayout = null;
  }
}
