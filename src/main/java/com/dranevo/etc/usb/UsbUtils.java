/*
 * Drives a USB smart-card reader through static state. getUsbManager builds the shared Reader and
 * UsbTransmit. initUsb registers mReceiver and returns the attached devices, and usbReqPermission
 * asks for permission on each one. When permission is granted, mReceiver opens the device and,
 * depending on usbFlag, arms readCard or writeCard4mac1, whose listeners send APDU command strings
 * through UsbTransmit tasks once a card changes state. writeCard4tac later reuses the stored
 * device and bundle to send the second write step and then disarms the listener. Each step reads
 * fields set by the one before, so getUsbManager must run before initUsb, and initUsb before
 * usbReqPermission.
 */
package com.dranevo.etc.usb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.util.Log;

import com.acs.smartcard.Reader;
import com.dranevo.etc.utils.Utils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

@SuppressLint("NewApi")
public class UsbUtils {

    /**
     * Number of records fetched by the loop in readCard, which asks for values 1 through MAX_LOG,
     * so 50 commands with this setting.
     */
    private static int MAX_LOG = 50;
    /**
     * Action of the permission broadcast; the PendingIntent built in initUsb and the filter
     * mReceiver listens with both use it, so the two must stay equal.
     */
    private static final String USB_PERMISSION = "com.android.example.USB_PERMISSION";
    /**
     * One PendingIntent shared by every requestPermission call; it stays null until initUsb runs.
     */
    private static PendingIntent intent;
    /**
     * Extras copied onto the permission intent; writeCard4mac1 reads AMOUNT from it and
     * writeCard4tac hands it to UsbTransmit.
     */
    private static Bundle usbbundle;
    private static Map<String, UsbDevice> usbMap;

    /**
     * Map handed to UsbTransmit in getUsbManager; a fresh one replaces it each time a reader is
     * built.
     */
    private static Map<String, Object> usbData;
    private static UsbManager mManager;
    /**
     * Builds every Open, Power, SetProtocol and Transmit task used here; null until getUsbManager
     * has run.
     */
    private static UsbTransmit out;
    private static Reader mReader;
    /**
     * Last device reported in a permission broadcast, set by mReceiver and reopened later by
     * writeCard4tac.
     */
    private static UsbDevice device;

    /**
     * When false, a granted permission neither opens the device nor arms a card listener.
     */
    private static boolean usbReadValid = true;
    /**
     * Selects what mReceiver arms after opening: 1 arms readCard, 2 arms writeCard4mac1, and any
     * other value only opens the device.
     */
    private static int usbFlag=0;

    /**
     * Stores both flags even when mManager is null, in which case no permission is requested at
     * all; otherwise one request per device, all sharing the same PendingIntent, so every answer
     * comes back to mReceiver.
     */
    public static synchronized void usbReqPermission(
            Map<String, UsbDevice> deviceList, boolean blPellSelin, int usbFlag) {
        usbReadValid = blPellSelin;
        UsbUtils.usbFlag=usbFlag;
        if (mManager != null) {
            Iterator<UsbDevice> iterator = deviceList.values().iterator();
            while (iterator.hasNext()) {
                UsbDevice device = iterator.next();
                mManager.requestPermission(device, intent);
            }
        }
    }

    /**
     * mReceiver unregisters itself after its first broadcast, so calling this afterwards raises
     * IllegalArgumentException, which is swallowed here.
     */
    public static void unReg(Context context){
        if(mReceiver!=null){
            try {
                context.unregisterReceiver(mReceiver);
            } catch (IllegalArgumentException e) {
                // not registered any more
            }
        }
    }

    /**
     * mReader keeps its reference after closing; writeCard4tac reopens it when a device is stored
     * and it is not open.
     */
    public static void closeReader(){
        if(mReader!=null){
            mReader.close();
        }
    }

    /**
     * Handles one broadcast per registration: whatever the action, a detach included, it
     * unregisters itself at the end, so initUsb must register it again before the next permission
     * request.
     */
    public static BroadcastReceiver mReceiver=new BroadcastReceiver() {
        @SuppressLint("NewApi") public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (USB_PERMISSION.equals(action)) {
                synchronized (this) {
                    // Stored statically so writeCard4tac can reopen the same device later, outside
                    // this receiver.
                    device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (device != null && out != null && usbReadValid) {
                            // The open task is only started here; readCard and writeCard4mac1
                            // merely install a listener, so their commands go out on a later card
                            // state change.
                            out.new OpenTask().execute(device);
                            if(usbFlag==1) {
                                readCard(context);
                                Log.d("recharge", "readcard");
                            }else if(usbFlag==2){
                                writeCard4mac1(context);
                            }
                        }
                    }
                }
            } else if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
            }
            // Because usbReqPermission may request several devices, only the first answer to
            // arrive is handled; later answers find the receiver already gone.
            context.unregisterReceiver(mReceiver);
        }
    };

    /**
     * A null bundle becomes an empty one, so usbbundle is never null after this call. Request code
     * 0 with FLAG_UPDATE_CURRENT makes a repeated call replace the extras of the existing
     * PendingIntent rather than keep the old ones.
     */
    public static synchronized Map<String, UsbDevice> initUsb(Context context,
                                                              Bundle bundle) {

        if (bundle == null) {
            usbbundle = new Bundle();
        } else {
            usbbundle = bundle;
        }
        intent = PendingIntent.getBroadcast(context, 0, new Intent(
                USB_PERMISSION).putExtras(usbbundle), PendingIntent.FLAG_UPDATE_CURRENT);

        IntentFilter filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(USB_PERMISSION);
        // Registering before any permission request means the answer cannot arrive unheard.
        context.registerReceiver(mReceiver, filter);
        usbMap = null;
        // Throws NullPointerException unless getUsbManager has already set mManager; the returned
        // map is keyed by device name.
        usbMap = mManager.getDeviceList();
        return usbMap;
    }

    /**
     * Casts context to Activity for UsbTransmit, so any other Context raises ClassCastException.
     * Rebuilding closes the previous Reader first, and the new UsbTransmit shares the fresh
     * usbData map with this class.
     */
    public static UsbManager getUsbManager(Context context) {

        mManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if(mReader!=null){
        	mReader.close();
        }
        mReader=null;
        mReader = new Reader(mManager);
        usbData = null;
        usbData = new HashMap<>();
        out = null;
        out = new UsbTransmit((Activity) context, mReader, usbData);
        return mManager;
    }

    /**
     * Arms a listener that, on each card state change other than removal, resets the card, sets
     * the protocol, and runs the read command chain on a background thread. Each transmit busy-waits on
     * UsbTransmit.isComplate before the next one, so the commands reach the card in order.
     */
    public static void readCard(Context ctx){
        // setOnStateChangeListener replaces any listener set earlier, including one armed by
        // writeCard4mac1.
        mReader
                .setOnStateChangeListener(new Reader.OnStateChangeListener() {
                    @Override
                    public void onStateChange(final int slotNum, int prevState, int currState) {
                        // Removal is ignored; any other change starts a new thread, so two quick
                        // changes can run two command chains at the same time.
                        if (currState == Reader.CARD_ABSENT) {
                            return;
                        }
                        new Thread(new Runnable() {
                            @Override
                            public void run() {

								// The power and protocol tasks are not waited on; only the
								// Transmit tasks below are followed by a wait on isComplate.
								UsbTransmit.PowerParams powerParams = out.new PowerParams();
								powerParams.slotNum = slotNum;
								powerParams.action = 2; // warm reset
								out.new PowerTask().execute(powerParams);

								UsbTransmit.SetProtocolParams setProtocolParams = out.new SetProtocolParams();
								setProtocolParams.slotNum = slotNum;
								setProtocolParams.preferredProtocols = 1; // T=0
								out.new SetProtocolTask().execute(setProtocolParams);

								// 选中1001文件
								Log.d("recharge","读取基本信息");
								UsbTransmit.TransmitTask transmit = out.new TransmitTask();
								UsbTransmit.TransmitParams transmitParams = out.new TransmitParams();
								transmitParams.slotNum = slotNum;
								transmitParams.controlCode = -1;
								transmitParams.commandString = "00 A4 00 00 02 10 01 ";
								transmit.execute(transmitParams);
								// Spins with 1 ms sleeps; an interrupt is only printed and the
								// wait goes on, so if isComplate never turns true this thread
								// never ends.
								while (!UsbTransmit.isComplate) {
									try {
										Thread.sleep(1);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}

								// 读取基本信息
								UsbTransmit.TransmitTask transmit1 = out.new TransmitTask();
								UsbTransmit.TransmitParams transmitParams1 = out.new TransmitParams();
								transmitParams1.slotNum = slotNum;
								transmitParams1.controlCode = -1;
								transmitParams1.commandString = "00 B0 95 00 2B ";
								transmit1.execute(transmitParams1);
								while (!UsbTransmit.isComplate) {
									try {
										Thread.sleep(1);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}

								UsbTransmit.TransmitTask transmit2 = out.new TransmitTask();
								UsbTransmit.TransmitParams transmitParams2 = out.new TransmitParams();
								transmitParams2.slotNum = slotNum;
								transmitParams2.controlCode = -1;
								transmitParams2.commandString = "80 5C 00 02 04 ";
								transmit2.execute(transmitParams2);
								while (!UsbTransmit.isComplate) {
									try {
										Thread.sleep(1);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}

								Log.d("recharge","读终端交易记录");
								Log.d("recharge", "UsbTransmit.isAnHui=" + UsbTransmit.isAnHui);

								UsbTransmit.TransmitTask transmit4 = out.new TransmitTask();
								UsbTransmit.TransmitParams transmitParams4 = out.new TransmitParams();
								transmitParams4.slotNum = slotNum;
								transmitParams4.controlCode = -1;
								transmitParams4.commandString = "00 20 00 00 03 88 88 88 ";
								transmit4.execute(transmitParams4);
								while (!UsbTransmit.isComplate) {
									try {
										Thread.sleep(1);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}

								// i runs from 1 to MAX_LOG inclusive, so 50 commands; the third
								// byte of each is produced from i by Utils.toHexString, giving a
								// different value on each pass.
								for (int i = 1; i < MAX_LOG + 1; i++) {
									UsbTransmit.TransmitParams transmitParams5 = out.new TransmitParams();
									transmitParams5.slotNum = slotNum;
									transmitParams5.controlCode = -1;
									transmitParams5.commandString = "00 B2 "
											+ Utils
											.toHexString(
													Utils.int2byteArray(i),
													3, 1) + " C4 17";
									out.new TransmitTask()
											.execute(transmitParams5);

									// Same wait as above, repeated for each record so the next
									// command is not sent before this one finishes.
									while (!UsbTransmit.isComplate) {
										try {
											Thread.sleep(1);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}
								}

								UsbTransmit.TransmitTask transmit34 = out.new TransmitTask();
								UsbTransmit.TransmitParams transmitParams34 = out.new TransmitParams();
								transmitParams34.slotNum = slotNum;
								transmitParams34.controlCode = -1;
								transmitParams34.commandString = "00 A4 00 00 02 3F 00 ";
								transmit34.execute(transmitParams34);
								while (!UsbTransmit.isComplate) {
									try {
										Thread.sleep(1);
									} catch (InterruptedException e) {
										e.printStackTrace();
									}
								}

								// No wait follows this last command, so the thread ends while it
								// may still be running.
								UsbTransmit.TransmitTask transmit35 = out.new TransmitTask();
								UsbTransmit.TransmitParams transmitParams35 = out.new TransmitParams();
								transmitParams35.slotNum = slotNum;
								transmitParams35.controlCode = -1;
								transmitParams35.commandString = "00 B0 96 00 37 ";
								transmit35.execute(transmitParams35);


                            }
                        }).start();
                    }
                });
    }

    /**
     * Arms a listener that runs the write command chain on each card state change other than
     * removal. Unlike readCard, these tasks are started back to back without waiting on
     * UsbTransmit.isComplate. Any failure is swallowed. The method does nothing until initUsb has
     * set usbbundle.
     */
    public static void writeCard4mac1(Context ctx){
        if(usbbundle==null){
            return;
        }
        mReader
                .setOnStateChangeListener(new Reader.OnStateChangeListener() {
                    @Override
                    public void onStateChange(final int slotNum, int prevState, int currState) {
                        if (currState == Reader.CARD_ABSENT) {
                            return;
                        }
                        ((Activity) ctx).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    UsbTransmit.PowerParams powerParams = out.new PowerParams();
                                    powerParams.slotNum = slotNum;
                                    powerParams.action = 2; // warm reset
                                    out.new PowerTask().execute(powerParams);

                                    UsbTransmit.SetProtocolParams setProtocolParams = out.new SetProtocolParams();
                                    setProtocolParams.slotNum = slotNum;
                                    setProtocolParams.preferredProtocols = 1; // T=0
                                    out.new SetProtocolTask().execute(setProtocolParams);

                                    // 选中1001文件
                                    UsbTransmit.TransmitTaskMAC1 transmit = out.new TransmitTaskMAC1();
                                    UsbTransmit.TransmitParams transmitParams = out.new TransmitParams();
                                    transmitParams.slotNum = slotNum;
                                    transmitParams.controlCode = -1;
                                    transmitParams.commandString = "00 A4 00 00 02 10 01 ";
                                    transmit.execute(transmitParams);


                                    UsbTransmit.TransmitTaskMAC1 transmit6 = out.new TransmitTaskMAC1();
                                    UsbTransmit.TransmitParams transmitParams6 = out.new TransmitParams();
                                    transmitParams6.slotNum = slotNum;
                                    transmitParams6.controlCode = -1;
                                    transmitParams6.commandString = "00 20 00 00 03 88 88 88 ";
                                    transmit6.execute(transmitParams6);

                                    UsbTransmit.TransmitTaskMAC1 transmit8 = out.new TransmitTaskMAC1();
                                    UsbTransmit.TransmitParams transmitParams8 = out.new TransmitParams();
                                    transmitParams8.slotNum = slotNum;
                                    transmitParams8.controlCode = -1;

                                    // AMOUNT is parsed as a decimal and scaled by 100 before
                                    // truncation, e.g. "12.5" becomes 1250 and "0.019" becomes 1.
                                    // A missing AMOUNT throws NullPointerException, which the
                                    // catch below swallows.
                                    int fee = BigDecimal
                                            .valueOf(
                                                    Double.parseDouble(usbbundle
                                                            .get("AMOUNT")
                                                            .toString()))
                                            .movePointRight(2)
                                            .intValue();

                                    String feeStr = Utils.toHexString(
                                            Utils.int2byteArray(fee)); // 转换成16进制
                                    // 充值
                                    feeStr = appendSpace(feeStr);
                                    transmitParams8.commandString = "80 50 00 02 0B 01"
                                            + feeStr
                                            + " 12 34 56 78 90 FF";
                                    transmit8.execute(transmitParams8);

                                    UsbTransmit.TransmitTaskMAC1 transmit9 = out.new TransmitTaskMAC1();
                                    UsbTransmit.TransmitParams transmitParams9 = out.new TransmitParams();
                                    transmitParams9.slotNum = slotNum;
                                    transmitParams9.controlCode = -1;
                                    transmitParams9.commandString = "00 C0 00 00 10 ";
                                    transmit9.execute(transmitParams9);
                                } catch (Exception ex) {

                                }

                            }
                        });
                    }
                });
    }

    /**
     * Depends on the earlier flow: out and mReader must exist from getUsbManager, and device must
     * come from a granted permission for the reader to be reopened. The command strings are posted
     * to the UI thread, and right after posting the state listener is replaced with one that does
     * nothing, so card changes stop triggering the readCard or writeCard4mac1 chains.
     */
    public static void  writeCard4tac(final Context context, final Map<String, String> data){
        // Handing over usbbundle here means the MAC2 tasks see the bundle from the latest initUsb
        // call.
        out.setBundle(usbbundle);
        if (device != null && !mReader.isOpened()) {
            mReader.open(device);
        }

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // applyTime and mac2 are each spaced in pairs and joined, e.g. "1A2B" and
                    // "3C4D" give "1A 2B 3C 4D ". A missing key throws NullPointerException, which
                    // the catch below swallows.
                    String stc = appendSpace(data.get("applyTime")
                            .toString())
                            + appendSpace(data.get("mac2")
                            .toString());

                    stc = "80 52 00 00 0B " + stc;

                    // 充值
                    UsbTransmit.TransmitMAC2 transmit12 = out.new TransmitMAC2();
                    UsbTransmit.TransmitParams transmitParams12 = out.new TransmitParams();
                    // Slot 0 is fixed here, unlike the chains above, which use the slot reported
                    // by the listener.
                    transmitParams12.slotNum = 0;
                    transmitParams12.controlCode = -1;

                    transmitParams12.commandString = stc;
                    transmit12.execute(transmitParams12);

                    UsbTransmit.TransmitMAC2 transmit11 = out.new TransmitMAC2();
                    UsbTransmit.TransmitParams transmitParams11 = out.new TransmitParams();
                    transmitParams11.slotNum = 0;
                    transmitParams11.controlCode = -1;
                    transmitParams11.commandString = "00 C0 00 00 04 ";
                    transmit11.execute(transmitParams11);

                } catch (Exception ex) {

                }

            }
        });
        mReader
                .setOnStateChangeListener(new Reader.OnStateChangeListener() {
                    @Override
                    public void onStateChange(final int slotNum, int prevState, int currState) {

                    }
                });
    }

    /**
     * Adds a space after each character at an odd index, so every pair is followed by a space:
     * "12AB3" gives "12 AB 3", with an odd last character left bare. An empty string gives "", and
     * null throws NullPointerException.
     */
    public static String appendSpace(String str) {
        StringBuffer sb = new StringBuffer("");
        for (int i = 0; i < str.length(); i++) {
            if (i % 2 != 0) {
                sb.append(str.charAt(i)).append(" ");
            } else {
                sb.append(str.charAt(i));
            }
        }
        return sb.toString();
    }

    public static void rebootUSB(){
    }
}
