/*
 * Holds a string, two double prices and an int as a protocol buffer nano message that Android can
 * also parcel. Presence lives in bitField0_ (1 gas type, 2 station price, 4 region price, 8
 * enabled): the setters and mergeFrom turn bits on, the clear methods turn them off, and writeTo
 * and computeSerializedSize read them to decide which fields reach the wire. Only the string
 * setter rejects null; the numeric setters take any value.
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

public final class GasPrice extends ParcelableMessageNano {
    public static final Parcelable.Creator<GasPrice> CREATOR = new ParcelableMessageNanoCreator<>(GasPrice.class);
    /**
     * Shared zero-length array, made lazily under the library-wide lock in emptyArray.
     */
    private static volatile GasPrice[] _emptyArray;
    private int bitField0_;
    private int enabled_;
    private String gasType_;
    private double regionPrice_;
    private double stationPrice_;

    public static GasPrice[] emptyArray() {
        // The second check inside the lock stops a thread that waited on the lock from replacing
        // an array another thread just made.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GasPrice[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getGasType() {
        return this.gasType_;
    }

    public GasPrice setGasType(String value) {
        if (value != null) {
            this.gasType_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasGasType() {
        return (this.bitField0_ & 1) != 0;
    }

    public GasPrice clearGasType() {
        this.gasType_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public double getStationPrice() {
        return this.stationPrice_;
    }

    /**
     * Any double, including NaN or a negative, is stored as given; setting 0.0 still marks the
     * price present, so it is written.
     */
    public GasPrice setStationPrice(double value) {
        this.stationPrice_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasStationPrice() {
        return (this.bitField0_ & 2) != 0;
    }

    public GasPrice clearStationPrice() {
        this.stationPrice_ = 0.0d;
        // -3 keeps every bit except 2, clearing only the station price flag.
        this.bitField0_ &= -3;
        return this;
    }

    public double getRegionPrice() {
        return this.regionPrice_;
    }

    public GasPrice setRegionPrice(double value) {
        this.regionPrice_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasRegionPrice() {
        return (this.bitField0_ & 4) != 0;
    }

    public GasPrice clearRegionPrice() {
        this.regionPrice_ = 0.0d;
        this.bitField0_ &= -5;
        return this;
    }

    public int getEnabled() {
        return this.enabled_;
    }

    /**
     * Stores any int; callers must use hasEnabled, not the value, to tell whether it was sent.
     */
    public GasPrice setEnabled(int value) {
        this.enabled_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasEnabled() {
        return (this.bitField0_ & 8) != 0;
    }

    public GasPrice clearEnabled() {
        this.enabled_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public GasPrice() {
        clear();
    }

    public GasPrice clear() {
        this.bitField0_ = 0;
        this.gasType_ = "";
        this.stationPrice_ = 0.0d;
        this.regionPrice_ = 0.0d;
        this.enabled_ = 0;
        // Forces the size to be measured again after the reset.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.gasType_);
        }
        if ((this.bitField0_ & 2) != 0) {
            // A double always takes 8 fixed bytes after its one-byte tag, whatever its value.
            output.writeDouble(2, this.stationPrice_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeDouble(3, this.regionPrice_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeInt32(4, this.enabled_);
        }
        super.writeTo(output);
    }

    /**
     * Example: gas type "95" and all other fields set with enabled 1 gives 1+1+2 = 4 for the
     * string, 1+8 = 9 for each double and 1+1 = 2 for enabled, 24 in all. A negative enabled value
     * costs 10 varint bytes plus the tag.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.gasType_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.stationPrice_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, this.regionPrice_);
        }
        if ((this.bitField0_ & 8) != 0) {
            // Last field, so returning here is the same as adding and falling through.
            return size + CodedOutputByteBufferNano.computeInt32Size(4, this.enabled_);
        }
        return size;
    }

    public GasPrice mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 10 is field 1 length-delimited, 17 and 25 are fields 2 and 3 as 64-bit values
            // (wire type 1), and 32 is field 4 as a varint (wire type 0).
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.gasType_ = input.readString();
                this.bitField0_ |= 1;
            } else if (tag == 17) {
                this.stationPrice_ = input.readDouble();
                // A later copy of a field replaces the earlier one; fields not in the input are
                // left as they were.
                this.bitField0_ |= 2;
            } else if (tag == 25) {
                this.regionPrice_ = input.readDouble();
                this.bitField0_ |= 4;
            } else if (tag == 32) {
                this.enabled_ = input.readInt32();
                this.bitField0_ |= 8;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static GasPrice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Fresh instance, so only fields present in the bytes end up set.
        return MessageNano.mergeFrom(new GasPrice(), data);
    }

    public static GasPrice parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GasPrice().mergeFrom(input);
    }
}
