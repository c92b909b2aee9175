/*
 * Stores an optional image source, URL and style string as a protocol buffer message that can also
 * travel as an Android Parcelable. Setters record a value and raise one bit in a single presence
 * mask. Serialization, size computation and the has and clear methods test that mask, so unset
 * fields are never written. mergeFrom reads tagged strings from a coded stream into the same
 * fields, and the parseFrom helpers apply it to a new, cleared instance.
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

public final class ChannelViewHead extends ParcelableMessageNano {
    /**
     * Lazily built empty array shared by all callers; volatile so the double-checked
     * initialisation below publishes a fully built array.
     */
    private static volatile ChannelViewHead[] _emptyArray;
    public static final Parcelable.Creator<ChannelViewHead> CREATOR = new ParcelableMessageNanoCreator(ChannelViewHead.class);
    /**
     * Bit 1 marks imageSrc, 2 marks url and 4 marks style. Getters return "" when a field was
     * never set.
     */
    private int bitField0_;
    private String imageSrc_;
    private String style_;
    private String url_;

    public static ChannelViewHead[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelViewHead[0];
                }
            }
        }
        return _emptyArray;
    }

    public ChannelViewHead() {
        clear();
    }
    public String getImageSrc() {
        return this.imageSrc_;
    }

    /**
     * Rejects null with NullPointerException. An empty string still counts as set and is
     * serialized.
     */
    public ChannelViewHead setImageSrc(String value) {
        if (value != null) {
            this.imageSrc_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasImageSrc() {
        return (this.bitField0_ & 1) != 0;
    }

    public ChannelViewHead clearImageSrc() {
        this.imageSrc_ = "";
        // -2 is the complement of 1, so only the imageSrc bit drops; for example, 0b111 becomes
        // 0b110.
        this.bitField0_ &= -2;
        return this;
    }

    public String getUrl() {
        return this.url_;
    }

    public ChannelViewHead setUrl(String value) {
        if (value != null) {
            this.url_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasUrl() {
        return (this.bitField0_ & 2) != 0;
    }

    public ChannelViewHead clearUrl() {
        this.url_ = "";
        // -3 is the complement of 2 and clears only the url bit.
        this.bitField0_ &= -3;
        return this;
    }

    public String getStyle() {
        return this.style_;
    }

    public ChannelViewHead setStyle(String value) {
        if (value != null) {
            this.style_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasStyle() {
        return (this.bitField0_ & 4) != 0;
    }

    public ChannelViewHead clearStyle() {
        this.style_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    /**
     * Resets the strings and the mask. cachedSize -1 invalidates any size the library cached
     * earlier.
     */
    public ChannelViewHead clear() {
        this.bitField0_ = 0;
        this.imageSrc_ = "";
        this.url_ = "";
        this.style_ = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Field order 1, 2, 3 follows the field numbers. Base-class output comes last.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.imageSrc_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.url_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.style_);
        }
        super.writeTo(output);
    }

    /**
     * Must test the same bits as writeTo, so the size counts exactly the fields that writeTo
     * emits.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.imageSrc_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.url_);
        }
        return (this.bitField0_ & 4) != 0 ? size + CodedOutputByteBufferNano.computeStringSize(3, this.style_) : size;
    }

    public ChannelViewHead mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag = field number × 8 + wire type 2: 10 → field 1, 18 → field 2, 26 → field 3. A
            // tag of 0 ends the input.
            if (tag == 10) {
                this.imageSrc_ = input.readString();
                this.bitField0_ |= 1;
            } else if (tag == 18) {
                this.url_ = input.readString();
                this.bitField0_ |= 2;
            } else if (tag != 26) {
                // Unrecognised tags are skipped by the library. When it returns false, reading
                // stops and the partial message is returned.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.style_ = input.readString();
                this.bitField0_ |= 4;
            }
        }
    }

    public static ChannelViewHead parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChannelViewHead(), data);
    }

    /**
     * Reads until the stream ends or parsing stops, starting from cleared defaults.
     */
    public static ChannelViewHead parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChannelViewHead().mergeFrom(input);
    }
}
