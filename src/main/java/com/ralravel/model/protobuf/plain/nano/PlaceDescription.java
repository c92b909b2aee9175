/*
 * Carries a place name, two coordinates and three address strings as a protocol buffer message for
 * the binary wire format and for Android Parcels. Each of the six fields has its own bit in
 * bitField0_, and every setter, clear method, writeTo, computeSerializedSize and mergeFrom keys
 * off those same bits. The library sizes the output buffer with computeSerializedSize and then
 * fills it with writeTo, so the two must test the same bits and field numbers. A field whose bit
 * is clear is left out of the output entirely, even if its value is nonzero.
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

public final class PlaceDescription extends ParcelableMessageNano {

    /**
     * Shared zero-length array, built once under InternalNano.LAZY_INIT_LOCK; volatile so other
     * threads see the finished array after the double-checked lock.
     */
    private static volatile PlaceDescription[] _emptyArray;
    public static final Parcelable.Creator<PlaceDescription> CREATOR
            = new ParcelableMessageNanoCreator<PlaceDescription>(PlaceDescription.class);

    public static PlaceDescription[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PlaceDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string name = 1;
    private String name_;

    public String getName() {
        return name_;
    }

    public PlaceDescription setName(String value) {
        // Rejecting null keeps name_ non-null at all times; the other string setters in this class
        // follow the same rule, so getters never return null after construction.
        if (value == null) {
            throw new NullPointerException();
        }
        name_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasName() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public PlaceDescription clearName() {
        name_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional double lng = 2;
    private double lng_;

    public double getLng() {
        return lng_;
    }

    public PlaceDescription setLng(double value) {
        // Any double, including 0 or NaN, marks the field present; because presence is the bit,
        // setLng(0) is still written out as a full 9-byte field.
        lng_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasLng() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public PlaceDescription clearLng() {
        // Zeroing the value alone would not unset the field; clearing the bit is what keeps
        // writeTo from emitting it.
        lng_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional double lat = 3;
    private double lat_;

    public double getLat() {
        return lat_;
    }

    public PlaceDescription setLat(double value) {
        lat_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasLat() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public PlaceDescription clearLat() {
        lat_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional string city = 4;
    private String city_;

    public String getCity() {
        return city_;
    }

    public PlaceDescription setCity(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        city_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasCity() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public PlaceDescription clearCity() {
        city_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // optional string cityCode = 5;
    private String cityCode_;

    public String getCityCode() {
        return cityCode_;
    }

    public PlaceDescription setCityCode(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        cityCode_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasCityCode() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public PlaceDescription clearCityCode() {
        cityCode_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    // optional string specificAddress = 6;
    private String specificAddress_;

    public String getSpecificAddress() {
        return specificAddress_;
    }

    public PlaceDescription setSpecificAddress(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        specificAddress_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasSpecificAddress() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public PlaceDescription clearSpecificAddress() {
        specificAddress_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    /**
     * Presence bits, one per field: 0x01 name, 0x02 lng, 0x04 lat, 0x08 city, 0x10 cityCode, 0x20
     * specificAddress.
     */
    private int bitField0_;

    public PlaceDescription() {
        clear();
    }

    public PlaceDescription clear() {
        bitField0_ = 0;
        name_ = "";
        lng_ = 0D;
        lat_ = 0D;
        city_ = "";
        cityCode_ = "";
        specificAddress_ = "";
        // -1 marks the cached serialized size as stale, so the next size request recomputes it
        // from the reset fields.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields are written in field-number order, each only when its bit is set; an untouched
        // instance writes nothing.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, name_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeDouble(2, lng_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeDouble(3, lat_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(4, city_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(5, cityCode_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(6, specificAddress_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            // A string costs a tag byte, a varint length and its UTF-8 bytes: a name of "Park"
            // adds 1 + 1 + 4 = 6.
            size += CodedOutputByteBufferNano.computeStringSize(1, name_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            // A double always adds 9 bytes, one tag byte plus 8 fixed bytes, whatever its value.
            size += CodedOutputByteBufferNano.computeDoubleSize(2, lng_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeDoubleSize(3, lat_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, city_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, cityCode_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(6, specificAddress_);
        }
        return size;
    }

    @Override
    public PlaceDescription mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads tag by tag until the input ends; fields found overwrite current values and set
        // their bits, while absent fields keep both their prior value and bit, so merging into a
        // used object combines the two.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped by the library; a false return ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    name_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                // 17 = 2 << 3 | 1, field 2 with the 64-bit fixed wire type; lat below uses 25 = 3
                // << 3 | 1.
                case 17: {
                    lng_ = input.readDouble();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 25: {
                    lat_ = input.readDouble();
                    bitField0_ |= 0x00000004;
                    break;
                }
                // 34, 42 and 50 are fields 4, 5 and 6 with the length-delimited wire type 2.
                case 34: {
                    city_ = input.readString();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 42: {
                    cityCode_ = input.readString();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 50: {
                    specificAddress_ = input.readString();
                    bitField0_ |= 0x00000020;
                    break;
                }
            }
        }
    }

    public static PlaceDescription parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses the whole array into a fresh instance; malformed bytes surface as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new PlaceDescription(), data);
    }

    public static PlaceDescription parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new PlaceDescription().mergeFrom(input);
    }
}
