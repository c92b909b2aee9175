/*
 * Holds five optional text fields (title, url, style, description, emptyDescription) as a protobuf
 * nano message that can also be passed through an Android Parcel. Each setter stores its value and
 * sets one bit in bitField0_. writeTo and computeSerializedSize emit only the fields whose bit is
 * set. mergeFrom sets the same bits as it reads, so after parsing, has...() is true exactly for
 * the fields that were in the input. clear() resets every field to "" and every bit to zero, and
 * the constructor calls it so a new instance starts empty.
 */
package com.ralravel.model.protobuf.plain.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class ChannelViewTab extends
        ParcelableMessageNano {

    /**
     * Parcelable factory that rebuilds a ChannelViewTab from a Parcel; Android looks up a public
     * static field with exactly this name.
     */
    public static final android.os.Parcelable.Creator<ChannelViewTab> CREATOR
            = new ParcelableMessageNanoCreator<ChannelViewTab>(ChannelViewTab.class);
    /**
     * Volatile, so a thread that reads a non-null value also sees a fully built array under the
     * double-checked locking below.
     */
    private static volatile ChannelViewTab[] _emptyArray;

    /**
     * Returns one shared zero-length array, built on the first call. The second null check inside
     * the lock keeps two racing threads from each allocating one, and the lock is the library-wide
     * lazy-init lock.
     */
    public static ChannelViewTab[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelViewTab[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits: 0x01 title, 0x02 url, 0x04 style, 0x08 description, 0x10 emptyDescription. A
     * field is written only when its bit is set, so a value explicitly set to "" is still
     * serialized while a cleared field is not.
     */
    private int bitField0_;
    private String title_;
    private String url_;
    private String style_;
    private String description_;
    private String emptyDescription_;

    public String getTitle() {
        return title_;
    }

    /**
     * Rejects null so the getter never returns null. setTitle("") still marks presence, and
     * writeTo then emits field 1 with zero length, which computeStringSize counts as 2 bytes: one
     * tag byte and one length byte.
     */
    public ChannelViewTab setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        title_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasTitle() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Restores the same "" default as clear() and drops bit 0x01, so hasTitle() turns false and
     * field 1 is left out of the output.
     */
    public ChannelViewTab clearTitle() {
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public String getUrl() {
        return url_;
    }

    public ChannelViewTab setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        url_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasUrl() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public ChannelViewTab clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getStyle() {
        return style_;
    }

    public ChannelViewTab setStyle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        style_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasStyle() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public ChannelViewTab clearStyle() {
        style_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getDescription() {
        return description_;
    }

    public ChannelViewTab setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasDescription() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public ChannelViewTab clearDescription() {
        description_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public String getEmptyDescription() {
        return emptyDescription_;
    }

    public ChannelViewTab setEmptyDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        emptyDescription_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasEmptyDescription() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public ChannelViewTab clearEmptyDescription() {
        emptyDescription_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public ChannelViewTab() {
        clear();
    }

    /**
     * Sets cachedSize to -1, which marks any serialized size computed earlier as stale so the
     * library recomputes it.
     */
    public ChannelViewTab clear() {
        bitField0_ = 0;
        title_ = "";
        url_ = "";
        style_ = "";
        description_ = "";
        emptyDescription_ = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Writes the fields in ascending field-number order, each guarded by its presence bit; the
     * base-class writeTo call comes last.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, title_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, style_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, description_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, emptyDescription_);
        }
        super.writeTo(output);
    }

    /**
     * Must test the same bits and use the same field numbers as writeTo, or a length prefix taken
     * from this size will not match the bytes actually written.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, title_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(3, style_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, description_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(5, emptyDescription_);
        }
        return size;
    }

    /**
     * Reads tags until readTag returns 0 at end of input. A tag is the field number shifted left
     * by three, ORed with the wire type, so 10, 18, 26, 34 and 42 are fields 1 to 5 with wire type
     * 2 (length-delimited). Fields absent from the input keep their current values, and a field
     * number that appears twice leaves the later value.
     */
    @Override
    public ChannelViewTab mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // parseUnknownField skips a field this class does not handle. It returns false
                    // on an end-group tag, which ends this message.
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    title_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    url_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    style_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    description_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    emptyDescription_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a fresh instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static ChannelViewTab parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ChannelViewTab(), data);
    }

    /**
     * Reads from the stream's current position until the input ends or an end-group tag appears.
     */
    public static ChannelViewTab parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ChannelViewTab().mergeFrom(input);
    }
}
