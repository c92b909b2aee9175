/*
 * Holds a small protobuf nano message with an optional string (field 1) and an optional int32
 * (field 2), each tracked by a presence bit in bitField0_. Setters set the bit and clear methods
 * reset both the value and the bit. writeTo and computeSerializedSize emit only fields whose bit
 * is set. mergeFrom reads tags until the input ends and sets the bit of each field it reads, so
 * after parsing, has* reports true for every field found on the wire.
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

public final class Red extends ParcelableMessageNano{

	private static volatile Red[] _emptyArray;
	/**
	 * Bit 0x0001 marks txt_ as present and 0x0002 marks cent_; a field whose bit is clear is left
	 * out of the encoding even if its value is non-default.
	 */
	private int bitField0_;
	private String txt_;
	private int cent_;

	public static Red[] emptyArray(){
		// Double-checked lazy init: volatile lets the unlocked check see a fully published array,
		// and the second check under the shared lock stops two threads from each creating one.
		if (_emptyArray == null){
			synchronized (InternalNano.LAZY_INIT_LOCK){
				if (_emptyArray == null){
					_emptyArray = new Red[0];
				}
			}
		}
		return _emptyArray;
	}

	public String getTxt(){
		return txt_;
	}

	public Red setTxt(String value){
		if (value == null)
		{
			throw new NullPointerException();
		}
		txt_ = value;
		bitField0_ |= 0x0001;
		return this;
	}

	public boolean hasTxt(){
		return (bitField0_ & 0x0001) != 0;
	}

	public Red clearTxt(){
		txt_ = "";
		bitField0_ = (bitField0_ & ~0x0001);
		return this;
	}

	public int getCent(){
		return cent_;
	}

	public Red setCent(int value){
		cent_ = value;
		bitField0_ |= 0x0002;
		return this;
	}

	public boolean hasCent(){
		return (bitField0_ & 0x0002) != 0;
	}

	public Red clearCent(){
		cent_ = 0;
		bitField0_ = (bitField0_ & ~0x0002);
		return this;
	}

	public Red(){
		clear();
	}

	public Red clear(){
		bitField0_ = 0;
		txt_ = "";
		cent_ = 0;
		cachedSize = -1;
		return this;
	}

	@Override
	public void writeTo(CodedOutputByteBufferNano output) throws IOException{
		if ((bitField0_ & 0x0001) != 0){
			output.writeString(1, txt_);
		}
		if ((bitField0_ & 0x0002) != 0){
			output.writeInt32(2, cent_);
		}
		super.writeTo(output);
	}

	@Override
	protected int computeSerializedSize(){
		int size = super.computeSerializedSize();
		if ((bitField0_ & 0x0001) != 0){
			size += CodedOutputByteBufferNano.computeStringSize(1, txt_);
		}
		if ((bitField0_ & 0x0002) != 0){
			size += CodedOutputByteBufferNano.computeInt32Size(2, cent_);
		}
		return size;
	}

	@Override
	public Red mergeFrom(CodedInputByteBufferNano input) throws IOException{
		while (true){
			int tag = input.readTag();
			switch (tag){
				case 0:
					return this;
				default:{
					if (!WireFormatNano.parseUnknownField(input, tag)){
						return this;
					}
					break;
				}
				// Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited string; tag
				// 16 is field 2 with varint wire type 0 (2 << 3).
				case 10:{
					txt_ = input.readString();
					bitField0_ |= 0x0001;
					break;
				}
				case 16:{
					cent_ = input.readInt32();
					bitField0_ |= 0x0002;
					break;
				}
			}
		}
	}

	public static Red parseFrom(byte[] data) throws InvalidProtocolBufferNanoException{
		return MessageNano.mergeFrom(new Red(), data);
	}

	public static Red parseFrom(CodedInputByteBufferNano input) throws IOException{
		return new Red().mergeFrom(input);
	}

	public static final Parcelable.Creator<Red> CREATOR = new ParcelableMessageNanoCreator<Red>(Red.class);
}
