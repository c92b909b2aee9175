/*
 * Holds five optional strings (style, url, txt, img and choice) plus an optional nested
 * UserDescription, and converts them to and from protobuf wire bytes. The string fields track
 * presence through bits in bitField0_, which setters and mergeFrom raise and the clear methods
 * drop. user has no bit and counts as present whenever it is non-null. writeTo and
 * computeSerializedSize walk the fields in field-number order under identical conditions, and
 * mergeFrom reads tags until the input ends.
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
import com.ralravel.model.protobuf.plain.nano.UserDescription;

public final class VoteMessage extends ParcelableMessageNano {

    /**
     * Lazily created zero-length array shared by all callers of emptyArray.
     */
    private static volatile VoteMessage[] _emptyArray;

    public static final Parcelable.Creator<VoteMessage> CREATOR =
            new ParcelableMessageNanoCreator<>(VoteMessage.class);


    /**
     * Uses double-checked initialization: the unlocked check avoids taking
     * InternalNano.LAZY_INIT_LOCK once the array exists, and the volatile field makes the
     * published array visible to other threads.
     */
    public static VoteMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VoteMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string style = 1;
    private String style_;
    public String getStyle() {
        return style_;
    }
    public VoteMessage setStyle(String value) {
        // Each string setter rejects null, so a present field always holds a real string and a
        // field is unset only through its clear method.
        if (value == null) {
            throw new NullPointerException();
        }
        style_ = value;
        // Setting any value, even an empty string, raises the bit, so the field is written from
        // then on.
        bitField0_ |= 0x00000001;
        return this;
    }
    public boolean hasStyle() {
        return (bitField0_ & 0x00000001) != 0;
    }
    public VoteMessage clearStyle() {
        style_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string url = 2;
    private String url_;
    public String getUrl() {
        return url_;
    }
    public VoteMessage setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        url_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }
    public boolean hasUrl() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public VoteMessage clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string txt = 3;
    private String txt_;
    public String getTxt() {
        return txt_;
    }
    public VoteMessage setTxt(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        txt_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }
    public boolean hasTxt() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public VoteMessage clearTxt() {
        txt_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional string img = 4;
    private String img_;
    public String getImg() {
        return img_;
    }
    public VoteMessage setImg(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        img_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }
    public boolean hasImg() {
        return (bitField0_ & 0x00000008) != 0;
    }
    public VoteMessage clearImg() {
        img_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // optional UserDescription user = 5;
    public UserDescription user;

    // optional string choice = 6;
    private String choice_;
    public String getChoice() {
        return choice_;
    }
    public VoteMessage setChoice(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        choice_ = value;
        // The choice bit is 0x10 right after img's 0x8 because user takes no bit, so bit positions
        // stop matching field numbers after field 4.
        bitField0_ |= 0x00000010;
        return this;
    }
    public boolean hasChoice() {
        return (bitField0_ & 0x00000010) != 0;
    }
    public VoteMessage clearChoice() {
        choice_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    /**
     * Presence flags for the string fields: 0x1 style, 0x2 url, 0x4 txt, 0x8 img and 0x10 choice.
     */
    private int bitField0_;

    public VoteMessage() {
        clear();
    }

    public VoteMessage clear() {
        bitField0_ = 0;
        style_ = "";
        url_ = "";
        txt_ = "";
        img_ = "";
        // Dropping the reference means a later parse builds a fresh UserDescription instead of
        // merging into the old one.
        user = null;
        choice_ = "";
        // The value -1 marks the cached serialized size as stale so it is recomputed after the
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, style_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, txt_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, img_);
        }
        // The nested message is written as length-delimited field 5 whenever the public reference
        // is set, even if none of its own fields are set; assigning null is the only way to leave
        // it out.
        if (user != null) {
            output.writeMessage(5, user);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(6, choice_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, style_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, txt_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, img_);
        }
        if (user != null) {
            // Must stay matched with writeTo; computeMessageSize counts the tag, the length prefix
            // and the nested message's own size.
            size += CodedOutputByteBufferNano.computeMessageSize(5, user);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, choice_);
        }
        return size;
    }

    @Override
    public VoteMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tags are the field number times eight plus the wire type. All six known fields here
            // are length-delimited (wire type 2), which gives 10, 18, 26, 34, 42 and 50.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Fields without a case are skipped through the runtime; a false result stops
                    // parsing and returns the fields read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    style_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    url_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    txt_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    img_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    // An existing user is reused, so if field 5 appears twice, or mergeFrom runs
                    // on a populated instance, the later payload is merged into the earlier one
                    // instead of replacing it.
                    if (user == null) {
                        user = new UserDescription();
                    }
                    input.readMessage(user);
                    break;
                }
                case 50: {
                    choice_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
            }
        }
    }

    /**
     * Starts from a newly constructed, already cleared instance, so no leftover state mixes into
     * the result.
     */
    public static VoteMessage parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VoteMessage(), data);
    }

    public static VoteMessage parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads until readTag yields zero or parseUnknownField rejects a tag, so the end of the
        // available input marks the end of the message.
        return new VoteMessage()
                .mergeFrom(input);
    }
}
