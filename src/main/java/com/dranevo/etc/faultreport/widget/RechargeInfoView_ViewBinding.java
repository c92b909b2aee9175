/*
 * Fills the six bound view fields of a RechargeInfoView by finding each id in a source view. Each
 * view must exist with the stated type, and the quoted field name appears in the error message.
 * The one-argument constructor uses the view itself as the source. unbind nulls the target before
 * clearing the fields, so it works once and throws IllegalStateException on any later call.
 */
package com.dranevo.etc.faultreport.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyListView;

public class RechargeInfoView_ViewBinding implements Unbinder {
	private RechargeInfoView target;

	@UiThread
	public RechargeInfoView_ViewBinding(RechargeInfoView target) {
		this(target, target);
	}

	@UiThread
	public RechargeInfoView_ViewBinding(RechargeInfoView target, View source) {
		this.target = target;

		target.bankTv = Utils.findRequiredViewAsType(source, R.id.bank_tv, "field 'bankTv'", TextView.class);
		target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listView'", MyListView.class);
		target.rechargeMoneyTv = Utils.findRequiredViewAsType(source, R.id.recharge_money_tv, "field 'rechargeMoneyTv'",
				TextView.class);
		target.realMoneyLy = Utils.findRequiredViewAsType(source, R.id.real_money_ly, "field 'realMoneyLy'",
				LinearLayout.class);
		target.realMoneyTv = Utils.findRequiredViewAsType(source, R.id.real_money_tv, "field 'realMoneyTv'",
				EditText.class);

	}

	@CallSuper
	@Override
	public void unbind() {
		RechargeInfoView target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bankTv = null;
		target.numTv = null;
		target.listView = null;
		target.rechargeMoneyTv = null;
		target.realMoneyLy = null;
		target.realMoneyTv = null;
	}
}
