/*
 * Sense is a protocol buffer nano message that holds string ids, int counters, timestamps and
 * flags, plus nested user, channel and content messages and two repeated message lists, and it can
 * also travel through Android Parcels. Each scalar and string field records its presence in the
 * bitField0_ mask: a setter or a parsed value sets one bit, the matching clearX drops it, and hasX
 * tests it. Nested messages count as present when non-null, and arrays count only their non-null
 * elements. mergeFrom fills the fields from wire tags, and computeSerializedSize and writeTo walk
 * the same fields in the same field-number order under the same tests, so the size they compute
 * matches the bytes they write.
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
import com.ralravel.model.protobuf.plain.nano.PagePartItem;
import com.ralravel.model.protobuf.plain.nano.UserDescription;

import java.io.IOException;

/**
 * Extends ParcelableMessageNano, so the protobuf encoding from writeTo and mergeFrom is also what
 * lets an instance be placed in and read back from an Android Parcel through CREATOR.
 */
public final class Sense
extends ParcelableMessageNano {
    /**
     * Shared zero-length array, built once by emptyArray(); volatile so a thread that skips the
     * lock still sees a fully published array.
     */
    private static volatile Sense[] _emptyArray;
    /**
     * Assigned in the static block; Android looks up this field by name when recreating Sense
     * objects from a Parcel.
     */
    public static final Parcelable.Creator<Sense> CREATOR;
    /**
     * Presence mask for the twenty optional scalar and string fields: bit 0 id, 1 category, 2
     * channelId, 3 userId, 4 createAt, 5 updateAt, 6 isFolded, 7 isActive, 8 likes, 9 views, 10
     * punchTimes, 11 sequenceInChannel, 12 tripActivityId, 13 replyCount, 14 isLiked, 15
     * myAttitude, 16 progress, 17 isSending, 18 choiceStyle, 19 recType.
     */
    private int bitField0_;
    private int category_;
    /**
     * No presence bit is kept for this field: a non-null value means field 102 is written, and
     * null means it is omitted.
     */
    public Channel channel;
    private String channelId_;
    private int choiceStyle_;
    public Content content;
    /**
     * Encoded as fixed32 (field 5), so on the wire it always takes four bytes plus one tag byte,
     * whatever its value.
     */
    private int createAt_;
    private String id_;
    private int isActive_;
    private int isFolded_;
    private int isLiked_;
    private int isSending_;
    private int likes_;
    private int myAttitude_;
    private int progress_;
    private int punchTimes_;
    /**
     * Repeated field 110; clear() sets it to an empty array, mergeFrom appends parsed items to it,
     * and null slots are skipped when sizing and writing.
     */
    public PagePartItem[] recItems;
    private int recType_;
    /**
     * Repeated field 105, handled the same way as recItems: appended to by mergeFrom, null slots
     * skipped on output.
     */
    public Reply[] replies;
    private int replyCount_;
    private int sequenceInChannel_;
    private String tripActivityId_;
    private int updateAt_;
    public UserDescription user;
    private String userId_;
    private int views_;

    static {
        // The nano creator builds new Sense instances through the class object, so the public
        // no-argument constructor must stay.
        CREATOR = new ParcelableMessageNanoCreator<>(Sense.class);
    }

    public Sense() {
        // Runs clear() so strings start as "" and arrays as empty arrays instead of null, and so
        // the presence mask starts at zero.
        this.clear();
    }

    public static Sense[] emptyArray() {
        // First check without the lock keeps the common path, after the array exists, free of
        // synchronization.
        if (_emptyArray == null) {
            Object object = InternalNano.LAZY_INIT_LOCK;
            synchronized (object) {
                // Checked again under the shared nano lock, so that two threads racing on first
                // use create only one array.
                if (_emptyArray == null) {
                    Sense[] senseArray;
                    _emptyArray = senseArray = new Sense[]{};
                }
            }
        }
        return _emptyArray;
    }

    public Sense clear() {
        // Zeroing the mask marks every scalar and string field absent, so writeTo emits none of
        // them until they are set again.
        this.bitField0_ = 0;
        this.id_ = "";
        this.category_ = 0;
        this.channelId_ = "";
        this.userId_ = "";
        this.createAt_ = 0;
        this.updateAt_ = 0;
        this.isFolded_ = 0;
        this.isActive_ = 0;
        this.likes_ = 0;
        this.views_ = 0;
        this.punchTimes_ = 0;
        this.sequenceInChannel_ = 0;
        this.tripActivityId_ = "";
        // The nested messages are dropped rather than cleared in place, so afterwards they are
        // neither sized nor written.
        this.user = null;
        this.channel = null;
        this.content = null;
        this.replyCount_ = 0;
        // Arrays get the shared empty array rather than null, so code that reads them can use
        // length directly.
        this.replies = Reply.emptyArray();
        this.isLiked_ = 0;
        this.myAttitude_ = 0;
        this.progress_ = 0;
        this.isSending_ = 0;
        this.recItems = PagePartItem.emptyArray();
        this.choiceStyle_ = 0;
        this.recType_ = 0;
        // -1 marks the cached size as unknown, so the next serialized-size request recomputes it
        // rather than returning a stale value.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Each clearX resets its value to the default and ANDs the mask with the complement of its
     * bit, leaving every other bit unchanged.
     */
    public Sense clearCategory() {
        this.category_ = 0;
        // -3 is ~2 in two's complement, so only bit 1 (category) is turned off; for example a mask
        // of 7 becomes 5.
        this.bitField0_ = -3 & this.bitField0_;
        return this;
    }

    public Sense clearChannelId() {
        this.channelId_ = "";
        this.bitField0_ = -5 & this.bitField0_;
        return this;
    }

    public Sense clearChoiceStyle() {
        this.choiceStyle_ = 0;
        // -262145 is ~(1 << 18), which drops only the choiceStyle bit.
        this.bitField0_ = -262145 & this.bitField0_;
        return this;
    }

    public Sense clearCreateAt() {
        this.createAt_ = 0;
        this.bitField0_ = -17 & this.bitField0_;
        return this;
    }

    public Sense clearId() {
        this.id_ = "";
        this.bitField0_ = -2 & this.bitField0_;
        return this;
    }

    public Sense clearIsActive() {
        this.isActive_ = 0;
        this.bitField0_ = -129 & this.bitField0_;
        return this;
    }

    public Sense clearIsFolded() {
        this.isFolded_ = 0;
        this.bitField0_ = -65 & this.bitField0_;
        return this;
    }

    public Sense clearIsLiked() {
        this.isLiked_ = 0;
        this.bitField0_ = -16385 & this.bitField0_;
        return this;
    }

    public Sense clearIsSending() {
        this.isSending_ = 0;
        this.bitField0_ = -131073 & this.bitField0_;
        return this;
    }

    public Sense clearLikes() {
        this.likes_ = 0;
        this.bitField0_ = -257 & this.bitField0_;
        return this;
    }

    public Sense clearMyAttitude() {
        this.myAttitude_ = 0;
        this.bitField0_ = -32769 & this.bitField0_;
        return this;
    }

    public Sense clearProgress() {
        this.progress_ = 0;
        this.bitField0_ = -65537 & this.bitField0_;
        return this;
    }

    public Sense clearPunchTimes() {
        this.punchTimes_ = 0;
        this.bitField0_ = -1025 & this.bitField0_;
        return this;
    }

    public Sense clearRecType() {
        this.recType_ = 0;
        this.bitField0_ = -524289 & this.bitField0_;
        return this;
    }

    public Sense clearReplyCount() {
        this.replyCount_ = 0;
        this.bitField0_ = -8193 & this.bitField0_;
        return this;
    }

    public Sense clearSequenceInChannel() {
        this.sequenceInChannel_ = 0;
        this.bitField0_ = -2049 & this.bitField0_;
        return this;
    }

    public Sense clearTripActivityId() {
        this.tripActivityId_ = "";
        this.bitField0_ = -4097 & this.bitField0_;
        return this;
    }

    public Sense clearUpdateAt() {
        this.updateAt_ = 0;
        this.bitField0_ = -33 & this.bitField0_;
        return this;
    }

    public Sense clearUserId() {
        this.userId_ = "";
        this.bitField0_ = -9 & this.bitField0_;
        return this;
    }

    public Sense clearViews() {
        this.views_ = 0;
        this.bitField0_ = -513 & this.bitField0_;
        return this;
    }

    /**
     * Getters return the stored value even when the field is unset, which gives 0 or ""; hasX is
     * the only way to tell a stored default from an absent field.
     */
    public int getCategory() {
        return this.category_;
    }

    public String getChannelId() {
        return this.channelId_;
    }

    public int getChoiceStyle() {
        return this.choiceStyle_;
    }

    public int getCreateAt() {
        return this.createAt_;
    }

    public String getId() {
        return this.id_;
    }

    public int getIsActive() {
        return this.isActive_;
    }

    public int getIsFolded() {
        return this.isFolded_;
    }

    public int getIsLiked() {
        return this.isLiked_;
    }

    public int getIsSending() {
        return this.isSending_;
    }

    public int getLikes() {
        return this.likes_;
    }

    public int getMyAttitude() {
        return this.myAttitude_;
    }

    public int getProgress() {
        return this.progress_;
    }

    public int getPunchTimes() {
        return this.punchTimes_;
    }

    public int getRecType() {
        return this.recType_;
    }

    public int getReplyCount() {
        return this.replyCount_;
    }

    public int getSequenceInChannel() {
        return this.sequenceInChannel_;
    }

    public String getTripActivityId() {
        return this.tripActivityId_;
    }

    public int getUpdateAt() {
        return this.updateAt_;
    }

    public String getUserId() {
        return this.userId_;
    }

    public int getViews() {
        return this.views_;
    }

    public boolean hasCategory() {
        // True only while bit 1 is set; setting category to 0 still makes this true and causes the
        // 0 to be written.
        if ((this.bitField0_ & 2) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasChannelId() {
        if ((this.bitField0_ & 4) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasChoiceStyle() {
        if ((this.bitField0_ & 262144) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasCreateAt() {
        if ((this.bitField0_ & 16) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasId() {
        if ((this.bitField0_ & 1) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasIsActive() {
        if ((this.bitField0_ & 128) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasIsFolded() {
        if ((this.bitField0_ & 64) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasIsLiked() {
        if ((this.bitField0_ & 16384) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasIsSending() {
        if ((this.bitField0_ & 131072) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasLikes() {
        if ((this.bitField0_ & 256) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasMyAttitude() {
        if ((this.bitField0_ & 32768) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasProgress() {
        if ((this.bitField0_ & 65536) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasPunchTimes() {
        if ((this.bitField0_ & 1024) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasRecType() {
        if ((this.bitField0_ & 524288) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasReplyCount() {
        if ((this.bitField0_ & 8192) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasSequenceInChannel() {
        if ((this.bitField0_ & 2048) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasTripActivityId() {
        if ((this.bitField0_ & 4096) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasUpdateAt() {
        if ((this.bitField0_ & 32) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasUserId() {
        if ((this.bitField0_ & 8) != 0) {
            return true;
        }
        return false;
    }

    public boolean hasViews() {
        if ((this.bitField0_ & 512) != 0) {
            return true;
        }
        return false;
    }

    /**
     * Setters store the value, set the field's bit and return this, so calls can be chained.
     */
    public Sense setCategory(int category) {
        this.category_ = category;
        this.bitField0_ = 2 | this.bitField0_;
        return this;
    }

    public Sense setChannelId(String channelId) {
        // Null strings are refused with NullPointerException, which keeps id_, channelId_, userId_
        // and tripActivityId_ non-null for the string writers.
        if (channelId == null) {
            throw new NullPointerException();
        }
        this.channelId_ = channelId;
        this.bitField0_ = 4 | this.bitField0_;
        return this;
    }

    public Sense setChoiceStyle(int choiceStyle) {
        this.choiceStyle_ = choiceStyle;
        this.bitField0_ = 262144 | this.bitField0_;
        return this;
    }

    public Sense setCreateAt(int createAt) {
        this.createAt_ = createAt;
        this.bitField0_ = 16 | this.bitField0_;
        return this;
    }

    public Sense setId(String id) {
        if (id == null) {
            throw new NullPointerException();
        }
        this.id_ = id;
        this.bitField0_ = 1 | this.bitField0_;
        return this;
    }

    public Sense setIsActive(int isActive) {
        this.isActive_ = isActive;
        this.bitField0_ = 128 | this.bitField0_;
        return this;
    }

    public Sense setIsFolded(int isFolded) {
        this.isFolded_ = isFolded;
        this.bitField0_ = 64 | this.bitField0_;
        return this;
    }

    public Sense setIsLiked(int isLiked) {
        this.isLiked_ = isLiked;
        this.bitField0_ = 16384 | this.bitField0_;
        return this;
    }

    public Sense setIsSending(int isSending) {
        this.isSending_ = isSending;
        this.bitField0_ = 131072 | this.bitField0_;
        return this;
    }

    public Sense setLikes(int likes) {
        this.likes_ = likes;
        this.bitField0_ = 256 | this.bitField0_;
        return this;
    }

    public Sense setMyAttitude(int myAttitude) {
        this.myAttitude_ = myAttitude;
        this.bitField0_ = 32768 | this.bitField0_;
        return this;
    }

    public Sense setProgress(int progress) {
        this.progress_ = progress;
        this.bitField0_ = 65536 | this.bitField0_;
        return this;
    }

    public Sense setPunchTimes(int punchTimes) {
        this.punchTimes_ = punchTimes;
        this.bitField0_ = 1024 | this.bitField0_;
        return this;
    }

    public Sense setRecType(int recType) {
        this.recType_ = recType;
        this.bitField0_ = 524288 | this.bitField0_;
        return this;
    }

    public Sense setReplyCount(int replyCount) {
        this.replyCount_ = replyCount;
        this.bitField0_ = 8192 | this.bitField0_;
        return this;
    }

    public Sense setSequenceInChannel(int sequenceInChannel) {
        this.sequenceInChannel_ = sequenceInChannel;
        this.bitField0_ = 2048 | this.bitField0_;
        return this;
    }

    public Sense setTripActivityId(String tripActivityId) {
        if (tripActivityId == null) {
            throw new NullPointerException();
        }
        this.tripActivityId_ = tripActivityId;
        this.bitField0_ = 4096 | this.bitField0_;
        return this;
    }

    public Sense setUpdateAt(int updateAt) {
        this.updateAt_ = updateAt;
        this.bitField0_ = 32 | this.bitField0_;
        return this;
    }

    public Sense setUserId(String userId) {
        if (userId == null) {
            throw new NullPointerException();
        }
        this.userId_ = userId;
        this.bitField0_ = 8 | this.bitField0_;
        return this;
    }

    public Sense setViews(int views) {
        this.views_ = views;
        this.bitField0_ = 512 | this.bitField0_;
        return this;
    }

    @Override
    public Sense mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Reads one tag per pass and dispatches on it; each case consumes its value and continues,
        // until the end of the input or an end-group tag stops the loop.
        block18 : do {
            int n;
            int n2;
            // readTag returns 0 once the buffer is exhausted, which ends the merge normally.
            if ((n = codedInputByteBufferNano.readTag()) == 0) return this;
            switch (n) {
                default: {
                    // Unknown tags are skipped and their data discarded; parseUnknownField returns
                    // false on an end-group tag, and the code then falls into case 0 and returns.
                    if (WireFormatNano.parseUnknownField(codedInputByteBufferNano, n)) continue block18;
                }
                case 0: {
                    return this;
                }
                // A tag is (field number << 3) | wire type: 896 = 112 << 3 | 0, a varint for field
                // 112 (recType).
                case 896: {
                    this.recType_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 524288 | this.bitField0_;
                    continue block18;
                }
                case 888: {
                    this.choiceStyle_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 262144 | this.bitField0_;
                    continue block18;
                }
                case 882: {
                    // Counts how many consecutive entries with tag 882 (field 110,
                    // length-delimited) start here, the first of them included, so the array can
                    // grow once per run.
                    n2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 882);
                    // The tag variable is reused here as the count of items already present; the
                    // next readTag overwrites it.
                    n = this.recItems == null ? 0 : this.recItems.length;
                    // Parsed items are appended after the existing ones; for example 2 existing
                    // and a run of 3 give an array of 5 with new items in slots 2 to 4.
                    PagePartItem[] pagePartItemArray = new PagePartItem[n2 + n];
                    PagePartItem[] pagePartItemArray2 = pagePartItemArray;
                    if (n != 0) {
                        System.arraycopy(this.recItems, 0, pagePartItemArray, 0, n);
                        pagePartItemArray2 = pagePartItemArray;
                    }
                    do {
                        // The last slot is read without consuming a following tag, because the
                        // outer loop's readTag must see the tag after the run.
                        if (n >= -1 + pagePartItemArray2.length) {
                            pagePartItemArray2[n] = new PagePartItem();
                            codedInputByteBufferNano.readMessage(pagePartItemArray2[n]);
                            this.recItems = pagePartItemArray2;
                            continue block18;
                        }
                        pagePartItemArray2[n] = new PagePartItem();
                        codedInputByteBufferNano.readMessage(pagePartItemArray2[n]);
                        // Consumes the repeated 882 tag that sits before the next item, which the
                        // count above showed to be there.
                        codedInputByteBufferNano.readTag();
                        ++n;
                    } while (true);
                }
                case 872: {
                    this.isSending_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 131072 | this.bitField0_;
                    continue block18;
                }
                case 864: {
                    this.progress_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 65536 | this.bitField0_;
                    continue block18;
                }
                case 856: {
                    this.myAttitude_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 32768 | this.bitField0_;
                    continue block18;
                }
                case 848: {
                    this.isLiked_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 16384 | this.bitField0_;
                    continue block18;
                }
                case 842: {
                    // Same append scheme as for field 110, with tag 842 (105 << 3 | 2) for Reply
                    // messages.
                    n2 = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 842);
                    n = this.replies == null ? 0 : this.replies.length;
                    Reply[] replyArray = new Reply[n2 + n];
                    Reply[] replyArray2 = replyArray;
                    if (n != 0) {
                        System.arraycopy(this.replies, 0, replyArray, 0, n);
                        replyArray2 = replyArray;
                    }
                    do {
                        if (n >= -1 + replyArray2.length) {
                            replyArray2[n] = new Reply();
                            codedInputByteBufferNano.readMessage(replyArray2[n]);
                            this.replies = replyArray2;
                            continue block18;
                        }
                        replyArray2[n] = new Reply();
                        codedInputByteBufferNano.readMessage(replyArray2[n]);
                        codedInputByteBufferNano.readTag();
                        ++n;
                    } while (true);
                }
                case 832: {
                    this.replyCount_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 8192 | this.bitField0_;
                    continue block18;
                }
                case 826: {
                    // readMessage merges into an existing object, so a second occurrence of field
                    // 103 updates the current content rather than replacing it; a new one is made
                    // only when absent.
                    if (this.content == null) {
                        this.content = new Content();
                    }
                    codedInputByteBufferNano.readMessage(this.content);
                    continue block18;
                }
                case 818: {
                    if (this.channel == null) {
                        this.channel = new Channel();
                    }
                    codedInputByteBufferNano.readMessage(this.channel);
                    continue block18;
                }
                case 810: {
                    if (this.user == null) {
                        this.user = new UserDescription();
                    }
                    codedInputByteBufferNano.readMessage(this.user);
                    continue block18;
                }
                case 106: {
                    this.tripActivityId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ = 4096 | this.bitField0_;
                    continue block18;
                }
                case 96: {
                    this.sequenceInChannel_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 2048 | this.bitField0_;
                    continue block18;
                }
                case 88: {
                    this.punchTimes_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 1024 | this.bitField0_;
                    continue block18;
                }
                case 80: {
                    this.views_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 512 | this.bitField0_;
                    continue block18;
                }
                case 72: {
                    this.likes_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 256 | this.bitField0_;
                    continue block18;
                }
                case 64: {
                    this.isActive_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 128 | this.bitField0_;
                    continue block18;
                }
                case 56: {
                    this.isFolded_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 64 | this.bitField0_;
                    continue block18;
                }
                // Tag 53 is 6 << 3 | 5, wire type 5 meaning fixed32, matching writeFixed32 for
                // updateAt.
                case 53: {
                    this.updateAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ = 32 | this.bitField0_;
                    continue block18;
                }
                case 45: {
                    this.createAt_ = codedInputByteBufferNano.readFixed32();
                    this.bitField0_ = 16 | this.bitField0_;
                    continue block18;
                }
                case 34: {
                    this.userId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ = 8 | this.bitField0_;
                    continue block18;
                }
                case 26: {
                    this.channelId_ = codedInputByteBufferNano.readString();
                    this.bitField0_ = 4 | this.bitField0_;
                    continue block18;
                }
                case 16: {
                    this.category_ = codedInputByteBufferNano.readInt32();
                    this.bitField0_ = 2 | this.bitField0_;
                    continue block18;
                }
                // Tag 10 (field 1, length-delimited) has no body in the switch and falls out of it
                // to the id read below.
                case 10: 
            }
            // Reached only from case 10, since every other case continues or returns; stores id_
            // and sets bit 0.
            this.id_ = codedInputByteBufferNano.readString();
            this.bitField0_ = 1 | this.bitField0_;
        } while (true);
    }

    /**
     * Builds a fresh Sense and merges the whole byte array into it; malformed input is reported as
     * InvalidProtocolBufferNanoException.
     */
    public static Sense parseFrom(byte[] byArray) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Sense(), byArray);
    }

    /**
     * Reads from the buffer's current position until the end of the input or an end-group tag, so
     * this does not stop at a message boundary of its own.
     */
    public static Sense parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new Sense().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the base class count and adds each present field in the same order writeTo
        // uses; n and n2 take turns as the running total.
        int n = super.computeSerializedSize();
        int n2 = n;
        // Each term counts the tag plus the encoded value; for example id "abc" adds 1 tag byte, 1
        // length byte and 3 data bytes, which is 5.
        if ((this.bitField0_ & 1) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        n = n2;
        if ((this.bitField0_ & 2) != 0) {
            // int32 values take 1 to 5 varint bytes when non-negative, while negative values take
            // 10, because they are sign-extended to 64 bits.
            n = n2 + CodedOutputByteBufferNano.computeInt32Size(2, this.category_);
        }
        n2 = n;
        if ((this.bitField0_ & 4) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeStringSize(3, this.channelId_);
        }
        n = n2;
        if ((this.bitField0_ & 8) != 0) {
            n = n2 + CodedOutputByteBufferNano.computeStringSize(4, this.userId_);
        }
        n2 = n;
        if ((this.bitField0_ & 16) != 0) {
            // A fixed32 field always adds 5 bytes here: 1 tag byte and 4 value bytes.
            n2 = n + CodedOutputByteBufferNano.computeFixed32Size(5, this.createAt_);
        }
        n = n2;
        if ((this.bitField0_ & 32) != 0) {
            n = n2 + CodedOutputByteBufferNano.computeFixed32Size(6, this.updateAt_);
        }
        n2 = n;
        if ((this.bitField0_ & 64) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeInt32Size(7, this.isFolded_);
        }
        n = n2;
        if ((this.bitField0_ & 128) != 0) {
            n = n2 + CodedOutputByteBufferNano.computeInt32Size(8, this.isActive_);
        }
        n2 = n;
        if ((this.bitField0_ & 256) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeInt32Size(9, this.likes_);
        }
        n = n2;
        if ((this.bitField0_ & 512) != 0) {
            n = n2 + CodedOutputByteBufferNano.computeInt32Size(10, this.views_);
        }
        n2 = n;
        if ((this.bitField0_ & 1024) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeInt32Size(11, this.punchTimes_);
        }
        n = n2;
        if ((this.bitField0_ & 2048) != 0) {
            n = n2 + CodedOutputByteBufferNano.computeInt32Size(12, this.sequenceInChannel_);
        }
        n2 = n;
        if ((this.bitField0_ & 4096) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeStringSize(13, this.tripActivityId_);
        }
        n = n2;
        // Fields 101 and above need two tag bytes, since for example 101 << 3 = 808 is above 127;
        // computeMessageSize also adds the nested length prefix.
        if (this.user != null) {
            n = n2 + CodedOutputByteBufferNano.computeMessageSize(101, this.user);
        }
        n2 = n;
        if (this.channel != null) {
            n2 = n + CodedOutputByteBufferNano.computeMessageSize(102, this.channel);
        }
        n = n2;
        if (this.content != null) {
            n = n2 + CodedOutputByteBufferNano.computeMessageSize(103, this.content);
        }
        n2 = n;
        if ((this.bitField0_ & 8192) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeInt32Size(104, this.replyCount_);
        }
        n = n2;
        // Each non-null reply adds its own tag, length and body, matching writeTo, which writes a
        // separate field 105 entry for every non-null element.
        if (this.replies != null) {
            n = n2;
            if (this.replies.length > 0) {
                int n3 = 0;
                do {
                    n = n2;
                    if (n3 < this.replies.length) {
                        Reply reply = this.replies[n3];
                        n = n2;
                        // Null elements are skipped here as in writeTo, so the size stays equal to
                        // the bytes written.
                        if (reply != null) {
                            n = n2 + CodedOutputByteBufferNano.computeMessageSize(105, reply);
                        }
                        ++n3;
                        n2 = n;
                        continue;
                    }
                    break;
                } while (true);
            }
        }
        n2 = n;
        if ((this.bitField0_ & 16384) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeInt32Size(106, this.isLiked_);
        }
        n = n2;
        if ((this.bitField0_ & 32768) != 0) {
            n = n2 + CodedOutputByteBufferNano.computeInt32Size(107, this.myAttitude_);
        }
        n2 = n;
        if ((this.bitField0_ & 65536) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeInt32Size(108, this.progress_);
        }
        n = n2;
        if ((this.bitField0_ & 131072) != 0) {
            n = n2 + CodedOutputByteBufferNano.computeInt32Size(109, this.isSending_);
        }
        n2 = n;
        // Same per-element sum for recItems under field 110; an empty array adds nothing.
        if (this.recItems != null) {
            n2 = n;
            if (this.recItems.length > 0) {
                int n4 = 0;
                do {
                    n2 = n;
                    if (n4 < this.recItems.length) {
                        PagePartItem pagePartItem = this.recItems[n4];
                        n2 = n;
                        if (pagePartItem != null) {
                            n2 = n + CodedOutputByteBufferNano.computeMessageSize(110, pagePartItem);
                        }
                        ++n4;
                        n = n2;
                        continue;
                    }
                    break;
                } while (true);
            }
        }
        n = n2;
        if ((this.bitField0_ & 262144) != 0) {
            n = n2 + CodedOutputByteBufferNano.computeInt32Size(111, this.choiceStyle_);
        }
        n2 = n;
        if ((this.bitField0_ & 524288) != 0) {
            n2 = n + CodedOutputByteBufferNano.computeInt32Size(112, this.recType_);
        }
        // This total is what the nano library uses when writing the message and, once computed, as
        // the length prefix when Sense is nested in another message.
        return n2;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        // Fields are written in ascending field-number order, and each scalar and string field is
        // written only when its presence bit is set.
        if ((this.bitField0_ & 1) != 0) {
            codedOutputByteBufferNano.writeString(1, this.id_);
        }
        if ((this.bitField0_ & 2) != 0) {
            codedOutputByteBufferNano.writeInt32(2, this.category_);
        }
        if ((this.bitField0_ & 4) != 0) {
            codedOutputByteBufferNano.writeString(3, this.channelId_);
        }
        if ((this.bitField0_ & 8) != 0) {
            codedOutputByteBufferNano.writeString(4, this.userId_);
        }
        if ((this.bitField0_ & 16) != 0) {
            codedOutputByteBufferNano.writeFixed32(5, this.createAt_);
        }
        if ((this.bitField0_ & 32) != 0) {
            codedOutputByteBufferNano.writeFixed32(6, this.updateAt_);
        }
        if ((this.bitField0_ & 64) != 0) {
            codedOutputByteBufferNano.writeInt32(7, this.isFolded_);
        }
        if ((this.bitField0_ & 128) != 0) {
            codedOutputByteBufferNano.writeInt32(8, this.isActive_);
        }
        if ((this.bitField0_ & 256) != 0) {
            codedOutputByteBufferNano.writeInt32(9, this.likes_);
        }
        if ((this.bitField0_ & 512) != 0) {
            codedOutputByteBufferNano.writeInt32(10, this.views_);
        }
        if ((this.bitField0_ & 1024) != 0) {
            codedOutputByteBufferNano.writeInt32(11, this.punchTimes_);
        }
        if ((this.bitField0_ & 2048) != 0) {
            codedOutputByteBufferNano.writeInt32(12, this.sequenceInChannel_);
        }
        if ((this.bitField0_ & 4096) != 0) {
            codedOutputByteBufferNano.writeString(13, this.tripActivityId_);
        }
        if (this.user != null) {
            codedOutputByteBufferNano.writeMessage(101, this.user);
        }
        if (this.channel != null) {
            codedOutputByteBufferNano.writeMessage(102, this.channel);
        }
        if (this.content != null) {
            codedOutputByteBufferNano.writeMessage(103, this.content);
        }
        if ((this.bitField0_ & 8192) != 0) {
            codedOutputByteBufferNano.writeInt32(104, this.replyCount_);
        }
        // Each non-null reply is written as its own field 105 entry, so a reader calling mergeFrom
        // gets them back as one run and appends them.
        if (this.replies != null && this.replies.length > 0) {
            for (int i = 0; i < this.replies.length; ++i) {
                Reply reply = this.replies[i];
                if (reply == null) continue;
                codedOutputByteBufferNano.writeMessage(105, reply);
            }
        }
        if ((this.bitField0_ & 16384) != 0) {
            codedOutputByteBufferNano.writeInt32(106, this.isLiked_);
        }
        if ((this.bitField0_ & 32768) != 0) {
            codedOutputByteBufferNano.writeInt32(107, this.myAttitude_);
        }
        if ((this.bitField0_ & 65536) != 0) {
            codedOutputByteBufferNano.writeInt32(108, this.progress_);
        }
        if ((this.bitField0_ & 131072) != 0) {
            codedOutputByteBufferNano.writeInt32(109, this.isSending_);
        }
        if (this.recItems != null && this.recItems.length > 0) {
            for (int i = 0; i < this.recItems.length; ++i) {
                PagePartItem pagePartItem = this.recItems[i];
                if (pagePartItem == null) continue;
                codedOutputByteBufferNano.writeMessage(110, pagePartItem);
            }
        }
        if ((this.bitField0_ & 262144) != 0) {
            codedOutputByteBufferNano.writeInt32(111, this.choiceStyle_);
        }
        if ((this.bitField0_ & 524288) != 0) {
            codedOutputByteBufferNano.writeInt32(112, this.recType_);
        }
        // Written last, after every Sense field, to match computeSerializedSize, which counted the
        // base class part at its start.
        super.writeTo(codedOutputByteBufferNano);
    }
}
