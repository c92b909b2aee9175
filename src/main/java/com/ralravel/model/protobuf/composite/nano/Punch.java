/*
 * Holds a message made of a repeated PunchRecord list, a repeated integer status list and five
 * optional fields, and converts it to and from the protobuf wire format. Each optional field pairs
 * a private value with one bit in bitField0_. Its setter or mergeFrom sets that bit, and its clear
 * method removes it. writeTo and computeSerializedSize emit an optional field only when its bit is
 * set, and emit the two arrays only when they are non-empty. mergeFrom appends to both arrays but
 * overwrites scalars, so parsing into a used instance adds list entries. CREATOR lets instances
 * travel through Android Parcels.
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
import com.ralravel.model.protobuf.plain.nano.PunchRecord;

import java.io.IOException;

public final class Punch extends ParcelableMessageNano {

    /**
     * Zero-length array shared by all callers and created lazily under the library lock. It is
     * volatile so the unlocked first check in emptyArray sees a fully published array.
     */
    private static volatile Punch[] _emptyArray;

    public static final Parcelable.Creator<Punch> CREATOR =
            new ParcelableMessageNanoCreator<>(Punch.class);

    /**
     * Returns one shared zero-length Punch[] so that empty repeated fields need no new allocation.
     * The second null check inside the lock stops two racing threads from each creating an array.
     */
    public static Punch[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Punch[0];
                }
            }
        }
        return _emptyArray;
    }

    private int totalPunches_;

    public int getTotalPunches() {
        return totalPunches_;
    }

    /**
     * Sets bit 0x1 even when the value is 0. hasTotalPunches then reports true, and writeTo emits
     * field 2 carrying 0.
     */
    public Punch setTotalPunches(int totalPunches) {
        totalPunches_ = totalPunches;
        bitField0_ |= 0x1;
        return this;
    }

    public boolean hasTotalPunches() {
        return (bitField0_ & 0x1) != 0;
    }

    public Punch clearTotalPunches() {
        totalPunches_ = 0;
        bitField0_ = (bitField0_ & ~0x1);
        return this;
    }

    private int totalJoiners_;

    public int getTotalJoiners() {
        return totalJoiners_;
    }

    public Punch setTotalJoiners(int totalJoiners) {
        totalJoiners_ = totalJoiners;
        bitField0_ |= 0x2;
        return this;
    }

    public boolean hasTotalJoiners() {
        return (bitField0_ & 0x2) != 0;
    }

    public Punch clearTotalJoiners() {
        totalJoiners_ = 0;
        bitField0_ = (bitField0_ & ~0x2);
        return this;
    }

    private String punchDesc_;

    public String getPunchDesc() {
        return punchDesc_;
    }

    /**
     * Rejects null with NullPointerException so writeTo never has to encode a null string. To
     * unset the field, call clearPunchDesc instead.
     */
    public Punch setPunchDesc(String punchDesc) {
        if (punchDesc == null) {
            throw new NullPointerException();
        }
        punchDesc_ = punchDesc;
        bitField0_ |= 0x4;
        return this;
    }

    public boolean hasPunchDesc() {
        return (bitField0_ & 0x4) != 0;
    }

    /**
     * Resets to the empty string rather than null, so getPunchDesc never returns null after
     * construction or clearing.
     */
    public Punch clearPunchDesc() {
        punchDesc_ = "";
        bitField0_ = (bitField0_ & ~0x4);
        return this;
    }

    private int punchTimes_;

    public int getPunchTimes() {
        return punchTimes_;
    }

    public Punch setPunchTimes(int punchTimes) {
        punchTimes_ = punchTimes;
        bitField0_ |= 0x8;
        return this;
    }

    public boolean hasPunchTimes() {
        return (bitField0_ & 0x8) != 0;
    }

    public Punch clearPunchTimes() {
        punchTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x8);
        return this;
    }

    private int isPunched_;

    public int getIsPunched() {
        return isPunched_;
    }

    public Punch setIsPunched(int isPunched) {
        isPunched_ = isPunched;
        bitField0_ |= 0x10;
        return this;
    }

    public boolean hasIsPunched() {
        return (bitField0_ & 0x10) != 0;
    }

    public Punch clearIsPunched() {
        isPunched_ = 0;
        bitField0_ = (bitField0_ & ~0x10);
        return this;
    }

    /**
     * Public and assignable directly. writeTo and computeSerializedSize tolerate a null array and
     * skip null elements.
     */
    public PunchRecord[] punches;

    /**
     * writeTo emits each value as its own field-5 entry rather than packed, while mergeFrom
     * accepts both the unpacked and the packed form.
     */
    public int[] punchStatus;

    /**
     * Presence bits: 0x1 totalPunches, 0x2 totalJoiners, 0x4 punchDesc, 0x8 punchTimes, 0x10
     * isPunched.
     */
    private int bitField0_;

    public Punch() {
        clear();
    }

    /**
     * Restores every field and presence bit to its default. A cachedSize of -1 marks the
     * serialized size as stale, so it is recomputed on the next request.
     */
    public Punch clear() {
        bitField0_ = 0;
        punches = PunchRecord.emptyArray();
        totalPunches_ = 0;
        totalJoiners_ = 0;
        punchDesc_ = "";
        punchStatus = WireFormatNano.EMPTY_INT_ARRAY;
        punchTimes_ = 0;
        isPunched_ = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Fields are written in field-number order 1 to 7. Each non-null record becomes one
        // length-delimited field-1 entry.
        if (punches != null && punches.length > 0) {
            for (int i = 0; i < punches.length; i++) {
                PunchRecord element = punches[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if ((bitField0_ & 0x1) != 0) {
            output.writeInt32(2, totalPunches_);
        }
        if ((bitField0_ & 0x2) != 0) {
            output.writeInt32(3, totalJoiners_);
        }
        if ((bitField0_ & 0x4) != 0) {
            output.writeString(4, punchDesc_);
        }
        if (punchStatus != null && punchStatus.length > 0) {
            for (int i = 0; i < punchStatus.length; i++) {
                output.writeInt32(5, punchStatus[i]);
            }
        }
        if ((bitField0_ & 0x8) != 0) {
            output.writeInt32(6, punchTimes_);
        }
        if ((bitField0_ & 0x10) != 0) {
            output.writeInt32(7, isPunched_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's contribution. Each branch below must mirror one write in
        // writeTo, including skipped null records and absent optional fields, or the size will
        // disagree with the bytes written.
        int size = super.computeSerializedSize();
        if (punches != null && punches.length > 0) {
            for (int i = 0; i < punches.length; i++) {
                PunchRecord element = punches[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, totalPunches_);
        }
        if ((bitField0_ & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, totalJoiners_);
        }
        if ((bitField0_ & 0x4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, punchDesc_);
        }
        if (punchStatus != null && punchStatus.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < punchStatus.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeInt32SizeNoTag(punchStatus[i]);
            }
            size += dataSize;
            // The tag for field 5 as a varint is 40, which fits in one byte, so each element adds
            // one tag byte. For example, values {1, 300} give 1+2 data bytes plus 2 tag bytes, 5
            // in total.
            size += 1 * punchStatus.length;
        }
        if ((bitField0_ & 0x8) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, punchTimes_);
        }
        if ((bitField0_ & 0x10) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, isPunched_);
        }
        return size;
    }

    @Override
    public Punch mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is field number * 8 + wire type. For example, 16 is field 2 as a varint, 34
            // is field 4 length-delimited, and 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields with unrecognised tags are skipped, not kept. A false result ends
                    // parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Counts the run of consecutive field-1 entries starting here, including the
                    // one whose tag was just read, so the array grows once per run. Example: 2
                    // existing records and a run of 3 give an array of 5. The loop fills indexes 2
                    // and 3, reading the following tag after each, and index 4 is read last
                    // without consuming a further tag.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 10);
                    int i = punches == null ? 0 : punches.length;
                    PunchRecord[] newArray = new PunchRecord[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(punches, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PunchRecord();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PunchRecord();
                    input.readMessage(newArray[i]);
                    punches = newArray;
                    break;
                }
                case 16: {
                    totalPunches_ = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 24: {
                    totalJoiners_ = input.readInt32();
                    bitField0_ |= 0x2;
                    break;
                }
                case 34: {
                    punchDesc_ = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 40: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 40);
                    int i = punchStatus == null ? 0 : punchStatus.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(punchStatus, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readInt32();
                    punchStatus = newArray;
                    break;
                }
                case 42: {
                    // Packed form of field 5 (tag 42 = 5*8 + 2): a byte length followed by
                    // back-to-back varints. The first pass counts the values inside the limit,
                    // then the input rewinds and the values are read into the enlarged array.
                    int length = input.readRawVarint32();
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = punchStatus == null ? 0 : punchStatus.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(punchStatus, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    punchStatus = newArray;
                    // Restores the enclosing limit so parsing continues over the rest of this
                    // message's bytes.
                    input.popLimit(limit);
                    break;
                }
                case 48: {
                    punchTimes_ = input.readInt32();
                    bitField0_ |= 0x8;
                    break;
                }
                case 56: {
                    isPunched_ = input.readInt32();
                    bitField0_ |= 0x10;
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance. Malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static Punch parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Punch(), data);
    }

    /**
     * Reads from the stream's current position until a zero tag or a stop signalled by the
     * unknown-field handler.
     */
    public static Punch parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new Punch().mergeFrom(input);
    }
}
