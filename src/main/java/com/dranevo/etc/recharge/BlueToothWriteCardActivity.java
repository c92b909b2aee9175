/*
 * Loads a pending top-up amount onto a card through a Bluetooth device interface, talking to the
 * server at each step. getMoney fetches the amount and starts connectSB. connectSB gets mac1 from
 * the device and sends it to the server for mac2, then writes the card with mac2. After 300 ms
 * getBalance reads the card back, and deposit_ah_etc_ack reports the outcome before opening the
 * completion screen. The steps pass data through fields: money, mac2, balance and isWriteSuccess,
 * plus the retry counters qccs and flag.
 */
package com.dranevo.etc.recharge;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.bean.MoneyBean;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bluetooth.VlifeObuInterface;
import com.dranevo.etc.bluetooth.VlifeServiceState;
import com.dranevo.etc.config.HttpConfig;
import com.dranevo.etc.custom.MyDialog;
import com.dranevo.etc.recharge.btutil.ICCardUtility;
import com.dranevo.etc.utils.ActivationUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class BlueToothWriteCardActivity extends BaseActivity {

    //view
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;

    String ECardId = "", cardNo = "", OWNER = "", LICENCE = "", money = "";
    /**
     * isWriteSuccess is sent as OprStatus: 1 for success, 2 for failure. Balances are integers
     * that the ack divides by 100. qccs counts empty amount replies, and flag counts failed
     * balance reads.
     */
    int isWriteSuccess = 2, blueTooth_balance = 0, balance = 0, qccs = 0, flag = 0;
    /**
     * The one device instance used for mac1, the card write, the balance read and the final
     * disconnect.
     */
    VlifeObuInterface vlifeObuInterface;
    MyDialog dialog;
    /**
     * Set only from the server's deposit reply. deposit_ah_etc_ack reads its tradeNo, and the ack
     * is only reached after mac2 was found non-null.
     */
    Mac2  mac2;
    int sdkType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_recharge_record);
        ButterKnife.bind(this);

        initView();
        bindListener();


        dialog = new MyDialog(context, R.style.loading_dialog);
        dialog.show();
        dialog.setMessage("获取圈存金额");
        // The loading dialog is shown before the request, and every failure branch below dismisses
        // it; onFail callbacks dismiss it as well.
        getMoney();
    }

    private void initView() {
        title_text.setText("卡片圈存");

        cardNo = StringUtil.removeNull(getIntent().getStringExtra("cardNo"));
        ECardId = StringUtil.removeNull(getIntent().getStringExtra("ECardId"));
        // The balance before loading; it stays 0 if the extra is missing.
        blueTooth_balance = getIntent().getIntExtra("blueTooth_balance", blueTooth_balance);
        OWNER = StringUtil.removeNull(getIntent().getStringExtra("OWNER"));
        LICENCE = StringUtil.removeNull(getIntent().getStringExtra("LICENCE"));
        sdkType = getIntent().getIntExtra("sdkType", 0);
        // The device interface is chosen by the sdkType extra, which defaults to 0.
        vlifeObuInterface = ActivationUtil.getInstance(this,sdkType);
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finishing so it does not outlive the activity.
                if (dialog != null && dialog.isShowing()) dialog.dismiss();
                finish();
            }
        });
    }

    private void connectSB() {
        VlifeServiceState state = vlifeObuInterface.loadCreditGetMac1(cardNo, money);
        // The server is only contacted when the device reports service code 0 and a non-empty
        // mac1. Any other result ends the flow with a message.
        if (state != null && state.serviceCode == 0&&!StringUtil.removeNull(state.mac1).equals("")){
            dialog.setMessage("正在写卡中，请不要插拔卡片！");
            Map<String, String> map = new HashMap<>();
            map.put("type", "deposit_ah_etc");
            // mac1 is sent in upper case as TacStr, alongside the card number, amount and card id.
            map.put("TacStr", StringUtil.removeNull(state.mac1).toUpperCase());
            map.put("ECardNo", StringUtil.removeNull(cardNo));
            map.put("IncMoney", StringUtil.removeNull(money));
            map.put("account_id", MyApplication.getAccountId());
            map.put("ECardId", StringUtil.removeNull(ECardId));
            map.put("rechargeType", "1");
            map.put("appType", "0");
            map.put("model", Build.MODEL);
            StringUtil.iteStrMap(map);
            VolleyUtil.volleyPost(map, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc", new VolleyResult() {
                @Override
                public void onSuccess(String value) {
                    final ResultBean rb = JSON.parseObject(value, ResultBean.class);
                    if (DranevoUtil.checkResultBean(rb)) {

                        if (!StringUtil.removeNull(rb.notify).equals("")) {
                            DranevoUtil.showToast(context, rb.notify);
                        }
                        // The reply's result string is parsed into Mac2 for the card write and
                        // later for the ack's trade number.
                        mac2 = JSON.parseObject(rb.result, Mac2.class);
                        if (mac2 != null) {
                            //发送mac2到sb写卡
                            VlifeServiceState state = vlifeObuInterface.loadCreditWriteCard(mac2);
                            if (state != null && state.serviceCode == 0) {
                                isWriteSuccess = 1;
                                tip_tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tip_tv.setText("圈存写卡成功");
                                    }
                                });
                            } else {
                                isWriteSuccess = 2;
                                dialog.dismiss();
                                tip_tv.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        tip_tv.setText("圈存写卡不成功");
                                    }
                                });
                            }
                            // Whatever the write returned, the card balance is read 300 ms later
                            // and the ack is sent.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    balance = getBalance();
                                    // Only a rise in balance counts as success. For example, a
                                    // balance of 5000 before and 15000 after gives 1, while 5000
                                    // after gives 2. A failed read returns 0, which also gives 2.
                                    if (balance <= blueTooth_balance) {
                                        isWriteSuccess = 2;
                                    } else {
                                        isWriteSuccess = 1;
                                    }
                                    deposit_ah_etc_ack();
                                }
                            }, 300L);
                        } else {
                            // Without mac2 no write is attempted and no ack is sent.
                            dialog.dismiss();
                            tip_tv.post(new Runnable() {
                                @Override
                                public void run() {
                                    tip_tv.setText("获取mac2失败,圈存写卡失败");
                                }
                            });

                        }
                    } else {
                        tip_tv.post(new Runnable() {
                            @Override
                            public void run() {
                                tip_tv.setText(StringUtil.removeNull(rb.message));
                            }
                        });
                        dialog.dismiss();
                    }


                }

                @Override
                public void onFail(VolleyError e) {
                    dialog.dismiss();
                    tip_tv.setText("获取mac2失败,圈存写卡失败");
                }
            });
        } else {
            // The mac1 step failed, so no deposit request was made.
            dialog.dismiss();
            tip_tv.post(new Runnable() {
                @Override
                public void run() {
                    tip_tv.setText("获取mac1失败,圈存写卡失败");
                }
            });

        }
    }

    /**
     * Sends the final status with balances divided by 100 as floats, so 5000 becomes 50.0. It must
     * run after getBalance has set balance and mac2 holds the trade number.
     */
    private void deposit_ah_etc_ack() {
        String money_ = StringUtil.removeNull(blueTooth_balance / 100f);
        String balance_ = StringUtil.removeNull(balance / 100f);
        Map<String, String> map = new HashMap<>();
        map.put("type", "deposit_ah_etc_ack_v2");
        map.put("TradeNo", StringUtil.removeNull(mac2.tradeNo));
        map.put("ECardNo", StringUtil.removeNull(cardNo));
        map.put("beforeCardBalance", StringUtil.removeNull(money_));
        map.put("lastCardBalance", StringUtil.removeNull(balance_));
        // The value set by the delayed balance comparison, not the raw write result.
        map.put("OprStatus", StringUtil.removeNull(isWriteSuccess));
        map.put("account_id", MyApplication.getAccountId());
        map.put("ackType",StringUtil.removeNull("1"));
        VolleyUtil.volleyPost(map, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc_ack_v2", new VolleyResult() {
            @Override
            public void onSuccess(String value) {
                ResultBean bean = JSON.parseObject(value, ResultBean.class);
                // Success here is judged by a status of "200" rather than by checkResultBean.
                if (bean != null && StringUtil.removeNull(bean.status).equals("200")) {
                    if (!StringUtil.removeNull(bean.notify).equals("")) {
                        DranevoUtil.showToast(context, bean.notify);
                    }
                    // The device is disconnected only on this path. The completion screen gets
                    // before and after balances formatted by getPriceD2, and this activity
                    // finishes.
                    vlifeObuInterface.disconnectDeviceVlife();
                    dialog.setMessage("正获取圈存记录,请不要插拔卡片。。。");
                    if (dialog != null && dialog.isShowing()) dialog.dismiss();

                    Intent intent = new Intent(context, RechargeCompleteActivity.class);
                    intent.putExtra("LICENCE", LICENCE);
                    intent.putExtra("OWNER", OWNER);
                    intent.putExtra("cardNo", cardNo);
                    intent.putExtra("money", money);
                    intent.putExtra("beforeBalance", DranevoUtil.getPriceD2(blueTooth_balance));
                    intent.putExtra("afterBalance", DranevoUtil.getPriceD2(balance));
                    startActivity(intent);
                    finish();
                } else {
                    // On failure the activity stays open with the device still connected, so the
                    // user can only go back.
                    dialog.dismiss();
                    DranevoUtil.showToast(context, "确认交易失败");
                }

            }

            @Override
            public void onFail(VolleyError e) {
                dialog.dismiss();
                DranevoUtil.showToast(context, "确认交易失败");
            }
        });
    }

    /**
     * Asks the server for the card's pending top-up amount. The write only starts from a reply
     * that passes checkResultBean, has type 0 and gives a non-empty amount other than "0".
     */
    private void getMoney() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "deposit_ah_etc_unconsume");
        map.put("ECardNo", StringUtil.removeNull(cardNo));
        map.put("account_id", MyApplication.getAccountId());
        VolleyUtil.volleyPost(map, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc_unconsume", new VolleyResult() {
            @Override
            public void onSuccess(String value) {
                ResultBean bean = JSON.parseObject(value, ResultBean.class);
                if (DranevoUtil.checkResultBean(bean)) {
                    if (!StringUtil.removeNull(bean.notify).equals("")) {
                        DranevoUtil.showToast(context, bean.notify);
                    }
                    MoneyBean bean1 = JSON.parseObject(bean.result, MoneyBean.class);
                    // Only type 0 gives an amount to write; any other type (a write begun and not
                    // acknowledged) closes the dialog and says so.
                    if (bean1.type == 0) {
                        money = StringUtil.removeNull(bean1.money);
                        if (!money.equals("") && !money.equals("0")) {
                            connectSB();
                        } else {
                            // qccs starts at 0, so the first two empty replies each trigger
                            // another request. The third stops with a message, which makes three
                            // requests in all.
                            qccs++;
                            if (qccs < 3) {
                                getMoney();
                            } else if (qccs == 3) {
                                dialog.dismiss();
                                DranevoUtil.showToast(context, "获取圈存金额失败！");
                            }
                        }
                    } else {
                        // A non-zero type ends the flow here without touching the card.
                        dialog.dismiss();
                        DranevoUtil.showToast(context, "获取圈存金额失败！");
                    }

                } else {
                    dialog.dismiss();
                    DranevoUtil.showToast(context, "获取圈存金额失败！");
                }
            }

            @Override
            public void onFail(VolleyError e) {
                dialog.dismiss();
                DranevoUtil.showToast(context, "获取圈存金额失败！");
            }
        });

    }

    /**
     * 读取卡片余额，失败时再试一次
     */
    public int getBalance() {
        // Returns 0 when both attempts fail. The caller treats 0 as no rise in balance.
        int blueTooth_balance_ = 0;
        try {
            // Two files are selected in turn before the balance command is sent. Their replies are
            // not checked.
            vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
            vlifeObuInterface.cardCommand(ICCardUtility.selectByFileID("1001").getCommandString());
            String result = vlifeObuInterface.cardCommand("805C000204");
            // The last four characters of the reply are the status word and the rest is the
            // balance in hex. For example, "00003A989000" splits into "9000" and "00003A98", which
            // gives 15000.
            String balanceCode = result.substring(result.length() - 4, result.length());
            String balance = result.substring(0, result.length() - 4);
            if (balanceCode.equals("9000")) {
                int str = Integer.parseInt(balance, 16);
                blueTooth_balance_ = str;
            } else {
                // flag is shared across calls, so one retry is allowed. The first failure sets it
                // to 1 and reads again; the second sets it to 2 and gives up.
                flag++;
                if (flag < 2) {
                    blueTooth_balance_ = getBalance();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            flag++;
            if (flag < 2) {
                blueTooth_balance_ = getBalance();
            }
        }
        return blueTooth_balance_;
    }
}
