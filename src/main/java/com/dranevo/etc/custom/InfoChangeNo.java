/*
 * A LinearLayout that inflates activity_info_change_no into itself, binds its child views with
 * ButterKnife and drives a form. The form has a type picker for "个人" or "单位", four document image
 * slots, a letter image shown only for "单位", text fields that setData fills, and a code-request
 * button with a 60-second cooldown. The constructor sizes the image slots and attaches listeners
 * once. Both the picker and setData call modifyIndex, so the numbered step badges follow the
 * chosen type. TimeCount is the one shared cooldown: the button listener starts it before each
 * code request, and it re-enables the button when it finishes.
 */
package com.dranevo.etc.custom;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.roc.actionsheet.ActionSheet;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.ETCInvoice;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.WidgetManager;

import java.util.HashMap;
import java.util.Map;

public class InfoChangeNo extends LinearLayout {

	@BindView(R.id.select_type)
	public TextView select_type;
    @BindView(R.id.letter_ly)
    LinearLayout letter_ly;
    @BindView(R.id.letter_iv)
    public ImageView jsx_iv;
    @BindView(R.id.index_sfz)
    TextView index_sfz;
    @BindView(R.id.index_xsz)
    TextView index_xsz;
    @BindView(R.id.index_grxx)
    TextView index_grxx;
    @BindView(R.id.index_sjhm)
    TextView index_sjhm;
	@BindView(R.id.sfz1_iv)
	public ImageView sfz1_iv;
	@BindView(R.id.sfz2_iv)
	public ImageView sfz2_iv;
	@BindView(R.id.xsz1_iv)
	public ImageView xsz1_iv;
	@BindView(R.id.xsz2_iv)
	public ImageView xsz2_iv;

	@BindView(R.id.name_et)
	public EditText name_et;
	@BindView(R.id.idcard_et)
	public EditText idcard_et;
	@BindView(R.id.address_et)
	public EditText address_et;
	@BindView(R.id.phone_et)
	public EditText phone_et;
	@BindView(R.id.vcode_et)
	public EditText vcode_et;
	@BindView(R.id.getVcode)
	public TextView getVcode;
	@BindView(R.id.bkxyCb)
	public CheckBox bkxyCb;
	@BindView(R.id.bkxyTv)
	public TextView bkxyTv;
	
	@BindView(R.id.submit_tv)
    public TextView submit_tv;
	/**
	 * One timer, created in initView and reused for every code request; its callbacks only touch
	 * getVcode.
	 */
	private TimeCount time;
	Context context;
    /**
     * Order matters: the layout must be inflated into this view before ButterKnife.bind can find
     * the child views, and initView and bindListener both dereference those bound fields.
     */
    public InfoChangeNo(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.activity_info_change_no, this);
        ButterKnife.bind(this);
        this.context = context;
        initView();
        bindListener();
    }

	/**
	 * Fixes each image view to the decoded size of a placeholder bitmap, so the slots keep their
	 * size whatever picture is later put into them.
	 */
	private void initView(){
		bkxyTv.setText("同意安徽省高速公路电子收费安徽交通卡和ETC设备使用协议");

        // 60000 ms in total with a tick every 1000 ms gives about sixty one-second updates of the
        // button text.
        time = new TimeCount(60000, 1000);

		Bitmap bitmapjsx = BitmapFactory.decodeResource(getResources(), R.mipmap.onlinecard_intro);
		ViewGroup.LayoutParams layoutParamsjsx = jsx_iv.getLayoutParams();
		layoutParamsjsx.width = bitmapjsx.getWidth();
		layoutParamsjsx.height = bitmapjsx.getHeight();
		jsx_iv.setLayoutParams(layoutParamsjsx);

        // One decoded size, from etc_tijiao_idcard_a, is applied to all four document slots, so
        // they end up identical in size.
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.mipmap.etc_tijiao_idcard_a);
        int wi = bitmap1.getWidth();
        int he = bitmap1.getHeight();
        ViewGroup.LayoutParams layoutParams1 = sfz1_iv.getLayoutParams();
        layoutParams1.width = wi;
        layoutParams1.height = he;
        sfz1_iv.setLayoutParams(layoutParams1);
        ViewGroup.LayoutParams layoutParams2 = sfz2_iv.getLayoutParams();
        layoutParams2.width = wi;
        layoutParams2.height = he;
        sfz2_iv.setLayoutParams(layoutParams2);
        ViewGroup.LayoutParams layoutParams3 = xsz1_iv.getLayoutParams();
        layoutParams3.width = wi;
        layoutParams3.height = he;
        xsz1_iv.setLayoutParams(layoutParams3);
        ViewGroup.LayoutParams layoutParams4 = xsz2_iv.getLayoutParams();
        layoutParams4.width = wi;
        layoutParams4.height = he;
        xsz2_iv.setLayoutParams(layoutParams4);
	}

	private void bindListener(){
		select_type.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast means the context passed to the constructor must be an Activity, or a
                // click on select_type throws ClassCastException.
                final ActionSheet menuView = WidgetManager.getInstance().setSelectApplyType((Activity)context);
                menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        // The picked label drives both the badges and the letter section. A label
                        // other than 个人 or 单位 still reaches modifyIndex's default branch but
                        // leaves letter_ly's visibility unchanged.
                        if (menuView.getItems() != null) {
                            String body = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                            select_type.setText(body);
                            modifyIndex(body);
                            switch (body) {
                                case "单位":
                                    letter_ly.setVisibility(VISIBLE);
                                    break;
                                case "个人":
                                    letter_ly.setVisibility(GONE);
                                    break;
                            }
                        }
                    }
                });
            }
        });

		getVcode.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String phone = StringUtil.removeNull(phone_et.getText().toString());
				// Only the length is checked: fewer than 11 characters shows a toast and sends
				// nothing, while 11 or more characters are posted as typed.
				if(phone.length()<11){
					DranevoUtil.showToast(context, "请输入正确的手机号");
				}else {
					// The countdown starts before the request is sent, so the button stays locked
					// for the full period whatever the response turns out to be.
					time.start();
					Map<String, String> paramsMap = new HashMap<>();
					paramsMap.put("mobile",phone);
					VolleyUtil.volleyPost(paramsMap, DataInfaceConfig.getInstance().sendEtcSmsCode, "sendEtcSmsCode", new VolleyResult() {
						@Override
						public void onSuccess(String response) {
							ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
							// The fixed success toast appears only when checkResultBeanOnly200
							// accepts the parsed bean; otherwise the server's own message is
							// shown.
							if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
								DranevoUtil.showToast(context, "验证码已发送,请注意查收！");
							} else {
								DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
							}
						}

						@Override
						public void onFail(VolleyError error) {
						}
					});
				}
			}
		});

		bkxyTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the agreement text by routing an AppModule with moduleCd OnlineCard and
				// refType Protocol through RouteManager, using this view's context.
				AppModule appModule = new AppModule();
				appModule.moduleCd = "OnlineCard";
				appModule.refType = "Protocol";
				appModule.refId = "";
				RouteManager.getInstance().route(appModule, context);
			}
		});
	}

	/**
	 * Keeps getVcode unclickable while ticking and restores it in onFinish, so the button itself
	 * blocks repeat requests during the cooldown.
	 */
	class TimeCount extends CountDownTimer {

		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			getVcode.setText("重新获取");
			getVcode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			getVcode.setClickable(false);
			// Integer division floors the remaining time; for example, 59400 ms left shows 59秒.
			getVcode.setText(millisUntilFinished / 1000 + "秒");
		}
	}
	
	/**
	 * A null argument is replaced by a fresh ETCInvoice, so the same steps run. userType 1 selects
	 * 个人; userType 2 selects 单位 and also loads the letter picture. Any other value leaves the type
	 * label, badges and letter section as they were.
	 */
	public void setData(ETCInvoice etcInvoice){
		if(etcInvoice==null){
			etcInvoice = new ETCInvoice();
		}
		if(etcInvoice.userType==1){
			select_type.setText("个人");
			letter_ly.setVisibility(GONE);
            modifyIndex("个人");
		}else if(etcInvoice.userType==2){
			select_type.setText("单位");
			letter_ly.setVisibility(VISIBLE);
            modifyIndex("单位");
            DranevoUtil.setDrawable(etcInvoice.introductionletterpic, R.mipmap.onlinecard_intro, jsx_iv, context);
        }
		// The four document slots are filled for every user type, each from its own picture field
		// paired with its own placeholder resource.
		DranevoUtil.setDrawable(etcInvoice.idcardpic1, R.mipmap.etc_tijiao_idcard_a, sfz1_iv, context);
		DranevoUtil.setDrawable(etcInvoice.idcardpic2, R.mipmap.etc_tijiao_idcard_b, sfz2_iv, context);
		DranevoUtil.setDrawable(etcInvoice.drivinglicensepic1, R.mipmap.etc_tijiao_xsz_a, xsz1_iv, context);
		DranevoUtil.setDrawable(etcInvoice.drivinglicensepic2, R.mipmap.etc_tijiao_xsz_b, xsz2_iv, context);
		
		name_et.setText(StringUtil.removeNull(etcInvoice.userName));
		idcard_et.setText(StringUtil.removeNull(etcInvoice.idcardnum));
		address_et.setText(StringUtil.removeNull(etcInvoice.address));
		phone_et.setText(StringUtil.removeNull(etcInvoice.mobile));
	}


    /**
     * Sets left drawables on the four step headings. For 个人 they get idcard_bianhao,
     * xingshizheng_bianhao, bianhao_san and bianhao_si. Any other value, including 单位, moves each
     * heading one badge later: xingshizheng_bianhao, bianhao_san, bianhao_si, bianhao_wu.
     */
    public void modifyIndex(String type){
        switch (type){
            case "个人":
                DranevoUtil.setDrawableLTRB(context, index_sfz, R.mipmap.etc_jihuo_idcard_bianhao, "l");
                DranevoUtil.setDrawableLTRB(context, index_xsz, R.mipmap.etc_jihuo_xingshizheng_bianhao, "l");
                DranevoUtil.setDrawableLTRB(context, index_grxx, R.mipmap.etc_jihuo_bianhao_san, "l");
                DranevoUtil.setDrawableLTRB(context, index_sjhm, R.mipmap.etc_jihuo_bianhao_si, "l");
                break;
            default:
                DranevoUtil.setDrawableLTRB(context, index_sfz, R.mipmap.etc_jihuo_xingshizheng_bianhao, "l");
                DranevoUtil.setDrawableLTRB(context, index_xsz, R.mipmap.etc_jihuo_bianhao_san, "l");
                DranevoUtil.setDrawableLTRB(context, index_grxx, R.mipmap.etc_jihuo_bianhao_si, "l");
                DranevoUtil.setDrawableLTRB(context, index_sjhm, R.mipmap.etc_jihuo_bianhao_wu, "l");
                break;
        }
    }
}
