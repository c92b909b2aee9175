/*
 * Carries five optional strings, a style name and four colour values, as a protocol buffer message
 * that can also be passed through an Android Parcel. Every setter stores its value and raises its
 * own bit in one presence mask. The has and clear methods, writeTo and computeSerializedSize all
 * consult that mask, so only set or parsed fields reach the wire. mergeFrom decodes tagged strings
 * from a coded stream into the fields, and the static parseFrom methods start it from a new
 * instance whose constructor has cleared everything.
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

public final class ChannelViewStyle extends ParcelableMessageNano {
    /**
     * One zero-length array reused by every caller; volatile so the lock-guarded creation in
     * emptyArray is seen completely by other threads.
     */
    private static volatile ChannelViewStyle[] _emptyArray;
    /**
     * Gives Android a creator that rebuilds this message from a Parcel through the library.
     */
    public static final Parcelable.Creator<ChannelViewStyle> CREATOR = new ParcelableMessageNanoCreator(ChannelViewStyle.class);
    private String bgColor_;
    /**
     * Bits: 1 name, 2 bgColor, 4 majorColor, 8 subColor, 16 deactiveColor. Getters do not check it
     * and return "" for unset fields.
     */
    private int bitField0_;
    private String deactiveColor_;
    private String majorColor_;
    private String name_;
    private String subColor_;

    /**
     * The outer null test avoids locking after the first call, and the inner test stops a second
     * thread from replacing the array.
     */
    public static ChannelViewStyle[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelViewStyle[0];
                }
            }
        }
        return _emptyArray;
    }

    public ChannelViewStyle() {
        clear();
    }
    public String getName() {
        return this.name_;
    }

    /**
     * Null throws NullPointerException. Setting "" still raises bit 1, so hasName turns true and
     * the empty string gets serialized.
     */
    public ChannelViewStyle setName(String value) {
        if (value != null) {
            this.name_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasName() {
        return (this.bitField0_ & 1) != 0;
    }

    public ChannelViewStyle clearName() {
        this.name_ = "";
        // -2 is all ones except the lowest bit, so only the name bit clears; for example, 0b10011
        // becomes 0b10010.
        this.bitField0_ &= -2;
        return this;
    }

    public String getBgColor() {
        return this.bgColor_;
    }

    public ChannelViewStyle setBgColor(String value) {
        if (value != null) {
            this.bgColor_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasBgColor() {
        return (this.bitField0_ & 2) != 0;
    }

    public ChannelViewStyle clearBgColor() {
        this.bgColor_ = "";
        // -3 is the complement of 2 and clears only the bgColor bit.
        this.bitField0_ &= -3;
        return this;
    }

    public String getMajorColor() {
        return this.majorColor_;
    }

    public ChannelViewStyle setMajorColor(String value) {
        if (value != null) {
            this.majorColor_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasMajorColor() {
        return (this.bitField0_ & 4) != 0;
    }

    public ChannelViewStyle clearMajorColor() {
        this.majorColor_ = "";
        // -5 is the complement of 4 and clears only the majorColor bit.
        this.bitField0_ &= -5;
        return this;
    }

    public String getSubColor() {
        return this.subColor_;
    }

    public ChannelViewStyle setSubColor(String value) {
        if (value != null) {
            this.subColor_ = value;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSubColor() {
        return (this.bitField0_ & 8) != 0;
    }

    public ChannelViewStyle clearSubColor() {
        this.subColor_ = "";
        // -9 is the complement of 8 and clears only the subColor bit.
        this.bitField0_ &= -9;
        return this;
    }

    public String getDeactiveColor() {
        return this.deactiveColor_;
    }

    public ChannelViewStyle setDeactiveColor(String value) {
        if (value != null) {
            this.deactiveColor_ = value;
            this.bitField0_ |= 16;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasDeactiveColor() {
        return (this.bitField0_ & 16) != 0;
    }

    public ChannelViewStyle clearDeactiveColor() {
        this.deactiveColor_ = "";
        // -17 is the complement of 16 and clears only the deactiveColor bit; for example, 0b11111
        // becomes 0b01111.
        this.bitField0_ &= -17;
        return this;
    }

    /**
     * Called by the constructor, so a new instance has an empty mask and empty strings. cachedSize
     * -1 forces the library to recompute the size.
     */
    public ChannelViewStyle clear() {
        this.bitField0_ = 0;
        this.name_ = "";
        this.bgColor_ = "";
        this.majorColor_ = "";
        this.subColor_ = "";
        this.deactiveColor_ = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes fields 1 to 5 in order, omitting any whose bit is clear, then calls the base class.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.name_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.bgColor_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.majorColor_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.subColor_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeString(5, this.deactiveColor_);
        }
        super.writeTo(output);
    }

    /**
     * Counts the same fields as writeTo, one bit at a time, so the reported size agrees with the
     * bytes written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.name_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.bgColor_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.majorColor_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.subColor_);
        }
        return (this.bitField0_ & 16) != 0 ? size + CodedOutputByteBufferNano.computeStringSize(5, this.deactiveColor_) : size;
    }

    public ChannelViewStyle mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags combine field number × 8 with wire type 2. So 10, 18, 26, 34 and 42 map to
            // fields 1 to 5, and 0 means no more input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // A duplicated tag overwrites the value read earlier, so the last one in the
                // stream wins.
                this.name_ = input.readString();
                this.bitField0_ |= 1;
            } else if (tag == 18) {
                this.bgColor_ = input.readString();
                this.bitField0_ |= 2;
            } else if (tag == 26) {
                this.majorColor_ = input.readString();
                this.bitField0_ |= 4;
            } else if (tag == 34) {
                this.subColor_ = input.readString();
                this.bitField0_ |= 8;
            } else if (tag != 42) {
                // Any other tag is skipped by the library. A false result stops parsing and keeps
                // what was read.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.deactiveColor_ = input.readString();
                this.bitField0_ |= 16;
            }
        }
    }

    /**
     * Decodes a complete byte array into a new instance. Bad input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ChannelViewStyle parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChannelViewStyle(), data);
    }

    public static ChannelViewStyle parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChannelViewStyle().mergeFrom(input);
    }
}
