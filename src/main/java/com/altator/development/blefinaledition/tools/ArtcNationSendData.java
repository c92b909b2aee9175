/*
 * Builds the SDK commands sent to the device. command prepends the command byte and a 2-byte
 * big-endian payload length. Each make method hands the result to ArtcTools.makeDataPush, which
 * wraps it in a RecvDataPush frame and returns 20-byte packets to be written in order.
 */
package com.altator.development.blefinaledition.tools;

import java.util.ArrayList;

/**
 * 国标蓝牙指令：每条指令放进一个 AirSync RecvDataPush 帧，返回分好的 20 字节包。
 * <p>
 * Command carried as the push data:
 * <pre>
 * [command][payload length, 2 bytes BE][payload]
 *   80  initialise the device, no payload                     reply 90 ..
 *   81  device query, payload [C0|C1|C2|C3|CC]                  reply 91 ..
 *   82  APDUs, payload [10 card | 20 ESAM][TLV 80 L {01 L apdu}...]  reply 92 ..
 * </pre>
 * The device answers in a SendDataRequest whose data is [command + 0x10][status, 00 = ok]
 * [payload length, 2 bytes BE][payload].
 */
public class ArtcNationSendData {

    private static final int CMD_INIT = 0x80;
    private static final int CMD_QUERY = 0x81;
    private static final int CMD_APDU = 0x82;

    /**
     * 初始化设备
     */
    public static ArrayList<byte[]> make80SendData() {
        return ArtcTools.makeDataPush(command(CMD_INIT, new byte[0]));
    }

    /**
     * 设备查询：C0 序列号，C1 版本号，C2 电量，C3 断开连接，CC 蓝牙版本
     *
     * @param subCommand one byte in hex
     */
    public static ArrayList<byte[]> make81SendData(String subCommand) {
        // For example, make81SendData("C2") carries 81 00 01 C2 as push data.
        return ArtcTools.makeDataPush(command(CMD_QUERY, ArtcTools.hexStringToBytes(subCommand)));
    }

    /**
     * APDU 透传
     *
     * @param channel "10" IC 卡，"20" ESAM
     * @param tlv APDUs from ArtcTools.makeTLV
     */
    public static ArrayList<byte[]> make82SendData(String channel, String tlv) {
        // Channel and TLV are joined before conversion, so the channel byte comes straight before
        // the 80 tag.
        return ArtcTools.makeDataPush(command(CMD_APDU, ArtcTools.hexStringToBytes(channel + tlv)));
    }

    private static byte[] command(int cmd, byte[] payload) {
        byte[] data = new byte[3 + payload.length];
        data[0] = (byte) cmd;
        // Only the low 16 bits of the payload length are written, high byte first.
        data[1] = (byte) (payload.length >> 8);
        data[2] = (byte) payload.length;
        System.arraycopy(payload, 0, data, 3, payload.length);
        return data;
    }
}
