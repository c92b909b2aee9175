/*
 * Holds one reply record as a protocol buffer nano message that can also be passed through an
 * Android Parcel. Each of the fifteen fields has a private value and one bit in bitField0_.
 * Setters store the value and raise that bit, clear methods restore the default and drop it, and
 * has methods test it. writeTo and computeSerializedSize include only fields whose bit is up, so
 * an unset field and a field set to its default differ on the wire. mergeFrom reverses this by
 * reading tags until the input ends and raising the same bits; the parseFrom helpers build a fresh
 * instance and merge into it.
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

public final class ReplyDescription extends ParcelableMessageNano {
    /**
     * Android reads this static field to rebuild instances from a Parcel; the creator is given the
     * class so it can create a new ReplyDescription when unparceling.
     */
    public static final Parcelable.Creator<ReplyDescription> CREATOR = new ParcelableMessageNanoCreator<>(ReplyDescription.class);
    /**
     * Zero-length array shared by all callers of emptyArray and built on first use; volatile so a
     * thread that skips the lock still sees a fully published array.
     */
    private static volatile ReplyDescription[] _emptyArray;
    /**
     * Presence mask where bit value 1 << (n - 1) marks field number n as set or parsed, from 1 for
     * id up to 16384 for contentFloor; writeTo, computeSerializedSize and every has method read
     * it.
     */
    private int bitField0_;
    private int contentFloor_;
    private int contentLength_;
    private int contentType_;
    private String content_;
    private int createAt_;
    private String id_;
    private String replyToId_;
    private String replyToUserId_;
    private String targetId_;
    private String targetParentId_;
    private String targetParentUserId_;
    private String targetType_;
    private String targetUserId_;
    private int totalPraises_;
    private String userId_;

    /**
     * Double-checked locking: the outer null test avoids taking the shared InternalNano lock after
     * the first call, and the inner test stops two threads that both passed the outer test from
     * each assigning a new array.
     */
    public static ReplyDescription[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReplyDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getId() {
        return this.id_;
    }

    /**
     * Null is rejected with NullPointerException before any state changes, so a failed call leaves
     * both id_ and its bit as they were. An empty string is accepted and still raises the bit, so
     * writeTo will emit it.
     */
    public ReplyDescription setId(String value) {
        if (value != null) {
            this.id_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Needed because getId cannot tell an unset id from an empty one; both read as the empty
     * string after clear.
     */
    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * -2 is every bit except the lowest, so the AND drops only the id bit; a mask of 5 (id plus
     * targetType) becomes 4.
     */
    public ReplyDescription clearId() {
        this.id_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public int getCreateAt() {
        return this.createAt_;
    }

    /**
     * No range check; any int, negatives included, is stored and later written as four fixed
     * bytes.
     */
    public ReplyDescription setCreateAt(int value) {
        this.createAt_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasCreateAt() {
        return (this.bitField0_ & 2) != 0;
    }

    /**
     * -3 masks out bit value 2 only, so the other presence bits survive.
     */
    public ReplyDescription clearCreateAt() {
        this.createAt_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public String getTargetType() {
        return this.targetType_;
    }

    /**
     * Same null rule as setId; the bit raised here is 4, matching field number 3 in writeTo.
     */
    public ReplyDescription setTargetType(String value) {
        if (value != null) {
            this.targetType_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTargetType() {
        return (this.bitField0_ & 4) != 0;
    }

    public ReplyDescription clearTargetType() {
        this.targetType_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getContent() {
        return this.content_;
    }

    /**
     * The content string is stored as given; nothing here compares it with contentLength, so the
     * two can disagree.
     */
    public ReplyDescription setContent(String value) {
        if (value != null) {
            this.content_ = value;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasContent() {
        return (this.bitField0_ & 8) != 0;
    }

    public ReplyDescription clearContent() {
        this.content_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public String getUserId() {
        return this.userId_;
    }

    public ReplyDescription setUserId(String value) {
        if (value != null) {
            this.userId_ = value;
            this.bitField0_ |= 16;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 16) != 0;
    }

    /**
     * -17 clears bit value 16 only, which removes userId from the next write while leaving it
     * readable as the empty string.
     */
    public ReplyDescription clearUserId() {
        this.userId_ = "";
        this.bitField0_ &= -17;
        return this;
    }

    public String getReplyToId() {
        return this.replyToId_;
    }

    public ReplyDescription setReplyToId(String value) {
        if (value != null) {
            this.replyToId_ = value;
            this.bitField0_ |= 32;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasReplyToId() {
        return (this.bitField0_ & 32) != 0;
    }

    public ReplyDescription clearReplyToId() {
        this.replyToId_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    public String getReplyToUserId() {
        return this.replyToUserId_;
    }

    public ReplyDescription setReplyToUserId(String value) {
        if (value != null) {
            this.replyToUserId_ = value;
            this.bitField0_ |= 64;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasReplyToUserId() {
        return (this.bitField0_ & 64) != 0;
    }

    public ReplyDescription clearReplyToUserId() {
        this.replyToUserId_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    public String getTargetId() {
        return this.targetId_;
    }

    /**
     * Raises bit value 128, the eighth bit, which writeTo maps to field number 8.
     */
    public ReplyDescription setTargetId(String value) {
        if (value != null) {
            this.targetId_ = value;
            this.bitField0_ |= 128;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTargetId() {
        return (this.bitField0_ & 128) != 0;
    }

    public ReplyDescription clearTargetId() {
        this.targetId_ = "";
        this.bitField0_ &= -129;
        return this;
    }

    public String getTargetUserId() {
        return this.targetUserId_;
    }

    public ReplyDescription setTargetUserId(String value) {
        if (value != null) {
            this.targetUserId_ = value;
            this.bitField0_ |= 256;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTargetUserId() {
        return (this.bitField0_ & 256) != 0;
    }

    public ReplyDescription clearTargetUserId() {
        this.targetUserId_ = "";
        this.bitField0_ &= -257;
        return this;
    }

    public String getTargetParentId() {
        return this.targetParentId_;
    }

    public ReplyDescription setTargetParentId(String value) {
        if (value != null) {
            this.targetParentId_ = value;
            this.bitField0_ |= 512;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTargetParentId() {
        return (this.bitField0_ & 512) != 0;
    }

    public ReplyDescription clearTargetParentId() {
        this.targetParentId_ = "";
        this.bitField0_ &= -513;
        return this;
    }

    public String getTargetParentUserId() {
        return this.targetParentUserId_;
    }

    /**
     * Bit value 1024 is the last string field's bit; the int fields use the bits above it.
     */
    public ReplyDescription setTargetParentUserId(String value) {
        if (value != null) {
            this.targetParentUserId_ = value;
            this.bitField0_ |= 1024;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTargetParentUserId() {
        return (this.bitField0_ & 1024) != 0;
    }

    public ReplyDescription clearTargetParentUserId() {
        this.targetParentUserId_ = "";
        this.bitField0_ &= -1025;
        return this;
    }

    public int getContentType() {
        return this.contentType_;
    }

    /**
     * Stored as a varint int32 on write, so a negative value takes ten value bytes while small
     * positive values take one.
     */
    public ReplyDescription setContentType(int value) {
        this.contentType_ = value;
        this.bitField0_ |= 2048;
        return this;
    }

    public boolean hasContentType() {
        return (this.bitField0_ & 2048) != 0;
    }

    public ReplyDescription clearContentType() {
        this.contentType_ = 0;
        this.bitField0_ &= -2049;
        return this;
    }

    public int getContentLength() {
        return this.contentLength_;
    }

    /**
     * No check ties this value to the actual length of content_.
     */
    public ReplyDescription setContentLength(int value) {
        this.contentLength_ = value;
        this.bitField0_ |= 4096;
        return this;
    }

    public boolean hasContentLength() {
        return (this.bitField0_ & 4096) != 0;
    }

    public ReplyDescription clearContentLength() {
        this.contentLength_ = 0;
        this.bitField0_ &= -4097;
        return this;
    }

    public int getTotalPraises() {
        return this.totalPraises_;
    }

    /**
     * Any int is accepted, including negatives, which cost ten value bytes when written.
     */
    public ReplyDescription setTotalPraises(int value) {
        this.totalPraises_ = value;
        this.bitField0_ |= 8192;
        return this;
    }

    public boolean hasTotalPraises() {
        return (this.bitField0_ & 8192) != 0;
    }

    public ReplyDescription clearTotalPraises() {
        this.totalPraises_ = 0;
        this.bitField0_ &= -8193;
        return this;
    }

    public int getContentFloor() {
        return this.contentFloor_;
    }

    public ReplyDescription setContentFloor(int value) {
        this.contentFloor_ = value;
        this.bitField0_ |= 16384;
        return this;
    }

    public boolean hasContentFloor() {
        return (this.bitField0_ & 16384) != 0;
    }

    /**
     * -16385 clears bit value 16384, the highest bit in use, leaving the fourteen lower bits as
     * they were.
     */
    public ReplyDescription clearContentFloor() {
        this.contentFloor_ = 0;
        this.bitField0_ &= -16385;
        return this;
    }

    /**
     * Routes through clear so a new message starts with empty strings, zero ints, no presence bits
     * and an unknown cached size.
     */
    public ReplyDescription() {
        clear();
    }

    /**
     * Resets in place and returns this, so one instance can be reused for another mergeFrom
     * without old field values remaining.
     */
    public ReplyDescription clear() {
        this.bitField0_ = 0;
        this.id_ = "";
        this.createAt_ = 0;
        this.targetType_ = "";
        this.content_ = "";
        this.userId_ = "";
        this.replyToId_ = "";
        this.replyToUserId_ = "";
        this.targetId_ = "";
        this.targetUserId_ = "";
        this.targetParentId_ = "";
        this.targetParentUserId_ = "";
        this.contentType_ = 0;
        this.contentLength_ = 0;
        this.totalPraises_ = 0;
        this.contentFloor_ = 0;
        // -1 marks the cached serialized size as not yet computed, so the next size request
        // recomputes it.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes present fields in ascending field number, each as a tag followed by its value. The
     * set of fields checked here must match the set counted in computeSerializedSize, or a buffer
     * sized from that count would be too small or too large.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            // fixed32 always takes four value bytes plus one tag byte, whatever createAt holds.
            output.writeFixed32(2, this.createAt_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.targetType_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.content_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeString(5, this.userId_);
        }
        if ((this.bitField0_ & 32) != 0) {
            output.writeString(6, this.replyToId_);
        }
        if ((this.bitField0_ & 64) != 0) {
            output.writeString(7, this.replyToUserId_);
        }
        if ((this.bitField0_ & 128) != 0) {
            output.writeString(8, this.targetId_);
        }
        if ((this.bitField0_ & 256) != 0) {
            output.writeString(9, this.targetUserId_);
        }
        if ((this.bitField0_ & 512) != 0) {
            output.writeString(10, this.targetParentId_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            output.writeString(11, this.targetParentUserId_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            // The four counters from here on use varint int32: 7 needs one value byte, 300 needs
            // two, and a negative number needs ten.
            output.writeInt32(12, this.contentType_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            output.writeInt32(13, this.contentLength_);
        }
        if ((this.bitField0_ & 8192) != 0) {
            output.writeInt32(14, this.totalPraises_);
        }
        if ((this.bitField0_ & 16384) != 0) {
            output.writeInt32(15, this.contentFloor_);
        }
        // Passes the stream to the superclass after the known fields have been written.
        super.writeTo(output);
    }

    /**
     * Adds up, for each present field, the bytes writeTo would emit. For example, id "abc" adds 1
     * tag byte + 1 length byte + 3 = 5, createAt adds 1 + 4 = 5, and contentType 12 adds 1 + 1 =
     * 2.
     */
    @Override
    protected int computeSerializedSize() {
        // The count starts from the superclass size, so anything the superclass writes is
        // included.
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(2, this.createAt_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.targetType_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.content_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.userId_);
        }
        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.replyToId_);
        }
        if ((this.bitField0_ & 64) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.replyToUserId_);
        }
        if ((this.bitField0_ & 128) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.targetId_);
        }
        if ((this.bitField0_ & 256) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.targetUserId_);
        }
        if ((this.bitField0_ & 512) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.targetParentId_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(11, this.targetParentUserId_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, this.contentType_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.contentLength_);
        }
        if ((this.bitField0_ & 8192) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.totalPraises_);
        }
        if ((this.bitField0_ & 16384) != 0) {
            // Returning here gives the same result as adding and falling through, because
            // contentFloor is the last field.
            return size + CodedOutputByteBufferNano.computeInt32Size(15, this.contentFloor_);
        }
        return size;
    }

    /**
     * Each tag is the field number times 8 plus the wire type: 10 is field 1 length-delimited, 21
     * is field 2 fixed32, and 96 is field 12 varint. Fields absent from the input keep their
     * current values, and a repeated tag overwrites the earlier value.
     */
    @Override
    public ReplyDescription mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag yields 0 once the input is exhausted, which ends the merge normally.
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.id_ = input.readString();
                this.bitField0_ |= 1;
            } else if (tag == 21) {
                this.createAt_ = input.readFixed32();
                this.bitField0_ |= 2;
            } else if (tag == 26) {
                this.targetType_ = input.readString();
                this.bitField0_ |= 4;
            } else if (tag == 34) {
                this.content_ = input.readString();
                this.bitField0_ |= 8;
            } else if (tag == 42) {
                this.userId_ = input.readString();
                this.bitField0_ |= 16;
            } else if (tag == 50) {
                this.replyToId_ = input.readString();
                this.bitField0_ |= 32;
            } else if (tag == 58) {
                this.replyToUserId_ = input.readString();
                this.bitField0_ |= 64;
            } else if (tag == 66) {
                this.targetId_ = input.readString();
                this.bitField0_ |= 128;
            } else if (tag == 74) {
                this.targetUserId_ = input.readString();
                this.bitField0_ |= 256;
            } else if (tag == 82) {
                this.targetParentId_ = input.readString();
                this.bitField0_ |= 512;
            } else if (tag == 90) {
                this.targetParentUserId_ = input.readString();
                this.bitField0_ |= 1024;
            } else if (tag == 96) {
                this.contentType_ = input.readInt32();
                this.bitField0_ |= 2048;
            } else if (tag == 104) {
                this.contentLength_ = input.readInt32();
                this.bitField0_ |= 4096;
            } else if (tag == 112) {
                this.totalPraises_ = input.readInt32();
                this.bitField0_ |= 8192;
            } else if (tag == 120) {
                this.contentFloor_ = input.readInt32();
                this.bitField0_ |= 16384;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed bytes raise
     * InvalidProtocolBufferNanoException instead of returning a result.
     */
    public static ReplyDescription parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReplyDescription(), data);
    }

    /**
     * Reads from the stream's current position until its end or an end-group tag, so the caller's
     * limits on the stream decide how much is consumed.
     */
    public static ReplyDescription parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReplyDescription().mergeFrom(input);
    }
}
