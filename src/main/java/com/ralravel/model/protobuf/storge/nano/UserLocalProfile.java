/*
 * Holds and serializes everything the app stores for one signed-in user. The message fields (user,
 * blacklist) and the two maps count as present when non-null. The two strings rely on bits in
 * bitField0_ that their setters raise. writeTo and computeSerializedSize go through fields 1 to 6
 * in the same order under the same tests, and must keep doing so, since the computed size becomes
 * the length prefix when this profile is nested. mergeFrom merges into what is already there, so
 * parsing into an object that was not cleared combines old and new data.
 */
package com.ralravel.model.protobuf.storge.nano;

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
import com.ralravel.model.protobuf.plain.nano.UserDescription;
import com.ralravel.model.protobuf.response.nano.Blacklist;

import java.util.Map;

/**
 * What the app keeps on this device for one user (ApplicationProfileContext.userProfile): the user,
 * the session token, the recommendation attitude, the blacklist, and the per-channel and
 * per-conversation profiles by id.
 */
public final class UserLocalProfile extends ParcelableMessageNano {

    // optional UserDescription user = 1;
    public UserDescription user;

    // optional string tokenServer = 2;
    private String tokenServer_;

    public String getTokenServer() {
        // Returns the empty default, never null, when no token was set or read.
        return tokenServer_;
    }

    public UserLocalProfile setTokenServer(String value) {
        // Null is refused; once a string is set, the bit marks it for writing even when it is
        // empty.
        if (value == null) {
            throw new NullPointerException();
        }
        tokenServer_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasTokenServer() {
        return (bitField0_ & 0x00000001) != 0;
    }

    // optional string recommendAttitude = 3;
    private String recommendAttitude_;

    public String getRecommendAttitude() {
        // Like the token, this is empty until set; with no has-method here, an empty value and an
        // unset one look the same through this getter.
        return recommendAttitude_;
    }

    public UserLocalProfile setRecommendAttitude(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        recommendAttitude_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    // optional Blacklist blacklist = 4;
    public Blacklist blacklist;

    // map<string, ChannelLocalProfile> channelProfiles = 5;
    public Map<String, ChannelLocalProfile> channelProfiles;

    // map<string, ConversationLocalProfile> conversationProfiles = 6;
    public Map<String, ConversationLocalProfile> conversationProfiles;

    /**
     * Bit 0x1 marks tokenServer, bit 0x2 marks recommendAttitude.
     */
    private int bitField0_;

    public UserLocalProfile() {
        clear();
    }

    public UserLocalProfile clear() {
        bitField0_ = 0;
        user = null;
        tokenServer_ = "";
        recommendAttitude_ = "";
        blacklist = null;
        channelProfiles = null;
        conversationProfiles = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (user != null) {
            // writeMessage takes the nested length from the message's cached size, so sizes must
            // have been computed first, as MessageNano.toByteArray does by asking for the
            // serialized size before writing.
            output.writeMessage(1, user);
        }
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(2, tokenServer_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(3, recommendAttitude_);
        }
        if (blacklist != null) {
            output.writeMessage(4, blacklist);
        }
        if (channelProfiles != null) {
            // Fields 5 and 6 both use key type 9 (string) and value type 11 (message), and each
            // value's own maps are written inside its entry.
            InternalNano.serializeMapField(output, channelProfiles, 5, 9, 11);
        }
        if (conversationProfiles != null) {
            InternalNano.serializeMapField(output, conversationProfiles, 6, 9, 11);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (user != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, user);
        }
        if ((bitField0_ & 0x00000001) != 0) {
            // Example: tokenServer "abc" adds 5 bytes: tag 18, length 3 and the three chars.
            size += CodedOutputByteBufferNano.computeStringSize(2, tokenServer_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, recommendAttitude_);
        }
        if (blacklist != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(4, blacklist);
        }
        if (channelProfiles != null) {
            size += InternalNano.computeMapFieldSize(channelProfiles, 5, 9, 11);
        }
        if (conversationProfiles != null) {
            size += InternalNano.computeMapFieldSize(conversationProfiles, 6, 9, 11);
        }
        return size;
    }

    @Override
    public UserLocalProfile mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // Created only on first use, then reused, so two occurrences of field 1 merge
                    // into one user.
                    if (user == null) {
                        user = new UserDescription();
                    }
                    input.readMessage(user);
                    break;
                }
                case 18: {
                    tokenServer_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 26: {
                    recommendAttitude_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                // Tags 34, 42 and 50 are (field << 3) | 2 for fields 4, 5 and 6.
                case 34: {
                    if (blacklist == null) {
                        blacklist = new Blacklist();
                    }
                    input.readMessage(blacklist);
                    break;
                }
                case 42: {
                    // Each entry carries its key under tag 10 and its value under tag 18. A new
                    // ChannelLocalProfile for each entry keeps values from sharing one object, and
                    // a repeated key keeps only the later profile.
                    channelProfiles = InternalNano.mergeMapEntry(input, channelProfiles, mapFactory, 9, 11, new ChannelLocalProfile(), 10, 18);
                    break;
                }
                case 50: {
                    // Same shape as field 5; the nested ConversationLocalProfile parses its own
                    // maps within the entry's length.
                    conversationProfiles = InternalNano.mergeMapEntry(input, conversationProfiles, mapFactory, 9, 11, new ConversationLocalProfile(), 10, 18);
                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<UserLocalProfile> CREATOR = new ParcelableMessageNanoCreator<>(
            UserLocalProfile.class);

    public static UserLocalProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new UserLocalProfile(), data);
    }

    public static UserLocalProfile parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new UserLocalProfile().mergeFrom(input);
    }
}
