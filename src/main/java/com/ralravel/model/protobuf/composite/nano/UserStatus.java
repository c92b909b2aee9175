/*
 * Holds a user record as a protocol buffer nano message that can also be passed through Android
 * parcels. Twenty-one scalar fields each keep a value plus one bit in a shared presence mask.
 * Setters set the bit, clear methods reset it, and only fields whose bit is set are written or
 * counted. Two repeated ChannelDescription arrays have no bit and are emitted whenever they hold
 * non-null entries. Bytes enter through parseFrom, which runs mergeFrom on a fresh instance.
 * writeTo and computeSerializedSize walk the same fields in the same order and must stay matched.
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
import com.ralravel.model.protobuf.plain.nano.ChannelDescription;

import java.io.IOException;

public final class UserStatus extends
        ParcelableMessageNano {

    /**
     * Lets instances travel in Android parcels; the creator is given the class so it can build a
     * UserStatus when reading one back.
     */
    public static final Parcelable.Creator<UserStatus> CREATOR =
            new ParcelableMessageNanoCreator<>(
                    UserStatus.class);
    /**
     * Shared zero-length array handed out by emptyArray. It is volatile so that a thread seeing it
     * non-null in the unlocked check also sees the finished array.
     */
    private static volatile UserStatus[] _emptyArray;
    /**
     * Repeated field 102, with no presence bit; callers may replace or edit the array directly.
     * Writing and sizing tolerate a null array or null elements and skip them.
     */
    public ChannelDescription[] joinChannels;
    /**
     * Repeated field 103, handled like joinChannels: it starts as the shared empty array and grows
     * by appending during mergeFrom.
     */
    public ChannelDescription[] createChannels;

    /**
     * Presence mask with one bit per scalar field in declaration order, from 0x1 for id to
     * 0x100000 for isOpenFriendship. A set bit means the field is written even if it holds the
     * default; for example, setSex(0) still emits field 5.
     */
    private int bitField0_;
    private String id_;
    private String userName_;
    private String avatar_;
    private int isActive_;
    private int sex_;
    private int createAt_;
    private String cityCode_;
    private String timeZone_;
    private String tokenServer_;
    private String tel_;
    private String openId_;
    private int isStaff_;
    private int isAgreeOwnerNotice_;
    private int isAgreeFinancialRiskNotice_;
    private int isMyContacts_;
    private int isBizTenant_;
    private String bizTenantChannelId_;
    private int loginAt_;
    private String lastOperation_;
    private int updateAt_;
    private int isOpenFriendship_;

    /**
     * Runs clear so every string starts as "" rather than null, both arrays start empty and the
     * mask starts at zero.
     */
    public UserStatus() {
        clear();
    }

    /**
     * Lazily creates one shared empty array. The second null check inside the lock stops two
     * racing threads from each assigning a new array.
     */
    public static UserStatus[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray =
                            new UserStatus[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a complete byte array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException from MessageNano.mergeFrom.
     */
    public static UserStatus parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano
                .mergeFrom(
                        new UserStatus(), data);
    }

    /**
     * Reads from an already positioned stream until tag 0 or an end-group tag, so the caller's
     * stream decides where the message ends.
     */
    public static UserStatus parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new UserStatus()
                .mergeFrom(input);
    }

    /**
     * Returns "" when id was never set or was cleared; use hasId to tell an empty value from an
     * absent one.
     */
    public String getId() {
        return id_;
    }

    /**
     * Null is rejected before any state changes, so a failed call leaves both the value and the
     * presence bit as they were. Every string setter here follows the same rule.
     */
    public UserStatus setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        id_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Restores the default and drops bit 0x1, so writeTo omits field 1 entirely instead of writing
     * an empty string.
     */
    public UserStatus clearId() {
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public String getUserName() {
        return userName_;
    }

    public UserStatus setUserName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        userName_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasUserName() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public UserStatus clearUserName() {
        userName_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getAvatar() {
        return avatar_;
    }

    public UserStatus setAvatar(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        avatar_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasAvatar() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public UserStatus clearAvatar() {
        avatar_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public int getIsActive() {
        return isActive_;
    }

    /**
     * Int setters take any value with no range check. writeTo encodes this field as a varint, so a
     * negative value costs ten bytes on the wire.
     */
    public UserStatus setIsActive(int value) {
        isActive_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasIsActive() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public UserStatus clearIsActive() {
        isActive_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public int getSex() {
        return sex_;
    }

    public UserStatus setSex(int value) {
        sex_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasSex() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public UserStatus clearSex() {
        sex_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public int getCreateAt() {
        return createAt_;
    }

    /**
     * Sent as fixed32, always four bytes, unlike the varint int fields. Any int, including a
     * negative one, round-trips unchanged.
     */
    public UserStatus setCreateAt(int value) {
        createAt_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasCreateAt() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public UserStatus clearCreateAt() {
        createAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public String getCityCode() {
        return cityCode_;
    }

    public UserStatus setCityCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        cityCode_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasCityCode() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public UserStatus clearCityCode() {
        cityCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public String getTimeZone() {
        return timeZone_;
    }

    public UserStatus setTimeZone(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        timeZone_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    public boolean hasTimeZone() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public UserStatus clearTimeZone() {
        timeZone_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public String getTokenServer() {
        return tokenServer_;
    }

    public UserStatus setTokenServer(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tokenServer_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    public boolean hasTokenServer() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public UserStatus clearTokenServer() {
        tokenServer_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    public String getTel() {
        return tel_;
    }

    public UserStatus setTel(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tel_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }

    public boolean hasTel() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public UserStatus clearTel() {
        tel_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public String getOpenId() {
        return openId_;
    }

    public UserStatus setOpenId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        openId_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }

    public boolean hasOpenId() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public UserStatus clearOpenId() {
        openId_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    public int getIsStaff() {
        return isStaff_;
    }

    public UserStatus setIsStaff(int value) {
        isStaff_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }

    public boolean hasIsStaff() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public UserStatus clearIsStaff() {
        isStaff_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    public int getIsAgreeOwnerNotice() {
        return isAgreeOwnerNotice_;
    }

    public UserStatus setIsAgreeOwnerNotice(int value) {
        isAgreeOwnerNotice_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }

    public boolean hasIsAgreeOwnerNotice() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public UserStatus clearIsAgreeOwnerNotice() {
        isAgreeOwnerNotice_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    public int getIsAgreeFinancialRiskNotice() {
        return isAgreeFinancialRiskNotice_;
    }

    public UserStatus setIsAgreeFinancialRiskNotice(int value) {
        isAgreeFinancialRiskNotice_ = value;
        bitField0_ |= 0x00002000;
        return this;
    }

    public boolean hasIsAgreeFinancialRiskNotice() {
        return (bitField0_ & 0x00002000) != 0;
    }

    public UserStatus clearIsAgreeFinancialRiskNotice() {
        isAgreeFinancialRiskNotice_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    public int getIsMyContacts() {
        return isMyContacts_;
    }

    public UserStatus setIsMyContacts(int value) {
        isMyContacts_ = value;
        bitField0_ |= 0x00004000;
        return this;
    }

    public boolean hasIsMyContacts() {
        return (bitField0_ & 0x00004000) != 0;
    }

    public UserStatus clearIsMyContacts() {
        isMyContacts_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }

    public int getIsBizTenant() {
        return isBizTenant_;
    }

    /**
     * Field 16 is the first whose tag needs two varint bytes, because 16 << 3 equals 128 and
     * exceeds the single-byte range.
     */
    public UserStatus setIsBizTenant(int value) {
        isBizTenant_ = value;
        bitField0_ |= 0x00008000;
        return this;
    }

    public boolean hasIsBizTenant() {
        return (bitField0_ & 0x00008000) != 0;
    }

    public UserStatus clearIsBizTenant() {
        isBizTenant_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
    }

    public String getBizTenantChannelId() {
        return bizTenantChannelId_;
    }

    /**
     * Field 17, written as a length-delimited string, so its tag is 138 in mergeFrom.
     */
    public UserStatus setBizTenantChannelId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bizTenantChannelId_ = value;
        bitField0_ |= 0x00010000;
        return this;
    }

    public boolean hasBizTenantChannelId() {
        return (bitField0_ & 0x00010000) != 0;
    }

    public UserStatus clearBizTenantChannelId() {
        bizTenantChannelId_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
    }

    public int getLoginAt() {
        return loginAt_;
    }

    /**
     * Field 101, fixed32. The jump in numbering from 17 to 101 gives it the two-byte tag 813.
     */
    public UserStatus setLoginAt(int value) {
        loginAt_ = value;
        bitField0_ |= 0x00020000;
        return this;
    }

    public boolean hasLoginAt() {
        return (bitField0_ & 0x00020000) != 0;
    }

    public UserStatus clearLoginAt() {
        loginAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
    }

    public String getLastOperation() {
        return lastOperation_;
    }

    /**
     * Field 104; it is written after both channel arrays because writeTo emits in ascending
     * field-number order.
     */
    public UserStatus setLastOperation(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        lastOperation_ = value;
        bitField0_ |= 0x00040000;
        return this;
    }

    public boolean hasLastOperation() {
        return (bitField0_ & 0x00040000) != 0;
    }

    public UserStatus clearLastOperation() {
        lastOperation_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
    }

    public int getUpdateAt() {
        return updateAt_;
    }

    public UserStatus setUpdateAt(int value) {
        updateAt_ = value;
        bitField0_ |= 0x00080000;
        return this;
    }

    public boolean hasUpdateAt() {
        return (bitField0_ & 0x00080000) != 0;
    }

    public UserStatus clearUpdateAt() {
        updateAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00080000);
        return this;
    }

    public int getIsOpenFriendship() {
        return isOpenFriendship_;
    }

    /**
     * Field 106, a varint; like isActive, a negative value expands to ten bytes when written.
     */
    public UserStatus setIsOpenFriendship(int value) {
        isOpenFriendship_ = value;
        bitField0_ |= 0x00100000;
        return this;
    }

    public boolean hasIsOpenFriendship() {
        return (bitField0_ & 0x00100000) != 0;
    }

    public UserStatus clearIsOpenFriendship() {
        isOpenFriendship_ = 0;
        bitField0_ = (bitField0_ & ~0x00100000);
        return this;
    }

    /**
     * Resets every scalar to its default, points both arrays at the shared ChannelDescription
     * empty array and zeroes the mask. Setting cachedSize to -1 marks any previously computed size
     * as stale.
     */
    public UserStatus clear() {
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
        loginAt_ = 0;
        joinChannels = ChannelDescription.emptyArray();
        createChannels = ChannelDescription.emptyArray();
        lastOperation_ = "";
        updateAt_ = 0;
        isOpenFriendship_ = 0;
        cachedSize = -1;
        return this;
    }

    /**
     * Writes present scalars and non-null array entries in ascending field-number order, then
     * calls the base class. Fields with a clear bit write nothing, so a freshly constructed
     * instance writes no bytes of its own.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Each check here must match the one in computeSerializedSize. If one side writes a field
        // the other does not count, the size reported for the message no longer equals the bytes
        // written.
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
            output.writeInt32(4, isActive_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(5, sex_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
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
            output.writeInt32(16, isBizTenant_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeString(17, bizTenantChannelId_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeFixed32(101, loginAt_);
        }
        // Each non-null element becomes its own length-delimited entry numbered 102. Null slots
        // are skipped without error, so an array {a, null, b} writes two entries.
        if (joinChannels != null && joinChannels.length > 0) {
            for (int i = 0; i < joinChannels.length; i++) {
                ChannelDescription element = joinChannels[i];
                if (element != null) {
                    output.writeMessage(102, element);
                }
            }
        }
        // Same scheme as joinChannels, but with field number 103; null elements are likewise
        // dropped.
        if (createChannels != null && createChannels.length > 0) {
            for (int i = 0; i < createChannels.length; i++) {
                ChannelDescription element =
                        createChannels[i];
                if (element != null) {
                    output.writeMessage(103, element);
                }
            }
        }
        if ((bitField0_ & 0x00040000) != 0) {
            output.writeString(104, lastOperation_);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            output.writeFixed32(105, updateAt_);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            output.writeInt32(106, isOpenFriendship_);
        }
        super.writeTo(output);
    }

    /**
     * Sums the encoded size of exactly the fields writeTo emits, starting from the base class's
     * size. For example, id set to "ab" adds 4 bytes: one tag byte, one length byte and two
     * content bytes.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(
                                    2, userName_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(3, avatar_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeInt32Size(4, isActive_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeInt32Size(5, sex_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeFixed32Size(
                                    6, createAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(7, cityCode_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(8, timeZone_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(9, tokenServer_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(10, tel_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(11, openId_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeInt32Size(12, isStaff_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeInt32Size(
                                    13, isAgreeOwnerNotice_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeInt32Size(14,
                                    isAgreeFinancialRiskNotice_
                            );
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeInt32Size(15, isMyContacts_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeInt32Size(16, isBizTenant_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(
                                    17, bizTenantChannelId_);
        }
        // A fixed32 with field number 101 costs two tag bytes plus four value bytes, so this adds
        // 6 whatever loginAt holds.
        if ((bitField0_ & 0x00020000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeFixed32Size(101, loginAt_);
        }
        // Mirrors the loop in writeTo and counts only non-null elements. Each element adds its
        // tag, a length prefix and its own serialized size.
        if (joinChannels != null && joinChannels.length > 0) {
            for (int i = 0; i < joinChannels.length; i++) {
                ChannelDescription element =
                        joinChannels[i];
                if (element != null) {
                    size +=
                            CodedOutputByteBufferNano
                                    .computeMessageSize(102,
                                            element);
                }
            }
        }
        if (createChannels != null && createChannels.length > 0) {
            for (int i = 0; i < createChannels.length; i++) {
                ChannelDescription element =
                        createChannels[i];
                if (element != null) {
                    size +=
                            CodedOutputByteBufferNano
                                    .computeMessageSize(103,
                                            element);
                }
            }
        }
        if ((bitField0_ & 0x00040000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeStringSize(104, lastOperation_);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeFixed32Size(105, updateAt_);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            size +=
                    CodedOutputByteBufferNano
                            .computeInt32Size(106, isOpenFriendship_);
        }
        return size;
    }

    /**
     * Reads tags until the input ends, overwriting scalars and setting their bits, appending to
     * the arrays and skipping tags it does not know. Fields absent from the input keep their
     * current values, so merging into a populated instance combines the two. A repeated scalar tag
     * means the last value wins.
     */
    @Override
    public UserStatus mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits, OR'd with the wire type. For
            // example, 10 is field 1 with type 2 (length-delimited), 32 is field 4 with type 0
            // (varint), and 53 is field 6 with type 5 (fixed32).
            int tag = input.readTag();
            switch (tag) {
                // Zero is returned by readTag at the end of the input, which ends the message.
                case 0:
                    return this;
                case 10: {
                    id_ = input.readString();
                    bitField0_ |= 0x00000001;
                    continue;
                }
                case 18: {
                    userName_ = input.readString();
                    bitField0_ |= 0x00000002;
                    continue;
                }
                case 26: {
                    avatar_ = input.readString();
                    bitField0_ |= 0x00000004;
                    continue;
                }
                case 32: {
                    isActive_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    continue;
                }
                case 40: {
                    sex_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    continue;
                }
                case 53: {
                    createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000020;
                    continue;
                }
                case 58: {
                    cityCode_ = input.readString();
                    bitField0_ |= 0x00000040;
                    continue;
                }
                case 66: {
                    timeZone_ = input.readString();
                    bitField0_ |= 0x00000080;
                    continue;
                }
                case 74: {
                    tokenServer_ = input.readString();
                    bitField0_ |= 0x00000100;
                    continue;
                }
                case 82: {
                    tel_ = input.readString();
                    bitField0_ |= 0x00000200;
                    continue;
                }
                case 90: {
                    openId_ = input.readString();
                    bitField0_ |= 0x00000400;
                    continue;
                }
                case 96: {
                    isStaff_ = input.readInt32();
                    bitField0_ |= 0x00000800;
                    continue;
                }
                case 104: {
                    isAgreeOwnerNotice_ = input.readInt32();
                    bitField0_ |= 0x00001000;
                    continue;
                }
                case 112: {
                    isAgreeFinancialRiskNotice_ = input.readInt32();
                    bitField0_ |= 0x00002000;
                    continue;
                }
                case 120: {
                    isMyContacts_ = input.readInt32();
                    bitField0_ |= 0x00004000;
                    continue;
                }
                // 128 = 16 << 3 | 0, a varint; this is the first case whose tag arrives as two
                // bytes.
                case 128: {
                    isBizTenant_ = input.readInt32();
                    bitField0_ |= 0x00008000;
                    continue;
                }
                case 138: {
                    bizTenantChannelId_ = input.readString();
                    bitField0_ |= 0x00010000;
                    continue;
                }
                // 813 = 101 << 3 | 5, field 101 as fixed32. The same field sent with another wire
                // type has a different tag, so it misses this case and falls to the unknown-field
                // path.
                case 813: {
                    loginAt_ = input.readFixed32();
                    bitField0_ |= 0x00020000;
                    continue;
                }
                // 818 = 102 << 3 | 2. getRepeatedFieldArrayLength counts how many back-to-back
                // entries carry this same tag, starting with the current one, then returns the
                // stream to where it was so the whole run can be read in one pass.
                case 818: {
                    int arrayLength =
                            WireFormatNano.getRepeatedFieldArrayLength(
                                    input, 818);
                    int i =
                            joinChannels == null ?
                                    0 : joinChannels.length;
                    // Appends rather than replaces. With two existing channels and three
                    // consecutive entries, newArray has five slots: the first two are copied, and
                    // slots 2 to 4 are filled from the input.
                    ChannelDescription[] newArray =
                            new ChannelDescription[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(
                                joinChannels,
                                0,
                                newArray,
                                0, i);
                    }
                    // Each pass reads one message and then consumes the next tag, which the count
                    // guarantees is another 818. The count is at least one, so the final entry
                    // always exists. It skips readTag so that the outer loop reads whatever tag
                    // follows the run.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] =
                                new ChannelDescription();
                        input
                                .readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] =
                            new ChannelDescription();
                    input.readMessage(newArray[i]);
                    joinChannels = newArray;
                    continue;
                }
                // 826 = 103 << 3 | 2; the same count, copy and append scheme as joinChannels,
                // applied to createChannels.
                case 826: {
                    int arrayLength =
                            WireFormatNano.getRepeatedFieldArrayLength(
                                    input, 826);
                    int i =
                            createChannels == null ?
                                    0 :
                                    createChannels.length;
                    ChannelDescription[] newArray =
                            new ChannelDescription[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(
                                createChannels,
                                0,
                                newArray, 0,
                                i);
                    }
                    // As above, each readTag here consumes the next 826 in the counted run;
                    // stopping one short leaves the following tag for the outer loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] =
                                new ChannelDescription();
                        input
                                .readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] =
                            new ChannelDescription();
                    input.readMessage(newArray[i]);
                    createChannels = newArray;
                    continue;
                }
                // 834, 845 and 848 are fields 104, 105 and 106 shifted left three bits, plus their
                // wire types 2 (string), 5 (fixed32) and 0 (varint).
                case 834: {
                    lastOperation_ = input.readString();
                    bitField0_ |= 0x00040000;
                    continue;
                }
                case 845: {
                    updateAt_ = input.readFixed32();
                    bitField0_ |= 0x00080000;
                    continue;
                }
                case 848: {
                    isOpenFriendship_ = input.readInt32();
                    bitField0_ |= 0x00100000;
                    continue;
                }
            }
            // Tags matching no case are skipped by parseUnknownField, and the skipped bytes are
            // not stored by this call. It returns false on an end-group tag, which ends this
            // message when it is read inside a group.
            if (!WireFormatNano.parseUnknownField(input,
                    tag)) {
                return this;
            }
        }
    }
}
