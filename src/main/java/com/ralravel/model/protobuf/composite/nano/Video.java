/*
 * Holds an image string, a float duration and a URL string, and converts them to and from protobuf
 * wire bytes through the nano runtime. Each setter stores its value and raises a bit in
 * bitField0_. writeTo and computeSerializedSize emit only fields whose bit is set, so an
 * explicitly set empty string or zero is still written while a cleared field is not. mergeFrom
 * reads tags in a loop until the input ends and raises the same bits, and both parseFrom helpers
 * start from a freshly cleared instance.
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

public final class Video extends ParcelableMessageNano {

    /**
     * Shared zero-length array handed out by emptyArray; it is volatile so the double-checked
     * initialization below publishes it safely to other threads.
     */
    private static volatile Video[] _emptyArray;

    /**
     * Rebuilds Video instances from an Android Parcel through the ParcelableMessageNano machinery.
     */
    public static final Parcelable.Creator<Video> CREATOR =
            new ParcelableMessageNanoCreator<>(Video.class);


    public static Video[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock because another thread may have created the array
                // between the first check and acquiring the lock.
                if (_emptyArray == null) {
                    _emptyArray = new Video[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string img = 1;
    private String img_;
    public String getImg() {
        return img_;
    }
    public Video setImg(String value) {
        // Rejecting null keeps img_ from ever holding null; clearImg is the way to unset the
        // field.
        if (value == null) {
            throw new NullPointerException();
        }
        img_ = value;
        // Bit 0x1 marks img as present, and writeTo and computeSerializedSize test this same bit.
        bitField0_ |= 0x00000001;
        return this;
    }
    public boolean hasImg() {
        return (bitField0_ & 0x00000001) != 0;
    }
    public Video clearImg() {
        img_ = "";
        // Only the img bit is dropped; the bits of the other fields keep their state.
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional float duration = 2;
    private float duration_;
    public float getDuration() {
        return duration_;
    }
    public Video setDuration(float value) {
        duration_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }
    public boolean hasDuration() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public Video clearDuration() {
        duration_ = 0F;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string url = 3;
    private String url_;
    public String getUrl() {
        return url_;
    }
    public Video setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        url_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }
    public boolean hasUrl() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public Video clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    /**
     * Presence flags: 0x1 is img, 0x2 is duration and 0x4 is url, so zero means no field is set.
     */
    private int bitField0_;

    public Video() {
        clear();
    }

    public Video clear() {
        bitField0_ = 0;
        img_ = "";
        duration_ = 0F;
        url_ = "";
        // The value -1 marks the cached serialized size as stale, so the next size request
        // recomputes it after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // The field order and conditions here must match computeSerializedSize, or the precomputed
        // size will disagree with the bytes written.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, img_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeFloat(2, duration_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, url_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, img_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            // A set float always costs five bytes here, one tag byte for field 2 plus four fixed
            // bytes, whether the value is 1.5F or 0F.
            size += CodedOutputByteBufferNano.computeFloatSize(2, duration_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, url_);
        }
        return size;
    }

    @Override
    public Video mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits, ORed with the wire type: 10 is
            // field 1 length-delimited, 21 is field 2 as 32-bit fixed, and 26 is field 3
            // length-delimited.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Tags without a case are skipped through the runtime so unknown fields do not
                    // break parsing; a false result stops parsing and returns the fields read so
                    // far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    img_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 21: {
                    duration_ = input.readFloat();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    url_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
            }
        }
    }

    public static Video parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // The runtime feeds the whole array to mergeFrom on a new cleared instance and reports
        // malformed bytes as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new Video(), data);
    }

    public static Video parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new Video()
                .mergeFrom(input);
    }
}
