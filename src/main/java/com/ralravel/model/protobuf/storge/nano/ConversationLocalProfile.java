/*
 * Serializes and parses this device's record of one conversation. writeTo and
 * computeSerializedSize walk the same fields in the same order under the same conditions. They
 * must stay in step, because the size becomes the length prefix when this profile sits inside
 * another message. mergeFrom adds to whatever is already set: map entries go into the existing
 * maps and later values overwrite earlier ones. bitField0_ records only whether unread was set,
 * and the two maps count as absent while null.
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

import java.util.Map;

/**
 * What the app keeps on this device for one conversation: its drafts by creation time (seconds),
 * the unread count, and when each speech was listened to (seconds) by speech id.
 */
public final class ConversationLocalProfile extends ParcelableMessageNano {

    // map<int32, ConversationDraft> drafts = 1;
    public Map<Integer, ConversationDraft> drafts;

    // optional int32 unread = 2;
    private int unread_;

    public int getUnread() {
        return unread_;
    }

    public ConversationLocalProfile setUnread(int value) {
        unread_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    // map<string, int32> readedSpeech = 3;
    public Map<String, Integer> readedSpeech;

    /**
     * Bit 0x1 is set when unread holds a value to write, even if that value is 0.
     */
    private int bitField0_;

    public ConversationLocalProfile() {
        clear();
    }

    public ConversationLocalProfile clear() {
        bitField0_ = 0;
        drafts = null;
        unread_ = 0;
        readedSpeech = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (drafts != null) {
            // The arguments are field 1, key type 5 (int32) and value type 11 (message), following
            // the protobuf descriptor type numbers; each entry goes out as its own
            // length-delimited field 1.
            InternalNano.serializeMapField(output, drafts, 1, 5, 11);
        }
        if ((bitField0_ & 0x00000001) != 0) {
            // Written whenever set: setUnread(0) still costs 2 bytes, tag 16 and a zero varint,
            // while a negative count is sign-extended to a 10-byte varint, 11 bytes in all.
            output.writeInt32(2, unread_);
        }
        if (readedSpeech != null) {
            // Here key type 9 is string and value type 5 is int32.
            InternalNano.serializeMapField(output, readedSpeech, 3, 9, 5);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (drafts != null) {
            size += InternalNano.computeMapFieldSize(drafts, 1, 5, 11);
        }
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(2, unread_);
        }
        if (readedSpeech != null) {
            size += InternalNano.computeMapFieldSize(readedSpeech, 3, 9, 5);
        }
        return size;
    }

    @Override
    public ConversationLocalProfile mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        // Fetched once per call and used to create a map the first time an entry for it arrives.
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
                    // Key int32 (tag 8), value message (tag 18).
                    drafts = InternalNano.mergeMapEntry(input, drafts, mapFactory, 5, 11, new ConversationDraft(), 8, 18);
                    break;
                }
                case 16: {
                    unread_ = input.readInt32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 26: {
                    // Key string (tag 10), value int32 (tag 16).
                    readedSpeech = InternalNano.mergeMapEntry(input, readedSpeech, mapFactory, 9, 5, null, 10, 16);
                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<ConversationLocalProfile> CREATOR = new ParcelableMessageNanoCreator<>(
            ConversationLocalProfile.class);

    public static ConversationLocalProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConversationLocalProfile(), data);
    }

    public static ConversationLocalProfile parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new ConversationLocalProfile().mergeFrom(input);
    }
}
