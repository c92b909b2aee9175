/*
 * Plain bean holding the five owner-file values as strings, with no parsing or checks; each setter
 * just replaces its field. It parallels etc.obu.data.CardOwner, but unlike that class its fields
 * start as null rather than empty strings.
 */
package etc.cgutech.bluetoothboxapi;

/**
 * 持卡人信息（0016文件）
 */
public class CardOwner {

    /**
     * 持卡人身份标识（十六进制一字节）
     */
    private String ownerId;
    /**
     * 本系统职工标识（十六进制一字节）
     */
    private String staffId;
    /**
     * 持卡人姓名
     */
    private String ownerName;
    /**
     * 持卡人证件号码
     */
    private String ownerLicenseNumber;
    /**
     * 持卡人证件类型（十六进制一字节）
     */
    private String ownerLicenseType;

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

    /**
     * Every field goes through %s, so an unset value prints as the text null, e.g. ownerId:01,
     * staffId:null, ownerName:null.
     */
    @Override
    public String toString() {
        return String.format("ownerId:%s, staffId:%s, ownerName:%s, ownerLicenseNumber:%s, ownerLicenseType:%s",
                ownerId, staffId, ownerName, ownerLicenseNumber, ownerLicenseType);
    }
}
