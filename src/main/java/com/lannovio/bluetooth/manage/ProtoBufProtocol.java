/*
 * Frames protobuf messages over a BLE link. Incoming notification chunks are reassembled into
 * frames with an 8-byte header, and the command id picks a handler. Replies and data pushes are
 * built back into frames and written in 20-byte pieces to a fixed GATT characteristic. All state
 * is static and shared: the reassembly buffer, the handshake flags, and one header object whose
 * nCmdId is read by recvProtoProcess and set before each send. setHandle must be given the
 * connected BluetoothGatt before any send, and it also clears the flags and any partial frame.
 */
package com.lannovio.bluetooth.manage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.protobufBle.protobuf.BleProbuf;

import java.util.Date;
import java.util.UUID;

public class ProtoBufProtocol 
{
	/**
	 * Connection used for every write; while it is null, bleSendData fails.
	 */
	static BluetoothGatt mBluetoothGatt = null;
	/**
	 * Set on each incoming data request; it is true only when the request's type number equals
	 * 10001.
	 */
	public static boolean bJsapi = false;
	
	public static void setHandle(BluetoothGatt handle)
	{
		mBluetoothGatt = handle;
		bRecvECIAuthReq = false;
		bRecvECIInitReq = false;
		bRecvECIDataReq = false;
		mProtoBufDataLen = 0;
	}
	
	private static int maxDataLen = 200;
	/**
	 * Reassembly buffer for incoming chunks; mProtoBufDataLen counts the bytes held, and 0 means
	 * no frame is in progress.
	 */
	private static byte[] bProtoBufData = new byte[512];
	private static int mProtoBufDataLen = 0;
	private static boolean bRecvECIAuthReq = false;
	private static boolean bRecvECIInitReq = false;
	private static boolean bRecvECIDataReq = false;
	/**
	 * Copy of the last payload passed to buildProtoFrame, with its length in mLastFrameDataLen.
	 */
	private static byte[] bLastFrameData = new byte[512];
	private static int mLastFrameDataLen = 0;
	/**
	 * mLastSendTime is when the last frame started sending; mInitReqTime is when the init reply
	 * was sent, which canSendData measures from.
	 */
	private static long mLastSendTime = 0;
	private static long mInitReqTime = 0;
	
	public static boolean hasRecvAuthReq()
	{
		return bRecvECIAuthReq;
	}
	
	public static boolean hasRecvInitReq()
	{
		return bRecvECIInitReq;
	}
	
	public static boolean hasRecvDataReq()
	{
		return bRecvECIDataReq;
	}
	
	/**
	 * Clears the data-request flag that recvProtoProcess sets.
	 */
	public static void setRecvDataReqFlag()
	{
		bRecvECIDataReq = false;
	}
	
	/**
	 * True only once an init request has been answered and more than 1000 ms have passed since;
	 * e.g. 1200 ms after the reply gives true, 800 ms gives false.
	 */
	public static boolean canSendData()
	{
		if(bRecvECIInitReq)
		{
			if(System.currentTimeMillis() - mInitReqTime > 1000)
				return true;
			else
				return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * One shared header: parsing fills it from the received frame, and sending reads bMagicNumber,
	 * bVer, nCmdId and nSeq from it. A reply therefore carries the magic and version last parsed
	 * into it.
	 */
	private static BpFixHead head = new BpFixHead();
	
	/**
	 * Appends one BLE chunk and returns the frame's payload once nLength bytes have arrived; it
	 * returns null while the frame is incomplete or on error. Before an auth request has been
	 * handled, a new frame must begin with 0xfe, but later chunks of a started frame are accepted
	 * whatever they hold.
	 */
	public static byte[] recvProtoFrame(byte[] data)
	{
		int len = data.length;
    	
		if(bRecvECIAuthReq == false && data[0] != (byte)0xfe && mProtoBufDataLen == 0)
			return null;
		
		// Held bytes plus the new chunk must stay under 512, or the partial frame is discarded;
		// e.g. 500 held plus a 20-byte chunk drops everything.
		if(mProtoBufDataLen + len >= 512)
		{
			MyUtil.writeLog("overflow:(" + mProtoBufDataLen + "," + len + ")");
			mProtoBufDataLen = 0;
			return null;
		}
		
		System.arraycopy(data, 0, bProtoBufData, mProtoBufDataLen, len);
		mProtoBufDataLen = mProtoBufDataLen + len;
		
		// The header needs 8 bytes, so nothing is parsed before then.
		if(mProtoBufDataLen < 8)
			return null;
		
		// 8-byte header: magic, version, length, command id, sequence
		head.bMagicNumber = bProtoBufData[0];
		head.bVer = bProtoBufData[1];
		Log.e("recvProtoFrame", "bMagicNumber："+(int)head.bMagicNumber);
		Log.e("recvProtoFrame", "bVer"+(int) head.bVer);
		// Header fields are big-endian 16-bit values; e.g. bytes 0x00 0x1C give nLength 28, which
		// is 20 payload bytes.
		head.nLength = ((bProtoBufData[2]<<8)&0x0000ff00)|((bProtoBufData[3])&0x000000ff);
		head.nCmdId = ((bProtoBufData[4]<<8)&0x0000ff00)|((bProtoBufData[5])&0x000000ff);
		head.nSeq = ((bProtoBufData[6]<<8)&0x0000ff00)|((bProtoBufData[7])&0x000000ff);
		
		// A length below the header size cannot describe a frame, so the buffer is reset.
		if(head.nLength < 8)
		{
			MyUtil.writeLog("invalid length:" + head.nLength);
			mProtoBufDataLen = 0;
			return null;
		}
		

		// Bytes past nLength in the same chunk are dropped by the reset below rather than kept for
		// the next frame.
		if(mProtoBufDataLen >= head.nLength)
		{
			byte[] recvProtoData = new byte[head.nLength - 8];
			
			System.arraycopy(bProtoBufData, 8, recvProtoData, 0, head.nLength - 8);
			
			MyUtil.writeLog("recvProtoFrame:" + MyUtil.binToHex(bProtoBufData, 0, head.nLength));

			mProtoBufDataLen = 0;
			
			// The frame is consumed even when its magic byte differs, but its payload is then
			// discarded.
			if(head.bMagicNumber != (byte)0xfe)
				return null;
			
			return recvProtoData;
		}
		
		return null;
	}
	
	/**
	 * Wraps raw device data in a RecvDataPush with type number 0 and sends it as command 30001
	 * with sequence 0. Returns false if any packet write fails.
	 */
	public static boolean buildDataFrame(byte[] data)
	{
		BleProbuf.RecvDataPush.Builder recvDataPush = BleProbuf.RecvDataPush.newBuilder();
		recvDataPush.setBasePush(BleProbuf.BasePush.newBuilder());
		recvDataPush.setData(ByteString.copyFrom(data));
		recvDataPush.setType(BleProbuf.EmDeviceDataType.valueOf(0));
		byte[] buffer = recvDataPush.build().toByteArray();
		head.nCmdId = 30001;
		head.nSeq = 0;
		Log.i("buildDataFrame","buf："+MyUtil.binToHex(buffer, 0, buffer.length));
		return buildProtoFrame(buffer);
	}
	
	/**
	 * Prepends the 8-byte header, with nLength = payload length + 8, and writes the frame in
	 * 20-byte packets. Returns false on a null payload, or when a packet write fails, in which
	 * case the remaining packets are not sent. Callers set head.nCmdId before calling.
	 */
	public static boolean buildProtoFrame(byte[] payload)
	{
		byte[] sndProData;
		int offset = 0;
		
		if(payload == null) return false;
		
		mLastFrameDataLen = payload.length;
		System.arraycopy(payload, 0, bLastFrameData, 0, mLastFrameDataLen);
		
		head.nLength = payload.length + 8;
		sndProData = new byte[head.nLength];
		Log.i("ProtoBufProtocol", "bMagicNumber："+(int)head.bMagicNumber);
		Log.i("ProtoBufProtocol", "bVer："+(int)head.bVer);
		Log.i("ProtoBufProtocol", "nCmdId："+(int)head.nCmdId);
		Log.i("ProtoBufProtocol", "nSeq："+(int)head.nSeq);
		sndProData[0] = head.bMagicNumber;
		sndProData[1] = head.bVer;
		sndProData[2] = (byte) ((head.nLength>>8)&0x00ff);
		sndProData[3] = (byte) (head.nLength&0x00ff);
		sndProData[4] = (byte) ((head.nCmdId>>8)&0x00ff);
		sndProData[5] = (byte) (head.nCmdId&0x00ff);
		sndProData[6] = (byte) ((head.nSeq>>8)&0x00ff);
		sndProData[7] = (byte) (head.nSeq&0x00ff);
		
		System.arraycopy(payload, 0, sndProData, 8, payload.length);
		
		// the frame is sent in BLE packets of at most 20 bytes
		int onceLen = 20;
		// The packet count rounds up; e.g. a 45-byte frame gives 3 packets of 20, 20 and 5 bytes.
		int pgknum = head.nLength/onceLen;
		if(head.nLength%onceLen != 0)
		{
			pgknum ++;
		}
		
		System.out.println("pgk_len = " + head.nLength);
		System.out.println("pgknum = " + pgknum);
		mLastSendTime = new Date().getTime();
		
		int leftLen = head.nLength;
		byte[] leftData;
		int sendLen;
		
				
		while(leftLen > 0)
		{
			if(leftLen >= onceLen)
				sendLen = onceLen;
			else
				sendLen = leftLen;
			
			leftData = new byte[sendLen];
			System.arraycopy(sndProData, offset, leftData, 0, sendLen);
			offset += sendLen;
			leftLen -= sendLen;
			
			if(bleSendData(leftData,head.nCmdId) == false)
				return false;
		}
		
		return true;
	}
	
	/**
	 * Passes one incoming chunk through reassembly and, once a whole frame has arrived, answers or
	 * routes it by command id. It returns a nonzero id only when JxProtocol.getBroadCastCommand
	 * finds one in a data request. Every other path returns 0, and unknown command ids are
	 * ignored.
	 */
	public static int recvProtoProcess(byte[] bPrtData)
	{
		byte[] payload = recvProtoFrame(bPrtData);
		byte[] data= null;
		if(payload == null)
		{
			return 0;
		}
		
		System.out.println("recvProtoProcess: nCmdId = " + head.nCmdId);
		
		switch(head.nCmdId)
		{
		// The request is parsed only as a check; a parse failure is printed and a success reply is
		// still built. The flag is cleared first and set only after the reply has been passed to
		// buildProtoFrame, whatever its result.
		case 10001:
			bRecvECIAuthReq = false;
			try 
			{
				BleProbuf.AuthRequest.parseFrom(payload);
			} 
			catch (InvalidProtocolBufferException e) 
			{
				e.printStackTrace();
			}
			BleProbuf.AuthResponse.Builder authresponse = BleProbuf.AuthResponse.newBuilder();
			BleProbuf.BaseResponse.Builder baseresponse = BleProbuf.BaseResponse.newBuilder();
			baseresponse.setErrCode(0);
			baseresponse.setErrMsg("OK");
			authresponse.setAesSessionKey(ByteString.copyFrom("".getBytes()));
			authresponse.setBaseResponse(baseresponse);
			data = authresponse.build().toByteArray();
			
			head.nCmdId = 20001;
			buildProtoFrame(data);
			bRecvECIAuthReq = true;
			

            MyUtil.writeLog("receive auth req");
			
			break;
		case 10002:
			int cmdId;
			// Set before parsing, so even a malformed request marks one as received.
			bRecvECIDataReq = true;
			try 
			{
				BleProbuf.SendDataRequest sendreq = BleProbuf.SendDataRequest.parseFrom(payload);
				if(sendreq.hasType())
				{
					if(sendreq.getType().getNumber() == 10001)
					{
						bJsapi = true;
					}
					else
					{
						bJsapi = false;
					}
				}
				else
				{
					bJsapi = false;
				}
				
				data = sendreq.getData().toByteArray();
	            if(data != null)
	            {
	                // Area flag 2 routes the data into GdProtocol's ring buffer. Otherwise a
	                // broadcast command found in the data is returned to the caller instead of
	                // being buffered in JxProtocol.
	                if(BleApi.mAreaFlag == 2)
	                {
	                	GdProtocol.ringWrite(data,0,data.length);
	                }
	                else
	                {
	                	cmdId = JxProtocol.getBroadCastCommand(data);
	                	if(cmdId != 0)
	                		return cmdId;
	                	else
	                		JxProtocol.ringWrite(data,0,data.length);
	                }
	            }
			} 
			catch (InvalidProtocolBufferException e) 
			{
				e.printStackTrace();
			}
			
			break;
		// Same reply pattern as the auth case; mInitReqTime starts the 1000 ms wait that
		// canSendData checks.
		case 10003:
			bRecvECIInitReq = false;

			try 
			{
				BleProbuf.InitRequest.parseFrom(payload);
			} 
			catch (InvalidProtocolBufferException e) 
			{
				e.printStackTrace();
			}
			
			BleProbuf.InitResponse.Builder initresponse = BleProbuf.InitResponse.newBuilder();
			BleProbuf.BaseResponse.Builder baseresponse1 = BleProbuf.BaseResponse.newBuilder();
			baseresponse1.setErrCode(0);
			baseresponse1.setErrMsg("OK");
			initresponse.setBaseResponse(baseresponse1);
			initresponse.setUserIdHigh(0);
			initresponse.setUserIdLow(0);
			initresponse.setChalleangeAnswer(0);
			data = initresponse.build().toByteArray();
			
			head.nCmdId = 20003;
			buildProtoFrame(data);
			bRecvECIInitReq = true;
			mInitReqTime = System.currentTimeMillis();
			MyUtil.writeLog("receive init req");
			break;
		}
		
		return 0;
	}
	
	/**
	 * Cleared before every packet write and set again only by SendDataSuccess.
	 */
	private static boolean bSendDataSucc = true;
	
	public static void SendDataSuccess()
	{
		bSendDataSucc	= true;
	}
	
	/**
	 * Writes one packet to the fixed characteristic under the fixed service. It returns false when
	 * data or the connection is null, or when the service or characteristic is missing. Packets
	 * for command 30001 first poll every 5 ms for SendDataSuccess, and after 32 polls (160 ms)
	 * they write anyway. Other commands pause 30 ms after each write instead.
	 */
	@SuppressLint("NewApi")
	@TargetApi(18)
	private static boolean bleSendData(byte[] data,int cmdId)
	{
		if(data == null)
		{
			return false;
		}
		
		if(mBluetoothGatt == null)
		{
			MyUtil.writeLog("Ble Disconnected");
			return false;
		}
		
		// data packets wait for the previous write to complete
		if(cmdId == 30001)
		{
			int t = 0;
			while(bSendDataSucc == false)
			{
				MyUtil.delayms(5);
				if(t > 30)
					break;
				t ++;
			}
		}
		
		System.out.println("data.len=" + data.length);
		bSendDataSucc = false;
		
		BluetoothGattService mBluetoothGattService;
		BluetoothGattCharacteristic mBluetoothGattCharacteristic;
		
		UUID uuid_service;
		UUID uuid_char;
		
		uuid_service = UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB");
		uuid_char = UUID.fromString("0000FEC7-0000-1000-8000-00805F9B34FB");

		mBluetoothGattService = mBluetoothGatt.getService(uuid_service);
		if(mBluetoothGattService == null)
		{
			return false;
		}
		
		mBluetoothGattCharacteristic = mBluetoothGattService.getCharacteristic(uuid_char);
		if(mBluetoothGattCharacteristic == null)
		{
			return false;
		}
		Log.e("ProtoBufProtocol",MyUtil.binToHex(data,0, data.length));
		mBluetoothGattCharacteristic.setValue(data);
		MyUtil.writeLog("send:" + MyUtil.binToHex(data, 0, data.length));
		
		if(mBluetoothGatt == null)
		{
			return false;
		}
		mBluetoothGatt.writeCharacteristic(mBluetoothGattCharacteristic);
		
		if(cmdId != 30001) 
			MyUtil.delayms(30);

		return true;
	}
}
