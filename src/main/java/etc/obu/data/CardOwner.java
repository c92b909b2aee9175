/*
 * Decodes the 55-byte owner file from a hex response. The three one-byte codes stay as hex text,
 * while the name and licence number are converted from GBK bytes. parseFromString validates the
 * first 110 characters, turns them into a byte array and passes the two text regions to
 * decodeText. printData logs the current values. Fields start empty and change only on a
 * successful parse or through a setter.
 */
package etc.obu.data;

import android.util.Log;

import java.io.UnsupportedEncodingException;

/**
 * 0016文件（持卡人基本数据，55字节）：持卡人身份标识(1)、本系统职工标识(1)、姓名(20, GBK)、
 * 证件号码(32)、证件类型(1)。身份标识、职工标识、证件类型保存为十六进制文本。
 */
public class CardOwner {
    private static final String TAG = "CardOwner";

    private String ownerId = "";
    private String staffId = "";
    private String ownerName = "";
    private String ownerLicenseNumber = "";
    private String ownerLicenseType = "";

    /**
     * 解析 READ BINARY 00B0960037 的应答（其后可带状态字）；长度不足或非十六进制时返回 false。
     */
    public boolean parseFromString(String response) {
        // Only the first 110 characters (55 bytes) are used; anything after them, such as the
        // status word, is ignored. A null or shorter response returns false with the fields
        // unchanged.
        if (response == null || response.length() < 110) return false;
        String file = response.substring(0, 110);
        if (!file.matches("[0-9A-Fa-f]{110}")) return false;
        byte[] data = new byte[55];
        for (int i = 0; i < 55; i++) {
            // Each pair of hex digits becomes one byte; for example, "FF" parses to 255 and casts
            // to -1.
            data[i] = (byte) Integer.parseInt(file.substring(i * 2, i * 2 + 2), 16);
        }
        ownerId = file.substring(0, 2).toUpperCase();
        staffId = file.substring(2, 4).toUpperCase();
        // The name occupies bytes 2..21 and the licence number bytes 22..53. Byte 54, at hex
        // characters 108..110, holds the licence type.
        ownerName = decodeText(data, 2, 20);
        ownerLicenseNumber = decodeText(data, 22, 32);
        ownerLicenseType = file.substring(108, 110).toUpperCase();
        return true;
    }

    // GBK text padded with 0x00 or 0xFF
    private static String decodeText(byte[] data, int offset, int maxLen) {
        // Counts at most maxLen bytes from offset and stops at the first terminator. With a
        // terminator at the 7th byte, only 6 bytes are decoded. The result is trimmed, and a
        // region starting with a terminator yields an empty string.
        int len = 0;
        while (len < maxLen && data[offset + len] != 0 && data[offset + len] != (byte) 0xFF) {
            len++;
        }
        try {
            return new String(data, offset, len, "GBK").trim();
        } catch (UnsupportedEncodingException e) {
            // If the GBK charset is unavailable, the field becomes an empty string instead of
            // failing the whole parse.
            return "";
        }
    }

    public void printData() {
        // Logs at info level under TAG, using the current field values.
        Log.i(TAG, "ownerId=" + ownerId + ", staffId=" + staffId + ", ownerName=" + ownerName
                + ", ownerLicenseNumber=" + ownerLicenseNumber + ", ownerLicenseType=" + ownerLicenseType);
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getOwnerLicenseNumber() {
        return ownerLicenseNumber;
    }

    public void setOwnerLicenseNumber(String ownerLicenseNumber) {
        this.ownerLicenseNumber = ownerLicenseNumber;
    }

    public String getOwnerLicenseType() {
        return ownerLicenseType;
    }

    public void setOwnerLicenseType(String ownerLicenseType) {
        this.ownerLicenseType = ownerLicenseType;
    }
}
