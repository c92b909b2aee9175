/*
 * ButterKnife binder that looks up the view's single MyListView by id in a source view and clears
 * it on unbind, throwing if unbind is called twice.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyListView;

public class AfterSaleSelectCommodityView_ViewBinding  implements Unbinder {
    private AfterSaleSelectCommodityView target;
    @UiThread
    public AfterSaleSelectCommodityView_ViewBinding(AfterSaleSelectCommodityView target) {
        // Uses the target view as the tree to search.
        this(target, target);
    }

    @UiThread
    public AfterSaleSelectCommodityView_ViewBinding(AfterSaleSelectCommodityView target, View source) {
        this.target = target;

        // Fails at bind time if R.id.listview is absent or is not a MyListView.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleSelectCommodityView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so any later unbind hits the check above.
        this.target = null;

        target.listview = null;
    }
}
