/*
 * Holds six optional string fields as a protocol buffer nano message that Android can also pass
 * through a Parcel. Every field has a getter, a setter that rejects null, a has-check and a clear
 * method. All four work through one mask, bitField0_, whose bits 1, 2, 4, 8, 16 and 32 record
 * which fields are present. writeTo and computeSerializedSize send only fields whose bit is on,
 * and mergeFrom turns the bit on for each field it reads, so presence survives a round trip. The
 * constructor calls clear, so every string starts empty and no bit is set.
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

public final class DiscoveryTheme extends ParcelableMessageNano {
    /**
     * Lets Android rebuild this message from a Parcel; the library creator is keyed on this class
     * object.
     */
    public static final Parcelable.Creator<DiscoveryTheme> CREATOR = new ParcelableMessageNanoCreator<>(DiscoveryTheme.class);
    /**
     * Zero-length array shared by every caller and made on first use; volatile so the unlocked
     * check in emptyArray sees a fully built array.
     */
    private static volatile DiscoveryTheme[] _emptyArray;
    /**
     * Presence mask: 1 id, 2 title, 4 img, 8 url, 16 style, 32 rule. The set bit, not a non-empty
     * value, decides whether a field is written.
     */
    private int bitField0_;
    private String id_;
    private String img_;
    private String rule_;
    private String style_;
    private String title_;
    private String url_;

    public static DiscoveryTheme[] emptyArray() {
        // Double-checked locking: the outer test skips the lock after the first call, and the
        // inner test keeps two racing threads from each making an array.
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DiscoveryTheme[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getId() {
        return this.id_;
    }

    public DiscoveryTheme setId(String value) {
        // Null throws NullPointerException before anything changes; an empty string is accepted
        // and still marks the field present, so it is serialized.
        if (value != null) {
            this.id_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasId() {
        return (this.bitField0_ & 1) != 0;
    }

    public DiscoveryTheme clearId() {
        this.id_ = "";
        // -2 is every bit except 1, so only the id flag drops and other fields keep their
        // presence.
        this.bitField0_ &= -2;
        return this;
    }

    public String getTitle() {
        return this.title_;
    }

    public DiscoveryTheme setTitle(String value) {
        if (value != null) {
            this.title_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTitle() {
        return (this.bitField0_ & 2) != 0;
    }

    public DiscoveryTheme clearTitle() {
        this.title_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getImg() {
        return this.img_;
    }

    public DiscoveryTheme setImg(String value) {
        if (value != null) {
            this.img_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasImg() {
        return (this.bitField0_ & 4) != 0;
    }

    public DiscoveryTheme clearImg() {
        this.img_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getUrl() {
        return this.url_;
    }

    public DiscoveryTheme setUrl(String value) {
        if (value != null) {
            this.url_ = value;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasUrl() {
        return (this.bitField0_ & 8) != 0;
    }

    public DiscoveryTheme clearUrl() {
        this.url_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public String getStyle() {
        return this.style_;
    }

    public DiscoveryTheme setStyle(String value) {
        if (value != null) {
            this.style_ = value;
            this.bitField0_ |= 16;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasStyle() {
        return (this.bitField0_ & 16) != 0;
    }

    public DiscoveryTheme clearStyle() {
        this.style_ = "";
        this.bitField0_ &= -17;
        return this;
    }

    public String getRule() {
        return this.rule_;
    }

    public DiscoveryTheme setRule(String value) {
        if (value != null) {
            this.rule_ = value;
            this.bitField0_ |= 32;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasRule() {
        return (this.bitField0_ & 32) != 0;
    }

    public DiscoveryTheme clearRule() {
        this.rule_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    public DiscoveryTheme() {
        clear();
    }

    public DiscoveryTheme clear() {
        this.bitField0_ = 0;
        this.id_ = "";
        this.title_ = "";
        this.img_ = "";
        this.url_ = "";
        this.style_ = "";
        this.rule_ = "";
        // -1 marks the cached serialized size as not computed, so a size measured before the reset
        // is not reused.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields go out in field-number order 1 to 6, each only when its bit is set; an unset field
     * adds no bytes.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.title_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.img_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.url_);
        }
        if ((this.bitField0_ & 16) != 0) {
            output.writeString(5, this.style_);
        }
        if ((this.bitField0_ & 32) != 0) {
            output.writeString(6, this.rule_);
        }
        super.writeTo(output);
    }

    /**
     * Must skip exactly the fields writeTo skips, or the size would not match the bytes written.
     * Example: only id set to "abc" gives 1 tag byte, 1 length byte and 3 data bytes, 5 in all.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.title_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.img_);
        }
        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.url_);
        }
        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.style_);
        }
        if ((this.bitField0_ & 32) != 0) {
            // Returning here equals adding and falling through, since this is the last field.
            return size + CodedOutputByteBufferNano.computeStringSize(6, this.rule_);
        }
        return size;
    }

    public DiscoveryTheme mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is the field number shifted left three bits, ORed with the wire type; 10, 18,
            // 26, 34, 42 and 50 are fields 1 to 6 as length-delimited values (wire type 2).
            int tag = input.readTag();
            // A zero tag means the input has ended.
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                this.id_ = input.readString();
                // A repeated field overwrites the earlier value, so the last one read wins; fields
                // absent from the input keep their current values and bits.
                this.bitField0_ |= 1;
            } else if (tag == 18) {
                this.title_ = input.readString();
                this.bitField0_ |= 2;
            } else if (tag == 26) {
                this.img_ = input.readString();
                this.bitField0_ |= 4;
            } else if (tag == 34) {
                this.url_ = input.readString();
                this.bitField0_ |= 8;
            } else if (tag == 42) {
                this.style_ = input.readString();
                this.bitField0_ |= 16;
            } else if (tag == 50) {
                this.rule_ = input.readString();
                this.bitField0_ |= 32;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static DiscoveryTheme parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a fresh message; malformed data surfaces as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new DiscoveryTheme(), data);
    }

    public static DiscoveryTheme parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads from the stream's current position and stops at a zero or end-group tag, unlike
        // the array form, which is bounded by the array.
        return new DiscoveryTheme().mergeFrom(input);
    }
}
