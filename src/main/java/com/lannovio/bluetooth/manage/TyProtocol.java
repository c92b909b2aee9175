/*
 * Static front end for the raw transport, built over a shared ObuFrameLink whose reply statuses
 * are copied into mFrameStatus. Callers must pass the connected GATT to setHandle before any
 * command, or every command fails as not connected. The notification path feeds ringWrite, and
 * each write-complete event calls SendDataSuccess so that the next 20-byte piece can go out. Card
 * and ESAM calls accept either raw TLV bytes or an APDU string that is wrapped into and unwrapped
 * from TLV.
 */
package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;

import etc.obu.data.ReturnStatus;

/**
 * 天翼OBU协议（BleApi.mAreaFlag == 0）：设备帧（见 ObuFrameLink）按 20 字节直接写 FEE7/FEC7 特征值，
 * 设备应答由通知送到 ringWrite，写完成由 SendDataSuccess 告知。卡片/ESAM 指令同样以 TLV（80/81）承载。
 */
public class TyProtocol
{
	/** 最近一次应答的状态，超时或未连接为 -1 */
	public static byte mFrameStatus = 0;
	
	private static final ObuFrameLink mLink = new ObuFrameLink(ObuFrameLink.TRANSPORT_RAW)
	{
		@Override
		protected void onAck(byte status)
		{
			mFrameStatus = status;
		}
	};
	
	public static void setHandle(BluetoothGatt gatt) { mLink.setHandle(gatt); }
	
	public static void SendDataSuccess() { mLink.sendDataSuccess(); }
	
	public static int ringWrite(byte[] data, int offset, int length) { return mLink.ringWrite(data, offset, length); }
	
	public static boolean doShakeHands(byte type) { return mLink.shakeHands(type); }
	
	/**
	 * 卡片(0x13)或ESAM(0x12)指令，pReq 为 TLV（80..），应答 TLV 复制到 resp。
	 * @return 应答长度，失败为 -1
	 */
	public static int doCommand(boolean isPowerDown, byte type, byte[] pReq, int len, byte[] resp)
	{
		// len must be 1..pReq.length. Only that prefix of pReq is sent as the TLV.
		if (pReq == null || resp == null || len <= 0 || len > pReq.length) return -1;
		byte[] tlv = new byte[len];
		System.arraycopy(pReq, 0, tlv, 0, len);
		String hex;
		// 0x12 selects the ESAM and 0x13 the card. Any other type is reported as PARA_INVALID
		// without sending.
		if (type == 0x12) hex = mLink.esamCommand(isPowerDown, tlv);
		else if (type == 0x13) hex = mLink.iccCommand(isPowerDown, tlv);
		else
		{
			BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
			return -1;
		}
		if (hex == null) return -1;
		byte[] out = MyUtil.hexToBin(hex);
		// A response longer than resp is truncated, and the returned count reflects the truncated
		// length.
		int n = Math.min(out.length, resp.length);
		System.arraycopy(out, 0, resp, 0, n);
		return n;
	}
	
	/**
	 * 卡片控制：ctrl 0x02 复位、0x01 下电；target 0x00 卡片、0x01 ESAM（下电仅卡片）。
	 * @return 复位返回应答 BODY（命令字、状态、长度、ATR），下电返回空数组，失败为 null
	 */
	public static byte[] cardControl(byte ctrl, byte target)
	{
		if (ctrl == 0x02)
		{
			if (target == 0x00) return mLink.iccReset();
			if (target == 0x01) return mLink.esamReset();
		}
		else if (ctrl == 0x01 && target == 0x00)
		{
			// The empty array lets callers tell a successful power-down from a failure (null).
			return mLink.readerPowerOff() ? new byte[0] : null;
		}
		// Reached for every other ctrl/target pair, including power-down of the ESAM.
		BleApi.gRetStatus.setStatus(ReturnStatus.PARA_INVALID, 0);
		return null;
	}
	
	private static String apduCommand(boolean isEsam, String apdu)
	{
		if (apdu == null || apdu.length() == 0) return null;
		String[] pBuf = new String[]{apdu};
		// The single APDU is wrapped as one TLV item. pBuf is reused to receive the first decoded
		// reply item.
		byte[] tlv = BleApi.composeTLV(1, pBuf);
		if (tlv == null) return null;
		String resp = isEsam ? mLink.esamCommand(false, tlv) : mLink.iccCommand(false, tlv);
		if (resp == null) return null;
		if (!BleApi.decomposeTLV(resp, 1, pBuf)) return null;
		return pBuf[0];
	}
	
	/** 卡片 APDU，返回应答（含状态字） */
	public static String proCommand(String apdu) { return apduCommand(false, apdu); }
	
	/** ESAM APDU，返回应答（含状态字） */
	public static String samCommand(String apdu) { return apduCommand(true, apdu); }
	
	public static boolean getElectricity(byte[] data)
	{
		byte[] out = mLink.command(ObuFrameLink.CMD_ELECTRICITY, null);
		// data must have room for one byte. The level is written into data[0] only when the device
		// answered with at least one byte.
		if (out == null || out.length < 1 || data == null || data.length < 1) return false;
		data[0] = out[0];
		return true;
	}
	
	public static String doReadVerId() { return mLink.readVerId(); }
	
	public static String doReadVersion() { return mLink.readVersion(); }
	
	public static String doReadDeviceId() { return mLink.readDeviceId(); }
	
	public static boolean doWriteDeviceId(String sn) { return mLink.writeDeviceId(sn); }
	
	public static String doReadMac() { return mLink.readMac(); }
	
	public static boolean doWriteMac(byte[] macAddr) { return mLink.writeMac(macAddr); }
	
	public static boolean doMMI(byte type, byte frequency, byte repeats, byte short_frequency)
	{
		return mLink.doMMI(type, frequency, repeats, short_frequency);
	}
	
	public static void setParameter(int[] parameter) { mLink.setParameter(parameter); }
	
	public static boolean powerOff() { return mLink.powerOff(); }
	
	public static boolean readerPowerOff() { return mLink.readerPowerOff(); }
	
	public static boolean selectEsam(byte esamNo) { return mLink.selectEsam(esamNo); }
	
	public static int doTestCommand(byte[] txBuf) { return mLink.doTestCommand(txBuf); }
	
	public static int doUpdate1(int sectionNum, int type, int startAddr, int binLen, int checkSum)
	{
		return mLink.doUpdate1(sectionNum, type, startAddr, binLen, checkSum);
	}
	
	public static int doUpdate2(int segmentNo, int type, int segAddr, int segLen, int segCheckSum)
	{
		return mLink.doUpdate2(segmentNo, type, segAddr, segLen, segCheckSum);
	}
	
	public static int doUpdate3(byte[] segData, int packLen) { return mLink.doUpdate3(segData, packLen); }
}
