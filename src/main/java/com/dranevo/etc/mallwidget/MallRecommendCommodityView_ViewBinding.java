/*
 * Binds MallRecommendCommodityView's fields for ButterKnife. It finds the container, title and
 * RecyclerView by id, and clears the three fields on unbind.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class MallRecommendCommodityView_ViewBinding implements Unbinder {
  private MallRecommendCommodityView target;

  @UiThread
  public MallRecommendCommodityView_ViewBinding(MallRecommendCommodityView target) {
    // The view serves as its own root for the lookups.
    this(target, target);
  }

  @UiThread
  public MallRecommendCommodityView_ViewBinding(MallRecommendCommodityView target, View source) {
    this.target = target;

    target.item_ly = Utils.findRequiredViewAsType(source, R.id.item_ly, "field 'item_ly'", LinearLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    // initView runs right after binding and uses this RecyclerView. A failed lookup therefore
    // surfaces as an exception from the constructor, not as a null field.
    target.mallRecommendRv = Utils.findRequiredViewAsType(source, R.id.mall_recommend_rv, "field 'mallRecommendRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallRecommendCommodityView target = this.target;
    // Throws on a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_ly = null;
    target.titleTv = null;
    target.mallRecommendRv = null;
  }
}
