/*
 * Connects a TrapMachineFaultActivity to its views. The constructor looks up each view by id under
 * a root view and stores it in the matching activity field, and unbind sets those same fields back
 * to null. The binding keeps the activity in target between the two calls, and unbind may run only
 * once. Fields are assigned directly, so they must be visible to this package.
 */
package com.dranevo.etc.faultreport;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.faultreport.widget.EtcCardInfoView;
import com.dranevo.etc.faultreport.widget.ImageInfoView;
import com.dranevo.etc.faultreport.widget.RechargeInfoView;
import com.dranevo.etc.faultreport.widget.TrapMachineInfoView;
import com.dranevo.etc.faultreport.widget.UserInfoView;

/**
 * Binds TrapMachineFaultActivity's fields to the views of activity_trap_machine_fault, as
 * ButterKnife's generated bindings do.
 */
public class TrapMachineFaultActivity_ViewBinding implements Unbinder {
    private TrapMachineFaultActivity target;

    @UiThread
    public TrapMachineFaultActivity_ViewBinding(TrapMachineFaultActivity target) {
        // Searching from the window's decor view covers the whole content of the activity, so
        // setContentView must have run before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrapMachineFaultActivity_ViewBinding(TrapMachineFaultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field given in the
        // quoted text when the id is missing under source or the view is of another type, so one
        // absent view stops the whole binding.
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
        target.userInfoView = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userInfoView'", UserInfoView.class);
        target.etcCardInfoView = Utils.findRequiredViewAsType(source, R.id.etc_card_info_view, "field 'etcCardInfoView'", EtcCardInfoView.class);
        target.trapMachineInfoView = Utils.findRequiredViewAsType(source, R.id.trap_machine_info_view, "field 'trapMachineInfoView'", TrapMachineInfoView.class);
        target.rechargeInfoView = Utils.findRequiredViewAsType(source, R.id.recharge_info_view, "field 'rechargeInfoView'", RechargeInfoView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        target.imageInfoView = Utils.findRequiredViewAsType(source, R.id.image_info_view, "field 'imageInfoView'", ImageInfoView.class);
        target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrapMachineFaultActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own reference first, then uses the local copy to clear the
        // activity's fields, so neither side keeps the views afterwards.
        this.target = null;

        target.title_back_img = null;
        target.titleText = null;
        target.title_right_tv = null;
        target.userInfoView = null;
        target.etcCardInfoView = null;
        target.trapMachineInfoView = null;
        target.rechargeInfoView = null;
        target.contentEt = null;
        target.imageInfoView = null;
        target.submitTv = null;
    }
}
