/*
 * Holds one optional int32 setting, isOpenFriendship, as a protobuf nano message that can also
 * travel in an Android Parcel. Setting the value turns on bit 0x1 of bitField0_. writeTo,
 * computeSerializedSize and mergeFrom all check or update that bit, so a value explicitly set to 0
 * is still written and an unset one is left out.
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

public final class UserConfig extends ParcelableMessageNano {

    /**
     * Shared zero-length array, published through a volatile field so a thread that reads it
     * non-null also sees the finished array.
     */
    private static volatile UserConfig[] _emptyArray;

    public static UserConfig[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Second check under the lock, because another thread may have stored the array
                // while this one waited.
                if (_emptyArray == null) {
                    _emptyArray = new UserConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional int32 isOpenFriendship = 1;
    private int isOpenFriendship_;

    public int getIsOpenFriendship() {
        return isOpenFriendship_;
    }

    public UserConfig setIsOpenFriendship(int value) {
        isOpenFriendship_ = value;
        // Records presence; without this bit writeTo would skip the field even when the value is
        // nonzero.
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasIsOpenFriendship() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public UserConfig clearIsOpenFriendship() {
        isOpenFriendship_ = 0;
        // Clearing the bit makes hasIsOpenFriendship false and drops the field from serialized
        // output.
        bitField0_ &= ~0x00000001;
        return this;
    }

    private int bitField0_;

    public UserConfig() {
        clear();
    }

    public UserConfig clear() {
        bitField0_ = 0;
        isOpenFriendship_ = 0;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(1, isOpenFriendship_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, isOpenFriendship_);
        }
        return size;
    }

    @Override
    public UserConfig mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // readTag returns 0 at end of input, which ends parsing. Tag 8 is field 1 with varint
            // wire type ((1 << 3) | 0). Any other tag goes to parseUnknownField, which skips it,
            // or returns false on an end-group tag and so stops the loop.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    isOpenFriendship_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<UserConfig> CREATOR = new ParcelableMessageNanoCreator<>(
            UserConfig.class);

    public static UserConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserConfig(), data);
    }

    public static UserConfig parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new UserConfig().mergeFrom(input);
    }
}
