/*
 * Holds an application configuration message in protocol buffer nano form and converts it to and
 * from the protobuf wire format. Submessages, repeated arrays and two int-to-string maps are
 * public fields whose presence is judged by null or emptiness. Eleven string fields are private,
 * and each is paired with a bit in bitField0_ that records whether it was set. The constructor
 * calls clear(), which resets every field; mergeFrom then reads tags until the input ends, and
 * writeTo emits only present fields. computeSerializedSize must mirror writeTo exactly, parseFrom
 * builds fresh instances, and CREATOR lets instances travel through Android Parcels.
 */
package com.ralravel.model.protobuf.composite.nano;

import android.os.Parcelable;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.google.protobuf.nano.android.ParcelableMessageNanoCreator;
import com.ralravel.model.protobuf.plain.nano.ConfigurationSplash;
import com.ralravel.model.protobuf.plain.nano.ConfigurationTab;
import com.ralravel.model.protobuf.plain.nano.ConfigurationUrlDomain;
import com.ralravel.model.protobuf.plain.nano.ConfigurationVersion;

import java.io.IOException;
import java.util.Map;

public final class AppConfiguration extends ParcelableMessageNano {

    /**
     * Shared zero-length array handed out by emptyArray(); volatile so a thread that reads it as
     * non-null also sees the finished array.
     */
    private static volatile AppConfiguration[] _emptyArray;

    public static AppConfiguration[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            // Creation takes the library-wide lazy-init lock so concurrent first callers agree on
            // one instance.
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock because another thread may have created the array
                // between the first check and acquiring the lock.
                if (_emptyArray == null) {
                    _emptyArray = new AppConfiguration[0];
                }
            }
        }
        return _emptyArray;
    }
    /**
     * Presence bits for the private strings: 0x1, 0x2 and 0x4 cover fields 8, 9 and 10, and 0x8
     * through 0x400 cover fields 50 through 57 in order, so field 50+n uses bit 1 << (n+3).
     */
    private int bitField0_;
    public ConfigurationUrlDomain urlDomain;
    public ConfigurationVersion ios;
    public ConfigurationVersion android;
    /**
     * Starts as the shared empty array after clear(); mergeFrom replaces it with a longer copy
     * rather than appending in place.
     */
    public com.ralravel.model.protobuf.plain.nano.ConfigurationSplash[] splashes;
    public com.ralravel.model.protobuf.plain.nano.ConfigurationTab centerTab;
    public com.ralravel.model.protobuf.plain.nano.ConfigurationTab[] homeTabs;
    private String userAgreement_;
    private String ownerNotice_;
    private String faq_;
    /**
     * Stays null until an entry is parsed or a map is assigned; writeTo skips it while null, and
     * an empty map writes nothing.
     */
    public Map<Integer, String> specialContacts;
    private String leanCloudAppId_;
    private String leanCloudAppKey_;
    private String aliPushAppId_;
    private String aliPushAppKey_;
    private String xmPushAppKey_;
    private String xmPushAppId_;
    private String hwPushAppKey_;
    private String hwPushAppId_;
    public Map<Integer, String> serviceDialects;

    /**
     * Returns "" when the field was never set or was cleared, so use hasUserAgreement to tell that
     * case from an explicitly empty value.
     */
    public String getUserAgreement() {
        return userAgreement_;
    }

    /**
     * Null is rejected so writeTo never has to encode a null string; setting "" still sets the
     * bit, and the empty string is then written.
     */
    public AppConfiguration setUserAgreement(String value) {
        if (value != null) {
            userAgreement_ = value;
            bitField0_ |= 0x00000001;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasUserAgreement() {
        return (bitField0_ & 0x00000001) != 0;
    }

    /**
     * Dropping the bit makes writeTo and computeSerializedSize skip the field, not just blank it.
     */
    public AppConfiguration clearUserAgreement() {
        userAgreement_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
    }

    public String getOwnerNotice() {
        return ownerNotice_;
    }

    public AppConfiguration setOwnerNotice(String value) {
        if (value != null) {
            ownerNotice_ = value;
            bitField0_ |= 0x00000002;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasOwnerNotice() {
        return (bitField0_ & 0x00000002) != 0;
    }

    public AppConfiguration clearOwnerNotice() {
        ownerNotice_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
    }

    public String getFaq() {
        return faq_;
    }

    /**
     * Same set-and-mark pattern as setUserAgreement, with bit 0x4 tying this value to field 10.
     */
    public AppConfiguration setFaq(String value) {
        if (value != null) {
            faq_ = value;
            bitField0_ |= 0x00000004;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasFaq() {
        return (bitField0_ & 0x00000004) != 0;
    }

    public AppConfiguration clearFaq() {
        faq_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
    }

    public String getLeanCloudAppId() {
        return leanCloudAppId_;
    }

    /**
     * Bit 0x8 links this value to field 50 in writeTo, computeSerializedSize and mergeFrom;
     * changing one place without the others desynchronizes them.
     */
    public AppConfiguration setLeanCloudAppId(String value) {
        if (value != null) {
            leanCloudAppId_ = value;
            bitField0_ |= 0x00000008;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasLeanCloudAppId() {
        return (bitField0_ & 0x00000008) != 0;
    }

    public AppConfiguration clearLeanCloudAppId() {
        leanCloudAppId_ = "";
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
    }

    public String getLeanCloudAppKey() {
        return leanCloudAppKey_;
    }

    public AppConfiguration setLeanCloudAppKey(String value) {
        if (value != null) {
            leanCloudAppKey_ = value;
            bitField0_ |= 0x00000010;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasLeanCloudAppKey() {
        return (bitField0_ & 0x00000010) != 0;
    }

    public AppConfiguration clearLeanCloudAppKey() {
        leanCloudAppKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
    }

    public String getAliPushAppId() {
        return aliPushAppId_;
    }

    public AppConfiguration setAliPushAppId(String value) {
        if (value != null) {
            aliPushAppId_ = value;
            bitField0_ |= 0x00000020;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasAliPushAppId() {
        return (bitField0_ & 0x00000020) != 0;
    }

    public AppConfiguration clearAliPushAppId() {
        aliPushAppId_ = "";
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
    }

    public String getAliPushAppKey() {
        return aliPushAppKey_;
    }

    public AppConfiguration setAliPushAppKey(String value) {
        if (value != null) {
            aliPushAppKey_ = value;
            bitField0_ |= 0x00000040;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasAliPushAppKey() {
        return (bitField0_ & 0x00000040) != 0;
    }

    public AppConfiguration clearAliPushAppKey() {
        aliPushAppKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000040);
        return this;
    }

    public String getXmPushAppKey() {
        return xmPushAppKey_;
    }

    public AppConfiguration setXmPushAppKey(String value) {
        if (value != null) {
            xmPushAppKey_ = value;
            bitField0_ |= 0x00000080;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasXmPushAppKey() {
        return (bitField0_ & 0x00000080) != 0;
    }

    public AppConfiguration clearXmPushAppKey() {
        xmPushAppKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
    }

    public String getXmPushAppId() {
        return xmPushAppId_;
    }

    /**
     * Bit 0x100 belongs to field 55, which is declared after field 54 even though the method names
     * reverse the Id/Key order.
     */
    public AppConfiguration setXmPushAppId(String value) {
        if (value != null) {
            xmPushAppId_ = value;
            bitField0_ |= 0x00000100;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasXmPushAppId() {
        return (bitField0_ & 0x00000100) != 0;
    }

    public AppConfiguration clearXmPushAppId() {
        xmPushAppId_ = "";
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
    }

    public String getHwPushAppKey() {
        return hwPushAppKey_;
    }

    public AppConfiguration setHwPushAppKey(String value) {
        if (value != null) {
            hwPushAppKey_ = value;
            bitField0_ |= 0x00000200;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasHwPushAppKey() {
        return (bitField0_ & 0x00000200) != 0;
    }

    public AppConfiguration clearHwPushAppKey() {
        hwPushAppKey_ = "";
        bitField0_ = (bitField0_ & ~0x00000200);
        return this;
    }

    public String getHwPushAppId() {
        return hwPushAppId_;
    }

    public AppConfiguration setHwPushAppId(String value) {
        if (value != null) {
            hwPushAppId_ = value;
            bitField0_ |= 0x00000400;
        } else {
            throw new NullPointerException();
        }
        return this;
    }

    public boolean hasHwPushAppId() {
        return (bitField0_ & 0x00000400) != 0;
    }

    public AppConfiguration clearHwPushAppId() {
        hwPushAppId_ = "";
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
    }

    /**
     * Delegates to clear() so all default values are defined in one place.
     */
    public AppConfiguration() {
        clear();
    }

    public AppConfiguration clear() {
        // Zeroing the bit field marks all eleven strings as absent at once.
        bitField0_ = 0;
        urlDomain = null;
        ios = null;
        android = null;
        // Uses the shared empty arrays rather than null, so callers can read .length without a
        // null check after clear().
        splashes = com.ralravel.model.protobuf.plain.nano.ConfigurationSplash.emptyArray();
        centerTab = null;
        homeTabs = com.ralravel.model.protobuf.plain.nano.ConfigurationTab.emptyArray();
        userAgreement_ = "";
        ownerNotice_ = "";
        faq_ = "";
        specialContacts = null;
        leanCloudAppId_ = "";
        leanCloudAppKey_ = "";
        aliPushAppId_ = "";
        aliPushAppKey_ = "";
        xmPushAppKey_ = "";
        xmPushAppId_ = "";
        hwPushAppKey_ = "";
        hwPushAppId_ = "";
        serviceDialects = null;
        // -1 marks the cached size as unknown, so the next size query recomputes it instead of
        // reusing a value from before the reset.
        cachedSize = -1;
        return this;
    }

    /**
     * Writes present fields in ascending field-number order; each branch must use the same
     * condition and field number as its twin in computeSerializedSize, or a length prefix computed
     * for this message will not match the bytes emitted.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (urlDomain != null) {
            output.writeMessage(1, urlDomain);
        }
        if (ios != null) {
            output.writeMessage(2, ios);
        }
        if (android != null) {
            output.writeMessage(3, android);
        }
        // Each non-null element becomes its own field-4 record; null slots are skipped here and in
        // the size computation alike.
        if (splashes != null && splashes.length > 0) {
            for (int i = 0; i < splashes.length; i++) {
                com.ralravel.model.protobuf.plain.nano.ConfigurationSplash element = splashes[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (centerTab != null) {
            output.writeMessage(5, centerTab);
        }
        if (homeTabs != null && homeTabs.length > 0) {
            for (int i = 0; i < homeTabs.length; i++) {
                com.ralravel.model.protobuf.plain.nano.ConfigurationTab element = homeTabs[i];
                if (element != null) {
                    output.writeMessage(6, element);
                }
            }
        }
        // Strings are written only when their presence bit is set, never by comparing against "".
        if ((bitField0_ & 0x00000001) != 0) {
            output.writeString(8, userAgreement_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            output.writeString(9, ownerNotice_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            output.writeString(10, faq_);
        }
        // Each map entry becomes a separate field-20 record: an embedded message with the int32
        // key as field 1 and the string value as field 2.
        if (specialContacts != null) {
            InternalNano.serializeMapField(
                    output, specialContacts,
                    20, com.google.protobuf.nano.InternalNano.TYPE_INT32,
                    com.google.protobuf.nano.InternalNano.TYPE_STRING);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            output.writeString(50, leanCloudAppId_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            output.writeString(51, leanCloudAppKey_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            output.writeString(52, aliPushAppId_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            output.writeString(53, aliPushAppKey_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            output.writeString(54, xmPushAppKey_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            output.writeString(55, xmPushAppId_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            output.writeString(56, hwPushAppKey_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            output.writeString(57, hwPushAppId_);
        }
        if (serviceDialects != null) {
            InternalNano.serializeMapField(
                    output, serviceDialects,
                    70, com.google.protobuf.nano.InternalNano.TYPE_INT32,
                    com.google.protobuf.nano.InternalNano.TYPE_STRING);
        }
        // The base class output goes after this message's own fields.
        super.writeTo(output);
    }

    /**
     * Starts from the base class size and adds each field under exactly the conditions writeTo
     * uses.
     */
    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (urlDomain != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, urlDomain);
        }
        if (ios != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, ios);
        }
        if (android != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, android);
        }
        // Null elements contribute nothing, matching writeTo skipping them.
        if (splashes != null && splashes.length > 0) {
            for (int i = 0; i < splashes.length; i++) {
                com.ralravel.model.protobuf.plain.nano.ConfigurationSplash element = splashes[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (centerTab != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(5, centerTab);
        }
        if (homeTabs != null && homeTabs.length > 0) {
            for (int i = 0; i < homeTabs.length; i++) {
                com.ralravel.model.protobuf.plain.nano.ConfigurationTab element = homeTabs[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(6, element);
                }
            }
        }
        if ((bitField0_ & 0x00000001) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(8, userAgreement_);
        }
        if ((bitField0_ & 0x00000002) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(9, ownerNotice_);
        }
        if ((bitField0_ & 0x00000004) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(10, faq_);
        }
        if (specialContacts != null) {
            size += InternalNano.computeMapFieldSize(
                    specialContacts, 20, com.google.protobuf.nano.InternalNano.TYPE_INT32,
                    com.google.protobuf.nano.InternalNano.TYPE_STRING);
        }
        if ((bitField0_ & 0x00000008) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(50, leanCloudAppId_);
        }
        if ((bitField0_ & 0x00000010) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(51, leanCloudAppKey_);
        }
        if ((bitField0_ & 0x00000020) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(52, aliPushAppId_);
        }
        if ((bitField0_ & 0x00000040) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(53, aliPushAppKey_);
        }
        if ((bitField0_ & 0x00000080) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(54, xmPushAppKey_);
        }
        if ((bitField0_ & 0x00000100) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(55, xmPushAppId_);
        }
        if ((bitField0_ & 0x00000200) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(56, hwPushAppKey_);
        }
        if ((bitField0_ & 0x00000400) != 0) {
            size += CodedOutputByteBufferNano.computeStringSize(57, hwPushAppId_);
        }
        if (serviceDialects != null) {
            size += InternalNano.computeMapFieldSize(
                    serviceDialects, 70, com.google.protobuf.nano.InternalNano.TYPE_INT32,
                    com.google.protobuf.nano.InternalNano.TYPE_STRING);
        }
        return size;
    }

    @Override
    public AppConfiguration mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Supplies the map instance when a map field is still null at its first parsed entry.
        final MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            // readTag returns 0 at the end of the input, which ends the loop through case 0.
            final int tag = input.readTag();
            switch (tag) {
                case 0:
                    // Done.
                    return this;
                // Tags are (field number << 3) | wire type; 10 is field 1 with wire type 2
                // (length-delimited).
                case 10: {
                    // An existing submessage is merged into rather than replaced, so repeated
                    // occurrences of field 1 combine their contents.
                    if (urlDomain == null) {
                        urlDomain = new ConfigurationUrlDomain();
                    }
                    input.readMessage(urlDomain);
                    continue;
                }
                case 18: {
                    if (ios == null) {
                        ios = new ConfigurationVersion();
                    }
                    input.readMessage(ios);
                    continue;
                }
                case 26: {
                    if (android == null) {
                        android = new ConfigurationVersion();
                    }
                    input.readMessage(android);
                    continue;
                }
                case 34: {
                    // Counts how many field-4 records follow consecutively, including the one
                    // whose tag was just read, without consuming them.
                    final int length = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 34);
                    // Existing elements are kept: with 2 splashes already present and 3 in the
                    // stream, newArray has length 5 and slots 2 to 4 are filled.
                    int i = splashes == null ? 0 : splashes.length;
                    com.ralravel.model.protobuf.plain.nano.ConfigurationSplash[] newArray =
                            new com.ralravel.model.protobuf.plain.nano.ConfigurationSplash[i + length];
                    if (i != 0) {
                        System.arraycopy(splashes, 0, newArray, 0, i);
                    }
                    // Each element except the last is followed by a readTag that consumes the next
                    // consecutive field-4 tag counted above.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.ralravel.model.protobuf.plain.nano.ConfigurationSplash();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // The last element is read without consuming a tag, so the loop's next readTag
                    // sees whatever field follows.
                    newArray[i] = new com.ralravel.model.protobuf.plain.nano.ConfigurationSplash();
                    input.readMessage(newArray[i]);
                    splashes = newArray;
                    continue;
                }
                // 42 is field 5 length-delimited; like the other single submessages it merges into
                // an existing centerTab.
                case 42: {
                    if (centerTab == null) {
                        centerTab = new com.ralravel.model.protobuf.plain.nano.ConfigurationTab();
                    }
                    input.readMessage(centerTab);
                    continue;
                }
                // Same grow-and-copy scheme as field 4, applied to homeTabs for field 6 (tag 50).
                case 50: {
                    final int length = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 50);
                    int i = homeTabs == null ? 0 : homeTabs.length;
                    com.ralravel.model.protobuf.plain.nano.ConfigurationTab[] newArray =
                            new com.ralravel.model.protobuf.plain.nano.ConfigurationTab[i + length];
                    if (i != 0) {
                        System.arraycopy(homeTabs, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new com.ralravel.model.protobuf.plain.nano.ConfigurationTab();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new com.ralravel.model.protobuf.plain.nano.ConfigurationTab();
                    input.readMessage(newArray[i]);
                    homeTabs = newArray;
                    continue;
                }
                // 66 is field 8; a later occurrence of the same string field overwrites the
                // earlier value and leaves the bit set.
                case 66: {
                    userAgreement_ = input.readString();
                    bitField0_ |= 0x00000001;
                    continue;
                }
                case 74: {
                    ownerNotice_ = input.readString();
                    bitField0_ |= 0x00000002;
                    continue;
                }
                case 82: {
                    faq_ = input.readString();
                    bitField0_ |= 0x00000004;
                    continue;
                }
                // 162 is field 20 (20 << 3 | 2); each record holds one map entry.
                case 162: {
                    // 8 and 18 are the entry's key tag (field 1, varint) and value tag (field 2,
                    // length-delimited); an entry whose key is already in the map replaces its
                    // value.
                    specialContacts = InternalNano.mergeMapEntry(
                            input, specialContacts, mapFactory,
                            com.google.protobuf.nano.InternalNano.TYPE_INT32,
                            com.google.protobuf.nano.InternalNano.TYPE_STRING,
                            null, 8, 18);
                    continue;
                }
                // 402 is field 50 (50 * 8 + 2); the following cases run up to 458 for field 57,
                // each setting its matching bit.
                case 402: {
                    leanCloudAppId_ = input.readString();
                    bitField0_ |= 0x00000008;
                    continue;
                }
                case 410: {
                    leanCloudAppKey_ = input.readString();
                    bitField0_ |= 0x00000010;
                    continue;
                }
                case 418: {
                    aliPushAppId_ = input.readString();
                    bitField0_ |= 0x00000020;
                    continue;
                }
                case 426: {
                    aliPushAppKey_ = input.readString();
                    bitField0_ |= 0x00000040;
                    continue;
                }
                case 434: {
                    xmPushAppKey_ = input.readString();
                    bitField0_ |= 0x00000080;
                    continue;
                }
                case 442: {
                    xmPushAppId_ = input.readString();
                    bitField0_ |= 0x00000100;
                    continue;
                }
                case 450: {
                    hwPushAppKey_ = input.readString();
                    bitField0_ |= 0x00000200;
                    continue;
                }
                case 458: {
                    hwPushAppId_ = input.readString();
                    bitField0_ |= 0x00000400;
                    continue;
                }
                // 562 is field 70 (70 * 8 + 2), parsed the same way as the field-20 map.
                case 562: {
                    serviceDialects = InternalNano.mergeMapEntry(
                            input, serviceDialects, mapFactory,
                            com.google.protobuf.nano.InternalNano.TYPE_INT32,
                            com.google.protobuf.nano.InternalNano.TYPE_STRING,
                            null, 8, 18);
                    continue;
                }
            }
            // Unrecognized tags are skipped; false is returned for an end-group tag, which ends
            // this message when it is nested in a group.
            if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static AppConfiguration parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppConfiguration(), data);
    }

    /**
     * Reads from the stream's current position until a zero or end-group tag and returns a new
     * instance.
     */
    public static AppConfiguration parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new AppConfiguration().mergeFrom(input);
    }

    /**
     * Rebuilds instances from a Parcel by parsing the serialized message bytes into a new
     * AppConfiguration.
     */
    public static final Parcelable.Creator<AppConfiguration> CREATOR =
            new ParcelableMessageNanoCreator<AppConfiguration>(AppConfiguration.class);

}
