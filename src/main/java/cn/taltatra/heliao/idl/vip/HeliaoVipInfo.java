/*
 * Defines five protocol buffer message types and their builders: a request that holds one nested
 * header, a response that holds a header, two integers and a list of items, an item that holds two
 * strings, an integer and two lists, and two all-string record types used inside items. Every
 * message class is immutable and is built through its nested Builder, parsed by a static PARSER
 * that drives a private tag-reading constructor, and written by writeTo, with getSerializedSize
 * caching its result. The outer class's static initializer must run before any of this works,
 * because it builds the file descriptor from the serialized data and the BaseMessage dependency,
 * then the per-type descriptors and reflection tables that each nested getDescriptor and
 * internalGetFieldAccessorTable return. Zero integers and empty strings are not written, and
 * unrecognized fields are skipped while parsing and not kept.
 */
package cn.taltatra.heliao.idl.vip;

import cn.taltatra.heliao.idl.base.BaseMessage;
import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.base.BaseRequestOrBuilder;
import cn.taltatra.heliao.idl.base.BaseResponse;
import cn.taltatra.heliao.idl.base.BaseResponseOrBuilder;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class HeliaoVipInfo {
  /**
   * Each pair of static fields below holds one message type's descriptor and its reflection
   * accessor table; all are assigned exactly once in the static block further down and are only
   * read afterwards, by the nested classes and their builders.
   */
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_descriptor;
  private static final
    GeneratedMessage.FieldAccessorTable
      internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_descriptor;
  private static final
    GeneratedMessage.FieldAccessorTable
      internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_descriptor;
  private static final
    GeneratedMessage.FieldAccessorTable
      internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_vip_TitleItem_descriptor;
  private static final
    GeneratedMessage.FieldAccessorTable
      internal_static_cn_taltatra_heliao_idl_vip_TitleItem_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_vip_VipMember_descriptor;
  private static final
    GeneratedMessage.FieldAccessorTable
      internal_static_cn_taltatra_heliao_idl_vip_VipMember_fieldAccessorTable;

  /**
   * Returns the file-level descriptor that the static block built. The JVM finishes this class's
   * static initializer before any of its static methods run, so callers from outside see it
   * already set.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final because it is assigned from inside the anonymous assigner callback below, which runs
   * during internalBuildGeneratedFileFrom rather than in a plain assignment.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor of vip/heliao_vip_info.proto
    String[] descriptorData = {
      "\n\031vip/heliao_vip_info.proto\022\032cn.taltatra.he"
      + "liao.idl.vip\032\027base/base_message.proto\"H"
      + "\n\016VipInfoRequest\0226\n\004base\030\001 \001(\0132(.cn.taltatra"
      + ".heliao.idl.base.BaseRequest\"\270\001\n\017VipIn"
      + "foResponse\0227\n\004base\030\001 \001(\0132).cn.taltatra.heli"
      + "ao.idl.base.BaseResponse\022\024\n\014account_type"
      + "\030\002 \001(\005\022\026\n\016remain_vip_day\030\003 \001(\005\022>\n\rvip_in"
      + "fo_item\030\004 \003(\0132'.cn.taltatra.heliao.idl.vip."
      + "VipInfoItem\"\273\001\n\013VipInfoItem\022\021\n\tvip_titl"
      + "e\030\001 \001(\t\022\024\n\014account_type\030\002 \001(\005\022\r\n\005price\030"
      + "\003 \001(\t\0229\n\ntitle_item\030\004 \003(\0132%.cn.taltatra.hel"
      + "iao.idl.vip.TitleItem\0229\n\nvip_member\030\005 \003(\013"
      + "2%.cn.taltatra.heliao.idl.vip.VipMember\"-\n\t"
      + "TitleItem\022\r\n\005title\030\001 \001(\t\022\021\n\tsub_title\030\002 "
      + "\001(\t\"X\n\tVipMember\022\013\n\003sid\030\001 \001(\t\022\014\n\004name\030\002 \001"
      + "(\t\022\020\n\010userface\030\003 \001(\t\022\r\n\005title\030\004 \001(\t\022\017\n\007c"
      + "ompany\030\005 \001(\t2\346\001\n\024HeliaoVipInfoService\022e\n\n"
      + "getVipInfo\022*.cn.taltatra.heliao.idl.vip.Vip"
      + "InfoRequest\032+.cn.taltatra.heliao.idl.vip.Vi"
      + "pInfoResponse\022g\n\fgetVipInfoV2\022*.cn.taltatra"
      + ".heliao.idl.vip.VipInfoRequest\032+.cn.taltatra"
      + ".heliao.idl.vip.VipInfoResponseb\006proto3"
    };
    // internalBuildGeneratedFileFrom hands the finished root descriptor back through this
    // callback; storing it here is what makes getDescriptor() non-null for the lookups that
    // follow, and returning null supplies no extension registry.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds the file descriptor from descriptorData with BaseMessage's descriptor as its only
    // dependency. This must come before every getMessageTypes() call below, since those read the
    // field the assigner just set.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          BaseMessage.getDescriptor(),
        }, assigner);
    // Message types are fetched by position, 0 through 4, in the order they are declared in the
    // serialized descriptor; each nested class relies on its own index, so the indexes and the
    // declaration order must stay in step.
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The accessor table maps each camel-case name to reflection accessors such as hasBase,
    // getBase and setBase on the message and builder; the names must follow the descriptor's field
    // order, one per field.
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_descriptor,
        new String[] { "Base", });
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Four names for fields 1 to 4. VipInfoItem is a repeated field, so reflection resolves it to
    // the list-style accessors such as getVipInfoItemList and getVipInfoItemCount rather than a
    // single getter.
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_descriptor,
        new String[] { "Base", "AccountType", "RemainVipDay", "VipInfoItem", });
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // Five names for the item's fields; TitleItem and VipMember are the two repeated ones,
    // resolved to list accessors like those of the response's item list.
    internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_descriptor,
        new String[] { "VipTitle", "AccountType", "Price", "TitleItem", "VipMember", });
    internal_static_cn_taltatra_heliao_idl_vip_TitleItem_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_cn_taltatra_heliao_idl_vip_TitleItem_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_vip_TitleItem_descriptor,
        new String[] { "Title", "SubTitle", });
    // VipMember is the last of the five types, at index 4; its table lists five string fields in
    // number order.
    internal_static_cn_taltatra_heliao_idl_vip_VipMember_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_cn_taltatra_heliao_idl_vip_VipMember_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_vip_VipMember_descriptor,
        new String[] { "Sid", "Name", "Userface", "Title", "Company", });
    BaseMessage.getDescriptor();
  }

  /**
   * Only static members are used; the holder class itself is never instantiated.
   */
  private HeliaoVipInfo() {}
  /**
   * Leaves the registry unchanged: nothing is added to it, so calling this is harmless for code
   * that registers every file uniformly.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }

  /**
   * Protobuf type {@code cn.taltatra.heliao.idl.vip.VipInfoRequest}
   */
  public  static final class VipInfoRequest extends
      GeneratedMessage implements
      VipInfoRequestOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use VipInfoRequest.newBuilder() to construct.
    private VipInfoRequest(GeneratedMessage.Builder<?> builder) {
      // Only the library's base state comes from the builder here; buildPartial assigns base_
      // directly on the new instance right after this constructor returns.
      super(builder);
    }
    /**
     * Leaves base_ null, which is the "absent" state; used for DEFAULT_INSTANCE and as the
     * starting point of the parsing constructor.
     */
    private VipInfoRequest() {
    }

    /**
     * Returns the shared empty set on every call: unrecognized fields consumed by the parsing
     * constructor are dropped, so parsing and re-serializing a message does not carry them over.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Reads one message from the stream field by field. this() first sets every field to its
     * default, so fields missing from the input keep those defaults.
     */
    private VipInfoRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 once the input or the current length limit is exhausted, which is
          // what case 0 treats as the normal end of the message.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // skipField consumes an unrecognized field according to its wire type; it returns
              // false only for an end-group tag, which also ends this message.
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 shifted left three bits, OR wire type 2 (length-delimited): (1 <<
            // 3) | 2 = 10.
            case 10: {
              BaseRequest.Builder subBuilder = null;
              // If field 1 occurs more than once, the later copy is merged into the earlier one
              // instead of replacing it; for example a first copy setting one base field and a
              // second setting another yields a base with both set.
              if (base_ != null) {
                subBuilder = base_.toBuilder();
              }
              base_ = input.readMessage(BaseRequest.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(base_);
                base_ = subBuilder.buildPartial();
              }

              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The constructor cannot return a partial object, so the exception carries this
        // half-filled instance and is wrapped in an unchecked one; PARSER unwraps it so callers
        // see the checked InvalidProtocolBufferException.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        // Any other I/O failure is converted into an InvalidProtocolBufferException with the same
        // message, so both failure paths reach callers as the same exception type.
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        // Runs on success and on failure alike, so even an unfinished message handed out through
        // an exception has its extension state frozen.
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // ensureFieldAccessorsInitialized binds the reflection accessors to the message and builder
      // classes the first time this is called; later calls reuse that binding.
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              VipInfoRequest.class, Builder.class);
    }

    public static final int BASE_FIELD_NUMBER = 1;
    /**
     * Null means field 1 is absent; hasBase reports exactly that, which a default-valued getBase
     * alone cannot tell apart.
     */
    private BaseRequest base_;
    public boolean hasBase() {
      return base_ != null;
    }
    public BaseRequest getBase() {
      // Returns the shared empty BaseRequest instead of null when unset, so callers can chain
      // getters without a null check.
      return base_ == null ? BaseRequest.getDefaultInstance() : base_;
    }
    public BaseRequestOrBuilder getBaseOrBuilder() {
      return getBase();
    }

    /**
     * Caches the initialization check: -1 means not yet computed, 1 true, 0 false. With no
     * required fields the check below only ever stores 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Field 1 is written only when present, so a message with base_ unset serializes to zero
      // bytes.
      if (base_ != null) {
        output.writeMessage(1, getBase());
      }
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the first call; the message cannot change afterwards, so the
      // cached total stays valid. Example: a 5-byte base costs 1 tag byte + 1 length byte + 5 = 7.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (base_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBase());
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Every parseFrom overload delegates to PARSER; the variants taking an ExtensionRegistryLite
     * pass it down to nested message parsing.
     */
    public static VipInfoRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VipInfoRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VipInfoRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VipInfoRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VipInfoRequest parseFrom(InputStream input)
        throws IOException {
      // Reads the stream up to its end as a single message; for several messages on one stream use
      // parseDelimitedFrom.
      return PARSER.parseFrom(input);
    }
    public static VipInfoRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages
     * written with writeDelimitedTo can be read back one after another from the same stream.
     */
    public static VipInfoRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static VipInfoRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static VipInfoRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VipInfoRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Goes through DEFAULT_INSTANCE.toBuilder(), which for the default instance yields a fresh
      // empty Builder without any merging.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(VipInfoRequest prototype) {
      // The result starts as a copy of the prototype: every field the prototype has set is merged
      // into an empty builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The identity check skips a pointless merge for the default instance; any other message is
      // copied in through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      // A builder created with a parent notifies that parent when its contents change, which is
      // how edits to a nested builder reach an enclosing one.
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.vip.VipInfoRequest}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        VipInfoRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                VipInfoRequest.class, Builder.class);
      }

      // Construct using cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoRequest.newBuilder()
      private Builder() {
        // Construction does nothing else: base_ starts null and the nested builder is created only
        // on demand by getBaseFieldBuilder.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Resets the library's base state first, then drops both the plain value and any nested
        // builder, so hasBase() is false afterwards.
        super.clear();
        if (baseBuilder_ == null) {
          base_ = null;
        } else {
          base_ = null;
          baseBuilder_ = null;
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoRequest_descriptor;
      }

      @Override
      public VipInfoRequest getDefaultInstanceForType() {
        return VipInfoRequest.getDefaultInstance();
      }

      @Override
      public VipInfoRequest build() {
        VipInfoRequest result = buildPartial();
        // isInitialized() on this type always returns true, so this check never throws here; build
        // and buildPartial yield the same result.
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public VipInfoRequest buildPartial() {
        // If a nested base builder is active, its current state is built into an immutable
        // message; otherwise the stored value is shared as is.
        VipInfoRequest result = new VipInfoRequest(this);
        if (baseBuilder_ == null) {
          result.base_ = base_;
        } else {
          result.base_ = baseBuilder_.build();
        }
        // onBuilt tells the library this builder's state has been handed out, so its next change
        // notifies the parent again.
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        // Takes the typed fast path for the same message type; any other Message is merged field
        // by field by the superclass through descriptors.
        if (other instanceof VipInfoRequest) {
          return mergeFrom((VipInfoRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(VipInfoRequest other) {
        // The default instance has nothing set, so merging it is skipped; compared by identity,
        // not by contents.
        if (other == VipInfoRequest.getDefaultInstance()) return this;
        if (other.hasBase()) {
          // Only a present base is merged, and mergeBase combines it with any base already held
          // rather than overwriting it.
          mergeBase(other.getBase());
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        VipInfoRequest parsedMessage = null;
        try {
          // Parses a complete message first and then merges it into this builder, so fields
          // already set here are combined with, not replaced by, the parsed ones.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse failure the fields read before the error are still merged by the finally
          // block, and the exception is then rethrown.
          parsedMessage = (VipInfoRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * At most one of base_ and baseBuilder_ carries the value: once getBaseFieldBuilder creates
       * the nested builder it takes over the value and base_ is nulled, so every accessor checks
       * baseBuilder_ first.
       */
      private BaseRequest base_ = null;
      private SingleFieldBuilder<
          BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;
      public boolean hasBase() {
        // An existing nested builder counts as present even if nothing was set in it, so calling
        // getBaseBuilder() alone makes hasBase() true.
        return baseBuilder_ != null || base_ != null;
      }
      public BaseRequest getBase() {
        if (baseBuilder_ == null) {
          return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        } else {
          return baseBuilder_.getMessage();
        }
      }
      public Builder setBase(BaseRequest value) {
        if (baseBuilder_ == null) {
          if (value == null) {
            // Null is rejected up front while no nested builder exists; a stored null would
            // otherwise read as "absent" instead of failing.
            throw new NullPointerException();
          }
          base_ = value;
          onChanged();
        } else {
          baseBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setBase(
          BaseRequest.Builder builderForValue) {
        if (baseBuilder_ == null) {
          // Builds the given builder once, now; later edits to builderForValue do not reach this
          // field.
          base_ = builderForValue.build();
          onChanged();
        } else {
          baseBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeBase(BaseRequest value) {
        if (baseBuilder_ == null) {
          // With a base already held, the two are combined through a fresh builder: fields set in
          // value override, others keep their current values. With none held, value is adopted as
          // is.
          if (base_ != null) {
            base_ =
              BaseRequest.newBuilder(base_).mergeFrom(value).buildPartial();
          } else {
            base_ = value;
          }
          onChanged();
        } else {
          // In nested-builder mode the merge goes into that builder, which then reports the change
          // to this one.
          baseBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearBase() {
        if (baseBuilder_ == null) {
          // In plain mode this notifies listeners; in nested-builder mode it discards the nested
          // builder, so previously returned nested builders no longer affect this field.
          base_ = null;
          onChanged();
        } else {
          base_ = null;
          baseBuilder_ = null;
        }

        return this;
      }
      public BaseRequest.Builder getBaseBuilder() {
        
        // Notifies first because the caller is expected to edit through the returned builder, and
        // those edits bypass this class's setters.
        onChanged();
        return getBaseFieldBuilder().getBuilder();
      }
      public BaseRequestOrBuilder getBaseOrBuilder() {
        if (baseBuilder_ != null) {
          return baseBuilder_.getMessageOrBuilder();
        } else {
          return base_ == null ?
              BaseRequest.getDefaultInstance() : base_;
        }
      }
      private SingleFieldBuilder<
          BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>
          getBaseFieldBuilder() {
        if (baseBuilder_ == null) {
          // The nested builder is seeded with the current value, or the empty default when unset,
          // and linked to this builder as its parent so its edits mark this one changed.
          baseBuilder_ = new SingleFieldBuilder<
              BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>(
                  getBase(),
                  getParentForChildren(),
                  isClean());
          base_ = null;
        }
        return baseBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * The shared all-default instance, returned by getDefaultInstance and compared by identity in
     * mergeFrom and toBuilder.
     */
    private static final VipInfoRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new VipInfoRequest();
    }

    public static VipInfoRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<VipInfoRequest>
        PARSER = new AbstractParser<VipInfoRequest>() {
      @Override
      public VipInfoRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new VipInfoRequest(input, extensionRegistry);
        } catch (RuntimeException e) {
          // Unwraps the unchecked wrapper so callers receive the checked exception, with the
          // partial message attached, that the Parser contract declares; any other runtime
          // exception propagates unchanged.
          if (e.getCause() instanceof
              InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)
                e.getCause();
          }
          throw e;
        }
      }
    };

    public static Parser<VipInfoRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<VipInfoRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public VipInfoRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by the message and its Builder, so code can read fields from either
   * without knowing which it holds.
   */
  public interface VipInfoRequestOrBuilder extends
      MessageOrBuilder {

    boolean hasBase();
    BaseRequest getBase();
    BaseRequestOrBuilder getBaseOrBuilder();
  }

  /**
   * Protobuf type {@code cn.taltatra.heliao.idl.vip.VipInfoResponse}
   */
  public  static final class VipInfoResponse extends
      GeneratedMessage implements
      VipInfoResponseOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use VipInfoResponse.newBuilder() to construct.
    private VipInfoResponse(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private VipInfoResponse() {
      // Zero for both integers and the shared immutable empty list for the items; base_ stays
      // null, meaning absent.
      accountType_ = 0;
      remainVipDay_ = 0;
      vipInfoItem_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    private VipInfoResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Bit 0x00000008 records whether vipInfoItem_ has already been replaced by a fresh ArrayList
      // during this parse, so the first item creates the list and later items append to it.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              BaseResponse.Builder subBuilder = null;
              if (base_ != null) {
                subBuilder = base_.toBuilder();
              }
              base_ = input.readMessage(BaseResponse.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(base_);
                base_ = subBuilder.buildPartial();
              }

              break;
            }
            // Tag 16 is field 2 with wire type 0 (varint): (2 << 3) | 0 = 16. A repeated
            // occurrence simply overwrites, so the last value in the input wins.
            case 16: {

              accountType_ = input.readInt32();
              break;
            }
            // Tag 24 is field 3 as a varint: (3 << 3) | 0 = 24.
            case 24: {

              remainVipDay_ = input.readInt32();
              break;
            }
            case 34: {
              // Tag 34 is field 4, length-delimited: (4 << 3) | 2 = 34. Each occurrence appends
              // one item, so three such records yield a list of three in input order.
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                vipInfoItem_ = new ArrayList<VipInfoItem>();
                mutable_bitField0_ |= 0x00000008;
              }
              vipInfoItem_.add(
                  input.readMessage(VipInfoItem.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        // Only a list that this parse created is wrapped; an untouched list is still the shared
        // empty one. Wrapping also happens on failure, so an unfinished message cannot be edited
        // either.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          vipInfoItem_ = java.util.Collections.unmodifiableList(vipInfoItem_);
        }
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              VipInfoResponse.class, Builder.class);
    }

    private int bitField0_;
    public static final int BASE_FIELD_NUMBER = 1;
    private BaseResponse base_;
    public boolean hasBase() {
      return base_ != null;
    }
    public BaseResponse getBase() {
      return base_ == null ? BaseResponse.getDefaultInstance() : base_;
    }
    public BaseResponseOrBuilder getBaseOrBuilder() {
      return getBase();
    }

    public static final int ACCOUNT_TYPE_FIELD_NUMBER = 2;
    /**
     * Zero is both the default and the "not sent" value: writeTo skips it, so a sender's explicit
     * 0 and an omitted field read back the same.
     */
    private int accountType_;
    public int getAccountType() {
      return accountType_;
    }

    public static final int REMAIN_VIP_DAY_FIELD_NUMBER = 3;
    private int remainVipDay_;
    public int getRemainVipDay() {
      return remainVipDay_;
    }

    public static final int VIP_INFO_ITEM_FIELD_NUMBER = 4;
    /**
     * Always a read-only list here, whether the empty default, one wrapped at the end of parsing,
     * or one handed over by buildPartial, so the getters below return it without copying.
     */
    private List<VipInfoItem> vipInfoItem_;
    public List<VipInfoItem> getVipInfoItemList() {
      return vipInfoItem_;
    }
    public List<? extends VipInfoItemOrBuilder> 
        getVipInfoItemOrBuilderList() {
      // Returns the same list, typed as the read-only interface so that message and builder expose
      // a common signature.
      return vipInfoItem_;
    }
    public int getVipInfoItemCount() {
      return vipInfoItem_.size();
    }
    public VipInfoItem getVipInfoItem(int index) {
      // Throws IndexOutOfBoundsException for an index outside 0 to getVipInfoItemCount() - 1.
      return vipInfoItem_.get(index);
    }
    public VipInfoItemOrBuilder getVipInfoItemOrBuilder(
        int index) {
      return vipInfoItem_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending number order; each item becomes its own field-4 record, so
      // an empty list adds no bytes at all.
      if (base_ != null) {
        output.writeMessage(1, getBase());
      }
      if (accountType_ != 0) {
        output.writeInt32(2, accountType_);
      }
      if (remainVipDay_ != 0) {
        output.writeInt32(3, remainVipDay_);
      }
      for (int i = 0; i < vipInfoItem_.size(); i++) {
        output.writeMessage(4, vipInfoItem_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (base_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBase());
      }
      if (accountType_ != 0) {
        // Example: accountType 2 costs 1 tag byte + 1 varint byte = 2, while a negative value such
        // as -1 costs 1 + 10 = 11, because negative int32 values are sign-extended to ten varint
        // bytes.
        size += CodedOutputStream
          .computeInt32Size(2, accountType_);
      }
      if (remainVipDay_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, remainVipDay_);
      }
      // Each item adds its tag, its length prefix and its own serialized size, which the item
      // computes and caches separately.
      for (int i = 0; i < vipInfoItem_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, vipInfoItem_.get(i));
      }
      memoizedSize = size;
      return size;
    }

    public static VipInfoResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VipInfoResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VipInfoResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VipInfoResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VipInfoResponse parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VipInfoResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static VipInfoResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static VipInfoResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static VipInfoResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VipInfoResponse parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // An empty builder obtained from the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(VipInfoResponse prototype) {
      // Copies the prototype's set fields into an empty builder; its items become the builder's
      // starting list without being copied.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Any instance other than the default is copied into the new builder through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.vip.VipInfoResponse}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        VipInfoResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                VipInfoResponse.class, Builder.class);
      }

      // Construct using cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoResponse.newBuilder()
      private Builder() {
        // Field builders are normally created lazily; maybeForceBuilderInitialization creates the
        // item list builder eagerly only when the library-wide alwaysUseFieldBuilders flag is set.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          // Creating it here moves the item list into builder mode from the start.
          getVipInfoItemFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // Each field is reset according to its current mode: plain values are replaced by
        // defaults, while a nested list builder is cleared and kept.
        if (baseBuilder_ == null) {
          base_ = null;
        } else {
          base_ = null;
          baseBuilder_ = null;
        }
        accountType_ = 0;

        remainVipDay_ = 0;

        if (vipInfoItemBuilder_ == null) {
          vipInfoItem_ = java.util.Collections.emptyList();
          // Back to the shared empty list, which this builder does not own, so the ownership bit
          // is cleared as well.
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          vipInfoItemBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoResponse_descriptor;
      }

      @Override
      public VipInfoResponse getDefaultInstanceForType() {
        return VipInfoResponse.getDefaultInstance();
      }

      @Override
      public VipInfoResponse build() {
        VipInfoResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public VipInfoResponse buildPartial() {
        // Copies the scalars and hands over the item list; the list is shared with the result
        // rather than copied, as described below.
        VipInfoResponse result = new VipInfoResponse(this);
        int to_bitField0_ = 0;
        if (baseBuilder_ == null) {
          result.base_ = base_;
        } else {
          result.base_ = baseBuilder_.build();
        }
        result.accountType_ = accountType_;
        result.remainVipDay_ = remainVipDay_;
        if (vipInfoItemBuilder_ == null) {
          // The owned list is wrapped read-only and the ownership bit is cleared, so the next edit
          // on this builder copies first and the built message's list stays unchanged.
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            vipInfoItem_ = java.util.Collections.unmodifiableList(vipInfoItem_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.vipInfoItem_ = vipInfoItem_;
        } else {
          result.vipInfoItem_ = vipInfoItemBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof VipInfoResponse) {
          return mergeFrom((VipInfoResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(VipInfoResponse other) {
        // Merging the default instance has no effect and returns at once.
        if (other == VipInfoResponse.getDefaultInstance()) return this;
        if (other.hasBase()) {
          mergeBase(other.getBase());
        }
        // Only non-zero values overwrite. Example: with accountType 3 held here, merging one with
        // 0 keeps 3, while merging one with 7 sets 7.
        if (other.getAccountType() != 0) {
          setAccountType(other.getAccountType());
        }
        if (other.getRemainVipDay() != 0) {
          setRemainVipDay(other.getRemainVipDay());
        }
        if (vipInfoItemBuilder_ == null) {
          // Items from the other message are appended after any this builder already holds; an
          // empty other list changes nothing.
          if (!other.vipInfoItem_.isEmpty()) {
            if (vipInfoItem_.isEmpty()) {
              // When this builder holds no items it simply shares the other message's read-only
              // list instead of copying it, and clears the ownership bit so a later edit copies
              // first.
              vipInfoItem_ = other.vipInfoItem_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureVipInfoItemIsMutable();
              vipInfoItem_.addAll(other.vipInfoItem_);
            }
            onChanged();
          }
        } else {
          if (!other.vipInfoItem_.isEmpty()) {
            // An empty nested list builder is discarded so the other list can be shared directly;
            // it is recreated at once only under the alwaysUseFieldBuilders flag.
            if (vipInfoItemBuilder_.isEmpty()) {
              vipInfoItemBuilder_.dispose();
              vipInfoItemBuilder_ = null;
              vipInfoItem_ = other.vipInfoItem_;
              bitField0_ = (bitField0_ & ~0x00000008);
              vipInfoItemBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getVipInfoItemFieldBuilder() : null;
            } else {
              // A non-empty nested list builder appends the other items after its own.
              vipInfoItemBuilder_.addAllMessages(other.vipInfoItem_);
            }
          }
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        VipInfoResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (VipInfoResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x00000008 set means vipInfoItem_ is an ArrayList this builder owns and may change in
       * place; clear means the list may be shared or read-only and must be copied before any edit.
       */
      private int bitField0_;

      /**
       * Same two-state scheme as the request builder: base_ holds the value until
       * getBaseFieldBuilder moves it into baseBuilder_.
       */
      private BaseResponse base_ = null;
      private SingleFieldBuilder<
          BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;
      public boolean hasBase() {
        // True after getBaseBuilder() has been called, even if the nested builder is still empty.
        return baseBuilder_ != null || base_ != null;
      }
      public BaseResponse getBase() {
        if (baseBuilder_ == null) {
          return base_ == null ? BaseResponse.getDefaultInstance() : base_;
        } else {
          return baseBuilder_.getMessage();
        }
      }
      public Builder setBase(BaseResponse value) {
        if (baseBuilder_ == null) {
          if (value == null) {
            // Null is rejected while in plain mode, keeping null reserved for "absent".
            throw new NullPointerException();
          }
          base_ = value;
          onChanged();
        } else {
          baseBuilder_.setMessage(value);
        }

        return this;
      }
      public Builder setBase(
          BaseResponse.Builder builderForValue) {
        if (baseBuilder_ == null) {
          base_ = builderForValue.build();
          onChanged();
        } else {
          baseBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }
      public Builder mergeBase(BaseResponse value) {
        if (baseBuilder_ == null) {
          // Combines field by field with the held base, letting set fields of value override; with
          // no base held the value is adopted directly.
          if (base_ != null) {
            base_ =
              BaseResponse.newBuilder(base_).mergeFrom(value).buildPartial();
          } else {
            base_ = value;
          }
          onChanged();
        } else {
          baseBuilder_.mergeFrom(value);
        }

        return this;
      }
      public Builder clearBase() {
        if (baseBuilder_ == null) {
          base_ = null;
          onChanged();
        } else {
          base_ = null;
          baseBuilder_ = null;
        }

        return this;
      }
      public BaseResponse.Builder getBaseBuilder() {
        
        // Notifies before handing out the nested builder because edits made through it do not pass
        // through this class's setters.
        onChanged();
        return getBaseFieldBuilder().getBuilder();
      }
      public BaseResponseOrBuilder getBaseOrBuilder() {
        if (baseBuilder_ != null) {
          return baseBuilder_.getMessageOrBuilder();
        } else {
          return base_ == null ?
              BaseResponse.getDefaultInstance() : base_;
        }
      }
      private SingleFieldBuilder<
          BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>
          getBaseFieldBuilder() {
        if (baseBuilder_ == null) {
          // Seeds the nested builder with the current base, or the empty default, and then hands
          // the value over by nulling base_.
          baseBuilder_ = new SingleFieldBuilder<
              BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>(
                  getBase(),
                  getParentForChildren(),
                  isClean());
          base_ = null;
        }
        return baseBuilder_;
      }

      private int accountType_ ;
      public int getAccountType() {
        return accountType_;
      }
      /**
       * Any int is accepted; setting 0 is indistinguishable on the wire from clearing, since
       * writeTo omits zero.
       */
      public Builder setAccountType(int value) {
        
        accountType_ = value;
        onChanged();
        return this;
      }
      public Builder clearAccountType() {
        
        accountType_ = 0;
        onChanged();
        return this;
      }

      private int remainVipDay_ ;
      public int getRemainVipDay() {
        return remainVipDay_;
      }
      /**
       * Any int is accepted, negative ones included; they serialize to ten bytes each as shown in
       * getSerializedSize.
       */
      public Builder setRemainVipDay(int value) {
        
        remainVipDay_ = value;
        onChanged();
        return this;
      }
      public Builder clearRemainVipDay() {
        
        remainVipDay_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared empty list, not owned, so the first add goes through
       * ensureVipInfoItemIsMutable and gets a private copy.
       */
      private List<VipInfoItem> vipInfoItem_ =
        java.util.Collections.emptyList();
      private void ensureVipInfoItemIsMutable() {
        // Copy-on-write: the first edit after sharing copies the list into a new ArrayList and
        // sets the ownership bit; later edits reuse that copy.
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          vipInfoItem_ = new ArrayList<VipInfoItem>(vipInfoItem_);
          bitField0_ |= 0x00000008;
         }
      }

      /**
       * Once created, this builder owns the items and vipInfoItem_ is nulled, which is why every
       * list accessor below first checks which of the two is in use.
       */
      private RepeatedFieldBuilder<
          VipInfoItem, VipInfoItem.Builder, VipInfoItemOrBuilder> vipInfoItemBuilder_;

      public List<VipInfoItem> getVipInfoItemList() {
        if (vipInfoItemBuilder_ == null) {
          // A read-only view, not a snapshot: if this builder already owns its list, later
          // additions through this builder also appear in a view taken earlier.
          return java.util.Collections.unmodifiableList(vipInfoItem_);
        } else {
          return vipInfoItemBuilder_.getMessageList();
        }
      }
      public int getVipInfoItemCount() {
        if (vipInfoItemBuilder_ == null) {
          return vipInfoItem_.size();
        } else {
          return vipInfoItemBuilder_.getCount();
        }
      }
      public VipInfoItem getVipInfoItem(int index) {
        if (vipInfoItemBuilder_ == null) {
          return vipInfoItem_.get(index);
        } else {
          return vipInfoItemBuilder_.getMessage(index);
        }
      }
      public Builder setVipInfoItem(
          int index, VipInfoItem value) {
        // Replaces the item at index, which must lie in 0 to count - 1; a null value is rejected
        // before the list is touched.
        if (vipInfoItemBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVipInfoItemIsMutable();
          vipInfoItem_.set(index, value);
          onChanged();
        } else {
          vipInfoItemBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setVipInfoItem(
          int index, VipInfoItem.Builder builderForValue) {
        if (vipInfoItemBuilder_ == null) {
          ensureVipInfoItemIsMutable();
          // Builds builderForValue once at call time; later edits to it are not reflected here.
          vipInfoItem_.set(index, builderForValue.build());
          onChanged();
        } else {
          vipInfoItemBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addVipInfoItem(VipInfoItem value) {
        if (vipInfoItemBuilder_ == null) {
          // Null is rejected before the list is made mutable, so a failed call leaves the list and
          // the ownership bit unchanged.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVipInfoItemIsMutable();
          vipInfoItem_.add(value);
          onChanged();
        } else {
          vipInfoItemBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addVipInfoItem(
          int index, VipInfoItem value) {
        if (vipInfoItemBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVipInfoItemIsMutable();
          // Inserts at index, which may range from 0 to count inclusive; later items shift up by
          // one.
          vipInfoItem_.add(index, value);
          onChanged();
        } else {
          vipInfoItemBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addVipInfoItem(
          VipInfoItem.Builder builderForValue) {
        if (vipInfoItemBuilder_ == null) {
          ensureVipInfoItemIsMutable();
          vipInfoItem_.add(builderForValue.build());
          onChanged();
        } else {
          vipInfoItemBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addVipInfoItem(
          int index, VipInfoItem.Builder builderForValue) {
        if (vipInfoItemBuilder_ == null) {
          ensureVipInfoItemIsMutable();
          vipInfoItem_.add(index, builderForValue.build());
          onChanged();
        } else {
          vipInfoItemBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllVipInfoItem(
          Iterable<? extends VipInfoItem> values) {
        if (vipInfoItemBuilder_ == null) {
          ensureVipInfoItemIsMutable();
          // The library helper appends each element in iteration order and rejects null elements.
          AbstractMessageLite.Builder.addAll(
              values, vipInfoItem_);
          onChanged();
        } else {
          vipInfoItemBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearVipInfoItem() {
        if (vipInfoItemBuilder_ == null) {
          // Drops the list entirely by returning to the shared empty list rather than emptying it
          // in place.
          vipInfoItem_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          vipInfoItemBuilder_.clear();
        }
        return this;
      }
      public Builder removeVipInfoItem(int index) {
        if (vipInfoItemBuilder_ == null) {
          ensureVipInfoItemIsMutable();
          // Removes by position; the list is made private first so a shared list is never
          // modified.
          vipInfoItem_.remove(index);
          onChanged();
        } else {
          vipInfoItemBuilder_.remove(index);
        }
        return this;
      }
      public VipInfoItem.Builder getVipInfoItemBuilder(
          int index) {
        // Forces builder mode for the whole list; the returned builder edits the item at index in
        // place, and those edits show up in the next build.
        return getVipInfoItemFieldBuilder().getBuilder(index);
      }
      public VipInfoItemOrBuilder getVipInfoItemOrBuilder(
          int index) {
        if (vipInfoItemBuilder_ == null) {
          return vipInfoItem_.get(index);
        } else {
          return vipInfoItemBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends VipInfoItemOrBuilder> 
           getVipInfoItemOrBuilderList() {
        if (vipInfoItemBuilder_ != null) {
          return vipInfoItemBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(vipInfoItem_);
        }
      }
      public VipInfoItem.Builder addVipInfoItemBuilder() {
        // Appends an empty item and returns its builder, so the item can be filled in after it is
        // already in the list.
        return getVipInfoItemFieldBuilder().addBuilder(
            VipInfoItem.getDefaultInstance());
      }
      public VipInfoItem.Builder addVipInfoItemBuilder(
          int index) {
        return getVipInfoItemFieldBuilder().addBuilder(
            index, VipInfoItem.getDefaultInstance());
      }
      public List<VipInfoItem.Builder> 
           getVipInfoItemBuilderList() {
        return getVipInfoItemFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          VipInfoItem, VipInfoItem.Builder, VipInfoItemOrBuilder> 
          getVipInfoItemFieldBuilder() {
        if (vipInfoItemBuilder_ == null) {
          // The field builder receives the current list plus the ownership bit, which tells it
          // whether it may modify that list in place or must copy it first.
          vipInfoItemBuilder_ = new RepeatedFieldBuilder<
              VipInfoItem, VipInfoItem.Builder, VipInfoItemOrBuilder>(
                  vipInfoItem_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          vipInfoItem_ = null;
        }
        return vipInfoItemBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * All-default response: base absent, both integers 0, no items.
     */
    private static final VipInfoResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new VipInfoResponse();
    }

    public static VipInfoResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<VipInfoResponse>
        PARSER = new AbstractParser<VipInfoResponse>() {
      @Override
      public VipInfoResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new VipInfoResponse(input, extensionRegistry);
        } catch (RuntimeException e) {
          // A RuntimeException without an InvalidProtocolBufferException cause, for example one
          // raised by the code being parsed into, is rethrown unchanged.
          if (e.getCause() instanceof
              InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)
                e.getCause();
          }
          throw e;
        }
      }
    };

    public static Parser<VipInfoResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<VipInfoResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public VipInfoResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Shared read view for a response or its builder, covering the header, both integers and the
   * item list.
   */
  public interface VipInfoResponseOrBuilder extends
      MessageOrBuilder {

    boolean hasBase();
    BaseResponse getBase();
    BaseResponseOrBuilder getBaseOrBuilder();

    int getAccountType();

    int getRemainVipDay();

    List<VipInfoItem> 
        getVipInfoItemList();
    VipInfoItem getVipInfoItem(int index);
    int getVipInfoItemCount();
    List<? extends VipInfoItemOrBuilder> 
        getVipInfoItemOrBuilderList();
    VipInfoItemOrBuilder getVipInfoItemOrBuilder(
        int index);
  }

  /**
   * Protobuf type {@code cn.taltatra.heliao.idl.vip.VipInfoItem}
   */
  public  static final class VipInfoItem extends
      GeneratedMessage implements
      VipInfoItemOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use VipInfoItem.newBuilder() to construct.
    private VipInfoItem(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private VipInfoItem() {
      // Both strings start as "", which serializes to nothing; both lists start as the shared
      // empty list.
      vipTitle_ = "";
      accountType_ = 0;
      price_ = "";
      titleItem_ = java.util.Collections.emptyList();
      vipMember_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    private VipInfoItem(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Two independent flags for the two lists: 0x00000008 for titleItem_ and 0x00000010 for
      // vipMember_; each is set when that list is first created during this parse.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Tag 10 is field 1, length-delimited; readStringRequireUtf8 rejects bytes that are
              // not valid UTF-8 with InvalidProtocolBufferException, so stored strings are always
              // valid text.
              String s = input.readStringRequireUtf8();

              vipTitle_ = s;
              break;
            }
            case 16: {

              // Tag 16 is field 2 as a varint; if it appears twice, the later value wins.
              accountType_ = input.readInt32();
              break;
            }
            case 26: {
              // Tag 26 is field 3, length-delimited: (3 << 3) | 2 = 26.
              String s = input.readStringRequireUtf8();

              price_ = s;
              break;
            }
            case 34: {
              // Tag 34 is field 4; each occurrence appends one title record in input order.
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                titleItem_ = new ArrayList<TitleItem>();
                mutable_bitField0_ |= 0x00000008;
              }
              titleItem_.add(
                  input.readMessage(TitleItem.parser(), extensionRegistry));
              break;
            }
            case 42: {
              // Tag 42 is field 5: (5 << 3) | 2 = 42; each occurrence appends one member record.
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                vipMember_ = new ArrayList<VipMember>();
                mutable_bitField0_ |= 0x00000010;
              }
              vipMember_.add(
                  input.readMessage(VipMember.parser(), extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        // Each list is wrapped only if this parse created it; the two flags are checked
        // separately, so an input with titles but no members wraps only the first.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          titleItem_ = java.util.Collections.unmodifiableList(titleItem_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          vipMember_ = java.util.Collections.unmodifiableList(vipMember_);
        }
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              VipInfoItem.class, Builder.class);
    }

    private int bitField0_;
    public static final int VIP_TITLE_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString; the two getters convert on demand and cache the
     * converted form back here. The field is volatile so a cached form written by one thread is
     * seen by others, and either form holds the same text.
     */
    private volatile Object vipTitle_;
    public String getVipTitle() {
      Object ref = vipTitle_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        // A non-String value can only be the ByteString stored by buildPartial or a setBytes call,
        // so the cast matches what this field can hold.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        vipTitle_ = s;
        return s;
      }
    }
    public ByteString
        getVipTitleBytes() {
      Object ref = vipTitle_;
      if (ref instanceof String) {
        // Encodes once and caches the bytes; writeTo and getSerializedSize call this getter, so
        // after the first serialization the field holds bytes until getVipTitle() converts it
        // back.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        vipTitle_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ACCOUNT_TYPE_FIELD_NUMBER = 2;
    private int accountType_;
    public int getAccountType() {
      return accountType_;
    }

    public static final int PRICE_FIELD_NUMBER = 3;
    /**
     * Kept as text; no numeric parsing or checking of this value happens anywhere in this class.
     */
    private volatile Object price_;
    public String getPrice() {
      Object ref = price_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        price_ = s;
        return s;
      }
    }
    public ByteString
        getPriceBytes() {
      Object ref = price_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        price_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TITLE_ITEM_FIELD_NUMBER = 4;
    /**
     * Like the response's item list, always read-only on a message, so getters return it without
     * copying.
     */
    private List<TitleItem> titleItem_;
    public List<TitleItem> getTitleItemList() {
      return titleItem_;
    }
    public List<? extends TitleItemOrBuilder> 
        getTitleItemOrBuilderList() {
      return titleItem_;
    }
    public int getTitleItemCount() {
      return titleItem_.size();
    }
    public TitleItem getTitleItem(int index) {
      return titleItem_.get(index);
    }
    public TitleItemOrBuilder getTitleItemOrBuilder(
        int index) {
      return titleItem_.get(index);
    }

    public static final int VIP_MEMBER_FIELD_NUMBER = 5;
    private List<VipMember> vipMember_;
    public List<VipMember> getVipMemberList() {
      return vipMember_;
    }
    public List<? extends VipMemberOrBuilder> 
        getVipMemberOrBuilderList() {
      return vipMember_;
    }
    public int getVipMemberCount() {
      return vipMember_.size();
    }
    public VipMember getVipMember(int index) {
      return vipMember_.get(index);
    }
    public VipMemberOrBuilder getVipMemberOrBuilder(
        int index) {
      return vipMember_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Tests emptiness on the byte form, so the check and the write share one encoding. Example:
      // "ab" costs 1 tag byte + 1 length byte + 2 = 4 bytes.
      if (!getVipTitleBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 1, vipTitle_);
      }
      if (accountType_ != 0) {
        output.writeInt32(2, accountType_);
      }
      if (!getPriceBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 3, price_);
      }
      // Field 4 records are all written before field 5 records, regardless of the order in which
      // they were parsed or added.
      for (int i = 0; i < titleItem_.size(); i++) {
        output.writeMessage(4, titleItem_.get(i));
      }
      for (int i = 0; i < vipMember_.size(); i++) {
        output.writeMessage(5, vipMember_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Uses the same emptiness rule as writeTo, so the cached size always matches the bytes that
      // writeTo produces.
      if (!getVipTitleBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(1, vipTitle_);
      }
      if (accountType_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, accountType_);
      }
      if (!getPriceBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(3, price_);
      }
      for (int i = 0; i < titleItem_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, titleItem_.get(i));
      }
      for (int i = 0; i < vipMember_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(5, vipMember_.get(i));
      }
      memoizedSize = size;
      return size;
    }

    public static VipInfoItem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VipInfoItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VipInfoItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VipInfoItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VipInfoItem parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VipInfoItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static VipInfoItem parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static VipInfoItem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static VipInfoItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VipInfoItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(VipInfoItem prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.vip.VipInfoItem}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        VipInfoItemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                VipInfoItem.class, Builder.class);
      }

      // Construct using cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipInfoItem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          // Under the alwaysUseFieldBuilders flag both list builders are created eagerly;
          // otherwise each is created on first use.
          getTitleItemFieldBuilder();
          getVipMemberFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // Strings reset to "", the integer to 0, and each list according to its own mode,
        // independently of the other.
        vipTitle_ = "";

        accountType_ = 0;

        price_ = "";

        if (titleItemBuilder_ == null) {
          titleItem_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          titleItemBuilder_.clear();
        }
        if (vipMemberBuilder_ == null) {
          vipMember_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          vipMemberBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipInfoItem_descriptor;
      }

      @Override
      public VipInfoItem getDefaultInstanceForType() {
        return VipInfoItem.getDefaultInstance();
      }

      @Override
      public VipInfoItem build() {
        VipInfoItem result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public VipInfoItem buildPartial() {
        // The strings are handed over in whatever form this builder holds, String or ByteString;
        // the message getters convert later if needed.
        VipInfoItem result = new VipInfoItem(this);
        int to_bitField0_ = 0;
        result.vipTitle_ = vipTitle_;
        result.accountType_ = accountType_;
        result.price_ = price_;
        if (titleItemBuilder_ == null) {
          // Each owned list is wrapped and its bit cleared independently, so a later edit copies
          // only the list that is changed.
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            titleItem_ = java.util.Collections.unmodifiableList(titleItem_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.titleItem_ = titleItem_;
        } else {
          result.titleItem_ = titleItemBuilder_.build();
        }
        if (vipMemberBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            vipMember_ = java.util.Collections.unmodifiableList(vipMember_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.vipMember_ = vipMember_;
        } else {
          result.vipMember_ = vipMemberBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof VipInfoItem) {
          return mergeFrom((VipInfoItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(VipInfoItem other) {
        if (other == VipInfoItem.getDefaultInstance()) return this;
        // Only non-empty strings overwrite, copying the raw field without conversion;
        // getVipTitle() may decode and cache on the other message as a side effect.
        if (!other.getVipTitle().isEmpty()) {
          vipTitle_ = other.vipTitle_;
          onChanged();
        }
        if (other.getAccountType() != 0) {
          setAccountType(other.getAccountType());
        }
        if (!other.getPrice().isEmpty()) {
          price_ = other.price_;
          onChanged();
        }
        // The two lists are merged by the same share-or-append rule as the response's item list,
        // each according to its own mode and flag.
        if (titleItemBuilder_ == null) {
          if (!other.titleItem_.isEmpty()) {
            if (titleItem_.isEmpty()) {
              titleItem_ = other.titleItem_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureTitleItemIsMutable();
              titleItem_.addAll(other.titleItem_);
            }
            onChanged();
          }
        } else {
          if (!other.titleItem_.isEmpty()) {
            if (titleItemBuilder_.isEmpty()) {
              // An empty nested title builder is thrown away so the other message's read-only list
              // can be shared rather than copied.
              titleItemBuilder_.dispose();
              titleItemBuilder_ = null;
              titleItem_ = other.titleItem_;
              bitField0_ = (bitField0_ & ~0x00000008);
              titleItemBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getTitleItemFieldBuilder() : null;
            } else {
              titleItemBuilder_.addAllMessages(other.titleItem_);
            }
          }
        }
        if (vipMemberBuilder_ == null) {
          if (!other.vipMember_.isEmpty()) {
            if (vipMember_.isEmpty()) {
              vipMember_ = other.vipMember_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureVipMemberIsMutable();
              vipMember_.addAll(other.vipMember_);
            }
            onChanged();
          }
        } else {
          if (!other.vipMember_.isEmpty()) {
            // The member list follows the same rule with its own bit, 0x00000010.
            if (vipMemberBuilder_.isEmpty()) {
              vipMemberBuilder_.dispose();
              vipMemberBuilder_ = null;
              vipMember_ = other.vipMember_;
              bitField0_ = (bitField0_ & ~0x00000010);
              vipMemberBuilder_ = 
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getVipMemberFieldBuilder() : null;
            } else {
              vipMemberBuilder_.addAllMessages(other.vipMember_);
            }
          }
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        VipInfoItem parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (VipInfoItem) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x00000008 marks ownership of titleItem_ and bit 0x00000010 ownership of vipMember_;
       * all other bits are unused.
       */
      private int bitField0_;

      /**
       * Plain field, unlike the message's volatile one; it likewise holds either a String or a
       * ByteString.
       */
      private Object vipTitle_ = "";
      public String getVipTitle() {
        Object ref = vipTitle_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          vipTitle_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getVipTitleBytes() {
        Object ref = vipTitle_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          vipTitle_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setVipTitle(
          String value) {
        // Null is rejected; a String needs no UTF-8 check because encoding it always produces
        // valid UTF-8.
        if (value == null) {
    throw new NullPointerException();
  }
  
        vipTitle_ = value;
        onChanged();
        return this;
      }
      public Builder clearVipTitle() {
        
        // Resets to the default instance's value, which is "".
        vipTitle_ = getDefaultInstance().getVipTitle();
        onChanged();
        return this;
      }
      public Builder setVipTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, so whatever reaches serialization decodes again as the
  // same text.
  checkByteStringIsUtf8(value);
        
        vipTitle_ = value;
        onChanged();
        return this;
      }

      private int accountType_ ;
      public int getAccountType() {
        return accountType_;
      }
      public Builder setAccountType(int value) {
        
        accountType_ = value;
        onChanged();
        return this;
      }
      public Builder clearAccountType() {
        
        accountType_ = 0;
        onChanged();
        return this;
      }

      private Object price_ = "";
      public String getPrice() {
        Object ref = price_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          price_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getPriceBytes() {
        Object ref = price_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          price_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Stores the text as given; an empty string is allowed and is simply not written.
       */
      public Builder setPrice(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        price_ = value;
        onChanged();
        return this;
      }
      public Builder clearPrice() {
        
        // Resets to "", the default instance's value.
        price_ = getDefaultInstance().getPrice();
        onChanged();
        return this;
      }
      public Builder setPriceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as setVipTitleBytes, applied before the bytes are stored.
  checkByteStringIsUtf8(value);
        
        price_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts shared and empty; ensureTitleItemIsMutable makes a private copy before the first
       * edit.
       */
      private List<TitleItem> titleItem_ =
        java.util.Collections.emptyList();
      private void ensureTitleItemIsMutable() {
        // Copy-on-write keyed on bit 0x00000008: copies only when this builder does not yet own
        // the list.
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          titleItem_ = new ArrayList<TitleItem>(titleItem_);
          bitField0_ |= 0x00000008;
         }
      }

      /**
       * When non-null this holds the titles and titleItem_ is null; every title accessor branches
       * on which of the two is active.
       */
      private RepeatedFieldBuilder<
          TitleItem, TitleItem.Builder, TitleItemOrBuilder> titleItemBuilder_;

      public List<TitleItem> getTitleItemList() {
        if (titleItemBuilder_ == null) {
          // A read-only view of the builder's current list rather than a copy.
          return java.util.Collections.unmodifiableList(titleItem_);
        } else {
          return titleItemBuilder_.getMessageList();
        }
      }
      public int getTitleItemCount() {
        if (titleItemBuilder_ == null) {
          return titleItem_.size();
        } else {
          return titleItemBuilder_.getCount();
        }
      }
      public TitleItem getTitleItem(int index) {
        if (titleItemBuilder_ == null) {
          return titleItem_.get(index);
        } else {
          return titleItemBuilder_.getMessage(index);
        }
      }
      public Builder setTitleItem(
          int index, TitleItem value) {
        if (titleItemBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTitleItemIsMutable();
          // Index must lie in 0 to count - 1; set throws IndexOutOfBoundsException otherwise,
          // after the list has already been made private.
          titleItem_.set(index, value);
          onChanged();
        } else {
          titleItemBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setTitleItem(
          int index, TitleItem.Builder builderForValue) {
        if (titleItemBuilder_ == null) {
          ensureTitleItemIsMutable();
          titleItem_.set(index, builderForValue.build());
          onChanged();
        } else {
          titleItemBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addTitleItem(TitleItem value) {
        if (titleItemBuilder_ == null) {
          // Null is rejected before any copy is made, leaving the list state unchanged on failure.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTitleItemIsMutable();
          titleItem_.add(value);
          onChanged();
        } else {
          titleItemBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addTitleItem(
          int index, TitleItem value) {
        if (titleItemBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTitleItemIsMutable();
          titleItem_.add(index, value);
          onChanged();
        } else {
          titleItemBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addTitleItem(
          TitleItem.Builder builderForValue) {
        if (titleItemBuilder_ == null) {
          ensureTitleItemIsMutable();
          titleItem_.add(builderForValue.build());
          onChanged();
        } else {
          titleItemBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addTitleItem(
          int index, TitleItem.Builder builderForValue) {
        if (titleItemBuilder_ == null) {
          ensureTitleItemIsMutable();
          titleItem_.add(index, builderForValue.build());
          onChanged();
        } else {
          titleItemBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllTitleItem(
          Iterable<? extends TitleItem> values) {
        if (titleItemBuilder_ == null) {
          ensureTitleItemIsMutable();
          // Appends every element in order; the library helper rejects null elements.
          AbstractMessageLite.Builder.addAll(
              values, titleItem_);
          onChanged();
        } else {
          titleItemBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearTitleItem() {
        if (titleItemBuilder_ == null) {
          // Returns to the shared empty list and drops ownership, instead of clearing a list that
          // a built message may still share.
          titleItem_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          titleItemBuilder_.clear();
        }
        return this;
      }
      public Builder removeTitleItem(int index) {
        if (titleItemBuilder_ == null) {
          ensureTitleItemIsMutable();
          titleItem_.remove(index);
          onChanged();
        } else {
          titleItemBuilder_.remove(index);
        }
        return this;
      }
      public TitleItem.Builder getTitleItemBuilder(
          int index) {
        // Switches titles to builder mode; the returned builder edits the stored title in place.
        return getTitleItemFieldBuilder().getBuilder(index);
      }
      public TitleItemOrBuilder getTitleItemOrBuilder(
          int index) {
        if (titleItemBuilder_ == null) {
          return titleItem_.get(index);
        } else {
          return titleItemBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends TitleItemOrBuilder> 
           getTitleItemOrBuilderList() {
        if (titleItemBuilder_ != null) {
          return titleItemBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(titleItem_);
        }
      }
      public TitleItem.Builder addTitleItemBuilder() {
        // Appends an empty title and returns its builder for filling in.
        return getTitleItemFieldBuilder().addBuilder(
            TitleItem.getDefaultInstance());
      }
      public TitleItem.Builder addTitleItemBuilder(
          int index) {
        return getTitleItemFieldBuilder().addBuilder(
            index, TitleItem.getDefaultInstance());
      }
      public List<TitleItem.Builder> 
           getTitleItemBuilderList() {
        return getTitleItemFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          TitleItem, TitleItem.Builder, TitleItemOrBuilder> 
          getTitleItemFieldBuilder() {
        if (titleItemBuilder_ == null) {
          // Hands the current list and its ownership bit to the new field builder, which then owns
          // the titles.
          titleItemBuilder_ = new RepeatedFieldBuilder<
              TitleItem, TitleItem.Builder, TitleItemOrBuilder>(
                  titleItem_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          titleItem_ = null;
        }
        return titleItemBuilder_;
      }

      /**
       * Starts shared and empty, guarded by bit 0x00000010.
       */
      private List<VipMember> vipMember_ =
        java.util.Collections.emptyList();
      private void ensureVipMemberIsMutable() {
        // Copy-on-write for members: copies into a new ArrayList only when bit 0x00000010 is
        // clear.
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          vipMember_ = new ArrayList<VipMember>(vipMember_);
          bitField0_ |= 0x00000010;
         }
      }

      /**
       * When non-null, owns the members and vipMember_ is null.
       */
      private RepeatedFieldBuilder<
          VipMember, VipMember.Builder, VipMemberOrBuilder> vipMemberBuilder_;

      public List<VipMember> getVipMemberList() {
        if (vipMemberBuilder_ == null) {
          // A read-only view of the current member list, not a snapshot.
          return java.util.Collections.unmodifiableList(vipMember_);
        } else {
          return vipMemberBuilder_.getMessageList();
        }
      }
      public int getVipMemberCount() {
        if (vipMemberBuilder_ == null) {
          return vipMember_.size();
        } else {
          return vipMemberBuilder_.getCount();
        }
      }
      public VipMember getVipMember(int index) {
        if (vipMemberBuilder_ == null) {
          return vipMember_.get(index);
        } else {
          return vipMemberBuilder_.getMessage(index);
        }
      }
      public Builder setVipMember(
          int index, VipMember value) {
        if (vipMemberBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVipMemberIsMutable();
          // Index must lie in 0 to count - 1.
          vipMember_.set(index, value);
          onChanged();
        } else {
          vipMemberBuilder_.setMessage(index, value);
        }
        return this;
      }
      public Builder setVipMember(
          int index, VipMember.Builder builderForValue) {
        if (vipMemberBuilder_ == null) {
          ensureVipMemberIsMutable();
          vipMember_.set(index, builderForValue.build());
          onChanged();
        } else {
          vipMemberBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addVipMember(VipMember value) {
        if (vipMemberBuilder_ == null) {
          if (value == null) {
            // Null values are rejected before the list is made private.
            throw new NullPointerException();
          }
          ensureVipMemberIsMutable();
          vipMember_.add(value);
          onChanged();
        } else {
          vipMemberBuilder_.addMessage(value);
        }
        return this;
      }
      public Builder addVipMember(
          int index, VipMember value) {
        if (vipMemberBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureVipMemberIsMutable();
          // Index may range from 0 to count inclusive; count appends at the end.
          vipMember_.add(index, value);
          onChanged();
        } else {
          vipMemberBuilder_.addMessage(index, value);
        }
        return this;
      }
      public Builder addVipMember(
          VipMember.Builder builderForValue) {
        if (vipMemberBuilder_ == null) {
          ensureVipMemberIsMutable();
          vipMember_.add(builderForValue.build());
          onChanged();
        } else {
          vipMemberBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addVipMember(
          int index, VipMember.Builder builderForValue) {
        if (vipMemberBuilder_ == null) {
          ensureVipMemberIsMutable();
          vipMember_.add(index, builderForValue.build());
          onChanged();
        } else {
          vipMemberBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addAllVipMember(
          Iterable<? extends VipMember> values) {
        if (vipMemberBuilder_ == null) {
          ensureVipMemberIsMutable();
          // Appends in iteration order; null elements are rejected by the library helper.
          AbstractMessageLite.Builder.addAll(
              values, vipMember_);
          onChanged();
        } else {
          vipMemberBuilder_.addAllMessages(values);
        }
        return this;
      }
      public Builder clearVipMember() {
        if (vipMemberBuilder_ == null) {
          // Returns to the shared empty list and clears bit 0x00000010.
          vipMember_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          vipMemberBuilder_.clear();
        }
        return this;
      }
      public Builder removeVipMember(int index) {
        if (vipMemberBuilder_ == null) {
          ensureVipMemberIsMutable();
          vipMember_.remove(index);
          onChanged();
        } else {
          vipMemberBuilder_.remove(index);
        }
        return this;
      }
      public VipMember.Builder getVipMemberBuilder(
          int index) {
        // Forces builder mode for members; edits through the returned builder appear in the next
        // build.
        return getVipMemberFieldBuilder().getBuilder(index);
      }
      public VipMemberOrBuilder getVipMemberOrBuilder(
          int index) {
        if (vipMemberBuilder_ == null) {
          return vipMember_.get(index);
        } else {
          return vipMemberBuilder_.getMessageOrBuilder(index);
        }
      }
      public List<? extends VipMemberOrBuilder> 
           getVipMemberOrBuilderList() {
        if (vipMemberBuilder_ != null) {
          return vipMemberBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(vipMember_);
        }
      }
      public VipMember.Builder addVipMemberBuilder() {
        // Appends an empty member and returns its builder.
        return getVipMemberFieldBuilder().addBuilder(
            VipMember.getDefaultInstance());
      }
      public VipMember.Builder addVipMemberBuilder(
          int index) {
        return getVipMemberFieldBuilder().addBuilder(
            index, VipMember.getDefaultInstance());
      }
      public List<VipMember.Builder> 
           getVipMemberBuilderList() {
        return getVipMemberFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilder<
          VipMember, VipMember.Builder, VipMemberOrBuilder> 
          getVipMemberFieldBuilder() {
        if (vipMemberBuilder_ == null) {
          // Creates the member field builder from the current list and its ownership bit, then
          // gives up the plain list.
          vipMemberBuilder_ = new RepeatedFieldBuilder<
              VipMember, VipMember.Builder, VipMemberOrBuilder>(
                  vipMember_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          vipMember_ = null;
        }
        return vipMemberBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * All-default item: empty strings, zero integer, both lists empty.
     */
    private static final VipInfoItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new VipInfoItem();
    }

    public static VipInfoItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<VipInfoItem>
        PARSER = new AbstractParser<VipInfoItem>() {
      @Override
      public VipInfoItem parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new VipInfoItem(input, extensionRegistry);
        } catch (RuntimeException e) {
          if (e.getCause() instanceof
              InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)
                e.getCause();
          }
          throw e;
        }
      }
    };

    public static Parser<VipInfoItem> parser() {
      return PARSER;
    }

    @Override
    public Parser<VipInfoItem> getParserForType() {
      return PARSER;
    }

    @Override
    public VipInfoItem getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read view of an item or its builder, covering its two strings, its integer and both lists.
   */
  public interface VipInfoItemOrBuilder extends
      MessageOrBuilder {

    String getVipTitle();
    ByteString
        getVipTitleBytes();

    int getAccountType();

    String getPrice();
    ByteString
        getPriceBytes();

    List<TitleItem> 
        getTitleItemList();
    TitleItem getTitleItem(int index);
    int getTitleItemCount();
    List<? extends TitleItemOrBuilder> 
        getTitleItemOrBuilderList();
    TitleItemOrBuilder getTitleItemOrBuilder(
        int index);

    List<VipMember> 
        getVipMemberList();
    VipMember getVipMember(int index);
    int getVipMemberCount();
    List<? extends VipMemberOrBuilder> 
        getVipMemberOrBuilderList();
    VipMemberOrBuilder getVipMemberOrBuilder(
        int index);
  }

  /**
   * Protobuf type {@code cn.taltatra.heliao.idl.vip.TitleItem}
   */
  public  static final class TitleItem extends
      GeneratedMessage implements
      TitleItemOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use TitleItem.newBuilder() to construct.
    private TitleItem(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private TitleItem() {
      // Both strings start empty, so a default TitleItem serializes to zero bytes.
      title_ = "";
      subTitle_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    private TitleItem(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            // Tag 10 is field 1 and tag 18 is field 2, (2 << 3) | 2 = 18, both length-delimited
            // and both decoded as UTF-8 strings; a repeated occurrence overwrites.
            case 10: {
              String s = input.readStringRequireUtf8();

              title_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              subTitle_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_TitleItem_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_TitleItem_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TitleItem.class, Builder.class);
    }

    public static final int TITLE_FIELD_NUMBER = 1;
    /**
     * Volatile and holding either form, String or ByteString, like the item's string fields;
     * getTitle and getTitleBytes each cache their own conversion.
     */
    private volatile Object title_;
    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }
    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SUB_TITLE_FIELD_NUMBER = 2;
    /**
     * Same dual-form scheme as title_, independent of it.
     */
    private volatile Object subTitle_;
    public String getSubTitle() {
      Object ref = subTitle_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        subTitle_ = s;
        return s;
      }
    }
    public ByteString
        getSubTitleBytes() {
      Object ref = subTitle_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        subTitle_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Both empty gives zero bytes; title "abc" with an empty subtitle gives 1 tag + 1 length + 3
      // = 5 bytes.
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 1, title_);
      }
      if (!getSubTitleBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 2, subTitle_);
      }
    }

    @Override
    public int getSerializedSize() {
      // Returns the cached total once computed; the message cannot change after it is built.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(1, title_);
      }
      if (!getSubTitleBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(2, subTitle_);
      }
      memoizedSize = size;
      return size;
    }

    public static TitleItem parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TitleItem parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TitleItem parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static TitleItem parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static TitleItem parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static TitleItem parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static TitleItem parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static TitleItem parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static TitleItem parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static TitleItem parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(TitleItem prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.vip.TitleItem}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        TitleItemOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_TitleItem_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_TitleItem_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                TitleItem.class, Builder.class);
      }

      // Construct using cn.taltatra.heliao.idl.vip.HeliaoVipInfo.TitleItem.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // Resets both strings to "".
        title_ = "";

        subTitle_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_TitleItem_descriptor;
      }

      @Override
      public TitleItem getDefaultInstanceForType() {
        return TitleItem.getDefaultInstance();
      }

      @Override
      public TitleItem build() {
        TitleItem result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public TitleItem buildPartial() {
        TitleItem result = new TitleItem(this);
        // Strings are passed over in whichever form this builder currently holds.
        result.title_ = title_;
        result.subTitle_ = subTitle_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof TitleItem) {
          return mergeFrom((TitleItem)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(TitleItem other) {
        if (other == TitleItem.getDefaultInstance()) return this;
        // Empty strings in the other message leave the current values alone, so merging cannot
        // clear a field. Example: title "A" merged with title "" stays "A".
        if (!other.getTitle().isEmpty()) {
          title_ = other.title_;
          onChanged();
        }
        if (!other.getSubTitle().isEmpty()) {
          subTitle_ = other.subTitle_;
          onChanged();
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        TitleItem parsedMessage = null;
        try {
          // A partial parse is still merged in the finally block before the exception propagates.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (TitleItem) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Holds a String or a ByteString; getTitle and getTitleBytes convert on demand and cache.
       */
      private Object title_ = "";
      public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          title_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setTitle(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        title_ = value;
        onChanged();
        return this;
      }
      public Builder clearTitle() {
        
        // Resets to "", the default instance's title.
        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects invalid UTF-8 before storing the bytes.
  checkByteStringIsUtf8(value);
        
        title_ = value;
        onChanged();
        return this;
      }

      private Object subTitle_ = "";
      public String getSubTitle() {
        Object ref = subTitle_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          subTitle_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSubTitleBytes() {
        Object ref = subTitle_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          subTitle_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSubTitle(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        // Stores the text as given; "" is allowed and is omitted on the wire.
        subTitle_ = value;
        onChanged();
        return this;
      }
      public Builder clearSubTitle() {
        
        // Resets to "", the default instance's subtitle.
        subTitle_ = getDefaultInstance().getSubTitle();
        onChanged();
        return this;
      }
      public Builder setSubTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check as setTitleBytes.
  checkByteStringIsUtf8(value);
        
        subTitle_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * The all-empty TitleItem, shared by every caller.
     */
    private static final TitleItem DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new TitleItem();
    }

    public static TitleItem getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<TitleItem>
        PARSER = new AbstractParser<TitleItem>() {
      @Override
      public TitleItem parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new TitleItem(input, extensionRegistry);
        } catch (RuntimeException e) {
          if (e.getCause() instanceof
              InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)
                e.getCause();
          }
          throw e;
        }
      }
    };

    public static Parser<TitleItem> parser() {
      return PARSER;
    }

    @Override
    public Parser<TitleItem> getParserForType() {
      return PARSER;
    }

    @Override
    public TitleItem getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read view of a TitleItem or its builder.
   */
  public interface TitleItemOrBuilder extends
      MessageOrBuilder {

    String getTitle();
    ByteString
        getTitleBytes();

    String getSubTitle();
    ByteString
        getSubTitleBytes();
  }

  /**
   * Protobuf type {@code cn.taltatra.heliao.idl.vip.VipMember}
   */
  public  static final class VipMember extends
      GeneratedMessage implements
      VipMemberOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use VipMember.newBuilder() to construct.
    private VipMember(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private VipMember() {
      // All five strings start empty, so a default VipMember serializes to zero bytes.
      sid_ = "";
      name_ = "";
      userface_ = "";
      title_ = "";
      company_ = "";
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    private VipMember(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // Reads fields 1 to 5, all length-delimited strings, as tags 10, 18, 26, 34 and 42; any
      // other tag is skipped.
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              String s = input.readStringRequireUtf8();

              sid_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              name_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              userface_ = s;
              break;
            }
            case 34: {
              // Tag 34 here is a string, not a nested message as in the response: a tag encodes
              // only the field number and wire type, and this class decides how to read the value.
              String s = input.readStringRequireUtf8();

              title_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              company_ = s;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipMember_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipMember_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              VipMember.class, Builder.class);
    }

    public static final int SID_FIELD_NUMBER = 1;
    /**
     * Each of the five string fields uses the same volatile String-or-ByteString scheme, with its
     * own pair of caching getters.
     */
    private volatile Object sid_;
    public String getSid() {
      Object ref = sid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        sid_ = s;
        return s;
      }
    }
    public ByteString
        getSidBytes() {
      Object ref = sid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        sid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private volatile Object name_;
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      }
    }
    public ByteString
        getNameBytes() {
      Object ref = name_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        name_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int USERFACE_FIELD_NUMBER = 3;
    /**
     * Held as text and returned as stored; nothing here checks its format.
     */
    private volatile Object userface_;
    public String getUserface() {
      Object ref = userface_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        userface_ = s;
        return s;
      }
    }
    public ByteString
        getUserfaceBytes() {
      Object ref = userface_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        userface_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int TITLE_FIELD_NUMBER = 4;
    private volatile Object title_;
    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }
    public ByteString
        getTitleBytes() {
      Object ref = title_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        title_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int COMPANY_FIELD_NUMBER = 5;
    private volatile Object company_;
    public String getCompany() {
      Object ref = company_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        company_ = s;
        return s;
      }
    }
    public ByteString
        getCompanyBytes() {
      Object ref = company_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        company_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Writes only the non-empty strings, in field order 1 to 5. Example: only name "Li" set
      // gives 1 + 1 + 2 = 4 bytes.
      if (!getSidBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 1, sid_);
      }
      if (!getNameBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 2, name_);
      }
      if (!getUserfaceBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 3, userface_);
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 4, title_);
      }
      if (!getCompanyBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 5, company_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Each non-empty string adds its tag, its length prefix and its UTF-8 length, matching
      // exactly what writeTo emits.
      if (!getSidBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(1, sid_);
      }
      if (!getNameBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(2, name_);
      }
      if (!getUserfaceBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(3, userface_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(4, title_);
      }
      if (!getCompanyBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(5, company_);
      }
      memoizedSize = size;
      return size;
    }

    public static VipMember parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VipMember parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VipMember parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static VipMember parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static VipMember parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VipMember parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static VipMember parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static VipMember parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static VipMember parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static VipMember parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(VipMember prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.vip.VipMember}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        VipMemberOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipMember_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipMember_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                VipMember.class, Builder.class);
      }

      // Construct using cn.taltatra.heliao.idl.vip.HeliaoVipInfo.VipMember.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // All five strings are reset to "".
        sid_ = "";

        name_ = "";

        userface_ = "";

        title_ = "";

        company_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return HeliaoVipInfo.internal_static_cn_taltatra_heliao_idl_vip_VipMember_descriptor;
      }

      @Override
      public VipMember getDefaultInstanceForType() {
        return VipMember.getDefaultInstance();
      }

      @Override
      public VipMember build() {
        VipMember result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public VipMember buildPartial() {
        VipMember result = new VipMember(this);
        // The five strings are copied over in whichever form the builder holds.
        result.sid_ = sid_;
        result.name_ = name_;
        result.userface_ = userface_;
        result.title_ = title_;
        result.company_ = company_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof VipMember) {
          return mergeFrom((VipMember)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(VipMember other) {
        if (other == VipMember.getDefaultInstance()) return this;
        // Each non-empty string in the other member overwrites, and each empty one is ignored, so
        // merging never clears a field.
        if (!other.getSid().isEmpty()) {
          sid_ = other.sid_;
          onChanged();
        }
        if (!other.getName().isEmpty()) {
          name_ = other.name_;
          onChanged();
        }
        if (!other.getUserface().isEmpty()) {
          userface_ = other.userface_;
          onChanged();
        }
        if (!other.getTitle().isEmpty()) {
          title_ = other.title_;
          onChanged();
        }
        if (!other.getCompany().isEmpty()) {
          company_ = other.company_;
          onChanged();
        }
        // A final notification is sent whether or not any field changed.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        VipMember parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the fields read so far are merged before the exception propagates.
          parsedMessage = (VipMember) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Holds a String or a ByteString, converted and cached by the two getters below.
       */
      private Object sid_ = "";
      public String getSid() {
        Object ref = sid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          sid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getSidBytes() {
        Object ref = sid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          sid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setSid(
          String value) {
        // Null is rejected; any String, including "", is accepted.
        if (value == null) {
    throw new NullPointerException();
  }
  
        sid_ = value;
        onChanged();
        return this;
      }
      public Builder clearSid() {
        
        // Resets to the default instance's sid, "".
        sid_ = getDefaultInstance().getSid();
        onChanged();
        return this;
      }
      public Builder setSidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before storing them.
  checkByteStringIsUtf8(value);
        
        sid_ = value;
        onChanged();
        return this;
      }

      /**
       * Same dual-form scheme as sid_.
       */
      private Object name_ = "";
      public String getName() {
        Object ref = name_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          name_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNameBytes() {
        Object ref = name_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          name_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        name_ = value;
        onChanged();
        return this;
      }
      public Builder clearName() {
        
        // Resets to "", the default instance's name.
        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 check before storing the bytes.
  checkByteStringIsUtf8(value);
        
        name_ = value;
        onChanged();
        return this;
      }

      private Object userface_ = "";
      public String getUserface() {
        Object ref = userface_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          userface_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUserfaceBytes() {
        Object ref = userface_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          userface_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUserface(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        userface_ = value;
        onChanged();
        return this;
      }
      public Builder clearUserface() {
        
        // Resets to the default instance's value, "".
        userface_ = getDefaultInstance().getUserface();
        onChanged();
        return this;
      }
      public Builder setUserfaceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 check before storing the bytes.
  checkByteStringIsUtf8(value);
        
        userface_ = value;
        onChanged();
        return this;
      }

      private Object title_ = "";
      public String getTitle() {
        Object ref = title_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          title_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getTitleBytes() {
        Object ref = title_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          title_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setTitle(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        title_ = value;
        onChanged();
        return this;
      }
      public Builder clearTitle() {
        
        // Resets to "", the default instance's title.
        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }
      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // UTF-8 check before storing the bytes.
  checkByteStringIsUtf8(value);
        
        title_ = value;
        onChanged();
        return this;
      }

      private Object company_ = "";
      public String getCompany() {
        Object ref = company_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          company_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getCompanyBytes() {
        Object ref = company_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          company_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setCompany(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  
        company_ = value;
        onChanged();
        return this;
      }
      public Builder clearCompany() {
        
        // Resets to the default instance's company, "".
        company_ = getDefaultInstance().getCompany();
        onChanged();
        return this;
      }
      public Builder setCompanyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  // Same UTF-8 check, applied before the bytes are stored.
  checkByteStringIsUtf8(value);
        
        company_ = value;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return this;
      }

    }

    /**
     * The all-empty member record, shared by every caller and compared by identity in mergeFrom.
     */
    private static final VipMember DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new VipMember();
    }

    public static VipMember getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<VipMember>
        PARSER = new AbstractParser<VipMember>() {
      @Override
      public VipMember parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new VipMember(input, extensionRegistry);
        } catch (RuntimeException e) {
          // Unwraps parse failures into the checked exception and rethrows any other runtime
          // exception unchanged.
          if (e.getCause() instanceof
              InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)
                e.getCause();
          }
          throw e;
        }
      }
    };

    public static Parser<VipMember> parser() {
      return PARSER;
    }

    @Override
    public Parser<VipMember> getParserForType() {
      return PARSER;
    }

    @Override
    public VipMember getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read view of a member or its builder, exposing each of the five strings as text or as UTF-8
   * bytes.
   */
  public interface VipMemberOrBuilder extends
      MessageOrBuilder {

    String getSid();
    ByteString
        getSidBytes();

    String getName();
    ByteString
        getNameBytes();

    String getUserface();
    ByteString
        getUserfaceBytes();

    String getTitle();
    ByteString
        getTitleBytes();

    String getCompany();
    ByteString
        getCompanyBytes();
  }
}
