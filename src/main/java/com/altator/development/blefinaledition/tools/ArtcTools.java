/*
 * Provides hex conversion, BER-style TLV packing of APDU lists and unpacking of the replies, text
 * decoding of card fields, and the AirSync framing used on the BLE link. Outgoing frames get a
 * small protobuf body from writeVarintField and writeBytesField, the 8-byte header from makeFrame,
 * and are cut into 20-byte packets by splitPackets. Incoming bodies are searched with
 * readBytesField. authRequestSeq and initRequestSeq are shared state set by
 * ArtcNationValueHandler, so a handshake response must be built after its request was handled.
 */
package com.altator.development.blefinaledition.tools;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 工具类：十六进制转换、APDU 的 TLV 封装与解析，以及微信硬件协议（AirSync）的帧。
 * <p>
 * AirSync frame, used both ways on FEC7 (write) and FEC8 (indication), in pieces of at most 20
 * bytes:
 * <pre>
 * [FE][01][total length incl. this header, 2 bytes BE][command id, 2 bytes BE][sequence, 2 bytes BE][protobuf body]
 * </pre>
 * Device to app: 10001 AuthRequest, 10003 InitRequest, 10002 SendDataRequest{2: data}.
 * App to device: 20001 AuthResponse, 20003 InitResponse (with the sequence of the request they
 * answer) and 30001 RecvDataPush{1: BasePush, 2: data, 3: type 0} with sequence 0.
 */
public class ArtcTools {

    private static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

    private static final Charset GBK = Charset.forName("GBK");

    /**
     * 单包最大长度（默认 MTU 23 - 3）
     */
    static final int PACKET_SIZE = 20;

    static final int MAGIC_NUMBER = 0xFE;

    static final int PROTOCOL_VERSION = 0x01;

    /**
     * Magic, version, 2 length bytes, 2 command bytes and 2 sequence bytes.
     */
    static final int HEADER_LENGTH = 8;

    static final int CMD_AUTH_REQUEST = 10001;
    static final int CMD_SEND_DATA_REQUEST = 10002;
    static final int CMD_INIT_REQUEST = 10003;
    static final int CMD_AUTH_RESPONSE = 20001;
    static final int CMD_INIT_RESPONSE = 20003;
    static final int CMD_RECV_DATA_PUSH = 30001;

    /**
     * Sequence numbers of the last auth and init requests, set by ArtcNationValueHandler and
     * echoed in the responses.
     */
    static int authRequestSeq;
    static int initRequestSeq;

    /**
     * byte数组转小写十六进制字符串，null 得到 ""
     */
    public static String bytesToHexString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking after the shift removes sign extension; for example, (byte) 0xA5 yields 'a'
            // then '5'.
            sb.append(HEX_CHARS[(b >> 4) & 0x0F]);
            sb.append(HEX_CHARS[b & 0x0F]);
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串转byte数组，大小写均可；末尾多出的单个字符被忽略。
     *
     * @throws NumberFormatException for a character that is not a hex digit
     */
    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return new byte[0];
        }
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                throw new NumberFormatException("not hex: " + hex);
            }
            result[i] = (byte) ((high << 4) | low);
        }
        return result;
    }

    /**
     * int 转高位在前的 length 个字节，如 (1000, 4) 得到 000003e8
     */
    public static byte[] intToHighBytes(int value, int length) {
        byte[] result = new byte[length];
        // Fills from the last byte backward, taking the low 8 bits each time. For 1000 = 0x3E8
        // this writes e8, then 03, then 00, 00. Values wider than length bytes lose their high
        // bytes.
        for (int i = length - 1; i >= 0; i--) {
            result[i] = (byte) value;
            value >>>= 8;
        }
        return result;
    }

    /**
     * 高位在前的 length 个字节转 int
     */
    public static int bytesHighToInt(byte[] bytes, int offset, int length) {
        int value = 0;
        for (int i = offset; i < offset + length; i++) {
            // Each byte is shifted in from the right, so more than 4 bytes keeps only the last 4.
            value = (value << 8) | (bytes[i] & 0xFF);
        }
        return value;
    }

    /**
     * 把一组 APDU 封成 TLV：80 L {01 L apdu1}{02 L apdu2}…，长度超过 127 用 81 xx / 82 xxxx。
     *
     * @param apdus APDUs in hex
     * @return TLV in lower-case hex
     */
    public static String makeTLV(List<String> apdus) {
        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        // Items are tagged 01, 02 and so on, in list order. For ["0084000004"] the inner part is
        // 01 05 0084000004 and the result is 800701050084000004.
        for (int i = 0; i < apdus.size(); i++) {
            byte[] apdu = hexStringToBytes(apdus.get(i));
            inner.write(i + 1);
            writeLength(inner, apdu.length);
            inner.write(apdu, 0, apdu.length);
        }
        ByteArrayOutputStream outer = new ByteArrayOutputStream();
        outer.write(0x80);
        // The outer length covers all items together and uses the same short or long length form.
        writeLength(outer, inner.size());
        byte[] innerBytes = inner.toByteArray();
        outer.write(innerBytes, 0, innerBytes.length);
        return bytesToHexString(outer.toByteArray());
    }

    /**
     * 解析设备返回的 TLV：81 L {01 L resp1}{02 L resp2}…，每个 resp 含状态字。
     *
     * @param hex TLV in hex
     * @return the replies in hex, in order; empty when there are none
     */
    public static ArrayList<String> resolveTPDUs(String hex) {
        ArrayList<String> result = new ArrayList<>();
        ArrayList<byte[]> replies = resolveTPDUs(hexStringToBytes(hex));
        for (byte[] reply : replies) {
            result.add(bytesToHexString(reply));
        }
        return result;
    }

    /**
     * Same as resolveTPDUs(String) on bytes. A missing outer tag (80/81) is accepted: the items
     * then start at once. Parsing stops at the first item that does not fit.
     */
    public static ArrayList<byte[]> resolveTPDUs(byte[] data) {
        ArrayList<byte[]> result = new ArrayList<>();
        if (data == null || data.length < 2) {
            return result;
        }
        int pos = 0;
        int end = data.length;
        // Without an 80 or 81 tag, items are read from byte 0 up to the end of the array.
        int tag = data[0] & 0xFF;
        if (tag == 0x80 || tag == 0x81) {
            int[] length = readLength(data, 1);
            if (length == null) {
                return result;
            }
            pos = length[1];
            // A declared outer length longer than the data is clipped to the data instead of
            // failing.
            end = Math.min(data.length, pos + length[0]);
        }
        // Each item's own tag byte is skipped unchecked, and replies keep the order they appear
        // in. For 81 06 01 04 11 22 90 00 the outer length is 6 and the single reply is 11229000.
        while (pos + 2 <= end) {
            int[] length = readLength(data, pos + 1);
            // A truncated item stops parsing, but replies read before it are kept.
            if (length == null || length[1] + length[0] > end) {
                break;
            }
            result.add(Arrays.copyOfRange(data, length[1], length[1] + length[0]));
            pos = length[1] + length[0];
        }
        return result;
    }

    /**
     * 十六进制按 GBK 解码成文字，去掉末尾的 00/FF/空格 填充
     */
    public static String hexToStringGBK(String hex) {
        byte[] bytes = hexStringToBytes(hex);
        int end = bytes.length;
        // Padding is stripped from the end only, before decoding, so a multi-byte character ending
        // in one of these values is not split. trim then removes any remaining leading or trailing
        // whitespace.
        while (end > 0) {
            int b = bytes[end - 1] & 0xFF;
            if (b != 0x00 && b != 0xFF && b != 0x20) {
                break;
            }
            end--;
        }
        return new String(bytes, 0, end, GBK).trim();
    }

    /**
     * 十六进制表示的号码（证件号、序列号）转文字：ASCII 字符直到第一个 00/FF 填充字节为止；
     * 含非 ASCII 可见字符时原样返回大写十六进制。
     */
    public static String resolveHexNumber(String hex) {
        byte[] bytes = hexStringToBytes(hex);
        StringBuilder sb = new StringBuilder();
        for (byte value : bytes) {
            int b = value & 0xFF;
            // For example, 3132330000 gives "123". Bytes after the first 00 or FF are never
            // examined.
            if (b == 0x00 || b == 0xFF) {
                break;
            }
            // Any control or non-ASCII byte before the padding returns the whole input upper-cased
            // instead of partial text.
            if (b < 0x20 || b > 0x7E) {
                return hex.toUpperCase();
            }
            sb.append((char) b);
        }
        return sb.toString().trim();
    }

    /**
     * 微信握手：AuthResponse{BaseResponse{0, "OK"}, AesSessionKey ""}，分包
     */
    public static ArrayList<byte[]> makeAuthResponse() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // Field 1 holds BaseResponse with code 0 and "OK", and field 2 an empty session key. The
        // frame reuses the last auth request's sequence.
        writeBytesField(body, 1, baseResponseOk());
        writeBytesField(body, 2, new byte[0]);
        return splitPackets(makeFrame(CMD_AUTH_RESPONSE, authRequestSeq, body.toByteArray()));
    }

    /**
     * 微信握手：InitResponse{BaseResponse{0, "OK"}, UserIdHigh 0, UserIdLow 0, ChalleangeAnswer 0}，分包
     */
    public static ArrayList<byte[]> makeInitResponse() {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        writeBytesField(body, 1, baseResponseOk());
        // Fields 2 to 4 are written as varint zeros after the same BaseResponse.
        writeVarintField(body, 2, 0);
        writeVarintField(body, 3, 0);
        writeVarintField(body, 4, 0);
        return splitPackets(makeFrame(CMD_INIT_RESPONSE, initRequestSeq, body.toByteArray()));
    }

    /**
     * RecvDataPush{BasePush, data, type 0} carrying one SDK command, split into packets
     */
    static ArrayList<byte[]> makeDataPush(byte[] data) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // BasePush is an empty field 1, the command goes in field 2 and type 0 in field 3. Pushes
        // always use sequence 0.
        writeBytesField(body, 1, new byte[0]);
        writeBytesField(body, 2, data);
        writeVarintField(body, 3, 0);
        return splitPackets(makeFrame(CMD_RECV_DATA_PUSH, 0, body.toByteArray()));
    }

    /**
     * 8 byte header + body
     */
    static byte[] makeFrame(int cmdId, int seq, byte[] body) {
        int length = HEADER_LENGTH + body.length;
        byte[] frame = new byte[length];
        frame[0] = (byte) MAGIC_NUMBER;
        frame[1] = (byte) PROTOCOL_VERSION;
        // The length includes the header. For a 20-byte body it is 28, written 00 1C. Only the low
        // 16 bits fit.
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) length;
        frame[4] = (byte) (cmdId >> 8);
        frame[5] = (byte) cmdId;
        frame[6] = (byte) (seq >> 8);
        frame[7] = (byte) seq;
        System.arraycopy(body, 0, frame, HEADER_LENGTH, body.length);
        return frame;
    }

    /**
     * Frame into BLE packets of at most 20 bytes
     */
    static ArrayList<byte[]> splitPackets(byte[] frame) {
        ArrayList<byte[]> packets = new ArrayList<>();
        // For example, a 45-byte frame gives packets of 20, 20 and 5 bytes.
        for (int from = 0; from < frame.length; from += PACKET_SIZE) {
            packets.add(Arrays.copyOfRange(frame, from, Math.min(frame.length, from + PACKET_SIZE)));
        }
        return packets;
    }

    /**
     * Value of a length-delimited protobuf field, or null when the body lacks it
     */
    static byte[] readBytesField(byte[] body, int field) {
        int pos = 0;
        // Walks protobuf key/value pairs and returns the first length-delimited value whose field
        // number matches. Varint, fixed32 and fixed64 values are skipped. Any other wire type, or
        // a value running past the body, gives null.
        while (pos < body.length) {
            long[] key = readVarint(body, pos);
            if (key == null) {
                return null;
            }
            pos = (int) key[1];
            // A key is field << 3 | wire type, so 0x12 is field 2 with type 2.
            int number = (int) (key[0] >>> 3);
            int type = (int) (key[0] & 0x07);
            if (type == 0) {
                long[] value = readVarint(body, pos);
                if (value == null) {
                    return null;
                }
                pos = (int) value[1];
            } else if (type == 2) {
                long[] length = readVarint(body, pos);
                if (length == null || length[1] + length[0] > body.length) {
                    return null;
                }
                int start = (int) length[1];
                int stop = (int) (length[1] + length[0]);
                if (number == field) {
                    return Arrays.copyOfRange(body, start, stop);
                }
                pos = stop;
            } else if (type == 5) {
                pos += 4;
            } else if (type == 1) {
                pos += 8;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Encodes to 08 00 12 02 4F 4B: field 1 varint 0, then field 2 holding "OK".
     */
    private static byte[] baseResponseOk() {
        ByteArrayOutputStream base = new ByteArrayOutputStream();
        writeVarintField(base, 1, 0);
        writeBytesField(base, 2, "OK".getBytes(Charset.forName("UTF-8")));
        return base.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, long value) {
        // Emits 7 bits per byte, lowest first, with the high bit set on every byte but the last.
        // For example, 300 becomes AC 02.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void writeVarintField(ByteArrayOutputStream out, int field, long value) {
        // Wire type 0 means the key is just field << 3.
        writeVarint(out, field << 3);
        writeVarint(out, value);
    }

    private static void writeBytesField(ByteArrayOutputStream out, int field, byte[] value) {
        writeVarint(out, (field << 3) | 2);
        writeVarint(out, value.length);
        out.write(value, 0, value.length);
    }

    /**
     * @return {value, position after it}, or null when the bytes end first
     */
    private static long[] readVarint(byte[] data, int pos) {
        long value = 0;
        int shift = 0;
        // The shift limit stops after 10 bytes. Null results when the data ends before a byte
        // without the high bit. For example, AC 02 at pos gives {300, pos + 2}.
        while (pos < data.length && shift < 64) {
            int b = data[pos++] & 0xFF;
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return new long[]{value, pos};
            }
            shift += 7;
        }
        return null;
    }

    /**
     * BER length: up to 7F in one byte, 81 xx, 82 xxxx
     */
    private static void writeLength(ByteArrayOutputStream out, int length) {
        // For example, 5 is written as 05, 200 as 81 C8 and 300 as 82 01 2C. Above 65535 only the
        // low 16 bits are written.
        if (length < 0x80) {
            out.write(length);
        } else if (length < 0x100) {
            out.write(0x81);
            out.write(length);
        } else {
            out.write(0x82);
            out.write(length >> 8);
            out.write(length);
        }
    }

    /**
     * Reads a BER length at pos; a lone 80 is read as 128.
     *
     * @return {length, position after the length}, or null when it does not fit
     */
    private static int[] readLength(byte[] data, int pos) {
        if (pos >= data.length) {
            return null;
        }
        int first = data[pos] & 0xFF;
        // A single byte covers 00 to 80.
        if (first <= 0x80) {
            return new int[]{first, pos + 1};
        }
        // 81 and 82 need their one or two following bytes inside the array. Any first byte from 83
        // up gives null.
        if (first == 0x81 && pos + 1 < data.length) {
            return new int[]{data[pos + 1] & 0xFF, pos + 2};
        }
        if (first == 0x82 && pos + 2 < data.length) {
            return new int[]{((data[pos + 1] & 0xFF) << 8) | (data[pos + 2] & 0xFF), pos + 3};
        }
        return null;
    }
}
