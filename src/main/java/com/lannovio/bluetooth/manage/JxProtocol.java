/*
 * Static front end for the AirSync transport, built over one shared ObuFrameLink. Each call blocks
 * in the link's single request/reply exchange. The status of each reply is copied into mAckStatus
 * by the onAck override; on timeout or no link it is -1. Notification bytes from the device must
 * be passed to ringWrite, because that is how the link assembles the reply it is waiting for.
 */
package com.lannovio.bluetooth.manage;

/**
 * 京信OBU协议（BleApi.mAreaFlag 为 4 及其他值）：与 GdProtocol 相同，设备帧（见 ObuFrameLink）经
 * ProtoBufProtocol 的 RecvDataPush/SendDataRequest 收发；卡片与ESAM指令统一以模块号区分（00 卡片，01 ESAM）。
 * 设备主动上报的广播帧（命令字 0xF0~0xFF）不进入应答缓冲，由 getBroadCastCommand 识别。
 */
public class JxProtocol
{
	/** 最近一次应答的状态，超时或未连接为 -1 */
	public static byte mAckStatus = 0;
	
	/**
	 * The anonymous subclass only routes each ack status into mAckStatus. Because the link is
	 * static, every caller shares one ring buffer, one lock and one in-flight command.
	 */
	private static final ObuFrameLink mLink = new ObuFrameLink(ObuFrameLink.TRANSPORT_AIRSYNC)
	{
		@Override
		protected void onAck(byte status)
		{
			mAckStatus = status;
		}
	};
	
	public static void clearBusyFlag() { mLink.clearBusyFlag(); }
	
	public static int ringWrite(byte[] data, int offset, int length) { return mLink.ringWrite(data, offset, length); }
	
	/**
	 * data 为一个完整的广播帧时返回其命令字（0xF0~0xFF），否则返回 0。
	 */
	public static int getBroadCastCommand(byte[] data)
	{
		// Only a whole frame with a valid BCC counts. For example, body F3 .. gives 0xF3, while
		// body 01 00 gives 0.
		byte[] body = ObuFrameLink.parseFrame(data);
		if (body == null) return 0;
		int cmd = body[0] & 0xFF;
		if (cmd >= 0xF0) return cmd;
		return 0;
	}
	
	public static String doCosCommand(byte module, boolean isPowerDown, byte[] pReq)
	{
		return mLink.cosCommand(module, isPowerDown, pReq);
	}
	
	public static byte[] doModuleReset(byte type) { return mLink.moduleReset(type); }
	
	public static boolean doLinkDisconnect() { return mLink.bluetoothOff(); }
	
	public static byte getElectricity() { return mLink.getElectricity(); }
	
	public static String readVersion() { return mLink.readVersion(); }
	
	public static String readDeviceSn() { return mLink.readDeviceId(); }
	
	public static boolean writeDeviceSn(String sn) { return mLink.writeDeviceId(sn); }
	
	public static void setParameter(int[] parameter) { mLink.setParameter(parameter); }
}
