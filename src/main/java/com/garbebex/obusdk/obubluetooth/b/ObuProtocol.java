/*
 * Frames commands for the OBU and reassembles its replies. pack splits a command into chunks of up
 * to 95 data bytes, each framed as start tag, sequence, flag, length, data and an XOR checksum, so
 * a full chunk is 100 bytes. On the reply side, reset clears state before a send and receive
 * collects notifications until the announced length has arrived. takeFrame then passes the buffer
 * to unpack, which checks each chunk's checksum and joins the data.
 */
package com.garbebex.obusdk.obubluetooth.b;

import com.garbebex.obusdk.obubluetooth.a.HexUtil;
import com.garbebex.obusdk.obubluetooth.inter.log.LogManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * OBU protocol
 */
public final class ObuProtocol {

    /**
     * Service UUID
     */
    public static final String SERVICE_UUID = "0000fee9-0000-1000-8000-00805f9b34fb";
    /**
     * Receive characteristic UUID
     */
    public static final String READ_CHARACTERISTIC_UUID = "d44bc439-abfd-45a2-b575-925416129601";
    /**
     * Write characteristic UUID
     */
    public static final String WRITE_CHARACTERISTIC_UUID = "d44bc439-abfd-45a2-b575-925416129600";
    /**
     * Start tag
     */
    private static final byte START_TAG = 0x33;

    /**
     * Package sequence
     */
    private int sequence = 0;
    /**
     * Receive length
     */
    private int receivedLength;
    /**
     * Frames count left
     */
    private int framesLeft;

    /**
     * Buffer already received
     */
    private ByteArrayOutputStream buffer = new ByteArrayOutputStream(128);

    /**
     * Caculate checksum by data
     *
     * @param data Buffer
     * @param from Start buffer
     * @param length Length wait for caculate
     * @return XOR Result
     */
    private static byte xorChecksum(byte[] data, int from, int length) {
        // XOR of every byte in the range; for example, 0x01, 0x02 and 0x03 give 0x00.
        byte len = 0;
        for (int i = 0; i < length; ++i) {
            len = (byte) (len ^ data[from + i]);
        }
        return len;
    }

    /**
     * @param frame protocol frame
     * @return Plain data
     */
    private static byte[] unpack(byte[] frame) {
        LogManager.getLogUtil().d("ObuProtocol", "Unpack data: " + HexUtil.toHex(frame));

        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();

            // Assumes 100-byte chunks as pack produces them: a 35-byte buffer gives one chunk, a
            // 115-byte buffer gives two.
            int count = frame.length / 100 + 1;
            int from = 0;
            for (int i = 0; i < count; i++) {
                // Skips the start tag, sequence and flag; the length byte follows.
                from += 3;
                int length = frame[from++];
                if (from + length > frame.length || from + length < 0) {
                    LogManager.getLogUtil().e("ObuProtocol",
                            "error length " + from + "+" + length + " > " + frame.length);
                    return null;
                }
                output.write(frame, from, length);
                from += length;

                // The checksum covers sequence, flag, length and data, matching pack, and sits in
                // the byte right after the data.
                if (xorChecksum(frame, from - length - 3, length + 3) != frame[from]) {
                    LogManager.getLogUtil().e("ObuProtocol", "BCC error");
                    return null;
                }

                ++from;
            }
            return output.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reset the parser state
     */
    public final void reset() {
        receivedLength = 0;
        framesLeft = 0;
        // sequence is not reset, so chunk sequence numbers keep counting across commands and wrap
        // at 256 when written as a byte.
        buffer = new ByteArrayOutputStream(128);
    }

    /**
     * @param raw Plain data
     * @return Protocol frame
     */
    public final byte[] pack(byte[] raw) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Example: 200 bytes give count 3, with chunks of 95, 95 and 10 bytes and flags 0x82, 1
        // and 0; a single chunk has flag 0. A command of exactly 95 bytes gives count 2 and an
        // empty second chunk.
        int count = (raw.length / 95) + 1;
        int from = 0;
        for (int i = 0; i < count; i++) {
            ByteArrayOutputStream dataBuf = new ByteArrayOutputStream();
            dataBuf.write(START_TAG);
            dataBuf.write(sequence);
            ++sequence;
            int flag = 0;
            if (count > 1) {
                if (i == 0) {
                    // The first chunk's flag has its high bit set plus the number of chunks that
                    // follow; later chunks count down to 0.
                    flag = 0x80 | (count - 1);
                } else {
                    flag = count - 1 - i;
                }
            }
            dataBuf.write(flag);
            int length = 95;
            if (i == (count - 1)) {
                length = raw.length - from;
            }
            dataBuf.write(length);
            dataBuf.write(raw, from, length);

            byte[] storeBuf = dataBuf.toByteArray();
            // storeBuf is read from index 1, so the start tag is left out of the checksum.
            dataBuf.write(xorChecksum(storeBuf, 1, storeBuf.length - 1));
            from += length;
            stream.write(dataBuf.toByteArray(), 0, dataBuf.size());
        }

        return stream.toByteArray();
    }

    /**
     * @param frame Curr frame data
     * @return Currently read a protocol frame
     */
    final boolean receive(byte[] frame) {
        if (frame == null) {
            return false;
        }
        if (receivedLength <= 0 && frame.length < 4) {
            LogManager.getLogUtil()
                    .d("ObuProtocol", "Receive data: Invalid Data less than 4, Discard!");
            return false;
        }

        try {
            LogManager.getLogUtil().d("ObuProtocol", "Receive data: " + HexUtil.toHex(frame));
            if (receivedLength <= 0) {
                // The first notification's header sets the expected total: the length byte plus
                // five bytes for tag, sequence, flag, length and checksum. The low seven bits of
                // the flag give the number of chunks still to follow.
                receivedLength = 5 + frame[3];
                framesLeft = frame[2] & 0x7F;
            }
            buffer.write(frame);
            receivedLength -= frame.length;

            // Returns true only when no further chunks are announced and the counted bytes reach
            // the expected total.
            if (framesLeft > 0 || receivedLength > 0) {
                return false;
            } else {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @return plain data
     */
    public final byte[] takeFrame() {
        // Five bytes or fewer cannot hold any data behind a chunk header and checksum.
        if (buffer.size() > 5) {
            try {
                buffer.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            return unpack(buffer.toByteArray());
        }

        return null;
    }
}
