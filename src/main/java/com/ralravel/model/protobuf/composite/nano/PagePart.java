/*
 * Protobuf nano message with no declared fields. Reading it consumes and skips every field it
 * finds, and writing it produces an empty message. It can be parsed from bytes or from a coded
 * stream and passed through a Parcel via CREATOR.
 */
package com.ralravel.model.protobuf.composite.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

/**
 * One part of a page (ZingResponse pagePartList, field 154). No field of it is read or set by the app, so it declares none: its
 * fields on the wire are skipped when read.
 */
public final class PagePart extends ParcelableMessageNano {

    private static volatile PagePart[] _emptyArray;

    public static PagePart[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PagePart[0];
                }
            }
        }
        return _emptyArray;
    }

    public PagePart() {
        clear();
    }

    public PagePart clear() {
        // -1 marks the serialized size as not yet computed.
        cachedSize = -1;
        return this;
    }

    @Override
    public PagePart mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped. A false result, returned for an end-group tag,
                    // ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Lets the message travel through a Parcel as its serialized bytes.
     */
    public static final Parcelable.Creator<PagePart> CREATOR = new ParcelableMessageNanoCreator<>(
            PagePart.class);

    public static PagePart parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PagePart(), data);
    }

    public static PagePart parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new PagePart().mergeFrom(input);
    }
}
