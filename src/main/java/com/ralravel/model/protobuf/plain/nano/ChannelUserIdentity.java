/*
 * Holds an optional id, title, background colour and user name as a protocol buffer message, and
 * converts them to and from the protobuf wire format and Android parcels. Each setter stores a
 * string and raises one bit in a shared presence mask. The has, clear, writeTo and
 * computeSerializedSize methods all read that same mask, so a field is emitted only after it was
 * set or parsed. mergeFrom fills the fields from a coded stream, and both parseFrom helpers run it
 * on a freshly cleared instance.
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

public final class ChannelUserIdentity extends ParcelableMessageNano {
    /**
     * Shared zero-length array, created on first use; volatile so a thread that reads it as
     * non-null also sees the finished array.
     */
    private static volatile ChannelUserIdentity[] _emptyArray;
    /**
     * Lets Android rebuild instances from a Parcel through the library's creator for this class.
     */
    public static final Parcelable.Creator<ChannelUserIdentity> CREATOR = new ParcelableMessageNanoCreator(ChannelUserIdentity.class);
    private String bgColor_;
    /**
     * Presence mask: 1 is id, 2 is title, 4 is bgColor, 8 is userName. Getters ignore it and
     * return "" for any field that is unset.
     */
    private int bitField0_;
    private String id_;
    private String title_;
    private String userName_;

    /**
     * Checks once without the lock and again inside it, so callers racing here create at most one
     * array.
     */
    public static ChannelUserIdentity[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelUserIdentity[0];
                }
            }
        }
        return _emptyArray;
    }

    public ChannelUserIdentity() {
        clear();
    }

    public String getId() {
        return this.id_;
    }

    /**
     * Null throws NullPointerException. Any other value, "" included, sets bit 1, so writeTo will
     * then emit field 1 even when it is empty.
     */
    public ChannelUserIdentity setId(String value) {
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

    public ChannelUserIdentity clearId() {
        this.id_ = "";
        // -2 has every bit set but the lowest, so only the id bit is cleared; for example, mask
        // 0b1011 becomes 0b1010.
        this.bitField0_ &= -2;
        return this;
    }

    public String getTitle() {
        return this.title_;
    }

    public ChannelUserIdentity setTitle(String value) {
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

    public ChannelUserIdentity clearTitle() {
        this.title_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getBgColor() {
        return this.bgColor_;
    }

    public ChannelUserIdentity setBgColor(String value) {
        if (value != null) {
            this.bgColor_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasBgColor() {
        return (this.bitField0_ & 4) != 0;
    }

    public ChannelUserIdentity clearBgColor() {
        this.bgColor_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getUserName() {
        return this.userName_;
    }

    public ChannelUserIdentity setUserName(String value) {
        if (value != null) {
            this.userName_ = value;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasUserName() {
        return (this.bitField0_ & 8) != 0;
    }

    public ChannelUserIdentity clearUserName() {
        this.userName_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    /**
     * The constructor relies on this to set all defaults. A cachedSize of -1 tells the library
     * that the serialized size must be recomputed.
     */
    public ChannelUserIdentity clear() {
        this.bitField0_ = 0;
        this.id_ = "";
        this.title_ = "";
        this.bgColor_ = "";
        this.userName_ = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Emits the set fields in number order 1 to 4 and skips any whose bit is off, then lets the
     * base class append its own output.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.title_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.bgColor_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.userName_);
        }
        super.writeTo(output);
    }

    /**
     * Uses the same mask tests as writeTo so that the counted size matches the bytes that writeTo
     * actually produces.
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
            size += CodedOutputByteBufferNano.computeStringSize(3, this.bgColor_);
        }
        return (this.bitField0_ & 8) != 0 ? size + CodedOutputByteBufferNano.computeStringSize(4, this.userName_) : size;
    }

    public ChannelUserIdentity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits plus wire type 2 for strings.
            // So 10 is field 1, 18 is field 2, 26 is field 3 and 34 is field 4. A tag of 0 means
            // the input is exhausted.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // If the tag appears again, its later value overwrites this one, so the last
                // occurrence wins.
                this.id_ = input.readString();
                this.bitField0_ |= 1;
            } else if (tag == 18) {
                this.title_ = input.readString();
                this.bitField0_ |= 2;
            } else if (tag == 26) {
                this.bgColor_ = input.readString();
                this.bitField0_ |= 4;
            } else if (tag != 34) {
                // Other tags are skipped by the library. If it returns false, parsing stops and
                // the fields read so far are kept.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.userName_ = input.readString();
                this.bitField0_ |= 8;
            }
        }
    }

    /**
     * Decodes the whole array into a new instance. Malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static ChannelUserIdentity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChannelUserIdentity(), data);
    }

    public static ChannelUserIdentity parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChannelUserIdentity().mergeFrom(input);
    }
}
