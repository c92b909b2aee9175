/*
 * Holds four int permission values as a nano protobuf message that can also travel in Android
 * Parcels. Each value has a presence bit in bitField0_: 1 for post, 2 for subscribe, 4 for share
 * and 8 for manage. Setters and mergeFrom turn bits on, the clear methods turn them off, and
 * writeTo and computeSerializedSize emit only values whose bit is on. All four are varint int32
 * fields numbered 1 to 4.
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

public final class ChannelPermission extends ParcelableMessageNano {
    /**
     * Parcel creator; it is handed the class so it can create a new ChannelPermission when
     * unparceling.
     */
    public static final Parcelable.Creator<ChannelPermission> CREATOR = new ParcelableMessageNanoCreator<>(ChannelPermission.class);
    private static volatile ChannelPermission[] _emptyArray;
    private int bitField0_;
    private int manage_;
    private int post_;
    private int share_;
    private int subscribe_;

    /**
     * Lazily creates one shared empty array under the library lock, and checks again inside the
     * lock so concurrent first calls still produce a single instance.
     */
    public static ChannelPermission[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelPermission[0];
                }
            }
        }
        return _emptyArray;
    }

    public int getPost() {
        return this.post_;
    }

    public ChannelPermission setPost(int post) {
        // A value of 0 still sets the bit and is written out; only clearPost removes the field
        // from the output.
        this.post_ = post;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasPost() {
        return (this.bitField0_ & 1) != 0;
    }

    public ChannelPermission clearPost() {
        this.post_ = 0;
        // -2 equals ~1, so only the post bit is dropped.
        this.bitField0_ &= -2;
        return this;
    }

    public int getSubscribe() {
        return this.subscribe_;
    }

    public ChannelPermission setSubscribe(int subscribe) {
        this.subscribe_ = subscribe;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasSubscribe() {
        return (this.bitField0_ & 2) != 0;
    }

    public ChannelPermission clearSubscribe() {
        this.subscribe_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public int getShare() {
        return this.share_;
    }

    public ChannelPermission setShare(int share) {
        this.share_ = share;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasShare() {
        return (this.bitField0_ & 4) != 0;
    }

    public ChannelPermission clearShare() {
        this.share_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public int getManage() {
        return this.manage_;
    }

    public ChannelPermission setManage(int manage) {
        this.manage_ = manage;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasManage() {
        return (this.bitField0_ & 8) != 0;
    }

    public ChannelPermission clearManage() {
        this.manage_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public ChannelPermission() {
        clear();
    }

    /**
     * Zeroes the values and bits and marks the cached size stale with -1, so the instance can be
     * reused for another parse.
     */
    public ChannelPermission clear() {
        this.bitField0_ = 0;
        this.post_ = 0;
        this.subscribe_ = 0;
        this.share_ = 0;
        this.manage_ = 0;
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes set fields in field order 1 to 4, each as a tag plus a varint; this must stay in step
     * with computeSerializedSize, which the library sizes the output from.
     */
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.post_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.subscribe_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.share_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.manage_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Each set field costs one tag byte plus its varint. For example, post = 1 and manage = 300
     * give 1+1 and 1+2, so 5 bytes plus the superclass's part; a negative value costs 1+10.
     */
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.post_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.subscribe_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, this.share_);
        }
        return (this.bitField0_ & 8) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(4, this.manage_) : computeSerializedSize;
    }

    /**
     * Varint tags are field*8 + 0: 8, 16, 24 and 32. Tag 0 ends the input, and a field that
     * appears again overwrites its earlier value.
     */
    public ChannelPermission mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag != 0) {
                if (readTag == 8) {
                    this.post_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 1;
                } else if (readTag == 16) {
                    this.subscribe_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 2;
                } else if (readTag == 24) {
                    this.share_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 4;
                } else if (readTag != 32) {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                        return this;
                    }
                } else {
                    this.manage_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 8;
                }
            } else {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array; malformed data surfaces as InvalidProtocolBufferNanoException.
     */
    public static ChannelPermission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return (ChannelPermission) MessageNano.mergeFrom(new ChannelPermission(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag, and returns a new
     * instance holding what was read.
     */
    public static ChannelPermission parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new ChannelPermission().mergeFrom(codedInputByteBufferNano);
    }
}
