/*
 * Represents a protocol buffer message with two optional strings, payId (field 1) and aliUrl
 * (field 2), plus a string-to-string map wxMap (field 3), and converts it to and from wire bytes
 * and Android parcels. The two strings use presence bits in bitField0_, while the map counts as
 * present whenever wxMap is non-null. mergeFrom adds each incoming map entry into wxMap, and
 * writeTo emits one entry message per key.
 */
package com.ralravel.model.protobuf.response.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

import java.io.IOException;
import java.util.Map;

public final class PayApplication extends ParcelableMessageNano {
    private static volatile PayApplication[] _emptyArray;
    public static final Parcelable.Creator<PayApplication> CREATOR = new ParcelableMessageNanoCreator<>(
            PayApplication.class);
    private String aliUrl_;
    /**
     * Bit 1 marks payId_ and bit 2 aliUrl_; wxMap needs no bit because null stands for absent.
     */
    private int bitField0_;
    private String payId_;
    /**
     * Public and null after clear; callers may assign it directly, and a non-null empty map writes
     * no entries.
     */
    public Map<String, String> wxMap;

    public static PayApplication[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PayApplication[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getPayId() {
        return this.payId_;
    }

    public PayApplication setPayId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.payId_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasPayId() {
        return (this.bitField0_ & 1) != 0;
    }

    public PayApplication clearPayId() {
        this.payId_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public String getAliUrl() {
        return this.aliUrl_;
    }

    public PayApplication setAliUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.aliUrl_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasAliUrl() {
        return (this.bitField0_ & 2) != 0;
    }

    public PayApplication clearAliUrl() {
        this.aliUrl_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public PayApplication() {
        clear();
    }

    public PayApplication clear() {
        this.bitField0_ = 0;
        this.payId_ = "";
        this.aliUrl_ = "";
        // Null rather than an empty map, so a cleared message writes no field 3.
        this.wxMap = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.payId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.aliUrl_);
        }
        if (this.wxMap != null) {
            // Writes each entry as a field-3 message whose key and value are both strings (type 9
            // in the library's type codes).
            InternalNano.serializeMapField(output, this.wxMap, 3, 9, 9);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.payId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.aliUrl_);
        }
        if (this.wxMap != null) {
            return size + InternalNano.computeMapFieldSize(this.wxMap, 3, 9, 9);
        }
        return size;
    }

    public PayApplication mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Fetched once per parse and passed to every mergeMapEntry call, which uses it to create
        // wxMap if it is still null.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                // Breaks instead of returning, so the single return below covers both end of input
                // and an end-group tag.
                break;
            } else if (tag == 10) {
                this.payId_ = input.readString();
                this.bitField0_ |= 1;
            } else if (tag == 18) {
                this.aliUrl_ = input.readString();
                this.bitField0_ |= 2;
            } else if (tag == 26) {
                // 26 is field 3, length-delimited; each entry carries its key under tag 10 and its
                // value under tag 18, and an entry with an existing key replaces that key's value.
                this.wxMap = InternalNano.mergeMapEntry(input, this.wxMap, mapFactory, 9, 9, null,
                        10, 18);
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public static PayApplication parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a new instance, throwing
        // InvalidProtocolBufferNanoException on malformed input.
        return MessageNano.mergeFrom(new PayApplication(), data);
    }

    public static PayApplication parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PayApplication().mergeFrom(input);
    }
}
