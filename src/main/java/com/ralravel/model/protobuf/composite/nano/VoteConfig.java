/*
 * Holds an optional integer total and a repeated list of VoteChoice messages, and serializes both
 * to protobuf wire bytes. total tracks presence with a bit, like other optional scalars. choices
 * is a public array with no bit: it is written element by element, null elements are skipped, and
 * an empty array writes nothing. When parsing, each run of consecutive field-2 entries is appended
 * to the existing array rather than replacing it, so merging twice accumulates choices.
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
import com.ralravel.model.protobuf.plain.nano.VoteChoice;

public final class VoteConfig extends ParcelableMessageNano {

    private static volatile VoteConfig[] _emptyArray;

    public static final Parcelable.Creator<VoteConfig> CREATOR =
            new ParcelableMessageNanoCreator<>(VoteConfig.class);


    public static VoteConfig[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VoteConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional int32 total = 1;
    private int total_;
    public int getTotal() {
        return total_;
    }
    public VoteConfig setTotal(int value) {
        total_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }
    public boolean hasTotal() {
        return (bitField0_ & 0x00000001) != 0;
    }
    public VoteConfig clearTotal() {
        total_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // repeated VoteChoice choices = 2;
    public VoteChoice[] choices;

    /**
     * Only bit 0x1 is used, for total; choices has no presence bit.
     */
    private int bitField0_;

    public VoteConfig() {
        clear();
    }

    public VoteConfig clear() {
        bitField0_ = 0;
        total_ = 0;
        // Starts from the shared empty VoteChoice array rather than null, although writeTo and
        // computeSerializedSize also tolerate null.
        choices = VoteChoice.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(1, total_);
        }
        // Each non-null element becomes its own field-2 entry, so an array {a, null, b} writes two
        // entries.
        if (choices != null && choices.length > 0) {
            for (int i = 0; i < choices.length; i++) {
                VoteChoice element = choices[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, total_);
        }
        // Mirrors the loop in writeTo; both must skip the same elements so the computed size
        // equals the bytes actually written.
        if (choices != null && choices.length > 0) {
            for (int i = 0; i < choices.length; i++) {
                VoteChoice element = choices[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public VoteConfig mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 with varint wire type; tag 18 below is field 2
                // length-delimited.
                case 8: {
                    total_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    // The runtime counts how many field-2 entries follow back to back, including
                    // the one whose tag was just read, then returns the input to where it started,
                    // at that first entry's payload.
                    int arrayLength = WireFormatNano.
                            getRepeatedFieldArrayLength(input, 18);
                    // New entries go after any existing ones. With 2 existing choices and a run of
                    // 3, newArray has length 5, slots 0 and 1 are copied, and slots 2 to 4 are
                    // parsed.
                    int i = choices == null ? 0 : choices.length;
                    VoteChoice[] newArray = new VoteChoice[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(choices, 0, newArray, 0, i);
                    }
                    // Between entries, readTag consumes the next field-2 tag that the count
                    // already included; in the example above it runs for slots 2 and 3.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new VoteChoice();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last entry is read without consuming a tag, so the loop's next readTag
                    // sees whatever follows the run.
                    newArray[i] = new VoteChoice();
                    input.readMessage(newArray[i]);
                    choices = newArray;
                    break;
                }
            }
        }
    }

    public static VoteConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VoteConfig(), data);
    }

    public static VoteConfig parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new VoteConfig()
                .mergeFrom(input);
    }
}
