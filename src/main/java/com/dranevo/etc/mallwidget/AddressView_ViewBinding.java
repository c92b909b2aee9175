/*
 * ButterKnife binder for AddressView. The constructor looks up each bound view by id in a source
 * view and assigns it to the target's fields. unbind clears those fields and the target reference,
 * and throws if called a second time.
 */
package com.dranevo.etc.mallwidget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class AddressView_ViewBinding implements Unbinder {
    private AddressView target;

    @UiThread
    public AddressView_ViewBinding(AddressView target) {
        // With one argument, the view is both the target and the tree searched for ids.
        this(target, target);
    }

    @UiThread
    public AddressView_ViewBinding(AddressView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is missing or the view has another type; the
        // quoted field name is used in its error message.
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.hasDataRl = Utils.findRequiredViewAsType(source, R.id.has_data_rl, "field 'hasDataRl'", RelativeLayout.class);
        target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'noDataTv'", TextView.class);
        target.nextIv = Utils.findRequiredViewAsType(source, R.id.next_iv, "field 'nextIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressView target = this.target;
        // The target is nulled before the fields, so any second unbind stops at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameTv = null;
        target.phoneTv = null;
        target.addressTv = null;
        target.hasDataRl = null;
        target.noDataTv = null;
        target.nextIv = null;
    }
}
