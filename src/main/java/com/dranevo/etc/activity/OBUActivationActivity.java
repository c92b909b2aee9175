/*
 * Drives the activation of an ETC device and its card over Bluetooth, from the first connection to
 * a final result screen. The submit button starts a worker thread that connects, reads the card,
 * checks its id and reads the device, and then sends both reads to the server for validation. The
 * server's answer, kept in obuOrCardActivation, picks a chain of steps. Each step follows one
 * pattern: build a write command, ask the server for a MAC, check that the server echoed the
 * random value, send command plus MAC to the card or device, then report the outcome before the
 * next step starts. isCanBack and maxClick, shared between the UI thread and the worker threads,
 * control when back navigation may leave mid-operation, and errorJump ends every path.
 */
package com.dranevo.etc.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ActivationCardInfo;
import com.dranevo.etc.bean.ActivationObuInfo;
import com.dranevo.etc.bean.ActivationWriteInfo;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bluetooth.VlifeServiceState;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.ActivationUtil;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Every device operation in this screen blocks, so it runs on a new Thread. Network callbacks and
 * UI updates are reached through showTips, post and runOnUiThread.
 */
public class OBUActivationActivity extends BaseActivity {

    private final String TAG = OBUActivationActivity.class.getSimpleName();
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.icon_iv)
    ImageView icon_iv;
    @BindView(R.id.bluetooth_iv)
    ImageView bluetooth_iv;
    /**
     * Taken from bluetooth_iv's drawable. It starts when activation begins and shows that a device
     * session is in progress.
     */
    AnimationDrawable blueToothAnim;
    /**
     * Idle animation taken from obu_card_iv's drawable. It starts when the screen opens and is
     * stopped when the user presses submit.
     */
    AnimationDrawable obuCardAnim;
    @BindView(R.id.obu_card_iv)
    ImageView obu_card_iv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    /**
     * Comes from the launching intent after removeNull. It is sent as a parameter in every server
     * request and passed on to the completion screen.
     */
    String applyId = "";
    //OBU类型
    int obuType;
    /**
     * Built in initData with obuType. It owns the device connection (vlifeObuInterface) and builds
     * each write command, so it must exist before any click handler runs.
     */
    ActivationUtil activationUtil;
    BluetoothAdapter btaAdapter;
    /**
     * Starts empty and is replaced by the server's validation result in activityValidate. Every
     * later write step and checkValidateBackData read its activityType and fields.
     */
    ObuOrCardActivation obuOrCardActivation = new ObuOrCardActivation();

    /**
     * Set to false on the worker thread once a device session starts, and set back to true on the
     * branches that end an attempt without leaving the screen. While it is false, the title back
     * button does nothing and the hardware back key needs more than 20 presses.
     */
    private boolean isCanBack = true;
    /**
     * Counts back presses. It is reset to 0 in onResume and whenever an attempt ends in place, so
     * only presses made during the current attempt count toward the override thresholds.
     */
    private int maxClick = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_activition_main);
        ButterKnife.bind(this);
        // initView must run before initData because it reads obuType from the intent, and initData
        // passes obuType to the ActivationUtil constructor.
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("激活ETC");
        // Both casts assume the layout gives these ImageViews AnimationDrawable sources. Any other
        // drawable would throw ClassCastException here.
        blueToothAnim = (AnimationDrawable) bluetooth_iv.getDrawable();
        obuCardAnim = (AnimationDrawable) obu_card_iv.getDrawable();

        // Starting the animation through post defers it until the view is attached and laid out.
        // Calling start directly in onCreate may have no visible effect.
        obu_card_iv.post(new Runnable() {
            @Override
            public void run() {
                obuCardAnim.start();
            }
        });

        applyId = StringUtil.removeNull(getIntent().getStringExtra("applyId"));
        // Defaults to 0 when the extra is missing. Only 0 and 1 change the icon below; any other
        // value keeps the layout's own image but is still passed to ActivationUtil and the server.
        obuType = getIntent().getIntExtra("obuType", 0);

        if (obuType == 0) {
            icon_iv.setImageResource(R.mipmap.etc_jihuo_jinyi_new);
        } else if (obuType == 1) {
            icon_iv.setImageResource(R.mipmap.woqi_new);
        }

    }

    private void initData() {
        // getDefaultAdapter returns null on hardware without Bluetooth. openBluetooth handles that
        // case, and the ActivationUtil is still created afterwards.
        btaAdapter = BluetoothAdapter.getDefaultAdapter();
        openBluetooth();
        activationUtil = new ActivationUtil(this, obuType);
    }

    /**
     * 绑定监听
     */
    private void bindListener() {
        // Unlike the hardware back key, this button needs both conditions: no session in progress
        // and more than 15 presses. Example: after 16 presses with isCanBack true, maxClick is 16,
        // which is greater than 15, so the device is disconnected and the screen closes. With
        // isCanBack false it never closes.
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                maxClick++;
                if (isCanBack && maxClick > 15) {
                    disconnectDevice();
                    finish();
                }
            }
        });
        // Starts one activation attempt. The button is disabled at once so a second attempt cannot
        // start while the worker thread holds the device.
        submit_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (obuCardAnim != null) {
                    obuCardAnim.stop();
                }
                // Posted to the view because the click may land before the previous frame is
                // drawn. It mirrors how the idle animation is started in initView.
                bluetooth_iv.post(new Runnable() {
                    @Override
                    public void run() {
                        blueToothAnim.start();
                    }
                });
                submit_tv.setText("激活中...");
                submit_tv.setEnabled(false);
                // Connecting and reading block, so the whole sequence runs on this worker thread.
                // Every UI change inside goes through showTips or post.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Set before connecting so that back navigation is blocked for the whole
                        // device session. Each terminal branch below sets it back to true, except
                        // the path that continues into activityValidate.
                        isCanBack = false;
                        ActivationUtil.showTips(tip_tv, "正在连接中...");
                        // A false result means the connection failed or timed out. That falls
                        // through to the last else branch, which re-enables the button.
                        if (activationUtil.vlifeObuInterface.connectDeviceVlife()) {
                            VlifeServiceState vlifeServiceState = activationUtil.vlifeObuInterface.getCardInformation();
                            // A serviceCode of 0 marks a successful card read here. Any other code
                            // is treated as a read failure, and the user can retry.
                            if (vlifeServiceState.serviceCode == 0) {

                                ActivationUtil.showTips(tip_tv, "读取卡片信息成功");
                                ActivationCardInfo activationCardInfo = vlifeServiceState.acInfo;
                                String cardId = StringUtil.removeNull(activationCardInfo.cardId);
                                // The id must be longer than four characters and begin with
                                // "3401". For example, "3401" alone is rejected because its length
                                // is 4, while "34011234" passes. Any other id ends with the
                                // unsupported-card message.
                                if (!cardId.equals("") && cardId.length() > 4 && cardId.startsWith("3401")) {

                                    // Any exception from getObuInfo is swallowed and leaves the
                                    // value null, so it is handled by the same failure branch as a
                                    // plain null result.
                                    ActivationObuInfo activationObuInfo = null;
                                    try {
                                        activationObuInfo = activationUtil.getObuInfo();
                                    } catch (Exception ex) {

                                    }
                                    if (activationObuInfo == null) {
                                        ActivationUtil.showTips(tip_tv, "读取ETC设备信息失败");
                                        ActivationUtil.showTips(submit_tv, "开始激活");
                                        submit_tv.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                submit_tv.setEnabled(true);
                                            }
                                        });
                                        isCanBack = true;
                                        maxClick = 0;

                                        // This return ends the attempt with the button enabled
                                        // and back navigation allowed again.
                                        return;
                                    }

                                    // A device that reports it is already activated stops the
                                    // attempt here. No server call or write is made.
                                    if (activationObuInfo.isActivation) {
                                        // 已经激活，不再重复激活
                                        ActivationUtil.showTips(tip_tv, "ETC设备已激活，请勿重复激活");
                                        // On this branch and the non-3401 branch, the button text
                                        // is restored but the button is not re-enabled here. Only
                                        // the read-failure, OBU-read-failure and connect-timeout
                                        // branches re-enable it.
                                        ActivationUtil.showTips(submit_tv, "开始激活");
                                        isCanBack = true;
                                        maxClick = 0;
                                    } else {
                                        //激活------------------------------------------------------

                                        try {
                                            // Reads the card's 0015 data again to get the issuer
                                            // value. When serviceCode is 9000, the first 16
                                            // characters of serviceInfo replace provide. Any other
                                            // code leaves provide as it was read, and an exception
                                            // sets the fixed fallback below.
                                            VlifeServiceState etcCard0015Info = activationUtil.getEtcCard0015Info();
                                            if (etcCard0015Info.serviceCode == 9000) {
                                                activationCardInfo.provide = etcCard0015Info.serviceInfo.substring(0, 16);
                                            }
                                        } catch (Exception ex) {
                                            activationCardInfo.provide = "B0B2BBD534010001";
                                        }
                                        // From here on, the attempt never returns to this screen's
                                        // idle state. Every outcome of activityValidate ends in
                                        // errorJump.
                                        activityValidate(activationCardInfo, activationObuInfo);

                                        //激活------------------------------------------------------
                                    }

                                } else {
                                    ActivationUtil.showTips(tip_tv, "系统仅支持安徽交通卡激活");
                                    ActivationUtil.showTips(submit_tv, "开始激活");
                                    isCanBack = true;
                                    maxClick = 0;
                                }
                            } else {
                                ActivationUtil.showTips(tip_tv, "读取设备信息失败，请重试");
                                ActivationUtil.showTips(submit_tv, "开始激活");
                                submit_tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        submit_tv.setEnabled(true);
                                    }
                                });
                                isCanBack = true;
                                maxClick = 0;
                            }
                        } else {
                            ActivationUtil.showTips(tip_tv, "连接设备超时，请重试");
                            ActivationUtil.showTips(submit_tv, "开始激活");
                            submit_tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    submit_tv.setEnabled(true);
                                }
                            });
                            isCanBack = true;
                            maxClick = 0;
                        }
                    }
                }).start();
            }
        });
    }

    /**
     * Converts the card and device reads into one validation request. The server's reply decides
     * which write chain runs: type 0 goes straight to writing the activation, type 1 writes card
     * file 0016, then card file 0015, then the device vehicle file, then the activation, and type
     * 2 writes the device vehicle file and then the activation.
     */
    private void activityValidate(ActivationCardInfo activationCardInfo, ActivationObuInfo activationObuInfo) {
        if (activationCardInfo != null) {
            int isVehicle = 0;
            // isVehicle becomes 1 when the card already holds a vehicle number, and 0 when it does
            // not. It is sent as ecardActivitied.
            if (!StringUtil.removeNull(activationCardInfo.vehicleNumber).equals("")) {
                isVehicle = 1;
            }
            try {
                // The card stores the plate color as hexadecimal text, and the server receives it
                // as decimal text. For example, "0A" parses to 10 and is sent as "10". Text that
                // does not parse, including null, is sent as "9".
                int colors = Integer.parseInt(activationCardInfo.plateColor, 16);
                activationCardInfo.plateColor = colors + "";
            } catch (Exception ex) {
                activationCardInfo.plateColor = "9";
            }

            Map<String, String> params = new HashMap<>();
            params.put("applyId", StringUtil.removeNull(applyId));
            params.put("issuerID", StringUtil.removeNull(activationCardInfo.provide));
            params.put("ecardVer", StringUtil.removeNull(activationCardInfo.cardVersion));
            params.put("ecardNo", StringUtil.removeNull(activationCardInfo.cardId));
            // removeNull is also applied to the int values obuType and isVehicle. The shown calls
            // only require that it accept those values.
            params.put("obuType", StringUtil.removeNull(obuType));
            params.put("obuId", StringUtil.removeNull(activationObuInfo.obuId));
            params.put("factor", StringUtil.removeNull(activationObuInfo.yz));
            params.put("ecardActivitied", StringUtil.removeNull(isVehicle));
            params.put("plateColor", StringUtil.removeNull(activationCardInfo.plateColor));
            params.put("cardvehplate", StringUtil.removeNull(activationCardInfo.vehicleNumber));
            params.put("username", StringUtil.removeNull(activationCardInfo.ownerName));
            params.put("ciphertext", StringUtil.removeNull(activationObuInfo.cpmw));

            ActivationUtil.showTips(tip_tv, "ETC设备激活验证中，请耐心等待 ");

            VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().activityValidate, "activityValidate", new VolleyResult() {
                @Override
                public void onSuccess(String result) {
                    // A result that fails checkResultBean shows the server message and ends
                    // through errorJump. A result that passes has its inner result parsed into the
                    // shared obuOrCardActivation.
                    ResultBean resultBean = JSON.parseObject(result, ResultBean.class);

                    if (DranevoUtil.checkResultBean(resultBean)) {
                        obuOrCardActivation = JSON.parseObject(resultBean.result, ObuOrCardActivation.class);

                        // A non-empty errMsg from the server ends the flow before any field check
                        // or write.
                        if (!StringUtil.removeNull(obuOrCardActivation.errMsg).equals("")) {
                            errorJump(obuOrCardActivation.errMsg);
                        } else {
                            // An empty string from the check means every required field for this
                            // activityType is present. Any other text is the message passed to
                            // errorJump.
                            String checkValidateBackData = checkValidateBackData(obuOrCardActivation);

                            if (!checkValidateBackData.equals("")) {
                                errorJump(checkValidateBackData);
                            } else {
                                //0、OBU激活 1、安徽通卡激活 2、OBU换车
                                if (obuOrCardActivation.activityType == 0) {
                                    // An activityType outside 0 to 2 matches no branch, so nothing
                                    // further happens. The screen is then left with its button
                                    // disabled and back navigation blocked.
                                    WriteObuActivation();
                                } else if (obuOrCardActivation.activityType == 1) {
                                    writeEtcCard0016();
                                } else if (obuOrCardActivation.activityType == 2) {
                                    writeOBUVehicle();
                                }
                            }
                        }
                    } else {
                        ActivationUtil.showTips(tip_tv, StringUtil.removeNull(resultBean.message));
                        errorJump(StringUtil.removeNull(resultBean.message));
                    }
                }

                @Override
                public void onFail(VolleyError error) {
                    errorJump("网络请求失败，ETC激活未完成，请联系客服");
                }
            });
        }
    }

    /**
     * Returns "" when every required field is non-empty. Each failing check overwrites tips, so
     * when several fields are empty, the message returned belongs to the last failing check in
     * source order. For example, an empty username and an empty plateNumber under type 1 return
     * the plate-number message.
     */
    private String checkValidateBackData(ObuOrCardActivation obuOrCardActivation) {
        String tips = "";
        if (obuOrCardActivation != null) {

            // The branch is chosen from the field this.obuOrCardActivation, while the fields being
            // checked come from the parameter. The only caller passes the field itself, so both
            // name the same object.
            if (this.obuOrCardActivation.activityType == 0) {
                //OBU激活
                if (StringUtil.removeNull(obuOrCardActivation.obuStartTime).equals("")) {
                    tips = "验证激活信息,ETC设备合同签署日期为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.obuEndTime).equals("")) {
                    tips = "验证激活信息,ETC设备合同过期日期为空";
                }
            } else if (this.obuOrCardActivation.activityType == 1) {
                //安徽通卡激活
                if (StringUtil.removeNull(obuOrCardActivation.username).equals("")) {
                    tips = "验证激活信息,持卡人姓名为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.idcardnum).equals("")) {
                    tips = "验证激活信息,持卡人证件号码为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.ecardStartTime).equals("")) {
                    tips = "验证激活信息,安徽交通卡启用时间为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.ecardEndTime).equals("")) {
                    tips = "验证激活信息,安徽交通卡到期时间为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.plateNumber).equals("")) {
                    tips = "验证激活信息,车牌号为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.obuStartTime).equals("")) {
                    tips = "验证激活信息,ETC设备合同签署日期为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.obuEndTime).equals("")) {
                    tips = "验证激活信息,ETC设备合同过期日期为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.vehicletype).equals("")) {
                    tips = "验证激活信息,ETC设备车辆特征描述为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.vehicleenginenum).equals("")) {
                    tips = "验证激活信息,ETC设备发动机编号述为空";
                }
            } else if (this.obuOrCardActivation.activityType == 2) {
                //OBU换车
                if (StringUtil.removeNull(obuOrCardActivation.plateNumber).equals("")) {
                    tips = "验证激活信息,车牌号为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.obuStartTime).equals("")) {
                    tips = "验证激活信息,ETC设备合同签署日期为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.obuEndTime).equals("")) {
                    tips = "验证激活信息,ETC设备合同过期日期为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.vehicletype).equals("")) {
                    tips = "验证激活信息,ETC设备车辆特征描述为空";
                }
                if (StringUtil.removeNull(obuOrCardActivation.vehicleenginenum).equals("")) {
                    tips = "验证激活信息,ETC设备发动机编号述为空";
                }
            }
        } else {
            // A null argument yields a generic error text rather than "". The caller then treats
            // it as a validation failure.
            tips = "验证激活信息错误";
        }
        return tips;
    }

    //////////////////////////////////////////////////////////////////////////////
    //安徽通卡激活

    /**
     * 在卡中写入激活文件 0016
     */
    private void writeEtcCard0016() {
        // First step of the type 1 chain. Building the 0016 write command needs the card, so it
        // runs off the UI thread. Any exception, whether from building the command or from the
        // request setup, ends with the user-file error.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ecardNo = StringUtil.removeNull(obuOrCardActivation.ecardNo);
                // The factor is the card number minus its first four characters. For example,
                // "34011234567890" gives "1234567890".
                String factor = ecardNo.substring(4, ecardNo.length());
                try {
                    ActivationWriteInfo activationWriteInfo = activationUtil.getWriteEtcCard0016Info(obuOrCardActivation);
                    getCpuUserMac(ecardNo, factor, activationWriteInfo.cmd, activationWriteInfo.random);
                } catch (Exception e) {
                    errorJump("安徽交通卡激活失败(写入用户信息错误)，请联系客服");
                }
            }
        }).start();
    }

    /**
     * Asks the server for the MAC of the user-file (0016) write. The write is performed only if
     * the reply echoes the same random value that was sent and carries a non-empty MAC. Either
     * failure ends the flow without touching the card.
     */
    private void getCpuUserMac(final String ecardNo, final String factor, final String cmd, final String random) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", StringUtil.removeNull(applyId));
        params.put("ecardNo", StringUtil.removeNull(ecardNo));
        params.put("cmd", StringUtil.removeNull(cmd));
        params.put("factor", StringUtil.removeNull(factor));
        params.put("random", StringUtil.removeNull(random));

        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getCpuUserMac, "getCpuUserMac", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);

                if (DranevoUtil.checkResultBean(resultBean)) {

                    ActivationWriteInfo activationWriteInfo = JSON.parseObject(resultBean.result, ActivationWriteInfo.class);

                    // The echoed random must match the value sent in this request. A mismatch
                    // means the MAC does not belong to this command, so the card is not written.
                    if (StringUtil.removeNull(activationWriteInfo.random).equals(random)) {

                        if (!StringUtil.removeNull(activationWriteInfo.mac).equals("")) {
                            ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中用户文件 Mac获取成功");
                            // The card receives the original command with the server's MAC
                            // appended, in that order.
                            final String cpuCardC1Command = cmd + activationWriteInfo.mac;
                            // The card write blocks, so it runs on its own thread started from the
                            // network callback.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String cardCommand = StringUtil.removeNull(activationUtil.vlifeObuInterface.cardCommand(cpuCardC1Command));

                                    int success = 0;
                                    // Only the exact reply "9000" counts as success. Any other
                                    // reply, including an empty one after removeNull, is reported
                                    // as failure.
                                    if (cardCommand.equals("9000")) {
                                        success = 1;
                                        ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中用户文件 成功");
                                    } else {
                                        success = 0;
                                        ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中 用户文件 失败");
                                    }

                                    // The outcome is always reported to the server, success or
                                    // failure, before the chain either continues or ends.
                                    activityCpuUserdAck(success, ActivationUtil.getErrorInfo(cardCommand));
                                }
                            }).start();
                        } else {
                            ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中 用户文件 Mac为空不能写卡");
                            errorJump("安徽交通卡写入信息中用户文件 Mac为空不能写卡");
                        }

                    } else {
                        ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中 用户文件 随机数校验错误不能写卡");
                        errorJump("安徽交通卡写入信息中用户文件 随机数校验错误不能写卡");
                    }
                } else {
                    ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中 用户文件 后台返回错误");
                    errorJump("安徽交通卡写入信息中用户文件 后台返回错误");
                }
            }

            @Override
            public void onFail(VolleyError error) {
                errorJump("网络请求失败，ETC激活未完成，请联系客服");
            }
        });
    }

    /**
     * Reports the outcome of the 0016 write. Only after the server accepts a success report does
     * the chain continue to the 0015 write. A failed write ends with its error description, and a
     * network failure ends with the generic message.
     */
    private void activityCpuUserdAck(final int success, final String errDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", StringUtil.removeNull(applyId));
        params.put("success", StringUtil.removeNull(success));
        params.put("errDesc", StringUtil.removeNull(errDesc));

        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().activityCpuUserdAck, "activityCpuUserdAck", new VolleyResult() {
            @Override
            public void onSuccess(String result) {

                if (success == 1) {
                    writeErcCard0015();
                } else {
                    errorJump(errDesc);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                errorJump("网络请求失败，ETC激活未完成，请联系客服");
            }
        });
    }

    /**
     * 写卡15  车辆信息
     */
    private void writeErcCard0015() {
        // Second card step of the type 1 chain. It reads the current 0015 content first, because
        // getWriteEtcCard0015Info builds the new write from that content.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String ecardNo = StringUtil.removeNull(obuOrCardActivation.ecardNo);
                String factor = ecardNo.substring(4, ecardNo.length());

                VlifeServiceState etcCard0015Info = activationUtil.getEtcCard0015Info();

                // A read code other than 9000 ends the chain, and no 0015 write is attempted.
                if (etcCard0015Info.serviceCode == 9000) {
                    try {
                        ActivationWriteInfo activationWriteInfo = activationUtil.getWriteEtcCard0015Info(obuOrCardActivation, etcCard0015Info.serviceInfo);
                        getCpuCardMac(ecardNo, factor, activationWriteInfo.cmd, activationWriteInfo.random);
                    } catch (Exception e) {
                        errorJump("安徽交通卡激活失败(写入车辆信息错误)，请联系客服");
                    }
                } else {
                    errorJump("安徽交通卡激活失败(读取车辆信息错误)，请联系客服");
                }
            }
        }).start();
    }

    /**
     * Same MAC request and echo check as getCpuUserMac, here for the vehicle-file (0015) write on
     * the card.
     */
    private void getCpuCardMac(final String ecardNo, final String factor, final String cmd, final String random) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", StringUtil.removeNull(applyId));
        params.put("ecardNo", StringUtil.removeNull(ecardNo));
        params.put("cmd", StringUtil.removeNull(cmd));
        params.put("factor", StringUtil.removeNull(factor));
        params.put("random", StringUtil.removeNull(random));

        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getCpuCardMac, "getCpuCardMac", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);

                if (DranevoUtil.checkResultBean(resultBean)) {
                    ActivationWriteInfo activationWriteInfo = JSON.parseObject(resultBean.result, ActivationWriteInfo.class);

                    if (StringUtil.removeNull(activationWriteInfo.random).equals(random)) {

                        if (!StringUtil.removeNull(activationWriteInfo.mac).equals("")) {
                            ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中车辆文件 Mac获取成功");
                            final String cpuCardC1Command = cmd + activationWriteInfo.mac;
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String cardCommand = StringUtil.removeNull(activationUtil.vlifeObuInterface.cardCommand(cpuCardC1Command));

                                    int success = 0;
                                    if (cardCommand.equals("9000")) {
                                        success = 1;
                                        ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中车辆文件 成功");
                                    } else {
                                        success = 0;
                                        ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中车辆文件 失败");
                                    }

                                    // On a reported success, activityCpuCardAck moves the type 1
                                    // chain on to the device's vehicle-file write.
                                    activityCpuCardAck(success, ActivationUtil.getErrorInfo(cardCommand));
                                }
                            }).start();
                        } else {
                            ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中车辆文件 Mac为空不能写卡");
                            errorJump("安徽交通卡写入信息中车辆文件 Mac为空不能写卡");
                        }

                    } else {
                        ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中车辆文件 随机数校验错误不能写卡");
                        errorJump("安徽交通卡写入信息中车辆文件 随机数校验错误不能写卡");
                    }
                } else {
                    ActivationUtil.showTips(tip_tv, "安徽交通卡写入信息中车辆文件 后台返回错误");
                    errorJump("安徽交通卡写入信息中车辆文件 后台返回错误");
                }
            }

            @Override
            public void onFail(VolleyError error) {
                errorJump("网络请求失败，ETC激活未完成，请联系客服");
            }
        });
    }

    /**
     * Same ack pattern as activityCpuUserdAck. A success continues to writeOBUVehicle, which is
     * also the entry point of the type 2 chain.
     */
    private void activityCpuCardAck(final int success, final String errDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", StringUtil.removeNull(applyId));
        params.put("success", StringUtil.removeNull(success));
        params.put("errDesc", StringUtil.removeNull(errDesc));

        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().activityCpuCardAck, "activityCpuCardAck", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                if (success == 1) {
                    writeOBUVehicle();
                } else {
                    errorJump(errDesc);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                errorJump("网络请求失败，ETC激活未完成，请联系客服");
            }
        });
    }

    //安徽写入车辆信息
    private void writeOBUVehicle() {
        // Builds the device vehicle-file write. The device id and factor for the MAC request come
        // from the built ActivationWriteInfo, not from the card number.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivationWriteInfo activationWriteInfo = activationUtil.getWriteOBUVehicle(obuOrCardActivation);
                    getObuVehicleMac(activationWriteInfo.obuId, activationWriteInfo.obufactor, activationWriteInfo.cmd, activationWriteInfo.random);
                } catch (Exception e) {
                    errorJump("ETC激活失败(写入车辆信息)，请联系客服");
                }
            }
        }).start();
    }

    /**
     * The MAC request for the device vehicle file. Its reply is checked the same way as the card
     * MAC requests, but the command with MAC is sent to the device's ESAM instead of the card.
     */
    private void getObuVehicleMac(final String obuId, final String factor, final String cmd, final String random) {

        Map<String, String> params = new HashMap<>();
        params.put("applyId", StringUtil.removeNull(applyId));
        params.put("obuId", StringUtil.removeNull(obuId));
        params.put("factor", StringUtil.removeNull(factor));
        params.put("cmd", StringUtil.removeNull(cmd));
        // This request is the only one that sends random upper-cased. The echo check below
        // compares the reply with random as it was passed in.
        params.put("random", StringUtil.removeNull(random).toUpperCase());

        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getObuVehicleMac, "getObuVehicleMac", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);

                if (DranevoUtil.checkResultBean(resultBean)) {
                    ActivationWriteInfo activationWriteInfo = JSON.parseObject(resultBean.result, ActivationWriteInfo.class);

                    if (StringUtil.removeNull(activationWriteInfo.random).equals(random)) {

                        if (!StringUtil.removeNull(activationWriteInfo.mac).equals("")) {
                            ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 Mac 获取成功");
                            final String esamCommand = cmd + activationWriteInfo.mac;//写入车辆信息
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // As with the card writes, only the reply "9000" counts as
                                    // success. Any other reply is passed through getErrorInfo into
                                    // the ack request.
                                    String esamReturn = StringUtil.removeNull(activationUtil.vlifeObuInterface.esamCommand(esamCommand));
                                    int success = 0;
                                    if (esamReturn.equals("9000")) {
                                        success = 1;
                                        ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 成功");
                                    } else {
                                        success = 0;
                                        ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 失败");
                                    }

                                    activityObuVehicleAck(success, ActivationUtil.getErrorInfo(esamReturn));
                                }
                            }).start();
                        } else {
                            // In these failure branches, errorJump runs before showTips. The tip
                            // may still be set, but the screen is already being closed on the UI
                            // thread.
                            errorJump("ETC设备写入信息中车辆文件 Mac为空 不能写卡");
                            ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 Mac为空 不能写卡");
                        }

                    } else {
                        errorJump("ETC设备写入信息中车辆文件  随机数校验错误 不能写卡");
                        ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 随机数校验错误 不能写卡");
                    }
                } else {
                    errorJump("ETC设备写入信息中车辆文件 后台返回错误");
                    ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 后台返回错误");
                }
            }

            @Override
            public void onFail(VolleyError error) {
                errorJump("网络请求失败，ETC激活未完成，请联系客服");
            }
        });
    }

    /**
     * A reported success leads to WriteObuActivation, so every chain that writes the vehicle file
     * ends by writing the activation.
     */
    private void activityObuVehicleAck(final int success, final String errDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", StringUtil.removeNull(applyId));
        params.put("success", StringUtil.removeNull(success));
        params.put("errDesc", StringUtil.removeNull(errDesc));


        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().activityObuVehicleAck, "activityObuVehicleAck", new VolleyResult() {
            @Override
            public void onSuccess(String result) {

                if (success == 1) {
                    WriteObuActivation();
                } else {
                    errorJump(errDesc);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                errorJump("网络请求失败，ETC激活未完成，请联系客服");
            }
        });
    }
    //写入车辆信息结束

    //安徽激活写入
    private void WriteObuActivation() {
        // Final write step shared by all three activity types. For type 0 it is the only step, and
        // any exception here ends with the generic activation failure.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivationWriteInfo activationWriteInfo = activationUtil.getWriteObuActivation(obuOrCardActivation);
                    getObuActivityMac(activationWriteInfo.obuId, activationWriteInfo.obufactor, activationWriteInfo.cmd, activationWriteInfo.random);
                } catch (Exception e) {
                    errorJump("ETC激活失败，请联系客服");
                }
            }
        }).start();
    }

    /**
     * The MAC request for the activation write, with the same echo and non-empty checks as the
     * other MAC requests. The tip texts are the same as in the vehicle-file step.
     */
    private void getObuActivityMac(final String obuId, final String factor, final String cmd, final String random) {

        Map<String, String> params = new HashMap<>();
        params.put("applyId", StringUtil.removeNull(applyId));
        params.put("obuId", StringUtil.removeNull(obuId));
        params.put("factor", StringUtil.removeNull(factor));
        params.put("cmd", StringUtil.removeNull(cmd));
        params.put("random", StringUtil.removeNull(random));

        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getObuActivityMac, "getObuActivityMac", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);

                if (DranevoUtil.checkResultBean(resultBean)) {
                    ActivationWriteInfo activationWriteInfo = JSON.parseObject(resultBean.result, ActivationWriteInfo.class);

                    if (StringUtil.removeNull(activationWriteInfo.random).equals(random)) {

                        if (!StringUtil.removeNull(activationWriteInfo.mac).equals("")) {
                            ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 Mac 获取成功");
                            final String esamCommand = cmd + activationWriteInfo.mac;//写入激活信息
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    String esamReturn = StringUtil.removeNull(activationUtil.vlifeObuInterface.esamCommand(esamCommand));
                                    int success = 0;
                                    if (esamReturn.equals("9000")) {
                                        success = 1;
                                        ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 成功");
                                    } else {
                                        success = 0;
                                        ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 失败");
                                    }
                                    // The outcome is sent to activityObuAck, which ends the whole
                                    // flow either way.
                                    activityObuAck(success, ActivationUtil.getErrorInfo(esamReturn));
                                }
                            }).start();
                        } else {
                            errorJump("ETC设备写入信息中车辆文件 Mac为空 不能写卡");
                            ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 Mac为空 不能写卡");
                        }

                    } else {
                        errorJump("ETC设备写入信息中车辆文件  随机数校验错误 不能写卡");
                        ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 随机数校验错误 不能写卡");
                    }
                } else {
                    errorJump("ETC设备写入信息中车辆文件 后台返回错误");
                    ActivationUtil.showTips(tip_tv, "ETC设备写入信息中车辆文件 后台返回错误");
                }
            }

            @Override
            public void onFail(VolleyError error) {
                errorJump("网络请求失败，ETC激活未完成，请联系客服");
            }
        });
    }

    /**
     * The last server report. Both outcomes, and a network failure, leave through errorJump.
     */
    private void activityObuAck(final int success, final String errDesc) {
        Map<String, String> params = new HashMap<>();
        params.put("applyId", StringUtil.removeNull(applyId));
        params.put("success", StringUtil.removeNull(success));
        params.put("errDesc", StringUtil.removeNull(errDesc));

        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().activityObuAck, "activityObuAck", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                if (success == 1) {
                    // A successful activation also ends through errorJump, with an empty message
                    // and so an empty errMsg extra for the completion screen.
                    errorJump("");
                } else {
                    errorJump(errDesc);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                errorJump("网络请求失败，ETC激活未完成，请联系客服");
            }
        });
    }
    ////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 关闭之前可能打开的激活相关界面
     */
    private void finishFromActivity() {
        // Closes earlier screens of the activation flow that may still be on the back stack, so
        // the completion screen opened afterwards is not stacked on top of them.
        ActivityManagerUtils.getInstance().finishActivityclass(OBUActivationListActivity.class);
        ActivityManagerUtils.getInstance().finishActivityclass(ActivationAddVehicleActivity.class);
        ActivityManagerUtils.getInstance().finishActivityclass(SelectDeviceActivity.class);
    }

    /**
     * The single exit for both success and failure, called from worker threads and network
     * callbacks alike. That is why it switches to the UI thread before touching activities.
     */
    private void errorJump(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                finishFromActivity();
                // The completion screen receives the same applyId, plus the message, with
                // removeNull applied to both.
                Intent intent = new Intent(context, ActivitionCompleteActivity.class);
                intent.putExtra("applyId", StringUtil.removeNull(applyId));
                intent.putExtra("errMsg", StringUtil.removeNull(msg));
                startActivity(intent);
                // The device is released on a background thread before this screen finishes, so
                // the connection does not stay open after the activity is gone.
                disconnectDevice();
                finish();
            }
        });
    }

    private void resetAnimation() {
        if (blueToothAnim != null) {
            blueToothAnim.stop();
        }
        bluetooth_iv.post(new Runnable() {
            @Override
            public void run() {
                obuCardAnim.start();
            }
        });
    }

    /**
     * Runs off the UI thread because disconnecting may block. Any exception is swallowed, so a
     * failed disconnect does not stop the screen from closing.
     */
    private void disconnectDevice() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    activationUtil.disconnect();
                } catch (Exception ex) {
                }
            }
        }).start();
    }

    /**
     * 打开蓝牙
     */
    private void openBluetooth() {
        // Without an adapter, the user gets a toast and nothing else happens here.
        if (btaAdapter == null) {
            DranevoUtil.showToast(context, "对不起！您的设备没有蓝牙！无法使用此功能！");
            return;
        }
        if (!btaAdapter.isEnabled()) {
            // enable() switches the radio on directly, without a user prompt. It only starts the
            // change, so the adapter may still be off when the first connection attempt begins.
            btaAdapter.enable();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of a press counts, so holding the key does not add to maxClick.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            maxClick++;
            // Either condition lets the key leave, which is looser than the title button. With a
            // session in progress, isCanBack is false, so the 21st press, which makes maxClick
            // greater than 20, disconnects the device and closes the screen anyway.
            if (isCanBack || maxClick > 20) {
                disconnectDevice();
                finish();
            }
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the screen resets the press counter, so presses made before leaving the
        // screen do not count toward the thresholds.
        maxClick = 0;
    }
}
