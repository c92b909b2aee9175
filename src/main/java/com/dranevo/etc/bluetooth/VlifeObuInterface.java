/*
 * Declares the common contract that JYSdkService and WQSdkService both implement, so callers can
 * drive either SDK the same way and tell them apart by getSdkBrand. Both MAC1 methods take the
 * amount in yuan as text. The write methods expect the Mac2 data used after the MAC1 step.
 */
package com.dranevo.etc.bluetooth;

import com.dranevo.etc.bean.Mac2;
import com.dranevo.etc.recharge.bean.EtcCardRecord;

/**
 * OBU接口，方便将不同SDK的方法放在一个类里，便于统一管理
 */
public interface VlifeObuInterface {

    /**
     * 0: 上位机SDK	1：观规SDK
     */
    int getSdkBrand();

    /**
     * 自己项目中使用Obu连接
     */
    boolean connectDeviceVlife();

    /**
     * 自己项目中使用Obu断开连接
     */
    boolean disconnectDeviceVlife();

    /**
     * 获取卡内信息
     */
    VlifeServiceState getCardInformation();

    /**
     * 读取余额
     */
    int getBALANCE();

    /**
     * 获取Esam或其他SDK中的dev号
     */
    String getDeviceSN();

    /**
     * 获取Mac1
     */
    VlifeServiceState loadCreditGetMac1(String stationNo, String amount);

    /**
     * 圈存写卡
     */
    VlifeServiceState loadCreditWriteCard(Mac2 mac2Model);

    /**
     * 读卡片充值消费记录
     */
    VlifeServiceState readCardTransactionRecord();

    /**
     * 获取最新一条卡片充值消费记录
     */
    EtcCardRecord getLastCardRecord(String orderNumber);

    /**
     * cpu卡命令传输
     */
    String cardCommand(String command);

    /**
     * esam传输命令
     */
    String esamCommand(String command);

    //通过cardCommand直接发送指令完成获取mac1和圈存写卡
    VlifeServiceState commandGetMac1(String stationNo, String amount);
    /**
     * In both implementations this sends the write APDU built from Mac2.applyTime and Mac2.MAC,
     * and returns code 0 only on a trailing 9000.
     */
    VlifeServiceState commandWriteCard(Mac2 mac);
}
