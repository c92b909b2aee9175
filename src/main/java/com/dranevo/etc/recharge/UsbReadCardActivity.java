/*
 * Waits for a USB card reader, asks for access to it, then acts on the card data handed back
 * through onAccountReceived. The usb method checks for attached devices at once. If there are
 * none, a runnable on mHander polls the device list every delayed milliseconds until one shows up,
 * then cancels itself through message -1. When a read arrives, its fields are checked and copied
 * into the activity's string fields. moduleType, taken from the launching intent, then decides
 * whether they go as JSON to EtcCheckActivity or are saved and passed to ReadCardMsgActivity after
 * a balance report; either way this screen then finishes.
 */
package com.dranevo.etc.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.EtcCheckActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.CardInfoCallback;
import com.dranevo.etc.recharge.bean.EtcCardInfo;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.usb.UsbUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>类功能说明: USB</p>
 */
public class UsbReadCardActivity extends BaseActivity implements CardInfoCallback{
    TextView title_text;
    ImageView title_back_img;
    ImageView usb_card_iv;
    private Map<String, UsbDevice> deviceMap;
    private UsbManager mManager;
    /**
     * Poll interval in milliseconds, used both by the runnable rescheduling itself and by message
     * 1.
     */
    private int delayed = 1000;
    private Runnable usbRunnable;
    private boolean usbReadValid = true;
    /**
     * Read once in onCreate; 1 selects the ETC check title and path, and any other value takes the
     * recharge path.
     */
    int moduleType=0;//0卡片充值，1ETC车牌检测
    private Bundle bundle;
    /**
     * Gates the balance report in onAccountReceived; it turns false only when the server reply
     * passes checkResultBeanOnly200.
     */
    private boolean isFirst=true;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.recharge_usb_readcard);
        moduleType = getIntent().getIntExtra("moduleType",0);//0卡片充值，1ETC车牌检测
        initViews();
        bindListener();
    }

    private void initViews() {
        title_text = (TextView) findViewById(R.id.title_text);
        title_back_img = (ImageView) findViewById(R.id.title_back_img);
        usb_card_iv = (ImageView) findViewById(R.id.usb_card_iv);
        title_text.setText("USB读卡");
        if(moduleType==1)
            title_text.setText("ETC检测");
        // The cast needs the resource's root element to be a translate animation, or it throws
        // ClassCastException.
        TranslateAnimation animation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.etc_usb_card_anim);
        usb_card_iv.startAnimation(animation);
    }

    private void bindListener() {
        // Device detection starts before the back listener is set, so an already attached reader
        // gets its permission request during onCreate.
        usb();
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsbReadCardActivity.this.finish();
            }
        });


    }
    public void usb(){
        mManager = UsbUtils.getUsbManager(this);
        // initUsb gets a null bundle here, whereas the write screen passes its amount in that
        // slot; an empty map starts the poll below.
        deviceMap = UsbUtils.initUsb(this, null);
        if (deviceMap.size() <= 0) {
            // The runnable reschedules itself until the device list is non-empty, then requests
            // permission and sends -1 so any pending copy is removed.
            usbRunnable = new Runnable() {
                @Override
                public void run() {
                    deviceMap = mManager.getDeviceList();
                    if (deviceMap.size() > 0) {
                        UsbUtils.usbReqPermission(deviceMap, usbReadValid, 1);
                        mHander.sendEmptyMessage(-1);
                    } else {
                        mHander.postDelayed(usbRunnable, delayed);
                    }
                }
            };
            // A zero delay makes the first check run on the next pass of the main loop instead of
            // after a full interval.
            mHander.postDelayed(usbRunnable, 0);
        } else {
            UsbUtils.usbReqPermission(deviceMap, usbReadValid, 1);
        }

    }

    @SuppressLint("HandlerLeak")
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 restarts the poll after one interval, -1 cancels pending runs, and 0 and
            // unknown codes do nothing; both active branches are skipped when a device was found
            // at once and no runnable exists.
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    if (usbRunnable != null)
                        mHander.postDelayed(usbRunnable, delayed);
                    break;
                case -1:
                    if (usbRunnable != null)
                        mHander.removeCallbacks(usbRunnable);
                    break;
            }
        }
    };


    @Override
    public void onReceived(String ret) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null clears every pending runnable and message, so the device poll cannot fire
        // after the activity is destroyed.
        mHander.removeCallbacksAndMessages(null);
    }

    /**
     * Values from the last accepted read, each passed through StringUtil.removeNull; they keep
     * their empty defaults until a read gets past the checks below.
     */
    String ECardNo = "";
    String ECardId="";
    String BALANCE = "";
    String LICENCE = "";
    String DATE = "";
    String OWNER = "";
    @Override
    public void onAccountReceived(Map<String, Object> ret) {
        // A null or empty map is dropped with no toast and no navigation.
        if (ret == null || ret.isEmpty()){
        }else {
            // ECardId, DATE and the two log arrays are not required, so a read without them still
            // goes on; a map lacking any of the five listed keys ends in the failure toast at the
            // bottom.
            if (ret.containsKey("BALANCE") && ret.containsKey("LICENCE")
                    && ret.containsKey("ECardNo") && ret.containsKey("OWNER") && ret.containsKey("ReadComplate")) {
                // A BALANCE equal to this exact string is handled as a failed read and stops
                // before any field is stored.
                if (ret.get("BALANCE").equals("-9999.99")) {
                    Toast.makeText(UsbReadCardActivity.this, "读取失败, 请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The card code checks run only when ECardNo has at least 10 characters, because
                // substring(0, 4) and substring(8, 10) throw on shorter values.
                if (ret.get("ECardNo").toString().length() >= 10) {
                String ECardCode = ret.get("ECardNo").toString().substring(0, 4);
                //ETC卡标识
                if (!ECardCode.equals("3401")) {
                    Toast.makeText(UsbReadCardActivity.this, "系统仅支持安徽交通卡充值!", Toast.LENGTH_SHORT).show();
                    return;
                }else if(!ret.get("ECardNo").toString().substring(8, 10).equals("22")){//记账卡不能进行充值
                    Toast.makeText(UsbReadCardActivity.this, "此卡为记账卡,不能进行充值!", Toast.LENGTH_SHORT).show();
                    return;
                }
                }

                ECardId = StringUtil.removeNull(ret.get("ECardId"));
                ECardNo = StringUtil.removeNull(ret.get("ECardNo"));
                BALANCE = StringUtil.removeNull(ret.get("BALANCE"));
                LICENCE = StringUtil.removeNull(ret.get("LICENCE"));
                OWNER = StringUtil.removeNull(ret.get("OWNER"));
                DATE = StringUtil.removeNull(ret.get("DATE"));
                // These casts pass for null but throw ClassCastException if the map holds the logs
                // as anything other than String arrays.
                String[] rechargelog = (String[]) ret.get("RECHARGELOG");
                String[] consumelog = (String[]) ret.get("CONSUMELOG");

                // ETC check path: only number, licence, balance, plate colour and the parsed
                // records travel on, packed into one JSON extra.
                if(this.moduleType==1){
                    EtcCardInfo etcCardInfo = new EtcCardInfo();
                    etcCardInfo.ECardNo=ECardNo;
                    etcCardInfo.LICENCE=LICENCE;
                    etcCardInfo.BALANCE=BALANCE;
                    if(ret.containsKey("PLATECOLOR")){
                        etcCardInfo.PLATECOLOR= StringUtil.removeNull(ret.get("PLATECOLOR"));//车牌颜色
                    }
                    if(ret.containsKey("allRecordJSON")){
                        String allRecordJSON= StringUtil.removeNull(ret.get("allRecordJSON"));//ETC检测所有交易流水
                        // An empty record string leaves records unset rather than calling
                        // parseArray on it.
                        if(!allRecordJSON.equals("")) {
                            List<EtcCardRecord> recordList = JSON.parseArray(allRecordJSON, EtcCardRecord.class);
                            etcCardInfo.records=recordList;
                        }
                    }
                    Intent intent = new Intent(context, EtcCheckActivity.class);
                    intent.putExtra("etcCardJson", JSON.toJSONString(etcCardInfo));
                    UsbReadCardActivity.this.startActivity(intent);
                    UsbReadCardActivity.this.finish();
                }else{

                    // Card numbers shorter than 10 skip the prefix checks above, so in recharge
                    // mode they are stopped here; the ETC check path has no such stop.
                    if (ECardNo.length() < 10 || LICENCE.equals("")) {
                        DranevoUtil.showToast(this, "您的交通卡卡片信息不完整，请前往ETC发卡网点补充信息后继续充值");
                        return;
                    }

                    // apply writes the preferences asynchronously, and the intent's bundle carries
                    // the same values to the next screen; readWay records the source as USB.
                    SharedPreferences sharedPreferences = getSharedPreferences("SP", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("ECardId", ECardId);
                    editor.putString("balance", BALANCE);
                    editor.putString("cardNo", ECardNo);
                    editor.putString("licence", LICENCE);
                    editor.putString("owner", OWNER);
                    editor.putString("readWay", "Usb");
                    editor.apply();

                    Intent intent = new Intent(this, ReadCardMsgActivity.class);
                    bundle = new Bundle();
                    bundle.putString("ECardId", ECardId);
                    bundle.putString("ECardNo", ECardNo);
                    bundle.putString("BALANCE", BALANCE);
                    bundle.putString("LICENCE", LICENCE);
                    bundle.putString("DATE", DATE);
                    bundle.putString("OWNER", OWNER);
                    bundle.putStringArray("RECHARGELOG", rechargelog);
                    bundle.putStringArray("CONSUMELOG", consumelog);
                    bundle.putString("READWAY", "Usb");
                    bundle.putString("type", "0");
                    bundle.putInt("isQuery", -1);
                    intent.putExtras(bundle);
                    // The report is sent without waiting for its reply, so the next screen opens
                    // whether or not it succeeds; setCommonEqpType goes out first as a separate
                    // request.
                    if(isFirst){
                        setCommonEqpType();
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("cardno", StringUtil.removeNull(bundle.getString("ECardNo")));
                        params.put("cardBalance", StringUtil.removeNull(bundle.getString("BALANCE")));
                        params.put("plateCode", StringUtil.removeNull(bundle.getString("LICENCE")));
                        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().postCardBalance, "postCardBalance",
                                new VolleyResult() {
                                    @Override
                                    public void onSuccess(String result) {
                                        ResultBean rb = JSON.parseObject(result, ResultBean.class);
                                        if(!DranevoUtil.checkResultBeanOnly200(rb)){
                                            return;
                                        }
                                        isFirst=false;
                                    }

                                    @Override
                                    public void onFail(VolleyError e) {
                                    }
                                });
                    }

                    UsbReadCardActivity.this.startActivity(intent);
                    UsbReadCardActivity.this.finish();
                }



            } else {
                Toast.makeText(UsbReadCardActivity.this, "读取失败, 请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }
    //上报设备操作类型
    private void setCommonEqpType(){
        // Both callbacks are empty, so neither the outcome nor a failure of this report affects
        // the screen.
        Map<String, String> params = new HashMap<String, String>();
        params.put("eqpType", "1");//设备操作类型
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().setCommonEqpType, "setCommonEqpType",
                new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFail(VolleyError e) {

                    }
                });
    }

}
