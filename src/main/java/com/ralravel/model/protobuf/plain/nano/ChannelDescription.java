/*
 * Holds one channel's details as a protobuf nano message that can also travel in an Android
 * Parcel. Each field has get, set, has and clear methods; every setter and every parsed value
 * turns on that field's bit in bitField0_, and the clear methods turn it off. writeTo and
 * computeSerializedSize emit or count only fields whose bit is on, while mergeFrom reads tags from
 * a coded input until it ends, setting values and bits as it goes. The parseFrom methods run
 * mergeFrom on a fresh instance, and clear, called by the constructor, resets every field and bit.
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
 * 频道详情
 */
public final class ChannelDescription extends
    ParcelableMessageNano
{

    /**
     * Shared zero-length array built lazily by emptyArray; volatile so the double-checked locking
     * there publishes it safely to other threads.
     */
    private static volatile ChannelDescription[] _emptyArray;

    // ID
    private String id_;
    // 类型
    private int category_;
    /**
     * Written as string field 3; like the other string fields it starts as "" rather than null.
     */
    private String userId_;
    private String name_;
    private String icon_;
    private String description_;
    /**
     * The int fields from here to isAnonymous_ use field numbers 8 to 11; this class has no field
     * number 7.
     */
    private int isActive_;
    private int isVerify_;
    // 是否推荐
    private int isRecommend_;
    private int isAnonymous_;
    /**
     * Written as fixed32 field 12, so it always takes four value bytes however small; updateAt_,
     * updateDescAt_ and lastPostAt_ are encoded the same way.
     */
    private int createAt_;
    private int updateAt_;
    /**
     * Varint int32 field 14; subscribeTimes_ is field 15.
     */
    private int senseCount_;
    private int subscribeTimes_;
    // 频道最后描述更新时间
    private int updateDescAt_;
    // 最后一个贴子时间
    private int lastPostAt_;
    /**
     * Presence bits, one per field in declaration order, from 0x1 for id_ up to 0x8000 for
     * lastPostAt_; a set bit means the field is written out.
     */
    private int bitField0_;

    /**
     * Returns one shared empty array; the second null check inside the lock stops two threads that
     * both saw null from creating separate arrays.
     */
    public static ChannelDescription[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getId() {
        return id_;
    }

    /**
     * Rejects null with NullPointerException so id_ always holds a string for writeString; an
     * empty value still marks the field present.
     */
    public ChannelDescription setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        id_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * True only after setId or a parsed field 1, until clearId or clear resets it.
     */
    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Restores the default and drops the presence bit, so writeTo then skips field 1.
     */
    public ChannelDescription clearId() {
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public int getCategory() {
        return category_;
    }

    /**
     * No range check: any int is kept and marked present, and a negative value costs ten bytes as
     * a varint on the wire.
     */
    public ChannelDescription setCategory(int value) {
        category_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasCategory() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public ChannelDescription clearCategory() {
        category_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getUserId() {
        return userId_;
    }

    /**
     * Same pattern as setId: null is refused, anything else is stored and bit 0x4 is set.
     */
    public ChannelDescription setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        userId_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasUserId() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public ChannelDescription clearUserId() {
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getName() {
        return name_;
    }

    public ChannelDescription setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasName() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public ChannelDescription clearName() {
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public String getIcon() {
        return icon_;
    }

    public ChannelDescription setIcon(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        icon_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasIcon() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public ChannelDescription clearIcon() {
        icon_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public String getDescription() {
        return description_;
    }

    public ChannelDescription setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasDescription() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public ChannelDescription clearDescription() {
        description_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public int getIsActive() {
        return isActive_;
    }

    /**
     * As with the other int setters, storing 0 still sets the bit, so a zero is written out
     * instead of being left as an absent default.
     */
    public ChannelDescription setIsActive(int value) {
        isActive_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasIsActive() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public ChannelDescription clearIsActive() {
        isActive_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public int getIsVerify() {
        return isVerify_;
    }

    public ChannelDescription setIsVerify(int value) {
        isVerify_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    public boolean hasIsVerify() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public ChannelDescription clearIsVerify() {
        isVerify_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public int getIsRecommend() {
        return isRecommend_;
    }

    public ChannelDescription setIsRecommend(int value) {
        isRecommend_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    public boolean hasIsRecommend() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public ChannelDescription clearIsRecommend() {
        isRecommend_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    public int getIsAnonymous() {
        return isAnonymous_;
    }

    public ChannelDescription setIsAnonymous(int value) {
        isAnonymous_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }

    public boolean hasIsAnonymous() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public ChannelDescription clearIsAnonymous() {
        isAnonymous_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public int getCreateAt() {
        return createAt_;
    }

    public ChannelDescription setCreateAt(int value) {
        createAt_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }

    public boolean hasCreateAt() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public ChannelDescription clearCreateAt() {
        createAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    public int getUpdateAt() {
        return updateAt_;
    }

    public ChannelDescription setUpdateAt(int value) {
        updateAt_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }

    public boolean hasUpdateAt() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public ChannelDescription clearUpdateAt() {
        updateAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    public int getSenseCount() {
        return senseCount_;
    }

    public ChannelDescription setSenseCount(int value) {
        senseCount_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }

    public boolean hasSenseCount() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public ChannelDescription clearSenseCount() {
        senseCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    public int getSubscribeTimes() {
        return subscribeTimes_;
    }

    public ChannelDescription setSubscribeTimes(int value) {
        subscribeTimes_ = value;
        bitField0_ |= 0x00002000;
        return this;
    }

    public boolean hasSubscribeTimes() {
        return (bitField0_ & 0x00002000) != 0;
    }

    public ChannelDescription clearSubscribeTimes() {
        subscribeTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    public int getUpdateDescAt() {
        return updateDescAt_;
    }

    /**
     * Field 16's tag needs two bytes, so this field costs 6 bytes whenever it is present.
     */
    public ChannelDescription setUpdateDescAt(int value) {
        updateDescAt_ = value;
        bitField0_ |= 0x00004000;
        return this;
    }

    public boolean hasUpdateDescAt() {
        return (bitField0_ & 0x00004000) != 0;
    }

    public ChannelDescription clearUpdateDescAt() {
        updateDescAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }

    public int getLastPostAt() {
        return lastPostAt_;
    }

    public ChannelDescription setLastPostAt(int value) {
        lastPostAt_ = value;
        bitField0_ |= 0x00008000;
        return this;
    }

    public boolean hasLastPostAt() {
        return (bitField0_ & 0x00008000) != 0;
    }

    public ChannelDescription clearLastPostAt() {
        lastPostAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
    }

    /**
     * Android looks up a Parcelable's static CREATOR field to rebuild instances from a Parcel;
     * this creator does that for ChannelDescription.
     */
    public static final Parcelable.Creator<ChannelDescription> CREATOR = new ParcelableMessageNanoCreator<ChannelDescription>(
        ChannelDescription.class);

    /**
     * Calls clear so string fields start as "" and no presence bits are set.
     */
    public ChannelDescription() {
        clear();
    }

    /**
     * Resets every field to its default and zeroes bitField0_, leaving a message that writes no
     * field bytes of its own.
     */
    public ChannelDescription clear() {
        bitField0_ = 0;
        id_ = "";
        category_ = 0;
        userId_ = "";
        name_ = "";
        icon_ = "";
        description_ = "";
        isActive_ = 0;
        isVerify_ = 0;
        isRecommend_ = 0;
        isAnonymous_ = 0;
        createAt_ = 0;
        updateAt_ = 0;
        senseCount_ = 0;
        subscribeTimes_ = 0;
        updateDescAt_ = 0;
        lastPostAt_ = 0;
        // Marks the cached serialized size as not yet computed, so a size from before the reset is
        // not reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
        throws java.io.IOException
    {
        // Fields are written in field number order, each only if its presence bit is set; a set
        // field holding 0 or "" is still written.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, this.id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, this.category_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, this.userId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, this.name_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, this.icon_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(6, this.description_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(8, this.isActive_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(9, this.isVerify_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(10, this.isRecommend_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(11, this.isAnonymous_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            // createAt_ and the other three ...At_ fields go out as fixed32 while the remaining
            // ints use varint int32; mergeFrom must read each with the matching wire type.
            output.writeFixed32(12, this.createAt_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeFixed32(13, this.updateAt_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeInt32(14, this.senseCount_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeInt32(15, this.subscribeTimes_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeFixed32(16, this.updateDescAt_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeFixed32(17, this.lastPostAt_);
        }
        // Base class output follows this class's own fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's size and adds each present field's tag and value size,
        // using the same bit checks as writeTo so the count matches what is written.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            // Example: category_ = 1 counts 2 bytes, one for the tag and one for the varint value.
            size += CodedOutputByteBufferNano.computeInt32Size(2,
                this.category_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.userId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.name_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.icon_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6,
                this.description_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8,
                this.isActive_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9,
                this.isVerify_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10,
                this.isRecommend_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11,
                this.isAnonymous_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            // Fixed32 fields count tag plus four bytes; field 12's tag fits in one byte, giving 5.
            size += CodedOutputByteBufferNano.computeFixed32Size(12,
                this.createAt_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(13,
                this.updateAt_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14,
                this.senseCount_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15,
                this.subscribeTimes_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            // Field numbers 16 and up need a two-byte tag, so this adds 6.
            size += CodedOutputByteBufferNano.computeFixed32Size(16,
                this.updateDescAt_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(17,
                this.lastPostAt_);
        }
        return size;
    }

    @Override
    public ChannelDescription mergeFrom(CodedInputByteBufferNano input)
        throws java.io.IOException
    {
        // Loops until the input ends or an end-group tag stops it; fields may arrive in any order,
        // and a field seen twice keeps the later value.
        while (true) {
            // A tag packs field number and wire type as (number << 3) | type.
            int tag = input.readTag();
            switch (tag) {
                // readTag gives 0 at the end of input, which ends the parse.
                case 0:
                    return this;
                // 10 = 1 << 3 | 2: field 1, length-delimited string.
                case 10: {
                    this.id_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                // 16 = 2 << 3 | 0: field 2 as a varint.
                case 16: {
                    this.category_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    this.userId_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    this.name_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    this.icon_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 50: {
                    this.description_ = input.readString();
                    bitField0_ |= 0x00000020;
                    break;
                }
                // 64 = 8 << 3 | 0: field 8, isActive_.
                case 64: {
                    this.isActive_ = input.readInt32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 72: {
                    this.isVerify_ = input.readInt32();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 80: {
                    this.isRecommend_ = input.readInt32();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 88: {
                    this.isAnonymous_ = input.readInt32();
                    bitField0_ |= 0x00000200;
                    break;
                }
                // 101 = 12 << 3 | 5: field 12 with the fixed32 wire type.
                case 101: {
                    // readFixed32 reads four little-endian bytes into the int.
                    this.createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 109: {
                    this.updateAt_ = input.readFixed32();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 112: {
                    this.senseCount_ = input.readInt32();
                    bitField0_ |= 0x00001000;
                    break;
                }
                case 120: {
                    this.subscribeTimes_ = input.readInt32();
                    bitField0_ |= 0x00002000;
                    break;
                }
                // 133 = 16 << 3 | 5, which is past 127 and so takes two bytes on the wire.
                case 133: {
                    this.updateDescAt_ = input.readFixed32();
                    bitField0_ |= 0x00004000;
                    break;
                }
                case 141: {
                    this.lastPostAt_ = input.readFixed32();
                    bitField0_ |= 0x00008000;
                    break;
                }
                // Any other tag, including a known field sent with a different wire type, is
                // skipped; parseUnknownField returns false on an end-group tag, which ends this
                // message.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static ChannelDescription parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException
    {
        return MessageNano.mergeFrom(new ChannelDescription(), data);
    }

    /**
     * Runs mergeFrom on a fresh instance, reading until the input ends or an end-group tag is met.
     */
    public static ChannelDescription parseFrom(CodedInputByteBufferNano input)
        throws java.io.IOException
    {
        return new ChannelDescription().mergeFrom(input);
    }
}
