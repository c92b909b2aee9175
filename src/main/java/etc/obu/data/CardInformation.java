/*
 * Holds card facts from the issuer file, the owner file and the balance as plain properties, with
 * no parsing or validation of its own. Every String starts empty and both ints start at 0, so an
 * unfilled instance reads as a zero balance with cardStatus 0. Setters overwrite without checks,
 * and balance and balanceString are separate fields that nothing here keeps in step.
 */
package etc.obu.data;

/**
 * 卡片信息（0015、0016文件与余额），由 InterfaceApi 从 CpuCardInfo 填写
 */
public class CardInformation {
    /** 卡号（网络编号+卡内编号，十六进制） */
    private String cardId = "";
    /** 卡类型 */
    private String cardType = "";
    /** 卡版本 */
    private String cardVersion = "";
    /** 发卡方标识 */
    private String provider = "";
    /** 启用日期 yyyyMMdd */
    private String signedDate = "";
    /** 到期日期 yyyyMMdd */
    private String expiredDate = "";
    /** 车牌号码 */
    private String vehicleNumber = "";
    /** 用户类型 */
    private String userType = "";
    /** 车牌颜色 */
    private String plateColor = "";
    /** 车型 */
    private String vehicleModel = "";
    /** 余额（分） */
    private int balance = 0;
    /** 余额（分，文本） */
    private String balanceString = "";
    /** 卡片状态：0 有效期内，1 不在有效期内 */
    private int cardStatus = 0;
    /** 持卡人身份标识 */
    private String ownerId = "";
    /** 持卡人姓名 */
    private String ownerName = "";
    /** 持卡人证件号码 */
    private String ownerLicenseNumber = "";
    /** 持卡人证件类型 */
    private String ownerLicenseType = "";
    /** 本系统职工标识 */
    private String staffId = "";

    public String getCardId() {
        return cardId;
    }

    /**
     * Stored as given; there is no length or hex check on the card number.
     */
    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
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
        this.provider = provider;
    }

    public String getSignedDate() {
        return signedDate;
    }

    /**
     * The yyyyMMdd text is not validated. Comparing such strings lexically orders dates correctly
     * only while every value keeps that 8-digit form.
     */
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
        this.vehicleNumber = vehicleNumber;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getPlateColor() {
        return plateColor;
    }

    public void setPlateColor(String plateColor) {
        this.plateColor = plateColor;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    /**
     * Balance is in fen, so 12345 means 123.45 yuan. The same 0 is reported before setBalance has
     * ever been called.
     */
    public int getBalance() {
        return balance;
    }

    /**
     * Does not touch balanceString; set both if they must agree.
     */
    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getBalanceString() {
        return balanceString;
    }

    /**
     * Nothing checks this against balance; for example, "100" stored alongside balance 200 is
     * accepted.
     */
    public void setBalanceString(String balanceString) {
        this.balanceString = balanceString;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    /**
     * Only 0 and 1 have documented meanings; any other int is stored unchanged.
     */
    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getOwnerId() {
        return ownerId;
    }

    /**
     * The owner fields mirror those of CardOwner in this package, but nothing here copies them
     * across automatically.
     */
    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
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

    public String getStaffId() {
        return staffId;
    }

    public void setStaffId(String staffId) {
        this.staffId = staffId;
    }
}
