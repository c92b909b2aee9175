/*
 * Shows the outcome of a recharge and sends the server an acknowledgement of it. The amount, trade
 * number, write status and balance before the recharge come in as intent extras. usb() then waits
 * for a USB device, polling once a second on mHander until one appears, and asks for permission to
 * use it. When onAccountReceived gets a complete card read, the views are filled with the card's
 * data. The write status is then worked out again from whether the balance changed, and
 * deposit_ah_etc_ack posts it. onDestroy drops any pending poll so it cannot run after the screen
 * is gone.
 */
package com.dranevo.etc.recharge;

import android.annotation.SuppressLint;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.config.HttpConfig;
import com.dranevo.etc.listener.CardInfoCallback;
import com.dranevo.etc.usb.UsbUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class CardRechargeRecordActivity extends BaseActivity implements CardInfoCallback {

    private TextView title_text;
    private ImageView title_back_img;

    private TextView cph_tv;
    private TextView name_tv;
    private TextView card_tv;
    private TextView money_tv;
    private TextView complete_tv;
    private TextView before_tv;
    private TextView after_tv;

    // usb读取卡信息相关
    private UsbManager mManager;    //usb管理类
    private Map<String, UsbDevice> deviceMap; //usb设备列表
    /**
     * Delay in milliseconds between polling attempts, also used when message 1 restarts polling.
     */
    private int delayed = 1000; //延迟时间
    private Runnable usbRunnable; //usb循环检测
    /**
     * Passed unchanged to UsbUtils.usbReqPermission; nothing in this class changes it.
     */
    private boolean usbReadValid = true;

    private String czje = "";
    private String ye = "";
    private String BALANCE = "";
    private String tradeNo = "";
    /**
     * Sent to the server as OprStatus: 2 when the card balance did not change, 1 when it did; the
     * intent value is replaced once a valid card read arrives.
     */
    private int isWriteSuccess = 2;
    private String ECardNo = "";
    private String LICENCE = "";
    private String OWNER = "";

    /**
     * If UsbUtils.initUsb already finds devices, permission is requested at once; otherwise a
     * runnable rechecks mManager.getDeviceList() every delayed ms, rescheduling itself each time
     * until a device shows up.
     */
    public void usb(){
        mManager = UsbUtils.getUsbManager(this);
        deviceMap = UsbUtils.initUsb(this, null);
        if (deviceMap.size() <= 0) {
            usbRunnable = new Runnable() {
                @Override
                public void run() {
                    deviceMap = mManager.getDeviceList();
                    if (deviceMap.size() > 0) {
                        UsbUtils.usbReqPermission(deviceMap, usbReadValid, 1);
                        // The runnable has not rescheduled itself in this branch, so message -1
                        // only clears any copy still queued.
                        mHander.sendEmptyMessage(-1);
                    } else {
                        mHander.postDelayed(usbRunnable, delayed);
                    }
                }
            };
            // Zero delay makes the first check run as soon as the main looper gets to it.
            mHander.postDelayed(usbRunnable, 0);
        }else{
            UsbUtils.usbReqPermission(deviceMap, usbReadValid, 1);
        }
    }

    // 回调函数
    @SuppressLint("HandlerLeak")
    Handler mHander = new Handler() {
        // Message 1 restarts polling after the delay and -1 stops it; both do nothing while
        // usbRunnable is null, which is the case when a device was found at once.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (null != usbRunnable){
                        mHander.postDelayed(usbRunnable, delayed);
                    }
                    break;
                case -1:
                    if (null != usbRunnable){
                        mHander.removeCallbacks(usbRunnable);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechargecomplete);
        // These extras must be filled in by the screen that started this one; ye is later compared
        // with the balance read from the card.
        czje = getIntent().getStringExtra("czje");
        tradeNo = getIntent().getStringExtra("tradeNo");
        isWriteSuccess = getIntent().getIntExtra("isWriteSuccess", 2);
        ye = getIntent().getStringExtra("ye");
        initView();
        bindListener();
        // Views are bound before USB starts, so a card callback arriving later can fill them.
        usb();
    }

    @Override
    protected void onDestroy() {
        // Without this, a queued poll would keep running and rescheduling itself after the
        // activity is destroyed.
        if (null != usbRunnable){
            mHander.removeCallbacks(usbRunnable);
        }
        super.onDestroy();
    }

    private void initView() {
        title_text =  (TextView) findViewById(R.id.title_text);
        title_text.setText("充值成功");
        title_back_img = (ImageView) findViewById(R.id.title_back_img);

        cph_tv = (TextView)findViewById(R.id.cph_tv);
        name_tv = (TextView)findViewById(R.id.name_tv);
        card_tv = (TextView)findViewById(R.id.card_tv);
        money_tv = (TextView)findViewById(R.id.money_tv);
        complete_tv = (TextView)findViewById(R.id.complete_tv);
        before_tv = (TextView)findViewById(R.id.before_tv);
        after_tv = (TextView)findViewById(R.id.after_tv);

    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
        complete_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void onReceived(String data) {
    }

    @Override
    public void onAccountReceived(Map<String, Object> info) {
        // A null or empty result is ignored without any message.
        if(info == null || info.isEmpty())
            return ;

        // A read counts only if BALANCE, LICENCE, ECardNo, OWNER and ReadComplate are all present
        // and BALANCE is not "-9999.99"; anything else shows the retry toast.
        if (info.containsKey("BALANCE") && info.containsKey("LICENCE")
                && info.containsKey("ECardNo") && info.containsKey("OWNER")
                && info.containsKey("ReadComplate")
                && !info.get("BALANCE").equals("-9999.99")) {
            // Only card numbers whose first four characters are "3401" are accepted; others get
            // the wrong-card-type toast and no acknowledgement.
            if (info.get("ECardNo").toString().substring(0, 4)
                    .equals("3401")) {

                // 获取消费记录
                String[] data_RECHARGELOG = (String[]) info.get("RECHARGELOG");
                String data_CONSUMELOG[] = (String[]) info.get("CONSUMELOG");

                BALANCE = info.get("BALANCE").toString();
                ECardNo = info.get("ECardNo").toString();
                LICENCE = info.get("LICENCE").toString();
                OWNER = info.get("OWNER").toString();


                cph_tv.setText("车牌号码:"+LICENCE);
                name_tv.setText("姓名:"+OWNER);
                card_tv.setText("卡号:"+ECardNo);
                money_tv.setText(czje+"元");
                before_tv.setText(ye);
                after_tv.setText(BALANCE);

                // A plain string comparison: ye "100.00" with BALANCE "150.00" gives 1, while two
                // identical strings give 2.
                if(ye.equals(BALANCE)){
                    isWriteSuccess = 2;
                }else{
                    isWriteSuccess = 1;
                }

                // Each valid read that reaches this point posts another acknowledgement.
                deposit_ah_etc_ack();
            } else {
                Toast.makeText(CardRechargeRecordActivity.this,"卡片类型不正确",Toast.LENGTH_SHORT).show();;
            return;
            }

        } else {
            Toast.makeText(CardRechargeRecordActivity.this,"读取失败, 请重试",Toast.LENGTH_SHORT).show();
        return;
        }
    }

    /**
     * Posts the trade number, card number, balances before and after, and write status to
     * SERVER_URL_CZ, together with the logged-in account id; ackType is fixed at "1". A successful
     * reply is ignored and a failed one shows a network toast.
     */
    private void deposit_ah_etc_ack(){
        Map<String, String> map = new HashMap<>();
        map.put("type", "deposit_ah_etc_ack_v2");
        map.put("TradeNo", StringUtil.removeNull(tradeNo));
        map.put("ECardNo", StringUtil.removeNull(ECardNo));
        map.put("beforeCardBalance", StringUtil.removeNull(ye));
        map.put("lastCardBalance", StringUtil.removeNull(BALANCE));
        map.put("OprStatus", StringUtil.removeNull(isWriteSuccess));
        map.put("account_id", MyApplication.getAccountId());
        map.put("ackType", StringUtil.removeNull("1"));
        VolleyUtil.volleyPost(map, HttpConfig.SERVER_URL_CZ, "deposit_ah_etc_ack_v2", new VolleyResult() {

            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(VolleyError error) {
                Toast.makeText(CardRechargeRecordActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
