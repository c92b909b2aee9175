/*
 * A protobuf nano message for a user's blacklist state, which Android can also pass through a
 * Parcel via CREATOR. It holds two repeated string id lists (fields 1 and 2), a mute value (field
 * 3, int32), a mute end value (field 4, fixed32) and repeated UserDescription messages (field 5).
 * The two scalars record presence in bitField0_, so an explicit 0 is still sent, while the arrays
 * are written element by element with null elements skipped. writeTo and computeSerializedSize
 * walk the same fields with the same null and presence checks, and mergeFrom appends repeated
 * entries to whatever the arrays already hold.
 */
package com.ralravel.model.protobuf.response.nano;

public final class Blacklist extends
        com.google.protobuf.nano.android.ParcelableMessageNano {
    /**
     * volatile, so the double-checked lazy init in emptyArray publishes the array to other threads
     * correctly.
     */
    private volatile static Blacklist[] _emptyArray;

    /**
     * Returns one shared zero-length array, created at most once under the library's lazy-init
     * lock; the second null check stops a thread that waited on the lock from replacing it.
     */
    public static Blacklist[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Blacklist[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Lets Android rebuild a Blacklist from a Parcel; the class object is all the creator is
     * given.
     */
    public static final Creator<Blacklist> CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<Blacklist>(
            Blacklist.class);

    // 当前用户黑名单
    public java.lang.String[] hateUserIds;

    // 当前用户被拉黑的人
    public java.lang.String[] beHatedUserIds;

    // 是否免打扰
    private int isMute_;

    /**
     * Returns 0 both when unset and when set to 0; hasIsMute tells the two apart.
     */
    public int getIsMute() {
        return isMute_;
    }

    /**
     * Setting also raises bit 0x1, so writeTo emits field 3 even when the value is 0.
     */
    public Blacklist setIsMute(int value) {
        isMute_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasIsMute() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Resets both the value and the presence bit, which drops field 3 from the output.
     */
    public Blacklist clearIsMute() {
        isMute_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // 修改为免打扰时，免打扰的到期时间
    private int muteEndAt_;

    public int getMuteEndAt() {
        return muteEndAt_;
    }

    /**
     * Bit 0x2 marks presence; on the wire the value is fixed32, always four bytes after its tag.
     */
    public Blacklist setMuteEndAt(int value) {
        muteEndAt_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasMuteEndAt() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public Blacklist clearMuteEndAt() {
        muteEndAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // 当前用户黑名单信息
    public com.ralravel.model.protobuf.plain.nano.UserDescription[] hateUsers;

    /**
     * Presence bits: 0x1 for isMute_ and 0x2 for muteEndAt_. Repeated fields need no bit, since an
     * empty array writes nothing.
     */
    private int bitField0_;

    /**
     * Starts from clear(), so the arrays are non-null and empty and both presence bits are off.
     */
    public Blacklist() {
        clear();
    }

    public Blacklist clear() {
        bitField0_ = 0;
        hateUserIds = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        beHatedUserIds = com.google.protobuf.nano.WireFormatNano.EMPTY_STRING_ARRAY;
        isMute_ = 0;
        muteEndAt_ = 0;
        hateUsers = com.ralravel.model.protobuf.plain.nano.UserDescription.emptyArray();
        // -1 marks the cached serialized size as stale, so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Each non-null id gets its own tag-1 entry; null elements are skipped here and in
        // computeSerializedSize alike, so the computed size matches the output.
        if (hateUserIds != null && hateUserIds.length > 0) {
            for (int i = 0; i < hateUserIds.length; i++) {
                java.lang.String element = hateUserIds[i];
                if (element != null) {
                    output.writeString(1, element);
                }
            }
        }
        if (beHatedUserIds != null && beHatedUserIds.length > 0) {
            for (int i = 0; i < beHatedUserIds.length; i++) {
                java.lang.String element = beHatedUserIds[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        // Written when the presence bit is set, not when the value is non-zero.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(3, isMute_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeFixed32(4, muteEndAt_);
        }
        if (hateUsers != null && hateUsers.length > 0) {
            for (int i = 0; i < hateUsers.length; i++) {
                com.ralravel.model.protobuf.plain.nano.UserDescription element = hateUsers[i];
                if (element != null) {
                    output.writeMessage(5, element);
                }
            }
        }
        // Called after field 5, so anything the base class writes follows the known fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Repeated strings cost the length-prefixed bytes of each non-null element plus one tag
        // byte each; e.g. {"ab", null} adds 3 (a length byte and two chars) plus 1 for the tag, 4
        // in all.
        if (hateUserIds != null && hateUserIds.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < hateUserIds.length; i++) {
                java.lang.String element = hateUserIds[i];
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // One byte per tag, because field 1 with wire type 2 is tag 10 and field 2 is tag 18,
            // both below 128.
            size += 1 * dataCount;
        }
        if (beHatedUserIds != null && beHatedUserIds.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < beHatedUserIds.length; i++) {
                java.lang.String element = beHatedUserIds[i];
                if (element != null) {
                    dataCount++;
                    dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        if ((bitField0_ & 0x00000001) != 0) {
            // computeInt32Size includes the tag; a negative value is sign-extended to a ten-byte
            // varint.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeInt32Size(3, isMute_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            // Always 5 bytes: one tag byte and four data bytes.
            size += com.google.protobuf.nano.CodedOutputByteBufferNano.computeFixed32Size(4, muteEndAt_);
        }
        if (hateUsers != null && hateUsers.length > 0) {
            for (int i = 0; i < hateUsers.length; i++) {
                com.ralravel.model.protobuf.plain.nano.UserDescription element = hateUsers[i];
                if (element != null) {
                    // computeMessageSize counts the tag, the length prefix and the nested
                    // message's own size.
                    size += com.google.protobuf.nano.CodedOutputByteBufferNano
                            .computeMessageSize(5, element);
                }
            }
        }
        return size;
    }

    @Override
    public Blacklist mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the merge at case 0.
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Unknown tags are skipped; parseUnknownField returns false on an end-group
                    // tag, which also ends this message.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1, length-delimited. The array grows by the run of consecutive
                // tag-10 entries counted ahead and keeps the ids already held: 2 held and a run of
                // 3 give length 5, filled at indexes 2 to 4.
                case 10: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = hateUserIds == null ? 0 : hateUserIds.length;
                    java.lang.String[] newArray = new java.lang.String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(hateUserIds, 0, newArray, 0, i);
                    }
                    // Reads a string and then the tag of the next entry, which is known to be 10
                    // inside the counted run; the last string is read without it, so the outer
                    // loop reads the tag that follows.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    hateUserIds = newArray;
                    break;
                }
                // Same append scheme for field 2 under tag 18.
                case 18: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = beHatedUserIds == null ? 0 : beHatedUserIds.length;
                    java.lang.String[] newArray = new java.lang.String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(beHatedUserIds, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    beHatedUserIds = newArray;
                    break;
                }
                // Tag 24 is field 3 as a varint; reading it sets the presence bit just as the
                // setter does.
                case 24: {
                    isMute_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                // Tag 37 is field 4 with wire type 5, a fixed32.
                case 37: {
                    muteEndAt_ = input.readFixed32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                // Tag 42 is field 5; each entry gets a fresh UserDescription filled by readMessage
                // and is appended after any already held.
                case 42: {
                    int arrayLength = com.google.protobuf.nano.WireFormatNano.getRepeatedFieldArrayLength(input, 42);
                    int i = hateUsers == null ? 0 : hateUsers.length;
                    com.ralravel.model.protobuf.plain.nano.UserDescription[] newArray = new com.ralravel.model.protobuf.plain.nano.UserDescription[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(hateUsers, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new com.ralravel.model.protobuf.plain.nano.UserDescription();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new com.ralravel.model.protobuf.plain.nano.UserDescription();
                    input.readMessage(newArray[i]);
                    hateUsers = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new message; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static Blacklist parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new Blacklist(), data);
    }

    /**
     * Fills a fresh instance from the stream until its end or an end-group tag.
     */
    public static Blacklist parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new Blacklist().mergeFrom(input);
    }
}
