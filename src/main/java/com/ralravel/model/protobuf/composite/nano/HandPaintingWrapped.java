/*
 * Wraps a drawing as a nano protocol buffer message with three fields: a boolean zipped flag, an
 * optional HandPainting in hp, and a byte array in zip. bitField0_ tracks only zipped and zip; hp
 * counts as present when non-null. Nothing in this class ties the flag to either payload, so
 * callers decide which of hp and zip to fill and which to read back.
 */
package com.ralravel.model.protobuf.composite.nano;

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

public final class HandPaintingWrapped extends
        ParcelableMessageNano {

    private static volatile HandPaintingWrapped[] _emptyArray;

    public static final Parcelable.Creator<HandPaintingWrapped> CREATOR = new ParcelableMessageNanoCreator<HandPaintingWrapped>(
        HandPaintingWrapped.class);

    public static HandPaintingWrapped[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HandPaintingWrapped[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits: 0x1 for zipped, 0x2 for zip.
     */
    private int bitField0_;

    private boolean zipped_;

    public HandPainting hp;

    private byte[] zip_;

    public boolean getZipped() {
        return zipped_;
    }

    public HandPaintingWrapped setZipped(boolean value) {
        zipped_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasZipped() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public HandPaintingWrapped clearZipped() {
        zipped_ = false;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    /**
     * Returns the stored array itself, so changing its contents changes what writeTo sends.
     */
    public byte[] getZip() {
        return zip_;
    }

    /**
     * Keeps the caller's array reference as it is; null is rejected so that writeBytes never meets
     * a null once the bit is set.
     */
    public HandPaintingWrapped setZip(byte[] value) {
        if (value == null) {
            throw new NullPointerException();
        }
        zip_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasZip() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public HandPaintingWrapped clearZip() {
        // Resets to the library's shared empty byte array rather than null, so getZip never
        // returns null after clearing.
        zip_ = WireFormatNano.EMPTY_BYTES;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public HandPaintingWrapped() {
        super();
        clear();
    }

    public HandPaintingWrapped clear() {
        bitField0_ = 0;
        zipped_ = false;
        hp = null;
        // Uses the same empty default as clearZip, so getZip is non-null on a fresh instance.
        zip_ = WireFormatNano.EMPTY_BYTES;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            // A bool field costs 2 bytes here, 1 tag byte and 1 value byte, and is written
            // whenever the bit is set, even if the value is false.
            output.writeBool(1, zipped_);
        }
        // hp goes out as a length-delimited field-2 record only when non-null, with its own size
        // computed first.
        if (hp != null) {
            output.writeMessage(2, hp);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeBytes(3, zip_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                .computeBoolSize(1, zipped_);
        }
        if (hp != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(2, hp);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            // Costs 1 tag byte, a length varint and the bytes: a 200-byte zip takes 1 + 2 + 200 =
            // 203.
            size += CodedOutputByteBufferNano
                .computeBytesSize(3, zip_);
        }
        return size;
    }

    @Override
    public HandPaintingWrapped mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input,
                            tag)) {
                        return this;
                    }
                    break;
                }
                // 8 is field 1 as a varint, 18 is field 2 length-delimited, and 26 is field 3
                // length-delimited.
                case 8: {
                    zipped_ = input.readBool();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    // Reusing hp merges repeated field-2 records into one painting instead of
                    // dropping the earlier one.
                    if (hp == null) {
                        hp = new HandPainting();
                    }
                    input.readMessage(hp);
                    break;
                }
                case 26: {
                    // Replaces any earlier zip value, so when field 3 appears more than once the
                    // last record wins.
                    zip_ = input.readBytes();
                    bitField0_ |= 0x00000002;
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static HandPaintingWrapped parseFrom(
            byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new HandPaintingWrapped(), data);
    }

    public static HandPaintingWrapped parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new HandPaintingWrapped().mergeFrom(input);
    }
}
