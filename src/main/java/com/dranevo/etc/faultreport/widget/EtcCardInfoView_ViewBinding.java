/*
 * Fills each bound view field of an EtcCardInfoView by finding its id in a source view, and clears
 * those fields again on unbind. Each lookup requires the view to exist with the given type; the
 * quoted field name is used in the error message.
 */
package com.dranevo.etc.faultreport.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class EtcCardInfoView_ViewBinding implements Unbinder {
	private EtcCardInfoView target;

	@UiThread
	public EtcCardInfoView_ViewBinding(EtcCardInfoView target) {
		// The view is its own source, because its layout is inflated directly into it.
		this(target, target);
	}

	@UiThread
	public EtcCardInfoView_ViewBinding(EtcCardInfoView target, View source) {
		this.target = target;

		target.hasLy = Utils.findRequiredViewAsType(source, R.id.has_ly, "field 'hasLy'", LinearLayout.class);
		target.cphTv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cphTv'", TextView.class);
		target.ghclIv = Utils.findRequiredViewAsType(source, R.id.ghcl_iv, "field 'ghclIv'", ImageView.class);
		target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
		target.cardTypeTv = Utils.findRequiredViewAsType(source, R.id.card_type_tv, "field 'cardTypeTv'", TextView.class);
		target.cardNoTv = Utils.findRequiredViewAsType(source, R.id.card_no_tv, "field 'cardNoTv'", TextView.class);

		target.noHasLy = Utils.findRequiredViewAsType(source, R.id.no_has_ly, "field 'noHasLy'", LinearLayout.class);
		target.goTv = Utils.findRequiredViewAsType(source, R.id.go_tv, "field 'goTv'", TextView.class);

	}

	@CallSuper
	@Override
	public void unbind() {
		EtcCardInfoView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		// The target is cleared first, so any second unbind call hits the check above and throws
		// IllegalStateException.
		this.target = null;

		target.hasLy = null;
		target.cphTv = null;
		target.ghclIv = null;
		target.nameTv = null;
		target.cardTypeTv = null;
		target.cardNoTv = null;

		target.noHasLy = null;
		target.goTv = null;
	}
}
