/*
 * Holds version information, two integers and three strings, and converts it to and from the
 * protobuf wire format and Android parcels. Presence of each field is kept as a bit in one shared
 * mask, bitField0_, which setters set, clear methods reset, and writeTo and computeSerializedSize
 * test. mergeFrom reads tags until the input ends, letting a later value replace an earlier one,
 * and both parseFrom methods run it on a freshly cleared instance.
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

public final class ConfigurationVersion extends ParcelableMessageNano {

    /**
     * Shared zero-length array, created lazily with the same double-checked locking as in the
     * other message types.
     */
    private static volatile ConfigurationVersion[] _emptyArray = null;

    public static ConfigurationVersion[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConfigurationVersion[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits: 1 supportVersion_, 2 lastVersion_, 4 lastVersionName_, 8 lastVersionUrl_, 16
     * lastVersionMessage_.
     */
    private int bitField0_;

    private int supportVersion_;

    private int lastVersion_;

    private String lastVersionName_;

    private String lastVersionUrl_;

    private String lastVersionMessage_;

    /**
     * Returns 0 while unset; hasSupportVersion tells an explicit 0 from an unset field.
     */
    public int getSupportVersion() {
        return supportVersion_;
    }

    /**
     * Any int is accepted, including 0 and negatives, and the bit is set either way, so an
     * explicit 0 is still written.
     */
    public ConfigurationVersion setSupportVersion(int supportVersion) {
        supportVersion_ = supportVersion;
        bitField0_ |= 1;
        return this;
    }

    public boolean hasSupportVersion() {
        return (bitField0_ & 1) != 0;
    }

    /**
     * -2 is ~1, so only bit 1 is dropped; the later clear methods use -3, -5, -9 and -17 for bits
     * 2, 4, 8 and 16.
     */
    public ConfigurationVersion clearSupportVersion() {
        supportVersion_ = 0;
        bitField0_ = (bitField0_ & -2);
        return this;
    }

    public int getLastVersion() {
        return lastVersion_;
    }

    public ConfigurationVersion setLastVersion(int lastVersion) {
        lastVersion_ = lastVersion;
        bitField0_ |= 2;
        return this;
    }

    public boolean hasLastVersion() {
        return (bitField0_ & 2) != 0;
    }

    public ConfigurationVersion clearLastVersion() {
        lastVersion_ = 0;
        bitField0_ = (bitField0_ & -3);
        return this;
    }

    public String getLastVersionName() {
        return lastVersionName_;
    }

    /**
     * Null is rejected so that writeTo never encodes a null string; "" is accepted and sets bit 4.
     */
    public ConfigurationVersion setLastVersionName(String lastVersionName) {
        if (lastVersionName == null) {
            throw new NullPointerException();
        }
        lastVersionName_ = lastVersionName;
        bitField0_ |= 4;
        return this;
    }

    public boolean hasLastVersionName() {
        return (bitField0_ & 4) != 0;
    }

    public ConfigurationVersion clearLastVersionName() {
        lastVersionName_ = "";
        bitField0_ = (bitField0_ & -5);
        return this;
    }

    public String getLastVersionUrl() {
        return lastVersionUrl_;
    }

    public ConfigurationVersion setLastVersionUrl(String lastVersionUrl) {
        if (lastVersionUrl == null) {
            throw new NullPointerException();
        }
        lastVersionUrl_ = lastVersionUrl;
        bitField0_ |= 8;
        return this;
    }

    public boolean hasLastVersionUrl() {
        return (bitField0_ & 8) != 0;
    }

    public ConfigurationVersion clearLastVersionUrl() {
        lastVersionUrl_ = "";
        bitField0_ = (bitField0_ & -9);
        return this;
    }

    public String getLastVersionMessage() {
        return lastVersionMessage_;
    }

    public ConfigurationVersion setLastVersionMessage(String lastVersionMessage) {
        if (lastVersionMessage == null) {
            throw new NullPointerException();
        }
        lastVersionMessage_ = lastVersionMessage;
        bitField0_ |= 16;
        return this;
    }

    public boolean hasLastVersionMessage() {
        return (bitField0_ & 16) != 0;
    }

    public ConfigurationVersion clearLastVersionMessage() {
        lastVersionMessage_ = "";
        bitField0_ = (bitField0_ & -17);
        return this;
    }

    /**
     * The public static creator that the Android Parcelable contract needs.
     */
    public static final Parcelable.Creator<ConfigurationVersion> CREATOR =
        new ParcelableMessageNanoCreator<>(ConfigurationVersion.class);

    public ConfigurationVersion() {
        clear();
    }

    /**
     * Resets to the unset state with zeros and empty strings. A cachedSize of -1 forces the
     * serialized size to be recomputed on the next query.
     */
    public ConfigurationVersion clear() {
        bitField0_ = 0;
        supportVersion_ = 0;
        lastVersion_ = 0;
        lastVersionName_ = "";
        lastVersionUrl_ = "";
        lastVersionMessage_ = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Emits only the fields whose bits are set, in field-number order 1 to 5.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) {
            output.writeInt32(1, supportVersion_);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeInt32(2, lastVersion_);
        }
        if ((bitField0_ & 4) != 0) {
            output.writeString(3, lastVersionName_);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeString(4, lastVersionUrl_);
        }
        if ((bitField0_ & 16) != 0) {
            output.writeString(5, lastVersionMessage_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Each int32 costs one tag byte plus its varint length, and a negative value takes 10
        // varint bytes. Example: 300 needs 9 bits, so it takes 2 varint bytes and 3 bytes in all,
        // while -1 takes 11.
        if ((bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, supportVersion_);
        }
        if ((bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, lastVersion_);
        }
        if ((bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, lastVersionName_);
        }
        if ((bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, lastVersionUrl_);
        }
        if ((bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, lastVersionMessage_);
        }
        return size;
    }

    /**
     * Tags 8 and 16 are fields 1 and 2 with wire type 0 (varint), and 26, 34 and 42 are fields 3
     * to 5 with wire type 2; tag 0 means the input is exhausted. A repeated occurrence of a field
     * overwrites the earlier value.
     */
    @Override
    public ConfigurationVersion mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    supportVersion_ = input.readInt32();
                    bitField0_ |= 1;
                    break;
                }
                case 16: {
                    lastVersion_ = input.readInt32();
                    bitField0_ |= 2;
                    break;
                }
                case 26: {
                    lastVersionName_ = input.readString();
                    bitField0_ |= 4;
                    break;
                }
                case 34: {
                    lastVersionUrl_ = input.readString();
                    bitField0_ |= 8;
                    break;
                }
                case 42: {
                    lastVersionMessage_ = input.readString();
                    bitField0_ |= 16;
                    break;
                }
                // Skips unknown fields without keeping them, and stops at an end-group tag.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Malformed or truncated bytes surface as InvalidProtocolBufferNanoException.
     */
    public static ConfigurationVersion parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConfigurationVersion(), data);
    }

    public static ConfigurationVersion parseFrom(CodedInputByteBufferNano input)
        throws IOException {
        return new ConfigurationVersion().mergeFrom(input);
    }
}
