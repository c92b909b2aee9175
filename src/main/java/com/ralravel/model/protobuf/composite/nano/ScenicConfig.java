/*
 * Holds one scenic-spot record of eleven optional fields and converts it to and from the protocol
 * buffer wire format, with Android Parcel support through its base class. Each field has a private
 * value plus one bit in bitField0_; a setter stores the value and sets the bit, a clearer restores
 * the default and drops the bit, and a has-method tests it. writeTo and computeSerializedSize emit
 * only fields whose bit is set, in field-number order, and mergeFrom sets the same bits as it
 * reads tags. Construction goes through clear(), so every string starts as "" and every number as
 * zero.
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

public final class ScenicConfig extends ParcelableMessageNano {

    /**
     * Shared zero-length array; volatile so a thread that sees it non-null also sees a fully built
     * array.
     */
    private static volatile ScenicConfig[] _emptyArray;

    /**
     * Double-checked lazy init: the unlocked test skips the lock once the array exists, and the
     * second test under the lock stops two threads from both creating it. Every caller gets the
     * same instance.
     */
    public static ScenicConfig[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ScenicConfig[0];
                }
            }
        }
        return _emptyArray;
    }
    public String getCityCode() {
        return cityCode_;
    }

    /**
     * A null argument throws, so the string fields never hold null. Setting "" still sets the bit,
     * so hasCityCode becomes true and writeTo emits field 1 with an empty string.
     */
    public ScenicConfig setCityCode(String cityCode) {
        if (cityCode == null) {
            throw new NullPointerException();
        } else {
            this.cityCode_ = cityCode;
            this.bitField0_ |= 1;
            return this;
        }
    }

    public boolean hasCityCode() {
        return (this.bitField0_ & 1) != 0;
    }

    /**
     * -2 is every bit but bit 0, so only this field's flag is dropped; e.g. flags 5 (binary 101) &
     * -2 give 4, leaving locationLat marked as set.
     */
    public ScenicConfig clearCityCode() {
        this.cityCode_ = "";
        this.bitField0_ &= -2;
        return this;
    }

    public double getLocationLng() {
        return this.locationLng_;
    }

    /**
     * Sets the bit even for 0.0, so an explicit zero is written and survives a round trip.
     */
    public ScenicConfig setLocationLng(double locationLng) {
        this.locationLng_ = locationLng;
        this.bitField0_ |= 2;
        return this;
    }

    public boolean hasLocationLng() {
        return (this.bitField0_ & 2) != 0;
    }

    public ScenicConfig clearLocationLng() {
        this.locationLng_ = 0.0D;
        // -3 keeps every bit except the value 2 flag.
        this.bitField0_ &= -3;
        return this;
    }

    public double getLocationLat() {
        return this.locationLat_;
    }

    public ScenicConfig setLocationLat(double locationLat) {
        this.locationLat_ = locationLat;
        this.bitField0_ |= 4;
        return this;
    }

    public boolean hasLocationLat() {
        return (this.bitField0_ & 4) != 0;
    }

    public ScenicConfig clearLocationLat() {
        this.locationLat_ = 0.0D;
        this.bitField0_ &= -5;
        return this;
    }

    public String getLocationName() {
        return this.locationName_;
    }

    /**
     * Same rule as the other string setters: null throws and the flag is set even for "".
     */
    public ScenicConfig setLocationName(String locationName) {
        if (locationName == null) {
            throw new NullPointerException();
        } else {
            this.locationName_ = locationName;
            this.bitField0_ |= 8;
            return this;
        }
    }

    public boolean hasLocationName() {
        return (this.bitField0_ & 8) != 0;
    }

    public ScenicConfig clearLocationName() {
        this.locationName_ = "";
        this.bitField0_ &= -9;
        return this;
    }

    public String getSummary() {
        return this.summary_;
    }

    public ScenicConfig setSummary(String summary) {
        if (summary == null) {
            throw new NullPointerException();
        } else {
            this.summary_ = summary;
            this.bitField0_ |= 16;
            return this;
        }
    }

    public boolean hasSummary() {
        return (this.bitField0_ & 16) != 0;
    }

    public ScenicConfig clearSummary() {
        this.summary_ = "";
        this.bitField0_ &= -17;
        return this;
    }

    public String getOpenTime() {
        return this.openTime_;
    }

    public ScenicConfig setOpenTime(String openTime) {
        if (openTime == null) {
            throw new NullPointerException();
        } else {
            this.openTime_ = openTime;
            this.bitField0_ |= 32;
            return this;
        }
    }

    public boolean hasOpenTime() {
        return (this.bitField0_ & 32) != 0;
    }

    public ScenicConfig clearOpenTime() {
        this.openTime_ = "";
        this.bitField0_ &= -33;
        return this;
    }

    public String getPlayDuration() {
        return this.playDuration_;
    }

    public ScenicConfig setPlayDuration(String playDuration) {
        if (playDuration == null) {
            throw new NullPointerException();
        } else {
            this.playDuration_ = playDuration;
            this.bitField0_ |= 64;
            return this;
        }
    }

    public boolean hasPlayDuration() {
        return (this.bitField0_ & 64) != 0;
    }

    public ScenicConfig clearPlayDuration() {
        this.playDuration_ = "";
        this.bitField0_ &= -65;
        return this;
    }

    public int getStarLevel() {
        return this.starLevel_;
    }

    /**
     * Any int is taken as is; writeInt32 in writeTo encodes a negative value in ten bytes rather
     * than one.
     */
    public ScenicConfig setStarLevel(int starLevel) {
        this.starLevel_ = starLevel;
        this.bitField0_ |= 128;
        return this;
    }

    public boolean hasStarLevel() {
        return (this.bitField0_ & 128) != 0;
    }

    /**
     * -129 drops only flag 128, leaving the other ten flags as they were.
     */
    public ScenicConfig clearStarLevel() {
        this.starLevel_ = 0;
        this.bitField0_ &= -129;
        return this;
    }

    public int getUserRank() {
        return this.userRank_;
    }

    public ScenicConfig setUserRank(int userRank) {
        this.userRank_ = userRank;
        this.bitField0_ |= 256;
        return this;
    }

    public boolean hasUserRank() {
        return (this.bitField0_ & 256) != 0;
    }

    public ScenicConfig clearUserRank() {
        this.userRank_ = 0;
        this.bitField0_ &= -257;
        return this;
    }

    public String getPhotos() {
        return this.photos_;
    }

    public ScenicConfig setPhotos(String photos) {
        if (photos == null) {
            throw new NullPointerException();
        } else {
            this.photos_ = photos;
            this.bitField0_ |= 512;
            return this;
        }
    }

    public boolean hasPhotos() {
        return (this.bitField0_ & 512) != 0;
    }

    public ScenicConfig clearPhotos() {
        this.photos_ = "";
        this.bitField0_ &= -513;
        return this;
    }

    public int getHotIndex() {
        return this.hotIndex_;
    }

    public ScenicConfig setHotIndex(int hotIndex) {
        this.hotIndex_ = hotIndex;
        this.bitField0_ |= 1024;
        return this;
    }

    public boolean hasHotIndex() {
        return (this.bitField0_ & 1024) != 0;
    }

    public ScenicConfig clearHotIndex() {
        this.hotIndex_ = 0;
        this.bitField0_ &= -1025;
        return this;
    }

    /**
     * Presence flags, one per field: 1 cityCode, 2 locationLng, 4 locationLat, 8 locationName, 16
     * summary, 32 openTime, 64 playDuration, 128 starLevel, 256 userRank, 512 photos, 1024
     * hotIndex.
     */
    private int bitField0_;
    private String cityCode_;
    private double locationLng_;
    private double locationLat_;
    private String locationName_;
    private String summary_;
    private String openTime_;
    private String playDuration_;
    private int starLevel_;
    private int userRank_;
    private String photos_;
    private int hotIndex_;

    /**
     * Runs clear() so a new message has no fields marked set and no null strings.
     */
    public ScenicConfig() {
        this.clear();
    }

    /**
     * Resets the message for reuse and returns it so calls can be chained.
     */
    public ScenicConfig clear() {
        this.bitField0_ = 0;
        this.cityCode_ = "";
        this.locationLng_ = 0.0D;
        this.locationLat_ = 0.0D;
        this.locationName_ = "";
        this.summary_ = "";
        this.openTime_ = "";
        this.playDuration_ = "";
        this.starLevel_ = 0;
        this.userRank_ = 0;
        this.photos_ = "";
        this.hotIndex_ = 0;
        // -1 marks the cached serialized size as unknown, so the next size query recomputes it
        // from the fields just reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * A field is written only when its flag is set, so a field left at its default and never set
     * takes no bytes.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if ((this.bitField0_ & 1) != 0) {
            output.writeString(1, this.cityCode_);
        }

        if ((this.bitField0_ & 2) != 0) {
            output.writeDouble(2, this.locationLng_);
        }

        if ((this.bitField0_ & 4) != 0) {
            output.writeDouble(3, this.locationLat_);
        }

        if ((this.bitField0_ & 8) != 0) {
            output.writeString(4, this.locationName_);
        }

        if ((this.bitField0_ & 16) != 0) {
            output.writeString(5, this.summary_);
        }

        if ((this.bitField0_ & 32) != 0) {
            output.writeString(6, this.openTime_);
        }

        if ((this.bitField0_ & 64) != 0) {
            output.writeString(7, this.playDuration_);
        }

        if ((this.bitField0_ & 128) != 0) {
            output.writeInt32(8, this.starLevel_);
        }

        if ((this.bitField0_ & 256) != 0) {
            output.writeInt32(9, this.userRank_);
        }

        if ((this.bitField0_ & 512) != 0) {
            output.writeString(10, this.photos_);
        }

        if ((this.bitField0_ & 1024) != 0) {
            output.writeInt32(11, this.hotIndex_);
        }

        // Runs after the fields so whatever the superclass writes comes last.
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Starts from the superclass count so the total matches what writeTo produces; each branch
        // must test the same flag as its writeTo branch or the size will be wrong.
        int size = super.computeSerializedSize();
        if ((this.bitField0_ & 1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.cityCode_);
        }

        if ((this.bitField0_ & 2) != 0) {
            // A double is a fixed eight bytes plus a one-byte tag, so this adds 9 whatever the
            // value.
            size += CodedOutputByteBufferNano.computeDoubleSize(2, this.locationLng_);
        }

        if ((this.bitField0_ & 4) != 0) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, this.locationLat_);
        }

        if ((this.bitField0_ & 8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.locationName_);
        }

        if ((this.bitField0_ & 16) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, this.summary_);
        }

        if ((this.bitField0_ & 32) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, this.openTime_);
        }

        if ((this.bitField0_ & 64) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(7, this.playDuration_);
        }

        if ((this.bitField0_ & 128) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, this.starLevel_);
        }

        if ((this.bitField0_ & 256) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, this.userRank_);
        }

        if ((this.bitField0_ & 512) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(10, this.photos_);
        }

        if ((this.bitField0_ & 1024) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(11, this.hotIndex_);
        }

        return size;
    }

    @Override
    public ScenicConfig mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Reads tags until input ends or an unknown field cannot be skipped; values merge into
        // this object, so fields absent from the input keep their current values and flags.
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                // Tag 0 is what readTag returns at the end of input, which ends the merge
                // normally.
                case 0:
                    return this;
                // Each tag is field number shifted left 3 ORed with wire type: 10 = (1 << 3) | 2,
                // a length-delimited string for field 1.
                case 10:
                    this.cityCode_ = input.readString();
                    // A field that appears twice keeps the later value; the flag is simply set
                    // again.
                    this.bitField0_ |= 1;
                    break;
                // 17 = (2 << 3) | 1, the 64-bit wire type used for a double.
                case 17:
                    this.locationLng_ = input.readDouble();
                    this.bitField0_ |= 2;
                    break;
                case 25:
                    this.locationLat_ = input.readDouble();
                    this.bitField0_ |= 4;
                    break;
                case 34:
                    this.locationName_ = input.readString();
                    this.bitField0_ |= 8;
                    break;
                case 42:
                    this.summary_ = input.readString();
                    this.bitField0_ |= 16;
                    break;
                case 50:
                    this.openTime_ = input.readString();
                    this.bitField0_ |= 32;
                    break;
                case 58:
                    this.playDuration_ = input.readString();
                    this.bitField0_ |= 64;
                    break;
                // 64 = (8 << 3) | 0, the varint wire type used for int32.
                case 64:
                    this.starLevel_ = input.readInt32();
                    this.bitField0_ |= 128;
                    break;
                case 72:
                    this.userRank_ = input.readInt32();
                    this.bitField0_ |= 256;
                    break;
                // 82 = (10 << 3) | 2 for photos, and 88 below is (11 << 3) | 0 for hotIndex.
                case 82:
                    this.photos_ = input.readString();
                    this.bitField0_ |= 512;
                    break;
                case 88:
                    this.hotIndex_ = input.readInt32();
                    this.bitField0_ |= 1024;
                    break;
                // Any other tag, including a known field number sent with an unexpected wire type,
                // goes to parseUnknownField, which skips it; when that returns false the merge
                // stops and returns what has been read so far.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }

    /**
     * Builds a fresh message and fills it from the whole array; malformed bytes throw
     * InvalidProtocolBufferNanoException.
     */
    public static ScenicConfig parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ScenicConfig(), data);
    }

    /**
     * Reads from the stream's current position until readTag returns 0 or an unknown field cannot
     * be skipped.
     */
    public static ScenicConfig parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ScenicConfig()).mergeFrom(input);
    }

    /**
     * Parcelable entry point Android uses to rebuild a ScenicConfig from a Parcel; the creator is
     * given this class so it can make instances of it.
     */
    public static final Parcelable.Creator<ScenicConfig> CREATOR = new ParcelableMessageNanoCreator<>(ScenicConfig.class);
}
