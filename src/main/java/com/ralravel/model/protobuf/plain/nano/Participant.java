/*
 * Stores three optional strings, name, mobile and identity_card, as a protocol-buffer message that
 * Android can also pass through a Parcel. Presence is tracked in bitField0_, with one bit per
 * field. Setters and mergeFrom turn a bit on, the clear methods turn it off, and writeTo and
 * computeSerializedSize consult the same bits so that size and output agree. New instances start
 * from clear(), and the parseFrom methods fill a fresh object through mergeFrom.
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

public final class Participant extends
        ParcelableMessageNano {

    /**
     * Lets Android recreate a Participant from a Parcel, using the class to build the empty target
     * instance.
     */
    public static final Parcelable.Creator<Participant> CREATOR = new ParcelableMessageNanoCreator<>(
            Participant.class);

    /**
     * Bits 0x1 name, 0x2 mobile and 0x4 identityCard; a message with only mobile set holds 0x2.
     */
    private int bitField0_;
    
    private static volatile Participant[] _emptyArray;
    /**
     * Lazily creates one zero-length array shared by all callers. The volatile field and the
     * recheck inside the lock mean racing threads end up storing it only once.
     */
    public static Participant[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Participant[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string name = 1;
    private String name_;
    public String getName() {
        return name_;
    }
    /**
     * Null throws before the bit changes, and any non-null value, "" included, marks name as
     * present for writeTo.
     */
    public Participant setName(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
        name_ = value;
        return this;
    }
    public boolean hasName() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * Restores "" and drops bit 0x1, so hasName returns false and the name is omitted from output.
     */
    public Participant clearName() {
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string mobile = 2;
    private String mobile_;
    public String getMobile() {
        return mobile_;
    }
    public Participant setMobile(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
        mobile_ = value;
        return this;
    }
    public boolean hasMobile() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public Participant clearMobile() {
        mobile_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string identity_card = 3;
    private String identityCard_;
    public String getIdentityCard() {
        return identityCard_;
    }
    public Participant setIdentityCard(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
        identityCard_ = value;
        return this;
    }
    public boolean hasIdentityCard() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public Participant clearIdentityCard() {
        identityCard_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public Participant() {
        clear();
    }

    /**
     * Resets every field to "" and every bit to zero. A cachedSize of -1 discards any cached
     * serialized size, so the next size query recomputes it.
     */
    public Participant clear() {
        bitField0_ = 0;
        name_ = "";
        mobile_ = "";
        identityCard_ = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, name_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, mobile_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, identityCard_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Follows writeTo field by field; for example, a name of "Li" adds 1 tag byte, 1 length
        // byte and 2 UTF-8 bytes.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, name_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, mobile_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, identityCard_);
        }
        return size;
    }

    @Override
    public Participant mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1, 2 and 3, each with wire type 2, (n << 3) | 2. A tag
            // of 0 ends the loop at the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped without being stored; a false return marks an
                    // end-group tag and stops the parse.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A repeated field in the input overwrites the earlier value, so the last
                    // occurrence is kept.
                    name_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    mobile_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    identityCard_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
            }
        }
    }

    public static Participant parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Builds a new Participant from a complete byte array; bad input raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new Participant(), data);
    }

    public static Participant parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Parses from a stream the caller already holds, until tag 0 or an end-group tag is read.
        return new Participant().mergeFrom(input);
    }
}
