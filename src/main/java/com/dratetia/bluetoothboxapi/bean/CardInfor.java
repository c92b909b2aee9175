/*
 * Holds the fields read from a card as display strings. Four setters (card type, user type, plate
 * color, vehicle class) read a hexadecimal code with Integer.parseInt and store a fixed Chinese
 * label. Codes that are not listed get an unknown label instead. Provider and vehicle number are
 * decoded from hex text into GB2312 characters, and the other setters store their argument
 * unchanged. Each getter returns what its setter last stored, or null if that setter has not run.
 */
package com.dratetia.bluetoothboxapi.bean;

import java.io.UnsupportedEncodingException;

public class CardInfor {
    private String cardId; //卡号
    private String cardType; //卡类型
    private String cardVersion; //卡版本
    private String provider; //商家编号
    private String signedDate; //签发日期
    private String expiredDate; //有效日期
    private String vehicleNumber; //车牌号码
    private String userType; //用户类别
    private String plateColor; //车牌颜色
    private String vehicleMode; //车辆座级
    private String balance; //余额

    public CardInfor() {
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        String typeStr = "";
        // The code is parsed as base 16, so "16" becomes 0x16 (22) and picks the first label, and
        // "17" picks the second. A null, empty or non-hex argument makes parseInt throw
        // NumberFormatException before the assignment, so the field keeps its old value.
        int typeInt = Integer.parseInt(cardType, 16);
        switch (typeInt) {
            case 0x16:
                typeStr = "储值卡";
                break;
            case 0x17:
                typeStr = "记账卡";
                break;
            default:
                typeStr = "未知卡";
                break;
        }
        this.cardType = typeStr;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public void setCardVersion(String cardVersion) {
        this.cardVersion = cardVersion;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        // The argument must be hex text: each pair of digits becomes one byte, and the bytes are
        // read as GB2312.
        this.provider = hexStr2Str(provider);
    }

    public String getSignedDate() {
        return signedDate;
    }

    public void setSignedDate(String signedDate) {
        this.signedDate = signedDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getVehicleNumber() {
        return vehicleNumber;
    }

    public void setVehicleNumber(String vehicleNumber) {
        // Decoded the same way as setProvider, through hexStr2Str.
        this.vehicleNumber = hexStr2Str(vehicleNumber);
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String usertype) {
        String typeStr = "";
        // Leading zeros are harmless, since "00" and "0" both parse to 0; only codes 0x00 and 0x06
        // have their own labels.
        int typeInt = Integer.parseInt(usertype, 16);
        switch (typeInt) {
            case 0x00:
                typeStr = "普通用户";
                break;
            case 0x06:
                typeStr = "工作车卡用户";
                break;
            default:
                typeStr = "未知";
                break;
        }
        this.userType = typeStr;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        String typeStr = "";
        // Codes 0x00 to 0x03 map to four colors in order, so "3" and "03" both give the fourth
        // label.
        int typeInt = Integer.parseInt(plateColor, 16);
        switch (typeInt) {
            case 0x00:
                typeStr = "蓝色";
                break;
            case 0x01:
                typeStr = "黄色";
                break;
            case 0x02:
                typeStr = "黑色";
                break;
            case 0x03:
                typeStr = "白色";
                break;
            default:
                typeStr = "未知";
                break;
        }
        this.plateColor = typeStr;
    }

    public String getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        String typeStr = "";
        // Passenger classes use 0x01-0x04 and freight classes use 0x11-0x15. "12" parses to 18
        // (0x12) and gives the second freight class, while 0x00 and 0x05-0x10 fall to the default.
        int typeInt = Integer.parseInt(vehicleMode, 16);
        switch (typeInt) {
            case 0x01:
                typeStr = "客一";
                break;
            case 0x02:
                typeStr = "客二";
                break;
            case 0x03:
                typeStr = "客三";
                break;
            case 0x04:
                typeStr = "客四";
                break;
            case 0x11:
                typeStr = "货一";
                break;
            case 0x12:
                typeStr = "货二";
                break;
            case 0x13:
                typeStr = "货三";
                break;
            case 0x14:
                typeStr = "货四";
                break;
            case 0x15:
                typeStr = "货五";
                break;
            default:
                typeStr = "未知";
                break;
        }
        this.vehicleMode = typeStr;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * Each output byte comes from two characters looked up in a lowercase-only digit table. For
     * "b4", 'b' is at index 11, giving 11*16 + 4 = 180 (0xb4), so the input must use lowercase
     * letters. An odd trailing character is dropped by the length/2 sizing, and a null argument
     * throws NullPointerException.
     */
    private static String hexStr2Str(String hexStr) {
        String str = "0123456789abcdef";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        String bank = "";
        try {
            // If the platform does not support GB2312, the stack trace is printed and an empty
            // string is returned.
            bank = new String(bytes, "gb2312");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return bank;
    }

    /**
     * Uses the same pair-by-pair conversion as hexStr2Str but reads the bytes as UTF-8; on an
     * unsupported encoding it returns an empty string.
     */
    private static String hexStr2StrUTF8(String hexStr) {
        String str = "0123456789abcdef";
        char[] hexs = hexStr.toCharArray();
        byte[] bytes = new byte[hexStr.length() / 2];
        int n;
        for (int i = 0; i < bytes.length; i++) {
            n = str.indexOf(hexs[2 * i]) * 16;
            n += str.indexOf(hexs[2 * i + 1]);
            bytes[i] = (byte) (n & 0xff);
        }
        String result = "";
        try {
            result = new String(bytes, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return result;
    }
}
