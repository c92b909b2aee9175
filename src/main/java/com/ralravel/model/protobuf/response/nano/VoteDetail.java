/*
 * Pairs an optional VoteChoice with a list of UserDescription entries, as a protobuf nano message
 * that is also Parcelable. Presence of choice is tracked by null rather than a bit field. users is
 * never null after clear(), which points it at the shared empty array. mergeFrom appends to users
 * and merges into an existing choice, so calling it on a populated instance combines data instead
 * of replacing it.
 */
package com.ralravel.model.protobuf.response.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;
import com.ralravel.model.protobuf.plain.nano.UserDescription;
import com.ralravel.model.protobuf.plain.nano.VoteChoice;

public final class VoteDetail extends ParcelableMessageNano {

    private static volatile VoteDetail[] _emptyArray;

    public static VoteDetail[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VoteDetail[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional VoteChoice choice = 1;
    public VoteChoice choice;

    // repeated UserDescription users = 2;
    public UserDescription[] users;

    public VoteDetail() {
        clear();
    }

    public VoteDetail clear() {
        choice = null;
        // Uses the shared zero-length array so code looping over users needs no null check after
        // construction.
        users = UserDescription.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (choice != null) {
            output.writeMessage(1, choice);
        }
        if (users != null && users.length > 0) {
            for (int i = 0; i < users.length; i++) {
                UserDescription element = users[i];
                // Null slots are skipped here and in computeSerializedSize, which keeps the
                // written byte count equal to the computed one.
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
        if (choice != null) {
            size += CodedOutputByteBufferNano
                    .computeMessageSize(1, choice);
        }
        if (users != null && users.length > 0) {
            for (int i = 0; i < users.length; i++) {
                UserDescription element = users[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public VoteDetail mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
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
                // Tag 10 is field 1, length-delimited. If choice already exists, the incoming
                // bytes are merged into it through its own mergeFrom instead of replacing it.
                case 10: {
                    if (choice == null) {
                        choice = new VoteChoice();
                    }
                    input.readMessage(choice);
                    break;
                }
                case 18: {
                    // Counts how many consecutive users entries with tag 18 follow, so the array
                    // grows once per run rather than once per entry. For example, 2 existing users
                    // and 3 incoming entries give a new array of 5, with the old 2 copied to the
                    // front.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 18);
                    int i = users == null ? 0 : users.length;
                    UserDescription[] newArray = new UserDescription[i + arrayLength];
                    if (i != 0) {
                        java.lang.System.arraycopy(users, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new UserDescription();
                        input.readMessage(newArray[i]);
                        // Consumes the tag of the next entry in the run, which the count above
                        // showed is another 18. The final entry skips this step so the outer
                        // loop's readTag sees the field that follows.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new UserDescription();
                    input.readMessage(newArray[i]);
                    users = newArray;
                    break;
                }
            }
        }
    }

    public static final Parcelable.Creator<VoteDetail> CREATOR = new ParcelableMessageNanoCreator<>(
            VoteDetail.class);

    public static VoteDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VoteDetail(), data);
    }

    public static VoteDetail parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new VoteDetail().mergeFrom(input);
    }
}
