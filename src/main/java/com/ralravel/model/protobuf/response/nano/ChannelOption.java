/*
 * Holds a protobuf nano message with twelve singular fields, whose presence is tracked by bits in
 * bitField0_, and two public repeated message arrays, refs and gasPriceList, whose presence is
 * just a non-empty array. Callers fill it with chained setters or mergeFrom and serialize it with
 * writeTo, while computeSerializedSize must count exactly what writeTo emits. The constructor runs
 * clear(), so strings start as "" and arrays as the shared empty arrays of ChannelDescription and
 * GasPrice. mergeFrom appends to the arrays instead of replacing them, so an instance reused for
 * parsing needs clear() first.
 */
package com.ralravel.model.protobuf.response.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

/**
 * 赛道-选项
 */
public final class ChannelOption extends
        ParcelableMessageNano {

    private static volatile ChannelOption[] _emptyArray;

    /**
     * Returns one lazily created, shared zero-length array. The volatile read skips the lock once
     * it exists, and the re-check inside the lock keeps racing threads from creating two arrays.
     */
    public static ChannelOption[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelOption[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Holds the presence bits for the twelve singular fields, assigned in declaration order from
     * 0x1 (id) to 0x800 (headImageSrc) and not by field number, so field 7 isReceiveEvent uses
     * 0x10. refs and gasPriceList have no bit.
     */
    private int bitField0_;

    // required string id = 1;
    private java.lang.String id_;
    /**
     * <code>required string id = 1;</code>
     */
    public java.lang.String getId() {
        return id_;
    }
    /**
     * <code>required string id = 1;</code>
     */
    public ChannelOption setId(java.lang.String value) {
        // Rejecting null keeps id_ non-null. Together with clear() and readString this means the
        // string getters never return null.
        if (value == null) {
            throw new NullPointerException();
        }
        id_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * <code>required string id = 1;</code>
     */
    public boolean hasId() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required string id = 1;</code>
     */
    public ChannelOption clearId() {
        // After clearId the getter returns "" and hasId() is false, so writeTo omits field 1 even
        // though it is declared required.
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }


    // optional int32 category = 2;
    private int category_;
    /**
     * <code>optional int32 category = 2;</code>
     */
    public int getCategory() {
        return category_;
    }
    /**
     * <code>optional int32 category = 2;</code>
     */
    public ChannelOption setCategory(int value) {
        // Setting 0 still raises bit 0x2, so writeTo emits tag 16 followed by a one-byte zero.
        // Only clearCategory, clear() or a new parse state removes it.
        category_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }
    /**
     * <code>optional int32 category = 2;</code>
     */
    public boolean hasCategory() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>optional int32 category = 2;</code>
     */
    public ChannelOption clearCategory() {
        // Clearing both resets the value and drops bit 0x2 through the mask ~0x2, leaving the
        // other eleven bits untouched.
        category_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string icon = 3;
    private java.lang.String icon_;
    /**
     * <code>optional string icon = 3;</code>
     */
    public java.lang.String getIcon() {
        return icon_;
    }
    /**
     * <code>optional string icon = 3;</code>
     */
    public ChannelOption setIcon(java.lang.String value) {
        // Same null rule as setId. An empty string is accepted and, once its bit is set, is
        // written as tag 26 with length 0.
        if (value == null) {
            throw new NullPointerException();
        }
        icon_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }
    /**
     * <code>optional string icon = 3;</code>
     */
    public boolean hasIcon() {
        return ((bitField0_ & 0x00000004) != 0);
    }
    /**
     * <code>optional string icon = 3;</code>
     */
    public ChannelOption clearIcon() {
        icon_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional string description = 4;
    private java.lang.String description_;
    /**
     * <code>optional string description = 4;</code>
     */
    public java.lang.String getDescription() {
        return description_;
    }
    /**
     * <code>optional string description = 4;</code>
     */
    public ChannelOption setDescription(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }
    /**
     * <code>optional string description = 4;</code>
     */
    public boolean hasDescription() {
        return ((bitField0_ & 0x00000008) != 0);
    }
    /**
     * <code>optional string description = 4;</code>
     */
    public ChannelOption clearDescription() {
        description_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // repeated .zing.model.protobuf.plain.nano.ChannelDescription refs = 6;
    public
    com.ralravel.model.protobuf.plain.nano.ChannelDescription[] refs;

    // optional int32 isReceiveEvent = 7;
    private int isReceiveEvent_;
    /**
     * <code>optional int32 isReceiveEvent = 7;</code>
     *
     * <pre>
     * 是否推送打开通知(0:推送/1:不推送)
     * </pre>
     */
    public int getIsReceiveEvent() {
        return isReceiveEvent_;
    }
    /**
     * <code>optional int32 isReceiveEvent = 7;</code>
     *
     * <pre>
     * 是否推送打开通知(0:推送/1:不推送)
     * </pre>
     */
    public ChannelOption setIsReceiveEvent(int value) {
        // Any int is stored as given, and nothing here limits it to the two values listed above.
        isReceiveEvent_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }
    /**
     * <code>optional int32 isReceiveEvent = 7;</code>
     *
     * <pre>
     * 是否推送打开通知(0:推送/1:不推送)
     * </pre>
     */
    public boolean hasIsReceiveEvent() {
        return ((bitField0_ & 0x00000010) != 0);
    }
    /**
     * <code>optional int32 isReceiveEvent = 7;</code>
     *
     * <pre>
     * 是否推送打开通知(0:推送/1:不推送)
     * </pre>
     */
    public ChannelOption clearIsReceiveEvent() {
        isReceiveEvent_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    // optional int32 isOpenFriendship = 8;
    private int isOpenFriendship_;
    /**
     * <code>optional int32 isOpenFriendship = 8;</code>
     *
     * <pre>
     * 是否推送打开结友
     * </pre>
     */
    public int getIsOpenFriendship() {
        return isOpenFriendship_;
    }
    /**
     * <code>optional int32 isOpenFriendship = 8;</code>
     *
     * <pre>
     * 是否推送打开结友
     * </pre>
     */
    public ChannelOption setIsOpenFriendship(int value) {
        // Raises bit 0x20. Like every int setter here it never throws, so any value including
        // negatives reaches writeTo, where a negative int32 costs ten varint bytes.
        isOpenFriendship_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }
    /**
     * <code>optional int32 isOpenFriendship = 8;</code>
     *
     * <pre>
     * 是否推送打开结友
     * </pre>
     */
    public boolean hasIsOpenFriendship() {
        return ((bitField0_ & 0x00000020) != 0);
    }
    /**
     * <code>optional int32 isOpenFriendship = 8;</code>
     *
     * <pre>
     * 是否推送打开结友
     * </pre>
     */
    public ChannelOption clearIsOpenFriendship() {
        isOpenFriendship_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    // optional int32 sexInFriendship = 9;
    private int sexInFriendship_;
    /**
     * <code>optional int32 sexInFriendship = 9;</code>
     */
    public int getSexInFriendship() {
        return sexInFriendship_;
    }
    /**
     * <code>optional int32 sexInFriendship = 9;</code>
     */
    public ChannelOption setSexInFriendship(int value) {
        // Raises bit 0x40, and the value is written as field 9 with tag 72.
        sexInFriendship_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }
    /**
     * <code>optional int32 sexInFriendship = 9;</code>
     */
    public boolean hasSexInFriendship() {
        return ((bitField0_ & 0x00000040) != 0);
    }
    /**
     * <code>optional int32 sexInFriendship = 9;</code>
     */
    public ChannelOption clearSexInFriendship() {
        sexInFriendship_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    // optional string bizTenantSummary = 10;
    private java.lang.String bizTenantSummary_;
    /**
     * <code>optional string bizTenantSummary = 10;</code>
     */
    public java.lang.String getBizTenantSummary() {
        return bizTenantSummary_;
    }
    /**
     * <code>optional string bizTenantSummary = 10;</code>
     */
    public ChannelOption setBizTenantSummary(java.lang.String value) {
        // Null is refused as in the other string setters, since writeTo would otherwise be asked
        // to encode a null string under bit 0x80.
        if (value == null) {
            throw new NullPointerException();
        }
        bizTenantSummary_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }
    /**
     * <code>optional string bizTenantSummary = 10;</code>
     */
    public boolean hasBizTenantSummary() {
        return ((bitField0_ & 0x00000080) != 0);
    }
    /**
     * <code>optional string bizTenantSummary = 10;</code>
     */
    public ChannelOption clearBizTenantSummary() {
        bizTenantSummary_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    // optional string bizTenantPromotion = 11;
    private java.lang.String bizTenantPromotion_;
    /**
     * <code>optional string bizTenantPromotion = 11;</code>
     */
    public java.lang.String getBizTenantPromotion() {
        return bizTenantPromotion_;
    }
    /**
     * <code>optional string bizTenantPromotion = 11;</code>
     */
    public ChannelOption setBizTenantPromotion(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bizTenantPromotion_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }
    /**
     * <code>optional string bizTenantPromotion = 11;</code>
     */
    public boolean hasBizTenantPromotion() {
        return ((bitField0_ & 0x00000100) != 0);
    }
    /**
     * <code>optional string bizTenantPromotion = 11;</code>
     */
    public ChannelOption clearBizTenantPromotion() {
        bizTenantPromotion_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    // optional string deletedBizTenantPhotos = 12;
    private java.lang.String deletedBizTenantPhotos_;
    /**
     * <code>optional string deletedBizTenantPhotos = 12;</code>
     *
     * <pre>
     * 删除的照片IDS，以逗号分隔
     * </pre>
     */
    public java.lang.String getDeletedBizTenantPhotos() {
        return deletedBizTenantPhotos_;
    }
    /**
     * <code>optional string deletedBizTenantPhotos = 12;</code>
     *
     * <pre>
     * 删除的照片IDS，以逗号分隔
     * </pre>
     */
    public ChannelOption setDeletedBizTenantPhotos(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // The list is kept as one string, and this class neither splits nor checks the
        // comma-separated IDs.
        deletedBizTenantPhotos_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }
    /**
     * <code>optional string deletedBizTenantPhotos = 12;</code>
     *
     * <pre>
     * 删除的照片IDS，以逗号分隔
     * </pre>
     */
    public boolean hasDeletedBizTenantPhotos() {
        return ((bitField0_ & 0x00000200) != 0);
    }
    /**
     * <code>optional string deletedBizTenantPhotos = 12;</code>
     *
     * <pre>
     * 删除的照片IDS，以逗号分隔
     * </pre>
     */
    public ChannelOption clearDeletedBizTenantPhotos() {
        deletedBizTenantPhotos_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    // optional string addedBizTenantPhotos = 13;
    private java.lang.String addedBizTenantPhotos_;
    /**
     * <code>optional string addedBizTenantPhotos = 13;</code>
     *
     * <pre>
     * 新增照片的返回以逗号分隔
     * </pre>
     */
    public java.lang.String getAddedBizTenantPhotos() {
        return addedBizTenantPhotos_;
    }
    /**
     * <code>optional string addedBizTenantPhotos = 13;</code>
     *
     * <pre>
     * 新增照片的返回以逗号分隔
     * </pre>
     */
    public ChannelOption setAddedBizTenantPhotos(java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Stored verbatim under bit 0x400, and no parsing of the comma-separated content happens
        // here.
        addedBizTenantPhotos_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }
    /**
     * <code>optional string addedBizTenantPhotos = 13;</code>
     *
     * <pre>
     * 新增照片的返回以逗号分隔
     * </pre>
     */
    public boolean hasAddedBizTenantPhotos() {
        return ((bitField0_ & 0x00000400) != 0);
    }
    /**
     * <code>optional string addedBizTenantPhotos = 13;</code>
     *
     * <pre>
     * 新增照片的返回以逗号分隔
     * </pre>
     */
    public ChannelOption clearAddedBizTenantPhotos() {
        addedBizTenantPhotos_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    // optional string headImageSrc = 14;
    private java.lang.String headImageSrc_;
    /**
     * <code>optional string headImageSrc = 14;</code>
     */
    public java.lang.String getHeadImageSrc() {
        return headImageSrc_;
    }
    /**
     * <code>optional string headImageSrc = 14;</code>
     */
    public ChannelOption setHeadImageSrc(java.lang.String value) {
        // Raises 0x800, the highest bit in use. A new singular field would take 0x1000 and need
        // matching lines in clear, writeTo, computeSerializedSize and mergeFrom.
        if (value == null) {
            throw new NullPointerException();
        }
        headImageSrc_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }
    /**
     * <code>optional string headImageSrc = 14;</code>
     */
    public boolean hasHeadImageSrc() {
        return ((bitField0_ & 0x00000800) != 0);
    }
    /**
     * <code>optional string headImageSrc = 14;</code>
     */
    public ChannelOption clearHeadImageSrc() {
        headImageSrc_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    // repeated .zing.model.protobuf.plain.nano.GasPrice gasPriceList = 15;
    public com.ralravel.model.protobuf.plain.nano.GasPrice[] gasPriceList;

    /**
     * Parcelable factory handed the class so the library can build ChannelOption instances when
     * reading from a Parcel.
     */
    public static final android.os.Parcelable.Creator<ChannelOption> CREATOR
            = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<>(
            ChannelOption.class
    );

    public ChannelOption() {
        // Setting defaults here is what lets getters return "" or 0 and the arrays be non-null
        // before any setter or parse.
        clear();
    }

    public ChannelOption clear() {
        bitField0_ = 0;
        id_ = "";
        category_ = 0;
        icon_ = "";
        description_ = "";
        // Repeated fields are public arrays with no presence bit, and an empty array means absent.
        // A caller may also assign null, which writeTo and computeSerializedSize tolerate and
        // mergeFrom treats as length 0.
        refs = com.ralravel.model.protobuf.plain.nano.ChannelDescription.emptyArray();
        isReceiveEvent_ = 0;
        isOpenFriendship_ = 0;
        sexInFriendship_ = 0;
        bizTenantSummary_ = "";
        bizTenantPromotion_ = "";
        deletedBizTenantPhotos_ = "";
        addedBizTenantPhotos_ = "";
        headImageSrc_ = "";
        gasPriceList = com.ralravel.model.protobuf.plain.nano.GasPrice.emptyArray();
        // Marks the cached serialized size as unknown so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(
            com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields are written in ascending field number, with the repeated refs (field 6) placed
        // between description (4) and isReceiveEvent (7).
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, category_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, icon_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, description_);
        }
        // Null arrays and null elements are both skipped, so a null slot simply drops out of the
        // output. computeSerializedSize skips the same slots, so the size still matches.
        if (refs != null && refs.length > 0) {
            for (int i = 0; i < refs.length; i++) {
                com.ralravel.model.protobuf.plain.nano.ChannelDescription element = refs[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(7, isReceiveEvent_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(8, isOpenFriendship_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(9, sexInFriendship_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(10, bizTenantSummary_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(11, bizTenantPromotion_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeString(12, deletedBizTenantPhotos_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(13, addedBizTenantPhotos_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeString(14, headImageSrc_);
        }
        // Each element is written as its own length-delimited record under field 15 (tag 122), one
        // record per non-null element rather than one combined block.
        if (gasPriceList != null && gasPriceList.length > 0) {
            for (int i = 0; i < gasPriceList.length; i++) {
                com.ralravel.model.protobuf.plain.nano.GasPrice element = gasPriceList[i];
                if (element != null) {
                    output.writeMessage(15, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Example: id "ab", category 3 and one GasPrice of 4 bytes give (1+1+2) + (1+1) + (1+1+4)
        // = 11 bytes. Each term is tag + length or value + payload.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(2, category_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, icon_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, description_);
        }
        if (refs != null && refs.length > 0) {
            for (int i = 0; i < refs.length; i++) {
                com.ralravel.model.protobuf.plain.nano.ChannelDescription element = refs[i];
                if (element != null) {
                    // computeMessageSize adds the tag, the length prefix and the nested message's
                    // own size, so it must cover exactly the elements writeTo emits.
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(6, element);
                }
            }
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(7, isReceiveEvent_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(8, isOpenFriendship_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(9, sexInFriendship_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(10, bizTenantSummary_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(11, bizTenantPromotion_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(12, deletedBizTenantPhotos_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(13, addedBizTenantPhotos_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(14, headImageSrc_);
        }
        if (gasPriceList != null && gasPriceList.length > 0) {
            for (int i = 0; i < gasPriceList.length; i++) {
                com.ralravel.model.protobuf.plain.nano.GasPrice element = gasPriceList[i];
                if (element != null) {
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(15, element);
                }
            }
        }
        return size;
    }

    @Override
    public ChannelOption mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // A tag is (field number << 3) | wire type. Length-delimited fields 1, 3, 4, 6, 10 to
            // 15 give 10, 26, 34, 50, 82 to 122, and varint fields 2, 7, 8, 9 give 16, 56, 64, 72.
            // A tag of 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are consumed and discarded, so they are not written back
                    // by writeTo. A false result ends this message's parse.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    id_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    category_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    icon_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    description_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 50: {
                    // Counts how many tag-50 records follow in a row, including the one whose tag
                    // was just read, so the array grows once per run instead of once per element.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 50);
                    // Existing elements are kept and new ones appended. Example: refs holds 2 and
                    // 3 records follow, giving a new array of length 5 with indices 0 and 1
                    // copied.
                    int i = refs == null ? 0 : refs.length;
                    com.ralravel.model.protobuf.plain.nano.ChannelDescription[] newArray
                            = new com.ralravel.model.protobuf.plain.nano.ChannelDescription[i
                            + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(refs, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by readTag to consume the next tag
                    // 50 of the run. In the example, i=2 and i=3 are read this way.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.ralravel.model.protobuf.plain.nano.ChannelDescription();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element (i=4 in the example) is read without consuming a tag,
                    // leaving the next tag for the outer loop's readTag.
                    newArray[i] = new com.ralravel.model.protobuf.plain.nano.ChannelDescription();
                    input.readMessage(newArray[i]);
                    refs = newArray;
                    break;
                }
                case 56: {
                    isReceiveEvent_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 64: {
                    isOpenFriendship_ = input.readInt32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 72: {
                    sexInFriendship_ = input.readInt32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 82: {
                    bizTenantSummary_ = input.readString();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 90: {
                    bizTenantPromotion_ = input.readString();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 98: {
                    deletedBizTenantPhotos_ = input.readString();
                    bitField0_ |= 0x00000200;
                    break;
                }
                case 106: {
                    addedBizTenantPhotos_ = input.readString();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 114: {
                    headImageSrc_ = input.readString();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 122: {
                    // Same run-counting and appending scheme as refs, applied to field 15 with tag
                    // 122.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 122);
                    int i = gasPriceList == null ? 0 : gasPriceList.length;
                    com.ralravel.model.protobuf.plain.nano.GasPrice[] newArray
                            = new com.ralravel.model.protobuf.plain.nano.GasPrice[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(gasPriceList, 0, newArray, 0, i);
                    }
                    // The readTag after each non-final element skips the repeated tag 122 that the
                    // counting step already saw ahead.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.ralravel.model.protobuf.plain.nano.GasPrice();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.ralravel.model.protobuf.plain.nano.GasPrice();
                    input.readMessage(newArray[i]);
                    gasPriceList = newArray;
                    break;
                }
            }
        }
    }

    public static ChannelOption parseFrom(
            byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // Parses into a fresh instance, so the arrays start empty and nothing is appended to old
        // data. Malformed bytes raise InvalidProtocolBufferNanoException.
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ChannelOption(), data);
    }

    public static ChannelOption parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads from the stream until a 0 tag or an end-group tag stops mergeFrom, and returns the
        // new instance.
        return new ChannelOption().mergeFrom(input);
    }
}
