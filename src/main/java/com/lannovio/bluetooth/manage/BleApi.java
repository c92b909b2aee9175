/*
 * Routes every operation on the connected OBU to one of several protocol back ends (TyProtocol,
 * GzProtocol, GdProtocol, JxProtocol, with ProtoBufProtocol as transport for the last two), chosen
 * at call time by the static mAreaFlag. Card and ESAM commands are wrapped in a TLV frame by
 * composeTLV, sent through the chosen protocol, and unwrapped in place by decomposeTLV. judgeResp
 * or the Ty_* helpers then pull the trailing status word into mSWStatus and gRetStatus.
 * Higher-level flows chain these calls: reset, select, verify, read records, and load or purchase
 * with DES-derived MACs. Firmware updates keep resume state across calls. All state is static and
 * shared, so the flag and GATT handle must be set before any command.
 */
package com.lannovio.bluetooth.manage;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import com.android.recharge.DES;

import etc.obu.data.CardConsumeRecord;
import etc.obu.data.CardOwner;
import etc.obu.data.CardTransactionRecord;
import etc.obu.data.ReturnStatus;
import etc.obu.util.AnalyzeHexFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so there is one process-wide session; each method branches on mAreaFlag
 * at the moment it is called, never on a cached choice.
 */
public class BleApi {
	
	/**
	 * Values 1 and 3 always take the same branch, and any value outside 0 to 3 falls into the
	 * final else branch of each dispatch. Changing the flag after setHandle does not move the GATT
	 * handle, so setHandle must be called again.
	 */
	public static byte mAreaFlag = 2; //0:TyProtocol, 1/3:GzProtocol, 2:GdProtocol, 其余:JxProtocol
	
	/**
	 * Overwritten with code 0x10009 and the parsed status word each time judgeResp, Ty_proCommand
	 * or Ty_samCommand reads a status word, so it holds the most recent one.
	 */
	public static ReturnStatus gRetStatus = new ReturnStatus();
	/**
	 * Set to the sentinel 0x01 before a command and replaced only once a status word is actually
	 * parsed, so callers that return it as an error code return 0x01 when the transport failed.
	 */
	private static int mSWStatus;
	/**
	 * Checksum of the last image passed to UpdateBin; if the next call's image has the same
	 * checksum, the update resumes instead of restarting.
	 */
	public static int mUpdateCheckSum;
	/**
	 * Index of the next segment UpdateBin must send; advanced only after a segment is fully
	 * transferred.
	 */
	public static int mUpdateSegmentNo;
	/**
	 * Set to false by parseFromString2 whenever it stops before reading the requested number of
	 * records.
	 */
	private static boolean isReadSuccess;
	
	
	/**
	 * Hands the GATT connection to the back end for the current flag. Flags 0 and 1/3 give it to
	 * their own protocol class. For flag 2 and the remaining flags the handle goes to
	 * ProtoBufProtocol, and the matching protocol's busy flag is cleared so a stale pending
	 * command does not block the new link.
	 */
	public static void setHandle(BluetoothGatt gatt)
	{
		if (mAreaFlag == 0)  /* 天翼OBU */
		{	
			TyProtocol.setHandle(gatt);
		}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3))  /* 广州OBU */
		{
			GzProtocol.setHandle(gatt);
		}
		else if (mAreaFlag == 2) //gd obu
		{
			ProtoBufProtocol.setHandle(gatt);
			GdProtocol.clearBusyFlag();
		}
		else  /* 京信OBU */
		{	
			ProtoBufProtocol.setHandle(gatt);
			JxProtocol.clearBusyFlag();
		}
	}
	
	/**
	 * Entry point for bytes received from the device. Ty and Gz copy the whole array into their
	 * ring buffers; every other flag passes it to ProtoBufProtocol.recvProtoProcess. The callee's
	 * result is returned unchanged.
	 */
	public static int ringWrite(byte []data)
	{
		int ret = 0;
		if (mAreaFlag == 0) {ret = TyProtocol.ringWrite(data, 0, data.length);}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) {ret = GzProtocol.ringWrite(data, 0, data.length);}
		else {ret = ProtoBufProtocol.recvProtoProcess(data);}
		
		return ret;
	}
	
	/**
	 * Tells the active transport that the last BLE write completed; flag 2 and the Jx flags share
	 * ProtoBufProtocol, so both are notified through it.
	 */
	public static void SendDataSuccess()
	{
		if (mAreaFlag == 0) TyProtocol.SendDataSuccess();  
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) GzProtocol.SendDataSuccess();
		else ProtoBufProtocol.SendDataSuccess();
	}
		
	/**
	 * Reads the last acknowledgement field of the active protocol: for flag 0 this is TyProtocol's
	 * frame status rather than an ack field. ObuConnect compares the result with -111.
	 */
	public static byte getAckStatus() 
	{
		byte ret = 0;
		if (mAreaFlag == 0) ret = TyProtocol.mFrameStatus;
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) ret = GzProtocol.mAckStatus;
		else if (mAreaFlag == 2) ret = GdProtocol.mAckStatus;
		else ret = JxProtocol.mAckStatus;
		
		return ret;
	}
	
	//返回OBU版本信息
	public static String ObuConnect()
	{
		// Returns the version string, or null. For flag 0 a handshake is tried at most twice and
		// failure returns null at once. A first null from readVersion on other flags is retried
		// once: with readVerId if the ack status is -111, otherwise with readVersion again. On
		// success writeMac runs, and its result does not affect the return value.
		String obuVer = null;
		byte status;
		int i;
		boolean bConnect;
		
		if (mAreaFlag == 0) 
		{			
			bConnect = false;
			for (i=0; i<2; i++)
			{
				bConnect = TyProtocol.doShakeHands((byte)0x00);
				if (bConnect) break;
			}
			// Both handshake attempts failed, so no version read is attempted.
			if (!bConnect) return null;
		}
	
		obuVer = readVersion();
		if (obuVer == null)
		{
			if (mAreaFlag != 0) 
			{
				status = getAckStatus();
				if (status == -111) obuVer = readVerId();
				 else obuVer = readVersion();
			}
		}
		
		// The MAC binding is refreshed only after a version was obtained, so a dead link never
		// reaches writeMac.
		if (obuVer != null) writeMac();
		
		return obuVer;
	}
	
	/**
	 * Only Gz (1/3) and Gd (2) implement authentication; flag 0 and the Jx flags return null
	 * without sending anything.
	 */
	public static byte[] doAuthenticate(int cmdVer, byte []pVin)
	{
		byte []pKeyVer = null;
		
		if (mAreaFlag == 0) {pKeyVer = null;}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) {pKeyVer = GzProtocol.doAuthenticate(cmdVer, pVin);}
		else if (mAreaFlag == 2) {pKeyVer = GdProtocol.doAuthenticate(cmdVer, pVin);}
		else {pKeyVer = null;}

		return pKeyVer;
	}

	/**
	 * The Jx flags end the session with a link disconnect instead of a power-off command.
	 */
	public static boolean ObuDisconnect()
	{
		boolean ret = false;
		if (mAreaFlag == 0) ret = TyProtocol.powerOff();
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) ret = GzProtocol.powerOff();
		else if (mAreaFlag == 2) ret = GdProtocol.powerOff();
		else ret = JxProtocol.doLinkDisconnect();
		
		return ret;
	}
	
	/**
	 * Only flag 2 has a separate Bluetooth-off command; every other flag returns false without
	 * contacting the device.
	 */
	public static boolean bluetoothDisconnect()
	{
		boolean ret = false;
		if (mAreaFlag == 2)
		{
			ret = GdProtocol.bluetoothOff();
		}
		
		return ret;
	}
	
	//false:设置失败，true:设置成功
	public static boolean flashLight(byte indicatorNo, byte indicatorColor, int indicatorDurationSecs)
	{
		boolean ret = false;
		
		// Flag 0 and the Jx flags have no light command, so false here does not mean the device
		// refused.
		if (mAreaFlag == 0) {return false;}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
		 {ret = GzProtocol.obu_flashLight(indicatorNo, indicatorColor, indicatorDurationSecs);}
		else if (mAreaFlag == 2)
			ret = GdProtocol.obu_flashLight(indicatorNo, indicatorColor, indicatorDurationSecs);
		else {return false;}

		return ret;
	}
	
	//返回灯的显示状态或出错返回-1
	public static int getObuLightStatus(byte indicatorNo)
	{
		// Starts at -1 so unsupported flags return the same value as a failed read.
		int obuDevStatus = -1;
		
		if (mAreaFlag == 0) {obuDevStatus = -1;}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
		{
			obuDevStatus = GzProtocol.obu_getObuLightStatus(indicatorNo);
		}
		else if (mAreaFlag == 2) {obuDevStatus = GdProtocol.obu_getObuLightStatus(indicatorNo);}
		else {obuDevStatus = -1;}
		
		
		return obuDevStatus;
	}
	
	public static int getObuTamperStatus()
	{
		// Returns -1 for flag 0 and the Jx flags, otherwise whatever the Gz or Gd query returns.
		int obuDevStatus = -1;
		
		if (mAreaFlag == 0) {obuDevStatus = -1;}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) {obuDevStatus = GzProtocol.obu_getObuTamperStatus();}
		else if (mAreaFlag == 2) {obuDevStatus = GdProtocol.obu_getObuTamperStatus();}
		else {obuDevStatus = -1;}
		
		return obuDevStatus;
	}
	

	public static String getObuSysInfo()
	{
		// Only Gz and Gd provide system info; other flags return null.
		String obuVer = null;
		
		if (mAreaFlag == 0) {obuVer = null;}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) {obuVer = GzProtocol.obu_getObuSysInfo();}
		else if (mAreaFlag == 2) {obuVer = GdProtocol.obu_getObuSysInfo();}
		else {obuVer = null;}
		
		return obuVer;
	}
	
	/**
	 * Jx flags cannot select an ESAM and always get false.
	 */
	public static boolean selectEsam(byte esamNo)
	{
		boolean ret;
		if (mAreaFlag == 0) ret = TyProtocol.selectEsam(esamNo);
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) ret = GzProtocol.selectEsam(esamNo);
		else if (mAreaFlag == 2) ret = GdProtocol.selectEsam(esamNo);
		else ret = false;
	
		return ret;
	}
	
	public static String getAuthMd5(String esamChallenge)
	{
		// The challenge must be exactly 8 characters, for example "1234ABCD"; null or any other
		// length returns null before any protocol is called.
		if ((esamChallenge == null) || (esamChallenge.length() != 8)) return null;
		
		String p = null;
		if (mAreaFlag == 0) p = null;
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) p = GzProtocol.getAuthMd5(esamChallenge);
		else if (mAreaFlag == 2) p = GdProtocol.getAuthMd5(esamChallenge);
		else p = null;
		
		return p;
	}
	
	/**
	 * -1 marks both unsupported flags and a failed check.
	 */
	public static int checkCpuCard()
	{
		int ret = -1;
		if (mAreaFlag == 0) ret = -1;
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) ret = GzProtocol.checkCpuCard(); 
		else if (mAreaFlag == 2) ret = GdProtocol.checkCpuCard();
		else ret = -1;	
		return ret;
	}
	
	/**
	 * Turns off the reader for Ty, Gz and Gd; Jx flags return false.
	 */
	public static boolean readerPowerOff()
	{
		boolean ret = false;
	
		if (mAreaFlag == 0) ret = TyProtocol.readerPowerOff();
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) ret = GzProtocol.readerPowerOff();
		else if (mAreaFlag == 2) ret = GdProtocol.readerPowerOff();
		else ret = false;
			
		return ret;
	}
	
	/**
	 * Forwards a raw test frame; -1 is returned for Jx flags without sending.
	 */
	public static int doTestCommand(byte []txBuf)
	{
		int nRet = -1;
		
		if (mAreaFlag == 0) nRet = TyProtocol.doTestCommand(txBuf);
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) nRet = GzProtocol.doTestCommand(txBuf);
		else if (mAreaFlag == 2) nRet = GdProtocol.doTestCommand(txBuf);
		else nRet = -1;
		
		return nRet;
	}
	

	/**
	 * Returns the status word from the last parsed response, or 0x01 if the last command failed
	 * before one was parsed.
	 */
	public static int getSwStatus() 
	{
		return mSWStatus;
	}
	
	//返回OBU的VerId
	public static String readVerId()
	{
		// The Gz branch calls GzProtocol.Gd_readVerId as named; the Jx flags return null.
		String str = null;
		
		if (mAreaFlag == 0) str = TyProtocol.doReadVerId();
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) str = GzProtocol.Gd_readVerId();
		else if (mAreaFlag == 2) str = GdProtocol.Gd_readVerId();
		else str = null;
	
		return str;
	}
	
	//返回OBU版本信息
	public static String readVersion()
	{
		// Unlike most reads here, this one also has a Jx path.
		String str = null;
		
		if (mAreaFlag == 0) str = TyProtocol.doReadVersion();
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) str = GzProtocol.readVersion();
		else if (mAreaFlag == 2) str = GdProtocol.readVersion();
		else str = JxProtocol.readVersion();
	
		return str;	
	}
	
	//返回OBU的电量
	public static byte getElectricity()
	{
		// TyProtocol fills a 2-byte buffer and only its first byte is used; a failed Ty read
		// yields 0, which callers cannot tell apart from a real reading of 0.
		byte []data;
		byte b;
		
		if (mAreaFlag == 0)
		{
			data = new byte[2];
			if (TyProtocol.getElectricity(data)) b = data[0];
			else b = 0;
		}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) b = GzProtocol.getElectricity();
		else if (mAreaFlag == 2) b = GdProtocol.getElectricity();
		else b = JxProtocol.getElectricity();
		
		return b;
	}

	/**
	 * Each protocol has its own device-id command, and all four paths return the value as a
	 * string.
	 */
	public static String readSn()
	{
		String str = null;
		
		if (mAreaFlag == 0) str = TyProtocol.doReadDeviceId();
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) str = GzProtocol.readDeviceId();
		else if (mAreaFlag == 2) str = GdProtocol.readDeviceId();
		else str = JxProtocol.readDeviceSn();
	
		return str;
	}

	//设备中写入最多16位数字序列号
	public static boolean writeSn(String sn)
	{
		// Validates before touching the device: the string must be 1 to 16 characters, each
		// between '0' (0x30) and '9' (0x39). For example "12345" is sent, while "12A45" fails at
		// index 2 and returns false without any device call.
		boolean bRet = false;
		int i;
		
		if (sn == null) bRet = false;
		else if (sn.length() == 0) bRet = false;
		else if (sn.length() > 16) bRet = false;
		else
		{
			bRet = true;
			for (i=0; i<sn.length(); i++)
			{
				// Breaking at the first bad character keeps bRet false, which also skips the
				// dispatch below.
				if ((sn.charAt(i) < 0x30) || (sn.charAt(i) > 0x39))
				{
					bRet = false;
					break;
				}
			}
			if (bRet)
			{
				if (mAreaFlag == 0) bRet = TyProtocol.doWriteDeviceId(sn);
				else if ((mAreaFlag == 1) || (mAreaFlag == 3)) bRet = GzProtocol.writeDeviceId(sn);
				else if (mAreaFlag == 2) bRet = GdProtocol.writeDeviceId(sn);
				else bRet = JxProtocol.writeDeviceSn(sn);
			}
		}
		
		return bRet;
	}
	
	/**
	 * Jx flags have no MAC read and return null.
	 */
	public static String readMac()
	{
		String mac = null;
		
		if (mAreaFlag == 0) mac = TyProtocol.doReadMac();
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) mac = GzProtocol.readMac();
		else if (mAreaFlag == 2) mac = GdProtocol.readMac();
		else mac = null;
		
		return mac;
	}
	
	/**
	 * Writes the app's MAC address into the device only when the device's current MAC is not
	 * already known to ConfigFile as a bonded device. If it is bonded, the findBondDevice result
	 * (true) is returned and nothing is written. Jx flags report success without writing.
	 */
	public static boolean writeMac()
	{
		boolean bRet;
		String macCur;
		byte []macAddr;
		
		macCur = readMac();
		// The bond check uses the MAC just read from the device, so this depends on readMac having
		// succeeded on the current link.
		bRet = ConfigFile.findBondDevice(macCur);
		if (!bRet)
		{
			macAddr = ConfigFile.getMacAddr();
			if (mAreaFlag == 0)	bRet = TyProtocol.doWriteMac(macAddr);
			else if ((mAreaFlag == 1) || (mAreaFlag == 3)) bRet = GzProtocol.writeMac(macAddr);
			else if (mAreaFlag == 2) bRet = GdProtocol.writeMac(macAddr);
			else bRet = true;
		}
		
		return bRet;
	}
	
	/**
	 * Passes the four MMI parameters through unchanged; Jx flags get false.
	 */
	public static boolean setMMI(byte type, byte frequency, byte repeats, byte short_frequency)
	{
		boolean result;
		
		if (mAreaFlag == 0)
			result = TyProtocol.doMMI(type, frequency, repeats, short_frequency);
		else if ((mAreaFlag == 1) || (mAreaFlag == 3))
			result = GzProtocol.doMMI(type, frequency, repeats, short_frequency);
		else if (mAreaFlag == 2)
			result = GdProtocol.doMMI(type, frequency, repeats, short_frequency);
		else
			result = false;
		
		return result;
	}
	
	/**
	 * Every flag, including the Jx ones, has a setParameter, so the array is always forwarded.
	 */
	public static void setParameter(int []parameter)
	{
		if (mAreaFlag == 0) TyProtocol.setParameter(parameter);
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) GzProtocol.setParameter(parameter);
		else if (mAreaFlag == 2) GdProtocol.setParameter(parameter);
		else JxProtocol.setParameter(parameter);
	}	
	
	/**
	 * Encodes a length in the short or 0x81/0x82 long forms that decomposeTLV reads back. Lengths
	 * up to 128 take one byte, 129 to 255 become 0x81 followed by the length, and 256 to 384
	 * become 0x82 with high and low bytes. For example 300 becomes 0x82 0x01 0x2C.
	 */
	private static byte[] changeLen(int len)
	{
		byte []buf = null;
		
		// Anything above 384 (256+128) is rejected with null; composeTLV never calls this with
		// such a value because it checks the total first.
		if (len > (256+128))
		{
			buf = null;
			return buf;
		}
		
		if (len > 128)
		{
			if (len >= 256)
			{
				buf = new byte[3];
				buf[0] = (byte)0x82;
				buf[1] = (byte)((len>>8) & 0xFF);
				buf[2] = (byte)(len & 0xFF);
			}
			else
			{
				buf = new byte[2];
				buf[0] = (byte)0x81;
				buf[1] = (byte)len;
			}
		}
		else 
		{
			buf = new byte[1];
			buf[0] = (byte)len;
		}
		
		return buf;
	}
	
	/**
	 * Walks the first num responses and extracts each status word from its last 4 hex characters.
	 * It stops at the first null entry, entry shorter than 4 characters, or status other than
	 * 0x9000. The result is the last status word seen, or 0x01 if it stopped before parsing one.
	 * For example {"AB9000", "6A82"} returns 0x6A82.
	 */
	public static int judgeResp(int num, String []pResp)
	{
		byte []data;
		int i, len;
		
		for (i=0; i<num; i++)
		{
			// Resetting on every pass means a null or short entry after earlier successes still
			// reports 0x01 instead of the previous 0x9000.
			mSWStatus = 0x01;
			
			if (pResp[i] == null) break;
			len = pResp[i].length();
			if (len < 4) break;
			data = MyUtil.hexToBin(pResp[i].substring(len-4, len));
			// Masking keeps the sign bit of each byte out of the result: bytes 0x90 and 0x00 give
			// 0x9000, not a negative number.
			mSWStatus = ((data[0] << 8) & 0xFF00) | (data[1] & 0xFF);
			gRetStatus.setStatus(0x10009, (mSWStatus & 0xFFFF));
			if (mSWStatus != 0x9000) break;
		}
		
		return mSWStatus;
	}
	
	/**
	 * Parses a hex response whose outer tag must be 0x81, then reads up to num inner items into
	 * pBuf, each as a hex string of its value. Item tags are skipped without being checked.
	 * Parsing stops early when the data is used up, leaving later entries null but still returning
	 * true. Example: bytes 81 06 01 04 AA BB 90 00 give pBuf[0] = "AABB9000".
	 */
	public static boolean decomposeTLV(String resp, int num, String []pBuf)
	{
		int i, pos, len;
		int []pBufLen = new int[num];
		byte []data;
		
		if ((num == 0) || (resp == null)) 
		{
			return false;
		}

		data = MyUtil.hexToBin(resp);
		len = data.length;
		// Anything other than a 0x81 outer tag is rejected before pBuf is touched, so callers keep
		// their request strings in that case.
		if (data[0] != (byte)0x81) return false;
		
		// The header size follows the outer length form: a single byte up to 128 gives 2 header
		// bytes, 0x81 gives 3, and anything else is treated as 0x82 with 4.
		if ((data[1]&0xFF) <= 128) pos = 0x02;
		else if ((data[1]&0xFF) == 0x81) pos = 0x03;
		else pos = 0x04;
		
		// Cleared first so items missing from a short response read as null, which judgeResp
		// treats as a stop.
		for (i=0; i<num; i++) pBuf[i] = null;
		for (i=0; i<num; i++)
		{
			pos++;  //skip tag
			pBufLen[i] = ((int)data[pos]) & 0xFF;
			pos++;
			// A single length byte up to 128 is already the length, so pos has been advanced past
			// it and nothing else is read.
			if (pBufLen[i] <= 128)
			{
				//short length form
			}
			else if (pBufLen[i] == 0x81)
			{
				pBufLen[i] = data[pos] & 0xFF;
				pos++;
			}
			else
			{
				// Two-byte length, high byte first, matching the 0x82 form written by changeLen.
				pBufLen[i] = (((int)data[pos]<<8) & 0xFF00) | (((int)data[pos+1]) & 0xFF);
				pos += 2;
			}

			pBuf[i] = MyUtil.binToHex(data, pos, pBufLen[i]);
			pos += pBufLen[i];
			// Stops once the value just copied reaches the end of the data, so a response with
			// fewer items than num does not read past the array.
			if (pos >= data.length) break;
		}
		
		return true;
	}
	
	/**
	 * Builds the request frame that decomposeTLV mirrors: tag 0x80, total length, then for each
	 * item a 1-based tag, its length and its value bytes. The size is computed first, adding 2, 3
	 * or 4 header bytes per item to match changeLen. Example: one item "00A40000023F00" (7 bytes)
	 * gives lenTLV 9 and an 11-byte frame 80 09 01 07 followed by the 7 bytes.
	 */
	public static byte[] composeTLV(int num, String []pBuf)
	{
		byte []buf = null;
		byte []len;
		byte []data;
		int pos, lenTLV, lenBuf;
		int i;
		int []pBufLen = new int[num];
		
		lenTLV = 0;
		for (i=0; i<num; i++)
		{
			// Each entry must be an even-length hex string; the byte count is half its character
			// count.
			pBufLen[i] = pBuf[i].length()>>1;
			if (pBufLen[i] > 128)
			{
				if (pBufLen[i] >= 256) lenTLV += (pBufLen[i] + 4);
				else lenTLV += (pBufLen[i] + 3);
			}
			else lenTLV += (pBufLen[i] + 2);
		}

		// The outer header grows with the total in the same way as each item header, so lenBuf is
		// the exact frame size.
		if (lenTLV > 128)
		{
			if (lenTLV >= 256)
			{
				lenBuf = lenTLV + 4;
			}
			else
			{
				lenBuf = lenTLV + 3;
			}	
		}
		else lenBuf = lenTLV + 2;

		// Frames over 384 bytes are not built; cosCommand and mf1Command turn this null into -1.
		if (lenBuf > (256+128)) return null;
		buf = new byte[lenBuf];
		
		pos = 0;
		buf[pos] = (byte)0x80;
		pos++;
		len = changeLen(lenTLV);
		
		System.arraycopy(len, 0, buf, pos, len.length);
		pos += len.length;
		
		for (i=0; i<num; i++)
		{
			// Item tags are numbered from 1 in request order.
			buf[pos] = (byte)(i+1);
			pos++;
			len = changeLen(pBufLen[i]);
			System.arraycopy(len, 0, buf, pos, len.length);
			pos += len.length;
			data = MyUtil.hexToBin(pBuf[i]);
			System.arraycopy(data, 0, buf, pos, data.length);
			pos += data.length;
		}
		
		return buf;
	}


	/**
	 * Sends num APDUs as one TLV frame to the ESAM (isEsam true) or the card, and on success
	 * overwrites pBuf in place with the responses. Returns 0 on success, -1 when the frame could
	 * not be built, and -2 when no response arrived or it failed to decode. The status words are
	 * not checked here; judgeResp does that. Every flag other than 1, 2 and 3, including 0, goes
	 * through JxProtocol.
	 */
	public static int cosCommand(boolean isEsam, int num, String []pBuf)
	{
		byte []txBuf;
		String str = null;
		
		// Sentinel so that getSwStatus after a failed send reports 0x01 rather than an older
		// status word.
		mSWStatus = 0x01;
		txBuf = composeTLV(num, pBuf);
		if (txBuf == null)
		{
			return -1;
		}
		
		if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
		{
			if (isEsam) str = GzProtocol.doEsamCommand(false, txBuf);
			else str = GzProtocol.doIccCommand(false, txBuf);
		}
		else if (mAreaFlag == 2)
		{
			if (isEsam) str = GdProtocol.doEsamCommand(false, txBuf);
			else str = GdProtocol.doIccCommand(false, txBuf);
		}
		else //京信模式
		{
			// For the Jx protocol the target is selected by the module byte: 0x01 for the ESAM,
			// 0x00 for the card.
			if (isEsam) str = JxProtocol.doCosCommand((byte)0x01, false, txBuf);
			else str = JxProtocol.doCosCommand((byte)0x00, false, txBuf);
		}
		
		if (str == null)
		{
			return -2;
		}
		
		// A decode failure leaves pBuf holding the original requests, so callers must check the
		// return code before reading it.
		if (!decomposeTLV(str, num, pBuf))
		{
			return -2;
		}
		
		return 0;
	}
	
	/**
	 * Same frame and return codes as the boolean overload, but the module byte is passed straight
	 * to the protocol's doCosCommand, so callers pick the target module themselves.
	 */
	public static int cosCommand(byte module, int num, String []pBuf)
	{
		byte []txBuf;
		String str = null;
		
		mSWStatus = 0x01;
		txBuf = composeTLV(num, pBuf);
		if (txBuf == null)
		{
			return -1;
		}

		if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
		{
			str = GzProtocol.doCosCommand(module, false, txBuf);
		}
		else if (mAreaFlag == 2)
		{
			str = GdProtocol.doCosCommand(module, false, txBuf);
		}
		else  //京信模式
		{
			str = JxProtocol.doCosCommand(module, false, txBuf);
		}
		
		if (str == null)
		{
			return -2;
		}
		
		if (!decomposeTLV(str, num, pBuf))
		{
			return -2;
		}
		
		return 0;
	}
	
	/**
	 * Card shortcut: the same frame sent to the card rather than the ESAM.
	 */
	public static int proCommand(int num, String []pBuf)
	{
		return cosCommand(false, num, pBuf);
	}
	
	/**
	 * ESAM shortcut for the same frame.
	 */
	public static int samCommand(int num, String []pBuf)
	{
		return cosCommand(true, num, pBuf);
	}
	
	/**
	 * Sends an MF1 request frame. Only Gz and Gd are handled; on other flags str stays null and -2
	 * is returned. Unlike cosCommand it does not reset mSWStatus.
	 */
	public static int mf1Command(int num, String []pBuf)
	{
		byte []txBuf;
		String str = null;
		
		txBuf = composeTLV(num, pBuf);
		if (txBuf == null)
		{
			return -1;
		}
		
		if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
		{
			str = GzProtocol.doMF1Command(false, txBuf);
		}
		else if (mAreaFlag == 2)
		{
			str = GdProtocol.doMF1Command(false, txBuf);
		}
		
		if (str == null)
		{
			return -2;
		}
		
		if (!decomposeTLV(str, num, pBuf))
		{
			return -2;
		}
		
		return 0;
	}
	
	/**
	 * Single-APDU form for a chosen module. It returns the response hex, which still ends with the
	 * 4-character status word, or null if the transport failed or the status was not 0x9000.
	 */
	public static String cosCommand(byte module, String apdu)
	{
		String sResp;
		String []pReq = new String[1];
		
		pReq[0] = apdu;
	    if (cosCommand(module, 1, pReq) != 0)
	    {
	    	return null;	
	    }
	    
	    // pReq[0] now holds the response, so judgeResp reads the status word from the device's
	    // answer, not from the request.
	    if (judgeResp(1, pReq) != 0x9000)
	    {
	    	return null;	
	    }
	    
	    sResp = pReq[0];
		
		return sResp;
	}
	
	/**
	 * Used by proCommand for every flag except 0, so Gz and Jx card commands also pass through
	 * here. A non-null return always ended in 9000.
	 */
	public static String Gd_proCommand(String apdu)  //广东
	{
		String sResp;
		String []pReq = new String[1];
		
		pReq[0] = apdu;
	    if (cosCommand(false, 1, pReq) != 0)
	    {
	    	return null;	
	    }
	    
	    if (judgeResp(1, pReq) != 0x9000)
	    {
	    	return null;	
	    }
	    
	    sResp = pReq[0];
		
		return sResp;
	}
	
	/**
	 * ESAM counterpart of Gd_proCommand, used by samCommand for every flag except 0.
	 */
	public static String Gd_samCommand(String apdu)
	{
		String sResp;
		String []pReq = new String[1];
		
		pReq[0] = apdu;
	    if (cosCommand(true, 1, pReq) != 0)
	    {
	    	return null;	
	    }
	    
	    if (judgeResp(1, pReq) != 0x9000)
	    {
	    	return null;	
	    }
	    
	    sResp = pReq[0];
		
		return sResp;
	}
	
	/**
	 * Flag-0 card path: TyProtocol returns the raw response without TLV framing, and its last 4
	 * hex characters are checked the same way judgeResp checks them. A null from TyProtocol is
	 * passed back as null with mSWStatus left at 0x01.
	 */
	public static String Ty_proCommand(String apdu) //天翼
	{
		String sResp;
		int i;
		String ucData;
		
		mSWStatus = 0x01;	
		
		sResp = TyProtocol.proCommand(apdu);
		if (sResp != null)
		{
			i = sResp.length();
			// A response too short to hold a status word is treated as failure, and mSWStatus
			// stays 0x01.
			if (i < 4) return null;
			ucData = sResp.substring(i-4, i);
			byte []data = MyUtil.hexToBin(ucData);
			mSWStatus = ((data[0] << 8) & 0xFF00) | (data[1] & 0xFF);
			gRetStatus.setStatus(0x10009, (mSWStatus & 0xFFFF));
			if (mSWStatus != 0x9000) return null;
		}
		
		return sResp; 
	}
	
	/**
	 * Flag-0 ESAM path with the same status-word handling as Ty_proCommand.
	 */
	public static String Ty_samCommand(String apdu)
	{
		String sResp;
		int len;
		byte []data;
		
		mSWStatus = 0x01;
		sResp = TyProtocol.samCommand(apdu);
		if (sResp != null)
		{
			len = sResp.length();
			if (len < 4) return null;
			data = MyUtil.hexToBin(sResp.substring(len-4, len));
			mSWStatus = ((data[0] << 8) & 0xFF00) | (data[1] & 0xFF);
			gRetStatus.setStatus(0x10009, (mSWStatus & 0xFFFF));
			if (mSWStatus != 0x9000) return null;
		}
		
		return sResp;
	}

	/**
	 * Like proCommand, but the status word is never checked, so responses ending in an error
	 * status are still returned; only a transport or decode failure gives null.
	 */
	public static String proCommand1(String apdu)
	{
		String sResp;
		String []pReq = new String[1];
		
		if (mAreaFlag == 0) sResp = TyProtocol.proCommand(apdu);
		else
		{		
			pReq[0] = apdu;
		    if (cosCommand(false, 1, pReq) != 0) return null;
		    sResp = pReq[0];
		}
		
		return sResp;
	}
	
	/**
	 * ESAM version of proCommand1, also returning responses without checking the status word.
	 */
	public static String samCommand1(String apdu)
	{
		String sResp;
		String []pReq = new String[1];
		
		if (mAreaFlag == 0) sResp = TyProtocol.samCommand(apdu);
		else
		{
			pReq[0] = apdu;
		    if (cosCommand(true, 1, pReq) != 0) return null;
		    sResp = pReq[0];
		}

		return sResp;
	}

	/**
	 * Sends an already framed request to the ESAM. Flag 0 goes through TyProtocol.doCommand with
	 * selector 0x12 and a 384-byte (0x180) reply buffer, and only the rv bytes it reports are
	 * converted to hex. Jx flags are not handled and return null.
	 */
	public static String doEsamCommand(boolean isPowerDown, byte []pReq)
	{
		String response = null;
		
		if ((pReq == null) || (pReq.length == 0)) 
		{
			return null;
		}
		
		if (mAreaFlag == 0)
		{
			byte []resp = new byte[0x180];
			int rv = TyProtocol.doCommand(isPowerDown, (byte)0x12, pReq, pReq.length, resp);
			if (rv <= 0) return null;
			response = MyUtil.binToHex(resp, 0, rv);
		}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
			response = GzProtocol.doEsamCommand(isPowerDown, pReq);
		else if (mAreaFlag == 2)
			response = GdProtocol.doEsamCommand(isPowerDown, pReq);
		
		return response;
	}

	/**
	 * Card counterpart of doEsamCommand; the Ty path uses selector 0x13 instead of 0x12.
	 */
	public static String doIccCommand(boolean isPowerDown, byte []pReq)
	{
		String response = null;
		
		if ((pReq == null) || (pReq.length == 0)) 
		{
			return null;
		}
		
		if (mAreaFlag == 0)
		{
			byte []resp = new byte[0x180];
			int rv = TyProtocol.doCommand(isPowerDown, (byte)0x13, pReq, pReq.length, resp);
			if (rv <= 0) return null;
			response = MyUtil.binToHex(resp, 0, rv);
		}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
			response = GzProtocol.doIccCommand(isPowerDown, pReq);
		else if (mAreaFlag == 2)
			response = GdProtocol.doIccCommand(isPowerDown, pReq);
		
		return response;
	}
	
	/**
	 * Main card entry used by the multi-step flows below. It returns the response with its
	 * trailing status word, or null with mSWStatus describing why.
	 */
	public static String proCommand(String szReq)
	{
		String str = null;
		
		
		Log.e("BleApi",""+mAreaFlag);
		
		if (mAreaFlag == 0) 
        {
        	Log.e("BleApi", "Ty_proCommand");
			str = Ty_proCommand(szReq);
        }
		else 
		{
        	Log.e("BleApi", "Gd_proCommand");
			str = Gd_proCommand(szReq);
		}
		
		return str;
	}
	
	/**
	 * ESAM entry matching proCommand: Ty helper for flag 0, Gd-style TLV path for all others.
	 */
	public static String samCommand(String szReq)
	{
		String str = null;
		
		if (mAreaFlag == 0) str = Ty_samCommand(szReq);
		else str = Gd_samCommand(szReq);
		
		return str;
	}
	
	/**
	 * Resets the ESAM through whichever call the flag provides, returning 1 if that fails, then
	 * sends one select through samCommand. Returns 0 on success or the status word (0x01 for a
	 * transport failure) if the select fails.
	 */
	public static int seTest()
	{
		String response;
		byte []pResp;
		
		if (mAreaFlag == 0)
		{
			pResp = TyProtocol.cardControl((byte)0x02, (byte)0x01);
			if (pResp == null) return 1;
		}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3))
		{
			pResp = GzProtocol.doEsamReset();
			if (pResp == null) return 1;
		}
		else if (mAreaFlag == 2) 
		{
			pResp = GdProtocol.doEsamReset();
			if (pResp == null) return 1;
		}
		else
		{
			pResp = JxProtocol.doModuleReset((byte)0x01);
			if (pResp == null) return 1;
		}

		//select esam
		response = samCommand("00A40000023F00");
		if (response == null)
		{
			return mSWStatus;
		}
		
		return 0;
	}
	
	
	
	/**
	 * Resets the card (type 0) or the ESAM (any other type) and returns part of the reply as hex.
	 * Byte 2 holds the length and the data starts at byte 3, so pResp[2] = 0x0A yields the 10
	 * bytes at indexes 3 to 12. Flag 0 and the Jx flags return null.
	 */
	public static String ModuleResetWithResp(byte type)
	{
		byte []pResp = null;
		String response;
		
		if (mAreaFlag == 0) return null;
		
		if (type == 0)
		{
			if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
            {
				pResp = GzProtocol.doIccReset();
            }
			else if (mAreaFlag == 2) 
            {
				pResp = GdProtocol.doIccReset();
            }
			else 
            {
				pResp = null;
            }
		}
		else
		{
			if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
            {
				pResp = GzProtocol.doEsamReset();
            }
			else if (mAreaFlag == 2) 
            {
				pResp = GdProtocol.doEsamReset();
            }
			else 
            {
				pResp = null;
            }
		}
		
		if (pResp == null)
		{
			return null;
		}

		// Masking with 0xFF lets lengths of 128 to 255 count as positive.
		response = MyUtil.binToHex(pResp, 3, (int)(pResp[2]&0xFF));
		
		return response;
	}

	/**
	 * True only when the module reset returned a reply; the reply content is not inspected.
	 */
	public static boolean ModuleReset(byte type)
	{
		byte []pResp = null;
		
		if (mAreaFlag == 0) return false;
		
		if ((mAreaFlag == 1) || (mAreaFlag == 3)) pResp = GzProtocol.doModuleReset(type);
		else if (mAreaFlag == 2) pResp = GdProtocol.doModuleReset(type);
		else pResp = JxProtocol.doModuleReset(type);
		
		if (pResp == null) return false;
		else return true;
	}

	/**
	 * Resets the ESAM and classifies its reply. Returns -1 on failure, 1 or 2 when the selected
	 * bytes contain one of two fixed hex patterns, and otherwise 0. Flag 0 only reports 0 or -1,
	 * and Jx flags return -1 because pResp stays null.
	 */
	public static int EsamReset()
	{
		byte []pResp = null;
		String response;
		
		if (mAreaFlag == 0)
		{
			byte []tmp = TyProtocol.cardControl((byte)0x02, (byte)0x01);
			if (tmp == null) return -1;
			return 0;
		}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) pResp = GzProtocol.doEsamReset();
		else if (mAreaFlag == 2) pResp = GdProtocol.doEsamReset();
		
		if (pResp == null) return -1;
		else
		{
			// The low 4 bits of byte 4 give a count, and that many bytes ending just before index
			// pResp[2] are taken. For example pResp[2] = 20 and pResp[4] = 0x35 give len 5, so
			// bytes 15 to 19 are used.
			int len = (int)(pResp[4]&0xF);
			response =  MyUtil.binToHex(pResp, pResp[2] - len, len);
			MyUtil.writeLog(response);
			if (response.indexOf("5053504B49")>=0)
				return 1;
			else if (response.indexOf("6376706B69")>=0)
				return 2;
				
		}
		
		return 0;
	}
	
	/**
	 * Card reset: flag 0 uses cardControl with 0x00 where EsamReset uses 0x01, and Jx flags use
	 * module reset 0x00. Success only means a reply arrived.
	 */
	public static boolean IccReset()
	{
		byte []pResp = null;
		
		if (mAreaFlag == 0)
		{
			byte []resp = TyProtocol.cardControl((byte)0x02, (byte)0x00);
			if (resp == null) return false;
			return true;
		}
		
		if ((mAreaFlag == 1) || (mAreaFlag == 3)) pResp = GzProtocol.doIccReset();
		else if (mAreaFlag == 2) pResp = GdProtocol.doIccReset();
		else pResp = JxProtocol.doModuleReset((byte)0x00);
		
		if (pResp == null) return false;
		else return true;
	}
	
	/**
	 * Resets a contactless card and fills info. info.init runs first, so fields are cleared even
	 * when false is returned. Flag 0 and the Jx flags always return false.
	 */
	public static boolean PiccReset(CpuCardInfo info)
	{
		byte []pResp = null;
		
		info.init();
		
		if (mAreaFlag == 0) {return false;}
		
		if ((mAreaFlag == 1) || (mAreaFlag == 3)) pResp = GzProtocol.doPiccReset();
		else if (mAreaFlag == 2) pResp = GdProtocol.doPiccReset();
		else {return false;}
		
		if (pResp != null)
		{
			// Byte 6 is masked with 0x24. 0x20 (bit 0x20 set, 0x04 clear) marks a CPU card, for
			// example 0x28. Otherwise, with 0x04 clear, it is a non-CPU card, for example 0x08.
			// With 0x04 set, for example 0x24, neither branch runs: CpuCard and Uid keep their
			// init values, yet true is still returned. Byte 7 is the UID length and the UID starts
			// at byte 8.
			if ((pResp[6]&0x24) == 0x20) 
			{
				info.CpuCard = true;
				info.Uid = MyUtil.binToHex(pResp, 8, (int)pResp[7]);
			}
			else if ((pResp[6]&0x04) == 0) 
			{
				info.CpuCard = false;
				info.Uid = MyUtil.binToHex(pResp, 8, (int)pResp[7]);
			}
		}
		else return false;
		
		return true;
	}
	
	/**
	 * Reads log pages 1 to 9 in order and joins them, stopping at the first page that returns
	 * null. Returns null when no page text was collected; flag 0 returns null at once, and on Jx
	 * flags s stays null so the loop ends immediately.
	 */
	public static String ReadLog()
	{
		String log = "";
		String s;
		int i;
		
		if (mAreaFlag == 0) return null;
		
		s = null;
		for (i=1; i<10; i++)
		{
			if ((mAreaFlag == 1) || (mAreaFlag == 3)) s = GzProtocol.doReadLog(i);
			else if (mAreaFlag == 2) s = GdProtocol.doReadLog(i);
			if (s == null) break;
			log += s;
		}
		if (log == "") return null;
		else return log;
	}
	
	/**
	 * Builds an MF1 authentication frame: 0xC1, key type, the last 4 bytes of the uid, the raw
	 * block number (not converted by MF1getBlockNo), then the key. The frame is 8 bytes when
	 * keytype has bit 0x80 set (1 key byte) and 13 bytes otherwise (6 key bytes). Success requires
	 * the reply to echo 0xC1 followed by a zero status byte.
	 */
	public static boolean MF1Auth(byte keytype, String uid, int block, String key)
	{
		byte []txBuf;
		byte []pBuf;
		String []pReq;
		int len;
		
		if (mAreaFlag == 0) {return false;}
		
		txBuf = new byte[13];
		pBuf = null;
		pReq = null;
		
		txBuf[0] = (byte)0xC1;
		txBuf[1] = keytype;
		pBuf = MyUtil.hexToBin(uid);
		if (pBuf == null) return false;
		// Taking the tail of the uid means a 7-byte uid contributes its last 4 bytes; a uid
		// shorter than 4 bytes makes arraycopy throw.
		System.arraycopy(pBuf, pBuf.length - 4, txBuf, 2, 4);
		txBuf[6] = (byte)block;
		pBuf = MyUtil.hexToBin(key);
		if (pBuf == null) return false;
		if ((keytype & 0x80) != 0) len = 1;
		else len = 6;
		System.arraycopy(pBuf, 0, txBuf, 7, len);
		
		pReq = new String[1];
		pReq[0] = MyUtil.binToHex(txBuf, 0, 7+len);

		if (mf1Command(1, pReq) != 0) return false;

		pBuf = MyUtil.hexToBin(pReq[0]);
		if ((pBuf == null) || (pBuf.length < 2)) return false;
		
		if (pBuf[0] != (byte)0xC1) return false;
		if (pBuf[1] != 0) return false;
		
		return true;
	}
	
	/**
	 * Reads num blocks starting at the block that MF1getBlockNo derives from sector and block.
	 * Invalid coordinates return null without any device call. On success it returns the reply hex
	 * minus its first 4 characters, which are the 0xC2 echo and the zero status byte.
	 */
	public static String MF1ReadData(int sector, int block, int num)
	{
		byte []txBuf;
		String []pReq;
		byte []pBuf;
		int blockNo;

		if (mAreaFlag == 0) return null;
		
		txBuf = new byte[3];
		pBuf = null;
		pReq = null;
		
		blockNo = MF1getBlockNo(sector, block);
		if (blockNo < 0) return null;
		txBuf[0] = (byte)0xC2;
		txBuf[1] = (byte)blockNo;
		txBuf[2] = (byte)num;
		pReq = new String[1];
		pReq[0] = MyUtil.binToHex(txBuf, 0, 3);

		if (mf1Command(1, pReq) != 0) return null;

		pBuf = MyUtil.hexToBin(pReq[0]);
		if ((pBuf == null) || (pBuf.length < 2)) return null;
		
		if (pBuf[0] != (byte)0xC2) return null;
		if (pBuf[1] != 0) return null;
		
		return pReq[0].substring(4);
	}

	/**
	 * Writes the hex data to the derived block with frame 0xC3, blockNo, data. The data length is
	 * not limited here, and success again needs an echoed 0xC3 with status 0.
	 */
	public static boolean MF1WriteData(int sector, int block, String data)
	{
		byte []txBuf;
		byte []pBuf;
		String []pReq;
		int blockNo;
		
		if (mAreaFlag == 0) {return false;}
		
		blockNo = MF1getBlockNo(sector, block);
		if (blockNo < 0) return false;
		
		pBuf = MyUtil.hexToBin(data);
		if (pBuf == null) return false;
		txBuf = new byte[pBuf.length+2];
		txBuf[0] = (byte)0xC3;
		txBuf[1] = (byte)blockNo;
		System.arraycopy(pBuf, 0, txBuf, 2, pBuf.length);

		pReq = new String[1];
		pReq[0] = MyUtil.binToHex(txBuf, 0, pBuf.length+2);

		if (mf1Command(1, pReq) != 0) return false;

		pBuf = MyUtil.hexToBin(pReq[0]);
		if ((pBuf == null) || (pBuf.length < 2)) return false;
		
		if (pBuf[0] != (byte)0xC3) return false;
		if (pBuf[1] != 0) return false;
		
		return true;
	}
	
	
	/**
	 * Sends an 8-byte value operation: 0xC4, op, source block, 4 bytes from
	 * MyUtil.intToBytes(value), target block. Both blocks must lie in the same sector, and either
	 * invalid coordinate returns false without a device call.
	 */
	public static boolean MF1ValueOperate(byte op, int sector, int block1, int block2, int value)
	{
		byte []txBuf;
		byte []pBuf;
		String []pReq = null;
		int blockNo1, blockNo2;
		
		if (mAreaFlag == 0) {return false;}
		
		txBuf = new byte[8];
		pBuf = null;
		
		blockNo1 = MF1getBlockNo(sector, block1);
		if (blockNo1 < 0) return false;
		blockNo2 = MF1getBlockNo(sector, block2);
		if (blockNo2 < 0) return false;
		
		txBuf[0] = (byte)0xC4;
		txBuf[1] = op;
		txBuf[2] = (byte)blockNo1;
		pBuf = MyUtil.intToBytes(value);
		System.arraycopy(pBuf, 0, txBuf, 3, 4);
		txBuf[7] = (byte)blockNo2;
		
		pReq = new String[1];
		pReq[0] = MyUtil.binToHex(txBuf, 0, 8);

		if (mf1Command(1, pReq) != 0) return false;

		pBuf = MyUtil.hexToBin(pReq[0]);
		if ((pBuf == null) || (pBuf.length < 2)) return false;
		
		if (pBuf[0] != (byte)0xC4) return false;
		if (pBuf[1] != 0) return false;
		
		return true;
	}
	
	
	/**
	 * Writes a key for a sector given as a raw number: frame 0xC5, key type, sector, and the first
	 * 6 bytes of the key; a key shorter than 6 bytes makes arraycopy throw.
	 */
	public static boolean MF1WriteKey(byte keyType, int sector, String key)
	{
		byte []txBuf;
		byte []pBuf;
		String []pReq = null;
		
		if (mAreaFlag == 0) {return false;}
		
		txBuf = new byte[9];
		pBuf = null;
		
		txBuf[0] = (byte)0xC5;
		txBuf[1] = keyType;
		txBuf[2] = (byte)sector;
		pBuf = MyUtil.hexToBin(key);
		if (pBuf == null) return false;
		System.arraycopy(pBuf, 0, txBuf, 3, 6);

		pReq = new String[1];
		pReq[0] = MyUtil.binToHex(txBuf, 0, 9);

		if (mf1Command(1, pReq) != 0) return false;

		pBuf = MyUtil.hexToBin(pReq[0]);
		if ((pBuf == null) || (pBuf.length < 2)) return false;
		if (pBuf[0] != (byte)0xC5) return false;
		if (pBuf[1] != 0) return false;
		
		return true;		
	}
	
	
	/**
	 * Reads issuer data, balance and owner data from the card in a fixed order: reset, select,
	 * read, balance query, select, read. Returns 1 if the reset fails, mSWStatus if any command
	 * fails, and 0 on success. A failure part-way leaves the fields filled so far in info.
	 */
	public static int ReadCpuCard(CpuCardInfo info)
	{
		String response;

		if (!IccReset()) {
			return 1;
		}
		response = proCommand("00A40000021001");
		if (response == null)
		{
			return mSWStatus;
		}
		
		Log.e("ReadCpuCard", "222");
		
		response = proCommand("00B095002B");
		if (response == null)
		{
			return mSWStatus;
		}
		byte []data = MyUtil.hexToBin(response);
		
		// Byte offsets in data map to hex offsets in response at twice the value: provider is
		// bytes 0-7 as text, card type byte 8, version byte 9, card ID bytes 10-19, signed date
		// bytes 20-23, expiry bytes 24-27, plate bytes 28-39 as text, and user type byte 40.
		info.Provider = MyUtil.byteToString(data, 0, 8);
		info.LicencePlateNumber = MyUtil.byteToString(data, 28, 12);
		info.CardType = response.substring(16, 18);
		info.CardVersion = response.substring(18, 20);
		info.CardID = response.substring(20, 40);
		info.SignedDate = response.substring(40, 48);
		info.ExpiredDate = response.substring(48, 56);
		info.UserType = response.substring(80, 82);
		// Bit 0x40 of byte 9 picks the layout: when set, plate colour is byte 41 and vehicle model
		// byte 42; when clear, colour is byte 42 and model defaults to "00".
		if ((data[9] & 0x40) == 0x40) 
		{
			info.PlateColor = response.substring(82, 84);
			info.VehicleModel = response.substring(84, 86);
		}
		else
		{
			info.PlateColor = response.substring(84, 86);
			info.VehicleModel = "00";
		}
		
		Log.e("ReadCpuCard", "333");
		
		response = proCommand("805C000204");
		if (response == null) return mSWStatus;
		// The balance is the first 4 bytes of the reply, converted by MyUtil.bigBytesToInt; the
		// trailing status bytes are beyond that length and are ignored.
		info.Money = MyUtil.bigBytesToInt(MyUtil.hexToBin(response), 4);
		info.Balance =  ""+info.Money; 
		info.CpuCard = true;
		
		Log.e("ReadCpuCard", "444");
		
		response = proCommand("00A40000023F00");
		if (response == null)
		{
			return mSWStatus;
		}
		
		Log.e("ReadCpuCard", "555");
		
		response = proCommand("00B0960037");
		if (response == null)
		{
			return mSWStatus;
		}
		
		Log.e("ReadCpuCard", "666");

		CardOwner owner = new CardOwner();
		owner.parseFromString(response);
		info.ownerId = owner.getOwnerId();
		info.ownerName = owner.getOwnerName();
		info.ownerLicenseNumber = owner.getOwnerLicenseNumber();
		info.ownerLicenseType = owner.getOwnerLicenseType();
		info.staffId = owner.getStaffId();
		
		return 0;
	}

	
	/**
	 * First half of a load. It resets and selects, verifies the PIN, then sends the initialise
	 * command and returns its response for MAC1 checking elsewhere. Every failure returns an empty
	 * string instead of null.
	 */
	public static String loadCreditGetMac1(int tranValue, String terminalID, String pinCode, String sType, String sKeyIndex)
	{
		String response;
		String command;
		String str;
		String amount;

		MyUtil.writeLog("loadCreditGetMac1 start");

		if (!IccReset())
		{
			logErr("creditGetResponse: IccReset != true");
			return "";
		}
		
		response = proCommand("00A40000021001");
		if (response == null)
		{
			logErr("readCardTransactionRecord: command=" + "00A40000021001" + ", mSWStatus=" + mSWStatus);
			return "";
		}
		amount = MyUtil.binToHex(MyUtil.bigIntToBytes(tranValue), 0, 4);
		
		// The length byte is half the PIN's hex length with a leading "0": "123456" gives "03", so
		// the command becomes "0020000003123456".
		str = (pinCode.length() / 2) + "";
		str = "0" + str;
		command = "00200000" + str + pinCode;
		response = proCommand(command);
		if (response == null)
		{
			logErr("creditGetResponse: pin command=" + command);
			return "";
		}
		
		// The fixed data length 0x0B (11 bytes) covers the key index, the 4-byte amount and
		// terminalID, so with a 1-byte index terminalID must be 6 bytes (12 hex digits).
		command = "805000" + sType + "0B" + sKeyIndex + amount + terminalID + "10";
		response = proCommand(command);
		if (response == null)
		{
			return "";
		}

		MyUtil.writeLog("loadCreditGetMac1 end");
		
		return response;
	}
	
	/**
	 * Second half of a load: sends the write command with the caller's date and MAC2 data. It
	 * returns the first 8 hex characters (4 bytes) of the response as the TAC, or an empty string
	 * on failure.
	 */
	public static String loadCreditWriteCard(String writeCardInfo)
	{
		String sTAC;
		String response;
		String command;
		
		MyUtil.writeLog("loadCreditWriteCard start");
		
		command = "805200000B" + writeCardInfo;
		response = proCommand(command);
		if (response == null)
		{
			logErr("creditExecuteWrite: command=" + command);
			return "";
		}
		
		sTAC = response.substring(0, 8);
		System.out.println("creditExecuteWrite: sTAC=" + sTAC);
		
		MyUtil.writeLog("loadCreditWriteCard end");

		System.out.println("圈存成功");
		
		return sTAC;
	}
	

	/**
	 * Clears trList, then verifies the PIN and reads records 1, 2 and so on, adding each that
	 * parses. Returns -3 for an empty PIN, -1 for a failed reset, and mSWStatus for a failed
	 * select or verify. A failure inside the loop still returns 0 with the records read so far.
	 */
	public static int readCardTransactionRecord(String pinCode, int number, List<CardTransactionRecord> trList)
	{
		boolean is;
		int i;
		String response;
		String command;
		
		trList.clear();
		
		if ((pinCode == null) || (pinCode.length() == 0))
		{
			logErr("readCardTransactionRecord: input pinCode is null");
			return -3;
		}
		
		if (!IccReset())
		{
			logErr("readCardTransactionRecord: IccReset != true");
			return -1;
		}
		
		response = proCommand("00A40000021001");
		if (response == null)
		{
			logErr("readCardTransactionRecord: command=" + "00A40000021001" + ", mSWStatus=" + mSWStatus);
			return mSWStatus;
		}

		String str = (pinCode.length() / 2) + "";
		str = "0" + str;
		command = "00200000" + str + pinCode;
		response = proCommand(command);
		if (response == null)
		{
			logErr("readCardTransactionRecord: pin command=" + command + ", mSWStatus=" + mSWStatus);
			return mSWStatus;
		}
		
		i = 0;
		
		do
		{
			i++;

			// The record number is the first byte MyUtil.intToBytes produces for i, written as two
			// hex characters.
			str = MyUtil.binToHex(MyUtil.intToBytes(i), 0, 1);
			command = "00B2" + str + "C400";
			response = proCommand(command);
			if (response == null)
			{
				logErr("readCardTransactionRecord: command=" + command + ", mSWStatus=" + mSWStatus);
				return 0;
			}
			CardTransactionRecord tr = new CardTransactionRecord();
			is = tr.parseFromString(response);
			// The loop continues only while records parse and i is below number, so number 3 reads
			// at most records 1 to 3, and number 0 or less reads just record 1.
			if (is) trList.add(tr);	
		}while(is && (number > 0) && (i < number));
		
		return 0;
	}
	
	/**
	 * Wraps one raw command in a bare 0x80 tag and a single length byte, without the item tag that
	 * composeTLV adds. It returns the response exactly as received, with no TLV decoding or status
	 * check. Flag 0 goes to the JxProtocol branch.
	 */
	public static String proCommand2(String sCmd, int nLen)
	{
		byte []pCmd = MyUtil.hexToBin(sCmd);
		byte []pReq = new byte[pCmd.length+2];
        String response = null;
		
		pReq[0] = (byte)0x80;
		pReq[1] = (byte)pCmd.length;
		System.arraycopy(pCmd, 0, pReq, 2, pCmd.length);

		if ((mAreaFlag == 1) || (mAreaFlag == 3)) 
            response = GzProtocol.doIccCommand(false, pReq);
		else if (mAreaFlag == 2)
            response = GdProtocol.doIccCommand(false, pReq);
		else 
            response = JxProtocol.doCosCommand((byte)0x00, false, pReq);
		
		return response;
	}
	
	/**
	 * Same loop as readCardTransactionRecord, without a PIN step and reading a different record
	 * set. A failed select returns -2 instead of the status word.
	 */
	public static int readCardConsumeRecord(int number, List<CardConsumeRecord> trList)
	{
		boolean is;
		int i;
		String response;
		String command;
		String str;
		
		trList.clear();
		
		if (!IccReset())
		{
			logErr("readCardConsumeRecord: IccReset != true");
			return -1;
		}
		
		response = proCommand("00A40000021001");
		if (response == null)
		{
			logErr("readCardConsumeRecord: command=" + "00A40000021001" + ", mSWStatus=" + mSWStatus);
			return -2;
		}
		
		i = 0;				
		do
		{
			i++;
			str = MyUtil.binToHex(MyUtil.intToBytes(i), 0, 1);
			command = "00B2" + str + "CC00";
			response = proCommand(command);
			if (response == null)
			{
				logErr("readCardConsumeRecord: command=" + command + ", mSWStatus=" + mSWStatus);
				return 0;
			}
			CardConsumeRecord tr = new CardConsumeRecord();
			is = tr.parseFromString(response);
			if (is) trList.add(tr);
		}while(is && (number > 0) && (i < number));
		
		return 0;
	}
	
	
	/**
	 * Selects the file with the owner record, reads it, and fills co through parseFromString.
	 * Returns 1 if the reset fails, mSWStatus if a command fails, and 0 otherwise.
	 */
	public static int readCardOwnerRecord(CardOwner co)
	{
		String response;
		
		if (!IccReset()) return 1;
		response = proCommand("00A40000023F00");
		if (response == null)
		{
			return mSWStatus;
		}
		
		response = proCommand("00B0960037");
		if (response == null)
		{
			return mSWStatus;
		}

		co.parseFromString(response);
		co.printData();
		
		return 0;
	}
	
	/**
	 * Completes a load on the card with a fixed verify command. It checks the card's MAC1 against
	 * a MAC computed from the session key, then sends MAC2 with the current date. Returns 1 for a
	 * reset failure, mSWStatus for a command failure, 19 when the session key cannot be made, 20
	 * for any MAC failure, and 0 on success.
	 */
	public static int CreditForLoad(int tranValue, String sKey, String terminalID)
	{
		String response;
		String sAmount;
		String sBalance, sOnlineSn, sKeyVer, sAlgId, sRandom, sMac1;
		String sSessionKey, sMac, sMac2;
		String date;
		
		if (!IccReset()) return 1;
		response = proCommand("00A40000021001");
		if (response == null) return mSWStatus;
		
		sAmount = MyUtil.binToHex(MyUtil.bigIntToBytes(tranValue), 0, 4);
		response = proCommand("0020000003123456");
		if (response == null) return mSWStatus;
		
		response = proCommand("805000020B01" + sAmount + terminalID + "10");
		if (response == null) return mSWStatus;
		
		// Hex offsets of the initialise reply: balance 0-8 (4 bytes), online serial 8-12, key
		// version 12-14, algorithm 14-16, random 16-24, MAC1 24-32.
		sBalance = response.substring(0, 8);
		sOnlineSn = response.substring(8, 12);
		sKeyVer = response.substring(12, 14);
		sAlgId = response.substring(14, 16);
		sRandom = response.substring(16, 24);
		sMac1 = response.substring(24, 32);
		
		// The session key input is random + online serial + "8000", encrypted with sKey;
		// FormDataMac2 derives it the same way.
		sSessionKey = DES.TripleDes((byte)0, (byte)0, sRandom + sOnlineSn + "8000", sKey);
		if (sSessionKey == null) return 19;
		
		sMac = DES.CalcSingleMac(sSessionKey, "0000000000000000", sBalance + sAmount + "02" + terminalID);
		if (sMac == null) return 20;
		// Only the first 8 hex characters of the computed MAC are compared, matching the 4-byte
		// MAC1 the card returned.
		if (!sMac1.equals(sMac.substring(0, 8))) return 20;
		
		date = MyUtil.getDate();
		sMac2 = DES.CalcSingleMac(sSessionKey, "0000000000000000", sAmount + "02" + terminalID + date);
		if (sMac2 == null) return 20;
		
		response = proCommand("805200000B" + date + sMac2.substring(0, 8));
		if (response == null) return mSWStatus;
		
		System.out.println("圈存成功");
		
		return 0;
	}
	
	/**
	 * Performs a purchase: initialise, build the session key, send the debit command with MAC1,
	 * then check the MAC2 the card returns. The return codes match CreditForLoad. The TAC is read
	 * but not used in the result.
	 */
	public static int Purchase(int tranValue, String sKey, String terminalID)
	{
		String response;
		String sAmount;
		String sBalance, sOfflineSn, sKeyVer, sAlgId, sRandom, sTermSn;
		String sSessionKey, sMac1, sTac, sMac2, sMac;
		String date;
		
		if (!IccReset()) return 1;
		response = proCommand("00A40000021001");
		if (response == null) return mSWStatus;
		
		sAmount = MyUtil.binToHex(MyUtil.bigIntToBytes(tranValue), 0, 4);
		response = proCommand("0020000003123456");
		if (response == null) return mSWStatus;
		
		response = proCommand("805001020B01" + sAmount + terminalID);
		if (response == null) return mSWStatus;
		
		sBalance = response.substring(0, 8);
		sOfflineSn = response.substring(8, 12);
		sKeyVer = response.substring(18, 20);
		sAlgId = response.substring(20, 22);
		sRandom = response.substring(22, 30);
		// The terminal serial is the offline serial prefixed with "0000", so substring(4) below
		// gives the offline serial again and the key input becomes random + serial + serial.
		sTermSn = "0000" + sOfflineSn;
		
		sSessionKey = DES.TripleDes((byte)0, (byte)0, sRandom + sOfflineSn + sTermSn.substring(4), sKey);
		if (sSessionKey == null) return 19;
		
		date = MyUtil.getDate();
		sMac1 = DES.CalcSingleMac(sSessionKey, "0000000000000000", sAmount + "06" + terminalID + date);
		if (sMac1 == null) return 20;
		
		response = proCommand("805401000F" + sTermSn + date + sMac1.substring(0, 8) + "08");
		if (response == null) return mSWStatus;
		
		sTac = response.substring(0, 8);
		sMac2 = response.substring(8, 16);
		sMac = DES.CalcSingleMac(sSessionKey, "0000000000000000", sAmount);
		if (sMac == null) return 20;
		// MAC2 from the card is checked against a MAC over the amount alone, again comparing only
		// the first 8 hex characters.
		if (!sMac2.equals(sMac.substring(0, 8))) return 20;
		
		System.out.println("消费成功");
		
		return 0;
	}
	
	/**
	 * A null card ID, or one equal to the listed literal, returns the fixed string. Otherwise the
	 * ID minus its first 4 characters is diversified with DES.DesDiversify.
	 */
	public static String genCreditKey(String cardId)
	{
		if ((cardId == null) || cardId.equals("00001400000000000030")) return "YOUR_CREDIT_KEY";
		
		return DES.DesDiversify(cardId.substring(4, cardId.length()), "YOUR_MASTER_KEY");
	}
	
	/**
	 * Same derivation as genCreditKey, with its own fixed fallback string; it also prints the
	 * diversification input.
	 */
	public static String genPurchaseKey(String cardId)
	{
		String szIn;
		String des;
		
		if ((cardId == null) || cardId.equals("00001400000000000030")) return "YOUR_PURCHASE_KEY";
		
		szIn = cardId.substring(4, cardId.length());
		des = DES.DesDiversify(szIn, "YOUR_MASTER_KEY");
		System.out.println("szIn=" + szIn);
		
		return des;
	}
	
	/**
	 * The type argument is ignored: "CreditForLoad" gives "02", "Purchase" gives "06", and any
	 * other operation gives "00".
	 */
	private static String getTTI(String type, String operation)
	{
		String tti = "00";
		
		if (operation.equals("CreditForLoad")) tti = "02";
		else if (operation.equals("Purchase")) tti = "06";
		
		return tti;
	}
	
	/**
	 * Computes load MAC2 outside the card flow from values the caller already has. It builds the
	 * session key from random + online serial + "8000", checks sMac1 against a MAC over balance,
	 * amount, TTI "02" and terminal, then computes MAC2 over amount, TTI, terminal and today's
	 * date. Returns the date followed by 8 hex MAC characters, or an empty string on any failure.
	 */
	public static String FormDataMac2(String sCardNo, String sKey, String terminalID, String transType, String sAmount,
			String sRandom, String sBalance, String sMac1, String sOnlineSn)
	{
		String sInData;
		String szSingleKey;
		String tti;
		String sMac;
		String date;
		
		sInData = sRandom + sOnlineSn + "8000";
		szSingleKey = DES.TripleDes((byte)0, (byte)0, sInData, sKey);
		if (szSingleKey == null)
		{
			logErr("CreditForLoad: sKey=" + sKey);
			logErr("CreditForLoad: sInData=" + sInData);
			logErr("CreditForLoad: szSingleKey=" + szSingleKey);
			return "";
		}
		
		tti = getTTI(transType, "CreditForLoad");
		sInData = sBalance + sAmount + tti + terminalID;
		sMac = DES.CalcSingleMac(szSingleKey, "0000000000000000", sInData);
		if (sMac == null)
		{
			logErr("CreditForLoad: mac1 error, sInData=" + sInData);
			return "";
		}
		if (!sMac1.equals(sMac.substring(0, 8)))
		{
			logErr("CreditForLoad: mac1 error");
			logErr("CreditForLoad: sMac1=" + sMac1);
			logErr("CreditForLoad: sMac=" + sMac);
			return "";
		}
		
		date = MyUtil.getDate();
		sInData = sAmount + tti + terminalID + date;
		sMac = DES.CalcSingleMac(szSingleKey, "0000000000000000", sInData);
		if (sMac == null)
		{
			logErr("CreditForLoad: mac2 error, sInData=" + sInData);
			return "";
		}
		
		return date + sMac.substring(0, 8);
	}
	
	/**
	 * Sends a firmware image section by section: one start command with the section count, start
	 * address, total length and checksum, then for each section a header (doUpdate2) and its data
	 * in packLen-sized chunks (doUpdate3). A failure at any step returns that code at once.
	 * Success returns 0, the last doUpdate3 result.
	 */
	public static int UpdateBin(int type, AnalyzeHexFile hexFile)
	{
		byte []binData;
		int binLen, checkSum, packLen, sectionNum, startAddr;
		int []sectionAddressList;
		String []sectionContentList;
		int ret, ret2;
		int segmentNo;
		
		binData = hexFile.ConvertHexToBin();
		if (binData == null) return -1;
		binLen = binData.length;
		checkSum = MyUtil.GetCheckSum(binData, binLen);
		// Data chunks are 88 bytes, or 64 when type is 1.
		packLen = 88;
		if (type == 1) packLen = 64;
		
		sectionNum = hexFile.getSectionNum();
		if (sectionNum == 0) return -1;
		sectionAddressList = hexFile.getSectionAddressList();
		sectionContentList = hexFile.getSectionContentList();
		startAddr = sectionAddressList[0];
		
		//同一文件再次升级时从上次中断的段继续
		if (checkSum != mUpdateCheckSum) mUpdateSegmentNo = 0;
		else if (mUpdateSegmentNo >= sectionNum) mUpdateSegmentNo = 0;
		// The checksum is recorded before the start command runs, so even a failed start marks
		// this image as the one to resume.
		mUpdateCheckSum = checkSum;
		
		MyUtil.writeLog("UpdateBin: start");
		if (mAreaFlag == 0)
		{
			ret = TyProtocol.doUpdate1(sectionNum, type, startAddr, binLen, checkSum);
			// Any positive Ty result is changed to 205 so it stays distinct from 0 (success).
			if (ret > 0) ret = 205;
		}
		else if ((mAreaFlag == 1) || (mAreaFlag == 3)) ret = GzProtocol.doUpdate1(sectionNum, type, startAddr, binLen, checkSum);
		else ret = GdProtocol.doUpdate1(sectionNum, type, startAddr, binLen, checkSum);
		MyUtil.writeLog("UpdateBin1: ret = " + ret);
		if (ret != 0) return ret;
		
		for (segmentNo = mUpdateSegmentNo; segmentNo < sectionNum; segmentNo++)
		{
			int segAddr = sectionAddressList[segmentNo];
			byte []segData = MyUtil.hexToBin(sectionContentList[segmentNo]);
			int segLen = segData.length;
			int segCheckSum = MyUtil.GetCheckSum(segData, segLen);
			MyUtil.writeLog("UpdateBin: segmentNo = " + segmentNo);
			
			if (mAreaFlag == 0) ret2 = TyProtocol.doUpdate2(segmentNo, type, segAddr, segLen, segCheckSum);
			else if ((mAreaFlag == 1) || (mAreaFlag == 3)) ret2 = GzProtocol.doUpdate2(segmentNo, type, segAddr, segLen, segCheckSum);
			else ret2 = GdProtocol.doUpdate2(segmentNo, type, segAddr, segLen, segCheckSum);
			MyUtil.writeLog("UpdateBin2: ret = " + ret2);
			if (ret2 != 0) return ret2;
			
			if (mAreaFlag == 0) ret = TyProtocol.doUpdate3(segData, packLen);
			else if ((mAreaFlag == 1) || (mAreaFlag == 3)) ret = GzProtocol.doUpdate3(segData, packLen);
			else ret = GdProtocol.doUpdate3(segData, packLen);
			MyUtil.writeLog("UpdateBin3: ret = " + ret);
			if (ret != 0) return ret;
			
			// Advances only after both the header and data steps succeed. If section 3 of 5 fails,
			// the next call with the same image starts again at section 3, while a different
			// checksum restarts from 0.
			mUpdateSegmentNo++;
		}
		
		return ret;
	}
	
	/**
	 * Reads the whole file in one read sized by available(); returns null when the file does not
	 * exist.
	 */
	private static byte[] readFile(String fileName)
	{
		byte []buf = null;
		
		if (!new File(fileName).exists()) return null;
		
		try
		{
			FileInputStream stream = new FileInputStream(fileName);
			buf = new byte[stream.available()];
			stream.read(buf);
			stream.close();
		}
		catch (FileNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		return buf;
	}
	
	/**
	 * BLE firmware update for flag 1 only; flag 3 and all others return -1. The file is sent as
	 * 16-byte packets, so a 40-byte file gives 3 packets. With needStart, an update start via
	 * doUpdate1 at address 0x5000 comes first. A 13-byte header (0xC0, a fixed 4-byte value,
	 * packet count, checksum) is then sent, followed by each packet. Any failed send returns -1 at
	 * once.
	 */
	public static int updateBleBin(boolean needStart, String fileName)
	{
		byte []txBuf = new byte[20];
		byte []binData;
		int binLen, checkSum, packNum;
		int packNo, pos, len, i;
		
		if (mAreaFlag != 1) return -1;
		
		binData = readFile(fileName);
		if (binData == null) return -1;
		
		binLen = binData.length;
		checkSum = MyUtil.GetCheckSum(binData, binLen);
		// The packet count is rounded up so a final partial packet is counted.
		packNum = binLen / 16;
		if (binLen % 16 != 0) packNum++;
		
		if (needStart)
		{
			int ret = GzProtocol.doUpdate1(packNum, 1, 0x5000, binLen, checkSum);
			if (ret != 0) return ret;
		}
		
		txBuf[0] = (byte)0xC0;
		System.arraycopy(MyUtil.intToBytes(0x10005000), 0, txBuf, 1, 4);
		System.arraycopy(MyUtil.intToBytes(packNum), 0, txBuf, 5, 4);
		System.arraycopy(MyUtil.intToBytes(checkSum), 0, txBuf, 9, 4);
		if (!GzProtocol.doBleUpdate(txBuf, 13)) return -1;
		
		packNo = 0;
		pos = 0;
		while (binLen > 0)
		{
			// Each 18-byte frame starts with the packet number high byte first, so packet 258 is
			// sent as 0x01 0x02, followed by 16 data bytes.
			txBuf[0] = (byte)((packNo >> 8) & 0xFF);
			txBuf[1] = (byte)(packNo & 0xFF);
			packNo++;
			if (binLen > 16) len = 16;
			else len = binLen;
			System.arraycopy(binData, pos, txBuf, 2, len);
			for (i=len; i<16; i++) txBuf[i+2] = (byte)0xFF;  //不足16字节补0xFF
			if (!GzProtocol.doBleUpdate(txBuf, 18)) return -1;
			binLen -= len;
			pos += len;
		}
		
		return 0;
	}
	
	/**
	 * Only flag 2 can open the device log; other flags return false.
	 */
	public static boolean openLog(byte type)
	{
		boolean ret = false;
		if (mAreaFlag == 2) ret = GdProtocol.openLog(type);
		
		return ret;
	}
	
	/**
	 * Sends 0xC0 followed by the data bytes and returns the second byte of the reply, or -1 if
	 * there is no reply or the flag is not 2. dataLen must be at least the byte count of data, or
	 * arraycopy throws.
	 */
	public static int extAuthDev(String data, int dataLen, String mac, int macLen)
	{
		int len = dataLen + 1;
		byte []txBuf = new byte[len];
		byte []rxBuf = new byte[1200];
		byte []pBuf;
		int ret = -1;
		
		txBuf[0] = (byte)0xC0;
		pBuf = MyUtil.hexToBin(data);
		System.arraycopy(pBuf, 0, txBuf, 1, pBuf.length);
		Log.i("data-1", MyUtil.binToHex(txBuf, 0, txBuf.length));
		
		if (mAreaFlag == 2)
		{
			rxBuf = GdProtocol.deviceAuthen(txBuf, len);
			if (rxBuf == null) return -1;
			ret = rxBuf[1];
		}
		
		return ret;
	}
	
	/**
	 * Builds 0xC1, the random bytes, then the MAC bytes, and sends them through GdProtocol
	 * whatever the flag. The frame length is randomLen + MAC bytes + 1, so 8 random bytes and a
	 * 4-byte MAC give 13. Returns the second reply byte, or -1 without a reply.
	 */
	public static int intAuthDev(int randomLen, String random, String mac)
	{
		byte []pRandom = MyUtil.hexToBin(random);
		byte []pMac = MyUtil.hexToBin(mac);
		int len = randomLen + (pMac.length + 1);
		byte []txBuf = new byte[len];
		byte []rxBuf;
		
		txBuf[0] = (byte)0xC1;
		System.arraycopy(pRandom, 0, txBuf, 1, pRandom.length);
		MyUtil.writeLog("BleApi-random：" + MyUtil.binToHex(txBuf, 0, txBuf.length));
		System.arraycopy(pMac, 0, txBuf, pRandom.length + 1, pMac.length);
		MyUtil.writeLog("BleApi-mac：" + MyUtil.binToHex(txBuf, 0, txBuf.length));
		
		rxBuf = GdProtocol.deviceAuthen(txBuf, len);
		if (rxBuf == null) return -1;
		
		return rxBuf[1];
	}
	
	/**
	 * Sends 0xC2 followed by the key bytes in a keyLen+1 frame and returns the second reply byte.
	 * Flags other than 2, or no reply, give -1.
	 */
	public static int writeKey(String key, int keyLen)
	{
		int len = keyLen + 1;
		byte []txBuf = new byte[len];
		byte []pBuf;
		
		txBuf[0] = (byte)0xC2;
		pBuf = MyUtil.hexToBin(key);
		System.arraycopy(pBuf, 0, txBuf, 1, pBuf.length);
		
		if (mAreaFlag == 2) {
			byte []rxBuf = GdProtocol.deviceAuthen(txBuf, len);
			return rxBuf == null ? -1 : rxBuf[1];
		}
		
		return -1;
	}
	
	/**
	 * Splits one TLV response holding several transaction records into a list, reading at most
	 * number records and returning early with the records so far. Returns null only when the
	 * response is null or its outer tag is not "81".
	 */
	public static List<CardTransactionRecord> parseFromString2(String response, int number)
	{
		List<CardTransactionRecord> trList = new ArrayList<>();
		String str;
		String record;
		int i, len;
		
		if (response == null) return null;
		if (!subString(response, 0, 2).equals("81")) return null;
		
		//去掉外层TLV头
		if (subString(response, 2, 4).equals("82")) str = response.substring(Math.min(8, response.length()));
		else if (subString(response, 2, 4).equals("81")) str = response.substring(Math.min(6, response.length()));
		else str = response.substring(Math.min(4, response.length()));
		
		// The outer header is stripped first by its length form: "82" removes 8 characters, "81"
		// removes 6, and a short length removes 4.
		for (i=0; i<number; i++)
		{
			CardTransactionRecord tr = new CardTransactionRecord();
			// Each item's tag (characters 0-2) is skipped. The length must be "19" (25 bytes), and
			// a body starting with "6A83" ends parsing.
			if (!subString(str, 2, 4).equals("19") || subString(str, 4, 8).equals("6A83")) return trList;
			
			// The 50 characters hold 23 data bytes followed by the 2-byte status word, which must
			// be 9000.
			record = subString(str, 4, 54);
			Log.e("formStr" + i, record);
			len = record.length();
			Log.e("formLen" + i, "" + len);
			if (len < 50)
			{
				logErr("response=" + str);
				isReadSuccess = false;
				return trList;
			}
			if (!subString(record, 46, 50).equals("9000"))
			{
				logErr("response=" + str);
				isReadSuccess = false;
				return trList;
			}
			
			Log.e("formLen0-46", subString(record, 0, 46));
			Log.e("getNullRecordString", getNullRecordString());
			// An all-zero data part marks an empty slot and ends the list.
			if (subString(record, 0, 46).equals(getNullRecordString()))
			{
				isReadSuccess = false;
				return trList;
			}
			
			// Advances past the 4-character tag and length and the 50-character body, so the next
			// item starts at index 0.
			str = str.substring(4 + record.length());
			Log.e("response" + i, str);
			
			tr.setOnlineSn(subString(record, 0, 4));
			// Field layout in hex characters: online serial 0-4, overdraw limit 4-10 (3 bytes,
			// padded with "00" to 4), amount 10-18, type 18-20, terminal 20-32, date 32-40, time
			// 40-46.
			tr.setOverdrawLimit("" + MyUtil.bigBytesToInt(MyUtil.hexToBin("00" + subString(record, 4, 10)), 4));
			tr.setTransAmount("" + MyUtil.bigBytesToInt(MyUtil.hexToBin(subString(record, 10, 18)), 4));
			tr.setTransType(subString(record, 18, 20));
			tr.setTerminalNo(subString(record, 20, 32));
			tr.setTransDate(subString(record, 32, 40));
			tr.setTransTime(subString(record, 40, 46));
			// A serial of "FFFF" ends parsing, and that record is not added.
			if (tr.getOnlineSn().equals("FFFF"))
			{
				isReadSuccess = false;
				return trList;
			}
			trList.add(tr);
		}
		
		return trList;
	}
	
	/**
	 * Builds 46 zeros, the length of a record's data part without its status word.
	 */
	private static String getNullRecordString()
	{
		String str = "";
		int i;
		
		for (i=0; i<46; i++) str += "0";
		
		return str;
	}
	
	/**
	 * Returns "" instead of throwing when str is null or shorter than end, so comparisons with
	 * literals simply fail; start is not validated.
	 */
	private static String subString(String str, int start, int end)
	{
		if ((str == null) || (str.length() < end)) return "";
		
		return str.substring(start, end);
	}
	
	/**
	 * Maps sector and block to an absolute block number. Sectors 0-31 have 4 blocks each, so
	 * sector 5 block 2 gives 22. Sectors 32-39 have 16 blocks starting at 128, so sector 33 block
	 * 1 gives 145. Any sector of 40 or more gives 0 whatever the block. Negative input or a block
	 * beyond its sector returns -1.
	 */
	private static int MF1getBlockNo(int sector, int block)
	{
		int blockNo;
		
		if ((sector < 0) || (block < 0)) return -1;
		
		if (sector < 32)
		{
			if (block >= 4) return -1;
			blockNo = sector * 4 + block;
		}
		else if (sector < 40)
		{
			if (block >= 16) return -1;
			blockNo = (sector - 32) * 16 + 128 + block;
		}
		else blockNo = 0;
		
		return blockNo;
	}
	
	private static void logErr(String str)
	{
	}
	
	private static void logOut(String str)
	{
	}

}
