/*
 * Holds a titled action with two icon strings as a protocol buffer nano message that can be
 * parceled on Android. A presence mask gives each of the four string fields one bit: setters raise
 * it, clear methods drop it, and writeTo and computeSerializedSize include only fields whose bit
 * is up. mergeFrom reads tags 10, 18, 26 and 34 back into title, action, icon and selectedIcon.
 * The parseFrom helpers create a fresh instance before merging.
 */
package com.ralravel.model.protobuf.plain.nano;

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

public final class SenseAction extends ParcelableMessageNano {
    /**
     * Android reads this static field to recreate instances from a Parcel; the creator is given
     * the class so it can instantiate it.
     */
    public static final Parcelable.Creator<SenseAction> CREATOR = new ParcelableMessageNanoCreator<>(SenseAction.class);
    private static volatile SenseAction[] _emptyArray;
    private String action_;
    /**
     * Bit values 1, 2, 4 and 8 mark title, action, icon and selectedIcon as present.
     */
    private int bitField0_;
    private String icon_;
    private String selectedIcon_;
    private String title_;

    /**
     * Builds one shared empty array under the library-wide lock. The second null check stops two
     * threads that both passed the first from each assigning an array.
     */
    public static SenseAction[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SenseAction[0];
                }
            }
        }
        return _emptyArray;
    }

    public String getTitle() {
        return this.title_;
    }

    /**
     * Throws NullPointerException on null without changing the field or its bit; the other three
     * setters follow the same rule.
     */
    public SenseAction setTitle(String value) {
        if (value != null) {
            this.title_ = value;
            this.bitField0_ |= 1;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasTitle() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * -2 clears only bit value 1, so the title reads as empty again and is left out of the next
     * write.
     */
    public SenseAction clearTitle() {
        this.title_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public String getAction() {
        return this.action_;
    }

    public SenseAction setAction(String value) {
        if (value != null) {
            this.action_ = value;
            this.bitField0_ |= 2;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasAction() {
        return (this.bitField0_ & 2) != 0;
    }

    public SenseAction clearAction() {
        this.action_ = "";
        this.bitField0_ &= -3;
        return this;
    }

    public String getIcon() {
        return this.icon_;
    }

    public SenseAction setIcon(String value) {
        if (value != null) {
            this.icon_ = value;
            this.bitField0_ |= 4;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasIcon() {
        return (this.bitField0_ & 4) != 0;
    }

    public SenseAction clearIcon() {
        this.icon_ = "";
        this.bitField0_ &= -5;
        return this;
    }

    public String getSelectedIcon() {
        return this.selectedIcon_;
    }

    public SenseAction setSelectedIcon(String value) {
        if (value != null) {
            this.selectedIcon_ = value;
            this.bitField0_ |= 8;
            return this;
        }
        throw new NullPointerException();
    }

    public boolean hasSelectedIcon() {
        return (this.bitField0_ & 8) != 0;
    }

    public SenseAction clearSelectedIcon() {
        this.selectedIcon_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public SenseAction() {
        clear();
    }

    /**
     * Clears the fields and the mask and sets the cached size to -1, so the size is recomputed on
     * next use.
     */
    public SenseAction clear() {
        this.bitField0_ = 0;
        this.title_ = "";
        this.action_ = "";
        this.icon_ = "";
        this.selectedIcon_ = "";
        this.cachedSize = -1;
        return this;
    }

    /**
     * Fields are written in numbers 1 to 4, all as length-delimited strings. A field set to an
     * empty string is still written, as a tag plus a zero length.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            output.writeString(2, this.action_);
        }
        if ((this.bitField0_ & 4) != 0) {
            output.writeString(3, this.icon_);
        }
        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.selectedIcon_);
        }
        super.writeTo(output);
    }

    /**
     * Counts the same fields as writeTo. For example, title "Go" and icon "ab" give (1 + 1 + 2) +
     * (1 + 1 + 2) = 8 bytes on top of the superclass size.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.title_);
        }
        if ((this.bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.action_);
        }
        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.icon_);
        }
        if ((this.bitField0_ & 8) != 0) {
            // Returning here equals adding and falling through, because selectedIcon is the last
            // field.
            return size + CodedOutputByteBufferNano.computeStringSize(4, this.selectedIcon_);
        }
        return size;
    }

    /**
     * The nested tests check tags from field 1 outward; each tag is the field number times 8 plus
     * wire type 2, so 34 = 4 * 8 + 2 for selectedIcon. Tag 0 ends the input, unknown tags are
     * skipped, and an end-group tag stops the merge.
     */
    @Override
    public SenseAction mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag != 10) {
                if (tag != 18) {
                    if (tag != 26) {
                        if (tag != 34) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.selectedIcon_ = input.readString();
                            this.bitField0_ |= 8;
                        }
                    } else {
                        this.icon_ = input.readString();
                        this.bitField0_ |= 4;
                    }
                } else {
                    this.action_ = input.readString();
                    this.bitField0_ |= 2;
                }
            } else {
                this.title_ = input.readString();
                this.bitField0_ |= 1;
            }
        }
    }

    /**
     * Builds a new message from a full byte array; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static SenseAction parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SenseAction(), data);
    }

    /**
     * Merges from the stream's current position into a new instance and returns it.
     */
    public static SenseAction parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SenseAction().mergeFrom(input);
    }
}
