/*
 * Holds eighteen optional string fields that describe one piece of shared content, and reads and
 * writes them in protocol buffer wire format; Android Parcelable support comes from
 * ParcelableMessageNano. Each field has four methods. The getter returns the value, and the setter
 * stores it and sets that field's bit in the shared mask bitField0_. The has method tests the bit,
 * and the clear method restores "" and drops the bit. writeTo and computeSerializedSize emit or
 * measure only the fields whose bit is set, in field-number order. mergeFrom turns tags back into
 * the same fields and bits. parseFrom merges input into a fresh, cleared instance, so a field
 * missing from the input reads as "" and its has method returns false.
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

/** 分享内容
 */
public final class SharingMessage extends
        ParcelableMessageNano {

    /**
     * Cached shared zero-length array. It is volatile so that any thread which sees it non-null
     * also sees a fully built array under the double-checked pattern below.
     */
    private static volatile SharingMessage[] _emptyArray;
    /**
     * Returns one zero-length array shared by every caller. A zero-length array has no elements to
     * change, so sharing it costs nothing and avoids an allocation per call.
     */
    public static SharingMessage[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The lock is taken only while the array is still null. The second null test inside it
            // stops two racing threads from each creating and publishing their own array.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SharingMessage[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Android's Parcelable machinery looks up a public static field named CREATOR to rebuild
     * instances from a Parcel. The class literal tells the generic creator which type to
     * instantiate.
     */
    public static final Parcelable.Creator<SharingMessage>
            CREATOR = new ParcelableMessageNanoCreator<>(
            SharingMessage.class);

    // optional string share_id = 1;
    private String shareId_;
    /**
     * Never returns null. The constructor's clear() and clearShareId store "", mergeFrom stores
     * what readString returns, and the setter rejects null.
     */
    public String getShareId() {
        return shareId_;
    }
    /**
     * Null is rejected before anything changes, so a failed call leaves both the value and the
     * presence bit untouched. Storing "" still sets the bit, so hasShareId turns true and writeTo
     * emits field 1 with a zero-length body.
     */
    public SharingMessage setShareId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        shareId_ = value;
        // Field n owns bit 1 << (n - 1) of bitField0_, and share_id is field 1, so its bit is
        // 0x00000001.
        bitField0_ |= 0x00000001;
        return this;
    }
    /**
     * Reports presence, not content. After setShareId("") this is true, even though getShareId
     * equals the cleared default.
     */
    public boolean hasShareId() {
        return (bitField0_ & 0x00000001) != 0;
    }
    /**
     * Restores the default and clears only this field's bit; the other seventeen fields and their
     * bits keep their state.
     */
    public SharingMessage clearShareId() {
        shareId_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string url = 2;
    private String url_;
    public String getUrl() {
        return url_;
    }
    public SharingMessage setUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        url_ = value;
        // url is field 2, so its bit is 1 << 1 = 0x00000002. Each later field takes the next
        // higher bit in the same way.
        bitField0_ |= 0x00000002;
        return this;
    }
    public boolean hasUrl() {
        return (bitField0_ & 0x00000002) != 0;
    }
    public SharingMessage clearUrl() {
        url_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // 微博
    // optional string wb_msg = 3;
    private String wbMsg_;
    public String getWbMsg() {
        return wbMsg_;
    }
    public SharingMessage setWbMsg(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        wbMsg_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }
    public boolean hasWbMsg() {
        return (bitField0_ & 0x00000004) != 0;
    }
    public SharingMessage clearWbMsg() {
        wbMsg_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional string wb_img = 4;
    private String wbImg_;
    public String getWbImg() {
        return wbImg_;
    }
    public SharingMessage setWbImg(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        wbImg_ = value;
        // wb_img is field 4, so its bit is 1 << 3 = 0x00000008.
        bitField0_ |= 0x00000008;
        return this;
    }
    public boolean hasWbImg() {
        return (bitField0_ & 0x00000008) != 0;
    }
    public SharingMessage clearWbImg() {
        wbImg_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // optional string wb_url = 5;
    private String wbUrl_;
    public String getWbUrl() {
        return wbUrl_;
    }
    public SharingMessage setWbUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        wbUrl_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }
    public boolean hasWbUrl() {
        return (bitField0_ & 0x00000010) != 0;
    }
    public SharingMessage clearWbUrl() {
        wbUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    // optional string wb_short_url = 6;
    private String wbShortUrl_;
    public String getWbShortUrl() {
        return wbShortUrl_;
    }
    public SharingMessage setWbShortUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        wbShortUrl_ = value;
        // wb_short_url is field 6, so its bit is 1 << 5 = 0x00000020.
        bitField0_ |= 0x00000020;
        return this;
    }
    public boolean hasWbShortUrl() {
        return (bitField0_ & 0x00000020) != 0;
    }
    public SharingMessage clearWbShortUrl() {
        wbShortUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    // 分享到微信、朋友圈、QQ、QQ空间
    // optional string wx_title = 7;
    private String wxTitle_;
    public String getWxTitle() {
        return wxTitle_;
    }
    public SharingMessage setWxTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        wxTitle_ = value;
        // wx_title is field 7, so its bit is 1 << 6 = 0x00000040.
        bitField0_ |= 0x00000040;
        return this;
    }
    public boolean hasWxTitle() {
        return (bitField0_ & 0x00000040) != 0;
    }
    public SharingMessage clearWxTitle() {
        wxTitle_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    // optional string wx_subtitle = 8;
    private String wxSubtitle_;
    public String getWxSubtitle() {
        return wxSubtitle_;
    }
    public SharingMessage setWxSubtitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        wxSubtitle_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }
    public boolean hasWxSubtitle() {
        return (bitField0_ & 0x00000080) != 0;
    }
    public SharingMessage clearWxSubtitle() {
        wxSubtitle_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    // optional string wx_url = 9;
    private String wxUrl_;
    public String getWxUrl() {
        return wxUrl_;
    }
    public SharingMessage setWxUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        wxUrl_ = value;
        // wx_url is field 9, so its bit is 1 << 8 = 0x00000100.
        bitField0_ |= 0x00000100;
        return this;
    }
    public boolean hasWxUrl() {
        return (bitField0_ & 0x00000100) != 0;
    }
    public SharingMessage clearWxUrl() {
        wxUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    // optional string pyq_title = 10;
    private String pyqTitle_;
    public String getPyqTitle() {
        return pyqTitle_;
    }
    public SharingMessage setPyqTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pyqTitle_ = value;
        // pyq_title is field 10, so its bit is 1 << 9 = 0x00000200.
        bitField0_ |= 0x00000200;
        return this;
    }
    public boolean hasPyqTitle() {
        return (bitField0_ & 0x00000200) != 0;
    }
    public SharingMessage clearPyqTitle() {
        pyqTitle_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    // optional string pyq_url = 11;
    private String pyqUrl_;
    public String getPyqUrl() {
        return pyqUrl_;
    }
    public SharingMessage setPyqUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pyqUrl_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }
    public boolean hasPyqUrl() {
        return (bitField0_ & 0x00000400) != 0;
    }
    public SharingMessage clearPyqUrl() {
        pyqUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    // optional string qq_title = 12;
    private String qqTitle_;
    public String getQqTitle() {
        return qqTitle_;
    }
    public SharingMessage setQqTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        qqTitle_ = value;
        // qq_title is field 12, so its bit is 1 << 11 = 0x00000800.
        bitField0_ |= 0x00000800;
        return this;
    }
    public boolean hasQqTitle() {
        return (bitField0_ & 0x00000800) != 0;
    }
    public SharingMessage clearQqTitle() {
        qqTitle_ = "";
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    // optional string qq_subtitle = 13;
    private String qqSubtitle_;
    public String getQqSubtitle() {
        return qqSubtitle_;
    }
    public SharingMessage setQqSubtitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        qqSubtitle_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }
    public boolean hasQqSubtitle() {
        return (bitField0_ & 0x00001000) != 0;
    }
    public SharingMessage clearQqSubtitle() {
        qqSubtitle_ = "";
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    // optional string qq_url = 14;
    private String qqUrl_;
    public String getQqUrl() {
        return qqUrl_;
    }
    public SharingMessage setQqUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        qqUrl_ = value;
        bitField0_ |= 0x00002000;
        return this;
    }
    public boolean hasQqUrl() {
        return (bitField0_ & 0x00002000) != 0;
    }
    public SharingMessage clearQqUrl() {
        qqUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00002000);
        return this;
    }

    // optional string qzone_title = 15;
    private String qzoneTitle_;
    public String getQzoneTitle() {
        return qzoneTitle_;
    }
    public SharingMessage setQzoneTitle(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        qzoneTitle_ = value;
        bitField0_ |= 0x00004000;
        return this;
    }
    public boolean hasQzoneTitle() {
        return (bitField0_ & 0x00004000) != 0;
    }
    public SharingMessage clearQzoneTitle() {
        qzoneTitle_ = "";
        bitField0_ = (bitField0_ & ~0x00004000);
        return this;
    }

    // optional string qzone_url = 16;
    private String qzoneUrl_;
    public String getQzoneUrl() {
        return qzoneUrl_;
    }
    public SharingMessage setQzoneUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        qzoneUrl_ = value;
        // qzone_url is field 16, the first field whose wire tag (130) needs two varint bytes. Its
        // encoded size therefore carries one more byte than fields 1 to 15 with the same value.
        bitField0_ |= 0x00008000;
        return this;
    }
    public boolean hasQzoneUrl() {
        return (bitField0_ & 0x00008000) != 0;
    }
    public SharingMessage clearQzoneUrl() {
        qzoneUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00008000);
        return this;
    }

    // optional string thumbnail = 17;
    private String thumbnail_;
    public String getThumbnail() {
        return thumbnail_;
    }
    public SharingMessage setThumbnail(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        thumbnail_ = value;
        // thumbnail is field 17, so its bit is 1 << 16 = 0x00010000.
        bitField0_ |= 0x00010000;
        return this;
    }
    public boolean hasThumbnail() {
        return (bitField0_ & 0x00010000) != 0;
    }
    public SharingMessage clearThumbnail() {
        thumbnail_ = "";
        bitField0_ = (bitField0_ & ~0x00010000);
        return this;
    }

    // optional string media_url = 18;
    private String mediaUrl_;
    public String getMediaUrl() {
        return mediaUrl_;
    }
    public SharingMessage setMediaUrl(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        mediaUrl_ = value;
        // media_url is field 18, the highest bit used at 1 << 17 = 0x00020000. No code here sets a
        // higher bit, so bitField0_ stays below 0x00040000.
        bitField0_ |= 0x00020000;
        return this;
    }
    public boolean hasMediaUrl() {
        return (bitField0_ & 0x00020000) != 0;
    }
    public SharingMessage clearMediaUrl() {
        mediaUrl_ = "";
        bitField0_ = (bitField0_ & ~0x00020000);
        return this;
    }


    /**
     * Presence mask for all eighteen fields. writeTo, computeSerializedSize and the has methods
     * read it; the setters, the clear methods and mergeFrom change it. Zero means no field is set.
     */
    private int bitField0_;

    /**
     * Calling clear() gives every field its "" default and an empty mask, so a new message writes
     * no bytes for its own fields.
     */
    public SharingMessage() {
        clear();
    }

    /**
     * Resets every field and the mask in one step, returning this for chaining. A cachedSize of -1
     * marks the stored serialized size as not yet computed.
     */
    public SharingMessage clear() {
        shareId_ = "";
        url_ = "";
        wbMsg_ = "";
        wbImg_ = "";
        wbUrl_ = "";
        wbShortUrl_ = "";
        wxTitle_ = "";
        wxSubtitle_ = "";
        wxUrl_ = "";
        pyqTitle_ = "";
        pyqUrl_ = "";
        qqTitle_ = "";
        qqSubtitle_ = "";
        qqUrl_ = "";
        qzoneTitle_ = "";
        qzoneUrl_ = "";
        thumbnail_ = "";
        mediaUrl_ = "";
        bitField0_ = 0;
        cachedSize = -1;
        return this;
    }

    /**
     * Writes each present field as a length-delimited string under its field number. The bits are
     * checked in ascending order, so the output is sorted by field number. An absent field
     * produces no bytes, while a present "" field still costs a tag byte and a zero length byte.
     */
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, shareId_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, wbMsg_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, wbImg_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, wbUrl_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(6, wbShortUrl_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeString(7, wxTitle_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(8, wxSubtitle_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(9, wxUrl_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeString(10, pyqTitle_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(11, pyqUrl_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeString(12, qqTitle_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeString(13, qqSubtitle_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            output.writeString(14, qqUrl_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            output.writeString(15, qzoneTitle_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            output.writeString(16, qzoneUrl_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            output.writeString(17, thumbnail_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            output.writeString(18, mediaUrl_);
        }
        // Base-class output goes after the declared fields. computeSerializedSize starts from the
        // base size in the same way, which keeps the measured count and the written bytes in step.
        super.writeTo(output);
    }

    /**
     * Must test exactly the same bits as writeTo. If one counted a field the other skipped, the
     * computed size would no longer match the number of bytes writeTo produces.
     */
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            // computeStringSize counts the tag bytes, a varint length and the UTF-8 bytes. For
            // shareId_ "abc" that is 1 + 1 + 3 = 5 bytes, and for "" it is 1 + 1 + 0 = 2.
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, shareId_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(2, url_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, wbMsg_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(4, wbImg_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(5, wbUrl_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(6, wbShortUrl_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(7, wxTitle_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(8, wxSubtitle_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(9, wxUrl_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(10, pyqTitle_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(11, pyqUrl_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(12, qqTitle_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(13, qqSubtitle_);
        }
        if ((bitField0_ & 0x00002000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(14, qqUrl_);
        }
        if ((bitField0_ & 0x00004000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(15, qzoneTitle_);
        }
        if ((bitField0_ & 0x00008000) != 0) {
            // Tag 130 is at least 128, so it takes two varint bytes. A qzoneUrl_ of "ab" therefore
            // measures 2 + 1 + 2 = 5 bytes.
            size += CodedOutputByteBufferNano
                    .computeStringSize(16, qzoneUrl_);
        }
        if ((bitField0_ & 0x00010000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(17, thumbnail_);
        }
        if ((bitField0_ & 0x00020000) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(18, mediaUrl_);
        }
        return size;
    }

    /**
     * Reads tag and value pairs until the input ends, overwriting rather than resetting. A field
     * missing from the input keeps whatever this instance already held, and a field that appears
     * twice ends with its last value.
     */
    public SharingMessage mergeFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            // readTag yields 0 at the end of the input, and the first case turns that into a
            // normal return.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Each tag is the field number shifted left three bits, OR wire type 2 for
                // length-delimited data. Field 1 gives 8 + 2 = 10, and field 18 gives 144 + 2 =
                // 146.
                case 10: {
                    shareId_ = input.readString();
                    // The bit is set even when the string read is empty, so a written-then-parsed
                    // message keeps its presence flags as well as its values.
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    url_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    wbMsg_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 34: {
                    wbImg_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    wbUrl_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 50: {
                    wbShortUrl_ = input.readString();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 58: {
                    wxTitle_ = input.readString();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 66: {
                    wxSubtitle_ = input.readString();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 74: {
                    wxUrl_ = input.readString();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 82: {
                    pyqTitle_ = input.readString();
                    bitField0_ |= 0x00000200;
                    break;
                }
                case 90: {
                    pyqUrl_ = input.readString();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 98: {
                    qqTitle_ = input.readString();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 106: {
                    qqSubtitle_ = input.readString();
                    bitField0_ |= 0x00001000;
                    break;
                }
                case 114: {
                    qqUrl_ = input.readString();
                    bitField0_ |= 0x00002000;
                    break;
                }
                case 122: {
                    qzoneTitle_ = input.readString();
                    bitField0_ |= 0x00004000;
                    break;
                }
                // Field 16 shifted left three bits is 128, plus wire type 2 gives 130. This is the
                // first tag here that is read as a two-byte varint.
                case 130: {
                    qzoneUrl_ = input.readString();
                    bitField0_ |= 0x00008000;
                    break;
                }
                case 138: {
                    thumbnail_ = input.readString();
                    bitField0_ |= 0x00010000;
                    break;
                }
                case 146: {
                    mediaUrl_ = input.readString();
                    bitField0_ |= 0x00020000;
                    break;
                }
                // Any other tag is skipped by parseUnknownField and not stored in any field here,
                // including a known field number sent with a different wire type. A false return,
                // as for an end-group tag, ends parsing and keeps the fields read so far.
                default: {
                    if (!WireFormatNano.parseUnknownField(
                            input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array into a new, cleared instance. Malformed bytes surface as
     * InvalidProtocolBufferNanoException rather than as a partly filled message.
     */
    public static SharingMessage parseFrom(
            byte[] data)
            throws
            InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SharingMessage(), data);
    }

    /**
     * Starts from a fresh instance so no earlier values leak in. It then reads from the stream's
     * current position until readTag returns 0 or an unknown-field skip stops parsing.
     */
    public static SharingMessage parseFrom(
            CodedInputByteBufferNano input)
            throws IOException {
        return new SharingMessage().mergeFrom(input);
    }
}
