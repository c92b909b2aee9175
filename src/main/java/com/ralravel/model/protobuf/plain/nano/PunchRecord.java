/*
 * Represents a record of one string, two 32-bit integers and two floats as a protobuf nano message
 * that Android can also pass in a Parcel. Presence is tracked in bitField0_, one bit per field.
 * Setters set the bit, clear methods reset the value and drop it, and only fields with the bit set
 * are sized, written and reported by the has methods. mergeFrom sets the same bits as it reads, so
 * presence survives a round trip.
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

public final class PunchRecord extends ParcelableMessageNano {
    public static final Parcelable.Creator<PunchRecord> CREATOR = new ParcelableMessageNanoCreator<>(PunchRecord.class);

    private static volatile PunchRecord[] _emptyArray;

    public static PunchRecord[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PunchRecord[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Bit layout: 0x1 senseId, 0x2 times, 0x4 createAtPB, 0x8 value1, 0x10 value2.
     */
    private int bitField0_;

    private String senseId_;

    private int times_;

    /**
     * Written as fixed32 rather than as a varint, so it always takes four bytes after its tag,
     * whatever its value.
     */
    private int createAtPB_;

    private float value1_;

    private float value2_;

    public String getSenseId() {
        return senseId_;
    }

    /**
     * Null is refused so senseId_ is never null; use clearSenseId to mark the field absent.
     */
    public PunchRecord setSenseId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        senseId_ = value;
        bitField0_ |= 0x1;
        return this;
    }

    public boolean hasSenseId() {
        return (bitField0_ & 0x1) != 0;
    }

    public PunchRecord clearSenseId() {
        senseId_ = "";
        bitField0_ &= ~0x1;
        return this;
    }

    public int getTimes() {
        return times_;
    }

    /**
     * Setting 0 still marks the field present and puts it on the wire.
     */
    public PunchRecord setTimes(int value) {
        times_ = value;
        bitField0_ |= 0x2;
        return this;
    }

    public boolean hasTimes() {
        return (bitField0_ & 0x2) != 0;
    }

    public PunchRecord clearTimes() {
        times_ = 0;
        bitField0_ &= ~0x2;
        return this;
    }

    public int getCreateAtPB() {
        return createAtPB_;
    }

    public PunchRecord setCreateAtPB(int value) {
        createAtPB_ = value;
        bitField0_ |= 0x4;
        return this;
    }

    public boolean hasCreateAtPB() {
        return (bitField0_ & 0x4) != 0;
    }

    public PunchRecord clearCreateAtPB() {
        createAtPB_ = 0;
        bitField0_ &= ~0x4;
        return this;
    }

    public float getValue1() {
        return value1_;
    }

    public PunchRecord setValue1(float value) {
        value1_ = value;
        bitField0_ |= 0x8;
        return this;
    }

    public boolean hasValue1() {
        return (bitField0_ & 0x8) != 0;
    }

    /**
     * 0F restores the default, and the cleared bit keeps field 4 out of the output.
     */
    public PunchRecord clearValue1() {
        value1_ = 0F;
        bitField0_ &= ~0x8;
        return this;
    }

    public float getValue2() {
        return value2_;
    }

    public PunchRecord setValue2(float value) {
        value2_ = value;
        bitField0_ |= 0x10;
        return this;
    }

    public boolean hasValue2() {
        return (bitField0_ & 0x10) != 0;
    }

    public PunchRecord clearValue2() {
        value2_ = 0F;
        bitField0_ &= ~0x10;
        return this;
    }

    public PunchRecord() {
        clear();
    }

    /**
     * The constructor calls this to reset every field and presence bit; cachedSize -1 makes the
     * base class treat any earlier size as stale.
     */
    public PunchRecord clear() {
        bitField0_ = 0;
        senseId_ = "";
        times_ = 0;
        createAtPB_ = 0;
        value1_ = 0F;
        value2_ = 0F;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // The order and conditions here mirror computeSerializedSize, which is used to size the
        // buffer before this method writes into it.
        if ((bitField0_ & 0x1) != 0) {
            output.writeString(1, senseId_);
        }
        if ((bitField0_ & 0x2) != 0) {
            output.writeInt32(2, times_);
        }
        if ((bitField0_ & 0x4) != 0) {
            output.writeFixed32(3, createAtPB_);
        }
        if ((bitField0_ & 0x8) != 0) {
            output.writeFloat(4, value1_);
        }
        if ((bitField0_ & 0x10) != 0) {
            output.writeFloat(5, value2_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each fixed32 or float field costs exactly 1 tag byte + 4 = 5 bytes. A times value of 300
        // costs 1 + 2 = 3 bytes, since 300 needs two varint bytes, and a senseId of "ab" costs 1 +
        // 1 + 2 = 4.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, senseId_);
        }
        if ((bitField0_ & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, times_);
        }
        if ((bitField0_ & 0x4) != 0) {
            size += CodedOutputByteBufferNano
                    .computeFixed32Size(3, createAtPB_);
        }
        if ((bitField0_ & 0x8) != 0) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(4, value1_);
        }
        if ((bitField0_ & 0x10) != 0) {
            size += CodedOutputByteBufferNano
                    .computeFloatSize(5, value2_);
        }
        return size;
    }

    @Override
    public PunchRecord mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Tags are field << 3 | wire type: 10 is field 1, length-delimited; 16 is field 2 as a
        // varint; 29, 37 and 45 are fields 3, 4 and 5 with wire type 5, the fixed 32-bit form used
        // for fixed32 and float. A known field sent with any other wire type falls to default and
        // is skipped.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Skipped unknown fields are not kept; a false result, such as for an
                    // end-group tag, ends parsing early and returns what was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    senseId_ = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 16: {
                    times_ = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 29: {
                    createAtPB_ = input.readFixed32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 37: {
                    value1_ = input.readFloat();
                    bitField0_ |= 0x8;
                    break;
                }
                case 45: {
                    value2_ = input.readFloat();
                    bitField0_ |= 0x10;
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh record from a complete byte array; truncated input throws instead of
     * returning a partial result.
     */
    public static PunchRecord parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PunchRecord(), data);
    }

    public static PunchRecord parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new PunchRecord().mergeFrom(input);
    }
}
