/*
 * Turns a BLE card-reader device into a set of blocking calls: each public call writes a framed
 * command and then waits in openWaitWhile until a callback answers or the time limit passes.
 * initialize must run first, because the value listener it installs is the only path by which
 * device replies reach the static fields serviceStatus, getValue and waitReturn. Those fields are
 * shared by every instance and every call, so only one exchange can be in flight at a time.
 * connectDevice scans, connects and then lets the device drive the handshake: auth request, init
 * request, a delayed initBleDevice and a "90" reply. After that, the card and ESAM calls bundle
 * commands with ArtcTools.makeTLV into an 82 frame and treat a reply starting "9200" as success.
 */
package com.altator.development.blefinaledition.api;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.altator.development.blefinaledition.ble.ArtcBleConnectCallBack;
import com.altator.development.blefinaledition.ble.ArtcBleConnector;
import com.altator.development.blefinaledition.ble.ArtcBleManager;
import com.altator.development.blefinaledition.ble.ArtcBleScanCallBack;
import com.altator.development.blefinaledition.ble.ArtcConnectorValueChangeCallBack;
import com.altator.development.blefinaledition.ble.ArtcConnectorWriteCallBack;
import com.altator.development.blefinaledition.tools.ArtcNationSendData;
import com.altator.development.blefinaledition.tools.ArtcNationValueHandler;
import com.altator.development.blefinaledition.tools.ArtcTools;
import com.altator.development.blefinaledition.tools.ArtcValueHandlerCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ArtcNationBleSDK {
    /**
     * Holds the one pending delayed handshake step, either the 180 ms start of initBleDevice or
     * its 2 s retry or failure. A "90" reply cancels it, so the step never fires after the device
     * has already answered.
     */
    private static Timer laterTimer;
    private static TimerTask laterTimerTask;
    /**
     * Becomes true only on a "9000" handshake reply and false on the disconnect callback;
     * isConnectedDevice returns it.
     */
    private static boolean isConnectedBleDevice = false;
    /**
     * Counts how many times initBleDevice has been resent. connectDevice resets it so each
     * connection allows one resend.
     */
    private static int initBleDeviceCount = 0;

    /**
     * Result of the call in progress. Each call that returns ServiceStatus replaces it before
     * writing, and the callbacks fill it in from BLE threads; volatile lets the polling thread see
     * their writes.
     */
    private static volatile ServiceStatus serviceStatus;
    /**
     * True while a caller waits in openWaitWhile; any callback that ends the exchange sets it
     * false.
     */
    private static volatile boolean waitReturn = false;
    /**
     * Last reply whose text does not start with "90". It is cleared before each write, so null
     * after the wait means a write error or a timeout.
     */
    private static volatile String getValue = null;
    /**
     * 60000 ms, which is 60 s, caps every single wait in openWaitWhile.
     */
    private static final long WAIT_MS = 60000;

    /**
     * Device reported by the scan; getDeviceInformation reads its name and address, so it stays
     * null until a scan finds one.
     */
    private static BluetoothDevice mConnectedDevice;

    /**
     * Must be called once before connectDevice. Without this listener no reply ever clears
     * waitReturn, and every call would run into the 60 s limit.
     */
    public void initialize(Context context) {
        ArtcBleManager.sharedBleManager().initBleManager(context);
        ArtcBleConnector.monitorCharacteristicValueChange(new ArtcConnectorValueChangeCallBack() {
            @Override
            public void onChatacteristicValueChange(String resultString) {
                // Every raw characteristic value goes through ArtcNationValueHandler, which
                // answers by calling exactly one of the methods below.
                ArtcNationValueHandler.handleValue(resultString, new ArtcValueHandlerCallBack() {
                    @Override
                    public void onHandlerFinshValue(String value) {
                        // Replies starting "90" answer the handshake frame from initBleDevice; all
                        // other finished values answer 81 or 82 commands and are handed to the
                        // waiting caller.
                        if (value.startsWith("90")) {
                            // Cancelling here stops a queued resend or failure timer from
                            // overwriting the result once the device has answered.
                            if (laterTimerTask != null) {
                                laterTimerTask.cancel();
                                laterTimerTask = null;
                                laterTimer = null;
                            }
                            // Only "9000" counts as success; any other "90" reply, such as "9001",
                            // ends connectDevice with -1.
                            if (value.startsWith("9000")) {
                                isConnectedBleDevice = true;
                                serviceStatus.serviceCode = 0;
                                serviceStatus.serviceInfo = "连接成功";
                                waitReturn = false;
                            } else {
                                serviceStatus.serviceCode = -1;
                                serviceStatus.serviceInfo = "初始化设备失败";
                                waitReturn = false;
                            }
                        } else {
                            // The waiting method checks the prefix itself: "9100" for 81 queries
                            // and "9200" for 82 batches.
                            getValue = value;
                            waitReturn = false;
                        }
                    }

                    @Override
                    public void onAuthRequest() {
                        // A successful write needs no action, because the device goes on with an
                        // init request; only a write error ends the wait.
                        ArtcBleConnector.writeValuesToDevice(ArtcTools.makeAuthResponse(), new ArtcConnectorWriteCallBack() {
                            @Override
                            public void onWriteFinshed() {
                            }

                            @Override
                            public void onWriteError(String errorMessage) {
                                serviceStatus.serviceCode = -1;
                                serviceStatus.serviceInfo = "authResponse 发送失败";
                                serviceStatus.message = errorMessage;
                                waitReturn = false;
                            }
                        });
                    }

                    @Override
                    public void onInitRequest() {
                        // The handshake frame goes out only after the init response has been
                        // written, plus a 180 ms delay.
                        ArtcBleConnector.writeValuesToDevice(ArtcTools.makeInitResponse(), new ArtcConnectorWriteCallBack() {
                            @Override
                            public void onWriteFinshed() {
                                laterTimer = new Timer();
                                laterTimerTask = new TimerTask() {
                                    @Override
                                    public void run() {
                                        // The shared references are cleared before initBleDevice
                                        // runs, because it creates a new timer in the same fields.
                                        laterTimerTask.cancel();
                                        laterTimerTask = null;
                                        laterTimer = null;

                                        initBleDevice();
                                    }
                                };
                                laterTimer.schedule(laterTimerTask, 180);
                            }

                            @Override
                            public void onWriteError(String errorMessage) {
                                serviceStatus.serviceCode = -1;
                                serviceStatus.serviceInfo = "initResponse 发送失败";
                                serviceStatus.message = errorMessage;
                                waitReturn = false;
                            }
                        });
                    }

                    @Override
                    public void onHandlerError(String errorMessage) {
                        // Any parse failure ends whichever call is waiting, with the handler's
                        // message attached.
                        serviceStatus.serviceCode = -1;
                        serviceStatus.serviceInfo = "数据解析失败";
                        serviceStatus.message = errorMessage;
                        waitReturn = false;
                    }
                });
            }
        });
    }

    /**
     * Blocks until the handshake ends, a scan or connect timeout fires, or 60 s pass. The 20000
     * values give the scan and the connect 20 s each, and "Artc" is the filter passed to the scan.
     * On success serviceStatus carries code 0 and "连接成功" from the value listener.
     */
    public ServiceStatus connectDevice() {
        serviceStatus = new ServiceStatus();
        waitReturn = true;
        initBleDeviceCount = 0;
        ArtcBleManager.sharedBleManager().scanBleDevice("Artc", 20000, new ArtcBleScanCallBack() {
            @Override
            public void onScanNewBleDevice(BluetoothDevice newDevice, int RSSI) {
                // The found device is kept for getDeviceInformation before the connect starts.
                mConnectedDevice = newDevice;
                ArtcBleManager.sharedBleManager().connectBleDevice(mConnectedDevice, 20000, new ArtcBleConnectCallBack() {
                    @Override
                    public void onConnected() {
                        // Reaching a link does not end the wait; the result comes later from the
                        // handshake replies.
                        ArtcBleManager.Log("基础连接完成，进行微信握手协议");
                    }

                    @Override
                    public void onDisConnected() {
                        // Apart from a device reply or the timeout, this callback is the only
                        // thing that ends the wait in disconnectDevice, which is why a disconnect
                        // reports code 0 there.
                        isConnectedBleDevice = false;
                        serviceStatus.serviceCode = 0;
                        serviceStatus.serviceInfo = "连接断开";
                        waitReturn = false;
                    }

                    @Override
                    public void onTimeout() {
                        serviceStatus.serviceCode = -1;
                        serviceStatus.serviceInfo = "连接超时";
                        waitReturn = false;
                    }

                    @Override
                    public void onError(String errorInfo) {
                        serviceStatus.serviceCode = -1;
                        serviceStatus.serviceInfo = "连接失败";
                        serviceStatus.message = errorInfo;
                        waitReturn = false;
                    }
                });
            }

            @Override
            public void onTimeout() {
                serviceStatus.serviceCode = -1;
                serviceStatus.serviceInfo = "搜索超时";
                waitReturn = false;
            }

            @Override
            public void onError(String errorInfo) {
                serviceStatus.serviceCode = -1;
                serviceStatus.serviceInfo = "搜索失败";
                serviceStatus.message = errorInfo;
                waitReturn = false;
            }
        });

        openWaitWhile();
        return serviceStatus;
    }

    /**
     * Sends the handshake frame, then arms a 2 s timer that only a "90" reply can cancel. Trace:
     * the first write finishes with count 0, so count becomes 1 and the frame is resent 2 s later.
     * That write finishes with count 1, so after another 2 s the call fails with "初始化设备失败", about
     * 4 s after the first send.
     */
    private void initBleDevice() {
        getValue = null;
        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make80SendData(), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                // retry once after 2s, then give up if the device still has not answered
                if (initBleDeviceCount < 1) {
                    initBleDeviceCount += 1;
                    laterTimer = new Timer();
                    laterTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            laterTimerTask.cancel();
                            laterTimerTask = null;
                            laterTimer = null;


                            initBleDevice();
                        }
                    };
                    laterTimer.schedule(laterTimerTask, 2000);
                } else {
                    // This is the last chance: the timer reports failure unless a "90" reply
                    // cancels it first.
                    laterTimer = new Timer();
                    laterTimerTask = new TimerTask() {
                        @Override
                        public void run() {
                            laterTimerTask.cancel();
                            laterTimerTask = null;
                            laterTimer = null;


                            serviceStatus.serviceCode = -1;
                            serviceStatus.serviceInfo = "初始化设备失败";
                            waitReturn = false;
                        }
                    };
                    laterTimer.schedule(laterTimerTask, 2000);
                }
            }

            @Override
            public void onWriteError(String errorMessage) {
                // A write error fails the call at once, without using the one allowed resend.
                serviceStatus.serviceCode = -1;
                serviceStatus.serviceInfo = "初始化设备失败";

                waitReturn = false;
            }
        });
    }

    /**
     * Writes the 81 "C3" frame and waits. The write callbacks never clear waitReturn, so the call
     * ends on the disconnect callback, a device reply or the 60 s limit.
     */
    public ServiceStatus disconnectDevice() {
        serviceStatus = new ServiceStatus();
        waitReturn = true;
        getValue = null;

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make81SendData("C3"), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                //发送失败也断开连接
                ArtcBleConnector.disconnectBleDevice();
            }
        });
        // On timeout the returned object keeps whatever values the new ServiceStatus had when
        // created.
        openWaitWhile();
        return serviceStatus;
    }

    /**
     * Runs four queries one after another (81 frames "C0", "C1", "C2", "CC"), each with its own
     * wait of up to 60 s. Only a reply starting "9100" fills its field; a failed or silent query
     * leaves that field unset and the rest still run. Needs mConnectedDevice from connectDevice,
     * and it does not replace serviceStatus.
     */
    public DeviceInformation getDeviceInformation() {
        DeviceInformation result = new DeviceInformation();

        //ble device name
        result.deviceName = mConnectedDevice.getName();

        //ble device address
        result.deviceAddress = mConnectedDevice.getAddress().toUpperCase();

        //device serial number
        waitReturn = true;
        // Clearing getValue keeps the previous query's reply from being read as this one.
        getValue = null;

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make81SendData("C0"), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if (getValue != null && getValue.startsWith("9100")) {
            // Skips the first 10 hex characters (5 bytes), then converts the rest with
            // resolveHexNumber.
            String resultStr = getValue.substring(10);
            resultStr = ArtcTools.resolveHexNumber(resultStr);
            result.sn = resultStr;
        }

        //device version number
        waitReturn = true;
        getValue = null;

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make81SendData("C1"), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if (getValue != null && getValue.startsWith("9100")) {
            try {
                // Skips 8 hex characters, one byte fewer than the serial number, and keeps the
                // rest as upper-case hex.
                String resultStr = getValue.substring(8);
                result.versionId = resultStr.toUpperCase();
            } catch (Exception ce) {
                ce.printStackTrace();
            }
        }

        //device battery number
        waitReturn = true;
        getValue = null;

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make81SendData("C2"), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if (getValue != null && getValue.startsWith("9100")) {
            try {
                // The battery value is kept as the raw hex text after the same 10-character skip
                // as the serial number.
                String resultStr = getValue.substring(10);
                result.battery = resultStr;
            } catch (Exception ce) {
                ce.printStackTrace();
            }
        }

        //ble device version
        waitReturn = true;
        getValue = null;

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make81SendData("CC"), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if (getValue != null && getValue.startsWith("9100")) {
            try {
                // Parsed the same way as versionId: 8 characters skipped, the rest in upper case.
                String resultStr = getValue.substring(8);
                result.version = resultStr.toUpperCase();
            } catch (Exception ce) {
                ce.printStackTrace();
            }
        }
        // Each field whose query got no "9100" reply is left as DeviceInformation set it.
        return result;
    }

    /**
     * Sends six commands as one batch and fills the caller's cardInfo only if all six answers come
     * back under a "9200" reply. Parsed fields are written straight into cardInfo, so a failure
     * partway through leaves it partly filled.
     */
    public ServiceStatus getCardInformation(CardInformation cardInfo) {
        serviceStatus = new ServiceStatus();
        waitReturn = true;
        getValue = null;

        ArrayList<String> singles = new ArrayList<>();
        singles.add("00A40000023f00");
        singles.add("00A40000020016");
        singles.add("00B0000000");
        singles.add("00A40000021001");
        singles.add("00B095002b");
        singles.add("805C000204");
        // makeTLV packs the list into one string; the reply carries one response per command in
        // the same order, so responses index i answers singles index i.
        String tpdus = ArtcTools.makeTLV(singles);

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("10", tpdus), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        // Null means the write failed or no reply came within 60 s.
        if (getValue == null) {
            serviceStatus.serviceCode = -1;
            serviceStatus.serviceInfo = "获取卡片信息失败";
            serviceStatus.message = "发送数据失败";
        } else {
            // Responses are parsed from hex character 10 onward, past the same 5-byte header as
            // the 81 replies.
            ArrayList<String> returns = ArtcTools.resolveTPDUs(getValue.substring(10));
            // A partial batch fails: the prefix must be "9200" and exactly six responses must be
            // present.
            if (getValue.startsWith("9200") && returns.size() == singles.size()) {
                try {
                    // The data come from the answers to the third, fifth and sixth commands; the
                    // others only prepare the card.
                    String resultStr = returns.get(2);
                    String cardIno2F01_1 = returns.get(4);
                    String leftBytes = returns.get(5);
                    // cardholder file: owner id, staff id, GBK name, license number, license type
                    cardInfo.ownerId = resultStr.substring(0, 2).toUpperCase();
                    cardInfo.staffId = resultStr.substring(2, 4).toUpperCase();
                    // Offsets count hex characters, two per byte: characters 4 to 44 are 20 bytes
                    // of GBK text, and 44 to 108 are 32 bytes.
                    cardInfo.ownerName = ArtcTools.hexToStringGBK(resultStr.substring(4, 44));
                    cardInfo.ownerLicenseName = ArtcTools.resolveHexNumber(resultStr.substring(44, 108));
                    cardInfo.ownerLicenseType = resultStr.substring(108, 110).toUpperCase();
                    // issuer file: provider, card type/version/id, dates, vehicle number, user type, plate
                    cardInfo.provider = ArtcTools.hexToStringGBK(cardIno2F01_1.substring(0, 16));
                    cardInfo.cardType = cardIno2F01_1.substring(16, 18).toUpperCase();
                    cardInfo.cardVersion = cardIno2F01_1.substring(18, 20).toUpperCase();
                    cardInfo.cardId = cardIno2F01_1.substring(20, 40).toUpperCase();
                    cardInfo.signedDate = cardIno2F01_1.substring(40, 48).toUpperCase();
                    cardInfo.expiredDate = cardIno2F01_1.substring(48, 56).toUpperCase();
                    cardInfo.vehicleNumber = ArtcTools.hexToStringGBK(cardIno2F01_1.substring(56, 80));
                    cardInfo.userType = cardIno2F01_1.substring(80, 82).toUpperCase();
                    // The card version byte picks the layout. "40" parses to 64, which is at least
                    // 0x40, so characters 82 to 84 become plateColor and 84 to 86 vehicleMode.
                    // "3F" parses to 63, so plateColor takes both bytes (82 to 86) and vehicleMode
                    // stays unset.
                    if (Integer.parseInt(cardInfo.cardVersion, 16) >= 0x40) {
                        cardInfo.plateColor = cardIno2F01_1.substring(82, 84).toUpperCase(); //upperCase
                        cardInfo.vehicleMode = cardIno2F01_1.substring(84, 86).toUpperCase(); //upperCase
                    } else {
                        cardInfo.plateColor = cardIno2F01_1.substring(82, 86).toUpperCase();
                    }

                    // balance is the first four bytes of the balance response
                    int balance = Integer.parseInt(leftBytes.substring(0, 8), 16);
                    cardInfo.balance = balance;

                    serviceStatus.serviceCode = 0;
                    serviceStatus.serviceInfo = "获取卡片信息成功";
                } catch (Exception ce) {
                    // Any short response, out-of-range substring or bad number lands here and
                    // turns the whole call into a failure.
                    ce.printStackTrace();
                    serviceStatus.serviceCode = -1;
                    serviceStatus.serviceInfo = "获取卡片信息失败";
                    serviceStatus.message = "解析卡片信息失败";
                }
            } else {
                serviceStatus.serviceCode = -1;
                serviceStatus.serviceInfo = "获取卡片信息失败";
                if (returns.size() > 0) {
                    // The message is the response count and the last response; for example, three
                    // responses give "3 : " followed by the third one.
                    serviceStatus.message = returns.size() + " : " + returns.get(returns.size() - 1);
                }
            }
        }

        return serviceStatus;
    }

    /**
     * Sends three commands in one batch and, on success, returns the values parsed from the third
     * answer as a query string in serviceInfo rather than a message. The second command prefixes
     * cbb with its byte count as one byte: "123456" is 6 hex characters, so 3, written "03". The
     * third command joins on, the fixed "0b", rnd, ptInt as 4 bytes and ptStr.
     */
    public ServiceStatus loadCreditGetMac1(String cid, int ptInt, String ptStr, String cbb, String on, String rnd) {
        serviceStatus = new ServiceStatus();
        waitReturn = true;
        getValue = null;

        ArrayList<String> singles = new ArrayList<>();
        singles.add("00a40000021001");
        singles.add("00200000" + ArtcTools.bytesToHexString(ArtcTools.intToHighBytes(cbb.length() / 2, 1)) + cbb);
        singles.add("805000" + on + "0b" + rnd + ArtcTools.bytesToHexString(ArtcTools.intToHighBytes(ptInt, 4)) + ptStr);
        String tpdus = ArtcTools.makeTLV(singles);

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("10", tpdus), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if (getValue == null) {
            serviceStatus.serviceCode = -1;
            serviceStatus.serviceInfo = "写卡充值失败";
            serviceStatus.message = "发送数据失败";
        } else {
            ArrayList<String> returns = ArtcTools.resolveTPDUs(getValue.substring(10));
            if (getValue.startsWith("9200") && returns.size() == singles.size()) {
                // The third response must hold at least 16 bytes. Bytes 0 to 3 become a decimal
                // cbb, bytes 4 and 5 on, bytes 8 to 11 rnd and bytes 12 to 15 the MAC; bytes 6 and
                // 7 are not used.
                byte[] mac1 = ArtcTools.hexStringToBytes(returns.get(2));

                byte[] cbb_temp = new byte[4];
                System.arraycopy(mac1, 0, cbb_temp, 0, 4);
                String ret_cbb = Integer.toString(ArtcTools.bytesHighToInt(cbb_temp, 0, 4));//cbb
                byte[] on_temp = new byte[2];
                System.arraycopy(mac1, 4, on_temp, 0, 2);
                String ret_on = ArtcTools.bytesToHexString(on_temp);

                byte[] rnd_temp = new byte[4];
                System.arraycopy(mac1, 8, rnd_temp, 0, 4);
                String ret_rnd = ArtcTools.bytesToHexString(rnd_temp);

                byte[] mac_temp = new byte[4];
                System.arraycopy(mac1, 12, mac_temp, 0, 4);
                String ret_mac = ArtcTools.bytesToHexString(mac_temp);


                // Only the last 16 characters of cid are returned, so cid needs at least 16
                // characters.
                String ret_cid = cid.substring(cid.length() - 16);
                String ret_ptStr = Integer.toString(ptInt);

                serviceStatus.serviceCode = 0;
                String resultStr = "a_cid=" + ret_cid.toUpperCase()
                        + "&a_pt=" + ret_ptStr.toUpperCase()
                        + "&a_rnd=" + ret_rnd.toUpperCase()
                        + "&a_cbb=" + ret_cbb.toUpperCase()
                        + "&a_m1=" + ret_mac.toUpperCase()
                        + "&a_on=" + ret_on.toUpperCase();
                serviceStatus.serviceInfo = resultStr;

            } else {
                serviceStatus.serviceCode = -1;
                serviceStatus.serviceInfo = "写卡充值失败";
                if (returns.size() > 0) {
                    serviceStatus.message = returns.size() + " : " + returns.get(returns.size() - 1);
                }
            }
        }

        return serviceStatus;
    }

    /**
     * Sends one command, a fixed prefix followed by keyCard. Success depends only on the "9200"
     * prefix; the responses are parsed only to build the failure message.
     */
    public ServiceStatus loadCreditWriteCard(String keyCard) {
        serviceStatus = new ServiceStatus();
        waitReturn = true;
        getValue = null;

        ArrayList<String> singles = new ArrayList<>();
        singles.add("805200000b" + keyCard);
        String tpdus = ArtcTools.makeTLV(singles);

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("10", tpdus), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if (getValue == null) {
            serviceStatus.serviceCode = -1;
            serviceStatus.serviceInfo = "执行写卡充值失败";
            serviceStatus.message = "发送数据失败";
        } else {
            if (getValue.startsWith("9200")) {
                serviceStatus.serviceCode = 0;
                serviceStatus.serviceInfo = "执行写卡充值成功";
            } else {
                serviceStatus.serviceCode = -1;
                serviceStatus.serviceInfo = "执行写卡充值失败";
                ArrayList<String> returns = ArtcTools.resolveTPDUs(getValue.substring(10));
                if (returns.size() > 0) {
                    serviceStatus.message = returns.size() + " : " + returns.get(returns.size() - 1);
                }
            }
        }

        return serviceStatus;
    }

    /**
     * First selects and verifies with fileNumber, prefixed by its byte count as in
     * loadCreditGetMac1. It then reads records 1 to thisCount in batches of at most ten, one 82
     * frame per batch, appending each parsed record to the caller's list. Once some records are
     * collected, a later failure still returns code 0, so the caller keeps a partial list.
     */
    public ServiceStatus readCardTransactionRecord(String fileNumber, int thisCount, List<CardTransactionRecord> records) {
        serviceStatus = new ServiceStatus();
        waitReturn = true;
        getValue = null;

        ArrayList<String> singles = new ArrayList<>();
        singles.add("00a40000021001");
        singles.add("00200000" + ArtcTools.bytesToHexString(ArtcTools.intToHighBytes(fileNumber.length() / 2, 1)) + fileNumber);
        String tpdus = ArtcTools.makeTLV(singles);

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("10", tpdus), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if (getValue == null) {
            serviceStatus.serviceCode = -1;
            serviceStatus.serviceInfo = "读取0018文件失败";
            serviceStatus.message = "选目录、Pin认证:发送数据失败";
            return serviceStatus;
        } else {
            if (getValue.startsWith("9200")) {
                //可以继续下一步了
            } else {
                serviceStatus.serviceCode = -1;
                serviceStatus.serviceInfo = "读取0018文件失败";
                serviceStatus.message = "选目录、Pin认证失败";
                return serviceStatus;
            }
        }

        List<String> logPages;

        ArrayList<String> pageSingles = new ArrayList<>();
        logPages = new ArrayList<>();
        // group the record reads into batches of ten commands
        for (int page = 1; page <= thisCount; page++) {
            // The record number goes in as one byte: page 3 gives "00b203c400".
            pageSingles.add("00b2" + ArtcTools.bytesToHexString(ArtcTools.intToHighBytes(page, 1)) + "c400");
            if (pageSingles.size() == 10) {
                String logCommand = ArtcTools.makeTLV(pageSingles);
                pageSingles = new ArrayList<>();
                logPages.add(logCommand);
            }
        }
        // The leftover partial batch is sent too: thisCount 23 gives batches of 10, 10 and 3. With
        // thisCount 0 no batch is built and the call reports success with no records.
        if (pageSingles.size() > 0) {
            String logCommand = ArtcTools.makeTLV(pageSingles);
            pageSingles = new ArrayList<>();
            logPages.add(logCommand);
        }

        for (int i = 0; i < logPages.size(); i++) {
            waitReturn = true;
            getValue = null;

            ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("10", logPages.get(i)), new ArtcConnectorWriteCallBack() {
                @Override
                public void onWriteFinshed() {
                    //发送成功啥也不干
                }

                @Override
                public void onWriteError(String errorMessage) {
                    waitReturn = false;
                }
            });

            openWaitWhile();
            if (getValue == null) {
                if (records.size() == 0) {
                    serviceStatus.serviceCode = -1;
                    serviceStatus.serviceInfo = "读取0018文件失败";
                    serviceStatus.message = "发送数据失败";
                } else {
                    serviceStatus.serviceCode = 0;
                    serviceStatus.serviceInfo = "读取0018文件中断";
                    serviceStatus.message = "发送读文件指令数据失败";
                }
                return serviceStatus;
            } else {
                // This time the responses are parsed as byte arrays and turned back into hex for
                // each record.
                ArrayList<byte[]> returns = ArtcTools.resolveTPDUs(ArtcTools.hexStringToBytes(getValue.substring(10)));
                if (!getValue.startsWith("9200")) {
                    // drop trailing responses until the last one ends with 9000
                    boolean omitEnd = true;
                    while (omitEnd && returns.size() > 0) {
                        String thisTail = ArtcTools.bytesToHexString(returns.get(returns.size() - 1));
                        if (thisTail.endsWith("9000")) {
                            omitEnd = false;
                        } else {
                            returns.remove(returns.size() - 1);
                        }
                    }
                }
                // On a "9200" reply every response becomes a record without any per-response
                // check.
                if (returns.size() > 0) {
                    for (int m = 0; m < returns.size(); m++) {
                        CardTransactionRecord thisRecord = new CardTransactionRecord();
                        thisRecord.serialize(ArtcTools.bytesToHexString(returns.get(m)));
                        records.add(thisRecord);
                    }
                } else {
                    // When nothing usable is left, the call fails only if no earlier batch added
                    // records; otherwise it returns 0 with the termination text.
                    serviceStatus.serviceCode = records.size() == 0 ? -1 : 0;
                    serviceStatus.serviceInfo = records.size() == 0 ? "读取0018文件失败" : "读取0018文件终止";
                    return serviceStatus;
                }
                // A batch that was only partly successful stops the loop, so later batches are
                // never sent.
                if (!getValue.startsWith("9200")) {
                    serviceStatus.serviceCode = 0;
                    serviceStatus.serviceInfo = "读取0018文件终止";
                    serviceStatus.message = "读取文件往下失败";
                    return serviceStatus;
                }
            }
        }

        serviceStatus.serviceCode = 0;
        serviceStatus.serviceInfo = "读取0018文件成功";
        return serviceStatus;
    }

    /**
     * Same batching and trimming as readCardTransactionRecord, with two differences: the
     * preparation is a single select with no verify step, and each read ends in "cc00" instead of
     * "c400".
     */
    public ServiceStatus readCardConsumeRecord(int thisCount, List<CardConsumeRecord> records) {
        serviceStatus = new ServiceStatus();
        waitReturn = true;
        getValue = null;

        ArrayList<String> singles = new ArrayList<>();
        singles.add("00a40000021001");
        String tpdus = ArtcTools.makeTLV(singles);

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("10", tpdus), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if (getValue == null) {
            serviceStatus.serviceCode = -1;
            serviceStatus.serviceInfo = "读取0019文件失败";
            serviceStatus.message = "发送数据失败";
            return serviceStatus;
        } else {
            if (getValue.startsWith("9200")) {
                //可以继续下一步了
            } else {
                serviceStatus.serviceCode = -1;
                serviceStatus.serviceInfo = "读取0019文件失败";
                serviceStatus.message = "选目录失败";
                return serviceStatus;
            }
        }

        List<String> logPages;

        ArrayList<String> pageSingles = new ArrayList<>();
        logPages = new ArrayList<>();
        // group the record reads into batches of ten commands
        for (int page = 1; page <= thisCount; page++) {
            // page 12 gives "00b20ccc00", the second command of the second batch.
            pageSingles.add("00b2" + ArtcTools.bytesToHexString(ArtcTools.intToHighBytes(page, 1)) + "cc00");
            if (pageSingles.size() == 10) {
                String logCommand = ArtcTools.makeTLV(pageSingles);
                pageSingles = new ArrayList<>();
                logPages.add(logCommand);
            }
        }
        if (pageSingles.size() > 0) {
            String logCommand = ArtcTools.makeTLV(pageSingles);
            pageSingles = new ArrayList<>();
            logPages.add(logCommand);
        }

        for (int i = 0; i < logPages.size(); i++) {
            waitReturn = true;
            getValue = null;

            ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("10", logPages.get(i)), new ArtcConnectorWriteCallBack() {
                @Override
                public void onWriteFinshed() {
                    //发送成功啥也不干
                }

                @Override
                public void onWriteError(String errorMessage) {
                    waitReturn = false;
                }
            });

            openWaitWhile();
            if (getValue == null) {
                if (records.size() == 0) {
                    serviceStatus.serviceCode = -1;
                    serviceStatus.serviceInfo = "读取0019文件失败";
                    serviceStatus.message = "发送数据失败";
                } else {
                    serviceStatus.serviceCode = 0;
                    serviceStatus.serviceInfo = "读取0019文件中断";
                    serviceStatus.message = "发送读文件指令数据失败";
                }
                return serviceStatus;
            } else {
                ArrayList<byte[]> returns = ArtcTools.resolveTPDUs(ArtcTools.hexStringToBytes(getValue.substring(10)));
                // Trailing failed reads are trimmed the same way, keeping responses up to the last
                // one ending in "9000".
                if (!getValue.startsWith("9200")) {
                    // drop trailing responses until the last one ends with 9000
                    boolean omitEnd = true;
                    while (omitEnd && returns.size() > 0) {
                        String thisTail = ArtcTools.bytesToHexString(returns.get(returns.size() - 1));
                        if (thisTail.endsWith("9000")) {
                            omitEnd = false;
                        } else {
                            returns.remove(returns.size() - 1);
                        }
                    }
                }
                if (returns.size() > 0) {
                    for (int m = 0; m < returns.size(); m++) {
                        CardConsumeRecord thisRecord = new CardConsumeRecord();
                        thisRecord.serialize(ArtcTools.bytesToHexString(returns.get(m)));
                        records.add(thisRecord);
                    }
                } else {
                    // Mirrors the transaction-record case: -1 only when the caller's list is still
                    // empty.
                    serviceStatus.serviceCode = records.size() == 0 ? -1 : 0;
                    serviceStatus.serviceInfo = records.size() == 0 ? "读取0019文件失败" : "读取0019文件终止";
                    return serviceStatus;
                }
                if (!getValue.startsWith("9200")) {
                    serviceStatus.serviceCode = 0;
                    serviceStatus.serviceInfo = "读取0019文件终止";
                    serviceStatus.message = "读取文件往下失败";
                    return serviceStatus;
                }
            }
        }

        serviceStatus.serviceCode = 0;
        serviceStatus.serviceInfo = "读取0019文件成功";
        return serviceStatus;
    }

    /**
     * Sends one raw command on the "10" channel and returns its first parsed response, or null on
     * a write error or timeout. The "9200" prefix is not checked, so the caller must inspect the
     * response, and serviceStatus is left unchanged.
     */
    public String cardCommand(String command) {
        waitReturn = true;
        getValue = null;

        ArrayList<String> singles = new ArrayList<>();
        singles.add(command);
        String tpdus = ArtcTools.makeTLV(singles);

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("10", tpdus), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if(getValue != null){
            return ArtcTools.resolveTPDUs(getValue.substring(10)).get(0);
        }else{
            return null;
        }
    }

    /**
     * Same as cardCommand, but the frame is built with "20" instead of "10".
     */
    public String esamCommand(String command) {
        waitReturn = true;
        getValue = null;

        ArrayList<String> singles = new ArrayList<>();
        singles.add(command);
        String tpdus = ArtcTools.makeTLV(singles);

        ArtcBleConnector.writeValuesToDevice(ArtcNationSendData.make82SendData("20", tpdus), new ArtcConnectorWriteCallBack() {
            @Override
            public void onWriteFinshed() {
                //发送成功啥也不干
            }

            @Override
            public void onWriteError(String errorMessage) {
                waitReturn = false;
            }
        });

        openWaitWhile();
        if(getValue != null){
            return ArtcTools.resolveTPDUs(getValue.substring(10)).get(0);
        }else{
            return null;
        }
    }

    /**
     * Returns at once without waiting; isConnectedDevice changes only if the disconnect callback
     * fires.
     */
    public void releaseLocalContext() {
        ArtcBleConnector.disconnectBleDevice();
    }

    /**
     * Polls every 20 ms until a callback clears waitReturn, or gives up after WAIT_MS, longer than
     * connectDevice's own scan, connect and init limits, so a device that never answers does not
     * hold the caller for ever (the call then fails as if no reply came). Callers block their
     * thread for the whole exchange.
     */
    private void openWaitWhile() {
        // The deadline is fixed once, so a wait lasts at most 60 s plus one final 20 ms sleep.
        long end = System.currentTimeMillis() + WAIT_MS;
        while (waitReturn && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only between a "9000" handshake reply and the next disconnect callback.
     */
    public boolean isConnectedDevice() {
        return isConnectedBleDevice;
    }
}
