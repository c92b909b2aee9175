/*
 * Holds two optional int32 counts, likes (field 1) and views (field 3), and two repeated
 * UserDescription lists, likeUsers (field 2) and viewUsers (field 4), of a protocol buffer
 * message, and moves it between wire bytes and Android parcels. The counts use presence bits in
 * bitField0_, and the lists are public arrays that clear sets to UserDescription's shared empty
 * array. writeTo and computeSerializedSize walk the fields in number order and skip null elements.
 * mergeFrom appends each run of repeated entries to the existing array instead of replacing it.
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
import com.ralravel.model.protobuf.plain.nano.UserDescription;

import java.io.IOException;

public final class Together extends ParcelableMessageNano {
    private static volatile Together[] _emptyArray;
    public static final Parcelable.Creator<Together> CREATOR = new ParcelableMessageNanoCreator<>(
            Together.class);
    /**
     * Bit 1 marks likes_ and bit 2 views_; the arrays need no bit because an empty or null array
     * writes nothing.
     */
    private int bitField0_;
    /**
     * Public, so callers may replace it or set it to null; writeTo, computeSerializedSize and
     * mergeFrom each check for null before use.
     */
    public UserDescription[] likeUsers;
    private int likes_;
    public UserDescription[] viewUsers;
    private int views_;

    public static Together[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Together[0];
                }
            }
        }
        return _emptyArray;
    }

    public int getLikes() {
        return this.likes_;
    }

    public Together setLikes(int value) {
        this.likes_ = value;
        // Marks presence, so a count of 0 still goes out as field 1.
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasLikes() {
        return (this.bitField0_ & 1) != 0;
    }

    public Together clearLikes() {
        this.likes_ = 0;
        this.bitField0_ &= -2;
        return this;
    }

    public int getViews() {
        return this.views_;
    }

    public Together setViews(int value) {
        this.views_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasViews() {
        return (this.bitField0_ & 2) != 0;
    }

    public Together clearViews() {
        this.views_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public Together() {
        clear();
    }

    public Together clear() {
        this.bitField0_ = 0;
        this.likes_ = 0;
        // Uses the shared zero-length array; mergeFrom never writes into it, it only replaces the
        // reference with a new array.
        this.likeUsers = UserDescription.emptyArray();
        this.views_ = 0;
        this.viewUsers = UserDescription.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(1, this.likes_);
        }
        // Each element becomes its own field-2 message; null slots are skipped, so writing [a,
        // null, b] emits two entries.
        if (this.likeUsers != null && this.likeUsers.length > 0) {
            for (int i = 0; i < this.likeUsers.length; i++) {
                UserDescription element = this.likeUsers[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeInt32(3, this.views_);
        }
        if (this.viewUsers != null && this.viewUsers.length > 0) {
            for (int i2 = 0; i2 < this.viewUsers.length; i2++) {
                UserDescription element2 = this.viewUsers[i2];
                if (element2 != null) {
                    output.writeMessage(4, element2);
                }
            }
        }
        super.writeTo(output);
    }

    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.likes_);
        }
        // Skips the same null elements as writeTo, so the computed size matches the bytes actually
        // written.
        if (this.likeUsers != null && this.likeUsers.length > 0) {
            for (int i = 0; i < this.likeUsers.length; i++) {
                UserDescription element = this.likeUsers[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.views_);
        }
        if (this.viewUsers != null && this.viewUsers.length > 0) {
            for (int i2 = 0; i2 < this.viewUsers.length; i2++) {
                UserDescription element2 = this.viewUsers[i2];
                if (element2 != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element2);
                }
            }
        }
        return size;
    }

    public Together mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.likes_ = input.readInt32();
                this.bitField0_ |= 1;
            } else if (tag == 18) {
                // Counts how many consecutive tag-18 entries follow, starting with the one just
                // read, without consuming them, so the array grows once per run.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                int i = this.likeUsers == null ? 0 : this.likeUsers.length;
                // Worked case: 2 existing likeUsers and a run of 3 entries give length 5; slots
                // 0-1 are copied and slots 2-4 are parsed.
                UserDescription[] newArray = new UserDescription[(arrayLength + i)];
                if (i != 0) {
                    System.arraycopy(this.likeUsers, 0, newArray, 0, i);
                }
                // Each entry but the last is followed by reading the next tag, which within the
                // counted run is 18 again.
                while (i < newArray.length - 1) {
                    newArray[i] = new UserDescription();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                // The last entry is read without a following readTag, so the outer loop's readTag
                // sees the next field's tag.
                newArray[i] = new UserDescription();
                input.readMessage(newArray[i]);
                this.likeUsers = newArray;
            } else if (tag == 24) {
                this.views_ = input.readInt32();
                this.bitField0_ |= 2;
            } else if (tag == 34) {
                // Same append scheme as likeUsers, applied to field 4 (tag 34 = 4<<3 | 2).
                int arrayLength2 = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                int i2 = this.viewUsers == null ? 0 : this.viewUsers.length;
                UserDescription[] newArray2 = new UserDescription[(arrayLength2 + i2)];
                if (i2 != 0) {
                    System.arraycopy(this.viewUsers, 0, newArray2, 0, i2);
                }
                while (i2 < newArray2.length - 1) {
                    newArray2[i2] = new UserDescription();
                    input.readMessage(newArray2[i2]);
                    input.readTag();
                    i2++;
                }
                newArray2[i2] = new UserDescription();
                input.readMessage(newArray2[i2]);
                this.viewUsers = newArray2;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static Together parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a full byte array into a fresh instance, throwing
        // InvalidProtocolBufferNanoException on malformed input.
        return MessageNano.mergeFrom(new Together(), data);
    }

    public static Together parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Together().mergeFrom(input);
    }
}
