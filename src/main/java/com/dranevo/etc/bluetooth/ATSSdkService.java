/*
 * Adapts the ArtcNationBleSDK superclass to VlifeObuInterface. Each method either calls an
 * inherited SDK operation or sends raw card commands. It then copies the SDK status code, info and
 * message into a VlifeServiceState and attaches any payload, such as card info, a MAC1 string or
 * transaction records. Loading credit is done in two steps and has two routes: the SDK calls
 * loadCreditGetMac1 then loadCreditWriteCard, or raw commands through cardCommand in
 * commandGetMac1 then commandWriteCard. Both write steps use the Mac2 applyTime and MAC
 * concatenated. Code 0 means success, and the load, record and command methods turn any exception
 * into code -1 with a fixed message.
 */
package com.dranevo.etc.bluetooth;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.altator.development.blefinaledition.api.ArtcNationBleSDK;
import com.altator.development.blefinaledition.api.CardInformation;
import com.altator.development.blefinaledition.api.CardTransactionRecord;
import com.altator.development.blefinaledition.api.ServiceStatus;
import com.dranevo.etc.bean.ActivationCardInfo;
import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.recharge.bean.JYBean;
import com.dranevo.etc.recharge.btutil.ICCardUtility;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * atssdk通讯组件服务类
 * <p/>
 * 返回值统一封装为VlifeServiceState
 */

public class ATSSdkService extends ArtcNationBleSDK implements VlifeObuInterface {
    private final String tag = ATSSdkService.class.getSimpleName();

    /**
     * 初始化的时候需要传递上下文
     *
     * @param context 上下文
     */
    public ATSSdkService(Context context) {
        // Runs the inherited SDK initialize with the given context during construction, so an
        // instance is initialized before any other call is made on it.
        initialize(context);
    }

    /* 连接OBU蓝牙
    * 0表示成功，其他失败
    */
    @Override
    public boolean connectDeviceVlife() {
        // An existing connection counts as success without calling connectDevice again; otherwise
        // only SDK code 0 counts as success.
        if (isConnectedDevice()) {
            return true;
        } else {
            return connectDevice().serviceCode == 0;
        }
    }

    /* 断开OBU蓝牙
    * 0表示成功，其他失败
    */
    @Override
    public boolean disconnectDeviceVlife() {
        return disconnectDevice().serviceCode == 0;
    }

    /**
     * 读取卡片信息，卡号首字节由十六进制转为十进制
     *
     * @return obu对象
     */
    @Override
    public VlifeServiceState getCardInformation() {
        // The returned state always carries an ActivationCardInfo. It is filled on SDK code 0 and
        // left with its defaults otherwise, so callers must check serviceCode rather than test
        // acInfo for null.
        VlifeServiceState state;
        ActivationCardInfo ac = new ActivationCardInfo();
        CardInformation ci = new CardInformation();
        ServiceStatus ss = getCardInformation(ci);
        if (ss.serviceCode == 0) {

            String cid = StringUtil.removeNull(ci.cardId);
            // The first two hex characters of the card id are rewritten in decimal and the rest is
            // kept, e.g. "1401000012345678" becomes "20" + "01000012345678". An id shorter than
            // two characters throws here, and nothing in this method catches it.
            cid = Integer.parseInt(cid.substring(0, 2), 16) + cid.substring(2, cid.length());

            ac.cardId = cid;
            ac.cardVersion = StringUtil.removeNull(ci.cardVersion);
            ac.provide = StringUtil.removeNull(ci.provider);
            ac.signedDate = StringUtil.removeNull(ci.signedDate);
            ac.expiredDate = StringUtil.removeNull(ci.expiredDate);
            ac.vehicleNumber = StringUtil.removeNull(ci.vehicleNumber);
            ac.userType = StringUtil.removeNull(ci.userType);
            ac.plateColor = StringUtil.removeNull(ci.plateColor);
            ac.vehicleMode = StringUtil.removeNull(ci.vehicleMode);
            ac.balance = ci.balance;
            ac.ownerName = StringUtil.removeNull(ci.ownerName);
            // The SDK's ownerLicenseName is stored as ownerLicenseNumber.
            ac.ownerLicenseNumber = StringUtil.removeNull(ci.ownerLicenseName);
        }

        state = new VlifeServiceState(ss.serviceCode, ss.serviceInfo, ss.message);
        state.acInfo = ac;


        return state;
    }

    /**
     * 圈存获取MAC1
     *
     * @return 含mac1的状态对象
     */
    @Override
    public VlifeServiceState loadCreditGetMac1(String orderId, String amount) {
        VlifeServiceState state;

        try {
            // Amount is in yuan and converted to fen. Example: "12.34" gives 1234; the product
            // is rounded to the nearest fen, so floating error like 1233.9999 gives 1234.
            Double dm_amount = Double.parseDouble(amount) * 100d;
            ServiceStatus serviceStatus = loadCreditGetMac1(orderId,
                    (int) Math.round(dm_amount), "1234567890FF", "888888", "02", "01");
            // The SDK status is copied first; mac1 is added below only when the code is 0.
            state = new VlifeServiceState(serviceStatus.serviceCode, serviceStatus.serviceInfo,
                    serviceStatus.message);
            if (serviceStatus.serviceCode == 0) {
                JYBean jy = new JYBean();
                // serviceInfo is read as key=value pairs joined by '&', e.g.
                // "a_cbb=1000&a_m1=...". Only the six a_ keys are kept and others are ignored. A
                // pair without '=' throws and lands in the catch below.
                String[] content = serviceStatus.serviceInfo.split("&");
                if (content.length > 0) {
                    for (int i = 0; i < content.length; i++) {
                        String[] splitSub = content[i].split("=");
                        if (splitSub[0].equals("a_cid")) {
                            jy.setA_cid(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_pt")) {
                            jy.setA_pt(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_rnd")) {
                            jy.setA_rnd(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_cbb")) {
                            jy.setA_cbb(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_m1")) {
                            jy.setA_m1(splitSub[1]);
                        }
                        if (splitSub[0].equals("a_on")) {
                            jy.setA_on(splitSub[1]);
                        }
                    }
                }
                String am1 = "";
                // mac1 is built from a_cbb, parsed as a decimal int and turned into hex through
                // Utils and StringUtil. It is followed by a_on, the fixed "0100", a_rnd and a_m1.
                // A non-numeric a_cbb throws and gives code -1.
                am1 = StringUtil.appendSpace(Utils.toHexString(Utils.int2byteArray(Integer.parseInt(jy.getA_cbb()))))
                        + jy.getA_on() + "0100" + jy.getA_rnd() + jy.getA_m1();
                state.mac1 = am1;
            }
        } catch (Exception e) {
            // Any failure, including an SDK error thrown as an exception, replaces the state with
            // code -1, so the SDK's own code and info are not kept.
            state = new VlifeServiceState(-1, "ATSSdkService获取mac1异常",
                    "ATSSdkService获取mac1异常");
        }
        return state;
    }

    @Override
    public VlifeServiceState loadCreditWriteCard(Mac2 mac) {
        VlifeServiceState state = new VlifeServiceState();
        ServiceStatus serviceStatus;
        try {
            // applyTime and MAC are sent as one concatenated string; a null mac throws here and
            // gives code -1.
            String strMac2 = mac.applyTime + mac.MAC;
            serviceStatus = loadCreditWriteCard(strMac2);
            state = new VlifeServiceState(serviceStatus.serviceCode, serviceStatus.serviceInfo,
                    serviceStatus.message);
        } catch (Exception e) {
            state = new VlifeServiceState(-1, "ATSSdkService获取圈存写卡异常",
                    "ATSSdkService获取圈存写卡异常");
        }
        return state;
    }

    /**
     * 获取充值消费记录
     *
     * @return 充值消费记录
     */
    @Override
    public VlifeServiceState readCardTransactionRecord() {
        VlifeServiceState state;
        try {
            ArrayList<CardTransactionRecord> tempCardTransactionRecord =
                    new ArrayList<CardTransactionRecord>();

            // Passes 50 as the record count, the same value as RECORD_COUNT in BlueToothUtil, and
            // the SDK fills the list passed in.
            ServiceStatus ss = readCardTransactionRecord("888888", 50,
                    tempCardTransactionRecord);
            state = new VlifeServiceState(ss.serviceCode, ss.serviceInfo, ss.message);
            // Records are converted by serializing to JSON with fastjson and parsing back as
            // EtcCardRecord, so only properties with matching names carry over. This runs even
            // when the SDK code is nonzero, converting whatever the list holds.
            List<EtcCardRecord> cardRecordList = JSON.parseArray(JSON.toJSONString(tempCardTransactionRecord), EtcCardRecord.class);
            state.etcCardRecordList = cardRecordList;
        } catch (Exception e) {
            state = new VlifeServiceState(-1, "ATSSdkService获取卡片充值消费记录异常",
                    "ATSSdkService获取卡片充值消费记录异常");
        }
        return state;
    }

    /**
     * 获取插入的卡的最后一条写卡充值记录，此实现不支持，始终返回null
     *
     * @return 充值消费记录
     */
    @Override
    public EtcCardRecord getLastCardRecord(String orderId) {
        return null;
    }

    /**
     * 得到obu当前使用的sdk种类
     *
     * @return sdk对应数值
     */
    @Override
    public int getSdkBrand() {
        // 2 identifies this SDK. BlueToothNewUtil.getVlifeObuInterface switches only on 0 and 1
        // and creates only JYSdkService or WQSdkService, so it never hands out this class.
        return 2;
    }

    @Override
    public int getBALANCE() {
        // Reads the card afresh on each call. The result is the raw int balance from
        // ActivationCardInfo, which is the default of a fresh ActivationCardInfo when the read
        // failed.
        int milliYuan = 0;
        VlifeServiceState state = getCardInformation();
        if (state != null && state.acInfo != null) {
            milliYuan = state.acInfo.balance;
        }
        return milliYuan;
    }

    @Override
    public String getDeviceSN() {
        String sn = "";
        try {
            // Any exception, including one from null device information, yields an empty string.
            sn = StringUtil.removeNull(getDeviceInformation().sn);
        } catch (Exception e) {
        }
        return sn;
    }

    @Override
    public VlifeServiceState commandGetMac1(String randomNumber, String toChargeAmount) {
        VlifeServiceState state = new VlifeServiceState();
        try {
            // Converts yuan to fen as a double string, e.g. "12.5" becomes "1250.0"; it is parsed
            // back and rounded to the nearest fen below.
            toChargeAmount = "" + Double.parseDouble(toChargeAmount) * 100;
            // Selects 3F00, then 1001, then sends two fixed commands. The intermediate responses
            // are overwritten without being checked, and only the last one decides the result.
            String str = cardCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
            str = cardCommand(ICCardUtility.selectByFileID("1001").getCommandString());
            str = cardCommand("0020000003888888");
            // The amount in fen goes into the command as hex, through Utils and StringUtil,
            // between the fixed prefix and suffix.
            str = cardCommand("805000020B01"
                    + StringUtil.appendSpace(Utils.toHexString(Utils.int2byteArray((int) Math.round(Double.valueOf(toChargeAmount))))) + "1234567890FF10");
            // Success requires the response to end in "9000", and mac1 is everything before those
            // four characters, uppercased. A null response or one shorter than four characters
            // throws and is reported as an exception.
            if (str.substring(str.length() - 4, str.length()).equals("9000")) {
                state.serviceCode = 0;
                state.serviceInfo = "ATSSdkService获取MAC1成功";
                state.message = "ATSSdkService获取MAC1成功";
                state.mac1 = str.substring(0, str.length() - 4).toUpperCase();

            } else {
                state.serviceCode = -1;
                state.serviceInfo = "ATSSdkService获取MAC1失败";
                state.message = "ATSSdkService获取MAC1失败";
            }
        } catch (Exception e) {
            state.serviceCode = -1;
            state.serviceInfo = "ATSSdkService获取mac1异常";
            state.message = "ATSSdkService获取mac1异常";
        }
        return state;
    }

    @Override
    public VlifeServiceState commandWriteCard(Mac2 mac) {
        VlifeServiceState state = new VlifeServiceState();
        try {

            // applyTime and MAC follow the fixed command prefix directly, and the same "9000"
            // ending decides success.
            String str = cardCommand("805200000B" + mac.applyTime + mac.MAC);
            if (str.substring(str.length() - 4, str.length()).equals("9000")) {
                state.serviceCode = 0;
                state.serviceInfo = "ATSSdkService圈存写卡成功";
                state.message = "ATSSdkService圈存写卡成功";
            } else {
                state.serviceCode = -1;
                state.serviceInfo = "ATSSdkService圈存写卡失败";
                state.message = "ATSSdkService圈存写卡失败";
            }


        } catch (Exception e) {
            state.serviceCode = -1;
            state.serviceInfo = "ATSSdkService圈存写卡异常";
            state.message = "ATSSdkService圈存写卡异常";
        }
        return state;
    }
}
