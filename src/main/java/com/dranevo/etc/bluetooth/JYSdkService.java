/*
 * Wraps an OBU SDK base class so callers see the VlifeObuInterface contract: each SDK call returns
 * a ServiceStatus whose code, info and message are copied into a VlifeServiceState, where 0 means
 * success. A top-up runs in two steps: first a MAC1 request (loadCreditGetMac1 or commandGetMac1),
 * then a card write with Mac2 data (loadCreditWriteCard or commandWriteCard). The command variants
 * build card APDUs as hex strings, send them through cardCommand and judge success by a trailing
 * 9000. Most wrappers turn exceptions into code -1 with a tagged message.
 */
package com.dranevo.etc.bluetooth;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.android.recharge.ObuInterface;
import com.dranevo.etc.bean.ActivationCardInfo;
import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.recharge.bean.JYBean;
import com.dranevo.etc.recharge.btutil.ICCardUtility;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.Utils;

import etc.obu.data.CardInformation;
import etc.obu.data.CardTransactionRecord;
import etc.obu.data.ConnectStatus;
import etc.obu.data.ServiceStatus;

import java.util.ArrayList;

/**
 * 上位机SDK
 */
public class JYSdkService extends ObuInterface implements VlifeObuInterface {
    /**
     * Prefix for the MAC1 error messages; the other methods spell the class name inline.
     */
    private final String tag = "JYSdkService";

    public JYSdkService(Context context) {
        super(context);
        // initialize() comes from ObuInterface and runs once per instance, right after the base
        // constructor.
        initialize();
    }

    public boolean connectDeviceVlife() {
        ConnectStatus status = getConnectStatus();
        // An existing connection, or one whose services are already discovered, is reused. Only
        // otherwise is connectDevice called, and its code is checked against 0.
        if (status.equals(ConnectStatus.CONNECT_ALREADY) || status.equals(ConnectStatus.SERVICES_DISCOVERED)) {
            return true;
        } else {
            return connectDevice().getServiceCode() == 0;
        }
    }

    public boolean disconnectDeviceVlife() {
        return disconnectDevice().getServiceCode() == 0;
    }

    public VlifeServiceState getCardInformation() {
        // acInfo is created up front and attached even on failure, so callers always get a
        // non-null acInfo; its fields stay unset when the code is not 0.
        ActivationCardInfo acInfo = new ActivationCardInfo();
        CardInformation info = new CardInformation();
        ServiceStatus status = getCardInformation(info);
        if (status.getServiceCode() == 0) {
            String cardId = StringUtil.removeNull(info.getCardId());
            // The first two characters are read as a hex byte and written back in decimal, and the
            // rest is kept as is: "1F0203" becomes 31 + "0203" = "310203". A card id shorter than
            // two characters throws here, and this method does not catch it.
            acInfo.cardId = Integer.parseInt(cardId.substring(0, 2), 16) + cardId.substring(2, cardId.length());
            acInfo.cardVersion = StringUtil.removeNull(info.getCardVersion());
            acInfo.provide = StringUtil.removeNull(info.getProvider());
            acInfo.signedDate = StringUtil.removeNull(info.getSignedDate());
            acInfo.expiredDate = StringUtil.removeNull(info.getExpiredDate());
            acInfo.vehicleNumber = StringUtil.removeNull(info.getVehicleNumber());
            acInfo.userType = StringUtil.removeNull(info.getUserType());
            acInfo.plateColor = StringUtil.removeNull(info.getPlateColor());
            acInfo.vehicleMode = StringUtil.removeNull(info.getVehicleModel());
            acInfo.balance = info.getBalance();
            acInfo.ownerName = StringUtil.removeNull(info.getOwnerName());
            acInfo.ownerLicenseNumber = StringUtil.removeNull(info.getOwnerLicenseNumber());
        }
        VlifeServiceState result = new VlifeServiceState(status.getServiceCode(), status.getServiceInfo(), status.getMessage());
        result.acInfo = acInfo;
        return result;
    }

    /**
     * amount is in yuan as text. It is multiplied by 100 and rounded to int cents, e.g. "12.34"
     * -> 1234. A non-numeric amount ends in the catch with code -1.
     */
    public VlifeServiceState loadCreditGetMac1(String stationNo, String amount) {
        VlifeServiceState result = null;
        try {
            // The four trailing arguments are the same fixed values on every call; only stationNo
            // and the cents amount vary.
            ServiceStatus status = loadCreditGetMac1(stationNo, (int) Math.round(Double.parseDouble(amount) * 100), "1234567890FF", "888888", "02", "01");
            result = new VlifeServiceState(status.getServiceCode(), status.getServiceInfo(), status.getMessage());
            if (status.getServiceCode() == 0) {
                JYBean jyBean = new JYBean();
                // On success, serviceInfo is read as key=value pairs joined by "&". Keys other
                // than the six below are ignored, and a matched key with no value throws into the
                // catch.
                String[] jieguo = status.getServiceInfo().split("&");
                if (jieguo.length > 0) {
                    for (int nG = 0; nG < jieguo.length; nG++) {
                        String[] gg = jieguo[nG].split("=");
                        if (gg[0].equals("a_cid")) jyBean.setA_cid(gg[1]);
                        if (gg[0].equals("a_pt")) jyBean.setA_pt(gg[1]);
                        if (gg[0].equals("a_rnd")) jyBean.setA_rnd(gg[1]);
                        if (gg[0].equals("a_cbb")) jyBean.setA_cbb(gg[1]);
                        if (gg[0].equals("a_m1")) jyBean.setA_m1(gg[1]);
                        if (gg[0].equals("a_on")) jyBean.setA_on(gg[1]);
                    }
                }
                // mac1 is assembled in a fixed order: a_cbb parsed as decimal and turned into hex
                // bytes, then a_on, the literal 0100, a_rnd and a_m1. If a_cbb is not a decimal
                // number, the parse throws and the result becomes code -1.
                result.mac1 = StringUtil.appendSpace(Utils.toHexString(Utils.int2byteArray(Integer.parseInt(jyBean.getA_cbb()))))
                        + jyBean.getA_on()
                        + "0100" //申请类型
                        + jyBean.getA_rnd()
                        + jyBean.getA_m1();
            }
        } catch (Exception e) {
            // Any failure in the SDK call, the parsing or the assembly replaces the partial
            // result, so the caller sees code -1 with the default empty mac1.
            result = new VlifeServiceState(
                    -1,
                    tag + "获取mac1异常",
                    tag + "获取mac1异常"
            );
        }
        return result;
    }

    public VlifeServiceState loadCreditWriteCard(Mac2 mac2Model) {
        VlifeServiceState result = null;
        try {
            // The SDK receives applyTime and MAC joined into one string, applyTime first.
            ServiceStatus status = loadCreditWriteCard(mac2Model.applyTime + mac2Model.MAC);
            result = new VlifeServiceState(status.getServiceCode(), status.getServiceInfo(), status.getMessage());
        } catch (Exception e) {
            result = new VlifeServiceState(
                    -1,
                    "JYSdkService" + "获取圈存写卡异常",
                    "JYSdkService" + "获取圈存写卡异常"
            );
        }
        return result;
    }

    public VlifeServiceState readCardTransactionRecord() {
        VlifeServiceState result = null;
        try {
            ArrayList<CardTransactionRecord> list = new ArrayList<>();
            ServiceStatus status = readCardTransactionRecord("888888", 50, list);
            result = new VlifeServiceState(status.getServiceCode(), status.getServiceInfo(), status.getMessage());
            // The SDK fills list. fastjson then serialises it and parses it back as EtcCardRecord,
            // so fields carry over by matching property names. This conversion runs even when the
            // code is not 0.
            result.etcCardRecordList = JSON.parseArray(JSON.toJSONString(list), EtcCardRecord.class);
        } catch (Exception e) {
            result = new VlifeServiceState(
                    -1,
                    "JYSdkService" + "获取卡片充值消费记录异常",
                    "JYSdkService" + "获取卡片充值消费记录异常"
            );
        }
        return result;
    }

    @Override
    public int getSdkBrand() {
        // 0 identifies this wrapper; WQSdkService returns 1.
        return 0;
    }

    @Override
    public int getBALANCE() {
        VlifeServiceState state = getCardInformation();
        // Each call reads the whole card information. The null checks never fail with this class's
        // getCardInformation, so on a failed read the balance is whatever a fresh
        // ActivationCardInfo holds.
        return (state != null && state.acInfo != null) ? state.acInfo.balance : 0;
    }

    @Override
    public String getDeviceSN() {
        String result = "";
        try {
            // Any exception, including a null device information object, is swallowed and leaves
            // the empty string.
            result = StringUtil.removeNull(getDeviceInformation().Sn);
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public EtcCardRecord getLastCardRecord(String orderNumber) {
        ArrayList<CardTransactionRecord> list = new ArrayList<>();
        ServiceStatus status = readCardTransactionRecord("888888", 1, list);
        // Only one record is requested. It is returned only when the call succeeds and its online
        // serial equals orderNumber; otherwise null is returned. A null online serial throws out
        // of this method.
        if (status.getServiceCode() == 0 && list != null && list.size() > 0 && list.get(0).getOnlineSn().equals(orderNumber)) {
            return JSON.parseObject(JSON.toJSONString(list.get(0)), EtcCardRecord.class);
        }
        return null;
    }

    @Override
    public VlifeServiceState commandGetMac1(String stationNo, String amount) {
        VlifeServiceState result = new VlifeServiceState();
        try {
            // The amount is rounded to cents before the APDU is built: "0.29" * 100 is
            // 28.999999999999996, which rounds to 29, where a plain cast would give 28.
            Double dAmount = (double) Math.round(Double.parseDouble(amount) * 100);
            //选择mf目录
            cardCommand(ICCardUtility.selectByFileID("3F00").getCommandString());
            //选择1001目录
            cardCommand(ICCardUtility.selectByFileID("1001").getCommandString());
            //校验PIN
            cardCommand("0020000003888888");
            //获取mac1
            String response3 = cardCommand(
                    "805000020B01"  //固定
                            + StringUtil.appendSpace(Utils.toHexString(Utils.int2byteArray(dAmount.intValue())))  //充值金额，单位分
                            + "1234567890FF10"  //终端机编号，固定
            );
            // Only this last response is checked; the responses to the three earlier commands are
            // ignored. A trailing 9000 yields code 0 and a mac1 of everything before those four
            // characters. Any other ending leaves code -1, null texts and an empty mac1, and a
            // response shorter than four characters throws into the catch.
            if (response3.substring(response3.length() - 4, response3.length()).equals("9000")) {
                result.serviceCode = 0;
                result.mac1 = response3.substring(0, response3.length() - 4);
            }
        } catch (Exception e) {
            result = new VlifeServiceState(
                    -1,
                    tag + "获取mac1异常",
                    tag + "获取mac1异常"
            );
        }
        return result;
    }

    @Override
    public VlifeServiceState commandWriteCard(Mac2 mac) {
        VlifeServiceState result = new VlifeServiceState();
        try {
            // The write APDU is the fixed header followed by applyTime and MAC exactly as given in
            // Mac2.
            String response4 = cardCommand("805200000B"
                    + mac.applyTime + mac.MAC);
            // Success depends only on the trailing 9000. Any other ending gives a failure text
            // that differs from the exception text below, so the two cases can be told apart.
            if (response4.substring(response4.length() - 4, response4.length()).equals("9000")) {
                result.serviceCode = 0;
                result.serviceInfo = "JYSdkService" + "圈存写卡成功";
                result.message = "JYSdkService" + "圈存写卡成功";
            } else {
                result.serviceCode = -1;
                result.serviceInfo = "JYSdkService" + "圈存写卡失败";
                result.message = "JYSdkService" + "圈存写卡失败";
            }
        } catch (Exception e) {
            result.serviceCode = -1;
            result.serviceInfo = "JYSdkService" + "圈存写卡异常";
            result.message = "JYSdkService" + "圈存写卡异常";
        }
        return result;
    }
}
