/*
 * Reads one Stroke point off the wire but keeps none of it. mergeFrom skips every field until the
 * input ends, and writeTo is not overridden, so the message writes out as zero bytes. emptyArray
 * hands out one shared zero-length array. CREATOR and the parseFrom methods build instances from a
 * Parcel or from bytes.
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
 * One point of a Stroke (field 2 of Stroke). No field of it is read or set by the app, so it declares none: its
 * fields on the wire are skipped when read.
 */
public final class Point extends ParcelableMessageNano {

    /**
     * volatile, so a thread that reads it as non-null also sees the finished array.
     */
    private static volatile Point[] _emptyArray;

    public static Point[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again inside the lock because another thread may have created the array
                // while this one waited.
                if (_emptyArray == null) {
                    _emptyArray = new Point[0];
                }
            }
        }
        return _emptyArray;
    }

    public Point() {
        clear();
    }

    public Point clear() {
        // -1 marks the size as not yet computed, so the next size request works it out afresh.
        cachedSize = -1;
        return this;
    }

    @Override
    public Point mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
            }
        }
    }

    public static final Parcelable.Creator<Point> CREATOR = new ParcelableMessageNanoCreator<>(
            Point.class);

    public static Point parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Point(), data);
    }

    public static Point parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new Point().mergeFrom(input);
    }
}
