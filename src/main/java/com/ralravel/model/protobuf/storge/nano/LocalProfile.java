/*
 * Holds and serializes the app's device-wide profile. Each scalar field has a bit in bitField0_:
 * the setters raise it, clearUserId lowers it, and writeTo and computeSerializedSize test it. So a
 * field set to its default is still written, while an unset one is left out. The users map is
 * written whenever it is non-null. mergeFrom reads tags in any order and keeps the last scalar
 * value seen.
 */
package com.ralravel.model.protobuf.storge.nano;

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
import com.ralravel.model.protobuf.plain.nano.UserDescription;

import java.util.Map;

/**
 * What the app keeps on this device across users (ApplicationProfileContext.localProfile): the
 * signed-in user's id, the app version last opened, and the users known here by id.
 */
public final class LocalProfile extends ParcelableMessageNano {

    // optional string userId = 1;
    private String userId_;

    public String getUserId() {
        return userId_;
    }

    public LocalProfile setUserId(String value) {
        // Null is refused, so userId_ always holds a string, empty after clear.
        if (value == null) {
            throw new NullPointerException();
        }
        userId_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasUserId() {
        // Tells a userId set to empty apart from one never set, which getUserId alone cannot do.
        return (bitField0_ & 0x00000001) != 0;
    }

    public LocalProfile clearUserId() {
        // Resets to the empty default and drops the bit, so writeTo leaves field 1 out again.
        userId_ = "";
        bitField0_ &= ~0x00000001;
        return this;
    }

    // optional int32 version = 2;
    private int version_;

    public int getVersion() {
        return version_;
    }

    public LocalProfile setVersion(int value) {
        version_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasVersion() {
        return (bitField0_ & 0x00000002) != 0;
    }

    // map<string, UserDescription> users = 3;
    public Map<String, UserDescription> users;

    /**
     * Bit 0x1 marks userId, bit 0x2 marks version.
     */
    private int bitField0_;

    public LocalProfile() {
        clear();
    }

    public LocalProfile clear() {
        bitField0_ = 0;
        userId_ = "";
        version_ = 0;
        users = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            // Example: userId "u7" takes 4 bytes: tag 10, length 2 and the two chars.
            output.writeString(1, userId_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, version_);
        }
        if (users != null) {
            // Field 3 entries use key type 9 (string) and value type 11 (message).
            InternalNano.serializeMapField(output, users, 3, 9, 11);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, userId_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, version_);
        }
        if (users != null) {
            size += InternalNano.computeMapFieldSize(users, 3, 9, 11);
        }
        return size;
    }

    @Override
    public LocalProfile mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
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
                // Tag 10 is field 1 with wire type 2, (1 << 3) | 2; tags 16 and 26 follow the same
                // rule for field 2 (varint) and field 3 (length-delimited).
                case 10: {
                    userId_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    version_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    // Inside each entry the key comes as tag 10 and the value as tag 18. A new
                    // UserDescription is made for each entry since it becomes the stored value,
                    // and a repeated user id replaces the earlier one.
                    users = InternalNano.mergeMapEntry(input, users, mapFactory, 9, 11, new UserDescription(), 10, 18);
                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<LocalProfile> CREATOR = new ParcelableMessageNanoCreator<>(
            LocalProfile.class);

    public static LocalProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LocalProfile(), data);
    }

    public static LocalProfile parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new LocalProfile().mergeFrom(input);
    }
}
