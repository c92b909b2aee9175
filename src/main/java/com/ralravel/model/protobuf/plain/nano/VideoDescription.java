/*
 * Describes a video as a protobuf nano message with three optional strings and one optional
 * integer, and can be parcelled on Android. Setters store a value and raise a bit in bitField0_,
 * while clear methods reset the field to its default and drop the bit. writeTo,
 * computeSerializedSize and mergeFrom read or set those same bits, so only present fields are
 * serialised. The strings are never null: clear() and the clear methods use the empty string, and
 * the setters refuse null.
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

public final class VideoDescription extends ParcelableMessageNano {
    public static final Parcelable.Creator<VideoDescription> CREATOR = new ParcelableMessageNanoCreator<>(
            VideoDescription.class);
    private static volatile VideoDescription[] _emptyArray;
    /**
     * Presence mask with 1 for src, 2 for cover, 4 for sticker and 8 for duration.
     */
    private int bitField0_;
    private String cover_;
    private int duration_;
    private String src_;
    private String sticker_;

    public static VideoDescription[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VideoDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getSrc() {
        return this.src_;
    }

    public VideoDescription setSrc(String src) {
        // Null is rejected with NullPointerException before anything changes, keeping src_
        // non-null for writeTo; clearSrc is the way to unset the field.
        if (src != null) {
            this.src_ = src;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSrc() {
        return (this.bitField0_ & 1) != 0;
    }

    public VideoDescription clearSrc() {
        // The empty string is the default, but with the bit dropped nothing is written at all,
        // unlike setSrc("") which writes a zero-length string.
        this.src_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public String getCover() {
        return this.cover_;
    }

    public VideoDescription setCover(String cover) {
        if (cover != null) {
            this.cover_ = cover;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasCover() {
        return (this.bitField0_ & 2) != 0;
    }

    public VideoDescription clearCover() {
        this.cover_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getSticker() {
        return this.sticker_;
    }

    public VideoDescription setSticker(String sticker) {
        if (sticker != null) {
            this.sticker_ = sticker;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSticker() {
        return (this.bitField0_ & 4) != 0;
    }

    public VideoDescription clearSticker() {
        this.sticker_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public int getDuration() {
        return this.duration_;
    }

    public VideoDescription setDuration(int duration) {
        this.duration_ = duration;
        // Set even for 0, so an explicit zero duration is written and hasDuration reports true.
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasDuration() {
        return (this.bitField0_ & 8) != 0;
    }

    public VideoDescription clearDuration() {
        this.duration_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public VideoDescription() {
        clear();
    }

    public VideoDescription clear() {
        this.bitField0_ = 0;
        this.src_ = "";
        this.cover_ = "";
        this.sticker_ = "";
        this.duration_ = 0;
        // -1 invalidates the cached serialized size so it is recomputed on the next query.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Strings are written length-delimited as UTF-8, in field-number order, each only when its
        // bit is set.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeString(1, this.src_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeString(2, this.cover_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeString(3, this.sticker_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.duration_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        // Each string costs a tag byte, a length varint and its UTF-8 bytes, so setSrc("abc")
        // alone gives 1 + 1 + 3 = 5.
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.src_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.cover_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(3, this.sticker_);
        }
        return (this.bitField0_ & 8) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(4, this.duration_) : computeSerializedSize;
    }

    @Override
    public VideoDescription mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields one to three with wire type 2 (length-delimited); 32
            // is field four as a varint and falls to the final else. A zero tag ends the input.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // Overwrites any earlier value, so a repeated tag keeps the last string read.
                this.src_ = codedInputByteBufferNano.readString();
                this.bitField0_ |= 1;
            } else if (readTag == 18) {
                this.cover_ = codedInputByteBufferNano.readString();
                this.bitField0_ |= 2;
            } else if (readTag == 26) {
                this.sticker_ = codedInputByteBufferNano.readString();
                this.bitField0_ |= 4;
            } else if (readTag != 32) {
                // Unrecognised tags are skipped; a false result stops parsing with the fields read
                // so far.
                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                    return this;
                }
            } else {
                this.duration_ = codedInputByteBufferNano.readInt32();
                this.bitField0_ |= 8;
            }
        }
    }

    public static VideoDescription parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Throws InvalidProtocolBufferNanoException if the bytes are not a well-formed message.
        return MessageNano.mergeFrom(new VideoDescription(), data);
    }

    public static VideoDescription parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Reads from the stream's current position until its end or an end-group tag.
        return new VideoDescription().mergeFrom(codedInputByteBufferNano);
    }
}
