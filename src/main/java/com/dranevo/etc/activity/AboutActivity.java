/*
 * Shows the about screen: a title, the app version read from MyApplication, and an underlined
 * agreement link that is opened through RouteManager. The title text carries two extra actions: a
 * long press opens the Bluetooth test screen and a click initializes the BluetoothHelper
 * singleton. fun and test form a Bluetooth card-reading sequence in which fun must run first,
 * because test uses the bluetoothHelper field that fun fills.
 */
package com.dranevo.etc.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.pelvivel.thread.GeekThreadPools;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bttest.BletoothTestActivity;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;

import etc.cgutech.bluetoothboxapi.BluetoothHelper;
import etc.cgutech.bluetoothboxapi.CardInformation;
import etc.cgutech.bluetoothboxapi.callback.BluetoothScanCallback;

//关于徽通卡
public class AboutActivity extends BaseActivity {


    @BindView(R.id.title_text)
    TextView titleText;

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.syxy_tv)
    TextView syxyTv;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Binding must follow setContentView so the views exist, and initView, initData and
        // bindListener all rely on the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        titleText.setText("关于我们");
        // Html.fromHtml renders the u tag as an underline on the agreement words and br as a line
        // break; plain setText would show the tags literally.
        syxyTv.setText(Html.fromHtml("徽通卡用户<u>使用协议</u><br/>某某交通科技集团"));
    }

    private void initData() {
        versionTv.setText("当前版本V" + StringUtil.removeNull(MyApplication.version));
    }

    private void bindListener() {
        back(titleBackImg);
        titleText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Intent intent = new Intent(context, BletoothTestActivity.class);
                startActivity(intent);
                // Returning false leaves the long press unconsumed, so Android still delivers the
                // click when the finger lifts and the Bluetooth initialize below also runs.
                return false;
            }
        });
        titleText.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BluetoothHelper.getInstance().initialize();
            }
        });


        //使用协议
        syxyTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Builds an AppModule describing the user agreement page and hands it to
                // RouteManager to open; refId is left empty.
                AppModule appModule = new AppModule();
                appModule.moduleCd = "Protocol";
                appModule.refType = "AppUser";
                appModule.refId = "";
                RouteManager.getInstance().route(appModule, context);
            }
        });


    }

    /**
     * Filled by fun and read by test; both stay null until fun runs.
     */
    BluetoothAdapter btaAdapter;
    BluetoothHelper bluetoothHelper;

    private void fun(){
        btaAdapter = BluetoothAdapter.getDefaultAdapter();
        bluetoothHelper = BluetoothHelper.getInstance();

    }

    private void test() {
        // Scans with 20000 as the limit; on the first non-empty device string it stops scanning
        // and moves connecting and card reading to a pool thread, off the scan callback.
        bluetoothHelper.startScan(20000,new BluetoothScanCallback() {
            @Override
            public boolean onScan(final String device) {
                if (!StringUtil.removeNull(device).equals("")) {

                    System.out.println("======扫描结果==================" + device);
                    bluetoothHelper.stopScan();
                    GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                        @Override
                        public void run() {

                            // A service code of 0 is treated as a successful connection; only then
                            // is a fresh CardInformation filled by the helper and printed as JSON.
                            if (bluetoothHelper.connectDevice(device).getServiceCode() == 0){
                                System.out.println("======连接成功==================");
                                CardInformation cardInformation = new CardInformation();
                                bluetoothHelper.getCardInformation(cardInformation);
                                System.out.println("========cardInformation================" + JSON.toJSONString(cardInformation));

                            }
                        }
                    });
                }
                return false;
            }

            @Override
            public void onTimeout() {

            }

            @Override
            public void onError(String error) {

            }
        });


    }
}
