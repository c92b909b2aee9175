/*
 * Holds a protocol buffer message with three optional string fields (tags 1 to 3), tracking which
 * ones are set in one bit mask. Setters store a non-null value and set that field's bit, clear
 * methods reset the value to "" and drop the bit, and writeTo and computeSerializedSize emit only
 * flagged fields. mergeFrom reads tags until the input ends, and the parseFrom helpers build a
 * fresh instance and merge into it. CREATOR lets Android rebuild the message from a Parcel.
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

public final class SensePush extends ParcelableMessageNano {

	/**
	 * Shared zero-length array, created lazily with double-checked locking; volatile makes the
	 * array built inside the lock visible to threads that skip it.
	 */
	private static volatile SensePush[] _emptyArray;
	public static SensePush[] emptyArray() {
		if (_emptyArray == null) {
			synchronized (InternalNano.LAZY_INIT_LOCK) {
				if (_emptyArray == null) {
					_emptyArray = new SensePush[0];
				}
			}
		}
		return _emptyArray;
	}
	public static final Parcelable.Creator<SensePush> CREATOR = new ParcelableMessageNanoCreator<SensePush>(
			SensePush.class);

	public String getLikeByUser() {
		return likeByUser_;
	}

	public SensePush setLikeByUser(String likeByUser) {
		if (likeByUser == null) {
			throw new NullPointerException();
		}
		likeByUser_ = likeByUser;
		// Presence is set even for "", so an explicitly set empty string is still written, whereas
		// clearLikeByUser makes writeTo skip the field.
		bitField0_ |= 1;
		return this;
	}

	public boolean hasLikeByUser() {
		return ((bitField0_ & 1) != 0);
	}

	public SensePush clearLikeByUser() {
		likeByUser_ = "";
		bitField0_ = (bitField0_ & ~1);
		return this;
	}

	private String likeByUser_;

	public String getReplyByUser() {
		return replyByUser_;
	}

	public SensePush setReplyByUser(String replyByUser) {
		if (replyByUser == null) {
			throw new NullPointerException();
		}
		replyByUser_ = replyByUser;
		bitField0_ |= 2;
		return this;
	}

	public boolean hasReplyByUser() {
		return ((bitField0_ & 2) != 0);
	}

	public SensePush clearReplyByUser() {
		replyByUser_ = "";
		bitField0_ = (bitField0_ & ~2);
		return this;
	}

	private String replyByUser_;

	public String getReplyToByUser() {
		return replyToByUser_;
	}

	public SensePush setReplyToByUser(String replyToByUser) {
		if (replyToByUser == null) {
			throw new NullPointerException();
		}
		replyToByUser_ = replyToByUser;
		bitField0_ |= 4;
		return this;
	}

	public boolean hasReplyToByUser() {
		return ((bitField0_ & 4) != 0);
	}

	public SensePush clearReplyToByUser() {
		replyToByUser_ = "";
		bitField0_ = (bitField0_ & ~4);
		return this;
	}

	private String replyToByUser_;

	/**
	 * Presence mask: bit 1 for likeByUser_, 2 for replyByUser_, 4 for replyToByUser_; has methods
	 * read it and writeTo uses it to decide what to emit.
	 */
	private int bitField0_;

	public SensePush() {
		clear();
	}

	public SensePush clear() {
		bitField0_ = 0;
		likeByUser_ = "";
		replyByUser_ = "";
		replyToByUser_ = "";
		// -1 marks the cached serialized size as not yet computed, so a cleared message is
		// measured again.
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException {
		if ((bitField0_ & 1) != 0) {
			output.writeString(1, likeByUser_);
		}
		if ((bitField0_ & 2) != 0) {
			output.writeString(2, replyByUser_);
		}
		if ((bitField0_ & 4) != 0) {
			output.writeString(3, replyToByUser_);
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize() {
		int size = super.computeSerializedSize();
		if ((bitField0_ & 1) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(1, likeByUser_);
		}
		if ((bitField0_ & 2) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(2, replyByUser_);
		}
		if ((bitField0_ & 4) != 0) {
			size += CodedOutputByteBufferNano.computeStringSize(3,
					replyToByUser_);
		}
		return size;
	}

	@Override
	public SensePush mergeFrom(CodedInputByteBufferNano input) throws IOException {
		while (true) {
			int tag = input.readTag();
			// Tags are (field number << 3) | wire type 2 for length-delimited data: field 1 gives
			// 8+2=10, field 2 gives 18, field 3 gives 26. A tag of 0 means the input has ended.
			switch (tag) {
			case 0:
				return this;
			default: {
				// Unknown fields are skipped; a false result stops parsing and returns what was
				// read so far.
				if (!WireFormatNano.parseUnknownField(input, tag)) {
					return this;
				}
				break;
			}
			case 10: {
				likeByUser_ = input.readString();
				bitField0_ |= 1;
				break;
			}
			case 18: {
				replyByUser_ = input.readString();
				bitField0_ |= 2;
				break;
			}
			case 26: {
				replyToByUser_ = input.readString();
				bitField0_ |= 4;
				break;
			}
			}
		}
	}

	public static SensePush parseFrom(byte[] data)
			throws InvalidProtocolBufferNanoException {
		return MessageNano.mergeFrom(new SensePush(), data);
	}

	public static SensePush parseFrom(CodedInputByteBufferNano input)
			throws IOException {
		return new SensePush().mergeFrom(input);
	}

}
