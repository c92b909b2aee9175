/*
 * Connects the activity's @BindView fields to views found in a view tree and clears them again.
 * The one-argument constructor searches the activity window's decor view. Each lookup fails if the
 * id is missing or the view has another type, and the error names the field. unbind nulls every
 * field and may succeed only once.
 */
package com.dranevo.etc.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class SelectRechargeTypeNewActivity_ViewBinding implements Unbinder {
    private SelectRechargeTypeNewActivity target;

    @UiThread
    public SelectRechargeTypeNewActivity_ViewBinding(SelectRechargeTypeNewActivity target) {
        // Delegates with the window's decor view, which holds the layout set by setContentView, so
        // the content must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectRechargeTypeNewActivity_ViewBinding(SelectRechargeTypeNewActivity target, View source) {
        this.target = target;

        target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
        target.nearLy = Utils.findRequiredViewAsType(source, R.id.near_ly, "field 'nearLy'", LinearLayout.class);
        target.neayTv = Utils.findRequiredViewAsType(source, R.id.neay_tv, "field 'neayTv'", TextView.class);
        target.usbTv = Utils.findRequiredViewAsType(source, R.id.usb_tv, "field 'usbTv'", TextView.class);
        target.nfcTv = Utils.findRequiredViewAsType(source, R.id.nfc_tv, "field 'nfcTv'", TextView.class);
        target.bluetoothTv = Utils.findRequiredViewAsType(source, R.id.bluetooth_tv, "field 'bluetoothTv'", TextView.class);
        target.bluetoothLy = Utils.findRequiredViewAsType(source, R.id.bluetooth_ly, "field 'bluetoothLy'", LinearLayout.class);
        target.jyBoxTv = Utils.findRequiredViewAsType(source, R.id.jy_box_tv, "field 'jyBoxTv'", TextView.class);
        target.atsBoxTv = Utils.findRequiredViewAsType(source, R.id.ats_box_tv, "field 'atsBoxTv'", TextView.class);
        target.jyObuTv = Utils.findRequiredViewAsType(source, R.id.jy_obu_tv, "field 'jyObuTv'", TextView.class);
        target.wqObuTv = Utils.findRequiredViewAsType(source, R.id.wq_obu_tv, "field 'wqObuTv'", TextView.class);
        target.cgObuTv = Utils.findRequiredViewAsType(source, R.id.cg_obu_tv, "field 'cgObuTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectRechargeTypeNewActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws instead of
        // nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as released before the activity's view fields
        // are nulled.
        this.target = null;

        target.titleBackImg = null;
        target.titleText = null;
        target.title_right_tv = null;
        target.nearLy = null;
        target.neayTv = null;
        target.usbTv = null;
        target.nfcTv = null;
        target.bluetoothTv = null;
        target.bluetoothLy = null;
        target.jyBoxTv = null;
        target.atsBoxTv = null;
        target.jyObuTv = null;
        target.wqObuTv = null;
        target.cgObuTv = null;
    }
}
