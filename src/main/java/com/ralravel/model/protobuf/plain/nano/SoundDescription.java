/*
 * Defines a protocol buffer message for a sound clip, holding a source string, a list of integer
 * samples, a sample count, a sample-rate string, a duration, a fixed-width record time and a
 * current sample count. Each optional scalar field has a get, set, has and clear method, and each
 * set or clear flips that field's bit in bitField0_. writeTo and computeSerializedSize emit only
 * the fields whose bits are set, plus any non-empty sample list, and both must agree byte for
 * byte. mergeFrom reads tags until the input ends, overwriting scalar fields and appending to
 * samples, and both parseFrom methods build a fresh instance and feed it to mergeFrom.
 */
package com.ralravel.model.protobuf.plain.nano;

public final class SoundDescription extends com.google.protobuf.nano.android.ParcelableMessageNano {

    private static volatile com.ralravel.model.protobuf.plain.nano.SoundDescription[] _emptyArray;

    /**
     * Returns one shared zero-length array; the volatile field and the second null check inside
     * the shared library lock ensure racing threads publish at most one array.
     */
    public static com.ralravel.model.protobuf.plain.nano.SoundDescription[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    com.google.protobuf.nano.InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new com.ralravel.model.protobuf.plain.nano.SoundDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Android Parcelable hook built from the class object, so instances can be passed through a
     * Parcel.
     */
    public static final android.os.Parcelable.Creator<SoundDescription>
            CREATOR = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<>(
            SoundDescription.class);

    /**
     * Presence bits for the optional fields: 0x01 src, 0x02 sampleCount, 0x04 sampleRate, 0x08
     * duration, 0x10 recordAt, 0x20 currentSampleCount; samples has no bit.
     */
    private int bitField0_;
    private java.lang.String src_;
    /**
     * <code>optional string src = 1;</code>
     */
    public java.lang.String getSrc() {
        return src_;
    }
    /**
     * <code>optional string src = 1;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription setSrc(
            java.lang.String value) {
        // Null is rejected rather than stored, so getSrc never returns null after construction;
        // clearSrc is the way to unset the field.
        if (value == null) {
            throw new NullPointerException();
        }
        src_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * <code>optional string src = 1;</code>
     */
    public boolean hasSrc() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * <code>optional string src = 1;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription clearSrc() {
        // After this, getSrc returns the empty string but hasSrc is false, so the field is left
        // out of writeTo.
        src_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    /**
     * Public and unflagged: an empty array means no samples, and writeTo and computeSerializedSize
     * also tolerate null here.
     */
    public int[] samples;

    private int sampleCount_;
    /**
     * <code>optional int32 sampleCount = 3;</code>
     */
    public int getSampleCount() {
        return sampleCount_;
    }
    /**
     * <code>optional int32 sampleCount = 3;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription setSampleCount(int value) {
        // Any value, zero included, sets the bit, so an explicit zero is still serialized.
        sampleCount_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }
    /**
     * <code>optional int32 sampleCount = 3;</code>
     */
    public boolean hasSampleCount() {
        return (bitField0_ & 0x00000002) != 0;
    }
    /**
     * <code>optional int32 sampleCount = 3;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription clearSampleCount() {
        sampleCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    private java.lang.String sampleRate_;
    /**
     * <code>optional string sampleRate = 4;</code>
     */
    public java.lang.String getSampleRate() {
        return sampleRate_;
    }
    /**
     * <code>optional string sampleRate = 4;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription setSampleRate(
            java.lang.String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        sampleRate_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }
    /**
     * <code>optional string sampleRate = 4;</code>
     */
    public boolean hasSampleRate() {
        return (bitField0_ & 0x00000004) != 0;
    }
    /**
     * <code>optional string sampleRate = 4;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription clearSampleRate() {
        sampleRate_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    private int duration_;
    /**
     * <code>optional int32 duration = 5;</code>
     */
    public int getDuration() {
        return duration_;
    }
    /**
     * <code>optional int32 duration = 5;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription setDuration(int value) {
        duration_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }
    /**
     * <code>optional int32 duration = 5;</code>
     */
    public boolean hasDuration() {
        return (bitField0_ & 0x00000008) != 0;
    }
    /**
     * <code>optional int32 duration = 5;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription clearDuration() {
        duration_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    private int recordAt_;
    /**
     * <code>optional fixed32 recordAt = 6;</code>
     */
    public int getRecordAt() {
        return recordAt_;
    }
    /**
     * <code>optional fixed32 recordAt = 6;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription setRecordAt(int value) {
        recordAt_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }
    /**
     * <code>optional fixed32 recordAt = 6;</code>
     */
    public boolean hasRecordAt() {
        return (bitField0_ & 0x00000010) != 0;
    }
    /**
     * <code>optional fixed32 recordAt = 6;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription clearRecordAt() {
        recordAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    private int currentSampleCount_;
    /**
     * <code>optional int32 currentSampleCount = 7;</code>
     */
    public int getCurrentSampleCount() {
        return currentSampleCount_;
    }
    /**
     * <code>optional int32 currentSampleCount = 7;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription setCurrentSampleCount(int value) {
        currentSampleCount_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }
    /**
     * <code>optional int32 currentSampleCount = 7;</code>
     */
    public boolean hasCurrentSampleCount() {
        return (bitField0_ & 0x00000020) != 0;
    }
    /**
     * <code>optional int32 currentSampleCount = 7;</code>
     */
    public com.ralravel.model.protobuf.plain.nano.SoundDescription clearCurrentSampleCount() {
        currentSampleCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    /**
     * Calling clear puts every field at its default and marks the cached size as unknown.
     */
    public SoundDescription() {
        clear();
    }

    public com.ralravel.model.protobuf.plain.nano.SoundDescription clear() {
        bitField0_ = 0;
        src_ = "";
        // Uses the library's shared empty int array instead of null, so a fresh message has zero
        // samples without allocating.
        samples = com.google.protobuf.nano.WireFormatNano.EMPTY_INT_ARRAY;
        sampleCount_ = 0;
        sampleRate_ = "";
        duration_ = 0;
        recordAt_ = 0;
        currentSampleCount_ = 0;
        // -1 marks any previously computed serialized size as stale after the reset.
        cachedSize = -1;
        return this;
    }

    @java.lang.Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields go out in field-number order and are gated by presence bits, not by their values.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, src_);
        }
        // Each sample is written unpacked, with its own field-2 varint tag, although mergeFrom
        // also accepts the packed form.
        if (samples != null && samples.length > 0) {
            for (int i = 0; i < samples.length; i++) {
                output.writeInt32(2, samples[i]);
            }
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(3, sampleCount_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(4, sampleRate_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt32(5, duration_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeFixed32(6, recordAt_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(7, currentSampleCount_);
        }
        super.writeTo(output);
    }

    @java.lang.Override
    protected int computeSerializedSize() {
        // Must match writeTo exactly, starting from the base class's own contribution.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, src_);
        }
        if (samples != null && samples.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < samples.length; i++) {
                dataSize += com.google.protobuf.nano.CodedOutputByteBufferNano
                        .computeInt32SizeNoTag(samples[i]);
            }
            size += dataSize;
            // Adds one tag byte per element, since field 2's varint tag fits in one byte; samples
            // {1, 300} give dataSize 1 + 2 = 3, plus 2 tag bytes, for 5.
            size += samples.length * 1;
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(3, sampleCount_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, sampleRate_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(5, duration_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeFixed32Size(6, recordAt_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(7, currentSampleCount_);
        }
        return size;
    }

    @java.lang.Override
    public com.ralravel.model.protobuf.plain.nano.SoundDescription mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Repeats until a zero tag marks the end of input or an end-group tag is met; fields seen
        // more than once keep the last scalar value, and samples accumulate.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false return signals an end-group tag, which
                    // ends this message.
                    if (!com.google.protobuf.nano.WireFormatNano.
                            parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 with the length-delimited wire type.
                case 10: {
                    src_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    // Tag 16 is field 2 as an unpacked varint; this counts how many consecutive
                    // tag-16 entries follow, the one just read included.
                    int arrayLength = com.google.protobuf.nano.WireFormatNano
                            .getRepeatedFieldArrayLength(input, 16);
                    // Existing samples are kept and the new values appended after them.
                    int i = samples == null ? 0 : samples.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(samples, 0, newArray, 0, i);
                    }
                    // For all but the last entry, the next tag-16 is consumed here; with 2 old
                    // samples and 3 new, indices 2 and 3 read a tag afterwards and index 4 does
                    // not.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readInt32();
                    samples = newArray;
                    break;
                }
                case 18: {
                    // Tag 18 is field 2 in packed form: a byte length followed by back-to-back
                    // varints.
                    int length = input.readRawVarint32();
                    // The limit stops reads at the end of this packed block; the old limit is
                    // saved for popLimit.
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // First pass only counts the varints in the block, to size the new array.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        arrayLength++;
                    }
                    // Rewinds so the second pass can read the same varints into the array.
                    input.rewindToPosition(startPos);
                    int i = samples == null ? 0 : samples.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(samples, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readInt32();
                    }
                    samples = newArray;
                    // Restores the outer limit so parsing continues with the rest of the message.
                    input.popLimit(limit);
                    break;
                }
                case 24: {
                    sampleCount_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 34: {
                    sampleRate_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 40: {
                    duration_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    break;
                }
                // Tag 53 is field 6 with the 32-bit fixed wire type.
                case 53: {
                    recordAt_ = input.readFixed32();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 56: {
                    currentSampleCount_ = input.readInt32();
                    bitField0_ |= 0x00000020;
                    break;
                }
            }
        }
    }

    public static com.ralravel.model.protobuf.plain.nano.SoundDescription parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // Parses the whole byte array into a new instance; malformed data surfaces as
        // InvalidProtocolBufferNanoException.
        return com.google.protobuf.nano.MessageNano.mergeFrom(new com.ralravel.model.protobuf.plain.nano.SoundDescription(),
                data);
    }

    public static com.ralravel.model.protobuf.plain.nano.SoundDescription parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads into a new instance until the stream ends or an end-group tag stops mergeFrom.
        return new com.ralravel.model.protobuf.plain.nano.SoundDescription().mergeFrom(input);
    }
}
