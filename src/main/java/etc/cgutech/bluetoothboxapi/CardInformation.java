/*
 * Carries the card face data read from a CPU card, including the owner details and balance, and
 * can be written to and rebuilt from an Android Parcel. writeToParcel and the Parcel constructor
 * handle all seventeen fields in one fixed order. CREATOR gives the framework its way back into
 * that constructor. balance and cardStatus are ints, and every other field is a String that stays
 * null until set.
 */
package etc.cgutech.bluetoothboxapi;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 卡面信息
 */
public class CardInformation implements Parcelable {

    //卡号
    private String cardId;
    //卡类型
    private String cardType;
    //卡版本
    private String cardVersion;
    //发卡地区
    private String provider;
    //签发日期
    private String signedDate;
    //有限期
    private String expiredDate;
    //车牌号
    private String vehicleNumber;
    //用户类型
    private String userType;
    //车牌颜色
    private String plateColor;
    //车型
    private String vehicleMode;
    //卡余额
    private int balance;
    //卡状态
    private int cardStatus;
    //卡用户id
    private String ownerId;
    //卡用户姓名
    private String ownerName;
    //卡持有人证件号
    private String ownerLicenseNumber;
    //卡用户证件类型
    private String ownerLicenseType;
    //职工号
    private String staffId;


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
        this.cardType = cardType;
    }

    public String getCardVersion() {
        return cardVersion;
    }

    public void setCardVersion(String card_version) {
        this.cardVersion = card_version;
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

    public String getVehicleMode() {
        return vehicleMode;
    }

    public void setVehicleMode(String vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    public int getBalance() {
        return balance;
    }

    /**
     * Takes a String and parses it with Integer.valueOf, although the getter returns an int.
     * "1500" stores 1500. null leaves the current value, which is 0 on a new object. Text that is
     * not a plain decimal int, such as "15.00" or an empty string, throws NumberFormatException.
     */
    public void setBalance(String balance) {
        if (balance != null) {
            this.balance = Integer.valueOf(balance);
        }
    }

    public int getCardStatus() {
        return cardStatus;
    }

    /**
     * Unlike setBalance, this setter takes the int directly and does no parsing.
     */
    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String owner_name) {
        this.ownerName = owner_name;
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

    /**
     * A new object starts with every String field null and both int fields 0.
     */
    public CardInformation() {
    }

    /**
     * This write order is a contract with CardInformation(Parcel): the values must be read back in
     * exactly this sequence. Adding or moving a field means changing both places the same way;
     * otherwise every later value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardId);
        dest.writeString(this.cardType);
        dest.writeString(this.cardVersion);
        dest.writeString(this.provider);
        dest.writeString(this.signedDate);
        dest.writeString(this.expiredDate);
        dest.writeString(this.vehicleNumber);
        dest.writeString(this.userType);
        dest.writeString(this.plateColor);
        dest.writeString(this.vehicleMode);
        // The two ints sit between vehicleMode and ownerId, so a reader that expects a string at
        // this point misreads everything after it.
        dest.writeInt(this.balance);
        dest.writeInt(this.cardStatus);
        dest.writeString(this.ownerId);
        dest.writeString(this.ownerName);
        dest.writeString(this.ownerLicenseNumber);
        dest.writeString(this.ownerLicenseType);
        dest.writeString(this.staffId);
    }

    /**
     * Mirrors writeToParcel step by step. readString gives back null for a field that was written
     * as null, so unset fields stay null after the round trip.
     */
    protected CardInformation(Parcel in) {
        this.cardId = in.readString();
        this.cardType = in.readString();
        this.cardVersion = in.readString();
        this.provider = in.readString();
        this.signedDate = in.readString();
        this.expiredDate = in.readString();
        this.vehicleNumber = in.readString();
        this.userType = in.readString();
        this.plateColor = in.readString();
        this.vehicleMode = in.readString();
        this.balance = in.readInt();
        this.cardStatus = in.readInt();
        this.ownerId = in.readString();
        this.ownerName = in.readString();
        this.ownerLicenseNumber = in.readString();
        this.ownerLicenseType = in.readString();
        this.staffId = in.readString();
    }

    /**
     * Zero means the parcel holds no file descriptors, which matches the fact that only strings
     * and ints are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static field. createFromParcel passes to the protected constructor,
     * and newArray returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<CardInformation> CREATOR = new Parcelable.Creator<CardInformation>() {
        @Override
        public CardInformation createFromParcel(Parcel source) {
            return new CardInformation(source);
        }

        @Override
        public CardInformation[] newArray(int size) {
            return new CardInformation[size];
        }
    };

    /**
     * Prints every field, including the owner name and licence number. String values appear in
     * single quotes, and unset strings print as null.
     */
    @Override
    public String toString() {
        return "CardInformation{" +
                "cardId='" + cardId + '\'' +
                ", cardType='" + cardType + '\'' +
                ", cardVersion='" + cardVersion + '\'' +
                ", provider='" + provider + '\'' +
                ", signedDate='" + signedDate + '\'' +
                ", expiredDate='" + expiredDate + '\'' +
                ", vehicleNumber='" + vehicleNumber + '\'' +
                ", userType='" + userType + '\'' +
                ", plateColor='" + plateColor + '\'' +
                ", vehicleMode='" + vehicleMode + '\'' +
                ", balance=" + balance +
                ", cardStatus=" + cardStatus +
                ", ownerId='" + ownerId + '\'' +
                ", ownerName='" + ownerName + '\'' +
                ", ownerLicenseNumber='" + ownerLicenseNumber + '\'' +
                ", ownerLicenseType='" + ownerLicenseType + '\'' +
                ", staffId='" + staffId + '\'' +
                '}';
    }
}
