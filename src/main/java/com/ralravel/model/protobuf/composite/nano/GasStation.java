/*
 * Models a gas station record with twelve scalar fields and a repeated list of GasPrice messages,
 * and encodes it to and decodes it from the protobuf wire format and, through CREATOR, Android
 * parcels. Each scalar has one bit in bitField0_: its setter sets the bit, its clear method drops
 * it, and mergeFrom sets it on reading. writeTo and computeSerializedSize emit only flagged
 * scalars. gasPriceList has no bit; its non-null entries go out as field 12, between fields 11 and
 * 13, so output stays in field-number order. Decoding merges: scalars overwrite and prices are
 * appended.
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

public final class GasStation extends ParcelableMessageNano {
  private static volatile GasStation[] _emptyArray;
  /**
   * Shares one zero-length array using the same pattern: a double check under
   * InternalNano.LAZY_INIT_LOCK on a volatile field, so every caller gets the same instance.
   */
  public static GasStation[] emptyArray() {
      if (_emptyArray == null) {
          synchronized (
              InternalNano.LAZY_INIT_LOCK) {
              if (_emptyArray == null) {
                  _emptyArray = new GasStation[0];
              }
          }
      }
      return _emptyArray;
  }

  /**
   * Bits: 0x001 id, 0x002 company, 0x004 name, 0x008 gasStationAddress, 0x010 lng, 0x020 lat,
   * 0x040 cityCode, 0x080 channelId, 0x100 enabled, 0x200 createAt, 0x400 updateAt, 0x800
   * promotion. gasPriceList takes no bit, so promotion, which is field 13, uses the twelfth bit.
   */
  private int bitField0_;
  private int id_;
  private String company_;
  private String name_;
  private String gasStationAddress_;
  /**
   * lng_ and lat_ are encoded as 64-bit fixed values (wire type 1), so each flagged coordinate
   * costs 9 bytes: 1 tag byte plus 8 data bytes.
   */
  private double lng_;
  private double lat_;
  private String cityCode_;
  private String channelId_;
  private int enabled_;
  /**
   * createAt_ and updateAt_ are encoded as fixed32 rather than varint, so each always takes 4 data
   * bytes plus a 1-byte tag. readFixed32 returns the raw 32 bits as an int, so a wire value with
   * the top bit set reads back negative.
   */
  private int createAt_;
  private int updateAt_;
  /**
   * Public and unflagged: null entries are skipped when writing and sizing, and mergeFrom treats a
   * null array as empty.
   */
  public GasPrice[] gasPriceList;
  private String promotion_;

  public int getId() {
      return id_;
  }
  /**
   * Takes any int with no check; a negative id costs 11 bytes on the wire, 1 tag byte plus a
   * 10-byte varint.
   */
  public GasStation setId(int value) {
      id_ = value;
      bitField0_ |= 0x00000001;
      return this;
  }
  public boolean hasId() {
      return (bitField0_ & 0x00000001) != 0;
  }
  public GasStation clearId() {
      id_ = 0;
      bitField0_ = (bitField0_ & ~0x00000001);
      return this;
  }

  public String getCompany() {
      return company_;
  }
  /**
   * Throws on null so writeString never receives a null company_; an empty string still flags
   * field 2 as present.
   */
  public GasStation setCompany(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      company_ = value;
      bitField0_ |= 0x00000002;
      return this;
  }
  public boolean hasCompany() {
      return (bitField0_ & 0x00000002) != 0;
  }
  public GasStation clearCompany() {
      company_ = "";
      bitField0_ = (bitField0_ & ~0x00000002);
      return this;
  }

  public String getName() {
      return name_;
  }
  public GasStation setName(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      name_ = value;
      bitField0_ |= 0x00000004;
      return this;
  }
  public boolean hasName() {
      return (bitField0_ & 0x00000004) != 0;
  }
  public GasStation clearName() {
      name_ = "";
      bitField0_ = (bitField0_ & ~0x00000004);
      return this;
  }

  public String getGasStationAddress() {
      return gasStationAddress_;
  }
  public GasStation setGasStationAddress(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      gasStationAddress_ = value;
      bitField0_ |= 0x00000008;
      return this;
  }
  public boolean hasGasStationAddress() {
      return (bitField0_ & 0x00000008) != 0;
  }
  public GasStation clearGasStationAddress() {
      gasStationAddress_ = "";
      bitField0_ = (bitField0_ & ~0x00000008);
      return this;
  }

  public double getLng() {
      return lng_;
  }
  /**
   * Nothing checks the coordinate range; NaN and infinities are stored and written in their 64-bit
   * IEEE form.
   */
  public GasStation setLng(double value) {
      lng_ = value;
      bitField0_ |= 0x00000010;
      return this;
  }
  public boolean hasLng() {
      return (bitField0_ & 0x00000010) != 0;
  }
  public GasStation clearLng() {
      lng_ = 0D;
      bitField0_ = (bitField0_ & ~0x00000010);
      return this;
  }

  public double getLat() {
      return lat_;
  }
  public GasStation setLat(double value) {
      lat_ = value;
      bitField0_ |= 0x00000020;
      return this;
  }
  public boolean hasLat() {
      return (bitField0_ & 0x00000020) != 0;
  }
  public GasStation clearLat() {
      lat_ = 0D;
      bitField0_ = (bitField0_ & ~0x00000020);
      return this;
  }

  public String getCityCode() {
      return cityCode_;
  }
  public GasStation setCityCode(String value) {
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
  public GasStation clearCityCode() {
      cityCode_ = "";
      bitField0_ = (bitField0_ & ~0x00000040);
      return this;
  }

  public String getChannelId() {
      return channelId_;
  }
  public GasStation setChannelId(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      channelId_ = value;
      bitField0_ |= 0x00000080;
      return this;
  }
  public boolean hasChannelId() {
      return (bitField0_ & 0x00000080) != 0;
  }
  public GasStation clearChannelId() {
      channelId_ = "";
      bitField0_ = (bitField0_ & ~0x00000080);
      return this;
  }

  public int getEnabled() {
      return enabled_;
  }
  /**
   * Accepts any int; nothing limits the value to 0 or 1.
   */
  public GasStation setEnabled(int value) {
      enabled_ = value;
      bitField0_ |= 0x00000100;
      return this;
  }
  public boolean hasEnabled() {
      return (bitField0_ & 0x00000100) != 0;
  }
  public GasStation clearEnabled() {
      enabled_ = 0;
      bitField0_ = (bitField0_ & ~0x00000100);
      return this;
  }

  public int getCreateAt() {
      return createAt_;
  }
  public GasStation setCreateAt(int value) {
      createAt_ = value;
      bitField0_ |= 0x00000200;
      return this;
  }
  public boolean hasCreateAt() {
      return (bitField0_ & 0x00000200) != 0;
  }
  public GasStation clearCreateAt() {
      createAt_ = 0;
      bitField0_ = (bitField0_ & ~0x00000200);
      return this;
  }

  public int getUpdateAt() {
      return updateAt_;
  }
  public GasStation setUpdateAt(int value) {
      updateAt_ = value;
      bitField0_ |= 0x00000400;
      return this;
  }
  public boolean hasUpdateAt() {
      return (bitField0_ & 0x00000400) != 0;
  }
  public GasStation clearUpdateAt() {
      updateAt_ = 0;
      bitField0_ = (bitField0_ & ~0x00000400);
      return this;
  }

  public String getPromotion() {
      return promotion_;
  }
  public GasStation setPromotion(String value) {
      if (value == null) {
          throw new NullPointerException();
      }
      promotion_ = value;
      bitField0_ |= 0x00000800;
      return this;
  }
  public boolean hasPromotion() {
      return (bitField0_ & 0x00000800) != 0;
  }
  public GasStation clearPromotion() {
      promotion_ = "";
      bitField0_ = (bitField0_ & ~0x00000800);
      return this;
  }

  public GasStation() {
      clear();
  }

  /**
   * Resets all twelve scalars and their bits, points gasPriceList at the shared empty array, and
   * sets cachedSize to -1 so a size cached before the reset is not reused.
   */
  public GasStation clear() {
      bitField0_ = 0;
      id_ = 0;
      company_ = "";
      name_ = "";
      gasStationAddress_ = "";
      lng_ = 0D;
      lat_ = 0D;
      cityCode_ = "";
      channelId_ = "";
      enabled_ = 0;
      createAt_ = 0;
      updateAt_ = 0;
      gasPriceList = GasPrice.emptyArray();
      promotion_ = "";
      cachedSize = -1;
      return this;
  }

  /**
   * Emits fields 1 through 11, then every non-null price as field 12, then promotion as field 13.
   * The pieces written here must match computeSerializedSize exactly, or a buffer sized from it
   * will not fit.
   */
  @Override
  public void writeTo(CodedOutputByteBufferNano output) throws IOException {
      if ((bitField0_ & 0x00000001) != 0) {
          output.writeInt32(1, id_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
          output.writeString(2, company_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
          output.writeString(3, name_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
          output.writeString(4, gasStationAddress_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
          output.writeDouble(5, lng_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
          output.writeDouble(6, lat_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
          output.writeString(7, cityCode_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
          output.writeString(8, channelId_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
          output.writeInt32(9, enabled_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
          // Written with wire type 5, which gives tags 85 and 93 for fields 10 and 11; those are
          // the cases mergeFrom expects.
          output.writeFixed32(10, createAt_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
          output.writeFixed32(11, updateAt_);
      }
      if (gasPriceList != null && gasPriceList.length > 0) {
          for (int i = 0; i < gasPriceList.length; i++) {
              GasPrice element = gasPriceList[i];
              if (element != null) {
                  output.writeMessage(12, element);
              }
          }
      }
      if ((bitField0_ & 0x00000800) != 0) {
          output.writeString(13, promotion_);
      }
      super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
      // Example: with only id 7 and lat flagged, the fields add 2 bytes for field 1 (tag plus a
      // one-byte varint) and 9 for field 6, 11 in total on top of the base contribution.
      int size = super.computeSerializedSize();
      if ((bitField0_ & 0x00000001) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(1, id_);
      }
      if ((bitField0_ & 0x00000002) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(2, company_);
      }
      if ((bitField0_ & 0x00000004) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(3, name_);
      }
      if ((bitField0_ & 0x00000008) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(4, gasStationAddress_);
      }
      if ((bitField0_ & 0x00000010) != 0) {
          size += CodedOutputByteBufferNano.computeDoubleSize(5, lng_);
      }
      if ((bitField0_ & 0x00000020) != 0) {
          size += CodedOutputByteBufferNano.computeDoubleSize(6, lat_);
      }
      if ((bitField0_ & 0x00000040) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(7, cityCode_);
      }
      if ((bitField0_ & 0x00000080) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(8, channelId_);
      }
      if ((bitField0_ & 0x00000100) != 0) {
          size += CodedOutputByteBufferNano.computeInt32Size(9, enabled_);
      }
      if ((bitField0_ & 0x00000200) != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(10, createAt_);
      }
      if ((bitField0_ & 0x00000400) != 0) {
          size += CodedOutputByteBufferNano.computeFixed32Size(11, updateAt_);
      }
      if (gasPriceList != null && gasPriceList.length > 0) {
          for (int i = 0; i < gasPriceList.length; i++) {
              GasPrice element = gasPriceList[i];
              if (element != null) {
                  size += CodedOutputByteBufferNano.computeMessageSize(12, element);
              }
          }
      }
      if ((bitField0_ & 0x00000800) != 0) {
          size += CodedOutputByteBufferNano.computeStringSize(13, promotion_);
      }
      return size;
  }

  @Override
  public GasStation mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
      // Case labels are fieldNumber * 8 + wireType: 8 is field 1 varint, 41 and 49 are fields 5
      // and 6 as 64-bit values, 85 and 93 are fields 10 and 11 as 32-bit values, and 98 is field
      // 12 length-delimited. A field that arrives with another wire type falls to default and is
      // skipped as unknown.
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
              case 8: {
                  id_ = input.readInt32();
                  bitField0_ |= 0x00000001;
                  break;
              }
              case 18: {
                  company_ = input.readString();
                  bitField0_ |= 0x00000002;
                  break;
              }
              case 26: {
                  name_ = input.readString();
                  bitField0_ |= 0x00000004;
                  break;
              }
              case 34: {
                  gasStationAddress_ = input.readString();
                  bitField0_ |= 0x00000008;
                  break;
              }
              case 41: {
                  lng_ = input.readDouble();
                  bitField0_ |= 0x00000010;
                  break;
              }
              case 49: {
                  lat_ = input.readDouble();
                  bitField0_ |= 0x00000020;
                  break;
              }
              case 58: {
                  cityCode_ = input.readString();
                  bitField0_ |= 0x00000040;
                  break;
              }
              case 66: {
                  channelId_ = input.readString();
                  bitField0_ |= 0x00000080;
                  break;
              }
              case 72: {
                  enabled_ = input.readInt32();
                  bitField0_ |= 0x00000100;
                  break;
              }
              case 85: {
                  createAt_ = input.readFixed32();
                  bitField0_ |= 0x00000200;
                  break;
              }
              case 93: {
                  updateAt_ = input.readFixed32();
                  bitField0_ |= 0x00000400;
                  break;
              }
              case 98: {
                  // Sizes the new array from the run of consecutive tag-98 entries. Example: with
                  // an empty list and 1 incoming price, the array has 1 slot, the loop body runs
                  // zero times, and the single price is read after the loop without consuming
                  // another tag.
                  int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 98);
                  int i = gasPriceList == null ? 0 : gasPriceList.length;
                  GasPrice[] newArray = new GasPrice[i + arrayLength];
                  if (i != 0) {
                      System.arraycopy(gasPriceList, 0, newArray, 0, i);
                  }
                  for (; i < newArray.length - 1; ++i) {
                      newArray[i] = new GasPrice();
                      input.readMessage(newArray[i]);
                      // Consumes the tag 98 that comes before the next element in the counted run;
                      // the last element skips this so the outer loop reads the following tag
                      // itself.
                      input.readTag();
                  }
                  newArray[i] = new GasPrice();
                  input.readMessage(newArray[i]);
                  gasPriceList = newArray;
                  break;
              }
              case 106: {
                  promotion_ = input.readString();
                  bitField0_ |= 0x00000800;
                  break;
              }
          }
      }
  }

  /**
   * Decodes a complete buffer into a new GasStation, so no earlier state is merged in, unlike
   * calling mergeFrom on an existing object.
   */
  public static GasStation parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
      return MessageNano.mergeFrom(new GasStation(), data);
  }

  public static GasStation parseFrom(CodedInputByteBufferNano input)
      throws IOException {
      // Reads from the caller's coded stream until tag 0 or an unskippable tag, leaving the stream
      // positioned after what was consumed.
      return new GasStation().mergeFrom(input);
  }

  /**
   * Parcel round trips encode through writeTo and decode through mergeFrom, so anything not
   * encoded, such as null price entries, is lost.
   */
  public static final Parcelable.Creator<GasStation> CREATOR = new ParcelableMessageNanoCreator<GasStation>(GasStation.class);
}
