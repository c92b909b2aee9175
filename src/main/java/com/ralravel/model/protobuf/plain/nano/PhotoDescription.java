/*
 * Holds one optional string as a protocol buffer message that can be written to and read from the
 * binary wire format and carried through an Android Parcel via CREATOR. setPhoto stores the value
 * and sets bit 0x1 in bitField0_, and mergeFrom sets the same bit for any field it reads. writeTo
 * and computeSerializedSize emit the field only while that bit is set, so a fresh or cleared
 * instance serializes to zero bytes.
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

public final class PhotoDescription extends ParcelableMessageNano {

    /**
     * Shared zero-length array, built on the first emptyArray call; volatile so the double-checked
     * lock below hands a fully built array to other threads.
     */
    private static volatile PhotoDescription[] _emptyArray;
    public static final Parcelable.Creator<PhotoDescription> CREATOR
            = new ParcelableMessageNanoCreator<PhotoDescription>(PhotoDescription.class);

    public static PhotoDescription[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PhotoDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string photo = 1;
    private String photo_;

    public String getPhoto() {
        return photo_;
    }

    public PhotoDescription setPhoto(String value) {
        // Rejecting null keeps photo_ non-null at all times, so getPhoto and writeTo never see
        // null; clearPhoto is the way to unset the field.
        if (value == null) {
            throw new NullPointerException();
        }
        photo_ = value;
        // Presence comes from this bit, not the value: setPhoto("") still counts as present, and
        // writeTo emits it as two bytes (tag 10, then length 0).
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasPhoto() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public PhotoDescription clearPhoto() {
        photo_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    private int bitField0_;

    public PhotoDescription() {
        clear();
    }

    public PhotoDescription clear() {
        bitField0_ = 0;
        photo_ = "";
        // -1 marks the cached serialized size as stale, so the library recomputes it after the
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, photo_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, photo_);
        }
        return size;
    }

    @Override
    public PhotoDescription mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted, which ends the read normally.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped by the library and reading goes on; a false
                    // return ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 10 = 1 << 3 | 2, field 1 with the length-delimited wire type; if the field
                // appears twice, the later value overwrites the earlier one.
                case 10: {
                    photo_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
            }
        }
    }

    public static PhotoDescription parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PhotoDescription(), data);
    }

    public static PhotoDescription parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new PhotoDescription().mergeFrom(input);
    }
}
