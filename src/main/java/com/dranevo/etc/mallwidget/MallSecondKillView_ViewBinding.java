/*
 * Connects the four view fields of MallSecondKillView to the children with ids item, mall_sk_rv,
 * count_down_view and dotLayout, and clears them again on unbind. The one-argument constructor
 * uses the target view itself as the place to search.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class MallSecondKillView_ViewBinding implements Unbinder {
    private MallSecondKillView target;

    @UiThread
    public MallSecondKillView_ViewBinding(MallSecondKillView target) {
        this(target, target);
    }

    @UiThread
    public MallSecondKillView_ViewBinding(MallSecondKillView target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the found view is not of the given class, and
        // the quoted name is used in that failure.
        target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", RelativeLayout.class);
        target.mallSkRv = Utils.findRequiredViewAsType(source, R.id.mall_sk_rv, "field 'mallSkRv'", RecyclerView.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.count_down_view, "field 'countDownView'", CountDownHPView.class);
        target.dotLayout = Utils.findRequiredViewAsType(source, R.id.dotLayout, "field 'dotLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MallSecondKillView target = this.target;
        // Clearing target before the fields makes any second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.item = null;
        target.mallSkRv = null;
        target.countDownView = null;
        target.dotLayout = null;
    }
}
