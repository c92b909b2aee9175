/*
 * Holds one protocol-buffer message of nine optional strings and converts it to and from the wire
 * format: style, url, txt and img on field numbers 1 to 4, and refStr1 to refStr5 on 6 to 10. Each
 * string has a getter, a setter that rejects null and sets a presence bit in bitField0_, a has
 * check and a clear method. writeTo and computeSerializedSize emit only fields whose bit is set,
 * and mergeFrom sets the bit of each field it reads. No field number 5 exists, so the bits run
 * from 0x1 to 0x100 in declaration order rather than by number.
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

public final class DomainObject extends
        ParcelableMessageNano {

    /**
     * Factory the Android Parcel machinery uses to rebuild DomainObject instances, built from this
     * class object.
     */
    public static final Parcelable.Creator<DomainObject> CREATOR
            = new ParcelableMessageNanoCreator<DomainObject>(DomainObject.class);

    /**
     * One bit per optional string, in declaration order: style 0x1 through img 0x8, then refStr1
     * 0x10 through refStr5 0x100. Nine bits are used.
     */
    private int bitField0_;

    private static volatile DomainObject[] _emptyArray;
    /**
     * Lazily builds one shared zero-length array with double-checked locking. The volatile field
     * makes the published array visible to all threads once created.
     */
    public static DomainObject[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DomainObject[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string style = 1;
    private String style_;
    public String getStyle() {
        return style_;
    }
    /**
     * Null throws at once, before any state changes. An empty string still sets the bit and is
     * therefore serialized.
     */
    public DomainObject setStyle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        style_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }
    public boolean hasStyle() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * Resetting to "" alone would not stop serialization; clearing bit 0x1 is what makes writeTo
     * skip field 1.
     */
    public DomainObject clearStyle() {
        style_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string url = 2;
    private String url_;
    public String getUrl() {
        return url_;
    }
    public DomainObject setUrl(String value) {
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
    public DomainObject clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string txt = 3;
    private String txt_;
    public String getTxt() {
        return txt_;
    }
    public DomainObject setTxt(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        txt_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }
    public boolean hasTxt() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public DomainObject clearTxt() {
        txt_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional string img = 4;
    private String img_;
    public String getImg() {
        return img_;
    }
    public DomainObject setImg(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        img_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }
    public boolean hasImg() {
        return (bitField0_ & 0x00000008) != 0;
    }
    public DomainObject clearImg() {
        img_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // optional string refStr1 = 6;
    private String refStr1_;
    public String getRefStr1() {
        return refStr1_;
    }
    /**
     * refStr1 uses bit 0x10 but field number 6, because field 5 is absent. A change to either
     * numbering must be mirrored in writeTo, computeSerializedSize and mergeFrom.
     */
    public DomainObject setRefStr1(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refStr1_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }
    public boolean hasRefStr1() {
        return (bitField0_ & 0x00000010) != 0;
    }
    public DomainObject clearRefStr1() {
        refStr1_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    // optional string refStr2 = 7;
    private String refStr2_;
    public String getRefStr2() {
        return refStr2_;
    }
    public DomainObject setRefStr2(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refStr2_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }
    public boolean hasRefStr2() {
        return (bitField0_ & 0x00000020) != 0;
    }
    public DomainObject clearRefStr2() {
        refStr2_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    // optional string refStr3 = 8;
    private String refStr3_;
    public String getRefStr3() {
        return refStr3_;
    }
    public DomainObject setRefStr3(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refStr3_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }
    public boolean hasRefStr3() {
        return (bitField0_ & 0x00000040) != 0;
    }
    public DomainObject clearRefStr3() {
        refStr3_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    // optional string refStr4 = 9;
    private String refStr4_;
    public String getRefStr4() {
        return refStr4_;
    }
    public DomainObject setRefStr4(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refStr4_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }
    public boolean hasRefStr4() {
        return (bitField0_ & 0x00000080) != 0;
    }
    public DomainObject clearRefStr4() {
        refStr4_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    // optional string refStr5 = 10;
    private String refStr5_;
    public String getRefStr5() {
        return refStr5_;
    }
    public DomainObject setRefStr5(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refStr5_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }
    public boolean hasRefStr5() {
        return (bitField0_ & 0x00000100) != 0;
    }
    public DomainObject clearRefStr5() {
        refStr5_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    /**
     * Delegates to clear, so every getter returns "" and every has check returns false on a new
     * object.
     */
    public DomainObject() {
        clear();
    }

    /**
     * Restores all nine strings to "" and zeroes every presence bit at once, instead of calling
     * the nine clear methods.
     */
    public DomainObject clear() {
        bitField0_ = 0;
        style_ = "";
        url_ = "";
        txt_ = "";
        img_ = "";
        refStr1_ = "";
        refStr2_ = "";
        refStr3_ = "";
        refStr4_ = "";
        refStr5_ = "";
        // Invalidates the cached byte size, so a later size query recomputes it from the cleared
        // state.
        cachedSize = -1;
        return this;
    }

    /**
     * Emits present fields in ascending field-number order. Skipping number 5 leaves no gap in the
     * output, since each field carries its own tag.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, style_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, txt_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, img_);
        }
        // Presence bit 0x10 pairs with field number 6; here the two numberings split apart.
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(6, refStr1_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(7, refStr2_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeString(8, refStr3_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(9, refStr4_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(10, refStr5_);
        }
        // Appends whatever the base class contributes after this message's own fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must mirror writeTo field for field. Each present string costs one tag byte (all field
        // numbers here fit in one), a length varint and its UTF-8 bytes, so url "ab" adds 1 + 1 +
        // 2 = 4 bytes.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, style_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, txt_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, img_);
        }
        // refStr1 is sized under field number 6 to match writeTo. A wrong number would let the
        // size and the written bytes disagree.
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(6, refStr1_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(7, refStr2_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(8, refStr3_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(9, refStr4_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(10, refStr5_);
        }
        return size;
    }

    @Override
    public DomainObject mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads tags until input ends or an end-group tag appears. Each known field overwrites its
        // value and sets its bit, so a repeated field keeps only its last occurrence.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends a normal parse.
                case 0:
                    return this;
                // Unrecognised tags, including any field 5 (tag 42), are skipped and not kept. A
                // false result means an end-group tag, and parsing stops there.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag = (field number << 3) | 2, the length-delimited wire type: 10 is field 1,
                // and 34 below is field 4.
                case 10: {
                    style_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    url_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    txt_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    img_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                // 50 = (6 << 3) | 2, field 6 (refStr1). Tags jump from 34 to 50 because field 5 is
                // not used.
                case 50: {
                    refStr1_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 58: {
                    refStr2_ = input.readString();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 66: {
                    refStr3_ = input.readString();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 74: {
                    refStr4_ = input.readString();
                    bitField0_ |= 0x00000080;
                    break;
                }
                // 82 = (10 << 3) | 2, field 10, the highest field number this message reads.
                case 82: {
                    refStr5_ = input.readString();
                    bitField0_ |= 0x00000100;
                    break;
                }
            }
        }
    }


    /**
     * Parses a full byte array into a fresh instance. Bad data raises
     * InvalidProtocolBufferNanoException.
     */
    public static DomainObject parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DomainObject(), data);
    }

    /**
     * Merges the stream into a fresh instance, so the result holds only what the stream contained.
     */
    public static DomainObject parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new DomainObject().mergeFrom(input);
    }
}
