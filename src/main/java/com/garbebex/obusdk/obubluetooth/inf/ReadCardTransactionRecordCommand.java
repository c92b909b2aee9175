/*
 * Besides naming one command, holds static reply checks meant to run in order: extractResponse
 * vets the header, then parseRecords vets the record container. Both report failure by setting the
 * ServiceStatus service code to -1 with a logged description, and both store any nonzero OBU
 * status or result code as the obu code.
 */
package com.garbebex.obusdk.obubluetooth.inf;

import com.garbebex.obusdk.obubluetooth.a.ByteHex;
import com.garbebex.obusdk.obubluetooth.inf.bean.ServiceStatus;
import com.garbebex.obusdk.obubluetooth.inter.log.LogManager;

import java.util.Locale;

/**
 * 交易记录（0018）
 * <p>
 * Also holds the two checks SdkInterface runs on every OBU reply. A reply, as unpacked by
 * ObuProtocol, is laid out as:
 * <pre>
 * [0] reply type  [1] status (00 = ok)  [2..3] length of the rest, little endian
 * [4] 0x80 (record container)  [5] container length  [6] result code (00 = ok)
 * [7..] records: tag, length, value ...
 * </pre>
 */
public final class ReadCardTransactionRecordCommand extends ObuCommand {

    private static final String TAG = "ObuCommand";

    public ReadCardTransactionRecordCommand() {
        super("ReadCardTransactionRecord");
    }

    /**
     * Checks the reply header: present, at least 4 bytes, status 00 and a length field that fits
     * the bytes received. On failure the service gets code -1 and a description.
     *
     * @param response Reply from BleManager.sendAndReceive, may be null
     * @param service Status to fill on failure
     * @param command Command the reply belongs to
     * @return the reply itself, or null when it fails a check
     */
    public static byte[] extractResponse(byte[] response, ServiceStatus service, ObuCommand command) {
        final String name = command.getName();
        if (response == null) {
            fail(service, name + ": obu return null");
            return null;
        }
        if (response.length < 4) {
            fail(service, name + ": obu return data is too short");
            return null;
        }
        // A nonzero status is stored as the obu code and also described in hex, e.g. status 0x01
        // gives "Response Status Error 01".
        final int status = response[1] & 0xFF;
        if (status != 0) {
            service.setObuCode(status);
            fail(service, name + ": Response Status Error " + ByteHex.toHex(response[1]));
            return null;
        }
        // Little endian: bytes 05 00 give 5, and bytes 00 01 give 256.
        final int length = (response[2] & 0xFF) | ((response[3] & 0xFF) << 8);
        // Only a length larger than what follows fails, so extra trailing bytes are accepted; e.g.
        // length 5 needs at least 9 bytes in total.
        if (length > response.length - 4) {
            fail(service, String.format(Locale.CHINA, "%s: obu return data length error %d > %d",
                    name, length, response.length - 4));
            return null;
        }
        return response;
    }

    /**
     * Checks the record container of a reply that passed extractResponse: tag 0x80 at byte 4 and
     * result code 00 at byte 6, after which the records start at byte 7.
     *
     * @param data Reply bytes
     * @param service Status to fill on failure
     * @param command Command the reply belongs to
     * @return 0 when the records can be read, the result code (or -1) otherwise
     */
    public static int parseRecords(byte[] data, ServiceStatus service, ObuCommand command) {
        final String name = command.getName();
        // Seven bytes are the fewest that reach the result code at index 6; null is rejected here
        // too.
        if (data == null || data.length < 7) {
            fail(service, name + ": records are too short");
            return -1;
        }
        if ((data[4] & 0xFF) != 0x80) {
            fail(service, name + ": Response Not Matched");
            return -1;
        }
        // Returning the nonzero code lets callers tell a result-code failure from a -1 structure
        // failure, though both set service code -1.
        final int result = data[6] & 0xFF;
        if (result != 0) {
            service.setObuCode(result);
            fail(service, name + ": result code " + ByteHex.toHex(data[6]));
            return result;
        }
        return 0;
    }

    /**
     * Shared failure path: it always sets service code -1, replaces any earlier info text and logs
     * under tag ObuCommand.
     */
    private static void fail(ServiceStatus service, String info) {
        LogManager.getLogUtil().e(TAG, info);
        service.setServiceCode(-1);
        service.setServiceInfo(info);
    }
}
