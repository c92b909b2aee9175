/*
 * Reassembles notification packets into AirSync frames across calls, using two static fields, so
 * only one stream is handled at a time. The first packet must start with FE and give the total
 * length. Later packets are appended until that many bytes are buffered. The finished frame is
 * dispatched by command id: auth and init requests store their sequence in ArtcTools for the
 * matching response, and SendDataRequest passes protobuf field 2 on as hex.
 */
package com.altator.development.blefinaledition.tools;

import com.altator.development.blefinaledition.ble.ArtcBleManager;

import java.io.ByteArrayOutputStream;

/**
 * Joins the notification packets of the FEC8 characteristic into AirSync frames and hands each
 * complete frame to the callback.
 * <p>
 * A frame starts with FE and carries its total length in bytes 2-3; packets are added until that
 * length is reached. Only one frame is assembled at a time.
 */
public class ArtcNationValueHandler {

    /**
     * Null between frames. Non-null while a frame is part-way assembled, and the next packet is
     * then appended without being checked for FE.
     */
    private static ByteArrayOutputStream frameBuffer;

    private static int frameLength;

    /**
     * @param hexValue one notification, in hex
     * @param callBack receives the frame once complete
     */
    public static synchronized void handleValue(String hexValue, ArtcValueHandlerCallBack callBack) {
        byte[] packet;
        try {
            packet = ArtcTools.hexStringToBytes(hexValue);
        } catch (NumberFormatException e) {
            callBack.onHandlerError("数据格式错误：" + hexValue);
            return;
        }
        // An empty notification changes nothing, even mid-frame.
        if (packet.length == 0) {
            return;
        }
        if (frameBuffer == null) {
            // After a header error the buffer stays null, so the following packet is again read as
            // a frame start.
            if ((packet[0] & 0xFF) != ArtcTools.MAGIC_NUMBER || packet.length < 4) {
                callBack.onHandlerError("数据头错误：" + hexValue);
                return;
            }
            // For example, FE 01 00 1C gives 28 bytes, arriving as packets of 20 and 8.
            frameLength = ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF);
            if (frameLength < ArtcTools.HEADER_LENGTH) {
                callBack.onHandlerError("数据长度错误：" + hexValue);
                return;
            }
            frameBuffer = new ByteArrayOutputStream(frameLength);
        }
        frameBuffer.write(packet, 0, packet.length);
        if (frameBuffer.size() < frameLength) {
            return;
        }

        byte[] frame = frameBuffer.toByteArray();
        // Reset before dispatch, so the next packet starts a new frame whatever the callback does.
        frameBuffer = null;
        int cmdId = ((frame[4] & 0xFF) << 8) | (frame[5] & 0xFF);
        int seq = ((frame[6] & 0xFF) << 8) | (frame[7] & 0xFF);
        // Bytes past frameLength in the last packet are dropped here, since the body is cut by the
        // declared length.
        byte[] body = new byte[frameLength - ArtcTools.HEADER_LENGTH];
        System.arraycopy(frame, ArtcTools.HEADER_LENGTH, body, 0, body.length);

        switch (cmdId) {
            case ArtcTools.CMD_AUTH_REQUEST:
                ArtcTools.authRequestSeq = seq;
                callBack.onAuthRequest();
                break;
            case ArtcTools.CMD_INIT_REQUEST:
                ArtcTools.initRequestSeq = seq;
                callBack.onInitRequest();
                break;
            case ArtcTools.CMD_SEND_DATA_REQUEST:
                byte[] data = ArtcTools.readBytesField(body, 2);
                if (data == null) {
                    callBack.onHandlerError("设备数据为空");
                } else {
                    callBack.onHandlerFinshValue(ArtcTools.bytesToHexString(data));
                }
                break;
            default:
                ArtcBleManager.Log("忽略的指令：" + cmdId);
                break;
        }
    }
}
