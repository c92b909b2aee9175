/*
 * Holds a chat configuration message with four optional strings and a repeated TalkMessage list,
 * and converts it to and from the protobuf wire format through the nano runtime. Setters record
 * presence in bitField0_. writeTo and computeSerializedSize emit a string only when its bit is
 * set, so a field cleared back to "" disappears from the output, while one explicitly set to "" is
 * still written. mergeFrom reads tags until the input ends. It overwrites strings and appends
 * incoming talk messages to the existing array, and the parseFrom helpers run it on a fresh
 * instance. CREATOR lets instances travel through an Android Parcel.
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

public final class ChatConfig
    extends ParcelableMessageNano {

  /**
   * Lets Android rebuild a ChatConfig from a Parcel, carrying the message as its serialized form.
   */
  public static final Parcelable.Creator<ChatConfig> CREATOR = new ParcelableMessageNanoCreator<ChatConfig>(ChatConfig.class);
  /**
   * Shared zero-length array created on first use by emptyArray. It is volatile so a thread that
   * sees it non-null also sees the finished array.
   */
  private static volatile ChatConfig[] _emptyArray;
  /**
   * Presence bits for the four strings: 0x1 conversationId_, 0x2 clientId_, 0x4 leanCloudAppId_,
   * 0x8 leanCloudAppKey_. talkMessages has no bit; its presence is its non-null elements.
   */
  private int bitField0_;

  /**
   * Returns one shared zero-length ChatConfig array, so callers that need an empty array do not
   * allocate a new one each time.
   */
  public static ChatConfig[] emptyArray() {
    // Lazily initializes the empty array
    if (_emptyArray == null) {
      synchronized (
          InternalNano.LAZY_INIT_LOCK) {
        // Checked again under the lock because another thread may have created the array between
        // the first check and acquiring the lock; without this, two different arrays could be
        // published.
        if (_emptyArray == null) {
          _emptyArray = new ChatConfig[0];
        }
      }
    }
    return _emptyArray;
  }

  /**
   * <code>optional string conversation_id = 1;</code>
   *
   * <pre>
   * 会话ID
   * </pre>
   */
  private String conversationId_;

  /**
   * <code>optional string conversation_id = 1;</code>
   *
   * <pre>
   * 会话ID
   * </pre>
   */
  public String getConversationId() {
    return conversationId_;
  }

  /**
   * <code>optional string conversation_id = 1;</code>
   *
   * <pre>
   * 会话ID
   * </pre>
   */
  public ChatConfig setConversationId(String value) {
    // Null is rejected because writeTo and computeSerializedSize would pass the value straight to
    // the string encoder; clearConversationId is the way to unset the field.
    if (value == null) {
      throw new NullPointerException();
    }
    conversationId_ = value;
    // Setting the bit is what makes writeTo emit field 1, even when the value is the empty string.
    bitField0_ |= 0x00000001;
    return this;
  }

  /**
   * <code>optional string conversation_id = 1;</code>
   *
   * <pre>
   * 会话ID
   * </pre>
   */
  public boolean hasConversationId() {
    return (bitField0_ & 0x00000001) != 0;
  }

  /**
   * <code>optional string conversation_id = 1;</code>
   *
   * <pre>
   * 会话ID
   * </pre>
   */
  public ChatConfig clearConversationId() {
    // Resets to "" rather than null, so getConversationId returns "" after a clear. It also drops
    // the bit so the field is left out of the output.
    conversationId_ = "";
    bitField0_ = (bitField0_ & ~0x00000001);
    return this;
  }

  /**
   * <code>optional string client_id = 2;</code>
   *
   * <pre>
   * 客户端ID
   * </pre>
   */
  private String clientId_;

  /**
   * <code>optional string client_id = 2;</code>
   *
   * <pre>
   * 客户端ID
   * </pre>
   */
  public String getClientId() {
    return clientId_;
  }

  /**
   * <code>optional string client_id = 2;</code>
   *
   * <pre>
   * 客户端ID
   * </pre>
   */
  public ChatConfig setClientId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    clientId_ = value;
    bitField0_ |= 0x00000002;
    return this;
  }

  /**
   * <code>optional string client_id = 2;</code>
   *
   * <pre>
   * 客户端ID
   * </pre>
   */
  public boolean hasClientId() {
    return (bitField0_ & 0x00000002) != 0;
  }

  /**
   * <code>optional string client_id = 2;</code>
   *
   * <pre>
   * 客户端ID
   * </pre>
   */
  public ChatConfig clearClientId() {
    clientId_ = "";
    bitField0_ = (bitField0_ & ~0x00000002);
    return this;
  }

  /**
   * <code>optional string lean_cloud_app_id = 3;</code>
   *
   * <pre>
   * 云端AppId
   * </pre>
   */
  private String leanCloudAppId_;

  /**
   * <code>optional string lean_cloud_app_id = 3;</code>
   *
   * <pre>
   * 云端AppId
   * </pre>
   */
  public String getLeanCloudAppId() {
    return leanCloudAppId_;
  }

  /**
   * <code>optional string lean_cloud_app_id = 3;</code>
   *
   * <pre>
   * 云端AppId
   * </pre>
   */
  public ChatConfig setLeanCloudAppId(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    leanCloudAppId_ = value;
    bitField0_ |= 0x00000004;
    return this;
  }

  /**
   * <code>optional string lean_cloud_app_id = 3;</code>
   *
   * <pre>
   * 云端AppId
   * </pre>
   */
  public boolean hasLeanCloudAppId() {
    return (bitField0_ & 0x00000004) != 0;
  }

  /**
   * <code>optional string lean_cloud_app_id = 3;</code>
   *
   * <pre>
   * 云端AppId
   * </pre>
   */
  public ChatConfig clearLeanCloudAppId() {
    leanCloudAppId_ = "";
    bitField0_ = (bitField0_ & ~0x00000004);
    return this;
  }

  /**
   * <code>optional string lean_cloud_app_key = 4;</code>
   *
   * <pre>
   * 云端AppKey
   * </pre>
   */
  private String leanCloudAppKey_;

  /**
   * <code>optional string lean_cloud_app_key = 4;</code>
   *
   * <pre>
   * 云端AppKey
   * </pre>
   */
  public String getLeanCloudAppKey() {
    return leanCloudAppKey_;
  }

  /**
   * <code>optional string lean_cloud_app_key = 4;</code>
   *
   * <pre>
   * 云端AppKey
   * </pre>
   */
  public ChatConfig setLeanCloudAppKey(String value) {
    if (value == null) {
      throw new NullPointerException();
    }
    leanCloudAppKey_ = value;
    bitField0_ |= 0x00000008;
    return this;
  }

  /**
   * <code>optional string lean_cloud_app_key = 4;</code>
   *
   * <pre>
   * 云端AppKey
   * </pre>
   */
  public boolean hasLeanCloudAppKey() {
    return (bitField0_ & 0x00000008) != 0;
  }

  /**
   * <code>optional string lean_cloud_app_key = 4;</code>
   *
   * <pre>
   * 云端AppKey
   * </pre>
   */
  public ChatConfig clearLeanCloudAppKey() {
    leanCloudAppKey_ = "";
    bitField0_ = (bitField0_ & ~0x00000008);
    return this;
  }

  /**
   * <code>repeated TalkMessage talk_messages = 5;</code>
   *
   * <pre>
   * 聊天记录
   * </pre>
   */
  public TalkMessage[] talkMessages;

  /**
   * Starts from the cleared state, so getters return "" and talkMessages is an empty array rather
   * than null.
   */
  public ChatConfig() {
    clear();
  }

  /**
   * Resets every field to its default and drops all presence bits, returning this for chaining.
   * The instance can then be reused for a fresh mergeFrom without old talk messages being appended
   * to.
   */
  public ChatConfig clear() {
    bitField0_ = 0;
    conversationId_ = "";
    clientId_ = "";
    leanCloudAppId_ = "";
    leanCloudAppKey_ = "";
    talkMessages = TalkMessage.emptyArray();
    // -1 marks the cached serialized size as unknown, so the next size query recomputes it instead
    // of reusing a value from before the reset.
    cachedSize = -1;
    return this;
  }

  @Override
  public void writeTo(CodedOutputByteBufferNano output)
      throws IOException {
    // Strings are written in field-number order and only when their presence bit is set, whatever
    // their content.
    if ((bitField0_ & 0x00000001) != 0) {
      output.writeString(1, conversationId_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      output.writeString(2, clientId_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      output.writeString(3, leanCloudAppId_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      output.writeString(4, leanCloudAppKey_);
    }
    // Each talk message is written as its own field-5 entry; an empty array writes nothing.
    if (talkMessages != null && talkMessages.length > 0) {
      for (int i = 0; i < talkMessages.length; i++) {
        TalkMessage element = talkMessages[i];
        // Null slots in a caller-filled array are skipped rather than failing.
        // computeSerializedSize skips them the same way, so the two stay in agreement.
        if (element != null) {
          output.writeMessage(5, element);
        }
      }
    }
    super.writeTo(output);
  }

  @Override
  protected int computeSerializedSize() {
    // Must count exactly what writeTo writes, under the same conditions; otherwise the precomputed
    // size and the bytes written would disagree.
    int size = super.computeSerializedSize();
    if ((bitField0_ & 0x00000001) != 0) {
      // For example, a conversationId_ of "abc" costs one tag byte, one length byte and three
      // UTF-8 bytes: 5 in total.
      size += CodedOutputByteBufferNano.computeStringSize(1, conversationId_);
    }
    if ((bitField0_ & 0x00000002) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(2, clientId_);
    }
    if ((bitField0_ & 0x00000004) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(3, leanCloudAppId_);
    }
    if ((bitField0_ & 0x00000008) != 0) {
      size += CodedOutputByteBufferNano.computeStringSize(4, leanCloudAppKey_);
    }
    if (talkMessages != null && talkMessages.length > 0) {
      for (int i = 0; i < talkMessages.length; i++) {
        TalkMessage element = talkMessages[i];
        if (element != null) {
          // Each entry costs its tag, a length prefix and the message body, so a 10-byte talk
          // message adds 1 + 1 + 10 = 12.
          size += CodedOutputByteBufferNano.computeMessageSize(5, element);
        }
      }
    }
    return size;
  }

  @Override
  public ChatConfig mergeFrom(
          CodedInputByteBufferNano input) throws IOException {
    while (true) {
      // Each tag packs the field number and wire type as (field << 3) | type; 0 means the input is
      // exhausted.
      int tag = input.readTag();
      switch (tag) {
        case 0:
          return this;
        default: {
          // Fields this message does not declare are skipped and not kept, so they are lost if the
          // message is written again. A false return (an end-group tag) stops parsing.
          if (!WireFormatNano.parseUnknownField(input, tag)) {
            return this;
          }
          break;
        }
        // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2. A repeated
        // occurrence overwrites the earlier value.
        case 10: {
          conversationId_ = input.readString();
          bitField0_ |= 0x00000001;
          break;
        }
        case 18: {
          clientId_ = input.readString();
          bitField0_ |= 0x00000002;
          break;
        }
        case 26: {
          leanCloudAppId_ = input.readString();
          bitField0_ |= 0x00000004;
          break;
        }
        case 34: {
          leanCloudAppKey_ = input.readString();
          bitField0_ |= 0x00000008;
          break;
        }
        // Tag 42 is field 5, length-delimited. Incoming talk messages are appended after any
        // already held, so merging twice accumulates entries.
        case 42: {
          // Counts the consecutive field-5 entries starting here, including the one whose tag was
          // just read, so all of them fit in one new array.
          int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 42);
          int i = talkMessages == null ? 0 : talkMessages.length;
          // Example: with 2 messages held and 3 consecutive entries, a 5-slot array is built, the
          // old 2 are copied into slots 0-1, and slots 2-4 are filled from the input.
          TalkMessage[] newArray = new TalkMessage[i + arrayLength];
          if (i != 0) {
            System.arraycopy(talkMessages, 0, newArray, 0, i);
          }
          // readTag after each message but the last consumes the next entry's tag, already known
          // to be 42. The last tag is left for the outer loop, otherwise the following field's tag
          // would be swallowed.
          for (; i < newArray.length - 1; ++i) {
            newArray[i] = new TalkMessage();
            input.readMessage(newArray[i]);
            input.readTag();
          }
          // Last one without readTag.
          newArray[i] = new TalkMessage();
          input.readMessage(newArray[i]);
          talkMessages = newArray;
          break;
        }
      }
    }
  }

  /**
   * Parses a complete byte array into a fresh instance; malformed input surfaces as
   * InvalidProtocolBufferNanoException.
   */
  public static ChatConfig parseFrom(byte[] data)
      throws InvalidProtocolBufferNanoException {
    return MessageNano.mergeFrom(new ChatConfig(), data);
  }

  /**
   * Reads from the stream until its end or an end-group tag, into a new instance.
   */
  public static ChatConfig parseFrom(
          CodedInputByteBufferNano input)
          throws IOException {
    return new ChatConfig().mergeFrom(input);
  }
}
