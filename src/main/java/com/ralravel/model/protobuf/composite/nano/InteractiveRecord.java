/*
 * A protobuf-nano message holding thirteen optional fields of an interactive record (strings plus
 * three int values), made parcelable on Android through CREATOR. Each field has a
 * get/set/has/clear group: a setter stores the value and turns on that field's bit in bitField0_,
 * and a clear resets the default and turns the bit off. writeTo and computeSerializedSize emit
 * only fields whose bit is on, in ascending field-number order. mergeFrom reads tags until end of
 * input and sets the same bits, so a round trip keeps which fields were present. parseFrom creates
 * a cleared instance and merges input into it.
 */
package com.ralravel.model.protobuf.composite.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;

public final class InteractiveRecord extends ParcelableMessageNano {
    /**
     * Shared zero-length array built lazily by emptyArray(); volatile so the double-checked read
     * sees a fully published array without taking the lock on every call.
     */
    private static volatile InteractiveRecord[] _emptyArray;
    /**
     * Android Parcelable factory; the generic creator is given this class so it can rebuild
     * instances from a parcel.
     */
    public static final Creator<InteractiveRecord> CREATOR;
    /**
     * Presence mask, one bit per field: 1 id, 2 senseId, 4 userId, 8 targetId, 16 contentType, 32
     * content, 64 targetUserId, 128 interactiveType, 256 createTime, 512 userName, 1024
     * targetUserName, 2048 isSelfInteractive, 4096 desc. A set bit means the field is written on
     * serialization, even when its value equals the default.
     */
    private int bitField0_;
    private int contentType_;
    private String content_;
    private int createTime_;
    private String desc_;
    private String id_;
    private String interactiveType_;
    private int isSelfInteractive_;
    private String senseId_;
    private String targetId_;
    private String targetUserId_;
    private String targetUserName_;
    private String userId_;
    private String userName_;

    static {
        CREATOR = new ParcelableMessageNanoCreator(InteractiveRecord.class);
    }

    /**
     * Double-checked lazy init: the outer null test skips locking once the array exists, and the
     * inner test stops two threads that both passed the outer test from creating separate arrays.
     */
    public static InteractiveRecord[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new InteractiveRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getId() {
        return this.id_;
    }

    /**
     * Null is rejected because writeTo would later encode the string; any non-null value,
     * including an empty string, marks the field present.
     */
    public InteractiveRecord setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.id_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public InteractiveRecord clearId() {
        this.id_ = "";
        // -2 is every bit set except bit 0, so the AND clears only the id presence bit; each clear
        // method uses the same pattern with its own mask, e.g. -5 for bit 4.
        this.bitField0_ &= -2;
        return this;
    }

    public String getSenseId() {
        return this.senseId_;
    }

    public InteractiveRecord setSenseId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.senseId_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasSenseId() {
        return (this.bitField0_ & 2) != 0;
    }

    public InteractiveRecord clearSenseId() {
        this.senseId_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getUserId() {
        return this.userId_;
    }

    public InteractiveRecord setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userId_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 4) != 0;
    }

    public InteractiveRecord clearUserId() {
        this.userId_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getTargetId() {
        return this.targetId_;
    }

    public InteractiveRecord setTargetId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.targetId_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasTargetId() {
        return (this.bitField0_ & 8) != 0;
    }

    public InteractiveRecord clearTargetId() {
        this.targetId_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public int getContentType() {
        return this.contentType_;
    }

    /**
     * No null check is needed for a primitive; setting 0 still sets bit 16, so an explicit 0 is
     * serialized, unlike a cleared field.
     */
    public InteractiveRecord setContentType(int value) {
        this.contentType_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    public boolean hasContentType() {
        return (this.bitField0_ & 16) != 0;
    }

    public InteractiveRecord clearContentType() {
        this.contentType_ = 0;
        this.bitField0_ &= -17;
        return this;
    }

    public String getContent() {
        return this.content_;
    }

    public InteractiveRecord setContent(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.content_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public boolean hasContent() {
        return (this.bitField0_ & 32) != 0;
    }

    public InteractiveRecord clearContent() {
        this.content_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    public String getTargetUserId() {
        return this.targetUserId_;
    }

    public InteractiveRecord setTargetUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.targetUserId_ = value;
        this.bitField0_ |= 64;
        return this;
    }

    public boolean hasTargetUserId() {
        return (this.bitField0_ & 64) != 0;
    }

    public InteractiveRecord clearTargetUserId() {
        this.targetUserId_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    public String getInteractiveType() {
        return this.interactiveType_;
    }

    public InteractiveRecord setInteractiveType(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.interactiveType_ = value;
        this.bitField0_ |= 128;
        return this;
    }

    public boolean hasInteractiveType() {
        return (this.bitField0_ & 128) != 0;
    }

    public InteractiveRecord clearInteractiveType() {
        this.interactiveType_ = "";
        this.bitField0_ &= -129;
        return this;
    }

    public int getCreateTime() {
        return this.createTime_;
    }

    /**
     * Stored as a Java int but sent as fixed32, so values above 2147483647 read back as negative
     * numbers.
     */
    public InteractiveRecord setCreateTime(int value) {
        this.createTime_ = value;
        this.bitField0_ |= 256;
        return this;
    }

    public boolean hasCreateTime() {
        return (this.bitField0_ & 256) != 0;
    }

    public InteractiveRecord clearCreateTime() {
        this.createTime_ = 0;
        this.bitField0_ &= -257;
        return this;
    }

    public String getUserName() {
        return this.userName_;
    }

    public InteractiveRecord setUserName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userName_ = value;
        this.bitField0_ |= 512;
        return this;
    }

    public boolean hasUserName() {
        return (this.bitField0_ & 512) != 0;
    }

    public InteractiveRecord clearUserName() {
        this.userName_ = "";
        this.bitField0_ &= -513;
        return this;
    }

    public String getTargetUserName() {
        return this.targetUserName_;
    }

    public InteractiveRecord setTargetUserName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.targetUserName_ = value;
        this.bitField0_ |= 1024;
        return this;
    }

    public boolean hasTargetUserName() {
        return (this.bitField0_ & 1024) != 0;
    }

    public InteractiveRecord clearTargetUserName() {
        this.targetUserName_ = "";
        this.bitField0_ &= -1025;
        return this;
    }

    public int getIsSelfInteractive() {
        return this.isSelfInteractive_;
    }

    public InteractiveRecord setIsSelfInteractive(int value) {
        this.isSelfInteractive_ = value;
        this.bitField0_ |= 2048;
        return this;
    }

    public boolean hasIsSelfInteractive() {
        return (this.bitField0_ & 2048) != 0;
    }

    public InteractiveRecord clearIsSelfInteractive() {
        this.isSelfInteractive_ = 0;
        this.bitField0_ &= -2049;
        return this;
    }

    public String getDesc() {
        return this.desc_;
    }

    public InteractiveRecord setDesc(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.desc_ = value;
        this.bitField0_ |= 4096;
        return this;
    }

    public boolean hasDesc() {
        return (this.bitField0_ & 4096) != 0;
    }

    public InteractiveRecord clearDesc() {
        this.desc_ = "";
        this.bitField0_ &= -4097;
        return this;
    }

    /**
     * Starts from clear() so every string is "" rather than null and no presence bit is set.
     */
    public InteractiveRecord() {
        clear();
    }

    /**
     * Resets every field and the mask, so a reused instance behaves like a new one; returns this
     * for chaining.
     */
    public InteractiveRecord clear() {
        this.bitField0_ = 0;
        this.id_ = "";
        this.senseId_ = "";
        this.userId_ = "";
        this.targetId_ = "";
        this.contentType_ = 0;
        this.content_ = "";
        this.targetUserId_ = "";
        this.interactiveType_ = "";
        this.createTime_ = 0;
        this.userName_ = "";
        this.targetUserName_ = "";
        this.isSelfInteractive_ = 0;
        this.desc_ = "";
        // -1 marks the cached byte size as stale, so the next size query recomputes it instead of
        // using a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields go out in field-number order; absent fields produce no bytes at all, so an all-clear
     * record writes only what the base class adds.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.senseId_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.userId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.targetId_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeInt32(5, this.contentType_);
        }
        if ((this.bitField0_ & 32) != 0) {
            output.writeString(6, this.content_);
        }
        if ((this.bitField0_ & 64) != 0) {
            output.writeString(7, this.targetUserId_);
        }
        if ((this.bitField0_ & 128) != 0) {
            output.writeString(8, this.interactiveType_);
        }
        if ((this.bitField0_ & 256) != 0) {
            // fixed32 always takes four bytes on the wire, whatever the value, unlike the varint
            // int32 fields.
            output.writeFixed32(9, this.createTime_);
        }
        if ((this.bitField0_ & 512) != 0) {
            // Field numbers from 101 up encode a key above 127, so each of these keys takes two
            // varint bytes instead of one.
            output.writeString(101, this.userName_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            output.writeString(102, this.targetUserName_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            output.writeInt32(103, this.isSelfInteractive_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            output.writeString(104, this.desc_);
        }
        // Runs after the fields so whatever the base class emits follows them, mirroring the super
        // call at the start of computeSerializedSize.
        super.writeTo(output);
    }

    /**
     * Must test the same bits and use the same encodings as writeTo; if the two disagree, the
     * length computed for the output buffer will not match the bytes actually written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.senseId_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.userId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.targetId_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, this.contentType_);
        }
        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.content_);
        }
        if ((this.bitField0_ & 64) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.targetUserId_);
        }
        if ((this.bitField0_ & 128) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.interactiveType_);
        }
        if ((this.bitField0_ & 256) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(9, this.createTime_);
        }
        if ((this.bitField0_ & 512) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(101, this.userName_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(102, this.targetUserName_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(103, this.isSelfInteractive_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            // Returns early with the last term added, which gives the same total as adding it and
            // falling through.
            return size + CodedOutputByteBufferNano.computeStringSize(104, this.desc_);
        }
        return size;
    }

    /**
     * Each tag is fieldNumber << 3 | wireType: 10 is field 1 with type 2 (length-delimited), 40 is
     * field 5 with type 0 (varint), 77 is 9*8+5 (fixed32), 810 is 101*8+2, and 824 is 103*8+0.
     * Repeated fields overwrite earlier values, and bits are only ever added, so merging into a
     * populated record keeps any field the input does not carry.
     */
    public InteractiveRecord mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag gives 0 at the end of the input, which ends a normal parse.
                case 0:
                    return this;
                case 10:
                    this.id_ = input.readString();
                    this.bitField0_ |= 1;
                    break;
                case 18:
                    this.senseId_ = input.readString();
                    this.bitField0_ |= 2;
                    break;
                case 26:
                    this.userId_ = input.readString();
                    this.bitField0_ |= 4;
                    break;
                case 34:
                    this.targetId_ = input.readString();
                    this.bitField0_ |= 8;
                    break;
                case 40:
                    this.contentType_ = input.readInt32();
                    this.bitField0_ |= 16;
                    break;
                case 50:
                    this.content_ = input.readString();
                    this.bitField0_ |= 32;
                    break;
                case 58:
                    this.targetUserId_ = input.readString();
                    this.bitField0_ |= 64;
                    break;
                case 66:
                    this.interactiveType_ = input.readString();
                    this.bitField0_ |= 128;
                    break;
                case 77:
                    // Reads exactly four little-endian bytes, matching writeFixed32 in writeTo.
                    this.createTime_ = input.readFixed32();
                    this.bitField0_ |= 256;
                    break;
                case 810:
                    this.userName_ = input.readString();
                    this.bitField0_ |= 512;
                    break;
                case 818:
                    this.targetUserName_ = input.readString();
                    this.bitField0_ |= 1024;
                    break;
                case 824:
                    this.isSelfInteractive_ = input.readInt32();
                    this.bitField0_ |= 2048;
                    break;
                case 834:
                    this.desc_ = input.readString();
                    this.bitField0_ |= 4096;
                    break;
                // Any other tag, including a known field number with an unexpected wire type, is
                // skipped by parseUnknownField; it returns false on an end-group tag, so parsing
                // stops and the record is returned as read so far.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Builds a fresh record and merges the whole array; malformed or truncated bytes throw
     * InvalidProtocolBufferNanoException rather than returning a partly filled record.
     */
    public static InteractiveRecord parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new InteractiveRecord(), data);
    }

    /**
     * Reads from the stream's current position until mergeFrom stops, either at end of input or at
     * an end-group tag; the same instance is returned.
     */
    public static InteractiveRecord parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new InteractiveRecord().mergeFrom(input);
    }
}
