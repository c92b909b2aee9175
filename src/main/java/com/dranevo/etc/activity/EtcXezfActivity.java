/*
 * Manages micro-payment for a bound ETC card. It requests bound cars with isValidate=1 and
 * eacrdType=22, taking page 1 of size 1, then shows the first car's plate. It then fetches that
 * plate and card's account info into eCar, whose cardIsMicroPay flag sets the switch image, the
 * status text and the visibility of the password row. Switch taps close through gbzf when the flag
 * is 1 and otherwise go to ktzf. ktzf opens the password screen, the agreement screen, or a
 * dialog, depending on the flag and the card type. The EventBus registration in onCreate lets an
 * isXezfState VlifeEvent re-fetch account info for the current plate and card, and onDestroy
 * removes it.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SelectEtcVehicleDialog;
import com.dranevo.etc.widget.VlifeDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小额支付
 */
public class EtcXezfActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.updatePwd_tv)
    TextView updatePwd_tv;
    @BindView(R.id.ghclTv)
    TextView ghclTv;
    @BindView(R.id.cph_tv)
    TextView cph_tv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.updatePwd_ly)
    LinearLayout updatePwd_ly;
    @BindView(R.id.stateIv)
    ImageView stateIv;
    @BindView(R.id.hasDataLy)
    LinearLayout hasDataLy;
    @BindView(R.id.noDataTv)
    TextView noDataTv;

    /**
     * Replaced by the listMyBindCars response. The change-vehicle tap opens the selector only when
     * this list is non-null and non-empty.
     */
    List<EtcCar> cList = new ArrayList<>();
    /**
     * Plate and card number of the vehicle on screen. They are set on load or on selection and
     * reused by the event handler to re-fetch.
     */
    String cardvehplate = "", ecardno = "";
    /**
     * Starts as an empty EtcCar so that taps before account info arrives read its default fields
     * instead of null.
     */
    EtcCar eCar = new EtcCar();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_etc_xezf);
        ButterKnife.bind(this);
        // Must pair with the unregister in onDestroy; without it onEventMainThread never receives
        // events.
        EventBus.getDefault().register(this);
        title_text.setText("小额支付");
        initData();
        bindListener();
    }

    private void initData() {
        Map<String, String> params = new HashMap<>();
        // Only the first matching car is used, since a single-item page is requested.
        params.put("isValidate", StringUtil.removeNull(1));
        params.put("eacrdType", StringUtil.removeNull(22));
        params.put("pageNo", StringUtil.removeNull(1));
        params.put("pageSize", StringUtil.removeNull(1));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listMyBindCars, "listMyBindCars",
                new VolleyResult() {
                    @Override
                    public void onSuccess(String msg) {
                        ResultBean resultBean = JSON.parseObject(msg, ResultBean.class);
                        // A failed result check and an empty list both end with hasDataLy hidden
                        // and noDataTv shown.
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            cList = JSON.parseArray(resultBean.result, EtcCar.class);
                            if (cList != null && cList.size() > 0) {
                                cardvehplate = StringUtil.removeNull(cList.get(0).cardvehplate);
                                ecardno = StringUtil.removeNull(cList.get(0).ecarno);
                                DranevoUtil.setVehicleColorV2(cardvehplate, cph_tv);
                                // Account info is requested only after a car is found, because the
                                // request needs that car's plate and card number.
                                getEtcAccountInfo(cardvehplate, ecardno);
                                hasDataLy.setVisibility(View.VISIBLE);
                                noDataTv.setVisibility(View.GONE);
                            } else {
                                hasDataLy.setVisibility(View.GONE);
                                noDataTv.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hasDataLy.setVisibility(View.GONE);
                            noDataTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }

    private void bindListener() {
        title_back_img.setOnClickListener(this);
        ghclTv.setOnClickListener(this);
        updatePwd_tv.setOnClickListener(this);
        stateIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // A flag of 1 means micro-payment is open, so a tap closes it. Any other value
                // starts the open flow.
                if (eCar.cardIsMicroPay == 1) {
                    //关闭
                    gbzf();
                } else {
                    //开通
                    ktzf();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ghclTv:
                //更换车辆
                if (cList != null && cList.size() > 0) {
                    //显示车辆选择弹框
                    final SelectEtcVehicleDialog dialog
                            = new SelectEtcVehicleDialog(context, true);
                    dialog.show();
                    dialog.setOnClickListener(new SelectEtcVehicleDialog.OnClickListener() {
                        @Override
                        public void getSelectValue(EtcCar eCar) {
                            // The selected car replaces the current plate and card, so later
                            // event-driven refreshes use it too.
                            cardvehplate = StringUtil.removeNull(eCar.cardvehplate);
                            ecardno = StringUtil.removeNull(eCar.ecarno);
                            DranevoUtil.setVehicleColorV2(cardvehplate, cph_tv);
                            getEtcAccountInfo(cardvehplate, ecardno);
                        }
                    });
                }
                break;
            case R.id.updatePwd_tv:
                //修改支付密码
                ktzf();
                break;
            case R.id.title_back_img:
                finish();
                break;
        }
    }

    /**
     * Shows a loading dialog, then fetches account info and replaces eCar on success. If the
     * result check fails, eCar and the switch keep their previous state.
     */
    private void getEtcAccountInfo(String cardvehplate, String ecardNo) {
        Map<String, String> params = new HashMap<>();
        params.put("cardvehplate", StringUtil.removeNull(cardvehplate));
        params.put("ecarno", StringUtil.removeNull(ecardNo));
        // The loading dialog is hidden in both onSuccess and onFail.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getEtcAccountInfo, "getEtcAccountInfo",
                new VolleyResult() {
                    @Override
                    public void onSuccess(String msg) {
                        MyApplication.hideDialog();
                        ResultBean resultBean = JSON.parseObject(msg, ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            eCar = JSON.parseObject(resultBean.result, EtcCar.class);
                            if (eCar.cardIsMicroPay == 1) {
                                state_tv.setText("已开通");
                                stateIv.setImageResource(R.mipmap.wd_switch_open);
                                updatePwd_ly.setVisibility(View.VISIBLE);
                            } else {
                                state_tv.setText("未开通");
                                stateIv.setImageResource(R.mipmap.wd_switch_close);
                                updatePwd_ly.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        MyApplication.hideDialog();
                        Toast.makeText(context, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void ktzf() {
        // Three outcomes: flag 1 opens the password screen with isFristOpen false, card type 22
        // opens the agreement screen, and any other type shows the server-provided
        // microPayDisableMsg.
        if (eCar.cardIsMicroPay == 1) {
            Intent ktzfIntent = new Intent(context, EtcXezfPwdActivity.class);
            ktzfIntent.putExtra("ecarno", eCar.ecardNo);
            ktzfIntent.putExtra("phoneNumber", eCar.phoneNumber);
            ktzfIntent.putExtra("ecardVehplate", eCar.ecardVehplate);
            ktzfIntent.putExtra("isFristOpen", false);
            ktzfIntent.putExtra("operation", "open");
            ktzfIntent.putExtra("url", eCar.ecardMicroPayProtocolUrl);
            startActivity(ktzfIntent);
        } else {
            if (eCar.ecardType == 22) {
                Intent ktIntent = new Intent(context, EtcAgreementActivity.class);
                ktIntent.putExtra("type", "开通协议");
                ktIntent.putExtra("phoneNumber", eCar.phoneNumber);
                ktIntent.putExtra("ecarno", eCar.ecardNo);
                ktIntent.putExtra("url", eCar.ecardMicroPayProtocolUrl);
                ktIntent.putExtra("ecardVehplate", eCar.ecardVehplate);
                ktIntent.putExtra("operation", "open");
                startActivity(ktIntent);
            } else {
                final VlifeDialog vDialog = new VlifeDialog(context, R.style.BaseDialogStyle,
                        StringUtil.removeNull(eCar.microPayDisableMsg));
                vDialog.show();
                vDialog.setVlifeOnClickListener(new VlifeDialog.VlifeOnClickListener() {
                    @Override
                    public void onClick() {
                        // The dialog only informs the user, so its button just cancels it.
                        vDialog.cancel();
                    }
                });
            }
        }
    }

    /**
     * Passes the same extras as the open path of ktzf, except that operation is "close".
     */
    private void gbzf() {
        Intent intent = new Intent(context, EtcXezfPwdActivity.class);
        intent.putExtra("ecarno", eCar.ecardNo);
        intent.putExtra("phoneNumber", eCar.phoneNumber);
        intent.putExtra("ecardVehplate", eCar.ecardVehplate);
        intent.putExtra("isFristOpen", false);
        intent.putExtra("operation", "close");
        intent.putExtra("url", eCar.ecardMicroPayProtocolUrl);
        startActivity(intent);
    }

    /**
     * 开通小额支付，关闭小额支付
     *
     * @param vlifeEvent
     */
    public void onEventMainThread(VlifeEvent vlifeEvent) {
        if (vlifeEvent.isXezfState) {
            getEtcAccountInfo(cardvehplate, ecardno);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
