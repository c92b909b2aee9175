/*
 * Connects an InfoChangeNo's fields to the views inside it, and clears them again. The constructor
 * looks up each field by id in a source view and checks both that the view exists and that it has
 * the expected class. unbind nulls the same fields and then the stored target, so calling unbind a
 * second time throws. InfoChangeNo calls ButterKnife.bind(this), which makes the view itself both
 * the target and the source.
 */
package com.dranevo.etc.custom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

public class InfoChangeNo_ViewBinding implements Unbinder {
	/**
	 * Non-null only between construction and the first unbind; unbind also uses it to detect that
	 * the bindings are already cleared.
	 */
	private InfoChangeNo target;

	@UiThread
	public InfoChangeNo_ViewBinding(InfoChangeNo target) {
		// The target doubles as the source because InfoChangeNo inflates its layout into itself.
		this(target, target);
	}

	@UiThread
	public InfoChangeNo_ViewBinding(InfoChangeNo target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if an id is absent or its view has another class, and the
		// quoted description names the field in that error. jsx_iv is looked up under
		// R.id.letter_iv.
		target.select_type = Utils.findRequiredViewAsType(source, R.id.select_type, "field 'select_type'", TextView.class);
		target.letter_ly = Utils.findRequiredViewAsType(source, R.id.letter_ly, "field 'letter_ly'", LinearLayout.class);
		target.jsx_iv = Utils.findRequiredViewAsType(source, R.id.letter_iv, "field 'jsx_iv'", ImageView.class);
        target.index_sfz = Utils.findRequiredViewAsType(source, R.id.index_sfz, "field 'index_sfz'", TextView.class);
        target.index_xsz = Utils.findRequiredViewAsType(source, R.id.index_xsz, "field 'index_xsz'", TextView.class);
        target.index_grxx = Utils.findRequiredViewAsType(source, R.id.index_grxx, "field 'index_grxx'", TextView.class);
        target.index_sjhm = Utils.findRequiredViewAsType(source, R.id.index_sjhm, "field 'index_sjhm'", TextView.class);
		target.sfz1_iv = Utils.findRequiredViewAsType(source, R.id.sfz1_iv, "field 'sfz1_iv'", ImageView.class);
		target.sfz2_iv = Utils.findRequiredViewAsType(source, R.id.sfz2_iv, "field 'sfz2_iv'", ImageView.class);
		target.xsz1_iv = Utils.findRequiredViewAsType(source, R.id.xsz1_iv, "field 'xsz1_iv'", ImageView.class);
		target.xsz2_iv = Utils.findRequiredViewAsType(source, R.id.xsz2_iv, "field 'xsz2_iv'", ImageView.class);

		target.name_et = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'name_et'", EditText.class);
		target.idcard_et = Utils.findRequiredViewAsType(source, R.id.idcard_et, "field 'idcard_et'", EditText.class);
		target.address_et = Utils.findRequiredViewAsType(source, R.id.address_et, "field 'address_et'", EditText.class);
		target.phone_et = Utils.findRequiredViewAsType(source, R.id.phone_et, "field 'phone_et'", EditText.class);
		target.vcode_et = Utils.findRequiredViewAsType(source, R.id.vcode_et, "field 'vcode_et'", EditText.class);
		target.getVcode = Utils.findRequiredViewAsType(source, R.id.getVcode, "field 'getVcode'", TextView.class);
		target.bkxyCb = Utils.findRequiredViewAsType(source, R.id.bkxyCb, "field 'bkxyCb'", CheckBox.class);
		target.bkxyTv = Utils.findRequiredViewAsType(source, R.id.bkxyTv, "field 'bkxyTv'", TextView.class);

		target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		InfoChangeNo target = this.target;
		// A repeated unbind fails loudly here instead of nulling fields that are already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// This list mirrors the lookups in the constructor; a field added to or removed from one
		// list must change in the other too.
		target.select_type = null;
		target.letter_ly = null;
		target.jsx_iv = null;
        target.index_sfz = null;
        target.index_xsz = null;
        target.index_grxx = null;
        target.index_sjhm = null;
		target.sfz1_iv = null;
		target.sfz2_iv = null;
		target.xsz1_iv = null;
		target.xsz2_iv = null;

		target.name_et = null;
		target.idcard_et = null;
		target.address_et = null;
		target.phone_et = null;
		target.vcode_et = null;
		target.getVcode = null;
		target.bkxyCb = null;
		target.bkxyTv = null;

		target.submit_tv = null;
	}
}
