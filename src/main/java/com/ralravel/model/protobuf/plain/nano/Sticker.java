/*
 * Defines a protocol buffer message for a sticker, with three optional strings (id, url, meaning)
 * and an optional int32 isLiked. Each field's set and clear methods flip one bit in bitField0_,
 * and that bit alone decides whether writeTo and computeSerializedSize include the field.
 * mergeFrom overwrites fields as their tags arrive and skips unknown ones, and both parseFrom
 * methods run it on a fresh instance.
 */
package com.ralravel.model.protobuf.plain.nano;

public final class Sticker extends com.google.protobuf.nano.android.ParcelableMessageNano {

    private static volatile com.ralravel.model.protobuf.plain.nano.Sticker[] _emptyArray;
    /**
     * Same lazy, double-checked pattern as other messages: one shared zero-length array, created
     * under the library lock.
     */
    public static com.ralravel.model.protobuf.plain.nano.Sticker[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new com.ralravel.model.protobuf.plain.nano.Sticker[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Android Parcelable hook built from the class object, so stickers can be passed through a
     * Parcel.
     */
    public static final android.os.Parcelable.Creator<Sticker>
            CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<>(
            Sticker.class);

    /**
     * Presence bits: 0x01 id, 0x02 url, 0x04 meaning, 0x08 isLiked.
     */
    private int bitField0_;
    private java.lang.String id_;
    /**
     * <code>optional string id = 1;</code>
     */
    public java.lang.String getId() {
        return id_;
    }
    /**
     * <code>optional string id = 1;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.Sticker setId(
            java.lang.String value) {
        // Null is rejected, so the stored id is never null; use clearId to unset it.
        if (value == null) {
            throw new NullPointerException();
        }
        id_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * <code>optional string id = 1;</code>
     */
    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * <code>optional string id = 1;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.Sticker clearId() {
        // The getter then returns the empty string while hasId reports false.
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    private java.lang.String url_;
    /**
     * <code>optional string url = 2;</code>
     */
    public java.lang.String getUrl() {
        return url_;
    }
    /**
     * <code>optional string url = 2;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.Sticker setUrl(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        url_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }
    /**
     * <code>optional string url = 2;</code>
     */
    public boolean hasUrl() {
        return (bitField0_ & 0x00000002) != 0;
    }
    /**
     * <code>optional string url = 2;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.Sticker clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    private java.lang.String meaning_;
    /**
     * <code>optional string meaning = 3;</code>
     */
    public java.lang.String getMeaning() {
        return meaning_;
    }
    /**
     * <code>optional string meaning = 3;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.Sticker setMeaning(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        meaning_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }
    /**
     * <code>optional string meaning = 3;</code>
     */
    public boolean hasMeaning() {
        return (bitField0_ & 0x00000004) != 0;
    }
    /**
     * <code>optional string meaning = 3;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.Sticker clearMeaning() {
        meaning_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    private int isLiked_;
    /**
     * <code>optional int32 isLiked = 4;</code>
     */
    public int getIsLiked() {
        return isLiked_;
    }
    /**
     * <code>optional int32 isLiked = 4;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.Sticker setIsLiked(int value) {
        isLiked_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }
    /**
     * <code>optional int32 isLiked = 4;</code>
     */
    public boolean hasIsLiked() {
        return (bitField0_ & 0x00000008) != 0;
    }
    /**
     * <code>optional int32 isLiked = 4;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.Sticker clearIsLiked() {
        isLiked_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    /**
     * clear sets every field to its default, with no presence bits set.
     */
    public Sticker() {
        clear();
    }

    public com.ralravel.model.protobuf.plain.nano.Sticker clear() {
        bitField0_ = 0;
        id_ = "";
        url_ = "";
        meaning_ = "";
        isLiked_ = 0;
        // -1 marks the cached serialized size as needing recomputation.
        cachedSize = -1;
        return this;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Writes set fields in field-number order; an unset field is skipped even if its value is
        // non-default.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, meaning_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt32(4, isLiked_);
        }
        super.writeTo(output);
    }

    @java.lang.Override
    protected int computeSerializedSize() {
        // Mirrors writeTo: each set field adds its tag plus encoded value size, so "ab" as id adds
        // 1 tag + 1 length + 2 bytes = 4.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, meaning_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(4, isLiked_);
        }
        return size;
    }

    @java.lang.Override
    public com.ralravel.model.protobuf.plain.nano.Sticker mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Loops until a zero tag (end of input) or an end-group tag; repeated occurrences of a
        // field leave its last value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Unknown tags are skipped so newer senders' extra fields don't break parsing.
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano.
                            parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    id_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                // Tag 18 is field 2 with the length-delimited wire type, read as a string.
                case 18: {
                    url_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    meaning_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                // Tag 32 is field 4 with the varint wire type.
                case 32: {
                    isLiked_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    break;
                }
            }
        }
    }

    public static com.ralravel.model.protobuf.plain.nano.Sticker parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // Parses the whole array into a new sticker; malformed bytes raise
        // InvalidProtocolBufferNanoException.
        return com.google.protobuf.nano.MessageNano.mergeFrom(new com.ralravel.model.protobuf.plain.nano.Sticker(),
                data);
    }

    public static com.ralravel.model.protobuf.plain.nano.Sticker parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads from the stream into a new sticker until mergeFrom stops.
        return new com.ralravel.model.protobuf.plain.nano.Sticker().mergeFrom(input);
    }
}
