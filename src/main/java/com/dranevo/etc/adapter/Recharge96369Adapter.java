/*
 * Lets the user type an amount for each recharge entry and keeps a running total. Each row's
 * EditText writes its text back into that row's KVBean. After every edit, calculationTotalMoney
 * sums all values and writes the result into the TextView given to the constructor. The text
 * watcher is kept as a view tag under R.id.eiEt, so it can be found and removed when the row is
 * recycled or refocused.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

public class Recharge96369Adapter extends BaseAdapter {

	List<KVBean> mList;
	Context context;
	/**
	 * Owned by the caller; only calculationTotalMoney writes to it.
	 */
	TextView rechargeMoneyTv;

	public Recharge96369Adapter(List<KVBean> mList, Context context, TextView rechargeMoneyTv){
		this.mList = mList;
		this.context = context;
		this.rechargeMoneyTv = rechargeMoneyTv;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int i) {
		return mList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		if (view == null){
			view = ((LayoutInflater)viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.hp_input_edit,viewGroup,false);
		}
		TextView titleTv = ViewHolder.get(view,R.id.eiTv);
		final EditText eiEt = ViewHolder.get(view,R.id.eiEt);

		final KVBean kvBean = mList.get(i);
		// Titles are 1-based, so position 0 shows "第1次充值".
		int index = i + 1;
		titleTv.setText("第" + index + "次充值");
		// The old watcher must come off before the setText below. Otherwise setting this row's
		// value on a recycled EditText would fire the previous row's watcher and overwrite that
		// row's KVBean with this row's text.
		if (eiEt.getTag(R.id.eiEt) instanceof TextWatcher) {
			eiEt.removeTextChangedListener((TextWatcher) eiEt.getTag(R.id.eiEt));
			eiEt.setTag(R.id.eiEt, null);
		}
		eiEt.setText(kvBean.value);
		eiEt.setHint("请输入第" + index + "次充值金额");

		// The watcher is attached only after focus changes (gained or lost, since b is ignored).
		// Each change swaps in a fresh watcher bound to this row's kvBean, so at most one is
		// registered per EditText.
		eiEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean b) {
				if (eiEt.getTag(R.id.eiEt) instanceof TextWatcher) {
					eiEt.removeTextChangedListener((TextWatcher) eiEt.getTag(R.id.eiEt));
				}
				TextWatcher watcher = new TextWatcher() {
					@Override
					public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

					}

					@Override
					public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

					}

					@Override
					public void afterTextChanged(Editable editable) {

						// Stores the raw text, including partial input, which the total then
						// counts as 0.
						kvBean.value = editable.toString();
						calculationTotalMoney();
					}
				};
				eiEt.setTag(R.id.eiEt, watcher);
				eiEt.addTextChangedListener(watcher);
			}
		});


		return view;
	}


	/**
	 * Empty entries count as 0. Text that is not a number also counts as 0.
	 * For example, "100" and "50.5" give 150.5.
	 */
	public void calculationTotalMoney() {
		// With a null list the total label is left as it was.
		if (mList != null) {
			double money = 0.0;
			for (int i = 0; i < mList.size(); i++) {
				String str = StringUtil.removeNull(mList.get(i).value);
				if (!str.equals("")) {
					try {
						money = Double.parseDouble(str)+money;
					} catch (NumberFormatException e) {
						// partial input such as "." or "-" counts as 0
					}
				}
			}
			// String.valueOf(double) always prints a decimal part: a single entry of "100" shows
			// "100.0".
			rechargeMoneyTv.setText(String.valueOf(money));
		}
	}
}
