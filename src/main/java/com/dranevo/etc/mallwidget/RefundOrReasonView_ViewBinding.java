/*
 * Looks up each @BindView field of RefundOrReasonView in a source view and assigns it, then clears
 * those fields again on unbind. Every lookup is required, so a missing id or a view of the wrong
 * type fails during construction instead of leaving a null field.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyGridView;

public class RefundOrReasonView_ViewBinding implements Unbinder {
    private RefundOrReasonView target;

    @UiThread
    public RefundOrReasonView_ViewBinding(RefundOrReasonView target) {
        // The view is its own source, because its views are inflated straight into it.
        this(target, target);
    }

    @UiThread
    public RefundOrReasonView_ViewBinding(RefundOrReasonView target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is absent or the
        // view has another type.
        target.tkLy = Utils.findRequiredViewAsType(source, R.id.tk_ly, "field 'tkLy'", LinearLayout.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason_tv, "field 'reasonTv'", TextView.class);
        target.imageGv = Utils.findRequiredViewAsType(source, R.id.image_gv, "field 'imageGv'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundOrReasonView target = this.target;
        // The target is nulled before the fields, so a second unbind throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tkLy = null;
        target.priceTv = null;
        target.line = null;
        target.reasonTv = null;
        target.imageGv = null;
    }
}
