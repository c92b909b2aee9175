/*
 * Binds RedPointRadioButton's two public view fields from the view itself and clears them on
 * unbind.
 */
package com.dranevo.etc.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

/**
 * @name RedPointRadioButton
 */
public class RedPointRadioButton_ViewBinding implements Unbinder {
    private RedPointRadioButton target;

    @UiThread
    public RedPointRadioButton_ViewBinding(RedPointRadioButton target) {
        this(target, target);
    }

    @UiThread
    public RedPointRadioButton_ViewBinding(RedPointRadioButton target, View source) {
        this.target = target;

        // Both ids must be in the inflated layout with matching classes, or findRequiredViewAsType
        // throws.
        target.radioButton = Utils.findRequiredViewAsType(source, R.id.radioButton, "field 'radioButton'", RadioButton.class);
        target.tv_info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RedPointRadioButton target = this.target;
        // A second unbind throws; after the first, radioButton and tv_info are null, so callers
        // that touch them then get a NullPointerException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.radioButton = null;
        target.tv_info = null;
    }
}
