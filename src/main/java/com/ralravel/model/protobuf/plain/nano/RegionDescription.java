/*
 * Carries two optional strings, name and pinyin, as protobuf nano fields 1 and 2 that can also be
 * passed as an Android Parcelable. Bit 0x1 of bitField0_ records that name is present and 0x2 that
 * pinyin is. Setters set the bit, clear methods reset the value to an empty string and drop it,
 * and serialization and sizing include only fields whose bit is set. mergeFrom reads fields until
 * the input ends and marks each one it finds.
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

public final class RegionDescription extends ParcelableMessageNano {
    public static final Parcelable.Creator<RegionDescription> CREATOR = new ParcelableMessageNanoCreator<>(RegionDescription.class);

    private static volatile RegionDescription[] _emptyArray;

    /**
     * Shares one zero-length array across callers, created once under double-checked locking on
     * the library-wide lazy-init lock.
     */
    public static RegionDescription[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RegionDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    private int bitField0_;

    private String name_;

    private String pinyin_;

    public String getName() {
        return name_;
    }

    /**
     * Refuses null so name_ is never null; an empty string set here is still marked present and
     * written as a two-byte field, tag plus zero length.
     */
    public RegionDescription setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
        bitField0_ |= 0x1;
        return this;
    }

    public boolean hasName() {
        return (bitField0_ & 0x1) != 0;
    }

    /**
     * Empty string rather than null keeps getName safe to call after clearing, while the dropped
     * bit keeps field 1 off the wire.
     */
    public RegionDescription clearName() {
        name_ = "";
        bitField0_ &= ~0x1;
        return this;
    }

    public String getPinyin() {
        return pinyin_;
    }

    public RegionDescription setPinyin(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pinyin_ = value;
        bitField0_ |= 0x2;
        return this;
    }

    public boolean hasPinyin() {
        return (bitField0_ & 0x2) != 0;
    }

    public RegionDescription clearPinyin() {
        pinyin_ = "";
        bitField0_ &= ~0x2;
        return this;
    }

    public RegionDescription() {
        clear();
    }

    /**
     * Resets both strings and both presence bits; cachedSize -1 discards any previously computed
     * serialized size.
     */
    public RegionDescription clear() {
        bitField0_ = 0;
        name_ = "";
        pinyin_ = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Write order and conditions match computeSerializedSize, which determines the buffer size
        // before this runs.
        if ((bitField0_ & 0x1) != 0) {
            output.writeString(1, name_);
        }
        if ((bitField0_ & 0x2) != 0) {
            output.writeString(2, pinyin_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each present string costs a tag byte, a varint length and its UTF-8 bytes: a name of
        // "Ab" gives 1 + 1 + 2 = 4 bytes.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, name_);
        }
        if ((bitField0_ & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, pinyin_);
        }
        return size;
    }

    @Override
    public RegionDescription mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1 and tag 18 is field 2, both length-delimited; a later occurrence
            // of the same field replaces the earlier value, and 0 signals the end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Any other tag is skipped and not stored; a false result, as for an end-group
                    // tag, stops parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    name_ = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    pinyin_ = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance, throwing
     * InvalidProtocolBufferNanoException on truncated data.
     */
    public static RegionDescription parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RegionDescription(), data);
    }

    /**
     * Reads from the stream's current position until readTag returns 0 or an end-group tag stops
     * the loop.
     */
    public static RegionDescription parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new RegionDescription().mergeFrom(input);
    }
}
