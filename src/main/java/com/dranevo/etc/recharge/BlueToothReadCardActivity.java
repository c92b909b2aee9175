/*
 * Drives one screen that connects to a Bluetooth card reader or on-board unit through the
 * VlifeObuInterface chosen by sdkType, then, according to moduleType, reads the card for top-up,
 * gathers card and unit data for a check screen, or writes a renewed validity period to the card.
 * onCreate builds the views from intent extras, requests Bluetooth, obtains the interface and then
 * wires the buttons. Pressing the connect button runs the connection and every card command on a
 * GeekThreadPools worker thread. Results reach the screen only through state_tv.post or by
 * starting the next activity, and server calls go through VolleyUtil.volleyPost, whose callbacks
 * may continue the card dialogue. Leaving through the title back image or the back key starts a
 * disconnect on a separate thread and finishes the activity.
 */
package com.dranevo.etc.recharge;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.altator.development.blefinaledition.tools.ArtcTools;
import com.pelvivel.thread.GeekThreadPools;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.CardRenewalCompleteActivity;
import com.dranevo.etc.activity.EtcCheckActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.EtcRenewal;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bluetooth.VlifeObuInterface;
import com.dranevo.etc.bluetooth.VlifeServiceState;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.recharge.bean.EtcCardInfo;
import com.dranevo.etc.recharge.btutil.ICCardUtility;
import com.dranevo.etc.utils.ActivationUtil;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BlueToothReadCardActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.box_iv)
    ImageView box_iv;
    @BindView(R.id.obu_card_iv)
    ImageView obu_card_iv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.connect_device_tv)
    TextView connect_device_tv;
    @BindView(R.id.icon_iv)
    ImageView icon_iv;
    @BindView(R.id.connecting_iv)
    ImageView connecting_iv;

    /**
     * oc_anim is assigned only in OBU mode, and contect_anim only after the first connect click,
     * so either may still be null when onDestroy runs.
     */
    AnimationDrawable oc_anim, contect_anim;//动画

    /**
     * Request code passed to startActivityForResult when asking the system to turn Bluetooth on.
     */
    int REQUEST_ENABLE = 2019;
    BluetoothAdapter btaAdapter;
    /**
     * initView replaces this default with the "deviceType" extra; the layout, the check flow and
     * eqpType all branch on the values "BOX" and "OBU".
     */
    String deviceType = "OBU";
    /**
     * Selects the title, images and prompt in initView, the interface returned by ActivationUtil
     * and the eqpType code sent to the server; initView also has an OBU branch for the value 3.
     */
    int sdkType = 0;//0：金溢蓝牙读卡器 1：握奇蓝牙读卡器 2:埃特斯
    Bundle bundle;
    /**
     * Read from the "moduleType" extra; the connect handler runs jumpCheck for 1, setCardRenewal
     * for 2, and readCardMsg followed by setCommonEqpType for any other value.
     */
    int moduleType = 0;  //0: 充值 1: 校验 2: 续期
    /**
     * Sent with eqpType by setCommonEqpType; it starts as an empty string.
     */
    String sn = "";
    String eqpType = "";
    /**
     * Collects the message of the current renewal attempt, which is shown at the end of
     * setCardRenewal when it is non-empty.
     */
    String tipMsg = "";
    /**
     * Card challenge padded to eight bytes, kept in a field so the asynchronous renewal callback
     * can compare the value the server echoes back against it.
     */
    String random = "";
    /**
     * Obtained once in initData; the connect thread, the renewal callback and the disconnect
     * thread all use this same instance.
     */
    VlifeObuInterface vlifeObuInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth_readcard);

        // Binding has to happen before initView, which writes to the bound views; before binding
        // those fields are null.
        ButterKnife.bind(this);

        // Order matters: initView reads sdkType from the intent, initData then passes sdkType to
        // ActivationUtil, and the handlers set up in bindListener rely on both.
        initView();
        initData();
        bindListener();

    }

    private void initView(){

        // When the extras are missing, moduleType and sdkType both default to 0.
        moduleType = getIntent().getIntExtra("moduleType",0);
        sdkType = getIntent().getIntExtra("sdkType", 0);
        deviceType = StringUtil.removeNull(getIntent().getStringExtra("deviceType"));

        if (sdkType == 0) {
            title_text.setText("金溢蓝牙连接设备");
            box_iv.setImageResource(R.mipmap.etc_dukaetcpumping);
        }
        else if (sdkType == 1) {
            title_text.setText("握奇蓝牙连接设备");
        }
        else if (sdkType == 2){
            title_text.setText("埃特斯蓝牙连接设备");
            box_iv.setImageResource(R.mipmap.etc_aitesibluetooth);
        }

        // In BOX mode only sdkType 0 and 2 set the prompt, and in OBU mode only 0, 1 and 3; any
        // other combination keeps the layout's default text and icon.
        if (deviceType.equals("BOX")) {
            if(sdkType == 0) {
                state_tv.setText("请将安徽交通卡插入蓝牙读卡器，打开蓝牙读卡器开始读卡");
                icon_iv.setImageResource(R.mipmap.jinyi_lanya_new);
            }
            else if(sdkType == 2) {
                state_tv.setText("请将安徽交通卡插入蓝牙读卡器，读卡器响起“滴”一声开始读卡");
                icon_iv.setImageResource(R.mipmap.etc_aitesi_new);
            }
            box_iv.setVisibility(View.VISIBLE);
            obu_card_iv.setVisibility(View.GONE);
        }
        else if (deviceType.equals("OBU")) {
            if (sdkType == 0) {
                state_tv.setText("请打开手机蓝牙，快速拔插两次卡片，设备显示“Search……”");
                icon_iv.setImageResource(R.mipmap.etc_jihuo_jinyi_new);
            }
            else if (sdkType == 1) {
                state_tv.setText("请打开手机蓝牙，快速拔插两次卡片，设备显示“蓝牙已打开”");
                icon_iv.setImageResource(R.mipmap.woqi_new);
            }
            else if (sdkType == 3) {
                state_tv.setText("请打开手机蓝牙，快速拔插两次卡片，设备显示“蓝牙已开”");
                icon_iv.setImageResource(R.mipmap.etc_cg_obu_new);
            }
            box_iv.setVisibility(View.GONE);
            obu_card_iv.setVisibility(View.VISIBLE);
            // The cast assumes the layout gives obu_card_iv an AnimationDrawable; any other
            // drawable throws a ClassCastException here.
            oc_anim = (AnimationDrawable) obu_card_iv.getDrawable();
            // Starting from a posted runnable defers the animation until the view is attached,
            // because an AnimationDrawable started directly in onCreate may not run.
            obu_card_iv.post(new Runnable() {
                @Override
                public void run() {
                    oc_anim.start();
                }
            });
        }

    }

    private void initData() {

        btaAdapter = BluetoothAdapter.getDefaultAdapter();

        openBluetooth();

        // ActivationUtil supplies the reader interface for sdkType; no connection exists until the
        // connect button calls connectDeviceVlife.
        vlifeObuInterface = ActivationUtil.getInstance(this, sdkType);

    }

    /**
     * 查询余额
     */
    public int getBalance() {

        int balance = 0;

        try {
            // Selects the root 3F00 and then the application directory 1001, the same pair
            // setCardRenewal selects, before the balance command is sent.
            vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
            vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("1001").getCommandString());
            String balstr = vlifeObuInterface.cardCommand("805C000204");

            // The reply is hex data followed by a four-character status word, and only "9000" is
            // accepted; for example "000003E89000" splits into status "9000" and data "000003E8",
            // which parses as hex to 1000.
            String sw = balstr.substring(balstr.length() - 4, balstr.length());

            balstr = balstr.substring(0, balstr.length() - 4);

            if (sw.equals("9000")) {
                balance = Integer.parseInt(balstr, 16);
            }
        } catch (Exception e) {
            // Any exception, such as a reply shorter than four characters or non-hex data, returns
            // 0, as does a status other than "9000", so a zero result alone does not show whether
            // the read worked.
            return 0;
        }
        return balance;
    }

    private void bindListener() {

        connect_device_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // This handler runs on the UI thread; code inside the pool runnable must post to
                // state_tv to change the screen.
                state_tv.setText("正在连接中...");

                // Same cast as in initView: connecting_iv must hold an AnimationDrawable, and
                // posting defers the start until the view is attached.
                contect_anim = (AnimationDrawable) connecting_iv.getDrawable();
                connecting_iv.post(new Runnable() {
                    @Override
                    public void run() {
                        contect_anim.start();
                    }
                });

                 /*
                    连接和读卡是耗时操作，放在GeekThreadPools线程池中执行
                 */
                GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                    @Override
                    public void run() {

                        // connectDeviceVlife blocks this worker thread; a false result only shows
                        // the timeout text and leaves the button ready for another attempt.
                        boolean isSuccess = vlifeObuInterface.connectDeviceVlife();
                        if (isSuccess) {
                            if (moduleType == 1) {
                                jumpCheck();
                            } else if (moduleType == 2) {
                                setCardRenewal();
                            } else {
                                readCardMsg();
                                // setCommonEqpType runs after readCardMsg returns whether or not
                                // the card read succeeded, and readCardMsg may still be waiting on
                                // its own network reply.
                                setCommonEqpType();
                            }
                        } else {
                            state_tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    state_tv.setText("连接超时,请重试!");
                                }
                            });
                        }
                    }
                });
            }
        });

        title_back_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The disconnect runs on its own thread, so finish does not wait for it.
                disconnectDevice();
                finish();
            }
        });

    }

    private void setCommonEqpType(){
        // sdkType 0 maps to "21" for BOX and "31" for OBU, sdkType 1 to "32" and sdkType 2 to
        // "22"; any other value leaves eqpType as it was, initially empty.
        if (sdkType == 0) {
            if (deviceType.equals("BOX")){
                eqpType = "21";
            }
            else if (deviceType.equals("OBU")){
                eqpType = "31";
            }
        }
        else if (sdkType == 1) {
            eqpType = "32";
        }
        else if (sdkType ==2){
            eqpType = "22";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("eqpType", StringUtil.removeNull(eqpType));
        params.put("sn", StringUtil.removeNull(sn));
        // Both the server reply and a failure are ignored; nothing on screen depends on this call.
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().setCommonEqpType,
                "setCommonEqpType", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onFail(VolleyError volleyError) {

                    }
                });
    }

    /**
     * 读卡
     */
    private void readCardMsg() {
         /*
                调用蓝牙读卡器SDK提供的接口完成读卡操作
             */
        final VlifeServiceState vlifeServiceState = vlifeObuInterface.getCardInformation();
        // Top-up needs both a zero service code and non-null acInfo; any other result shows only
        // "连接失败".
        if (vlifeServiceState.serviceCode == 0 && vlifeServiceState.acInfo != null) {

            SharedPreferences.Editor editor = getSharedPreferences("SP", Context.MODE_PRIVATE).edit();
            // On the Bluetooth path ECardId is written empty, both here and in the bundle below.
            editor.putString("ECardId", "");
            String balStr = StringUtil.removeNull(vlifeServiceState.acInfo.balance);
            balStr = balStr.equals("") ? "0" : balStr;
            // The card balance is an integer divided by 100, so 1234 becomes 12.34; an empty
            // string is first replaced by "0" so parseDouble does not throw.
            final double balance = (double) Double.parseDouble(balStr) / 100;
            editor.putString("balance", StringUtil.removeNull(balance));
            editor.putString("cardNo", StringUtil.removeNull(vlifeServiceState.acInfo.cardId));
            editor.putString("licence", StringUtil.removeNull(vlifeServiceState.acInfo.vehicleNumber));
            editor.putString("owner", StringUtil.removeNull(vlifeServiceState.acInfo.ownerName));
            editor.putString("readWay", "BlueTooth");
            // apply writes to disk asynchronously, but the new values are visible at once to other
            // readers of the "SP" preferences in this process.
            editor.apply();

            state_tv.post(new Runnable() {
                @Override
                public void run() {
                    state_tv.setText("连接成功");
                }
            });

            final Intent intent = new Intent();
            intent.setClass(context, ReadCardMsgActivity.class);
            bundle = new Bundle();
            final String ECardNo = StringUtil.removeNull(vlifeServiceState.acInfo.cardId);
            bundle.putString("ECardId", "");
            bundle.putString("ECardNo", StringUtil.removeNull(ECardNo));
            bundle.putString("BALANCE", StringUtil.removeNull(balance));
            // The undivided integer balance travels alongside the divided string form stored under
            // "BALANCE".
            bundle.putInt("BLUETOOTH_BALANCE", vlifeServiceState.acInfo.balance);
            bundle.putString("LICENCE", StringUtil.removeNull(vlifeServiceState.acInfo.vehicleNumber));
            bundle.putString("DATE", StringUtil.removeNull(vlifeServiceState.acInfo.expiredDate));
            bundle.putString("OWNER", StringUtil.removeNull(vlifeServiceState.acInfo.ownerName));
            bundle.putString("type", "0");
            bundle.putString("READWAY", "BlueTooth");
            bundle.putInt("sdkType", sdkType);

            Map<String, String> params = new HashMap<String, String>();
            params.put("cardno", StringUtil.removeNull(vlifeServiceState.acInfo.cardId));
            params.put("cardBalance", StringUtil.removeNull(balance));
            params.put("plateCode", StringUtil.removeNull(vlifeServiceState.acInfo.vehicleNumber));
            // Navigation waits for this upload: onSuccess decides whether ReadCardMsgActivity
            // opens, while onFail does nothing and leaves "连接成功" on screen.
            VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().postCardBalance, "postCardBalance", new VolleyResult() {
                @Override
                public void onSuccess(String result) {
                    intent.putExtras(bundle);

                    // The length test comes first, so substring(8, 10) below never receives a
                    // number shorter than ten characters; an empty plate number also stops top-up
                    // here.
                    if (ECardNo.length() < 10 || StringUtil.removeNull(vlifeServiceState.acInfo.vehicleNumber).equals("")) {
                        state_tv.post(new Runnable() {
                            @Override
                            public void run() {
                                state_tv.setText("您的交通卡卡片信息不完整，请前往ETC发卡网点补充信息后继续充值");
                            }
                        });
                    } else {
                        // Only a number that begins with "3401" and whose ninth and tenth
                        // characters are "22" goes on to ReadCardMsgActivity; the same prefix with
                        // any other pair gets the 记账卡 message, and any other prefix gets the
                        // Anhui-only message.
                        if (ECardNo.startsWith("3401")) {
                            if (ECardNo.substring(8, 10).equals("22")) {
                                startActivity(intent);
                                // Finishing removes this reader screen, so going back from
                                // ReadCardMsgActivity does not return here.
                                finish();
                            } else {
                                    /**
                                     * 此卡为记账卡，不能进行充值
                                     */
                                state_tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        state_tv.setText("此卡为记账卡,不能进行充值!");
                                    }
                                });
                            }
                        } else {
                            /**
                             * 系统仅支持安徽交通卡充值
                             */
                            state_tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    state_tv.setText("系统仅支持安徽交通卡充值!");
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFail(VolleyError volleyError) {
                }
            });


        } else {
            state_tv.post(new Runnable() {
                @Override
                public void run() {
                    state_tv.setText("连接失败");
                }
            });
        }
    }

    //校验信息
    private void jumpCheck() {

        StringBuffer hasMsg = new StringBuffer();
        EtcCardInfo etcCardInfo = new EtcCardInfo();
        // Unit data is read only in OBU mode; a BOX check carries card data and records alone.
        if(deviceType.equals("OBU")) {
            try {
                // esamCommand and cardCommand are separate channels on the interface; this block
                // uses only esamCommand and re-selects 3F00 before each read.
                vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
                etcCardInfo.obuSn = vlifeObuInterface.getDeviceSN();        //读OBU序列号
                String h_s = vlifeObuInterface.esamCommand(ICCardUtility.readBinary(1, 0, 27).getCommandString());     //读OBU基本信息
                // The reply ends in a four-character status word, and the two hex characters just
                // before it decide the state, so a reply ending in "019000" counts as activated.
                if (h_s.substring(h_s.length()-6, h_s.length()-4).equals("01")) {
                    etcCardInfo.obuState = "已激活";
                } else {
                    etcCardInfo.obuState = "未激活";
                }
                h_s = h_s.substring(0, h_s.length() - 4);
                // With the status word removed, obuYz joins characters 20–35 with characters 0–7
                // written twice, 32 characters in total; data shorter than 36 characters throws
                // and lands in the catch below.
                etcCardInfo.obuYz = h_s.substring(20, 36) + h_s.substring(0, 8) + h_s.substring(0, 8);
                vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
                vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("DF01").getCommandString());
                // The status word is stripped from the challenge and eight zero characters are
                // appended, so a four-byte challenge becomes eight bytes (16 hex characters)
                // inside the command built next.
                String msg = vlifeObuInterface.esamCommand(ICCardUtility.getChallenge(4).getCommandString());  // 获取四字节随机数
                msg = msg.substring(0, msg.length() - 4);
                msg = msg + "00000000";
                String str = "00b400000A" + msg + "3B00";
                String response = vlifeObuInterface.esamCommand(str);  //获取CPH值
                response = StringUtil.removeNull(response);
                // A reply of four characters or fewer leaves obuCph unset and adds no message.
                if (response.length() > 4) {
                    if (response.substring(response.length() - 4).equals("9000")) {
                        etcCardInfo.obuCph = response.substring(0, response.length() - 4);
                    } else {
                        hasMsg.append("读取OBU信息失败");
                    }
                }
                // Reached only if every step above completed; an exception anywhere in the OBU
                // steps skips it and records a message.
                commandGetObuInformation(etcCardInfo);
            } catch (Exception e) {
                hasMsg.append("读取OBU设备信息失败");
            }
        }

        // Card data is read in both modes, after the unit steps.
        VlifeServiceState vlifeServiceState = vlifeObuInterface.getCardInformation();
        // This check requires both a success code and non-null card info.
        if (vlifeServiceState.serviceCode == 0 && vlifeServiceState.acInfo != null) {
            etcCardInfo.ECardNo = vlifeServiceState.acInfo.cardId;
            etcCardInfo.LICENCE = vlifeServiceState.acInfo.vehicleNumber;
            etcCardInfo.BALANCE = StringUtil.removeNull(vlifeServiceState.acInfo.balance);
            etcCardInfo.PLATECOLOR = vlifeServiceState.acInfo.plateColor;
            etcCardInfo.OWNER = vlifeServiceState.acInfo.ownerName;
            // A four-character plate colour keeps its last two characters, so "0001" becomes "01";
            // colours of other lengths are kept as read.
            if (etcCardInfo.PLATECOLOR.length() == 4) {
                etcCardInfo.PLATECOLOR = etcCardInfo.PLATECOLOR.substring(2, etcCardInfo.PLATECOLOR.length());
            }
            etcCardInfo.signedDate = vlifeServiceState.acInfo.signedDate;
            etcCardInfo.expiredDate = vlifeServiceState.acInfo.expiredDate;
            etcCardInfo.vehicleNumber = vlifeServiceState.acInfo.vehicleNumber;
            // Adds OWNERNUMBER, read from file 0016, to the fields copied above.
            commandGetCardInformation(etcCardInfo);
        } else {
            hasMsg.append("读取卡信息失败");
        }

        VlifeServiceState readRecordState = vlifeObuInterface.readCardTransactionRecord();
        if (readRecordState.serviceCode == 0 || readRecordState.etcCardRecordList != null) {
            etcCardInfo.records = readRecordState.etcCardRecordList;
        } else {
            hasMsg.append("读取卡记录失败");
        }

        // The check screen receives the whole EtcCardInfo as fastjson text; fields that were never
        // read keep their defaults, and finish keeps this screen out of the back stack.
        Intent intent = new Intent(context, EtcCheckActivity.class);
        intent.putExtra("deviceType", deviceType);
        intent.putExtra("etcCardJson", JSON.toJSONString(etcCardInfo));
        startActivity(intent);
        finish();

    }

    /**
     * 读取卡信息
     *
     * @param etcCardInfo
     */
    private void commandGetCardInformation(EtcCardInfo etcCardInfo) {
        // Selects the root and then file 0016 before reading; the status word is split off the end
        // of the reply in the same way as in getBalance.
        vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
        vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("0016").getCommandString());
        String strResult = vlifeObuInterface.cardCommand("00B0000000");
        String sw = strResult.substring(strResult.length() - 4, strResult.length());
        strResult = strResult.substring(0, strResult.length() - 4);
        if (sw.equals("9000")) {
            // On "9000", hex characters 44–107 (32 bytes) are passed to
            // ArtcTools.resolveHexNumber; the data must hold at least 108 characters or substring
            // throws, and any other status leaves OWNERNUMBER unchanged.
            strResult = strResult.substring(44, 44 + 32 + 32);
            strResult = ArtcTools.resolveHexNumber(strResult);
            etcCardInfo.OWNERNUMBER = strResult;
        }
    }

    /**
     * 读取OBU信息
     * <p>
     * EF01 OBU基本信息
     *
     * @param etcCardInfo
     */
    private void commandGetObuInformation(EtcCardInfo etcCardInfo) {
        // Re-selecting 3F00 undoes the DF01 selection jumpCheck made earlier; ef01 keeps the raw
        // reply with its trailing status word still attached.
        vlifeObuInterface.esamCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
        //OBU信息
        etcCardInfo.ef01 = vlifeObuInterface.esamCommand(ICCardUtility.readBinary(1, 0, 27).getCommandString());
    }

    /**
     * 卡片续期到设备
     */
    private void setCardRenewal(){

        // Without MyApplication.etcCar there is no card number to compare against, so the attempt
        // stops before any card command is sent.
        if (MyApplication.etcCar == null){
            DranevoUtil.showToast(context, "ETC卡片信息设置失败");
            return;
        }

        tipMsg = "";
        EtcCardInfo etcCardInfo = new EtcCardInfo();
        VlifeServiceState vlifeServiceState = vlifeObuInterface.getCardInformation();
        if (vlifeServiceState.serviceCode == 0 && vlifeServiceState.acInfo != null) {
            etcCardInfo.ECardNo = vlifeServiceState.acInfo.cardId;
            etcCardInfo.LICENCE = vlifeServiceState.acInfo.vehicleNumber;
            etcCardInfo.BALANCE = StringUtil.removeNull(vlifeServiceState.acInfo.balance);
            etcCardInfo.PLATECOLOR = vlifeServiceState.acInfo.plateColor;
            etcCardInfo.OWNER = vlifeServiceState.acInfo.ownerName;
            if (etcCardInfo.PLATECOLOR.length() == 4) {
                etcCardInfo.PLATECOLOR = etcCardInfo.PLATECOLOR.substring(2, etcCardInfo.PLATECOLOR.length());
            }
            etcCardInfo.signedDate = vlifeServiceState.acInfo.signedDate;
            etcCardInfo.expiredDate = vlifeServiceState.acInfo.expiredDate;
            // commandGetCardInformation leaves the card on file 0016, which is why the root and
            // 1001 are selected again before the challenge below.
            commandGetCardInformation(etcCardInfo);

            Date date = new Date();
            String todayStr = DateUtil.formatDate(date, "yyyyMMdd");    //当前日期
            String etcCarNo = StringUtil.removeNull(MyApplication.etcCar.ecarno);
            // The stored number must be longer than 12 characters and equal the number read from
            // the card; otherwise tipMsg is set and nothing is sent to the card or the server.
            if (!(etcCarNo.length() > 12)){
                tipMsg = "ETC卡号信息异常";
            }
            else if (!MyApplication.etcCar.ecarno.equals(StringUtil.removeNull(etcCardInfo.ECardNo))){
                tipMsg = "请选择上一步申请卡片续期的卡片";
            }
            else {

                try {
                    int todayInt = Integer.parseInt(todayStr);    //当前日期
                    // Subtracting 10000 from a yyyyMMdd integer moves it back one year with the
                    // same month and day, so renewal goes ahead only when today is strictly later
                    // than one year before expiry; a non-numeric expiry makes parseInt throw into
                    // the catch below.
                    int expiredDay = Integer.parseInt(etcCardInfo.expiredDate) - 10000;
                    // factor is the card number without its first four characters; a number
                    // shorter than four characters throws into the catch.
                    String factor = etcCardInfo.ECardNo.substring(4, etcCardInfo.ECardNo.length());

                    vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("3F00").getCommandString());// 选中根目录
                    vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("1001").getCommandString());// 选中应用目录
                    random = vlifeObuInterface.cardCommand(ICCardUtility.getChallenge(4).getCommandString());   //获取4字节随机数
                    // Same padding as in jumpCheck: status removed, eight zero characters
                    // appended; the server reply must echo exactly this value.
                    random = random.substring(0, random.length() - 4) + "00000000";
                    if (todayInt > expiredDay){
                        // This message, and the tipMsg check at the end of the method, appear
                        // before the server replies, so the callback may later replace the status
                        // text.
                        showMsg("验证通过，正在写入卡片续期时间，请勿断电或插拔卡片");
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("ecardNo", StringUtil.removeNull(etcCardInfo.ECardNo));
                        params.put("start", StringUtil.removeNull(etcCardInfo.signedDate));
                        params.put("end", StringUtil.removeNull(etcCardInfo.expiredDate));
                        params.put("factor", StringUtil.removeNull(factor));
                        params.put("random", StringUtil.removeNull(random));
                        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().cpuCardRenewMac,
                                "cpuCardRenewMac", new VolleyResult() {
                                    @Override
                                    public void onSuccess(String result) {
                                        // Each check in this chain (result bean, echoed random,
                                        // non-empty mac) shows its own message when it fails, and
                                        // the card is written only after all of them pass.
                                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                                        if (DranevoUtil.checkResultBean(resultBean)){
                                            EtcRenewal etcRenewal = JSON.parseObject(resultBean.result, EtcRenewal.class);
                                            if (StringUtil.removeNull(etcRenewal.random).equals(random)){   //校对返回的随机数是否一致
                                                if (!StringUtil.removeNull(etcRenewal.mac).equals("")){
                                                    // The write command appends the server's start, end
                                                    // and mac to a fixed prefix; the card must still
                                                    // have 1001 selected from the steps above.
                                                    String renewTimeStr = "04D695140C" + etcRenewal.start + etcRenewal.end + etcRenewal.mac;  //卡片续期的数据
                                                    String response = vlifeObuInterface.cardCommand(renewTimeStr);//卡片续期操作
                                                    Intent intent = new Intent(context, CardRenewalCompleteActivity.class);
                                                    etcCardInfo.signedDate = etcRenewal.start;
                                                    etcCardInfo.expiredDate = etcRenewal.end;
                                                    intent.putExtra("etcCardInfoJSON", JSON.toJSONString(etcCardInfo));
                                                    // Only an exact "9000" reply opens the completion
                                                    // screen with resultCode 1 and the server's dates;
                                                    // any other reply is shown as the error code and the
                                                    // screen stays open.
                                                    if (response.equals("9000")) {
                                                        intent.putExtra("resultCode", 1);
                                                        startActivity(intent);
                                                    }
                                                    else {
                                                        showMsg("续期失败 错误码：" + response);
                                                    }
                                                }
                                                else {
                                                    showMsg("安徽交通卡写入有效期 Mac为空不能写卡");
                                                }
                                            }
                                            else {
                                                showMsg("安徽交通卡写入有效期 随机数校验错误不能写卡");
                                            }
                                        }
                                        else {
                                            showMsg(StringUtil.removeNull(resultBean.message));
                                        }
                                    }

                                    @Override
                                    public void onFail(VolleyError volleyError) {
                                        showMsg("获取续期数据失败，请重试");
                                    }
                                });
                    }
                    else {
                        /**
                         * 此ETC卡非续期卡
                         */
                        Intent intent = new Intent(context, CardRenewalCompleteActivity.class);
                        intent.putExtra("etcCardInfoJSON", JSON.toJSONString(etcCardInfo));
                        intent.putExtra("resultCode", 2);
                        startActivity(intent);
                    }

                }
                catch (Exception e){
                    // Covers the parse errors and substring errors above and any exception from
                    // the card commands sent before the server call.
                    tipMsg = "卡片有效期到期时间读取异常，请重试";
                }

            }
        } else {
            tipMsg = "读取卡信息失败";
        }

        // tipMsg is cleared at the start of each attempt, so only a message from this attempt is
        // shown.
        if (StringUtil.removeNull(tipMsg).length() > 0){
            showMsg(tipMsg);
        }

    }

    /**
     * Posting lets the worker thread and the Volley callbacks change the text; the parameter hides
     * the field, so the runnable shows the value passed in rather than whatever tipMsg holds when
     * it runs.
     */
    private void showMsg(final String tipMsg){
        state_tv.post(new Runnable() {
            @Override
            public void run() {
                state_tv.setText(tipMsg);
            }
        });
    }

    //打开蓝牙
    private void openBluetooth() {
        // When Bluetooth is off, the system enable dialog opens with REQUEST_ENABLE; when it is
        // already on, enable() is called on an adapter that is already enabled.
        if (!btaAdapter.isEnabled()) {
            Intent intent_open = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(intent_open, REQUEST_ENABLE);
        } else {
            btaAdapter.enable();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each animation is stopped only if its mode or a connect click created it.
        if (oc_anim != null){
            oc_anim.stop();
        }
        if (contect_anim != null){
            contect_anim.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 按下的如果是BACK，同时没有重复
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            disconnectDevice();
            finish();
        }
        // Returns false for every key, so none is reported as handled; for BACK, finish has
        // already run before this return.
        return false;
    }

    /**
     * 断开蓝牙设备连接
     */
    public void disconnectDevice() {
        // The SDK disconnect runs on a new thread so it cannot block the UI thread; its exceptions
        // are discarded, and callers such as the back handlers finish without waiting for it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    vlifeObuInterface.disconnectDeviceVlife();
                } catch (Exception e) {

                }

            }
        }).start();
    }
}
