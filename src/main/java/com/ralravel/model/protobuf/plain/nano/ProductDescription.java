/*
 * Carries a product record (three strings, seven int32 values and three fixed32 values) as a
 * protocol buffer message for the binary wire format and Android Parcels. Each of the thirteen
 * fields owns one bit of bitField0_, from 0x1 for title up to 0x1000 for startAt, and setters,
 * clear methods, writeTo, computeSerializedSize and mergeFrom all test the same bit for a given
 * field. computeSerializedSize must add exactly what writeTo writes, because the library sizes the
 * buffer from one and fills it with the other. Fields with a clear bit never reach the output, so
 * a default value and an unset field are told apart only by the bit.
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

public final class ProductDescription extends ParcelableMessageNano {

    /**
     * Shared zero-length array, built once under InternalNano.LAZY_INIT_LOCK; volatile so other
     * threads see the finished array after the double-checked lock.
     */
    private static volatile ProductDescription[] _emptyArray;
    public static final Parcelable.Creator<ProductDescription> CREATOR
            = new ParcelableMessageNanoCreator<ProductDescription>(ProductDescription.class);

    public static ProductDescription[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ProductDescription[0];
                }
            }
        }
        return _emptyArray;
    }

    // optional string title = 1;
    private String title_;

    public String getTitle() {
        return title_;
    }

    public ProductDescription setTitle(String value) {
        // Rejecting null keeps title_ non-null; description and pictures follow the same rule, so
        // all three string getters return "" rather than null when unset.
        if (value == null) {
            throw new NullPointerException();
        }
        title_ = value;
        bitField0_ |= 0x00000001;
        return this;
    }

    public boolean hasTitle() {
        return (bitField0_ & 0x00000001) != 0;
    }

    public ProductDescription clearTitle() {
        title_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    // optional string description = 2;
    private String description_;

    public String getDescription() {
        return description_;
    }

    public ProductDescription setDescription(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        description_ = value;
        bitField0_ |= 0x00000002;
        return this;
    }

    public boolean hasDescription() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public ProductDescription clearDescription() {
        description_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    // optional string pictures = 3;
    private String pictures_;

    public String getPictures() {
        return pictures_;
    }

    public ProductDescription setPictures(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        pictures_ = value;
        bitField0_ |= 0x00000004;
        return this;
    }

    public boolean hasPictures() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public ProductDescription clearPictures() {
        pictures_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    // optional int32 price = 4;
    private int price_;

    public int getPrice() {
        return price_;
    }

    public ProductDescription setPrice(int value) {
        // Any int marks the field present, 0 and negatives included; hasPrice reports the bit, not
        // whether the value differs from 0.
        price_ = value;
        bitField0_ |= 0x00000008;
        return this;
    }

    public boolean hasPrice() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public ProductDescription clearPrice() {
        // Zeroing alone would leave the field present; clearing the bit is what drops it from
        // serialization.
        price_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    // optional int32 remainingCount = 5;
    private int remainingCount_;

    public int getRemainingCount() {
        return remainingCount_;
    }

    public ProductDescription setRemainingCount(int value) {
        remainingCount_ = value;
        bitField0_ |= 0x00000010;
        return this;
    }

    public boolean hasRemainingCount() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public ProductDescription clearRemainingCount() {
        remainingCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    // optional int32 soldCont = 6;
    private int soldCont_;

    public int getSoldCont() {
        return soldCont_;
    }

    public ProductDescription setSoldCont(int value) {
        soldCont_ = value;
        bitField0_ |= 0x00000020;
        return this;
    }

    public boolean hasSoldCont() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public ProductDescription clearSoldCont() {
        soldCont_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    // optional int32 maxBuy = 7;
    private int maxBuy_;

    public int getMaxBuy() {
        return maxBuy_;
    }

    public ProductDescription setMaxBuy(int value) {
        maxBuy_ = value;
        bitField0_ |= 0x00000040;
        return this;
    }

    public boolean hasMaxBuy() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public ProductDescription clearMaxBuy() {
        maxBuy_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    // optional int32 originPrice = 8;
    private int originPrice_;

    public int getOriginPrice() {
        return originPrice_;
    }

    public ProductDescription setOriginPrice(int value) {
        originPrice_ = value;
        bitField0_ |= 0x00000080;
        return this;
    }

    public boolean hasOriginPrice() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public ProductDescription clearOriginPrice() {
        originPrice_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    // optional int32 expressPrice = 9;
    private int expressPrice_;

    public int getExpressPrice() {
        return expressPrice_;
    }

    public ProductDescription setExpressPrice(int value) {
        expressPrice_ = value;
        bitField0_ |= 0x00000100;
        return this;
    }

    public boolean hasExpressPrice() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public ProductDescription clearExpressPrice() {
        expressPrice_ = 0;
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    // optional int32 isActive = 10;
    private int isActive_;

    public int getIsActive() {
        return isActive_;
    }

    public ProductDescription setIsActive(int value) {
        isActive_ = value;
        bitField0_ |= 0x00000200;
        return this;
    }

    public boolean hasIsActive() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public ProductDescription clearIsActive() {
        isActive_ = 0;
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    // optional fixed32 createAt = 11;
    private int createAt_;

    public int getCreateAt() {
        return createAt_;
    }

    /**
     * createAt, updateAt and startAt are unsigned 32-bit on the wire but held in a Java int, so a
     * wire value of 2^31 or more reads back as negative.
     */
    public ProductDescription setCreateAt(int value) {
        createAt_ = value;
        bitField0_ |= 0x00000400;
        return this;
    }

    public boolean hasCreateAt() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public ProductDescription clearCreateAt() {
        createAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    // optional fixed32 updateAt = 12;
    private int updateAt_;

    public int getUpdateAt() {
        return updateAt_;
    }

    public ProductDescription setUpdateAt(int value) {
        updateAt_ = value;
        bitField0_ |= 0x00000800;
        return this;
    }

    public boolean hasUpdateAt() {
        return (bitField0_ & 0x00000800) != 0;
    }

    public ProductDescription clearUpdateAt() {
        updateAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00000800);
        return this;
    }

    // optional fixed32 startAt = 13;
    private int startAt_;

    public int getStartAt() {
        return startAt_;
    }

    public ProductDescription setStartAt(int value) {
        startAt_ = value;
        bitField0_ |= 0x00001000;
        return this;
    }

    public boolean hasStartAt() {
        return (bitField0_ & 0x00001000) != 0;
    }

    public ProductDescription clearStartAt() {
        startAt_ = 0;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
    }

    /**
     * Presence bits in field order: 0x1 title, 0x2 description, 0x4 pictures, 0x8 price, 0x10
     * remainingCount, 0x20 soldCont, 0x40 maxBuy, 0x80 originPrice, 0x100 expressPrice, 0x200
     * isActive, 0x400 createAt, 0x800 updateAt, 0x1000 startAt.
     */
    private int bitField0_;

    public ProductDescription() {
        clear();
    }

    public ProductDescription clear() {
        bitField0_ = 0;
        title_ = "";
        description_ = "";
        pictures_ = "";
        price_ = 0;
        remainingCount_ = 0;
        soldCont_ = 0;
        maxBuy_ = 0;
        originPrice_ = 0;
        expressPrice_ = 0;
        isActive_ = 0;
        createAt_ = 0;
        updateAt_ = 0;
        startAt_ = 0;
        // -1 marks the cached serialized size as stale, so the next size request recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        // Fields are written in field-number order, each only when its bit is set; an instance
        // with no bits set writes nothing.
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(1, title_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(2, description_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(3, pictures_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            // int32 is a varint: price 100 takes 1 tag byte + 1 byte, price 300 takes 1 + 2, and a
            // negative price is sign-extended to 10 bytes, 11 in all.
            output.writeInt32(4, price_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeInt32(5, remainingCount_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeInt32(6, soldCont_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeInt32(7, maxBuy_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeInt32(8, originPrice_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeInt32(9, expressPrice_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeInt32(10, isActive_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            // fixed32 always takes 4 bytes after its 1-byte tag, 5 in total, whatever the value.
            output.writeFixed32(11, createAt_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            output.writeFixed32(12, updateAt_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            output.writeFixed32(13, startAt_);
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Each addition mirrors one write in writeTo; adding or moving a field in only one of the
        // two would make the output size wrong.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, title_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, description_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(3, pictures_);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            // computeInt32Size follows the varint rule above: 2 bytes for 100, 3 for 300, 11 for
            // any negative value.
            size += CodedOutputByteBufferNano.computeInt32Size(4, price_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(5, remainingCount_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, soldCont_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(7, maxBuy_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(8, originPrice_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(9, expressPrice_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(10, isActive_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            // Fixed-width fields add 5 bytes apiece, so the three timestamps together add 15 when
            // all are set.
            size += CodedOutputByteBufferNano.computeFixed32Size(11, createAt_);
        }
        if ((bitField0_ & 0x00000800) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(12, updateAt_);
        }
        if ((bitField0_ & 0x00001000) != 0) {
            size += CodedOutputByteBufferNano.computeFixed32Size(13, startAt_);
        }
        return size;
    }

    @Override
    public ProductDescription mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads tag by tag until the input ends; each field found overwrites its value and sets
        // its bit, and fields not in the input keep their prior value and bit, so merging into a
        // used object combines both.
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
                // 10, 18 and 26 are fields 1, 2 and 3 with the length-delimited wire type: n << 3
                // | 2.
                case 10: {
                    title_ = input.readString();
                    bitField0_ |= 0x00000001;
                    break;
                }
                case 18: {
                    description_ = input.readString();
                    bitField0_ |= 0x00000002;
                    break;
                }
                case 26: {
                    pictures_ = input.readString();
                    bitField0_ |= 0x00000004;
                    break;
                }
                // 32 through 80 in steps of 8 are fields 4 to 10 with the varint wire type 0: n <<
                // 3 | 0.
                case 32: {
                    price_ = input.readInt32();
                    bitField0_ |= 0x00000008;
                    break;
                }
                case 40: {
                    remainingCount_ = input.readInt32();
                    bitField0_ |= 0x00000010;
                    break;
                }
                case 48: {
                    soldCont_ = input.readInt32();
                    bitField0_ |= 0x00000020;
                    break;
                }
                case 56: {
                    maxBuy_ = input.readInt32();
                    bitField0_ |= 0x00000040;
                    break;
                }
                case 64: {
                    originPrice_ = input.readInt32();
                    bitField0_ |= 0x00000080;
                    break;
                }
                case 72: {
                    expressPrice_ = input.readInt32();
                    bitField0_ |= 0x00000100;
                    break;
                }
                case 80: {
                    isActive_ = input.readInt32();
                    bitField0_ |= 0x00000200;
                    break;
                }
                // 93 = 11 << 3 | 5, field 11 with the 32-bit fixed wire type; 101 and 109 are
                // fields 12 and 13 the same way.
                case 93: {
                    createAt_ = input.readFixed32();
                    bitField0_ |= 0x00000400;
                    break;
                }
                case 101: {
                    updateAt_ = input.readFixed32();
                    bitField0_ |= 0x00000800;
                    break;
                }
                case 109: {
                    startAt_ = input.readFixed32();
                    bitField0_ |= 0x00001000;
                    break;
                }
            }
        }
    }

    public static ProductDescription parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses the whole array into a fresh instance; malformed bytes surface as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ProductDescription(), data);
    }

    public static ProductDescription parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads from the stream's current position into a fresh instance until a 0 tag or until
        // the library signals the end of this message.
        return new ProductDescription().mergeFrom(input);
    }
}
