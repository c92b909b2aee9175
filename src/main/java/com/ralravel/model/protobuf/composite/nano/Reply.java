/*
 * Holds a protobuf nano message of ten optional strings, one fixed32, six int32 varints and two
 * nested UserDescription messages. Each scalar field's presence is a bit in bitField0_, while the
 * two nested messages count as present when non-null. Setters, clear methods and mergeFrom keep
 * value and bit in step. writeTo and computeSerializedSize must test exactly the same conditions
 * in the same order, because the size they report is what the encoded bytes must match. Instances
 * can be built from bytes through parseFrom, or passed between Android components through CREATOR.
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
import com.ralravel.model.protobuf.plain.nano.UserDescription;

import java.io.IOException;

public final class Reply extends ParcelableMessageNano{

	private static volatile Reply[] _emptyArray;
	/**
	 * Bits 0x0001 through 0x4000 mark fields 1 through 15 in field order, 0x8000 marks field 103
	 * and 0x10000 marks field 104; fields 101 and 102 have no bit.
	 */
	private int bitField0_;
	private String id_;
	private int createAt_;
	private String targetType_;
	private String content_;
	private String userId_;
	private String replyToId_;
	private String replyToUserId_;
	private String targetId_;
	private String targetUserId_;
	private String targetParentId_;
	private String targetParentUserId_;
	private int contentType_;
	private int contentLength_;
	private int totalPraises_;
	private int contentFloor_;
	/**
	 * Public and bit-less: assigning null here is how this field is removed, since writeTo emits
	 * field 101 only while it is non-null, and the same holds for replyToUser with field 102.
	 */
	public UserDescription user;
	public UserDescription replyToUser;
	private int replySource_;
	private int isPraised_;

	public static Reply[] emptyArray(){
		// Same double-checked lazy init as in Red: the volatile read plus the re-check under
		// InternalNano.LAZY_INIT_LOCK yield one shared zero-length array.
		if (_emptyArray == null){
			synchronized (InternalNano.LAZY_INIT_LOCK){
				if (_emptyArray == null){
					_emptyArray = new Reply[0];
				}
			}
		}
		return _emptyArray;
	}

	public String getId(){
		return id_;
	}

	public Reply setId(String value){
		// Every string setter rejects null before touching state, so a failed call leaves both the
		// old value and its presence bit unchanged.
		if (value == null)
		{
			throw new NullPointerException();
		}
		id_ = value;
		bitField0_ |= 0x0001;
		return this;
	}

	public boolean hasId(){
		return (bitField0_ & 0x0001) != 0;
	}

	public Reply clearId(){
		// Clearing resets to "" rather than null, so getId still returns a usable string, but
		// hasId turns false and writeTo omits field 1.
		id_ = "";
		bitField0_ = (bitField0_ & ~0x0001);
		return this;
	}

	public int getCreateAt(){
		return createAt_;
	}

	public Reply setCreateAt(int value){
		// Stored as a plain int but encoded as fixed32, so any value costs 5 bytes on the wire:
		// one tag byte plus four data bytes.
		createAt_ = value;
		bitField0_ |= 0x0002;
		return this;
	}

	public boolean hasCreateAt(){
		return (bitField0_ & 0x0002) != 0;
	}

	public Reply clearCreateAt(){
		createAt_ = 0;
		bitField0_ = (bitField0_ & ~0x0002);
		return this;
	}

	public String getTargetType(){
		return targetType_;
	}

	public Reply setTargetType(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		targetType_ = value;
		bitField0_ |= 0x0004;
		return this;
	}

	public boolean hasTargetType(){
		return (bitField0_ & 0x0004) != 0;
	}

	public Reply clearTargetType(){
		targetType_ = "";
		bitField0_ = (bitField0_ & ~0x0004);
		return this;
	}

	public String getContent(){
		return content_;
	}

	public Reply setContent(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		content_ = value;
		bitField0_ |= 0x0008;
		return this;
	}

	public boolean hasContent(){
		return (bitField0_ & 0x0008) != 0;
	}

	public Reply clearContent(){
		content_ = "";
		bitField0_ = (bitField0_ & ~0x0008);
		return this;
	}

	public String getUserId(){
		return userId_;
	}

	public Reply setUserId(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		userId_ = value;
		bitField0_ |= 0x0010;
		return this;
	}

	public boolean hasUserId(){
		return (bitField0_ & 0x0010) != 0;
	}

	public Reply clearUserId(){
		userId_ = "";
		bitField0_ = (bitField0_ & ~0x0010);
		return this;
	}

	public String getReplyToId(){
		return replyToId_;
	}

	public Reply setReplyToId(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		replyToId_ = value;
		bitField0_ |= 0x0020;
		return this;
	}

	public boolean hasReplyToId(){
		return (bitField0_ & 0x0020) != 0;
	}

	public Reply clearReplyToId(){
		replyToId_ = "";
		bitField0_ = (bitField0_ & ~0x0020);
		return this;
	}

	public String getReplyToUserId(){
		return replyToUserId_;
	}

	public Reply setReplyToUserId(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		replyToUserId_ = value;
		bitField0_ |= 0x0040;
		return this;
	}

	public boolean hasReplyToUserId(){
		return (bitField0_ & 0x0040) != 0;
	}

	public Reply clearReplyToUserId(){
		replyToUserId_ = "";
		bitField0_ = (bitField0_ & ~0x0040);
		return this;
	}

	public String getTargetId(){
		return targetId_;
	}

	public Reply setTargetId(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		targetId_ = value;
		bitField0_ |= 0x0080;
		return this;
	}

	public boolean hasTargetId(){
		return (bitField0_ & 0x0080) != 0;
	}

	public Reply clearTargetId(){
		targetId_ = "";
		bitField0_ = (bitField0_ & ~0x0080);
		return this;
	}

	public String getTargetUserId(){
		return targetUserId_;
	}

	public Reply setTargetUserId(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		targetUserId_ = value;
		bitField0_ |= 0x0100;
		return this;
	}

	public boolean hasTargetUserId(){
		return (bitField0_ & 0x0100) != 0;
	}

	public Reply clearTargetUserId(){
		targetUserId_ = "";
		bitField0_ = (bitField0_ & ~0x0100);
		return this;
	}

	public String getTargetParentId(){
		return targetParentId_;
	}

	public Reply setTargetParentId(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		targetParentId_ = value;
		bitField0_ |= 0x0200;
		return this;
	}

	public boolean hasTargetParentId(){
		return (bitField0_ & 0x0200) != 0;
	}

	public Reply clearTargetParentId(){
		targetParentId_ = "";
		bitField0_ = (bitField0_ & ~0x0200);
		return this;
	}

	public String getTargetParentUserId(){
		return targetParentUserId_;
	}

	public Reply setTargetParentUserId(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		targetParentUserId_ = value;
		bitField0_ |= 0x0400;
		return this;
	}

	public boolean hasTargetParentUserId(){
		return (bitField0_ & 0x0400) != 0;
	}

	public Reply clearTargetParentUserId(){
		targetParentUserId_ = "";
		bitField0_ = (bitField0_ & ~0x0400);
		return this;
	}

	public int getContentType(){
		return contentType_;
	}

	public Reply setContentType(int value){
		// The int32 fields use varints: small non-negative values take one or two bytes, but a
		// negative value such as -1 is sign-extended and takes ten data bytes.
		contentType_ = value;
		bitField0_ |= 0x0800;
		return this;
	}

	public boolean hasContentType(){
		return (bitField0_ & 0x0800) != 0;
	}

	public Reply clearContentType(){
		contentType_ = 0;
		bitField0_ = (bitField0_ & ~0x0800);
		return this;
	}

	public int getContentLength(){
		return contentLength_;
	}

	public Reply setContentLength(int value){
		contentLength_ = value;
		bitField0_ |= 0x1000;
		return this;
	}

	public boolean hasContentLength(){
		return (bitField0_ & 0x1000) != 0;
	}

	public Reply clearContentLength(){
		contentLength_ = 0;
		bitField0_ = (bitField0_ & ~0x1000);
		return this;
	}

	public int getTotalPraises(){
		return totalPraises_;
	}

	public Reply setTotalPraises(int value){
		totalPraises_ = value;
		bitField0_ |= 0x2000;
		return this;
	}

	public boolean hasTotalPraises(){
		return (bitField0_ & 0x2000) != 0;
	}

	public Reply clearTotalPraises(){
		totalPraises_ = 0;
		bitField0_ = (bitField0_ & ~0x2000);
		return this;
	}

	public int getContentFloor(){
		return contentFloor_;
	}

	public Reply setContentFloor(int value){
		contentFloor_ = value;
		bitField0_ |= 0x4000;
		return this;
	}

	public boolean hasContentFloor(){
		return (bitField0_ & 0x4000) != 0;
	}

	public Reply clearContentFloor(){
		contentFloor_ = 0;
		bitField0_ = (bitField0_ & ~0x4000);
		return this;
	}

	public int getReplySource(){
		return replySource_;
	}

	public Reply setReplySource(int value){
		replySource_ = value;
		bitField0_ |= 0x8000;
		return this;
	}

	public boolean hasReplySource(){
		return (bitField0_ & 0x8000) != 0;
	}

	public Reply clearReplySource(){
		replySource_ = 0;
		bitField0_ = (bitField0_ & ~0x8000);
		return this;
	}

	public int getIsPraised(){
		return isPraised_;
	}

	public Reply setIsPraised(int value){
		isPraised_ = value;
		bitField0_ |= 0x10000;
		return this;
	}

	public boolean hasIsPraised(){
		return (bitField0_ & 0x10000) != 0;
	}

	public Reply clearIsPraised(){
		isPraised_ = 0;
		bitField0_ = (bitField0_ & ~0x10000);
		return this;
	}

	public Reply(){
		// Calling clear here starts every string at "", both nested messages at null, all bits at
		// zero and cachedSize at -1.
		clear();
	}

	public Reply clear(){
		bitField0_ = 0;
		id_ = "";
		createAt_ = 0;
		targetType_ = "";
		content_ = "";
		userId_ = "";
		replyToId_ = "";
		replyToUserId_ = "";
		targetId_ = "";
		targetUserId_ = "";
		targetParentId_ = "";
		targetParentUserId_ = "";
		contentType_ = 0;
		contentLength_ = 0;
		totalPraises_ = 0;
		contentFloor_ = 0;
		user = null;
		replyToUser = null;
		replySource_ = 0;
		isPraised_ = 0;
		// -1 marks the serialized size as not yet computed, so the next size query in the base
		// class runs computeSerializedSize again.
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException{
		// Fields go out in ascending field number, matching the order computeSerializedSize adds
		// them.
		if ((bitField0_ & 0x0001) != 0){
			output.writeString(1, id_);
		}
		if ((bitField0_ & 0x0002) != 0){
			output.writeFixed32(2, createAt_);
		}
		if ((bitField0_ & 0x0004) != 0){
			output.writeString(3, targetType_);
		}
		if ((bitField0_ & 0x0008) != 0){
			output.writeString(4, content_);
		}
		if ((bitField0_ & 0x0010) != 0){
			output.writeString(5, userId_);
		}
		if ((bitField0_ & 0x0020) != 0){
			output.writeString(6, replyToId_);
		}
		if ((bitField0_ & 0x0040) != 0){
			output.writeString(7, replyToUserId_);
		}
		if ((bitField0_ & 0x0080) != 0){
			output.writeString(8, targetId_);
		}
		if ((bitField0_ & 0x0100) != 0){
			output.writeString(9, targetUserId_);
		}
		if ((bitField0_ & 0x0200) != 0){
			output.writeString(10, targetParentId_);
		}
		if ((bitField0_ & 0x0400) != 0){
			output.writeString(11, targetParentUserId_);
		}
		if ((bitField0_ & 0x0800) != 0){
			output.writeInt32(12, contentType_);
		}
		if ((bitField0_ & 0x1000) != 0){
			output.writeInt32(13, contentLength_);
		}
		if ((bitField0_ & 0x2000) != 0){
			output.writeInt32(14, totalPraises_);
		}
		if ((bitField0_ & 0x4000) != 0){
			output.writeInt32(15, contentFloor_);
		}
		// Field 101 is length-delimited with tag 101 << 3 | 2 = 810, which needs a two-byte
		// varint, so the nested message costs two tag bytes plus its length prefix and body.
		if (user != null){
			output.writeMessage(101, user);
		}
		if (replyToUser != null){
			output.writeMessage(102, replyToUser);
		}
		if ((bitField0_ & 0x8000) != 0){
			output.writeInt32(103, replySource_);
		}
		if ((bitField0_ & 0x10000) != 0){
			output.writeInt32(104, isPraised_);
		}
		// Runs after this message's own fields, letting the base class append whatever it
		// contributes.
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize(){
		// Each condition here mirrors one in writeTo; if one check were added to only one side,
		// the computed size would differ from the bytes actually written.
		int size = super.computeSerializedSize();
		if ((bitField0_ & 0x0001) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(1, id_);
		}
		if ((bitField0_ & 0x0002) != 0){
			// Fixed32 size does not depend on the value: 1 + 4 = 5 bytes, for 0 and for a large
			// timestamp alike.
			size += CodedOutputByteBufferNano.computeFixed32Size(2, createAt_);
		}
		if ((bitField0_ & 0x0004) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(3, targetType_);
		}
		if ((bitField0_ & 0x0008) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(4, content_);
		}
		if ((bitField0_ & 0x0010) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(5, userId_);
		}
		if ((bitField0_ & 0x0020) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(6, replyToId_);
		}
		if ((bitField0_ & 0x0040) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(7, replyToUserId_);
		}
		if ((bitField0_ & 0x0080) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(8, targetId_);
		}
		if ((bitField0_ & 0x0100) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(9, targetUserId_);
		}
		if ((bitField0_ & 0x0200) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(10, targetParentId_);
		}
		if ((bitField0_ & 0x0400) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(11, targetParentUserId_);
		}
		if ((bitField0_ & 0x0800) != 0){
			size += CodedOutputByteBufferNano.computeInt32Size(12, contentType_);
		}
		if ((bitField0_ & 0x1000) != 0){
			size += CodedOutputByteBufferNano.computeInt32Size(13, contentLength_);
		}
		if ((bitField0_ & 0x2000) != 0){
			size += CodedOutputByteBufferNano.computeInt32Size(14, totalPraises_);
		}
		if ((bitField0_ & 0x4000) != 0){
			size += CodedOutputByteBufferNano.computeInt32Size(15, contentFloor_);
		}
		if (user != null){
			// The nested size covers the tag, the length varint and the nested message's own
			// serialized size.
			size += CodedOutputByteBufferNano.computeMessageSize(101, user);
		}
		if (replyToUser != null){
			size += CodedOutputByteBufferNano.computeMessageSize(102, replyToUser);
		}
		if ((bitField0_ & 0x8000) != 0){
			size += CodedOutputByteBufferNano.computeInt32Size(103, replySource_);
		}
		if ((bitField0_ & 0x10000) != 0){
			size += CodedOutputByteBufferNano.computeInt32Size(104, isPraised_);
		}
		return size;
	}

	@Override
	public Reply mergeFrom(CodedInputByteBufferNano input) throws IOException{
		while (true){
			// readTag returns 0 once the input is exhausted, which ends the loop through case 0.
			int tag = input.readTag();
			switch (tag){
				case 0:
					return this;
				default:{
					// Unrecognized tags are skipped; a false return means an end-group tag, so
					// parsing stops and keeps what has been read so far.
					if (!WireFormatNano.parseUnknownField(input, tag)){
						return this;
					}
					break;
				}
				case 10:{
					// Tags follow field << 3 | wire type, so string fields 1 to 11 give 10, 26, …,
					// 90. A repeated scalar on the wire simply overwrites the earlier value, so
					// the last one wins.
					id_ = input.readString();
					bitField0_ |= 0x0001;
					break;
				}
				case 21:{
					// Tag 21 is field 2 with wire type 5 (2 << 3 | 5), so exactly four
					// little-endian bytes are read.
					createAt_ = input.readFixed32();
					bitField0_ |= 0x0002;
					break;
				}
				case 26:{
					targetType_ = input.readString();
					bitField0_ |= 0x0004;
					break;
				}
				case 34:{
					content_ = input.readString();
					bitField0_ |= 0x0008;
					break;
				}
				case 42:{
					userId_ = input.readString();
					bitField0_ |= 0x0010;
					break;
				}
				case 50:{
					replyToId_ = input.readString();
					bitField0_ |= 0x0020;
					break;
				}
				case 58:{
					replyToUserId_ = input.readString();
					bitField0_ |= 0x0040;
					break;
				}
				case 66:{
					targetId_ = input.readString();
					bitField0_ |= 0x0080;
					break;
				}
				case 74:{
					targetUserId_ = input.readString();
					bitField0_ |= 0x0100;
					break;
				}
				case 82:{
					targetParentId_ = input.readString();
					bitField0_ |= 0x0200;
					break;
				}
				case 90:{
					targetParentUserId_ = input.readString();
					bitField0_ |= 0x0400;
					break;
				}
				case 96:{
					// Varint fields 12 to 15 give tags 96, 104, 112 and 120 (field << 3 with wire
					// type 0).
					contentType_ = input.readInt32();
					bitField0_ |= 0x0800;
					break;
				}
				case 104:{
					contentLength_ = input.readInt32();
					bitField0_ |= 0x1000;
					break;
				}
				case 112:{
					totalPraises_ = input.readInt32();
					bitField0_ |= 0x2000;
					break;
				}
				case 120:{
					contentFloor_ = input.readInt32();
					bitField0_ |= 0x4000;
					break;
				}
				case 810:{
					// Tag 810 is 101 << 3 | 2. An existing user object is reused, so readMessage
					// merges into it: a second occurrence, or a merge onto a populated Reply,
					// combines the field values instead of replacing the whole object.
					if (user == null){
						user = new UserDescription();
					}
					input.readMessage(user);
					break;
				}
				case 818:{
					// Tag 818 is 102 << 3 | 2, and it follows the same reuse-and-merge rule as
					// field 101.
					if (replyToUser == null){
						replyToUser = new UserDescription();
					}
					input.readMessage(replyToUser);
					break;
				}
				case 824:{
					// Tags 824 and 832 are fields 103 and 104 with varint wire type (103 << 3 and
					// 104 << 3).
					replySource_ = input.readInt32();
					bitField0_ |= 0x8000;
					break;
				}
				case 832:{
					isPraised_ = input.readInt32();
					bitField0_ |= 0x10000;
					break;
				}
			}
		}
	}

	public static Reply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
		// Parses into a fresh Reply, so no state leaks from earlier messages; malformed bytes
		// surface as InvalidProtocolBufferNanoException.
		return MessageNano.mergeFrom(new Reply(), data);
	}

	public static Reply parseFrom(CodedInputByteBufferNano input) throws IOException{
		// Reads until the coded input ends or an end-group tag appears, so the caller must bound
		// the input to one message.
		return new Reply().mergeFrom(input);
	}

	/**
	 * Lets Android rebuild a Reply from a Parcel; the creator uses the class reference to
	 * instantiate Reply before filling it.
	 */
	public static final Parcelable.Creator<Reply> CREATOR = new ParcelableMessageNanoCreator<Reply>(Reply.class);
}
