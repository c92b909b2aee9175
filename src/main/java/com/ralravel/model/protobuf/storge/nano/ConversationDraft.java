/*
 * Stores a draft made of a fixed32 createAt value, an int isSended flag, a TalkMessage and an
 * Attachment, as a protobuf nano message that is also Parcelable. The two scalar fields track
 * presence in bitField0_ (0x1 createAt, 0x2 isSended). The two message fields count as present
 * when non-null, so has methods exist only for the scalars. writeTo, computeSerializedSize and
 * mergeFrom handle the four fields in the same order and under the same presence tests.
 */
package com.ralravel.model.protobuf.storge.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;
import com.ralravel.model.protobuf.composite.nano.TalkMessage;

public final class ConversationDraft extends ParcelableMessageNano {

    private static volatile ConversationDraft[] _emptyArray;

    public static ConversationDraft[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConversationDraft[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional fixed32 createAt = 1;
    private int createAt_;

    public int getCreateAt() {
        return createAt_;
    }

    /**
     * createAt is fixed32, so once set, every value, including 0, costs 4 data bytes plus a
     * one-byte tag.
     */
    public ConversationDraft setCreateAt(int value) {
        createAt_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasCreateAt() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public ConversationDraft clearCreateAt() {
        createAt_ = 0;
        bitField0_ &= ~0x00000001;
        return this;
    }

    // optional int32 isSended = 2;
    private int isSended_;

    public int getIsSended() {
        return isSended_;
    }

    public ConversationDraft setIsSended(int value) {
        isSended_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasIsSended() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public ConversationDraft clearIsSended() {
        isSended_ = 0;
        bitField0_ &= ~0x00000002;
        return this;
    }

    // optional TalkMessage message = 3;
    public TalkMessage message;

    // optional Attachment attachment = 4;
    public Attachment attachment;

    private int bitField0_;

    public ConversationDraft() {
        clear();
    }

    public ConversationDraft clear() {
        bitField0_ = 0;
        createAt_ = 0;
        isSended_ = 0;
        // Drops the references to the nested messages rather than clearing them, so objects still
        // held elsewhere are not modified.
        message = null;
        attachment = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeFixed32(1, createAt_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, isSended_);
        }
        // Nested messages are written length-delimited: the tag, a size prefix, then the message's
        // own bytes.
        if (message != null) {
            output.writeMessage(3, message);
        }
        if (attachment != null) {
            output.writeMessage(4, attachment);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            // computeFixed32Size is constant: 1 tag byte + 4 data bytes = 5, whatever createAt
            // holds.
            size += CodedOutputByteBufferNano
                    .computeFixed32Size(1, createAt_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(2, isSended_);
        }
        if (message != null) {
            // computeMessageSize adds the tag and the length prefix to the nested message's size.
            // For example, a 20-byte message costs 1 + 1 + 20 = 22.
            size += CodedOutputByteBufferNano
                    .computeMessageSize(3, message);
        }
        if (attachment != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(4, attachment);
        }
        return size;
    }

    @Override
    public ConversationDraft mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
                // Tag 13 is field 1 with wire type 5 ((1 << 3) | 5), the fixed32 encoding. A
                // createAt sent as a varint would arrive as tag 8 and be skipped as unknown.
                case 13: {
                    createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    isSended_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    // Reuses an existing message, so repeated occurrences of field 3 merge into
                    // one object instead of the last one replacing the rest.
                    if (message == null) {
                        message = new TalkMessage();
                    }
                    input.readMessage(message);
                    break;
                }
                case 34: {
                    if (attachment == null) {
                        attachment = new Attachment();
                    }
                    input.readMessage(attachment);
                    break;
                }
            }
        }
    }

    /**
     * Parcelable.Creator that Android uses to rebuild ConversationDraft instances from a Parcel.
     */
    public static final Parcelable.Creator<ConversationDraft> CREATOR = new ParcelableMessageNanoCreator<>(
            ConversationDraft.class);

    public static ConversationDraft parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConversationDraft(), data);
    }

    /**
     * Reads until end of input or an end-group tag; fields missing from the stream keep the
     * constructor's defaults.
     */
    public static ConversationDraft parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new ConversationDraft().mergeFrom(input);
    }
}
