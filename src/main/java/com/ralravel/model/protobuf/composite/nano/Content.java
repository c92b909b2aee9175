/*
 * Holds one piece of content: an id, text, nine optional nested descriptions such as photo, movie
 * and place, and a fixed32 media type. It encodes and decodes them in protobuf wire format through
 * the nano runtime. The two strings and mediaType_ track presence in bitField0_, while each nested
 * description counts as present exactly when its public field is non-null. writeTo and
 * computeSerializedSize walk the fields in the same order under the same conditions. mergeFrom
 * reverses this, overwriting scalars and merging nested descriptions into any instance already
 * attached. Nothing here limits how many descriptions are set; any combination is encoded.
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
import com.ralravel.model.protobuf.plain.nano.ChannelInSense;
import com.ralravel.model.protobuf.plain.nano.MovieDescription;
import com.ralravel.model.protobuf.plain.nano.MusicDescription;
import com.ralravel.model.protobuf.plain.nano.NewsDescription;
import com.ralravel.model.protobuf.plain.nano.PhotoDescription;
import com.ralravel.model.protobuf.plain.nano.PlaceDescription;
import com.ralravel.model.protobuf.plain.nano.ProductDescription;
import com.ralravel.model.protobuf.plain.nano.SoundDescription;
import com.ralravel.model.protobuf.plain.nano.VideoDescription;

import java.io.IOException;

/**
 * <pre>
 * 内容
 * </pre>
 */
public final class Content
    extends ParcelableMessageNano {

  /**
   * Rebuilds Content instances from an Android Parcel through their serialized form.
   */
  public static final Parcelable.Creator<Content> CREATOR = new ParcelableMessageNanoCreator<Content>(Content.class);
  private static volatile Content[] _emptyArray;
  /**
   * Presence bits: 0x1 contentId_, 0x2 txt_, 0x4 mediaType_. The message-typed fields need no bit
   * because null already means absent.
   */
  private int bitField0_;

  /**
   * Hands out a single shared zero-length Content array, created once under the library's
   * lazy-init lock with a second check inside it.
   */
  public static Content[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        if (_emptyArray == null) {
          _emptyArray = new Content[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <code>optional string content_id = 1;</code>
   *
   * <pre>
   * 内容ID
   * </pre>
   */
  private String contentId_;

  /**
   * <code>optional string content_id = 1;</code>
   *
   * <pre>
   * 内容ID
   * </pre>
   */
  public String getContentId() {
    return contentId_;
  }

  /**
   * <code>optional string content_id = 1;</code>
   *
   * <pre>
   * 内容ID
   * </pre>
   */
  public Content setContentId(String value) {
    // A null would reach the string encoder in writeTo, so it is refused here; clearContentId is
    // the way to unset.
    if (value == null) {
      throw new NullPointerException();
    }
    contentId_ = value;
    // Setting the bit even for "" means an explicitly empty id is still encoded.
    bitField0_ |= 0x00000001;
    return this;
  }

  /**
   * <code>optional string content_id = 1;</code>
   *
   * <pre>
   * 内容ID
   * </pre>
   */
  public boolean hasContentId() {
    return (bitField0_ & 0x00000001) != 0;
  }

  /**
   * <code>optional string content_id = 1;</code>
   *
   * <pre>
   * 内容ID
   * </pre>
   */
  public Content clearContentId() {
    // Back to "" with the bit dropped, so hasContentId turns false and writeTo omits field 1.
    contentId_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * <code>optional string txt = 2;</code>
   *
   * <pre>
   * 文字
   * </pre>
   */
  private String txt_;

  /**
   * <code>optional string txt = 2;</code>
   *
   * <pre>
   * 文字
   * </pre>
   */
  public String getTxt() {
    return txt_;
  }

  /**
   * <code>optional string txt = 2;</code>
   *
   * <pre>
   * 文字
   * </pre>
   */
  public Content setTxt(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    txt_ = value;
    bitField0_ |= 0x00000002;
    return this;
  }

  /**
   * <code>optional string txt = 2;</code>
   *
   * <pre>
   * 文字
   * </pre>
   */
  public boolean hasTxt() {
    return (bitField0_ & 0x00000002) != 0;
  }

  /**
   * <code>optional string txt = 2;</code>
   *
   * <pre>
   * 文字
   * </pre>
   */
  public Content clearTxt() {
    txt_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.PhotoDescription photo = 3;</code>
   *
   * <pre>
   * 照片
   * </pre>
   */
  public PhotoDescription photo;

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.MovieDescription movie = 4;</code>
   *
   * <pre>
   * 电影
   * </pre>
   */
  public MovieDescription movie;

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.MusicDescription music = 5;</code>
   *
   * <pre>
   * 音乐
   * </pre>
   */
  public MusicDescription music;

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.VideoDescription video = 6;</code>
   *
   * <pre>
   * 视频
   * </pre>
   */
  public VideoDescription video;

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.SoundDescription sound = 7;</code>
   *
   * <pre>
   * 语音
   * </pre>
   */
  public SoundDescription sound;

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.ChannelInSense channel = 9;</code>
   *
   * <pre>
   * 渠道
   * </pre>
   */
  public ChannelInSense channel;

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.ProductDescription product = 11;</code>
   *
   * <pre>
   * 商品
   * </pre>
   */
  public ProductDescription product;

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.NewsDescription news = 12;</code>
   *
   * <pre>
   * 新闻
   * </pre>
   */
  public NewsDescription news;

  /**
   * <code>optional .com.ralravel.model.protobuf.plain.PlaceDescription place = 13;</code>
   *
   * <pre>
   * 地点
   * </pre>
   */
  public PlaceDescription place;

  /**
   * <code>optional fixed32 media_type = 20;</code>
   */
  private int mediaType_;

  /**
   * <code>optional fixed32 media_type = 20;</code>
   */
  public int getMediaType() {
    return mediaType_;
  }

  /**
   * <code>optional fixed32 media_type = 20;</code>
   */
  public Content setMediaType(int value) {
    // No range check: any int, including a negative one, is stored and later written as four raw
    // little-endian bytes.
    mediaType_ = value;
    // The bit, not a nonzero value, decides encoding, so setMediaType(0) still writes field 20.
    bitField0_ |= 0x00000004;
    return this;
  }

  /**
   * <code>optional fixed32 media_type = 20;</code>
   */
  public boolean hasMediaType() {
    return (bitField0_ & 0x00000004) != 0;
  }

  /**
   * <code>optional fixed32 media_type = 20;</code>
   */
  public Content clearMediaType() {
    // Zero plus a cleared bit makes hasMediaType false, which tells a cleared field apart from one
    // set to 0.
    mediaType_ = 0;
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * Begins cleared, so every nested description is null and both strings are "".
   */
  public Content() {
    clear();
  }

  public Content clear() {
    bitField0_ = 0;
    contentId_ = "";
    txt_ = "";
    // Nulling the nested descriptions marks them absent and detaches them, so a later mergeFrom
    // builds fresh ones instead of merging into old data.
    photo = null;
    movie = null;
    music = null;
    video = null;
    sound = null;
    channel = null;
    product = null;
    news = null;
    place = null;
    mediaType_ = 0;
    // Invalidates the cached size, since the fields it was computed from have just changed.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Fields go out in ascending field-number order: strings first, then nested descriptions, and
    // media type last as field 20.
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeString(1, contentId_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeString(2, txt_);
    }
    // A nested description is written whenever it is non-null, even if none of its own fields are
    // set.
    if (photo != null) {
      output.writeMessage(3, photo);
    }
    if (movie != null) {
      output.writeMessage(4, movie);
    }
    if (music != null) {
      output.writeMessage(5, music);
    }
    if (video != null) {
      output.writeMessage(6, video);
    }
    if (sound != null) {
      output.writeMessage(7, sound);
    }
    if (channel != null) {
      output.writeMessage(9, channel);
    }
    if (product != null) {
      output.writeMessage(11, product);
    }
    if (news != null) {
      output.writeMessage(12, news);
    }
    if (place != null) {
      output.writeMessage(13, place);
    }
    // Field 20 uses fixed 4-byte encoding, so small and large values cost the same.
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeFixed32(20, mediaType_);
    }
    // Base-class output follows the declared fields.
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Mirrors writeTo condition for condition. A field added to one method must be added to the
    // other, or output buffers will be sized wrongly.
    int size = super.computeSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(1, contentId_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, txt_);
    }
    if (photo != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(3, photo);
    }
    if (movie != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(4, movie);
    }
    if (music != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(5, music);
    }
    if (video != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(6, video);
    }
    if (sound != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(7, sound);
    }
    if (channel != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(9, channel);
    }
    if (product != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(11, product);
    }
    if (news != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(12, news);
    }
    if (place != null) {
      size += CodedOutputByteBufferNano.computeMessageSize(13, place);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      // Field 20 gives tag 165, which needs two varint bytes, plus 4 value bytes: 6 bytes whenever
      // the bit is set.
      size += CodedOutputByteBufferNano.computeFixed32Size(20, mediaType_);
    }
    return size;
  }

  @Override
  public Content mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // A tag of 0 signals the end of input and ends the loop.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Unknown fields are skipped and discarded; a false result marks an end-group tag, where
          // this message's data stops.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // 10 = (1 << 3) | 2: field 1 as a length-delimited string. A later duplicate replaces the
        // earlier value.
        case 10: {
          contentId_ = input.readString();
          bitField0_ |= 0x00000001;
          break;
        }
        case 18: {
          txt_ = input.readString();
          bitField0_ |= 0x00000002;
          break;
        }
        // Tag 26 is field 3. An existing photo is reused, so a second occurrence merges into it
        // field by field instead of replacing it.
        case 26: {
          if (photo == null) {
            photo = new PhotoDescription();
          }
          input.readMessage(photo);
          break;
        }
        case 34: {
          if (movie == null) {
            movie = new MovieDescription();
          }
          input.readMessage(movie);
          break;
        }
        case 42: {
          if (music == null) {
            music = new MusicDescription();
          }
          input.readMessage(music);
          break;
        }
        case 50: {
          if (video == null) {
            video = new VideoDescription();
          }
          input.readMessage(video);
          break;
        }
        case 58: {
          if (sound == null) {
            sound = new SoundDescription();
          }
          input.readMessage(sound);
          break;
        }
        // Tag 74 is field 9, (9 << 3) | 2. Field numbers 8 and 10 have no case, so they go through
        // the unknown-field path.
        case 74: {
          if (channel == null) {
            channel = new ChannelInSense();
          }
          input.readMessage(channel);
          break;
        }
        case 90: {
          if (product == null) {
            product = new ProductDescription();
          }
          input.readMessage(product);
          break;
        }
        case 98: {
          if (news == null) {
            news = new NewsDescription();
          }
          input.readMessage(news);
          break;
        }
        case 106: {
          if (place == null) {
            place = new PlaceDescription();
          }
          input.readMessage(place);
          break;
        }
        // 165 = (20 << 3) | 5, where wire type 5 is fixed32; the value is read as four
        // little-endian bytes.
        case 165: {
          mediaType_ = input.readFixed32();
          bitField0_ |= 0x00000004;
          break;
        }
      }
    }
  }

  /**
   * Decodes a whole byte array into a new Content, throwing InvalidProtocolBufferNanoException on
   * malformed data.
   */
  public static Content parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new Content(), data);
  }

  /**
   * Decodes from an already open stream until end of input or an end-group tag.
   */
  public static Content parseFrom(
          CodedInputByteBufferNano input)
          throws IOException {
    return new Content().mergeFrom(input);
  }
}
