/*
 * ButterKnife binder that assigns ApplyReasonView's reason EditText, counter TextView and
 * MyGridView from a source view by id, and nulls them on unbind. A second unbind throws
 * IllegalStateException.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyGridView;

public class ApplyReasonView_ViewBinding implements Unbinder {
    private ApplyReasonView target;

    @UiThread
    public ApplyReasonView_ViewBinding(ApplyReasonView target) {
        // Searches the target view itself for the ids.
        this(target, target);
    }

    @UiThread
    public ApplyReasonView_ViewBinding(ApplyReasonView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, so the layout must
        // contain all three.
        target.applyReasonEt = Utils.findRequiredViewAsType(source, R.id.apply_reason_et, "field 'applyReasonEt'", EditText.class);
        target.limitTv = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'limitTv'", TextView.class);
        target.imageGv = Utils.findRequiredViewAsType(source, R.id.image_gv, "field 'imageGv'", MyGridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ApplyReasonView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so unbind works only once.
        this.target = null;

        target.applyReasonEt = null;
        target.limitTv = null;
        target.imageGv = null;
    }
}
