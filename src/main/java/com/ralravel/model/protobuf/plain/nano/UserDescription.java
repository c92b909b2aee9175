/*
 * Holds a user record as a protocol buffer nano message with eighteen optional fields and makes it
 * Parcelable for Android through its base class. The fields are text values, int32 values and one
 * fixed32 value. Each setter stores a value and raises that field's bit in one shared int of
 * presence bits, and each clear method restores the default and drops only that bit. writeTo and
 * computeSerializedSize test the same bits in the same field order, so only fields marked present
 * are written and counted. mergeFrom goes the other way: it reads tags from a stream, fills the
 * matching fields and raises their bits, and both parseFrom methods run it on a fresh instance.
 */
package com.ralravel.model.protobuf.plain.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

/**
 * 用户模型
 */
public final class UserDescription extends
        ParcelableMessageNano {


    /**
     * Android looks up a static field with this exact name to rebuild instances from a Parcel, and
     * the creator is built for this class so it hands back UserDescription objects.
     */
    public static final Parcelable.Creator<UserDescription> CREATOR
            = new ParcelableMessageNanoCreator<UserDescription>(UserDescription.class);

    // Presence bits of the optional fields
    private int bitField0_;

    /**
     * Volatile, so under the double-checked locking below a thread that sees a non-null value also
     * sees a fully built array.
     */
    private static volatile UserDescription[] _emptyArray;
    /**
     * Returns one shared zero-length array, created on the first call; every later call returns
     * that same instance.
     */
    public static UserDescription[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The lock is taken only while the array is still null, so calls after the first one
            // skip synchronization entirely.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Checked again inside the lock because another thread may have created the array
                // between the outer check and getting the lock; without this second test two
                // different arrays could be handed out.
                if (_emptyArray == null) {
                    _emptyArray = new UserDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    /**
     * <code>optional string id = 1;</code>
     */
    private String id_ = "";
    /**
     * Returns "" both when the field was never set and when it was set to "", so callers must use
     * hasId to tell the two apart.
     */
    public String getId() {
        return id_;
    }
    /**
     * <code>optional string id = 1;</code>
     */
    public UserDescription setId(String value) {
        // Null is rejected before the bit is touched, so a failed call leaves both the value and
        // its presence unchanged.
        if (value == null) { throw new NullPointerException(); }
        // Field n uses presence bit 1 << (n - 1), so field 1 uses 0x1; setting even "" marks the
        // field present, and writeTo will then emit it.
        bitField0_ |= 0x00000001;
        id_ = value;
        return this;
    }
    /**
     * <code>optional string id = 1;</code>
     */
    public boolean hasId() { return (bitField0_ & 0x00000001) != 0; }
    /**
     * <code>optional string id = 1;</code>
     */
    public UserDescription clearId() {
        // Restores the default value and clears only bit 0x1; the bits of every other field are
        // left as they were.
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string user_name = 2;
    /**
     * <code>optional string user_name = 2;</code>
     */
    private String userName_ = "";
    /**
     * Same rule as getId: an absent field and an explicit "" both read as "", and hasUserName
     * separates them.
     */
    public String getUserName() {
        return userName_;
    }
    /**
     * <code>optional string user_name = 2;</code>
     */
    public UserDescription setUserName(String value) {
        if (value == null) { throw new NullPointerException(); }
        // Bit 0x2 = 1 << 1 marks field 2 as present.
        bitField0_ |= 0x00000002;
        userName_ = value;
        return this;
    }
    /**
     * <code>optional string user_name = 2;</code>
     */
    public boolean hasUserName() { return (bitField0_ & 0x00000002) != 0; }
    /**
     * <code>optional string user_name = 2;</code>
     */
    public UserDescription clearUserName() {
        userName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string avatar = 3;
    /**
     * <code>optional string avatar = 3;</code>
     */
    private String avatar_ = "";
    /**
     * Returns "" until setAvatar is called or a stream supplies field 3.
     */
    public String getAvatar() {
        return avatar_;
    }
    /**
     * <code>optional string avatar = 3;</code>
     */
    public UserDescription setAvatar(String value) {
        // Null is refused here as with every string setter, so string fields never hold null and
        // writeTo never has to guard against it.
        if (value == null) { throw new NullPointerException(); }
        bitField0_ |= 0x00000004;
        avatar_ = value;
        return this;
    }
    /**
     * <code>optional string avatar = 3;</code>
     */
    public boolean hasAvatar() { return (bitField0_ & 0x00000004) != 0; }
    /**
     * <code>optional string avatar = 3;</code>
     */
    public UserDescription clearAvatar() {
        avatar_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional int32 is_active = 4;
    /**
     * <code>optional int32 is_active = 4;</code>
     */
    private int isActive_ = 0;
    /**
     * Returns 0 when absent, which is the same value as an explicit 0; only hasIsActive tells them
     * apart.
     */
    public int getIsActive() {
        return isActive_;
    }
    /**
     * <code>optional int32 is_active = 4;</code>
     */
    public UserDescription setIsActive(int value) {
        // Int setters take any value with no check, and storing 0 still marks the field present,
        // so it will be written.
        bitField0_ |= 0x00000008;
        isActive_ = value;
        return this;
    }
    /**
     * <code>optional int32 is_active = 4;</code>
     */
    public boolean hasIsActive() { return (bitField0_ & 0x00000008) != 0; }
    /**
     * <code>optional int32 is_active = 4;</code>
     */
    public UserDescription clearIsActive() {
        isActive_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // optional int32 sex = 5;
    /**
     * <code>optional int32 sex = 5;</code>
     */
    private int sex_ = 0;
    public int getSex() {
        return sex_;
    }
    /**
     * <code>optional int32 sex = 5;</code>
     */
    public UserDescription setSex(int value) {
        // Bit 0x10 = 1 << 4 for field 5.
        bitField0_ |= 0x00000010;
        sex_ = value;
        return this;
    }
    /**
     * <code>optional int32 sex = 5;</code>
     */
    public boolean hasSex() { return (bitField0_ & 0x00000010) != 0; }
    /**
     * <code>optional int32 sex = 5;</code>
     */
    public UserDescription clearSex() {
        sex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    // optional fixed32 create_at = 6;
    /**
     * <code>optional fixed32 create_at = 6;</code>
     */
    private int createAt_ = 0;
    /**
     * Field 6 travels as four raw bytes but is held in a Java int, so wire values above 2147483647
     * come back negative; for example 0xFFFFFFFF reads as -1.
     */
    public int getCreateAt() {
        return createAt_;
    }
    /**
     * <code>optional fixed32 create_at = 6;</code>
     */
    public UserDescription setCreateAt(int value) {
        // Bit 0x20 = 1 << 5 for field 6.
        bitField0_ |= 0x00000020;
        createAt_ = value;
        return this;
    }
    /**
     * <code>optional fixed32 create_at = 6;</code>
     */
    public boolean hasCreateAt() { return (bitField0_ & 0x00000020) != 0; }
    /**
     * <code>optional fixed32 create_at = 6;</code>
     */
    public UserDescription clearCreateAt() {
        createAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    // optional string cityCode = 7;
    /**
     * <code>optional string cityCode = 7;</code>
     */
    private String cityCode_ = "";
    public String getCityCode() {
        return cityCode_;
    }
    /**
     * <code>optional string cityCode = 7;</code>
     */
    public UserDescription setCityCode(String value) {
        if (value == null) { throw new NullPointerException(); }
        // Bit 0x40 = 1 << 6 for field 7.
        bitField0_ |= 0x00000040;
        cityCode_ = value;
        return this;
    }
    /**
     * <code>optional string cityCode = 7;</code>
     */
    public boolean hasCityCode() { return (bitField0_ & 0x00000040) != 0; }
    /**
     * <code>optional string cityCode = 7;</code>
     */
    public UserDescription clearCityCode() {
        cityCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    // optional string time_zone = 8;
    /**
     * <code>optional string time_zone = 8;</code>
     */
    private String timeZone_ = "";
    public String getTimeZone() {
        return timeZone_;
    }
    /**
     * <code>optional string time_zone = 8;</code>
     */
    public UserDescription setTimeZone(String value) {
        if (value == null) { throw new NullPointerException(); }
        // Bit 0x80 = 1 << 7 for field 8.
        bitField0_ |= 0x00000080;
        timeZone_ = value;
        return this;
    }
    /**
     * <code>optional string time_zone = 8;</code>
     */
    public boolean hasTimeZone() { return (bitField0_ & 0x00000080) != 0; }
    /**
     * <code>optional string time_zone = 8;</code>
     */
    public UserDescription clearTimeZone() {
        timeZone_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    // optional string token_server = 9;
    /**
     * <code>optional string token_server = 9;</code>
     */
    private String tokenServer_ = "";
    public String getTokenServer() {
        return tokenServer_;
    }
    /**
     * <code>optional string token_server = 9;</code>
     */
    public UserDescription setTokenServer(String value) {
        if (value == null) { throw new NullPointerException(); }
        // Bit 0x100 = 1 << 8 for field 9.
        bitField0_ |= 0x00000100;
        tokenServer_ = value;
        return this;
    }
    /**
     * <code>optional string token_server = 9;</code>
     */
    public boolean hasTokenServer() { return (bitField0_ & 0x00000100) != 0; }
    /**
     * <code>optional string token_server = 9;</code>
     */
    public UserDescription clearTokenServer() {
        tokenServer_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    // optional string tel = 10;
    /**
     * <code>optional string tel = 10;</code>
     */
    private String tel_ = "";
    public String getTel() {
        return tel_;
    }
    /**
     * <code>optional string tel = 10;</code>
     */
    public UserDescription setTel(String value) {
        if (value == null) { throw new NullPointerException(); }
        // Bit 0x200 = 1 << 9 for field 10.
        bitField0_ |= 0x00000200;
        tel_ = value;
        return this;
    }
    /**
     * <code>optional string tel = 10;</code>
     */
    public boolean hasTel() { return (bitField0_ & 0x00000200) != 0; }
    /**
     * <code>optional string tel = 10;</code>
     */
    public UserDescription clearTel() {
        tel_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    // optional string open_id = 11;
    /**
     * <code>optional string open_id = 11;</code>
     */
    private String openId_ = "";
    public String getOpenId() {
        return openId_;
    }
    /**
     * <code>optional string open_id = 11;</code>
     */
    public UserDescription setOpenId(String value) {
        if (value == null) { throw new NullPointerException(); }
        // Bit 0x400 = 1 << 10 for field 11.
        bitField0_ |= 0x00000400;
        openId_ = value;
        return this;
    }
    /**
     * <code>optional string open_id = 11;</code>
     */
    public boolean hasOpenId() { return (bitField0_ & 0x00000400) != 0; }
    /**
     * <code>optional string open_id = 11;</code>
     */
    public UserDescription clearOpenId() {
        openId_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    // optional int32 is_staff = 12;
    /**
     * <code>optional int32 is_staff = 12;</code>
     */
    private int isStaff_ = 0;
    public int getIsStaff() {
        return isStaff_;
    }
    /**
     * <code>optional int32 is_staff = 12;</code>
     */
    public UserDescription setIsStaff(int value) {
        // Bit 0x800 = 1 << 11 for field 12.
        bitField0_ |= 0x00000800;
        isStaff_ = value;
        return this;
    }
    /**
     * <code>optional int32 is_staff = 12;</code>
     */
    public boolean hasIsStaff() { return (bitField0_ & 0x00000800) != 0; }
    /**
     * <code>optional int32 is_staff = 12;</code>
     */
    public UserDescription clearIsStaff() {
        isStaff_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    // optional int32 is_agree_owner_notice = 13;
    /**
     * <code>optional int32 is_agree_owner_notice = 13;</code>
     */
    private int isAgreeOwnerNotice_ = 0;
    public int getIsAgreeOwnerNotice() {
        return isAgreeOwnerNotice_;
    }
    /**
     * <code>optional int32 is_agree_owner_notice = 13;</code>
     */
    public UserDescription setIsAgreeOwnerNotice(int value) {
        // Bit 0x1000 = 1 << 12 for field 13.
        bitField0_ |= 0x00001000;
        isAgreeOwnerNotice_ = value;
        return this;
    }
    /**
     * <code>optional int32 is_agree_owner_notice = 13;</code>
     */
    public boolean hasIsAgreeOwnerNotice() { return (bitField0_ & 0x00001000) != 0; }
    /**
     * <code>optional int32 is_agree_owner_notice = 13;</code>
     */
    public UserDescription clearIsAgreeOwnerNotice() {
        isAgreeOwnerNotice_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    // optional int32 is_agree_financial_risk_notice = 14;
    /**
     * <code>optional int32 is_agree_financial_risk_notice = 14;</code>
     */
    private int isAgreeFinancialRiskNotice_ = 0;
    public int getIsAgreeFinancialRiskNotice() {
        return isAgreeFinancialRiskNotice_;
    }
    /**
     * <code>optional int32 is_agree_financial_risk_notice = 14;</code>
     */
    public UserDescription setIsAgreeFinancialRiskNotice(int value) {
        // Bit 0x2000 = 1 << 13 for field 14.
        bitField0_ |= 0x00002000;
        isAgreeFinancialRiskNotice_ = value;
        return this;
    }
    /**
     * <code>optional int32 is_agree_financial_risk_notice = 14;</code>
     */
    public boolean hasIsAgreeFinancialRiskNotice() { return (bitField0_ & 0x00002000) != 0; }
    /**
     * <code>optional int32 is_agree_financial_risk_notice = 14;</code>
     */
    public UserDescription clearIsAgreeFinancialRiskNotice() {
        isAgreeFinancialRiskNotice_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    // optional int32 is_my_contacts = 15;
    /**
     * <code>optional int32 is_my_contacts = 15;</code>
     */
    private int isMyContacts_ = 0;
    public int getIsMyContacts() {
        return isMyContacts_;
    }
    /**
     * <code>optional int32 is_my_contacts = 15;</code>
     */
    public UserDescription setIsMyContacts(int value) {
        // Bit 0x4000 = 1 << 14 for field 15.
        bitField0_ |= 0x00004000;
        isMyContacts_ = value;
        return this;
    }
    /**
     * <code>optional int32 is_my_contacts = 15;</code>
     */
    public boolean hasIsMyContacts() { return (bitField0_ & 0x00004000) != 0; }
    /**
     * <code>optional int32 is_my_contacts = 15;</code>
     */
    public UserDescription clearIsMyContacts() {
        isMyContacts_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }

    // optional int32 is_biz_tenant = 16;
    /**
     * <code>optional int32 is_biz_tenant = 16;</code>
     */
    private int isBizTenant_ = 0;
    public int getIsBizTenant() {
        return isBizTenant_;
    }
    /**
     * <code>optional int32 is_biz_tenant = 16;</code>
     */
    public UserDescription setIsBizTenant(int value) {
        // Bit 0x8000 = 1 << 15 for field 16.
        bitField0_ |= 0x00008000;
        isBizTenant_ = value;
        return this;
    }
    /**
     * <code>optional int32 is_biz_tenant = 16;</code>
     */
    public boolean hasIsBizTenant() { return (bitField0_ & 0x00008000) != 0; }
    /**
     * <code>optional int32 is_biz_tenant = 16;</code>
     */
    public UserDescription clearIsBizTenant() {
        isBizTenant_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
    }

    // optional string biz_tenant_channel_id = 17;
    /**
     * <code>optional string biz_tenant_channel_id = 17;</code>
     */
    private String bizTenantChannelId_ = "";
    public String getBizTenantChannelId() {
        return bizTenantChannelId_;
    }
    /**
     * <code>optional string biz_tenant_channel_id = 17;</code>
     */
    public UserDescription setBizTenantChannelId(String value) {
        if (value == null) { throw new NullPointerException(); }
        // Bit 0x10000 = 1 << 16 for field 17.
        bitField0_ |= 0x00010000;
        bizTenantChannelId_ = value;
        return this;
    }
    /**
     * <code>optional string biz_tenant_channel_id = 17;</code>
     */
    public boolean hasBizTenantChannelId() { return (bitField0_ & 0x00010000) != 0; }
    /**
     * <code>optional string biz_tenant_channel_id = 17;</code>
     */
    public UserDescription clearBizTenantChannelId() {
        bizTenantChannelId_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
    }


    // optional int32 vip_state = 18;
    /**
     * <code>optional int32 vipState = 18;</code>
     */
    private int vipState_ = 0;
    public int getVipState() {
        return vipState_;
    }
    /**
     * <code>optional int32 vipState = 18;</code>
     */
    public UserDescription setVipState(int value) {
        // Bit 0x20000 = 1 << 17 for field 18 is the highest bit in use, which leaves 14 of the
        // int's 32 bits free for more fields.
        this.bitField0_ |= 0x00020000;
        this.vipState_ = value;
        return this;
    }
    /**
     * <code>optional int32 vipState = 18;</code>
     */
    public boolean hasVipState() { return (bitField0_ & 0x00020000) != 0; }
    /**
     * <code>optional int32 vipState = 18;</code>
     */
    public UserDescription clearVipState() {
        this.vipState_ = 0;
        // Only bit 0x20000 is removed; the value is reset first, but the order does not matter
        // because neither step reads the other.
        this.bitField0_ = this.bitField0_ & ~0x00020000;
        return this;
    }


    /**
     * Runs clear so a new instance starts with all presence bits off, every field at its default
     * and the cached size marked as not computed.
     */
    public UserDescription() {
        clear();
    }

    /**
     * Resets all eighteen values and all presence bits in one step and returns this for chaining;
     * unlike the per-field clear methods it also resets the cached size.
     */
    public UserDescription clear() {
        // Zeroing the whole int drops every presence bit at once, so writeTo afterwards emits no
        // known fields.
        bitField0_ = 0;
        id_ = "";
        userName_ = "";
        avatar_ = "";
        isActive_ = 0;
        sex_ = 0;
        createAt_ = 0;
        cityCode_ = "";
        timeZone_ = "";
        tokenServer_ = "";
        tel_ = "";
        openId_ = "";
        isStaff_ = 0;
        isAgreeOwnerNotice_ = 0;
        isAgreeFinancialRiskNotice_ = 0;
        isMyContacts_ = 0;
        isBizTenant_ = 0;
        bizTenantChannelId_ = "";
        vipState_ = 0;
        // -1 means the serialized size has not been computed, so the next size request recomputes
        // it instead of reusing a total from before the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Writes each present field as a tag followed by its value, in ascending field number order;
     * absent fields cost nothing, and a message with no bits set writes only what the base class
     * writes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Example: with only id set to "ab", this writes tag 10, length 2 and the two bytes, four
        // bytes in all, which matches computeStringSize(1, "ab").
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, userName_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, avatar_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            // Int32 values are written as varints, so a negative value takes ten bytes after the
            // tag.
            output.writeInt32(4, isActive_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(5, sex_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            // Fixed32 always takes four bytes after its one-byte tag, whatever the value.
            output.writeFixed32(6, createAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeString(7, cityCode_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(8, timeZone_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(9, tokenServer_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeString(10, tel_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(11, openId_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeInt32(12, isStaff_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeInt32(13, isAgreeOwnerNotice_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeInt32(14, isAgreeFinancialRiskNotice_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeInt32(15, isMyContacts_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            // Field 16 is the first whose tag, 128, needs two varint bytes instead of one.
            output.writeInt32(16, isBizTenant_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeString(17, bizTenantChannelId_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeInt32(18, vipState_);
        }
        // The base class output comes after all known fields.
        super.writeTo(output);
    }

    /**
     * Must count exactly the fields that writeTo emits, under the same bit tests, or a buffer
     * sized from this total would not match the bytes actually written.
     */
    @Override
    protected int computeSerializedSize() {
        // Starts from the base size so that whatever the base writeTo adds is counted too.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, userName_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, avatar_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            // A one-byte tag plus a varint: a value of 1 adds 2 bytes, while a negative value adds
            // 11.
            size += CodedOutputByteBufferNano
                    .computeInt32Size(4, isActive_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(5, sex_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            // Always 5: one tag byte plus four fixed bytes.
            size += CodedOutputByteBufferNano
                    .computeFixed32Size(6, createAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(7, cityCode_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(8, timeZone_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(9, tokenServer_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(10, tel_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(11, openId_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(12, isStaff_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(13, isAgreeOwnerNotice_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(14, isAgreeFinancialRiskNotice_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(15, isMyContacts_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            // The tag for field 16 takes two bytes, so a value of 1 here adds 3.
            size += CodedOutputByteBufferNano
                    .computeInt32Size(16, isBizTenant_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(17, bizTenantChannelId_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(18, vipState_);
        }
        return size;
    }

    /**
     * Reads tags until the input ends, where each tag is (field number << 3) | wire type. Fields
     * that do not appear in the input keep their current values and bits, so merging into a filled
     * object combines the two. If a field appears more than once, its last value wins.
     */
    @Override
    public UserDescription mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag yields 0 at the end of the input or of the current limit, which ends the
                // merge normally.
                case 0:
                    return this;
                default: {
                    // Tags that are not listed below are skipped, including a known field number
                    // sent with a different wire type, such as id sent as a varint under tag 8; a
                    // false result, which comes from an end-group tag, stops the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 10 = (1 << 3) | 2, which is field 1 with the length-delimited wire type.
                case 10: {
                    id_ = input.readString();
                    // The bit is raised after the read succeeds, so an IOException partway through
                    // leaves this field's bit as it was.
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    userName_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    avatar_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                // 32 = (4 << 3) | 0, which is field 4 as a varint.
                case 32: {
                    isActive_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 40: {
                    sex_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    break;
                }
                // 53 = (6 << 3) | 5, the fixed32 wire type, so exactly four bytes are read.
                case 53: {
                    createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 58: {
                    cityCode_ = input.readString();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 66: {
                    timeZone_ = input.readString();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 74: {
                    tokenServer_ = input.readString();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 82: {
                    tel_ = input.readString();
                    bitField0_ |= 0x00000200;
                    break;
                }
                case 90: {
                    openId_ = input.readString();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 96: {
                    isStaff_ = input.readInt32();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 104: {
                    isAgreeOwnerNotice_ = input.readInt32();
                    bitField0_ |= 0x00001000;
                    break;
                }
                case 112: {
                    isAgreeFinancialRiskNotice_ = input.readInt32();
                    bitField0_ |= 0x00002000;
                    break;
                }
                case 120: {
                    isMyContacts_ = input.readInt32();
                    bitField0_ |= 0x00004000;
                    break;
                }
                // 128 = (16 << 3) | 0, the first tag here that arrives as two varint bytes.
                case 128: {
                    isBizTenant_ = input.readInt32();
                    bitField0_ |= 0x00008000;
                    break;
                }
                // 138 = (17 << 3) | 2, field 17 as a length-delimited string.
                case 138: {
                    bizTenantChannelId_ = input.readString();
                    bitField0_ |= 0x00010000;
                    break;
                }
                // 144 = (18 << 3) | 0, field 18 as a varint.
                case 144: {
                    vipState_ = input.readInt32();
                    bitField0_ |= 0x00020000;
                    break;
                }
            }
        }
    }

    /**
     * Decodes a whole byte array into a new instance; malformed bytes raise
     * InvalidProtocolBufferNanoException, so the caller gets no partly filled object.
     */
    public static UserDescription parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // A new instance is used so that no earlier values can mix with the parsed ones, because
        // mergeFrom keeps any field the input does not mention.
        return MessageNano.mergeFrom(new UserDescription(), data);
    }

    /**
     * Reads from the caller's stream until its end or current limit and consumes those bytes; I/O
     * errors surface as IOException rather than the narrower exception of the byte array form.
     */
    public static UserDescription parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new UserDescription().mergeFrom(input);
    }
}
