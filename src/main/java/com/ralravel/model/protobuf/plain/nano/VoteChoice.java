/*
 * Carries one vote option, made of a title, a vote count and an image string, as a protobuf nano
 * message that Android can parcel. Presence is tracked in bitField0_: setters raise a bit, and
 * clear methods drop it and restore the default. Only fields with their bit set are written or
 * counted in the size. mergeFrom sets the same bits as it reads, so after parsing, the has methods
 * report exactly which fields arrived.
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

public final class VoteChoice extends ParcelableMessageNano {
    /**
     * Lets Android recreate an instance from a Parcel.
     */
    public static final Parcelable.Creator<VoteChoice> CREATOR = new ParcelableMessageNanoCreator<>(
            VoteChoice.class);
    /**
     * Lazily built shared empty array, published safely through volatile and the double null check
     * under the library lock.
     */
    private static volatile VoteChoice[] _emptyArray;
    /**
     * Presence mask with 1 for title, 2 for votes and 4 for img.
     */
    private int bitField0_;
    private String img_;
    private String title_;
    private int votes_;

    public static VoteChoice[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VoteChoice[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getTitle() {
        return this.title_;
    }

    public VoteChoice setTitle(String title) {
        // Null is refused with NullPointerException, and the field keeps its old value and bit.
        if (title != null) {
            this.title_ = title;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    public VoteChoice clearTitle() {
        this.title_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public int getVotes() {
        return this.votes_;
    }

    public VoteChoice setVotes(int votes) {
        this.votes_ = votes;
        // Set even for 0, so an explicit zero count is written and hasVotes reports true.
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasVotes() {
        return (this.bitField0_ & 2) != 0;
    }

    public VoteChoice clearVotes() {
        this.votes_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public String getImg() {
        return this.img_;
    }

    public VoteChoice setImg(String img) {
        if (img != null) {
            this.img_ = img;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasImg() {
        return (this.bitField0_ & 4) != 0;
    }

    public VoteChoice clearImg() {
        this.img_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public VoteChoice() {
        clear();
    }

    public VoteChoice clear() {
        this.bitField0_ = 0;
        this.title_ = "";
        this.votes_ = 0;
        this.img_ = "";
        // -1 marks the cached serialized size stale so it is recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Only fields with their presence bit set are written, in field-number order.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeString(1, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.votes_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeString(3, this.img_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        // Matches writeTo byte for byte: setTitle("yes") plus setVotes(3) gives (1 + 1 + 3) + (1 +
        // 1) = 7.
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.votes_);
        }
        return (this.bitField0_ & 4) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(3, this.img_) : computeSerializedSize;
    }

    @Override
    public VoteChoice mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // 10 and 26 are fields one and three as length-delimited strings, and 16 is field two
            // as a varint; 26 is taken by the final else. A zero tag means the end of input.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // Existing values are overwritten rather than reset first, so absent fields keep
                // whatever the message already held.
                this.title_ = codedInputByteBufferNano.readString();
                this.bitField0_ |= 1;
            } else if (readTag == 16) {
                this.votes_ = codedInputByteBufferNano.readInt32();
                this.bitField0_ |= 2;
            } else if (readTag != 26) {
                // Unknown tags are skipped; a false result stops parsing and returns the fields
                // read so far.
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                this.img_ = codedInputByteBufferNano.readString();
                this.bitField0_ |= 4;
            }
        }
    }

    public static VoteChoice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException when the bytes do not form a valid message.
        return MessageNano.mergeFrom(new VoteChoice(), data);
    }

    public static VoteChoice parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new VoteChoice().mergeFrom(codedInputByteBufferNano);
    }
}
