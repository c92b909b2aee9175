/*
 * Holds seven optional fields as a protobuf nano message that can also be passed through an
 * Android Parcel. Four are strings (url, style, time, appVersion) and three are int32 values
 * (duration, isNeedLogin, isFirstOpen). Each setter stores its value and sets one bit in
 * bitField0_, and each clear method resets the value to "" or 0 and drops the bit. writeTo and
 * computeSerializedSize emit only fields whose bit is set, and mergeFrom sets those bits as it
 * reads, so presence survives a round trip. The constructor runs clear() so a new instance starts
 * with no fields present.
 */
package com.ralravel.model.protobuf.plain.nano;

import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class ConfigurationSplash extends
        ParcelableMessageNano {

    /**
     * Parcelable factory that Android finds by this exact field name when rebuilding a
     * ConfigurationSplash from a Parcel.
     */
    public static final android.os.Parcelable.Creator<ConfigurationSplash> CREATOR
            = new ParcelableMessageNanoCreator<ConfigurationSplash>(ConfigurationSplash.class);
    /**
     * Volatile so the unlocked read in emptyArray() never sees a half-built array.
     */
    private static volatile ConfigurationSplash[] _emptyArray;

    /**
     * Double-checked lazy creation of a single shared zero-length array. The inner null check
     * stops a second thread that waited on the lock from replacing the array the first thread
     * already stored.
     */
    public static ConfigurationSplash[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConfigurationSplash[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits: 0x01 url, 0x02 style, 0x04 duration, 0x08 time, 0x10 isNeedLogin, 0x20
     * isFirstOpen, 0x40 appVersion.
     */
    private int bitField0_;
    private String url_;
    private String style_;
    private int duration_;
    private String time_;
    /**
     * Kept as a plain int32 with no range check; any int value is stored and encoded.
     */
    private int isNeedLogin_;
    private int isFirstOpen_;
    private String appVersion_;

    public String getUrl() {
        return url_;
    }

    /**
     * Null is refused so getUrl never returns null; an empty string is accepted and still marks
     * the field present.
     */
    public ConfigurationSplash setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        url_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasUrl() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public ConfigurationSplash clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public String getStyle() {
        return style_;
    }

    public ConfigurationSplash setStyle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        style_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasStyle() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public ConfigurationSplash clearStyle() {
        style_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public int getDuration() {
        return duration_;
    }

    /**
     * The int setters have no null check and accept any value, including 0, which still sets the
     * bit and gets written. For example, setDuration(0) adds 2 bytes: one tag byte and one value
     * byte. Negative values take the 10-byte varint form, so setDuration(-1) adds 11 bytes.
     */
    public ConfigurationSplash setDuration(int value) {
        duration_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasDuration() {
        return (bitField0_ & 0x00000004) != 0;
    }

    /**
     * Setting the value back to 0 alone would not hide the field; dropping bit 0x04 is what makes
     * writeTo skip field 3.
     */
    public ConfigurationSplash clearDuration() {
        duration_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getTime() {
        return time_;
    }

    public ConfigurationSplash setTime(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        time_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasTime() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public ConfigurationSplash clearTime() {
        time_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public int getIsNeedLogin() {
        return isNeedLogin_;
    }

    public ConfigurationSplash setIsNeedLogin(int value) {
        isNeedLogin_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasIsNeedLogin() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public ConfigurationSplash clearIsNeedLogin() {
        isNeedLogin_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public int getIsFirstOpen() {
        return isFirstOpen_;
    }

    public ConfigurationSplash setIsFirstOpen(int value) {
        isFirstOpen_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasIsFirstOpen() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public ConfigurationSplash clearIsFirstOpen() {
        isFirstOpen_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public String getAppVersion() {
        return appVersion_;
    }

    public ConfigurationSplash setAppVersion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        appVersion_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasAppVersion() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public ConfigurationSplash clearAppVersion() {
        appVersion_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public ConfigurationSplash() {
        clear();
    }

    /**
     * Resets all seven values and bitField0_ together. Setting cachedSize to -1 discards any size
     * computed for the old contents.
     */
    public ConfigurationSplash clear() {
        bitField0_ = 0;
        url_ = "";
        style_ = "";
        duration_ = 0;
        time_ = "";
        isNeedLogin_ = 0;
        isFirstOpen_ = 0;
        appVersion_ = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Fields go out in ascending field-number order, each only when its bit is set. String fields
     * use writeString and the int fields use writeInt32, and the base-class writeTo runs last.
     */
    @Override
    public void writeTo(com.google.protobuf.nano.CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, url_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, style_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeInt32(3, duration_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, time_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(5, isNeedLogin_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(6, isFirstOpen_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeString(7, appVersion_);
        }
        super.writeTo(output);
    }

    /**
     * Sums the same guarded fields with the size helpers that match writeTo's write calls. Any
     * change to one method must be made in the other, or the computed length will not match the
     * bytes written.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(1, url_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(2, style_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(3, duration_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(4, time_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(5, isNeedLogin_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeInt32Size(6, isFirstOpen_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += com.google.protobuf.nano.CodedOutputByteBufferNano
                    .computeStringSize(7, appVersion_);
        }
        return size;
    }

    /**
     * Loops over tags until readTag returns 0. Tags 10, 18, 34 and 58 are length-delimited strings
     * for fields 1, 2, 4 and 7. Tags 24, 40 and 48 are varint ints for fields 3, 5 and 6; for
     * example, 24 is 3 shifted left by three, ORed with wire type 0. A field number that repeats
     * overwrites the earlier value, and fields missing from the input keep whatever this instance
     * already held.
     */
    @Override
    public ConfigurationSplash mergeFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Unknown fields are skipped by parseUnknownField, which returns false on an
                // end-group tag, and that stops parsing.
                default: {
                    if (!com.google.protobuf.nano.WireFormatNano
                            .parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    url_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    style_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 24: {
                    duration_ = input.readInt32();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    time_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 40: {
                    isNeedLogin_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 48: {
                    isFirstOpen_ = input.readInt32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 58: {
                    appVersion_ = input.readString();
                    bitField0_ |= 0x00000040;
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh instance from a complete byte array; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static ConfigurationSplash parseFrom(byte[] data)
            throws com.google.protobuf.nano.InvalidProtocolBufferNanoException {
        return com.google.protobuf.nano.MessageNano.mergeFrom(new ConfigurationSplash(), data);
    }

    /**
     * Parses from the stream's current position into a new instance until the input ends or an
     * end-group tag appears.
     */
    public static ConfigurationSplash parseFrom(
            com.google.protobuf.nano.CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ConfigurationSplash().mergeFrom(input);
    }
}
