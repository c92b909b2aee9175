/*
 * Holds a protobuf message for a channel: one repeated sub-message field, six singular
 * sub-messages, a string and a fixed32 integer, with conversion to and from the wire format.
 * Sub-messages are absent when null. The string and the integer use presence bits in bitField0_,
 * which the setters and mergeFrom set and the clear methods drop. writeTo and
 * computeSerializedSize test the same conditions in the same field order. mergeFrom merges into
 * existing sub-messages and appends to the repeated array, and parseFrom runs it on a fresh
 * instance.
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
import com.ralravel.model.protobuf.plain.nano.ChannelUserIdentity;
import com.ralravel.model.protobuf.plain.nano.PlaceDescription;
import com.ralravel.model.protobuf.plain.nano.PunchConfig;
import com.ralravel.model.protobuf.plain.nano.VideoConfig;

import java.io.IOException;

public final class ChannelConfig extends ParcelableMessageNano {
    /**
     * Parcelable creator that rebuilds ChannelConfig instances when they are read from a Parcel.
     */
    public static final Parcelable.Creator<ChannelConfig> CREATOR
            = new ParcelableMessageNanoCreator<>(
            ChannelConfig.class);

    /**
     * Cached zero-length array, published once through volatile double-checked locking in
     * emptyArray.
     */
    private static volatile ChannelConfig[] _emptyArray;

    public static ChannelConfig[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // Re-checking under the shared lock keeps racing threads from each allocating their
            // own array.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * <pre>
     * 媒体类型
     * </pre>
     */
    private int mediaType_;

    /**
     * The value travels as fixed32, always four bytes on the wire, and its presence is bit 0x2.
     */
    public int getMediaType() {
        return mediaType_;
    }

    /**
     * Any int is accepted, 0 included. Bit 0x2 is what causes the value to be written, so
     * setMediaType(0) still appears on the wire.
     */
    public ChannelConfig setMediaType(int value) {
        mediaType_ = value;
        bitField0_ |= 0x2;
        return this;
    }

    public boolean hasMediaType() {
        return (bitField0_ & 0x2) != 0;
    }

    /**
     * Restores 0 and drops bit 0x2, so hasMediaType turns false and writeTo omits field 20.
     */
    public ChannelConfig clearMediaType() {
        mediaType_ = 0;
        bitField0_ = (bitField0_ & ~0x2);
        return this;
    }

    /**
     * <pre>
     * 频道用户定义
     * </pre>
     */
    public ChannelUserIdentity[] userIdentities;
    /**
     * <pre>
     * 视频配置
     * </pre>
     */
    public VideoConfig video;
    /**
     * <pre>
     * 打卡配置
     * </pre>
     */
    public PunchConfig punch;
    /**
     * <pre>
     * 投票配置
     * </pre>
     */
    public VoteConfig vote;
    /**
     * <pre>
     * 站外链接
     * </pre>
     */
    private String mediaPageUrl_;

    public String getMediaPageUrl() {
        return mediaPageUrl_;
    }

    public ChannelConfig setMediaPageUrl(String value) {
        // Null is refused so the string encoders in writeTo never receive null.
        if (value == null) {
            throw new NullPointerException();
        }
        mediaPageUrl_ = value;
        // The URL owns bit 0x1 even though it is declared after mediaType_, which owns 0x2.
        bitField0_ |= 0x1;
        return this;
    }

    public boolean hasMediaPageUrl() {
        return (bitField0_ & 0x1) != 0;
    }

    public ChannelConfig clearMediaPageUrl() {
        mediaPageUrl_ = "";
        bitField0_ = (bitField0_ & ~0x1);
        return this;
    }

    /**
     * <pre>
     * 景点配置
     * </pre>
     */
    public ScenicConfig scenic;
    /**
     * <pre>
     * 位置
     * </pre>
     */
    public PlaceDescription place;
    /**
     * <pre>
     * 租户配置
     * </pre>
     */
    public BizTenantConfig bizTenant;

    /**
     * Only two bits are used: 0x1 for mediaPageUrl_ and 0x2 for mediaType_. Sub-message fields
     * mark presence by being non-null instead.
     */
    private int bitField0_;

    public ChannelConfig() {
        clear();
    }

    public ChannelConfig clear() {
        bitField0_ = 0;
        // The repeated field starts as ChannelUserIdentity's shared empty array, and every
        // sub-message starts null, meaning absent.
        userIdentities = ChannelUserIdentity.emptyArray();
        video = null;
        punch = null;
        vote = null;
        mediaPageUrl_ = "";
        scenic = null;
        place = null;
        bizTenant = null;
        mediaType_ = 0;
        // -1 invalidates the cached serialized size so it is recomputed after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Each non-null identity becomes a separate field-1 record; null entries are dropped and
        // do not survive a round trip.
        if (userIdentities != null && userIdentities.length > 0) {
            for (int i = 0; i < userIdentities.length; i++) {
                ChannelUserIdentity element = userIdentities[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        // A non-null sub-message is written even when none of its own fields are set, giving an
        // empty nested record.
        if (video != null) {
            output.writeMessage(2, video);
        }
        if (punch != null) {
            output.writeMessage(3, punch);
        }
        if (vote != null) {
            output.writeMessage(4, vote);
        }
        if ((bitField0_ & 0x1) != 0) {
            output.writeString(5, mediaPageUrl_);
        }
        if (scenic != null) {
            output.writeMessage(6, scenic);
        }
        if (place != null) {
            output.writeMessage(7, place);
        }
        if (bizTenant != null) {
            output.writeMessage(8, bizTenant);
        }
        if ((bitField0_ & 0x2) != 0) {
            // Field 20 with wire type 5 gives tag 165, which needs two varint bytes.
            output.writeFixed32(20, mediaType_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each term mirrors a branch of writeTo, so adding a field means changing both methods.
        int size = super.computeSerializedSize();
        if (userIdentities != null && userIdentities.length > 0) {
            for (int i = 0; i < userIdentities.length; i++) {
                ChannelUserIdentity element = userIdentities[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(1, element);
                }
            }
        }
        if (video != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, video);
        }
        if (punch != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, punch);
        }
        if (vote != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, vote);
        }
        if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, mediaPageUrl_);
        }
        if (scenic != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, scenic);
        }
        if (place != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, place);
        }
        if (bizTenant != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(8, bizTenant);
        }
        if ((bitField0_ & 0x2) != 0) {
            // Worked size: 2 tag bytes for 165 plus 4 fixed bytes gives 6 bytes for any mediaType_
            // value, negatives included.
            size += CodedOutputByteBufferNano.computeFixed32Size(20, mediaType_);
        }
        return size;
    }

    @Override
    public ChannelConfig mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 10 to 66 in steps of 8 are fields 1 to 8, all length-delimited. 165 is field 20
            // as fixed32, and 0 ends the input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped, and an end-group tag stops parsing of this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // The run of consecutive field-1 records is counted first, so the array grows
                    // once and new identities land after the existing ones.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            10);
                    int i = userIdentities == null ? 0 : userIdentities.length;
                    ChannelUserIdentity[] newArray = new ChannelUserIdentity[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userIdentities, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelUserIdentity();
                        input.readMessage(newArray[i]);
                        // Consumes a tag already known to be 10 before the next element is read.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ChannelUserIdentity();
                    input.readMessage(newArray[i]);
                    userIdentities = newArray;
                    break;
                }
                case 18: {
                    // An existing VideoConfig is merged into rather than replaced, so a second
                    // field-2 record changes only the sub-fields it carries.
                    if (video == null) {
                        video = new VideoConfig();
                    }
                    input.readMessage(video);
                    break;
                }
                case 26: {
                    if (punch == null) {
                        punch = new PunchConfig();
                    }
                    input.readMessage(punch);
                    break;
                }
                case 34: {
                    if (vote == null) {
                        vote = new VoteConfig();
                    }
                    input.readMessage(vote);
                    break;
                }
                case 42: {
                    mediaPageUrl_ = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 50: {
                    if (scenic == null) {
                        scenic = new ScenicConfig();
                    }
                    input.readMessage(scenic);
                    break;
                }
                case 58: {
                    if (place == null) {
                        place = new PlaceDescription();
                    }
                    input.readMessage(place);
                    break;
                }
                case 66: {
                    if (bizTenant == null) {
                        // The nested BizTenantConfig is filled by its own mergeFrom within the
                        // length limit that readMessage sets.
                        bizTenant = new BizTenantConfig();
                    }
                    input.readMessage(bizTenant);
                    break;
                }
                case 165: {
                    // readFixed32 takes exactly four little-endian bytes, matching writeFixed32 in
                    // writeTo.
                    mediaType_ = input.readFixed32();
                    bitField0_ |= 0x2;
                    break;
                }
            }
        }
    }

    public static ChannelConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a complete byte array into a fresh instance; bad bytes raise
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ChannelConfig(), data);
    }

    public static ChannelConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Stops at tag 0 or an end-group tag, leaving any remaining stream bytes unread.
        return new ChannelConfig().mergeFrom(input);
    }
}
