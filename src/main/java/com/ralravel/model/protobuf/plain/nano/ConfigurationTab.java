/*
 * Holds six optional fields as a protobuf nano message that can also be passed through an Android
 * Parcel. Five are strings (url, style, title, icon, selectedIcon) and one is an int32
 * (isSelected). Each setter writes its value and sets one bit in bitField0_, and each clear method
 * restores the default and drops that bit. writeTo and computeSerializedSize include only the
 * fields whose bit is set, and mergeFrom sets the bits as it reads, so has...() reflects which
 * fields were present. The constructor calls clear() so a new instance has no fields present.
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

public final class ConfigurationTab extends
        ParcelableMessageNano {

    /**
     * Parcelable factory that Android locates by this exact field name to rebuild ConfigurationTab
     * instances from a Parcel.
     */
    public static final Parcelable.Creator<ConfigurationTab> CREATOR
            = new ParcelableMessageNanoCreator<>(ConfigurationTab.class);
    /**
     * Volatile so the first, unlocked check in emptyArray() sees either null or a complete array.
     */
    private static volatile ConfigurationTab[] _emptyArray;

    /**
     * Returns one shared zero-length array, creating it under the library's lazy-init lock on
     * first use. The second check inside the lock prevents a second allocation when two threads
     * race.
     */
    public static ConfigurationTab[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConfigurationTab[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits: 0x01 url, 0x02 style, 0x04 title, 0x08 icon, 0x10 selectedIcon, 0x20
     * isSelected. Serialization depends on these bits, not on whether a value differs from its
     * default.
     */
    private int bitField0_;
    private String url_;
    private String style_;
    private String title_;
    private String icon_;
    private String selectedIcon_;
    private int isSelected_;

    public String getUrl() {
        return url_;
    }

    /**
     * Null throws, so the string getters never return null; setUrl("") still sets bit 0x01 and
     * field 1 is written with zero length.
     */
    public ConfigurationTab setUrl(String value) {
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

    /**
     * Restores "" and clears bit 0x01, so field 1 is omitted from the next writeTo.
     */
    public ConfigurationTab clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public String getStyle() {
        return style_;
    }

    public ConfigurationTab setStyle(String value) {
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

    public ConfigurationTab clearStyle() {
        style_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getTitle() {
        return title_;
    }

    public ConfigurationTab setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        title_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasTitle() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public ConfigurationTab clearTitle() {
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getIcon() {
        return icon_;
    }

    public ConfigurationTab setIcon(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        icon_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasIcon() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public ConfigurationTab clearIcon() {
        icon_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public String getSelectedIcon() {
        return selectedIcon_;
    }

    public ConfigurationTab setSelectedIcon(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        selectedIcon_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasSelectedIcon() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public ConfigurationTab clearSelectedIcon() {
        selectedIcon_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public int getIsSelected() {
        return isSelected_;
    }

    /**
     * Accepts any int and sets bit 0x20 even for 0. setIsSelected(0) therefore still costs 2 bytes
     * on the wire: one tag byte and one value byte.
     */
    public ConfigurationTab setIsSelected(int value) {
        isSelected_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasIsSelected() {
        return (bitField0_ & 0x00000020) != 0;
    }

    /**
     * Drops bit 0x20 so field 6 is not written; resetting the value to 0 is not enough on its own.
     */
    public ConfigurationTab clearIsSelected() {
        isSelected_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public ConfigurationTab() {
        clear();
    }

    /**
     * Sets cachedSize to -1 so a size computed for the previous contents is not reused.
     */
    public ConfigurationTab clear() {
        bitField0_ = 0;
        url_ = "";
        style_ = "";
        title_ = "";
        icon_ = "";
        selectedIcon_ = "";
        isSelected_ = 0;
        cachedSize = -1;
        return this;
    }

    /**
     * Writes the present fields in ascending field-number order: five strings, then the int32
     * field 6. The base-class writeTo runs last.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, url_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, style_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, title_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, icon_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, selectedIcon_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(6, isSelected_);
        }
        super.writeTo(output);
    }

    /**
     * Sizes exactly the fields writeTo writes, using the size helper that matches each write call.
     * A field added to one method but not the other makes the computed length wrong.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, url_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, style_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, title_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, icon_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(5, selectedIcon_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(6, isSelected_);
        }
        return size;
    }

    /**
     * Reads until readTag returns 0. Tags 10, 18, 26, 34 and 42 are length-delimited strings for
     * fields 1 to 5, and tag 48 is field 6 as a varint (6 shifted left by three, ORed with wire
     * type 0). The same field seen twice keeps the later value, and fields not in the input keep
     * their current values.
     */
    @Override
    public ConfigurationTab mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Any other tag is skipped by parseUnknownField. It returns false on an end-group
                // tag, which ends parsing of this message.
                default: {
                    if (!WireFormatNano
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
                case 26: {
                    title_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    icon_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    selectedIcon_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 48: {
                    isSelected_ = input.readInt32();
                    bitField0_ |= 0x00000020;
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static ConfigurationTab parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConfigurationTab(), data);
    }

    /**
     * Reads from the stream's current position until the input ends or an end-group tag appears,
     * filling a new instance.
     */
    public static ConfigurationTab parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new ConfigurationTab().mergeFrom(input);
    }
}
