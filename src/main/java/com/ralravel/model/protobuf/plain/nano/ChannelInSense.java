/*
 * Holds one channel record as a nano protobuf message of sixteen fields, and moves it between Java
 * fields, the protobuf wire format and Android Parcels. Each field has a presence bit in
 * bitField0_. Setters and mergeFrom set that bit, and the clear methods and clear() drop it.
 * writeTo and computeSerializedSize emit only fields whose bit is set. Parsing starts from an
 * instance reset by clear(), and mergeFrom then reads tags until the input ends. The library
 * caches the serialized size through cachedSize, which clear() resets to -1 so the size is
 * computed again.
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

import java.io.IOException;

public final class ChannelInSense extends ParcelableMessageNano {
    /**
     * Lets Android's Parcel machinery recreate instances; the creator is handed the class so it
     * can build a new ChannelInSense when unparceling.
     */
    public static final Parcelable.Creator<ChannelInSense> CREATOR = new ParcelableMessageNanoCreator<>(ChannelInSense.class);
    /**
     * Shared zero-length array, created lazily by emptyArray(); volatile so a thread that reads it
     * as non-null also sees the finished array.
     */
    private static volatile ChannelInSense[] _emptyArray;
    /**
     * Presence bits, one per field, from bit value 1 for id up to 32768 for lastPostAt, in the
     * same order as the accessors below. A field counts as set only while its bit is on, even if
     * its value equals the default.
     */
    private int bitField0_;
    private int category_;
    private int createAt_;
    private String description_;
    private String icon_;
    private String id_;
    private int isActive_;
    private int isAnonymous_;
    private int isRecommend_;
    private int isVerify_;
    private int lastPostAt_;
    private String name_;
    private int senseCount_;
    private int subscribeTimes_;
    private int updateAt_;
    private int updateDescAt_;
    private String userId_;

    /**
     * Double-checked locking on the library-wide lazy-init lock. The first check skips locking
     * once the array exists, and the second check inside the lock stops two threads from each
     * creating one. All callers get the same instance, which can be shared because it has no
     * elements.
     */
    public static ChannelInSense[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelInSense[0];
                }
            }
        }
        return _emptyArray;
    }

    public ChannelInSense() {
        // Resets every value to its default and every presence bit to zero, so a new message
        // starts with no fields set.
        clear();
    }

    public String getId() {
        return this.id_;
    }

    public ChannelInSense setId(String id) {
        // Null is rejected with NullPointerException instead of being stored, so getId never
        // returns null; to unset the field, call clearId.
        if (id != null) {
            this.id_ = id;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public ChannelInSense clearId() {
        this.id_ = "";
        // -2 is every bit except the lowest, so only the id bit goes off; the value returns to ""
        // so getId still gives a non-null string.
        this.bitField0_ &= -2;
        return this;
    }

    public int getCategory() {
        return this.category_;
    }

    public ChannelInSense setCategory(int category) {
        // Any int is accepted, including 0; the bit is set anyway, so a category of 0 is still
        // written out, unlike a cleared category.
        this.category_ = category;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasCategory() {
        return (this.bitField0_ & 2) != 0;
    }

    public ChannelInSense clearCategory() {
        this.category_ = 0;
        // -3 equals ~2, so only the category bit is cleared and the other fields keep their
        // presence.
        this.bitField0_ &= -3;
        return this;
    }

    public String getUserId() {
        return this.userId_;
    }

    public ChannelInSense setUserId(String userId) {
        if (userId != null) {
            this.userId_ = userId;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 4) != 0;
    }

    public ChannelInSense clearUserId() {
        this.userId_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getName() {
        return this.name_;
    }

    public ChannelInSense setName(String name) {
        if (name != null) {
            this.name_ = name;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasName() {
        return (this.bitField0_ & 8) != 0;
    }

    public ChannelInSense clearName() {
        this.name_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public String getIcon() {
        return this.icon_;
    }

    public ChannelInSense setIcon(String icon) {
        if (icon != null) {
            this.icon_ = icon;
            this.bitField0_ |= 16;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasIcon() {
        return (this.bitField0_ & 16) != 0;
    }

    public ChannelInSense clearIcon() {
        this.icon_ = "";
        // Each clear mask is the bitwise complement of its set bit, here -17 = ~16; if a pair did
        // not match, a stale bit would keep the field in the serialized output.
        this.bitField0_ &= -17;
        return this;
    }

    public String getDescription() {
        return this.description_;
    }

    public ChannelInSense setDescription(String description) {
        if (description != null) {
            this.description_ = description;
            this.bitField0_ |= 32;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasDescription() {
        return (this.bitField0_ & 32) != 0;
    }

    public ChannelInSense clearDescription() {
        this.description_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    public int getIsActive() {
        return this.isActive_;
    }

    public ChannelInSense setIsActive(int isActive) {
        this.isActive_ = isActive;
        this.bitField0_ |= 64;
        return this;
    }

    public boolean hasIsActive() {
        return (this.bitField0_ & 64) != 0;
    }

    public ChannelInSense clearIsActive() {
        this.isActive_ = 0;
        this.bitField0_ &= -65;
        return this;
    }

    public int getIsVerify() {
        return this.isVerify_;
    }

    public ChannelInSense setIsVerify(int isVerify) {
        this.isVerify_ = isVerify;
        this.bitField0_ |= 128;
        return this;
    }

    public boolean hasIsVerify() {
        return (this.bitField0_ & 128) != 0;
    }

    public ChannelInSense clearIsVerify() {
        this.isVerify_ = 0;
        this.bitField0_ &= -129;
        return this;
    }

    public int getIsRecommend() {
        return this.isRecommend_;
    }

    public ChannelInSense setIsRecommend(int isRecommend) {
        this.isRecommend_ = isRecommend;
        this.bitField0_ |= 256;
        return this;
    }

    public boolean hasIsRecommend() {
        return (this.bitField0_ & 256) != 0;
    }

    public ChannelInSense clearIsRecommend() {
        this.isRecommend_ = 0;
        this.bitField0_ &= -257;
        return this;
    }

    public int getIsAnonymous() {
        return this.isAnonymous_;
    }

    public ChannelInSense setIsAnonymous(int isAnonymous) {
        this.isAnonymous_ = isAnonymous;
        this.bitField0_ |= 512;
        return this;
    }

    public boolean hasIsAnonymous() {
        return (this.bitField0_ & 512) != 0;
    }

    public ChannelInSense clearIsAnonymous() {
        this.isAnonymous_ = 0;
        this.bitField0_ &= -513;
        return this;
    }

    public int getCreateAt() {
        return this.createAt_;
    }

    public ChannelInSense setCreateAt(int createAt) {
        // createAt is written as fixed32 (see writeTo), so any value, small or negative, costs
        // exactly four bytes after its tag.
        this.createAt_ = createAt;
        this.bitField0_ |= 1024;
        return this;
    }

    public boolean hasCreateAt() {
        return (this.bitField0_ & 1024) != 0;
    }

    public ChannelInSense clearCreateAt() {
        this.createAt_ = 0;
        this.bitField0_ &= -1025;
        return this;
    }

    public int getUpdateAt() {
        return this.updateAt_;
    }

    public ChannelInSense setUpdateAt(int updateAt) {
        this.updateAt_ = updateAt;
        this.bitField0_ |= 2048;
        return this;
    }

    public boolean hasUpdateAt() {
        return (this.bitField0_ & 2048) != 0;
    }

    public ChannelInSense clearUpdateAt() {
        this.updateAt_ = 0;
        this.bitField0_ &= -2049;
        return this;
    }

    public int getSenseCount() {
        return this.senseCount_;
    }

    public ChannelInSense setSenseCount(int senseCount) {
        this.senseCount_ = senseCount;
        this.bitField0_ |= 4096;
        return this;
    }

    public boolean hasSenseCount() {
        return (this.bitField0_ & 4096) != 0;
    }

    public ChannelInSense clearSenseCount() {
        this.senseCount_ = 0;
        this.bitField0_ &= -4097;
        return this;
    }

    public int getSubscribeTimes() {
        return this.subscribeTimes_;
    }

    public ChannelInSense setSubscribeTimes(int subscribeTimes) {
        this.subscribeTimes_ = subscribeTimes;
        this.bitField0_ |= 8192;
        return this;
    }

    public boolean hasSubscribeTimes() {
        return (this.bitField0_ & 8192) != 0;
    }

    public ChannelInSense clearSubscribeTimes() {
        this.subscribeTimes_ = 0;
        this.bitField0_ &= -8193;
        return this;
    }

    public int getUpdateDescAt() {
        return this.updateDescAt_;
    }

    public ChannelInSense setUpdateDescAt(int updateDescAt) {
        this.updateDescAt_ = updateDescAt;
        this.bitField0_ |= 16384;
        return this;
    }

    public boolean hasUpdateDescAt() {
        return (this.bitField0_ & 16384) != 0;
    }

    public ChannelInSense clearUpdateDescAt() {
        this.updateDescAt_ = 0;
        this.bitField0_ &= -16385;
        return this;
    }

    public int getLastPostAt() {
        return this.lastPostAt_;
    }

    public ChannelInSense setLastPostAt(int lastPostAt) {
        this.lastPostAt_ = lastPostAt;
        this.bitField0_ |= 32768;
        return this;
    }

    public boolean hasLastPostAt() {
        return (this.bitField0_ & 32768) != 0;
    }

    public ChannelInSense clearLastPostAt() {
        this.lastPostAt_ = 0;
        this.bitField0_ &= -32769;
        return this;
    }

    /**
     * Restores defaults in place and returns this, so an instance can be reused before another
     * mergeFrom; without zeroing bitField0_, old presence bits would carry into the next
     * serialization.
     */
    public ChannelInSense clear() {
        this.bitField0_ = 0;
        this.id_ = "";
        this.category_ = 0;
        this.userId_ = "";
        this.name_ = "";
        this.icon_ = "";
        this.description_ = "";
        this.isActive_ = 0;
        this.isVerify_ = 0;
        this.isRecommend_ = 0;
        this.isAnonymous_ = 0;
        this.createAt_ = 0;
        this.updateAt_ = 0;
        this.senseCount_ = 0;
        this.subscribeTimes_ = 0;
        this.updateDescAt_ = 0;
        this.lastPostAt_ = 0;
        // -1 marks the cached serialized size as stale, so the library recomputes it the next time
        // the size is needed instead of reusing a size from the old contents.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes set fields in ascending field number, each with its tag and encoding; the numbers
     * jump from 6 to 8, so field 7 is never written here. computeSerializedSize must pick the same
     * fields and encodings, because the library sizes the output from it.
     */
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeString(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.category_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeString(3, this.userId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputByteBufferNano.writeString(4, this.name_);
        }
        if ((this.bitField0_ & 16) != 0) {
            codedOutputByteBufferNano.writeString(5, this.icon_);
        }
        if ((this.bitField0_ & 32) != 0) {
            codedOutputByteBufferNano.writeString(6, this.description_);
        }
        if ((this.bitField0_ & 64) != 0) {
            codedOutputByteBufferNano.writeInt32(8, this.isActive_);
        }
        if ((this.bitField0_ & 128) != 0) {
            codedOutputByteBufferNano.writeInt32(9, this.isVerify_);
        }
        if ((this.bitField0_ & 256) != 0) {
            codedOutputByteBufferNano.writeInt32(10, this.isRecommend_);
        }
        if ((this.bitField0_ & 512) != 0) {
            codedOutputByteBufferNano.writeInt32(11, this.isAnonymous_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            // createAt, updateAt, updateDescAt and lastPostAt use fixed32: a constant four bytes
            // instead of a varint, with negative ints kept as their 32-bit pattern.
            codedOutputByteBufferNano.writeFixed32(12, this.createAt_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            codedOutputByteBufferNano.writeFixed32(13, this.updateAt_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            codedOutputByteBufferNano.writeInt32(14, this.senseCount_);
        }
        if ((this.bitField0_ & 8192) != 0) {
            codedOutputByteBufferNano.writeInt32(15, this.subscribeTimes_);
        }
        if ((this.bitField0_ & 16384) != 0) {
            codedOutputByteBufferNano.writeFixed32(16, this.updateDescAt_);
        }
        if ((this.bitField0_ & 32768) != 0) {
            codedOutputByteBufferNano.writeFixed32(17, this.lastPostAt_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Sums the tag size plus the value size of each set field, starting from the superclass's
     * part. Example: with only id = "abc" and createAt set, id costs 1 tag byte + 1 length byte +
     * 3 bytes = 5, and createAt costs 1 tag byte + 4 = 5, giving 10 plus the superclass's part.
     */
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.category_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.userId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.name_);
        }
        if ((this.bitField0_ & 16) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(5, this.icon_);
        }
        if ((this.bitField0_ & 32) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(6, this.description_);
        }
        if ((this.bitField0_ & 64) != 0) {
            // int32 varints grow with the value. A negative int32 is sign-extended to 64 bits and
            // takes ten bytes, so negative values in these fields cost far more than small
            // positive ones.
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(8, this.isActive_);
        }
        if ((this.bitField0_ & 128) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, this.isVerify_);
        }
        if ((this.bitField0_ & 256) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(10, this.isRecommend_);
        }
        if ((this.bitField0_ & 512) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(11, this.isAnonymous_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeFixed32Size(12, this.createAt_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeFixed32Size(13, this.updateAt_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(14, this.senseCount_);
        }
        if ((this.bitField0_ & 8192) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(15, this.subscribeTimes_);
        }
        if ((this.bitField0_ & 16384) != 0) {
            // Fields 16 and 17 have tag values 133 and 141, both above 127, so each tag takes two
            // bytes and each of these fixed32 fields costs 2 + 4 = 6 bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeFixed32Size(16, this.updateDescAt_);
        }
        // The last field is added in the return expression instead of a separate if; the total is
        // the same.
        return (this.bitField0_ & 32768) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeFixed32Size(17, this.lastPostAt_) : computeSerializedSize;
    }

    /**
     * Reads tag after tag and stores each known field, overwriting any value already held and
     * setting its bit. Fields absent from the input keep their current values, so merging into an
     * instance that was not cleared mixes old and new data. If a field repeats, the last
     * occurrence wins.
     */
    public ChannelInSense mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            switch (readTag) {
                // Tag 0 is what readTag gives when the input has no more bytes, and it ends the
                // message.
                case 0:
                    return this;
                // A tag is field number times 8 plus wire type: 10 = 1*8 + 2 is field 1 as a
                // length-delimited string, and 16 = 2*8 + 0 is field 2 as a varint.
                case 10:
                    this.id_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 1;
                    break;
                case 16:
                    this.category_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 2;
                    break;
                case 26:
                    this.userId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 4;
                    break;
                case 34:
                    this.name_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 8;
                    break;
                case 42:
                    this.icon_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 16;
                    break;
                case 50:
                    this.description_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 32;
                    break;
                case 64:
                    this.isActive_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 64;
                    break;
                case 72:
                    this.isVerify_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 128;
                    break;
                case 80:
                    this.isRecommend_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 256;
                    break;
                case 88:
                    this.isAnonymous_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 512;
                    break;
                // 101 = 12*8 + 5: field 12 with wire type 5, a fixed32 read as four little-endian
                // bytes.
                case 101:
                    this.createAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 1024;
                    break;
                case 109:
                    this.updateAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 2048;
                    break;
                case 112:
                    this.senseCount_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 4096;
                    break;
                case 120:
                    this.subscribeTimes_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 8192;
                    break;
                // 133 = 16*8 + 5: field 16 as fixed32, whose tag is itself a two-byte varint.
                case 133:
                    this.updateDescAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 16384;
                    break;
                case 141:
                    this.lastPostAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 32768;
                    break;
                // Unknown tags are skipped by parseUnknownField, including a known field number
                // that arrives with a different wire type, and the skipped data is not kept in
                // this object. It returns false on an end-group tag, which ends this message.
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
     * Parses a whole byte array into a new instance; MessageNano.mergeFrom reports malformed data
     * as InvalidProtocolBufferNanoException.
     */
    public static ChannelInSense parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (ChannelInSense) MessageNano.mergeFrom(new ChannelInSense(), data);
    }

    public static ChannelInSense parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Reads from the stream's current position until tag 0 or an end-group tag, and returns a
        // new instance holding the fields that were read.
        return new ChannelInSense().mergeFrom(codedInputByteBufferNano);
    }
}
