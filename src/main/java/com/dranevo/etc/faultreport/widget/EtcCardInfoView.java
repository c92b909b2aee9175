/*
 * Shows a summary of the user's first vehicle binding, or a prompt to go and bind one. The
 * constructor inflates the layout, binds the views, then requests one vehicle binding. The success
 * callback switches between the two layouts, fills in the plate, account name, card type and card
 * number, and keeps the vehicle in `vehicle`. The go text opens the garage list. The switch icon
 * opens a vehicle picker, which rewrites both the shown fields and `vehicle`, so later readers of
 * `vehicle` see the picked card. The picker stays closed until a vehicle with a non-empty plate
 * has loaded.
 */
package com.dranevo.etc.faultreport.widget;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.MyGarageListActivity;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SelectEtcVehicleDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EtcCardInfoView extends LinearLayout {
	// 未绑定
	@BindView(R.id.no_has_ly)
	public LinearLayout noHasLy;
	@BindView(R.id.go_tv)
	public TextView goTv;

	// 绑定以后
	@BindView(R.id.has_ly)
	public LinearLayout hasLy;
	@BindView(R.id.cph_tv)
	public TextView cphTv;
	@BindView(R.id.ghcl_iv)
	public ImageView ghclIv;
	@BindView(R.id.name_tv)
	public TextView nameTv;
	@BindView(R.id.card_type_tv)
	public TextView cardTypeTv;
	@BindView(R.id.card_no_tv)
	public TextView cardNoTv;

	Context context;
	/**
	 * Stays null until a request succeeds with a non-empty list. After that the picker callback
	 * changes its fields in place.
	 */
	public Vehicle vehicle;

	public EtcCardInfoView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_96369_etc_card_info, this);
		// Must run before getVehicleBindList and bindListener, because both touch the bound views,
		// and bindListener does so at once.
		ButterKnife.bind(this);
		this.context = context;
		getVehicleBindList();// 获取已经绑定的车辆

		bindListener();
	}

	/**
	 * Sends etcValidateFlag 1 and asks for page 1 with a page size of 1, so the callback uses only
	 * the first element of whatever list comes back.
	 */
	private void getVehicleBindList() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("etcValidateFlag", "1");
		params.put("pageNo", "" + 1);
		params.put("pageSize", "" + 1);
		VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listAppVehicleBinds, "listAppVehicleBinds",
				new VolleyResult() {
					@Override
					public void onSuccess(String result) {

						ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
						// If the result check fails, neither layout's visibility is changed and
						// `vehicle` keeps its old value.
						if (DranevoUtil.checkResultBean(resultBean)) {
							List<Vehicle> list = JSON.parseArray(resultBean.result, Vehicle.class);
							if (list != null && list.size() > 0) {
								hasLy.setVisibility(View.VISIBLE);
								noHasLy.setVisibility(View.GONE);

								vehicle = list.get(0);
								DranevoUtil.setVehicleColorV2(vehicle.cardVehplate, cphTv);
								nameTv.setText(StringUtil.removeNull(vehicle.etcAccountName));

								// Any card type other than 22 or 23 leaves cardTypeTv with
								// whatever text it already had.
								if (vehicle.etcCardType == 22) {// 储值卡
									cardTypeTv.setText("储值卡");
								} else if (vehicle.etcCardType == 23) {// 记账卡
									cardTypeTv.setText("记账卡");
								}

								cardNoTv.setText(StringUtil.removeNull(vehicle.etcCardNo));

							} else {
								hasLy.setVisibility(View.GONE);
								noHasLy.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onFail(VolleyError error) {

					}

				});
	}

	private void bindListener() {

		goTv.setOnClickListener(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				Intent intent = new Intent(context, MyGarageListActivity.class);
				context.startActivity(intent);
			}

		});

		ghclIv.setOnClickListener(new NoDoubleClickListener() {

			@Override
			public void onNoDoubleClick(View v) {
				// Blocks the picker when `vehicle` is null or its plate comes back from removeNull
				// as an empty string. The assignments further down depend on `vehicle` being
				// non-null.
				if (null == vehicle || StringUtil.removeNull(vehicle.cardVehplate).equals("")) {
					return;
				}

				SelectEtcVehicleDialog dialog = new SelectEtcVehicleDialog(context, true);
				dialog.show();
				dialog.setOnClickListener(new SelectEtcVehicleDialog.OnClickListener() {
					@Override
					public void getSelectValue(EtcCar etcCar) {
						DranevoUtil.setVehicleColorV2(etcCar.cardvehplate, cphTv);
						nameTv.setText(StringUtil.removeNull(etcCar.etcAccountName));

						if (etcCar.ecardType == 22) {// 储值卡
							cardTypeTv.setText("储值卡");
						} else if (etcCar.ecardType == 23) {// 记账卡
							cardTypeTv.setText("记账卡");
						}

						cardNoTv.setText(StringUtil.removeNull(etcCar.ecarno));
						// Copies the picked card into the held vehicle so its fields match what
						// the screen now shows.
						vehicle.cardVehplate = etcCar.cardvehplate;
						vehicle.etcAccountName = etcCar.etcAccountName;
						vehicle.etcCardType = etcCar.ecardType;
						vehicle.etcCardNo = etcCar.ecarno;
					}
				});
			}

		});

	}

}
