/*
 * Holds a banner with an id, title, category and a repeated list of DiscoveryTheme messages, and
 * encodes and decodes it in protobuf wire format through the nano runtime. Presence bits in
 * bitField0_ decide whether writeTo and computeSerializedSize include each of the three strings,
 * while only non-null elements of themes are written. mergeFrom overwrites strings on each
 * occurrence but appends incoming themes to the existing array, so a reused instance accumulates
 * themes unless clear() is called first.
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
import com.ralravel.model.protobuf.plain.nano.DiscoveryTheme;

import java.io.IOException;

/**
 * <pre>
 * 灵感广场主题
 * </pre>
 */
public final class DiscoveryBanner
    extends ParcelableMessageNano {

  /**
   * Creator Android uses to rebuild a DiscoveryBanner from a Parcel via its serialized form.
   */
  public static final Parcelable.Creator<DiscoveryBanner> CREATOR = new ParcelableMessageNanoCreator<DiscoveryBanner>(DiscoveryBanner.class);
  private static volatile DiscoveryBanner[] _emptyArray;
  /**
   * Bits 0x1, 0x2 and 0x4 mark id_, title_ and category_ as present; themes relies on its contents
   * instead.
   */
  private int bitField0_;

  /**
   * Returns the one shared zero-length DiscoveryBanner array, built lazily with double-checked
   * locking.
   */
  public static DiscoveryBanner[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new DiscoveryBanner[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <code>optional string id = 1;</code>
   *
   * <pre>
   * ID号
   * </pre>
   */
  private String id_;

  /**
   * <code>optional string id = 1;</code>
   *
   * <pre>
   * ID号
   * </pre>
   */
  public String getId() {
    return id_;
  }

  /**
   * <code>optional string id = 1;</code>
   *
   * <pre>
   * ID号
   * </pre>
   */
  public DiscoveryBanner setId(String value) {
    // Null is refused because the encoder would receive it later in writeTo; clearId is the way to
    // unset.
    if (value == null) {
      throw new NullPointerException();
    }
    id_ = value;
    bitField0_ |= 0x00000001;
    return this;
  }

  /**
   * <code>optional string id = 1;</code>
   *
   * <pre>
   * ID号
   * </pre>
   */
  public boolean hasId() {
    return (bitField0_ & 0x00000001) != 0;
  }

  /**
   * <code>optional string id = 1;</code>
   *
   * <pre>
   * ID号
   * </pre>
   */
  public DiscoveryBanner clearId() {
    // Clearing restores "" and removes the presence bit, so field 1 is omitted from output.
    id_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * <code>optional string title = 2;</code>
   *
   * <pre>
   * 标题
   * </pre>
   */
  private String title_;

  /**
   * <code>optional string title = 2;</code>
   *
   * <pre>
   * 标题
   * </pre>
   */
  public String getTitle() {
    return title_;
  }

  /**
   * <code>optional string title = 2;</code>
   *
   * <pre>
   * 标题
   * </pre>
   */
  public DiscoveryBanner setTitle(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    title_ = value;
    bitField0_ |= 0x00000002;
    return this;
  }

  /**
   * <code>optional string title = 2;</code>
   *
   * <pre>
   * 标题
   * </pre>
   */
  public boolean hasTitle() {
    return (bitField0_ & 0x00000002) != 0;
  }

  /**
   * <code>optional string title = 2;</code>
   *
   * <pre>
   * 标题
   * </pre>
   */
  public DiscoveryBanner clearTitle() {
    title_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * <code>optional string category = 3;</code>
   *
   * <pre>
   * 分类ID
   * </pre>
   */
  private String category_;

  /**
   * <code>optional string category = 3;</code>
   *
   * <pre>
   * 分类ID
   * </pre>
   */
  public String getCategory() {
    return category_;
  }

  /**
   * <code>optional string category = 3;</code>
   *
   * <pre>
   * 分类ID
   * </pre>
   */
  public DiscoveryBanner setCategory(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    category_ = value;
    bitField0_ |= 0x00000004;
    return this;
  }

  /**
   * <code>optional string category = 3;</code>
   *
   * <pre>
   * 分类ID
   * </pre>
   */
  public boolean hasCategory() {
    return (bitField0_ & 0x00000004) != 0;
  }

  /**
   * <code>optional string category = 3;</code>
   *
   * <pre>
   * 分类ID
   * </pre>
   */
  public DiscoveryBanner clearCategory() {
    category_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * <code>repeated .com.ralravel.model.protobuf.plain.DiscoveryTheme themes = 4;</code>
   *
   * <pre>
   * Banner下的帖子
   * </pre>
   */
  public DiscoveryTheme[] themes;

  /**
   * Runs clear, so themes starts as a shared empty array and the strings as "".
   */
  public DiscoveryBanner() {
    clear();
  }

  public DiscoveryBanner clear() {
    bitField0_ = 0;
    id_ = "";
    title_ = "";
    category_ = "";
    // Uses the shared empty array instead of null, so after construction or clear callers can read
    // themes.length without a null check.
    themes = DiscoveryTheme.emptyArray();
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Strings are written only when their presence bit is set, so a field set to "" is still
    // encoded.
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeString(1, id_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeString(2, title_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeString(3, category_);
    }
    // Each non-null theme becomes a separate field-4 entry in array order; null slots are skipped.
    if (themes != null && themes.length > 0) {
      for (int i = 0; i < themes.length; i++) {
        DiscoveryTheme element = themes[i];
        if (element != null) {
          output.writeMessage(4, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Counts the same fields under the same conditions as writeTo. For example, a 20-byte theme
    // adds 1 tag byte + 1 length byte + 20 = 22.
    int size = super.computeSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(1, id_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, title_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(3, category_);
    }
    if (themes != null && themes.length > 0) {
      for (int i = 0; i < themes.length; i++) {
        DiscoveryTheme element = themes[i];
        if (element != null) {
          size += CodedOutputByteBufferNano.computeMessageSize(4, element);
        }
      }
    }
    return size;
  }

  @Override
  public DiscoveryBanner mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Tag = (field << 3) | wire type; 0 means no more input.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Undeclared fields are skipped and not stored; false means an end-group tag closed this
          // message.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tags 10, 18 and 26 are fields 1 to 3 with wire type 2; each occurrence overwrites the
        // previous string.
        case 10: {
          id_ = input.readString();
          bitField0_ |= 0x00000001;
          break;
        }
        case 18: {
          title_ = input.readString();
          bitField0_ |= 0x00000002;
          break;
        }
        case 26: {
          category_ = input.readString();
          bitField0_ |= 0x00000004;
          break;
        }
        // Tag 34 = (4 << 3) | 2. All consecutive themes are read in one pass and appended after
        // existing ones.
        case 34: {
          // The number of back-to-back field-4 entries starting with the current one, so it is at
          // least 1.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
            // Example: 1 theme already held and 2 incoming entries give a 3-slot array, with the
            // old theme in slot 0 and the new ones in slots 1-2.
            int i = themes == null ? 0 : themes.length;
          DiscoveryTheme[] newArray = new DiscoveryTheme[i + arrayLength];
          if (i != 0) {
            System.arraycopy(this.themes, 0, newArray, 0, i);
          }
          // Between themes the next tag, known to be 34, is consumed here. After the last theme it
          // is left for the outer readTag, so the following field is not skipped.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new DiscoveryTheme();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new DiscoveryTheme();
          input.readMessage(newArray[i]);
          themes = newArray;
          break;
        }
      }
    }
  }

  /**
   * Parses a complete byte array; malformed data throws InvalidProtocolBufferNanoException.
   */
  public static DiscoveryBanner parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new DiscoveryBanner(), data);
  }

  /**
   * Parses from a stream into a fresh instance, so no earlier themes are appended to.
   */
  public static DiscoveryBanner parseFrom(
          CodedInputByteBufferNano input)
          throws IOException {
    return new DiscoveryBanner().mergeFrom(input);
  }
}
