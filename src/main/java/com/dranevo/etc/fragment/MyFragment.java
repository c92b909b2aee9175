/*
 * Shows the user's profile page: avatar, nickname, points, coupon and garage counts, a daily
 * sign-in label, and entry points to related screens. Views are bound in onCreateView and
 * listeners are attached once in onActivityCreated. onResume calls initData on every return, so
 * the header reflects the current MyApplication.user. initData ends by fetching personal
 * statistics, whose response fills the counters and stores userMsg. The sign-in click reads that
 * shared userMsg to decide whether to call sign(), which on success fetches the statistics again
 * so the label changes; most other entries send a logged-out user to LoginActivity instead.
 */
package com.dranevo.etc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.AppSetActivity;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.MallReceivingAddressActivity;
import com.dranevo.etc.activity.MyCouponListActivity;
import com.dranevo.etc.activity.MyGarageListActivity;
import com.dranevo.etc.activity.PCInfoActivity;
import com.dranevo.etc.base.BaseFragment;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.UserMsg;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.OrderTabView;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RoundAngleImageView;

import java.util.HashMap;

public class MyFragment extends BaseFragment {

	@BindView(R.id.state_view)
	View stateView;
	@BindView(R.id.name_tv)
	TextView nameTv;
	@BindView(R.id.phote_iv)
	RoundAngleImageView photeIv;
	@BindView(R.id.jf_tv)
	TextView jfTv;
	@BindView(R.id.yhq_tv)
	TextView yhqTv;
	@BindView(R.id.sign_tv)
	TextView signTv;
	@BindView(R.id.order_tab_view)
	OrderTabView orderTabView;
	@BindView(R.id.wdck_rl)
	RelativeLayout wdckRl;
	@BindView(R.id.wdck_tv)
	TextView wdckTv;
	@BindView(R.id.wddz_tv)
	TextView wddzTv;
	@BindView(R.id.kf_tv)
	TextView kfTv;
	@BindView(R.id.set_tv)
	TextView setTv;

	/**
	 * Holds the last statistics response. It stays null until a getPersonalStatistics call
	 * succeeds, and the sign-in click checks it before deciding what to do.
	 */
	UserMsg userMsg;
	@Override
	public void fetchData() {

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflates with no parent, then ButterKnife fills the @BindView fields through
		// MyFragment_ViewBinding; every later method relies on those fields being set.
		View view = View.inflate(getActivity(), R.layout.fragment_my, null);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView, so the bound views exist when listeners are attached; attaching
		// them here rather than in onResume keeps one listener per view.
		initView();
		bindListener();
	}

	private void initView() {
		stateView.setVisibility(View.VISIBLE);
	}

	private void bindListener() {
		stateView.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// The header opens the profile screen only for a logged-in user. The same null
				// check on MyApplication.user gates the coupon, garage, address and sign-in
				// actions below.
				if (MyApplication.user == null) {
					Intent intent = new Intent(getContext(), LoginActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(getContext(), PCInfoActivity.class);
					startActivity(intent);
				}
			}
		});
		jfTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				AppModule appModule = new AppModule();
				// The points entry is routed by module code through RouteManager rather than to an
				// explicit activity, and no login check is made.
				appModule.moduleCd="IntegralMall";
				RouteManager.getInstance().route(appModule,context);
			}
		});
		yhqTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (MyApplication.user != null) {
					Intent intent = new Intent(context, MyCouponListActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		wdckRl.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (MyApplication.user != null) {
					Intent intent = new Intent(context, MyGarageListActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		wddzTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (MyApplication.user != null) {
					Intent intent = new Intent(context, MallReceivingAddressActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
		kfTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				// The support entry starts the screen described by the intent that MQIntentBuilder
				// builds.
				Intent intent = new MQIntentBuilder(context).build();
				startActivity(intent);
			}
		});
		setTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				Intent intent = new Intent(context, AppSetActivity.class);
				startActivity(intent);
			}
		});
		signTv.setOnClickListener(new NoDoubleClickListener() {
			@Override
			public void onNoDoubleClick(View v) {
				if (MyApplication.user != null) {
					// sign() runs only when userMsg has loaded and its signInFlag is not 1. Every
					// other case shows the already-signed toast, including a tap before the first
					// statistics response.
					if (userMsg!=null&&userMsg.signInFlag != 1) {
						sign();
					} else {
						DranevoUtil.showToast(context, "今日已签到");
					}
				} else {
					Intent intent = new Intent(context, LoginActivity.class);
					startActivity(intent);
				}
			}
		});
	}

	private void initData() {
		if (MyApplication.user != null) {
			// StringUtil.removeNull gives the image loader a non-null string, with wd_image as the
			// fallback drawable; an empty nickname shows the placeholder text.
			DranevoUtil.setDrawable(StringUtil.removeNull(MyApplication.user.image), R.mipmap.wd_image, photeIv, context);
			nameTv.setText(StringUtil.removeNull(MyApplication.user.nickName).equals("") ? "昵称" : MyApplication.user.nickName);
		} else {
			nameTv.setText("未登录");
			Picasso.with(context).load(R.mipmap.wd_image).into(photeIv);

			// When logged out, the counters are reset to zero so values from a previous session
			// don't remain; the HTML puts the enlarged number above its label.
			jfTv.setText(Html.fromHtml("<big>0</big><br/>积分"));
			yhqTv.setText(Html.fromHtml("<big>0</big><br/>优惠券"));
			wdckTv.setText("0");
		}
		// Called in both branches, so the counters are requested even when no user is logged in.
		getPersonalStatistics();
	}

	private void sign() {
		// Posts an empty parameter map. When the check passes it refetches statistics so the label
		// switches to signed-in; otherwise it toasts the server message. Network failures are
		// ignored.
		VolleyUtil.volleyPost(new HashMap<>(), DataInfaceConfig.getInstance().signIn, "signIn", new VolleyResult() {
			@Override
			public void onSuccess(String result) {
				ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
				if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
					getPersonalStatistics();
				} else {
					DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
				}
			}

			@Override
			public void onFail(VolleyError error) {

			}
		});
	}

	private void getPersonalStatistics() {
		VolleyUtil.volleyGet(new HashMap<>(), DataInfaceConfig.getInstance().getPersonalStatistics, "getPersonalStatistics", new VolleyResult() {
			@Override
			public void onSuccess(String result) {
				ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
				if (DranevoUtil.checkResultBean(resultBean)) {
					// The payload in resultBean.result is parsed a second time into UserMsg and
					// kept for the sign-in click.
					userMsg = JSON.parseObject(resultBean.result, UserMsg.class);

					jfTv.setText(Html.fromHtml("<big>" + userMsg.integralNum + "</big><br/>积分"));
					yhqTv.setText(Html.fromHtml("<big>" + StringUtil.removeNull(userMsg.couponCnt) + "</big><br/>优惠券"));
					wdckTv.setText(StringUtil.removeNull(userMsg.vehicleCnt));

					// signInFlag 1 marks today as signed; any other value leaves the button
					// labelled for signing.
					if (userMsg.signInFlag == 1) {
						signTv.setText(Html.fromHtml("已签到"));
					} else {
						signTv.setText(Html.fromHtml("签到"));
					}
				}
			}

			@Override
			public void onFail(VolleyError error) {

			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Repeated on every resume, so returning from login, sign-in or profile editing refreshes
		// the header and counters.
		initData();
		orderTabView.getRedPointNum();
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
}
