/*
 * Holds three optional int32 values (fields 1, 2 and 3) of a protocol buffer message and converts
 * them to and from wire bytes and Android parcels. Each setter stores a value and raises one bit
 * in bitField0_. writeTo, computeSerializedSize and mergeFrom consult the same bits, so only
 * fields that were set or parsed are written. clear resets both the values and the bits, and the
 * constructor runs it.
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

public final class ChannelProfile extends ParcelableMessageNano {
    /**
     * Shared zero-length array, built on the first emptyArray call; volatile plus a second check
     * under the library lock keeps it to one instance across threads.
     */
    private static volatile ChannelProfile[] _emptyArray;
    public static final Parcelable.Creator<ChannelProfile> CREATOR = new ParcelableMessageNanoCreator<>(
            ChannelProfile.class);
    /**
     * Presence bits: 1 for isReceiveEvent_, 2 for isOpenFriendship_, 4 for sexInFriendship_. A
     * field whose bit is clear is left out of the output even if its value is nonzero.
     */
    private int bitField0_;
    private int isOpenFriendship_;
    private int isReceiveEvent_;
    private int sexInFriendship_;

    public static ChannelProfile[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelProfile[0];
                }
            }
        }
        return _emptyArray;
    }

    public int getIsReceiveEvent() {
        return this.isReceiveEvent_;
    }

    public ChannelProfile setIsReceiveEvent(int value) {
        this.isReceiveEvent_ = value;
        // Marks presence, so even a value of 0 is written by writeTo.
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasIsReceiveEvent() {
        return (this.bitField0_ & 1) != 0;
    }

    public ChannelProfile clearIsReceiveEvent() {
        this.isReceiveEvent_ = 0;
        // -2 is every bit but bit 1 (~1), so only this field's presence flag drops; with
        // bitField0_ = 7 the result is 6.
        this.bitField0_ &= -2;
        return this;
    }

    public int getIsOpenFriendship() {
        return this.isOpenFriendship_;
    }

    public ChannelProfile setIsOpenFriendship(int value) {
        this.isOpenFriendship_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasIsOpenFriendship() {
        return (this.bitField0_ & 2) != 0;
    }

    public ChannelProfile clearIsOpenFriendship() {
        this.isOpenFriendship_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public int getSexInFriendship() {
        return this.sexInFriendship_;
    }

    public ChannelProfile setSexInFriendship(int value) {
        this.sexInFriendship_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasSexInFriendship() {
        return (this.bitField0_ & 4) != 0;
    }

    public ChannelProfile clearSexInFriendship() {
        this.sexInFriendship_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public ChannelProfile() {
        clear();
    }

    public ChannelProfile clear() {
        this.bitField0_ = 0;
        this.isReceiveEvent_ = 0;
        this.isOpenFriendship_ = 0;
        this.sexInFriendship_ = 0;
        // -1 means no size has been computed, so the next size query recomputes it instead of
        // reusing an outdated one.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(1, this.isReceiveEvent_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeInt32(2, this.isOpenFriendship_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeInt32(3, this.sexInFriendship_);
        }
        // Fields go out in ascending field-number order, before whatever the base class adds.
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.isReceiveEvent_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, this.isOpenFriendship_);
        }
        if ((this.bitField0_ & 4) != 0) {
            // Returns early for the last field; the result is the same as adding and falling
            // through.
            return size + CodedOutputByteBufferNano.computeInt32Size(3, this.sexInFriendship_);
        }
        return size;
    }

    public ChannelProfile mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits plus the wire type; 0 means the
            // input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 8 is field 1 with varint wire type (1<<3 | 0); 16 and 24 are fields 2 and 3 the same
            // way. A repeated occurrence overwrites the earlier value.
            if (tag == 8) {
                this.isReceiveEvent_ = input.readInt32();
                this.bitField0_ |= 1;
            } else if (tag == 16) {
                this.isOpenFriendship_ = input.readInt32();
                this.bitField0_ |= 2;
            } else if (tag == 24) {
                this.sexInFriendship_ = input.readInt32();
                this.bitField0_ |= 4;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ChannelProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh instance; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ChannelProfile(), data);
    }

    public static ChannelProfile parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChannelProfile().mergeFrom(input);
    }
}
