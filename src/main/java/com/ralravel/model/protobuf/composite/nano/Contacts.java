/*
 * Holds one contact or chat-peer record as a protobuf nano message that can also be passed through
 * an Android Parcel. Each of the 26 fields has a private value, a chainable setter that marks the
 * field present in bitField0_, a has-check, and a clear method that restores the default and drops
 * the bit. writeTo and computeSerializedSize walk the same presence bits in the same field order,
 * so only fields that were set or parsed are encoded. mergeFrom maps each incoming tag back to a
 * field and sets its bit. The constructor runs clear, so a new instance encodes no field bytes.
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

/**
 * Field numbers 1 to 17 and 101 to 109 are hard-coded in three places: writeTo,
 * computeSerializedSize and the tag cases of mergeFrom. Adding or renumbering a field means
 * changing all three and assigning an unused bit in bitField0_.
 */
public final class Contacts extends ParcelableMessageNano {
	/**
	 * These initial values are overwritten again by clear() in the constructor. clear() is the
	 * single place that defines the defaults.
	 */
	private String id_ = "";
	private String userName_ = "";
	private String avatar_ = "";
	private int isActive_ = 0;
	private int sex_ = 0; // 性别
	/**
	 * Stored as a plain int but sent as fixed32, so it always costs four value bytes, however
	 * small the number is.
	 */
	private int createAt_ = 0; // 创建时间
	private String cityCode_ = ""; // 开户地区
	private String timeZone_ = "";
	private String tokenServer_ = "";
	private String tel_ = "";
	private String openId_ = "";
	private int isStaff_ = 0;
	private int isAgreeOwnerNotice_ = 0;
	private int isAgreeFinancialRiskNotice_ = 0;
	private int isMyContacts_ = 0;
	private int isBizTenant_ = 0;

	/**
	 * Field number 17, the last one in the low range. Its tag (17 << 3 | 2 = 138) no longer fits
	 * in one varint byte.
	 */
	private String bizTenantChannelId_ = "";

	// cvsId /identity /bgColor 用于单聊; isBroadcast 用于单聊订阅
	// isTalker 用于群聊; isTopping / toppingAt 设置单聊/群聊置顶显示
	private String cvsId_ = ""; // 16进制
	private String identity_ = ""; // id的16进制
	private String bgColor_ = "";

	private int isTalker_ = 0; // 自己是否是监听者
	private int isBroadcast_ = 0; // 是否是订阅
	private int isTopping_ = 0; // 是否置顶
	/**
	 * Like createAt_, this is written as fixed32 (field 107), not as a varint.
	 */
	private int toppingAt_  = 0;  // 置顶时间

	private String pinyin_ = "";
	private int isMyCvs_ = 0; // 是否是单聊对象 用于判断是否添加为联系人

	/**
	 * Presence mask: bit n (0x1 for id_ up to 0x02000000 for isMyCvs_) is set when that field was
	 * assigned or parsed. Only fields with their bit set are serialized, so a field explicitly set
	 * to 0 or "" is still written, while an untouched field is not.
	 */
	private int bitField0_;

	/**
	 * Volatile so the double-checked initialization in emptyArray() publishes the array safely to
	 * other threads.
	 */
	private static volatile Contacts[] _emptyArray;

	/**
	 * Lets the platform rebuild a Contacts from a Parcel. The creator is built from the class
	 * object, so it needs the public no-argument constructor.
	 */
	public final static Parcelable.Creator<Contacts> CREATOR = new ParcelableMessageNanoCreator<>(Contacts.class);

	/**
	 * Returns one shared zero-length array, creating it lazily. Sharing is harmless because an
	 * empty array has no elements that could change.
	 */
	public static Contacts[] emptyArray() {
		// The first check avoids taking the lock once the array exists. The second check, made
		// under the library-wide lazy-init lock, stops two threads that both saw null from each
		// creating an array.
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new Contacts[0];
				}
			}
		}
		return _emptyArray;
	}

	/**
	 * Parses a complete encoded message into a new instance. The library helper also checks that
	 * parsing ended cleanly and throws InvalidProtocolBufferNanoException on truncated or
	 * malformed bytes.
	 */
	public static Contacts parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new Contacts(), data);
	}

	/**
	 * Reads from a stream that is already positioned. Parsing stops at the end of input or at an
	 * end-group tag, and any bytes after that are left for the caller.
	 */
	public static Contacts parseFrom(CodedInputByteBufferNano input) throws IOException {
		return new Contacts().mergeFrom(input);
	}

	/**
	 * Calling clear() here sets every field to its default, empties the presence mask and marks
	 * the cached size as not yet computed.
	 */
	public Contacts() {
		clear();
	}

	public String getId() {
		return id_;
	}

	/**
	 * Every String setter rejects null with a NullPointerException, so getters never return null.
	 * It stores the value, marks bit 0x1 and returns this so calls can be chained.
	 */
	public Contacts setId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		id_ = value;
		bitField0_ |= 0x00000001;
		return this;
	}

	/**
	 * Tells an explicitly set empty id apart from the default. For example, setId("") makes this
	 * true, and the field is then encoded as tag 10 followed by length 0, which is two bytes.
	 */
	public boolean hasId() {
		return (bitField0_ & 0x00000001) != 0;
	}

	/**
	 * Resets both the value and its presence bit, so the id is left out of the next serialization.
	 * Setting "" instead would keep it in.
	 */
	public Contacts clearId() {
		id_ = "";
		bitField0_ = (bitField0_ & ~0x00000001);
		return this;
	}

	public String getUserName() {
		return userName_;
	}

	public Contacts setUserName(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		userName_ = value;
		bitField0_ |= 0x00000002;
		return this;
	}

	public boolean hasUserName() {
		return (bitField0_ & 0x00000002) != 0;
	}

	public Contacts clearUserName() {
		userName_ = "";
		bitField0_ = (bitField0_ & ~0x00000002);
		return this;
	}

	public String getAvatar() {
		return avatar_;
	}

	public Contacts setAvatar(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		avatar_ = value;
		bitField0_ |= 0x00000004;
		return this;
	}

	public boolean hasAvatar() {
		return (bitField0_ & 0x00000004) != 0;
	}

	public Contacts clearAvatar() {
		avatar_ = "";
		bitField0_ = (bitField0_ & ~0x00000004);
		return this;
	}

	public int getIsActive() {
		return isActive_;
	}

	/**
	 * int setters take any value without checking. setIsActive(0) still marks bit 0x8, so field 4
	 * is written as the two bytes 32, 0.
	 */
	public Contacts setIsActive(int value) {
		isActive_ = value;
		bitField0_ |= 0x00000008;
		return this;
	}

	public boolean hasIsActive() {
		return (bitField0_ & 0x00000008) != 0;
	}

	public Contacts clearIsActive() {
		isActive_ = 0;
		bitField0_ = (bitField0_ & ~0x00000008);
		return this;
	}

	public int getSex() {
		return sex_;
	}

	public Contacts setSex(int value) {
		sex_ = value;
		bitField0_ |= 0x00000010;
		return this;
	}

	public boolean hasSex() {
		return (bitField0_ & 0x00000010) != 0;
	}

	public Contacts clearSex() {
		sex_ = 0;
		bitField0_ = (bitField0_ & ~0x00000010);
		return this;
	}

	public int getCreateAt() {
		return createAt_;
	}

	/**
	 * Any int is accepted. Because the field is fixed32, a negative value is stored in four bytes
	 * and is not widened the way an int32 varint is.
	 */
	public Contacts setCreateAt(int value) {
		createAt_ = value;
		bitField0_ |= 0x00000020;
		return this;
	}

	public boolean hasCreateAt() {
		return (bitField0_ & 0x00000020) != 0;
	}

	public Contacts clearCreateAt() {
		createAt_ = 0;
		bitField0_ = (bitField0_ & ~0x00000020);
		return this;
	}

	public String getCityCode() {
		return cityCode_;
	}

	public Contacts setCityCode(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		cityCode_ = value;
		bitField0_ |= 0x00000040;
		return this;
	}

	public boolean hasCityCode() {
		return (bitField0_ & 0x00000040) != 0;
	}

	public Contacts clearCityCode() {
		cityCode_ = "";
		bitField0_ = (bitField0_ & ~0x00000040);
		return this;
	}

	public String getTimeZone() {
		return timeZone_;
	}

	public Contacts setTimeZone(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		timeZone_ = value;
		bitField0_ |= 0x00000080;
		return this;
	}

	public boolean hasTimeZone() {
		return (bitField0_ & 0x00000080) != 0;
	}

	public Contacts clearTimeZone() {
		timeZone_ = "";
		bitField0_ = (bitField0_ & ~0x00000080);
		return this;
	}

	public String getTokenServer() {
		return tokenServer_;
	}

	public Contacts setTokenServer(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		tokenServer_ = value;
		bitField0_ |= 0x00000100;
		return this;
	}

	public boolean hasTokenServer() {
		return (bitField0_ & 0x00000100) != 0;
	}

	public Contacts clearTokenServer() {
		tokenServer_ = "";
		bitField0_ = (bitField0_ & ~0x00000100);
		return this;
	}

	public String getTel() {
		return tel_;
	}

	public Contacts setTel(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		tel_ = value;
		bitField0_ |= 0x00000200;
		return this;
	}

	public boolean hasTel() {
		return (bitField0_ & 0x00000200) != 0;
	}

	public Contacts clearTel() {
		tel_ = "";
		bitField0_ = (bitField0_ & ~0x00000200);
		return this;
	}

	public String getOpenId() {
		return openId_;
	}

	public Contacts setOpenId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		openId_ = value;
		bitField0_ |= 0x00000400;
		return this;
	}

	public boolean hasOpenId() {
		return (bitField0_ & 0x00000400) != 0;
	}

	public Contacts clearOpenId() {
		openId_ = "";
		bitField0_ = (bitField0_ & ~0x00000400);
		return this;
	}

	public int getIsStaff() {
		return isStaff_;
	}

	public Contacts setIsStaff(int value) {
		isStaff_ = value;
		bitField0_ |= 0x00000800;
		return this;
	}

	public boolean hasIsStaff() {
		return (bitField0_ & 0x00000800) != 0;
	}

	public Contacts clearIsStaff() {
		isStaff_ = 0;
		bitField0_ = (bitField0_ & ~0x00000800);
		return this;
	}

	public int getIsAgreeOwnerNotice() {
		return isAgreeOwnerNotice_;
	}

	public Contacts setIsAgreeOwnerNotice(int value) {
		isAgreeOwnerNotice_ = value;
		bitField0_ |= 0x00001000;
		return this;
	}

	public boolean hasIsAgreeOwnerNotice() {
		return (bitField0_ & 0x00001000) != 0;
	}

	public Contacts clearIsAgreeOwnerNotice() {
		isAgreeOwnerNotice_ = 0;
		bitField0_ = (bitField0_ & ~0x00001000);
		return this;
	}

	public int getIsAgreeFinancialRiskNotice() {
		return isAgreeFinancialRiskNotice_;
	}

	public Contacts setIsAgreeFinancialRiskNotice(int value) {
		isAgreeFinancialRiskNotice_ = value;
		bitField0_ |= 0x00002000;
		return this;
	}

	public boolean hasIsAgreeFinancialRiskNotice() {
		return (bitField0_ & 0x00002000) != 0;
	}

	public Contacts clearIsAgreeFinancialRiskNotice() {
		isAgreeFinancialRiskNotice_ = 0;
		bitField0_ = (bitField0_ & ~0x00002000);
		return this;
	}

	public int getIsMyContacts() {
		return isMyContacts_;
	}

	public Contacts setIsMyContacts(int value) {
		isMyContacts_ = value;
		bitField0_ |= 0x00004000;
		return this;
	}

	public boolean hasIsMyContacts() {
		return (bitField0_ & 0x00004000) != 0;
	}

	public Contacts clearIsMyContacts() {
		isMyContacts_ = 0;
		bitField0_ = (bitField0_ & ~0x00004000);
		return this;
	}

	public int getIsBizTenant() {
		return isBizTenant_;
	}

	public Contacts setIsBizTenant(int value) {
		isBizTenant_ = value;
		bitField0_ |= 0x00008000;
		return this;
	}

	public boolean hasIsBizTenant() {
		return (bitField0_ & 0x00008000) != 0;
	}

	public Contacts clearIsBizTenant() {
		isBizTenant_ = 0;
		bitField0_ = (bitField0_ & ~0x00008000);
		return this;
	}

	public String getBizTenantChannelId() {
		return bizTenantChannelId_;
	}

	/**
	 * Uses bit 0x00010000, the 17th bit, matching field number 17.
	 */
	public Contacts setBizTenantChannelId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bizTenantChannelId_ = value;
		bitField0_ |= 0x00010000;
		return this;
	}

	public boolean hasBizTenantChannelId() {
		return (bitField0_ & 0x00010000) != 0;
	}

	public Contacts clearBizTenantChannelId() {
		bizTenantChannelId_ = "";
		bitField0_ = (bitField0_ & ~0x00010000);
		return this;
	}

	/** 16进制 */
	public String getCvsId() {
		return cvsId_;
	}

	public Contacts setCvsId(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		cvsId_ = value;
		bitField0_ |= 0x00020000;
		return this;
	}

	public boolean hasCvsId() {
		return (bitField0_ & 0x00020000) != 0;
	}

	public Contacts clearCvsId() {
		cvsId_ = "";
		bitField0_ = (bitField0_ & ~0x00020000);
		return this;
	}

	/** cvsId-->id 16进制 */
	public String getIdentity() {
		return identity_;
	}

	public Contacts setIdentity(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		identity_ = value;
		bitField0_ |= 0x00040000;
		return this;
	}

	public boolean hasIdentity() {
		return (bitField0_ & 0x00040000) != 0;
	}

	public Contacts clearIdentity() {
		identity_ = "";
		bitField0_ = (bitField0_ & ~0x00040000);
		return this;
	}

	public String getBgColor() {
		return bgColor_;
	}

	public Contacts setBgColor(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		bgColor_ = value;
		bitField0_ |= 0x00080000;
		return this;
	}

	public boolean hasBgColor() {
		return (bitField0_ & 0x00080000) != 0;
	}

	public Contacts clearBgColor() {
		bgColor_ = "";
		bitField0_ = (bitField0_ & ~0x00080000);
		return this;
	}

	// 自己是否是监听者
	public int getIsTalker() {
		return isTalker_;
	}

	public Contacts setIsTalker(int value) {
		isTalker_ = value;
		bitField0_ |= 0x00100000;
		return this;
	}

	public boolean hasIsTalker() {
		return (bitField0_ & 0x00100000) != 0;
	}

	public Contacts clearIsTalker() {
		isTalker_ = 0;
		bitField0_ = (bitField0_ & ~0x00100000);
		return this;
	}

	// 是否是订阅
	public int getIsBroadcast() {
		return isBroadcast_;
	}

	public Contacts setIsBroadcast(int value) {
		isBroadcast_ = value;
		bitField0_ |= 0x00200000;
		return this;
	}

	public boolean hasIsBroadcast() {
		return (bitField0_ & 0x00200000) != 0;
	}

	public Contacts clearIsBroadcast() {
		isBroadcast_ = 0;
		bitField0_ = (bitField0_ & ~0x00200000);
		return this;
	}

	// 是否置顶
	public int getIsTopping() {
		return isTopping_;
	}

	public Contacts setIsTopping(int value) {
		isTopping_ = value;
		bitField0_ |= 0x00400000;
		return this;
	}

	public boolean hasIsTopping() {
		return (bitField0_ & 0x00400000) != 0;
	}

	public Contacts clearIsTopping() {
		isTopping_ = 0;
		bitField0_ = (bitField0_ & ~0x00400000);
		return this;
	}

	// 置顶时间: 用于排序 置顶会话
	public int getToppingAt() {
		return toppingAt_;
	}

	/**
	 * Sets presence bit 0x00800000. On the wire, field 107 becomes tag 861 followed by four fixed
	 * bytes.
	 */
	public Contacts setToppingAt(int value) {
		toppingAt_ = value;
		bitField0_ |= 0x00800000;
		return this;
	}

	public boolean hasToppingAt() {
		return (bitField0_ & 0x00800000) != 0;
	}

	public Contacts clearToppingAt() {
		toppingAt_ = 0;
		bitField0_ = (bitField0_ & ~0x00800000);
		return this;
	}

	public String getPinyin() {
		return pinyin_;
	}

	public Contacts setPinyin(String value) {
		if (value == null) {
			throw new NullPointerException();
		}
		pinyin_ = value;
		bitField0_ |= 0x01000000;
		return this;
	}

	public boolean hasPinyin() {
		return (bitField0_ & 0x01000000) != 0;
	}

	public Contacts clearPinyin() {
		pinyin_ = "";
		bitField0_ = (bitField0_ & ~0x01000000);
		return this;
	}

	// 单聊的对象不一定是联系人，此字段用于判断是否添加为联系人
	public int getIsMyCvs() {
		return isMyCvs_;
	}

	/**
	 * Uses the highest bit in use, 0x02000000 (bit 25). A 27th field would take 0x04000000, and a
	 * 33rd would need a second mask field.
	 */
	public Contacts setIsMyCvs(int value) {
		isMyCvs_ = value;
		bitField0_ |= 0x02000000;
		return this;
	}

	public boolean hasIsMyCvs() {
		return (bitField0_ & 0x02000000) != 0;
	}

	public Contacts clearIsMyCvs() {
		isMyCvs_ = 0;
		bitField0_ = (bitField0_ & ~0x02000000);
		return this;
	}

	/**
	 * Restores every field default, zeroes the whole presence mask and returns this. Because
	 * mergeFrom only overwrites fields it finds, calling clear() before reusing an instance keeps
	 * old values out.
	 */
	public Contacts clear() {
		bitField0_ = 0;
		id_ = "";
		userName_ = "";
		avatar_ = "";
		isActive_ = 0;
		sex_ = 0;
		createAt_ = 0;
		cityCode_ = "";
		timeZone_ = "";

		tokenServer_ = "";
		tel_ = "";
		openId_ = "";
		isStaff_ = 0;
		isAgreeOwnerNotice_ = 0;
		isAgreeFinancialRiskNotice_ = 0;
		isMyContacts_ = 0;
		isBizTenant_ = 0;

		bizTenantChannelId_ = "";

		cvsId_ = "";
		identity_ = "";
		bgColor_ = "";

		isTalker_ = 0;
		isBroadcast_ = 0;
		isTopping_ = 0;
		toppingAt_ = 0;
		pinyin_ = "";
		isMyCvs_ = 0;

		// -1 marks the size cache as not computed, so the next size query runs
		// computeSerializedSize again.
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		// The presence bit, not the value, decides whether a field is written. A cleared field
		// produces no bytes at all.
		if ((bitField0_ & 0x00000001) != 0) {
			output.writeString(1, id_);
		}
		if ((bitField0_ & 0x00000002) != 0) {
			output.writeString(2, userName_);
		}
		if ((bitField0_ & 0x00000004) != 0) {
			output.writeString(3, avatar_);
		}
		if ((bitField0_ & 0x00000008) != 0) {
			// writeInt32 uses a varint. Small non-negative values take one byte, but a negative
			// value is sign-extended to ten bytes, so isActive_ = -1 costs 1 tag byte plus 10
			// value bytes.
			output.writeInt32(4, isActive_);
		}
		if ((bitField0_ & 0x00000010) != 0) {
			output.writeInt32(5, sex_);
		}
		if ((bitField0_ & 0x00000020) != 0) {
			// fixed32 always takes four value bytes. With the one-byte tag 53, createAt_ always
			// occupies five bytes when present.
			output.writeFixed32(6, createAt_);
		}
		if ((bitField0_ & 0x00000040) != 0) {
			output.writeString(7, cityCode_);
		}
		if ((bitField0_ & 0x00000080) != 0) {
			output.writeString(8, timeZone_);
		}
		if ((bitField0_ & 0x00000100) != 0) {
			output.writeString(9, tokenServer_);
		}
		if ((bitField0_ & 0x00000200) != 0) {
			output.writeString(10, tel_);
		}
		if ((bitField0_ & 0x00000400) != 0) {
			output.writeString(11, openId_);
		}
		if ((bitField0_ & 0x00000800) != 0) {
			output.writeInt32(12, isStaff_);
		}
		if ((bitField0_ & 0x00001000) != 0) {
			output.writeInt32(13, isAgreeOwnerNotice_);
		}
		if ((bitField0_ & 0x00002000) != 0) {
			output.writeInt32(14, isAgreeFinancialRiskNotice_);
		}
		if ((bitField0_ & 0x00004000) != 0) {
			output.writeInt32(15, isMyContacts_);
		}
		if ((bitField0_ & 0x00008000) != 0) {
			output.writeInt32(16, isBizTenant_);
		}
		if ((bitField0_ & 0x00010000) != 0) {
			output.writeString(17, bizTenantChannelId_);
		}

		// Field numbers 101 and up give tags of at least 808, which need two varint bytes. So
		// cvsId_ = "ab" costs 2 tag bytes, 1 length byte and 2 data bytes, five bytes in total.
		if ((bitField0_ & 0x00020000) != 0) {
			output.writeString(101, cvsId_);
		}
		if ((bitField0_ & 0x00040000) != 0) {
			output.writeString(102, identity_);
		}
		if ((bitField0_ & 0x00080000) != 0) {
			output.writeString(103, bgColor_);
		}

		if ((bitField0_ & 0x00100000) != 0) {
			output.writeInt32(104, isTalker_);
		}
		if ((bitField0_ & 0x00200000) != 0) {
			output.writeInt32(105, isBroadcast_);
		}

		if ((bitField0_ & 0x00400000) != 0) {
			output.writeInt32(106, isTopping_);
		}
		if ((bitField0_ & 0x00800000) != 0) {
			output.writeFixed32(107, toppingAt_);
		}
		if ((bitField0_ & 0x01000000) != 0) {
			output.writeString(108, pinyin_);
		}
		if ((bitField0_ & 0x02000000) != 0) {
			output.writeInt32(109, isMyCvs_);
		}

		// Appends whatever the base message class writes, after this class's own fields.
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((bitField0_ & 0x00000001) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(1, id_);
		}
		if ((bitField0_ & 0x00000002) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(2, userName_);
		}
		if ((bitField0_ & 0x00000004) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(3, avatar_);
		}
		if ((bitField0_ & 0x00000008) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(4, isActive_);
		}
		if ((bitField0_ & 0x00000010) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(5, sex_);
		}
		if ((bitField0_ & 0x00000020) != 0) {
			// Always 5 when present: one tag byte for field 6 plus four fixed bytes.
			size += CodedOutputByteBufferNano.computeFixed32Size(6, createAt_);
		}
		if ((bitField0_ & 0x00000040) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(7, cityCode_);
		}
		if ((bitField0_ & 0x00000080) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(8, timeZone_);
		}
		if ((bitField0_ & 0x00000100) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(9, tokenServer_);
		}
		if ((bitField0_ & 0x00000200) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(10, tel_);
		}
		if ((bitField0_ & 0x00000400) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(11, openId_);
		}
		if ((bitField0_ & 0x00000800) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(12, isStaff_);
		}
		if ((bitField0_ & 0x00001000) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(13, isAgreeOwnerNotice_);
		}
		if ((bitField0_ & 0x00002000) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(14, isAgreeFinancialRiskNotice_);
		}
		if ((bitField0_ & 0x00004000) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(15, isMyContacts_);
		}
		if ((bitField0_ & 0x00008000) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(16, isBizTenant_);
		}
		if ((bitField0_ & 0x00010000) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(17, bizTenantChannelId_);
		}

		if ((bitField0_ & 0x00020000) != 0) {
			// Adds two tag bytes because field 101 is above 15, plus the length prefix and the
			// UTF-8 bytes of the string.
			size += CodedOutputByteBufferNano.computeStringSize(101, cvsId_);
		}
		if ((bitField0_ & 0x00040000) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(102, identity_);
		}
		if ((bitField0_ & 0x00080000) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(103, bgColor_);
		}

		if ((bitField0_ & 0x00100000) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(104, isTalker_);
		}
		if ((bitField0_ & 0x00200000) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(105, isBroadcast_);
		}

		if ((bitField0_ & 0x00400000) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(106, isTopping_);
		}
		if ((bitField0_ & 0x00800000) != 0) {
			size += CodedOutputByteBufferNano.computeFixed32Size(107, toppingAt_);
		}
		if ((bitField0_ & 0x01000000) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(108, pinyin_);
		}
		if ((bitField0_ & 0x02000000) != 0) {
			size += CodedOutputByteBufferNano.computeInt32Size(109, isMyCvs_);
		}

		return size;
	}

	/**
	 * Reads tag after tag until the input ends, overwriting each field it meets and setting its
	 * presence bit. Fields not in the input keep their current values, and if a field appears
	 * twice the last value wins.
	 */
	@Override
	public Contacts mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			// Each tag equals (field number << 3) | wire type. readTag returns 0 once the input is
			// used up, which ends the loop through case 0.
			int tag = input.readTag();
			switch (tag) {
			case 0:
				return this;
			default: {
				// Unknown tags are skipped and their data is not kept, so re-encoding a parsed
				// message drops them. A false result, returned for an end-group tag, stops
				// parsing.
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			// 10 = (1 << 3) | 2, meaning field 1 with the length-delimited wire type used for
			// strings.
			case 10: {
				id_ = input.readString();
				bitField0_ |= 0x00000001;
				break;
			}
			case 18: {
				userName_ = input.readString();
				bitField0_ |= 0x00000002;
				break;
			}
			case 26: {
				avatar_ = input.readString();
				bitField0_ |= 0x00000004;
				break;
			}
			case 32: {
				isActive_ = input.readInt32();
				bitField0_ |= 0x00000008;
				break;
			}
			case 40: {
				sex_ = input.readInt32();
				bitField0_ |= 0x00000010;
				break;
			}
			// 53 = (6 << 3) | 5, meaning field 6 with the fixed32 wire type. The same field sent
			// as a varint would arrive as tag 48 and be skipped as unknown.
			case 53: {
				createAt_ = input.readFixed32();
				bitField0_ |= 0x00000020;
				break;
			}
			case 58: {
				cityCode_ = input.readString();
				bitField0_ |= 0x00000040;
				break;
			}
			case 66: {
				timeZone_ = input.readString();
				bitField0_ |= 0x00000080;
				break;
			}
			case 74: {
				tokenServer_ = input.readString();
				bitField0_ |= 0x00000100;
				break;
			}
			case 82: {
				tel_ = input.readString();
				bitField0_ |= 0x00000200;
				break;
			}
			case 90: {
				openId_ = input.readString();
				bitField0_ |= 0x00000400;
				break;
			}
			case 96: {
				isStaff_ = input.readInt32();
				bitField0_ |= 0x00000800;
				break;
			}
			case 104: {
				isAgreeOwnerNotice_ = input.readInt32();
				bitField0_ |= 0x00001000;
				break;
			}
			case 112: {
				isAgreeFinancialRiskNotice_ = input.readInt32();
				bitField0_ |= 0x00002000;
				break;
			}
			case 120: {
				isMyContacts_ = input.readInt32();
				bitField0_ |= 0x00004000;
				break;
			}
			// 128 = (16 << 3) | 0, meaning field 16 as a varint. This is the first tag here that
			// needs two bytes on the wire.
			case 128: {
				isBizTenant_ = input.readInt32();
				bitField0_ |= 0x00008000;
				break;
			}
			case 138: {
				bizTenantChannelId_ = input.readString();
				bitField0_ |= 0x00010000;
				break;
			}

			// 810 = (101 << 3) | 2, meaning field 101, a string.
			case 810: {
				cvsId_ = input.readString();
				bitField0_ |= 0x00020000;
				break;
			}
			case 818: {
				identity_ = input.readString();
				bitField0_ |= 0x00040000;
				break;
			}
			case 826: {
				bgColor_ = input.readString();
				bitField0_ |= 0x00080000;
				break;
			}

			case 832: {
				isTalker_ = input.readInt32();
				bitField0_ |= 0x00100000;
				break;
			}

			case 840: {
				isBroadcast_ = input.readInt32();
				bitField0_ |= 0x00200000;
				break;
			}
			case 848: {
				isTopping_ = input.readInt32();
				bitField0_ |= 0x00400000;
				break;
			}
			// 861 = (107 << 3) | 5, meaning field 107 read as fixed32, matching writeFixed32 in
			// writeTo.
			case 861: {
				toppingAt_ = input.readFixed32();
				bitField0_ |= 0x00800000;
				break;
			}
			case 866: {
				pinyin_ = input.readString();
				bitField0_ |= 0x01000000;
				break;
			}
			// 872 = (109 << 3) | 0, meaning field 109 as a varint, the last field this message
			// knows.
			case 872: {
				isMyCvs_ = input.readInt32();
				bitField0_ |= 0x02000000;
				break;
			}
			}
		}
	}
}
