/*
 * Hosts a test screen that drives a card reader over Bluetooth through ObuInterface. onCreate
 * checks for a Bluetooth adapter, wires the buttons, and creates and initializes the ObuInterface;
 * onDestroy later releases it. The connect button uses its own label as the connection state. The
 * read-card button shows either the returned status code or the balance. Enabling Bluetooth is
 * requested from both the connect button and onResume, and onActivityResult closes the screen if
 * the user declines.
 */
package com.example.ble;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.recharge.ObuInterface;

import etc.obu.data.CardInformation;
import etc.obu.data.ServiceStatus;

public class MainActivity extends Activity {
    public static final String TAG = "bleTest";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        //得到BluetoothAdapter
        mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the activity finishes before any view or the ObuInterface is set up,
        // so those fields stay null.
        if (mBtAdapter == null) {

            Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        btnConnectDisconnect = (Button) findViewById(R.id.btn_connect);
        btngetVer = (Button) findViewById(R.id.btn_getVer);
        btnReadEle = (Button) findViewById(R.id.btn_readEle);
        btnReadCard = (Button) findViewById(R.id.btn_readCard);
        textMessage = (TextView) this.findViewById(R.id.textView1);//返回信息
        //创建OBU对象
        mObuInterface = new ObuInterface(this);

        //初始化
        mObuInterface.initialize();
        //连接设备
        btnConnectDisconnect.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //开启蓝牙
                if (!mBtAdapter.isEnabled()) {
                    Log.v("BluetoothAdapter", "BluetoothAdapter.ACTION_REQUEST_ENABLE");
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                } else {
                    // The button text doubles as the connection state. It changes to Disconnect
                    // only when connectDevice returns service code 0, so a failed connect leaves
                    // it at Connect and the next click tries again.
                    if (btnConnectDisconnect.getText().equals("Connect")) {
                        Log.v("btnConnect", "clickbtnConnect");
                        //连接设备
                        if (mObuInterface.connectDevice().getServiceCode() == 0) {
                            btnConnectDisconnect.setText("Disconnect");
                        }
                    } else {
                        //关闭连接
                        if (mObuInterface != null) {
                            mObuInterface.disconnectDevice();
                            btnConnectDisconnect.setText("Connect");

                        }
                    }

                }
            }
        });


        //读取卡片信息并显示余额
        btnReadCard.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //创建卡片信息对象，获取card的基本信息
                CardInformation myCardInformation = new CardInformation();
                //读取卡片信息
                ServiceStatus mServiceStatus = mObuInterface.getCardInformation(myCardInformation);
                String sRet = "";
                // Any non-zero service code is shown in hex, and the card object is not read.
                if (mServiceStatus.getServiceCode() != 0)//没有成功读卡
                {
                    sRet = String.format("读卡返回状态码为：0x%x", mServiceStatus.getServiceCode());

                } else {

                    // The balance is divided by 100.0, treating it as cents: a balance of 1234 is
                    // shown as 12.34.
                    sRet = String.format("读卡成功，卡片余额为：" + String.valueOf(myCardInformation.getBalance() / 100.0));

                }
                textMessage.setText(sRet);

            }
        });

        btngetVer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


            }
        });

        btnReadEle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

            }
        });
    }

    private void delayms(long timer) {
        try {
            Thread.sleep(timer);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mObuInterface != null) {
            // Releases what initialize set up; this is skipped when onCreate returned before
            // creating the interface.
            mObuInterface.releaseLocalContext();//释放mObuInterface
        }


    }


    public void onResume() {
        super.onResume();
        // This runs on every resume, so the enable prompt comes back each time the screen returns
        // while Bluetooth is off.
        if (!mBtAdapter.isEnabled()) {
            Log.i(TAG, "onResume - BT not enabled yet");
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ENABLE_BT:
                // Only the REQUEST_ENABLE_BT code is handled; if the user declines the request,
                // the activity finishes.
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(this, "Bluetooth has turned on ", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(this, "Problem in BT Turning ON ", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
                Log.e(TAG, "wrong request code");
                break;
        }
    }

    private void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onBackPressed() {

        // Back asks for confirmation. Only the positive button finishes the activity; the negative
        // button has no listener and just dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.popup_title)
                .setMessage(R.string.popup_message)
                .setPositiveButton(R.string.popup_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.popup_no, null)
                .show();
    }
    /**
     * Created in onCreate and released in onDestroy; the connect and read-card handlers go through
     * it.
     */
    private ObuInterface mObuInterface = null;
    private Button btnConnectDisconnect;
    private Button btngetVer;
    private Button btnReadEle;
    private Button btnReadCard;
    private TextView textMessage;
    Context mContext = null;

    private BluetoothAdapter mBtAdapter = null;
    /**
     * Request code passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int REQUEST_ENABLE_BT = 2;
}
