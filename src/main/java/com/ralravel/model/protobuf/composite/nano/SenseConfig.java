/*
 * Parses a Channel's sense settings into an empty holder. Every field read is skipped and dropped,
 * so the message carries nothing and writes out as zero bytes. The parseFrom methods and CREATOR
 * build it from bytes, a coded stream or a Parcel.
 */
package com.ralravel.model.protobuf.composite.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

/**
 * The sense settings of a Channel (sense_config = 104). No field of it is read or set by the app, so it declares none: its
 * fields on the wire are skipped when read.
 */
public final class SenseConfig extends ParcelableMessageNano {

    public SenseConfig() {
        clear();
    }

    public SenseConfig clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public SenseConfig mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is used up, which ends the parse.
                case 0:
                    return this;
                default: {
                    // parseUnknownField skips the field's bytes and returns false only on a
                    // group-end tag, where this message stops.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<SenseConfig> CREATOR = new ParcelableMessageNanoCreator<>(
            SenseConfig.class);

    public static SenseConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException instead of returning a partial
        // message.
        return MessageNano.mergeFrom(new SenseConfig(), data);
    }

    public static SenseConfig parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new SenseConfig().mergeFrom(input);
    }
}
