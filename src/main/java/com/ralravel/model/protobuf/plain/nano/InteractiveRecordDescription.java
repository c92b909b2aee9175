/*
 * Holds nine optional fields, seven strings and two ints, as a protocol buffer nano message that
 * Android can also parcel. One mask, bitField0_, records presence with bits 1 through 256, one per
 * field in field-number order. Setters and mergeFrom turn a bit on, the clear methods turn it off,
 * and writeTo and computeSerializedSize emit only flagged fields, so both must agree on the same
 * checks. createTime goes on the wire as a fixed 32-bit value while contentType is a varint, and
 * mergeFrom must read each with the matching wire type.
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

public final class InteractiveRecordDescription extends ParcelableMessageNano {
    public static final Parcelable.Creator<InteractiveRecordDescription> CREATOR = new ParcelableMessageNanoCreator<>(InteractiveRecordDescription.class);
    private static volatile InteractiveRecordDescription[] _emptyArray;
    /**
     * Presence mask: 1 id, 2 senseId, 4 userId, 8 targetId, 16 contentType, 32 content, 64
     * targetUserId, 128 interactiveType, 256 createTime.
     */
    private int bitField0_;
    private int contentType_;
    private String content_;
    /**
     * Encoded as fixed32, so it always costs 4 bytes plus a one-byte tag, even when small or
     * negative.
     */
    private int createTime_;
    private String id_;
    private String interactiveType_;
    private String senseId_;
    private String targetId_;
    private String targetUserId_;
    private String userId_;

    public static InteractiveRecordDescription[] emptyArray() {
        // Double-checked locking on the library-wide lock; the volatile field makes the finished
        // array visible to threads that skip the lock.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new InteractiveRecordDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getId() {
        return this.id_;
    }

    public InteractiveRecordDescription setId(String value) {
        // Null throws NullPointerException and leaves the message unchanged; an empty string is
        // kept and flagged present.
        if (value != null) {
            this.id_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public InteractiveRecordDescription clearId() {
        this.id_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public String getSenseId() {
        return this.senseId_;
    }

    public InteractiveRecordDescription setSenseId(String value) {
        if (value != null) {
            this.senseId_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSenseId() {
        return (this.bitField0_ & 2) != 0;
    }

    public InteractiveRecordDescription clearSenseId() {
        this.senseId_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getUserId() {
        return this.userId_;
    }

    public InteractiveRecordDescription setUserId(String value) {
        if (value != null) {
            this.userId_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 4) != 0;
    }

    public InteractiveRecordDescription clearUserId() {
        this.userId_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getTargetId() {
        return this.targetId_;
    }

    public InteractiveRecordDescription setTargetId(String value) {
        if (value != null) {
            this.targetId_ = value;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTargetId() {
        return (this.bitField0_ & 8) != 0;
    }

    public InteractiveRecordDescription clearTargetId() {
        this.targetId_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public int getContentType() {
        return this.contentType_;
    }

    public InteractiveRecordDescription setContentType(int value) {
        // Any int is stored; a negative value later costs 10 varint bytes when written.
        this.contentType_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    public boolean hasContentType() {
        return (this.bitField0_ & 16) != 0;
    }

    public InteractiveRecordDescription clearContentType() {
        this.contentType_ = 0;
        this.bitField0_ &= -17;
        return this;
    }

    public String getContent() {
        return this.content_;
    }

    public InteractiveRecordDescription setContent(String value) {
        if (value != null) {
            this.content_ = value;
            this.bitField0_ |= 32;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasContent() {
        return (this.bitField0_ & 32) != 0;
    }

    public InteractiveRecordDescription clearContent() {
        this.content_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    public String getTargetUserId() {
        return this.targetUserId_;
    }

    public InteractiveRecordDescription setTargetUserId(String value) {
        if (value != null) {
            this.targetUserId_ = value;
            this.bitField0_ |= 64;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTargetUserId() {
        return (this.bitField0_ & 64) != 0;
    }

    public InteractiveRecordDescription clearTargetUserId() {
        this.targetUserId_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    public String getInteractiveType() {
        return this.interactiveType_;
    }

    public InteractiveRecordDescription setInteractiveType(String value) {
        if (value != null) {
            this.interactiveType_ = value;
            this.bitField0_ |= 128;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasInteractiveType() {
        return (this.bitField0_ & 128) != 0;
    }

    public InteractiveRecordDescription clearInteractiveType() {
        this.interactiveType_ = "";
        // -129 clears bit 128 alone, so the other eight flags stay as they were.
        this.bitField0_ &= -129;
        return this;
    }

    public int getCreateTime() {
        return this.createTime_;
    }

    public InteractiveRecordDescription setCreateTime(int value) {
        // Stored as given; setting 0 still flags the field present, so four zero bytes are
        // written.
        this.createTime_ = value;
        this.bitField0_ |= 256;
        return this;
    }

    public boolean hasCreateTime() {
        return (this.bitField0_ & 256) != 0;
    }

    public InteractiveRecordDescription clearCreateTime() {
        this.createTime_ = 0;
        // -257 is every bit except 256, the createTime flag.
        this.bitField0_ &= -257;
        return this;
    }

    public InteractiveRecordDescription() {
        // clear sets the defaults, so a new instance has every string empty, both ints at 0 and no
        // field present.
        clear();
    }

    public InteractiveRecordDescription clear() {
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
        // Drops any size measured before the reset so it is measured again.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes fields 1 to 9 in order, each only when its bit is set; the types used here must match
     * those in computeSerializedSize and mergeFrom.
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
            // fixed32 writes the int as four little-endian bytes.
            output.writeFixed32(9, this.createTime_);
        }
        super.writeTo(output);
    }

    /**
     * Example: only contentType 3 and createTime set gives 1+1 = 2 bytes for the varint and 1+4 =
     * 5 for the fixed32, 7 in all.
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
            // Last field, so the early return equals adding and falling through.
            return size + CodedOutputByteBufferNano.computeFixed32Size(9, this.createTime_);
        }
        return size;
    }

    public InteractiveRecordDescription mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags are field number times 8 plus wire type: 10, 18, 26, 34, 50, 58 and 66 are
            // fields 1 to 4 and 6 to 8 length-delimited, 40 is field 5 as a varint, and 77 is
            // field 9 as a 32-bit value (wire type 5).
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.id_ = input.readString();
                // A repeated field replaces the earlier value; fields absent from the input keep
                // their current values and flags.
                this.bitField0_ |= 1;
            } else if (tag == 18) {
                this.senseId_ = input.readString();
                this.bitField0_ |= 2;
            } else if (tag == 26) {
                this.userId_ = input.readString();
                this.bitField0_ |= 4;
            } else if (tag == 34) {
                this.targetId_ = input.readString();
                this.bitField0_ |= 8;
            } else if (tag == 40) {
                this.contentType_ = input.readInt32();
                this.bitField0_ |= 16;
            } else if (tag == 50) {
                this.content_ = input.readString();
                this.bitField0_ |= 32;
            } else if (tag == 58) {
                this.targetUserId_ = input.readString();
                this.bitField0_ |= 64;
            } else if (tag == 66) {
                this.interactiveType_ = input.readString();
                this.bitField0_ |= 128;
            } else if (tag == 77) {
                this.createTime_ = input.readFixed32();
                this.bitField0_ |= 256;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static InteractiveRecordDescription parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses the whole array into a new message; bad input raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new InteractiveRecordDescription(), data);
    }

    public static InteractiveRecordDescription parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position and stops at a zero or end-group tag.
        return new InteractiveRecordDescription().mergeFrom(input);
    }
}
