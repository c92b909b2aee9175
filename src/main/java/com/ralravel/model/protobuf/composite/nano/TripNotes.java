/*
 * Holds one trip note as a protocol buffer message and converts it between Java fields and the
 * protobuf wire format. Seventeen private scalar fields each pair with one bit in bitField0_: the
 * setter raises the bit, the clear method lowers it, and writeTo and computeSerializedSize test it
 * to decide whether the field goes on the wire. The nested messages and repeated fields are public
 * and count as present when non-null or non-empty. mergeFrom reads tags in a loop and sets both
 * the value and its bit, so a parsed message reports the same presence as one built by hand. clear
 * restores defaults and is run by the constructor, parseFrom combines construction with merging,
 * and CREATOR lets instances travel in Android parcels.
 */
package com.ralravel.model.protobuf.composite.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;
import com.ralravel.model.protobuf.plain.nano.PlaceDescription;
import com.ralravel.model.protobuf.plain.nano.UserDescription;

/**
 * Extending ParcelableMessageNano gives the message both the nano serialization base and Android
 * Parcelable support, which the CREATOR field below completes.
 */
public final class TripNotes extends ParcelableMessageNano {

    /**
     * Shared zero-length array handed out by emptyArray; volatile so a thread that reads it as
     * non-null also sees a fully built array.
     */
    private static volatile TripNotes[] _emptyArray;
    /**
     * Builds the array at most once by double-checked locking on the library's shared lazy-init
     * lock. The outer null test skips locking after the first call, and the inner test stops a
     * thread that waited on the lock from replacing the array. Callers can use the result as the
     * default for an empty repeated TripNotes field, as clear does with UserDescription.emptyArray
     * for praiseUsers.
     */
    public static TripNotes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TripNotes[0];
                }
            }
        }
        return _emptyArray;
    }
    /**
     * Parcelable creator that Android uses to rebuild a TripNotes from a Parcel; the class literal
     * tells the creator which message type to instantiate.
     */
    public static final android.os.Parcelable.Creator<TripNotes> CREATOR = new ParcelableMessageNanoCreator<TripNotes>(
            TripNotes.class);

    /**
     * Presence bits for the private scalar fields, one per field, from 1 for id up to 65536 for
     * isOwner, in accessor order. writeTo, computeSerializedSize and mergeFrom test and set the
     * same masks, so a new scalar field needs a fresh bit in all of them and in its accessors.
     */
    private int bitField0_;
    private String id_;
    private String title_;
    private String photo_;
    private String desc_;
    /**
     * Nested message with no presence bit: it is written only when non-null, and mergeFrom fills
     * an existing instance in place rather than replacing it.
     */
    public PlaceDescription destPlace;
    private String userId_;
    /**
     * Sent as fixed32 (field 7), so it always costs four bytes plus a one-byte tag whatever its
     * value; updateAt_ is encoded the same way as field 8.
     */
    private int createAt_;
    private int updateAt_;
    private int state_;
    private int rewardType_;
    private int rewardAmount_;
    private String rewardName_;
    private int praiseTotal_;
    private int replyTotal_;
    private int viewTotal_;
    /**
     * Repeated string fields 16 and 17. Null elements are skipped both on write and in the size
     * count, and parsed values are appended after whatever the array already holds.
     */
    public String[] refChannels;
    public String[] tags;
    private int isAppShow_;
    private int isPraised_;
    private int isOwner_;
    /**
     * Field 103; like destPlace, it is present only when non-null.
     */
    public UserDescription owner;
    /**
     * Field 104. clear sets it to the shared empty array rather than null, and parsing appends new
     * elements after any existing ones.
     */
    public UserDescription[] praiseUsers;

    public String getId() {
        return id_;
    }
    /**
     * Rejects null so that writeTo never hands a null string to the encoder for a field whose bit
     * is set. An empty string is accepted and still marks the field present, so setId("") sends
     * field 1 with zero-length content.
     */
    public TripNotes setId(String id_) {
        if (id_ == null)
            throw new NullPointerException();
        this.id_ = id_;
        bitField0_ |= 1;
        return this;
    }
    public boolean hasId() {
        return (bitField0_ & 1) != 0;
    }
    /**
     * Resets to the empty string and drops bit 1, so hasId turns false and writeTo omits field 1,
     * even though getId still returns a non-null value.
     */
    public TripNotes clearId() {
        id_ = "";
        bitField0_ &= ~1;
        return this;
    }
    public String getTitle() {
        return title_;
    }
    public TripNotes setTitle(String title_) {
        if (title_ == null)
            throw new NullPointerException();
        this.title_ = title_;
        bitField0_ |= 2;
        return this;
    }
    public boolean hasTitle() {
        return (bitField0_ & 2) != 0;
    }
    public TripNotes clearTitle() {
        title_ = "";
        bitField0_ &= ~2;
        return this;
    }
    public String getPhoto() {
        return photo_;
    }
    public TripNotes setPhoto(String photo_) {
        if (photo_ == null)
            throw new NullPointerException();
        this.photo_ = photo_;
        bitField0_ |= 4;
        return this;
    }
    public boolean hasPhoto() {
        return (bitField0_ & 4) != 0;
    }
    public TripNotes clearPhoto() {
        photo_ = "";
        bitField0_ &= ~4;
        return this;
    }
    public String getDesc() {
        return desc_;
    }
    public TripNotes setDesc(String desc_) {
        if (desc_ == null)
            throw new NullPointerException();
        this.desc_ = desc_;
        bitField0_ |= 8;
        return this;
    }
    public boolean hasDesc() {
        return (bitField0_ & 8) != 0;
    }
    public TripNotes clearDesc() {
        desc_ = "";
        bitField0_ &= ~8;
        return this;
    }
    public String getUserId() {
        return userId_;
    }
    public TripNotes setUserId(String userId_) {
        if (userId_ == null)
            throw new NullPointerException();
        this.userId_ = userId_;
        bitField0_ |= 16;
        return this;
    }
    public boolean hasUserId() {
        return (bitField0_ & 16) != 0;
    }
    public TripNotes clearUserId() {
        userId_ = "";
        bitField0_ &= ~16;
        return this;
    }
    public int getCreateAt() {
        return createAt_;
    }
    /**
     * Integer setters accept any value without checks. Setting 0 still raises the bit and gets
     * written, unlike a cleared field, which holds 0 with its bit down.
     */
    public TripNotes setCreateAt(int createAt_) {
        this.createAt_ = createAt_;
        bitField0_ |= 32;
        return this;
    }
    public boolean hasCreateAt() {
        return (bitField0_ & 32) != 0;
    }
    public TripNotes clearCreateAt() {
        createAt_ = 0;
        bitField0_ &= ~32;
        return this;
    }
    public int getUpdateAt() {
        return updateAt_;
    }
    public TripNotes setUpdateAt(int updateAt_) {
        this.updateAt_ = updateAt_;
        bitField0_ |= 64;
        return this;
    }
    public boolean hasUpdateAt() {
        return (bitField0_ & 64) != 0;
    }
    public TripNotes clearUpdateAt() {
        updateAt_ = 0;
        bitField0_ &= ~64;
        return this;
    }
    public int getState() {
        return state_;
    }
    public TripNotes setState(int state_) {
        this.state_ = state_;
        bitField0_ |= 128;
        return this;
    }
    public boolean hasState() {
        return (bitField0_ & 128) != 0;
    }
    public TripNotes clearState() {
        state_ = 0;
        bitField0_ &= ~128;
        return this;
    }
    public int getRewardType() {
        return rewardType_;
    }
    public TripNotes setRewardType(int rewardType_) {
        this.rewardType_ = rewardType_;
        bitField0_ |= 256;
        return this;
    }
    public boolean hasRewardType() {
        return (bitField0_ & 256) != 0;
    }
    public TripNotes clearRewardType() {
        rewardType_ = 0;
        bitField0_ &= ~256;
        return this;
    }
    public int getRewardAmount() {
        return rewardAmount_;
    }
    public TripNotes setRewardAmount(int rewardAmount_) {
        this.rewardAmount_ = rewardAmount_;
        bitField0_ |= 512;
        return this;
    }
    public boolean hasRewardAmount() {
        return (bitField0_ & 512) != 0;
    }
    public TripNotes clearRewardAmount() {
        rewardAmount_ = 0;
        bitField0_ &= ~512;
        return this;
    }
    public String getRewardName() {
        return rewardName_;
    }
    public TripNotes setRewardName(String rewardName_) {
        if (rewardName_ == null)
            throw new NullPointerException();
        this.rewardName_ = rewardName_;
        bitField0_ |= 1024;
        return this;
    }
    public boolean hasRewardName() {
        return (bitField0_ & 1024) != 0;
    }
    public TripNotes clearRewardName() {
        rewardName_ = "";
        bitField0_ &= ~1024;
        return this;
    }
    public int getPraiseTotal() {
        return praiseTotal_;
    }
    /**
     * Counters such as praiseTotal go out as int32 varints: small positive values take one byte,
     * while a negative value costs ten bytes on the wire.
     */
    public TripNotes setPraiseTotal(int praiseTotal_) {
        this.praiseTotal_ = praiseTotal_;
        bitField0_ |= 2048;
        return this;
    }
    public boolean hasPraiseTotal() {
        return (bitField0_ & 2048) != 0;
    }
    public TripNotes clearPraiseTotal() {
        praiseTotal_ = 0;
        bitField0_ &= ~2048;
        return this;
    }
    public int getReplyTotal() {
        return replyTotal_;
    }
    public TripNotes setReplyTotal(int replyTotal_) {
        this.replyTotal_ = replyTotal_;
        bitField0_ |= 4096;
        return this;
    }
    public boolean hasReplyTotal() {
        return (bitField0_ & 4096) != 0;
    }
    public TripNotes clearReplyTotal() {
        replyTotal_ = 0;
        bitField0_ &= ~4096;
        return this;
    }
    public int getViewTotal() {
        return viewTotal_;
    }
    public TripNotes setViewTotal(int viewTotal_) {
        this.viewTotal_ = viewTotal_;
        bitField0_ |= 8192;
        return this;
    }
    public boolean hasViewTotal() {
        return (bitField0_ & 8192) != 0;
    }
    public TripNotes clearViewTotal() {
        viewTotal_ = 0;
        bitField0_ &= ~8192;
        return this;
    }
    public int getIsAppShow() {
        return isAppShow_;
    }
    public TripNotes setIsAppShow(int isAppShow_) {
        this.isAppShow_ = isAppShow_;
        bitField0_ |= 16384;
        return this;
    }
    public boolean hasIsAppShow() {
        return (bitField0_ & 16384) != 0;
    }
    public TripNotes clearIsAppShow() {
        isAppShow_ = 0;
        bitField0_ &= ~16384;
        return this;
    }
    public int getIsPraised() {
        return isPraised_;
    }
    /**
     * isPraised_ takes bit 32768 even though its field number jumps to 101; bits follow
     * declaration order, not field numbers.
     */
    public TripNotes setIsPraised(int isPraised_) {
        this.isPraised_ = isPraised_;
        bitField0_ |= 32768;
        return this;
    }
    public boolean hasIsPraised() {
        return (bitField0_ & 32768) != 0;
    }
    public TripNotes clearIsPraised() {
        isPraised_ = 0;
        bitField0_ &= ~32768;
        return this;
    }
    public int getIsOwner() {
        return isOwner_;
    }
    public TripNotes setIsOwner(int isOwner_) {
        this.isOwner_ = isOwner_;
        bitField0_ |= 65536;
        return this;
    }
    public boolean hasIsOwner() {
        return (bitField0_ & 65536) != 0;
    }
    public TripNotes clearIsOwner() {
        isOwner_ = 0;
        bitField0_ &= ~65536;
        return this;
    }

    /**
     * Running clear here makes every string start as the empty string, every array as a shared
     * empty array, and the cached size as unknown.
     */
    public TripNotes() {
        clear();
    }

    /**
     * Sets every field back to its default and zeroes all presence bits, then returns this for
     * chaining. Resetting cachedSize to -1 makes the next size query recompute rather than reuse a
     * size measured before the reset.
     */
    public TripNotes clear() {
        bitField0_ = 0;
        id_ = "";
        title_ = "";
        photo_ = "";
        desc_ = "";
        destPlace = null;
        userId_ = "";
        createAt_ = 0;
        updateAt_ = 0;
        state_ = 0;
        rewardType_ = 0;
        rewardAmount_ = 0;
        rewardName_ = "";
        praiseTotal_ = 0;
        replyTotal_ = 0;
        viewTotal_ = 0;
        // Shared empty arrays rather than null let the length checks and the append logic in
        // mergeFrom start from zero without special cases on a freshly cleared message.
        refChannels = WireFormatNano.EMPTY_STRING_ARRAY;
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        isAppShow_ = 0;
        isPraised_ = 0;
        isOwner_ = 0;
        owner = null;
        praiseUsers = UserDescription.emptyArray();
        cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in ascending field-number order: each scalar only when its bit is set, and
     * each nested message or array element only when non-null. The conditions must match
     * computeSerializedSize, because serialization sizes its output from that method before
     * calling this one.
     */
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, this.id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, this.title_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, this.photo_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, this.desc_);
        }
        // destPlace has no presence bit, so null alone means absent; a non-null but empty
        // PlaceDescription is still written as field 5.
        if (this.destPlace != null) {
            output.writeMessage(5, this.destPlace);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(6, this.userId_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeFixed32(7, this.createAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeFixed32(8, this.updateAt_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(9, this.state_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(10, this.rewardType_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(11, this.rewardAmount_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(12, this.rewardName_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeInt32(13, this.praiseTotal_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeInt32(14, this.replyTotal_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeInt32(15, this.viewTotal_);
        }
        // Each non-null element becomes its own field-16 record, never a packed block, so an array
        // of one string and one null writes exactly one record.
        if (this.refChannels != null && this.refChannels.length > 0) {
            for (int i = 0; i < this.refChannels.length; i++) {
                String element = this.refChannels[i];
                if (element != null) {
                    output.writeString(16, element);
                }
            }
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                String element = this.tags[i];
                if (element != null) {
                    output.writeString(17, element);
                }
            }
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeInt32(18, this.isAppShow_);
        }
        // Field numbers 101 to 103 need a two-byte tag, which the matching compute calls in
        // computeSerializedSize account for from the field number.
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeInt32(101, this.isPraised_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeInt32(102, this.isOwner_);
        }
        if (this.owner != null) {
            output.writeMessage(103, this.owner);
        }
        if (this.praiseUsers != null && this.praiseUsers.length > 0) {
            for (int i = 0; i < this.praiseUsers.length; i++) {
                UserDescription element = this.praiseUsers[i];
                if (element != null) {
                    output.writeMessage(104, element);
                }
            }
        }
        // Whatever the superclass writes comes after all declared fields; computeSerializedSize
        // starts from the superclass size so the two stay equal.
        super.writeTo(output);
    }

    /**
     * Sums the encoded length of exactly what writeTo emits, using the same bit and null tests; a
     * mismatch would make the measured size disagree with the bytes actually written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.photo_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.desc_);
        }
        if (this.destPlace != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.destPlace);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.userId_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(7, this.createAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(8, this.updateAt_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.state_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, this.rewardType_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.rewardAmount_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.rewardName_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, this.praiseTotal_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, this.replyTotal_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, this.viewTotal_);
        }
        if (this.refChannels != null && this.refChannels.length > 0) {
            {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.refChannels.length; i++) {
                    String element = this.refChannels[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field 16 has tag 16 << 3 | 2 = 130, which takes two varint bytes, so each
                // non-null element adds 2 tag bytes on top of its length-prefixed content. For
                // refChannels = {"ab", null} that is 1 length byte + 2 data bytes + 2 tag bytes =
                // 5.
                size += 2 * dataCount;
            }
        }
        if (this.tags != null && this.tags.length > 0) {
            {
                int dataCount = 0;
                int dataSize = 0;
                for (int i = 0; i < this.tags.length; i++) {
                    String element = this.tags[i];
                    if (element != null) {
                        dataCount++;
                        dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                    }
                }
                size += dataSize;
                // Field 17's tag is 138, also two varint bytes, hence the same factor of 2.
                size += 2 * dataCount;
            }
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(18, this.isAppShow_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(101, this.isPraised_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(102, this.isOwner_);
        }
        if (this.owner != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(103, this.owner);
        }
        // Unlike the string arrays, each message element is sized with its own tag and length
        // prefix through computeMessageSize.
        if (this.praiseUsers != null && this.praiseUsers.length > 0) {
            for (int i = 0; i < this.praiseUsers.length; i++) {
                UserDescription element = this.praiseUsers[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(104, element);
                }
            }
        }
        return size;
    }

    /**
     * Reads tags until the input ends (tag 0) or parseUnknownField reports an end-group tag,
     * merging each known field into this instance. Each case label is a wire tag, the field number
     * shifted left by three plus the wire type: 10 is field 1 length-delimited, 61 is field 7
     * fixed32 (7 << 3 | 5), and 808 is field 101 varint. A repeated scalar keeps its last value,
     * while nested messages merge and arrays grow.
     */
    public TripNotes mergeFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped by the library and their data is not stored in this
                    // class.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    this.id_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    this.title_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    this.photo_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    this.desc_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    // Creating the instance only when it is missing lets a second field-5 record
                    // merge into the first instead of replacing it.
                    if (this.destPlace == null) {
                        this.destPlace = new PlaceDescription();
                    }
                    input.readMessage(this.destPlace);
                    break;
                }
                case 50: {
                    this.userId_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                // readFixed32 puts the raw four bytes into a signed int, so wire values above 2^31
                // - 1 come back negative.
                case 61: {
                    this.createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 69: {
                    this.updateAt_ = input.readFixed32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 72: {
                    this.state_ = input.readInt32();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 80: {
                    this.rewardType_ = input.readInt32();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 88: {
                    this.rewardAmount_ = input.readInt32();
                    bitField0_ |= 0x00000200;
                    break;
                }
                case 98: {
                    this.rewardName_ = input.readString();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 104: {
                    this.praiseTotal_ = input.readInt32();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 112: {
                    this.replyTotal_ = input.readInt32();
                    bitField0_ |= 0x00001000;
                    break;
                }
                case 120: {
                    this.viewTotal_ = input.readInt32();
                    bitField0_ |= 0x00002000;
                    break;
                }
                case 130: {
                    // getRepeatedFieldArrayLength counts this record plus the consecutive field-16
                    // records after it, then rewinds, so the array can be sized once. With two
                    // stored channels and three consecutive records on the wire, newArray has
                    // length 5 and slots 2 to 4 are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                    int i = this.refChannels == null ? 0 : this.refChannels.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.refChannels, 0, newArray, 0, i);
                    }
                    // Reading a tag between elements steps past the next record's tag, which the
                    // count above showed is 130; stopping before the last element's tag leaves the
                    // following field for the outer loop's readTag.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    this.refChannels = newArray;
                    break;
                }
                case 138: {
                    // Same count-and-append scheme as refChannels, keyed on tag 138 for field 17.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                    int i = this.tags == null ? 0 : this.tags.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.tags, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    this.tags = newArray;
                    break;
                }
                case 144: {
                    this.isAppShow_ = input.readInt32();
                    bitField0_ |= 0x00004000;
                    break;
                }
                case 808: {
                    this.isPraised_ = input.readInt32();
                    bitField0_ |= 0x00008000;
                    break;
                }
                case 816: {
                    this.isOwner_ = input.readInt32();
                    bitField0_ |= 0x00010000;
                    break;
                }
                case 826: {
                    // As with destPlace, a repeated field-103 record merges into the existing
                    // owner rather than replacing it.
                    if (this.owner == null) {
                        this.owner = new UserDescription();
                    }
                    input.readMessage(this.owner);
                    break;
                }
                case 834: {
                    // The count includes the current record, so the array always grows by at least
                    // one. Each appended slot gets a fresh UserDescription before readMessage
                    // fills it, so new entries never share instances with existing ones.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 834);
                    int i = this.praiseUsers == null ? 0 : this.praiseUsers.length;
                    UserDescription[] newArray = new UserDescription[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.praiseUsers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserDescription();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new UserDescription();
                    input.readMessage(newArray[i]);
                    this.praiseUsers = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh message and merges the whole byte array into it; malformed data surfaces as
     * the declared InvalidProtocolBufferNanoException.
     */
    public static TripNotes parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TripNotes(), data);
    }

    /**
     * Parses from the stream's current position until mergeFrom stops, leaving any surrounding
     * framing or length limit to the caller.
     */
    public static TripNotes parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new TripNotes().mergeFrom(input);
    }
}
