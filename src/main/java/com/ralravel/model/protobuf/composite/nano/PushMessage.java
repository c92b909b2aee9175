/*
 * Carries a message made of one nested Contacts message and twelve optional fields, eight strings
 * and four integers, and converts it to and from the protobuf wire format. Each optional field
 * records its presence in one bit of bitField0_. That bit is set by the field's setter or by
 * mergeFrom, and cleared by its clear method or by clear(). The nested message counts as present
 * whenever the contacts reference is non-null. writeTo and computeSerializedSize walk the same
 * fields in field-number order and must stay in step, because the computed size is used to size
 * the output. CREATOR lets instances pass through Android Parcels.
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

public final class PushMessage extends ParcelableMessageNano {

    /**
     * Zero-length array shared by all callers and created lazily under the library lock. It is
     * volatile so the unlocked first check in emptyArray sees a fully published array.
     */
    private static volatile PushMessage[] _emptyArray;

    public static final Parcelable.Creator<PushMessage> CREATOR =
            new ParcelableMessageNanoCreator<>(PushMessage.class);

    /**
     * Returns one shared zero-length PushMessage[]. The second null check inside the lock stops
     * racing threads from each creating an array.
     */
    public static PushMessage[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    private String title_;

    public String getTitle() {
        return title_;
    }

    /**
     * Rejects null so writeTo never has to encode a null string. Call clearTitle to unset the
     * field instead. The same rule holds for every string setter here.
     */
    public PushMessage setTitle(String title) {
        if (title == null) {
            throw new NullPointerException();
        }
        title_ = title;
        bitField0_ |= 0x1;
        return this;
    }

    public boolean hasTitle() {
        return (bitField0_ & 0x1) != 0;
    }

    /**
     * Resets to the empty string rather than null, so the getter never returns null after
     * construction or clearing.
     */
    public PushMessage clearTitle() {
        title_ = "";
        bitField0_ = (bitField0_ & ~0x1);
        return this;
    }

    private String content_;

    public String getContent() {
        return content_;
    }

    public PushMessage setContent(String content) {
        if (content == null) {
            throw new NullPointerException();
        }
        content_ = content;
        bitField0_ |= 0x2;
        return this;
    }

    public boolean hasContent() {
        return (bitField0_ & 0x2) != 0;
    }

    public PushMessage clearContent() {
        content_ = "";
        bitField0_ = (bitField0_ & ~0x2);
        return this;
    }

    /**
     * Stored as an int but encoded as fixed32. It therefore always takes 4 data bytes whatever its
     * value, and negative values survive readFixed32 unchanged.
     */
    private int createAt_;

    public int getCreateAt() {
        return createAt_;
    }

    /**
     * Marks the field present even for 0, so writeTo then emits field 4 with four zero bytes.
     */
    public PushMessage setCreateAt(int createAt) {
        createAt_ = createAt;
        bitField0_ |= 0x4;
        return this;
    }

    public boolean hasCreateAt() {
        return (bitField0_ & 0x4) != 0;
    }

    public PushMessage clearCreateAt() {
        createAt_ = 0;
        bitField0_ = (bitField0_ & ~0x4);
        return this;
    }

    private String img_;

    public String getImg() {
        return img_;
    }

    public PushMessage setImg(String img) {
        if (img == null) {
            throw new NullPointerException();
        }
        img_ = img;
        bitField0_ |= 0x8;
        return this;
    }

    public boolean hasImg() {
        return (bitField0_ & 0x8) != 0;
    }

    public PushMessage clearImg() {
        img_ = "";
        bitField0_ = (bitField0_ & ~0x8);
        return this;
    }

    private String style_;

    public String getStyle() {
        return style_;
    }

    public PushMessage setStyle(String style) {
        if (style == null) {
            throw new NullPointerException();
        }
        style_ = style;
        bitField0_ |= 0x10;
        return this;
    }

    public boolean hasStyle() {
        return (bitField0_ & 0x10) != 0;
    }

    public PushMessage clearStyle() {
        style_ = "";
        bitField0_ = (bitField0_ & ~0x10);
        return this;
    }

    private String url_;

    public String getUrl() {
        return url_;
    }

    public PushMessage setUrl(String url) {
        if (url == null) {
            throw new NullPointerException();
        }
        url_ = url;
        bitField0_ |= 0x20;
        return this;
    }

    public boolean hasUrl() {
        return (bitField0_ & 0x20) != 0;
    }

    public PushMessage clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x20);
        return this;
    }

    private int isDev_;

    public int getIsDev() {
        return isDev_;
    }

    /**
     * Setting 0 still sets bit 0x40, so hasIsDev reports true and field 8 is written.
     */
    public PushMessage setIsDev(int isDev) {
        isDev_ = isDev;
        bitField0_ |= 0x40;
        return this;
    }

    public boolean hasIsDev() {
        return (bitField0_ & 0x40) != 0;
    }

    public PushMessage clearIsDev() {
        isDev_ = 0;
        bitField0_ = (bitField0_ & ~0x40);
        return this;
    }

    private int relationship_;

    public int getRelationship() {
        return relationship_;
    }

    public PushMessage setRelationship(int relationship) {
        relationship_ = relationship;
        bitField0_ |= 0x80;
        return this;
    }

    public boolean hasRelationship() {
        return (bitField0_ & 0x80) != 0;
    }

    public PushMessage clearRelationship() {
        relationship_ = 0;
        bitField0_ = (bitField0_ & ~0x80);
        return this;
    }

    private int type_;

    public int getType() {
        return type_;
    }

    public PushMessage setType(int type) {
        type_ = type;
        bitField0_ |= 0x100;
        return this;
    }

    public boolean hasType() {
        return (bitField0_ & 0x100) != 0;
    }

    public PushMessage clearType() {
        type_ = 0;
        bitField0_ = (bitField0_ & ~0x100);
        return this;
    }

    private String typeDesc_;

    public String getTypeDesc() {
        return typeDesc_;
    }

    public PushMessage setTypeDesc(String typeDesc) {
        if (typeDesc == null) {
            throw new NullPointerException();
        }
        typeDesc_ = typeDesc;
        bitField0_ |= 0x200;
        return this;
    }

    public boolean hasTypeDesc() {
        return (bitField0_ & 0x200) != 0;
    }

    public PushMessage clearTypeDesc() {
        typeDesc_ = "";
        bitField0_ = (bitField0_ & ~0x200);
        return this;
    }

    private String pushId_;

    public String getPushId() {
        return pushId_;
    }

    public PushMessage setPushId(String pushId) {
        if (pushId == null) {
            throw new NullPointerException();
        }
        pushId_ = pushId;
        bitField0_ |= 0x400;
        return this;
    }

    public boolean hasPushId() {
        return (bitField0_ & 0x400) != 0;
    }

    public PushMessage clearPushId() {
        pushId_ = "";
        bitField0_ = (bitField0_ & ~0x400);
        return this;
    }

    /**
     * Public and tracked without a presence bit. A non-null reference is written as field 1, and
     * setting it to null drops the field from the output.
     */
    public Contacts contacts;

    private String targetName_;

    public String getTargetName() {
        return targetName_;
    }

    public PushMessage setTargetName(String targetName) {
        if (targetName == null) {
            throw new NullPointerException();
        }
        targetName_ = targetName;
        bitField0_ |= 0x800;
        return this;
    }

    public boolean hasTargetName() {
        return (bitField0_ & 0x800) != 0;
    }

    public PushMessage clearTargetName() {
        targetName_ = "";
        bitField0_ = (bitField0_ & ~0x800);
        return this;
    }

    /**
     * One presence bit per optional field in declaration order, from 0x1 for title to 0x800 for
     * targetName. contacts has no bit.
     */
    private int bitField0_;

    public PushMessage() {
        clear();
    }

    /**
     * Drops the nested message, empties the strings, zeroes the integers and clears all bits. A
     * cachedSize of -1 forces the size to be recomputed on the next request.
     */
    public PushMessage clear() {
        bitField0_ = 0;
        contacts = null;
        title_ = "";
        content_ = "";
        createAt_ = 0;
        img_ = "";
        style_ = "";
        url_ = "";
        isDev_ = 0;
        relationship_ = 0;
        type_ = 0;
        typeDesc_ = "";
        pushId_ = "";
        targetName_ = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // The nested message is written length-delimited, and its length prefix comes from its own
        // serialized size.
        if (contacts != null) {
            output.writeMessage(1, contacts);
        }
        if ((bitField0_ & 0x1) != 0) {
            output.writeString(2, title_);
        }
        if ((bitField0_ & 0x2) != 0) {
            output.writeString(3, content_);
        }
        if ((bitField0_ & 0x4) != 0) {
            output.writeFixed32(4, createAt_);
        }
        if ((bitField0_ & 0x8) != 0) {
            output.writeString(5, img_);
        }
        if ((bitField0_ & 0x10) != 0) {
            output.writeString(6, style_);
        }
        if ((bitField0_ & 0x20) != 0) {
            output.writeString(7, url_);
        }
        if ((bitField0_ & 0x40) != 0) {
            output.writeInt32(8, isDev_);
        }
        if ((bitField0_ & 0x80) != 0) {
            output.writeInt32(9, relationship_);
        }
        if ((bitField0_ & 0x100) != 0) {
            output.writeInt32(10, type_);
        }
        if ((bitField0_ & 0x200) != 0) {
            output.writeString(11, typeDesc_);
        }
        if ((bitField0_ & 0x400) != 0) {
            output.writeString(12, pushId_);
        }
        if ((bitField0_ & 0x800) != 0) {
            output.writeString(13, targetName_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each branch mirrors one write in writeTo. A field added or reordered in one method must
        // be changed in the other, or the size will disagree with the bytes written.
        int size = super.computeSerializedSize();
        if (contacts != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, contacts);
        }
        if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title_);
        }
        if ((bitField0_ & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, content_);
        }
        if ((bitField0_ & 0x4) != 0) {
            // Always 1 tag byte plus 4 data bytes, 5 in total, whatever createAt_ holds. The int32
            // fields below cost 1 tag byte plus 1 to 5 data bytes for non-negative values and 10
            // for negatives; for example, type_ = 300 gives 3.
            size += CodedOutputByteBufferNano.computeFixed32Size(4, createAt_);
        }
        if ((bitField0_ & 0x8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, img_);
        }
        if ((bitField0_ & 0x10) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, style_);
        }
        if ((bitField0_ & 0x20) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, url_);
        }
        if ((bitField0_ & 0x40) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, isDev_);
        }
        if ((bitField0_ & 0x80) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, relationship_);
        }
        if ((bitField0_ & 0x100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, type_);
        }
        if ((bitField0_ & 0x200) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(11, typeDesc_);
        }
        if ((bitField0_ & 0x400) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(12, pushId_);
        }
        if ((bitField0_ & 0x800) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(13, targetName_);
        }
        return size;
    }

    @Override
    public PushMessage mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // Each tag is field number * 8 + wire type. For example, 37 is field 4 with wire type
            // 5 (fixed32), and 106 is field 13 length-delimited. A field whose wire type differs
            // from these falls to the default branch and is skipped.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    // A zero tag means the input is exhausted. Fields merged so far stay in place.
                    return this;
                default: {
                    // Fields with unrecognised tags are skipped, not kept. A false result ends
                    // parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Reuses an existing Contacts and merges into it. Repeated field-1 entries, or
                    // a second mergeFrom call, therefore combine their contents instead of
                    // replacing them.
                    if (contacts == null) {
                        contacts = new Contacts();
                    }
                    input.readMessage(contacts);
                    break;
                }
                case 18: {
                    title_ = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 26: {
                    content_ = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 37: {
                    // Reads the 4-byte fixed32 form that writeTo produces for field 4.
                    createAt_ = input.readFixed32();
                    bitField0_ |= 0x4;
                    break;
                }
                case 42: {
                    img_ = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 50: {
                    style_ = input.readString();
                    bitField0_ |= 0x10;
                    break;
                }
                case 58: {
                    url_ = input.readString();
                    bitField0_ |= 0x20;
                    break;
                }
                case 64: {
                    isDev_ = input.readInt32();
                    bitField0_ |= 0x40;
                    break;
                }
                case 72: {
                    relationship_ = input.readInt32();
                    bitField0_ |= 0x80;
                    break;
                }
                case 80: {
                    type_ = input.readInt32();
                    bitField0_ |= 0x100;
                    break;
                }
                case 90: {
                    typeDesc_ = input.readString();
                    bitField0_ |= 0x200;
                    break;
                }
                case 98: {
                    pushId_ = input.readString();
                    bitField0_ |= 0x400;
                    break;
                }
                case 106: {
                    targetName_ = input.readString();
                    bitField0_ |= 0x800;
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a fresh instance. Malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static PushMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMessage(), data);
    }

    /**
     * Reads from the stream's current position until a zero tag or a stop signalled by the
     * unknown-field handler, returning the newly filled instance.
     */
    public static PushMessage parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new PushMessage().mergeFrom(input);
    }
}
