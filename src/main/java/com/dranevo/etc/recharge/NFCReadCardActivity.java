/*
 * Reads an ETC card over NFC and sends the result to one of two follow-up screens. While waiting
 * for a card, it shows a hint fetched for the phone model, or a notice if the device has no NFC
 * adapter. When a tech-discovered intent arrives, the tag's IsoDep is connected and placed in
 * IsoDepSingleton. In check mode (moduleType 1) the card data and log are packed as JSON for
 * EtcCheckActivity. Otherwise the card fields are saved to preferences, the balance is uploaded,
 * and the card number is checked before ReadCardMsgActivity opens. NfcManager gets the lifecycle
 * calls, and the launching intent is handled just like later ones.
 */
package com.dranevo.etc.recharge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.IsoDep;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.EtcCheckActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.nfc.pboc.StandardPboc;
import com.dranevo.etc.nfc.reader.IsoDepSingleton;
import com.dranevo.etc.nfc.reader.NfcManager;
import com.dranevo.etc.recharge.bean.EtcCardInfo;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.Utils;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class NFCReadCardActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.nfc_card_view)
    ImageView nfc_card_view;


    NfcAdapter nfcAdp;              //nfc LocalAdapter
    NfcManager nfcManager;
    StandardPboc standardPboc;            //读卡辅助类
    IsoDepSingleton isoDepSingleton;



    String ECardId = "";
    String ECardNo = "";        //卡编号
    String BALANCE = "";        //余额
    String LICENCE = "";        //车牌
    String OWNER = "";        //户主
    String DATE = "";        //日期
    String isLocked = "";    //是否锁定

    /**
     * Static, so it is shared by every instance; reading only goes ahead when it is 0, and it
     * defaults to 0 when the intent lacks it.
     */
    public static int readingType = -1;
    Bundle bundle;

    int moduleType = 0;  //0：默认充值模式 1：ETC检测

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nfc_readcard);
        // A missing extra gives 0, which allows reading.
        readingType = getIntent().getIntExtra("readingType", 0);//读写卡类型 0读
        moduleType = getIntent().getIntExtra("moduleType", 0);
        // Binding has to come first, because initView and the NFC handling touch the bound views.
        ButterKnife.bind(this);
        initView();
        // Runs before nfcAdp is set, and may already read a card and leave this screen if the
        // activity was launched by a tag.
        initNFC();
        bindListener();
        nfcAdp = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdp != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("model", Build.MODEL);
            // The phone model is sent, and a valid reply's text replaces the status line.
            VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getNfcSuccessRate, "getNfcSuccessRate", new VolleyResult() {

                @Override
                public void onSuccess(String result) {
                    ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                    if (DranevoUtil.checkResultBean(resultBean)) {
                        state_tv.setText(StringUtil.removeNull(resultBean.result));
                    }
                }

                @Override
                public void onFail(VolleyError error) {
                }
            });
        }else{
            state_tv.setText("您的手机不支持NFC功能，建议使用其他的充值方式充值");
        }
    }

    private void initView() {
        title_text.setText("NFC读卡");
        if(moduleType == 1){
            title_text.setText("ETC检测");
        }

        TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this, R.anim.etc_nfc_card_anim);
        nfc_card_view.startAnimation(translateAnimation);
    }

    @SuppressLint("InlinedApi")
    private void initNFC() {
        nfcManager = new NfcManager(this);
        nfcManager.OnCreate();
        // Passes the launching intent through the same path as later tag intents, so a tag that
        // started the activity is read straight away.
        onNewIntent(getIntent());
    }


    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override // Android 系统检测到新Intent后，会通过 onNewIntent() 方法，将Intent传递给当前活动
    protected void onNewIntent(Intent intent) {
        // Makes getIntent return the newest intent, not the one that started the activity.
        setIntent(intent);

        // Intents with any other action, or a null intent, are ignored.
        if (intent != null && intent.getAction() == NfcAdapter.ACTION_TECH_DISCOVERED) {
            byte[] nfc_card = intent.getByteArrayExtra(NfcAdapter.EXTRA_ID);
            // The raw tag id bytes become ECardId, which is saved and passed on only in the
            // recharge flow.
            ECardId = Utils.BytesToString(nfc_card);

            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            IsoDep isoDep = IsoDep.get(tag);
            // A failed connect is only logged; the later reads sit inside try blocks that catch
            // the resulting errors.
            try {
                isoDep.connect();
            } catch (IOException e) {
                e.printStackTrace();
            }

            isoDepSingleton = IsoDepSingleton.getInstance();
            isoDepSingleton.setIsoDep(isoDep);

            if(moduleType == 1){
                jumpCheck(isoDep);
            }else{
                // Reports equipment type "0" without waiting for the reply, then reads the card.
                setCommonEqpType();
                StartRead(isoDep);
            }
        }
    }

    /**
     * Builds an EtcCardInfo from readCard, keeping only keys that are present; dots are stripped
     * from the balance, so "12.34" becomes "1234". Records are parsed from readLog's
     * "allRecordJSON" when it is not empty. Any exception is logged and the screen stays open.
     */
    public void jumpCheck(IsoDep isoDep){
        standardPboc = new StandardPboc(isoDep);

        // Nothing is read unless a tag is present and readingType is 0.
        if (isoDep == null || readingType != 0)
            return;

        try {
            EtcCardInfo info = new EtcCardInfo();
            Map<String, Object> map = standardPboc.readCard();
            if (map.containsKey("ECardNo"))
                info.ECardNo = StringUtil.removeNull(map.get("ECardNo"));
            if (map.containsKey("LICENCE"))
                info.LICENCE = StringUtil.removeNull(map.get("LICENCE"));
            if (map.containsKey("BALANCE"))
                info.BALANCE = StringUtil.removeNull(map.get("BALANCE")).replace(".", "");
            if (map.containsKey("PLATECOLOR"))
                info.PLATECOLOR = StringUtil.removeNull(map.get("PLATECOLOR"));
            Map<String, Object> logMap = standardPboc.readLog();
            if(logMap != null && logMap.size() > 0 && logMap.containsKey("allRecordJSON")){
                String newString = StringUtil.removeNull(logMap.get("allRecordJSON"));
                if(!newString.equals("")){
                    info.records = JSON.parseArray(newString,EtcCardRecord.class);
                }
            }
            Intent mIntent = new Intent(context, EtcCheckActivity.class);
            mIntent.putExtra("etcCardJson",JSON.toJSONString(info));
            startActivity(mIntent);
            // Finishing means Back from the next screen does not return to this reading screen.
            finish();
        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void setCommonEqpType(){
        Map<String, String> map = new HashMap<>();
        map.put("eqpType", "0");

        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().setCommonEqpType, "setCommonEqpType", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
            }

            @Override
            public void onFail(VolleyError error) {

            }

        });
    }

    /**
     * Reads the card fields into this activity's fields, saves them to preferences, uploads the
     * balance and checks the card number. Navigation happens only for an accepted card. Any
     * exception is logged and the screen stays as it was.
     */
    public void StartRead(IsoDep isoDep) {
        standardPboc = new StandardPboc(isoDep);

        if (isoDep == null || readingType != 0)
            return;

        try {
            Map<String, Object> map = standardPboc.readCard();
            // A null or empty read leaves the screen unchanged, waiting for the next tag.
            if(map != null && map.size() > 0){
                if (map.containsKey("ECardNo"))
                    ECardNo = StringUtil.removeNull(map.get("ECardNo"));
                if (map.containsKey("BALANCE"))
                    BALANCE = StringUtil.removeNull(map.get("BALANCE"));
                if (map.containsKey("LICENCE"))
                    LICENCE = StringUtil.removeNull(map.get("LICENCE"));
                if (map.containsKey("OWNER"))
                    OWNER = StringUtil.removeNull(map.get("OWNER"));
                if (map.containsKey("DATE"))
                    DATE = StringUtil.removeNull(map.get("DATE"));
                if (map.containsKey("isLocked"))
                    isLocked = StringUtil.removeNull(map.get("isLocked"));
                // Mode 0 is MODE_PRIVATE; apply writes in the background, and "NFC" marks how the
                // card was read.
                SharedPreferences prefs = getSharedPreferences("SP",0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("ECardId", ECardId);
                editor.putString("cardNo", ECardNo);
                editor.putString("balance", BALANCE);
                editor.putString("licence", LICENCE);
                editor.putString("owner", OWNER);
                editor.putString("readWay", "NFC");
                editor.apply();
                Intent mIntent = new Intent(NFCReadCardActivity.this, ReadCardMsgActivity.class);
                bundle = new Bundle();
                bundle.putString("ECardId", ECardId);
                bundle.putString("ECardNo", ECardNo);
                bundle.putString("BALANCE", BALANCE);
                bundle.putString("LICENCE", LICENCE);
                bundle.putString("DATE", DATE);
                bundle.putString("OWNER", OWNER);
                bundle.putString("READWAY","NFC");
                bundle.putString("ISLOCKED",isLocked);
                //上传卡片余额信息
                Map<String, String> maps = new HashMap<String, String>();
                // Uploaded before the card is checked, so incomplete or rejected cards also report
                // their balance; the reply is ignored.
                maps.put("cardno", StringUtil.removeNull(bundle.getString("ECardNo")));
                maps.put("cardBalance", StringUtil.removeNull(bundle.getString("BALANCE")));
                maps.put("plateCode", StringUtil.removeNull(bundle.getString("LICENCE")));
                VolleyUtil.volleyPost(maps, DataInfaceConfig.getInstance().postCardBalance, "postCardBalance", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }

                });

                // Numbers shorter than 10 characters or with no plate stop here; this also
                // guarantees that the substring(8, 10) below is in range.
                if (ECardNo.length() < 10 || LICENCE.equals("")){
                    // Posting through the view runs the text update on the UI thread.
                    state_tv.post(new Runnable() {
                        public void run() {
                            state_tv.setText("您的交通卡卡片信息不完整，请前往ETC发卡网点补充信息后继续充值");
                        }
                    });
                } else if(ECardNo.startsWith("3401")){
                    // Characters at index 8 and 9 must be "22", as in "3401123422…"; any other
                    // pair shows the toast refusing recharge.
                    if (ECardNo.substring(8, 10).equals("22")) {

                        try {
                            // If reading the log fails, the error is only logged and navigation
                            // goes on without RECHARGELOG.
                            Map<String, Object> mapLog = standardPboc.readLog();
                            if(mapLog != null && mapLog.size() > 0 && mapLog.containsKey("RECHARGELOG")){
                                String[] RECHARGELOG = (String[]) mapLog.get("RECHARGELOG");
                                bundle.putStringArray("RECHARGELOG", RECHARGELOG);
                            }
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        mIntent.putExtras(bundle);
                        startActivity(mIntent);
                        finish();
                    } else {
                        Toast.makeText(NFCReadCardActivity.this,"此卡为记账卡,不能进行充值!",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NFCReadCardActivity.this,"系统仅支持安徽交通卡充值!",Toast.LENGTH_SHORT).show();
                }
            }


        }catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The manager may still be null if onPause runs before initNFC has set it.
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
