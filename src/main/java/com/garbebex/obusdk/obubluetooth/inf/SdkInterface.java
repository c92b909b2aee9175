/*
 * Exposes smart-card and device operations over one BleManager connection. Each public method
 * builds a command frame as a hex string or byte array, passes it through sendAndReceive, checks
 * the reply header, and decodes tag-length-value elements from offset 7 into the caller's bean
 * objects; the outcome is reported in a ServiceStatus created for that call. The six ObuCommand
 * objects, created once, label each exchange: they go to the static helpers extractResponse and
 * parseRecords on ReadCardTransactionRecordCommand, which decide whether parsing goes on. Loading
 * credit takes two calls, loadCredit and then getMac2. sendCardCommand and sendEsamCommand wrap a
 * raw APDU in a length-prefixed frame and return the reply hex after a fixed 18-character header.
 */
package com.garbebex.obusdk.obubluetooth.inf;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.garbebex.obusdk.obubluetooth.a.ByteHex;
import com.garbebex.obusdk.obubluetooth.a.HexUtil;
import com.garbebex.obusdk.obubluetooth.b.BleManager;
import com.garbebex.obusdk.obubluetooth.inf.bean.BluetoothDeviceInfo;
import etc.cgutech.bluetoothboxapi.CardConsumeRecord;
import com.garbebex.obusdk.obubluetooth.inf.bean.CardInformation;
import etc.cgutech.bluetoothboxapi.CardOwner;
import etc.cgutech.bluetoothboxapi.CardTransactionRecord;
import com.garbebex.obusdk.obubluetooth.inf.bean.ServiceStatus;
import com.garbebex.obusdk.obubluetooth.inter.log.LogManager;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Locale;

/**
 * Every instance field is assigned only in the constructor and is only read afterwards.
 */
public final class SdkInterface {
    
    /**
     * Every exchange goes through this manager. selectSlot, setMode, setTimeout and disconnect
     * change its state for all later calls made through this object.
     */
    private BleManager obuConnection;
    
    /**
     * The command objects are never sent themselves; they are passed to extractResponse and
     * parseRecords and give the name used in log lines.
     */
    private ObuCommand cardInfoCommand;      // 卡基本信息
    private ObuCommand loadCreditCommand;    // 钱包加载 1
    private ObuCommand mac2Command;          // 钱包加载 2
    private ObuCommand transactionCommand;   // 交易记录
    private ObuCommand consumeCommand;       // 消费记录
    private ObuCommand ownerCommand;         // 车主信息
    
    /**
     * The constructor only creates the command labels and obtains the manager from the context; no
     * connection is attempted until checkConnection calls connect.
     */
    public SdkInterface(Context context) {
        cardInfoCommand = new CardInformationCommand();
        loadCreditCommand = new LoadCreditGetMac1Command();
        mac2Command = new LoadCreditWriteCardCommand();
        transactionCommand = new ReadCardTransactionRecordCommand();
        consumeCommand = new ReadCardConsumeRecordCommand();
        ownerCommand = new ReadCardOwnerRecordCommand();
        obuConnection = BleManager.getInstance(context);
    }

    /** 无符号整型计算 */
    private static long readUnsigned(byte[] data, final int offset) {
        // This overload reads a 3-byte field; readTransactionRecords uses it for the overdraw
        // limit.
        return readUnsigned(data, offset, 3);
    }
    /** 无符号整型计算 */
    private static long readUnsigned(byte[] data, int offset, final int length) {
        // Bytes are read big-endian. The loop ORs a byte in and then shifts, length-1 times, and
        // the last byte is ORed without a shift. For bytes 01 02 03 with length 3 this gives
        // 0x010203 = 66051. No bounds are checked here, so callers run hasBytes first and pass a
        // length of 3 or 4, which always fits in a long.
        long value = 0L;
        final int end = offset + length - 1;
        while (offset < end) {
            value |= (long) (data[offset++] & 0xFF);
            value <<= 8;
        }
        value |= (long) (data[offset] & 0xFF);
        return value;
    }

    /** 判断从 offset 开始是否还有 count 个字节 */
    private static boolean hasBytes(byte[] data, int offset, int count) {
        // This is the guard used before every fixed-offset read. For example, with a 20-byte
        // buffer, offset 7 and count 18, 7+18=25 exceeds 20, so the result is false and the
        // element is skipped.
        return offset >= 0 && count >= 0 && offset + count <= data.length;
    }

    
    /** 解析加载金额中的后续关键数据 */
    private ServiceStatus parseServiceInfo(byte[] data, int credit, ServiceStatus service) {
        // If parseRecords returns a nonzero code, the status is returned exactly as the earlier
        // helpers left it, and no fields are read.
        int retCode = ReadCardTransactionRecordCommand.parseRecords(data, service, loadCreditCommand);
        if (retCode != 0) {
            return service;
        }
        long sequence = 0L;
        String terminalId = "";//终端机器编号
        String dateTime = "";
        String random = "";
        String mac1 = "";
        // The tag-length-value walk starts at offset 7 of the extracted response. Each element is
        // a tag byte, a length byte and that many value bytes.
        int pos = 7;
        do {
            if (!hasBytes(data, pos, 2)) {
                break;
            }
            final int tag = data[pos] & 0xff;
            final int length = data[pos + 1] & 0xff;
            switch (tag) {
                case 0x04 : {
                    // A break here only leaves the switch. A short element is therefore skipped,
                    // and the walk still moves on by its declared length.
                    if (!hasBytes(data, pos, 18)) {
                        break;
                    }
                    // Four bytes are read as a big-endian sequence number; for example 00 00 01 2C
                    // gives 300.
                    sequence = (long) (data[pos + 2] & 0xFF);
                    sequence = (sequence << 8) | (long) (data[pos + 3] & 0xFF);
                    sequence = (sequence << 8) | (long) (data[pos + 4] & 0xFF);
                    sequence = (sequence << 8) | (long) (data[pos + 5] & 0xFF);
                    // Only the first two of the four bytes between offset +6 and +9 are taken as
                    // dateTime. The random value comes from +10 and MAC1 from +14, four bytes
                    // each.
                    dateTime = HexUtil.toHex(data, pos + 6, 2);
                    random = HexUtil.toHex(data, pos + 10, 4);
                    mac1 = HexUtil.toHex(data, pos + 14, 4);
                } break;
                case 0x02 : {
                    if (!hasBytes(data, pos, 22)) {
                        break;
                    }
                    // The terminal number is the 8 bytes starting 12 bytes into the value of tag
                    // 0x02.
                    terminalId = HexUtil.toHex(data, pos + 2 + 12, 8);
                } break;
                default:{
                } break;
            }
            // The length byte is 0 to 255, so each pass moves pos on by at least 2 and the loop
            // always ends. The hasBytes check at the top stops a read past the end when a declared
            // length overshoots.
            pos = pos + length + 2;
        } while (pos < data.length);

        // The status becomes 0 even when neither tag was found; missing values keep their initial
        // contents, such as a sequence of 0.
        service.setServiceCode(0);
        StringBuilder  strbBuilder = new StringBuilder();
        // The result string joins terminal number, credit in decimal, the random value after the
        // marker &a_rnd=, sequence, MAC1 and dateTime, in that order. The caller uses it for the
        // next loading step.
        strbBuilder.append("").append(terminalId);//终端机器编号
        strbBuilder.append("").append(credit);    //金额
        strbBuilder.append("&a_rnd=").append(random);
        strbBuilder.append("").append(sequence);  //交易流水
        strbBuilder.append("").append(mac1);
        strbBuilder.append("").append(dateTime);
        service.setServiceInfo(strbBuilder.toString());
        return service;
    }
    
    /** 解析卡基本信息 */
    private ServiceStatus parseCardInformation(byte[] data, CardInformation info, ServiceStatus service) {
        int retCode = ReadCardTransactionRecordCommand.parseRecords(data, service, cardInfoCommand);
        if (retCode != 0) {
            return service;
        }
        // The same tag-length-value walk as in parseServiceInfo is used here. Tag 0x03 holds the
        // balance, 0x02 the card file and 0x05 the owner name; other tags are skipped.
        int pos = 7;
        do {
            if (!hasBytes(data, pos, 2)) {
                break;
            }
            final int tag = data[pos] & 0xff;
            final int length = data[pos + 1] & 0xff;
            switch (tag) {
                case 0x03 : {
                    if (!hasBytes(data, pos, 6)) {
                        break;
                    }
                    // The balance starts at 0, so the first shift has no effect. The four bytes
                    // are big-endian; for example 00 00 27 10 gives 10000.
                    long balance = 0L;
                    balance = (balance << 8) | (long) (data[pos + 2] & 0xFF);
                    balance = (balance << 8) | (long) (data[pos + 3] & 0xFF);
                    balance = (balance << 8) | (long) (data[pos + 4] & 0xFF);
                    balance = (balance << 8) | (long) (data[pos + 5] & 0xFF);
                    info.setBalance(balance);
                } break;
                case 0x02 : {
                    // Tag 0x02 needs 45 bytes counted from the tag byte, because the last field
                    // read sits at +44.
                    if (!hasBytes(data, pos, 45)) {
                        break;
                    }
                    info.setProvide(HexUtil.toHex(data, pos + 2, 8));      // 发行商编号
                    info.setCardType(HexUtil.toHex(data, pos + 10, 1));    // CPU卡类型
                    info.setCardVersion(HexUtil.toHex(data, pos + 11, 1)); // 卡版本
                    info.setCardId(HexUtil.toHex(data, pos + 12, 10));     // 卡ID号
                    info.setSignedDate(HexUtil.toHex(data, pos + 22, 4));  // 签发日期
                    info.setExpiredDate(HexUtil.toHex(data, pos + 26, 4)); // 过期日期
                    // 车牌号，12个字节
                    try {
                        info.setVehicleNumber(new String(data, pos + 30, 12, ""));
                    } catch (UnsupportedEncodingException e) {
                        // If the decode fails, only the stack trace is printed; the plate field
                        // keeps its previous value and parsing goes on.
                        e.printStackTrace();
                    }
                    info.setUserType(HexUtil.toHex(data, pos + 42, 1));    //用户类型
                    // The test reuses the card version byte at +11. A high nibble of 4, as in
                    // 0x41, splits +43 and +44 into a one-byte plate colour and a vehicle type.
                    // Any other value, such as 0x50, reads both bytes as the colour and clears the
                    // type.
                    if (0x40 == (data[pos + 11] & 0xF0)) {
                        info.setPlateColor(HexUtil.toHex(data, pos + 43, 1)); //车牌颜色
                        info.setVehicleMode(HexUtil.toHex(data, pos + 44, 1));//车型
                    } else {
                        info.setPlateColor(HexUtil.toHex(data, pos + 43, 2));              //车牌颜色
                        info.setVehicleMode("");                                           //无车型
                    }
                } break;
                case 0x05 : {
                    if (!hasBytes(data, pos, 24)) {
                        break;
                    }
                    // 姓名，20个字节
                    try {
                        // The name starts at +4, so the two value bytes at +2 and +3 are not read.
                        info.setOwnerName(new String(data, pos + 4, 20, ""));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                } break;
                default:{
                } break;
            }
            pos = pos + length + 2;
        } while (pos < data.length);
        // Success is reported even if the response held none of the known tags.
        service.setServiceCode(0);
        return service;
    }
    
    /** 发送PBOC命令 */
    private byte[] sendCommand(String command, ServiceStatus service, ObuCommand myCommand ) {
        // The hex command is converted to bytes, sent, and the reply is filtered by
        // extractResponse for the given command. Every caller treats a null result as a failure
        // whose status has already been set and returns that status unchanged.
        LogManager.getLogUtil().d("SdkInterface", myCommand.getName() + " cmd=" + command);
        byte[] recvBuffer = obuConnection.sendAndReceive(HexUtil.fromHex(command));
        return ReadCardTransactionRecordCommand.extractResponse(recvBuffer, service, myCommand);
    }
    
    /** 检测判断字符串是表示16进制的数据 */
    private static boolean isHexString(String command) {
        // Null, empty and odd-length input throw NumberFormatException instead of returning false.
        // The callers pass that exception straight on.
        if (command == null || command.length() == 0 )
            throw new NumberFormatException( "command is null" );
        if (command.length()%2 != 0)
            throw new NumberFormatException( "command format error" );
        // Only 0-9, a-f and A-F pass. For example, in "0A1g" the character 'g' is neither a-f nor
        // within A-F, so the result is false.
        for (int i=0; i<command.length(); i++){
            char c = command.charAt(i);
            if (c < '0' || c > '9') {
                if ( c < 'a' || c > 'f' ) {
                    if ( c < 'A' ) return false;
                    if ( c > 'F' ) return false;
                }
            }
        }
        return true;
    }


    /**
     * 检查设备连接状态，是否连接
     */
    public ServiceStatus checkConnection() {
        ServiceStatus service = new ServiceStatus();
        // connect is called on each check, so this call can start a connection as well as report
        // one. On success the target device's name is put into obuInfo.
        if (obuConnection.connect()) {
            service.setServiceCode(0);
            service.setObuInfo(obuConnection.getTargetDevice().getName());
        } else {
            service.setServiceCode(-1);
        }
        return service;
    }
    
    /**
     * Builds the first credit-loading frame. The result is the status from parseServiceInfo, whose
     * service info carries the values needed before getMac2 is called.
     */
    public ServiceStatus loadCredit(int credit, String dateTime, String pbocPinCode, String appTerminalId, String reserve) {
        int retCode = -1;
        ServiceStatus service = new ServiceStatus(); 
        // A missing PIN and a credit outside 1..1000000 are rejected with code -1 before anything
        // is sent.
        if ( pbocPinCode == null || pbocPinCode.length() == 0 ) {
            service.setServiceCode(retCode);
            service.setServiceInfo("pinCode is null");
            LogManager.getLogUtil().e("SdkInterface", "loadCreditGetMac1() pinCode is null!");
            return service;
        }
        if (credit <= 0 || credit > 1000000) {
            // 金额不正确
            service.setServiceCode(retCode);
            service.setServiceInfo("credit is out of range!");
            LogManager.getLogUtil().e("SdkInterface", "loadCreditGetMac1() credit is out of range");
            return service;
        }
        String money = String.format(Locale.CHINA, "", credit);
        // PIN lengths are counted in bytes, as half the hex length. Each length is written as two
        // hex digits; a single digit is padded with a leading zero.
        String sLC = Integer.toHexString(pbocPinCode.length() / 2 + 42);
        sLC = (sLC.length() == 1 ? "0" + sLC : sLC);
        String sL2 = Integer.toHexString(pbocPinCode.length() / 2 + 5);
        sL2 = (sL2.length() == 1 ? "0" + sL2 : sL2);
        String sLen = Integer.toHexString(pbocPinCode.length() / 2);
        sLen = (sLen.length() == 1 ? "0" + sLen : sLen);
        // 报文长度 = 44 + PIN 字节数，小端写入
        int apduLength = ((44 + pbocPinCode.length()/2));
        byte [] length = new byte[2];
        HexUtil.writeShortLittleEndian((short) apduLength, length);
        StringBuilder apduSend = new StringBuilder();
        String pinCode = pbocPinCode;
        // The frame order is: length, 80, sLC, sL2, sLen, PIN, terminal id, reserve, amount,
        // date-time, then the trailing 10.
        apduSend.append("").append(HexUtil.toHex(length))
                .append("80").append(sLC)
                .append("").append(sL2)
                .append("").append(sLen)
                .append(pinCode)
                .append("").append(appTerminalId)
                .append("").append(reserve)
                .append(money)
                .append(dateTime)
                .append("10")
                ;
        byte[] recvBuffer = sendCommand(apduSend.toString(), service, loadCreditCommand);
        // A null result means extractResponse has already set the failure status, so the reply is
        // parsed only when data came back.
        if (recvBuffer != null) {
            parseServiceInfo(recvBuffer, credit, service);
        }
        return service;
    }
    
    
    /**
     * 获取设备信息，回填序列号、地址、名称、类型与配对状态。
     * 
     * @param bleDeviceInfo
     *            用来保存设备信息
     * @return 返回状态对象表示结果码，以及错误描述信息
     */
    public ServiceStatus getDeviceInfo2( BluetoothDeviceInfo bleDeviceInfo ) {

        // The null check comes before any exchange, so a null argument costs no Bluetooth traffic.
        ServiceStatus service = new ServiceStatus();
        if ( null == bleDeviceInfo ) {
            service.setServiceCode(-1);
            service.setServiceInfo("BluetoothDeviceInfo is null!");
            return service;
        }
        // 向 OBU 发送获取设备基本信息的指令
        StringBuilder commandBuffer = new StringBuilder();
        // The built command string is only logged; the bytes actually sent are an empty array.
        commandBuffer.append("").append("".toUpperCase());
        String command = commandBuffer.toString();
        LogManager.getLogUtil().d("SdkInterface", "" + command);
        byte[] recvBuffer = obuConnection.sendAndReceive(new byte[]{});
        final String res = HexUtil.toHex(recvBuffer);
        LogManager.getLogUtil().d("SdkInterface", "getDeviceInfo() res = " + res);
        // B5 - 状态 - 长度(2字节) - C0 - 16位字符
        final int OBU_CMD_HEADER_SIZE = 5;
        if (null == recvBuffer) {
            LogManager.getLogUtil().e("SdkInterface", "obu return null");
            service.setServiceCode(-1);
            service.setServiceInfo("obu return null");
            return service;
        }
        // The checks run in this order so that each index is known to exist before it is read:
        // first byte, total length, status byte, declared length, then the C0 marker.
        if (recvBuffer.length == 0 || 0xB5 != (recvBuffer[0] & 0xFF)) {
            LogManager.getLogUtil().e("SdkInterface", "Response Not Matched to Request");
            service.setServiceCode(-1);
            service.setServiceInfo("Response Not Matched to Request!");
            return service;
        }
        if (recvBuffer.length < (OBU_CMD_HEADER_SIZE + 16)) {
            LogManager.getLogUtil().e("SdkInterface", "obu return data is too short");
            service.setServiceCode(-1);
            service.setServiceInfo("obu return data is too short!");
            return service;
        }
        if ((recvBuffer[1] & 0xFF) != 0) {
            LogManager.getLogUtil().e("SdkInterface", "Response Status Error");
            service.setServiceCode(-1);
            service.setServiceInfo("Response Status Error!");
            return service;
        }
        // The declared length is little-endian, with the low byte at index 2. For example, 0x11
        // 0x00 gives 17, which is C0 plus 16 characters.
        int len = ((recvBuffer[3] & 0xFF) << 8) | (recvBuffer[2] & 0xFF);
        if (17 != len) {
            final String msg = String.format(Locale.CHINA, "obu return data length error %d->17", len);
            LogManager.getLogUtil().e("SdkInterface", msg);
            service.setServiceCode(-1);
            service.setServiceInfo(msg);
            return service;
        }
        if (0xC0 != (recvBuffer[4] & 0xff)) {
            LogManager.getLogUtil().e("SdkInterface", "Response Not Matched");
            service.setServiceCode(-1);
            service.setServiceInfo("Response Not Matched!");
            return service;
        }
        // The code is set to 0 before the serial number is decoded. A failed decode therefore
        // still reports success, with the serial number left unset.
        service.setServiceCode(0);
        try {
            String checkNo = new String(recvBuffer, 5, 16, "");
            LogManager.getLogUtil().d("SdkInterface", "getDeviceInfo() 设备编号 = " + checkNo);
            bleDeviceInfo.setSn(checkNo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // The address, name, type and bond state come from the manager's target device, not from
        // the reply bytes.
        BluetoothDevice device = obuConnection.getTargetDevice();
        bleDeviceInfo.setAddress(device.getAddress());      // 地址
        bleDeviceInfo.setName(device.getName());            // 蓝牙名称
        bleDeviceInfo.setType(device.getType());            // 类型
        bleDeviceInfo.setBondState(device.getBondState());  // 本地配对状态
        service.setMessage("");
        return service;
    }

    /**
     * 获取卡基本信息。
     * 
     * @param info
     *            用来保存读取到的卡信息
     * @return 返回状态对象表示结果码
     */
    public ServiceStatus getCardInformation( CardInformation info ) {

        // Unlike getCardOwner, this method checks for a null argument and for a live connection
        // before sending anything.
        ServiceStatus service = new ServiceStatus();
        if ( null == info ) {
            service.setServiceCode(-1);
            service.setServiceInfo("");
            return service;
        }
        if ( !obuConnection.isConnected() ) {
            service.setServiceCode(-1);
            service.setServiceInfo("");
            return service;
        }
            boolean resetTag = false;
            // A reset frame is sent first. Its reply must start with B9 and have a zero status
            // byte, and only then is the card-information command sent.
            byte[] cmd = new byte[0];
            LogManager.getLogUtil().d("SdkInterface", "resetPICC()cmd=" + HexUtil.toHex(cmd));
            byte[] response = obuConnection.sendAndReceive(cmd);
            LogManager.getLogUtil().d("SdkInterface", "resetPICC()res=" + HexUtil.toHex(response));
            // The null and length checks come first so that response[0] and response[1] exist when
            // they are read.
            if (response == null || response.length < 2 || 0xB9 != (response[0] & 0xff)
                    || (response[1] & 0xff) != 0) {
                resetTag = false;
                service.setServiceCode(-1);
                service.setServiceInfo("PICC Reset Fail");
            }else{
                resetTag = true;
            }

            if(resetTag == false){
                return service;
            }else{
                // The parsed fields go into info, and the outcome is written into the same service
                // object that this method returns.
                byte[] recvBuffer = sendCommand("", service, cardInfoCommand);
                if (recvBuffer != null) {
                    parseCardInformation(recvBuffer, info, service);
                }
                return service;
            }
    }

    /** 获取车主信息 */
    public ServiceStatus getCardOwner( CardOwner info ) {

        // No connection check is made here, so a disconnected manager shows up as a failed
        // exchange.
        ServiceStatus service = new ServiceStatus();
        if ( null == info ) {
            service.setServiceCode(-1);
            service.setMessage("CardOwner is null");
            return service;
        }
        byte[] recvBuffer = sendCommand("", service, ownerCommand);
        if (recvBuffer == null) {
            return service;
        }
        int retCode = ReadCardTransactionRecordCommand.parseRecords(recvBuffer, service, ownerCommand);
        if (retCode != 0) {
            return service;
        }
        int pos = 7;
        do {
            if (!hasBytes(recvBuffer, pos, 2)) {
                break;
            }
            final int tag = recvBuffer[pos] & 0xff;
            final int length = recvBuffer[pos + 1] & 0xff;
            switch (tag) {
                case 0x02:{                              // 应用数据模版
                    // The element must be 57 bytes: tag and length (2), owner type (1), staff
                    // number (1), name (20), licence number (32) and licence type (1).
                    if (!hasBytes(recvBuffer, pos, 57)) {
                        break;
                    }
                    // The code becomes 0 only when a full 0x02 element is found. Otherwise it
                    // stays as parseRecords left it.
                    service.setServiceCode(0);
                    info.setOwnerId(HexUtil.toHex(recvBuffer, pos + 2, 1));            // 用户性质
                    info.setStaffId(HexUtil.toHex(recvBuffer, pos + 2 + 1, 1));        // 职员编号
                    // 车主名称，20个字节
                    try {
                        info.setOwnerName(new String(recvBuffer, pos + 2 + 1 + 1, 20, ""));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    info.setOwnerLicenseNumber(HexUtil.toHex(recvBuffer, pos + 2 + 1 + 1 + 20, 32));  // 证件号码
                    info.setOwnerLicenseType(HexUtil.toHex(recvBuffer, pos + 2 + 1 + 1 + 20 + 32, 1));// 证件类型
                } break;
                default:{
                } break;
            }
            pos = pos + length + 2;
        } while (pos < recvBuffer.length);
        return service;
    }

    /** 选择SLOT卡 */
    public ServiceStatus selectSlot( String slot ) {
        // Integer.parseInt throws NumberFormatException for non-numeric text. The result of the
        // manager call is not checked, so the code is always 0.
        ServiceStatus service = new ServiceStatus();
        int slotId = Integer.parseInt(slot);
        obuConnection.selectSlot(slotId);
        service.setServiceCode(0);
        return service;
    }


    /**
     * 读取交易记录
     * 
     * @param pbocPinCode
     *            PIN码，不能为空
     * @param count
     *            读取指定笔数
     * @param list
     *            读取的交易记录
     * @return 返回状态对象表示结果码，以及相应的数据
     */
    public ServiceStatus readTransactionRecords( String pbocPinCode, int count, List<CardTransactionRecord> list ) {

        // A null list, an empty PIN and a count above 255 throw exceptions. An odd-length PIN
        // returns code -1 instead. A count of 0 or less sends nothing and returns the fresh
        // status.
        ServiceStatus service = new ServiceStatus();
        if (list == null)
            throw new NullPointerException("List<CardTransactionRecord> is null");
        if (pbocPinCode == null || pbocPinCode.length() == 0)
            throw new IllegalArgumentException("pinCode is null or empty");
        if (count > 255)
            throw new IllegalArgumentException("maxNumber out of range [ 1, 255 ]");
        if (pbocPinCode.length() % 2 != 0) {
            service.setServiceCode(-1);
            service.setServiceInfo("Length of PIN %2 != 0");
            LogManager.getLogUtil().e("SdkInterface", "readCardTransactionRecord() Length of PIN %2 != 0");
            return service;
        }
        int pinLength = pbocPinCode.length() / 2;
        byte[] appBuffer = {};
        byte[] pinCodeBuffer = HexUtil.fromHex(pbocPinCode);
        // The application field is: tag 2, length 5+pinLength, bytes 0, 32, 0, 0, the PIN length,
        // then the PIN bytes. For a 3-byte PIN it is 10 bytes long, and its length byte is 8.
        byte[] appField = new byte[7 + pinLength];
        appField[0] = 2;
        appField[1] = (byte)( (7 - 2) + pinLength );
        appField[2] = 0;
        appField[3] = 32;
        appField[4] = 0;
        appField[5] = 0;
        appField[6] = (byte)pinLength;

        System.arraycopy(pinCodeBuffer, 0, appField, 7, pinCodeBuffer.length);
        byte[] recordField = {};

        // 6字节报文头 + 9字节应用数据 + appField + 7字节记录指令
        int bodyLength = appField.length + 9 + 7;
        byte[] cmdBuffer = new byte[bodyLength + 6];
        cmdBuffer[0] = (byte)0xA3;
        cmdBuffer[1] = (byte) (0x00);
        // Bytes 2 and 3 hold bodyLength+2 little-endian, which for the 3-byte PIN example is 28,
        // written as 0x1C 0x00. Byte 5 holds bodyLength alone, and only its low byte.
        cmdBuffer[2] = (byte) (bodyLength + 2);
        cmdBuffer[3] = (byte) ((bodyLength + 2) >> 8);
        cmdBuffer[4] = (byte) 0x80;
        cmdBuffer[5] = (byte) bodyLength;
        System.arraycopy(appBuffer, 0, cmdBuffer, 6, 9);
        System.arraycopy(appField, 0, cmdBuffer, 15, appField.length);
        System.arraycopy(recordField, 0, cmdBuffer, 15 + appField.length, 7);
        // Each iteration sends the same frame and changes only the third-from-last byte, which
        // holds the record number 1..count. With the 32-byte example frame, that is index 29,
        // inside the 7-byte record part.
        for (int pos,i = 1; i <= count; ++i) {
            pos = cmdBuffer.length - 3;
            cmdBuffer[pos] = ((byte) i);
            LogManager.getLogUtil().d("SdkInterface", transactionCommand.getName() + " cmd=" + HexUtil.toHex(cmdBuffer));
            byte[] retBuffer = ReadCardTransactionRecordCommand.extractResponse(
                    obuConnection.sendAndReceive(cmdBuffer), service, transactionCommand);
            // A failure on any record returns at once, but records parsed in earlier iterations
            // stay in the caller's list.
            if (retBuffer == null) {
                return service;
            }
            int retCode = ReadCardTransactionRecordCommand.parseRecords(retBuffer, service, transactionCommand);
            if (retCode != 0) {
                return service;
            }

            CardTransactionRecord record;
            service.setServiceCode(0);
            int pos2 = 7;
            do {
                if (!hasBytes(retBuffer, pos2, 2)) {
                    break;
                }
                final int tag = retBuffer[pos2] & 0xff;
                final int length = retBuffer[pos2 + 1] & 0xff;
                switch (tag) {
                   
                    case 0x03:{     // 卡交易流水
                        // A record element needs 25 bytes: 2 header bytes, a 2-byte online number,
                        // a 3-byte limit, a 4-byte amount, a 1-byte type, a 6-byte terminal, a
                        // 4-byte date and a 3-byte time.
                        if (!hasBytes(retBuffer, pos2, 25)) {
                            break;
                        }
                        record = new CardTransactionRecord();
                        record.setOnlineSn(HexUtil.toHex(retBuffer, pos2 + 2, 2));                 // 联机交易序号
                        record.setOverdrawLimit("" + readUnsigned(retBuffer, pos2 + 4));           // 透支限额 3
                        // The amount is the unsigned big-endian value written in decimal; for
                        // example 00 00 01 F4 becomes "500".
                        record.setTransAmount("" + readUnsigned(retBuffer, pos2 + 7, 4));          // 交易金额 4
                        record.setTransType(HexUtil.toHex(retBuffer, pos2 + 11, 1));               // 交易类型 1
                        record.setTerminalNo(HexUtil.toHex(retBuffer, pos2 + 12, 6));              // 终端机编号
                        record.setTransDate(HexUtil.toHex(retBuffer, pos2 + 18, 4));               // 交易日期
                        record.setTransTime(HexUtil.toHex(retBuffer, pos2 + 22, 3));               // 交易时间
                        LogManager.getLogUtil().d("SdkInterface", record.toString());
                        // One reply can hold several 0x03 elements, and each one adds a record.
                        list.add(record);
                    } break;
                    default:{
                    } break;
                }
                pos2 = pos2 + length + 2;
            } while (pos2 < retBuffer.length);
        }
        return service;
    }

    /** 读取消费记录 */
    public ServiceStatus readConsumeRecords( List<CardConsumeRecord> list ) {

        ServiceStatus service = new ServiceStatus();
        // A null list is reported as code -1 instead of being thrown, unlike
        // readTransactionRecords.
        if ( null == list ) {
            service.setServiceCode(-1);
            service.setMessage("List<CardTransactionRecord> is null");
            return service;
        }
        byte[] recvBuffer = sendCommand("", service, consumeCommand);
        if (recvBuffer == null) {
            return service;
        }
        int retCode = ReadCardTransactionRecordCommand.parseRecords(recvBuffer, service, consumeCommand);
        if (retCode != 0) {
            return service;
        }
        int pos = 7;
        do {
            if (!hasBytes(recvBuffer, pos, 2)) {
                break;
            }
            final int tag = recvBuffer[pos] & 0xff;
            final int length = recvBuffer[pos + 1] & 0xff;
            switch (tag) {
                case 0x02:{     // 应用数据
                    // The element must be 45 bytes. The value starts at pos2 = pos+2, and its last
                    // field ends at pos2+43, which is pos+45.
                    if (!hasBytes(recvBuffer, pos, 45)) {
                        break;
                    }
                    service.setServiceCode(0);
                    final CardConsumeRecord cRecord = new CardConsumeRecord();
                    int pos2 = pos + 2;
                    cRecord.setApplicationId(String.format(Locale.CHINA, "", recvBuffer[pos2]));            // 应用标识
                    cRecord.setRecordLength(String.format(Locale.CHINA, "", recvBuffer[pos2 + 1]));         // 记录长度
                    cRecord.setApplicationLockFlag(String.format(Locale.CHINA, "", recvBuffer[pos2 + 2]));  // 应用锁定
                    // Each field from here on is hex of a fixed slice at a fixed offset from pos2;
                    // the slices lie next to each other from pos2+3 to pos2+42.
                    cRecord.setTollRoadNetworkId(HexUtil.toHex(recvBuffer, pos2 + 3, 2));                   // 收费路网标识
                    cRecord.setTollStationId(HexUtil.toHex(recvBuffer, pos2 + 5, 2));                       // 收费站标识
                    cRecord.setTollLaneId(HexUtil.toHex(recvBuffer, pos2 + 7, 1));                          // 车道号
                    cRecord.setTimeUnix(HexUtil.toHex(recvBuffer, pos2 + 8, 4));                            // 时间
                    cRecord.setVehicleModel(HexUtil.toHex(recvBuffer, pos2 + 12, 1));                       // 车型
                    cRecord.setPassStatus(HexUtil.toHex(recvBuffer, pos2 + 13, 1));                         // 过车状态
                    cRecord.setReserve1(HexUtil.toHex(recvBuffer, pos2 + 14, 9));                           // 预留
                    cRecord.setStaffNo(HexUtil.toHex(recvBuffer, pos2 + 23, 3));                            // 员工号
                    cRecord.setMtcSequenceNo(HexUtil.toHex(recvBuffer, pos2 + 26, 1));                      // MTC流水号
                    cRecord.setVehicleNumber(HexUtil.toHex(recvBuffer, pos2 + 27, 12));                     // 车牌号码
                    cRecord.setReserve2(HexUtil.toHex(recvBuffer, pos2 + 39, 4));                           // 预留
                    LogManager.getLogUtil().d("SdkInterface", "readCardConsumeRecord()cRecord=" + cRecord);
                    list.add(cRecord);
                } break;
                default:{
                } break;
            }
            pos = pos + length + 2;
        } while (pos < recvBuffer.length);
        return service;
    }

    /** 设置超时， 单位 秒 */
    public void setTimeout( int second ) {
        // Seconds are turned into milliseconds, so 5 becomes 5000. Values above 2147483 wrap
        // around in int arithmetic.
        obuConnection.setTimeout(second * 1000);
    }

    /** 关闭与设备的连接 */
    public ServiceStatus disconnect() {
        ServiceStatus service = new ServiceStatus();
        // The result of disconnect is not checked, so the code is always 0.
        obuConnection.disconnect();
        service.setServiceCode(0);
        return service;
    }

    /** 设置工作模式 */
    public ServiceStatus setMode( String slot ) {
        ServiceStatus service = new ServiceStatus();
        // As in selectSlot, non-numeric text throws, and the code is 0 whatever the manager does.
        int slotId = Integer.parseInt(slot);
        obuConnection.setMode(slotId);
        service.setServiceCode(0);
        return service;
    }

    /** 设备里面是否插有卡 */
    public ServiceStatus checkCard2() {
        ServiceStatus service = new ServiceStatus();
        String cmd = "";
        LogManager.getLogUtil().d("SdkInterface", "checkCard()cmd=" + cmd);
        byte[] recvBuffer = obuConnection.sendAndReceive(HexUtil.fromHex(cmd));
        LogManager.getLogUtil().d("SdkInterface", "checkCard()res=" + HexUtil.toHex(recvBuffer));
        // The service code reports whether the exchange worked: the reply must start with B5, be
        // at least 6 bytes long and have a zero status byte. The obuCode reports what the reply
        // says about a card.
        if (null != recvBuffer) {
            if (recvBuffer.length == 0 || 0xB5 != (recvBuffer[0] & 0xFF)) {
                service.setServiceCode(-1);
                LogManager.getLogUtil().e("SdkInterface", "Response Not Matched to Request");
                service.setServiceInfo("");
                return service;
            }
            if (recvBuffer.length < 6) {
                service.setServiceCode(-1);
                LogManager.getLogUtil().e("SdkInterface", "Response Data NOT Enough");
                service.setServiceInfo("");
                return service;
            }
            if ((recvBuffer[1] & 0xFF) != 0) {
                service.setServiceCode(-1);
                LogManager.getLogUtil().e("SdkInterface", "Response Status Error");
                service.setServiceInfo("");
                return service;
            }
            service.setServiceCode(0);
            // The obuCode is 0 only when byte 4 is C7 and byte 5 is 01; every other valid reply
            // gives -1.
            if (0xC7 == (recvBuffer[4] & 0xff) && 0x01 == (recvBuffer[5] & 0xff)) {
                service.setObuCode(0);
            } else {
                service.setObuCode(-1);
            }
            // The whole reply hex is returned in the service info so the caller can inspect it.
            service.setServiceInfo(HexUtil.toHex(recvBuffer));
        } else {
            service.setServiceCode(-1);
        }
        service.setMessage("");
        return service;
    }

    /** 获取 mac2 */
    public ServiceStatus getMac2( String mac2 ) {

        ServiceStatus service = new ServiceStatus();
        LogManager.getLogUtil().d("SdkInterface", "mac2=" + mac2);
        // The value 04 is appended to the supplied mac2 hex before sending.
        byte[] recvBuffer = sendCommand("" + mac2 + "04", service, mac2Command);
        if (recvBuffer == null) {
            return service;
        }
        int retCode = ReadCardTransactionRecordCommand.parseRecords(recvBuffer, service, mac2Command);
        if (retCode != 0) {
            return service;
        }
        // The result is the 4 bytes at offsets 9 to 12, so the reply must be at least 13 bytes
        // long.
        if (!hasBytes(recvBuffer, 9, 4)) {
            service.setServiceCode(-1);
            return service;
        }
        service.setServiceCode(0);
        service.setObuCode(0);
        service.setMessage(HexUtil.toHex(recvBuffer, 9, 4));
        return service;
    }

    /** 获得当前连接状态 */
    public ServiceStatus getConnectionStatus() {
        // Reports 0 or -1 from the manager's connected flag, without sending anything.
        return new ServiceStatus(obuConnection.isConnected()  
                                  ? 0 
                                  : -1
                );// 0 or -1
    }

      /**
     * 直接将指令发给IC卡
     *
     * @param cmd
     *            要发给卡的指令
     * @return 从IC返回的16进制字符串数据
     * @throws NumberFormatException
     *            指令不是十六进制数据时
     */
    public String sendCardCommand( final String cmd ) {
        // isHexString throws for null, empty or odd-length input, and this method throws for any
        // other non-hex character, so every bad command raises NumberFormatException.
        if ( !isHexString(cmd) ) {
            LogManager.getLogUtil().d("SdkInterface", "is not HexBumber");
            throw new NumberFormatException("您输入的数据不是十六进制的数据");
        }
        int cmdLength = cmd.length() / 2;
        // Commands longer than 255 bytes are not sent; the string FF is returned instead of a
        // reply.
        if (cmdLength > 255) {
            LogManager.getLogUtil().w("SdkInterface", "APDU length to more than 255, len = " + cmdLength);
            return "FF";
        }
        String errorCode = "";
        StringBuilder headApduSb = new StringBuilder();
        headApduSb.append(errorCode);
        // transparentLen adds the two bytes 01 and the APDU length to the command. The three
        // branches below write that length in BER-TLV form: one byte below 128, 81 plus one byte
        // for 128 to 255, and 82 plus two bytes for 256 and up.
        final int transparentLen = cmdLength + 2;
        byte[] apduLenBuffer = new byte[2];
        String y;
        if (transparentLen < 128) {
            // The outer length counts 80, the length bytes and the content. For a 5-byte APDU,
            // transparentLen is 7, and 9 is written as 0x09 0x00, followed by 80, 07, 01, 05 and
            // the APDU.
            HexUtil.writeShortLittleEndian((short) (transparentLen + 2), apduLenBuffer);

            headApduSb.append(HexUtil.toHex(apduLenBuffer));
            headApduSb.append("80");
            y = ByteHex.toHex((byte) transparentLen);
        } else if (transparentLen >= 256) {
            HexUtil.writeShortLittleEndian((short) (transparentLen + 4), apduLenBuffer);
            headApduSb.append(HexUtil.toHex(apduLenBuffer));
            headApduSb.append("80");
            headApduSb.append("82");
            HexUtil.writeShortBigEndian((short) transparentLen, apduLenBuffer);
            y = HexUtil.toHex(apduLenBuffer);
        } else {
            // For example, a 200-byte APDU gives transparentLen 202 and an outer length of 205,
            // followed by 80, 81 and CA.
            HexUtil.writeShortLittleEndian((short) (transparentLen + 3), apduLenBuffer);
            headApduSb.append(HexUtil.toHex(apduLenBuffer));
            headApduSb.append("80");
            headApduSb.append("81");
            y = ByteHex.toHex((byte) transparentLen);
        }
        headApduSb.append(y);
        headApduSb.append("01");
        //head apdu length
        headApduSb.append(ByteHex.toHex((byte) cmdLength));
        //real apdu
        headApduSb.append(cmd);
        String cmdBuffer = headApduSb.toString();
        LogManager.getLogUtil().d("SdkInterface", "cardCommand（）cmd=" + cmdBuffer);
        final byte[] res = obuConnection.sendAndReceive(HexUtil.fromHex(cmdBuffer));
        String recvstr = HexUtil.toHex(res);
        LogManager.getLogUtil().d("SdkInterface", "cardCommand() res=" + recvstr);
        // A null reply returns null and a reply shorter than 2 bytes returns null. A nonzero
        // status byte returns the hex of an empty array.
        if (res == null) {
            LogManager.getLogUtil().e("SdkInterface", "cardCommand() bytes=null");
            return null;
        } else {
            final int OBU_CMD_HEADER_SIZE = 2;
            if (res.length < OBU_CMD_HEADER_SIZE) {
                LogManager.getLogUtil().e("SdkInterface", "cardCommand() data is too short!");
                return null;
            }
            if ((res[1] & 0xFF) != 0) {
                return HexUtil.toHex(new byte[] {});
            }

            String recvapdu = recvstr;
            // head_len is counted in hex characters: 18 characters skip the first 9 reply bytes,
            // and the rest is returned as the card's answer.
            final int head_len = OBU_CMD_HEADER_SIZE + 16;

            if (recvapdu.length() <= head_len) {
                return HexUtil.toHex(new byte[] {});
            }
            return recvapdu.substring(head_len);
        }
    }

    /**
     * 发送关闭APDU通道的指令
     */
    public ServiceStatus closeApduChannel() {
        // The reply must start with B5, have at least 5 bytes, have a zero status byte and carry
        // C3 at index 4.
        ServiceStatus service = new ServiceStatus();
        String cmd = "";
        LogManager.getLogUtil().d("SdkInterface", "sendCloseAPDU()cmd=" + cmd);
        byte[] response = obuConnection.sendAndReceive(HexUtil.fromHex(cmd));
        LogManager.getLogUtil().d("SdkInterface", "sendCloseAPDU()res=" + HexUtil.toHex(response));
        if (response == null) {
            LogManager.getLogUtil().e("SdkInterface", "");
            service.setServiceCode(-1);
            return service;
        } else {

            if (response.length == 0 || 0xB5 != (response[0] & 0xFF)) { 
                service.setServiceCode(-1);
                LogManager.getLogUtil().e("SdkInterface", "Response Not Matched to Request");
                service.setServiceInfo("");
                return service;
            }
            if (response.length < 5) {
                service.setServiceCode(-1);
                LogManager.getLogUtil().e("SdkInterface", "Response Data NOT Enough");
                service.setServiceInfo("");
                return service;
            }
            if ((response[1] & 0xFF) != 0) {
                service.setServiceCode(-1);
                LogManager.getLogUtil().e("SdkInterface", "Response Status Error");
                service.setServiceInfo("");
                return service;
            }
            // Success only sets the message. The service code keeps whatever value a new
            // ServiceStatus holds.
            if (0xC3 == (response[4] & 0xff)) {
                service.setMessage("");
            } else {
                LogManager.getLogUtil().e("SdkInterface", "Response Not Matched");
                service.setServiceCode(-1);
                service.setServiceInfo("");
                return service;
            }
            return service;
        }
    }


    /**
     * This method builds the same frame as sendCardCommand and throws or returns FF under the same
     * conditions. Only the reply check differs.
     */
    public String sendEsamCommand(String cmd)
    {
        if (!isHexString(cmd))
        {
            LogManager.getLogUtil().d("SdkInterface", "is not HexBumber");
            throw new NumberFormatException("您输入的数据不是十六进制的数据");
        }
        String errorCode = "";
        int cmdLength = cmd.length()/2;
        if (cmdLength > 255)
        {
            LogManager.getLogUtil().w("SdkInterface", "APDU length to more than 255, len = " + cmdLength);
            return "FF";
        }
        StringBuffer apduBuffer = new StringBuffer();
        final int transparentLen = cmdLength + 2;
        byte[] length = new byte[2];
        String lenString;
        apduBuffer.append(errorCode);
        if(transparentLen < 0x80)
        {
            HexUtil.writeShortLittleEndian((short) (transparentLen + 2), length);
            apduBuffer.append(HexUtil.toHex(length));
            apduBuffer.append("80");
            lenString = ByteHex.toHex((byte) transparentLen);
        }else if (transparentLen >= 256)
        {
            HexUtil.writeShortLittleEndian((short) (transparentLen + 4), length);
            apduBuffer.append(HexUtil.toHex(length));
            apduBuffer.append("80");
            apduBuffer.append("82");
            HexUtil.writeShortBigEndian((short) transparentLen, length);
            lenString = HexUtil.toHex(length);
        }else
        {
            HexUtil.writeShortLittleEndian((short) (transparentLen + 3), length);
            apduBuffer.append(HexUtil.toHex(length));
            apduBuffer.append("80");
            apduBuffer.append("81");
            lenString = ByteHex.toHex((byte)transparentLen);
        }
        apduBuffer.append(lenString);
        apduBuffer.append("01");
        apduBuffer.append(ByteHex.toHex((byte)cmdLength));
        apduBuffer.append(cmd);

        String apdu = apduBuffer.toString();
        LogManager.getLogUtil().d("SdkInterface", "esamCommand（）cmd=" + apdu);
        byte[] recvBuffer = obuConnection.sendAndReceive(HexUtil.fromHex(apdu));
        String res = HexUtil.toHex(recvBuffer);

        LogManager.getLogUtil().d("SdkInterface", "esamCommand()res=" + res);
        if (recvBuffer == null) {
            LogManager.getLogUtil().e("SdkInterface", "esamCommand()bytes=null");
            return null;
        } else {
            final int OBU_CMD_HEADER_SIZE = 2;
            // The reply must be longer than 9 bytes, which is stricter than the 2-byte minimum in
            // sendCardCommand. Shorter replies return null.
            if (recvBuffer.length <= OBU_CMD_HEADER_SIZE + 7) {
                LogManager.getLogUtil().e("SdkInterface", "esamCommand() data is too short!");
                return null;
            }
            if ((recvBuffer[1] & 0xFF) != 0) {
                return HexUtil.toHex(new byte[] {});
            }
            final int head_len = OBU_CMD_HEADER_SIZE + 16;
            // As in sendCardCommand, the first 18 hex characters (9 bytes) are dropped, and a
            // reply with nothing after them returns the hex of an empty array.
            if (res.length() <= head_len) {
                return HexUtil.toHex(new byte[] {});
            }
            return res.substring(head_len, res.length());
        }
    }

}
