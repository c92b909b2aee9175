/*
 * Holds a protobuf message describing a channel's layout: an optional head sub-message, an
 * optional int32 default tab, and repeated tab and style sub-messages. It converts this to and
 * from the wire format in both directions. Only defaultTab_ has a presence bit; head is absent
 * when null, and the arrays are absent when null or empty. mergeFrom reads tags until the input
 * ends, merging into an existing head and appending to the arrays. writeTo and
 * computeSerializedSize must agree field by field.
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
import com.ralravel.model.protobuf.plain.nano.ChannelViewHead;
import com.ralravel.model.protobuf.plain.nano.ChannelViewStyle;
import com.ralravel.model.protobuf.plain.nano.ChannelViewTab;

import java.io.IOException;

public final class ChannelLayoutConfig extends ParcelableMessageNano {
    /**
     * Creator that rebuilds ChannelLayoutConfig instances from a Parcel.
     */
    public static final Parcelable.Creator<ChannelLayoutConfig> CREATOR
            = new ParcelableMessageNanoCreator<>(
            ChannelLayoutConfig.class);

    /**
     * Zero-length array created once under the shared lock and reused by every emptyArray call.
     */
    private static volatile ChannelLayoutConfig[] _emptyArray;

    public static ChannelLayoutConfig[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelLayoutConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * <pre>
     * 首部配置
     * </pre>
     */
    public ChannelViewHead head;
    /**
     * Sent as a varint int32 under field 2; computeSerializedSize shows its byte cost.
     */
    private int defaultTab_;

    /**
     * <pre>
     * 默认标签页
     * </pre>
     */
    public int getDefaultTab() {
        return defaultTab_;
    }

    /**
     * <pre>
     * 默认标签页
     * </pre>
     */
    public ChannelLayoutConfig setDefaultTab(int value) {
        // Any value is stored, 0 included, and bit 0x1 is what makes writeTo emit it.
        defaultTab_ = value;
        bitField0_ |= 0x1;
        return this;
    }

    /**
     * <pre>
     * 默认标签页
     * </pre>
     */
    public boolean hasDefaultTab() {
        return (bitField0_ & 0x1) != 0;
    }

    /**
     * <pre>
     * 默认标签页
     * </pre>
     */
    public ChannelLayoutConfig clearDefaultTab() {
        // Back to 0 with bit 0x1 cleared, so hasDefaultTab is false and field 2 is left out.
        defaultTab_ = 0;
        bitField0_ = (bitField0_ & ~0x1);
        return this;
    }

    /**
     * <pre>
     * 标签页
     * </pre>
     */
    public ChannelViewTab[] tabs;
    /**
     * <pre>
     * 内容视图
     * </pre>
     */
    public ChannelViewStyle[] styles;

    /**
     * Only bit 0x1, for defaultTab_, is used.
     */
    private int bitField0_;

    public ChannelLayoutConfig() {
        clear();
    }

    public ChannelLayoutConfig clear() {
        bitField0_ = 0;
        head = null;
        defaultTab_ = 0;
        // Shared empty arrays stand in for no tabs or styles; mergeFrom replaces them rather than
        // writing into them.
        tabs = ChannelViewTab.emptyArray();
        styles = ChannelViewStyle.emptyArray();
        // -1 forces the serialized size to be recomputed after clearing.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (head != null) {
            output.writeMessage(1, head);
        }
        if ((bitField0_ & 0x1) != 0) {
            output.writeInt32(2, defaultTab_);
        }
        // Tabs and styles each write one record per non-null element; null entries are dropped.
        if (tabs != null && tabs.length > 0) {
            for (int i = 0; i < tabs.length; i++) {
                ChannelViewTab element = tabs[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (styles != null && styles.length > 0) {
            for (int i = 0; i < styles.length; i++) {
                ChannelViewStyle element = styles[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must add the same bytes writeTo emits, under the same conditions.
        int size = super.computeSerializedSize();
        if (head != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, head);
        }
        if ((bitField0_ & 0x1) != 0) {
            // An int32 costs one tag byte plus its varint. For example, 3 takes 1+1=2 bytes, while
            // -1 is sign-extended to 10 bytes, 11 in total.
            size += CodedOutputByteBufferNano.computeInt32Size(2, defaultTab_);
        }
        if (tabs != null && tabs.length > 0) {
            for (int i = 0; i < tabs.length; i++) {
                ChannelViewTab element = tabs[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(3, element);
                }
            }
        }
        if (styles != null && styles.length > 0) {
            for (int i = 0; i < styles.length; i++) {
                ChannelViewStyle element = styles[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public ChannelLayoutConfig mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 10 is field 1, 16 is field 2 as a varint (2 << 3 | 0), and 26 and 34 are fields
            // 3 and 4, length-delimited.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped; a false result signals an end-group tag, which
                    // ends the message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // An existing head is merged into, so sub-fields set earlier survive unless
                    // the new record carries them.
                    if (head == null) {
                        head = new ChannelViewHead();
                    }
                    input.readMessage(head);
                    break;
                }
                case 16: {
                    // A later field-2 record overwrites the earlier tab value.
                    defaultTab_ = input.readInt32();
                    bitField0_ |= 0x1;
                    break;
                }
                case 26: {
                    // Counts the consecutive field-3 records ahead, then appends that many new
                    // tabs after any existing ones.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            26);
                    int i = tabs == null ? 0 : tabs.length;
                    ChannelViewTab[] newArray = new ChannelViewTab[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tabs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelViewTab();
                        input.readMessage(newArray[i]);
                        // Consumes the next tag, already known to be 26.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ChannelViewTab();
                    input.readMessage(newArray[i]);
                    tabs = newArray;
                    break;
                }
                case 34: {
                    // Same grow-once-and-append scheme for styles under tag 34.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int i = styles == null ? 0 : styles.length;
                    ChannelViewStyle[] newArray = new ChannelViewStyle[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(styles, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelViewStyle();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ChannelViewStyle();
                    input.readMessage(newArray[i]);
                    styles = newArray;
                    break;
                }
            }
        }
    }

    public static ChannelLayoutConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Builds a new instance from a full byte array; malformed data raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ChannelLayoutConfig(), data);
    }

    public static ChannelLayoutConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Reads until tag 0 or an end-group tag on a fresh instance.
        return new ChannelLayoutConfig().mergeFrom(input);
    }
}
