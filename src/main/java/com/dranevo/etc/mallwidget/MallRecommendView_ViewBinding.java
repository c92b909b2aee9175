/*
 * Connects the three view fields of MallRecommendView to the children with ids item_ly, title_tv
 * and mall_recommend_rv, and clears them again. The one-argument constructor searches the target
 * view itself; unbind nulls the fields and rejects a second call.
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

public class MallRecommendView_ViewBinding implements Unbinder {
    private MallRecommendView target;

    @UiThread
    public MallRecommendView_ViewBinding(MallRecommendView target) {
        this(target, target);
    }

    @UiThread
    public MallRecommendView_ViewBinding(MallRecommendView target, View source) {
        this.target = target;

        // Each lookup fails if the id is absent from source or the view has another type, and the
        // quoted field name appears in that error.
        target.item_ly = Utils.findRequiredViewAsType(source, R.id.item_ly, "field 'item_ly'", LinearLayout.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.mallRecommendRv = Utils.findRequiredViewAsType(source, R.id.mall_recommend_rv, "field 'mallRecommendRv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallRecommendView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item_ly = null;
        target.titleTv = null;
        target.mallRecommendRv = null;
    }
}
