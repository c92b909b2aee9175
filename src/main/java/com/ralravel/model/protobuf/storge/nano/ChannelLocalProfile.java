/*
 * Holds a list of strings, indictedSenses, and a map from string keys to SenseDraft messages, as a
 * protobuf nano message that is also Parcelable. After clear(), the list is the shared empty
 * string array, while drafts starts null and is created only when a map entry is parsed. writeTo
 * and computeSerializedSize walk both fields the same way and both skip null strings, so the
 * computed size matches the emitted bytes. mergeFrom appends to the list and adds entries to the
 * map, combining with any existing content.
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

public final class ChannelLocalProfile extends ParcelableMessageNano {

    private static volatile ChannelLocalProfile[] _emptyArray;

    public static ChannelLocalProfile[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChannelLocalProfile[0];
                }
            }
        }
        return _emptyArray;
    }

    // repeated string indictedSenses = 2;
    public String[] indictedSenses;

    // map<string, SenseDraft> drafts = 3;
    public Map<String, SenseDraft> drafts;

    public ChannelLocalProfile() {
        clear();
    }

    public ChannelLocalProfile clear() {
        indictedSenses = WireFormatNano.EMPTY_STRING_ARRAY;
        // null means no map, so writeTo and computeSerializedSize skip it; the first parsed entry
        // creates it through the factory in mergeFrom.
        drafts = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (indictedSenses != null && indictedSenses.length > 0) {
            for (int i = 0; i < indictedSenses.length; i++) {
                String element = indictedSenses[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (drafts != null) {
            // 9 and 11 are protobuf's type codes for a string key and a message value. Each map
            // entry is written as its own field 3 record.
            InternalNano.serializeMapField(output, drafts, 3, 9, 11);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (indictedSenses != null && indictedSenses.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < indictedSenses.length; i++) {
                String element = indictedSenses[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Each non-null element adds one tag byte, because tag 18 for field 2 fits in a single
            // varint byte. For example, "ab" and "c" cost (1+2)+(1+1) = 5 data bytes plus 2 tag
            // bytes, 7 in all.
            size += 1 * dataCount;
        }
        if (drafts != null) {
            size += InternalNano.computeMapFieldSize(drafts,
                    3, 9, 11);
        }
        return size;
    }

    @Override
    public ChannelLocalProfile mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        // The factory is obtained once per call and handed to mergeMapEntry, which uses it to
        // supply a map when drafts is still null.
        MapFactories.MapFactory draftsFactory = MapFactories.getMapFactory();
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
                case 18: {
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = indictedSenses == null ? 0 : indictedSenses.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(indictedSenses, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        // Consumes the next tag 18 counted above. The last element skips this so
                        // the outer loop reads the tag of whatever follows.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    indictedSenses = newArray;
                    break;
                }
                case 26: {
                    // Tag 26 marks one map entry. 10 and 18 are the key and value tags inside that
                    // entry, and a fresh SenseDraft is supplied to receive the parsed value.
                    drafts = InternalNano.mergeMapEntry(input, drafts, draftsFactory, 9, 11, new SenseDraft(), 10, 18);

                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<ChannelLocalProfile> CREATOR = new ParcelableMessageNanoCreator<>(
            ChannelLocalProfile.class);

    public static ChannelLocalProfile parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChannelLocalProfile(), data);
    }

    public static ChannelLocalProfile parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new ChannelLocalProfile().mergeFrom(input);
    }
}
