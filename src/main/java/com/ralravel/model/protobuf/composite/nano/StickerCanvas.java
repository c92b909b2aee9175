/*
 * Stands for a TalkMessage's sticker part but stores nothing. Each field on the wire is skipped,
 * and writeTo is left to the base class, so it emits nothing. The two parseFrom methods and
 * CREATOR are the ways in, each starting from a new instance.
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
 * The sticker part of a TalkMessage (field 4). No field of it is read or set by the app, so it declares none: its
 * fields on the wire are skipped when read.
 */
public final class StickerCanvas extends ParcelableMessageNano {

    public StickerCanvas() {
        clear();
    }

    public StickerCanvas clear() {
        cachedSize = -1;
        return this;
    }

    @Override
    public StickerCanvas mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // The loop stops only on tag 0, the end of input, or on a group end reported by
            // parseUnknownField; every other tag loops back for the next.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<StickerCanvas> CREATOR = new ParcelableMessageNanoCreator<>(
            StickerCanvas.class);

    public static StickerCanvas parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Builds a fresh instance so no earlier state mixes into the result.
        return MessageNano.mergeFrom(new StickerCanvas(), data);
    }

    public static StickerCanvas parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new StickerCanvas().mergeFrom(input);
    }
}
