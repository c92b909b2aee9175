/*
 * Holds a movie's nine optional text fields as a protobuf nano message that Android can also pass
 * through a Parcel. Each setter stores a value and raises one bit in bitField0_. Only that bit
 * decides whether writeTo and computeSerializedSize emit the field, so presence is tracked apart
 * from the string itself. mergeFrom reads tags from a coded input and fills the same fields and
 * bits, and both parseFrom methods run it on a fresh instance. clear resets every string to empty,
 * drops all bits and invalidates the cached size, and the constructor relies on it for its
 * starting state.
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

public final class MovieDescription extends ParcelableMessageNano {
    /**
     * Shared zero-length array built lazily by emptyArray; volatile so a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile MovieDescription[] _emptyArray;
    /**
     * Lets Android rebuild instances from a Parcel through the nano library's generic creator for
     * this class.
     */
    public static final Parcelable.Creator<MovieDescription> CREATOR = new ParcelableMessageNanoCreator<>(MovieDescription.class);
    private String actor_;
    /**
     * Presence bits, one per field, where field number n uses bit 1 << (n - 1): title 1, img 2,
     * mid 4, subTitle 8, year 16, director 32, actor 64, cover 128, trailer 256.
     */
    private int bitField0_;
    private String cover_;
    private String director_;
    private String img_;
    private String mid_;
    private String subTitle_;
    private String title_;
    private String trailer_;
    private String year_;

    /**
     * Double-checked locking on the library-wide lock, so only one empty array is ever kept. The
     * second null check covers a thread that waited on the lock while another created it.
     */
    public static MovieDescription[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MovieDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Routing through clear means no string field is null, and no presence bit is set on a new
     * instance.
     */
    public MovieDescription() {
        clear();
    }

    public String getTitle() {
        return this.title_;
    }

    public MovieDescription setTitle(String value) {
        // A null value throws NullPointerException before any state changes. An empty string is
        // accepted and still marks the field present, so writeTo will emit it.
        if (value != null) {
            this.title_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    /**
     * Reports the presence bit rather than inspecting the string, so a title explicitly set to ""
     * reads as present.
     */
    public boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    public MovieDescription clearTitle() {
        this.title_ = "";
        // In two's complement, -2 is ~1, so only the title bit is dropped. The other clear methods
        // use -3, -5, ... -257 the same way, each mask being -(bit + 1).
        this.bitField0_ &= -2;
        return this;
    }

    public String getImg() {
        return this.img_;
    }

    public MovieDescription setImg(String value) {
        if (value != null) {
            this.img_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasImg() {
        return (this.bitField0_ & 2) != 0;
    }

    public MovieDescription clearImg() {
        this.img_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getMid() {
        return this.mid_;
    }

    public MovieDescription setMid(String value) {
        if (value != null) {
            this.mid_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasMid() {
        return (this.bitField0_ & 4) != 0;
    }

    public MovieDescription clearMid() {
        this.mid_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getSubTitle() {
        return this.subTitle_;
    }

    public MovieDescription setSubTitle(String value) {
        if (value != null) {
            this.subTitle_ = value;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSubTitle() {
        return (this.bitField0_ & 8) != 0;
    }

    public MovieDescription clearSubTitle() {
        this.subTitle_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public String getYear() {
        return this.year_;
    }

    public MovieDescription setYear(String value) {
        if (value != null) {
            this.year_ = value;
            this.bitField0_ |= 16;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasYear() {
        return (this.bitField0_ & 16) != 0;
    }

    public MovieDescription clearYear() {
        this.year_ = "";
        this.bitField0_ &= -17;
        return this;
    }

    public String getDirector() {
        return this.director_;
    }

    public MovieDescription setDirector(String value) {
        if (value != null) {
            this.director_ = value;
            this.bitField0_ |= 32;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasDirector() {
        return (this.bitField0_ & 32) != 0;
    }

    public MovieDescription clearDirector() {
        this.director_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    public String getActor() {
        return this.actor_;
    }

    public MovieDescription setActor(String value) {
        if (value != null) {
            this.actor_ = value;
            this.bitField0_ |= 64;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasActor() {
        return (this.bitField0_ & 64) != 0;
    }

    public MovieDescription clearActor() {
        this.actor_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    public String getCover() {
        return this.cover_;
    }

    public MovieDescription setCover(String value) {
        if (value != null) {
            this.cover_ = value;
            this.bitField0_ |= 128;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasCover() {
        return (this.bitField0_ & 128) != 0;
    }

    public MovieDescription clearCover() {
        this.cover_ = "";
        this.bitField0_ &= -129;
        return this;
    }

    public String getTrailer() {
        return this.trailer_;
    }

    public MovieDescription setTrailer(String value) {
        if (value != null) {
            this.trailer_ = value;
            this.bitField0_ |= 256;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTrailer() {
        return (this.bitField0_ & 256) != 0;
    }

    public MovieDescription clearTrailer() {
        this.trailer_ = "";
        this.bitField0_ &= -257;
        return this;
    }

    /**
     * Returns this so calls can be chained; mergeFrom does not call it, so a caller wanting a
     * fresh parse into a reused object must clear first.
     */
    public MovieDescription clear() {
        this.bitField0_ = 0;
        this.title_ = "";
        this.img_ = "";
        this.mid_ = "";
        this.subTitle_ = "";
        this.year_ = "";
        this.director_ = "";
        this.actor_ = "";
        this.cover_ = "";
        this.trailer_ = "";
        // -1 tells the nano base class the serialized size is unknown, so the next size request
        // recomputes it after these changes.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields are written in ascending field-number order, each only when its presence bit is set,
     * so a field cleared or never set adds no bytes.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.img_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.mid_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.subTitle_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeString(5, this.year_);
        }
        if ((this.bitField0_ & 32) != 0) {
            output.writeString(6, this.director_);
        }
        if ((this.bitField0_ & 64) != 0) {
            output.writeString(7, this.actor_);
        }
        if ((this.bitField0_ & 128) != 0) {
            output.writeString(8, this.cover_);
        }
        if ((this.bitField0_ & 256) != 0) {
            output.writeString(9, this.trailer_);
        }
        super.writeTo(output);
    }

    /**
     * Must test exactly the same bits as writeTo. If the two disagree, the reported size will not
     * match the bytes written.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.img_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.mid_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.subTitle_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.year_);
        }
        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.director_);
        }
        if ((this.bitField0_ & 64) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.actor_);
        }
        if ((this.bitField0_ & 128) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.cover_);
        }
        if ((this.bitField0_ & 256) != 0) {
            // Returning here gives the same total as adding and falling through to the final
            // return.
            return size + CodedOutputByteBufferNano.computeStringSize(9, this.trailer_);
        }
        return size;
    }

    /**
     * Merges onto the current state rather than replacing it. Fields absent from the input keep
     * their values, and a field whose tag repeats ends with the last value read.
     */
    public MovieDescription mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // readTag yields 0 at the end of the input, which ends the merge normally.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                // Each tag is the field number shifted left three bits, OR'd with wire type 2
                // (length-delimited). For example, title is 1 << 3 | 2 = 10 and trailer is 9 << 3
                // | 2 = 74.
                case 10:
                    this.title_ = input.readString();
                    this.bitField0_ |= 1;
                    break;
                case 18:
                    this.img_ = input.readString();
                    this.bitField0_ |= 2;
                    break;
                case 26:
                    this.mid_ = input.readString();
                    this.bitField0_ |= 4;
                    break;
                case 34:
                    this.subTitle_ = input.readString();
                    this.bitField0_ |= 8;
                    break;
                case 42:
                    this.year_ = input.readString();
                    this.bitField0_ |= 16;
                    break;
                case 50:
                    this.director_ = input.readString();
                    this.bitField0_ |= 32;
                    break;
                case 58:
                    this.actor_ = input.readString();
                    this.bitField0_ |= 64;
                    break;
                case 66:
                    this.cover_ = input.readString();
                    this.bitField0_ |= 128;
                    break;
                case 74:
                    this.trailer_ = input.readString();
                    this.bitField0_ |= 256;
                    break;
                default:
                    // Unrecognised tags are skipped so other fields can still be read. When
                    // parseUnknownField returns false, the merge stops and keeps whatever was read
                    // so far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * The new instance starts cleared, so the result holds only what the bytes carry. Malformed
     * input surfaces as InvalidProtocolBufferNanoException.
     */
    public static MovieDescription parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MovieDescription(), data);
    }

    /**
     * Reads until the stream's end or a stop tag, unlike the byte-array form, which takes a
     * complete buffer.
     */
    public static MovieDescription parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MovieDescription().mergeFrom(input);
    }
}
