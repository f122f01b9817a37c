/*
 * Defines the BaseRequest protocol buffer message, which has six fields: a device type enum and
 * five UTF-8 strings. It also defines the message's Builder and the DeviceType enum. Bytes enter
 * through the static parse methods, which all go through PARSER into the private stream
 * constructor that fills fields by tag. A Builder collects values through setters or merges, and
 * buildPartial copies them into a new instance. writeTo and getSerializedSize emit only fields
 * that differ from their defaults. String fields hold either a String or a ByteString, converted
 * on access and cached in the converted form, while descriptors and reflection tables come from
 * BaseMessage.
 */
package cn.taltatra.heliao.idl.base;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Instances come only from the stream constructor, from Builder.buildPartial, or as
 * DEFAULT_INSTANCE; after construction no field value changes, only the String/ByteString form the
 * accessors cache.
 */
public final class BaseRequest extends GeneratedMessage implements BaseRequestOrBuilder {

  /**
   * Wire field numbers; each tag matched in the stream constructor is the field number shifted
   * left three bits plus the wire type, e.g. DEVICE_TYPE 1 as varint (type 0) gives 8 and
   * APP_VERSION 2 as length-delimited (type 2) gives 18.
   */
  public static final int APP_VERSION_FIELD_NUMBER = 2;
  public static final int BUNDLE_FIELD_NUMBER = 3;
  public static final int DEVICE_ID_FIELD_NUMBER = 4;
  public static final int DEVICE_TYPE_FIELD_NUMBER = 1;
  public static final int SID_FIELD_NUMBER = 5;
  public static final int TOKEN_FIELD_NUMBER = 6;
  private static final long serialVersionUID = 0L;
  /**
   * Shared instance with every field at its default (0 and empty strings); newBuilder starts from
   * it, and mergeFrom and toBuilder compare against it by identity.
   */
  private static final BaseRequest DEFAULT_INSTANCE = new BaseRequest();
  /**
   * Single parser behind all static parse methods; the stream constructor reports errors as a
   * RuntimeException wrapping InvalidProtocolBufferException, and this unwraps that cause so
   * callers get the checked exception carrying the partly parsed message.
   */
  private static final Parser<BaseRequest> PARSER = new AbstractParser<BaseRequest>() {
    public BaseRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      try {
        return new BaseRequest(input, extensionRegistry);
      } catch (RuntimeException e) {
        if (e.getCause() instanceof InvalidProtocolBufferException) 
          throw (InvalidProtocolBufferException) e.getCause();
        // Other runtime failures pass through unchanged.
        throw e;
      }
    }
  };
  /**
   * -1 until isInitialized first runs, then 1.
   */
  private byte memoizedIsInitialized;
  /**
   * Raw enum number, kept as an int so values with no DeviceType constant survive parsing and are
   * written back out as read.
   */
  private int deviceType_;
  /**
   * Each string field holds either a String or a UTF-8 ByteString; accessors convert on demand and
   * store the converted form back, and volatile makes that replacement visible to other threads.
   */
  private volatile Object appVersion_;
  private volatile Object bundle_;
  private volatile Object deviceId_;
  private volatile Object sid_;
  private volatile Object token_;

  /**
   * Default-state constructor; the stream constructor calls it first so fields absent from the
   * input keep these defaults.
   */
  private BaseRequest() {
    memoizedIsInitialized = -1;
    deviceType_ = 0;
    appVersion_ = "";
    bundle_ = "";
    deviceId_ = "";
    sid_ = "";
    token_ = "";
  }

  /**
   * Fills a new instance straight from the stream; each tag overwrites its field, so if a field
   * number repeats, the last value wins. Failures are rethrown unchecked with this partly filled
   * instance attached, for PARSER to unwrap.
   */
  private BaseRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
    this();
    boolean flag = false;
    try {
      // Reads tags until end of input or an unskippable field
      do {
        if (flag)
          break;
        // readTag returns 0 at end of input, which ends the loop.
        int tag = input.readTag();
        switch (tag) {
        case 0:
          flag = true;
          break;

        case 8:
          deviceType_ = input.readEnum();
          break;

        // Tags 18 to 50 are length-delimited strings for fields 2 to 6; readStringRequireUtf8
        // rejects invalid UTF-8, and the result is stored as a String.
        case 18:
          appVersion_ = input.readStringRequireUtf8();
          break;

        case 26:
          bundle_ = input.readStringRequireUtf8();
          break;

        case 34:
          deviceId_ = input.readStringRequireUtf8();
          break;

        case 42:
          sid_ = input.readStringRequireUtf8();
          break;

        case 50:
          token_ = input.readStringRequireUtf8();
          break;

        // Unrecognized tags are skipped and their contents dropped; skipField returns false for an
        // end-group tag, which also stops reading.
        default:
          if (!input.skipField(tag))
            flag = true;
          break;
        }
      } while (true);
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message rides on the exception so Builder.mergeFrom can still merge what
      // was read.
      throw new RuntimeException(e.setUnfinishedMessage(this));
    } catch (IOException e) {
      // Plain I/O errors are turned into InvalidProtocolBufferException so PARSER's unwrapping
      // handles them the same way.
      throw new RuntimeException((new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this));
    } finally {
      makeExtensionsImmutable();
    }
  }

  /**
   * Used by Builder.buildPartial, which assigns the fields right after this returns.
   */
  private BaseRequest(GeneratedMessage.Builder<?> builder) {
    super(builder);
    memoizedIsInitialized = -1;
  }

  public static BaseRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseRequest_descriptor;
  }

  /**
   * Starts from the default instance, for which toBuilder returns an empty Builder without
   * merging.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }

  /**
   * Copies only the prototype's non-default fields, as Builder.mergeFrom(BaseRequest) does.
   */
  public static Builder newBuilder(BaseRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  /**
   * Reads a varint length prefix first and then that many bytes as one message, so several
   * messages can be read one after another from the same stream.
   */
  public static BaseRequest parseDelimitedFrom(InputStream input) throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }

  public static BaseRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static BaseRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BaseRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static BaseRequest parseFrom(CodedInputStream input) throws IOException {
    return PARSER.parseFrom(input);
  }

  public static BaseRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BaseRequest parseFrom(InputStream input) throws IOException {
    return PARSER.parseFrom(input);
  }

  public static BaseRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static BaseRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }

  public static BaseRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static Parser<BaseRequest> parser() {
    return PARSER;
  }

  /**
   * Decodes a ByteString once and caches the String, so later calls skip the decode.
   */
  public String getAppVersion() {
    Object ref = appVersion_;
    if (ref instanceof String)
      return (String) ref;
    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
    String s = bs.toStringUtf8();
    appVersion_ = s;
    return s;
  }

  /**
   * Encodes a String to UTF-8 once and caches the ByteString; serialization calls this to test for
   * emptiness, so after getSerializedSize or writeTo the field is held as bytes until
   * getAppVersion converts it back.
   */
  public com.google.protobuf.ByteString getAppVersionBytes() {
    Object ref = appVersion_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      appVersion_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Same lazy String caching as getAppVersion.
   */
  public String getBundle() {
    Object ref = bundle_;
    if (ref instanceof String)
      return (String) ref;
    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
    String s = bs.toStringUtf8();
    bundle_ = s;
    return s;
  }

  /**
   * Same lazy byte caching as getAppVersionBytes.
   */
  public com.google.protobuf.ByteString getBundleBytes() {
    Object ref = bundle_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      bundle_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public BaseRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

  public String getDeviceId() {
    Object ref = deviceId_;
    if (ref instanceof String)
      return (String) ref;
    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
    String s = bs.toStringUtf8();
    deviceId_ = s;
    return s;
  }

  public com.google.protobuf.ByteString getDeviceIdBytes() {
    Object ref = deviceId_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      deviceId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Maps the stored number to a constant; a number with no constant, e.g. 7, yields UNRECOGNIZED
   * while getDeviceTypeValue still returns 7.
   */
  public DeviceType getDeviceType() {
    DeviceType result = DeviceType.valueOf(deviceType_);
    return result != null ? result : DeviceType.UNRECOGNIZED;
  }

  public int getDeviceTypeValue() {
    return deviceType_;
  }

  /**
   * Returns the shared PARSER, so parsing through the Message interface follows the same path as
   * the static methods.
   */
  public Parser<BaseRequest> getParserForType() {
    return PARSER;
  }

  /**
   * The total is memoized in memoizedSize (-1 until computed), which holds because fields do not
   * change after construction. For deviceType IOS and appVersion "1.0": the enum costs 1 tag byte
   * plus 1 value byte = 2, and the string costs 1 tag + 1 length + 3 = 5, for a total of 7; an
   * all-default message is 0 bytes.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1)
      return size;
    size = 0;
    // Fields equal to their defaults (ANDROID, i.e. 0, or empty) are left out, matching writeTo; a
    // reader then gets them back as defaults from its constructor.
    if (deviceType_ != DeviceType.ANDROID.getNumber())
      size += CodedOutputStream.computeEnumSize(1, deviceType_);
    if (!getAppVersionBytes().isEmpty())
      size += GeneratedMessage.computeStringSize(2, appVersion_);
    if (!getBundleBytes().isEmpty())
      size += GeneratedMessage.computeStringSize(3, bundle_);
    if (!getDeviceIdBytes().isEmpty())
      size += GeneratedMessage.computeStringSize(4, deviceId_);
    if (!getSidBytes().isEmpty())
      size += GeneratedMessage.computeStringSize(5, sid_);
    if (!getTokenBytes().isEmpty())
      size += GeneratedMessage.computeStringSize(6, token_);
    memoizedSize = size;
    return size;
  }

  public String getSid() {
    Object ref = sid_;
    if (ref instanceof String)
      return (String) ref;
    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
    String s = bs.toStringUtf8();
    sid_ = s;
    return s;
  }

  public com.google.protobuf.ByteString getSidBytes() {
    Object ref = sid_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      sid_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public String getToken() {
    Object ref = token_;
    if (ref instanceof String)
      return (String) ref;
    com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
    String s = bs.toStringUtf8();
    token_ = s;
    return s;
  }

  public com.google.protobuf.ByteString getTokenBytes() {
    Object ref = token_;
    if (ref instanceof String) {
      com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
      token_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  /**
   * Always empty, because the stream constructor skips unrecognized tags rather than keeping them,
   * so they are not carried into re-serialization.
   */
  public final UnknownFieldSet getUnknownFields() {
    return UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Reflection table from BaseMessage, bound on first use to this class and its Builder.
   */
  protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BaseRequest.class, Builder.class);
  }

  /**
   * No field is required, so the check always ends as true and is memoized.
   */
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1)
      return true;
    if (isInitialized == 0)
      return false;
    else {
      memoizedIsInitialized = 1;
      return true;
    }
  }

  public Builder newBuilderForType() {
    return newBuilder();
  }

  protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
    return new Builder(parent);
  }

  /**
   * The default instance gets a plain new Builder, skipping a merge that would copy nothing.
   */
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
  }

  /**
   * Emits fields in field-number order and skips defaults; the conditions must stay in step with
   * getSerializedSize so the computed size matches the bytes written.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if (deviceType_ != DeviceType.ANDROID.getNumber())
      output.writeEnum(1, deviceType_);
    if (!getAppVersionBytes().isEmpty())
      GeneratedMessage.writeString(output, 2, appVersion_);
    if (!getBundleBytes().isEmpty())
      GeneratedMessage.writeString(output, 3, bundle_);
    if (!getDeviceIdBytes().isEmpty())
      GeneratedMessage.writeString(output, 4, deviceId_);
    if (!getSidBytes().isEmpty())
      GeneratedMessage.writeString(output, 5, sid_);
    if (!getTokenBytes().isEmpty())
      GeneratedMessage.writeString(output, 6, token_);
  }

  /**
   * Mutable staging copy of the six fields; setters call onChanged so a parent builder, if any, is
   * notified, and buildPartial copies the current values into a new message.
   */
  public static final class Builder extends com.google.protobuf.GeneratedMessage.Builder<Builder> implements BaseRequestOrBuilder {

    private int deviceType_;
    private Object appVersion_;
    private Object bundle_;
    private Object deviceId_;
    private Object sid_;
    private Object token_;

    public static final Descriptors.Descriptor getDescriptor() {
      return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseRequest_descriptor;
    }

    private Builder() {
      deviceType_ = 0;
      appVersion_ = "";
      bundle_ = "";
      deviceId_ = "";
      sid_ = "";
      token_ = "";
      maybeForceBuilderInitialization();
    }

    /**
     * Builder nested under a parent builder, which super(parent) records for change notification.
     */
    private Builder(GeneratedMessage.BuilderParent parent) {
      super(parent);
      deviceType_ = 0;
      appVersion_ = "";
      bundle_ = "";
      deviceId_ = "";
      sid_ = "";
      token_ = "";
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      if (GeneratedMessage.alwaysUseFieldBuilders) {
      }
    }

    /**
     * The message's isInitialized always returns true, so build never throws and returns what
     * buildPartial does.
     */
    public BaseRequest build() {
      BaseRequest result = buildPartial();
      if (!result.isInitialized())
        throw newUninitializedMessageException(result);
      else
        return result;
    }

    /**
     * Field references are shared with the new message; since String and ByteString are immutable,
     * later setter calls on this Builder replace its own references and leave the built message
     * unchanged.
     */
    public BaseRequest buildPartial() {
      BaseRequest result = new BaseRequest(this);
      result.deviceType_ = deviceType_;
      result.appVersion_ = appVersion_;
      result.bundle_ = bundle_;
      result.deviceId_ = deviceId_;
      result.sid_ = sid_;
      result.token_ = token_;
      onBuilt();
      return result;
    }

    /**
     * Resets every field to its default, in addition to the superclass clearing.
     */
    public Builder clear() {
      super.clear();
      deviceType_ = 0;
      appVersion_ = "";
      bundle_ = "";
      deviceId_ = "";
      sid_ = "";
      token_ = "";
      return this;
    }

    /**
     * Resets to the default instance's value, the empty string.
     */
    public Builder clearAppVersion() {
      appVersion_ = BaseRequest.getDefaultInstance().getAppVersion();
      onChanged();
      return this;
    }

    public Builder clearBundle() {
      bundle_ = BaseRequest.getDefaultInstance().getBundle();
      onChanged();
      return this;
    }

    public Builder clearDeviceId() {
      deviceId_ = BaseRequest.getDefaultInstance().getDeviceId();
      onChanged();
      return this;
    }

    /**
     * 0 is ANDROID, the default.
     */
    public Builder clearDeviceType() {
      deviceType_ = 0;
      onChanged();
      return this;
    }

    public Builder clearSid() {
      sid_ = BaseRequest.getDefaultInstance().getSid();
      onChanged();
      return this;
    }

    public Builder clearToken() {
      token_ = BaseRequest.getDefaultInstance().getToken();
      onChanged();
      return this;
    }

    /**
     * Caches conversions on the Builder's own fields, the same way the message's accessors do.
     */
    public String getAppVersion() {
      Object ref = appVersion_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        appVersion_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    public com.google.protobuf.ByteString getAppVersionBytes() {
      Object ref = appVersion_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        appVersion_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public String getBundle() {
      Object ref = bundle_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        bundle_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    public com.google.protobuf.ByteString getBundleBytes() {
      Object ref = bundle_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        bundle_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public BaseRequest getDefaultInstanceForType() {
      return BaseRequest.getDefaultInstance();
    }

    public com.google.protobuf.Descriptors.Descriptor getDescriptorForType() {
      return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseRequest_descriptor;
    }

    public String getDeviceId() {
      Object ref = deviceId_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        deviceId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    public com.google.protobuf.ByteString getDeviceIdBytes() {
      Object ref = deviceId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        deviceId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public DeviceType getDeviceType() {
      DeviceType result = DeviceType.valueOf(deviceType_);
      return result != null ? result : DeviceType.UNRECOGNIZED;
    }

    public int getDeviceTypeValue() {
      return deviceType_;
    }

    public String getSid() {
      Object ref = sid_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        sid_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    public com.google.protobuf.ByteString getSidBytes() {
      Object ref = sid_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        sid_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    public String getToken() {
      Object ref = token_;
      if (!(ref instanceof String)) {
        com.google.protobuf.ByteString bs = (com.google.protobuf.ByteString) ref;
        String s = bs.toStringUtf8();
        token_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }

    public com.google.protobuf.ByteString getTokenBytes() {
      Object ref = token_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
        token_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }

    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(BaseRequest.class, Builder.class);
    }

    public final boolean isInitialized() {
      return true;
    }

    /**
     * Copies only non-default fields from other, so merging cannot reset a set field to empty or
     * ANDROID; e.g. merging a message with only sid "x" into a builder holding token "t" keeps
     * token "t" and sets sid to "x". The isEmpty checks call getters that leave other's field as a
     * String, so the String is what gets copied.
     */
    public Builder mergeFrom(BaseRequest other) {
      if (other == BaseRequest.getDefaultInstance())
        return this;
      // Compares the raw number, so an unrecognized value from other is copied too.
      if (other.deviceType_ != 0)
        setDeviceTypeValue(other.getDeviceTypeValue());
      if (!other.getAppVersion().isEmpty()) {
        appVersion_ = other.appVersion_;
        onChanged();
      }
      if (!other.getBundle().isEmpty()) {
        bundle_ = other.bundle_;
        onChanged();
      }
      if (!other.getDeviceId().isEmpty()) {
        deviceId_ = other.deviceId_;
        onChanged();
      }
      if (!other.getSid().isEmpty()) {
        sid_ = other.sid_;
        onChanged();
      }
      if (!other.getToken().isEmpty()) {
        token_ = other.token_;
        onChanged();
      }
      onChanged();
      return this;
    }

    /**
     * Parses a whole message from the stream and merges it; on a parse error, the partly read
     * message is still merged before the exception propagates.
     */
    public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      BaseRequest parsedMessage = null;
      try {
        parsedMessage = BaseRequest.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (BaseRequest) e.getUnfinishedMessage();
        throw e;
      } finally {
        // Merges whatever was parsed, even on failure
        if (parsedMessage != null)
          mergeFrom(parsedMessage);
      }
      return this;
    }

    /**
     * Takes the field-by-field path for BaseRequest; other message types go to the superclass's
     * reflection-based merge.
     */
    public Builder mergeFrom(Message other) {
      if (other instanceof BaseRequest)
        return mergeFrom((BaseRequest) other);
      else
        return super.mergeFrom(other);
    }

    /**
     * Unknown fields are ignored, consistent with the message never keeping them.
     */
    public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return this;
    }

    /**
     * Stores the String as given; UTF-8 encoding is deferred until bytes are needed.
     */
    public Builder setAppVersion(String value) {
      if (value == null)
        throw new NullPointerException();
      appVersion_ = value;
      onChanged();
      return this;
    }

    /**
     * Rejects byte strings that are not valid UTF-8, so getAppVersion can always decode what is
     * stored.
     */
    public Builder setAppVersionBytes(com.google.protobuf.ByteString value) {
      if (value == null)
        throw new NullPointerException();
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      appVersion_ = value;
      onChanged();
      return this;
    }

    public Builder setBundle(String value) {
      if (value == null)
        throw new NullPointerException();
      bundle_ = value;
      onChanged();
      return this;
    }

    public Builder setBundleBytes(com.google.protobuf.ByteString value) {
      if (value == null)
        throw new NullPointerException();
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      bundle_ = value;
      onChanged();
      return this;
    }

    public Builder setDeviceId(String value) {
      if (value == null)
        throw new NullPointerException();
      deviceId_ = value;
      onChanged();
      return this;
    }

    public Builder setDeviceIdBytes(com.google.protobuf.ByteString value) {
      if (value == null)
        throw new NullPointerException();
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      deviceId_ = value;
      onChanged();
      return this;
    }

    /**
     * Passing UNRECOGNIZED makes getNumber throw IllegalArgumentException, so only ANDROID or IOS
     * can be set this way.
     */
    public Builder setDeviceType(DeviceType value) {
      if (value == null)
        throw new NullPointerException();
      deviceType_ = value.getNumber();
      onChanged();
      return this;
    }

    /**
     * Accepts any int, including numbers with no DeviceType constant; getDeviceType then reports
     * UNRECOGNIZED.
     */
    public Builder setDeviceTypeValue(int value) {
      deviceType_ = value;
      onChanged();
      return this;
    }

    public Builder setSid(String value) {
      if (value == null)
        throw new NullPointerException();
      sid_ = value;
      onChanged();
      return this;
    }

    public Builder setSidBytes(com.google.protobuf.ByteString value) {
      if (value == null)
        throw new NullPointerException();
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      sid_ = value;
      onChanged();
      return this;
    }

    public Builder setToken(String value) {
      if (value == null)
        throw new NullPointerException();
      token_ = value;
      onChanged();
      return this;
    }

    public Builder setTokenBytes(com.google.protobuf.ByteString value) {
      if (value == null)
        throw new NullPointerException();
      com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
      token_ = value;
      onChanged();
      return this;
    }

    public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return this;
    }
  }

  /**
   * Device kinds on the wire; index is the position among the descriptor's values and value is the
   * wire number, with UNRECOGNIZED (-1, -1) standing for numbers that have no constant.
   */
  public static enum DeviceType implements ProtocolMessageEnum {

    ANDROID(0, 0), IOS(1, 1), UNRECOGNIZED(-1, -1);
    public static final int ANDROID_VALUE = 0;
    public static final int IOS_VALUE = 1;
    /**
     * Number-to-constant lookup exposed through internalGetValueMap; it delegates to valueOf, so
     * unknown numbers give null.
     */
    private static final Internal.EnumLiteMap<DeviceType> internalValueMap = new Internal.EnumLiteMap<DeviceType>() {

      public DeviceType findValueByNumber(int number) {
        return DeviceType.valueOf(number);
      }

    } ;
    /**
     * Cached values() in declaration order, indexed by descriptor index in
     * valueOf(EnumValueDescriptor).
     */
    private static final DeviceType VALUES[] = values();
    private final int index;
    private final int value;

    public final Descriptors.EnumDescriptor getDescriptorForType() {
      return getDescriptor();
    }

    /**
     * The first enum type nested in BaseRequest's descriptor.
     */
    public static final Descriptors.EnumDescriptor getDescriptor() {
      return (Descriptors.EnumDescriptor) BaseRequest.getDescriptor().getEnumTypes().get(0);
    }

    public static Internal.EnumLiteMap<DeviceType> internalGetValueMap() {
      return internalValueMap;
    }

    /**
     * Returns null rather than UNRECOGNIZED for unknown numbers; getDeviceType substitutes
     * UNRECOGNIZED itself.
     */
    public static DeviceType valueOf(int value) {
      switch (value) {
      case 0:
        return ANDROID;

      case 1:
        return IOS;
      }
      return null;
    }

    /**
     * Descriptor index 0 maps to ANDROID and 1 to IOS through VALUES.
     */
    public static DeviceType valueOf(Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor())
        throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      if (desc.getIndex() == -1)
        return UNRECOGNIZED;
      else
        return VALUES[desc.getIndex()];
    }

    /**
     * Throws for UNRECOGNIZED, which has no wire number of its own.
     */
    public final int getNumber() {
      if (index == -1)
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
      else
        return value;
    }

    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
      return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(index);
    }

    private DeviceType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }

}
