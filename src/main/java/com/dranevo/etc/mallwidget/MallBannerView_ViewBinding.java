/*
 * Binds MallBannerView's fields for ButterKnife. The constructor looks up the banner by id and
 * stores it in the target's field, and unbind clears that field again.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.youth.banner.Banner;

public class MallBannerView_ViewBinding implements Unbinder {
  private MallBannerView target;

  @UiThread
  public MallBannerView_ViewBinding(MallBannerView target) {
    // Uses the view itself as the root for the child lookup.
    this(target, target);
  }

  @UiThread
  public MallBannerView_ViewBinding(MallBannerView target, View source) {
    this.target = target;

    target.mall_home_banner = Utils.findRequiredViewAsType(source, R.id.mall_home_banner, "field 'mall_home_banner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallBannerView target = this.target;
    // A second unbind is rejected, since the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mall_home_banner = null;
  }
}
