/*
 * Holds one response message in protocol buffer nano form: fourteen scalar and string fields
 * tracked by presence bits, plus many optional sub-messages, repeated message arrays, one repeated
 * int array and two string-keyed maps. Setters and mergeFrom record scalar presence in bitField0_,
 * while a sub-message counts as present when non-null, an array when non-empty and a map when
 * non-null. writeTo emits each present field under its field number in ascending order, and
 * computeSerializedSize has to walk the same fields the same way so that buffer sizes and length
 * prefixes match the bytes written. mergeFrom reads tags until the input ends and merges into the
 * values already held rather than replacing them. The static parseFrom helpers run that merge on a
 * freshly cleared instance, and CREATOR lets the message be carried through an Android Parcel.
 */
package com.ralravel.model.protobuf.response.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;
import com.ralravel.model.protobuf.composite.nano.AppConfiguration;
import com.ralravel.model.protobuf.composite.nano.Channel;
import com.ralravel.model.protobuf.composite.nano.ChatConfig;
import com.ralravel.model.protobuf.composite.nano.Contacts;
import com.ralravel.model.protobuf.composite.nano.DiscoveryBanner;
import com.ralravel.model.protobuf.composite.nano.DiscoveryChannels;
import com.ralravel.model.protobuf.composite.nano.Emoticon;
import com.ralravel.model.protobuf.composite.nano.GasStation;
import com.ralravel.model.protobuf.composite.nano.InteractiveRecord;
import com.ralravel.model.protobuf.composite.nano.PagePart;
import com.ralravel.model.protobuf.composite.nano.Punch;
import com.ralravel.model.protobuf.composite.nano.PushMessage;
import com.ralravel.model.protobuf.composite.nano.Reply;
import com.ralravel.model.protobuf.composite.nano.Sense;
import com.ralravel.model.protobuf.composite.nano.TalkMessage;
import com.ralravel.model.protobuf.composite.nano.TripActivity;
import com.ralravel.model.protobuf.composite.nano.TripActivityOrder;
import com.ralravel.model.protobuf.composite.nano.TripNotes;
import com.ralravel.model.protobuf.composite.nano.TripRoute;
import com.ralravel.model.protobuf.composite.nano.UserProfile;
import com.ralravel.model.protobuf.composite.nano.UserStatus;
import com.ralravel.model.protobuf.composite.nano.VoteConfig;
import com.ralravel.model.protobuf.plain.nano.ChannelDescription;
import com.ralravel.model.protobuf.plain.nano.ConfigurationTab;
import com.ralravel.model.protobuf.plain.nano.PagePartItem;
import com.ralravel.model.protobuf.plain.nano.RegionDescription;
import com.ralravel.model.protobuf.plain.nano.SharingMessage;
import com.ralravel.model.protobuf.plain.nano.UserDescription;

import java.io.IOException;
import java.util.Map;

/**
 * Extends the parcelable nano base, so an instance can travel in a Parcel as well as be turned
 * into bytes; the fields are public and mutable and nothing here synchronizes access, so callers
 * must coordinate if threads share an instance.
 */
public final class ZingResponse extends ParcelableMessageNano {

    /**
     * Declared volatile because emptyArray uses double-checked locking: without it, a second
     * thread could see a non-null reference before the array's construction is visible to it.
     */
    private static volatile ZingResponse[] _emptyArray;

    /**
     * Lets the Android runtime rebuild a ZingResponse from a Parcel; the nano helper is given the
     * class so that it can construct an instance and parse the stored message bytes into it.
     */
    public static final Parcelable.Creator<ZingResponse> CREATOR = new ParcelableMessageNanoCreator<>(ZingResponse.class);

    /**
     * One presence bit per scalar or string field, from 0x1 for code_ up to 0x2000 for
     * gasTypeOption_, fourteen bits in all; e.g. after setCode and setError the value is 0x1 | 0x8
     * = 0x9, and only those two fields are then written among the scalars.
     */
    private int bitField0_;
    /**
     * Written as a varint int32 under field 1, so a negative code takes ten bytes on the wire.
     */
    private int code_;
    /**
     * The string fields start as "" after clear, so their getters do not return null unless a
     * caller assigns null some other way; presence still comes only from the matching bit.
     */
    private String next_;
    private String duration_;
    private String error_;
    /**
     * Sent as fixed64 under field 5, so it always takes eight payload bytes whatever its value,
     * unlike the varint counters.
     */
    private long requestAt_;
    /**
     * Each single sub-message field is absent when null; mergeFrom creates it on first sight and
     * then merges any later occurrence of the same field into that object.
     */
    public AppConfiguration config;
    public OssToken ossToken;
    public UserConfig userConfig;
    public UserDescription user;
    /**
     * Each repeated message field is an array reset to a shared empty array by clear, so an empty
     * array means absent; null elements placed in it by callers are skipped when writing and
     * sizing.
     */
    public UserDescription[] users;
    public UserProfile userProfile;
    public Blacklist blacklist;
    public Channel channel;
    public Channel[] channels;
    public ChannelProfile channelProfile;
    private int stayCount_;
    public Sense sense;
    public Sense[] senses;
    public Together together;
    public VoteDetail[] voteDetails;
    /**
     * Kept as int[]; it is written one tagged varint per value, but mergeFrom accepts both that
     * form and the packed, length-delimited form of field 117.
     */
    public int[] samples;
    /**
     * A null map means absent; entries are written as nested key/value records under field 118 and
     * read back one entry per tag.
     */
    public Map<String, DiscoveryBanner> banners;
    public DiscoveryChannels[] dscvChannels;
    public Reply[] replies;
    public UserStatus[] userStatus;
    public ChannelDescription[] channelList;
    public RegionDescription[] regions;
    public Contacts contacts;
    public Contacts[] contactses;
    public Emoticon emoticon;
    public Emoticon[] emoticons;
    public TalkMessage[] talkMessages;
    public PushMessage[] pushMessages;
    private int unreadPushCount_;
    public Reply reply;
    public PayApplication payApplication;
    public Channel[] toppingChannels;
    public Channel[] followedChannels;
    public PushMessage[] recentPushMessages;
    public Contacts[] toppingContactses;
    public SharingMessage sharingMessage;
    private int followedToday_;
    /**
     * Maps string keys to int32 values under field 141; like banners it stays null until the first
     * entry is read or a caller assigns a map.
     */
    public Map<String, Integer> showModules;
    private int unreadMessageCount_;
    /**
     * Stored as a plain int and sent as fixed32, so it always costs four payload bytes and keeps
     * its exact bit pattern.
     */
    private int lastMessageAt_;
    private String lastMessageTxt_;
    public DiscoveryChannels dscvLastChannel;
    public ChannelCreateRule[] ordinaryChannelRules;
    public ChannelCreateRule[] habitChannelRules;
    public ChannelCreateRule[] attitudeChannelRules;
    public Punch punch;
    public VoteConfig vote;
    public ChatConfig chatConfig;
    private int choice_;
    private int totalChannels_;
    public PagePart[] pagePartList;
    public TripNotes[] tripNotesList;
    public TripNotes tripNotes;
    public PagePartItem[] pagePartItemList;
    public TripActivity tripActivity;
    public TripActivity[] tripActivityList;
    public TripActivityOrder tripActivityOrder;
    public TripActivityOrder[] tripActivityOrderList;
    public GasStation[] gasStationList;
    /**
     * A string like the other text fields: setGasTypeOption refuses null and clearGasTypeOption
     * resets it to "".
     */
    private String gasTypeOption_;
    public ConfigurationTab[] configTabs;
    public TripRoute tripRoute;
    public TripRoute[] tripRouteList;
    public InteractiveRecord[] interactiveRecordList;

    /**
     * Returns one shared zero-length array so that callers needing an empty ZingResponse[] do not
     * each allocate one; the second null check inside the lock stops two threads that both saw
     * null from creating two different arrays.
     */
    public static ZingResponse[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ZingResponse[0];
                }
            }
        }
        return _emptyArray;
    }

    public int getCode() {
        return code_;
    }

    /**
     * Sets the presence bit even for 0, so an explicit zero is still written under field 1, while
     * a cleared code is left out entirely.
     */
    public ZingResponse setCode(int value) {
        code_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * The only way to tell "set to 0" from "never set", since getCode returns 0 in both cases.
     */
    public boolean hasCode() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Resets both value and bit; clearing only the value would still write a 0 under field 1.
     */
    public ZingResponse clearCode() {
        code_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public String getNext() {
        return next_;
    }

    /**
     * Rejects null up front so that writeTo and computeSerializedSize never meet a null string
     * while the bit 0x2 says the field is present.
     */
    public ZingResponse setNext(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        next_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasNext() {
        return (bitField0_ & 0x00000002) != 0;
    }

    /**
     * Restores the "" default and drops bit 0x2, so getNext returns "" and the field is no longer
     * written.
     */
    public ZingResponse clearNext() {
        next_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getDuration() {
        return duration_;
    }

    /**
     * Same contract as setNext, for field 3 and bit 0x4: null throws, any other value, including
     * "", marks the field present.
     */
    public ZingResponse setDuration(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        duration_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasDuration() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public ZingResponse clearDuration() {
        duration_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getError() {
        return error_;
    }

    /**
     * Marks field 4 with bit 0x8; an empty error string set here is still written, as a tag and a
     * zero length.
     */
    public ZingResponse setError(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        error_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasError() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public ZingResponse clearError() {
        error_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public long getRequestAt() {
        return requestAt_;
    }

    /**
     * Any long is accepted; the value is later written as eight little-endian bytes, with no
     * varint shrinking for small numbers.
     */
    public ZingResponse setRequestAt(long value) {
        requestAt_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasRequestAt() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public ZingResponse clearRequestAt() {
        requestAt_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public int getStayCount() {
        return stayCount_;
    }

    /**
     * Field 111 uses bit 0x20; as with the other int counters, setting 0 still makes hasStayCount
     * true.
     */
    public ZingResponse setStayCount(int value) {
        stayCount_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasStayCount() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public ZingResponse clearStayCount() {
        stayCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public int getUnreadPushCount() {
        return unreadPushCount_;
    }

    /**
     * Bit 0x40 tracks field 132; clearUnreadPushCount below is the only method here that turns
     * that bit off again, apart from clear.
     */
    public ZingResponse setUnreadPushCount(int value) {
        unreadPushCount_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasUnreadPushCount() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public ZingResponse clearUnreadPushCount() {
        unreadPushCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public int getFollowedToday() {
        return followedToday_;
    }

    /**
     * Bit 0x80 for field 140; the setter returns this, so calls can be chained, e.g.
     * setFollowedToday(1).setChoice(2).
     */
    public ZingResponse setFollowedToday(int value) {
        followedToday_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    public boolean hasFollowedToday() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public ZingResponse clearFollowedToday() {
        followedToday_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public int getUnreadMessageCount() {
        return unreadMessageCount_;
    }

    /**
     * Bit 0x100 for field 142, written as a varint int32 like the other counters.
     */
    public ZingResponse setUnreadMessageCount(int value) {
        unreadMessageCount_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    public boolean hasUnreadMessageCount() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public ZingResponse clearUnreadMessageCount() {
        unreadMessageCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    public int getLastMessageAt() {
        return lastMessageAt_;
    }

    /**
     * Bit 0x200 for field 143; unlike the varint counters it is sized as a fixed four bytes plus
     * its two-byte tag.
     */
    public ZingResponse setLastMessageAt(int value) {
        lastMessageAt_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }

    public boolean hasLastMessageAt() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public ZingResponse clearLastMessageAt() {
        lastMessageAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public String getLastMessageTxt() {
        return lastMessageTxt_;
    }

    /**
     * Bit 0x400 for field 144; null is refused so that writeString never receives null.
     */
    public ZingResponse setLastMessageTxt(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        lastMessageTxt_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }

    public boolean hasLastMessageTxt() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public ZingResponse clearLastMessageTxt() {
        lastMessageTxt_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    public int getChoice() {
        return choice_;
    }

    /**
     * Bit 0x800 for field 152; no range check is made, so any int, negatives included, is stored
     * and sent.
     */
    public ZingResponse setChoice(int value) {
        choice_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }

    public boolean hasChoice() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public ZingResponse clearChoice() {
        choice_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    public int getTotalChannels() {
        return totalChannels_;
    }

    /**
     * Bit 0x1000 for field 153; this is a stored value set by the sender and is not computed from
     * the length of channels or any other array here.
     */
    public ZingResponse setTotalChannels(int value) {
        totalChannels_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }

    public boolean hasTotalChannels() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public ZingResponse clearTotalChannels() {
        totalChannels_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    public String getGasTypeOption() {
        return gasTypeOption_;
    }

    /**
     * Bit 0x2000, the highest presence bit used; it marks field 163.
     */
    public ZingResponse setGasTypeOption(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        gasTypeOption_ = value;
        bitField0_ |= 0x00002000;
        return this;
    }

    public boolean hasGasTypeOption() {
        return (bitField0_ & 0x00002000) != 0;
    }

    public ZingResponse clearGasTypeOption() {
        gasTypeOption_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    /**
     * Runs clear so that a new instance starts with every default in place, including empty arrays
     * rather than null ones, which the mergeFrom array cases rely on only loosely since they also
     * accept null.
     */
    public ZingResponse() {
        clear();
    }

    /**
     * Returns every field to its default and drops every presence bit, so the instance serializes
     * to zero bytes; because it returns this, it can be chained before mergeFrom to reuse one
     * object for several messages.
     */
    public ZingResponse clear() {
        // Zeroing the whole word at once clears all fourteen presence bits; the per-field resets
        // that follow only restore the default values the getters return.
        bitField0_ = 0;
        code_ = 0;
        next_ = "";
        duration_ = "";
        error_ = "";
        requestAt_ = 0L;
        config = null;
        ossToken = null;
        userConfig = null;
        user = null;
        // Assigns the shared empty array of each element type rather than a new one; that is
        // harmless because the array is never written into, and mergeFrom replaces it with a new
        // array instead of filling it.
        users = UserDescription.emptyArray();
        userProfile = null;
        blacklist = null;
        channel = null;
        channels = Channel.emptyArray();
        channelProfile = null;
        stayCount_ = 0;
        sense = null;
        senses = Sense.emptyArray();
        together = null;
        voteDetails = VoteDetail.emptyArray();
        // The library's shared empty int array plays the same role for the primitive samples
        // field.
        samples = WireFormatNano.EMPTY_INT_ARRAY;
        // Maps are reset to null rather than to an empty map, so the next read creates a fresh map
        // through the map factory.
        banners = null;
        dscvChannels = DiscoveryChannels.emptyArray();
        replies = Reply.emptyArray();
        userStatus = UserStatus.emptyArray();
        channelList = ChannelDescription.emptyArray();
        regions = RegionDescription.emptyArray();
        contacts = null;
        contactses = Contacts.emptyArray();
        emoticon = null;
        emoticons = Emoticon.emptyArray();
        talkMessages = TalkMessage.emptyArray();
        pushMessages = PushMessage.emptyArray();
        unreadPushCount_ = 0;
        reply = null;
        payApplication = null;
        toppingChannels = Channel.emptyArray();
        followedChannels = Channel.emptyArray();
        recentPushMessages = PushMessage.emptyArray();
        toppingContactses = Contacts.emptyArray();
        sharingMessage = null;
        followedToday_ = 0;
        showModules = null;
        unreadMessageCount_ = 0;
        lastMessageAt_ = 0;
        lastMessageTxt_ = "";
        dscvLastChannel = null;
        ordinaryChannelRules = ChannelCreateRule.emptyArray();
        habitChannelRules = ChannelCreateRule.emptyArray();
        attitudeChannelRules = ChannelCreateRule.emptyArray();
        punch = null;
        vote = null;
        chatConfig = null;
        choice_ = 0;
        totalChannels_ = 0;
        pagePartList = PagePart.emptyArray();
        tripNotesList = TripNotes.emptyArray();
        tripNotes = null;
        pagePartItemList = PagePartItem.emptyArray();
        tripActivity = null;
        tripActivityList = TripActivity.emptyArray();
        tripActivityOrder = null;
        tripActivityOrderList = TripActivityOrder.emptyArray();
        gasStationList = GasStation.emptyArray();
        gasTypeOption_ = "";
        configTabs = ConfigurationTab.emptyArray();
        tripRoute = null;
        tripRouteList = TripRoute.emptyArray();
        interactiveRecordList = InteractiveRecord.emptyArray();
        // Marks the cached serialized size as not yet computed, so the next size query in the base
        // class walks the fields again instead of reusing a size from before the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Writes present fields in ascending field-number order: scalars and strings only when their
     * bit is set, sub-messages when non-null, arrays element by element and maps entry by entry;
     * the output buffer must already have room, which callers usually size with
     * computeSerializedSize.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Field 1 as a varint int32: tag byte 8 then the value, e.g. code 200 gives 8, 0xC8, 0x01.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeInt32(1, code_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, next_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, duration_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, error_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            // Field 5 uses wire type 1, so the tag byte is 41 (5 << 3 | 1) and exactly eight value
            // bytes follow.
            output.writeFixed64(5, requestAt_);
        }
        if (config != null) {
            // Field 101 is length-delimited: a two-byte tag, the nested message's size as a
            // varint, then its bytes, so the nested message's own size computation has to be right
            // as well.
            output.writeMessage(101, config);
        }
        if (ossToken != null) {
            output.writeMessage(102, ossToken);
        }
        if (userConfig != null) {
            output.writeMessage(103, userConfig);
        }
        if (user != null) {
            output.writeMessage(104, user);
        }
        // The null check guards against a caller assigning null to the array; clear and mergeFrom
        // never leave it null.
        if (users != null && users.length > 0) {
            for (int i = 0; i < users.length; i++) {
                UserDescription element = users[i];
                // Null slots are skipped silently, so an array {a, null, b} is sent as two records
                // and reads back as a two-element array.
                if (element != null) {
                    output.writeMessage(105, element);
                }
            }
        }
        if (userProfile != null) {
            output.writeMessage(106, userProfile);
        }
        if (blacklist != null) {
            output.writeMessage(107, blacklist);
        }
        if (channel != null) {
            output.writeMessage(108, channel);
        }
        if (channels != null && channels.length > 0) {
            for (int i = 0; i < channels.length; i++) {
                Channel element = channels[i];
                if (element != null) {
                    output.writeMessage(109, element);
                }
            }
        }
        if (channelProfile != null) {
            output.writeMessage(110, channelProfile);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(111, stayCount_);
        }
        if (sense != null) {
            output.writeMessage(113, sense);
        }
        if (senses != null && senses.length > 0) {
            for (int i = 0; i < senses.length; i++) {
                Sense element = senses[i];
                if (element != null) {
                    output.writeMessage(114, element);
                }
            }
        }
        if (together != null) {
            output.writeMessage(115, together);
        }
        if (voteDetails != null && voteDetails.length > 0) {
            for (int i = 0; i < voteDetails.length; i++) {
                VoteDetail element = voteDetails[i];
                if (element != null) {
                    output.writeMessage(116, element);
                }
            }
        }
        // Emits one tag per value (field 117, wire type 0) rather than one packed block; mergeFrom
        // accepts this form under tag 936.
        if (samples != null && samples.length > 0) {
            for (int i = 0; i < samples.length; i++) {
                output.writeInt32(117, samples[i]);
            }
        }
        if (banners != null) {
            // Arguments 9 and 11 are the protobuf type codes for string and message, telling the
            // helper how to encode each entry's key and value inside a record tagged with field
            // 118.
            InternalNano.serializeMapField(output,
                    banners, 118,
                    9, 11);
        }
        if (dscvChannels != null && dscvChannels.length > 0) {
            for (int i = 0; i < dscvChannels.length; i++) {
                DiscoveryChannels element = dscvChannels[i];
                if (element != null) {
                    output.writeMessage(119, element);
                }
            }
        }
        if (replies != null && replies.length > 0) {
            for (int i = 0; i < replies.length; i++) {
                Reply element = replies[i];
                if (element != null) {
                    output.writeMessage(120, element);
                }
            }
        }
        if (userStatus != null && userStatus.length > 0) {
            for (int i = 0; i < userStatus.length; i++) {
                UserStatus element = userStatus[i];
                if (element != null) {
                    output.writeMessage(121, element);
                }
            }
        }
        if (channelList != null && channelList.length > 0) {
            for (int i = 0; i < channelList.length; i++) {
                ChannelDescription element = channelList[i];
                if (element != null) {
                    output.writeMessage(122, element);
                }
            }
        }
        if (regions != null && regions.length > 0) {
            for (int i = 0; i < regions.length; i++) {
                // Elements are written in array order, so the receiver rebuilds regions with the
                // same ordering.
                RegionDescription element = regions[i];
                if (element != null) {
                    output.writeMessage(123, element);
                }
            }
        }
        if (contacts != null) {
            output.writeMessage(126, contacts);
        }
        if (contactses != null && contactses.length > 0) {
            for (int i = 0; i < contactses.length; i++) {
                Contacts element = contactses[i];
                if (element != null) {
                    output.writeMessage(127, element);
                }
            }
        }
        if (emoticon != null) {
            output.writeMessage(128, emoticon);
        }
        if (emoticons != null && emoticons.length > 0) {
            for (int i = 0; i < emoticons.length; i++) {
                Emoticon element = emoticons[i];
                if (element != null) {
                    output.writeMessage(129, element);
                }
            }
        }
        if (talkMessages != null && talkMessages.length > 0) {
            for (int i = 0; i < talkMessages.length; i++) {
                TalkMessage element = talkMessages[i];
                if (element != null) {
                    output.writeMessage(130, element);
                }
            }
        }
        if (pushMessages != null && pushMessages.length > 0) {
            for (int i = 0; i < pushMessages.length; i++) {
                PushMessage element = pushMessages[i];
                if (element != null) {
                    output.writeMessage(131, element);
                }
            }
        }
        if ((bitField0_ & 0x00000040) != 0) {
            // Written whenever bit 0x40 is set, even with a zero count.
            output.writeInt32(132, unreadPushCount_);
        }
        if (reply != null) {
            output.writeMessage(133, reply);
        }
        if (payApplication != null) {
            output.writeMessage(134, payApplication);
        }
        if (toppingChannels != null && toppingChannels.length > 0) {
            for (int i = 0; i < toppingChannels.length; i++) {
                Channel element = toppingChannels[i];
                if (element != null) {
                    output.writeMessage(135, element);
                }
            }
        }
        if (followedChannels != null && followedChannels.length > 0) {
            for (int i = 0; i < followedChannels.length; i++) {
                Channel element = followedChannels[i];
                if (element != null) {
                    output.writeMessage(136, element);
                }
            }
        }
        if (recentPushMessages != null && recentPushMessages.length > 0) {
            for (int i = 0; i < recentPushMessages.length; i++) {
                PushMessage element = recentPushMessages[i];
                if (element != null) {
                    output.writeMessage(137, element);
                }
            }
        }
        if (toppingContactses != null && toppingContactses.length > 0) {
            for (int i = 0; i < toppingContactses.length; i++) {
                Contacts element = toppingContactses[i];
                if (element != null) {
                    output.writeMessage(138, element);
                }
            }
        }
        if (sharingMessage != null) {
            output.writeMessage(139, sharingMessage);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(140, followedToday_);
        }
        if (showModules != null) {
            // Here the value type code is 5 (int32), so each entry becomes a string key plus a
            // varint value under field 141.
            InternalNano.serializeMapField(output,
                    showModules, 141,
                    9, 5);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(142, unreadMessageCount_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            // Written as fixed32 under field 143, with tag 1149 (143 << 3 | 5) taking two bytes
            // and the value four.
            output.writeFixed32(143, lastMessageAt_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(144, lastMessageTxt_);
        }
        if (dscvLastChannel != null) {
            output.writeMessage(145, dscvLastChannel);
        }
        if (ordinaryChannelRules != null && ordinaryChannelRules.length > 0) {
            for (int i = 0; i < ordinaryChannelRules.length; i++) {
                ChannelCreateRule element = ordinaryChannelRules[i];
                if (element != null) {
                    output.writeMessage(146, element);
                }
            }
        }
        if (habitChannelRules != null && habitChannelRules.length > 0) {
            for (int i = 0; i < habitChannelRules.length; i++) {
                ChannelCreateRule element = habitChannelRules[i];
                if (element != null) {
                    output.writeMessage(147, element);
                }
            }
        }
        if (attitudeChannelRules != null && attitudeChannelRules.length > 0) {
            for (int i = 0; i < attitudeChannelRules.length; i++) {
                ChannelCreateRule element = attitudeChannelRules[i];
                if (element != null) {
                    output.writeMessage(148, element);
                }
            }
        }
        if (punch != null) {
            output.writeMessage(149, punch);
        }
        if (vote != null) {
            output.writeMessage(150, vote);
        }
        if (chatConfig != null) {
            output.writeMessage(151, chatConfig);
        }
        // choice_ and totalChannels_ follow the chat config, keeping field numbers ascending, 151
        // then 152 and 153.
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeInt32(152, choice_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeInt32(153, totalChannels_);
        }
        if (pagePartList != null && pagePartList.length > 0) {
            for (int i = 0; i < pagePartList.length; i++) {
                PagePart element = pagePartList[i];
                if (element != null) {
                    output.writeMessage(154, element);
                }
            }
        }
        if (tripNotesList != null && tripNotesList.length > 0) {
            for (int i = 0; i < tripNotesList.length; i++) {
                TripNotes element = tripNotesList[i];
                if (element != null) {
                    output.writeMessage(155, element);
                }
            }
        }
        if (tripNotes != null) {
            output.writeMessage(156, tripNotes);
        }
        if (pagePartItemList != null && pagePartItemList.length > 0) {
            for (int i = 0; i < pagePartItemList.length; i++) {
                PagePartItem element = pagePartItemList[i];
                if (element != null) {
                    output.writeMessage(157, element);
                }
            }
        }
        if (tripActivity != null) {
            output.writeMessage(158, tripActivity);
        }
        if (tripActivityList != null && tripActivityList.length > 0) {
            for (int i = 0; i < tripActivityList.length; i++) {
                TripActivity element = tripActivityList[i];
                if (element != null) {
                    output.writeMessage(159, element);
                }
            }
        }
        if (tripActivityOrder != null) {
            output.writeMessage(160, tripActivityOrder);
        }
        if (tripActivityOrderList != null && tripActivityOrderList.length > 0) {
            for (int i = 0; i < tripActivityOrderList.length; i++) {
                TripActivityOrder element = tripActivityOrderList[i];
                if (element != null) {
                    output.writeMessage(161, element);
                }
            }
        }
        if (gasStationList != null && gasStationList.length > 0) {
            for (int i = 0; i < gasStationList.length; i++) {
                GasStation element = gasStationList[i];
                if (element != null) {
                    output.writeMessage(162, element);
                }
            }
        }
        if ((bitField0_ & 0x00002000) != 0) {
            // Field 163, length-prefixed UTF-8, written only when bit 0x2000 is set.
            output.writeString(163, gasTypeOption_);
        }
        if (configTabs != null && configTabs.length > 0) {
            for (int i = 0; i < configTabs.length; i++) {
                ConfigurationTab element = configTabs[i];
                if (element != null) {
                    output.writeMessage(164, element);
                }
            }
        }
        if (tripRoute != null) {
            output.writeMessage(165, tripRoute);
        }
        if (tripRouteList != null && tripRouteList.length > 0) {
            for (int i = 0; i < tripRouteList.length; i++) {
                TripRoute element = tripRouteList[i];
                if (element != null) {
                    output.writeMessage(166, element);
                }
            }
        }
        if (interactiveRecordList != null && interactiveRecordList.length > 0) {
            for (int i = 0; i < interactiveRecordList.length; i++) {
                InteractiveRecord element = interactiveRecordList[i];
                if (element != null) {
                    output.writeMessage(167, element);
                }
            }
        }
        // Runs last so that whatever the base class adds follows the known fields;
        // computeSerializedSize starts from the base size for the same reason.
        super.writeTo(output);
    }

    /**
     * Counts exactly the bytes writeTo would produce, field by field and with the same presence
     * tests; any field added to one method but not the other makes length prefixes and buffer
     * sizes disagree with the written bytes.
     */
    @Override
    protected int computeSerializedSize() {
        // Starts from the base class's size so that its contribution is counted, matching the
        // super.writeTo call at the end of writeTo.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            // For code 200 this is one tag byte plus two varint bytes, 3 in total.
            size += CodedOutputByteBufferNano.computeInt32Size(1, code_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, next_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, duration_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, error_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            // Always 9 bytes when present: one tag byte for field 5 and eight fixed bytes.
            size += CodedOutputByteBufferNano.computeFixed64Size(5, requestAt_);
        }
        if (config != null) {
            // computeMessageSize covers the tag, the length varint and the nested size, e.g. a
            // 150-byte config costs 2 + 2 + 150 = 154.
            size += CodedOutputByteBufferNano.computeMessageSize(101, config);
        }
        if (ossToken != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(102, ossToken);
        }
        if (userConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(103, userConfig);
        }
        if (user != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(104, user);
        }
        if (users != null && users.length > 0) {
            for (int i = 0; i < users.length; i++) {
                UserDescription element = users[i];
                if (element != null) {
                    // Each non-null element adds its own tag and length, so n elements of field
                    // 105 cost at least 3n bytes even when every element is empty.
                    size += CodedOutputByteBufferNano.computeMessageSize(105, element);
                }
            }
        }
        if (userProfile != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(106, userProfile);
        }
        if (blacklist != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(107, blacklist);
        }
        if (channel != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(108, channel);
        }
        if (channels != null && channels.length > 0) {
            for (int i = 0; i < channels.length; i++) {
                Channel element = channels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(109, element);
                }
            }
        }
        if (channelProfile != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(110, channelProfile);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(111, stayCount_);
        }
        if (sense != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(113, sense);
        }
        if (senses != null && senses.length > 0) {
            for (int i = 0; i < senses.length; i++) {
                Sense element = senses[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(114, element);
                }
            }
        }
        if (together != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(115, together);
        }
        if (voteDetails != null && voteDetails.length > 0) {
            for (int i = 0; i < voteDetails.length; i++) {
                VoteDetail element = voteDetails[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(116, element);
                }
            }
        }
        // Sums the varint widths of the values and then adds one tag per value, mirroring the
        // unpacked form used by writeTo.
        if (samples != null && samples.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < samples.length; i++) {
                // A negative int32 counts as ten bytes because it is sign-extended to 64 bits on
                // the wire.
                dataSize += CodedOutputByteBufferNano.computeInt32SizeNoTag(samples[i]);
            }
            size += dataSize;
            // The tag for field 117 as a varint is 936, which needs two bytes; e.g. samples {1,
            // 300, -1} gives 1 + 2 + 10 = 13 data bytes plus 6 tag bytes, 19 in total.
            size += 2 * samples.length;
        }
        if (banners != null) {
            // Uses the same field number and type codes as the matching writeTo call, so each
            // entry is sized as a record holding its key and value.
            size += InternalNano.computeMapFieldSize(banners,
                    118, 9, 11);
        }
        if (dscvChannels != null && dscvChannels.length > 0) {
            for (int i = 0; i < dscvChannels.length; i++) {
                DiscoveryChannels element = dscvChannels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(119, element);
                }
            }
        }
        if (replies != null && replies.length > 0) {
            for (int i = 0; i < replies.length; i++) {
                Reply element = replies[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(120, element);
                }
            }
        }
        if (userStatus != null && userStatus.length > 0) {
            for (int i = 0; i < userStatus.length; i++) {
                UserStatus element = userStatus[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(121, element);
                }
            }
        }
        if (channelList != null && channelList.length > 0) {
            for (int i = 0; i < channelList.length; i++) {
                ChannelDescription element = channelList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(122, element);
                }
            }
        }
        if (regions != null && regions.length > 0) {
            for (int i = 0; i < regions.length; i++) {
                RegionDescription element = regions[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(123, element);
                }
            }
        }
        if (contacts != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(126, contacts);
        }
        if (contactses != null && contactses.length > 0) {
            for (int i = 0; i < contactses.length; i++) {
                Contacts element = contactses[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(127, element);
                }
            }
        }
        if (emoticon != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(128, emoticon);
        }
        if (emoticons != null && emoticons.length > 0) {
            for (int i = 0; i < emoticons.length; i++) {
                Emoticon element = emoticons[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(129, element);
                }
            }
        }
        if (talkMessages != null && talkMessages.length > 0) {
            for (int i = 0; i < talkMessages.length; i++) {
                TalkMessage element = talkMessages[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(130, element);
                }
            }
        }
        if (pushMessages != null && pushMessages.length > 0) {
            for (int i = 0; i < pushMessages.length; i++) {
                PushMessage element = pushMessages[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(131, element);
                }
            }
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(132, unreadPushCount_);
        }
        if (reply != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(133, reply);
        }
        if (payApplication != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(134, payApplication);
        }
        if (toppingChannels != null && toppingChannels.length > 0) {
            for (int i = 0; i < toppingChannels.length; i++) {
                Channel element = toppingChannels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(135, element);
                }
            }
        }
        if (followedChannels != null && followedChannels.length > 0) {
            for (int i = 0; i < followedChannels.length; i++) {
                Channel element = followedChannels[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(136, element);
                }
            }
        }
        if (recentPushMessages != null && recentPushMessages.length > 0) {
            for (int i = 0; i < recentPushMessages.length; i++) {
                PushMessage element = recentPushMessages[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(137, element);
                }
            }
        }
        if (toppingContactses != null && toppingContactses.length > 0) {
            for (int i = 0; i < toppingContactses.length; i++) {
                Contacts element = toppingContactses[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(138, element);
                }
            }
        }
        if (sharingMessage != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(139, sharingMessage);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(140, followedToday_);
        }
        if (showModules != null) {
            // Field 141 with string keys and int32 values, matching serializeMapField in writeTo.
            size += InternalNano.computeMapFieldSize(showModules,
                    141, 9, 5);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(142, unreadMessageCount_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            // Always 2 tag bytes plus 4 value bytes, 6 in total, whatever lastMessageAt_ holds.
            size += CodedOutputByteBufferNano.computeFixed32Size(143, lastMessageAt_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(144, lastMessageTxt_);
        }
        if (dscvLastChannel != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(145, dscvLastChannel);
        }
        if (ordinaryChannelRules != null && ordinaryChannelRules.length > 0) {
            for (int i = 0; i < ordinaryChannelRules.length; i++) {
                ChannelCreateRule element = ordinaryChannelRules[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(146, element);
                }
            }
        }
        if (habitChannelRules != null && habitChannelRules.length > 0) {
            for (int i = 0; i < habitChannelRules.length; i++) {
                ChannelCreateRule element = habitChannelRules[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(147, element);
                }
            }
        }
        if (attitudeChannelRules != null && attitudeChannelRules.length > 0) {
            for (int i = 0; i < attitudeChannelRules.length; i++) {
                ChannelCreateRule element = attitudeChannelRules[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(148, element);
                }
            }
        }
        if (punch != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(149, punch);
        }
        if (vote != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(150, vote);
        }
        if (chatConfig != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(151, chatConfig);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(152, choice_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(153, totalChannels_);
        }
        if (pagePartList != null && pagePartList.length > 0) {
            for (int i = 0; i < pagePartList.length; i++) {
                PagePart element = pagePartList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(154, element);
                }
            }
        }
        if (tripNotesList != null && tripNotesList.length > 0) {
            for (int i = 0; i < tripNotesList.length; i++) {
                TripNotes element = tripNotesList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(155, element);
                }
            }
        }
        if (tripNotes != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(156, tripNotes);
        }
        if (pagePartItemList != null && pagePartItemList.length > 0) {
            for (int i = 0; i < pagePartItemList.length; i++) {
                PagePartItem element = pagePartItemList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(157, element);
                }
            }
        }
        if (tripActivity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(158, tripActivity);
        }
        if (tripActivityList != null && tripActivityList.length > 0) {
            for (int i = 0; i < tripActivityList.length; i++) {
                TripActivity element = tripActivityList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(159, element);
                }
            }
        }
        if (tripActivityOrder != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(160, tripActivityOrder);
        }
        if (tripActivityOrderList != null && tripActivityOrderList.length > 0) {
            for (int i = 0; i < tripActivityOrderList.length; i++) {
                TripActivityOrder element = tripActivityOrderList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(161, element);
                }
            }
        }
        if (gasStationList != null && gasStationList.length > 0) {
            for (int i = 0; i < gasStationList.length; i++) {
                GasStation element = gasStationList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(162, element);
                }
            }
        }
        if ((bitField0_ & 0x00002000) != 0) {
            // Uses the UTF-8 length, so non-ASCII text counts more bytes than characters.
            size += CodedOutputByteBufferNano.computeStringSize(163, gasTypeOption_);
        }
        if (configTabs != null && configTabs.length > 0) {
            for (int i = 0; i < configTabs.length; i++) {
                ConfigurationTab element = configTabs[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(164, element);
                }
            }
        }
        if (tripRoute != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(165, tripRoute);
        }
        if (tripRouteList != null && tripRouteList.length > 0) {
            for (int i = 0; i < tripRouteList.length; i++) {
                TripRoute element = tripRouteList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(166, element);
                }
            }
        }
        if (interactiveRecordList != null && interactiveRecordList.length > 0) {
            for (int i = 0; i < interactiveRecordList.length; i++) {
                InteractiveRecord element = interactiveRecordList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(167, element);
                }
            }
        }
        // The result is not stored here; caching it is left to the base class, which is why clear
        // resets cachedSize.
        return size;
    }

    /**
     * Reads tags until the input ends, dispatching on the full tag value (field number << 3 | wire
     * type); scalars overwrite, sub-messages merge into existing objects, arrays grow by
     * appending, and maps gain or replace entries, so parsing twice into one instance combines the
     * two messages.
     */
    @Override
    public ZingResponse mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        // Obtained once per call and passed to every map merge, so a map field that is still null
        // is created through the factory when its first entry arrives.
        final MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            // Returns 0 when the input is exhausted, which the first case turns into a normal
            // return.
            int tag = input.readTag();
            switch (tag) {
                // End of input; returning this lets the parseFrom helpers hand back the filled
                // instance.
                case 0:
                    return this;
                // Tag 8 is field 1 with wire type 0; each new value overwrites the last, so a
                // repeated code field leaves the final value.
                case 8: {
                    code_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    next_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    duration_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    error_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                // Tag 41 is field 5 with wire type 1 (fixed64).
                case 41: {
                    requestAt_ = input.readFixed64();
                    bitField0_ |= 0x00000010;
                    break;
                }
                // Tag 810 is field 101 with wire type 2; reusing an existing config instead of
                // replacing it means a second occurrence merges its fields into the first, as the
                // protobuf rules for embedded messages require.
                case 810: {
                    if (config == null) {
                        config = new AppConfiguration();
                    }
                    input.readMessage(config);
                    break;
                }
                case 818: {
                    if (ossToken == null) {
                        ossToken = new OssToken();
                    }
                    input.readMessage(ossToken);
                    break;
                }
                case 826: {
                    if (userConfig == null) {
                        userConfig = new UserConfig();
                    }
                    input.readMessage(userConfig);
                    break;
                }
                case 834: {
                    if (user == null) {
                        user = new UserDescription();
                    }
                    input.readMessage(user);
                    break;
                }
                // Tag 842 is field 105 with wire type 2; the repeated-message cases all follow
                // this pattern.
                case 842: {
                    // Looks ahead to count how many records with this same tag follow one another,
                    // starting with the one just seen, then rewinds; the count is at least 1, so
                    // the final read below always has a slot.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 842);
                    // Existing elements are kept, so a second run of field 105 later in the input
                    // appends instead of overwriting.
                    int i = users == null ? 0 : users.length;
                    UserDescription[] newArray = new UserDescription[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(users, 0, newArray, 0, i);
                    }
                    // Reads all but the last record, and after each one consumes the next tag,
                    // which the look-ahead has already shown to be 842 again.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserDescription();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last record is read without consuming a tag, leaving the next tag for
                    // the outer loop; e.g. with 2 existing users and 3 records, slots 2 and 3 are
                    // read in the loop and slot 4 here, giving 5.
                    newArray[i] = new UserDescription();
                    input.readMessage(newArray[i]);
                    users = newArray;
                    break;
                }
                case 850: {
                    if (userProfile == null) {
                        userProfile = new UserProfile();
                    }
                    input.readMessage(userProfile);
                    break;
                }
                case 858: {
                    if (blacklist == null) {
                        blacklist = new Blacklist();
                    }
                    input.readMessage(blacklist);
                    break;
                }
                case 866: {
                    if (channel == null) {
                        channel = new Channel();
                    }
                    input.readMessage(channel);
                    break;
                }
                case 874: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 874);
                    int i = channels == null ? 0 : channels.length;
                    Channel[] newArray = new Channel[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(channels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Channel();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Channel();
                    input.readMessage(newArray[i]);
                    channels = newArray;
                    break;
                }
                case 882: {
                    if (channelProfile == null) {
                        channelProfile = new ChannelProfile();
                    }
                    input.readMessage(channelProfile);
                    break;
                }
                // Tag 888 is field 111 as a varint.
                case 888: {
                    stayCount_ = input.readInt32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 906: {
                    if (sense == null) {
                        sense = new Sense();
                    }
                    input.readMessage(sense);
                    break;
                }
                case 914: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 914);
                    int i = senses == null ? 0 : senses.length;
                    Sense[] newArray = new Sense[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(senses, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Sense();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Sense();
                    input.readMessage(newArray[i]);
                    senses = newArray;
                    break;
                }
                case 922: {
                    if (together == null) {
                        together = new Together();
                    }
                    input.readMessage(together);
                    break;
                }
                case 930: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 930);
                    int i = voteDetails == null ? 0 : voteDetails.length;
                    VoteDetail[] newArray = new VoteDetail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(voteDetails, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new VoteDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new VoteDetail();
                    input.readMessage(newArray[i]);
                    voteDetails = newArray;
                    break;
                }
                // Tag 936 is field 117 in its unpacked form; the same count-and-append scheme is
                // used, but with plain int32 reads instead of nested messages.
                case 936: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 936);
                    int i = samples == null ? 0 : samples.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(samples, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readInt32();
                    samples = newArray;
                    break;
                }
                // Tag 938 is field 117 in packed form: one length prefix and then back-to-back
                // varints with no tags between them.
                case 938: {
                    int length = input.readRawVarint32();
                    // Keeps reads inside the packed block; the returned old limit is restored by
                    // popLimit once the block is done.
                    int limit = input.pushLimit(length);
                    int i = 0;
                    int startPos = input.getPosition();
                    // First pass only counts the values, since the number of varints in the block
                    // cannot be known from its byte length; e.g. bytes 01 AC 02 hold 2 values in 3
                    // bytes.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readInt32();
                        i++;
                    }
                    // Returns to the start of the block so that the second pass can store the
                    // values it has just counted.
                    input.rewindToPosition(startPos);
                    int j = samples == null ? 0 : samples.length;
                    int[] newArray = new int[i + j];
                    if (j != 0) {
                        System.arraycopy(samples, 0, newArray, 0, j);
                    }
                    // Runs from the old length to the new one, so earlier samples stay in front,
                    // including any read from unpacked tags before.
                    for (; j < newArray.length; j++) {
                        newArray[j] = input.readInt32();
                    }
                    samples = newArray;
                    input.popLimit(limit);
                    break;
                }
                // Tag 946 is field 118; inside each entry the key is tag 10 (field 1,
                // length-delimited) and the value tag 18 (field 2, length-delimited), and a fresh
                // DiscoveryBanner is passed per entry so that entries never share one value
                // object.
                case 946: {
                    banners = InternalNano.mergeMapEntry(
                            input, banners, mapFactory,
                            9, 11,
                            new DiscoveryBanner(),
                            10, 18);
                    break;
                }
                case 954: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 954);
                    int i = dscvChannels == null ? 0 : dscvChannels.length;
                    DiscoveryChannels[] newArray = new DiscoveryChannels[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(dscvChannels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new DiscoveryChannels();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new DiscoveryChannels();
                    input.readMessage(newArray[i]);
                    dscvChannels = newArray;
                    break;
                }
                case 962: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 962);
                    int i = replies == null ? 0 : replies.length;
                    Reply[] newArray = new Reply[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(replies, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Reply();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Reply();
                    input.readMessage(newArray[i]);
                    replies = newArray;
                    break;
                }
                case 970: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 970);
                    int i = userStatus == null ? 0 : userStatus.length;
                    UserStatus[] newArray = new UserStatus[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(userStatus, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserStatus();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new UserStatus();
                    input.readMessage(newArray[i]);
                    userStatus = newArray;
                    break;
                }
                case 978: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 978);
                    int i = channelList == null ? 0 : channelList.length;
                    ChannelDescription[] newArray = new ChannelDescription[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(channelList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelDescription();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChannelDescription();
                    input.readMessage(newArray[i]);
                    channelList = newArray;
                    break;
                }
                case 986: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 986);
                    int i = regions == null ? 0 : regions.length;
                    RegionDescription[] newArray = new RegionDescription[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(regions, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new RegionDescription();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new RegionDescription();
                    input.readMessage(newArray[i]);
                    regions = newArray;
                    break;
                }
                // Tag 1010 is field 126 with wire type 2, merged into any existing contacts.
                case 1010: {
                    if (contacts == null) {
                        contacts = new Contacts();
                    }
                    input.readMessage(contacts);
                    break;
                }
                case 1018: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1018);
                    int i = contactses == null ? 0 : contactses.length;
                    Contacts[] newArray = new Contacts[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(contactses, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Contacts();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Contacts();
                    input.readMessage(newArray[i]);
                    contactses = newArray;
                    break;
                }
                case 1026: {
                    if (emoticon == null) {
                        emoticon = new Emoticon();
                    }
                    input.readMessage(emoticon);
                    break;
                }
                case 1034: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1034);
                    int i = emoticons == null ? 0 : emoticons.length;
                    Emoticon[] newArray = new Emoticon[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(emoticons, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Emoticon();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Emoticon();
                    input.readMessage(newArray[i]);
                    emoticons = newArray;
                    break;
                }
                case 1042: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1042);
                    int i = talkMessages == null ? 0 : talkMessages.length;
                    TalkMessage[] newArray = new TalkMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(talkMessages, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TalkMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TalkMessage();
                    input.readMessage(newArray[i]);
                    talkMessages = newArray;
                    break;
                }
                case 1050: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1050);
                    int i = pushMessages == null ? 0 : pushMessages.length;
                    PushMessage[] newArray = new PushMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(pushMessages, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PushMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PushMessage();
                    input.readMessage(newArray[i]);
                    pushMessages = newArray;
                    break;
                }
                // Tag 1056 is field 132 as a varint, setting bit 0x40.
                case 1056: {
                    unreadPushCount_ = input.readInt32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 1066: {
                    if (reply == null) {
                        reply = new Reply();
                    }
                    input.readMessage(reply);
                    break;
                }
                case 1074: {
                    if (payApplication == null) {
                        payApplication = new PayApplication();
                    }
                    input.readMessage(payApplication);
                    break;
                }
                case 1082: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1082);
                    int i = toppingChannels == null ? 0 : toppingChannels.length;
                    Channel[] newArray = new Channel[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(toppingChannels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Channel();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Channel();
                    input.readMessage(newArray[i]);
                    toppingChannels = newArray;
                    break;
                }
                case 1090: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1090);
                    int i = followedChannels == null ? 0 : followedChannels.length;
                    Channel[] newArray = new Channel[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(followedChannels, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Channel();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Channel();
                    input.readMessage(newArray[i]);
                    followedChannels = newArray;
                    break;
                }
                case 1098: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1098);
                    int i = recentPushMessages == null ? 0 : recentPushMessages.length;
                    PushMessage[] newArray = new PushMessage[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(recentPushMessages, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PushMessage();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PushMessage();
                    input.readMessage(newArray[i]);
                    recentPushMessages = newArray;
                    break;
                }
                case 1106: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1106);
                    int i = toppingContactses == null ? 0 : toppingContactses.length;
                    Contacts[] newArray = new Contacts[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(toppingContactses, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Contacts();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Contacts();
                    input.readMessage(newArray[i]);
                    toppingContactses = newArray;
                    break;
                }
                case 1114: {
                    if (sharingMessage == null) {
                        sharingMessage = new SharingMessage();
                    }
                    input.readMessage(sharingMessage);
                    break;
                }
                // Tag 1120 is field 140 as a varint, setting bit 0x80.
                case 1120: {
                    followedToday_ = input.readInt32();
                    bitField0_ |= 0x00000080;
                    break;
                }
                // Tag 1130 is field 141; the value is tag 16 (field 2, varint) since the values
                // are int32, and no value prototype is needed, hence null.
                case 1130: {
                    showModules = InternalNano.mergeMapEntry(
                            input, showModules, mapFactory,
                            9, 5,
                            null,
                            10, 16);
                    break;
                }
                case 1136: {
                    unreadMessageCount_ = input.readInt32();
                    bitField0_ |= 0x00000100;
                    break;
                }
                // Tag 1149 is field 143 with wire type 5, so exactly four bytes are read.
                case 1149: {
                    lastMessageAt_ = input.readFixed32();
                    bitField0_ |= 0x00000200;
                    break;
                }
                // Tag 1154 is field 144; the bytes are decoded as UTF-8 into lastMessageTxt_.
                case 1154: {
                    lastMessageTxt_ = input.readString();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 1162: {
                    if (dscvLastChannel == null) {
                        dscvLastChannel = new DiscoveryChannels();
                    }
                    input.readMessage(dscvLastChannel);
                    break;
                }
                case 1170: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1170);
                    int i = ordinaryChannelRules == null ? 0 : ordinaryChannelRules.length;
                    ChannelCreateRule[] newArray = new ChannelCreateRule[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(ordinaryChannelRules, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelCreateRule();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChannelCreateRule();
                    input.readMessage(newArray[i]);
                    ordinaryChannelRules = newArray;
                    break;
                }
                case 1178: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1178);
                    int i = habitChannelRules == null ? 0 : habitChannelRules.length;
                    ChannelCreateRule[] newArray = new ChannelCreateRule[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(habitChannelRules, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelCreateRule();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChannelCreateRule();
                    input.readMessage(newArray[i]);
                    habitChannelRules = newArray;
                    break;
                }
                case 1186: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1186);
                    int i = attitudeChannelRules == null ? 0 : attitudeChannelRules.length;
                    ChannelCreateRule[] newArray = new ChannelCreateRule[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(attitudeChannelRules, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ChannelCreateRule();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ChannelCreateRule();
                    input.readMessage(newArray[i]);
                    attitudeChannelRules = newArray;
                    break;
                }
                case 1194: {
                    if (punch == null) {
                        punch = new Punch();
                    }
                    input.readMessage(punch);
                    break;
                }
                case 1202: {
                    if (vote == null) {
                        vote = new VoteConfig();
                    }
                    input.readMessage(vote);
                    break;
                }
                case 1210: {
                    if (chatConfig == null) {
                        chatConfig = new ChatConfig();
                    }
                    input.readMessage(chatConfig);
                    break;
                }
                // Tag 1216 is field 152 as a varint, setting bit 0x800.
                case 1216: {
                    choice_ = input.readInt32();
                    bitField0_ |= 0x00000800;
                    break;
                }
                // Tag 1224 is field 153 as a varint, setting bit 0x1000.
                case 1224: {
                    totalChannels_ = input.readInt32();
                    bitField0_ |= 0x00001000;
                    break;
                }
                case 1234: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1234);
                    int i = pagePartList == null ? 0 : pagePartList.length;
                    PagePart[] newArray = new PagePart[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(pagePartList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PagePart();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PagePart();
                    input.readMessage(newArray[i]);
                    pagePartList = newArray;
                    break;
                }
                case 1242: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1242);
                    int i = tripNotesList == null ? 0 : tripNotesList.length;
                    TripNotes[] newArray = new TripNotes[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tripNotesList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TripNotes();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TripNotes();
                    input.readMessage(newArray[i]);
                    tripNotesList = newArray;
                    break;
                }
                case 1250: {
                    if (tripNotes == null) {
                        tripNotes = new TripNotes();
                    }
                    input.readMessage(tripNotes);
                    break;
                }
                case 1258: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1258);
                    int i = pagePartItemList == null ? 0 : pagePartItemList.length;
                    PagePartItem[] newArray = new PagePartItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(pagePartItemList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new PagePartItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new PagePartItem();
                    input.readMessage(newArray[i]);
                    pagePartItemList = newArray;
                    break;
                }
                case 1266: {
                    if (tripActivity == null) {
                        tripActivity = new TripActivity();
                    }
                    input.readMessage(tripActivity);
                    break;
                }
                case 1274: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1274);
                    int i = tripActivityList == null ? 0 : tripActivityList.length;
                    TripActivity[] newArray = new TripActivity[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tripActivityList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TripActivity();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TripActivity();
                    input.readMessage(newArray[i]);
                    tripActivityList = newArray;
                    break;
                }
                case 1282: {
                    if (tripActivityOrder == null) {
                        tripActivityOrder = new TripActivityOrder();
                    }
                    input.readMessage(tripActivityOrder);
                    break;
                }
                case 1290: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1290);
                    int i = tripActivityOrderList == null ? 0 : tripActivityOrderList.length;
                    TripActivityOrder[] newArray = new TripActivityOrder[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tripActivityOrderList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TripActivityOrder();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TripActivityOrder();
                    input.readMessage(newArray[i]);
                    tripActivityOrderList = newArray;
                    break;
                }
                case 1298: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1298);
                    int i = gasStationList == null ? 0 : gasStationList.length;
                    GasStation[] newArray = new GasStation[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(gasStationList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GasStation();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new GasStation();
                    input.readMessage(newArray[i]);
                    gasStationList = newArray;
                    break;
                }
                // Tag 1306 is field 163, length-delimited, setting bit 0x2000.
                case 1306: {
                    gasTypeOption_ = input.readString();
                    bitField0_ |= 0x00002000;
                    break;
                }
                case 1314: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1314);
                    int i = configTabs == null ? 0 : configTabs.length;
                    ConfigurationTab[] newArray = new ConfigurationTab[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(configTabs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new ConfigurationTab();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ConfigurationTab();
                    input.readMessage(newArray[i]);
                    configTabs = newArray;
                    break;
                }
                case 1322: {
                    if (tripRoute == null) {
                        tripRoute = new TripRoute();
                    }
                    input.readMessage(tripRoute);
                    break;
                }
                case 1330: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1330);
                    int i = tripRouteList == null ? 0 : tripRouteList.length;
                    TripRoute[] newArray = new TripRoute[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tripRouteList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new TripRoute();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new TripRoute();
                    input.readMessage(newArray[i]);
                    tripRouteList = newArray;
                    break;
                }
                // Tag 1338 is field 167, the highest field number read here; any larger field
                // falls through to the default case.
                case 1338: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 1338);
                    int i = interactiveRecordList == null ? 0 : interactiveRecordList.length;
                    InteractiveRecord[] newArray = new InteractiveRecord[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(interactiveRecordList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new InteractiveRecord();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new InteractiveRecord();
                    input.readMessage(newArray[i]);
                    interactiveRecordList = newArray;
                    break;
                }
                // Tags not listed above, including known field numbers arriving with a different
                // wire type than expected, are skipped, and their data is not kept, so writeTo
                // will not send them on.
                default: {
                    // Skipping reports false for an end-group tag, which ends this message's
                    // parsing and returns what has been read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; the library wrapper throws
     * InvalidProtocolBufferNanoException for malformed or truncated data instead of returning a
     * partly filled message.
     */
    public static ZingResponse parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ZingResponse(), data);
    }

    /**
     * Parses from an existing stream, stopping at its end or at its current limit, so a caller can
     * frame one message inside a larger buffer with pushLimit before calling this.
     */
    public static ZingResponse parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ZingResponse().mergeFrom(input);
    }
}
