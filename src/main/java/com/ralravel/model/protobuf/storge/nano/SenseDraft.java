/*
 * Stores a sense in progress together with its attachments, and serializes both. The sense is one
 * nested message and the attachments a repeated message field. writeTo and computeSerializedSize
 * write the attachments in array order and both pass over null slots. mergeFrom merges into the
 * existing sense and appends to the existing attachments instead of replacing them.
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
import com.ralravel.model.protobuf.composite.nano.Sense;

/**
 * A sense being written on this device (ChannelLocalProfile.drafts): the sense itself and the
 * files attached to it so far.
 */
public final class SenseDraft extends ParcelableMessageNano {

    // optional Sense sense = 1;
    public Sense sense;

    // repeated Attachment attachments = 2;
    public Attachment[] attachments;

    public SenseDraft() {
        clear();
    }

    public SenseDraft clear() {
        sense = null;
        // Starts from Attachment.emptyArray() rather than null; a caller may still assign null,
        // which every loop here checks for.
        attachments = Attachment.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (sense != null) {
            output.writeMessage(1, sense);
        }
        if (attachments != null) {
            for (Attachment element : attachments) {
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (sense != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, sense);
        }
        if (attachments != null) {
            for (Attachment element : attachments) {
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public SenseDraft mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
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
                    // A second field 1 on the wire merges into the sense already read, as protobuf
                    // merging requires, rather than replacing it.
                    if (sense == null) {
                        sense = new Sense();
                    }
                    input.readMessage(sense);
                    break;
                }
                case 18: {
                    // Counts how many tag-18 fields follow back to back, the current one included,
                    // so the array grows once per run instead of once per element.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = attachments == null ? 0 : attachments.length;
                    Attachment[] newArray = new Attachment[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(attachments, 0, newArray, 0, i);
                    }
                    // Every element but the last is followed by readTag, which eats the next tag
                    // 18 of the run. The last is read outside the loop so the readTag at the top
                    // of mergeFrom sees whatever comes after the run. Example: with 2 attachments
                    // held and a run of 3, the new array has length 5, the loop fills slots 2 and
                    // 3, and slot 4 is filled below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new Attachment();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new Attachment();
                    input.readMessage(newArray[i]);
                    attachments = newArray;
                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<SenseDraft> CREATOR = new ParcelableMessageNanoCreator<>(
            SenseDraft.class);

    public static SenseDraft parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SenseDraft(), data);
    }

    public static SenseDraft parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new SenseDraft().mergeFrom(input);
    }
}
