/*
 * Holds one trip activity record as a protobuf nano message that can also be passed between
 * Android components as a Parcelable through CREATOR. Scalar and string fields are private and
 * each has get/set/has/clear methods, with presence tracked by one bit in bitField0_, or in
 * bitField1_ for the last string. Nested messages and repeated arrays are public and count as
 * present when non-null or non-empty. clear() resets everything and is run by the constructor.
 * writeTo() and computeSerializedSize() apply the same presence tests in the same field order,
 * mergeFrom() reads tags until input ends, and the static parseFrom helpers feed a fresh instance
 * to mergeFrom.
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

/**
 * Field numbers run from 1 to 31 and then from 101 to 109. The numbers used in writeTo,
 * computeSerializedSize and the tag constants in mergeFrom must all stay in step for each field.
 */
public final class TripActivity extends ParcelableMessageNano {

    /**
     * Android reads this static field by name when a TripActivity is taken out of a Parcel. The
     * creator is given the class object so it can produce instances of this exact type.
     */
    public static final Parcelable.Creator<TripActivity> CREATOR = new ParcelableMessageNanoCreator<TripActivity>(TripActivity.class);

    /**
     * Starts null and is created on first use. It is volatile so that a thread which sees it
     * non-null under the double-checked locking below also sees a fully built array.
     */
    private static volatile TripActivity[] _emptyArray;

    /**
     * Returns one shared zero-length array to any caller that needs a non-null TripActivity[] with
     * no elements. The outer null check skips the lock once the array exists. The inner check runs
     * while holding the library-wide InternalNano.LAZY_INIT_LOCK and stops two racing threads from
     * each assigning their own instance.
     */
    public static TripActivity[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TripActivity[0];
                }
            }
        }

        return _emptyArray;
    }

    /**
     * Holds presence flags for 32 optional fields, from bit 0x1 for id_ up through 0x80000000 for
     * isExclusiveMsgShow_, each bit double the one before. A set bit means the field was set or
     * read from input, and writeTo will emit it even when its value equals the default.
     */
    private int bitField0_;
    /**
     * Only bit 0x1 is used, for exclusivePromptMsg_, because every bit of bitField0_ is already
     * taken.
     */
    private int bitField1_;

    private String id_;

    private String title_;

    private String photo_;

    private String desc_;

    /**
     * Nested message with no presence bit: null means absent and is skipped by writeTo. Any
     * non-null instance is written as field 5, even one that holds no data.
     */
    public PlaceDescription fromPlace;

    public PlaceDescription destPlace;

    private String userId_;

    /**
     * Goes on the wire as fixed32, always four bytes after the tag, as do endAt_, createAt_ and
     * updateAt_. A stored unsigned value above 2^31-1 therefore shows up as a negative Java int.
     */
    private int beginAt_;

    private int endAt_;

    private int createAt_;

    private int updateAt_;

    /**
     * Encoded as an int32 varint like the other plain int fields. Under protobuf varint rules a
     * negative value takes ten bytes on the wire.
     */
    private int state_;

    private int expenseType_;

    private int expensePrice_;

    private String expenseDesc_;

    private int peopleLimitation_;

    /**
     * Repeated string field 17. clear() sets it to a shared empty array rather than null, and
     * writeTo skips any null element instead of encoding it.
     */
    public String refChannels[];

    public String tags[];

    private int participantTotal_;

    private String refTenantId_;

    private String refCommodityId_;

    /**
     * Repeated Content messages, field 22. mergeFrom appends newly read elements after those
     * already present rather than replacing the array.
     */
    public Content contents[];

    private String coverPic_;

    private int needIdentityCard_;

    private int vipDiscountPrice_;

    private String tripRouteId_;

    private String h5Url_;

    private String auditFailReason_;

    private int vipLimitNum_;

    private int isExclusive_;

    private int exclusivePrice_;

    private int isOwner_;

    /**
     * Written as field 102 whenever non-null. mergeFrom merges incoming data into an existing
     * instance instead of replacing it.
     */
    public UserDescription owner;

    private String postChannelId_;

    private int registered_;

    private String registerOrderId_;

    /**
     * Written as field 106 whenever non-null, and merged in place by mergeFrom the same way as
     * owner.
     */
    public Channel bizTenantChannel;

    private int vipDiscountPrivilege_;

    private int isExclusiveMsgShow_;

    private String exclusivePromptMsg_;


    /**
     * Returns "" rather than null when unset, because clear() initializes it. Only hasId() tells
     * an explicitly set empty string apart from absence.
     */
    public String getId() {
        return id_;
    }

    /**
     * Rejects null so that a set presence bit always pairs with a non-null string for writeTo to
     * encode. Returns this so setter calls can be chained.
     */
    public TripActivity setId(String id) {
        if (id == null) {
            throw new NullPointerException();
        }
        id_ = id;
        // From here on writeTo emits field 1 even when the value is an empty string.
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Restores the default and drops the presence bit, so writeTo omits field 1 and getId()
     * returns "".
     */
    public TripActivity clearId() {
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public String getTitle() {
        return title_;
    }

    public TripActivity setTitle(String title) {
        if (title == null) {
            throw new NullPointerException();
        }
        title_ = title;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasTitle() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public TripActivity clearTitle() {
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getPhoto() {
        return photo_;
    }

    public TripActivity setPhoto(String photo) {
        if (photo == null) {
            throw new NullPointerException();
        }
        photo_ = photo;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasPhoto() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public TripActivity clearPhoto() {
        photo_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getDesc() {
        return desc_;
    }

    public TripActivity setDesc(String desc) {
        if (desc == null) {
            throw new NullPointerException();
        }
        desc_ = desc;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasDesc() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public TripActivity clearDesc() {
        desc_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public String getUserId() {
        return userId_;
    }

    public TripActivity setUserId(String userId) {
        if (userId == null) {
            throw new NullPointerException();
        }
        userId_ = userId;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasUserId() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public TripActivity clearUserId() {
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public int getBeginAt() {
        return beginAt_;
    }

    /**
     * Primitive setters need no null check. A zero stored this way still counts as present and is
     * written, unlike the zero left by clearBeginAt().
     */
    public TripActivity setBeginAt(int beginAt) {
        beginAt_ = beginAt;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasBeginAt() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public TripActivity clearBeginAt() {
        beginAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public int getEndAt() {
        return endAt_;
    }

    public TripActivity setEndAt(int endAt) {
        endAt_ = endAt;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasEndAt() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public TripActivity clearEndAt() {
        endAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public int getCreateAt() {
        return createAt_;
    }

    public TripActivity setCreateAt(int createAt) {
        createAt_ = createAt;
        bitField0_ |= 0x00000080;
        return this;
    }

    public boolean hasCreateAt() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public TripActivity clearCreateAt() {
        createAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public int getUpdateAt() {
        return updateAt_;
    }

    public TripActivity setUpdateAt(int updateAt) {
        updateAt_ = updateAt;
        bitField0_ |= 0x00000100;
        return this;
    }

    public boolean hasUpdateAt() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public TripActivity clearUpdateAt() {
        updateAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    public int getState() {
        return state_;
    }

    /**
     * Any int is accepted without range checks. The meaning of particular state values is not
     * enforced here.
     */
    public TripActivity setState(int state) {
        state_ = state;
        bitField0_ |= 0x00000200;
        return this;
    }

    public boolean hasState() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public TripActivity clearState() {
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public int getExpenseType() {
        return expenseType_;
    }

    public TripActivity setExpenseType(int expenseType) {
        expenseType_ = expenseType;
        bitField0_ |= 0x00000400;
        return this;
    }

    public boolean hasExpenseType() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public TripActivity clearExpenseType() {
        expenseType_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    public int getExpensePrice() {
        return expensePrice_;
    }

    public TripActivity setExpensePrice(int expensePrice) {
        expensePrice_ = expensePrice;
        bitField0_ |= 0x00000800;
        return this;
    }

    public boolean hasExpensePrice() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public TripActivity clearExpensePrice() {
        expensePrice_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    public String getExpenseDesc() {
        return expenseDesc_;
    }

    public TripActivity setExpenseDesc(String expenseDesc) {
        if (expenseDesc == null) {
            throw new NullPointerException();
        }
        expenseDesc_ = expenseDesc;
        bitField0_ |= 0x00001000;
        return this;
    }

    public boolean hasExpenseDesc() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public TripActivity clearExpenseDesc() {
        expenseDesc_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    public int getPeopleLimitation() {
        return peopleLimitation_;
    }

    public TripActivity setPeopleLimitation(int peopleLimitation) {
        peopleLimitation_ = peopleLimitation;
        bitField0_ |= 0x00002000;
        return this;
    }

    public boolean hasPeopleLimitation() {
        return (bitField0_ & 0x00002000) != 0;
    }

    public TripActivity clearPeopleLimitation() {
        peopleLimitation_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    public int getParticipantTotal() {
        return participantTotal_;
    }

    public TripActivity setParticipantTotal(int participantTotal) {
        participantTotal_ = participantTotal;
        bitField0_ |= 0x00004000;
        return this;
    }

    public boolean hasParticipantTotal() {
        return (bitField0_ & 0x00004000) != 0;
    }

    public TripActivity clearParticipantTotal() {
        participantTotal_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }

    public String getRefTenantId() {
        return refTenantId_;
    }

    public TripActivity setRefTenantId(String refTenantId) {
        if (refTenantId == null) {
            throw new NullPointerException();
        }
        refTenantId_ = refTenantId;
        bitField0_ |= 0x00008000;
        return this;
    }

    public boolean hasRefTenantId() {
        return (bitField0_ & 0x00008000) != 0;
    }

    public TripActivity clearRefTenantId() {
        refTenantId_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
    }

    public String getRefCommodityId() {
        return refCommodityId_;
    }

    public TripActivity setRefCommodityId(String refCommodityId) {
        if (refCommodityId == null) {
            throw new NullPointerException();
        }
        refCommodityId_ = refCommodityId;
        bitField0_ |= 0x00010000;
        return this;
    }

    public boolean hasRefCommodityId() {
        return (bitField0_ & 0x00010000) != 0;
    }

    public TripActivity clearRefCommodityId() {
        refCommodityId_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
    }

    public String getCoverPic() {
        return coverPic_;
    }

    public TripActivity setCoverPic(String coverPic) {
        if (coverPic == null) {
            throw new NullPointerException();
        }
        coverPic_ = coverPic;
        bitField0_ |= 0x00020000;
        return this;
    }

    public boolean hasCoverPic() {
        return (bitField0_ & 0x00020000) != 0;
    }

    public TripActivity clearCoverPic() {
        coverPic_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
    }

    public int getNeedIdentityCard() {
        return needIdentityCard_;
    }

    public TripActivity setNeedIdentityCard(int needIdentityCard) {
        needIdentityCard_ = needIdentityCard;
        bitField0_ |= 0x00040000;
        return this;
    }

    public boolean hasNeedIdentityCard() {
        return (bitField0_ & 0x00040000) != 0;
    }

    public TripActivity clearNeedIdentityCard() {
        needIdentityCard_ = 0;
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
    }

    public int getVipDiscountPrice() {
        return vipDiscountPrice_;
    }

    public TripActivity setVipDiscountPrice(int vipDiscountPrice) {
        vipDiscountPrice_ = vipDiscountPrice;
        bitField0_ |= 0x00080000;
        return this;
    }

    public boolean hasVipDiscountPrice() {
        return (bitField0_ & 0x00080000) != 0;
    }

    public TripActivity clearVipDiscountPrice() {
        vipDiscountPrice_ = 0;
        bitField0_ = (bitField0_ & ~0x00080000);
        return this;
    }

    public String getTripRouteId() {
        return tripRouteId_;
    }

    public TripActivity setTripRouteId(String tripRouteId) {
        if (tripRouteId == null) {
            throw new NullPointerException();
        }
        tripRouteId_ = tripRouteId;
        bitField0_ |= 0x00100000;
        return this;
    }

    public boolean hasTripRouteId() {
        return (bitField0_ & 0x00100000) != 0;
    }

    public TripActivity clearTripRouteId() {
        tripRouteId_ = "";
        bitField0_ = (bitField0_ & ~0x00100000);
        return this;
    }

    public String getH5Url() {
        return h5Url_;
    }

    public TripActivity setH5Url(String h5Url) {
        if (h5Url == null) {
            throw new NullPointerException();
        }
        h5Url_ = h5Url;
        bitField0_ |= 0x00200000;
        return this;
    }

    public boolean hasH5Url() {
        return (bitField0_ & 0x00200000) != 0;
    }

    public TripActivity clearH5Url() {
        h5Url_ = "";
        bitField0_ = (bitField0_ & ~0x00200000);
        return this;
    }

    public String getAuditFailReason() {
        return auditFailReason_;
    }

    public TripActivity setAuditFailReason(String auditFailReason) {
        if (auditFailReason == null) {
            throw new NullPointerException();
        }
        auditFailReason_ = auditFailReason;
        bitField0_ |= 0x00400000;
        return this;
    }

    public boolean hasAuditFailReason() {
        return (bitField0_ & 0x00400000) != 0;
    }

    public TripActivity clearAuditFailReason() {
        auditFailReason_ = "";
        bitField0_ = (bitField0_ & ~0x00400000);
        return this;
    }

    public int getVipLimitNum() {
        return vipLimitNum_;
    }

    public TripActivity setVipLimitNum(int vipLimitNum) {
        vipLimitNum_ = vipLimitNum;
        bitField0_ |= 0x00800000;
        return this;
    }

    public boolean hasVipLimitNum() {
        return (bitField0_ & 0x00800000) != 0;
    }

    public TripActivity clearVipLimitNum() {
        vipLimitNum_ = 0;
        bitField0_ = (bitField0_ & ~0x00800000);
        return this;
    }

    public int getIsExclusive() {
        return isExclusive_;
    }

    /**
     * Stores an int rather than a boolean, and the setter does not restrict values to 0 and 1. The
     * same holds for isOwner_, registered_ and isExclusiveMsgShow_.
     */
    public TripActivity setIsExclusive(int isExclusive) {
        isExclusive_ = isExclusive;
        bitField0_ |= 0x01000000;
        return this;
    }

    public boolean hasIsExclusive() {
        return (bitField0_ & 0x01000000) != 0;
    }

    public TripActivity clearIsExclusive() {
        isExclusive_ = 0;
        bitField0_ = (bitField0_ & ~0x01000000);
        return this;
    }

    public int getExclusivePrice() {
        return exclusivePrice_;
    }

    public TripActivity setExclusivePrice(int exclusivePrice) {
        exclusivePrice_ = exclusivePrice;
        bitField0_ |= 0x02000000;
        return this;
    }

    public boolean hasExclusivePrice() {
        return (bitField0_ & 0x02000000) != 0;
    }

    public TripActivity clearExclusivePrice() {
        exclusivePrice_ = 0;
        bitField0_ = (bitField0_ & ~0x02000000);
        return this;
    }

    public int getIsOwner() {
        return isOwner_;
    }

    public TripActivity setIsOwner(int isOwner) {
        isOwner_ = isOwner;
        bitField0_ |= 0x04000000;
        return this;
    }

    public boolean hasIsOwner() {
        return (bitField0_ & 0x04000000) != 0;
    }

    public TripActivity clearIsOwner() {
        isOwner_ = 0;
        bitField0_ = (bitField0_ & ~0x04000000);
        return this;
    }

    public String getPostChannelId() {
        return postChannelId_;
    }

    public TripActivity setPostChannelId(String postChannelId) {
        if (postChannelId == null) {
            throw new NullPointerException();
        }
        postChannelId_ = postChannelId;
        bitField0_ |= 0x08000000;
        return this;
    }

    public boolean hasPostChannelId() {
        return (bitField0_ & 0x08000000) != 0;
    }

    public TripActivity clearPostChannelId() {
        postChannelId_ = "";
        bitField0_ = (bitField0_ & ~0x08000000);
        return this;
    }

    public int getRegistered() {
        return registered_;
    }

    public TripActivity setRegistered(int registered) {
        registered_ = registered;
        bitField0_ |= 0x10000000;
        return this;
    }

    public boolean hasRegistered() {
        return (bitField0_ & 0x10000000) != 0;
    }

    public TripActivity clearRegistered() {
        registered_ = 0;
        bitField0_ = (bitField0_ & ~0x10000000);
        return this;
    }

    public String getRegisterOrderId() {
        return registerOrderId_;
    }

    public TripActivity setRegisterOrderId(String registerOrderId) {
        if (registerOrderId == null) {
            throw new NullPointerException();
        }
        registerOrderId_ = registerOrderId;
        bitField0_ |= 0x20000000;
        return this;
    }

    public boolean hasRegisterOrderId() {
        return (bitField0_ & 0x20000000) != 0;
    }

    public TripActivity clearRegisterOrderId() {
        registerOrderId_ = "";
        bitField0_ = (bitField0_ & ~0x20000000);
        return this;
    }

    public int getVipDiscountPrivilege() {
        return vipDiscountPrivilege_;
    }

    public TripActivity setVipDiscountPrivilege(int vipDiscountPrivilege) {
        vipDiscountPrivilege_ = vipDiscountPrivilege;
        bitField0_ |= 0x40000000;
        return this;
    }

    public boolean hasVipDiscountPrivilege() {
        return (bitField0_ & 0x40000000) != 0;
    }

    public TripActivity clearVipDiscountPrivilege() {
        vipDiscountPrivilege_ = 0;
        bitField0_ = (bitField0_ & ~0x40000000);
        return this;
    }

    public int getIsExclusiveMsgShow() {
        return isExclusiveMsgShow_;
    }

    /**
     * Sets the top bit 0x80000000, which is also the sign bit of bitField0_. Once it is set,
     * bitField0_ becomes negative.
     */
    public TripActivity setIsExclusiveMsgShow(int isExclusiveMsgShow) {
        isExclusiveMsgShow_ = isExclusiveMsgShow;
        bitField0_ |= 0x80000000;
        return this;
    }

    public boolean hasIsExclusiveMsgShow() {
        // The test compares against zero rather than checking for a positive result, so it still
        // works for the sign bit.
        return (bitField0_ & 0x80000000) != 0;
    }

    public TripActivity clearIsExclusiveMsgShow() {
        isExclusiveMsgShow_ = 0;
        bitField0_ = (bitField0_ & ~0x80000000);
        return this;
    }

    public String getExclusivePromptMsg() {
        return exclusivePromptMsg_;
    }

    /**
     * The only field tracked in bitField1_. Its presence is reset only by clear() or
     * clearExclusivePromptMsg().
     */
    public TripActivity setExclusivePromptMsg(String exclusivePromptMsg) {
        if (exclusivePromptMsg == null) {
            throw new NullPointerException();
        }
        exclusivePromptMsg_ = exclusivePromptMsg;
        bitField1_ |= 0x00000001;
        return this;
    }

    public boolean hasExclusivePromptMsg() {
        return (bitField1_ & 0x00000001) != 0;
    }

    public TripActivity clearExclusivePromptMsg() {
        exclusivePromptMsg_ = "";
        bitField1_ = (bitField1_ & ~0x00000001);
        return this;
    }


    /**
     * Runs clear() so every string starts as "", every int as 0, arrays as empty, nested messages
     * as null, and no presence bit is set.
     */
    public TripActivity() {
        clear();
    }

    /**
     * Resets the instance to its default state so it can be reused, and returns it for chaining.
     * Both flag words must be zeroed, or the has* methods would report fields from the earlier
     * contents.
     */
    public TripActivity clear() {
        bitField0_ = 0x0;
        bitField1_ = 0x0;
        id_ = "";
        title_ = "";
        photo_ = "";
        desc_ = "";
        fromPlace = null;
        destPlace = null;
        userId_ = "";
        beginAt_ = 0;
        endAt_ = 0;
        createAt_ = 0;
        updateAt_ = 0;
        state_ = 0;
        expenseType_ = 0;
        expensePrice_ = 0;
        expenseDesc_ = "";
        peopleLimitation_ = 0;
        // Shared empty arrays avoid an allocation per instance. mergeFrom always builds a fresh
        // array rather than writing into these.
        refChannels = WireFormatNano.EMPTY_STRING_ARRAY;
        tags = WireFormatNano.EMPTY_STRING_ARRAY;
        participantTotal_ = 0;
        refTenantId_ = "";
        refCommodityId_ = "";
        contents = Content.emptyArray();
        coverPic_ = "";
        needIdentityCard_ = 0;
        vipDiscountPrice_ = 0;
        tripRouteId_ = "";
        h5Url_ = "";
        auditFailReason_ = "";
        vipLimitNum_ = 0;
        isExclusive_ = 0;
        exclusivePrice_ = 0;
        isOwner_ = 0;
        owner = null;
        postChannelId_ = "";
        registered_ = 0;
        registerOrderId_ = "";
        bizTenantChannel = null;
        vipDiscountPrivilege_ = 0;
        isExclusiveMsgShow_ = 0;
        exclusivePromptMsg_ = "";
        // Marks the size cached by the MessageNano base as unknown, so the next size query
        // recomputes it instead of returning the size from before the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Emits fields in ascending field-number order, each guarded by the same test that
     * computeSerializedSize uses. When this message is nested, its length prefix comes from that
     * size, so the two methods must emit and count exactly the same fields.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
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
        // Each nested message is written with its own tag and length prefix, and its body is
        // produced by the nested class.
        if (fromPlace != null) {
            output.writeMessage(5, fromPlace);
        }
        if (destPlace != null) {
            output.writeMessage(6, destPlace);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(7, userId_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            // Each fixed32 timestamp costs five bytes: a one-byte tag plus four data bytes,
            // whatever the value.
            output.writeFixed32(8, beginAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeFixed32(9, endAt_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeFixed32(10, createAt_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeFixed32(11, updateAt_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(12, state_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeInt32(13, expenseType_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeInt32(14, expensePrice_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeString(15, expenseDesc_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeInt32(16, peopleLimitation_);
        }
        // Each non-null element goes out as its own field-17 entry. Null slots are skipped, so the
        // number of entries on the wire can be lower than the array length.
        if (refChannels != null && refChannels.length > 0) {
            for (int i = 0; i < refChannels.length; ++i) {
                String element = refChannels[i];
                if (element != null) {
                    output.writeString(17, element);
                }
            }
        }
        if (tags != null && tags.length > 0) {
            for (int i = 0; i < tags.length; ++i) {
                String element = tags[i];
                if (element != null) {
                    output.writeString(18, element);
                }
            }
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeInt32(19, participantTotal_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeString(20, refTenantId_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeString(21, refCommodityId_);
        }
        // Each non-null Content is written as a separate length-delimited field-22 entry, in array
        // order.
        if (contents != null && contents.length > 0) {
            for (int i = 0; i < contents.length; ++i) {
                Content element = contents[i];
                if (element != null) {
                    output.writeMessage(22, element);
                }
            }
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeString(23, coverPic_);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            output.writeInt32(24, needIdentityCard_);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            output.writeInt32(25, vipDiscountPrice_);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            output.writeString(26, tripRouteId_);
        }
        if ((bitField0_ & 0x00200000) != 0) {
            output.writeString(27, h5Url_);
        }
        if ((bitField0_ & 0x00400000) != 0) {
            output.writeString(28, auditFailReason_);
        }
        if ((bitField0_ & 0x00800000) != 0) {
            output.writeInt32(29, vipLimitNum_);
        }
        if ((bitField0_ & 0x01000000) != 0) {
            output.writeInt32(30, isExclusive_);
        }
        if ((bitField0_ & 0x02000000) != 0) {
            output.writeInt32(31, exclusivePrice_);
        }
        if ((bitField0_ & 0x04000000) != 0) {
            // Field numbers jump to 101 here, so every tag from this point on needs two varint
            // bytes.
            output.writeInt32(101, isOwner_);
        }
        if (owner != null) {
            output.writeMessage(102, owner);
        }
        if ((bitField0_ & 0x08000000) != 0) {
            output.writeString(103, postChannelId_);
        }
        if ((bitField0_ & 0x10000000) != 0) {
            output.writeInt32(104, registered_);
        }
        if ((bitField0_ & 0x20000000) != 0) {
            output.writeString(105, registerOrderId_);
        }
        if (bizTenantChannel != null) {
            output.writeMessage(106, bizTenantChannel);
        }
        if ((bitField0_ & 0x40000000) != 0) {
            output.writeInt32(107, vipDiscountPrivilege_);
        }
        // Relies on the zero comparison for the sign bit, as hasIsExclusiveMsgShow does.
        if ((bitField0_ & 0x80000000) != 0) {
            output.writeInt32(108, isExclusiveMsgShow_);
        }
        if ((bitField1_ & 0x00000001) != 0) {
            output.writeString(109, exclusivePromptMsg_);
        }
        // Whatever the base class writes comes after all declared fields, and
        // computeSerializedSize counts it as well.
        super.writeTo(output);
    }

    /**
     * Sums the tag and payload bytes of each field that writeTo would emit, checking the same
     * presence conditions in the same order.
     */
    @Override
    protected int computeSerializedSize() {
        // Starting from the base class's count keeps the bytes from super.writeTo in the total.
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
        if (fromPlace != null) {
            // computeMessageSize counts the tag, the length varint and the nested message's own
            // serialized size.
            size += CodedOutputByteBufferNano.computeMessageSize(5, fromPlace);
        }
        if (destPlace != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(6, destPlace);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, userId_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            // Always five for each of fields 8 to 11, because fixed32 does not depend on the
            // value.
            size += CodedOutputByteBufferNano.computeFixed32Size(8, beginAt_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(9, endAt_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(10, createAt_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(11, updateAt_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(12, state_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(13, expenseType_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, expensePrice_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(15, expenseDesc_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(16, peopleLimitation_);
        }
        // Adds the payload size of each non-null element (length varint plus UTF-8 bytes), then
        // two tag bytes per element, since field 17's tag value 138 needs a two-byte varint. For
        // {"a", "bc"} this gives (1+1)+(1+2)=5 payload bytes plus 2*2=4 tag bytes, 9 in total.
        if (refChannels != null && refChannels.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < refChannels.length; ++i) {
                String element = refChannels[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += dataCount * 2;
        }
        // Same counting as refChannels. Field 18's tag, 146, is also above 127 and so costs two
        // bytes per element.
        if (tags != null && tags.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < tags.length; ++i) {
                String element = tags[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            size += dataCount * 2;
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(19, participantTotal_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(20, refTenantId_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(21, refCommodityId_);
        }
        // Unlike the string arrays, each element's tag is included by computeMessageSize itself.
        // Null slots add nothing, which matches writeTo skipping them.
        if (contents != null && contents.length > 0) {
            for (int i = 0; i < contents.length; ++i) {
                Content element = contents[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(22, element);
                }
            }
        }
        if ((bitField0_ & 0x00020000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(23, coverPic_);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(24, needIdentityCard_);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(25, vipDiscountPrice_);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(26, tripRouteId_);
        }
        if ((bitField0_ & 0x00200000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(27, h5Url_);
        }
        if ((bitField0_ & 0x00400000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(28, auditFailReason_);
        }
        if ((bitField0_ & 0x00800000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(29, vipLimitNum_);
        }
        if ((bitField0_ & 0x01000000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(30, isExclusive_);
        }
        if ((bitField0_ & 0x02000000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(31, exclusivePrice_);
        }
        if ((bitField0_ & 0x04000000) != 0) {
            // computeInt32Size derives the tag length from the field number, so two bytes are
            // counted for field 101 and the fields after it.
            size += CodedOutputByteBufferNano.computeInt32Size(101, isOwner_);
        }
        if (owner != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(102, owner);
        }
        if ((bitField0_ & 0x08000000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(103, postChannelId_);
        }
        if ((bitField0_ & 0x10000000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(104, registered_);
        }
        if ((bitField0_ & 0x20000000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(105, registerOrderId_);
        }
        if (bizTenantChannel != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(106, bizTenantChannel);
        }
        if ((bitField0_ & 0x40000000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(107, vipDiscountPrivilege_);
        }
        if ((bitField0_ & 0x80000000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(108, isExclusiveMsgShow_);
        }
        if ((bitField1_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(109, exclusivePromptMsg_);
        }
        return size;
    }

    /**
     * Reads tags until the input ends. Each tag is the field number shifted left three bits plus
     * the wire type: 10 is field 1 with type 2 (length-delimited), and 69 is field 8 (64) with
     * type 5 (fixed32). Scalars read again are overwritten, arrays grow, nested messages merge,
     * and presence bits are only ever added here, never cleared.
     */
    @Override
    public TripActivity mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 at the end of input, which ends a normal parse.
                case 0:
                    return this;
                // Unrecognized tags are skipped according to their wire type. parseUnknownField
                // returns false for an end-group tag, which also ends this message.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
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
                // fromPlace is created only the first time field 5 is seen. Later field-5 entries
                // merge into the same object, so their sub-fields combine.
                case 42: {
                    if (fromPlace == null) {
                        fromPlace = new PlaceDescription();
                    }
                    input.readMessage(fromPlace);
                    break;
                }
                case 50: {
                    if (destPlace == null) {
                        destPlace = new PlaceDescription();
                    }
                    input.readMessage(destPlace);
                    break;
                }
                case 58: {
                    userId_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                // Tag 69 is field 8 with wire type 5, so readFixed32 consumes exactly four bytes.
                case 69: {
                    beginAt_ = input.readFixed32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 77: {
                    endAt_ = input.readFixed32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 85: {
                    createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 93: {
                    updateAt_ = input.readFixed32();
                    bitField0_ |= 0x00000100;
                    break;
                }
                // Tag 96 is field 12 (96) with wire type 0, a varint.
                case 96: {
                    state_ = input.readInt32();
                    bitField0_ |= 0x00000200;
                    break;
                }
                case 104: {
                    expenseType_ = input.readInt32();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 112: {
                    expensePrice_ = input.readInt32();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 122: {
                    expenseDesc_ = input.readString();
                    bitField0_ |= 0x00001000;
                    break;
                }
                // Field 16 is the first whose tag, 128, needs two varint bytes.
                case 128: {
                    peopleLimitation_ = input.readInt32();
                    bitField0_ |= 0x00002000;
                    break;
                }
                // getRepeatedFieldArrayLength looks ahead to count consecutive entries tagged 138,
                // counting the current one, then rewinds so they can be read here. New elements
                // are appended: with two elements already present and three entries ahead,
                // newArray has five slots, slots 0 and 1 are copied, and slots 2 to 4 are read.
                case 138: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 138);
                    int i = refChannels == null ? 0 : refChannels.length;
                    String newArray[] = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(refChannels, 0, newArray, 0, i);
                    }
                    // Every element except the last is followed by reading the next tag, which the
                    // lookahead has shown is 138 again. The last element is read without taking a
                    // tag, so the outer loop reads the tag that follows.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    refChannels = newArray;
                    break;
                }
                // Same append pattern as refChannels, for tag 146, which is field 18 with wire
                // type 2.
                case 146: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 146);
                    int i = tags == null ? 0 : tags.length;
                    String newArray[] = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tags, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    tags = newArray;
                    break;
                }
                case 152: {
                    participantTotal_ = input.readInt32();
                    bitField0_ |= 0x00004000;
                    break;
                }
                case 162: {
                    refTenantId_ = input.readString();
                    bitField0_ |= 0x00008000;
                    break;
                }
                case 170: {
                    refCommodityId_ = input.readString();
                    bitField0_ |= 0x00010000;
                    break;
                }
                // Same append pattern for messages, with tag 178 for field 22. Each slot gets a
                // fresh Content that readMessage fills from its length-prefixed bytes.
                case 178: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 178);
                    int i = contents == null ? 0 : contents.length;
                    Content newArray[] = new Content[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(contents, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new Content();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Content();
                    input.readMessage(newArray[i]);
                    contents = newArray;
                    break;
                }
                case 186: {
                    coverPic_ = input.readString();
                    bitField0_ |= 0x00020000;
                    break;
                }
                case 192: {
                    needIdentityCard_ = input.readInt32();
                    bitField0_ |= 0x00040000;
                    break;
                }
                case 200: {
                    vipDiscountPrice_ = input.readInt32();
                    bitField0_ |= 0x00080000;
                    break;
                }
                case 210: {
                    tripRouteId_ = input.readString();
                    bitField0_ |= 0x00100000;
                    break;
                }
                case 218: {
                    h5Url_ = input.readString();
                    bitField0_ |= 0x00200000;
                    break;
                }
                case 226: {
                    auditFailReason_ = input.readString();
                    bitField0_ |= 0x00400000;
                    break;
                }
                case 232: {
                    vipLimitNum_ = input.readInt32();
                    bitField0_ |= 0x00800000;
                    break;
                }
                case 240: {
                    isExclusive_ = input.readInt32();
                    bitField0_ |= 0x01000000;
                    break;
                }
                case 248: {
                    exclusivePrice_ = input.readInt32();
                    bitField0_ |= 0x02000000;
                    break;
                }
                // Tag 808 is field 101 shifted left by three bits (808) with wire type 0.
                case 808: {
                    isOwner_ = input.readInt32();
                    bitField0_ |= 0x04000000;
                    break;
                }
                // Tag 818 is field 102 with wire type 2. As with fromPlace, an existing owner is
                // reused and merged into.
                case 818: {
                    if (owner == null) {
                        owner = new UserDescription();
                    }
                    input.readMessage(owner);
                    break;
                }
                case 826: {
                    postChannelId_ = input.readString();
                    bitField0_ |= 0x08000000;
                    break;
                }
                case 832: {
                    registered_ = input.readInt32();
                    bitField0_ |= 0x10000000;
                    break;
                }
                case 842: {
                    registerOrderId_ = input.readString();
                    bitField0_ |= 0x20000000;
                    break;
                }
                // Tag 850 is field 106 with wire type 2. An existing bizTenantChannel is merged
                // into rather than replaced.
                case 850: {
                    if (bizTenantChannel == null) {
                        bizTenantChannel = new Channel();
                    }
                    input.readMessage(bizTenantChannel);
                    break;
                }
                case 856: {
                    vipDiscountPrivilege_ = input.readInt32();
                    bitField0_ |= 0x40000000;
                    break;
                }
                // Tag 864 is field 108 with wire type 0. Reading it sets the sign bit of
                // bitField0_.
                case 864: {
                    isExclusiveMsgShow_ = input.readInt32();
                    bitField0_ |= 0x80000000;
                    break;
                }
                // Tag 874 is field 109 (872) with wire type 2. Its presence goes into bitField1_,
                // not bitField0_.
                case 874: {
                    exclusivePromptMsg_ = input.readString();
                    bitField1_ |= 0x00000001;
                    break;
                }
            }
        }
    }

    /**
     * Builds a fresh instance and fills it through the library's static mergeFrom, which reads the
     * whole array. Malformed or truncated data is reported as InvalidProtocolBufferNanoException.
     */
    public static TripActivity parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TripActivity(), data);
    }

    /**
     * Reads from the buffer's current position until a zero tag or an end-group tag, and passes
     * any IOException on to the caller.
     */
    public static TripActivity parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TripActivity().mergeFrom(input);
    }

}
