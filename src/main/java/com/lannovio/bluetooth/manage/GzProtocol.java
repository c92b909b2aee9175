/*
 * Exposes one shared ObuFrameLink, created with TRANSPORT_RAW, through static methods, for OBUs
 * whose frames are written straight to GATT characteristics. Besides command wrappers that pass
 * arguments and results through unchanged, this class feeds the raw link its transport events. The
 * GATT handle comes in through setHandle, finished writes through SendDataSuccess and notification
 * bytes through ringWrite. The link and mAckStatus are static and separate from GdProtocol's, so a
 * command sent through one class is never answered through the other.
 */
package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;

/**
 * 贵州OBU协议（BleApi.mAreaFlag == 1 或 3）：设备帧（见 ObuFrameLink）不经 ProtoBufProtocol，
 * 按 20 字节直接写 FEE7/FEC7 特征值；设备应答由通知送到 ringWrite，写完成由 SendDataSuccess 告知。
 */
public class GzProtocol
{
	/** 最近一次应答的状态（0x91 表示不支持该命令），超时或未连接为 -1 */
	public static byte mAckStatus = 0;
	
	/**
	 * Anonymous subclass whose only change is onAck, which copies each acknowledgement status into
	 * this class's mAckStatus.
	 */
	private static final ObuFrameLink mLink = new ObuFrameLink(ObuFrameLink.TRANSPORT_RAW)
	{
		@Override
		protected void onAck(byte status)
		{
			// Overwritten by each acknowledgement, so it reflects only the latest command. Read it
			// right after the command it belongs to.
			mAckStatus = status;
		}
	};
	
	/**
	 * The link writes frames through the GATT given here. A handle from an earlier connection that
	 * has since closed cannot carry them.
	 */
	public static void setHandle(BluetoothGatt gatt) { mLink.setHandle(gatt); }
	
	/**
	 * Forwards a finished characteristic write to the link. Frames go out in 20-byte writes, so
	 * sending one frame can involve several of these calls.
	 */
	public static void SendDataSuccess() { mLink.sendDataSuccess(); }
	
	public static void clearBusyFlag() { mLink.clearBusyFlag(); }
	
	/**
	 * Only the bytes from offset to offset + length of data are handed to the link, so a callback
	 * buffer can be passed with its bounds.
	 */
	public static int ringWrite(byte[] data, int offset, int length) { return mLink.ringWrite(data, offset, length); }
	
	/**
	 * Applies to the one shared link, so it changes the wait for every later command from any
	 * caller.
	 */
	public static void setTimeout(int timeoutMs) { mLink.setTimeout(timeoutMs); }
	
	public static String readVersion() { return mLink.readVersion(); }
	
	public static String Gd_readVerId() { return mLink.readVerId(); }
	
	public static byte getElectricity() { return mLink.getElectricity(); }
	
	public static String readDeviceId() { return mLink.readDeviceId(); }
	
	public static boolean writeDeviceId(String sn) { return mLink.writeDeviceId(sn); }
	
	public static String readMac() { return mLink.readMac(); }
	
	public static boolean writeMac(byte[] macAddr) { return mLink.writeMac(macAddr); }
	
	public static boolean doMMI(byte type, byte frequency, byte repeats, byte short_frequency)
	{
		return mLink.doMMI(type, frequency, repeats, short_frequency);
	}
	
	public static void setParameter(int[] parameter) { mLink.setParameter(parameter); }
	
	public static boolean powerOff() { return mLink.powerOff(); }
	
	public static boolean bluetoothOff() { return mLink.bluetoothOff(); }
	
	public static boolean obu_flashLight(byte indicatorNo, byte indicatorColor, int indicatorDurationSecs)
	{
		return mLink.flashLight(indicatorNo, indicatorColor, indicatorDurationSecs);
	}
	
	public static int obu_getObuLightStatus(byte indicatorNo) { return mLink.getLightStatus(indicatorNo); }
	
	public static int obu_getObuTamperStatus() { return mLink.getTamperStatus(); }
	
	public static String obu_getObuSysInfo() { return mLink.getSysInfo(); }
	
	public static boolean selectEsam(byte esamNo) { return mLink.selectEsam(esamNo); }
	
	public static String getAuthMd5(String esamChallenge) { return mLink.getAuthMd5(esamChallenge); }
	
	public static int checkCpuCard() { return mLink.checkCpuCard(); }
	
	public static boolean readerPowerOff() { return mLink.readerPowerOff(); }
	
	public static int doTestCommand(byte[] txBuf) { return mLink.doTestCommand(txBuf); }
	
	public static String doIccCommand(boolean isPowerDown, byte[] pReq) { return mLink.iccCommand(isPowerDown, pReq); }
	
	public static String doEsamCommand(boolean isPowerDown, byte[] pReq) { return mLink.esamCommand(isPowerDown, pReq); }
	
	public static String doCosCommand(byte module, boolean isPowerDown, byte[] pReq)
	{
		return mLink.cosCommand(module, isPowerDown, pReq);
	}
	
	public static String doMF1Command(boolean isPowerDown, byte[] pReq) { return mLink.mf1Command(isPowerDown, pReq); }
	
	/** 应答 BODY：命令字、状态、长度、ATR */
	public static byte[] doIccReset() { return mLink.iccReset(); }
	
	public static byte[] doEsamReset() { return mLink.esamReset(); }
	
	public static byte[] doPiccReset() { return mLink.piccReset(); }
	
	public static byte[] doModuleReset(byte type) { return mLink.moduleReset(type); }
	
	public static byte[] doAuthenticate(int cmdVer, byte[] pVin) { return mLink.doAuthenticate(cmdVer, pVin); }
	
	public static byte[] deviceAuthen(byte[] txBuf, int len) { return mLink.deviceAuthen(txBuf, len); }
	
	public static String doReadLog(int index) { return mLink.readLog(index); }
	
	public static boolean openLog(byte type) { return mLink.openLog(type); }
	
	public static int doUpdate1(int sectionNum, int type, int startAddr, int binLen, int checkSum)
	{
		return mLink.doUpdate1(sectionNum, type, startAddr, binLen, checkSum);
	}
	
	public static int doUpdate2(int segmentNo, int type, int segAddr, int segLen, int segCheckSum)
	{
		return mLink.doUpdate2(segmentNo, type, segAddr, segLen, segCheckSum);
	}
	
	public static int doUpdate3(byte[] segData, int packLen) { return mLink.doUpdate3(segData, packLen); }
	
	public static boolean doBleUpdate(byte[] txBuf, int len) { return mLink.bleUpdate(txBuf, len); }
	
	public static boolean doShakeHands(byte type) { return mLink.shakeHands(type); }
	
	public static int queryState() { return mLink.queryState(); }
	
	public static byte[] securityCommand(int sub, byte[] data) { return mLink.securityCommand(sub, data); }
	
	/** 任意设备命令，返回应答 BODY（命令字、状态、数据），无应答为 null */
	public static byte[] doObuCommand(byte cmd, byte[] data) { return mLink.transceive(cmd, data); }
}
