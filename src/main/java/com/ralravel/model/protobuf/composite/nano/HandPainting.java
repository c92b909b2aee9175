/*
 * Describes a drawing as a nano protocol buffer message: two fixed-width 32-bit values for stroke
 * and background color, an optional nested HandPainting in backgroundMask, and a repeated list of
 * Stroke messages. bitField0_ tracks only the two colors; backgroundMask counts as present when
 * non-null and strokes when it has elements. writeTo, computeSerializedSize and mergeFrom all
 * follow those rules. Because backgroundMask has this same type, writing, sizing and parsing
 * recurse into it.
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

public final class HandPainting extends
        ParcelableMessageNano {

    private static volatile HandPainting[] _emptyArray;

    public static final Parcelable.Creator<HandPainting> CREATOR = new ParcelableMessageNanoCreator<HandPainting>(
        HandPainting.class);

    public static HandPainting[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HandPainting[0];
                }
            }
        }
        return _emptyArray;
    }

    private int bitField0_;

    private int strokeColor_;

    private int backgroundColor_;

    /**
     * Written as field 3 only when non-null; mergeFrom reads into the existing instance if there
     * is one.
     */
    public HandPainting backgroundMask;

    /**
     * Set to an empty array, not null, by clear(); null elements are skipped when writing and
     * sizing.
     */
    public Stroke[] strokes;

    public int getStrokeColor() {
        return strokeColor_;
    }

    public HandPainting setStrokeColor(int value) {
        strokeColor_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasStrokeColor() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public HandPainting clearStrokeColor() {
        strokeColor_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor_;
    }

    public HandPainting setBackgroundColor(int value) {
        backgroundColor_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasBackgroundColor() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public HandPainting clearBackgroundColor() {
        backgroundColor_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public HandPainting() {
        super();
        clear();
    }

    public HandPainting clear() {
        bitField0_ = 0;
        strokeColor_ = 0;
        backgroundColor_ = 0;
        backgroundMask = null;
        // Uses Stroke's shared zero-length array, so clearing does not allocate a new empty array
        // for each message.
        strokes = Stroke.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            // Fixed32 always takes 4 bytes plus a 1-byte tag, 5 in all, whatever the value, so
            // values with high bits set cost no more than small ones.
            output.writeFixed32(1, strokeColor_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeFixed32(2, backgroundColor_);
        }
        if (backgroundMask != null) {
            output.writeMessage(3, backgroundMask);
        }
        // Each stroke is written as its own field-4 record, in array order.
        if (strokes != null && strokes.length > 0) {
            for (int i = 0; i < strokes.length; i++) {
                Stroke element = strokes[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano
                .computeFixed32Size(1, strokeColor_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                .computeFixed32Size(2, backgroundColor_);
        }
        // computeMessageSize adds the tag, the nested size as a length varint and the nested
        // bytes, so it computes the mask's own size recursively.
        if (backgroundMask != null) {
            size += CodedOutputByteBufferNano
                .computeMessageSize(3, backgroundMask);
        }
        if (strokes != null && strokes.length > 0) {
            for (int i = 0; i < strokes.length; i++) {
                Stroke element = strokes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                        .computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    @Override
    public HandPainting mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input,
                            tag)) {
                        return this;
                    }
                    break;
                }
                // 13 is field 1 with wire type 5 (fixed32) and 21 is field 2; 26 and 34 are fields
                // 3 and 4 as length-delimited messages.
                case 13: {
                    strokeColor_ = input.readFixed32();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 21: {
                    backgroundColor_ = input.readFixed32();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    // Reusing an existing mask makes a second field-3 record merge into the first
                    // instead of replacing it.
                    if (backgroundMask == null) {
                        backgroundMask = new HandPainting();
                    }
                    input.readMessage(backgroundMask);
                    break;
                }
                case 34: {
                    // Counts how many field-4 records follow back to back and leaves the input at
                    // the first of them, so the array grows once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 34);
                    int i = strokes == null ? 0
                            : strokes.length;
                    Stroke[] newArray = new Stroke[i
                            + arrayLength];
                    if (i != 0) {
                        System.arraycopy(strokes, 0, newArray, 0,
                                i);
                    }
                    // For example, with 2 strokes already held and 3 consecutive records, newArray
                    // has 5 slots: the 2 old ones are copied, slots 2 and 3 are read in this loop,
                    // each followed by readTag to step past the next record's tag, and slot 4 is
                    // read below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Stroke();
                        input.readMessage(
                                newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without reading another tag, so the outer loop's
                    // readTag sees whatever follows the run.
                    newArray[i] = new Stroke();
                    input.readMessage(newArray[i]);
                    strokes = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance, building backgroundMask and strokes as
     * nested records are found.
     */
    public static HandPainting parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HandPainting(),
                data);
    }

    public static HandPainting parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new HandPainting().mergeFrom(input);
    }
}
