/*
 * Holds three optional strings, src, cover and title, as a protocol-buffer message that can also
 * travel through an Android Parcel. Each field owns one bit of bitField0_: setters and mergeFrom
 * turn that bit on, and the clear methods turn it off. writeTo and computeSerializedSize emit a
 * field only when its bit is set, so presence, not the value, decides what reaches the wire. The
 * constructor runs clear(), and the static parseFrom methods fill a fresh instance through
 * mergeFrom.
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

public final class NewsDescription extends
        ParcelableMessageNano {

    /**
     * Lets Android rebuild a NewsDescription from a Parcel; it is given the class so it can create
     * a new instance to parse into.
     */
    public static final Parcelable.Creator<NewsDescription> CREATOR = new ParcelableMessageNanoCreator<>(
            NewsDescription.class);

    /**
     * Presence bits are 0x1 for src, 0x2 for cover and 0x4 for title; setting cover and then title
     * leaves 0x6.
     */
    private int bitField0_;
    
    private static volatile NewsDescription[] _emptyArray;
    /**
     * Returns one shared zero-length array. The volatile field plus the second null check under
     * the library lock mean that threads racing here still store a single instance.
     */
    public static NewsDescription[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewsDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string src = 1;
    private String src_;
    public String getSrc() {
        return src_;
    }
    /**
     * Rejects null, so the getters only ever see strings from setters or clear(). Even "" turns
     * the bit on, and writeTo then emits the field.
     */
    public NewsDescription setSrc(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
        src_ = value;
        return this;
    }
    public boolean hasSrc() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * Restores the "" default and drops the bit, so hasSrc returns false and writeTo leaves the
     * field out.
     */
    public NewsDescription clearSrc() {
        src_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string cover = 2;
    private String cover_;
    public String getCover() {
        return cover_;
    }
    public NewsDescription setCover(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
        cover_ = value;
        return this;
    }
    public boolean hasCover() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public NewsDescription clearCover() {
        cover_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string title = 3;
    private String title_;
    public String getTitle() {
        return title_;
    }
    public NewsDescription setTitle(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
        title_ = value;
        return this;
    }
    public boolean hasTitle() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public NewsDescription clearTitle() {
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public NewsDescription() {
        clear();
    }

    /**
     * Resets every field to "" and every presence bit to zero. A cachedSize of -1 marks the cached
     * serialized size as unknown, so it is recomputed on next use.
     */
    public NewsDescription clear() {
        bitField0_ = 0;
        src_ = "";
        cover_ = "";
        title_ = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields are written in field-number order, each as a tag followed by length-prefixed
        // UTF-8.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, src_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, cover_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, title_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Checks the same bits as writeTo so the two agree; for example, a set src of "abc" adds 1
        // tag byte, 1 length byte and 3 data bytes, 5 in all.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, src_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, cover_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, title_);
        }
        return size;
    }

    @Override
    public NewsDescription mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // A tag is (field number << 3) | wire type, so 10, 18 and 26 are fields 1 to 3 with
            // wire type 2, length-delimited. A tag of 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised tags are skipped and not stored, so they are lost on
                    // re-serialization. A false return stops parsing at an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // If a field repeats in the input, the later value overwrites the earlier one.
                    src_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    cover_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    title_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
            }
        }
    }

    public static NewsDescription parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a new instance; malformed data raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new NewsDescription(), data);
    }

    public static NewsDescription parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Reads from a stream the caller already holds, until tag 0 or an end-group tag, leaving
        // any limits on that stream to the caller.
        return new NewsDescription().mergeFrom(input);
    }
}
