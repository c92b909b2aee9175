/*
 * Holds five optional integer settings as a protobuf nano message that can also be passed through
 * Android Parcels. Each setter stores a value and raises its own bit in bitField0_. The has
 * methods read that bit and the clear methods drop it. writeTo, computeSerializedSize and
 * mergeFrom all consult or update the same bits, so only fields whose bit is set reach the wire.
 * Fields one to three are encoded as varints, and fields four and five as fixed 32-bit values.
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

public final class VideoConfig extends ParcelableMessageNano {
    /**
     * Rebuilds an instance of this class when a Parcel is read back; Android looks it up as a
     * public static field named CREATOR.
     */
    public static final Parcelable.Creator<VideoConfig> CREATOR = new ParcelableMessageNanoCreator<>(
            VideoConfig.class);
    /**
     * Shared zero-length array built on first use; volatile plus the double null check under the
     * library-wide lock let concurrent callers all see one fully published instance.
     */
    private static volatile VideoConfig[] _emptyArray;
    /**
     * Presence mask with 1 for minDuration, 2 for maxDuration, 4 for isAllowGallery, 8 for
     * maxLengthInRecord and 16 for maxLengthInGallery. A set bit with value 0 still serialises the
     * 0, which is how the has methods tell an explicit zero from an unset field.
     */
    private int bitField0_;
    private int isAllowGallery_;
    private int maxDuration_;
    private int maxLengthInGallery_;
    private int maxLengthInRecord_;
    private int minDuration_;

    public static VideoConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VideoConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    public int getMinDuration() {
        return this.minDuration_;
    }

    public VideoConfig setMinDuration(int minDuration) {
        this.minDuration_ = minDuration;
        // Marks the field present even when minDuration is 0, so writeTo will emit it.
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasMinDuration() {
        return (this.bitField0_ & 1) != 0;
    }

    public VideoConfig clearMinDuration() {
        this.minDuration_ = 0;
        // -2 is every bit except 1, so only this field's presence is dropped and writeTo then
        // skips it; the other clear methods use -3, -5, -9 and -17 the same way.
        this.bitField0_ &= -2;
        return this;
    }

    public int getMaxDuration() {
        return this.maxDuration_;
    }

    public VideoConfig setMaxDuration(int maxDuration) {
        this.maxDuration_ = maxDuration;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasMaxDuration() {
        return (this.bitField0_ & 2) != 0;
    }

    public VideoConfig clearMaxDuration() {
        this.maxDuration_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public int getIsAllowGallery() {
        return this.isAllowGallery_;
    }

    public VideoConfig setIsAllowGallery(int isAllowGallery) {
        this.isAllowGallery_ = isAllowGallery;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasIsAllowGallery() {
        return (this.bitField0_ & 4) != 0;
    }

    public VideoConfig clearIsAllowGallery() {
        this.isAllowGallery_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public int getMaxLengthInRecord() {
        return this.maxLengthInRecord_;
    }

    public VideoConfig setMaxLengthInRecord(int maxLengthInRecord) {
        this.maxLengthInRecord_ = maxLengthInRecord;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasMaxLengthInRecord() {
        return (this.bitField0_ & 8) != 0;
    }

    public VideoConfig clearMaxLengthInRecord() {
        this.maxLengthInRecord_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public int getMaxLengthInGallery() {
        return this.maxLengthInGallery_;
    }

    public VideoConfig setMaxLengthInGallery(int maxLengthInGallery) {
        this.maxLengthInGallery_ = maxLengthInGallery;
        this.bitField0_ |= 16;
        return this;
    }

    public boolean hasMaxLengthInGallery() {
        return (this.bitField0_ & 16) != 0;
    }

    public VideoConfig clearMaxLengthInGallery() {
        this.maxLengthInGallery_ = 0;
        this.bitField0_ &= -17;
        return this;
    }

    public VideoConfig() {
        // Starting from clear() puts every field at its default, with no presence bit set and the
        // size cache invalid.
        clear();
    }

    public VideoConfig clear() {
        this.bitField0_ = 0;
        this.minDuration_ = 0;
        this.maxDuration_ = 0;
        this.isAllowGallery_ = 0;
        this.maxLengthInRecord_ = 0;
        this.maxLengthInGallery_ = 0;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Fields are written in field-number order and only when their presence bit is set; with
        // no bits set nothing of this class's own is written.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.minDuration_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.maxDuration_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.isAllowGallery_);
        }
        if ((this.bitField0_ & 8) != 0) {
            // Fixed32 always spends four payload bytes, so a value such as 100 takes five bytes
            // with its tag, where a varint would take two.
            codedOutputByteBufferNano.writeFixed32(4, this.maxLengthInRecord_);
        }
        if ((this.bitField0_ & 16) != 0) {
            codedOutputByteBufferNano.writeFixed32(5, this.maxLengthInGallery_);
        }
        // Appends whatever the superclass contributes after the known fields.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        // Must add up exactly the bytes writeTo emits: setMinDuration(5) alone gives 2 (tag byte 8
        // plus varint 5), while a negative int32 gives 11 because it is sign-extended to ten
        // varint bytes.
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.minDuration_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.maxDuration_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, this.isAllowGallery_);
        }
        if ((this.bitField0_ & 8) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeFixed32Size(4, this.maxLengthInRecord_);
        }
        // Field five is folded into the return instead of a separate if; the total is computed the
        // same way as for the other fields.
        return (this.bitField0_ & 16) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeFixed32Size(5, this.maxLengthInGallery_) : computeSerializedSize;
    }

    @Override
    public VideoConfig mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits, ORed with the wire type: 8, 16
            // and 24 are fields one to three as varints, and 37 and 45 are fields four and five as
            // fixed32. A zero tag means the input is exhausted.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Fields are overwritten, not reset first, so merging into a filled message keeps
            // earlier values for fields absent from the input, and a repeated tag leaves the last
            // value read.
            if (readTag == 8) {
                this.minDuration_ = codedInputByteBufferNano.readInt32();
                this.bitField0_ |= 1;
            } else if (readTag == 16) {
                this.maxDuration_ = codedInputByteBufferNano.readInt32();
                this.bitField0_ |= 2;
            } else if (readTag != 24) {
                if (readTag == 37) {
                    this.maxLengthInRecord_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 8;
                } else if (readTag != 45) {
                    // Unknown tags are skipped so unrecognised fields do not stop parsing; a false
                    // result, as on an end-group tag, returns with what has been read so far.
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.maxLengthInGallery_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 16;
                }
            } else {
                this.isAllowGallery_ = codedInputByteBufferNano.readInt32();
                this.bitField0_ |= 4;
            }
        }
    }

    public static VideoConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a fresh instance, throwing
        // InvalidProtocolBufferNanoException on malformed data.
        return MessageNano.mergeFrom(new VideoConfig(), data);
    }

    public static VideoConfig parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Reads from the stream's current position until its end or an end-group tag.
        return new VideoConfig().mergeFrom(codedInputByteBufferNano);
    }
}
