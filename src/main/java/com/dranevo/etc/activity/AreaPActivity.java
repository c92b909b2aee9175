/*
 * Lets the user pick a two-level administrative area and then either returns it to the caller or
 * saves it to the logged-in user's profile. On start it asks the server for the area at the stored
 * coordinates, which is offered as a one-tap choice, and it loads the top-level list using an
 * empty code. Tapping an item below level "2" saves its name as the first part and loads that
 * item's children. Tapping a level-"2" item completes the name as "first second". The level field,
 * taken from each loaded list, drives both the item clicks and the back handling, and the
 * isGetArea intent flag chooses between setResult and updateUserMsg.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.AreaPAdapter;
import com.dranevo.etc.base.Area;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 
 * 地区选择
 * 
 */
public class AreaPActivity extends BaseActivity {
	@BindView(R.id.title_back_img)
	ImageView title_back_img;

	@BindView(R.id.plistview)
	ListView listView;

	@BindView(R.id.title_text)
	TextView title_text;

	@BindView(R.id.xzqhname_tv)
	TextView xzqhname_tv;

	/**
	 * The same list instance is shared with the adapter and refilled in place, so
	 * notifyDataSetChanged is enough to refresh the view.
	 */
	List<Area> list = new ArrayList<>();
	AreaPAdapter mAdapter;

	/**
	 * An empty code asks getXzqhList for the top-level list; an item click sets it to that item's
	 * code so the item's children are loaded.
	 */
	String xzqhCode = "";
	/**
	 * Holds the level of the items currently shown, copied from the first item of each loaded
	 * list. It is "0" before any list arrives, so back during that time reloads rather than
	 * closes.
	 */
	String level = "0";
	/**
	 * Index 0 holds the first-level name and index 1 the second-level name; they are joined only
	 * when a level-"2" item is tapped.
	 */
	String[] xzqhName = new String[2];

	/**
	 * The area name that is returned or saved. It is set either by the location lookup or by
	 * completing a two-level selection.
	 */
	String xzqhNameStr = "";
	/**
	 * True returns the chosen name through setResult; false saves it to the user's profile, and
	 * only when a user is logged in.
	 */
	boolean isGetArea = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_parea);
		ButterKnife.bind(this);
		isGetArea = getIntent().getBooleanExtra("isGetArea", false);
		initView();
		initOther();
		bindListener();
	}

	private void initView() {
		title_text.setText("地区");
	}

	private void initOther() {
		mAdapter = new AreaPAdapter(this, list);
		listView.setAdapter(mAdapter);

		// The location request and getXzqhList run at the same time, because getXzqhList is called
		// right after this post rather than from its callback. Longitude is sent as x and latitude
		// as y.
		MyApplication.showDialog(context, "");
		Map<String, String> paramsXZ = new HashMap<>();
		paramsXZ.put("x", StringUtil.removeNull(MyApplication.lng));
		paramsXZ.put("y", StringUtil.removeNull(MyApplication.lat));
		VolleyUtil.volleyPost(paramsXZ,
				DataInfaceConfig.getInstance().getLocation, "getLocation",
				new VolleyResult() {
					@Override
					public void onSuccess(String jsonStr) {
						MyApplication.hideDialog();
						ResultBean resultBean = JSON.parseObject(jsonStr,
								ResultBean.class);

						if (DranevoUtil.checkResultBean(resultBean)) {
							Area area = JSON.parseObject(resultBean.result,
									Area.class);
							xzqhNameStr = StringUtil.removeNull(area.xzqhName);
							xzqhname_tv.setText(xzqhNameStr);
						}
					}

					@Override
					public void onFail(VolleyError volleyError) {
						MyApplication.hideDialog();
					}
				});

		getXzqhList();
	}

	private void bindListener() {
		title_back_img.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// When the list shows level "1" items, back closes the screen; at any other level
				// it clears the code and reloads the top level.
				if (level.equals("1")) {
					finish();
				} else {
					xzqhCode = "";
					getXzqhList();
				}
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Area area = (Area) parent.getAdapter().getItem(position);
				xzqhCode = StringUtil.removeNull(area.xzqhCode);
				// For example, with "A" picked at the first level, tapping "B" here gives
				// xzqhNameStr "A B".
				if (level.equals("2")) {
					xzqhName[1] = StringUtil.removeNull(area.xzqhName);
					xzqhNameStr = xzqhName[0] + " " + xzqhName[1];
					if (isGetArea) {
						Intent intent = new Intent();
						intent.putExtra("areaName", xzqhNameStr);
						setResult(RESULT_OK, intent);
						finish();
					} else {
						// When isGetArea is false and no user is logged in, the tap changes
						// xzqhNameStr but neither saves nor closes.
						if (MyApplication.user != null) {
							updateUserMsg();
						}
					}
				} else {
					xzqhName[0] = StringUtil.removeNull(area.xzqhName);
					getXzqhList();
				}
			}
		});

		xzqhname_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (isGetArea) {
					Intent intent = new Intent();
					intent.putExtra("areaName", xzqhNameStr);
					setResult(RESULT_OK, intent);
					finish();
				} else {
					// Saving the located name requires more than one character of text and a
					// logged-in user; otherwise the tap does nothing.
					if (xzqhname_tv.getText().length() > 1
							&& MyApplication.user != null) {
						xzqhNameStr = StringUtil.removeNull(xzqhname_tv
								.getText().toString());
						updateUserMsg();
					}
				}
			}
		});
	}

	/**
	 * 获取当前行政区划代码下的地区列表
	 */
	private void getXzqhList() {
		Map<String, String> params = new HashMap<>();
		params.put("account_id", MyApplication.getAccountId());
		params.put("xzqhCode", StringUtil.removeNull(xzqhCode));
		VolleyUtil.volleyGet(params,
				DataInfaceConfig.getInstance().getXzqhList, "getXzqhList",
				new VolleyResult() {
					@Override
					public void onSuccess(String jsonStr) {
						ResultBean resultBean = JSON.parseObject(jsonStr,
								ResultBean.class);

						if (DranevoUtil.checkResultBean(resultBean)) {
							list.clear();
							List<Area> list1 = JSON.parseArray(
									resultBean.result, Area.class);
							// The level comes from the first item only. An empty list leaves the
							// previous level in place while the shown list is cleared.
							if (list1 != null && list1.size() > 0) {
								level = list1.get(0).level;
							}
							// A null result from parseArray leaves the cleared list empty.
							if (list1 != null) {
								list.addAll(list1);
							}
							// The clear and refill happen only for an accepted result, so a
							// rejected or failed request leaves the current list on screen.
							mAdapter.notifyDataSetChanged();
						}
					}

					@Override
					public void onFail(VolleyError volleyError) {
					}
				});
	}

	/**
	 * The user's other fields are sent as they are; only xzqh takes the new value.
	 */
	private void updateUserMsg() {
		// nickName, name, sex and address are sent back from the cached user alongside the new
		// xzqh, together with the account id.
		Map<String, String> params2 = new HashMap<>();

		params2.put("nickName",
				StringUtil.removeNull(MyApplication.user.nickName));
		params2.put("name", StringUtil.removeNull(MyApplication.user.name));
		params2.put("sex", StringUtil.removeNull(MyApplication.user.sex));
		params2.put("xzqh", xzqhNameStr);
		params2.put("address",
				StringUtil.removeNull(MyApplication.user.address));
		params2.put("account_id", MyApplication.getAccountId());

		MyApplication.showDialog(context, "信息提交中");

		VolleyUtil.volleyPost(params2, DataInfaceConfig.getInstance().updateUserMsg,
				"updateUserMsg", new VolleyResult() {
					@Override
					public void onSuccess(String jsonStr) {
						MyApplication.hideDialog();
						ResultBean resultBean = JSON.parseObject(jsonStr,
								ResultBean.class);
						// Only when checkResultBeanOnly200 accepts the reply is the cached user
						// updated and the screen closed; otherwise the server's message is shown
						// and the screen stays open.
						if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
							MyApplication.user.xzqh = xzqhNameStr;
							DranevoUtil.showToast(context, "设置成功！");
							finish();
						} else {
							DranevoUtil.showToast(context,
									StringUtil.removeNull(resultBean.message));
						}
					}

					@Override
					public void onFail(VolleyError volleyError) {
						MyApplication.hideDialog();
					}
				});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A zero repeat count means a held back key acts once. The branches mirror the title back
		// button: close at level "1", otherwise return to the top-level list.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			if (level.equals("1")) {
				finish();
			} else {
				xzqhCode = "";
				getXzqhList();
			}
		}
		return false;
	}

}
