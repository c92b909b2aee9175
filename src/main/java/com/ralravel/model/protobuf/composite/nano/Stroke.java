/*
 * Holds a stroke as a protocol buffer nano message: an optional int32 style in field 1 and a
 * repeated list of Point messages in field 2, and can be passed through an Android Parcel via
 * CREATOR. writeTo and computeSerializedSize visit the same fields under the same conditions, so
 * the reported size matches the bytes written. mergeFrom reads tags until the input ends and
 * appends incoming points to any it already holds. A presence bit in bitField0_ records whether
 * style was set, so a style of 0 can still be written.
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

import java.io.IOException;

public final class Stroke extends ParcelableMessageNano {
    public static final int ERASING = 3;
    public static final int PEN_1 = 0;
    public static final int PEN_2 = 1;
    public static final int PEN_3 = 2;
    /**
     * Shared zero-length array created lazily by emptyArray; volatile so the double-checked lock
     * in emptyArray publishes it safely to other threads.
     */
    private static volatile Stroke[] _emptyArray;
    public static final Parcelable.Creator<Stroke> CREATOR = new ParcelableMessageNanoCreator<>(Stroke.class);
    /**
     * Presence bits; bit value 1 means style_ was set and must be written, whatever its value.
     */
    private int bitField0_;
    public Point[] points;
    private int style_;

    public static Stroke[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Stroke[0];
                }
            }
        }
        return _emptyArray;
    }

    public int getStyle() {
        return this.style_;
    }

    /**
     * Accepts any int, not only the four constants; a value outside 0 to 3 is written as is, but
     * mergeFrom drops it when reading.
     */
    public Stroke setStyle(int value) {
        this.style_ = value;
        this.bitField0_ |= 1;
        return this;
    }

    public boolean hasStyle() {
        return (this.bitField0_ & 1) != 0;
    }

    public Stroke clearStyle() {
        this.style_ = 0;
        // -2 is ~1 in two's complement, so this clears only the style bit; for example a bit field
        // of 1 becomes 0 and hasStyle returns false.
        this.bitField0_ &= -2;
        return this;
    }

    public Stroke() {
        clear();
    }

    /**
     * Resets to the default state: no style, the shared empty points array, and cachedSize -1 so
     * the next size request recomputes.
     */
    public Stroke clear() {
        this.bitField0_ = 0;
        this.style_ = 0;
        this.points = Point.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeInt32(1, this.style_);
        }
        // Null entries in points are skipped, so fewer Point fields than points.length can be
        // written.
        if (this.points != null && this.points.length > 0) {
            for (int i = 0; i < this.points.length; i++) {
                Point element = this.points[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Sums the same fields writeTo emits; each Point adds its tag, a length prefix and its own
        // serialized size.
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.style_);
        }
        if (this.points != null && this.points.length > 0) {
            for (int i = 0; i < this.points.length; i++) {
                Point element = this.points[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public Stroke mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            Point[] newArray;
            int i;
            switch (tag) {
                // Tag 8 is field 1 with the varint wire type ((1 << 3) | 0).
                case 8:
                    int value = input.readInt32();
                    // unknown style values are ignored
                    switch (value) {
                        case PEN_1:
                        case PEN_2:
                        case PEN_3:
                        case ERASING:
                            this.style_ = value;
                            this.bitField0_ |= 1;
                            break;
                        default:
                            break;
                    }
                    break;
                // Tag 18 is field 2 as length-delimited ((2 << 3) | 2).
                // getRepeatedFieldArrayLength counts the consecutive tag-18 entries ahead, so the
                // array grows once per run; with 2 existing points and 3 incoming, newArray has 5
                // slots and reading starts at index 2.
                case 18:
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int existing = this.points == null ? 0 : this.points.length;
                    newArray = new Point[(arrayLength + existing)];
                    i = existing;
                    if (existing != 0) {
                        System.arraycopy(this.points, 0, newArray, 0, existing);
                    }
                    // Every Point but the last is followed by another tag 18, which readTag
                    // consumes; the last is read without it so the outer loop reads the following
                    // tag itself.
                    while (i < newArray.length - 1) {
                        newArray[i] = new Point();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        i++;
                    }
                    newArray[i] = new Point();
                    input.readMessage(newArray[i]);
                    this.points = newArray;
                    break;
                default:
                    // parseUnknownField skips a field this message does not know; false means an
                    // end-group tag, which ends this message.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a new Stroke; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static Stroke parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Stroke(), data);
    }

    public static Stroke parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Stroke().mergeFrom(input);
    }
}
