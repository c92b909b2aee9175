/*
 * Screen for reporting a bound ETC card as lost and then applying for a replacement card,
 * including sending an SMS code, recognizing an ID image, and routing to the mall's payment or
 * freight pages. onCreate binds the views, loads the bound-car list and passes the first card's
 * number to setValue. setValue fetches that card's reissue record and rebuilds the screen from its
 * reviewState: each state decides which sections are visible and what the single submit button
 * does. A loss report goes through reporCardApply and a confirmation screen whose result reloads
 * the record, while a replacement request goes through reissueCardApply and leaves for the order
 * page. Image recognition can start from the camera, the album picker or an EventBus event, and
 * each path ends in uploadImage, which fills the ID number and the certifiPath that reporCardApply
 * sends.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.EtcCardReissue;
import com.dranevo.etc.bean.ImageUpload;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.BitmapUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.TimeCount;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SelectEtcVehicleDialog;
import com.dranevo.etc.widget.VlifeDialog;
import com.dranevo.etc.widget.WidgetManager;
import com.zhihu.matisse.Matisse;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 挂失补卡
 *
 */
public class FillCardActivity extends BaseActivity {


    /**
     * Views are injected by ButterKnife.bind in onCreate, so none of these fields may be used
     * before that call.
     */
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;
    @BindView(R.id.title_right_tv)
    TextView edit_tv;
    @BindView(R.id.ghclTv)
    TextView ghclTv;
    @BindView(R.id.cph_tv)
    TextView cph_tv;
    @BindView(R.id.szdq_tv)
    TextView szdq_tv;
    @BindView(R.id.yjdz_et)
    EditText yjdz_et;
    @BindView(R.id.ckwl_tv)
    TextView ckwl_tv;
    @BindView(R.id.lxdh_et)
    EditText lxdh_et;
    @BindView(R.id.yzm_et)
    EditText yzm_et;
    @BindView(R.id.getVcodeTv)
    TextView getVcodeTv;
    @BindView(R.id.submitTv)
    TextView submitTv;
    @BindView(R.id.cpys_tv)
    TextView cpys_tv;
    @BindView(R.id.cpzt_iv)
    ImageView cpzt_iv;
    @BindView(R.id.msg_ly)
    LinearLayout msg_ly;
    @BindView(R.id.nocar_ly)
    LinearLayout nocar_ly;
    @BindView(R.id.xm_tv)
    TextView xm_tv;
    @BindView(R.id.zjhm_tv)
    TextView zjhm_tv;
    @BindView(R.id.gsxx_ly)
    LinearLayout gsxx_ly;
    @BindView(R.id.wlxx_ly)
    LinearLayout wlxx_ly;
    @BindView(R.id.wlxx_t_ly)
    LinearLayout wlxx_t_ly;
    @BindView(R.id.sjh_tv)
    TextView sjh_tv;
    @BindView(R.id.sjr_tv)
    TextView sjr_tv;
    @BindView(R.id.sjr_et)
    EditText sjr_et;
    @BindView(R.id.lxdh_tv)
    TextView lxdh_tv;
    @BindView(R.id.sjdz_tv)
    TextView sjdz_tv;
    @BindView(R.id.zjlx_tv)
    TextView zjlx_tv;
    @BindView(R.id.yhlx_tv)
    TextView yhlx_tv;
    @BindView(R.id.kplx_tv)
    TextView kplx_tv;
    @BindView(R.id.etckh_tv)
    TextView etckh_tv;
    /**
     * Card currently chosen. It starts as an empty EtcCar from initView and is replaced by the
     * first listed car or by a pick from the vehicle dialog. Its ecarno is what both apply
     * requests send.
     */
    EtcCar etcCar;
    @BindView(R.id.yzm_ly)
    LinearLayout yzm_ly;
    @BindView(R.id.xy_ly)
    LinearLayout xy_ly;
    @BindView(R.id.fg_line)
    View fg_line;
    @BindView(R.id.checkCb)
    CheckBox checkCb;
    @BindView(R.id.gsyy_et)
    EditText gsyy_et;
    @BindView(R.id.xyTv)
    TextView xyTv;
    @BindView(R.id.tipTv)
    TextView tipTv;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.sbyy_ly)
    LinearLayout sbyy_ly;
    @BindView(R.id.sbyy_tv)
    TextView sbyy_tv;
    /**
     * Countdown attached to the SMS code button, created in initView and started on each tap of
     * that button.
     */
    TimeCount time;
    /**
     * Result of the bound-car request. The change-vehicle button opens the picker only while this
     * list holds at least one car.
     */
    List<EtcCar> tList = new ArrayList<EtcCar>();
    /**
     * Passed to WidgetManager.getSelectImage. Inside onActivityResult, the parameter of the same
     * name shadows this field.
     */
    final int requestCode = 0;
    /**
     * Request codes matched in onActivityResult. As final fields with literal values they are
     * constant variables, which is what lets them serve as case labels, so they must stay that
     * way.
     */
    final int areaCode = 106;
    final int confirmCode = 107;
    @BindView(R.id.xj_iv)
    ImageView xj_iv;
    @BindView(R.id.sfz_et)
    EditText sfz_et;
    @BindView(R.id.sfz_ly)
    LinearLayout sfz_ly;


    /**
     * 图片地址
     */
    String path = "";
    /**
     * Request code shared by the camera shot started in permissionSuccess and the album pick, so
     * onActivityResult tells the two apart by WidgetManager's getImageMode and not by code.
     */
    final int PHOTO_CODE = 20;//身份证识别

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_card);
        // Views must be bound before initView and bindListener touch them.
        ButterKnife.bind(this);
        // Undone in onDestroy. Without it, onEventMainThread never receives VlifeEvent posts.
        EventBus.getDefault().register(this);
        initView();
        // initData only starts an asynchronous request. The card details arrive later through
        // setValue, so until then the sections show whatever visibility the layout file gives
        // them.
        initData();
        bindListener();
    }

    /**
     * Sets the fixed texts and creates the objects the listeners rely on. It runs before
     * bindListener, so time exists before the code button can be tapped.
     */
    private void initView() {
        textView.setText("挂失补卡");
        edit_tv.setText("编辑");
        ckwl_tv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ckwl_tv.getPaint().setAntiAlias(true);
        // The agreement text becomes clickable only after setValue attaches a listener that
        // carries the record's protocolUrl.
        xyTv.setText(Html.fromHtml("我已阅读并同意" +
                "<font color='#6c95ff'><u>《安徽省高速公路电子收费安徽交通卡使用协议》</u></font>"));
        // Countdown of 60000 ms ticking every 1000 ms, that is 60 one-second ticks, driving
        // getVcodeTv.
        time = new TimeCount(60000, 1000, getVcodeTv);
        // Non-null placeholder, so etcCar.ecarno can be read before any car has been loaded.
        etcCar = new EtcCar();
    }

    /**
     * Fetches the bound-car list and, if any car comes back, shows the first one through setValue;
     * otherwise the no-car layout is shown.
     */
    private void initData() {
        /*********************获取已经绑定的etc车辆*************************/
        Map<String, String> map = new HashMap<String, String>();
        // Asks for page 1 with a page size of 1, so only the first car is requested. The numbers
        // go through removeNull because the map holds strings.
        map.put("isValidate", StringUtil.removeNull(1));
        map.put("eacrdType", StringUtil.removeNull(22));//卡类型ID
        map.put("pageNo", StringUtil.removeNull(1));
        map.put("pageSize", StringUtil.removeNull(1));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listMyBindCars, "listMyBindCars", new VolleyResult() {
            // A network failure does nothing, so both layouts keep the visibility from the layout
            // file.
            @Override
            public void onFail(VolleyError error) {
            }

            @Override
            public void onSuccess(String t) {
                ResultBean resultBean = JSON.parseObject(t, ResultBean.class);
                // Only a result accepted by checkResultBeanOnly200 is parsed. Any other result
                // shows the server message and then the no-car layout.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // tList is replaced as a whole, so the picker check in bindListener sees this
                    // result.
                    tList = JSON.parseArray(resultBean.result, EtcCar.class);
                    if (tList != null && tList.size() > 0) {
                        // The first entry becomes the current card, and its number drives the
                        // detail request.
                        etcCar = tList.get(0);
                        setValue(etcCar.ecarno);
                        nocar_ly.setVisibility(View.GONE);
                        msg_ly.setVisibility(View.VISIBLE);
                    } else {
                        nocar_ly.setVisibility(View.VISIBLE);
                        msg_ly.setVisibility(View.GONE);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                    nocar_ly.setVisibility(View.VISIBLE);
                    msg_ly.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Attaches the click handlers that do not depend on the loaded record. The submit, edit,
     * agreement and logistics handlers are attached later by setValue and edit, because they need
     * the record.
     */
    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ghclTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only after initData has found at least one car; otherwise only
                // a toast is shown.
                if (tList != null && tList.size() > 0) {
                    SelectEtcVehicleDialog dialog = new SelectEtcVehicleDialog(context, true);
                    dialog.show();
                    dialog.setOnClickListener(new SelectEtcVehicleDialog.OnClickListener() {
                        @Override
                        public void getSelectValue(EtcCar etcCar) {
                            // A selected car with no plate is ignored, so etcCar keeps matching the
                            // card shown on screen.
                            if (!StringUtil.removeNull(etcCar.cardvehplate).equals("")) {
                                // The outer field is qualified because the callback parameter
                                // shadows it.
                                FillCardActivity.this.etcCar = etcCar;
                                setValue(FillCardActivity.this.etcCar.ecarno);
                            }
                        }
                    });
                } else {
                    DranevoUtil.showToast(context, "没有绑定可以更换的车辆，请去车库添加！");
                }
            }
        });
        getVcodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The countdown starts before the request and whatever its outcome, so the button
                // stays counting for the full 60 seconds.
                time.start();//开始计时
                /*****************发送手机验证码********************/
                Map<String, String> smsMap = new HashMap<String, String>();
                // The code is requested for the card number shown in etckh_tv, which setValue
                // fills from the loaded record.
                smsMap.put("ecardNo", StringUtil.removeNull(etckh_tv.getText().toString()));
                VolleyUtil.volleyPost(smsMap, DataInfaceConfig.getInstance().sendSmsCodeByCardNo, "sendSmsCodeByCardNo", new VolleyResult() {
                    @Override
                    public void onFail(VolleyError error) {
                    }

                    @Override
                    public void onSuccess(String t) {
                        ResultBean resultBean = JSON.parseObject(t, ResultBean.class);
                        // The confirmation toast appears only when the response status is empty
                        // after removeNull; any other status shows nothing.
                        if (resultBean != null && StringUtil.removeNull(resultBean.status).equals("")) {
                            DranevoUtil.showToast(context, "验证码已发送，请注意查收！");
                        }
                    }
                });
            }
        });
        szdq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // AreaPActivity is asked for an area. Its areaName result lands in szdq_tv through
                // the areaCode case of onActivityResult.
                Intent intent = new Intent(context, AreaPActivity.class);
                intent.putExtra("isGetArea", true);
                startActivityForResult(intent, areaCode);
            }
        });
        //行驶证识别
        xj_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both album and camera results come back under PHOTO_CODE and are told apart in
                // onActivityResult.
                WidgetManager.getInstance().getSelectImage(FillCardActivity.this, requestCode, 1, PHOTO_CODE);
            }
        });
    }

    /**
     * 根据ETC卡号设置发卡车辆信息
     *
     * @param ecardNo ETC卡号
     */
    private void setValue(String ecardNo) {
        // Fetches the reissue record for ecardNo and rebuilds the screen from it. It runs after
        // the first load, after a vehicle pick and after the confirmation screen returns, so each
        // state branch below resets the same set of views instead of relying on what an earlier
        // call left. Clearing the SMS code first keeps a code typed for the previous card from
        // being submitted with this one.
        yzm_et.setText("");
        Map<String, String> map = new HashMap<String, String>();
        map.put("ecardNo", StringUtil.removeNull(ecardNo));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getEtcCardReissueInfo, "getEtcCardReissueInfo", new VolleyResult() {
            @Override
            public void onFail(VolleyError error) {
            }

            @Override
            public void onSuccess(String t) {
                ResultBean resultBean = JSON.parseObject(t, ResultBean.class);
                // Uses checkResultBean, not the 200-only check of initData. A failing result is
                // handled at the end by hiding the details.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    final EtcCardReissue ecr = JSON.parseObject(resultBean.result, EtcCardReissue.class);
                    // If the result parses to null, nothing on screen changes.
                    if (ecr != null) {
                        //车牌号
                        DranevoUtil.setVehicleColorV2(ecr.cardvehplate, cph_tv);
                        //卡号
                        etckh_tv.setText(StringUtil.removeNull(ecr.ecardNo));
                        //卡片类型
                        kplx_tv.setText(StringUtil.removeNull(ecr.ecardTypeName));
                        //用户类型
                        yhlx_tv.setText(StringUtil.removeNull(ecr.ownerTypeName));
                        //姓名
                        xm_tv.setText(StringUtil.removeNull(ecr.eaccountName));
                        //证件类型
                        zjlx_tv.setText(StringUtil.removeNull(ecr.ecertifiTypeName));
                        //证件号码
                        zjhm_tv.setText(StringUtil.removeNull(ecr.ecertifiNo));
                        //车牌颜色
                        if (!StringUtil.removeNull(ecr.cardvehplate).equals("") && ecr.cardvehplate.length() > 0) {
                            // Shows only the first character of the plate; for example, a
                            // seven-character plate contributes just its leading character here.
                            cpys_tv.setText(ecr.cardvehplate.substring(0, 1));
                        }
                        //手机号码
                        sjh_tv.setText(StringUtil.removeNull(ecr.ephonenumber));
                        // The listener is replaced on every load and captures this ecr, so the
                        // agreement opened is the protocolUrl of the record loaded last.
                        xyTv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //查看服务协议使用协议
                                Intent intent = new Intent(context, EtcAgreementActivity.class);
                                intent.putExtra("url", ecr.protocolUrl);
                                intent.putExtra("type", "使用协议");
                                startActivity(intent);
                            }
                        });
                        // Each reviewState branch sets the visibility of the same views. A
                        // reviewState not listed here changes none of them, and the previous
                        // layout stays.
                        if (ecr.reviewState == -2) {
                            cpzt_iv.setImageResource(R.mipmap.lostcard_cancel);
                            gsxx_ly.setVisibility(View.GONE);
                            wlxx_ly.setVisibility(View.GONE);
                            wlxx_t_ly.setVisibility(View.GONE);
                            tip.setVisibility(View.GONE);
                            submitTv.setVisibility(View.GONE);
                            yzm_ly.setVisibility(View.GONE);
                            xy_ly.setVisibility(View.GONE);
                            edit_tv.setVisibility(View.GONE);
                            fg_line.setVisibility(View.GONE);
                            ckwl_tv.setVisibility(View.GONE);
                            sbyy_ly.setVisibility(View.GONE);
                            sfz_ly.setVisibility(View.GONE);
                        } else if (ecr.reviewState == -1) {
                            // Same layout as state -2; only the status image differs.
                            cpzt_iv.setImageResource(R.mipmap.lostcard_bad);
                            gsxx_ly.setVisibility(View.GONE);
                            wlxx_ly.setVisibility(View.GONE);
                            wlxx_t_ly.setVisibility(View.GONE);
                            tip.setVisibility(View.GONE);
                            submitTv.setVisibility(View.GONE);
                            yzm_ly.setVisibility(View.GONE);
                            xy_ly.setVisibility(View.GONE);
                            edit_tv.setVisibility(View.GONE);
                            fg_line.setVisibility(View.GONE);
                            ckwl_tv.setVisibility(View.GONE);
                            sbyy_ly.setVisibility(View.GONE);
                            sfz_ly.setVisibility(View.GONE);
                        } else if (ecr.reviewState == 0) {
                            // State 0 is the only one that shows gsxx_ly, sfz_ly and tip. Its
                            // submit button files the loss report, but only after the warning
                            // dialog is confirmed.
                            cpzt_iv.setImageResource(R.mipmap.lostcard_normal);
                            gsxx_ly.setVisibility(View.VISIBLE);
                            wlxx_ly.setVisibility(View.GONE);
                            wlxx_t_ly.setVisibility(View.GONE);
                            ckwl_tv.setVisibility(View.GONE);
                            yzm_ly.setVisibility(View.VISIBLE);
                            xy_ly.setVisibility(View.VISIBLE);
                            fg_line.setVisibility(View.VISIBLE);
                            tip.setVisibility(View.VISIBLE);
                            edit_tv.setVisibility(View.GONE);
                            sfz_ly.setVisibility(View.VISIBLE);
                            //申请挂失
                            submitTv.setVisibility(View.VISIBLE);
                            submitTv.setText("申请挂失");
                            submitTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final VlifeDialog vDialog = new VlifeDialog(context, R.style.BaseDialogStyle, "正式挂失后如需解挂，可到人工网点办理!");
                                    vDialog.show();
                                    vDialog.setVlifeOnClickListener(new VlifeDialog.VlifeOnClickListener() {
                                        @Override
                                        public void onClick() {
                                            // The dialog closes first, then reporCardApply runs
                                            // its checks. A failed check only shows a toast,
                                            // leaving the user on the form.
                                            vDialog.cancel();
                                            //提交申请
                                            reporCardApply();
                                        }
                                    });
                                }
                            });
                            sbyy_ly.setVisibility(View.GONE);
                        } else if (ecr.reviewState == 1) {
                            // State 1 turns the submit button into the replacement request. edit
                            // produces nearly the same layout from states 2 and 3, with a
                            // different status image.
                            cpzt_iv.setImageResource(R.mipmap.lostcard_lost);
                            gsxx_ly.setVisibility(View.GONE);
                            wlxx_ly.setVisibility(View.VISIBLE);
                            wlxx_t_ly.setVisibility(View.GONE);
                            tip.setVisibility(View.GONE);
                            ckwl_tv.setVisibility(View.GONE);
                            yzm_ly.setVisibility(View.VISIBLE);
                            xy_ly.setVisibility(View.VISIBLE);
                            fg_line.setVisibility(View.VISIBLE);
                            edit_tv.setVisibility(View.GONE);
                            submitTv.setVisibility(View.VISIBLE);
                            sfz_ly.setVisibility(View.GONE);
                            submitTv.setText("补卡申请");
                            //挂失卡补卡
                            submitTv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    reissueCardApply();
                                }
                            });
                            sbyy_ly.setVisibility(View.GONE);
                        } else if (ecr.reviewState == 2 || ecr.reviewState == 3) {
                            // States 2 and 3 show the read-only mailing details and the edit
                            // button. The submit button comes back only as a payment button.
                            cpzt_iv.setImageResource(R.mipmap.lostcard_send);
                            gsxx_ly.setVisibility(View.GONE);
                            wlxx_ly.setVisibility(View.GONE);
                            wlxx_t_ly.setVisibility(View.VISIBLE);
                            tip.setVisibility(View.GONE);
                            submitTv.setVisibility(View.GONE);
                            yzm_ly.setVisibility(View.GONE);
                            xy_ly.setVisibility(View.GONE);
                            sfz_ly.setVisibility(View.GONE);
                            fg_line.setVisibility(View.GONE);
                            // The address line is the area followed by the street address, joined
                            // with no separator.
                            sjr_tv.setText(StringUtil.removeNull(ecr.recipients));
                            lxdh_tv.setText(StringUtil.removeNull(ecr.mobile));
                            sjdz_tv.setText(StringUtil.removeNull(ecr.area) + StringUtil.removeNull(ecr.mailingaddress));
                            ckwl_tv.setVisibility(View.GONE);
                            edit_tv.setVisibility(View.VISIBLE);
                            //编辑
                            edit_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // edit receives the captured ecr, so the form is prefilled
                                    // from this record.
                                    edit(ecr);
                                }
                            });
                            //未支付时显示支付服务费
                            if (ecr.payStatus == 0 || ecr.payStatus == 2) {
                                // payStatus 0 and 2 both count as unpaid. Value 1 hides the
                                // button, and any other value leaves it hidden by the earlier line
                                // of this branch.
                                cpzt_iv.setImageResource(R.mipmap.lostcard_unpay);
                                submitTv.setVisibility(View.VISIBLE);
                                // DranevoUtil.getPrice formats payPrice for display, and the label
                                // appends the yuan unit to that result.
                                submitTv.setText("支付服务费：" + DranevoUtil.getPrice(ecr.payPrice) + "元");
                                // Opens the mall order page for this record's orderId and closes
                                // this screen. The record is fetched again only when the screen is
                                // next created.
                                submitTv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AppModule module = new AppModule();
                                        module.moduleCd = "Mall";//模块
                                        module.refType = "Order";//页面
                                        module.refId = StringUtil.removeNull(ecr.orderId);
                                        RouteManager.getInstance().route(module, context);
                                        finish();
                                    }
                                });
                            } else if (ecr.payStatus == 1) {
                                submitTv.setVisibility(View.GONE);
                            }
                            sbyy_ly.setVisibility(View.GONE);
                        } else if (ecr.reviewState == 4 || ecr.reviewState == 5) {
                            // States 4 and 5 show the mailing details and a logistics link. Unlike
                            // the payment button, this link keeps the screen open.
                            cpzt_iv.setImageResource(R.mipmap.lostcard_completed);
                            gsxx_ly.setVisibility(View.GONE);
                            wlxx_ly.setVisibility(View.GONE);
                            wlxx_t_ly.setVisibility(View.VISIBLE);
                            tip.setVisibility(View.GONE);
                            submitTv.setVisibility(View.GONE);
                            yzm_ly.setVisibility(View.GONE);
                            xy_ly.setVisibility(View.GONE);
                            edit_tv.setVisibility(View.GONE);
                            fg_line.setVisibility(View.GONE);
                            sfz_ly.setVisibility(View.GONE);
                            sjr_tv.setText(StringUtil.removeNull(ecr.recipients));
                            lxdh_tv.setText(StringUtil.removeNull(ecr.mobile));
                            sjdz_tv.setText(StringUtil.removeNull(ecr.area) + StringUtil.removeNull(ecr.mailingaddress));
                            //查看物流 商城
                            ckwl_tv.setVisibility(View.VISIBLE);
                            ckwl_tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppModule module = new AppModule();
                                    module.moduleCd = "Mall";//模块
                                    module.refType = "Freight";//页面
                                    module.refId = StringUtil.removeNull(ecr.orderId);
                                    RouteManager.getInstance().route(module, context);
                                }
                            });
                            sbyy_ly.setVisibility(View.GONE);
                        } else if (ecr.reviewState == 6) {
                            // State 6 shows the mailing details plus the review remark. It is the
                            // only state that makes sbyy_ly visible.
                            cpzt_iv.setImageResource(R.mipmap.lostcard_fail);
                            wlxx_t_ly.setVisibility(View.VISIBLE);
                            gsxx_ly.setVisibility(View.GONE);
                            wlxx_ly.setVisibility(View.GONE);
                            tip.setVisibility(View.GONE);
                            submitTv.setVisibility(View.GONE);
                            yzm_ly.setVisibility(View.GONE);
                            xy_ly.setVisibility(View.GONE);
                            edit_tv.setVisibility(View.GONE);
                            fg_line.setVisibility(View.GONE);
                            sfz_ly.setVisibility(View.GONE);
                            sjr_tv.setText(StringUtil.removeNull(ecr.recipients));
                            lxdh_tv.setText(StringUtil.removeNull(ecr.mobile));
                            sjdz_tv.setText(StringUtil.removeNull(ecr.area) + StringUtil.removeNull(ecr.mailingaddress));
                            ckwl_tv.setVisibility(View.GONE);
                            sbyy_ly.setVisibility(View.VISIBLE);
                            sbyy_tv.setText(StringUtil.removeNull(ecr.reviewRemark));
                        }
                    }
                } else {
                    // A failing record result hides the details, shows the no-car layout, and
                    // shows the server message.
                    msg_ly.setVisibility(View.GONE);
                    nocar_ly.setVisibility(View.VISIBLE);
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }
        });
    }

    /**
     * 编辑补卡信息
     *
     * @param ecr ETC实体类
     */
    private void edit(EtcCardReissue ecr) {
        // Clears the code and prefills the editable mailing fields from ecr. It then shows the
        // replacement form as in state 1, but keeps the send image.
        yzm_et.setText("");
        sjr_et.setText(StringUtil.removeNull(ecr.recipients));
        lxdh_et.setText(StringUtil.removeNull(ecr.mobile));
        szdq_tv.setText(StringUtil.removeNull(ecr.area));
        yjdz_et.setText(StringUtil.removeNull(ecr.mailingaddress));
        cpzt_iv.setImageResource(R.mipmap.lostcard_send);
        gsxx_ly.setVisibility(View.GONE);
        wlxx_ly.setVisibility(View.VISIBLE);
        wlxx_t_ly.setVisibility(View.GONE);
        tip.setVisibility(View.GONE);
        yzm_ly.setVisibility(View.VISIBLE);
        xy_ly.setVisibility(View.VISIBLE);
        fg_line.setVisibility(View.VISIBLE);
        edit_tv.setVisibility(View.GONE);
        submitTv.setVisibility(View.VISIBLE);
        submitTv.setText("补卡申请");
        // Replaces any payment handler on submitTv, so the button now sends reissueCardApply.
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reissueCardApply();
            }
        });
    }

    /**
     * Server path of the recognized ID image, set only by a successful uploadImage. It is not
     * cleared when the number is edited by hand, and reporCardApply sends it as it stands.
     */
    public String certifiPath = "";

    /**
     * 申请挂失
     */
    private void reporCardApply() {
        // Checks run in this order: reason, SMS code, ID number, agreement box. The first failure
        // shows its toast and returns before any request is sent.
        String yzm = yzm_et.getText().toString();
        String gsyy = gsyy_et.getText().toString();
        String certifi = sfz_et.getText().toString();
        if (StringUtil.removeNull(gsyy).equals("")) {
            DranevoUtil.showToast(context, "请填写挂失原因！");
            return;
        }
        if (StringUtil.removeNull(yzm).equals("")) {
            DranevoUtil.showToast(context, "请输入验证码！");
            return;
        }
        if (StringUtil.removeNull(certifi).equals("")) {
            DranevoUtil.showToast(context, "请填写证件号码！");
            return;
        }
        if (!checkCb.isChecked()) {
            DranevoUtil.showToast(context, "同意协议才可使用本功能！请认真阅读本服务协议内容！");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        // The card number comes from etcCar, not from etckh_tv. initData and the vehicle picker
        // both update etcCar before calling setValue, which keeps the two on the same card in
        // those paths.
        map.put("ecardNo", StringUtil.removeNull(etcCar.ecarno));
        map.put("smsCode", StringUtil.removeNull(yzm));
        map.put("reissueReason", StringUtil.removeNull(gsyy));
        map.put("certifiNo", StringUtil.removeNull(certifi));
        map.put("certifiPath", StringUtil.removeNull(certifiPath));
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().reporCardApply, "reporCardApply", new VolleyResult() {
            @Override
            public void onFail(VolleyError error) {
            }

            @Override
            public void onSuccess(String t) {
                ResultBean resultBean = JSON.parseObject(t, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    EtcCardReissue rb = JSON.parseObject(resultBean.result, EtcCardReissue.class);
                    // The returned record goes to FillCardCheckActivity as JSON. Its result comes
                    // back under confirmCode, where onActivityResult reloads the card.
                    Intent intent = new Intent(context, FillCardCheckActivity.class);
                    intent.putExtra("json", JSON.toJSONString(rb));
                    startActivityForResult(intent, confirmCode);
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }
        });
    }

    /**
     * 补卡申请
     */
    private void reissueCardApply() {
        // Validates recipient, phone, area, address and SMS code in that order; each failure
        // toasts and returns.
        String yzm = yzm_et.getText().toString();
        String sjr = sjr_et.getText().toString();
        String lxdh = lxdh_et.getText().toString();
        // szdq_tv is filled only by the area picker or by edit, so an area must be set one of
        // those ways before submitting.
        String szdq = szdq_tv.getText().toString();
        String yjdz = yjdz_et.getText().toString();
        if (StringUtil.removeNull(sjr).equals("")) {
            DranevoUtil.showToast(context, "请填写收件人姓名！");
            return;
        }
        if (StringUtil.removeNull(lxdh).equals("")) {
            DranevoUtil.showToast(context, "请填写收件人联系电话！");
            return;
        }
        if (StringUtil.removeNull(szdq).equals("")) {
            DranevoUtil.showToast(context, "请选择所在地区！");
            return;
        }
        if (StringUtil.removeNull(yjdz).equals("")) {
            DranevoUtil.showToast(context, "请填写邮寄地址！");
            return;
        }
        if (StringUtil.removeNull(yzm).equals("")) {
            DranevoUtil.showToast(context, "请输入验证码！");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("ecardNo", StringUtil.removeNull(etcCar.ecarno));
        map.put("smsCode", StringUtil.removeNull(yzm));
        map.put("recipients", StringUtil.removeNull(sjr));
        map.put("mobile", StringUtil.removeNull(lxdh));
        map.put("area", StringUtil.removeNull(szdq));
        map.put("mailingaddress", StringUtil.removeNull(yjdz));
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().reissueCardApply, "reissueCardApply", new VolleyResult() {
            @Override
            public void onFail(VolleyError error) {
            }

            @Override
            public void onSuccess(String t) {
                ResultBean resultBean = JSON.parseObject(t, ResultBean.class);
                // On success the user goes straight to the mall order for the returned orderId and
                // this screen closes; no confirmation screen is involved.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    EtcCardReissue ecr = JSON.parseObject(resultBean.result, EtcCardReissue.class);
                    AppModule module = new AppModule();
                    module.moduleCd = "Mall";//模块
                    module.refType = "Order";//页面
                    module.refId = StringUtil.removeNull(ecr.orderId);
                    RouteManager.getInstance().route(module, context);
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode here is the parameter, not the field of the same name.
        switch (requestCode) {
            case confirmCode:
                // The confirmation screen's record is reloaded only when it carries a plate. The
                // reload uses the record's own ecardNo and leaves etcCar unchanged.
                if (intent != null) {
                    EtcCardReissue ecr = JSON.parseObject(StringUtil.removeNull(intent.getStringExtra("json")), EtcCardReissue.class);
                    if (!StringUtil.removeNull(ecr.cardvehplate).equals("")) {
                        setValue(ecr.ecardNo);
                    }
                }
                break;
            case areaCode:
                if (intent != null) {
                    szdq_tv.setText(StringUtil.removeNull(intent.getStringExtra("areaName")));
                }
                break;
            case PHOTO_CODE:
                // A camera shot needs RESULT_OK and uploads the path saved in permissionSuccess.
                // An album pick needs a returned intent.
                if (WidgetManager.getInstance().getImageMode.equals("拍照") && resultCode == RESULT_OK) {
                    uploadImage(path);
                } else if (WidgetManager.getInstance().getImageMode.equals("相册选择") && intent != null) {
                    // Only the first picked Uri is used.
                    List<Uri> list = Matisse.obtainResult(intent);
                    if (list != null && list.size() > 0) {
                        // The Uri is resolved to a file path, stored in the field and passed to
                        // uploadImage.
                        path = DranevoUtil.getRealFilePath(context, list.get(0));
                        uploadImage(path);
                    }
                }
                break;
        }
    }

    /**
     * @param path 图片
     */
    private void uploadImage(String path) {
        // Only the argument is checked here, since it is the path that is compressed and uploaded.
        if (StringUtil.removeNull(path).equals("")) {
            DranevoUtil.showToast(context, "上传图片路径为空");
            return;
        }
        //上传
        Map<String, File> files = new HashMap<String, File>();
        // The argument is compressed in place, so album picks, camera shots and image paths passed
        // in from onEventMainThread each upload their own image.
        path = BitmapUtils.compressImage(path);
        // The compressed file is sent under the part name IdCardFront, with module EtcFillCard and
        // empty refType and refId.
        files.put("IdCardFront", new File(path));
        Map<String, String> params = new HashMap<String, String>();
        params.put("moduleCd", StringUtil.removeNull("EtcFillCard"));
        params.put("refType", StringUtil.removeNull(""));
        params.put("refId", StringUtil.removeNull(""));
        // Both callbacks hide this dialog, so it closes whether the upload succeeds or fails.
        MyApplication.showDialog(context, "行驶证识别中...");
        VolleyUtil.volleyUpload(files, params, DataInfaceConfig.getInstance().uploadFileDistinguish, "uploadFileDistinguish", new VolleyResult() {
            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "识别失败,请重试或者手动填写");
            }

            @Override
            public void onSuccess(String t) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(t, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // Only the first recognition result is read. An empty list shows no toast at
                    // all.
                    List<ImageUpload> list = JSON.parseArray(resultBean.result, ImageUpload.class);
                    if (list != null && list.size() > 0) {
                        ImageUpload upload = list.get(0);
                        if (!StringUtil.removeNull(upload.idCardNum).equals("")) {
                            sfz_et.setText(StringUtil.removeNull(upload.idCardNum));
                            // certifiPath changes only together with a recognized number, so it
                            // belongs to the number just placed in sfz_et.
                            certifiPath = StringUtil.removeNull(upload.path);
                            DranevoUtil.showToast(context, "识别成功");
                        } else {
                            DranevoUtil.showToast(context, "未识别出信息,请重试或者手动填写");
                        }
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity receives no further
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted VlifeEvent. Only events whose
     * fromTarget is FillCardActivity are handled, and only their first image's imgData is
     * uploaded.
     */
    public void onEventMainThread(VlifeEvent event) {
        if (StringUtil.removeNull(event.fromTarget).equals("FillCardActivity")) {
            if (event.tImgList != null && event.tImgList.size() > 0) {
                uploadImage(event.tImgList.get(0).imgData);
            }
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only case 1 starts the camera; other request codes reach just the superclass.
        switch (requestCode) {
            case 1:
                //判断是否有SD卡
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    HashMap<String, Object> hm = WidgetManager.getCreamHm(context);//拍照
                    // The camera output path is saved before the camera starts, because the
                    // PHOTO_CODE result for a shot carries no path and onActivityResult later
                    // passes this field to uploadImage.
                    this.path = String.valueOf(hm.get("path"));
                    Intent intent = (Intent) hm.get("intent");
                    startActivityForResult(intent, PHOTO_CODE);
                } else {
                    DranevoUtil.showToast(context, "没有储存卡");
                }
                break;
        }
    }
}
