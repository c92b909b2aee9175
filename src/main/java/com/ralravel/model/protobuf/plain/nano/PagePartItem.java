/*
 * Carries fourteen optional fields, eleven strings, two int32 values and a fixed32 create_time, as
 * a protocol-buffer message that can also pass through an Android Parcel. Field n owns bit n-1 of
 * bitField0_, from 0x1 for id up to 0x2000 for create_time. Setters and mergeFrom set a bit, while
 * the per-field clear methods and clear() drop it. writeTo and computeSerializedSize walk the same
 * fourteen bits in the same order, so the reported size matches the bytes written. The constructor
 * runs clear(), and the parseFrom methods fill a fresh object through mergeFrom.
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

public final class PagePartItem extends
        ParcelableMessageNano {

    /**
     * Lets Android rebuild a PagePartItem from a Parcel; the creator is handed the class so it can
     * make an empty instance to parse into.
     */
    public static final Parcelable.Creator<PagePartItem> CREATOR = new ParcelableMessageNanoCreator<>(
            PagePartItem.class);

    /**
     * Presence bits, with field n at bit n-1. Setting title and img gives 0x4 | 0x8 = 0xC, and
     * only the low 14 bits are used.
     */
    private int bitField0_;
    
    private static volatile PagePartItem[] _emptyArray;
    /**
     * Hands out one shared zero-length array. The volatile read, the lock and the second null
     * check together ensure that concurrent first callers all get the same instance.
     */
    public static PagePartItem[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PagePartItem[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string id = 1;
    private String id_;
    /**
     * Returns "" when unset; hasId tells an unset id apart from one explicitly set to "".
     */
    public String getId() {
        return id_;
    }
    /**
     * Null is rejected before the bit is touched, so a failed call leaves both the value and the
     * presence bit as they were.
     */
    public PagePartItem setId(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000001;
        id_ = value;
        return this;
    }
    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * Restores the "" default and drops bit 0x1, so writeTo omits the id and hasId returns false.
     */
    public PagePartItem clearId() {
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string page_part_id = 2;
    private String pagePartId_;
    public String getPagePartId() {
        return pagePartId_;
    }
    public PagePartItem setPagePartId(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000002;
        pagePartId_ = value;
        return this;
    }
    public boolean hasPagePartId() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public PagePartItem clearPagePartId() {
        pagePartId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string title = 3;
    private String title_;
    public String getTitle() {
        return title_;
    }
    public PagePartItem setTitle(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000004;
        title_ = value;
        return this;
    }
    public boolean hasTitle() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public PagePartItem clearTitle() {
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional string img = 4;
    private String img_;
    public String getImg() {
        return img_;
    }
    public PagePartItem setImg(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000008;
        img_ = value;
        return this;
    }
    public boolean hasImg() {
        return (bitField0_ & 0x00000008) != 0;
    }
    public PagePartItem clearImg() {
        img_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // optional int32 link_type = 5;
    private int linkType_;
    public int getLinkType() {
        return linkType_;
    }
    /**
     * Takes any int with no check. Setting 0 still marks the field present, so hasLinkType
     * separates an explicit 0 from an unset field, though both read back as 0.
     */
    public PagePartItem setLinkType(int value) {
        bitField0_ |= 0x00000010;
        linkType_ = value;
        return this;
    }
    public boolean hasLinkType() {
        return (bitField0_ & 0x00000010) != 0;
    }
    /**
     * Restores 0 and drops bit 0x10; clearing is the only way to make the field absent again once
     * it is set.
     */
    public PagePartItem clearLinkType() {
        linkType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    // optional string url = 6;
    private String url_;
    public String getUrl() {
        return url_;
    }
    public PagePartItem setUrl(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000020;
        url_ = value;
        return this;
    }
    public boolean hasUrl() {
        return (bitField0_ & 0x00000020) != 0;
    }
    public PagePartItem clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    // optional string module_cd = 7;
    private String moduleCd_;
    public String getModuleCd() {
        return moduleCd_;
    }
    public PagePartItem setModuleCd(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000040;
        moduleCd_ = value;
        return this;
    }
    public boolean hasModuleCd() {
        return (bitField0_ & 0x00000040) != 0;
    }
    public PagePartItem clearModuleCd() {
        moduleCd_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    // optional string ref_type = 8;
    private String refType_;
    public String getRefType() {
        return refType_;
    }
    public PagePartItem setRefType(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000080;
        refType_ = value;
        return this;
    }
    public boolean hasRefType() {
        return (bitField0_ & 0x00000080) != 0;
    }
    public PagePartItem clearRefType() {
        refType_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    // optional string ref_id = 9;
    private String refId_;
    public String getRefId() {
        return refId_;
    }
    public PagePartItem setRefId(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000100;
        refId_ = value;
        return this;
    }
    public boolean hasRefId() {
        return (bitField0_ & 0x00000100) != 0;
    }
    public PagePartItem clearRefId() {
        refId_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    // optional string channel_id = 10;
    private String channelId_;
    public String getChannelId() {
        return channelId_;
    }
    public PagePartItem setChannelId(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000200;
        channelId_ = value;
        return this;
    }
    public boolean hasChannelId() {
        return (bitField0_ & 0x00000200) != 0;
    }
    public PagePartItem clearChannelId() {
        channelId_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    // optional string channel_name = 11;
    private String channelName_;
    public String getChannelName() {
        return channelName_;
    }
    public PagePartItem setChannelName(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000400;
        channelName_ = value;
        return this;
    }
    public boolean hasChannelName() {
        return (bitField0_ & 0x00000400) != 0;
    }
    public PagePartItem clearChannelName() {
        channelName_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    // optional string channel_icon = 12;
    private String channelIcon_;
    public String getChannelIcon() {
        return channelIcon_;
    }
    public PagePartItem setChannelIcon(String value) {
        if (value == null) {
      throw new NullPointerException();
    }
    bitField0_ |= 0x00000800;
        channelIcon_ = value;
        return this;
    }
    public boolean hasChannelIcon() {
        return (bitField0_ & 0x00000800) != 0;
    }
    public PagePartItem clearChannelIcon() {
        channelIcon_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    // optional int32 reply_count = 13;
    private int replyCount_;
    public int getReplyCount() {
        return replyCount_;
    }
    /**
     * Negative counts are accepted; computeSerializedSize shows what they cost on the wire.
     */
    public PagePartItem setReplyCount(int value) {
        bitField0_ |= 0x00001000;
        replyCount_ = value;
        return this;
    }
    public boolean hasReplyCount() {
        return (bitField0_ & 0x00001000) != 0;
    }
    public PagePartItem clearReplyCount() {
        replyCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    // optional fixed32 create_time = 14;
    private int createTime_;
    /**
     * fixed32 is unsigned on the wire but held in a Java int, so values above 2147483647 read back
     * negative; Integer.toUnsignedLong recovers the full value.
     */
    public int getCreateTime() {
        return createTime_;
    }
    /**
     * Any int is stored as the raw 32 bits, so a negative argument is sent as a large unsigned
     * value.
     */
    public PagePartItem setCreateTime(int value) {
        bitField0_ |= 0x00002000;
        createTime_ = value;
        return this;
    }
    public boolean hasCreateTime() {
        return (bitField0_ & 0x00002000) != 0;
    }
    public PagePartItem clearCreateTime() {
        createTime_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    /**
     * Running clear() here means every String field starts as "" rather than null.
     */
    public PagePartItem() {
        clear();
    }

    /**
     * Resets all fourteen fields to "" or 0 and all bits to zero. A cachedSize of -1 marks the
     * cached serialized size as unknown, so it is recomputed on next use.
     */
    public PagePartItem clear() {
        bitField0_ = 0;
        id_ = "";
        pagePartId_ = "";
        title_ = "";
        img_ = "";
        linkType_ = 0;
        url_ = "";
        moduleCd_ = "";
        refType_ = "";
        refId_ = "";
        channelId_ = "";
        channelName_ = "";
        channelIcon_ = "";
        replyCount_ = 0;
        createTime_ = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields are written in field-number order, and each is guarded by its own bit, so a field
        // explicitly set to "" or 0 is still written.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, pagePartId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, title_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, img_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            // int32 is sent as a varint, and negative values are sign-extended to a full 10-byte
            // varint.
            output.writeInt32(5, linkType_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(6, url_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeString(7, moduleCd_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(8, refType_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(9, refId_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeString(10, channelId_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(11, channelName_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeString(12, channelIcon_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeInt32(13, replyCount_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            // A fixed32 always takes four bytes after its tag, whatever the value.
            output.writeFixed32(14, createTime_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Must test the same bits as writeTo. A string adds its tag, its length varint and its
        // UTF-8 bytes, so a refId of "ab" adds 1 + 1 + 2 = 4 bytes.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, pagePartId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, title_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, img_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            // The int32 cost depends on the value: a linkType of 1 costs 2 bytes, one tag byte
            // plus one varint byte, while -1 costs 11.
            size += CodedOutputByteBufferNano
                    .computeInt32Size(5, linkType_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(6, url_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(7, moduleCd_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(8, refType_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(9, refId_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(10, channelId_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(11, channelName_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(12, channelIcon_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(13, replyCount_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            // Always 5 bytes, one tag byte plus four data bytes, even when createTime is 0.
            size += CodedOutputByteBufferNano
                    .computeFixed32Size(14, createTime_);
        }
        return size;
    }

    @Override
    public PagePartItem mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Each tag is (field number << 3) | wire type. Strings use wire type 2, so field 1
            // gives 10 and field 12 gives 98. A tag of 0 signals the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown tags are skipped and not kept, so re-serializing drops them. A false
                    // return means an end-group tag was met, and parsing stops there.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A field seen twice keeps its last value, because each read simply overwrites
                    // the earlier one.
                    id_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    pagePartId_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    title_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    img_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                // 5 << 3 | 0 = 40 is link_type as a varint, and reply_count below is 13 << 3 =
                // 104.
                case 40: {
                    linkType_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 50: {
                    url_ = input.readString();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 58: {
                    moduleCd_ = input.readString();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 66: {
                    refType_ = input.readString();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 74: {
                    refId_ = input.readString();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 82: {
                    channelId_ = input.readString();
                    bitField0_ |= 0x00000200;
                    break;
                }
                case 90: {
                    channelName_ = input.readString();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 98: {
                    channelIcon_ = input.readString();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 104: {
                    replyCount_ = input.readInt32();
                    bitField0_ |= 0x00001000;
                    break;
                }
                // 14 << 3 | 5 = 117, where wire type 5 is a fixed 4-byte value. Field 14 sent with
                // any other wire type has a different tag, falls to default and is skipped.
                case 117: {
                    createTime_ = input.readFixed32();
                    bitField0_ |= 0x00002000;
                    break;
                }
            }
        }
    }

    public static PagePartItem parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a new instance; truncated or malformed data raises
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new PagePartItem(), data);
    }

    public static PagePartItem parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Reads from a stream the caller owns, stopping at tag 0 or an end-group tag, so it can
        // consume a bounded slice of a larger stream.
        return new PagePartItem().mergeFrom(input);
    }
}
