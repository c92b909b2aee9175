/*
 * Holds a protobuf nano message with a string rule and an int isPassed, built with chained
 * setters, serialized by writeTo, sized by computeSerializedSize and rebuilt by mergeFrom or
 * parseFrom. A presence bit in bitField0_ records which fields are set. Setters and mergeFrom
 * raise the bit, the clear methods drop it, and both serialization methods emit only flagged
 * fields, so they must test the same bits for the computed size to match the bytes written.
 */
package com.ralravel.model.protobuf.response.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;

public final class ChannelCreateRule extends
        ParcelableMessageNano {

    private static volatile ChannelCreateRule[] _emptyArray;

    /**
     * Returns one shared zero-length array, created on the first call with double-checked locking.
     * The volatile field lets later callers skip the lock, and the second null test inside the
     * lock stops two racing threads from each creating an array.
     */
    public static ChannelCreateRule[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelCreateRule[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits are 0x1 for rule and 0x2 for isPassed. A value equal to the default still
     * counts as set once its bit is raised, so hasIsPassed() after setIsPassed(0) is true.
     */
    private int bitField0_;

    // required string rule = 1;
    private java.lang.String rule_;
    /**
     * <code>required string rule = 1;</code>
     *
     * <pre>
     * 规则Uri
     * </pre>
     */
    public java.lang.String getRule() {
        return rule_;
    }
    /**
     * <code>required string rule = 1;</code>
     *
     * <pre>
     * 规则Uri
     * </pre>
     */
    public ChannelCreateRule setRule(java.lang.String value) {
        // Rejecting null keeps rule_ non-null, which writeTo and computeSerializedSize rely on
        // whenever bit 0x1 is set.
        if (value == null) {
            throw new NullPointerException();
        }
        rule_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * <code>required string rule = 1;</code>
     *
     * <pre>
     * 规则Uri
     * </pre>
     */
    public boolean hasRule() {
        return ((bitField0_ & 0x00000001) != 0);
    }
    /**
     * <code>required string rule = 1;</code>
     *
     * <pre>
     * 规则Uri
     * </pre>
     */
    public ChannelCreateRule clearRule() {
        rule_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // required int32 isPassed = 2;
    private int isPassed_;
    /**
     * <code>required int32 isPassed = 2;</code>
     *
     * <pre>
     * 是否通过协议
     * </pre>
     */
    public int getIsPassed() {
        return isPassed_;
    }
    /**
     * <code>required int32 isPassed = 2;</code>
     *
     * <pre>
     * 是否通过协议
     * </pre>
     */
    public ChannelCreateRule setIsPassed(int value) {
        isPassed_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }
    /**
     * <code>required int32 isPassed = 2;</code>
     *
     * <pre>
     * 是否通过协议
     * </pre>
     */
    public boolean hasIsPassed() {
        return ((bitField0_ & 0x00000002) != 0);
    }
    /**
     * <code>required int32 isPassed = 2;</code>
     *
     * <pre>
     * 是否通过协议
     * </pre>
     */
    public ChannelCreateRule clearIsPassed() {
        isPassed_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public static final android.os.Parcelable.Creator<ChannelCreateRule> CREATOR
            = new com.google.protobuf.nano.android.ParcelableMessageNanoCreator<>(
            ChannelCreateRule.class
    );

    public ChannelCreateRule() {
        clear();
    }

    /**
     * The constructor calls this. It resets every field and both bits, and sets cachedSize to -1
     * so a previously cached serialized size is not reused.
     */
    public ChannelCreateRule clear() {
        bitField0_ = 0;
        rule_ = "";
        isPassed_ = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(
            com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields marked required are still written only when their bit is set, and writeTo does
        // not fail on an unset rule.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, rule_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, isPassed_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: rule "abc" costs 1 tag byte + 1 length byte + 3 bytes = 5. isPassed -1 costs 1
        // tag byte + 10 varint bytes = 11, because negative int32 values are sign-extended.
        if ((bitField0_ & 0x00000001) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, rule_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(2, isPassed_);
        }
        return size;
    }

    @Override
    public ChannelCreateRule mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is (field number << 3) | wire type. Here 10 is field 1 length-delimited, 16 is
            // field 2 varint, and 0 means end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are consumed and not kept, and a false result ends this
                    // message's parse.
                    if (!com.google.protobuf.nano.WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    rule_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    isPassed_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    break;
                }
            }
        }
    }

    public static ChannelCreateRule parseFrom(
            byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        // Fills a fresh instance from the whole array, and malformed data raises
        // InvalidProtocolBufferNanoException.
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ChannelCreateRule(), data);
    }

    public static ChannelCreateRule parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ChannelCreateRule().mergeFrom(input);
    }
}
