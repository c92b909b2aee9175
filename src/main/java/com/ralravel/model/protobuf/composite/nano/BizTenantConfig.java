/*
 * Holds a protobuf message with four optional strings, a repeated string field and a repeated
 * GasPrice field, and converts it to and from the wire format. One bit mask tracks which of the
 * four singular strings are present. The setters and mergeFrom set those bits, the clear methods
 * drop them, and writeTo and computeSerializedSize read them to decide what goes on the wire. The
 * two repeated fields are public arrays with no presence bit, and they are written only when
 * non-empty. Parsing runs through mergeFrom, which overwrites singular fields and appends to
 * arrays. The static parseFrom methods run it on a freshly cleared instance.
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
import com.ralravel.model.protobuf.plain.nano.GasPrice;

import java.io.IOException;

public final class BizTenantConfig extends ParcelableMessageNano {
    /**
     * Creator for the Parcelable contract; it rebuilds instances of this class when they are read
     * back from a Parcel.
     */
    public static final Parcelable.Creator<BizTenantConfig> CREATOR
            = new ParcelableMessageNanoCreator<>(
            BizTenantConfig.class);

    /**
     * Shared zero-length array, cached after the first emptyArray call; volatile so the
     * double-checked lock publishes it safely to other threads.
     */
    private static volatile BizTenantConfig[] _emptyArray;

    public static BizTenantConfig[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // The null test is repeated under the library-wide lock so two threads that both
            // passed the first check still create only one array.
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BizTenantConfig[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Presence bits for the singular strings: 0x1 summary, 0x2 promotion, 0x4 phone, 0x8
     * refTenantId. A string set to empty still has its bit set and is still written, while a
     * cleared one is omitted.
     */
    private int bitField0_;
    private String summary_;

    /**
     * <pre>
     * 介绍
     * </pre>
     */
    public String getSummary() {
        return summary_;
    }

    /**
     * <pre>
     * 介绍
     * </pre>
     */
    public BizTenantConfig setSummary(String value) {
        // Null is refused, so the field always holds a real string for the encoders in writeTo and
        // computeSerializedSize.
        if (value == null) {
            throw new NullPointerException();
        }
        summary_ = value;
        // Setting the bit even for an empty string makes hasSummary true and puts an empty field-1
        // record on the wire.
        bitField0_ |= 0x1;
        return this;
    }

    /**
     * <pre>
     * 介绍
     * </pre>
     */
    public boolean hasSummary() {
        return (bitField0_ & 0x1) != 0;
    }

    /**
     * <pre>
     * 介绍
     * </pre>
     */
    public BizTenantConfig clearSummary() {
        // Resets to an empty string rather than null, so getSummary stays non-null; dropping bit
        // 0x1 makes writeTo skip the field.
        summary_ = "";
        bitField0_ = (bitField0_ & ~0x1);
        return this;
    }

    private String promotion_;

    /**
     * <pre>
     * 宣传促销
     * </pre>
     */
    public String getPromotion() {
        return promotion_;
    }

    /**
     * <pre>
     * 宣传促销
     * </pre>
     */
    public BizTenantConfig setPromotion(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        promotion_ = value;
        // Bit 0x2 belongs only to promotion_; each singular string owns one distinct bit of
        // bitField0_.
        bitField0_ |= 0x2;
        return this;
    }

    /**
     * <pre>
     * 宣传促销
     * </pre>
     */
    public boolean hasPromotion() {
        return (bitField0_ & 0x2) != 0;
    }

    /**
     * <pre>
     * 宣传促销
     * </pre>
     */
    public BizTenantConfig clearPromotion() {
        promotion_ = "";
        bitField0_ = (bitField0_ & ~0x2);
        return this;
    }

    /**
     * <pre>
     * 图片
     * </pre>
     */
    public String[] album;
    /**
     * Uses bit 0x4 although it is wire field 4. The bits number only the singular fields, so album
     * at field 3 takes no bit.
     */
    private String phone_;

    /**
     * <pre>
     * 客服电话
     * </pre>
     */
    public String getPhone() {
        return phone_;
    }

    /**
     * <pre>
     * 客服电话
     * </pre>
     */
    public BizTenantConfig setPhone(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        phone_ = value;
        bitField0_ |= 0x4;
        return this;
    }

    /**
     * <pre>
     * 客服电话
     * </pre>
     */
    public boolean hasPhone() {
        return (bitField0_ & 0x4) != 0;
    }

    /**
     * <pre>
     * 客服电话
     * </pre>
     */
    public BizTenantConfig clearPhone() {
        phone_ = "";
        bitField0_ = (bitField0_ & ~0x4);
        return this;
    }

    /**
     * Uses bit 0x8 and goes out as wire field 5.
     */
    private String refTenantId_;

    /**
     * <pre>
     * 关联租户
     * </pre>
     */
    public String getRefTenantId() {
        return refTenantId_;
    }

    /**
     * <pre>
     * 关联租户
     * </pre>
     */
    public BizTenantConfig setRefTenantId(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        refTenantId_ = value;
        bitField0_ |= 0x8;
        return this;
    }

    /**
     * <pre>
     * 关联租户
     * </pre>
     */
    public boolean hasRefTenantId() {
        return (bitField0_ & 0x8) != 0;
    }

    /**
     * <pre>
     * 关联租户
     * </pre>
     */
    public BizTenantConfig clearRefTenantId() {
        refTenantId_ = "";
        bitField0_ = (bitField0_ & ~0x8);
        return this;
    }

    /**
     * No presence bit: a null or empty array writes nothing, and null entries inside it are
     * skipped.
     */
    public GasPrice[] gasPriceList;

    public BizTenantConfig() {
        // Starting from the cleared state leaves the strings empty and the arrays as shared empty
        // arrays rather than null.
        clear();
    }

    public BizTenantConfig clear() {
        bitField0_ = 0;
        summary_ = "";
        promotion_ = "";
        // The shared empty arrays are never written into, because mergeFrom always allocates a
        // new, larger array before storing elements.
        album = WireFormatNano.EMPTY_STRING_ARRAY;
        phone_ = "";
        refTenantId_ = "";
        gasPriceList = GasPrice.emptyArray();
        // -1 marks the cached serialized size as stale, so the next size query recomputes it after
        // the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields are written in field-number order, and each singular string only when its
        // presence bit is set.
        if ((bitField0_ & 0x1) != 0) {
            output.writeString(1, summary_);
        }
        if ((bitField0_ & 0x2) != 0) {
            output.writeString(2, promotion_);
        }
        // Each non-null entry becomes its own field-3 record with tag 26. Null entries are
        // dropped, so a parsed copy can be shorter than the array written.
        if (album != null && album.length > 0) {
            for (int i = 0; i < album.length; i++) {
                String element = album[i];
                if (element != null) {
                    output.writeString(3, element);
                }
            }
        }
        if ((bitField0_ & 0x4) != 0) {
            output.writeString(4, phone_);
        }
        if ((bitField0_ & 0x8) != 0) {
            output.writeString(5, refTenantId_);
        }
        if (gasPriceList != null && gasPriceList.length > 0) {
            for (int i = 0; i < gasPriceList.length; i++) {
                GasPrice element = gasPriceList[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        // Adds exactly what writeTo emits, under the same conditions, so the two methods must
        // change together.
        int size = super.computeSerializedSize();
        if ((bitField0_ & 0x1) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(1, summary_);
        }
        if ((bitField0_ & 0x2) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(2, promotion_);
        }
        if (album != null && album.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < album.length; i++) {
                String element = album[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // One tag byte per element, because tag 26 fits in a single varint byte. For album
            // {"ab","c"} the bodies take (1+2)+(1+1)=5 bytes, plus 2 tag bytes, 7 in total.
            size += 1 * dataCount;
        }
        if ((bitField0_ & 0x4) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(4, phone_);
        }
        if ((bitField0_ & 0x8) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(5, refTenantId_);
        }
        if (gasPriceList != null && gasPriceList.length > 0) {
            for (int i = 0; i < gasPriceList.length; i++) {
                GasPrice element = gasPriceList[i];
                if (element != null) {
                    // computeMessageSize counts the tag, the length prefix and the GasPrice body,
                    // the same bytes writeMessage emits.
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(6, element);
                }
            }
        }
        return size;
    }

    @Override
    public BizTenantConfig mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is (field << 3) | wireType: 10, 18, 26, 34, 42 and 50 are fields 1 to 6, all
            // length-delimited, and 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped. A false result means an end-group tag was read,
                    // which ends this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    // A repeated occurrence of a singular field overwrites the earlier value, so
                    // the last one wins.
                    summary_ = input.readString();
                    bitField0_ |= 0x1;
                    break;
                }
                case 18: {
                    promotion_ = input.readString();
                    bitField0_ |= 0x2;
                    break;
                }
                case 26: {
                    // Counts the back-to-back field-3 records, starting with the one whose tag was
                    // just read, so the array grows only once for the whole run.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            26);
                    // New strings are appended after existing ones. For example, 2 held entries
                    // plus a run of 3 gives an array of 5, filled at indexes 2 to 4.
                    int i = album == null ? 0 : album.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(album, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        // Consumes the next tag, which the count above guarantees is another 26.
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = input.readString();
                    album = newArray;
                    break;
                }
                case 34: {
                    phone_ = input.readString();
                    bitField0_ |= 0x4;
                    break;
                }
                case 42: {
                    refTenantId_ = input.readString();
                    bitField0_ |= 0x8;
                    break;
                }
                case 50: {
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input,
                            50);
                    // Same grow-and-append scheme as album; each slot gets a fresh GasPrice that
                    // readMessage fills from its length-delimited bytes.
                    int i = gasPriceList == null ? 0 : gasPriceList.length;
                    GasPrice[] newArray = new GasPrice[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(gasPriceList, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new GasPrice();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new GasPrice();
                    input.readMessage(newArray[i]);
                    gasPriceList = newArray;
                    break;
                }
            }
        }
    }

    public static BizTenantConfig parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses a whole byte array into a new instance; malformed bytes surface as
        // InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new BizTenantConfig(), data);
    }

    public static BizTenantConfig parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Reads until tag 0 or an end-group tag, so the stream's limits decide where the message
        // ends.
        return new BizTenantConfig().mergeFrom(input);
    }
}
