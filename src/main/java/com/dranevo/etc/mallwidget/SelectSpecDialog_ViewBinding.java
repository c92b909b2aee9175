/*
 * Wires each annotated view field of SelectSpecDialog to its view by id, and clears those fields
 * again. Every lookup is required, so a missing id or a wrong view type throws while binding.
 * unbind may run only once: it nulls the target reference and all eleven fields, and a second call
 * throws IllegalStateException.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.dranevo.etc.R;
import com.dranevo.etc.widget.RoundAngleImageView;

public class SelectSpecDialog_ViewBinding implements Unbinder {
    private SelectSpecDialog target;

    @UiThread
    public SelectSpecDialog_ViewBinding(SelectSpecDialog target) {
        // Uses the dialog window's decor view as the search root, so setContentView must already
        // have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectSpecDialog_ViewBinding(SelectSpecDialog target, View source) {
        this.target = target;

        target.closeIv = Utils.findRequiredViewAsType(source, R.id.close_iv, "field 'closeIv'", ImageView.class);
        target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", RoundAngleImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.tagLabels = Utils.findRequiredViewAsType(source, R.id.tag_labels, "field 'tagLabels'", LabelsView.class);
        target.reduceAddView = Utils.findRequiredViewAsType(source, R.id.reduce_add_view, "field 'reduceAddView'", ReduceAddView.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
        target.stockTv = Utils.findRequiredViewAsType(source, R.id.stock_tv, "field 'stockTv'", TextView.class);
        target.dqjfTv = Utils.findRequiredViewAsType(source, R.id.dqjf_tv, "field 'dqjfTv'", TextView.class);
        target.maxTv = Utils.findRequiredViewAsType(source, R.id.max_tv, "field 'maxTv'", TextView.class);
        target.closeTv = Utils.findRequiredViewAsType(source, R.id.close_tv, "field 'closeTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectSpecDialog target = this.target;
        // Clearing target first makes a repeated unbind detectable. Afterwards the dialog's view
        // fields are null, and touching them throws NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeIv = null;
        target.iconIv = null;
        target.nameTv = null;
        target.priceTv = null;
        target.tagLabels = null;
        target.reduceAddView = null;
        target.confirmTv = null;
        target.stockTv = null;
        target.dqjfTv = null;
        target.maxTv = null;
        target.closeTv = null;
    }
}
