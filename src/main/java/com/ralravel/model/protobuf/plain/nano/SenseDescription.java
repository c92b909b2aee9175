/*
 * Holds a record of thirteen optional fields (four strings and nine ints) and converts it to and
 * from the protocol buffer wire format, and to Android parcels through the inherited Parcelable
 * support. Each field owns one bit in bitField0_. Its setter turns that bit on, its clear method
 * turns it off, and mergeFrom turns it on for each value it reads. writeTo and
 * computeSerializedSize emit only the fields whose bit is on, so presence is tracked apart from
 * value, and a field set to 0 or "" is still written. The constructor calls clear, so every
 * instance starts with all strings "" and all bits off.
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

public final class SenseDescription extends ParcelableMessageNano {
    /**
     * Shared zero-length array, created on first use. It is volatile so that the double-checked
     * locking in emptyArray publishes the finished array to other threads.
     */
    private static volatile SenseDescription[] _emptyArray;
    /**
     * Parcelable creator that rebuilds instances of this class from a parcel.
     */
    public static final Parcelable.Creator<SenseDescription> CREATOR = new ParcelableMessageNanoCreator<SenseDescription>(SenseDescription.class);
    /**
     * Presence bits in field-number order: 1 is id (field 1), 2 is category, 4 is channelId, 8 is
     * userId, 16 is createAt, 32 is updateAt, 64 is isFolded, 128 is isActive, 256 is likes, 512
     * is views, 1024 is punchTimes, 2048 is sequenceInChannel and 4096 is tripActivityId (field
     * 13).
     */
    private int bitField0_;
    private int category_;
    private String channelId_;
    private int createAt_;
    private String id_;
    private int isActive_;
    private int isFolded_;
    private int likes_;
    private int punchTimes_;
    private int sequenceInChannel_;
    private String tripActivityId_;
    private int updateAt_;
    private String userId_;
    private int views_;

    public static SenseDescription[] emptyArray() {
        // The first check skips the lock once the array exists. The second check, inside the lock,
        // stops two threads that both saw null from each allocating an array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SenseDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getId() {
        return this.id_;
    }

    /**
     * Rejects null, so string fields never hold null. Any non-null value, "" included, marks the
     * field present and gets it written.
     */
    public SenseDescription setId(String id) {
        if (id == null) {
            throw new NullPointerException();
        } else {
            this.id_ = id;
            this.bitField0_ |= 1;
            return this;
        }
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public SenseDescription clearId() {
        this.id_ = "";
        // -2 is ~1 in two's complement, so the AND clears only bit 1 and keeps every other field's
        // presence. The other clear methods use -(bit+1) the same way, for example -4097 for bit
        // 4096.
        this.bitField0_ &= -2;
        return this;
    }

    public int getCategory() {
        return this.category_;
    }

    /**
     * Takes any int with no range check. Negative values are still written as int32 varints, which
     * take ten bytes on the wire.
     */
    public SenseDescription setCategory(int category) {
        this.category_ = category;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasCategory() {
        return (this.bitField0_ & 2) != 0;
    }

    public SenseDescription clearCategory() {
        this.category_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public String getChannelId() {
        return this.channelId_;
    }

    public SenseDescription setChannelId(String channelId) {
        if (channelId == null) {
            throw new NullPointerException();
        } else {
            this.channelId_ = channelId;
            this.bitField0_ |= 4;
            return this;
        }
    }

    public boolean hasChannelId() {
        return (this.bitField0_ & 4) != 0;
    }

    public SenseDescription clearChannelId() {
        this.channelId_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getUserId() {
        return this.userId_;
    }

    public SenseDescription setUserId(String userId) {
        if (userId == null) {
            throw new NullPointerException();
        } else {
            this.userId_ = userId;
            this.bitField0_ |= 8;
            return this;
        }
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 8) != 0;
    }

    public SenseDescription clearUserId() {
        this.userId_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public int getCreateAt() {
        return this.createAt_;
    }

    /**
     * createAt is encoded as fixed32, so it always costs four bytes plus its tag, whatever the
     * value.
     */
    public SenseDescription setCreateAt(int createAt) {
        this.createAt_ = createAt;
        this.bitField0_ |= 16;
        return this;
    }

    public boolean hasCreateAt() {
        return (this.bitField0_ & 16) != 0;
    }

    public SenseDescription clearCreateAt() {
        this.createAt_ = 0;
        this.bitField0_ &= -17;
        return this;
    }

    public int getUpdateAt() {
        return this.updateAt_;
    }

    public SenseDescription setUpdateAt(int updateAt) {
        this.updateAt_ = updateAt;
        this.bitField0_ |= 32;
        return this;
    }

    public boolean hasUpdateAt() {
        return (this.bitField0_ & 32) != 0;
    }

    public SenseDescription clearUpdateAt() {
        this.updateAt_ = 0;
        this.bitField0_ &= -33;
        return this;
    }

    public int getIsFolded() {
        return this.isFolded_;
    }

    public SenseDescription setIsFolded(int isFolded) {
        this.isFolded_ = isFolded;
        this.bitField0_ |= 64;
        return this;
    }

    public boolean hasIsFolded() {
        return (this.bitField0_ & 64) != 0;
    }

    public SenseDescription clearIsFolded() {
        this.isFolded_ = 0;
        this.bitField0_ &= -65;
        return this;
    }

    public int getIsActive() {
        return this.isActive_;
    }

    public SenseDescription setIsActive(int isActive) {
        this.isActive_ = isActive;
        this.bitField0_ |= 128;
        return this;
    }

    public boolean hasIsActive() {
        return (this.bitField0_ & 128) != 0;
    }

    public SenseDescription clearIsActive() {
        this.isActive_ = 0;
        this.bitField0_ &= -129;
        return this;
    }

    public int getLikes() {
        return this.likes_;
    }

    public SenseDescription setLikes(int likes) {
        this.likes_ = likes;
        this.bitField0_ |= 256;
        return this;
    }

    public boolean hasLikes() {
        return (this.bitField0_ & 256) != 0;
    }

    public SenseDescription clearLikes() {
        this.likes_ = 0;
        this.bitField0_ &= -257;
        return this;
    }

    public int getViews() {
        return this.views_;
    }

    public SenseDescription setViews(int views) {
        this.views_ = views;
        this.bitField0_ |= 512;
        return this;
    }

    public boolean hasViews() {
        return (this.bitField0_ & 512) != 0;
    }

    public SenseDescription clearViews() {
        this.views_ = 0;
        this.bitField0_ &= -513;
        return this;
    }

    public int getPunchTimes() {
        return this.punchTimes_;
    }

    public SenseDescription setPunchTimes(int punchTimes) {
        this.punchTimes_ = punchTimes;
        this.bitField0_ |= 1024;
        return this;
    }

    public boolean hasPunchTimes() {
        return (this.bitField0_ & 1024) != 0;
    }

    public SenseDescription clearPunchTimes() {
        this.punchTimes_ = 0;
        this.bitField0_ &= -1025;
        return this;
    }

    public int getSequenceInChannel() {
        return this.sequenceInChannel_;
    }

    public SenseDescription setSequenceInChannel(int sequenceInChannel) {
        this.sequenceInChannel_ = sequenceInChannel;
        this.bitField0_ |= 2048;
        return this;
    }

    public boolean hasSequenceInChannel() {
        return (this.bitField0_ & 2048) != 0;
    }

    public SenseDescription clearSequenceInChannel() {
        this.sequenceInChannel_ = 0;
        this.bitField0_ &= -2049;
        return this;
    }

    public String getTripActivityId() {
        return this.tripActivityId_;
    }

    public SenseDescription setTripActivityId(String tripActivityId) {
        if (tripActivityId == null) {
            throw new NullPointerException();
        } else {
            this.tripActivityId_ = tripActivityId;
            this.bitField0_ |= 4096;
            return this;
        }
    }

    public boolean hasTripActivityId() {
        return (this.bitField0_ & 4096) != 0;
    }

    public SenseDescription clearTripActivityId() {
        this.tripActivityId_ = "";
        this.bitField0_ &= -4097;
        return this;
    }

    /**
     * Without clear() the string fields would start as null and their getters would return null
     * instead of "".
     */
    public SenseDescription() {
        clear();
    }

    public SenseDescription clear() {
        // Resetting the bits first marks every field absent, so a cleared instance serializes to
        // nothing of its own.
        this.bitField0_ = 0;
        this.id_ = "";
        this.category_ = 0;
        this.channelId_ = "";
        this.userId_ = "";
        this.createAt_ = 0;
        this.updateAt_ = 0;
        this.isFolded_ = 0;
        this.isActive_ = 0;
        this.likes_ = 0;
        this.views_ = 0;
        this.punchTimes_ = 0;
        this.sequenceInChannel_ = 0;
        this.tripActivityId_ = "";
        // -1 marks any cached serialized size as stale, so the size is worked out again after the
        // reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields are written in ascending field-number order and only when their presence bit is on.
     * Then the stream is handed on to the superclass.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeString(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.category_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeString(3, this.channelId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputByteBufferNano.writeString(4, this.userId_);
        }
        if ((this.bitField0_ & 16) != 0) {
            // fixed32 always writes four bytes. The writeInt32 calls use varints, whose length
            // grows with the value.
            codedOutputByteBufferNano.writeFixed32(5, this.createAt_);
        }
        if ((this.bitField0_ & 32) != 0) {
            codedOutputByteBufferNano.writeFixed32(6, this.updateAt_);
        }
        if ((this.bitField0_ & 64) != 0) {
            codedOutputByteBufferNano.writeInt32(7, this.isFolded_);
        }
        if ((this.bitField0_ & 128) != 0) {
            codedOutputByteBufferNano.writeInt32(8, this.isActive_);
        }
        if ((this.bitField0_ & 256) != 0) {
            codedOutputByteBufferNano.writeInt32(9, this.likes_);
        }
        if ((this.bitField0_ & 512) != 0) {
            codedOutputByteBufferNano.writeInt32(10, this.views_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            codedOutputByteBufferNano.writeInt32(11, this.punchTimes_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            codedOutputByteBufferNano.writeInt32(12, this.sequenceInChannel_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            codedOutputByteBufferNano.writeString(13, this.tripActivityId_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Must count exactly the fields and encodings that writeTo writes. For example, id "ab" adds
     * one tag byte, one length byte and two data bytes, which is 4. If the two methods drift
     * apart, a buffer sized from this result will not match what writeTo emits.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.category_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.channelId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(4, this.userId_);
        }
        if ((this.bitField0_ & 16) != 0) {
            // Fixed32 field 5 always adds five bytes: a one-byte tag and four data bytes.
            computeSerializedSize += CodedOutputByteBufferNano.computeFixed32Size(5, this.createAt_);
        }
        if ((this.bitField0_ & 32) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeFixed32Size(6, this.updateAt_);
        }
        if ((this.bitField0_ & 64) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(7, this.isFolded_);
        }
        if ((this.bitField0_ & 128) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(8, this.isActive_);
        }
        if ((this.bitField0_ & 256) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(9, this.likes_);
        }
        if ((this.bitField0_ & 512) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(10, this.views_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(11, this.punchTimes_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(12, this.sequenceInChannel_);
        }
        // The last field is folded into the return instead of a separate if.
        return (this.bitField0_ & 4096) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(13, this.tripActivityId_) : computeSerializedSize;
    }

    /**
     * Reads tags until readTag returns 0 at the end of input. Each tag is the field number shifted
     * left three bits, OR-ed with the wire type. For example, 26 is 3<<3|2, channelId as a
     * length-delimited string. If a field appears twice, the later value wins. Fields absent from
     * the stream keep their current value and bit, so this merges into existing state rather than
     * replacing it.
     */
    @Override
    public SenseDescription mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 10 (1<<3|2, the id string) is handled by the else branch at the end.
            if (readTag != 10) {
                if (readTag == 16) {
                    this.category_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 2;
                } else if (readTag == 26) {
                    this.channelId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 4;
                } else if (readTag == 34) {
                    this.userId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 8;
                } else if (readTag == 45) {
                    this.createAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 16;
                } else if (readTag == 53) {
                    this.updateAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ |= 32;
                } else if (readTag == 56) {
                    this.isFolded_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 64;
                } else if (readTag == 64) {
                    this.isActive_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 128;
                } else if (readTag == 72) {
                    this.likes_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 256;
                } else if (readTag == 80) {
                    this.views_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 512;
                } else if (readTag == 88) {
                    this.punchTimes_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 1024;
                } else if (readTag == 96) {
                    this.sequenceInChannel_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 2048;
                } else if (readTag == 106) {
                    this.tripActivityId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ |= 4096;
                } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                this.id_ = codedInputByteBufferNano.readString();
                this.bitField0_ |= 1;
            }
        }
    }

    /**
     * Merges the whole array into a new instance. Malformed bytes raise
     * InvalidProtocolBufferNanoException rather than returning a partial object.
     */
    public static SenseDescription parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SenseDescription(), data);
    }

    /**
     * Reads from the stream's current position until tag 0 or an end-group tag.
     */
    public static SenseDescription parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new SenseDescription().mergeFrom(codedInputByteBufferNano);
    }
}
