/*
 * Holds one int32 and four strings as an optional-field protobuf nano message that Android can
 * also carry in a Parcel. Each setter stores a value and sets its bit in bitField0_, and each
 * clear method restores the default and drops that bit. writeTo and computeSerializedSize include
 * only fields whose bit is set. mergeFrom sets the same bits as it reads, so a round trip keeps
 * which fields were present, not just their values.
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

public final class PunchConfig extends ParcelableMessageNano {
    /**
     * Lets Android rebuild a PunchConfig from a Parcel through the nano library's reflective
     * creator, which relies on the public no-argument constructor below.
     */
    public static final Parcelable.Creator<PunchConfig> CREATOR = new ParcelableMessageNanoCreator<>(PunchConfig.class);

    private static volatile PunchConfig[] _emptyArray;

    /**
     * Returns one shared zero-length array, built lazily with double-checked locking on the
     * library-wide lock; the volatile field makes the built array visible to other threads.
     */
    public static PunchConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PunchConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits: 0x1 limitTimes, 0x2 window, 0x4 emoji, 0x8 attr, 0x10 unit. A set bit means
     * the field is serialized even when its value equals the default, such as 0 or an empty
     * string.
     */
    private int bitField0_;

    private int limitTimes_;

    private String window_;

    private String emoji_;

    private String attr_;

    private String unit_;

    public int getLimitTimes() {
        return limitTimes_;
    }

    /**
     * Marks the field present even for 0, so setLimitTimes(0) puts two bytes on the wire while a
     * cleared field puts none.
     */
    public PunchConfig setLimitTimes(int value) {
        limitTimes_ = value;
        bitField0_ |= 0x1;
        return this;
    }

    public boolean hasLimitTimes() {
        return (bitField0_ & 0x1) != 0;
    }

    public PunchConfig clearLimitTimes() {
        limitTimes_ = 0;
        bitField0_ &= ~0x1;
        return this;
    }

    public String getWindow() {
        return window_;
    }

    public PunchConfig setWindow(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        window_ = value;
        bitField0_ |= 0x2;
        return this;
    }

    public boolean hasWindow() {
        return (bitField0_ & 0x2) != 0;
    }

    /**
     * Resets to the empty string and drops the presence bit, so getWindow still returns a non-null
     * value and writeTo skips field 2.
     */
    public PunchConfig clearWindow() {
        window_ = "";
        bitField0_ &= ~0x2;
        return this;
    }

    public String getEmoji() {
        return emoji_;
    }

    public PunchConfig setEmoji(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        emoji_ = value;
        bitField0_ |= 0x4;
        return this;
    }

    public boolean hasEmoji() {
        return (bitField0_ & 0x4) != 0;
    }

    public PunchConfig clearEmoji() {
        emoji_ = "";
        bitField0_ &= ~0x4;
        return this;
    }

    public String getAttr() {
        return attr_;
    }

    public PunchConfig setAttr(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        attr_ = value;
        bitField0_ |= 0x8;
        return this;
    }

    public boolean hasAttr() {
        return (bitField0_ & 0x8) != 0;
    }

    public PunchConfig clearAttr() {
        attr_ = "";
        bitField0_ &= ~0x8;
        return this;
    }

    public String getUnit() {
        return unit_;
    }

    public PunchConfig setUnit(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        unit_ = value;
        bitField0_ |= 0x10;
        return this;
    }

    public boolean hasUnit() {
        return (bitField0_ & 0x10) != 0;
    }

    public PunchConfig clearUnit() {
        unit_ = "";
        bitField0_ &= ~0x10;
        return this;
    }

    public PunchConfig() {
        clear();
    }

    /**
     * Restores every field to its default and marks all of them absent; cachedSize of -1 tells the
     * base class that any cached serialized size is stale. The constructor calls this, so a new
     * message starts empty.
     */
    public PunchConfig clear() {
        bitField0_ = 0;
        limitTimes_ = 0;
        window_ = "";
        emoji_ = "";
        attr_ = "";
        unit_ = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields go out in ascending field-number order, each only when its bit is set; these
        // conditions must match computeSerializedSize, because the base class sizes the output
        // buffer from that method before calling writeTo.
        if ((bitField0_ & 0x1) != 0) {
            output.writeInt32(1, limitTimes_);
        }
        if ((bitField0_ & 0x2) != 0) {
            output.writeString(2, window_);
        }
        if ((bitField0_ & 0x4) != 0) {
            output.writeString(3, emoji_);
        }
        if ((bitField0_ & 0x8) != 0) {
            output.writeString(4, attr_);
        }
        if ((bitField0_ & 0x10) != 0) {
            output.writeString(5, unit_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Sizes include the tag byte. For example, limitTimes 5 costs 1 + 1 = 2 bytes, but -1
        // costs 1 + 10 = 11 because a negative int32 is sign-extended to a ten-byte varint; window
        // "abc" costs 1 tag + 1 length + 3 = 5 bytes.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(1, limitTimes_);
        }
        if ((bitField0_ & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, window_);
        }
        if ((bitField0_ & 0x4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, emoji_);
        }
        if ((bitField0_ & 0x8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, attr_);
        }
        if ((bitField0_ & 0x10) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, unit_);
        }
        return size;
    }

    @Override
    public PunchConfig mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Each tag packs the field number and wire type as number << 3 | type: 8 is field 1 as a
        // varint, and 18, 26, 34 and 42 are fields 2 to 5, length-delimited. A repeated field
        // overwrites the earlier value, and fields absent from the input keep their current value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and not stored, so re-serializing drops them; a
                    // false result, as for an end-group tag, stops parsing with what has been read
                    // so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    limitTimes_ = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    window_ = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    emoji_ = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 34: {
                    attr_ = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 42: {
                    unit_ = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance; truncated input raises
     * InvalidProtocolBufferNanoException instead of returning a partial message.
     */
    public static PunchConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PunchConfig(), data);
    }

    public static PunchConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new PunchConfig().mergeFrom(input);
    }
}
