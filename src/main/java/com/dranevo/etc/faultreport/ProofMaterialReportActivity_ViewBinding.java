/*
 * Connects each view field of ProofMaterialReportActivity to its view in the layout and clears
 * those fields again later. The one-argument constructor uses the activity window's decor view as
 * the root. The two-argument constructor looks up every id under the given root and fails when a
 * view is absent or of another type. unbind nulls the same thirteen fields and drops the activity,
 * so a second call throws.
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
import com.dranevo.etc.faultreport.widget.ImageInfoView;
import com.dranevo.etc.faultreport.widget.UserInfoView;

public class ProofMaterialReportActivity_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; it is null afterwards, which is how a repeated unbind is detected.
     */
    private ProofMaterialReportActivity target;

    @UiThread
    public ProofMaterialReportActivity_ViewBinding(ProofMaterialReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProofMaterialReportActivity_ViewBinding(ProofMaterialReportActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the error raised when the view is missing or has
        // the wrong type.
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'titleText'", TextView.class);
        target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
        target.userInfoView = Utils.findRequiredViewAsType(source, R.id.user_info_view, "field 'userInfoView'", UserInfoView.class);
        target.cpysTv = Utils.findRequiredViewAsType(source, R.id.cpys_tv, "field 'cpysTv'", TextView.class);
        target.sjcTv = Utils.findRequiredViewAsType(source, R.id.sjc_tv, "field 'sjcTv'", TextView.class);
        target.cphEt = Utils.findRequiredViewAsType(source, R.id.cph_et, "field 'cphEt'", EditText.class);
        target.rjjc_tv = Utils.findRequiredViewAsType(source, R.id.rjjc_tv, "field 'rjjc_tv'", TextView.class);
        target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'contentEt'", EditText.class);
        target.viewTv = Utils.findRequiredViewAsType(source, R.id.view_tv, "field 'viewTv'", TextView.class);
        target.imageInfoView = Utils.findRequiredViewAsType(source, R.id.image_info_view, "field 'imageInfoView'", ImageInfoView.class);
        target.submitTv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submitTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProofMaterialReportActivity target = this.target;
        // target is cleared before the fields, so any second call fails here instead of touching a
        // released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_back_img = null;
        target.titleText = null;
        target.title_right_tv = null;
        target.userInfoView = null;
        target.cpysTv = null;
        target.sjcTv = null;
        target.cphEt = null;
        target.rjjc_tv = null;
        target.typeTv = null;
        target.contentEt = null;
        target.viewTv = null;
        target.imageInfoView = null;
        target.submitTv = null;
    }
}
