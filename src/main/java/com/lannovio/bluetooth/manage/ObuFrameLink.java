/*
 * Encodes and decodes the AA/length/BCC device frames and runs one blocking command at a time.
 * transceive builds a frame and marks the command as pending. It sends the frame through either
 * the AirSync helper or 20-byte raw GATT writes, then waits on mLock. A receiving thread calls
 * ringWrite, whose parser extracts frames and hands a matching body to the waiter. The waiter then
 * turns the STATUS byte into a BleApi.gRetStatus code and an onAck call, and thin per-command
 * wrappers unpack the DATA bytes.
 */
package com.lannovio.bluetooth.manage;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import etc.obu.data.ReturnStatus;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

/**
 * 设备帧链路：GdProtocol/JxProtocol（经 ProtoBufProtocol 的 RecvDataPush/SendDataRequest）与
 * GzProtocol/TyProtocol（直接写 GATT）共用的帧编解码与一问一答收发。
 *
 * 帧格式（两个方向相同）：
 *   AA | LEN_H LEN_L | BODY | BCC
 *   LEN = BODY 字节数（大端），BCC = LEN_H ^ LEN_L ^ BODY 各字节异或。
 *   请求 BODY = CMD DATA；应答 BODY = CMD STATUS DATA，CMD 与请求相同，
 *   STATUS 0x00 成功，0x91 不支持该命令，其他值为设备错误。
 *   CMD 0xF0~0xFF 为设备主动上报的广播帧。
 * 设备应答可分多次到达（ringWrite 按字节流拼帧），不匹配当前命令的帧被丢弃。
 *
 * 命令字与数据（请求 DATA -> 应答 DATA）：
 *   01 读版本            -> 版本文本(GBK)
 *   02 读VerId           -> VerId文本
 *   03 读电量            -> 电量(1)
 *   04 读设备编号        -> 编号文本
 *   05 写设备编号 编号文本 -> 无
 *   06 读MAC             -> MAC(6)
 *   07 写MAC MAC(6)      -> 无
 *   08 MMI 类型 频率 次数 短频率(各1) -> 无
 *   09 设置参数 每个参数4字节大端 -> 无
 *   0A 设备断电          -> 无
 *   0B 断开蓝牙          -> 无
 *   0C 指示灯 灯号 颜色/次数 时长(2) -> 无
 *   0D 读指示灯状态 灯号  -> 状态(1)
 *   0E 读拆卸状态        -> 状态(1)
 *   0F 读系统信息        -> 信息(N)
 *   10 选择ESAM 编号(1)  -> 无
 *   11 认证摘要 随机数文本(8) -> 摘要文本(32)
 *   12 检测卡片          -> 0 无卡 / 1 有卡
 *   13 卡片下电          -> 无
 *   14 测试命令 任意数据  -> 任意数据
 *   20 卡片指令 下电标志(1) TLV(80..)    -> TLV(81..)
 *   21 ESAM指令 下电标志(1) TLV(80..)    -> TLV(81..)
 *   22 模块指令 模块号(1) 下电标志(1) TLV -> TLV(81..)
 *   23 M1卡指令 下电标志(1) TLV(80..)    -> TLV(81..)
 *   24 卡片复位          -> 长度(1) ATR
 *   25 ESAM复位          -> 长度(1) ATR
 *   26 非接触卡复位      -> 长度(1) 类型(1) ATQA(2) SAK(1) UID长度(1) UID
 *   27 模块复位 类型(1)  -> 长度(1) 数据
 *   28 安全认证 版本(1) 数据 -> 密钥版本等
 *   29 设备认证 数据      -> 长度(1) 数据（应答 STATUS 即认证结果）
 *   2A 读日志 序号(1)    -> 日志文本，空表示结束
 *   2B 日志开关 类型(1)  -> 无
 *   30 升级开始 段数 类型 起始地址 总长 校验和（各4字节大端） -> 无
 *   31 升级段 段号 类型 段地址 段长 段校验和（各4字节大端）   -> 无
 *   32 升级数据 包号(2) 数据                                -> 无
 *   33 蓝牙模块升级 数据  -> 无
 *   34 握手 类型(1)      -> 无
 *   35 查询设备状态      -> 状态(1)
 *   40 安全模块 子命令(1) 数据 -> 数据
 *      子命令 01 生成RSA密钥(长度2) 02 创建密钥文件 03 保存证书 04 读证书 05 读公钥
 *             06 公钥加密 07 私钥解密 08 私钥签名 09 公钥验签(数据长2 数据 签名)，验签以 STATUS 表示结果
 */
class ObuFrameLink {
	static final byte STX = (byte)0xAA;
	static final int TRANSPORT_AIRSYNC = 0;
	static final int TRANSPORT_RAW = 1;
	
	static final byte STATUS_OK = 0x00;
	static final byte STATUS_UNSUPPORTED = (byte)0x91;

	static final byte CMD_READ_VERSION = 0x01;
	static final byte CMD_READ_VERID = 0x02;
	static final byte CMD_ELECTRICITY = 0x03;
	static final byte CMD_READ_SN = 0x04;
	static final byte CMD_WRITE_SN = 0x05;
	static final byte CMD_READ_MAC = 0x06;
	static final byte CMD_WRITE_MAC = 0x07;
	static final byte CMD_MMI = 0x08;
	static final byte CMD_SET_PARAMETER = 0x09;
	static final byte CMD_POWER_OFF = 0x0A;
	static final byte CMD_BLUETOOTH_OFF = 0x0B;
	static final byte CMD_FLASH_LIGHT = 0x0C;
	static final byte CMD_LIGHT_STATUS = 0x0D;
	static final byte CMD_TAMPER_STATUS = 0x0E;
	static final byte CMD_SYS_INFO = 0x0F;
	static final byte CMD_SELECT_ESAM = 0x10;
	static final byte CMD_AUTH_MD5 = 0x11;
	static final byte CMD_CHECK_CARD = 0x12;
	static final byte CMD_READER_POWER_OFF = 0x13;
	static final byte CMD_TEST = 0x14;
	static final byte CMD_ICC = 0x20;
	static final byte CMD_ESAM = 0x21;
	static final byte CMD_COS = 0x22;
	static final byte CMD_MF1 = 0x23;
	static final byte CMD_ICC_RESET = 0x24;
	static final byte CMD_ESAM_RESET = 0x25;
	static final byte CMD_PICC_RESET = 0x26;
	static final byte CMD_MODULE_RESET = 0x27;
	static final byte CMD_AUTHENTICATE = 0x28;
	static final byte CMD_DEVICE_AUTHEN = 0x29;
	static final byte CMD_READ_LOG = 0x2A;
	static final byte CMD_OPEN_LOG = 0x2B;
	static final byte CMD_UPDATE_START = 0x30;
	static final byte CMD_UPDATE_SEGMENT = 0x31;
	static final byte CMD_UPDATE_DATA = 0x32;
	static final byte CMD_BLE_UPDATE = 0x33;
	static final byte CMD_SHAKE_HANDS = 0x34;
	static final byte CMD_QUERY_STATE = 0x35;
	static final byte CMD_SECURITY = 0x40;
	
	private static final String TAG = "ObuFrameLink";
	private static final UUID SERVICE_UUID = UUID.fromString("0000FEE7-0000-1000-8000-00805F9B34FB");
	private static final UUID WRITE_UUID = UUID.fromString("0000FEC7-0000-1000-8000-00805F9B34FB");
	private static final int PACKET_LEN = 20;
	/**
	 * Declared bodies of 0 bytes or larger than this are treated as noise rather than as a frame
	 * start.
	 */
	private static final int MAX_BODY_LEN = 0x400;
	
	private final int mTransport;
	private final RingBuf mRing = new RingBuf();
	/**
	 * mLock guards the ring, mReply, mWaiting and mPendingCmd between the receiving thread and the
	 * waiting sender. mTxLock only serialises whole transactions.
	 */
	private final Object mLock = new Object();
	private final Object mTxLock = new Object();
	private volatile BluetoothGatt mGatt = null;
	/**
	 * Volatile because the GATT write-complete callback thread sets it while rawSend polls it.
	 */
	private volatile boolean mWriteDone = true;
	private boolean mWaiting = false;
	private byte mPendingCmd = 0;
	private byte[] mReply = null;
	private int mTimeoutMs = 5000;
	
	ObuFrameLink(int transport)
	{
		mTransport = transport;
	}
	
	/** 每次收到应答后以其 STATUS 调用，超时或链路不可用时为 -1 */
	protected void onAck(byte status)
	{
	}
	
	void setHandle(BluetoothGatt gatt)
	{
		mGatt = gatt;
		mWriteDone = true;
		// A new GATT handle also discards buffered bytes and any unread reply from the previous
		// connection.
		clearBusyFlag();
	}
	
	void clearBusyFlag()
	{
		synchronized (mLock)
		{
			mRing.initRing();
			mReply = null;
		}
	}
	
	void sendDataSuccess()
	{
		mWriteDone = true;
	}
	
	void setTimeout(int timeoutMs)
	{
		if (timeoutMs > 0) mTimeoutMs = timeoutMs;
	}
	
	int ringWrite(byte[] data, int offset, int length)
	{
		if (data == null || length <= 0) return 0;
		synchronized (mLock)
		{
			// Parsing runs under mLock. A completed frame can therefore set mReply and notify the
			// sender in the same critical section.
			mRing.ringWrite(data, offset, length);
			parseFrames();
		}
		return 0;
	}
	
	// called with mLock held
	private void parseFrames()
	{
		byte[] one = new byte[1];
		byte[] len = new byte[2];
		
		while (mRing.ringSize() > 0)
		{
			// Marks the frame start so that an incomplete frame can be rewound and retried when
			// more bytes arrive.
			mRing.keepReadPoint();
			mRing.ringRead(one, 0, 1);
			// Bytes before a start byte are consumed one at a time and discarded.
			if (one[0] != STX) continue;
			if (mRing.ringSize() < 2)
			{
				mRing.restoreReadPoint();
				break;
			}
			mRing.ringRead(len, 0, 2);
			int bodyLen = ((len[0] & 0xFF) << 8) | (len[1] & 0xFF);
			// A zero or oversized length means this AA was data, not a header. The code rewinds
			// and consumes only that byte, so the two length bytes are scanned again as possible
			// frame starts.
			if (bodyLen == 0 || bodyLen > MAX_BODY_LEN)
			{
				// not a frame start: drop the STX byte and look for the next one
				mRing.restoreReadPoint();
				mRing.ringRead(one, 0, 1);
				continue;
			}
			// The body needs bodyLen bytes plus one BCC byte. For example, a length of 00 03 needs
			// 4 more bytes before anything is consumed.
			if (mRing.ringSize() < bodyLen + 1)
			{
				mRing.restoreReadPoint();
				break;
			}
			byte[] body = new byte[bodyLen];
			mRing.ringRead(body, 0, bodyLen);
			mRing.ringRead(one, 0, 1);
			// On a mismatch the whole frame has already been consumed. Only FRAME_ERROR is
			// recorded, and the sender is not woken, so it waits until its timeout.
			if (bcc(len, body) != one[0])
			{
				Log.e(TAG, "bcc error: " + MyUtil.binToHex(body, 0, body.length));
				BleApi.gRetStatus.setStatus(ReturnStatus.FRAME_ERROR, 0);
				continue;
			}
			deliver(body);
		}
		mRing.keepReadPoint();
	}
	
	private void deliver(byte[] body)
	{
		// At least two bytes are required so that transceive can read STATUS at index 1. Bodies
		// for another command, and bodies that arrive when nothing is waiting, are logged and
		// dropped.
		if (mWaiting && body.length >= 2 && body[0] == mPendingCmd)
		{
			mReply = body;
			mLock.notifyAll();
		}
		else
		{
			Log.w(TAG, "frame dropped: " + MyUtil.binToHex(body, 0, body.length));
		}
	}
	
	private static byte bcc(byte[] len, byte[] body)
	{
		// For example, body {01} with length 00 01 gives 00^01^01 = 00, so the read-version
		// request frame is AA 00 01 01 00.
		byte b = (byte)(len[0] ^ len[1]);
		for (byte x : body) b ^= x;
		return b;
	}
	
	static byte[] buildFrame(byte[] body)
	{
		// Four bytes of overhead: STX, two length bytes and BCC. The length field holds only the
		// low 16 bits of body.length.
		byte[] frame = new byte[body.length + 4];
		byte[] len = new byte[2];
		len[0] = (byte)((body.length >> 8) & 0xFF);
		len[1] = (byte)(body.length & 0xFF);
		frame[0] = STX;
		frame[1] = len[0];
		frame[2] = len[1];
		System.arraycopy(body, 0, frame, 3, body.length);
		frame[frame.length - 1] = bcc(len, body);
		return frame;
	}
	
	/**
	 * 若 data 恰为一个完整且校验正确的帧，返回其 BODY，否则返回 null。
	 */
	static byte[] parseFrame(byte[] data)
	{
		// Five bytes is the smallest frame, with a 1-byte body. The length check below also
		// rejects arrays that carry trailing bytes after the frame.
		if (data == null || data.length < 5 || data[0] != STX) return null;
		int bodyLen = ((data[1] & 0xFF) << 8) | (data[2] & 0xFF);
		if (bodyLen == 0 || data.length != bodyLen + 4) return null;
		byte[] body = new byte[bodyLen];
		System.arraycopy(data, 3, body, 0, bodyLen);
		byte[] len = {data[1], data[2]};
		if (bcc(len, body) != data[data.length - 1]) return null;
		return body;
	}
	
	private boolean linkReady()
	{
		// AirSync readiness depends on ProtoBufProtocol's own GATT and send state. Raw readiness
		// depends only on the handle given to setHandle.
		if (mTransport == TRANSPORT_AIRSYNC)
			return (ProtoBufProtocol.mBluetoothGatt != null) && ProtoBufProtocol.canSendData();
		return mGatt != null;
	}
	
	private boolean send(byte[] frame)
	{
		MyUtil.writeLog("frame send:" + MyUtil.binToHex(frame, 0, frame.length));
		if (mTransport == TRANSPORT_AIRSYNC) return ProtoBufProtocol.buildDataFrame(frame);
		return rawSend(frame);
	}
	
	@SuppressLint("MissingPermission")
	private boolean rawSend(byte[] frame)
	{
		BluetoothGatt gatt = mGatt;
		if (gatt == null) return false;
		BluetoothGattService service = gatt.getService(SERVICE_UUID);
		if (service == null) return false;
		BluetoothGattCharacteristic ch = service.getCharacteristic(WRITE_UUID);
		if (ch == null) return false;
		
		int offset = 0;
		// A frame is split into pieces of at most PACKET_LEN bytes. For example, a 45-byte frame
		// goes out as 20, 20 and 5 bytes.
		while (offset < frame.length)
		{
			int n = Math.min(PACKET_LEN, frame.length - offset);
			byte[] piece = new byte[n];
			System.arraycopy(frame, offset, piece, 0, n);
			offset += n;
			
			// wait for the previous write to complete
			int t = 0;
			// Polls for up to 30 × 5 ms, about 150 ms, for sendDataSuccess. After that the code
			// writes anyway.
			while (!mWriteDone && t < 30)
			{
				MyUtil.delayms(5);
				t++;
			}
			// The flag is cleared before the write, so the next piece waits for this piece's
			// completion callback.
			mWriteDone = false;
			ch.setValue(piece);
			if (!gatt.writeCharacteristic(ch)) return false;
		}
		return true;
	}
	
	/**
	 * 发送一条命令并等待应答。返回应答 BODY（CMD STATUS DATA，STATUS 非 0 时也返回），
	 * 链路不可用或超时返回 null。
	 */
	byte[] transceive(byte cmd, byte[] data)
	{
		// Holding mTxLock for the whole exchange keeps one command in flight, which is what lets
		// deliver match replies by command byte alone.
		synchronized (mTxLock)
		{
			if (!linkReady())
			{
				BleApi.gRetStatus.setStatus(ReturnStatus.NOT_CONNECTED, 0);
				onAck((byte)-1);
				return null;
			}
			
			int dataLen = (data == null) ? 0 : data.length;
			byte[] body = new byte[dataLen + 1];
			body[0] = cmd;
			if (dataLen > 0) System.arraycopy(data, 0, body, 1, dataLen);
			byte[] frame = buildFrame(body);
			
			synchronized (mLock)
			{
				// The ring is reset and the command marked pending before sending. A fast reply is
				// therefore neither lost nor mixed with stale bytes.
				mRing.initRing();
				mReply = null;
				mPendingCmd = cmd;
				mWaiting = true;
			}
			
			// Sending happens outside mLock so that the receiving thread can enter ringWrite while
			// the frame is being written.
			boolean sent = send(frame);
			byte[] reply = null;
			
			synchronized (mLock)
			{
				if (sent)
				{
					// A fixed deadline means wake-ups without a reply do not extend the total wait
					// beyond mTimeoutMs.
					long end = System.currentTimeMillis() + mTimeoutMs;
					while (mReply == null)
					{
						long left = end - System.currentTimeMillis();
						if (left <= 0) break;
						try
						{
							mLock.wait(left);
						}
						catch (InterruptedException e)
						{
							// Restores the interrupt flag and gives up waiting. The call then ends
							// on the timeout path.
							Thread.currentThread().interrupt();
							break;
						}
					}
				}
				// Clearing mWaiting under the lock makes a reply that arrives later be dropped by
				// deliver.
				reply = mReply;
				mReply = null;
				mWaiting = false;
			}
			
			if (!sent)
			{
				BleApi.gRetStatus.setStatus(ReturnStatus.NOT_CONNECTED, 0);
				onAck((byte)-1);
				return null;
			}
			if (reply == null)
			{
				MyUtil.writeLog("frame timeout: cmd=" + (cmd & 0xFF));
				BleApi.gRetStatus.setStatus(ReturnStatus.TRANSFER_TIMEOUT, 0);
				onAck((byte)-1);
				return null;
			}
			
			onAck(reply[1]);
			if (reply[1] == STATUS_OK) BleApi.gRetStatus.setStatus(ReturnStatus.SUCCESS, 0);
			else BleApi.gRetStatus.setStatus(ReturnStatus.DEVICE_ERROR, reply[1] & 0xFF);
			return reply;
		}
	}
	
	/** 应答 STATUS 为 0 时返回其 DATA（可为空数组），否则返回 null */
	byte[] command(byte cmd, byte[] data)
	{
		byte[] reply = transceive(cmd, data);
		if (reply == null || reply[1] != STATUS_OK) return null;
		// Strips CMD and STATUS. For example, reply 03 00 5A yields {5A}, and a two-byte reply
		// yields an empty array.
		byte[] out = new byte[reply.length - 2];
		System.arraycopy(reply, 2, out, 0, out.length);
		return out;
	}
	
	boolean commandOk(byte cmd, byte[] data)
	{
		return command(cmd, data) != null;
	}
	
	/** 应答成功时返回其 BODY（CMD STATUS DATA），否则 null */
	byte[] commandBody(byte cmd, byte[] data)
	{
		byte[] reply = transceive(cmd, data);
		if (reply == null || reply[1] != STATUS_OK) return null;
		return reply;
	}
	
	private String commandText(byte cmd, byte[] data)
	{
		byte[] out = command(cmd, data);
		if (out == null) return null;
		return text(out);
	}
	
	private static String text(byte[] data)
	{
		int len = 0;
		while (len < data.length && data[len] != 0) len++;
		try
		{
			return new String(data, 0, len, "GBK");
		}
		catch (UnsupportedEncodingException e)
		{
			// Falls back to the platform default charset if GBK is unavailable.
			return new String(data, 0, len);
		}
	}
	
	private static byte[] ints(int... values)
	{
		// Four bytes per value, placed at offset i*4. For example, ints(1, 2) gives 8 bytes.
		byte[] out = new byte[values.length * 4];
		for (int i = 0; i < values.length; i++)
			System.arraycopy(MyUtil.bigIntToBytes(values[i]), 0, out, i * 4, 4);
		return out;
	}
	
	private static byte[] concat(byte[] head, byte[] tail, int tailLen)
	{
		// A null tail counts as empty. A tailLen shorter than the tail copies only that prefix, so
		// writeMac sends exactly the first 6 MAC bytes.
		if (tail == null) tailLen = 0;
		byte[] out = new byte[head.length + tailLen];
		System.arraycopy(head, 0, out, 0, head.length);
		if (tailLen > 0) System.arraycopy(tail, 0, out, head.length, tailLen);
		return out;
	}
	
	// ---- device commands ----
	
	String readVersion()
	{
		return commandText(CMD_READ_VERSION, null);
	}
	
	String readVerId()
	{
		return commandText(CMD_READ_VERID, null);
	}
	
	/** 电量，失败时为 0 */
	byte getElectricity()
	{
		byte[] out = command(CMD_ELECTRICITY, null);
		if (out == null || out.length < 1) return 0;
		return out[0];
	}
	
	String readDeviceId()
	{
		return commandText(CMD_READ_SN, null);
	}
	
	boolean writeDeviceId(String sn)
	{
		if (sn == null) return false;
		return commandOk(CMD_WRITE_SN, sn.getBytes());
	}
	
	/** 设备中保存的 MAC，格式 XX:XX:XX:XX:XX:XX */
	String readMac()
	{
		byte[] out = command(CMD_READ_MAC, null);
		if (out == null || out.length < 6) return null;
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < 6; i++)
		{
			if (i > 0) sb.append(':');
			// For example, bytes 0A 1B 2C 3D 4E 5F format as 0A:1B:2C:3D:4E:5F.
			sb.append(String.format("%02X", out[i] & 0xFF));
		}
		return sb.toString();
	}
	
	boolean writeMac(byte[] mac)
	{
		if (mac == null || mac.length < 6) return false;
		return commandOk(CMD_WRITE_MAC, concat(new byte[0], mac, 6));
	}
	
	boolean doMMI(byte type, byte frequency, byte repeats, byte shortFrequency)
	{
		return commandOk(CMD_MMI, new byte[]{type, frequency, repeats, shortFrequency});
	}
	
	boolean setParameter(int[] parameter)
	{
		if (parameter == null) return false;
		return commandOk(CMD_SET_PARAMETER, ints(parameter));
	}
	
	boolean powerOff()
	{
		return commandOk(CMD_POWER_OFF, null);
	}
	
	boolean bluetoothOff()
	{
		return commandOk(CMD_BLUETOOTH_OFF, null);
	}
	
	boolean flashLight(byte indicatorNo, byte indicatorColor, int durationSecs)
	{
		// The duration is sent as two big-endian bytes and only its low 16 bits are kept. For
		// example, 300 becomes 01 2C.
		byte[] data = {indicatorNo, indicatorColor, (byte)((durationSecs >> 8) & 0xFF), (byte)(durationSecs & 0xFF)};
		return commandOk(CMD_FLASH_LIGHT, data);
	}
	
	int getLightStatus(byte indicatorNo)
	{
		byte[] out = command(CMD_LIGHT_STATUS, new byte[]{indicatorNo});
		if (out == null || out.length < 1) return -1;
		// The byte is masked to 0..255 so that -1 stays free to signal failure.
		return out[0] & 0xFF;
	}
	
	int getTamperStatus()
	{
		byte[] out = command(CMD_TAMPER_STATUS, null);
		if (out == null || out.length < 1) return -1;
		return out[0] & 0xFF;
	}
	
	String getSysInfo()
	{
		byte[] out = command(CMD_SYS_INFO, null);
		if (out == null || out.length == 0) return null;
		return MyUtil.binToHex(out, 0, out.length);
	}
	
	boolean selectEsam(byte esamNo)
	{
		return commandOk(CMD_SELECT_ESAM, new byte[]{esamNo});
	}
	
	String getAuthMd5(String challenge)
	{
		if (challenge == null) return null;
		// String.getBytes() encodes the challenge with the platform default charset.
		return commandText(CMD_AUTH_MD5, challenge.getBytes());
	}
	
	/** 1 有卡，0 无卡，-1 失败 */
	int checkCpuCard()
	{
		byte[] out = command(CMD_CHECK_CARD, null);
		if (out == null || out.length < 1) return -1;
		return out[0] & 0xFF;
	}
	
	boolean readerPowerOff()
	{
		return commandOk(CMD_READER_POWER_OFF, null);
	}
	
	/** 返回应答 STATUS（0 通过），无应答为 -1 */
	int doTestCommand(byte[] txBuf)
	{
		// Unlike command, this returns a non-zero STATUS as well, which gives callers the device's
		// verdict.
		byte[] reply = transceive(CMD_TEST, txBuf);
		if (reply == null) return -1;
		return reply[1] & 0xFF;
	}
	
	private String tlvCommand(byte cmd, byte[] head, byte[] tlv)
	{
		// An empty TLV is rejected before anything is sent. The head carries the power-down flag,
		// preceded by the module number for the 0x22 command.
		if (tlv == null || tlv.length == 0) return null;
		byte[] out = command(cmd, concat(head, tlv, tlv.length));
		if (out == null || out.length == 0) return null;
		return MyUtil.binToHex(out, 0, out.length);
	}
	
	String iccCommand(boolean isPowerDown, byte[] tlv)
	{
		return tlvCommand(CMD_ICC, new byte[]{(byte)(isPowerDown ? 1 : 0)}, tlv);
	}
	
	String esamCommand(boolean isPowerDown, byte[] tlv)
	{
		return tlvCommand(CMD_ESAM, new byte[]{(byte)(isPowerDown ? 1 : 0)}, tlv);
	}
	
	String cosCommand(byte module, boolean isPowerDown, byte[] tlv)
	{
		return tlvCommand(CMD_COS, new byte[]{module, (byte)(isPowerDown ? 1 : 0)}, tlv);
	}
	
	String mf1Command(boolean isPowerDown, byte[] tlv)
	{
		return tlvCommand(CMD_MF1, new byte[]{(byte)(isPowerDown ? 1 : 0)}, tlv);
	}
	
	byte[] iccReset()
	{
		// The whole body is returned, so the ATR length is at index 2 and the ATR starts at index
		// 3.
		return commandBody(CMD_ICC_RESET, null);
	}
	
	byte[] esamReset()
	{
		return commandBody(CMD_ESAM_RESET, null);
	}
	
	byte[] piccReset()
	{
		return commandBody(CMD_PICC_RESET, null);
	}
	
	byte[] moduleReset(byte type)
	{
		return commandBody(CMD_MODULE_RESET, new byte[]{type});
	}
	
	byte[] doAuthenticate(int cmdVer, byte[] vin)
	{
		return command(CMD_AUTHENTICATE, concat(new byte[]{(byte)cmdVer}, vin, vin == null ? 0 : vin.length));
	}
	
	/** 返回应答 BODY（STATUS 即认证结果），无应答为 null */
	byte[] deviceAuthen(byte[] txBuf, int len)
	{
		if (txBuf == null) return null;
		// len is clipped to the array size, so an overstated length cannot overrun txBuf.
		return transceive(CMD_DEVICE_AUTHEN, concat(new byte[0], txBuf, Math.min(len, txBuf.length)));
	}
	
	String readLog(int index)
	{
		String log = commandText(CMD_READ_LOG, new byte[]{(byte)index});
		// An empty log text marks the end of the log, and it maps to null just as a failure does.
		if (log == null || log.length() == 0) return null;
		return log;
	}
	
	boolean openLog(byte type)
	{
		return commandOk(CMD_OPEN_LOG, new byte[]{type});
	}
	
	private int statusOf(byte[] reply)
	{
		// Index 1 of a reply body is always STATUS, because deliver accepts only bodies of at
		// least two bytes.
		if (reply == null) return -1;
		return reply[1] & 0xFF;
	}
	
	int doUpdate1(int sectionNum, int type, int startAddr, int binLen, int checkSum)
	{
		return statusOf(transceive(CMD_UPDATE_START, ints(sectionNum, type, startAddr, binLen, checkSum)));
	}
	
	int doUpdate2(int segmentNo, int type, int segAddr, int segLen, int segCheckSum)
	{
		return statusOf(transceive(CMD_UPDATE_SEGMENT, ints(segmentNo, type, segAddr, segLen, segCheckSum)));
	}
	
	int doUpdate3(byte[] segData, int packLen)
	{
		if (segData == null || packLen <= 0) return -1;
		int packNo = 0;
		int pos = 0;
		// Packets are numbered from 0 in two big-endian bytes. For example, 300 bytes with packLen
		// 128 are sent as packets 0, 1 and 2 of 128, 128 and 44 bytes. The loop stops at the first
		// non-zero status or -1. Empty segData sends nothing and returns 0.
		while (pos < segData.length)
		{
			int n = Math.min(packLen, segData.length - pos);
			byte[] data = new byte[n + 2];
			data[0] = (byte)((packNo >> 8) & 0xFF);
			data[1] = (byte)(packNo & 0xFF);
			System.arraycopy(segData, pos, data, 2, n);
			int ret = statusOf(transceive(CMD_UPDATE_DATA, data));
			if (ret != 0) return ret;
			pos += n;
			packNo++;
		}
		return 0;
	}
	
	boolean bleUpdate(byte[] txBuf, int len)
	{
		if (txBuf == null) return false;
		return commandOk(CMD_BLE_UPDATE, concat(new byte[0], txBuf, Math.min(len, txBuf.length)));
	}
	
	boolean shakeHands(byte type)
	{
		return commandOk(CMD_SHAKE_HANDS, new byte[]{type});
	}
	
	/** 设备状态，失败 -1 */
	int queryState()
	{
		byte[] out = command(CMD_QUERY_STATE, null);
		if (out == null || out.length < 1) return -1;
		return out[0] & 0xFF;
	}
	
	/** 安全模块命令，返回应答 BODY（STATUS 可非 0），无应答为 null */
	byte[] securityCommand(int sub, byte[] data)
	{
		// A null data array sends only the sub-command byte.
		return transceive(CMD_SECURITY, concat(new byte[]{(byte)sub}, data, data == null ? 0 : data.length));
	}
}
