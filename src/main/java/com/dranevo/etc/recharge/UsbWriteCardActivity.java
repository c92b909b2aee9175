/*
 * Fetches an amount for the card from the server and writes it to the card through a USB reader,
 * then shows the outcome. deposit_ah_etc_unconsume asks for the amount, retrying while it comes
 * back empty or zero; a real amount is put into bundle and starts initUsb, which finds the reader,
 * asks for access and starts writeCard4mac1. A string that arrives through onReceived is sent to
 * the server by deposit_ah_etc, whose reply supplies the values for writeCard4tac. The write
 * result reaches onAccountReceived, which opens CardRechargeRecordActivity and finishes this
 * screen, while dialog shows progress throughout.
 */
package com.dranevo.etc.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.bean.MoneyBean;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.HttpConfig;
import com.dranevo.etc.custom.MyDialog;
import com.dranevo.etc.listener.CardInfoCallback;
import com.dranevo.etc.usb.UsbUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 圈存记录
 */

public class UsbWriteCardActivity extends BaseActivity implements CardInfoCallback {
    private ImageView title_back_img;
    private TextView title_text;
    private TextView tip_tv;
    private String ECardId = "";
    private String cardNo = "";
    private String OWNER = "";
    /**
     * Stays "0" until a non-empty, non-zero amount arrives; later reused as IncMoney in the upload
     * and as the czje extra.
     */
    private String money = "0";
    /**
     * Balance supplied by the launching screen, only forwarded to the result screen as ye.
     */
    private String ye = "";
    /**
     * Counts queries that returned an empty or zero amount; never reset, so one instance makes at
     * most three such queries.
     */
    private int qccs = 0;
    /**
     * Set from the TAC upload reply; onAccountReceived reads its tradeNo, so it must be set before
     * a write result comes back.
     */
    private Mac2 mac2;
    private MyDialog dialog;
    private Bundle bundle;
    /**
     * Becomes 1 when the write result equals 9000 and 2 for any other result.
     */
    private int isWriteSuccess = 2;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_card_recharge_record);
        // cardNo is sent in both server requests, while ECardId goes only with the TAC upload.
        ECardId = StringUtil.removeNull(getIntent().getStringExtra("ECardId"));
        cardNo = StringUtil.removeNull(getIntent().getStringExtra("cardNo"));
        ye = StringUtil.removeNull(getIntent().getStringExtra("ye"));
        OWNER = StringUtil.removeNull(getIntent().getStringExtra("OWNER"));
        initView();
        bindListener();
    }

    private void initView() {
        tip_tv = (TextView) findViewById(R.id.tip_tv);
        title_text = (TextView) findViewById(R.id.title_text);
        title_text.setText("圈存记录");
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        dialog = new MyDialog(this, R.style.loading_dialog);
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish runs first, then the dialog is dismissed if still showing so it does not
                // stay attached to the closing window.
                UsbWriteCardActivity.this.finish();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog stays up through the retries and the card write. It is dismissed on a server
        // error, a write begun before, after the third empty query, or on back.
        dialog.show();
        dialog.setMessage("获取圈存金额");
        deposit_ah_etc_unconsume();
    }

    /**
     * 获取未完成交易
     */
    private void deposit_ah_etc_unconsume() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "deposit_ah_etc_unconsume");
        params.put("ECardNo", StringUtil.removeNull(cardNo));
        params.put("account_id", MyApplication.getAccountId());
        // The callbacks run after the request completes, so the message set just before stays
        // visible while it is in flight.
        VolleyUtil.volleyPost(params, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc_unconsume", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean rb = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(rb)) {
                    if (!StringUtil.removeNull(rb.notify).equals("")) {
                        DranevoUtil.showToast(context, rb.notify);
                    }
                    MoneyBean moneyBean = JSON.parseObject(rb.result, MoneyBean.class);
                    // Only results with type 0 give an amount to write; any other type closes the
                    // dialog and says so.
                    if (moneyBean.type == 0) {
                        money = StringUtil.removeNull(moneyBean.money);

                        // Trace: the first empty reply raises qccs from 0 to 1 and queries again,
                        // the second raises it to 2 and queries again, and the third sets 3,
                        // closing the dialog with the failure toast; no fourth request is made.
                        if (money.equals("") || money.equals("0")) {
                            qccs++;
                            if (qccs < 3) {
                                deposit_ah_etc_unconsume();
                            } else if (qccs == 3) {
                                dialog.dismiss();
                                DranevoUtil.showToast(context, "获取圈存金额失败!");
                            }
                        } else {
                            // A fresh bundle holds the amount under AMOUNT; initUsb hands it to
                            // UsbUtils.initUsb.
                            bundle = new Bundle();
                            bundle.putString("AMOUNT", money);
                            dialog.setMessage("正在写卡中，请不要插拔卡片！");
                            initUsb();
                        }
                    } else {
                        dialog.dismiss();
                        DranevoUtil.showToast(context, "获取圈存金额失败!");
                    }
                } else {
                    // A rejected reply shows the server message in tip_tv rather than as a toast.
                    tip_tv.setText(StringUtil.removeNull(rb.message));
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                DranevoUtil.showToast(context, "获取圈存金额失败!");
            }
        });
    }

    /**
     * 发送TAC
     *
     * @param tac
     */
    private void deposit_ah_etc(String tac) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("type", "deposit_ah_etc");
        params.put("TacStr", StringUtil.removeNull(tac));
        params.put("ECardNo", StringUtil.removeNull(cardNo));
        // IncMoney reuses the amount from the earlier query, so this upload depends on
        // deposit_ah_etc_unconsume having found one.
        params.put("IncMoney", StringUtil.removeNull(money));
        params.put("account_id", MyApplication.getAccountId());
        params.put("ECardId", StringUtil.removeNull(ECardId));
        params.put("rechargeType", "1");//充值方式
        params.put("appType", "0");
        params.put("model", Build.MODEL);
        VolleyUtil.volleyPost(params, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean rb = JSON.parseObject(result, ResultBean.class);
                // This reply is checked with checkResultBeanOnly200, not the checkResultBean used
                // for the amount query.
                if (DranevoUtil.checkResultBeanOnly200(rb)) {
                    if (!StringUtil.removeNull(rb.notify).equals("")) {
                        DranevoUtil.showToast(context, rb.notify);
                    }
                    mac2 = JSON.parseObject(rb.result, Mac2.class);
                    if (mac2 != null) {
                        Map<String, String> params = new HashMap<String, String>();
                        // The server's applyTime and MAC reach the card write under the keys
                        // applyTime and mac2.
                        params.put("applyTime", mac2.applyTime);
                        params.put("mac2", mac2.MAC);
                        UsbUtils.writeCard4tac(UsbWriteCardActivity.this, params);
                    }
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    DranevoUtil.showToast(context, "写卡失败");
                }
            }

            @Override
            public void onFail(VolleyError error) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                DranevoUtil.showToast(context, "写卡失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing the poll stops it rescheduling itself every two seconds after the screen is
        // gone.
        if (usbRunnable != null) {
            mHander.removeCallbacks(usbRunnable);
        }
        super.onDestroy();
    }

    //==================USB相关=====================
    private UsbManager mManager;
    private Map<String, UsbDevice> deviceMap;
    private Runnable usbRunnable;

    public void initUsb() {
        mManager = UsbUtils.getUsbManager(this);//获取USB设备管理类实例
        deviceMap = UsbUtils.initUsb(this, bundle);
        if (deviceMap.size() <= 0) {
            // Same self-rescheduling poll as the read screen, but with a fixed two-second delay
            // for both the first check and later ones.
            usbRunnable = new Runnable() {
                @Override
                public void run() {
                    deviceMap = mManager.getDeviceList();
                    if (deviceMap.size() > 0) {//如果usb设备连接成功。
                        UsbUtils.usbReqPermission(deviceMap, true, 2);
                        mHander.sendEmptyMessage(-1);
                    } else {
                        mHander.postDelayed(usbRunnable, 2000);
                    }
                }
            };
            mHander.postDelayed(usbRunnable, 2000);
        } else {//申请USB设备权限
            UsbUtils.usbReqPermission(deviceMap, true, 2);
        }
        // writeCard4mac1 is called in the same call right after the permission request or poll
        // setup, not from inside the poll.
        UsbUtils.writeCard4mac1(this);
    }

    @SuppressLint("HandlerLeak")
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 reposts the poll after two seconds and -1 cancels it; both do nothing
            // until initUsb has created usbRunnable.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    if (usbRunnable != null)
                        mHander.postDelayed(usbRunnable, 2000);//2秒一次的频率执行开启usb设备
                    break;
                case -1:
                    if (usbRunnable != null)
                        mHander.removeCallbacks(usbRunnable);
                    break;
            }
        }
    };

    @Override
    public void onAccountReceived(Map<String, Object> ret) {
        if (ret == null || ret.isEmpty()) {
            return;
        }
        // Only maps marked as a write result are handled; any other backway value is ignored.
        if ("write".equals(ret.get("backway"))) {
            if ("9000".equals(ret.get("result"))) {
                isWriteSuccess = 1;
            } else {
                isWriteSuccess = 2;
            }
            // The result screen opens for success and failure alike, carrying the amount, the
            // server tradeNo and the balance passed in.
            Intent it = new Intent(this, CardRechargeRecordActivity.class);
            it.putExtra("czje", money);
            it.putExtra("tradeNo", mac2.tradeNo);
            it.putExtra("ye", ye);
            it.putExtra("isWriteSuccess", isWriteSuccess);
            startActivity(it);
            Toast.makeText(this, isWriteSuccess == 1 ? "写卡成功" : "写卡失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
    }

    @Override
    public void onReceived(String ret) {
        // The received string is sent as TacStr; the reply to that upload triggers the second card
        // write.
        deposit_ah_etc(ret);
    }

}
