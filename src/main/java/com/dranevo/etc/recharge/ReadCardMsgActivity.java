/*
 * Runs the top-up screen for an ETC card that was already read, using the card data from the
 * launching Intent's extras. On start it asks the server for the card's write limit and whether an
 * earlier top-up is still waiting to be written. Depending on the answer it shows either the
 * rewrite panel or the payment panel. For a pending write it compares the card's transaction
 * records with the stored time and amount of that top-up. The records come from the Bluetooth OBU,
 * from a CardInfoCallback map or from the NFC log in the extras, and the outcome goes back through
 * deposit_ah_etc_ack. Payment asks the server for an order and hands it to UnionPay, Alipay or
 * WeChat, and success or an EventBus VlifeEvent ends in jump(). The fields time, amount, tranNo,
 * isWriteSuccess and rcList are shared across these asynchronous callbacks and are filled in
 * initData and the server replies.
 */
package com.dranevo.etc.recharge;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.android.volley.VolleyError;
import com.pelvivel.thread.GeekThreadPools;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.MoneyBean;
import com.dranevo.etc.bean.PayResult;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.TnBean;
import com.dranevo.etc.bluetooth.VlifeObuInterface;
import com.dranevo.etc.bluetooth.VlifeServiceState;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.HttpConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.CardInfoCallback;
import com.dranevo.etc.listener.MoneyTextWatcher;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.recharge.bean.EtcCardLimit;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.usb.UsbUtils;
import com.dranevo.etc.utils.ActivationUtil;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.Utils;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.wxpay.WxPayUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 读取卡信息界面
 */

public class ReadCardMsgActivity extends BaseActivity implements CardInfoCallback, IWXAPIEventHandler {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.czje_et)
    EditText czjeEt;
    @BindView(R.id.kh_tv)
    TextView khTv;
    @BindView(R.id.cph_tv)
    TextView cphTv;

    @BindView(R.id.ye_tv)
    TextView yeTv;
    @BindView(R.id.ckr_tv)
    TextView ckrTv;
    @BindView(R.id.payment_tv)
    TextView payment_tv;
    @BindView(R.id.trap_tv)
    TextView trapTv;

    @BindView(R.id.yl_rb)
    RadioButton ylRb;
    @BindView(R.id.zfb_rb)
    RadioButton zfbRb;
    @BindView(R.id.wx_rb)
    RadioButton wxRb;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.pay_ly)
    LinearLayout pay_ly;
    @BindView(R.id.pay_rl)
    LinearLayout pay_rl;
    @BindView(R.id.trap_ly)
    LinearLayout trap_ly;
    @BindView(R.id.trap_price_tv)
    TextView trapPriceTv;

    @BindView(R.id.pay_rg)
    RadioGroup payRg;

    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;

    @BindView(R.id.price_tv)
    TextView priceTv;

    String isNeed = "0";

    String url = "";

    /**
     * Holds "BlueTooth", "Usb" or "NFC" from the extras. initData and jump map it to readType, and
     * any other value leaves readType at 0.
     */
    String readWay = "";
    int readType = 0;//0:Usb,1:蓝牙,2:NFC
    String ECardId = "";
    /**
     * Kept as the text from the extras. feedback compares it literally with "-9999.99",
     * getUpperLimit parses it, and the ack sends it as lastCardBalance.
     */
    String balance = "";
    int blueTooth_balance = 0;
    String cardNo = "";
    String licence = "";
    String owner = "";
    /**
     * Default write limit, replaced by the server value in getEtcCardLimit. If that request fails
     * or has not returned before the user pays, this default is used.
     */
    double limit = 20000;
    /**
     * The click handler lowers this to 0.01 for three specific account numbers, and nothing in
     * this class raises it back.
     */
    double minMoney = 100;
    /**
     * Each entry is a map with "date", "amount" and "type" keys, filled by the NFC path and by
     * onAccountReceived. Nothing in this class clears it, so repeated reads keep appending
     * records.
     */
    List<Map<String, String>> rcList = new ArrayList<Map<String, String>>();
    /**
     * time, amount and tranNo come from a type 1 unconsume reply. time must match a record's date
     * text exactly for a rewrite to count as done.
     */
    String time = "";
    String amount = "";
    String tranNo = "";
    /**
     * Starts at 2 and only the record checks set it to 1. It is sent as OprStatus and is not set
     * back to 2 within this instance.
     */
    int isWriteSuccess = 2;// 1: success 2:fail
    Bundle bundle;

    /**
     * Passed to ActivationUtil to pick the OBU interface and forwarded unchanged to the write-card
     * screen.
     */
    int sdkType = 0;//SDK类型
    VlifeObuInterface vlifeObuInterface;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so EventBus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus接收
     */
    public void onEventMainThread(VlifeEvent mEvent) {
        // Only events with etc_recharge_callback set move on to the write-card screen, and all
        // other VlifeEvents are ignored.
        if (mEvent.etc_recharge_callback) {
            jump();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy);
        // Must run before initView and initData, because both use the @BindView fields.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("充值");

        // The nested small tags shrink the yen sign, and the afterTextChanged watcher keeps this
        // amount in step with the input field.
        priceTv.setText(Html.fromHtml("<small><small><small>¥</small></small></small> " + "0"));
    }

    private void initData() {
        //动态判断显示的支付方式
        payRg.removeAllViews();
        // The removeAllViews call just above detaches the layout's buttons and separators so they
        // can be re-added in the order of MyApplication.ishow. A name that matches none of the
        // three adds no button.
        for (int i = 0; i < MyApplication.ishow.length; i++) {
            if (MyApplication.ishow[i].equals("UnionPay")) {
                ylRb.setVisibility(View.VISIBLE);
                payRg.addView(ylRb);
            } else if (MyApplication.ishow[i].equals("ALIPAY_ETC")) {
                zfbRb.setVisibility(View.VISIBLE);
                payRg.addView(zfbRb);
            } else if (MyApplication.ishow[i].equals("WECHAT_PAY_ETC")) {
                wxRb.setVisibility(View.VISIBLE);
                payRg.addView(wxRb);
            }
            // line1 follows the first entry when there are at least two, and line2 follows the
            // second when there are at least three. For example, ["ALIPAY_ETC","UnionPay"] gives
            // zfbRb, line1, ylRb.
            if (MyApplication.ishow.length > 1) {
                if (i == 0) {
                    payRg.addView(line1);
                }

            }
            if (MyApplication.ishow.length > 2) {
                if (i == 1) {
                    payRg.addView(line2);
                }
            }

        }
        ((RadioButton) payRg.getChildAt(0)).setChecked(true);

        // getExtras is used without a null check, so the screen must be started with extras.
        bundle = this.getIntent().getExtras();

        readWay = StringUtil.removeNull(bundle.get("READWAY"));
        ECardId = StringUtil.removeNull(bundle.getString("ECardId"));
        balance = StringUtil.removeNull(bundle.get("BALANCE"));
        // Read as an int with default 0 and only forwarded to the write-card screen in jump.
        blueTooth_balance = bundle.getInt("BLUETOOTH_BALANCE", 0);
        cardNo = StringUtil.removeNull(bundle.get("ECardNo"));
        licence = StringUtil.removeNull(bundle.get("LICENCE"));
        owner = StringUtil.removeNull(bundle.get("OWNER"));

        //获取SDK类型
        sdkType = bundle.getInt("sdkType", 0);

        // Used only when a pending write must be checked over Bluetooth.
        vlifeObuInterface = ActivationUtil.getInstance(this, sdkType);

        yeTv.setText(balance);
        ckrTv.setText(owner);
        khTv.setText(cardNo);
        cphTv.setText(licence);


        if (readWay.equals("BlueTooth")) {
            readType = 1;
        } else if (readWay.equals("Usb")) {
            readType = 0;
        } else if (readWay.equals("NFC")) {
            readType = 2;
        }


        // Both requests are sent at once, and only the unconsume request shows the loading dialog.
        getEtcCardLimit();
        deposit_ah_etc_unconsume();
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Two watchers are attached: MoneyTextWatcher first, then the one below that copies the
        // text into priceTv.
        czjeEt.addTextChangedListener(new MoneyTextWatcher(czjeEt));

        czjeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the raw field text, so an empty field shows only the yen sign.
                priceTv.setText(Html.fromHtml("<small><small><small>" + "¥" + "</small></small></small> " + editable.toString()));
            }
        });


        payment_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                String sum = StringUtil.removeNull(czjeEt.getText().toString().trim());
                if (sum.length() <= 0) {
                    DranevoUtil.showToast(context, "请输入充值金额");
                    return;
                }
                // With no logged-in user, the click does nothing.
                if (MyApplication.user != null) {
                    Double dPrice = Double.parseDouble(sum);
                    if (MyApplication.getPhoneNumber().equals("10000000001") || MyApplication.getPhoneNumber().equals("10000000002") || MyApplication.getPhoneNumber().equals("10000000003")) {
                        minMoney = .01d;
                    }
                    // For example, "50" against the default minMoney of 100 shows the toast. The
                    // three listed accounts can pay down to 0.01.
                    if (dPrice < minMoney) {
                        DranevoUtil.showToast(context, "充值金额不能小于100，请重新输入充值金额!");
                    } else {

                        // getUpperLimit adds this amount to the card balance and checks it against
                        // limit. If no radio button is checked, nothing is sent.
                        if (getUpperLimit(balance, sum)) {
                            if (ylRb.isChecked()) {
                                payForEtc(sum, "UnionPay");
                            } else if (zfbRb.isChecked()) {
                                payForEtc(sum, "ALIPAY_ETC");
                            } else if (wxRb.isChecked()) {
                                payForEtc(sum, "WECHAT_PAY_ETC");
                            }
                        } else {
                            DranevoUtil.showToast(context, "充值金额大于写卡金额" + limit + "元上限，请重新输入充值金额!");
                        }
                    }
                }

            }
        });

        // This button sits in the rewrite panel and goes straight to the write-card screen without
        // paying.
        trapTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                jump();
            }
        });

    }

    /**
     * 获取上限
     */
    private void getEtcCardLimit() {

        // Sent as a GET with the card number. A network failure is ignored, so limit keeps its
        // earlier value.
        Map<String, String> map = new HashMap<>();
        map.put("cardno", StringUtil.removeNull(cardNo));

        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getEtcCardLimit, "getEtcCardLimit", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // The reply's result field is itself a JSON string, which is parsed a second
                    // time into EtcCardLimit.
                    EtcCardLimit bean = JSON.parseObject(resultBean.result, EtcCardLimit.class);
                    limit = bean.limit;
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
     * 确定充值金额
     */
    private void deposit_ah_etc_unconsume() {
        // Both callbacks below hide this dialog first. The Bluetooth rewrite path then opens its
        // own dialog, which the ack reply or the failure toast closes.
        MyApplication.showDialog(context, "");
        Map<String, String> map = new HashMap<>();
        map.put("type", "deposit_ah_etc_unconsume");
        map.put("ECardNo", StringUtil.removeNull(cardNo));
        map.put("account_id", MyApplication.getAccountId());

        VolleyUtil.volleyPost(map, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc_unconsume", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                // A reply that fails checkResultBean is handled as "nothing to rewrite", and
                // normalProcess("0") shows the payment panel.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    if (!StringUtil.removeNull(resultBean.notify).equals(""))
                        DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.notify));
                    MoneyBean bean = JSON.parseObject(resultBean.result, MoneyBean.class);
                    // type 0 means no pending write, and money picks the panel. type 1 means a
                    // pending write whose card records must be checked. Other types only show the
                    // notify toast.
                    if (bean.type == 0) {  //不需要补写
                        normalProcess(bean.money);// 是否需要充值 金额
                    } else if (bean.type == 1) {
                        time = bean.time; // 上次充值日期
                        amount = bean.inmoney; // 上次充值金额
                        tranNo = bean.tradeNo;
                        if (readType == 1) {//蓝牙
                            MyApplication.showDialog(context, "充值确认中，请稍后");
                            // Connecting and reading the OBU run on a pool thread. On success,
                            // feedbackByBluetooth and the ack request also start from that thread.
                            GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                                @Override
                                public void run() {
                                    if (vlifeObuInterface.connectDeviceVlife()) {//连接上设备
                                        VlifeServiceState state = vlifeObuInterface.readCardTransactionRecord();
                                        // Only a non-null state with serviceCode 0 counts as a
                                        // successful record read.
                                        if (state != null && state.serviceCode == 0) {
                                            feedbackByBluetooth(state.etcCardRecordList);
                                            return;
                                        }
                                    }
                                    // Not connected, or the records not read: the dialog closes and says so.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyApplication.hideDialog();
                                            DranevoUtil.showToast(context, "读取失败, 请重试");
                                        }
                                    });
                                }
                            });
                        } else if (readType == 0) //usb
                        {

                            // Only device discovery and the permission request happen here. If no
                            // device is found, nothing further happens. Record maps for this path
                            // are handled in onAccountReceived.
                            UsbUtils.getUsbManager(context);
                            Map<String, UsbDevice> mMachineUsbList = UsbUtils.initUsb(context, null);
                            if (mMachineUsbList.size() > 0)
                                UsbUtils.usbReqPermission(mMachineUsbList, true, 1);
                        } else if (readType == 2)//NFC
                        {

                            // Each log entry is "date&amount", and entries that do not split into
                            // exactly two parts are skipped. The amount is stored without its
                            // first character, and only when it is longer than 2 characters. For
                            // example, "A&x100" gives date "A" and amount "100".
                            String[] arr = bundle.getStringArray("RECHARGELOG");
                            if (arr != null) {
                                for (int i = 0; i < arr.length; i++) {
                                    Map<String, String> map = new HashMap<String, String>();
                                    String[] splitStr = arr[i].split("&");
                                    if (splitStr.length == 2) {
                                        {
                                            map.put("date", splitStr[0]);
                                            if (StringUtil.removeNull(splitStr[1]).length() > 2)
                                                map.put("amount", splitStr[1].substring(1, splitStr[1].length()));
                                            map.put("type", "充值");
                                            rcList.add(map);
                                        }
                                    }
                                }
                                // feedback runs only when the extras carry a RECHARGELOG array.
                                feedback();
                            }
                        }
                    }
                } else {//按正常充值流程处理
                    normalProcess("0");
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 蓝牙写卡结果
     */
    private void feedbackByBluetooth(List<EtcCardRecord> etcCardRecordList) {
        // Each record's date and time are formatted into one string and compared with time. The
        // stored amount is scaled to hundredths before the BigDecimal comparison. For example,
        // amount "100.5" becomes 10050 and matches a transAmount of "10050", because compareTo
        // ignores scale.
        try {
            long last_time = 0;
            long first_time = 0;
            for (int i = 0; i < etcCardRecordList.size(); i++) {
                EtcCardRecord bean = etcCardRecordList.get(i);
                String tmpTime = DateUtil.formatJYDate(bean.transDate)+" "+ DateUtil.formatJYTime(bean.transTime);
                String temp_money = bean.transAmount;
                double _amount = Math.round(Double.parseDouble(amount) * 100);
                if (time.equals(tmpTime) && new BigDecimal(temp_money).compareTo(new BigDecimal(_amount)) == 0) //时间和金额对上了,就说明补写成功了
                {
                    isWriteSuccess = 1;
                }
                if (i == 0) {
                    first_time = DateUtil.getDateByStr(tmpTime).getTime();
                }
                if (i == etcCardRecordList.size() - 1) {
                    // last_time ends up as the time of the list's final record, which the check
                    // below uses.
                    last_time = DateUtil.getDateByStr(tmpTime).getTime();
                }
            }
            long local_time = DateUtil.getDateByStr(time).getTime();

            // Older than the oldest record: it was on the card and has been overwritten. Newer
            // than the newest it never reached the card, and stays failed.
            if (local_time < last_time) { //上次充值时间原本已经不在智能卡上,存在覆盖的情况,就判为已成功补充.
                isWriteSuccess = 1;
            }
        } catch (Exception e) {
            // Any exception while parsing or comparing, including a null record list, also sets
            // the status to 1, so the ack reports success.
            isWriteSuccess = 1;
        }

        // On the Bluetooth path the ack is always sent once the check finishes, whatever its
        // result.
        deposit_ah_etc_ack();
    }

    /**
     * usb 补写结果
     */
    private void feedback() {
        // Unlike the Bluetooth check, amounts here are compared as plain decimals without scaling.
        // For example, "100.00" matches "100", while the date text must be identical.
        if (rcList != null) {
            for (int i = 0; i < rcList.size(); i++) {
                String temp_time = rcList.get(i).get("date");
                String temp_money = rcList.get(i).get("amount");
                if (time.equals(temp_time) && new BigDecimal(temp_money).compareTo(new BigDecimal(amount)) == 0) //时间和金额对上了,就说明补写成功了
                {
                    isWriteSuccess = 1;
                }
            }
        }

        // When the balance equals "-9999.99", no ack is sent and the screen stays as it is.
        if (!balance.equals("-9999.99")) {
            deposit_ah_etc_ack();
        }
    }

    /**
     * 补写结果回馈
     */
    private void deposit_ah_etc_ack() {

        // Reports the pending trade, the card balance and the check result (1 or 2) for the card.
        // beforeCardBalance is sent empty.
        Map<String, String> map = new HashMap<>();

        map.put("type", "deposit_ah_etc_ack_v2");
        map.put("TradeNo", StringUtil.removeNull(tranNo));
        map.put("ECardNo", StringUtil.removeNull(cardNo));
        map.put("beforeCardBalance", "");
        map.put("lastCardBalance", StringUtil.removeNull(balance));
        map.put("OprStatus", StringUtil.removeNull(isWriteSuccess));
        map.put("account_id", MyApplication.getAccountId());
        map.put("ackType", "0");

        VolleyUtil.volleyPost(map, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc_ack_v2", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);

                if (resultBean != null) {
                    if (StringUtil.removeNull(resultBean.status).equals("200")) {
                        if (!StringUtil.removeNull(resultBean.notify).equals(""))
                            DranevoUtil.showToast(context, resultBean.notify);
                        // Status 2 triggers a new unconsume query, which can run the record check
                        // again. Status 1 shows the payment panel. A reply whose status is not
                        // "200" only hides the dialog.
                        if (isWriteSuccess == 2) //补写失败状态下，回馈后查询补写结果
                        {
                            deposit_ah_etc_unconsume();
                        } else if (isWriteSuccess == 1) {
                            normalProcess("");
                        }
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 充值接口请求服务器
     */
    private void payForEtc(String price, final String type) {
        // type is both the server's request type and the Volley request tag. rechargeType sends
        // readType, for example 1 for Bluetooth.
        MyApplication.showDialog(context, "");
        Map<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("ECardNo", StringUtil.removeNull(cardNo));
        map.put("policyPrice", StringUtil.removeNull(price));
        map.put("account_id", MyApplication.getAccountId());
        map.put("rechargeType", StringUtil.removeNull(readType));//蓝牙写卡 传1
        map.put("appType", "0");
        map.put("model", Build.MODEL);

        StringUtil.iteStrMap(map);

        VolleyUtil.volleyPost(map, HttpConfig.SERVER_URL_YL, type, new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {

                    if (!StringUtil.removeNull(resultBean.notify).equals("")) {
                        DranevoUtil.showToast(context, resultBean.notify);
                    }

                    // The same TnBean serves all three gateways. UnionPay uses getTn, Alipay uses
                    // the getAliUrl order string, and WeChat gets the whole bean.
                    final TnBean tnBean = JSON.parseObject(resultBean.result, TnBean.class);

                    if (type.equals("UnionPay")) {
                        if (tnBean != null && !StringUtil.removeNull(tnBean.getTn()).equals("")) {
                            // The UnionPay result comes back through onActivityResult as the
                            // "pay_result" extra.
                            UPPayAssistEx.startPayByJAR(ReadCardMsgActivity.this,
                                    PayActivity.class,
                                    null,
                                    null,
                                    tnBean.getTn(),
                                    "00"); //00:正式环境, 01:测试环境
                        } else
                            DranevoUtil.showToast(context, "未获取到TN，提交银联失败！请重试！");
                    } else if (type.equals("ALIPAY_ETC")) {
                        if (tnBean != null) {
                            pay(StringUtil.removeNull(tnBean.getAliUrl()));
                        } else
                            DranevoUtil.showToast(context, "未获取到商品订单信息，提交支付宝支付失败！请重试！");
                    } else if (type.equals("WECHAT_PAY_ETC")) {
                        if (tnBean != null) {
                            WxPayUtils api = new WxPayUtils();
                            api.pay(ReadCardMsgActivity.this, tnBean);
                        } else
                            DranevoUtil.showToast(context, "未获取到商品订单信息，提交微信支付失败！请重试！");
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 根据待补写金额切换显示补写或充值界面
     */
    private void normalProcess(String price) {
        // The comparison is on text, so only "0" and "" select the payment panel. For example,
        // "50" shows the rewrite panel with ¥ 50, and "0.00" also shows the rewrite panel.
        if (!StringUtil.removeNull(price).equals("0") && !StringUtil.removeNull(price).equals("")) {
            pay_rl.setVisibility(View.GONE);
            pay_ly.setVisibility(View.GONE);
            trap_ly.setVisibility(View.VISIBLE);

            trapPriceTv.setText(Html.fromHtml("<small><small><small>¥</small></small></small> " + price));
        } else {
            pay_rl.setVisibility(View.VISIBLE);
            // In the payment branch, pay_ly is shown only when isNeed is "1".
            if (isNeed.equals("1")) {
                pay_ly.setVisibility(View.VISIBLE);
            }
            trap_ly.setVisibility(View.GONE);
        }
    }

    static final int SDK_PAY_FLAG = 1;
    /**
     * Created while the activity is constructed, so it uses the main thread's looper. The Alipay
     * worker thread posts its result here for the UI updates.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @SuppressWarnings("unchecked")
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" shows success and moves to the write-card screen. "8000" only
                    // says the result is being confirmed, and any other status is reported as a
                    // failure.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        DranevoUtil.showToast(context, "支付成功");
                        jump();

                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        DranevoUtil.showToast(context, "支付结果确认中");
                    } else {
                        DranevoUtil.showToast(context, "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
            // Returning false lets Handler go on with its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread and posts the result map
     * to mHandler under SDK_PAY_FLAG.
     */
    protected void pay(final String payInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(ReadCardMsgActivity.this);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Picks the write-card screen for readWay, sets readType again and, for NFC, sets
     * MyApplication.nfcState. The outgoing extra keys differ from the incoming ones, for example
     * "cardNo" and "ye". finish() removes this screen from the back stack.
     */
    void jump() {
        Intent intent = null;
        if (readWay.equals("BlueTooth")) {
            readType = 1;
            intent = new Intent(context, BlueToothWriteCardActivity.class);
        } else if (readWay.equals("Usb")) {
            readType = 0;
            intent = new Intent(context, UsbWriteCardActivity.class);
        } else if (readWay.equals("NFC")) {
            readType = 2;
            MyApplication.nfcState = true;
            intent = new Intent(context, NFCWriteCardActivity.class);
        }

        intent.putExtra("ECardId", ECardId);
        intent.putExtra("LICENCE", licence);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("ye", balance);
        intent.putExtra("blueTooth_balance", blueTooth_balance);
        intent.putExtra("OWNER", owner);
        intent.putExtra("sdkType", sdkType);
        startActivity(intent);

        finish();
    }


    /**
     * @param yue:余额
     * @param price:充值金额
     * @Description:判断充值金额加上余额是否超出写卡上限
     */
    public boolean getUpperLimit(String yue, String price) {
        // A parse failure in either value sets both to 0. The top-up is allowed only when balance
        // plus amount is strictly below limit minus 50. With limit 20000 and balance "19900", an
        // amount of "40" gives 19940 and passes, while "100" gives 20000 and is refused.
        double ye = 0;
        double temp_price = 0;
        try {
            ye = Double.parseDouble(yue);
            temp_price = Double.parseDouble(price);
        } catch (Exception e) {
            ye = 0;
            temp_price = 0;
        }

        if (ye + temp_price < limit - 50) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only a response whose type is 5 opens the error dialog, and other responses are ignored.
        if (baseResp.getType() == 5) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("提示");
            builder.setMessage("系统内部错误");
            builder.show();
        }

    }


    @Override
    public void onAccountReceived(Map<String, Object> map) {
        // A map missing any of the five keys, or whose BALANCE equals "-9999.99", counts as a
        // failed read. The map's BALANCE is only checked here, and feedback and the ack keep using
        // the balance from the launching extras.
        if (map == null || map.isEmpty()) {
            return;
        }
        if (!map.containsKey("BALANCE") || !map.containsKey("LICENCE") || !map.containsKey("ECardNo") || !map.containsKey("OWNER") || !map.containsKey("ReadComplate") || map.get("BALANCE").equals("-9999.99")) {
            DranevoUtil.showToast(context, "读取失败, 请重试");
            return;
        }

        // The card number must begin with "3401", otherwise the read is rejected.
        if (!map.get("ECardNo").toString().substring(0, 4).equals("3401")) {
            DranevoUtil.showToast(context, "卡片类型不正确");
            return;
        }

        // Uses the same "date&amount" split as the NFC path, but keeps the amount whole and skips
        // null entries. feedback runs only when the array is present.
        if (map.containsKey("RECHARGELOG")) {
            String[] arr = (String[]) map.get("RECHARGELOG");

            if (arr != null) {
                for (int i = 0; i < arr.length; i++) {
                    if (arr[i] != null) {
                        Map<String, String> map2 = new HashMap<String, String>();
                        String[] splitStr = arr[i].split("&");
                        if (splitStr.length == 2) {
                            {
                                map2.put("date", splitStr[0]);
                                map2.put("amount", splitStr[1]);
                                map2.put("type", "充值");
                                rcList.add(map2);
                            }
                        }
                    }
                }

                feedback();
            }
        }
    }

    @Override
    public void onReceived(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Reads the UnionPay result from the "pay_result" extra, comparing it without regard to case.
     * An unrecognised value leaves the dialog message empty.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) {
            return;
        }
        String msg = "";

        String str = data.getExtras().getString("pay_result");
        if (str.equalsIgnoreCase("success")) {
            msg = "支付成功！";
        } else if (str.equalsIgnoreCase("fail")) {
            msg = "支付失败！";
        } else if (str.equalsIgnoreCase("cancel")) {
            msg = "用户取消了支付";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("支付结果通知");
        builder.setMessage(msg);
        builder.setInverseBackgroundForced(true);
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (str.equalsIgnoreCase("success")) {
                    // While Utils.isFastDoubleClick(1000) returns true, the click returns early
                    // and the dialog stays open without jumping.
                    if (Utils.isFastDoubleClick(1000)) {
                        return;
                    }
                    jump();
                }
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

}
