/*
 * Records an attachment's path, total size, id, uploaded size and an int upload flag, as a
 * protobuf nano message that is also Parcelable. Each field owns one bit in bitField0_. Setters
 * and mergeFrom set that bit, clearX and clear() reset it, and writeTo and computeSerializedSize
 * emit only fields whose bit is set. String fields default to "" and their setters throw
 * NullPointerException on null, so getPath and getId return non-null strings.
 */
package com.ralravel.model.protobuf.storge.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;

public final class Attachment extends ParcelableMessageNano {

    private static volatile Attachment[] _emptyArray;

    public static Attachment[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Attachment[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string path = 1;
    private String path_;

    public String getPath() {
        return path_;
    }

    public Attachment setPath(String value) {
        // Null is rejected before any state changes, so a failed call leaves both path_ and its
        // presence bit untouched.
        if (value == null) {
            throw new NullPointerException();
        }
        path_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasPath() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public Attachment clearPath() {
        // Resets to the empty string, matching clear(), so getPath stays non-null after clearing.
        path_ = "";
        bitField0_ &= ~0x00000001;
        return this;
    }

    // optional int64 size = 2;
    private long size_;

    public long getSize() {
        return size_;
    }

    /**
     * Negative values are accepted; as int64 varints they take 10 bytes on the wire.
     */
    public Attachment setSize(long value) {
        size_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasSize() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public Attachment clearSize() {
        size_ = 0L;
        bitField0_ &= ~0x00000002;
        return this;
    }

    // optional string id = 3;
    private String id_;

    public String getId() {
        return id_;
    }

    public Attachment setId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        id_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasId() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public Attachment clearId() {
        id_ = "";
        bitField0_ &= ~0x00000004;
        return this;
    }

    // optional int64 uploadedSize = 4;
    private long uploadedSize_;

    public long getUploadedSize() {
        return uploadedSize_;
    }

    public Attachment setUploadedSize(long value) {
        uploadedSize_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasUploadedSize() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public Attachment clearUploadedSize() {
        uploadedSize_ = 0L;
        bitField0_ &= ~0x00000008;
        return this;
    }

    // optional int32 isUploaded = 5;
    private int isUploaded_;

    public int getIsUploaded() {
        return isUploaded_;
    }

    /**
     * isUploaded is an int, not a boolean; any int is stored and written exactly as given.
     */
    public Attachment setIsUploaded(int value) {
        isUploaded_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasIsUploaded() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public Attachment clearIsUploaded() {
        isUploaded_ = 0;
        bitField0_ &= ~0x00000010;
        return this;
    }

    /**
     * Presence bits for the five optional fields: 0x01 path, 0x02 size, 0x04 id, 0x08
     * uploadedSize, 0x10 isUploaded.
     */
    private int bitField0_;

    public Attachment() {
        clear();
    }

    public Attachment clear() {
        bitField0_ = 0;
        path_ = "";
        size_ = 0L;
        id_ = "";
        uploadedSize_ = 0L;
        isUploaded_ = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Fields are written in field-number order, each only when its bit is set, so a field
        // explicitly set to 0 or "" is still emitted.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, path_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeInt64(2, size_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, id_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeInt64(4, uploadedSize_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(5, isUploaded_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            // computeStringSize counts the tag byte, the length prefix and the UTF-8 bytes. For
            // example, a 5-character ASCII path costs 1 + 1 + 5 = 7 bytes.
            size += CodedOutputByteBufferNano
                    .computeStringSize(1, path_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt64Size(2, size_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano
                    .computeStringSize(3, id_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano
                    .computeInt64Size(4, uploadedSize_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, isUploaded_);
        }
        return size;
    }

    @Override
    public Attachment mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // Expected tags are (field << 3) | wire type: 10 for path and 26 for id
            // (length-delimited), and 16 for size, 32 for uploadedSize and 40 for isUploaded
            // (varint). A repeated tag overwrites the earlier value, so the last occurrence wins.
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
                    path_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 16: {
                    size_ = input.readInt64();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    id_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                case 32: {
                    uploadedSize_ = input.readInt64();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 40: {
                    isUploaded_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    break;
                }
            }
        }
    }

    /**
     * Parcelable.Creator built from the class, which Android uses to recreate Attachment instances
     * from a Parcel.
     */
    public static final Parcelable.Creator<Attachment> CREATOR = new ParcelableMessageNanoCreator<>(
            Attachment.class);

    /**
     * Throws InvalidProtocolBufferNanoException on malformed bytes; fields absent from data keep
     * the defaults set by the constructor.
     */
    public static Attachment parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Attachment(), data);
    }

    public static Attachment parseFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        return new Attachment().mergeFrom(input);
    }
}
