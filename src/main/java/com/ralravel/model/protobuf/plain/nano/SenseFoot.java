/*
 * Holds two optional strings, txt_ and icon_, and converts them to and from the protocol buffer
 * wire format and Android parcels. Setters turn on a presence bit in bitField0_ and clear methods
 * turn it off. writeTo and computeSerializedSize include a field only when its bit is on, and
 * mergeFrom sets the bit for each field it reads.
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

public final class SenseFoot extends ParcelableMessageNano {
    private static volatile SenseFoot[] _emptyArray;
    public static final Parcelable.Creator<SenseFoot> CREATOR = new ParcelableMessageNanoCreator<SenseFoot>(SenseFoot.class);
    /**
     * Bit 1 marks txt (field 1) and bit 2 marks icon (field 2).
     */
    private int bitField0_;
    private String icon_;
    private String txt_;

    public static SenseFoot[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SenseFoot[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getTxt() {
        return this.txt_;
    }

    /**
     * Null is rejected, so txt_ is never null. Setting "" still marks it present and gets it
     * written.
     */
    public SenseFoot setTxt(String txt) {
        if (txt == null) {
            throw new NullPointerException();
        } else {
            this.txt_ = txt;
            this.bitField0_ |= 1;
            return this;
        }
    }

    public boolean hasTxt() {
        return (this.bitField0_ & 1) != 0;
    }

    public SenseFoot clearTxt() {
        this.txt_ = "";
        // -2 is ~1, so only txt's bit is cleared and icon's presence is untouched.
        this.bitField0_ &= -2;
        return this;
    }

    public String getIcon() {
        return this.icon_;
    }

    public SenseFoot setIcon(String icon) {
        if (icon == null) {
            throw new NullPointerException();
        } else {
            this.icon_ = icon;
            this.bitField0_ |= 2;
            return this;
        }
    }

    public boolean hasIcon() {
        return (this.bitField0_ & 2) != 0;
    }

    public SenseFoot clearIcon() {
        this.icon_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public SenseFoot() {
        clear();
    }

    public SenseFoot clear() {
        this.bitField0_ = 0;
        this.txt_ = "";
        this.icon_ = "";
        // -1 makes any cached serialized size stale, so it is recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeString(1, this.txt_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeString(2, this.icon_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.txt_);
        }
        // Must match writeTo field for field. For example, txt "hi" alone counts 1 tag byte + 1
        // length byte + 2 bytes = 4.
        return (this.bitField0_ & 2) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.icon_) : computeSerializedSize;
    }

    @Override
    public SenseFoot mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 10 is field 1 with wire type 2 (txt) and tag 18 is 2<<3|2 (icon). Anything else
            // is skipped unless it is an end-group tag, which ends the read. Tag 0 means end of
            // input.
            if (readTag != 10) {
                if (readTag != 18) {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.icon_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 2;
                }
            } else {
                this.txt_ = codedInputByteBufferNano.readString();
                this.bitField0_ |= 1;
            }
        }
    }

    /**
     * Malformed bytes throw InvalidProtocolBufferNanoException instead of giving a partly filled
     * object.
     */
    public static SenseFoot parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SenseFoot(), data);
    }

    public static SenseFoot parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new SenseFoot().mergeFrom(codedInputByteBufferNano);
    }
}
