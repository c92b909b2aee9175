/*
 * Holds five optional int fields (ignore, fold, indict, delete, markAsSpam) and converts them to
 * and from the protocol buffer wire format and Android parcels. Each field has a presence bit in
 * bitField0_. Setters turn it on, clear methods turn it off, and mergeFrom turns it on as values
 * are read. writeTo and computeSerializedSize include only fields whose bit is on, so a field set
 * to 0 is still written, while an unset one is left out.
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

public final class SensePermission extends ParcelableMessageNano {
    private static volatile SensePermission[] _emptyArray;
    public static final Parcelable.Creator<SensePermission> CREATOR = new ParcelableMessageNanoCreator<SensePermission>(SensePermission.class);
    /**
     * Bits 1, 2, 4, 8 and 16 mark ignore, fold, indict, delete and markAsSpam, which are field
     * numbers 1 to 5 in that order.
     */
    private int bitField0_;
    private int delete_;
    private int fold_;
    private int ignore_;
    private int indict_;
    private int markAsSpam_;

    public static SensePermission[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SensePermission[0];
                }
            }
        }
        return _emptyArray;
    }

    public int getIgnore() {
        return this.ignore_;
    }

    /**
     * Takes any int without checks. A negative value is still accepted and costs ten bytes as an
     * int32 varint on the wire.
     */
    public SensePermission setIgnore(int ignore) {
        this.ignore_ = ignore;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasIgnore() {
        return (this.bitField0_ & 1) != 0;
    }

    public SensePermission clearIgnore() {
        this.ignore_ = 0;
        // -2 is ~1, so only ignore's bit is cleared. Later clear methods use -3, -5, -9 and -17,
        // the complements of 2, 4, 8 and 16.
        this.bitField0_ &= -2;
        return this;
    }

    public int getFold() {
        return this.fold_;
    }

    public SensePermission setFold(int fold) {
        this.fold_ = fold;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasFold() {
        return (this.bitField0_ & 2) != 0;
    }

    public SensePermission clearFold() {
        this.fold_ = 0;
        this.bitField0_ &= -3;
        return this;
    }

    public int getIndict() {
        return this.indict_;
    }

    public SensePermission setIndict(int indict) {
        this.indict_ = indict;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasIndict() {
        return (this.bitField0_ & 4) != 0;
    }

    public SensePermission clearIndict() {
        this.indict_ = 0;
        this.bitField0_ &= -5;
        return this;
    }

    public int getDelete() {
        return this.delete_;
    }

    public SensePermission setDelete(int delete) {
        this.delete_ = delete;
        this.bitField0_ |= 8;
        return this;
    }

    public boolean hasDelete() {
        return (this.bitField0_ & 8) != 0;
    }

    public SensePermission clearDelete() {
        this.delete_ = 0;
        this.bitField0_ &= -9;
        return this;
    }

    public int getMarkAsSpam() {
        return this.markAsSpam_;
    }

    public SensePermission setMarkAsSpam(int markAsSpam) {
        this.markAsSpam_ = markAsSpam;
        this.bitField0_ |= 16;
        return this;
    }

    public boolean hasMarkAsSpam() {
        return (this.bitField0_ & 16) != 0;
    }

    public SensePermission clearMarkAsSpam() {
        this.markAsSpam_ = 0;
        this.bitField0_ &= -17;
        return this;
    }

    public SensePermission() {
        clear();
    }

    public SensePermission clear() {
        this.bitField0_ = 0;
        this.ignore_ = 0;
        this.fold_ = 0;
        this.indict_ = 0;
        this.delete_ = 0;
        this.markAsSpam_ = 0;
        // -1 marks any cached serialized size stale so it is computed again.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Writes the present fields as int32 varints in ascending field-number order, then hands the
     * stream to the superclass.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeInt32(1, this.ignore_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.fold_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeInt32(3, this.indict_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputByteBufferNano.writeInt32(4, this.delete_);
        }
        if ((this.bitField0_ & 16) != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.markAsSpam_);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    /**
     * Must count the same fields and encodings that writeTo writes. For example, fold = 1 alone
     * adds 1 tag byte + 1 varint byte = 2, and fold = -1 adds 1 + 10 = 11.
     */
    @Override
    protected int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, this.ignore_);
        }
        if ((this.bitField0_ & 2) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(2, this.fold_);
        }
        if ((this.bitField0_ & 4) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(3, this.indict_);
        }
        if ((this.bitField0_ & 8) != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(4, this.delete_);
        }
        return (this.bitField0_ & 16) != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(5, this.markAsSpam_) : computeSerializedSize;
    }

    /**
     * Reads until readTag returns 0 at the end of input. The nested branches match tags 8, 16, 24,
     * 32 and 40, which are fields 1 to 5 shifted left three bits with varint wire type 0. A field
     * seen twice keeps its last value, and fields not in the stream keep their current state.
     */
    @Override
    public SensePermission mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag != 8) {
                if (readTag != 16) {
                    if (readTag != 24) {
                        if (readTag != 32) {
                            if (readTag != 40) {
                                // Other tags are skipped. An end-group tag makes parseUnknownField
                                // return false, which stops reading and returns this instance as
                                // filled so far.
                                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                    return this;
                                }
                            } else {
                                this.markAsSpam_ = codedInputByteBufferNano.readInt32();
                                this.bitField0_ |= 16;
                            }
                        } else {
                            this.delete_ = codedInputByteBufferNano.readInt32();
                            this.bitField0_ |= 8;
                        }
                    } else {
                        this.indict_ = codedInputByteBufferNano.readInt32();
                        this.bitField0_ |= 4;
                    }
                } else {
                    this.fold_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ |= 2;
                }
            } else {
                this.ignore_ = codedInputByteBufferNano.readInt32();
                this.bitField0_ |= 1;
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance. Malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static SensePermission parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SensePermission(), data);
    }

    public static SensePermission parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new SensePermission().mergeFrom(codedInputByteBufferNano);
    }
}
