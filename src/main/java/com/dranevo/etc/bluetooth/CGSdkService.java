/*
 * Adapts the Bluetooth box SDK to VlifeObuInterface by extending its BluetoothHelper and calling
 * the inherited SDK methods. Most methods wrap the SDK's ServiceStatus code, info and message in a
 * VlifeServiceState and add parsed data such as card info, MAC1 or records. Exceptions caught in
 * the credit-load and record methods become a state with code -1. The credit load has two steps:
 * loadCreditGetMac1 supplies MAC1, then loadCreditWriteCard sends back applyTime plus MAC.
 */
package com.dranevo.etc.bluetooth;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.dranevo.etc.bean.ActivationCardInfo;
import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.recharge.bean.EtcCardRecord;
import com.dranevo.etc.recharge.bean.JYBean;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.Utils;

import etc.cgutech.bluetoothboxapi.BluetoothHelper;
import etc.cgutech.bluetoothboxapi.CardInformation;
import etc.cgutech.bluetoothboxapi.CardTransactionRecord;
import etc.cgutech.bluetoothboxapi.ServiceStatus;

import java.util.ArrayList;

/**
 * Description: 基于cgutech蓝牙盒子SDK的OBU服务
 * 
 */
public class CGSdkService extends BluetoothHelper implements VlifeObuInterface {
    private final String tag = "CGSdkService";

    /**
     * initialize() on the inherited helper runs before any SDK call. The context argument is not
     * passed on.
     */
    public CGSdkService(Context context) {
        super();
        initialize();
    }

    @Override
    public boolean connectDeviceVlife() {
        // An existing connection is reused, and connectDevice is only tried when none is open.
        boolean isConnect = isConnect();
        if (isConnect) {
            return true;
        } else {
            if (connectDevice().getServiceCode() == 0) {
                return true;
            }else {
                return false;
            }
        }
    }

    @Override
    public boolean disconnectDeviceVlife() {
        boolean disconnectDevice = true;
        // Returns true unless the SDK reports a nonzero code.
        if (disconnectDevice().getServiceCode() != 0) {
            disconnectDevice = false;
        }
        return disconnectDevice;
    }

    @Override
    public VlifeServiceState getCardInformation() {
        // The bean is attached to the result even when the read fails, so acInfo is never null
        // here; its fields are filled only when the code is 0.
        ActivationCardInfo cardInfo = new ActivationCardInfo();
        CardInformation cardInformation = new CardInformation();
        ServiceStatus serviceStatus = getCardInformation(cardInformation);

        if (serviceStatus.getServiceCode() == 0) {
            String cardId = StringUtil.removeNull(cardInformation.getCardId());
            // 卡号前两位由十六进制转为十进制
            cardId = Integer.parseInt(cardId.substring(0, 2), 16)+ cardId.substring(2, cardId.length());
            String cardVersion = StringUtil.removeNull(cardInformation.getCardVersion());
            String provide = StringUtil.removeNull(cardInformation.getProvider());
            String signedDate = StringUtil.removeNull(cardInformation.getSignedDate());
            String expiredDate = StringUtil.removeNull(cardInformation.getExpiredDate());
            String vehicleNumber = StringUtil.removeNull(cardInformation.getVehicleNumber());
            String userType = StringUtil.removeNull(cardInformation.getUserType());
            String plateColor = StringUtil.removeNull(cardInformation.getPlateColor());
            String vehicleMode = StringUtil.removeNull(cardInformation.getVehicleMode());
            int balance = cardInformation.getBalance();
            String ownerName = StringUtil.removeNull(cardInformation.getOwnerName());
            cardInfo.cardId = cardId;
            cardInfo.cardVersion = cardVersion;
            cardInfo.provide = provide;
            cardInfo.signedDate = signedDate;
            cardInfo.expiredDate = expiredDate;
            cardInfo.vehicleNumber = vehicleNumber;
            cardInfo.userType = userType;
            cardInfo.plateColor = plateColor;
            cardInfo.vehicleMode = vehicleMode;
            cardInfo.balance = balance;
            cardInfo.ownerName = ownerName;
        }

        // Code, info and message are passed through unchanged, so callers can test code 0
        // themselves.
        VlifeServiceState vlifeServiceState = new VlifeServiceState(serviceStatus.getServiceCode(),
        		serviceStatus.getServiceInfo(),
        		serviceStatus.getMessage());
        vlifeServiceState.acInfo = cardInfo;
        return vlifeServiceState;
    }

    @Override
    public VlifeServiceState loadCreditGetMac1(String cardId, String money) {
        VlifeServiceState vlifeServiceState = null;
        try {
            // Yuan to fen rounded to the nearest fen; example "50" gives 5000, and a non-numeric money string
            // ends in the -1 state.
            Integer cardAmountInt = (int) Math.round(Double.parseDouble(money)*100);
            // The fixed arguments are the same ones BlueToothWQUtil.WriteCardMac1 passes.
            ServiceStatus serviceStatus = loadCreditGetMac1(cardId,cardAmountInt,"1234567890FF", "888888", "02", "01");
            vlifeServiceState = new VlifeServiceState(serviceStatus.getServiceCode(),
                    serviceStatus.getServiceInfo(),
                    serviceStatus.getMessage());

            // The reply is parsed and assembled the same way as in BlueToothWQUtil.WriteCardMac1.
            if (serviceStatus.getServiceCode() == 0) {
                String secrestr = serviceStatus.getServiceInfo();
                JYBean mbean = new JYBean();
                String[] mact = secrestr.split("&");
                if (mact.length > 0) {
                    for (int i = 0; i < mact.length; i++) {
                        String[] mact2 = mact[i].split("=");
                        if (mact2[0].equals("a_cid")) {
                            mbean.setA_cid(mact2[1]);
                        }
                        if (mact2[0].equals("a_pt")) {
                            mbean.setA_pt(mact2[1]);
                        }
                        if (mact2[0].equals("a_rnd")) {
                            mbean.setA_rnd(mact2[1]);
                        }
                        if (mact2[0].equals("a_cbb")) {
                            mbean.setA_cbb(mact2[1]);
                        }
                        if (mact2[0].equals("a_m1")) {
                            mbean.setA_m1(mact2[1]);
                        }
                        if (mact2[0].equals("a_on")) {
                            mbean.setA_on(mact2[1]);
                        }
                    }
                }
                // 拼接余额、联机序号、随机数与MAC1
                String mac1 = StringUtil.appendSpace(Utils.toHexString(Utils.int2byteArray(Integer.parseInt(mbean.getA_cbb())))) + mbean.getA_on() + "0100" + mbean.getA_rnd()+ mbean.getA_m1();
                // mac1 is set only when the code is 0; otherwise it keeps its default in the
                // returned state.
                vlifeServiceState.mac1=mac1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any error, including a bad money string or a malformed reply, replaces the state
            // already built with code -1.
            vlifeServiceState = new VlifeServiceState(-1, "CGSdkService获取mac1异常", "CGSdkService获取mac1异常");
        }
        return vlifeServiceState;
    }

    @Override
    public VlifeServiceState loadCreditWriteCard(Mac2 mac2obj) {
        VlifeServiceState vlifeServiceState = null;
        try {
            // The second load step sends applyTime followed by MAC, after loadCreditGetMac1 for
            // the same card.
            ServiceStatus serviceStatus = loadCreditWriteCard(mac2obj.applyTime + mac2obj.MAC);

            vlifeServiceState = new VlifeServiceState(serviceStatus.getServiceCode(),
                    serviceStatus.getServiceInfo(),
                    serviceStatus.getMessage());
        } catch (Exception e) {
            vlifeServiceState = new VlifeServiceState(-1, "CGSdkService获取圈存写卡异常", "CGSdkService获取圈存写卡异常");
        }
        return vlifeServiceState;
    }

    @Override
    public EtcCardRecord getLastCardRecord(String cardId) {
        return null;
    }

    @Override
    public VlifeServiceState readCardTransactionRecord() {
        VlifeServiceState vlifeServiceState = null;
        try {
            int required = 50;
            ArrayList<CardTransactionRecord> information = new ArrayList<CardTransactionRecord>();
            // Asks for up to 50 records of every type. Unlike
            // BlueToothWQUtil.getCardRechargeRecord, it filters nothing.
            ServiceStatus serviceStatus = readCardTransactionRecord("888888",required, information);
            vlifeServiceState = new VlifeServiceState(serviceStatus.getServiceCode(),
                    serviceStatus.getServiceInfo(),
                    serviceStatus.getMessage());
            // Converts through a fastjson round trip, so only properties whose names match
            // EtcCardRecord carry over.
            vlifeServiceState.etcCardRecordList=JSON.parseArray(JSON.toJSONString(information), EtcCardRecord.class);
        } catch (Exception e) {
            vlifeServiceState = new VlifeServiceState(-1, "CGSdkService获取卡片充值消费记录异常", "CGSdkService获取卡片充值消费记录异常");
        }
        return vlifeServiceState;
    }

    @Override
    public int getSdkBrand() {
        // Brand id 3 marks this dratetia implementation.
        return 3;
    }

    @Override
    public VlifeServiceState commandGetMac1(String cardId, String money) {
        return null;
    }

    @Override
    public VlifeServiceState commandWriteCard(Mac2 mac2obj) {
        return null;
    }

    @Override
    public int getBALANCE() {
        // The balance is the card's integer balance as the SDK reports it. The 0 return covers
        // only a null state or null acInfo.
        VlifeServiceState vlifeServiceState=getCardInformation();
        if (vlifeServiceState==null||vlifeServiceState.acInfo==null) {
            return 0;
        }else {
            return vlifeServiceState.acInfo.balance;
        }
    }

    @Override
    public String getDeviceSN() {
    	String sn="";
        try {
        	// Any error reading the device information is swallowed, and the empty string is
        	// returned.
        	sn=StringUtil.removeNull(getDeviceInformation().getSn());
		} catch (Exception e) {
		}
        return sn;
    }

}
