/*
 * Represents one trip activity order as a nano protobuf message that can also travel through
 * Android Parcels. Each scalar field has a presence bit in bitField0_. Setters and mergeFrom set
 * that bit, and the clear methods reset it. writeTo and computeSerializedSize emit a scalar only
 * when its bit is set. The participant list, trip activity and owner are emitted when they are
 * non-empty or non-null. computeSerializedSize must stay condition-for-condition in step with
 * writeTo, and mergeFrom must recognise the same field numbers and wire types those two write.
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

public final class TripActivityOrder extends ParcelableMessageNano {

    /**
     * Parcel entry point for rebuilding instances; it is given this class object so the library
     * creator can produce instances of this exact type.
     */
    public static final Parcelable.Creator<TripActivityOrder> CREATOR
            = new ParcelableMessageNanoCreator<>(TripActivityOrder.class);

    /**
     * Shared zero-length array, created lazily; volatile so that the double-checked initialisation
     * below publishes a fully built array to other threads.
     */
    private static volatile TripActivityOrder[] _emptyArray;
    /**
     * Returns one shared empty array; the second null check inside the shared library lock keeps
     * two racing threads from each installing their own instance.
     */
    public static TripActivityOrder[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TripActivityOrder[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits, one per scalar field in declaration order: 0x1 for id_ through 0x20000 for
     * payState_, 18 bits in total. participants, tripActivity and owner have no bit; their
     * presence is a non-empty array or a non-null reference.
     */
    private int bitField0_;
    private String id_;
    private String userId_;
    private String tripActivityId_;
    private String name_;
    private String mobile_;
    private String urgentContact_;
    private String urgentCall_;
    private int participantTotal_;
    private int costTotal_;
    /**
     * Public and assigned directly by callers; null entries are tolerated and skipped when writing
     * and sizing.
     */
    public com.ralravel.model.protobuf.plain.nano.Participant[] participants;
    private int state_;
    private String payOrderId_;
    /**
     * createAt_ and updateAt_ are encoded as fixed32, so each costs a tag plus exactly 4 bytes
     * whatever its value.
     */
    private int createAt_;
    private int updateAt_;
    private String refTenantId_;
    private String refCommodityId_;
    private int vipSavingMoney_;
    /**
     * Sub-messages exposed as public fields; mergeFrom merges into an existing instance instead of
     * replacing it.
     */
    public TripActivity tripActivity;
    public com.ralravel.model.protobuf.plain.nano.UserDescription owner;
    private int isOwner_;
    private int payState_;

    /**
     * Goes through clear so that a new instance and a reset instance start from identical
     * defaults.
     */
    public TripActivityOrder() {
        clear();
    }

    /**
     * Resets all fields and presence bits; because strings reset to "" and the string setters
     * reject null, the string getters return "" rather than null when a field is unset. Returns
     * this for chaining.
     */
    public TripActivityOrder clear() {
        bitField0_ = 0;
        id_ = "";
        userId_ = "";
        tripActivityId_ = "";
        name_ = "";
        mobile_ = "";
        urgentContact_ = "";
        urgentCall_ = "";
        participantTotal_ = 0;
        costTotal_ = 0;
        participants = com.ralravel.model.protobuf.plain.nano.Participant.emptyArray();
        state_ = 0;
        payOrderId_ = "";
        createAt_ = 0;
        updateAt_ = 0;
        refTenantId_ = "";
        refCommodityId_ = "";
        vipSavingMoney_ = 0;
        tripActivity = null;
        owner = null;
        isOwner_ = 0;
        payState_ = 0;
        // Marks the cached serialized size as not computed, since every field it depended on has
        // just changed.
        cachedSize = -1;
        return this;
    }

    /**
     * Writes fields in ascending field number: 1 to 9, then the repeated 10, then 11 to 17 and 101
     * to 104. A set bit is honoured even for a default value, so setId("") still writes tag 1 with
     * a zero length.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, this.id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, this.userId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, this.tripActivityId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, this.name_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, this.mobile_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(6, this.urgentContact_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeString(7, this.urgentCall_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(8, this.participantTotal_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(9, this.costTotal_);
        }
        // Each participant becomes its own length-delimited entry under field 10, so the number
        // written can be smaller than the array length when some slots are null.
        if (this.participants != null && this.participants.length > 0) {
            for (int i = 0; i < this.participants.length; i++) {
                com.ralravel.model.protobuf.plain.nano.Participant element = this.participants[i];
                if (element != null) {
                    output.writeMessage(10, element);
                }
            }
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(11, this.state_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(12, this.payOrderId_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeFixed32(13, this.createAt_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeFixed32(14, this.updateAt_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeString(15, this.refTenantId_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeString(16, this.refCommodityId_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeInt32(17, this.vipSavingMoney_);
        }
        // A non-null sub-message is written even when all its fields are unset, which produces
        // just a tag and a zero length.
        if (this.tripActivity != null) {
            output.writeMessage(101, this.tripActivity);
        }
        if (this.owner != null) {
            output.writeMessage(102, this.owner);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeInt32(103, this.isOwner_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeInt32(104, this.payState_);
        }
        // Appends whatever the base class contributes after this class's own fields.
        super.writeTo(output);
    }

    /**
     * Adds up the exact byte count writeTo will produce using the same conditions. For example, id
     * "abc" costs 1 tag byte, 1 length byte and 3 content bytes, 5 in total. Any condition changed
     * in writeTo must change here too, or the reported size will not match the bytes written.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.id_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.userId_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.tripActivityId_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.name_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.mobile_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.urgentContact_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.urgentCall_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.participantTotal_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.costTotal_);
        }
        // Mirrors the writeTo loop, skipping null elements in the same way so that the counts
        // agree.
        if (this.participants != null && this.participants.length > 0) {
            for (int i = 0; i < this.participants.length; i++) {
                com.ralravel.model.protobuf.plain.nano.Participant element = this.participants[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(10, element);
                }
            }
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.state_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(12, this.payOrderId_);
        }
        // A fixed32 field here costs 1 tag byte plus 4 data bytes, 5 in total.
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(13, this.createAt_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(14, this.updateAt_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(15, this.refTenantId_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(16, this.refCommodityId_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(17, this.vipSavingMoney_);
        }
        // Field numbers above 15 need multi-byte tags: 101 gives tag 101<<3|2 = 810, which is at
        // least 128 and so takes two varint bytes.
        if (this.tripActivity != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(101, this.tripActivity);
        }
        if (this.owner != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(102, this.owner);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(103, this.isOwner_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(104, this.payState_);
        }
        return size;
    }

    /**
     * Reads tag after tag and dispatches on the full tag value, field<<3|wire type; for example 10
     * is 1<<3|2, field 1 length-delimited. Scalars overwrite the current value and set their bit,
     * the repeated field appends, and sub-messages merge into the existing object.
     */
    @Override
    public TripActivityOrder mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 means the input is exhausted, which ends the message.
                case 0:
                    return this;

                case 10: {
                        this.id_ = input.readString();
                        bitField0_ |= 0x00000001;
                        break;
                    }

                case 18: {
                        this.userId_ = input.readString();
                        bitField0_ |= 0x00000002;
                        break;
                    }

                case 26: {
                        this.tripActivityId_ = input.readString();
                        bitField0_ |= 0x00000004;
                        break;
                    }

                case 34: {
                        this.name_ = input.readString();
                        bitField0_ |= 0x00000008;
                        break;
                    }

                case 42: {
                        this.mobile_ = input.readString();
                        bitField0_ |= 0x00000010;
                        break;
                    }

                case 50: {
                        this.urgentContact_ = input.readString();
                        bitField0_ |= 0x00000020;
                        break;
                    }

                case 58: {
                        this.urgentCall_ = input.readString();
                        bitField0_ |= 0x00000040;
                        break;
                    }

                case 64: {
                        this.participantTotal_ = input.readInt32();
                        bitField0_ |= 0x00000080;
                        break;
                    }

                case 72: {
                        this.costTotal_ = input.readInt32();
                        bitField0_ |= 0x00000100;
                        break;
                    }

                // Tag 82 is 10<<3|2, one participant entry.
                case 82: {
                    // Counts how many consecutive entries with tag 82 start at the current
                    // position and rewinds, so a run of them is read into one array growth.
                    final int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 82);
                    com.ralravel.model.protobuf.plain.nano.Participant[] newArray;
                    // Existing participants are kept and new ones appended. For example, 2
                    // existing and a run of 3 gives a 5-slot array: slots 0 and 1 are copied, and
                    // slots 2, 3 and 4 are parsed.
                    int i = this.participants == null ? 0 : this.participants.length;
                    newArray = new com.ralravel.model.protobuf.plain.nano.Participant[arrayLength + i];
                    if (i != 0) {
                        java.lang.System.arraycopy(this.participants, 0, newArray, 0, i);
                    }
                    // Between elements, readTag consumes the next tag 82, which the count above
                    // guarantees is present.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.ralravel.model.protobuf.plain.nano.Participant();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new com.ralravel.model.protobuf.plain.nano.Participant();
                    // The final element is read without consuming a tag; the outer loop reads
                    // whatever follows.
                    input.readMessage(newArray[i]);
                    this.participants = newArray;
                    break;
                }

                case 88: {
                        this.state_ = input.readInt32();
                        bitField0_ |= 0x00000200;
                        break;
                    }

                case 98: {
                        this.payOrderId_ = input.readString();
                        bitField0_ |= 0x00000400;
                        break;
                    }

                // Tag 109 is 13<<3|5, wire type 5 being a 32-bit fixed value.
                case 109: {
                        this.createAt_ = input.readFixed32();
                        bitField0_ |= 0x00000800;
                        break;
                    }

                case 117: {
                        this.updateAt_ = input.readFixed32();
                        bitField0_ |= 0x00001000;
                        break;
                    }

                case 122: {
                        this.refTenantId_ = input.readString();
                        bitField0_ |= 0x00002000;
                        break;
                    }

                // Tag 130 is 16<<3|2; field numbers from 16 up produce two-byte tags.
                case 130: {
                        this.refCommodityId_ = input.readString();
                        bitField0_ |= 0x00004000;
                        break;
                    }

                case 136: {
                        this.vipSavingMoney_ = input.readInt32();
                        bitField0_ |= 0x00008000;
                        break;
                    }

                // Tag 810 is 101<<3|2. The existing object is reused, so repeated occurrences of
                // field 101 merge into one TripActivity.
                case 810: {
                        if (this.tripActivity == null) {
                            this.tripActivity = new TripActivity();
                        }
                        input.readMessage(this.tripActivity);
                        break;
                    }

                // Tag 818 is 102<<3|2, merged into the existing owner in the same way.
                case 818: {
                        if (this.owner == null) {
                            this.owner = new com.ralravel.model.protobuf.plain.nano.UserDescription();
                        }
                        input.readMessage(this.owner);
                        break;
                    }

                case 824: {
                        this.isOwner_ = input.readInt32();
                        bitField0_ |= 0x00010000;
                        break;
                    }

                case 832: {
                        this.payState_ = input.readInt32();
                        bitField0_ |= 0x00020000;
                        break;
                    }

                // Unrecognised tags are skipped by wire type; parseUnknownField returns false on
                // an end-group tag, which ends this message at that point.
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static TripActivityOrder parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TripActivityOrder(), data);
    }

    /**
     * Reads from the stream until its end or an end-group tag, leaving the stream positioned after
     * what was consumed.
     */
    public static TripActivityOrder parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new TripActivityOrder().mergeFrom(input);
    }

    public String getId() {
        return id_;
    }

    /**
     * Null is rejected immediately. Any other value, including "", sets the presence bit, so the
     * field will be written.
     */
    public TripActivityOrder setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        id_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    /**
     * Distinguishes an id explicitly set to "" from one never set, which getId alone cannot do.
     */
    public boolean hasId() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Restores the default and drops the bit, so writeTo and computeSerializedSize leave field 1
     * out.
     */
    public TripActivityOrder clearId() {
        id_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public String getUserId() {
        return userId_;
    }

    public TripActivityOrder setUserId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        userId_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasUserId() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public TripActivityOrder clearUserId() {
        userId_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getTripActivityId() {
        return tripActivityId_;
    }

    public TripActivityOrder setTripActivityId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        tripActivityId_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasTripActivityId() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public TripActivityOrder clearTripActivityId() {
        tripActivityId_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getName() {
        return name_;
    }

    public TripActivityOrder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasName() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public TripActivityOrder clearName() {
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public String getMobile() {
        return mobile_;
    }

    public TripActivityOrder setMobile(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        mobile_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasMobile() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public TripActivityOrder clearMobile() {
        mobile_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public String getUrgentContact() {
        return urgentContact_;
    }

    public TripActivityOrder setUrgentContact(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        urgentContact_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasUrgentContact() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public TripActivityOrder clearUrgentContact() {
        urgentContact_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public String getUrgentCall() {
        return urgentCall_;
    }

    public TripActivityOrder setUrgentCall(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        urgentCall_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasUrgentCall() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public TripActivityOrder clearUrgentCall() {
        urgentCall_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public int getParticipantTotal() {
        return participantTotal_;
    }

    /**
     * Accepts any int. It is encoded as an int32 varint, so a negative value such as -1 takes 10
     * bytes on the wire where a small positive value takes 1.
     */
    public TripActivityOrder setParticipantTotal(int value) {
        participantTotal_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    public boolean hasParticipantTotal() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public TripActivityOrder clearParticipantTotal() {
        participantTotal_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public int getCostTotal() {
        return costTotal_;
    }

    /**
     * Same encoding rules as setParticipantTotal; the value is stored as given, with no check
     * against the participant data.
     */
    public TripActivityOrder setCostTotal(int value) {
        costTotal_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    public boolean hasCostTotal() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public TripActivityOrder clearCostTotal() {
        costTotal_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    public int getState() {
        return state_;
    }

    /**
     * Stores any int and marks field 11 present; no range is enforced here.
     */
    public TripActivityOrder setState(int value) {
        state_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }

    public boolean hasState() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public TripActivityOrder clearState() {
        state_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public String getPayOrderId() {
        return payOrderId_;
    }

    public TripActivityOrder setPayOrderId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        payOrderId_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }

    public boolean hasPayOrderId() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public TripActivityOrder clearPayOrderId() {
        payOrderId_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    public int getCreateAt() {
        return createAt_;
    }

    /**
     * Fixed32 encoding means the serialized size of this field does not depend on the value.
     */
    public TripActivityOrder setCreateAt(int value) {
        createAt_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }

    public boolean hasCreateAt() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public TripActivityOrder clearCreateAt() {
        createAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    public int getUpdateAt() {
        return updateAt_;
    }

    public TripActivityOrder setUpdateAt(int value) {
        updateAt_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }

    public boolean hasUpdateAt() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public TripActivityOrder clearUpdateAt() {
        updateAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    public String getRefTenantId() {
        return refTenantId_;
    }

    public TripActivityOrder setRefTenantId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refTenantId_ = value;
        bitField0_ |= 0x00002000;
        return this;
    }

    public boolean hasRefTenantId() {
        return (bitField0_ & 0x00002000) != 0;
    }

    public TripActivityOrder clearRefTenantId() {
        refTenantId_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    public String getRefCommodityId() {
        return refCommodityId_;
    }

    public TripActivityOrder setRefCommodityId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refCommodityId_ = value;
        bitField0_ |= 0x00004000;
        return this;
    }

    public boolean hasRefCommodityId() {
        return (bitField0_ & 0x00004000) != 0;
    }

    public TripActivityOrder clearRefCommodityId() {
        refCommodityId_ = "";
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }

    public int getVipSavingMoney() {
        return vipSavingMoney_;
    }

    /**
     * Stored as an int32 varint under field 17, so a negative value costs 10 bytes.
     */
    public TripActivityOrder setVipSavingMoney(int value) {
        vipSavingMoney_ = value;
        bitField0_ |= 0x00008000;
        return this;
    }

    public boolean hasVipSavingMoney() {
        return (bitField0_ & 0x00008000) != 0;
    }

    public TripActivityOrder clearVipSavingMoney() {
        vipSavingMoney_ = 0;
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
    }

    public int getIsOwner() {
        return isOwner_;
    }

    /**
     * Stored as an int, not a boolean, so any value is kept and written under field 103.
     */
    public TripActivityOrder setIsOwner(int value) {
        isOwner_ = value;
        bitField0_ |= 0x00010000;
        return this;
    }

    public boolean hasIsOwner() {
        return (bitField0_ & 0x00010000) != 0;
    }

    public TripActivityOrder clearIsOwner() {
        isOwner_ = 0;
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
    }

    public int getPayState() {
        return payState_;
    }

    /**
     * Uses the last presence bit, 0x20000, and is written under field 104.
     */
    public TripActivityOrder setPayState(int value) {
        payState_ = value;
        bitField0_ |= 0x00020000;
        return this;
    }

    public boolean hasPayState() {
        return (bitField0_ & 0x00020000) != 0;
    }

    /**
     * Restores 0 and drops bit 0x20000, so field 104 is no longer written or counted.
     */
    public TripActivityOrder clearPayState() {
        payState_ = 0;
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
    }
}
