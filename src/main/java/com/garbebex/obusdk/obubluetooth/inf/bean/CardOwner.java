package com.garbebex.obusdk.obubluetooth.inf.bean;

/**
 * 持卡人信息（0016文件）
 */
public class CardOwner {
    /**
     * 用户性质
     */
    private String ownerId;
    /**
     * 职员编号
     */
    private String staffId;
    /**
     * 持卡人姓名
     */
    private String ownerName;
    /**
     * 证件号码
     */
    private String ownerLicenseNumber;
    /**
     * 证件类型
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

    @Override
    public String toString() {
        return "CardOwner{ownerId=" + ownerId + ", staffId=" + staffId + ", ownerName=" + ownerName
                + ", ownerLicenseNumber=" + ownerLicenseNumber + ", ownerLicenseType="
                + ownerLicenseType + "}";
    }
}
