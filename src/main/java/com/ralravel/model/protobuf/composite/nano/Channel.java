/*
 * Holds one channel record as a protocol buffer message that can also be passed through an Android
 * Parcel. Scalar and string fields sit in private fields behind get, set, has and clear methods,
 * and their presence is tracked by bits in one int. Nested messages and repeated fields are public
 * fields, where null or an empty array means absent. writeTo emits every present field in
 * ascending field-number order, and computeSerializedSize must count exactly the same bytes.
 * mergeFrom reads tags in a loop and dispatches on each tag value; the static parseFrom methods
 * build a fresh cleared instance and merge into it.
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
import com.ralravel.model.protobuf.plain.nano.ChannelDescription;
import com.ralravel.model.protobuf.plain.nano.ChannelPermission;
import com.ralravel.model.protobuf.plain.nano.SensePermission;
import com.ralravel.model.protobuf.plain.nano.UserDescription;

import java.io.IOException;

@SuppressWarnings("hiding")
public final class Channel extends
    ParcelableMessageNano {
        
    /**
     * Android looks up a Parcelable's creator through a static field with this exact name. The
     * nano creator is handed Channel.class to build instances when reading from a Parcel, so this
     * class relies on its public no-argument constructor staying in place.
     */
    public static final Parcelable.Creator<Channel> CREATOR = new ParcelableMessageNanoCreator<Channel>(Channel.class);

    /**
     * Marked volatile so that, under the double-checked locking in emptyArray, a thread that sees
     * a non-null reference also sees a fully constructed array.
     */
    private static volatile Channel[] _emptyArray;
    /**
     * Returns one shared zero-length array, created on the first call. Because it has no slots it
     * can never be modified, so every caller can be handed the same instance instead of allocating
     * a new one.
     */
    public static Channel[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The null check is repeated inside the lock because two threads can both pass the
            // outer check. Only the first thread to take InternalNano.LAZY_INIT_LOCK allocates the
            // array; the second then sees it already assigned and skips the allocation.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Channel[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Each private scalar or string field owns one presence bit, assigned in declaration order.
     * Bits 0x1 through 0x8000 cover fields 1 to 17, and 0x10000 through 0x800000 continue with
     * isFollow_ onward, so 24 bits are in use. A set bit makes writeTo and computeSerializedSize
     * include the field even when its value equals the default.
     */
    private int bitField0_;

    // optional string id = 1;
    private String id_;
    public String getId() {
        return id_;
    }
    /**
     * Rejects null with a NullPointerException before touching any state, so a failed call leaves
     * both the value and its presence bit unchanged. On success, hasId() becomes true even for "",
     * and writeTo will then emit field 1 holding an empty string.
     */
    public Channel setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        id_ = value;

        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * Reports the presence bit, not whether the value is non-empty. For example, after mergeFrom
     * reads field 1 carrying an empty string, getId() returns "" and hasId() returns true.
     */
    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * Restores the "" default and drops bit 0x1, so field 1 disappears from serialized output.
     * Calling it on an unset field leaves the object unchanged.
     */
    public Channel clearId() {
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional int32 category = 2;
    private int category_;
    /**
     * Returns 0 both when the field was never set and when it was explicitly set to 0; use
     * hasCategory() to tell these apart.
     */
    public int getCategory() {
        return category_;
    }
    /**
     * Accepts any int, including 0. For example, setCategory(0) still sets bit 0x2, so writeTo
     * emits tag byte 16 followed by value byte 0, two bytes that an unset field would not produce.
     */
    public Channel setCategory(int value) {

        this.category_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }
    public boolean hasCategory() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public Channel clearCategory() {
        category_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string user_id = 3;
    private String userId_;
    /**
     * Returns "" rather than null while unset, because the constructor and clear() both initialize
     * string fields to "".
     */
    public String getUserId() {
        return userId_;
    }
    public Channel setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        userId_ = value;

        bitField0_ |= 0x00000004;
        return this;
    }
    public boolean hasUserId() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public Channel clearUserId() {
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional string name = 4;
    private String name_;
    public String getName() {
        return name_;
    }
    /**
     * Follows the same contract as setId, but for field 4 and bit 0x8: a null argument throws, and
     * any non-null value, including "", is marked present.
     */
    public Channel setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;

        bitField0_ |= 0x00000008;
        return this;
    }
    public boolean hasName() {
        return (bitField0_ & 0x00000008) != 0;
    }
    public Channel clearName() {
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // optional string icon = 5;
    private String icon_;
    public String getIcon() {
        return icon_;
    }
    public Channel setIcon(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        icon_ = value;

        bitField0_ |= 0x00000010;
        return this;
    }
    public boolean hasIcon() {
        return (bitField0_ & 0x00000010) != 0;
    }
    public Channel clearIcon() {
        icon_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    // optional string description = 6;
    private String description_;
    public String getDescription() {
        return description_;
    }
    public Channel setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description_ = value;

        bitField0_ |= 0x00000020;
        return this;
    }
    public boolean hasDescription() {
        return (bitField0_ & 0x00000020) != 0;
    }
    public Channel clearDescription() {
        description_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    // optional int32 is_active = 8;
    private int isActive_;
    public int getIsActive() {
        return isActive_;
    }
    /**
     * An int32 field: writeInt32 sign-extends a negative value to a ten-byte varint. So
     * setIsActive(-1) costs eleven bytes on the wire including the tag, while any value from 0 to
     * 127 costs two.
     */
    public Channel setIsActive(int value) {

        this.isActive_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }
    public boolean hasIsActive() {
        return (bitField0_ & 0x00000040) != 0;
    }
    public Channel clearIsActive() {
        isActive_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    // optional int32 is_verify = 9;
    private int isVerify_;
    public int getIsVerify() {
        return isVerify_;
    }
    public Channel setIsVerify(int value) {

        this.isVerify_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }
    public boolean hasIsVerify() {
        return (bitField0_ & 0x00000080) != 0;
    }
    public Channel clearIsVerify() {
        isVerify_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    // optional int32 is_recommend = 10;
    private int isRecommend_;
    public int getIsRecommend() {
        return isRecommend_;
    }
    public Channel setIsRecommend(int value) {

        this.isRecommend_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }
    public boolean hasIsRecommend() {
        return (bitField0_ & 0x00000100) != 0;
    }
    public Channel clearIsRecommend() {
        isRecommend_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    // optional int32 is_anonymous = 11;
    private int isAnonymous_;
    public int getIsAnonymous() {
        return isAnonymous_;
    }
    public Channel setIsAnonymous(int value) {

        this.isAnonymous_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }
    public boolean hasIsAnonymous() {
        return (bitField0_ & 0x00000200) != 0;
    }
    public Channel clearIsAnonymous() {
        isAnonymous_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    // optional fixed32 create_at = 12;
    private int createAt_;
    public int getCreateAt() {
        return createAt_;
    }
    /**
     * A fixed32 field: its 32 bits are stored and written unchanged in exactly four bytes after
     * the one-byte tag 101, five bytes in all whatever the value. An unsigned value above
     * 2147483647 therefore reads back through getCreateAt() as a negative int.
     */
    public Channel setCreateAt(int value) {

        this.createAt_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }
    public boolean hasCreateAt() {
        return (bitField0_ & 0x00000400) != 0;
    }
    public Channel clearCreateAt() {
        createAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    // optional fixed32 update_at = 13;
    private int updateAt_;
    public int getUpdateAt() {
        return updateAt_;
    }
    public Channel setUpdateAt(int value) {

        this.updateAt_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }
    public boolean hasUpdateAt() {
        return (bitField0_ & 0x00000800) != 0;
    }
    public Channel clearUpdateAt() {
        updateAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    // optional int32 sense_count = 14;
    private int senseCount_;
    public int getSenseCount() {
        return senseCount_;
    }
    /**
     * Stored as a plain int with no range check; the presence bit is 0x1000.
     */
    public Channel setSenseCount(int value) {

        this.senseCount_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }
    public boolean hasSenseCount() {
        return (bitField0_ & 0x00001000) != 0;
    }
    public Channel clearSenseCount() {
        senseCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    // optional int32 subscribe_times = 15;
    private int subscribeTimes_;
    public int getSubscribeTimes() {
        return subscribeTimes_;
    }
    public Channel setSubscribeTimes(int value) {

        this.subscribeTimes_ = value;
        bitField0_ |= 0x00002000;
        return this;
    }
    public boolean hasSubscribeTimes() {
        return (bitField0_ & 0x00002000) != 0;
    }
    public Channel clearSubscribeTimes() {
        subscribeTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    // optional fixed32 update_desc_at = 16;
    private int updateDescAt_;
    public int getUpdateDescAt() {
        return updateDescAt_;
    }
    /**
     * Field 16 produces tag 133, which needs two varint bytes. When present, this fixed32 field
     * therefore costs six bytes rather than the five used by fields 12 and 13.
     */
    public Channel setUpdateDescAt(int value) {

        this.updateDescAt_ = value;
        bitField0_ |= 0x00004000;
        return this;
    }
    public boolean hasUpdateDescAt() {
        return (bitField0_ & 0x00004000) != 0;
    }
    public Channel clearUpdateDescAt() {
        updateDescAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }

    // optional fixed32 last_post_at = 17;
    private int lastPostAt_;
    public int getLastPostAt() {
        return lastPostAt_;
    }
    public Channel setLastPostAt(int value) {

        this.lastPostAt_ = value;
        bitField0_ |= 0x00008000;
        return this;
    }
    public boolean hasLastPostAt() {
        return (bitField0_ & 0x00008000) != 0;
    }
    public Channel clearLastPostAt() {
        lastPostAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
    }

    // optional UserDescription user = 101;
    public UserDescription user;

    // optional ChannelLayoutConfig layout_config = 102;
    public ChannelLayoutConfig layoutConfig;

    // optional ChannelConfig channel_config = 103;
    public ChannelConfig channelConfig;

    // optional SenseConfig sense_config = 104;
    public SenseConfig senseConfig;

    // optional ChannelPermission channel_permission = 106;
    public ChannelPermission channelPermission;

    // optional SensePermission sense_permission = 107;
    public SensePermission sensePermission;

    // repeated ChannelDescription refs = 108;
    public ChannelDescription[] refs;

    // optional int32 is_follow = 109;
    private int isFollow_;
    /**
     * Uses bit 0x10000, continuing straight on from lastPostAt_. Bit positions follow the order of
     * the private fields and skip the public message and array fields, so they do not track the
     * field numbers.
     */
    public int getIsFollow() {
        return isFollow_;
    }
    public Channel setIsFollow(int value) {

        this.isFollow_ = value;
        bitField0_ |= 0x00010000;
        return this;
    }
    public boolean hasIsFollow() {
        return (bitField0_ & 0x00010000) != 0;
    }
    public Channel clearIsFollow() {
        isFollow_ = 0;
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
    }

    // optional int32 is_topping = 110;
    private int isTopping_;
    public int getIsTopping() {
        return isTopping_;
    }
    public Channel setIsTopping(int value) {

        this.isTopping_ = value;
        bitField0_ |= 0x00020000;
        return this;
    }
    public boolean hasIsTopping() {
        return (bitField0_ & 0x00020000) != 0;
    }
    public Channel clearIsTopping() {
        isTopping_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
    }

    // optional string unread_sense_count = 111;
    private String unreadSenseCount_;
    public String getUnreadSenseCount() {
        return unreadSenseCount_;
    }
    /**
     * Field 111 travels as a string with tag 890, and nothing here parses or validates it as a
     * number. Any non-null text, including "", is accepted and marked present with bit 0x40000.
     */
    public Channel setUnreadSenseCount(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        unreadSenseCount_ = value;

        bitField0_ |= 0x00040000;
        return this;
    }
    public boolean hasUnreadSenseCount() {
        return (bitField0_ & 0x00040000) != 0;
    }
    public Channel clearUnreadSenseCount() {
        unreadSenseCount_ = "";
        bitField0_ = (bitField0_ & ~0x00040000);
        return this;
    }

    // optional string own_sense_count = 112;
    private String ownSenseCount_;
    public String getOwnSenseCount() {
        return ownSenseCount_;
    }
    public Channel setOwnSenseCount(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        ownSenseCount_ = value;

        bitField0_ |= 0x00080000;
        return this;
    }
    public boolean hasOwnSenseCount() {
        return (bitField0_ & 0x00080000) != 0;
    }
    public Channel clearOwnSenseCount() {
        ownSenseCount_ = "";
        bitField0_ = (bitField0_ & ~0x00080000);
        return this;
    }

    // optional int32 today_punch_times = 113;
    private int todayPunchTimes_;
    public int getTodayPunchTimes() {
        return todayPunchTimes_;
    }
    public Channel setTodayPunchTimes(int value) {

        this.todayPunchTimes_ = value;
        bitField0_ |= 0x00100000;
        return this;
    }
    public boolean hasTodayPunchTimes() {
        return (bitField0_ & 0x00100000) != 0;
    }
    public Channel clearTodayPunchTimes() {
        todayPunchTimes_ = 0;
        bitField0_ = (bitField0_ & ~0x00100000);
        return this;
    }

    // optional int32 my_attitude = 114;
    private int myAttitude_;
    public int getMyAttitude() {
        return myAttitude_;
    }
    /**
     * Stored as given, with no check against any set of allowed values; the presence bit is
     * 0x200000.
     */
    public Channel setMyAttitude(int value) {

        this.myAttitude_ = value;
        bitField0_ |= 0x00200000;
        return this;
    }
    public boolean hasMyAttitude() {
        return (bitField0_ & 0x00200000) != 0;
    }
    public Channel clearMyAttitude() {
        myAttitude_ = 0;
        bitField0_ = (bitField0_ & ~0x00200000);
        return this;
    }

    // optional Punch punch = 115;
    public Punch punch;

    // optional string null_channel_sticker = 116;
    private String nullChannelSticker_;
    public String getNullChannelSticker() {
        return nullChannelSticker_;
    }
    /**
     * Like the other string setters, throws on null before changing anything; on success it marks
     * bit 0x400000.
     */
    public Channel setNullChannelSticker(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        nullChannelSticker_ = value;

        bitField0_ |= 0x00400000;
        return this;
    }
    public boolean hasNullChannelSticker() {
        return (bitField0_ & 0x00400000) != 0;
    }
    public Channel clearNullChannelSticker() {
        nullChannelSticker_ = "";
        bitField0_ = (bitField0_ & ~0x00400000);
        return this;
    }

    // repeated string photos = 117;
    public String[] photos;

    // repeated TripActivity ref_trip_activity_list = 118;
    public TripActivity[] refTripActivityList;

    // optional TripActivity cover_trip_activity = 119;
    public TripActivity coverTripActivity;

    // optional int32 ref_trip_notes_total = 120;
    private int refTripNotesTotal_;
    public int getRefTripNotesTotal() {
        return refTripNotesTotal_;
    }
    /**
     * Uses the highest presence bit currently taken, 0x800000. A further private scalar field
     * would take 0x1000000, and one int holds up to 32 such bits.
     */
    public Channel setRefTripNotesTotal(int value) {

        this.refTripNotesTotal_ = value;
        bitField0_ |= 0x00800000;
        return this;
    }
    public boolean hasRefTripNotesTotal() {
        return (bitField0_ & 0x00800000) != 0;
    }
    public Channel clearRefTripNotesTotal() {
        refTripNotesTotal_ = 0;
        bitField0_ = (bitField0_ & ~0x00800000);
        return this;
    }

    // optional TripNotes cover_trip_notes = 121;
    public TripNotes coverTripNotes;

    /**
     * Calls clear() so every field starts at its message default: strings "", ints 0, messages
     * null and repeated fields empty arrays. Without this, Java would leave the strings and arrays
     * null.
     */
    public Channel() {
        clear();
    }

    /**
     * Returns every field to its default and drops all presence bits in a single store to
     * bitField0_. It returns this, so an existing instance can be reused, as in clear() followed
     * by mergeFrom(input). Without the reset, mergeFrom would combine the new input with old
     * values and append to old arrays.
     */
    public Channel clear() {
        bitField0_ = 0;
        id_ = "";
        category_ = 0;
        userId_ = "";
        name_ = "";
        icon_ = "";
        description_ = "";
        isActive_ = 0;
        isVerify_ = 0;
        isRecommend_ = 0;
        isAnonymous_ = 0;
        createAt_ = 0;
        updateAt_ = 0;
        senseCount_ = 0;
        subscribeTimes_ = 0;
        updateDescAt_ = 0;
        lastPostAt_ = 0;
        user = null;
        layoutConfig = null;
        channelConfig = null;
        senseConfig = null;
        channelPermission = null;
        sensePermission = null;
        // Assigns the shared zero-length array from ChannelDescription.emptyArray(). This is
        // harmless because mergeFrom builds a new array and replaces the field instead of writing
        // into the existing one.
        refs = ChannelDescription.emptyArray();
        isFollow_ = 0;
        isTopping_ = 0;
        unreadSenseCount_ = "";
        ownSenseCount_ = "";
        todayPunchTimes_ = 0;
        myAttitude_ = 0;
        punch = null;
        nullChannelSticker_ = "";
        // Uses the library's shared empty String array; the same replace-not-fill rule in
        // mergeFrom applies to it.
        photos = WireFormatNano.EMPTY_STRING_ARRAY;
        refTripActivityList = TripActivity.emptyArray();
        coverTripActivity = null;
        refTripNotesTotal_ = 0;
        coverTripNotes = null;
        // Setting this to -1 marks the cached serialized size as stale. The next
        // getSerializedSize() call then recomputes it through computeSerializedSize instead of
        // reusing a size measured before the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Writes present fields in ascending field-number order. Scalars and strings are gated by
     * their presence bits, messages by being non-null, and repeated fields by being non-empty,
     * with null elements skipped. Nested messages are length-prefixed from their cached sizes. A
     * nested message changed after this message was last sized can therefore be written with a
     * stale length, so avoid mutating anything between sizing and writing.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt32(2, category_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, userId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, name_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, icon_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(6, description_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(8, isActive_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(9, isVerify_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(10, isRecommend_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(11, isAnonymous_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeFixed32(12, createAt_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeFixed32(13, updateAt_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeInt32(14, senseCount_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeInt32(15, subscribeTimes_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeFixed32(16, updateDescAt_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeFixed32(17, lastPostAt_);
        }
        // Nested messages have no presence bit: a non-null reference is written even if every
        // field inside it is unset, which yields just the tag and a zero length.
        if (user != null) {
            output.writeMessage(101, user);
        }
        if (layoutConfig != null) {
            output.writeMessage(102, layoutConfig);
        }
        if (channelConfig != null) {
            output.writeMessage(103, channelConfig);
        }
        if (senseConfig != null) {
            output.writeMessage(104, senseConfig);
        }
        if (channelPermission != null) {
            output.writeMessage(106, channelPermission);
        }
        if (sensePermission != null) {
            output.writeMessage(107, sensePermission);
        }
        // Each non-null element goes out as its own field-108 record; the elements are not packed
        // together. Null slots are skipped, so fewer records than refs.length can reach the wire.
        if (refs != null && refs.length > 0) {
            for (int i = 0; i < refs.length; i++) {
                ChannelDescription element = refs[i];
                if (element != null) {
                    output.writeMessage(108, element);
                }
            }
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeInt32(109, isFollow_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeInt32(110, isTopping_);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            output.writeString(111, unreadSenseCount_);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            output.writeString(112, ownSenseCount_);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            output.writeInt32(113, todayPunchTimes_);
        }
        if ((bitField0_ & 0x00200000) != 0) {
            output.writeInt32(114, myAttitude_);
        }
        if (punch != null) {
            output.writeMessage(115, punch);
        }
        if ((bitField0_ & 0x00400000) != 0) {
            output.writeString(116, nullChannelSticker_);
        }
        // Each non-null photo string becomes a separate field-117 record with tag 938, and null
        // entries are left out.
        if (photos != null && photos.length > 0) {
            for (int i = 0; i < photos.length; i++) {
                String element = photos[i];
                if (element != null) {
                    output.writeString(117, element);
                }
            }
        }
        if (refTripActivityList != null && refTripActivityList.length > 0) {
            for (int i = 0; i < refTripActivityList.length; i++) {
                TripActivity element = refTripActivityList[i];
                if (element != null) {
                    output.writeMessage(118, element);
                }
            }
        }
        if (coverTripActivity != null) {
            output.writeMessage(119, coverTripActivity);
        }
        if ((bitField0_ & 0x00800000) != 0) {
            output.writeInt32(120, refTripNotesTotal_);
        }
        if (coverTripNotes != null) {
            output.writeMessage(121, coverTripNotes);
        }
        // Runs the base class's write step after all known fields. computeSerializedSize counts
        // that same base contribution by starting from super.computeSerializedSize().
        super.writeTo(output);
    }

    /**
     * Must count exactly the bytes writeTo emits, using the same gate for each field. If the two
     * methods disagree, a Channel nested inside another message is written with a wrong length
     * prefix. For example, with only id "ab" set, computeStringSize(1, "ab") gives one tag byte
     * plus one length byte plus two data bytes, four in all.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, category_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, userId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, name_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, icon_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, description_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, isActive_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, isVerify_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, isRecommend_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, isAnonymous_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(12, createAt_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(13, updateAt_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(14, senseCount_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(15, subscribeTimes_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(16, updateDescAt_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(17, lastPostAt_);
        }
        if (user != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(101, user);
        }
        if (layoutConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(102, layoutConfig);
        }
        if (channelConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(103, channelConfig);
        }
        if (senseConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(104, senseConfig);
        }
        if (channelPermission != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(106, channelPermission);
        }
        if (sensePermission != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(107, sensePermission);
        }
        // Mirrors the write loop: null elements add nothing, and each non-null element adds its
        // own tag, length prefix and body through computeMessageSize.
        if (refs != null && refs.length > 0) {
            for (int i = 0; i < refs.length; i++) {
                ChannelDescription element = refs[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(108, element);
                }
            }
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(109, isFollow_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(110, isTopping_);
        }
        if ((bitField0_ & 0x00040000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(111, unreadSenseCount_);
        }
        if ((bitField0_ & 0x00080000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(112, ownSenseCount_);
        }
        if ((bitField0_ & 0x00100000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(113, todayPunchTimes_);
        }
        if ((bitField0_ & 0x00200000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(114, myAttitude_);
        }
        if (punch != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(115, punch);
        }
        if ((bitField0_ & 0x00400000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(116, nullChannelSticker_);
        }
        // Sums the photo sizes without tags first, then adds the tags separately, since every
        // photo shares the same tag. The tag 938 is at least 128 and below 16384, so its varint
        // always takes two bytes.
        if (photos != null && photos.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < photos.length; i++) {
                String element = photos[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                        .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Worked example: for photos {"ab", null, "c"}, the data sizes are 3 (one length byte
            // plus two characters) and 2, so dataSize is 5 and dataCount is 2. This adds 5 + 2 × 2
            // = 9 bytes, and the null entry counts for nothing, matching writeTo.
            size += 2 * dataCount;
        }
        if (refTripActivityList != null && refTripActivityList.length > 0) {
            for (int i = 0; i < refTripActivityList.length; i++) {
                TripActivity element = refTripActivityList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(118, element);
                }
            }
        }
        if (coverTripActivity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(119, coverTripActivity);
        }
        if ((bitField0_ & 0x00800000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(120, refTripNotesTotal_);
        }
        if (coverTripNotes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(121, coverTripNotes);
        }
        return size;
    }

    /**
     * Reads tags until readTag returns 0 or an end-group tag stops parseUnknownField. Each tag
     * equals the field number shifted left by three, OR'd with the wire type. Scalars and strings
     * overwrite the current value and set their bit, singular messages merge into any existing
     * instance, and repeated fields append. Nothing is cleared first, so merging into a populated
     * Channel combines both sources.
     */
    @Override
    public Channel mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the buffer is exhausted, which is the normal end of this
                // message.
                case 0:
                    return this;
                default: {
                    // Skips any field this class does not recognize, discarding it rather than
                    // keeping it, so writeTo will not reproduce it. A false return signals an
                    // end-group tag, which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 shifted left by three, OR'd with wire type 2
                // (length-delimited). If field 1 appears twice in the input, the later string
                // wins.
                case 10: {
                    id_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    category_ = input.readInt32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    userId_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    name_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    icon_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 50: {
                    description_ = input.readString();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 64: {
                    isActive_ = input.readInt32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 72: {
                    isVerify_ = input.readInt32();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 80: {
                    isRecommend_ = input.readInt32();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 88: {
                    isAnonymous_ = input.readInt32();
                    bitField0_ |= 0x00000200;
                    break;
                }
                // Tag 101 is field 12 shifted left by three (96), OR'd with wire type 5 (fixed32).
                case 101: {
                    createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 109: {
                    updateAt_ = input.readFixed32();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 112: {
                    senseCount_ = input.readInt32();
                    bitField0_ |= 0x00001000;
                    break;
                }
                case 120: {
                    subscribeTimes_ = input.readInt32();
                    bitField0_ |= 0x00002000;
                    break;
                }
                // Tag 133 is field 16 shifted left by three (128), OR'd with fixed32 wire type 5.
                case 133: {
                    updateDescAt_ = input.readFixed32();
                    bitField0_ |= 0x00004000;
                    break;
                }
                case 141: {
                    lastPostAt_ = input.readFixed32();
                    bitField0_ |= 0x00008000;
                    break;
                }
                // Tag 810 is field 101 shifted left by three (808), OR'd with wire type 2. A
                // second occurrence does not replace the UserDescription; it merges into the
                // instance created by the first, following protobuf's rule for singular messages.
                case 810: {
                    if (user == null) {
                        user = new UserDescription();
                    }
                    input.readMessage(user);
                    break;
                }
                case 818: {
                    if (layoutConfig == null) {
                        layoutConfig = new ChannelLayoutConfig();
                    }
                    input.readMessage(layoutConfig);
                    break;
                }
                case 826: {
                    if (channelConfig == null) {
                        channelConfig = new ChannelConfig();
                    }
                    input.readMessage(channelConfig);
                    break;
                }
                case 834: {
                    if (senseConfig == null) {
                        senseConfig = new SenseConfig();
                    }
                    input.readMessage(senseConfig);
                    break;
                }
                case 850: {
                    if (channelPermission == null) {
                        channelPermission = new ChannelPermission();
                    }
                    input.readMessage(channelPermission);
                    break;
                }
                case 858: {
                    if (sensePermission == null) {
                        sensePermission = new SensePermission();
                    }
                    input.readMessage(sensePermission);
                    break;
                }
                // getRepeatedFieldArrayLength counts how many back-to-back records carry tag 866
                // and then returns the input to where it started, so the new array can be sized
                // once. Example: with one existing element and three consecutive records,
                // arrayLength is 3 and newArray has 4 slots. Slot 0 is copied, slots 1 and 2 are
                // read in the loop, and slot 3 is read after it.
                case 866: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 866);
                    int i = refs == null ? 0 : refs.length;
                    ChannelDescription[] newArray =
                            new ChannelDescription[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(refs, 0, newArray, 0, i);
                    }
                    // Inside the loop, readTag after each element consumes the next element's tag,
                    // which is already known to be 866. The final element is read after the loop
                    // without this step, leaving the following tag for the outer readTag. Records
                    // that are not back-to-back come through this case again and are appended.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelDescription();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new ChannelDescription();
                    input.readMessage(newArray[i]);
                    refs = newArray;
                    break;
                }
                case 872: {
                    isFollow_ = input.readInt32();
                    bitField0_ |= 0x00010000;
                    break;
                }
                case 880: {
                    isTopping_ = input.readInt32();
                    bitField0_ |= 0x00020000;
                    break;
                }
                case 890: {
                    unreadSenseCount_ = input.readString();
                    bitField0_ |= 0x00040000;
                    break;
                }
                case 898: {
                    ownSenseCount_ = input.readString();
                    bitField0_ |= 0x00080000;
                    break;
                }
                case 904: {
                    todayPunchTimes_ = input.readInt32();
                    bitField0_ |= 0x00100000;
                    break;
                }
                case 912: {
                    myAttitude_ = input.readInt32();
                    bitField0_ |= 0x00200000;
                    break;
                }
                case 922: {
                    if (punch == null) {
                        punch = new Punch();
                    }
                    input.readMessage(punch);
                    break;
                }
                case 930: {
                    nullChannelSticker_ = input.readString();
                    bitField0_ |= 0x00400000;
                    break;
                }
                // Handles the photos array the same way as refs, with tag 938. Parsed strings are
                // never null, so only arrays built by callers can hold the null entries that
                // writeTo skips.
                case 938: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 938);
                    int i = photos == null ? 0 : photos.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(photos, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    photos = newArray;
                    break;
                }
                // Tag 946 is field 118 shifted left by three (944), OR'd with wire type 2. This
                // case appends TripActivity elements using the same count-then-read sequence as
                // refs.
                case 946: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 946);
                    int i = refTripActivityList == null ? 0 : refTripActivityList.length;
                    TripActivity[] newArray =
                            new TripActivity[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(refTripActivityList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TripActivity();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new TripActivity();
                    input.readMessage(newArray[i]);
                    refTripActivityList = newArray;
                    break;
                }
                // Uses the same TripActivity type as the list above but keeps a separate instance,
                // so data for field 119 never mixes with the elements of field 118.
                case 954: {
                    if (coverTripActivity == null) {
                        coverTripActivity = new TripActivity();
                    }
                    input.readMessage(coverTripActivity);
                    break;
                }
                // Tag 960 is field 120 shifted left by three with wire type 0 (varint); this is
                // the last scalar field handled.
                case 960: {
                    refTripNotesTotal_ = input.readInt32();
                    bitField0_ |= 0x00800000;
                    break;
                }
                case 970: {
                    if (coverTripNotes == null) {
                        coverTripNotes = new TripNotes();
                    }
                    input.readMessage(coverTripNotes);
                    break;
                }
            }
        }
    }

    /**
     * Merges into a freshly constructed, and therefore cleared, Channel. MessageNano.mergeFrom
     * throws InvalidProtocolBufferNanoException for malformed bytes, including input whose parsing
     * stops on an end-group tag instead of at the end of the array.
     */
    public static Channel parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Channel(),
                data);
    }

    /**
     * Unlike the byte-array form, this does not check why parsing stopped, so an end-group tag
     * ends the message without error. The caller keeps ownership of the input and its position.
     */
    public static Channel parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new Channel().mergeFrom(input);
    }
}
