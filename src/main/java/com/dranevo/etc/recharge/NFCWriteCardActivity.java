/*
 * Runs the NFC top-up of a card in three server requests and two card exchanges. onCreate reads
 * the card details and the pre-load balance ye from the intent, then asks deposit_ah_etc_unconsume
 * for the amount to load, retrying while the reply is empty or "0". When a tag arrives while
 * MyApplication.nfcState is true, onNewIntent connects it and StartWrite calls init_write on a
 * worker thread to get MAC1. deposit_ah_etc trades MAC1 for a Mac2 and writes it to the card with
 * writeCard. deposit_ah_etc_ack then reports the result and opens RechargeCompleteActivity. Steps
 * pass data through the fields money, mac2, balance and isWriteSuccess.
 */
package com.dranevo.etc.recharge;

import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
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
import com.dranevo.etc.nfc.pboc.StandardPboc;
import com.dranevo.etc.nfc.reader.IsoDepSingleton;
import com.dranevo.etc.nfc.reader.NfcManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 充值记录
 */
public class NFCWriteCardActivity extends BaseActivity {
    ImageView title_back_img;
    TextView title_text;
    TextView tip_tv;
    String ECardId = "";//卡芯片号
    String cardNo = "";//卡号
    String LICENCE = "";//车牌号
    String OWNER = "";
    String money = "";//充值金额
    Mac2 mac2;
    /**
     * Sent as OprStatus by deposit_ah_etc_ack; it becomes 1 only when the balance read after
     * writeCard is above ye and above zero.
     */
    int isWriteSuccess = 2;//写卡是否成功 1-成功 2-失败
    /**
     * Arrives as an intent extra and is parsed with new BigDecimal after the write, so it must be
     * a decimal string or the write path falls into its catch block; it is also sent as
     * beforeCardBalance and forwarded as beforeBalance.
     */
    String ye = "";//圈存之前卡余额
    String balance = "";//圈存之后卡余额
    StandardPboc standardPboc;
    NfcManager nfcManager;
    IsoDepSingleton isoDepSingleton;
    MyDialog dialog;
    /**
     * Counts replies whose amount is empty or "0". Requests go out at most three times: replies
     * one and two trigger a retry, and reply three ends the flow with a toast.
     */
    int qccs = 0;//获取圈存金额次数
    int nfcType = 2;//nfc为写卡方式 2

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recharge_record);
        cardNo = StringUtil.removeNull(getIntent().getStringExtra("cardNo"));
        LICENCE = StringUtil.removeNull(getIntent().getStringExtra("LICENCE"));
        OWNER = StringUtil.removeNull(getIntent().getStringExtra("OWNER"));
        ECardId = StringUtil.removeNull(getIntent().getStringExtra("ECardId"));
        ye = StringUtil.removeNull(getIntent().getStringExtra("ye"));
        initView();
        bindListener();
        // initNfC replays the launch intent through onNewIntent before the amount is requested, so
        // a write started from here uses money as it stands at that moment.
        initNfC();
        // dialog is created in initView, so initView has to run before this line; the dialog stays
        // up until a request callback dismisses it.
        dialog.show();
        dialog.setMessage("获取圈存金额");
        deposit_ah_etc_unconsume();
    }

    private void initView() {
        title_text = findViewById(R.id.title_text);
        title_text.setText("圈存记录");
        tip_tv = findViewById(R.id.tip_tv);
        title_back_img = findViewById(R.id.title_back_img);
        dialog = new MyDialog(NFCWriteCardActivity.this, R.style.loading_dialog);
    }

    /**
     * 初始化NFc功能
     */
    private void initNfC() {
        nfcManager = new NfcManager(this);
        if (nfcManager != null) {
            nfcManager.OnCreate();
            // Passes the launching intent through the same path as tags delivered later.
            onNewIntent(getIntent());
        }
    }

    //监听
    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 接受NFC事件
     *
     * @param intent
     */
    @Override
    protected void onNewIntent(Intent intent) {
        // Keeps getIntent() returning the newest intent.
        setIntent(intent);
        if (intent != null && NfcAdapter.ACTION_TECH_DISCOVERED.equals(intent.getAction())) {
            // Tags are handled only while this flag is true; the final success and several failure
            // paths below set it to false, so later taps are then ignored.
            if (MyApplication.nfcState) {
                //说明是当前的页面需要进行NFC操作 则让当前线程去重新解析intent(传入此实例)
                Tag mTag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
                IsoDep isoDep = IsoDep.get(mTag);
                // A failed connect is only logged; the same IsoDep is still stored and passed to
                // StartWrite.
                try {
                    isoDep.connect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                isoDepSingleton = IsoDepSingleton.getInstance();
                isoDepSingleton.setIsoDep(isoDep);
                //nfc写卡初始化
                StartWrite(isoDep);
            }
        }
    }

    /**
     * nfc写卡 初始化写卡 获取mac1
     *
     * @param isoDep
     */
    public void StartWrite(IsoDep isoDep) {
        // standardPboc is kept in a field because deposit_ah_etc later calls writeCard on this
        // same instance; the card exchange runs on a new thread, not on the caller's thread.
        standardPboc = new StandardPboc(isoDep);
        if (isoDep != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Map<String, Object> maps = null;
                    try {
                        //nfc工单初始化写卡获取mac1
                        maps = standardPboc.init_write(money);
                        if (maps != null && maps.size() > 0) {
                            String mac1 = StringUtil.removeNull(maps.get("MAC1"));
                            // An empty MAC1 ends the flow; a null or empty map does nothing at all
                            // and leaves the dialog showing. setMessage and dismiss post to the
                            // dialog's thread; the toast is shown on the UI thread.
                            if (!mac1.equals("")) {
                                dialog.setMessage("正在写卡中，请贴紧卡片！");
                                // Called from the worker thread; it only builds the parameters and
                                // posts the request.
                                deposit_ah_etc(mac1);
                            } else {
                                dialog.dismiss();
                                MyApplication.nfcState = false;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(NFCWriteCardActivity.this, "获取mac1失败！写卡失败！", Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * 请求接口 deposit_ah_etc_unconsume 获取圈存未消费金额
     */
    private void deposit_ah_etc_unconsume() {
        Map<String, String> parames = new HashMap<>();
        parames.put("type", "deposit_ah_etc_unconsume");// 判断方式
        parames.put("ECardNo", StringUtil.removeNull(cardNo));
        parames.put("account_id", MyApplication.getAccountId());
        VolleyUtil.volleyPost(parames, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc_unconsume", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    if (!StringUtil.removeNull(resultBean.notify).equals("")) {
                        DranevoUtil.showToast(context, resultBean.notify);
                    }
                    MoneyBean moneyBean = JSON.parseObject(resultBean.result, MoneyBean.class);
                    // Any type other than 0 closes the dialog and says so.
                    if (moneyBean.type == 0) {//进行成功操作
                        money = StringUtil.removeNull(moneyBean.money);
                        // Example: replies of "", "0", "0" raise qccs to 1 and 2, which retry, and
                        // then to 3, which dismisses the dialog; a reply of "50" sets money and
                        // ends the retries.
                        if (money.equals("") || money.equals("0")) {
                            qccs = qccs + 1;
                            if (qccs < 3) {
                                deposit_ah_etc_unconsume();
                            } else if (qccs == 3) {
                                dialog.dismiss();
                                Toast.makeText(NFCWriteCardActivity.this, "获取圈存金额失败！ ", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // The dialog stays up while waiting for the card; the write itself
                            // starts only when a tag reaches onNewIntent.
                            dialog.setMessage("充值成功！请重新贴放卡片进行读卡！");
                        }

                    } else {
                        dialog.dismiss();
                        Toast.makeText(NFCWriteCardActivity.this, "获取圈存金额失败！ ", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    Toast.makeText(NFCWriteCardActivity.this, "获取圈存金额失败！ ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(NFCWriteCardActivity.this, "获取圈存金额失败！ ", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 请求接口 deposit_ah_etc 获取圈存mac2
     */
    private void deposit_ah_etc(String mac1) {
        Map<String, String> parames = new HashMap<>();
        parames.put("type", "deposit_ah_etc");// 判断方式
        // TacStr carries the MAC1 from init_write, and IncMoney is read from the same money field
        // that init_write used.
        parames.put("TacStr", StringUtil.removeNull(mac1));
        parames.put("ECardNo", StringUtil.removeNull(cardNo));
        parames.put("IncMoney", StringUtil.removeNull(money));
        parames.put("account_id", MyApplication.getAccountId());
        parames.put("ECardId", StringUtil.removeNull(ECardId));
        parames.put("rechargeType", "1");
        parames.put("appType","0");
        parames.put("model", Build.MODEL);
        VolleyUtil.volleyPost(parames, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // Replies that fail this check show the server message in tip_tv instead of a
                // toast.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    if (!StringUtil.removeNull(resultBean.notify).equals("")) {
                        DranevoUtil.showToast(context, resultBean.notify);
                    }
                    // Kept in a field because deposit_ah_etc_ack reads tradeNo from it.
                    mac2 = JSON.parseObject(resultBean.result, Mac2.class);
                    if (mac2 != null) {
                        dialog.setMessage("正在写卡中，请贴紧卡片进行圈存！");
                        try {
                            // Writes the server's MAC and applyTime with the same amount. A
                            // missing BALANCE key or the value "-9999.99" counts as failure and
                            // sends no ack.
                            Map<String, Object> objMap = standardPboc.writeCard(mac2.applyTime, mac2.MAC, money);
                            if (objMap.containsKey("BALANCE") && !StringUtil.removeNull(objMap.get("BALANCE")).equals("-9999.99")) {
                                balance = StringUtil.removeNull(objMap.get("BALANCE"));
                                BigDecimal valueSrc = new BigDecimal(ye);
                                BigDecimal valueDest = new BigDecimal(balance);
                                //比较
                                if (valueSrc.compareTo(valueDest) == -1 && valueDest.compareTo(new BigDecimal(0)) == 1) {
                                    isWriteSuccess = 1;//写卡成功
                                } else {
                                    isWriteSuccess = 2;//写卡失败
                                }
                                deposit_ah_etc_ack();//请求ack接口确定交易成败
                            } else {
                                dialog.dismiss();
                                MyApplication.nfcState = false;
                                Toast.makeText(NFCWriteCardActivity.this, "圈存失败！", Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            dialog.dismiss();
                            MyApplication.nfcState = false;
                            Toast.makeText(NFCWriteCardActivity.this, "圈存失败！", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        dialog.dismiss();//请求Mac为空取消进度框
                        MyApplication.nfcState = false;
                    }
                } else {
                    tip_tv.setText(StringUtil.removeNull(resultBean.message));
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            }

            @Override
            public void onFail(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(NFCWriteCardActivity.this, "获取mac2失败！写卡失败！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 请求接口 deposit_ah_etc_ack_v2 确定交易是否成功
     */
    private void deposit_ah_etc_ack() {
        Map<String, String> parames = new HashMap<>();
        parames.put("type", "deposit_ah_etc_ack_v2");// 判断方式
        // tradeNo, balance and isWriteSuccess are all set in deposit_ah_etc just before this call.
        parames.put("TradeNo", StringUtil.removeNull(mac2.tradeNo));
        parames.put("ECardNo", StringUtil.removeNull(cardNo));
        parames.put("beforeCardBalance", StringUtil.removeNull(ye));//充值前余额
        parames.put("lastCardBalance", StringUtil.removeNull(balance));//充值后余额
        parames.put("OprStatus", StringUtil.removeNull(isWriteSuccess));//状态
        parames.put("account_id", MyApplication.getAccountId());
        parames.put("ackType", StringUtil.removeNull("1"));
        VolleyUtil.volleyPost(parames, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc_ack_v2", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // Here success means exactly status "200", checked directly rather than with a
                // DranevoUtil helper.
                if (resultBean != null && StringUtil.removeNull(resultBean.status).equals("200")) {
                    if (!StringUtil.removeNull(resultBean.notify).equals("")) {
                        DranevoUtil.showToast(context, resultBean.notify);
                    }
                    MyApplication.nfcState = false;
                    // Extra keys match the ones RechargeCompleteActivity reads; finish() removes
                    // this screen from the back stack.
                    Intent intent = new Intent(context, RechargeCompleteActivity.class);
                    intent.putExtra("LICENCE", LICENCE);
                    intent.putExtra("OWNER", OWNER);
                    intent.putExtra("cardNo", cardNo);
                    intent.putExtra("money", money);
                    intent.putExtra("beforeBalance", StringUtil.removeNull(ye));
                    intent.putExtra("afterBalance", StringUtil.removeNull(balance));
                    startActivity(intent);
                    finish();
                } else {
                    dialog.dismiss();
                    DranevoUtil.showToast(context, "确认交易失败");
                }
            }

            @Override
            public void onFail(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(NFCWriteCardActivity.this, "确认交易失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Lifecycle calls are passed on to the NfcManager created in initNfC.
        if (nfcManager != null) {
            nfcManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcManager != null) {
            nfcManager.onResume();
        }
    }
}
