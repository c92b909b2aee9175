/*
 * Carries four optional string fields (1 to 4: accessKeyId, accessKeySecret, securityToken,
 * expiration) of a protocol buffer message and moves them between wire bytes and Android parcels.
 * Setters reject null, store the string and set a bit in bitField0_, and clearers restore the
 * empty string and drop that bit. writeTo and computeSerializedSize emit only fields whose bit is
 * set. mergeFrom sets the same bits as it reads, so a round trip keeps which fields were present.
 * Getters return the empty string for unset fields because clear, run by the constructor, fills
 * each one.
 */
package com.ralravel.model.protobuf.response.nano;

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

public final class OssToken extends ParcelableMessageNano {
    private static volatile OssToken[] _emptyArray;
    public static final Parcelable.Creator<OssToken> CREATOR = new ParcelableMessageNanoCreator<>(
            OssToken.class);
    private String accessKeyId_;
    private String accessKeySecret_;
    /**
     * Presence bits: 1 accessKeyId_, 2 accessKeySecret_, 4 securityToken_, 8 expiration_.
     */
    private int bitField0_;
    private String expiration_;
    private String securityToken_;

    public static OssToken[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new OssToken[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getAccessKeyId() {
        return this.accessKeyId_;
    }

    public OssToken setAccessKeyId(String value) {
        // Null is refused here, so writeTo never meets a null string for a field marked present.
        if (value == null) {
            throw new NullPointerException();
        }
        this.accessKeyId_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasAccessKeyId() {
        return (this.bitField0_ & 1) != 0;
    }

    public OssToken clearAccessKeyId() {
        this.accessKeyId_ = "";
        // &= -2 clears bit 1 only: presence 15 becomes 14, and the other three fields stay marked.
        this.bitField0_ &= -2;
        return this;
    }

    public String getAccessKeySecret() {
        return this.accessKeySecret_;
    }

    public OssToken setAccessKeySecret(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.accessKeySecret_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasAccessKeySecret() {
        return (this.bitField0_ & 2) != 0;
    }

    public OssToken clearAccessKeySecret() {
        this.accessKeySecret_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getSecurityToken() {
        return this.securityToken_;
    }

    public OssToken setSecurityToken(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.securityToken_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasSecurityToken() {
        return (this.bitField0_ & 4) != 0;
    }

    public OssToken clearSecurityToken() {
        this.securityToken_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getExpiration() {
        return this.expiration_;
    }

    public OssToken setExpiration(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.expiration_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasExpiration() {
        return (this.bitField0_ & 8) != 0;
    }

    public OssToken clearExpiration() {
        this.expiration_ = "";
        // -9 is ~8, clearing only the expiration bit; for example, 9 becomes 1.
        this.bitField0_ &= -9;
        return this;
    }

    public OssToken() {
        clear();
    }

    public OssToken clear() {
        this.bitField0_ = 0;
        this.accessKeyId_ = "";
        this.accessKeySecret_ = "";
        this.securityToken_ = "";
        this.expiration_ = "";
        // Forces the next size request to recompute, since every field has just changed.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.accessKeyId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.accessKeySecret_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.securityToken_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.expiration_);
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.accessKeyId_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.accessKeySecret_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.securityToken_);
        }
        if ((this.bitField0_ & 8) != 0) {
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.expiration_);
        }
        return size;
    }

    public OssToken mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 10 is field 1 with length-delimited wire type (1<<3 | 2); 18, 26 and 34 are fields
            // 2, 3 and 4. A later occurrence of the same field replaces the earlier string.
            if (tag == 10) {
                this.accessKeyId_ = input.readString();
                this.bitField0_ |= 1;
            } else if (tag == 18) {
                this.accessKeySecret_ = input.readString();
                this.bitField0_ |= 2;
            } else if (tag == 26) {
                this.securityToken_ = input.readString();
                this.bitField0_ |= 4;
            } else if (tag == 34) {
                this.expiration_ = input.readString();
                this.bitField0_ |= 8;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static OssToken parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Builds a new instance from a complete byte array; malformed input throws
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new OssToken(), data);
    }

    public static OssToken parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads until the stream reports tag 0 or an end-group tag, starting from the stream's
        // current position.
        return new OssToken().mergeFrom(input);
    }
}
