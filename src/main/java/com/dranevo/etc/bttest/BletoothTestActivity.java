/*
 * Test screen for an OBU Bluetooth box. A tap on scan starts a timed scan through the shared
 * BluetoothHelper, and the first non-empty device stops it. A pool thread then connects and reads
 * the card. Every step writes a line through log, which posts to the UI thread because the scan
 * callbacks and the pool thread may not run on it.
 */
package com.dranevo.etc.bttest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.pelvivel.thread.GeekThreadPools;

import etc.cgutech.bluetoothboxapi.BluetoothHelper;
import etc.cgutech.bluetoothboxapi.CardInformation;
import etc.cgutech.bluetoothboxapi.ServiceStatus;
import etc.cgutech.bluetoothboxapi.callback.BluetoothScanCallback;

/**
 * Hidden Bluetooth test screen (long press on the About title): scans for an OBU box, connects
 * to the first one found and reads its card, writing each step into the log text.
 */
public class BletoothTestActivity extends BaseActivity {

    /** Seconds a scan lasts. */
    private static final int SCAN_SECONDS = 20;

    TextView logTv;
    BluetoothHelper bluetoothHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bletooth_test);
        ((TextView) findViewById(R.id.title_text)).setText("蓝牙测试");
        back((ImageView) findViewById(R.id.title_back_img));
        logTv = (TextView) findViewById(R.id.log_tv);
        bluetoothHelper = BluetoothHelper.getInstance();
        findViewById(R.id.scan_tv).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                scan();
            }
        });
    }

    private void scan() {
        log("扫描中...");
        // SCAN_SECONDS (20) is passed as the scan length; the callback then reports a device, a
        // timeout or an error.
        bluetoothHelper.startScan(SCAN_SECONDS, new BluetoothScanCallback() {
            @Override
            public boolean onScan(final String device) {
                // A null or empty device is skipped by returning false, and the scan is not
                // stopped for it.
                if (StringUtil.removeNull(device).equals("")) {
                    return false;
                }
                // The scan is stopped before connecting, so only this first device is used.
                bluetoothHelper.stopScan();
                log("发现设备: " + device);
                // The connect and the card read run on a pool thread, away from the scan callback
                // and the UI thread.
                GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                    @Override
                    public void run() {
                        ServiceStatus status = bluetoothHelper.connectDevice(device);
                        // A service code of 0 is taken as success; any other code is logged and no
                        // card is read.
                        if (status.getServiceCode() != 0) {
                            log("连接失败: " + status.getServiceCode());
                            return;
                        }
                        log("连接成功");
                        // getCardInformation fills the object passed in, which is then logged as
                        // JSON.
                        CardInformation cardInformation = new CardInformation();
                        bluetoothHelper.getCardInformation(cardInformation);
                        log("卡片信息: " + JSON.toJSONString(cardInformation));
                    }
                });
                return true;
            }

            @Override
            public void onTimeout() {
                log("扫描超时");
            }

            @Override
            public void onError(String error) {
                log("扫描出错: " + error);
            }
        });
    }

    /** Adds a line to the log text, from any thread. */
    private void log(final String line) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                logTv.append(line + "\n");
            }
        });
    }
}
