/*
 * Holds a configuration message of host strings, schemes and endpoint values plus three URL lists,
 * and converts it to and from the protobuf wire format and Android parcels. The nine single string
 * fields each have a getter, a setter that rejects null, a presence test and a clear method. Their
 * presence is kept as bits in one shared mask, bitField0_, and writeTo and computeSerializedSize
 * consult those bits to decide which fields to emit and count. The three URL arrays are public,
 * have no presence bit and are written element by element whenever they are non-empty. mergeFrom
 * reads tags until the input ends, overwriting single fields and appending to the arrays, and both
 * parseFrom methods run it on a freshly cleared instance.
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

public final class ConfigurationUrlDomain extends ParcelableMessageNano {

    /**
     * Shared zero-length array, created at most once; being volatile, a thread that sees it
     * non-null also sees the finished array.
     */
    private static volatile ConfigurationUrlDomain[] _emptyArray = null;

    /**
     * Double-checked locking: the unlocked test skips the lock once the array exists, and the
     * second test inside the lock stops two racing threads from each creating one. The lock object
     * belongs to the library, so it is shared with other message types.
     */
    public static ConfigurationUrlDomain[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ConfigurationUrlDomain[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits for the single fields: 1 api_, 2 apiScheme_, 4 im_, 8 imScheme_, 16 storage_,
     * 32 storageScheme_, 64 bucket_, 128 bucketEndPoint_, 256 spBucketEndPoint_. The three arrays
     * have no bit here.
     */
    private int bitField0_;

    private String api_;

    private String apiScheme_;

    /**
     * Public, so callers may assign null. writeTo, computeSerializedSize and mergeFrom all treat
     * null like an empty array, and null elements are skipped when writing and sizing.
     */
    public String[] apiUrls;

    private String im_;

    private String imScheme_;

    public String[] imUrls;

    private String storage_;

    private String storageScheme_;

    public String[] storageUrls;

    private String bucket_;

    private String bucketEndPoint_;

    private String spBucketEndPoint_;

    /**
     * Returns "" rather than null while unset, because clear and clearApi store the empty string;
     * use hasApi to tell an unset field from one explicitly set to "".
     */
    public String getApi() {
        return api_;
    }

    /**
     * Null is rejected so that writeTo never has to encode a null string. Setting "" still sets
     * bit 1, so an empty value is written to the output.
     */
    public ConfigurationUrlDomain setApi(String api) {
        if (api == null) {
            throw new NullPointerException();
        }
        api_ = api;
        bitField0_ |= 1;
        return this;
    }

    public boolean hasApi() {
        return (bitField0_ & 1) != 0;
    }

    /**
     * -2 is ~1 in two's complement, so only bit 1 is dropped. The other clear methods follow the
     * same pattern, clearing bit n with -(n+1): for example, -17 clears bit 16.
     */
    public ConfigurationUrlDomain clearApi() {
        api_ = "";
        bitField0_ = (bitField0_ & -2);
        return this;
    }

    public String getApiScheme() {
        return apiScheme_;
    }

    public ConfigurationUrlDomain setApiScheme(String apiScheme) {
        if (apiScheme == null) {
            throw new NullPointerException();
        }
        apiScheme_ = apiScheme;
        bitField0_ |= 2;
        return this;
    }

    public boolean hasApiScheme() {
        return (bitField0_ & 2) != 0;
    }

    public ConfigurationUrlDomain clearApiScheme() {
        apiScheme_ = "";
        bitField0_ = (bitField0_ & -3);
        return this;
    }

    public String getIm() {
        return im_;
    }

    public ConfigurationUrlDomain setIm(String im) {
        if (im == null) {
            throw new NullPointerException();
        }
        im_ = im;
        bitField0_ |= 4;
        return this;
    }

    public boolean hasIm() {
        return (bitField0_ & 4) != 0;
    }

    public ConfigurationUrlDomain clearIm() {
        im_ = "";
        bitField0_ = (bitField0_ & -5);
        return this;
    }

    public String getImScheme() {
        return imScheme_;
    }

    public ConfigurationUrlDomain setImScheme(String imScheme) {
        if (imScheme == null) {
            throw new NullPointerException();
        }
        imScheme_ = imScheme;
        bitField0_ |= 8;
        return this;
    }

    public boolean hasImScheme() {
        return (bitField0_ & 8) != 0;
    }

    public ConfigurationUrlDomain clearImScheme() {
        imScheme_ = "";
        bitField0_ = (bitField0_ & -9);
        return this;
    }

    public String getStorage() {
        return storage_;
    }

    public ConfigurationUrlDomain setStorage(String storage) {
        if (storage == null) {
            throw new NullPointerException();
        }
        storage_ = storage;
        bitField0_ |= 16;
        return this;
    }

    public boolean hasStorage() {
        return (bitField0_ & 16) != 0;
    }

    public ConfigurationUrlDomain clearStorage() {
        storage_ = "";
        bitField0_ = (bitField0_ & -17);
        return this;
    }

    public String getStorageScheme() {
        return storageScheme_;
    }

    public ConfigurationUrlDomain setStorageScheme(String storageScheme) {
        if (storageScheme == null) {
            throw new NullPointerException();
        }
        storageScheme_ = storageScheme;
        bitField0_ |= 32;
        return this;
    }

    public boolean hasStorageScheme() {
        return (bitField0_ & 32) != 0;
    }

    public ConfigurationUrlDomain clearStorageScheme() {
        storageScheme_ = "";
        bitField0_ = (bitField0_ & -33);
        return this;
    }

    public String getBucket() {
        return bucket_;
    }

    public ConfigurationUrlDomain setBucket(String bucket) {
        if (bucket == null) {
            throw new NullPointerException();
        }
        bucket_ = bucket;
        bitField0_ |= 64;
        return this;
    }

    public boolean hasBucket() {
        return (bitField0_ & 64) != 0;
    }

    public ConfigurationUrlDomain clearBucket() {
        bucket_ = "";
        bitField0_ = (bitField0_ & -65);
        return this;
    }

    public String getBucketEndPoint() {
        return bucketEndPoint_;
    }

    public ConfigurationUrlDomain setBucketEndPoint(String bucketEndPoint) {
        if (bucketEndPoint == null) {
            throw new NullPointerException();
        }
        bucketEndPoint_ = bucketEndPoint;
        bitField0_ |= 128;
        return this;
    }

    public boolean hasBucketEndPoint() {
        return (bitField0_ & 128) != 0;
    }

    public ConfigurationUrlDomain clearBucketEndPoint() {
        bucketEndPoint_ = "";
        bitField0_ = (bitField0_ & -129);
        return this;
    }

    public String getSpBucketEndPoint() {
        return spBucketEndPoint_;
    }

    public ConfigurationUrlDomain setSpBucketEndPoint(String spBucketEndPoint) {
        if (spBucketEndPoint == null) {
            throw new NullPointerException();
        }
        spBucketEndPoint_ = spBucketEndPoint;
        bitField0_ |= 256;
        return this;
    }

    public boolean hasSpBucketEndPoint() {
        return (bitField0_ & 256) != 0;
    }

    public ConfigurationUrlDomain clearSpBucketEndPoint() {
        spBucketEndPoint_ = "";
        bitField0_ = (bitField0_ & -257);
        return this;
    }

    /**
     * The Android Parcelable contract needs this public static CREATOR; it rebuilds instances of
     * this class from a parcel through the library's creator.
     */
    public static final Parcelable.Creator<ConfigurationUrlDomain> CREATOR =
        new ParcelableMessageNanoCreator<>(ConfigurationUrlDomain.class);

    /**
     * Calls clear so that every string starts as "" and every array as the shared empty array,
     * never null.
     */
    public ConfigurationUrlDomain() {
        clear();
    }

    /**
     * Resets every field to the unset state and returns this for chaining. Setting cachedSize to
     * -1 marks the stored serialized size as stale, so the next size query recomputes it.
     */
    public ConfigurationUrlDomain clear() {
        bitField0_ = 0;
        api_ = "";
        apiScheme_ = "";
        apiUrls = WireFormatNano.EMPTY_STRING_ARRAY;
        im_ = "";
        imScheme_ = "";
        imUrls = WireFormatNano.EMPTY_STRING_ARRAY;
        storage_ = "";
        storageScheme_ = "";
        storageUrls = WireFormatNano.EMPTY_STRING_ARRAY;
        bucket_ = "";
        bucketEndPoint_ = "";
        spBucketEndPoint_ = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Fields are emitted in field-number order, 1 through 12. A single field is written only when
     * its bit is set, and then even if its value is "".
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((bitField0_ & 1) != 0) {
            output.writeString(1, api_);
        }
        if ((bitField0_ & 2) != 0) {
            output.writeString(2, apiScheme_);
        }
        // Each non-null element becomes its own field-3 entry, so the list order is kept on the
        // wire.
        if (apiUrls != null && apiUrls.length > 0) {
            for (int i = 0;i < apiUrls.length; ++i) {
                String element = apiUrls[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if ((bitField0_ & 4) != 0) {
            output.writeString(4, im_);
        }
        if ((bitField0_ & 8) != 0) {
            output.writeString(5, imScheme_);
        }
        if (imUrls != null && imUrls.length > 0) {
            for (int i = 0;i < imUrls.length; ++i) {
                String element = imUrls[i];
                if (element != null) {
                    output.writeString(6, element);
                }
            }
        }
        if ((bitField0_ & 16) != 0) {
            output.writeString(7, storage_);
        }
        if ((bitField0_ & 32) != 0) {
            output.writeString(8, storageScheme_);
        }
        if (storageUrls != null && storageUrls.length > 0) {
            for (int i = 0;i < storageUrls.length; ++i) {
                String element = storageUrls[i];
                if (element != null) {
                    output.writeString(9, element);
                }
            }
        }
        if ((bitField0_ & 64) != 0) {
            output.writeString(10, bucket_);
        }
        if ((bitField0_ & 128) != 0) {
            output.writeString(11, bucketEndPoint_);
        }
        if ((bitField0_ & 256) != 0) {
            output.writeString(12, spBucketEndPoint_);
        }
        // Lets the base class append its own part after this class's fields.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, api_);
        }
        if ((bitField0_ & 2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, apiScheme_);
        }
        if (apiUrls != null && apiUrls.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0;i < apiUrls.length; ++i) {
                String element = apiUrls[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);

                }
            }
            // Tags 26, 50 and 74 each fit in one varint byte, hence one tag byte per element.
            // Example: apiUrls {"a", null, "bc"} gives dataCount 2 and dataSize (1+1)+(1+2) = 5,
            // so size grows by 5 + 2 = 7.
            size += dataSize + 1 * dataCount;
        }
        if ((bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, im_);
        }
        if ((bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, imScheme_);
        }
        if (imUrls != null && imUrls.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0;i < imUrls.length; ++i) {
                String element = imUrls[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);

                }
            }
            size += dataSize + 1 * dataCount;
        }
        if ((bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, storage_);
        }
        if ((bitField0_ & 32) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(8, storageScheme_);
        }
        if (storageUrls != null && storageUrls.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0;i < storageUrls.length; ++i) {
                String element = storageUrls[i];
                if (element != null) {
                    ++dataCount;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);

                }
            }
            size += dataSize + 1 * dataCount;
        }
        if ((bitField0_ & 64) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(10, bucket_);
        }
        if ((bitField0_ & 128) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(11, bucketEndPoint_);
        }
        if ((bitField0_ & 256) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(12, spBucketEndPoint_);
        }
        return size;
    }

    /**
     * Each tag is the field number times 8 plus wire type 2 (length-delimited), so field 1 is 10
     * and field 12 is 98; tag 0 means the input is exhausted. A later value for a single field
     * replaces the earlier one and sets its bit, while repeated values are appended after those
     * already held, so merging into a populated instance keeps its lists.
     */
    @Override
    public ConfigurationUrlDomain mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    api_ = input.readString();
                    bitField0_ |= 1;
                    break;
                }
                case 18: {
                    apiScheme_ = input.readString();
                    bitField0_ |= 2;
                    break;
                }
                // getRepeatedFieldArrayLength counts the run of consecutive field-3 entries,
                // starting with the one whose tag was just read, so arrayLength is at least 1. The
                // array is then grown once. Example: with 2 URLs held and 3 entries in a row,
                // newArray has 5 slots and slots 2 to 4 are filled.
                case 26: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                        input, 26);
                    int i = apiUrls == null ? 0 : apiUrls.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(apiUrls, 0, newArray, 0, i);
                    }
                    // Each pass reads one string and then the tag of the next entry in the run.
                    // The final string is read outside the loop, so the tag after the run is left
                    // for the outer readTag.
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = input.readString();
                    apiUrls = newArray;
                    break;
                }
                case 34: {
                    im_ = input.readString();
                    bitField0_ |= 4;
                    break;
                }
                case 42: {
                    imScheme_ = input.readString();
                    bitField0_ |= 8;
                    break;
                }
                case 50: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                        input, 50);
                    int i = imUrls == null ? 0 : imUrls.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(imUrls, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = input.readString();
                    imUrls = newArray;
                    break;
                }
                case 58: {
                    storage_ = input.readString();
                    bitField0_ |= 16;
                    break;
                }
                case 66: {
                    storageScheme_ = input.readString();
                    bitField0_ |= 32;
                    break;
                }
                case 74: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                        input, 74);
                    int i = storageUrls == null ? 0 : storageUrls.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(storageUrls, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = input.readString();
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = input.readString();
                    storageUrls = newArray;
                    break;
                }
                case 82: {
                    bucket_ = input.readString();
                    bitField0_ |= 64;
                    break;
                }
                case 90: {
                    bucketEndPoint_ = input.readString();
                    bitField0_ |= 128;
                    break;
                }
                case 98: {
                    spBucketEndPoint_ = input.readString();
                    bitField0_ |= 256;
                    break;
                }
                // parseUnknownField skips a field this class does not know and returns false for
                // an end-group tag, which ends the merge. Skipped fields are not kept on this
                // object.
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
     * MessageNano.mergeFrom reports malformed or truncated bytes as
     * InvalidProtocolBufferNanoException.
     */
    public static ConfigurationUrlDomain parseFrom(byte[] data)
        throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ConfigurationUrlDomain(), data);
    }

    /**
     * Reads until the stream's end or an end-group tag, so it consumes the rest of the input.
     */
    public static ConfigurationUrlDomain parseFrom(CodedInputByteBufferNano input)
        throws IOException {
        return new ConfigurationUrlDomain().mergeFrom(input);
    }
}
