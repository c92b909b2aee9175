/*
 * Holds one trip route as a protocol buffer message in the nano runtime, readable from and
 * writable to the wire format and passable between Android components as a Parcelable. Scalar and
 * string fields are private, and a single bit mask records which of them were explicitly set,
 * while nested messages and repeated arrays are public fields whose presence is judged by null or
 * by length. writeTo and computeSerializedSize walk the same fields in the same order under the
 * same conditions, and mergeFrom reverses them by dispatching on each wire tag. clear is the one
 * reset path, used by the constructor to put every field into its default state.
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
import com.ralravel.model.protobuf.plain.nano.PlaceDescription;
import com.ralravel.model.protobuf.plain.nano.UserDescription;

import java.io.IOException;

public final class TripRoute extends ParcelableMessageNano {

    /**
     * Lazily created zero-length array shared by every caller, so parent messages can default a
     * repeated TripRoute field without allocating; volatile makes the double-checked locking below
     * publish it correctly.
     */
    private static volatile TripRoute[] _emptyArray;

    /**
     * Checks the field once without the lock for the common fast path, then again under the shared
     * nano lock so two threads racing on first use still end up with one instance.
     */
    public static TripRoute[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TripRoute[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * One presence bit per private scalar or string field, from 0x1 for id_ up to 0x40000 for
     * topCategoryName_; nested messages and arrays have no bit here, so their presence comes from
     * null or length instead.
     */
    private int bitField0_;
    private String id_;
    private String title_;
    private String photo_;
    private String desc_;
    /**
     * Public and null when absent; writeTo and computeSerializedSize skip it when null, and
     * mergeFrom creates it on first sight of field 5.
     */
    public PlaceDescription fromPlace;
    public PlaceDescription destPlace;
    private String userId_;
    private int createAt_;
    private int updateAt_;
    private int state_;
    private int expenseType_;
    private int expensePrice_;
    private String expenseDesc_;
    private int peopleLimitation_;
    /**
     * Reset by clear to a shared empty array, never null; null entries are tolerated and skipped
     * on both write and size, so a sparse array serializes as if compacted.
     */
    public String[] refChannels;
    public String[] tags;
    private String refTenantId_;
    /**
     * Same rules as the string arrays: any null element is left out of the output, and parsing
     * appends to whatever is already present rather than replacing it.
     */
    public Content[] contents;
    private String coverPic_;
    private int needIdentityCard_;
    private String h5Url_;
    private String auditFailReason_;
    private int hotRoute_;
    /**
     * Carried on the wire as field 101, whose larger number gives it a two-byte tag.
     */
    public TripActivity[] tripActivityList;
    public Channel bizTenantChannel;
    public UserDescription owner;
    private String topCategoryName_;

    /**
     * Returns the stored value whether or not hasId is true, so an unset id reads as "" rather
     * than null.
     */
    public String getId() {
        return id_;
    }

    /**
     * Null is rejected because writeTo would later have to encode the string; an empty string is
     * accepted and still sets the bit, so it is written out as a present field.
     */
    public TripRoute setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        id_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Presence is read from the mask, not from the value, which is the only way to tell an
     * explicit "" from an unset field.
     */
    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Resets both the value and its bit, so a getter after clearing returns "" and the field is
     * dropped from the next serialization.
     */
    public TripRoute clearId() {
        id_ = "";
        bitField0_ &= ~0x00000001;
        return this;
    }

    public String getTitle() {
        return title_;
    }

    public TripRoute setTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        title_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasTitle() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public TripRoute clearTitle() {
        title_ = "";
        bitField0_ &= ~0x00000002;
        return this;
    }

    public String getPhoto() {
        return photo_;
    }

    public TripRoute setPhoto(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        photo_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasPhoto() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public TripRoute clearPhoto() {
        photo_ = "";
        bitField0_ &= ~0x00000004;
        return this;
    }

    public String getDesc() {
        return desc_;
    }

    public TripRoute setDesc(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        desc_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasDesc() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public TripRoute clearDesc() {
        desc_ = "";
        bitField0_ &= ~0x00000008;
        return this;
    }

    public String getUserId() {
        return userId_;
    }

    public TripRoute setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        userId_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasUserId() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public TripRoute clearUserId() {
        userId_ = "";
        bitField0_ &= ~0x00000010;
        return this;
    }

    /**
     * Holds a raw 32-bit value that travels as fixed32, always four bytes on the wire, unlike the
     * varint-encoded int fields below.
     */
    public int getCreateAt() {
        return createAt_;
    }

    /**
     * Int setters take any value without a null or range check; setting 0 still marks the field
     * present, so it is written.
     */
    public TripRoute setCreateAt(int value) {
        createAt_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasCreateAt() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public TripRoute clearCreateAt() {
        createAt_ = 0;
        bitField0_ &= ~0x00000020;
        return this;
    }

    public int getUpdateAt() {
        return updateAt_;
    }

    public TripRoute setUpdateAt(int value) {
        updateAt_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasUpdateAt() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public TripRoute clearUpdateAt() {
        updateAt_ = 0;
        bitField0_ &= ~0x00000040;
        return this;
    }

    /**
     * Any int is stored as given; no set of allowed states is enforced here.
     */
    public int getState() {
        return state_;
    }

    public TripRoute setState(int value) {
        state_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    public boolean hasState() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public TripRoute clearState() {
        state_ = 0;
        bitField0_ &= ~0x00000080;
        return this;
    }

    /**
     * 0: 实时计价 1：一口价
     */

    public int getExpenseType() {
        return expenseType_;
    }

    /**
     * Values outside the two documented codes are stored and serialized unchanged; nothing here
     * restricts the range.
     */
    public TripRoute setExpenseType(int value) {
        expenseType_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    public boolean hasExpenseType() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public TripRoute clearExpenseType() {
        expenseType_ = 0;
        bitField0_ &= ~0x00000100;
        return this;
    }

    public int getExpensePrice() {
        return expensePrice_;
    }

    /**
     * Encoded as int32, so a negative price would be sign-extended to a ten-byte varint while
     * small positives take one or two bytes.
     */
    public TripRoute setExpensePrice(int value) {
        expensePrice_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }

    public boolean hasExpensePrice() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public TripRoute clearExpensePrice() {
        expensePrice_ = 0;
        bitField0_ &= ~0x00000200;
        return this;
    }

    public String getExpenseDesc() {
        return expenseDesc_;
    }

    public TripRoute setExpenseDesc(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        expenseDesc_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }

    public boolean hasExpenseDesc() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public TripRoute clearExpenseDesc() {
        expenseDesc_ = "";
        bitField0_ &= ~0x00000400;
        return this;
    }

    /**
     * 人数限制
     */

    public int getPeopleLimitation() {
        return peopleLimitation_;
    }

    /**
     * No lower or upper bound is checked; zero is a legal explicit value distinct from unset
     * because of the presence bit.
     */
    public TripRoute setPeopleLimitation(int value) {
        peopleLimitation_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }

    public boolean hasPeopleLimitation() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public TripRoute clearPeopleLimitation() {
        peopleLimitation_ = 0;
        bitField0_ &= ~0x00000800;
        return this;
    }

    /**
     * 来自哪个第三方API
     */

    public String getRefTenantId() {
        return refTenantId_;
    }

    public TripRoute setRefTenantId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refTenantId_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }

    public boolean hasRefTenantId() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public TripRoute clearRefTenantId() {
        refTenantId_ = "";
        bitField0_ &= ~0x00001000;
        return this;
    }

    public String getCoverPic() {
        return coverPic_;
    }

    public TripRoute setCoverPic(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        coverPic_ = value;
        bitField0_ |= 0x00002000;
        return this;
    }

    public boolean hasCoverPic() {
        return (bitField0_ & 0x00002000) != 0;
    }

    public TripRoute clearCoverPic() {
        coverPic_ = "";
        bitField0_ &= ~0x00002000;
        return this;
    }

    /**
     * 是否要求身份证（1:是，0:否）
     */

    public int getNeedIdentityCard() {
        return needIdentityCard_;
    }

    /**
     * Stored as an int, so values other than 0 and 1 pass through unchecked.
     */
    public TripRoute setNeedIdentityCard(int value) {
        needIdentityCard_ = value;
        bitField0_ |= 0x00004000;
        return this;
    }

    public boolean hasNeedIdentityCard() {
        return (bitField0_ & 0x00004000) != 0;
    }

    public TripRoute clearNeedIdentityCard() {
        needIdentityCard_ = 0;
        bitField0_ &= ~0x00004000;
        return this;
    }

    /**
     * h5活动链接
     */

    public String getH5Url() {
        return h5Url_;
    }

    public TripRoute setH5Url(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        h5Url_ = value;
        bitField0_ |= 0x00008000;
        return this;
    }

    public boolean hasH5Url() {
        return (bitField0_ & 0x00008000) != 0;
    }

    public TripRoute clearH5Url() {
        h5Url_ = "";
        bitField0_ &= ~0x00008000;
        return this;
    }

    /**
     * 审核未通过原因
     */

    public String getAuditFailReason() {
        return auditFailReason_;
    }

    public TripRoute setAuditFailReason(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        auditFailReason_ = value;
        bitField0_ |= 0x00010000;
        return this;
    }

    public boolean hasAuditFailReason() {
        return (bitField0_ & 0x00010000) != 0;
    }

    public TripRoute clearAuditFailReason() {
        auditFailReason_ = "";
        bitField0_ &= ~0x00010000;
        return this;
    }

    public int getHotRoute() {
        return hotRoute_;
    }

    /**
     * Uses bit 0x20000 and field 23, the last of the low-numbered scalars before the jump to field
     * numbers above 100.
     */
    public TripRoute setHotRoute(int value) {
        hotRoute_ = value;
        bitField0_ |= 0x00020000;
        return this;
    }

    public boolean hasHotRoute() {
        return (bitField0_ & 0x00020000) != 0;
    }

    public TripRoute clearHotRoute() {
        hotRoute_ = 0;
        bitField0_ &= ~0x00020000;
        return this;
    }

    /**
     * 所属主体名
     */

    public String getTopCategoryName() {
        return topCategoryName_;
    }

    /**
     * Owns the highest bit in use, 0x40000, and is written last as field 104.
     */
    public TripRoute setTopCategoryName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        topCategoryName_ = value;
        bitField0_ |= 0x00040000;
        return this;
    }

    public boolean hasTopCategoryName() {
        return (bitField0_ & 0x00040000) != 0;
    }

    public TripRoute clearTopCategoryName() {
        topCategoryName_ = "";
        bitField0_ &= ~0x00040000;
        return this;
    }

    /**
     * Delegates to clear so a new instance and a reset instance share one definition of the
     * default state.
     */
    public TripRoute() {
        clear();
    }

    /**
     * Zeroes the whole mask before the fields so no stale presence bit survives, and restores
     * strings to "", ints to 0, messages to null and arrays to shared empty arrays.
     */
    public TripRoute clear() {
        bitField0_ = 0;
        id_ = "";
        title_ = "";
        photo_ = "";
        desc_ = "";
        fromPlace = null;
        destPlace = null;
        userId_ = "";
        createAt_ = 0;
        updateAt_ = 0;
        state_ = 0;
        expenseType_ = 0;
        expensePrice_ = 0;
        expenseDesc_ = "";
        peopleLimitation_ = 0;
        // Arrays are reset by swapping in a shared zero-length instance; mergeFrom always builds a
        // new array rather than writing into this one, so sharing it is harmless.
        refChannels = WireFormatNano.EMPTY_STRING_ARRAY;
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        refTenantId_ = "";
        contents = Content.emptyArray();
        coverPic_ = "";
        needIdentityCard_ = 0;
        h5Url_ = "";
        auditFailReason_ = "";
        hotRoute_ = 0;
        tripActivityList = TripActivity.emptyArray();
        bizTenantChannel = null;
        owner = null;
        topCategoryName_ = "";
        // Marks the cached serialized size as not yet computed, so the next size query recomputes
        // it after the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Emits present fields in ascending field number, gating scalars and strings on their mask bit
     * and messages on non-null; must stay branch-for-branch in step with computeSerializedSize,
     * because toByteArray allocates its buffer from that size before calling this.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, title_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, photo_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, desc_);
        }
        // Nested messages have no presence bit, so a non-null reference alone decides whether
        // field 5 is written, even if every field inside it is unset.
        if (this.fromPlace != null) {
            output.writeMessage(5, this.fromPlace);
        }
        if (this.destPlace != null) {
            output.writeMessage(6, this.destPlace);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(7, userId_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            // Written as fixed32 with wire type 5, matching the tag 69 that mergeFrom expects for
            // field 8.
            output.writeFixed32(8, createAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeFixed32(9, updateAt_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(10, state_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(11, expenseType_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(12, expensePrice_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(13, expenseDesc_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeInt32(14, peopleLimitation_);
        }
        // Each non-null element becomes its own tagged entry under field 15 rather than a packed
        // block, so an array of three strings produces three separate tag-length-value records.
        if (this.refChannels != null && this.refChannels.length > 0) {
            for (int i = 0; i < this.refChannels.length; i++) {
                final String element = this.refChannels[i];
                if (element != null) {
                    output.writeString(15, element);
                }
            }
        }
        if (this.tags != null && this.tags.length > 0) {
            for (int i = 0; i < this.tags.length; i++) {
                final String element = this.tags[i];
                if (element != null) {
                    output.writeString(16, element);
                }
            }
        }
        // Field 17 comes after the repeated fields 15 and 16 so that output stays ordered by field
        // number.
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeString(17, refTenantId_);
        }
        if (this.contents != null && this.contents.length > 0) {
            for (int i = 0; i < this.contents.length; i++) {
                final Content element = this.contents[i];
                if (element != null) {
                    output.writeMessage(18, element);
                }
            }
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeString(19, coverPic_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeInt32(20, needIdentityCard_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeString(21, h5Url_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeString(22, auditFailReason_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeInt32(23, hotRoute_);
        }
        // Each activity is a length-delimited nested message under field 101; null slots are
        // silently skipped.
        if (this.tripActivityList != null && this.tripActivityList.length > 0) {
            for (int i = 0; i < this.tripActivityList.length; i++) {
                final TripActivity element = this.tripActivityList[i];
                if (element != null) {
                    output.writeMessage(101, element);
                }
            }
        }
        if (this.bizTenantChannel != null) {
            output.writeMessage(102, this.bizTenantChannel);
        }
        if (this.owner != null) {
            output.writeMessage(103, this.owner);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            output.writeString(104, topCategoryName_);
        }
        // Called after all own fields so anything the base class adds lands at the end of the
        // output.
        super.writeTo(output);
    }

    /**
     * Sums the encoded length of exactly the fields writeTo would emit, using the same presence
     * tests; the result is cached by the base class until clear resets it.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, title_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, photo_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, desc_);
        }
        if (this.fromPlace != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, this.fromPlace);
        }
        if (this.destPlace != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, this.destPlace);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, userId_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano
                    .computeFixed32Size(8, createAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano
                    .computeFixed32Size(9, updateAt_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, state_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, expenseType_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(12, expensePrice_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(13, expenseDesc_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(14, peopleLimitation_);
        }
        // Sizes strings without their tag and adds the tag cost afterwards, counting only non-null
        // elements so the total matches what writeTo skips.
        if (this.refChannels != null && this.refChannels.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.refChannels.length; i++) {
                final String element = this.refChannels[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Field 15 has a one-byte tag; for {"ab", null, "c"} dataSize is (1+2)+(1+1)=5 and
            // dataCount is 2, so 7 bytes are added.
            size += 1 * dataCount;
        }
        if (this.tags != null && this.tags.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < this.tags.length; i++) {
                final String element = this.tags[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Field 16 needs a two-byte tag because its field number is above 15, so each non-null
            // tag string costs two bytes of tag on top of its length-prefixed body.
            size += 2 * dataCount;
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(17, refTenantId_);
        }
        // Per-element computeMessageSize already includes each element's tag and length prefix, so
        // no separate tag tally is needed here.
        if (this.contents != null && this.contents.length > 0) {
            for (int i = 0; i < this.contents.length; i++) {
                final Content element = this.contents[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(18, element);
                }
            }
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(19, coverPic_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt32Size(20, needIdentityCard_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(21, h5Url_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(22, auditFailReason_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(23, hotRoute_);
        }
        if (this.tripActivityList != null && this.tripActivityList.length > 0) {
            for (int i = 0; i < this.tripActivityList.length; i++) {
                final TripActivity element = this.tripActivityList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(101, element);
                }
            }
        }
        if (this.bizTenantChannel != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(102, this.bizTenantChannel);
        }
        if (this.owner != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(103, this.owner);
        }
        // Field 104 also has a two-byte tag, which computeStringSize accounts for from the field
        // number.
        if ((bitField0_ & 0x00040000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(104, topCategoryName_);
        }
        return size;
    }

    /**
     * Reads tags until the end of input and routes each to its field; each tag value is the field
     * number shifted left three bits plus the wire type, so tag 10 is field 1 as a
     * length-delimited string. Scalars overwrite, nested messages merge into existing instances
     * and repeated fields append.
     */
    @Override
    public TripRoute mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A zero tag means the input is exhausted, ending the merge with whatever was read
                // so far.
                case 0:
                    return this;
                // Unrecognized tags are skipped over and their data is not kept, so they are
                // absent from any later writeTo; a false return, as on an end-group tag, stops
                // parsing.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Each string or scalar case also sets the matching presence bit, so a field read
                // from the wire is written back out even if its value equals the default.
                case 10: {
                    id_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    title_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    photo_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    desc_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                // Creates the place only when absent and otherwise merges into the existing one,
                // so two field-5 records combine rather than the second replacing the first.
                case 42: {
                    if (this.fromPlace == null) {
                        this.fromPlace = new PlaceDescription();
                    }
                    input.readMessage(this.fromPlace);
                    break;
                }
                case 50: {
                    if (this.destPlace == null) {
                        this.destPlace = new PlaceDescription();
                    }
                    input.readMessage(this.destPlace);
                    break;
                }
                case 58: {
                    userId_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                // Tag 69 is field 8 with wire type 5, so exactly four bytes are read; a
                // varint-encoded field 8 would arrive under a different tag and fall to the
                // default case.
                case 69: {
                    createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 77: {
                    updateAt_ = input.readFixed32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 80: {
                    state_ = input.readInt32();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 88: {
                    expenseType_ = input.readInt32();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 96: {
                    expensePrice_ = input.readInt32();
                    bitField0_ |= 0x00000200;
                    break;
                }
                case 106: {
                    expenseDesc_ = input.readString();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 112: {
                    peopleLimitation_ = input.readInt32();
                    bitField0_ |= 0x00000800;
                    break;
                }
                // getRepeatedFieldArrayLength counts how many consecutive records share tag 122
                // and rewinds, so the array can be grown once; existing entries are copied first
                // and new ones appended after them.
                case 122: {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                    int i = refChannels == null ? 0 : refChannels.length;
                    final String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(refChannels, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by reading its successor's tag, which
                    // is known to be 122; with 2 existing and 3 incoming, slots 2 and 3 are read
                    // here and slot 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // The last element is read without consuming a tag, leaving the next differing
                    // tag for the outer loop to dispatch.
                    newArray[i] = input.readString();
                    refChannels = newArray;
                    break;
                }
                // Same counted-append scheme as refChannels, keyed on tag 130, the two-byte tag of
                // field 16.
                case 130: {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 130);
                    int i = tags == null ? 0 : tags.length;
                    final String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    tags = newArray;
                    break;
                }
                case 138: {
                    refTenantId_ = input.readString();
                    bitField0_ |= 0x00001000;
                    break;
                }
                // Each new slot gets a fresh Content before readMessage fills it, so appended
                // elements never share instances with existing ones.
                case 146: {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                    int i = this.contents == null ? 0 : this.contents.length;
                    final Content[] newArray = new Content[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.contents, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Content();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Content();
                    input.readMessage(newArray[i]);
                    this.contents = newArray;
                    break;
                }
                case 154: {
                    coverPic_ = input.readString();
                    bitField0_ |= 0x00002000;
                    break;
                }
                case 160: {
                    needIdentityCard_ = input.readInt32();
                    bitField0_ |= 0x00004000;
                    break;
                }
                case 170: {
                    h5Url_ = input.readString();
                    bitField0_ |= 0x00008000;
                    break;
                }
                case 178: {
                    auditFailReason_ = input.readString();
                    bitField0_ |= 0x00010000;
                    break;
                }
                case 184: {
                    hotRoute_ = input.readInt32();
                    bitField0_ |= 0x00020000;
                    break;
                }
                // Tag 810 is field 101 as a length-delimited message; parsing follows the same
                // grow, copy and append scheme as contents.
                case 810: {
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 810);
                    int i = tripActivityList == null ? 0 : tripActivityList.length;
                    final TripActivity[] newArray = new TripActivity[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(tripActivityList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TripActivity();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TripActivity();
                    input.readMessage(newArray[i]);
                    this.tripActivityList = newArray;
                    break;
                }
                // Channel is merged in place like the other singular messages, keyed on tag 818
                // for field 102.
                case 818: {
                    if (this.bizTenantChannel == null) {
                        this.bizTenantChannel = new Channel();
                    }
                    input.readMessage(this.bizTenantChannel);
                    break;
                }
                case 826: {
                    if (this.owner == null) {
                        this.owner = new UserDescription();
                    }
                    input.readMessage(this.owner);
                    break;
                }
                case 834: {
                    topCategoryName_ = input.readString();
                    bitField0_ |= 0x00040000;
                    break;
                }
            }
        }
    }

    /**
     * Parses the whole array into a fresh instance; malformed bytes surface as
     * InvalidProtocolBufferNanoException rather than a plain IOException.
     */
    public static TripRoute parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TripRoute(), data);
    }

    /**
     * Reads from the stream's current position until a zero tag or an end-group tag, so the caller
     * controls where the message ends.
     */
    public static TripRoute parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new TripRoute().mergeFrom(input);
    }

    /**
     * Android uses this to rebuild a TripRoute from a Parcel; the creator is given the class so it
     * can instantiate it through the public no-argument constructor.
     */
    public static final Parcelable.Creator<TripRoute> CREATOR =
            new ParcelableMessageNanoCreator<>(TripRoute.class);
}
