/*
 * Holds a chat message as a protocol buffer nano message with eighteen fields: strings and ints
 * tracked by presence bits, and nested Speech, StickerCanvas, DomainObject, VoteMessage, Red,
 * PushMessage and Video messages tracked by being non-null. It can be sent through an Android
 * Parcel via CREATOR. writeTo and computeSerializedSize visit fields 1 through 18 under the same
 * conditions, so the cached size matches the written bytes. mergeFrom reads tags until the input
 * ends, overwriting scalars and merging into nested messages that already exist.
 */
package com.ralravel.model.protobuf.composite.nano;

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

public final class TalkMessage extends ParcelableMessageNano {
    private static volatile TalkMessage[] _emptyArray;
    public static final Parcelable.Creator<TalkMessage> CREATOR = new ParcelableMessageNanoCreator<>(TalkMessage.class);
    /**
     * Presence bits for the eleven scalar fields: 1 txt, 2 img, 4 isPush, 8 senderName, 16
     * isBroadcast, 32 createAt, 64 userId, 128 userNickName, 256 userAvatar, 512 id, 1024 convId.
     * A field is written only when its bit is set, so an empty string or a zero can still be sent.
     */
    private int bitField0_;
    private String convId_;
    private int createAt_;
    /**
     * Nested messages are public fields with no presence bit; being non-null is what makes writeTo
     * emit them.
     */
    public DomainObject domain;
    private String id_;
    private String img_;
    private int isBroadcast_;
    private int isPush_;
    /**
     * mergeFrom creates each nested message only when its tag first arrives, so these stay null
     * unless set or parsed.
     */
    public PushMessage pushMessage;
    public Red red;
    private String senderName_;
    public Speech speech;
    public StickerCanvas sticker;
    private String txt_;
    private String userAvatar_;
    private String userId_;
    private String userNickName_;
    public Video video;
    public VoteMessage vote;

    /**
     * Returns one shared zero-length array, built once under the library's lazy-init lock; the
     * volatile field makes the double-checked read see the finished array.
     */
    public static TalkMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TalkMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getTxt() {
        return this.txt_;
    }

    /**
     * Null is rejected with NullPointerException, and clear stores an empty string, so txt_ never
     * holds null; every string setter here follows the same rule.
     */
    public TalkMessage setTxt(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.txt_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasTxt() {
        return (this.bitField0_ & 1) != 0;
    }

    public TalkMessage clearTxt() {
        this.txt_ = "";
        // -2 is ~1, so only the txt bit is cleared and the other presence bits stay.
        this.bitField0_ &= -2;
        return this;
    }

    public String getImg() {
        return this.img_;
    }

    public TalkMessage setImg(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.img_ = value;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasImg() {
        return (this.bitField0_ & 2) != 0;
    }

    public TalkMessage clearImg() {
        this.img_ = "";
        // -3 is ~2: with bitField0_ at 3 (txt and img set) this leaves 1, keeping txt.
        this.bitField0_ &= -3;
        return this;
    }

    public int getIsPush() {
        return this.isPush_;
    }

    /**
     * Any int is stored; the presence bit, not a nonzero value, decides whether isPush is written.
     */
    public TalkMessage setIsPush(int value) {
        this.isPush_ = value;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasIsPush() {
        return (this.bitField0_ & 4) != 0;
    }

    public TalkMessage clearIsPush() {
        this.isPush_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public String getSenderName() {
        return this.senderName_;
    }

    public TalkMessage setSenderName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.senderName_ = value;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasSenderName() {
        return (this.bitField0_ & 8) != 0;
    }

    public TalkMessage clearSenderName() {
        this.senderName_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public int getIsBroadcast() {
        return this.isBroadcast_;
    }

    public TalkMessage setIsBroadcast(int value) {
        this.isBroadcast_ = value;
        this.bitField0_ |= 16;
        return this;
    }

    public boolean hasIsBroadcast() {
        return (this.bitField0_ & 16) != 0;
    }

    public TalkMessage clearIsBroadcast() {
        this.isBroadcast_ = 0;
        this.bitField0_ &= -17;
        return this;
    }

    public int getCreateAt() {
        return this.createAt_;
    }

    /**
     * createAt is sent as fixed32 in field 12, so it always takes 4 bytes plus a one-byte tag,
     * whatever its value.
     */
    public TalkMessage setCreateAt(int value) {
        this.createAt_ = value;
        this.bitField0_ |= 32;
        return this;
    }

    public boolean hasCreateAt() {
        return (this.bitField0_ & 32) != 0;
    }

    public TalkMessage clearCreateAt() {
        this.createAt_ = 0;
        this.bitField0_ &= -33;
        return this;
    }

    public String getUserId() {
        return this.userId_;
    }

    public TalkMessage setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userId_ = value;
        this.bitField0_ |= 64;
        return this;
    }

    public boolean hasUserId() {
        return (this.bitField0_ & 64) != 0;
    }

    public TalkMessage clearUserId() {
        this.userId_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    public String getUserNickName() {
        return this.userNickName_;
    }

    public TalkMessage setUserNickName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userNickName_ = value;
        this.bitField0_ |= 128;
        return this;
    }

    public boolean hasUserNickName() {
        return (this.bitField0_ & 128) != 0;
    }

    public TalkMessage clearUserNickName() {
        this.userNickName_ = "";
        this.bitField0_ &= -129;
        return this;
    }

    public String getUserAvatar() {
        return this.userAvatar_;
    }

    public TalkMessage setUserAvatar(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.userAvatar_ = value;
        this.bitField0_ |= 256;
        return this;
    }

    public boolean hasUserAvatar() {
        return (this.bitField0_ & 256) != 0;
    }

    public TalkMessage clearUserAvatar() {
        this.userAvatar_ = "";
        // -257 is ~256, clearing only the userAvatar bit; for a bit field of 384 (nickname and
        // avatar set) the result is 128.
        this.bitField0_ &= -257;
        return this;
    }

    public String getId() {
        return this.id_;
    }

    public TalkMessage setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.id_ = value;
        this.bitField0_ |= 512;
        return this;
    }

    public boolean hasId() {
        return (this.bitField0_ & 512) != 0;
    }

    public TalkMessage clearId() {
        this.id_ = "";
        this.bitField0_ &= -513;
        return this;
    }

    public String getConvId() {
        return this.convId_;
    }

    public TalkMessage setConvId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        this.convId_ = value;
        this.bitField0_ |= 1024;
        return this;
    }

    public boolean hasConvId() {
        return (this.bitField0_ & 1024) != 0;
    }

    public TalkMessage clearConvId() {
        this.convId_ = "";
        this.bitField0_ &= -1025;
        return this;
    }

    /**
     * Starts from the cleared state, so getters return empty strings and zeros before any set or
     * parse.
     */
    public TalkMessage() {
        clear();
    }

    /**
     * Resets every field, drops all nested messages and sets cachedSize to -1 so a later size
     * request recomputes instead of reusing an old value.
     */
    public TalkMessage clear() {
        this.bitField0_ = 0;
        this.txt_ = "";
        this.speech = null;
        this.img_ = "";
        this.sticker = null;
        this.domain = null;
        this.vote = null;
        this.red = null;
        this.isPush_ = 0;
        this.pushMessage = null;
        this.senderName_ = "";
        this.isBroadcast_ = 0;
        this.createAt_ = 0;
        this.userId_ = "";
        this.userNickName_ = "";
        this.userAvatar_ = "";
        this.video = null;
        this.id_ = "";
        this.convId_ = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Emits fields in ascending field number, mixing bit-guarded scalars and null-guarded nested
     * messages; each condition here must match its counterpart in computeSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.txt_);
        }
        if (this.speech != null) {
            output.writeMessage(2, this.speech);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(3, this.img_);
        }
        if (this.sticker != null) {
            output.writeMessage(4, this.sticker);
        }
        if (this.domain != null) {
            output.writeMessage(5, this.domain);
        }
        if (this.vote != null) {
            output.writeMessage(6, this.vote);
        }
        if (this.red != null) {
            output.writeMessage(7, this.red);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeInt32(8, this.isPush_);
        }
        if (this.pushMessage != null) {
            output.writeMessage(9, this.pushMessage);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(10, this.senderName_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeInt32(11, this.isBroadcast_);
        }
        if ((this.bitField0_ & 32) != 0) {
            // writeFixed32 stores the raw 4-byte value, so a negative createAt_ round-trips
            // exactly.
            output.writeFixed32(12, this.createAt_);
        }
        if ((this.bitField0_ & 64) != 0) {
            output.writeString(13, this.userId_);
        }
        if ((this.bitField0_ & 128) != 0) {
            output.writeString(14, this.userNickName_);
        }
        if ((this.bitField0_ & 256) != 0) {
            output.writeString(15, this.userAvatar_);
        }
        if (this.video != null) {
            output.writeMessage(16, this.video);
        }
        if ((this.bitField0_ & 512) != 0) {
            output.writeString(17, this.id_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            output.writeString(18, this.convId_);
        }
        super.writeTo(output);
    }

    /**
     * Adds up the same fields under the same conditions as writeTo, starting from the base class
     * size; a nested message adds its tag, a length prefix and its own serialized size.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.txt_);
        }
        if (this.speech != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.speech);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.img_);
        }
        if (this.sticker != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, this.sticker);
        }
        if (this.domain != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.domain);
        }
        if (this.vote != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.vote);
        }
        if (this.red != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, this.red);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.isPush_);
        }
        if (this.pushMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(9, this.pushMessage);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.senderName_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.isBroadcast_);
        }
        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(12, this.createAt_);
        }
        if ((this.bitField0_ & 64) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(13, this.userId_);
        }
        if ((this.bitField0_ & 128) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(14, this.userNickName_);
        }
        if ((this.bitField0_ & 256) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.userAvatar_);
        }
        if (this.video != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.video);
        }
        if ((this.bitField0_ & 512) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(17, this.id_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            // The last field returns directly; the result equals adding it and falling through.
            return size + CodedOutputByteBufferNano.computeStringSize(18, this.convId_);
        }
        return size;
    }

    /**
     * Loops over tags; tag 0 marks the end of input and returns this message. Fields absent from
     * the input keep their current values, so calling this on a populated message merges rather
     * than replaces.
     */
    @Override
    public TalkMessage mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is (field number << 3) | wire type: 10 is field 1 as length-delimited
                // ((1 << 3) | 2).
                case 10:
                    this.txt_ = input.readString();
                    this.bitField0_ |= 1;
                    break;
                // If speech already exists, from an earlier set or a repeated tag, readMessage
                // merges into that instance instead of replacing it; the other nested cases work
                // the same way.
                case 18:
                    if (this.speech == null) {
                        this.speech = new Speech();
                    }
                    input.readMessage(this.speech);
                    break;
                case 26:
                    this.img_ = input.readString();
                    this.bitField0_ |= 2;
                    break;
                case 34:
                    if (this.sticker == null) {
                        this.sticker = new StickerCanvas();
                    }
                    input.readMessage(this.sticker);
                    break;
                case 42:
                    if (this.domain == null) {
                        this.domain = new DomainObject();
                    }
                    input.readMessage(this.domain);
                    break;
                case 50:
                    if (this.vote == null) {
                        this.vote = new VoteMessage();
                    }
                    input.readMessage(this.vote);
                    break;
                case 58:
                    if (this.red == null) {
                        this.red = new Red();
                    }
                    input.readMessage(this.red);
                    break;
                // Tag 64 is field 8 as varint; a later occurrence of the same scalar tag
                // overwrites the earlier value.
                case 64:
                    this.isPush_ = input.readInt32();
                    this.bitField0_ |= 4;
                    break;
                case 74:
                    if (this.pushMessage == null) {
                        this.pushMessage = new PushMessage();
                    }
                    input.readMessage(this.pushMessage);
                    break;
                case 82:
                    this.senderName_ = input.readString();
                    this.bitField0_ |= 8;
                    break;
                case 88:
                    this.isBroadcast_ = input.readInt32();
                    this.bitField0_ |= 16;
                    break;
                // Tag 101 is field 12 with wire type 5 ((12 << 3) | 5), matching the fixed32 write
                // of createAt.
                case 101:
                    this.createAt_ = input.readFixed32();
                    this.bitField0_ |= 32;
                    break;
                case 106:
                    this.userId_ = input.readString();
                    this.bitField0_ |= 64;
                    break;
                case 114:
                    this.userNickName_ = input.readString();
                    this.bitField0_ |= 128;
                    break;
                case 122:
                    this.userAvatar_ = input.readString();
                    this.bitField0_ |= 256;
                    break;
                // From field 16 on, tags exceed 127 and take two bytes as varints; 130 is (16 <<
                // 3) | 2.
                case 130:
                    if (this.video == null) {
                        this.video = new Video();
                    }
                    input.readMessage(this.video);
                    break;
                case 138:
                    this.id_ = input.readString();
                    this.bitField0_ |= 512;
                    break;
                case 146:
                    this.convId_ = input.readString();
                    this.bitField0_ |= 1024;
                    break;
                // Unknown tags are skipped by parseUnknownField; a false result signals an
                // end-group tag and stops parsing here, returning the fields read so far.
                default:
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh TalkMessage; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static TalkMessage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TalkMessage(), data);
    }

    /**
     * Reads from the current position until end of input or an end-group tag, returning a new
     * TalkMessage.
     */
    public static TalkMessage parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TalkMessage().mergeFrom(input);
    }
}
