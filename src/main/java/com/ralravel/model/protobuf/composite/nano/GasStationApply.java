/*
 * Holds one gas-station application record as a nano protocol buffer message with nine optional
 * fields: two integer ids, six text fields and an integer state. Each field has get/set/has/clear
 * accessors, and one shared bit mask, bitField0_, records which fields have been set. writeTo and
 * computeSerializedSize both read that mask, so a field goes on the wire only when its bit is on.
 * mergeFrom reads tags back from a coded input and sets the same bits, and the parseFrom helpers
 * build a fresh instance and run mergeFrom on it. CREATOR lets instances be written to and rebuilt
 * from an Android Parcel.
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

public final class GasStationApply extends
        ParcelableMessageNano {

    /**
     * Lazily created zero-length array shared by every emptyArray() caller; volatile so the
     * unlocked read in emptyArray sees a fully published array.
     */
    private static volatile GasStationApply[] _emptyArray;

    /**
     * Creator Android uses to rebuild a GasStationApply from a Parcel; the nano Parcelable base
     * class carries the message as its serialized bytes.
     */
    public static final Parcelable.Creator<GasStationApply> CREATOR = new ParcelableMessageNanoCreator<GasStationApply>(
        GasStationApply.class);

    /**
     * Creates the shared array at most once: the outer null check skips the lock on later calls,
     * and the inner check stops two threads that both saw null from each making their own.
     */
    public static GasStationApply[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GasStationApply[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits, one per field: 0x1 id, 0x2 gasStationId, 0x4 userId, 0x8 licensePhoto, 0x10
     * gasStationPhoto, 0x20 gasStationName, 0x40 gasStationAddress, 0x80 phoneNum, 0x100 state. A
     * set bit means the field is written even when its value equals the default, so setId(0) still
     * sends id.
     */
    private int bitField0_;

    private int id_;

    private int gasStationId_;

    private String userId_;

    private String licensePhoto_;

    private String gasStationPhoto_;

    private String gasStationName_;

    private String gasStationAddress_;

    private String phoneNum_;

    private int state_;

    public int getId() {
        return id_;
    }

    /**
     * Marks the field present so writeTo emits it even for 0; returns this so setter calls can be
     * chained.
     */
    public GasStationApply setId(int value) {
        id_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Tells a set value apart from the default: after clear() or clearId() this is false, although
     * getId() returns 0 in both cases.
     */
    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Resets both the value and its bit, so writeTo and computeSerializedSize leave the field out
     * afterwards.
     */
    public GasStationApply clearId() {
        id_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public int getGasStationId() {
        return gasStationId_;
    }

    public GasStationApply setGasStationId(int value) {
        gasStationId_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasGasStationId() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public GasStationApply clearGasStationId() {
        gasStationId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getUserId() {
        return userId_;
    }

    /**
     * Rejects null up front, since once the bit is set writeTo and computeSerializedSize would
     * otherwise be handed a null string.
     */
    public GasStationApply setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        userId_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasUserId() {
        return (bitField0_ & 0x00000004) != 0;
    }

    /**
     * Restores the same default that clear() uses and drops the presence bit; the other string
     * fields below follow the same pattern.
     */
    public GasStationApply clearUserId() {
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getLicensePhoto() {
        return licensePhoto_;
    }

    public GasStationApply setLicensePhoto(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        licensePhoto_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasLicensePhoto() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public GasStationApply clearLicensePhoto() {
        licensePhoto_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public String getGasStationPhoto() {
        return gasStationPhoto_;
    }

    public GasStationApply setGasStationPhoto(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        gasStationPhoto_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasGasStationPhoto() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public GasStationApply clearGasStationPhoto() {
        gasStationPhoto_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public String getGasStationName() {
        return gasStationName_;
    }

    public GasStationApply setGasStationName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        gasStationName_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasGasStationName() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public GasStationApply clearGasStationName() {
        gasStationName_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public String getGasStationAddress() {
        return gasStationAddress_;
    }

    public GasStationApply setGasStationAddress(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        gasStationAddress_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasGasStationAddress() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public GasStationApply clearGasStationAddress() {
        gasStationAddress_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public String getPhoneNum() {
        return phoneNum_;
    }

    public GasStationApply setPhoneNum(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        phoneNum_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    public boolean hasPhoneNum() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public GasStationApply clearPhoneNum() {
        phoneNum_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public int getState() {
        return state_;
    }

    public GasStationApply setState(int value) {
        state_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    public boolean hasState() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public GasStationApply clearState() {
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    /**
     * Starts from clear(), so every string field is non-null and no bit is set; a new instance
     * serializes to zero bytes.
     */
    public GasStationApply() {
        super();
        clear();
    }

    /**
     * Resets all nine fields and the mask, so a reused instance does not mix old values into a
     * following mergeFrom, which only ever sets fields.
     */
    public GasStationApply clear() {
        bitField0_ = 0;
        id_ = 0;
        gasStationId_ = 0;
        userId_ = "";
        licensePhoto_ = "";
        gasStationPhoto_ = "";
        gasStationName_ = "";
        gasStationAddress_ = "";
        phoneNum_ = "";
        state_ = 0;
        // -1 marks the serialized size as not yet computed, so the next getSerializedSize call
        // recomputes it instead of returning a stale value.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields go out in ascending field-number order, each only when its presence bit is set.
        // These conditions must match computeSerializedSize exactly, or the length prefix that an
        // enclosing message writes would not match the bytes actually written.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, gasStationId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, userId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, licensePhoto_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, gasStationPhoto_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(6, gasStationName_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeString(7, gasStationAddress_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(8, phoneNum_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(9, state_);
        }
        // Lets the base class append whatever it writes after the known fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class size and adds the tag and value bytes of each present field.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            // One tag byte plus the varint value: id 1 costs 2 bytes, id 300 costs 3, and a
            // negative id costs 11 because int32 varints sign-extend to ten bytes.
            size += CodedOutputByteBufferNano
                .computeInt32Size(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(2, gasStationId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            // Tag, length varint and UTF-8 bytes: userId "abc" costs 1 + 1 + 3 = 5 bytes.
            size += CodedOutputByteBufferNano
                .computeStringSize(3, userId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(4, licensePhoto_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(5, gasStationPhoto_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(6, gasStationName_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(7, gasStationAddress_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano
                .computeStringSize(8, phoneNum_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano
                .computeInt32Size(9, state_);
        }
        return size;
    }

    @Override
    public GasStationApply mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Reads tag after tag until the input ends or an end-group tag appears; a field seen twice
        // keeps its last value, because each case simply overwrites it.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of the input, which ends the message.
                case 0:
                    return this;
                // Unknown tags are skipped and not stored in any field here; parseUnknownField
                // returns false on an end-group tag, which closes this message.
                default: {
                    if (!WireFormatNano.parseUnknownField(input,
                            tag)) {
                        return this;
                    }
                    break;
                }
                // Each tag is the field number shifted left by three plus the wire type: 8 is
                // field 1 as a varint, 16 is field 2, and 72 is field 9.
                case 8: {
                    id_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    gasStationId_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                // 26 is field 3 with wire type 2 (length-delimited); 34 through 66 step by 8 for
                // fields 4 to 8.
                case 26: {
                    userId_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    licensePhoto_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    gasStationPhoto_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 50: {
                    gasStationName_ = input.readString();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 58: {
                    gasStationAddress_ = input.readString();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 66: {
                    phoneNum_ = input.readString();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 72: {
                    state_ = input.readInt32();
                    bitField0_ |= 0x00000100;
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static GasStationApply parseFrom(
            byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(
                new GasStationApply(), data);
    }

    /**
     * Fills a new instance from an existing coded input, stopping at its end or at an end-group
     * tag.
     */
    public static GasStationApply parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new GasStationApply().mergeFrom(input);
    }
}
