/*
 * Runs OBU card work for an app. Link calls pass straight to SdkInterface, while card reading, the
 * two steps of loading credit and record reading are built here as fixed APDU sequences. Each card
 * method checks its arguments, then checks the link through getConnectionStatus, then sends its
 * APDUs in order through transmit. transmit stops at the first reply that is missing or does not
 * end in 9000 and writes the failure into the method's ServiceStatus. Good replies are turned into
 * bytes and cut into fields at fixed offsets.
 */
package com.garbebex.obusdk.obubluetooth.inter;

import android.content.Context;

import com.garbebex.obusdk.obubluetooth.a.ByteHex;
import com.garbebex.obusdk.obubluetooth.a.HexUtil;
import com.garbebex.obusdk.obubluetooth.inf.SdkInterface;
import com.garbebex.obusdk.obubluetooth.inf.bean.BluetoothDeviceInfo;
import com.garbebex.obusdk.obubluetooth.inf.bean.CardInformation;
import etc.cgutech.bluetoothboxapi.CardTransactionRecord;
import com.garbebex.obusdk.obubluetooth.inf.bean.ServiceStatus;
import com.garbebex.obusdk.obubluetooth.inter.log.LogManager;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Locale;

/**
 * 握奇 OBU 蓝牙接口，应用只通过这个类使用 OBU。
 * <p>
 * Link work (scan, connect, device information, disconnect) goes to SdkInterface. The card work
 * (card information, load credit, transaction records) is done here with PBOC APDUs sent to the
 * card through SdkInterface's transparent card channel, one APDU per OBU frame; each APDU reply
 * comes back as upper-case hex ending in its status word.
 * <p>
 * Every call blocks its thread until the OBU answers or BleManager times out, so calls must be
 * made from a worker thread.
 */
public class ObuBluetoothInter {

    private static final String TAG = "ObuBluetoothInter";

    /**
     * ISO 7816 success status word
     */
    private static final String SW_OK = "9000";

    /**
     * Card text is decoded as GBK. Charset.forName throws when the class loads if the runtime
     * lacks that charset.
     */
    private static final Charset GBK = Charset.forName("GBK");

    private final SdkInterface sdkInterface;

    public ObuBluetoothInter(Context context) {
        sdkInterface = new SdkInterface(context);
    }

    /**
     * 扫描并连接 OBU（名称以 WD017 开头的设备）。
     *
     * @return serviceCode 0 when connected; obuInfo then holds the device name
     */
    public ServiceStatus connectDevice() {
        return sdkInterface.checkConnection();
    }

    /**
     * 断开与 OBU 的连接
     */
    public ServiceStatus disconnectDevice() {
        return sdkInterface.disconnect();
    }

    /**
     * 获取设备信息：OBU 编号、蓝牙地址、名称、类型与配对状态。
     */
    public ServiceStatus getDeviceInfo(BluetoothDeviceInfo bleDeviceInfo) {
        return sdkInterface.getDeviceInfo2(bleDeviceInfo);
    }

    /**
     * 向 IC 卡发送一条 APDU
     *
     * @param command APDU in hex
     * @return reply hex with its status word, "" when the OBU reports an error, null when nothing
     * came back
     */
    public String cardCommand(String command) {
        // Callers rely on the three reply forms. transmit treats null and "" alike as failure. The
        // record loop tells them apart: a missing reply is an error, while an error reply just
        // ends reading.
        return sdkInterface.sendCardCommand(command);
    }

    /**
     * 向 OBU 的 ESAM 发送一条 APDU
     *
     * @param command APDU in hex
     * @return reply hex with its status word, "" when the OBU reports an error, null when nothing
     * came back
     */
    public String esamCommand(String command) {
        return sdkInterface.sendEsamCommand(command);
    }

    /**
     * 读取卡片信息：MF 下的 0016 持卡人文件，1001 下的 0015 发行信息文件与余额。
     *
     * @param info filled on success
     * @return serviceCode 0 on success
     */
    public ServiceStatus getCardInformation(CardInformation info) {
        // The status starts at 0, so every early return below must first pass through fail or a
        // failing transmit. Returning service any other way would report success.
        ServiceStatus service = new ServiceStatus();
        if (info == null) {
            return fail(service, "CardInformation is null", null);
        }
        if (!isConnected()) {
            return fail(service, "设备未连接", null);
        }
        // Short file identifiers are resolved in the currently selected directory. MF must
        // therefore be selected before 0016 is read, and 1001 before 0015 and the balance;
        // reordering these steps reads other files or fails.
        if (transmit("00A40000023F00", service, "选择MF") == null) {
            return service;
        }
        // READ BINARY with P1 0x96: the top bit marks a short file id, 0x16, and Le 0x37 asks for
        // 55 bytes from offset 0.
        String ownerFile = transmit("00B0960037", service, "读0016文件");
        if (ownerFile == null) {
            return service;
        }
        if (transmit("00A40000021001", service, "选择1001") == null) {
            return service;
        }
        // P1 0x95 reads short file 0x15, and Le 0x2B asks for 43 bytes, the length checked below.
        String issueFile = transmit("00B095002B", service, "读0015文件");
        if (issueFile == null) {
            return service;
        }
        String balanceData = transmit("805C000204", service, "读余额");
        if (balanceData == null) {
            return service;
        }

        byte[] issue = HexUtil.fromHex(issueFile);
        byte[] owner = HexUtil.fromHex(ownerFile);
        byte[] balance = HexUtil.fromHex(balanceData);
        // These are the least lengths the offsets below touch: issue byte 42, owner bytes 2 to 21
        // and balance bytes 0 to 3. If any reply is shorter, the three raw replies go into
        // message.
        if (issue.length < 43 || owner.length < 22 || balance.length < 4) {
            return fail(service, "卡片文件长度不足", issueFile + "/" + ownerFile + "/" + balanceData);
        }

        info.setProvide(HexUtil.toHex(issue, 0, 8));          // 发行商编号
        info.setCardType(HexUtil.toHex(issue, 8, 1));         // CPU卡类型
        info.setCardVersion(HexUtil.toHex(issue, 9, 1));      // 卡版本
        info.setCardId(HexUtil.toHex(issue, 10, 10));         // 网络编号 + 卡序号
        info.setSignedDate(HexUtil.toHex(issue, 20, 4));      // 签发日期
        info.setExpiredDate(HexUtil.toHex(issue, 24, 4));     // 过期日期
        info.setVehicleNumber(gbkText(issue, 28, 12));        // 车牌号，12个字节
        info.setUserType(HexUtil.toHex(issue, 40, 1));        // 用户类型
        // The high nibble of the card version byte decides how bytes 41 and 42 are read. Version
        // 0x41 gives colour from byte 41 and model from byte 42. Version 0x10 gives a
        // four-character colour from both bytes and an empty model.
        if (0x40 == (issue[9] & 0xF0)) {
            info.setPlateColor(HexUtil.toHex(issue, 41, 1));  // 车牌颜色
            info.setVehicleMode(HexUtil.toHex(issue, 42, 1)); // 车型
        } else {
            info.setPlateColor(HexUtil.toHex(issue, 41, 2));  // 车牌颜色
            info.setVehicleMode("");                          // 无车型
        }
        info.setBalance(readUnsigned(balance, 0, 4));         // 余额，单位分
        info.setOwnerName(gbkText(owner, 2, 20));             // 姓名，20个字节

        service.setServiceCode(0);
        service.setServiceInfo("获取卡片信息成功");
        LogManager.getLogUtil().d(TAG, "getCardInformation() " + info);
        return service;
    }

    /**
     * 圈存第一步：选择 1001、校验 PIN、圈存初始化，取得 MAC1。
     *
     * @param cardId card number; its last 16 characters are reported as a_cid
     * @param credit amount in fen
     * @param terminalNo terminal number, 6 bytes hex
     * @param pbocPinCode PIN in hex
     * @param procType P2 of INITIALIZE FOR LOAD ("02" electronic purse)
     * @param keyIndex key index
     * @return on success serviceInfo
     * "a_cid=..&a_pt=amount&a_rnd=random&a_cbb=old balance (decimal fen)&a_m1=MAC1&a_on=online serial"
     */
    public ServiceStatus loadCreditGetMac1(String cardId, int credit, String terminalNo,
                                           String pbocPinCode, String procType, String keyIndex) {
        ServiceStatus service = new ServiceStatus();
        // The PIN must be whole bytes of hex: "123456" passes and "12345" fails. An odd or empty
        // PIN gets the same message as a null one.
        if (pbocPinCode == null || pbocPinCode.length() == 0 || pbocPinCode.length() % 2 != 0) {
            return fail(service, "pinCode is null", null);
        }
        // Credit must be 1 to 1000000 fen, so the eight-digit hex amount in the APDU always fits
        // its four bytes.
        if (credit <= 0 || credit > 1000000) {
            return fail(service, "credit is out of range!", null);
        }
        if (!isConnected()) {
            return fail(service, "设备未连接", null);
        }
        try {
            if (transmit("00A40000021001", service, "选择1001") == null) {
                return service;
            }
            if (transmit(verifyPin(pbocPinCode), service, "校验PIN") == null) {
                return service;
            }
            // INITIALIZE FOR LOAD: Lc 0x0B is 11 bytes (key index 1, amount 4, terminal 6), so
            // keyIndex must be 2 hex characters and terminalNo 12. Le 0x10 asks for 16 bytes. For
            // credit 100, procType "02" and keyIndex "01", the APDU begins "805000020B0100000064".
            // Locale.CHINA fixes the formatting so the default locale cannot change the digits.
            String init = transmit("805000" + procType + "0B" + keyIndex
                    + String.format(Locale.CHINA, "%08X", credit) + terminalNo + "10", service, "圈存初始化");
            if (init == null) {
                return service;
            }
            byte[] data = HexUtil.fromHex(init);
            // The reply layout below needs 16 bytes. A shorter reply fails with its raw hex in
            // message.
            if (data.length < 16) {
                return fail(service, "圈存初始化返回长度不足", init);
            }
            // 旧余额4 联机序号2 密钥版本1 算法标识1 伪随机数4 MAC1 4
            long oldBalance = readUnsigned(data, 0, 4);
            // Bytes 6 and 7 (key version and algorithm id) are skipped. The old balance is
            // reported in decimal, so 00 00 27 10 becomes a_cbb=10000.
            String onlineSn = HexUtil.toHex(data, 4, 2);
            String random = HexUtil.toHex(data, 8, 4);
            String mac1 = HexUtil.toHex(data, 12, 4);
            // A null card id gives an empty a_cid. A longer id keeps its last 16 characters, so a
            // 20-character id from CardInformation loses its first 4.
            String cid = cardId == null ? "" : cardId;
            if (cid.length() > 16) {
                cid = cid.substring(cid.length() - 16);
            }
            service.setServiceCode(0);
            service.setServiceInfo("a_cid=" + cid.toUpperCase()
                    + "&a_pt=" + credit
                    + "&a_rnd=" + random
                    + "&a_cbb=" + oldBalance
                    + "&a_m1=" + mac1
                    + "&a_on=" + onlineSn);
            return service;
        } catch (NumberFormatException e) {
            // A NumberFormatException raised while the APDUs are built, sent or decoded ends the
            // call as a failure, with the exception text as message.
            return fail(service, "参数不是十六进制数据", e.getMessage());
        }
    }

    /**
     * 圈存第二步：圈存写卡（CREDIT FOR LOAD），卡片须仍处于 loadCreditGetMac1 之后的状态。
     *
     * @param dateTimeMac2 交易日期时间(7字节) + MAC2(4字节)
     * @return serviceCode 0 on success; message then holds the TAC
     */
    public ServiceStatus loadCreditWriteCard(String dateTimeMac2) {
        ServiceStatus service = new ServiceStatus();
        if (!isConnected()) {
            return fail(service, "设备未连接", null);
        }
        try {
            // CREDIT FOR LOAD: Lc 0x0B is 11 bytes (7-byte date-time plus 4-byte MAC2), so
            // dateTimeMac2 must be 22 hex characters. Its length is not checked here; it goes to
            // the card as given. Le 04 asks for the 4-byte TAC.
            String tac = transmit("805200000B" + dateTimeMac2 + "04", service, "圈存写卡");
            if (tac == null) {
                return service;
            }
            service.setServiceCode(0);
            service.setObuCode(0);
            service.setServiceInfo("圈存写卡成功");
            // The TAC is the first 8 hex characters of the reply data. A shorter reply is kept
            // whole.
            service.setMessage(tac.length() >= 8 ? tac.substring(0, 8) : tac);
            return service;
        } catch (NumberFormatException e) {
            return fail(service, "参数不是十六进制数据", e.getMessage());
        }
    }

    /**
     * 读取交易记录（0018 文件），从最新一条起逐条读取，读到卡片没有的记录为止。
     *
     * @param pbocPinCode PIN in hex
     * @param count records to read at most, 1..255
     * @param list records are appended here
     * @return serviceCode 0 once the PIN is verified, even if no record was read
     */
    public ServiceStatus readCardTransactionRecord(String pbocPinCode, int count,
                                                   List<CardTransactionRecord> list) {
        ServiceStatus service = new ServiceStatus();
        if (list == null) {
            return fail(service, "List<CardTransactionRecord> is null", null);
        }
        if (pbocPinCode == null || pbocPinCode.length() == 0 || pbocPinCode.length() % 2 != 0) {
            return fail(service, "pinCode is null or empty", null);
        }
        // The record number travels in the one-byte P1, which limits count to 255.
        if (count < 1 || count > 255) {
            return fail(service, "maxNumber out of range [ 1, 255 ]", null);
        }
        if (!isConnected()) {
            return fail(service, "设备未连接", null);
        }
        try {
            if (transmit("00A40000021001", service, "选择1001") == null) {
                return service;
            }
            if (transmit(verifyPin(pbocPinCode), service, "校验PIN") == null) {
                return service;
            }
        } catch (NumberFormatException e) {
            return fail(service, "参数不是十六进制数据", e.getMessage());
        }
        // Success is set before the loop, so any later break keeps code 0 along with the records
        // appended so far.
        service.setServiceCode(0);
        service.setServiceInfo("读取交易记录成功");
        for (int i = 1; i <= count; i++) {
            // READ RECORD: P1 is the record number, with 1 the newest. P2 0xC4 is short file 0x18
            // shifted left three bits plus 100, meaning the record number is in P1, and Le 00
            // takes the whole record. For i = 3 the APDU is "00B203C400". cardCommand is called
            // directly instead of transmit so that an end-of-records reply stops the loop without
            // marking failure.
            String res = cardCommand("00B2" + ByteHex.toHex((byte) i) + "C400");
            if (res == null) {
                // link lost: keep what was read, fail only when nothing was
                if (list.isEmpty()) {
                    return fail(service, "读取交易记录失败", "obu return null");
                }
                service.setServiceInfo("读取交易记录中断");
                break;
            }
            // An error reply ("") or any other status word also ends reading without an error.
            if (res.length() < 4 || !res.endsWith(SW_OK)) {
                // 6A83: no more records
                break;
            }
            byte[] data = HexUtil.fromHex(res.substring(0, res.length() - 4));
            // A record shorter than the 23 bytes parsed below also ends reading.
            if (data.length < 23) {
                break;
            }
            CardTransactionRecord record = new CardTransactionRecord();
            // Record layout: bytes 0-1 serial, 2-4 overdraft limit, 5-8 amount, 9 type, 10-15
            // terminal, 16-19 date, 20-22 time. Amounts are stored as decimal strings, so 00 00 01
            // F4 becomes "500".
            record.setOnlineSn(HexUtil.toHex(data, 0, 2));                 // 联机交易序号
            record.setOverdrawLimit("" + readUnsigned(data, 2, 3));       // 透支限额 3
            record.setTransAmount("" + readUnsigned(data, 5, 4));         // 交易金额 4
            record.setTransType(HexUtil.toHex(data, 9, 1));               // 交易类型 1
            record.setTerminalNo(HexUtil.toHex(data, 10, 6));             // 终端机编号
            record.setTransDate(HexUtil.toHex(data, 16, 4));              // 交易日期
            record.setTransTime(HexUtil.toHex(data, 20, 3));              // 交易时间
            LogManager.getLogUtil().d(TAG, record.toString());
            list.add(record);
        }
        return service;
    }

    /**
     * Is the link up with its characteristics found
     */
    private boolean isConnected() {
        return sdkInterface.getConnectionStatus().getServiceCode() == 0;
    }

    /**
     * VERIFY PIN APDU for a hex PIN
     */
    private static String verifyPin(String pinCode) {
        // Lc is the PIN length in bytes, so "123456" gives "0020000003123456".
        return "00200000" + ByteHex.toHex((byte) (pinCode.length() / 2)) + pinCode;
    }

    /**
     * Sends one APDU to the card.
     *
     * @return the reply data without its status word, or null after filling service with the
     * failure when nothing came back or the status word is not 9000
     */
    private String transmit(String apdu, ServiceStatus service, String step) {
        // The status word is the last 4 hex characters. A reply ending in 6A82 fails with the
        // whole reply as message, and "" or any reply shorter than 4 characters fails the same
        // way. A bare "9000" succeeds with "" as data, which callers treat as success because it
        // is not null.
        String res = cardCommand(apdu);
        if (res == null || res.length() < 4 || !res.endsWith(SW_OK)) {
            fail(service, step + "失败", res == null ? "obu return null" : res);
            return null;
        }
        return res.substring(0, res.length() - 4);
    }

    /**
     * Always sets code -1 and overwrites both serviceInfo and message. It returns the same object
     * so callers can return its result directly.
     */
    private static ServiceStatus fail(ServiceStatus service, String info, String message) {
        LogManager.getLogUtil().e(TAG, info + (message == null ? "" : " " + message));
        service.setServiceCode(-1);
        service.setServiceInfo(info);
        service.setMessage(message);
        return service;
    }

    /**
     * Big-endian unsigned value of length bytes
     */
    private static long readUnsigned(byte[] data, int offset, int length) {
        // Each byte shifts the total left 8 bits, so 00 01 86 A0 gives 100000. Callers pass at
        // most 4 bytes, so the long never goes negative. Indexes are not checked here.
        long value = 0L;
        for (int i = offset; i < offset + length; i++) {
            value = (value << 8) | (data[i] & 0xFF);
        }
        return value;
    }

    /**
     * GBK text of a card field, without its trailing 00/FF/space padding
     */
    private static String gbkText(byte[] data, int offset, int length) {
        // Walks back from the field end over 00, FF and space bytes. Six text bytes followed by
        // six padding bytes give a six-byte string, and an all-padding field gives "". GBK second
        // bytes lie in 0x40 to 0xFE, so this never cuts a double-byte character in half.
        int end = offset + length;
        while (end > offset) {
            int b = data[end - 1] & 0xFF;
            if (b != 0x00 && b != 0xFF && b != 0x20) {
                break;
            }
            end--;
        }
        return new String(data, offset, end - offset, GBK).trim();
    }
}
