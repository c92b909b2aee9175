/*
 * Collects recharge details: a bank, a number of recharges from 1 to 9, and one amount row per
 * recharge. The bank comes from an action sheet; choosing "其他银行" opens a dialog for typing a name
 * of up to 10 characters. Choosing a count resizes `list` in place. Rows keep their 1-based string
 * keys, and the adapter holding that same list is told to recalculate and refresh. The real-money
 * row is visible only when the count is above one.
 */
package com.dranevo.etc.faultreport.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.roc.actionsheet.ActionSheet;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.Recharge96369Adapter;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class RechargeInfoView extends LinearLayout {

	@BindView(R.id.bank_tv)
	public TextView bankTv;// 充值银行

	@BindView(R.id.num_tv)
	public TextView numTv;// 充值次数

	@BindView(R.id.listview)
	public MyListView listView;// 充值金额列表

	@BindView(R.id.recharge_money_tv)
	public TextView rechargeMoneyTv;// 充值金额

	@BindView(R.id.real_money_ly)
	public LinearLayout realMoneyLy;

	@BindView(R.id.real_money_tv)
	public EditText realMoneyTv;// 充值金额

	/**
	 * The same object is shared with mAdapter and is only ever resized in place, never replaced,
	 * so the adapter keeps seeing its current contents.
	 */
	public List<KVBean> list;// 充值金额数据

	Recharge96369Adapter mAdapter;

	Context context;

	public RechargeInfoView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_96369_recharge_info, this);
		ButterKnife.bind(this);
		list = new ArrayList<KVBean>();
		this.context = context;
		initData();
		bindListener();
	}

	/**
	 * Starts with one row, key "1" and an empty value, to match the default count of one. The
	 * adapter also receives rechargeMoneyTv.
	 */
	private void initData() {

		KVBean kvBean = new KVBean();
		kvBean.key = "1";
		kvBean.value = "";
		list.add(kvBean);

		mAdapter = new Recharge96369Adapter(list, context, rechargeMoneyTv);
		listView.setAdapter(mAdapter);

	}

	private void bindListener() {

		numTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				selectCzcs();
			}
		});

		bankTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				selectBank();
			}
		});
	}

	private void selectBank() {
		// setTheme changes the theme of the context itself, not just of this sheet.
		context.setTheme(R.style.ActionSheetStyleIOS7);

		final ActionSheet menuView = new ActionSheet(context, false);
		menuView.setCancelButtonTitle("取消");// before add items
		menuView.addItems("交通银行", "中国银行", "建设银行", "农业银行", "工商银行", "徽商银行", "光大银行", "兴业银行", "华夏银行", "其他银行");
		menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
			@Override
			public void onItemClick(int position) {

				// Returns without any change if the sheet has no item list.
				if (menuView.getItems() == null) {
					return;
				}
				String carType = menuView.getItems().get(position).toString();
				carType = StringUtil.removeNull(carType);
				// The dialog's confirm button writes the typed text as it is, even when empty;
				// cancel leaves bankTv unchanged.
				if (carType.equals("其他银行")) {
					final EditText inputServer = new EditText(context);
					inputServer.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("请输入银行名称").setIcon(android.R.drawable.ic_dialog_info).setView(inputServer)
							.setNegativeButton("取消", null);
					builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							bankTv.setText(inputServer.getText().toString());
						}
					});
					builder.show();
				} else {
					bankTv.setText(carType);
				}

			}
		});

		menuView.setCancelableOnTouchMenuOutside(true);
		menuView.showMenu();

	}

	private void selectCzcs() {
		context.setTheme(R.style.ActionSheetStyleIOS7);

		final ActionSheet menuView = new ActionSheet(context, false);
		menuView.setCancelButtonTitle("取消");// before add items
		menuView.addItems("1", "2", "3", "4", "5", "6", "7", "8", "9");
		menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
			@Override
			public void onItemClick(int position) {

				if (menuView.getItems() == null) {
					return;
				}
				String carType = menuView.getItems().get(position).toString();
				carType = StringUtil.removeNull(carType);

				// The items are the digits 1 to 9, so parsing cannot fail here.
				int json = Integer.parseInt(carType);
				int size = list.size();
				// Growing appends rows numbered after the current size. Example: size 2, pick 5
				// appends keys "3", "4" and "5" with empty values.
				if (json > size) {
					while (size < json) {
						KVBean temp = new KVBean();
						temp.key = (++size) + "";
						temp.value = "";
						list.add(temp);
					}
				} else if (json < size) {
					List<KVBean> datas = new ArrayList<KVBean>();
					for (int i = 0; i < json; i++) {
						datas.add(list.get(i));
					}
					list.clear();
					list.addAll(datas);
				}
				// The total is recalculated after the resize and before the list is refreshed.
				mAdapter.calculationTotalMoney();
				numTv.setText(carType);
				mAdapter.notifyDataSetChanged();

				if (json > 1) {
					realMoneyLy.setVisibility(View.VISIBLE);
				} else {
					realMoneyLy.setVisibility(View.GONE);
				}

			}
		});

		menuView.setCancelableOnTouchMenuOutside(true);
		menuView.showMenu();

	}

}
