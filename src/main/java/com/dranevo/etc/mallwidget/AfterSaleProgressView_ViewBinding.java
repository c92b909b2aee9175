/*
 * ButterKnife binder that assigns AfterSaleProgressView's label image and MyListView from a source
 * view by id, and clears them on unbind. A second unbind throws IllegalStateException.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyListView;

public class AfterSaleProgressView_ViewBinding implements Unbinder {
    private AfterSaleProgressView target;

    @UiThread
    public AfterSaleProgressView_ViewBinding(AfterSaleProgressView target) {
        // The view itself is searched for the ids.
        this(target, target);
    }

    @UiThread
    public AfterSaleProgressView_ViewBinding(AfterSaleProgressView target, View source) {
        this.target = target;

        target.stateIv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'stateIv'", ImageView.class);
        // The list must be a MyListView, or the lookup fails at bind time.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleProgressView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that unbind succeeds only once.
        this.target = null;

        target.stateIv = null;
        target.listview = null;
    }
}
