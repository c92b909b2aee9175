/*
 * Connects each annotated view field of UploadApplyEtcCardMsgViewActivity to its view in the
 * layout, and later releases those references. The one-argument constructor searches from the
 * activity window's decor view, while the two-argument one accepts any root view. unbind clears
 * the held target and every bound field, so it can succeed only once per binding.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.RecyclableImageView;

public class UploadApplyEtcCardMsgViewActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
     */
    private UploadApplyEtcCardMsgViewActivity target;

    @UiThread
    public UploadApplyEtcCardMsgViewActivity_ViewBinding(UploadApplyEtcCardMsgViewActivity target) {
        // The decor view covers the content set by setContentView, so setContentView must run
        // before this constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UploadApplyEtcCardMsgViewActivity_ViewBinding(UploadApplyEtcCardMsgViewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has a different type,
        // naming the field in the message. Every id here must therefore exist in the inflated
        // layout.
        target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
        target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
        target.sfz1Iv = Utils.findRequiredViewAsType(source, R.id.sfz1_iv, "field 'sfz1Iv'", RecyclableImageView.class);
        target.sfz2Iv = Utils.findRequiredViewAsType(source, R.id.sfz2_iv, "field 'sfz2Iv'", RecyclableImageView.class);
        target.jsz1Iv = Utils.findRequiredViewAsType(source, R.id.jsz1_iv, "field 'jsz1Iv'", RecyclableImageView.class);
        target.jsz2Iv = Utils.findRequiredViewAsType(source, R.id.jsz2_iv, "field 'jsz2Iv'", RecyclableImageView.class);
        target.jsz3Iv = Utils.findRequiredViewAsType(source, R.id.jsz3_iv, "field 'jsz3Iv'", RecyclableImageView.class);
        target.jsz4Iv = Utils.findRequiredViewAsType(source, R.id.jsz4_iv, "field 'jsz4Iv'", RecyclableImageView.class);
        target.jsxIv = Utils.findRequiredViewAsType(source, R.id.jsx_iv, "field 'jsxIv'", RecyclableImageView.class);
        target.yyzzIv = Utils.findRequiredViewAsType(source, R.id.yyzz_iv, "field 'yyzzIv'", RecyclableImageView.class);
        target.nameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'nameEt'", TextView.class);
        target.phoneNumberEt = Utils.findRequiredViewAsType(source, R.id.phone_number_et, "field 'phoneNumberEt'", TextView.class);
        target.zjlxTv = Utils.findRequiredViewAsType(source, R.id.zjlx_tv, "field 'zjlxTv'", TextView.class);
        target.idCardNumEt = Utils.findRequiredViewAsType(source, R.id.id_card_num_et, "field 'idCardNumEt'", TextView.class);
        target.cphEt = Utils.findRequiredViewAsType(source, R.id.cph_et, "field 'cphEt'", TextView.class);
        target.cllxTv = Utils.findRequiredViewAsType(source, R.id.cllx_tv, "field 'cllxTv'", TextView.class);
        target.syrlxTv = Utils.findRequiredViewAsType(source, R.id.syrlx_tv, "field 'syrlxTv'", TextView.class);
        // jsxLy, state_ly and etc_ly are cast to LinearLayout. Changing their tags in the layout
        // needs matching type changes here and in the activity.
        target.jsxLy = Utils.findRequiredViewAsType(source, R.id.jsx_ly, "field 'jsxLy'", LinearLayout.class);
        target.state_ly = Utils.findRequiredViewAsType(source, R.id.state_ly, "field 'state_ly'", LinearLayout.class);
        target.state_iv = Utils.findRequiredViewAsType(source, R.id.state_iv, "field 'state_iv'", ImageView.class);
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.sj_tv = Utils.findRequiredViewAsType(source, R.id.sj_tv, "field 'sj_tv'", TextView.class);
        target.state_next_tv = Utils.findRequiredViewAsType(source, R.id.state_next_tv, "field 'state_next_tv'", ImageView.class);
        target.spmc_tv = Utils.findRequiredViewAsType(source, R.id.spmc_tv, "field 'spmc_tv'", TextView.class);
        target.sfje_tv = Utils.findRequiredViewAsType(source, R.id.sfje_tv, "field 'sfje_tv'", TextView.class);
        target.yj_yhj_tv = Utils.findRequiredViewAsType(source, R.id.yj_yhj_tv, "field 'yj_yhj_tv'", TextView.class);
        target.yhq_tv = Utils.findRequiredViewAsType(source, R.id.yhq_tv, "field 'yhq_tv'", TextView.class);
        target.yf_tv = Utils.findRequiredViewAsType(source, R.id.yf_tv, "field 'yf_tv'", TextView.class);
        target.sjr_tv = Utils.findRequiredViewAsType(source, R.id.sjr_tv, "field 'sjr_tv'", TextView.class);
        target.sjh_tv = Utils.findRequiredViewAsType(source, R.id.sjh_tv, "field 'sjh_tv'", TextView.class);
        target.sjdz_tv = Utils.findRequiredViewAsType(source, R.id.sjdz_tv, "field 'sjdz_tv'", TextView.class);
        target.yjdq_tv = Utils.findRequiredViewAsType(source, R.id.yjdq_tv, "field 'yjdq_tv'", TextView.class);
        target.etc_ly = Utils.findRequiredViewAsType(source, R.id.etc_ly, "field 'etc_ly'", LinearLayout.class);
    }

    /**
     * Because of CallSuper, a subclass that overrides this must call this method.
     */
    @Override
    @CallSuper
    public void unbind() {
        UploadApplyEtcCardMsgViewActivity target = this.target;
        // A repeated call fails here, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding drops its own activity reference before clearing the fields.
        this.target = null;

        // After this, the activity's view fields are all null, so the activity must not touch them
        // once unbound.
        target.title_back_img = null;
        target.title_text = null;
        target.sfz1Iv = null;
        target.sfz2Iv = null;
        target.jsz1Iv = null;
        target.jsz2Iv = null;
        target.jsz3Iv = null;
        target.jsz4Iv = null;
        target.jsxIv = null;
        target.yyzzIv = null;
        target.nameEt = null;
        target.phoneNumberEt = null;
        target.zjlxTv = null;
        target.idCardNumEt = null;
        target.cphEt = null;
        target.cllxTv = null;
        target.syrlxTv = null;
        target.jsxLy = null;
        target.state_ly = null;
        target.state_iv = null;
        target.state_tv = null;
        target.sj_tv = null;
        target.state_next_tv = null;
        target.spmc_tv = null;
        target.sfje_tv = null;
        target.yj_yhj_tv = null;
        target.yhq_tv = null;
        target.yf_tv = null;
        target.sjr_tv = null;
        target.sjh_tv = null;
        target.sjdz_tv = null;
        target.yjdq_tv = null;
        target.etc_ly = null;
    }
}
