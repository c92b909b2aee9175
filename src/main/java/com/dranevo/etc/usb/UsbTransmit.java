/*
 * Drives a USB smart-card reader through AsyncTask inner classes that share the enclosing reader,
 * activity and result maps. OpenTask opens the reader on a device, and PowerTask and
 * SetProtocolTask wrap the power and protocol calls for a slot. The three transmit tasks each send
 * a newline-separated list of commands. TransmitTask parses card reads into usbMap,
 * TransmitTaskMAC1 takes a MAC1 from the final response, and TransmitMAC2 collects the TAC result
 * into tacmap. Results reach the activity, which must implement CardInfoCallback; the read and
 * MAC2 tasks close the reader after reporting.
 */
package com.dranevo.etc.usb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.usb.UsbDevice;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.acs.smartcard.Reader;
import com.alibaba.fastjson.JSON;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.CardInfoCallback;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.utils.Utils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UsbTransmit {
    /**
     * Must implement CardInfoCallback, because the tasks cast it to that type when they deliver
     * results.
     */
    private Activity mActivity;
    /**
     * TransmitTask's progress updates fill this map in place and the task returns it, so the map
     * passed to the constructor ends up holding the card data.
     */
    public Map<String, Object> usbMap;//USB参数
    private Reader mReader;
    public Bundle bundle;
    /**
     * Static, so all instances share it; each parse of a 00 B0 95 response resets it and sets it
     * true only for the 3401 branch flag.
     */
    public static boolean isAnHui = false;
    /**
     * Static flag that TransmitTask sets false before it starts and true once every command is
     * sent, which can be before onProgressUpdate has parsed every response.
     */
    static public boolean isComplate = false;
    //TAC码Map
    public Map<String, Object> tacmap = new HashMap<String, Object>();
    /**
     * Holds the MAC1 from the latest TransmitTaskMAC1 run, or null when that run found none.
     */
    public String mac1 = null;
    public String mac2 = null;
    //定义保存圈存记录(先定义为最大容量50条)
    public final int MAX_LOG = 50;
    /**
     * MAX_LOG is only the initial capacity, and the lists grow past 50 entries. All three belong
     * to the instance, so each TransmitTask run appends to what earlier runs collected.
     */
    final ArrayList<String> recharge = new ArrayList<String>(MAX_LOG);
    final ArrayList<String> consume = new ArrayList<String>(MAX_LOG);
    final ArrayList<EtcCardRecord> allRecord = new ArrayList<EtcCardRecord>(MAX_LOG);

    /**
     * Leaves the reader, activity and usbMap null, so tasks started from an instance built this
     * way have no reader to use.
     */
    public UsbTransmit() {
    }

    public UsbTransmit(Activity activity, Reader reader,
                       Map<String, Object> usbMap) {
        mReader = reader;
        mActivity = activity;
        this.usbMap = usbMap;
    }

    ;

    public Bundle getBundle() {
        return bundle;
    }

    //设置Bundle对象
    public void setBundle(Bundle bundle) {
        // TransmitMAC2 reads orderId from this bundle, so it must be set before that task parses a
        // matching reply.
        this.bundle = bundle;
    }

    /**
     * Sends each command line to the card and parses the responses on the UI thread into usbMap;
     * each response is recognised by the text of the command that produced it.
     */
    public class TransmitTask extends AsyncTask<TransmitParams, TransmitProgress, Map> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset before the background work starts, so anything checking isComplate sees the
            // read as in progress.
            isComplate = false;
            Log.d("recharge", "isComplate=" + isComplate);
        }

        @Override
        protected Map<String, Object> doInBackground(TransmitParams... params) {
            int index = 0;
            int last = 0;
            do {
                // Splits the command string on newlines. For "A\nB" the first pass finds index 1
                // and sends "A", and last becomes 2; the second pass finds -1 and sends "B", which
                // ends the loop.
                index = params[0].commandString.indexOf('\n', last);
                byte[] command;
                if (index >= 0) {
                    command = Utils.toByteArray(params[0].commandString.substring(last, index));
                } else {
                    command = Utils.toByteArray(params[0].commandString.substring(last));
                }

                Log.d("recharge", "command=" + Utils.toHexString(command));
                last = index + 1;
                // Each command gets its own 300-byte buffer, because the published progress keeps
                // a reference to it and the UI thread reads it later.
                byte[] response = new byte[300];
                TransmitProgress progress = new TransmitProgress();
                progress.controlCode = params[0].controlCode;
                try {
                    // A negative control code sends the bytes to the card through transmit;
                    // otherwise they go through control with that code.
                    if (params[0].controlCode < 0) {
                        progress.responseLength = mReader.transmit(
                                params[0].slotNum, command, command.length,
                                response, response.length);
                    } else {
                        progress.responseLength = mReader.control(
                                params[0].slotNum, params[0].controlCode, command,
                                command.length, response, response.length);
                    }
                    progress.command = command;
                    progress.commandLength = command.length;
                    progress.response = response;
                    progress.e = null;
                } catch (Exception e) {
                    progress.command = null;
                    progress.commandLength = 0;
                    progress.response = null;
                    progress.responseLength = 0;
                    progress.e = e;
                }
                publishProgress(progress);
            } while (index >= 0);
            isComplate = true;
            Log.d("recharge", "isComplate=" + isComplate);
            // Returns the same usbMap object that onProgressUpdate fills.
            return usbMap;
        }

        @SuppressLint("NewApi")
        @Override
        protected void onProgressUpdate(TransmitProgress... progress) {
            // Each block below is chosen by a pattern in the logged command text, and its response
            // offsets assume the layout returned for that command.
            if (progress[0].e == null) {
                String strInfo = Utils.logBuffer(progress[0].command, progress[0].commandLength);
                //余额
                if (strInfo.contains("80 5C")) {
                    Utils.logBuffer(progress[0].response, progress[0].responseLength);
                    // The first four response bytes give cents, which are divided by 100; e.g. if
                    // Utils.toInt returns 12345, BALANCE is 123.45.
                    float fBalance = (float) (Utils.toInt(Arrays.copyOfRange(progress[0].response, 0, 4))) / 100;
                    usbMap.put("BALANCE", fBalance);
                }
                //ownerName
                if (strInfo.contains("00 B0 96")) {
                    // Bytes 2 to 21 hold the name as GBK text; trim strips surrounding spaces and
                    // control characters such as NUL.
                    byte[] temp = Arrays.copyOfRange(progress[0].response, 2, 22);
                    String ownerName = Utils.HexToGBK(temp);
                    usbMap.put("OWNER", ownerName.trim());
                }
                //日期、激活、非接触单位、车牌号等信息
                if (strInfo.contains("00 B0 95")) {
                    Log.d("recharge", "isAnHui=" + isAnHui);
                    byte[] dateByte = Arrays.copyOfRange(progress[0].response, 20, 28);
                    // Bytes 20 to 27 are printed as hex pairs; e.g. 12 34 56 78 9A BC DE F0 gives
                    // "1234.56.78 - 9ABC.DE.F0".
                    String date = String.format("%02X%02X.%02X.%02X - %02X%02X.%02X.%02X", dateByte[0], dateByte[1], dateByte[2], dateByte[3], dateByte[4], dateByte[5], dateByte[6], dateByte[7]);
                    usbMap.put("DATE", date);
                    byte[] bActive = Arrays.copyOfRange(progress[0].response, 9, 10);
                    // VERSION is byte 9 as a signed decimal, so 0x81 is stored as "-127".
                    usbMap.put("VERSION", String.valueOf(bActive[0]));

                    byte[] flag = Arrays.copyOfRange(progress[0].response, 4, 6);
                    byte[] card = Arrays.copyOfRange(progress[0].response, 12, 20);
                    // ECardNo joins bytes 4–5 and then bytes 12–19, each as hex with spaces
                    // removed.
                    usbMap.put("ECardNo", Utils.toHexString(flag).replaceAll(" ", "").trim() + Utils.toHexString(card).replaceAll(" ", "").trim());
                    //车牌号
                    byte[] licenceName = Arrays.copyOfRange(progress[0].response, 28, 40);
                    // Bytes 28 to 39 hold the plate as GBK text; unlike OWNER, it is stored
                    // untrimmed.
                    String li = Utils.HexToGBK(licenceName);
                    usbMap.put("LICENCE", li);

                    byte[] branchFlag = Arrays.copyOfRange(progress[0].response, 4, 6);
                    String sBranch = Utils.toHexString(branchFlag).replaceAll(" ", "").trim();
                    // Reset on every such read, so a previous card's flag can't carry over to this
                    // one.
                    isAnHui = false;//默认设置为false
                    if (sBranch.equals("3401")) {//安徽分中心业务标志
                        isAnHui = true;
                        Log.d("recharge", "isAnHui=" + isAnHui);
                    }
                }
                //圈存
                if (strInfo.contains("00 B2")) {
                    // Only the first 23 record bytes are used: amount at 5–8, type at 9, date at
                    // 16–19 and time at 20–22.
                    byte[] bLog = Arrays.copyOfRange(progress[0].response, 0, 23);
                    Utils.logBuffer(progress[0].response, progress[0].responseLength);
                    int trxMoney = Utils.toInt(bLog, 5, 4);
                    DecimalFormat df = new DecimalFormat("0.00");
                    // Records whose amount is zero or negative are skipped and go into none of the
                    // lists.
                    if (trxMoney > 0) {//交易金额,非负数
                        //圈存记录
                        EtcCardRecord eRecord = new EtcCardRecord();
                        eRecord.transDate = String.format("%02X%02X%02X%02X", bLog[16], bLog[17], bLog[18], bLog[19]);
                        eRecord.transTime = String.format("%02X%02X%02X", bLog[20], bLog[21], bLog[22]);
                        // transAmount is the whole count of cents, not divided by 100, unlike the
                        // log strings below.
                        eRecord.transAmount = String.valueOf(trxMoney);
                        //交易类型为 6 或 9 时记为消费,其余记为圈存
                        if (bLog[9] == 0x06 || bLog[9] == 0x09) {
                            // Consume lines hold the date, hour and minute, then "&-" and the
                            // amount in yuan, e.g. 1500 cents gives "&-15.00"; recharge lines also
                            // include seconds and use "&+".
                            String sTemp = String.format("%02X%02X-%02X-%02X %02X:%02X&-%s", bLog[16], bLog[17], bLog[18], bLog[19], bLog[20], bLog[21], df.format(trxMoney / (float) 100));
                            consume.add(sTemp);//消费
                            eRecord.transType = "06";
                        } else {
                            String sTemp = String.format("%02X%02X-%02X-%02X %02X:%02X:%02X&+%s", bLog[16], bLog[17], bLog[18], bLog[19], bLog[20], bLog[21], bLog[22], df.format(trxMoney / (float) 100));
                            recharge.add(sTemp);
                            eRecord.transType = "02";
                        }
                        // Both arrays and the JSON are rebuilt from the full lists after each
                        // record, so usbMap always reflects every record collected so far.
                        usbMap.put("CONSUMELOG", consume.toArray(new String[consume.size()]));
                        usbMap.put("RECHARGELOG", recharge.toArray(new String[recharge.size()]));
                        allRecord.add(eRecord);
                        usbMap.put("allRecordJSON", JSON.toJSON(allRecord));
                    }
                }
            }
        }

        @Override
        public void onPostExecute(Map usbMap) {
            // A read is reported only when it produced an owner name; otherwise there is no
            // callback and the reader stays open.
            if (usbMap != null && (usbMap.get("OWNER") != null)) {
                usbMap.put("ReadComplate", "1");
                usbMap.put("ECardId", "");
                usbMap.put("useNFC", false);
                usbMap.put("backway", "read");
                ((CardInfoCallback)mActivity).onAccountReceived(usbMap);
                // The reader is closed after the callback returns, so the activity must not expect
                // it to be open afterwards.
                mReader.close();
            }
        }
    }

    /**
     * Runs the commands without publishing progress, and looks for MAC1 only in the last command's
     * response.
     */
    public class TransmitTaskMAC1 extends AsyncTask<TransmitParams, TransmitProgress, String> {

        @Override
        protected String doInBackground(TransmitParams... params) {
            TransmitProgress progress = null;
            int last = 0;
            int index = 0;
            do {
                index = params[0].commandString.indexOf('\n', last);
                byte[] command;
                if (index >= 0) {
                    command = Utils.toByteArray(params[0].commandString.substring(last, index));
                } else {
                    command = Utils.toByteArray(params[0].commandString.substring(last));
                }
                last = index + 1;
                byte[] response = new byte[300];

                // Replaced on each pass, so after the loop only the final command's outcome
                // remains.
                progress = new TransmitProgress();
                progress.controlCode = params[0].controlCode;

                try {
                    if (params[0].controlCode < 0) {
                        progress.responseLength = mReader.transmit(
                                params[0].slotNum, command, command.length,
                                response, response.length);
                    } else {
                        progress.responseLength = mReader.control(
                                params[0].slotNum, params[0].controlCode, command,
                                command.length, response, response.length);
                    }
                    progress.command = command;
                    progress.commandLength = command.length;
                    progress.response = response;
                    progress.e = null;
                } catch (Exception e) {
                    progress.command = null;
                    progress.commandLength = 0;
                    progress.response = null;
                    progress.responseLength = 0;
                    progress.e = e;
                }
            } while (index >= 0);
            String mac1 = Utils.logBuffer(progress.command, progress.commandLength);
            UsbTransmit.this.mac1 = null;
            // MAC1 is the first 16 response bytes, taken only when the final command text contains
            // 00 C0 00 00 10.
            if (mac1.contains("00 C0 00 00 10")) {
                UsbTransmit.this.mac1 = Utils.toHexString(Arrays.copyOfRange(progress.response, 0, 16));
            }
            // Only a MAC1 set by this run is returned; otherwise null is returned.
            return UsbTransmit.this.mac1;
        }

        @Override
        public void onPostExecute(String mac1) {
            // Nothing is reported when no MAC1 was found, and this task leaves the reader open.
            if (mac1 != null) {
                ((CardInfoCallback)mActivity).onReceived(mac1);
            }
        }
    }

    /**
     * Sends the commands and records the status and TAC in the shared tacmap as each response
     * arrives.
     */
    public class TransmitMAC2 extends AsyncTask<TransmitParams, TransmitProgress, Map> {

        @Override
        protected Map doInBackground(TransmitParams... params) {
            TransmitProgress progress = null;
            int last = 0;
            int index = 0;
            do {
                index = params[0].commandString.indexOf('\n', last);
                byte[] command;
                if (index >= 0) {
                    command = Utils.toByteArray(params[0].commandString.substring(last, index));
                } else {
                    command = Utils.toByteArray(params[0].commandString.substring(last));
                }

                last = index + 1;
                byte[] response = new byte[300];

                progress = new TransmitProgress();
                progress.controlCode = params[0].controlCode;

                try {
                    if (params[0].controlCode < 0) {
                        progress.responseLength = mReader.transmit(
                                params[0].slotNum, command, command.length,
                                response, response.length);
                    } else {
                        progress.responseLength = mReader.control(
                                params[0].slotNum, params[0].controlCode, command,
                                command.length, response, response.length);
                    }
                    progress.command = command;
                    progress.commandLength = command.length;
                    progress.response = response;
                    progress.e = null;
                } catch (Exception e) {
                    progress.command = null;
                    progress.commandLength = 0;
                    progress.response = null;
                    progress.responseLength = 0;
                    progress.e = e;
                }
                publishProgress(progress);
            } while (index >= 0);
            return UsbTransmit.this.tacmap;
        }

        @Override
        protected void onProgressUpdate(TransmitProgress... progress) {
            if (progress[0].e == null) {
                String mac2 = Utils.logBuffer(progress[0].command, progress[0].commandLength);
                // Bytes 4 and 5 of each successful response are stored as result, so the status
                // that remains is the one from the last successful response.
                String tacresult = Utils.toHexString(Arrays.copyOfRange(progress[0].response, 4, 6));
                if (mac2.contains("00 C0 00 00 04") && tacresult.contains("9000")) {
                    // The TAC is response bytes 0–3; the order id comes from the bundle, which
                    // must already be set.
                    String tac = Utils.toHexString(Arrays.copyOfRange(progress[0].response, 0, 4));
                    tacmap.put("result", tacresult);
                    tacmap.put("orderId", UsbTransmit.this.bundle.getString("orderId"));
                    tacmap.put("tac", tac);
                } else {
                    tacmap.put("result", tacresult);
                }
            }
        }

        @Override
        public void onPostExecute(Map tacmap) {
            //如果信息不为空返回至界面
            if (tacmap != null && tacmap.size() > 1) {
                tacmap.put("backway", "write");
                ((CardInfoCallback)mActivity).onAccountReceived(tacmap);
                mReader.close();
            }

        }
    }

    /**
     * Opens the reader on the given device in the background and returns the failure, or null on
     * success.
     */
    public class OpenTask extends AsyncTask<UsbDevice, Void, Exception> {
        @Override
        protected Exception doInBackground(UsbDevice... params) {
            Exception result = null;
            try {
                mReader.open(params[0]);
            } catch (Exception e) {
                result = e;
            }
            StringBuffer b = new StringBuffer();
            // The event text holds the exception or the word null, and the event is posted from
            // the background thread.
            b.append("===ex==" + result + "\n");
            VlifeEvent event = new VlifeEvent();
            event.rStrTest = b.toString();
            EventBus.getDefault().post(event);
            return result;

        }

        @Override
        public void onPostExecute(Exception result) {
        }

    }

    public class PowerResult {
        public byte[] atr;
        public Exception e;
    }

    public class PowerParams {
        public Reader mReader;
        public int slotNum;
        public int action;
    }

    /**
     * Powers the slot with the requested action and returns the ATR, or the caught exception in e
     * with atr left null.
     */
    public class PowerTask extends AsyncTask<PowerParams, Void, PowerResult> {

        @Override
        protected PowerResult doInBackground(PowerParams... params) {
            PowerResult result = new PowerResult();

            try {
                result.atr = mReader.power(params[0].slotNum,
                        params[0].action);

            } catch (Exception e) {
                result.e = e;

            }

            return result;
        }

    }

    public class SetProtocolParams {
        public int slotNum;
        public int preferredProtocols;
    }

    public class SetProtocolResult {
        public int activeProtocol;
        public Exception e;
    }

    /**
     * Asks the reader to set one of the preferred protocols on the slot and returns the active
     * one, or the exception with activeProtocol left at 0.
     */
    public class SetProtocolTask
            extends AsyncTask<SetProtocolParams, Void, SetProtocolResult> {

        @Override
        protected SetProtocolResult doInBackground(SetProtocolParams... params) {
            SetProtocolResult result = new SetProtocolResult();

            try {
                result.activeProtocol = mReader.setProtocol(params[0].slotNum,
                        params[0].preferredProtocols);

            } catch (Exception e) {
                result.e = e;
            }

            return result;
        }

    }

    /**
     * commandString holds one command per line; a negative controlCode selects transmit, and any
     * other value selects control.
     */
    public class TransmitParams {
        public int slotNum;
        public int controlCode;
        public String commandString;
    }

    /**
     * Holds one command/response pair; response is the whole 300-byte buffer, of which
     * responseLength bytes were returned. On failure, command and response are null, both lengths
     * are 0 and e holds the cause.
     */
    public class TransmitProgress {
        public byte[] command;
        public int commandLength;
        public byte[] response;
        public int responseLength;
        public Exception e;
        public int controlCode;
    }
}
