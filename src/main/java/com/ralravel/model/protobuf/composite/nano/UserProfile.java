/*
 * Holds a user profile as a protobuf nano message with nineteen optional scalar fields, each
 * paired with one presence bit in bitField0_. Setters store a value and raise its bit, and
 * clearers restore the default and drop the bit. writeTo, computeSerializedSize and mergeFrom test
 * or raise the same bits, so only fields marked present are encoded, and a field decoded from
 * input counts as present afterwards. parseFrom builds a fresh instance, whose constructor runs
 * clear, then merges tags from the input until the input ends or an end-group tag appears. CREATOR
 * lets instances be carried in an Android Parcel.
 */
package com.ralravel.model.protobuf.composite.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

/**
 * Final message type whose state is plain fields plus one presence bitmask; instances are mutable
 * and have no synchronization, so a shared instance must not be changed while another thread reads
 * or encodes it.
 */
public final class UserProfile extends ParcelableMessageNano {
    /**
     * Parcel creator that builds instances of this class by reflection on UserProfile.class, so
     * the public no-argument constructor must stay.
     */
    public static final Parcelable.Creator<UserProfile> CREATOR = new ParcelableMessageNanoCreator<UserProfile>(UserProfile.class);
    /**
     * Shared zero-length array, built lazily; volatile so the double-checked read in emptyArray
     * sees a fully published array.
     */
    private static volatile UserProfile[] _emptyArray;
    private String avatar_;
    /**
     * Presence bitmask, one bit per field in declaration order of the setters: bit 0 (value 1) for
     * id up to bit 18 (value 262144) for followChannelCount; bits 19 and above are never set.
     */
    private int bitField0_;
    private String bizTenantChannelId_;
    private String cityCode_;
    private int createAt_;
    private int createSenseCount_;
    private int followChannelCount_;
    private String id_;
    private int isActive_;
    private int isAgreeFinancialRiskNotice_;
    private int isAgreeOwnerNotice_;
    private int isBizTenant_;
    private int isMyContacts_;
    private int isStaff_;
    private String openId_;
    private int sex_;
    private String tel_;
    private String timeZone_;
    private String tokenServer_;
    private String userName_;

    /**
     * Double-checked locking on the library-wide lazy-init lock: the unlocked first check skips
     * the lock once the array exists, and the second check inside the lock keeps two racing
     * threads from each creating one.
     */
    public static UserProfile[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new UserProfile[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getId() {
        return this.id_;
    }

    /**
     * Rejects null before assigning, so id_ never holds null and writeTo can encode it directly;
     * every String setter here follows the same rule. Setting any value, including "", raises bit
     * 0 so the field is written.
     */
    public UserProfile setId(String id) {
        if (id == null) {
            throw new NullPointerException();
        }
        this.id_ = id;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * -2 is ~1 in two's complement, so the AND drops only bit 0; for example a mask of 5 (id and
     * avatar present) becomes 4.
     */
    public UserProfile clearId() {
        this.id_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public String getUserName() {
        return this.userName_;
    }

    public UserProfile setUserName(String userName) {
        if (userName == null) {
            throw new NullPointerException();
        }
        this.userName_ = userName;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasUserName() {
        return (this.bitField0_ & 2) != 0;
    }

    public UserProfile clearUserName() {
        this.userName_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getAvatar() {
        return this.avatar_;
    }

    public UserProfile setAvatar(String avatar) {
        if (avatar == null) {
            throw new NullPointerException();
        }
        this.avatar_ = avatar;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasAvatar() {
        return (this.bitField0_ & 4) != 0;
    }

    public UserProfile clearAvatar() {
        this.avatar_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public int getIsActive() {
        return this.isActive_;
    }

    /**
     * Int setters take any value without checks; setting 0 still raises the bit, so a zero is
     * encoded, whereas a cleared field is left out.
     */
    public UserProfile setIsActive(int isActive) {
        this.isActive_ = isActive;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasIsActive() {
        return (this.bitField0_ & 8) != 0;
    }

    /**
     * -9 equals ~8, clearing only the isActive bit and leaving the others as they were.
     */
    public UserProfile clearIsActive() {
        this.isActive_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public int getSex() {
        return this.sex_;
    }

    public UserProfile setSex(int sex) {
        this.sex_ = sex;
        this.bitField0_ |= 16;
        return this;
    }

    public boolean hasSex() {
        return (this.bitField0_ & 16) != 0;
    }

    public UserProfile clearSex() {
        this.sex_ = 0;
        this.bitField0_ &= -17;
        return this;
    }

    public int getCreateAt() {
        return this.createAt_;
    }

    /**
     * Stored as a raw int and encoded as fixed32 (always four bytes), so negative values
     * round-trip unchanged without the ten-byte varint cost.
     */
    public UserProfile setCreateAt(int createAt) {
        this.createAt_ = createAt;
        this.bitField0_ |= 32;
        return this;
    }

    public boolean hasCreateAt() {
        return (this.bitField0_ & 32) != 0;
    }

    /**
     * -33 equals ~32, dropping only bit 5; the value reverts to 0.
     */
    public UserProfile clearCreateAt() {
        this.createAt_ = 0;
        this.bitField0_ &= -33;
        return this;
    }

    public String getCityCode() {
        return this.cityCode_;
    }

    public UserProfile setCityCode(String cityCode) {
        if (cityCode == null) {
            throw new NullPointerException();
        }
        this.cityCode_ = cityCode;
        this.bitField0_ |= 64;
        return this;
    }

    public boolean hasCityCode() {
        return (this.bitField0_ & 64) != 0;
    }

    public UserProfile clearCityCode() {
        this.cityCode_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    public String getTimeZone() {
        return this.timeZone_;
    }

    public UserProfile setTimeZone(String timeZone) {
        if (timeZone == null) {
            throw new NullPointerException();
        }
        this.timeZone_ = timeZone;
        this.bitField0_ |= 128;
        return this;
    }

    public boolean hasTimeZone() {
        return (this.bitField0_ & 128) != 0;
    }

    public UserProfile clearTimeZone() {
        this.timeZone_ = "";
        this.bitField0_ &= -129;
        return this;
    }

    public String getTokenServer() {
        return this.tokenServer_;
    }

    /**
     * Same null rule as the other String setters; bit 8 (value 256) governs whether field 9 is
     * written.
     */
    public UserProfile setTokenServer(String tokenServer) {
        if (tokenServer == null) {
            throw new NullPointerException();
        }
        this.tokenServer_ = tokenServer;
        this.bitField0_ |= 256;
        return this;
    }

    public boolean hasTokenServer() {
        return (this.bitField0_ & 256) != 0;
    }

    public UserProfile clearTokenServer() {
        this.tokenServer_ = "";
        this.bitField0_ &= -257;
        return this;
    }

    public String getTel() {
        return this.tel_;
    }

    public UserProfile setTel(String tel) {
        if (tel == null) {
            throw new NullPointerException();
        }
        this.tel_ = tel;
        this.bitField0_ |= 512;
        return this;
    }

    public boolean hasTel() {
        return (this.bitField0_ & 512) != 0;
    }

    public UserProfile clearTel() {
        this.tel_ = "";
        this.bitField0_ &= -513;
        return this;
    }

    public String getOpenId() {
        return this.openId_;
    }

    public UserProfile setOpenId(String openId) {
        if (openId == null) {
            throw new NullPointerException();
        }
        this.openId_ = openId;
        this.bitField0_ |= 1024;
        return this;
    }

    public boolean hasOpenId() {
        return (this.bitField0_ & 1024) != 0;
    }

    public UserProfile clearOpenId() {
        this.openId_ = "";
        this.bitField0_ &= -1025;
        return this;
    }

    public int getIsStaff() {
        return this.isStaff_;
    }

    public UserProfile setIsStaff(int isStaff) {
        this.isStaff_ = isStaff;
        this.bitField0_ |= 2048;
        return this;
    }

    public boolean hasIsStaff() {
        return (this.bitField0_ & 2048) != 0;
    }

    public UserProfile clearIsStaff() {
        this.isStaff_ = 0;
        this.bitField0_ &= -2049;
        return this;
    }

    public int getIsAgreeOwnerNotice() {
        return this.isAgreeOwnerNotice_;
    }

    public UserProfile setIsAgreeOwnerNotice(int isAgreeOwnerNotice) {
        this.isAgreeOwnerNotice_ = isAgreeOwnerNotice;
        this.bitField0_ |= 4096;
        return this;
    }

    public boolean hasIsAgreeOwnerNotice() {
        return (this.bitField0_ & 4096) != 0;
    }

    public UserProfile clearIsAgreeOwnerNotice() {
        this.isAgreeOwnerNotice_ = 0;
        this.bitField0_ &= -4097;
        return this;
    }

    public int getIsAgreeFinancialRiskNotice() {
        return this.isAgreeFinancialRiskNotice_;
    }

    public UserProfile setIsAgreeFinancialRiskNotice(int isAgreeFinancialRiskNotice) {
        this.isAgreeFinancialRiskNotice_ = isAgreeFinancialRiskNotice;
        this.bitField0_ |= 8192;
        return this;
    }

    public boolean hasIsAgreeFinancialRiskNotice() {
        return (this.bitField0_ & 8192) != 0;
    }

    public UserProfile clearIsAgreeFinancialRiskNotice() {
        this.isAgreeFinancialRiskNotice_ = 0;
        this.bitField0_ &= -8193;
        return this;
    }

    public int getIsMyContacts() {
        return this.isMyContacts_;
    }

    public UserProfile setIsMyContacts(int isMyContacts) {
        this.isMyContacts_ = isMyContacts;
        this.bitField0_ |= 16384;
        return this;
    }

    public boolean hasIsMyContacts() {
        return (this.bitField0_ & 16384) != 0;
    }

    public UserProfile clearIsMyContacts() {
        this.isMyContacts_ = 0;
        this.bitField0_ &= -16385;
        return this;
    }

    public int getIsBizTenant() {
        return this.isBizTenant_;
    }

    /**
     * Bit 15 (value 32768); its field number 16 yields the first tag here that needs two varint
     * bytes.
     */
    public UserProfile setIsBizTenant(int isBizTenant) {
        this.isBizTenant_ = isBizTenant;
        this.bitField0_ |= 32768;
        return this;
    }

    public boolean hasIsBizTenant() {
        return (this.bitField0_ & 32768) != 0;
    }

    public UserProfile clearIsBizTenant() {
        this.isBizTenant_ = 0;
        this.bitField0_ &= -32769;
        return this;
    }

    public String getBizTenantChannelId() {
        return this.bizTenantChannelId_;
    }

    /**
     * Highest String field; bit 16 (value 65536) maps to field number 17.
     */
    public UserProfile setBizTenantChannelId(String bizTenantChannelId) {
        if (bizTenantChannelId == null) {
            throw new NullPointerException();
        }
        this.bizTenantChannelId_ = bizTenantChannelId;
        this.bitField0_ |= 65536;
        return this;
    }

    public boolean hasBizTenantChannelId() {
        return (this.bitField0_ & 65536) != 0;
    }

    public UserProfile clearBizTenantChannelId() {
        this.bizTenantChannelId_ = "";
        this.bitField0_ &= -65537;
        return this;
    }

    public int getCreateSenseCount() {
        return this.createSenseCount_;
    }

    /**
     * Bit 17 maps to field number 101, not 18; the gap in field numbers is kept in writeTo,
     * computeSerializedSize and the tag 808 in mergeFrom, so all three must change together.
     */
    public UserProfile setCreateSenseCount(int createSenseCount) {
        this.createSenseCount_ = createSenseCount;
        this.bitField0_ |= 131072;
        return this;
    }

    public boolean hasCreateSenseCount() {
        return (this.bitField0_ & 131072) != 0;
    }

    public UserProfile clearCreateSenseCount() {
        this.createSenseCount_ = 0;
        this.bitField0_ &= -131073;
        return this;
    }

    public int getFollowChannelCount() {
        return this.followChannelCount_;
    }

    /**
     * Bit 18 (value 262144), the last bit used, maps to field number 102.
     */
    public UserProfile setFollowChannelCount(int followChannelCount) {
        this.followChannelCount_ = followChannelCount;
        this.bitField0_ |= 262144;
        return this;
    }

    public boolean hasFollowChannelCount() {
        return (this.bitField0_ & 262144) != 0;
    }

    public UserProfile clearFollowChannelCount() {
        this.followChannelCount_ = 0;
        this.bitField0_ &= -262145;
        return this;
    }

    /**
     * Runs clear so every String field starts as "" rather than null, and getters on a fresh
     * instance return defaults with no bits set.
     */
    public UserProfile() {
        clear();
    }

    /**
     * Resets every value and the bitmask together, so has* reports false for all fields
     * afterwards. cachedSize is set to -1 so the size cached by the base class is recomputed on
     * next request instead of reusing a stale one.
     */
    public UserProfile clear() {
        this.bitField0_ = 0;
        this.id_ = "";
        this.userName_ = "";
        this.avatar_ = "";
        this.isActive_ = 0;
        this.sex_ = 0;
        this.createAt_ = 0;
        this.cityCode_ = "";
        this.timeZone_ = "";
        this.tokenServer_ = "";
        this.tel_ = "";
        this.openId_ = "";
        this.isStaff_ = 0;
        this.isAgreeOwnerNotice_ = 0;
        this.isAgreeFinancialRiskNotice_ = 0;
        this.isMyContacts_ = 0;
        this.isBizTenant_ = 0;
        this.bizTenantChannelId_ = "";
        this.createSenseCount_ = 0;
        this.followChannelCount_ = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes present fields in ascending field-number order, one guarded branch per bit. The
     * superclass call runs last, so anything it emits follows these fields.
     */
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeString(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeString(2, this.userName_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeString(3, this.avatar_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.isActive_);
        }
        if ((this.bitField0_ & 16) != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.sex_);
        }
        if ((this.bitField0_ & 32) != 0) {
            // Uses the fixed32 wire type (5) to match the readFixed32 branch for tag 53 in
            // mergeFrom; changing one without the other breaks round-trips.
            codedOutputByteBufferNano.writeFixed32(6, this.createAt_);
        }
        if ((this.bitField0_ & 64) != 0) {
            codedOutputByteBufferNano.writeString(7, this.cityCode_);
        }
        if ((this.bitField0_ & 128) != 0) {
            codedOutputByteBufferNano.writeString(8, this.timeZone_);
        }
        if ((this.bitField0_ & 256) != 0) {
            codedOutputByteBufferNano.writeString(9, this.tokenServer_);
        }
        if ((this.bitField0_ & 512) != 0) {
            codedOutputByteBufferNano.writeString(10, this.tel_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            codedOutputByteBufferNano.writeString(11, this.openId_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            codedOutputByteBufferNano.writeInt32(12, this.isStaff_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            codedOutputByteBufferNano.writeInt32(13, this.isAgreeOwnerNotice_);
        }
        if ((this.bitField0_ & 8192) != 0) {
            codedOutputByteBufferNano.writeInt32(14, this.isAgreeFinancialRiskNotice_);
        }
        if ((this.bitField0_ & 16384) != 0) {
            codedOutputByteBufferNano.writeInt32(15, this.isMyContacts_);
        }
        if ((this.bitField0_ & 32768) != 0) {
            codedOutputByteBufferNano.writeInt32(16, this.isBizTenant_);
        }
        if ((this.bitField0_ & 65536) != 0) {
            codedOutputByteBufferNano.writeString(17, this.bizTenantChannelId_);
        }
        if ((this.bitField0_ & 131072) != 0) {
            // Field 101 is emitted after field 17, keeping ascending order despite the numbering
            // gap.
            codedOutputByteBufferNano.writeInt32(101, this.createSenseCount_);
        }
        if ((this.bitField0_ & 262144) != 0) {
            codedOutputByteBufferNano.writeInt32(102, this.followChannelCount_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Must mirror writeTo bit for bit, because the encoder sizes its buffer from this total; a
     * branch added to one but not the other yields a short or oversized buffer. Example: id "ab"
     * alone gives 1 tag byte + 1 length byte + 2 data bytes = 4.
     */
    @Override
    protected int computeSerializedSize() {
        // Starts from the superclass size so any bytes the superclass writes are counted before
        // the fields are added.
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.userName_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.avatar_);
        }
        if ((this.bitField0_ & 8) != 0) {
            // A negative int32 is sign-extended to a ten-byte varint, so a value of -1 here costs
            // 1 tag byte + 10 = 11 bytes, while 1 costs 2.
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.isActive_);
        }
        if ((this.bitField0_ & 16) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(5, this.sex_);
        }
        if ((this.bitField0_ & 32) != 0) {
            // Fixed32 is always 1 tag byte + 4 data bytes = 5, whatever the value.
            computeSerializedSize += CodedOutputByteBufferNano.computeFixed32Size(6, this.createAt_);
        }
        if ((this.bitField0_ & 64) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.cityCode_);
        }
        if ((this.bitField0_ & 128) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(8, this.timeZone_);
        }
        if ((this.bitField0_ & 256) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(9, this.tokenServer_);
        }
        if ((this.bitField0_ & 512) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(10, this.tel_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(11, this.openId_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(12, this.isStaff_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(13, this.isAgreeOwnerNotice_);
        }
        if ((this.bitField0_ & 8192) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(14, this.isAgreeFinancialRiskNotice_);
        }
        if ((this.bitField0_ & 16384) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(15, this.isMyContacts_);
        }
        if ((this.bitField0_ & 32768) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(16, this.isBizTenant_);
        }
        if ((this.bitField0_ & 65536) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(17, this.bizTenantChannelId_);
        }
        if ((this.bitField0_ & 131072) != 0) {
            // Field 101 has tag 808, which needs two varint bytes, so a value of 5 costs 2 + 1 = 3
            // bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(101, this.createSenseCount_);
        }
        // The last field is folded into the return: its size is added only when bit 18 is set,
        // otherwise the running total is returned as is.
        return (this.bitField0_ & 262144) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(102, this.followChannelCount_) : computeSerializedSize;
    }

    /**
     * Merges into the current state without clearing first: fields absent from the input keep
     * their values and bits, and a field that appears twice ends with the last value read. Each
     * case is a full tag, field number shifted left by 3 OR wire type, so tag 10 is field 1
     * length-delimited and tag 32 is field 4 varint.
     */
    public UserProfile mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                // readTag returns 0 at the end of the input, which ends the merge normally.
                case 0:
                    return this;
                case 10:
                    this.id_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 1;
                    break;
                case 18:
                    this.userName_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 2;
                    break;
                case 26:
                    this.avatar_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 4;
                    break;
                case 32:
                    this.isActive_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 8;
                    break;
                case 40:
                    this.sex_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 16;
                    break;
                // 53 is 6 << 3 | 5: field 6 with the fixed32 wire type, matching writeFixed32 in
                // writeTo.
                case 53:
                    this.createAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 32;
                    break;
                case 58:
                    this.cityCode_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 64;
                    break;
                case 66:
                    this.timeZone_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 128;
                    break;
                case 74:
                    this.tokenServer_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 256;
                    break;
                case 82:
                    this.tel_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 512;
                    break;
                case 90:
                    this.openId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 1024;
                    break;
                case 96:
                    this.isStaff_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 2048;
                    break;
                case 104:
                    this.isAgreeOwnerNotice_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 4096;
                    break;
                case 112:
                    this.isAgreeFinancialRiskNotice_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 8192;
                    break;
                case 120:
                    this.isMyContacts_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 16384;
                    break;
                // 128 is 16 << 3 | 0, field 16 as a varint.
                case 128:
                    this.isBizTenant_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 32768;
                    break;
                case 138:
                    this.bizTenantChannelId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 65536;
                    break;
                // 808 is 101 << 3 | 0 and 816 is 102 << 3 | 0, the two varint fields past the
                // numbering gap.
                case 808:
                    this.createSenseCount_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 131072;
                    break;
                case 816:
                    this.followChannelCount_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 262144;
                    break;
                // Any other tag, including a known field number sent with an unexpected wire type,
                // is skipped by parseUnknownField rather than stored; it returns false on an
                // end-group tag, which stops the merge with what has been read so far.
                default:
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance; the library helper also checks that
     * decoding stopped at the end of the data and reports malformed input as
     * InvalidProtocolBufferNanoException.
     */
    public static UserProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserProfile(), data);
    }

    /**
     * Reads from a caller-owned stream into a fresh instance and stops at end of input or an
     * end-group tag; unlike the byte-array form it does not check which of the two ended it.
     */
    public static UserProfile parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new UserProfile().mergeFrom(codedInputByteBufferNano);
    }
}
