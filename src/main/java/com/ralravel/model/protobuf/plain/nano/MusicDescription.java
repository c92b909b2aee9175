/*
 * Holds a music track's eleven optional text fields as a protobuf nano message that Android can
 * also carry in a Parcel. Each field has a get, set, has and clear method, tied together by one
 * presence bit in bitField0_. writeTo and computeSerializedSize both walk those bits in
 * field-number order, so only fields marked present reach the wire. mergeFrom reverses this by
 * decoding tagged strings into the fields and raising the matching bits. The constructor calls
 * clear, so every string starts empty and every bit starts off.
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

/**
 * The setters, clearers and clear return this, so edits can be chained on one instance.
 */
public final class MusicDescription extends ParcelableMessageNano {
    /**
     * Single shared zero-length array handed out by emptyArray; volatile so the lazily written
     * reference is seen fully built by every thread.
     */
    private static volatile MusicDescription[] _emptyArray;
    /**
     * Creator that Android uses to rebuild instances from a Parcel, delegating to the nano
     * library's generic creator.
     */
    public static final Parcelable.Creator<MusicDescription> CREATOR = new ParcelableMessageNanoCreator<>(MusicDescription.class);
    private String albumArtUrl_;
    private String albumName_;
    private String artistName_;
    private String author_;
    /**
     * Presence bits, with field n at 1 << (n - 1): title 1, src 2, cover 4, sid 8, source 16,
     * sourceUrl 32, name 64, author 128, albumName 256, albumArtUrl 512, artistName 1024. Eleven
     * fields fit well within the int's 32 bits.
     */
    private int bitField0_;
    private String cover_;
    private String name_;
    private String sid_;
    private String sourceUrl_;
    private String source_;
    private String src_;
    private String title_;

    /**
     * Checks null once without the lock and again inside it. Two threads racing here therefore
     * still end up returning the same array.
     */
    public static MusicDescription[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new MusicDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Clearing here gives every string field "" instead of null, and the setters and mergeFrom
     * never store null afterwards.
     */
    public MusicDescription() {
        clear();
    }

    public String getTitle() {
        return this.title_;
    }

    public MusicDescription setTitle(String value) {
        // Null is rejected with NullPointerException and leaves the field and its bit untouched.
        // Any other string, including "", sets the bit, so it will be serialized.
        if (value != null) {
            this.title_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    public MusicDescription clearTitle() {
        this.title_ = "";
        // -2 equals ~1, so ANDing drops only the title bit. Each later clear method uses the
        // negated bit minus one, for example -1025 for artistName's bit 1024.
        this.bitField0_ &= -2;
        return this;
    }

    public String getSrc() {
        return this.src_;
    }

    public MusicDescription setSrc(String value) {
        if (value != null) {
            this.src_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSrc() {
        return (this.bitField0_ & 2) != 0;
    }

    public MusicDescription clearSrc() {
        this.src_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getCover() {
        return this.cover_;
    }

    public MusicDescription setCover(String value) {
        if (value != null) {
            this.cover_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasCover() {
        return (this.bitField0_ & 4) != 0;
    }

    public MusicDescription clearCover() {
        this.cover_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getSid() {
        return this.sid_;
    }

    public MusicDescription setSid(String value) {
        if (value != null) {
            this.sid_ = value;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSid() {
        return (this.bitField0_ & 8) != 0;
    }

    public MusicDescription clearSid() {
        this.sid_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public String getSource() {
        return this.source_;
    }

    public MusicDescription setSource(String value) {
        if (value != null) {
            this.source_ = value;
            this.bitField0_ |= 16;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSource() {
        return (this.bitField0_ & 16) != 0;
    }

    public MusicDescription clearSource() {
        this.source_ = "";
        this.bitField0_ &= -17;
        return this;
    }

    public String getSourceUrl() {
        return this.sourceUrl_;
    }

    public MusicDescription setSourceUrl(String value) {
        if (value != null) {
            this.sourceUrl_ = value;
            this.bitField0_ |= 32;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSourceUrl() {
        return (this.bitField0_ & 32) != 0;
    }

    public MusicDescription clearSourceUrl() {
        this.sourceUrl_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    public String getName() {
        return this.name_;
    }

    public MusicDescription setName(String value) {
        if (value != null) {
            this.name_ = value;
            this.bitField0_ |= 64;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasName() {
        return (this.bitField0_ & 64) != 0;
    }

    public MusicDescription clearName() {
        this.name_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    public String getAuthor() {
        return this.author_;
    }

    public MusicDescription setAuthor(String value) {
        if (value != null) {
            this.author_ = value;
            this.bitField0_ |= 128;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasAuthor() {
        return (this.bitField0_ & 128) != 0;
    }

    public MusicDescription clearAuthor() {
        this.author_ = "";
        this.bitField0_ &= -129;
        return this;
    }

    public String getAlbumName() {
        return this.albumName_;
    }

    public MusicDescription setAlbumName(String albumName) {
        // Same rule as the other setters: a non-null album name is stored and bit 256 raised,
        // while null throws without side effects.
        if (albumName != null) {
            this.albumName_ = albumName;
            this.bitField0_ |= 256;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasAlbumName() {
        return (this.bitField0_ & 256) != 0;
    }

    public MusicDescription clearAlbumName() {
        this.albumName_ = "";
        this.bitField0_ &= -257;
        return this;
    }

    public String getAlbumArtUrl() {
        return this.albumArtUrl_;
    }

    public MusicDescription setAlbumArtUrl(String albumArtUrl) {
        if (albumArtUrl != null) {
            this.albumArtUrl_ = albumArtUrl;
            this.bitField0_ |= 512;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasAlbumArtUrl() {
        return (this.bitField0_ & 512) != 0;
    }

    public MusicDescription clearAlbumArtUrl() {
        this.albumArtUrl_ = "";
        this.bitField0_ &= -513;
        return this;
    }

    public String getArtistName() {
        return this.artistName_;
    }

    public MusicDescription setArtistName(String artistName) {
        if (artistName != null) {
            // Bit 1024 is the highest in use, and it belongs to field 11.
            this.artistName_ = artistName;
            this.bitField0_ |= 1024;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasArtistName() {
        return (this.bitField0_ & 1024) != 0;
    }

    public MusicDescription clearArtistName() {
        this.artistName_ = "";
        this.bitField0_ &= -1025;
        return this;
    }

    /**
     * Also used by the constructor. It drops every presence bit at once, rather than calling the
     * eleven single-field clear methods.
     */
    public MusicDescription clear() {
        this.bitField0_ = 0;
        this.title_ = "";
        this.src_ = "";
        this.cover_ = "";
        this.sid_ = "";
        this.source_ = "";
        this.sourceUrl_ = "";
        this.name_ = "";
        this.author_ = "";
        this.albumName_ = "";
        this.albumArtUrl_ = "";
        this.artistName_ = "";
        // Resetting the cached size to -1 forces the base class to recompute the size after the
        // state change.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Emits fields 1 through 11 in order, skipping any whose bit is off, and then lets the base
     * class append its own output.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.src_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.cover_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.sid_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeString(5, this.source_);
        }
        if ((this.bitField0_ & 32) != 0) {
            output.writeString(6, this.sourceUrl_);
        }
        if ((this.bitField0_ & 64) != 0) {
            output.writeString(7, this.name_);
        }
        if ((this.bitField0_ & 128) != 0) {
            output.writeString(8, this.author_);
        }
        if ((this.bitField0_ & 256) != 0) {
            output.writeString(9, this.albumName_);
        }
        if ((this.bitField0_ & 512) != 0) {
            output.writeString(10, this.albumArtUrl_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            output.writeString(11, this.artistName_);
        }
        super.writeTo(output);
    }

    /**
     * Starts from the base class's size and adds each present field's tag and length-prefixed
     * string size. It must check the same bits as writeTo so the computed length matches the
     * written bytes.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.src_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.cover_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.sid_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.source_);
        }
        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.sourceUrl_);
        }
        if ((this.bitField0_ & 64) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.name_);
        }
        if ((this.bitField0_ & 128) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(8, this.author_);
        }
        if ((this.bitField0_ & 256) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(9, this.albumName_);
        }
        if ((this.bitField0_ & 512) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.albumArtUrl_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            // The final field adds its size and returns directly, which is the same as adding and
            // then falling through.
            return size + CodedOutputByteBufferNano.computeStringSize(11, this.artistName_);
        }
        return size;
    }

    /**
     * Decodes onto the existing object without clearing it. Missing fields keep earlier values,
     * and a tag that appears twice leaves the later string.
     */
    public MusicDescription mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 is what readTag returns when the input is exhausted, and it ends the loop.
                case 0:
                    return this;
                // Tags combine the field number with wire type 2: (n << 3) | 2. Title is 10,
                // albumArtUrl is 10 << 3 | 2 = 82, and artistName is 11 << 3 | 2 = 90.
                case 10:
                    this.title_ = input.readString();
                    this.bitField0_ |= 1;
                    break;
                case 18:
                    this.src_ = input.readString();
                    this.bitField0_ |= 2;
                    break;
                case 26:
                    this.cover_ = input.readString();
                    this.bitField0_ |= 4;
                    break;
                case 34:
                    this.sid_ = input.readString();
                    this.bitField0_ |= 8;
                    break;
                case 42:
                    this.source_ = input.readString();
                    this.bitField0_ |= 16;
                    break;
                case 50:
                    this.sourceUrl_ = input.readString();
                    this.bitField0_ |= 32;
                    break;
                case 58:
                    this.name_ = input.readString();
                    this.bitField0_ |= 64;
                    break;
                case 66:
                    this.author_ = input.readString();
                    this.bitField0_ |= 128;
                    break;
                case 74:
                    this.albumName_ = input.readString();
                    this.bitField0_ |= 256;
                    break;
                case 82:
                    this.albumArtUrl_ = input.readString();
                    this.bitField0_ |= 512;
                    break;
                case 90:
                    this.artistName_ = input.readString();
                    this.bitField0_ |= 1024;
                    break;
                default:
                    // Unknown tags are skipped over so the known ones after them still load. A
                    // false result from parseUnknownField ends the merge with the fields read so
                    // far.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a freshly cleared instance. Bad data raises
     * InvalidProtocolBufferNanoException.
     */
    public static MusicDescription parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new MusicDescription(), data);
    }

    /**
     * Parses from an already-open coded input into a new instance, reading until readTag returns 0
     * or an unknown field stops the merge.
     */
    public static MusicDescription parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new MusicDescription().mergeFrom(input);
    }
}
