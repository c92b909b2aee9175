/*
 * Holds an emoticon record of five scalar fields plus a repeated list of Sticker messages, and
 * converts it to and from the protobuf wire format and, through CREATOR, Android parcels. Each
 * scalar has a presence bit in bitField0_. Setters set the bit, clear methods drop it, mergeFrom
 * sets it for each field it reads, and writeTo and computeSerializedSize emit only flagged fields.
 * The stickers array has no bit; its non-null elements are written whenever present. Decoding
 * merges into the current state: scalars overwrite and stickers are appended.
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
import com.ralravel.model.protobuf.plain.nano.Sticker;

import java.io.IOException;

public final class Emoticon extends ParcelableMessageNano {
  private static volatile Emoticon[] _emptyArray;
  /**
   * Returns one shared zero-length array, created on first call under the library's lazy-init
   * lock. The second null check inside the lock stops two racing threads from each creating one,
   * and volatile makes the stored array visible to other threads.
   */
  public static Emoticon[] emptyArray() {
      if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                  _emptyArray = new Emoticon[0];
              }
          }
      }
      return _emptyArray;
  }

  /**
   * Presence bits: 0x01 id, 0x02 name, 0x04 cover, 0x08 author, 0x10 isRsuv. A flagged field is
   * written even when its value equals the default, so setName("") still produces field 2 with an
   * empty payload.
   */
  private int bitField0_;
  private String id_;
  private String name_;
  private String cover_;
  private String author_;
  private int isRsuv_;
  /**
   * Public and unguarded, so callers may replace it or set it to null; writeTo and
   * computeSerializedSize skip a null array and null elements, and mergeFrom treats null as empty.
   */
  public Sticker[] stickers;

  public String getId() {
      return id_;
  }
  /**
   * Rejects null so writeTo never encodes a null id_; an empty string is accepted and still marks
   * field 1 present.
   */
  public Emoticon setId(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      id_ = value;
      bitField0_ |= 0x00000001;
      return this;
  }
  public boolean hasId() {
      return (bitField0_ & 0x00000001) != 0;
  }
  /**
   * Restores the default and drops the bit, so hasId() turns false and writeTo omits field 1
   * again.
   */
  public Emoticon clearId() {
      id_ = "";
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
  }

  public String getName() {
      return name_;
  }
  public Emoticon setName(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      name_ = value;
      bitField0_ |= 0x00000002;
      return this;
  }
  public boolean hasName() {
      return (bitField0_ & 0x00000002) != 0;
  }
  public Emoticon clearName() {
      name_ = "";
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
  }

  public String getCover() {
      return cover_;
  }
  public Emoticon setCover(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      cover_ = value;
      bitField0_ |= 0x00000004;
      return this;
  }
  public boolean hasCover() {
      return (bitField0_ & 0x00000004) != 0;
  }
  public Emoticon clearCover() {
      cover_ = "";
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
  }

  public String getAuthor() {
      return author_;
  }
  public Emoticon setAuthor(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      author_ = value;
      bitField0_ |= 0x00000008;
      return this;
  }
  public boolean hasAuthor() {
      return (bitField0_ & 0x00000008) != 0;
  }
  public Emoticon clearAuthor() {
      author_ = "";
      bitField0_ = (bitField0_ & ~0x00000008);
      return this;
  }

  public int getIsRsuv() {
      return isRsuv_;
  }
  /**
   * Any int is accepted; a negative value takes a 10-byte varint plus the tag byte, and
   * computeInt32Size counts it the same way writeInt32 writes it.
   */
  public Emoticon setIsRsuv(int value) {
      isRsuv_ = value;
      bitField0_ |= 0x00000010;
      return this;
  }
  public boolean hasIsRsuv() {
      return (bitField0_ & 0x00000010) != 0;
  }
  public Emoticon clearIsRsuv() {
      isRsuv_ = 0;
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
  }

  /**
   * Runs clear() so a new instance starts with no presence bits, empty strings, the shared empty
   * sticker array and no cached size.
   */
  public Emoticon() {
      clear();
  }

  /**
   * cachedSize -1 marks the cached serialized size as unknown, so a size computed before this
   * reset is not reused.
   */
  public Emoticon clear() {
      bitField0_ = 0;
      id_ = "";
      name_ = "";
      cover_ = "";
      author_ = "";
      isRsuv_ = 0;
      stickers = Sticker.emptyArray();
      cachedSize = -1;
      return this;
  }

  /**
   * Writes flagged fields in field-number order, then each non-null sticker as its own
   * length-delimited field 6. What is written here must match what computeSerializedSize counts,
   * or a buffer sized from it will not fit.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
          output.writeString(1, id_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
          output.writeString(2, name_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
          output.writeString(3, cover_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
          output.writeString(4, author_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
          output.writeInt32(5, isRsuv_);
      }
      if (stickers != null && stickers.length > 0) {
          for (int i = 0; i < stickers.length; i++) {
              Sticker element = stickers[i];
              if (element != null) {
                  output.writeMessage(6, element);
              }
          }
      }
      super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
      // Adds exactly the pieces writeTo emits. For example, id "ab" adds 1 tag byte, 1 length byte
      // and 2 data bytes, 4 in total.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(1, id_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(2, name_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(3, cover_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(4, author_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(5, isRsuv_);
      }
      if (stickers != null && stickers.length > 0) {
          for (int i = 0; i < stickers.length; i++) {
              Sticker element = stickers[i];
              if (element != null) {
                  size += CodedOutputByteBufferNano.computeMessageSize(6, element);
              }
          }
      }
      return size;
  }

  @Override
  public Emoticon mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
      // Each tag is the field number shifted left by three, or-ed with the wire type: 10 is field
      // 1 length-delimited, 40 is field 5 varint and 50 is field 6 length-delimited. Tag 0 means
      // end of input, and an unknown tag that parseUnknownField cannot skip, such as an end-group,
      // also stops reading.
      while (true) {
          int tag = input.readTag();
          switch (tag) {
              case 0:
                  return this;
              default: {
                  if (!WireFormatNano.parseUnknownField(input, tag)) {
                      return this;
                  }
                  break;
              }
              case 10: {
                  id_ = input.readString();
                  bitField0_ |= 0x00000001;
                  break;
              }
              case 18: {
                  name_ = input.readString();
                  bitField0_ |= 0x00000002;
                  break;
              }
              case 26: {
                  cover_ = input.readString();
                  bitField0_ |= 0x00000004;
                  break;
              }
              case 34: {
                  author_ = input.readString();
                  bitField0_ |= 0x00000008;
                  break;
              }
              case 40: {
                  isRsuv_ = input.readInt32();
                  bitField0_ |= 0x00000010;
                  break;
              }
              case 50: {
                  // Counts the run of consecutive tag-50 entries starting here. Example: with 2
                  // stickers held and 3 incoming, newArray has 5 slots. The loop reads slots 2 and
                  // 3, each followed by readTag to step past the next tag 50, and slot 4 is read
                  // after the loop without consuming a tag, so the outer loop's readTag sees
                  // whatever follows.
                  int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 50);
                  int i = stickers == null ? 0 : stickers.length;
                  Sticker[] newArray = new Sticker[i + arrayLength];
                  if (i != 0) {
                      System.arraycopy(stickers, 0, newArray, 0, i);
                  }
                  for (; i < newArray.length - 1; ++i) {
                      newArray[i] = new Sticker();
                      input.readMessage(newArray[i]);
                      input.readTag();
                  }
                  newArray[i] = new Sticker();
                  input.readMessage(newArray[i]);
                  stickers = newArray;
                  break;
              }
          }
      }
  }

  /**
   * Parses a complete byte array into a fresh instance; malformed data raises
   * InvalidProtocolBufferNanoException instead of returning a partial object.
   */
  public static Emoticon parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new Emoticon(), data);
  }

  public static Emoticon parseFrom(CodedInputByteBufferNano input)
      throws IOException {
      return new Emoticon().mergeFrom(input);
  }

  /**
   * Lets Android rebuild instances from a Parcel that carries the serialized bytes, so a round
   * trip goes through writeTo and mergeFrom.
   */
  public static final Parcelable.Creator<Emoticon> CREATOR = new ParcelableMessageNanoCreator<Emoticon>(Emoticon.class);
}
