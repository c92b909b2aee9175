/*
 * Finds the courier label, arrow icon and tracking-number field of SendBackView by id, and clears
 * them on unbind. The one-argument constructor searches the view itself, which already holds the
 * inflated layout. unbind nulls the three fields and throws IllegalStateException if called a
 * second time.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class SendBackView_ViewBinding implements Unbinder {
    private SendBackView target;

    @UiThread
    public SendBackView_ViewBinding(SendBackView target) {
        this(target, target);
    }

    @UiThread
    public SendBackView_ViewBinding(SendBackView target, View source) {
        this.target = target;

        target.kdgsTv = Utils.findRequiredViewAsType(source, R.id.kdgs_tv, "field 'kdgsTv'", TextView.class);
        target.nextIv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'nextIv'", ImageView.class);
        target.kddhEt = Utils.findRequiredViewAsType(source, R.id.kddh_et, "field 'kddhEt'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SendBackView target = this.target;
        // A cleared target marks the binding as already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kdgsTv = null;
        target.nextIv = null;
        target.kddhEt = null;
    }
}
