/*
 * Holds one protocol-buffer message and converts it to and from the wire format: four optional
 * strings (title, channelId, rule, next on field numbers 1, 2, 3 and 5) and a repeated Channel
 * message on field 4. Setters and mergeFrom record which strings are present in bitField0_.
 * writeTo and computeSerializedSize emit a string only when its bit is set, so the two must stay
 * in step with each other and with the tags mergeFrom recognises. Channels have no bit and are
 * written whenever the array holds non-null elements. The constructor runs clear, so a new
 * instance starts with empty strings, an empty channel array and no bits set.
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

public final class DiscoveryChannels extends
        ParcelableMessageNano {

    /**
     * Factory the Android Parcel machinery uses to rebuild DiscoveryChannels instances, built from
     * this class object.
     */
    public static final Parcelable.Creator<DiscoveryChannels> CREATOR
            = new ParcelableMessageNanoCreator<DiscoveryChannels>(DiscoveryChannels.class);

    /**
     * Presence bits for the optional strings: title 0x1, channelId 0x2, rule 0x4, next 0x8. They
     * follow declaration order, not field numbers, so field 5 maps to 0x8.
     */
    private int bitField0_;

    private static volatile DiscoveryChannels[] _emptyArray;
    /**
     * Double-checked lazy creation of a shared zero-length array. The volatile field and the
     * library-wide lock make every thread see one fully built instance.
     */
    public static DiscoveryChannels[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new DiscoveryChannels[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string title = 1;
    private String title_;
    public String getTitle() {
        return title_;
    }
    /**
     * Rejects null. Any non-null value, even "", sets the presence bit, so writeTo will emit field
     * 1 afterwards.
     */
    public DiscoveryChannels setTitle(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        title_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }
    public boolean hasTitle() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * Resets the value to "" and drops the bit, so writeTo omits field 1 and hasTitle returns
     * false.
     */
    public DiscoveryChannels clearTitle() {
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string channelId = 2;
    private String channelId_;
    public String getChannelId() {
        return channelId_;
    }
    public DiscoveryChannels setChannelId(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        channelId_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }
    public boolean hasChannelId() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public DiscoveryChannels clearChannelId() {
        channelId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string rule = 3;
    private String rule_;
    public String getRule() {
        return rule_;
    }
    public DiscoveryChannels setRule(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        rule_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }
    public boolean hasRule() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public DiscoveryChannels clearRule() {
        rule_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // repeated Channel channels = 4;
    public Channel[] channels;

    // optional string next = 5;
    private String next_;
    public String getNext() {
        return next_;
    }
    public DiscoveryChannels setNext(
            String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        next_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }
    public boolean hasNext() {
        return (bitField0_ & 0x00000008) != 0;
    }
    public DiscoveryChannels clearNext() {
        next_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public DiscoveryChannels() {
        clear();
    }

    /**
     * Returns every field to its default and empties presence. It is also the constructor's only
     * step, which is why getters never return null on a new instance.
     */
    public DiscoveryChannels clear() {
        bitField0_ = 0;
        title_ = "";
        channelId_ = "";
        rule_ = "";
        channels = Channel.emptyArray();
        next_ = "";
        // -1 marks the cached serialized size as stale, so the next size query recomputes it
        // instead of reusing a figure from before the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in field-number order, 1 to 5. Strings are written only when their presence
     * bit is set, whatever their value.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, title_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, channelId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, rule_);
        }
        // channels is a public field and may be null or hold null slots. Both cases are skipped
        // here and in computeSerializedSize, so the two totals agree.
        if (channels != null && channels.length > 0) {
            for (int i = 0; i < channels.length; i++) {
                Channel element = channels[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(5, next_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must count exactly what writeTo writes. Each string adds tag, length varint and UTF-8
        // bytes, so title "abc" adds 1 + 1 + 3 = 5 bytes.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, title_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, channelId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, rule_);
        }
        if (channels != null && channels.length > 0) {
            for (int i = 0; i < channels.length; i++) {
                Channel element = channels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(5, next_);
        }
        return size;
    }

    @Override
    public DiscoveryChannels mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is (field number << 3) | wire type 2 (length-delimited), so 10, 18, 26, 34
            // and 42 are fields 1 to 5. A tag of 0 means the input has ended.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped. A false result (an end-group tag) stops
                    // parsing and returns what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A later occurrence of the same field overwrites the earlier value rather
                    // than raising an error.
                    title_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    channelId_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    rule_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    // Counts how many field-4 entries follow back to back and rewinds, so the
                    // array can be grown once per run.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 34);
                    // New entries are appended after any channels already present. Example: 2
                    // existing and 3 incoming give a 5-slot array with indices 0 to 1 copied.
                    int i = channels == null ? 0 : channels.length;
                    Channel[] newArray =
                            new Channel[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(channels, 0, newArray, 0, i);
                    }
                    // Each entry except the last consumes the following tag, which is known to be
                    // 34 again. In the example, indices 2 and 3 read a tag and index 4 does not,
                    // leaving the next unknown tag for readTag at the top of the loop.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Channel();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new Channel();
                    input.readMessage(newArray[i]);
                    channels = newArray;
                    break;
                }
                case 42: {
                    next_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
            }
        }
    }


    /**
     * Parses a complete byte array into a new instance. Malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static DiscoveryChannels parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new DiscoveryChannels(), data);
    }

    /**
     * Reads from the stream until tag 0 or an end-group tag, merging into a fresh instance.
     */
    public static DiscoveryChannels parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new DiscoveryChannels().mergeFrom(input);
    }
}
