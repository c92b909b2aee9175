/*
 * Card renewal screen: shows the user's first bound vehicle and, for a verified ETC vehicle,
 * fetches its card record and decides whether renewal may be requested. onCreate registers with
 * EventBus, starts the renewal-prefix config request that fills varrs, and loads one bound
 * vehicle. setVehicle picks the panels and tips; for a vehicle with isEtc and etcValidateFlag both
 * 1 it calls getMyVehicle, whose record flows through setEtcData into checkEtc, which shows the
 * message and buttons. Each vehicle change, from the dialog or from an add-vehicle event, calls
 * setDefault before setVehicle.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.recharge.SelectRechargeTypeNewActivity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.EtcCardMsgView;
import com.dranevo.etc.widget.SelectVehicleDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 有无爱车-卡片续期
 */
public class CardRenewalActivity extends BaseActivity {
    @BindView(R.id.title_text)
    TextView textView;//标题
    @BindView(R.id.title_back_img)
    ImageView title_back_img;//返回
    @BindView(R.id.has_vehicle_sv)
    ScrollView has_vehicle_sv;
    @BindView(R.id.no_vehicle_ly)
    LinearLayout no_vehicle_ly;

    @BindView(R.id.ghcl_iv)
    ImageView ghcl_iv;//更换车辆
    @BindView(R.id.cph_tv)
    TextView cph_tv;//车牌号
    @BindView(R.id.error_tv)
    TextView error_tv;//错误提示
    @BindView(R.id.lxkf_tv)
    TextView lxkf_tv;
    @BindView(R.id.ljcz_tv)
    TextView ljcz_tv;
    @BindView(R.id.sqxq_tv)
    TextView sqxq_tv;
    @BindView(R.id.bind_etc_tv)
    TextView bind_etc_tv;
    @BindView(R.id.etc_card_msg_view)
    EtcCardMsgView etcCardMsgView;
    @BindView(R.id.tip_tv)
    TextView tip_tv;

    @BindView(R.id.tjcl_iv)
    ImageView tjcl_iv;
    @BindView(R.id.gogarage_tv)
    TextView gogarage_tv;


    /**
     * Last card record from getMyVehicle; setEtcData also copies it to MyApplication.etcCar, which
     * is the value the renewal button checks.
     */
    EtcCar etcCar;
    //支持续期的卡号前缀
    String[] varrs = new String[]{};


    /**
     * Vehicle currently shown; null until the first list response, and the switch and bind buttons
     * test it before use.
     */
    Vehicle vehicle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_renewal);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so add-vehicle events reach
        // onEventMainThread only while this screen exists.
        EventBus.getDefault().register(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        textView.setText("卡片续期");
        //获取支持续期的卡号前缀
        getConfigValue();
    }

    private void initData() {
        // Everything starts hidden, and only the vehicle list response decides which panel
        // appears.
        setDefault();
        Map<String, String> map = new HashMap<>();
        // Page 1 with size 1 fetches a single vehicle, so the screen opens on the first bound
        // vehicle; other vehicles are reached through the selection dialog.
        map.put("pageNo", StringUtil.removeNull(1));
        map.put("pageSize", StringUtil.removeNull(1));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listAppVehicleBinds, "listAppVehicleBinds", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // When the check fails, nothing is changed, so both panels stay hidden from
                // setDefault.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    List<Vehicle> vs = JSON.parseArray(resultBean.result, Vehicle.class);
                    if (vs != null && vs.size() > 0) {
                        setVehicle(vs.get(0));
                    } else {
                        has_vehicle_sv.setVisibility(View.GONE);
                        no_vehicle_ly.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ghcl_iv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //切换车辆
                if (vehicle == null) {
                    return;
                }
                final SelectVehicleDialog selectVehicleDialog = new SelectVehicleDialog(context, vehicle.cardVehplate, true);
                selectVehicleDialog.show();
                selectVehicleDialog.setOnClickListener(new SelectVehicleDialog.OnClickListener() {
                    @Override
                    public void getSelectValue(Vehicle v) {
                        // The reset matters because setVehicle and checkEtc mostly turn views on;
                        // without it the message and buttons from the previous vehicle's check
                        // would stay visible.
                        setDefault();
                        setVehicle(v);
                    }
                });
            }
        });
        tjcl_iv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //新增车辆
                Intent intent = new Intent(context, MyGarageEditVehicleActivity.class);
                intent.putExtra("operation", "add");//新增
                startActivity(intent);
            }
        });
        gogarage_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //新增车辆
                Intent intent = new Intent(context, MyGarageEditVehicleActivity.class);
                intent.putExtra("operation", "add");//新增
                startActivity(intent);
            }
        });
        bind_etc_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //跳转到绑定车辆
                if (vehicle != null) {
                    Intent intent = new Intent(context, EtcVehicleValidateActivity.class);
                    intent.putExtra("module", "wdcl");
                    intent.putExtra("plateCode", vehicle.cardVehplate);
                    intent.putExtra("cPhoneNumber", vehicle.etcMobile);
                    context.startActivity(intent);
                } else {
                    DranevoUtil.showToast(context, "车辆信息为空");
                }

            }
        });
        lxkf_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new MQIntentBuilder(context).build();
                startActivity(intent);
            }
        });
        ljcz_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, SelectRechargeTypeNewActivity.class);
                context.startActivity(intent);
            }
        });
        sqxq_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //跳转到申请续期页面
                if(MyApplication.etcCar == null){
                    DranevoUtil.showToast(context,"卡片信息为空");
                    return;
                }
                Intent intent = new Intent(context, SelectRechargeTypeNewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("moduleType", 2);//从卡续期入口进入充值：申请续期
                context.startActivity(intent);
            }
        });
    }

    /**
     * A null vehicle shows the no-vehicle panel. An ETC vehicle (isEtc 1) that is validated
     * (etcValidateFlag 1) triggers the card lookup. An unvalidated ETC vehicle shows the bind
     * button and a not-bound tip. Any other isEtc value shows a not-ETC tip.
     */
    private void setVehicle(Vehicle v) {
        vehicle = v;
        if (vehicle != null) {
            DranevoUtil.setVehicleColorV2(vehicle.cardVehplate, cph_tv);
            has_vehicle_sv.setVisibility(View.VISIBLE);
            no_vehicle_ly.setVisibility(View.GONE);
            if (vehicle.isEtc == 1) {
                //ETC车辆
                etcCardMsgView.setVisibility(View.VISIBLE);
                if (vehicle.etcValidateFlag == 1) {
                    getMyVehicle(vehicle.etcCardNo);
                } else {
                    etcCardMsgView.setVisibility(View.GONE);
                    bind_etc_tv.setVisibility(View.VISIBLE);
                    tip_tv.setVisibility(View.VISIBLE);
                    tip_tv.setText("您的爱车未绑定ETC");
                }
            } else {
                etcCardMsgView.setVisibility(View.GONE);
                tip_tv.setVisibility(View.VISIBLE);
                tip_tv.setText("您的爱车不是ETC车辆");
            }

        } else {
            has_vehicle_sv.setVisibility(View.GONE);
            no_vehicle_ly.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null record only toasts and leaves MyApplication.etcCar as it was. Otherwise the order is:
     * publish globally, run the renewal check, then fill the card view with the vehicle and card
     * data.
     */
    private void setEtcData(EtcCar etcCar) {
        if (etcCar == null) {
            DranevoUtil.showToast(context, "ETC信息为空");
            return;
        }
        MyApplication.etcCar =etcCar;
        etcCardMsgView.setVisibility(View.VISIBLE);
        checkEtc(etcCar);
        etcCardMsgView.setData(vehicle);
        etcCardMsgView.setOhterData(etcCar );

    }

    /**
     * Checks run in this order: prefix supported, then not blacklisted, then balance not negative.
     * Only when all pass is the renewal button shown and the contact button hidden; every failing
     * branch leaves the contact button visible with an explanation.
     */
    private void checkEtc(EtcCar etcCar) {
        // removeNull turns a null number into "", which fails the length test, so ecarno is
        // non-null inside this branch and substring(4) cannot go out of range.
        if (StringUtil.removeNull(etcCar.ecarno).length() > 12) {
            // The first four characters are dropped before prefix matching; for example
            // "1234ABCD56789" (13 chars) becomes "ABCD56789", which matches when varrs holds "AB".
            String crno = etcCar.ecarno.substring(4);
            boolean isV = false;//此刻是不是支持续期的卡号
            for (int i = 0; i < varrs.length; i++) {
                if (crno.startsWith(varrs[i])) {//说明是以之开头的
                    isV = true;
                    break;
                }
            }
            lxkf_tv.setVisibility(View.VISIBLE);
            if (isV) {
                if (etcCar.black) {
                    error_tv.setVisibility(View.VISIBLE);
                    error_tv.setText("您的卡片状态属于非正常使用状态，不支持申请卡片续期，如有疑问请联系客服");
                } else {
                    // A zero balance counts as not in arrears; only negative values show the
                    // recharge button.
                    if (etcCar.accountbalance < 0) {
                        error_tv.setVisibility(View.VISIBLE);
                        error_tv.setText("您的账户欠费，请前往ETC充值补交欠费，再申请卡片续期，如有疑问请联系客服");
                        ljcz_tv.setVisibility(View.VISIBLE);
                    } else {
                        error_tv.setVisibility(View.VISIBLE);
                        error_tv.setText("卡片有效期到期前1年内或过期后可申请卡片续期，续期成功后，卡片的有效期为续期业务办理日期起 10 年");
                        lxkf_tv.setVisibility(View.GONE);
                        sqxq_tv.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                error_tv.setVisibility(View.VISIBLE);
                error_tv.setText("暂不支持银行发行的记账卡或联名卡申请卡片续期，如有疑问请联系客服");
            }
        } else {
            // A card number of 12 characters or fewer only toasts; the message and action buttons
            // stay hidden.
            DranevoUtil.showToast(context, "交通卡号异常");
            return;
        }
    }

    /**
     * Hides every panel, tip and action button so that the following setVehicle call starts from
     * nothing shown.
     */
    private void setDefault() {
        has_vehicle_sv.setVisibility(View.GONE);
        no_vehicle_ly.setVisibility(View.GONE);
        error_tv.setVisibility(View.GONE);
        etcCardMsgView.setVisibility(View.GONE);
        has_vehicle_sv.setVisibility(View.GONE);
        no_vehicle_ly.setVisibility(View.GONE);
        lxkf_tv.setVisibility(View.GONE);
        ljcz_tv.setVisibility(View.GONE);
        sqxq_tv.setVisibility(View.GONE);
        bind_etc_tv.setVisibility(View.GONE);
        tip_tv.setVisibility(View.GONE);
    }

    /**
     * Fetches the renewal card-number prefixes as one comma-separated string under a fixed alias
     * and code; on a rejected response the server message is toasted and varrs keeps its previous
     * value, empty at first, so no card matches.
     */
    private void getConfigValue() {
        Map<String, String> map = new HashMap<>();
        map.put("alias", "AE_ETC_MALL");
        map.put("code", "ETC_CARDNO_RENEW_PREFIX");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getConfigValue, "getConfigValue", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {

                    // For example "AB,CD" becomes {"AB","CD"}; a null result becomes "" and splits
                    // into one empty string, which every card number starts with.
                    varrs = StringUtil.removeNull(resultBean.result).split(",");
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

    }

    /**
     * Looks the card up by its number; an accepted response, even with an empty record, goes to
     * setEtcData, which toasts when the record is null.
     */
    private void getMyVehicle(String cardNo) {
        Map<String, String> map = new HashMap<>();
        map.put("ecardNo", StringUtil.removeNull(cardNo));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getMyVehicle, "getMyVehicle", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    etcCar = JSON.parseObject(resultBean.result, EtcCar.class);
                    setEtcData(etcCar);
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    //新增车辆事件的处理
    public void onEventMainThread(VlifeEvent eventMsg) {
        // Only add-vehicle events that carry a vehicle switch the screen, and they reset it first,
        // as a dialog selection does.
        if (eventMsg.addVehicle) {
            if (eventMsg.vehicle != null) {
                setDefault();
                setVehicle(eventMsg.vehicle);
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus does not keep delivering events to
        // this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
