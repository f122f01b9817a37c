/*
 * Defines six protocol buffer message types for a registration flow, each as an immutable message
 * class paired with a mutable nested Builder and a read-only OrBuilder interface, plus the static
 * descriptor data that binds them to the protobuf runtime. Incoming bytes go through a class's
 * static PARSER, whose parsePartialFrom runs a private constructor that reads tags until the input
 * ends and fills the fields. Outgoing bytes come from writeTo and getSerializedSize, which skip
 * scalar fields left at their defaults and sub-messages never set. Builders gather values, merge
 * other messages or streams, and hand their state to a new message in buildPartial. Two request
 * types carry a nested BaseRequest and two response types carry a nested BaseResponse from the
 * base package.
 */
package cn.taltatra.heliao.idl.register;

import cn.taltatra.heliao.idl.base.BaseMessage;
import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.base.BaseRequestOrBuilder;
import cn.taltatra.heliao.idl.base.BaseResponse;
import cn.taltatra.heliao.idl.base.BaseResponseOrBuilder;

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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RegisterStep {
  /**
   * No instances are ever made; the outer class only holds the file descriptor, the per-type
   * descriptors and accessor tables, and the nested message types.
   */
  private RegisterStep() {
  }

  /**
   * The body is empty, so the registry is left unchanged and calling this any number of times has
   * no effect.
   */
  public static void registerAllExtensions(
          ExtensionRegistry registry) {
  }
  /**
   * Each message type has a descriptor and accessor-table pair. The static block below assigns
   * every pair exactly once, and the nested classes read them through getDescriptor and
   * internalGetFieldAccessorTable, so they are non-null only after that block has finished.
   */
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_register_PersonInfo_descriptor;
  /**
   * The accessor table is built from field names alone; ensureFieldAccessorsInitialized later
   * binds it to the message and Builder classes on the first reflective use, which is why it is
   * not final.
   */
  private static
  GeneratedMessage.FieldAccessorTable
    internal_static_cn_taltatra_heliao_idl_register_PersonInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable
    internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable
    internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable
    internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable
    internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_descriptor;
  private static
  GeneratedMessage.FieldAccessorTable
    internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_fieldAccessorTable;

  /**
   * Returns the file descriptor stored by the assigner callback during static initialization;
   * every nested getDescriptor ultimately depends on this value having been set.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Cannot be final because it is assigned from inside the anonymous assigner below rather than
   * directly in the static block.
   */
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split into string pieces for the runtime to parse. Its bytes must
    // stay exactly as they are, and the message layout it describes must agree with the tag
    // numbers each parsing constructor switches on and each writeTo emits.
    String[] descriptorData = {
      "\n\034register/register_step.proto\022\037cn.taltatra" +
      ".heliao.idl.register\032\027base/base_message." +
      "proto\"v\n\nPersonInfo\022\014\n\004name\030\001 \001(\t\022\025\n\ruse" +
      "r_face_url\030\002 \001(\t\022\r\n\005title\030\003 \001(\t\022\017\n\007compa" +
      "ny\030\004 \001(\t\022\022\n\nmember_sid\030\005 \001(\t\022\017\n\007provide" +
      "\030\006 \003(\t\"]\n\020RecommendRequest\0226\n\004base\030\001 \001(" +
      "\0132(.cn.taltatra.heliao.idl.base.BaseRequest" +
      "\022\021\n\tpage_size\030\002 \001(\005\"\215\001\n\020RecommendReponse" +
      "\0227\n\004base\030\001 \001(\0132).cn.taltatra.heliao.idl.bas" +
      "e.BaseResponse\022@\n\013person_info\030\002 \003(\0132+.cn" +
      ".taltatra.heliao.idl.register.PersonInfo\"G\n" +
      "\rWeixinRequest\0226\n\004base\030\001 \001(\0132(.cn.taltatra." +
      "heliao.idl.base.BaseRequest\"9\n\nQrCodeInf" +
      "o\022\024\n\foriginal_url\030\001 \001(\t\022\025\n\rthumbnail_url" +
      "\030\002 \001(\t\"\377\001\n\016WeixinResponse\0227\n\004base\030\001 \001(\0132" +
      ").cn.taltatra.heliao.idl.base.BaseResponse\022" +
      "\r\n\005title\030\002 \001(\t\022\021\n\tname_face\030\003 \001(\t\022\014\n\004desc" +
      "\030\004 \001(\t\022A\n\fqr_code_info\030\005 \001(\0132+.cn.taltatra." +
      "heliao.idl.register.QrCodeInfo\022\027\n\017qrcode" +
      "_desc_one\030\006 \001(\t\022\027\n\017qrcode_desc_two\030\007 \001(\t" +
      "\022\017\n\007account\030\b \001(\t2\213\002\n\023RegisterStepService" +
      "\022y\n\021recommendContacts\0221.cn.taltatra.heliao.i" +
      "dl.register.RecommendRequest\0321.cn.taltatra." +
      "heliao.idl.register.RecommendReponse\022y\n\026" +
      "recommendWeixinAccount\022..cn.taltatra.heliao" +
      ".idl.register.WeixinRequest\032/.cn.taltatra.h" +
      "eliao.idl.register.WeixinResponseb\006proto3"
    };
    // The runtime calls this with the built root descriptor; storing it is what makes
    // getDescriptor return non-null. Returning null supplies no extension registry for the runtime
    // to apply.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // The BaseMessage descriptor is passed as a dependency because fields here refer to the
    // BaseRequest and BaseResponse types declared there; building this file cannot resolve those
    // references without it.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          BaseMessage.getDescriptor(),
        }, assigner);
    // getMessageTypes lists top-level messages in declaration order, so indexes 0 to 5 must line
    // up with PersonInfo, RecommendRequest, RecommendReponse, WeixinRequest, QrCodeInfo and
    // WeixinResponse; reordering messages in the descriptor without updating these indexes would
    // pair a class with the wrong descriptor.
    internal_static_cn_taltatra_heliao_idl_register_PersonInfo_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The strings are camel-case field names in field-number order; the accessor table appends
    // prefixes such as get, set and has to find methods like getName and setUserFaceUrl by
    // reflection, so renaming an accessor breaks reflective access.
    internal_static_cn_taltatra_heliao_idl_register_PersonInfo_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_register_PersonInfo_descriptor,
        new String[] { "Name", "UserFaceUrl", "Title", "Company", "MemberSid", "Provide", });
    internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_descriptor,
        new String[] { "Base", "PageSize", });
    internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_descriptor =
      getDescriptor().getMessageTypes().get(2);
    // For a repeated message field the name PersonInfo resolves to list-style accessors such as
    // getPersonInfoList and getPersonInfoCount.
    internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_descriptor,
        new String[] { "Base", "PersonInfo", });
    internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_descriptor,
        new String[] { "Base", });
    internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_descriptor,
        new String[] { "OriginalUrl", "ThumbnailUrl", });
    internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_descriptor =
      getDescriptor().getMessageTypes().get(5);
    // Eight names for fields 1 through 8 of WeixinResponse; the two sub-message fields, Base and
    // QrCodeInfo, also need matching has methods for reflection.
    internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_descriptor,
        new String[] { "Base", "Title", "NameFace", "Desc", "QrCodeInfo", "QrcodeDescOne", "QrcodeDescTwo", "Account", });
    // Touching the dependency's descriptor makes sure BaseMessage has finished its own static
    // initialization before this block completes.
    BaseMessage.getDescriptor();
  }
  /**
   * Read-only view implemented by both PersonInfo and its Builder, so callers can read fields from
   * either one without building. Each string field offers a String form and a UTF-8 ByteString
   * form.
   */
  public interface PersonInfoOrBuilder extends
      MessageOrBuilder {
    String getName();
    ByteString getNameBytes();

    String getUserFaceUrl();
    ByteString getUserFaceUrlBytes();

    String getTitle();
    ByteString getTitleBytes();

    String getCompany();
    ByteString getCompanyBytes();

    String getMemberSid();
    ByteString getMemberSidBytes();

    /**
     * The repeated string field; count, indexed String and indexed bytes accessors let callers
     * read one element without touching the rest.
     */
    ProtocolStringList getProvideList();
    int getProvideCount();
    String getProvide(int index);
    ByteString
        getProvideBytes(int index);
  }

  /**
   * Immutable message with five singular string fields and one repeated string field. Instances
   * come from PARSER, from Builder.buildPartial, or from the shared default with every string
   * empty and an empty list.
   */
  public  static final class PersonInfo extends
      GeneratedMessage implements
      PersonInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    /**
     * Used only by Builder.buildPartial, which assigns each field right after this returns;
     * super(builder) takes over the builder's base-class state.
     */
    private PersonInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts every field at its proto3 default so a field missing from the input reads as empty
     * instead of null; the parsing constructor calls this first and then overwrites what it reads.
     */
    private PersonInfo() {
      name_ = "";
      userFaceUrl_ = "";
      title_ = "";
      company_ = "";
      memberSid_ = "";
      provide_ = LazyStringArrayList.EMPTY;
    }

    /**
     * Always returns the empty set: the parsing constructor skips unknown tags instead of keeping
     * them, so re-serializing a parsed message leaves out any fields this class does not declare.
     */
    @Override
    @SuppressWarnings("unused")
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Reads one tag at a time until tag 0, which marks end of input, or until skipField rejects an
     * end-group tag. A tag packs field number and wire type as number * 8 + type, so string field
     * 1 arrives as 10, field 2 as 18, and field 6 as 50. A later occurrence of a singular string
     * overwrites an earlier one, while every occurrence of field 6 appends to provide_.
     */
    private PersonInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      this();
      // Bit 0x20 records that provide_ was replaced during this parse by a fresh writable list;
      // until then provide_ is the shared empty list, which must never be written to.
      int mutable_bitField0_ = 0;
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            // Handles every tag not matched by a case below, wherever it sits in the switch;
            // skipField consumes the unknown value and returns false only for an end-group tag,
            // which ends the loop.
            default: {
              if (!input.skipField(tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // readStringRequireUtf8 throws InvalidProtocolBufferException for bytes that are not
              // valid UTF-8, so one bad string aborts the whole parse.
              String s = input.readStringRequireUtf8();

              name_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              userFaceUrl_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              title_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              company_ = s;
              break;
            }
            case 42: {
              String s = input.readStringRequireUtf8();

              memberSid_ = s;
              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();
              // The first element of field 6 allocates the private list; later elements find bit
              // 0x20 set and append to it directly.
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                provide_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000020;
              }
              provide_.add(s);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Wrapped in an unchecked exception that carries the partly filled message;
        // PARSER.parsePartialFrom unwraps the cause again, and Builder.mergeFrom later reads the
        // partial message from it.
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        // Any other I/O failure is converted into an InvalidProtocolBufferException with the same
        // message, so callers see a single exception type for every read failure.
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        // Runs on success and on failure alike, so even the partial message handed out with an
        // exception never exposes a writable list. Only a list created by this parse is wrapped;
        // the shared empty list is left as it is.
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          provide_ = provide_.getUnmodifiableView();
        }
        this.makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_cn_taltatra_heliao_idl_register_PersonInfo_descriptor;
    }

    /**
     * ensureFieldAccessorsInitialized binds the table to this class and its Builder on first use
     * and returns the same table on every later call.
     */
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_cn_taltatra_heliao_idl_register_PersonInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              PersonInfo.class, PersonInfo.Builder.class);
    }

    /**
     * Field 1 arrives with tag 10; NAME_FIELD_NUMBER and the other constants are the numbers
     * written into each tag.
     */
    public static final int NAME_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. Parsing stores a String and the two getters
     * swap in whichever form was last asked for. Because the field is volatile, each swap is
     * visible to other threads, and two threads that race to convert both store equal values, so
     * the race only repeats work.
     */
    private volatile Object name_;

    /**
     * Returns the String form, decoding and caching it when the field currently holds bytes; later
     * calls then skip the decode.
     */
    @Override
    public String getName() {
      Object ref = name_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        name_ = s;
        return s;
      }
    }

    /**
     * Encodes and caches UTF-8 bytes when the field holds a String. writeTo and getSerializedSize
     * call this first, so by the time the writer runs name_ already holds bytes. Example: "Li"
     * becomes a 2-byte ByteString.
     */
    @Override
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

    /**
     * Field 2, tag 18, with the same String and ByteString caching as name_.
     */
    public static final int USER_FACE_URL_FIELD_NUMBER = 2;
    private volatile Object userFaceUrl_;

    @Override
    public String getUserFaceUrl() {
      Object ref = userFaceUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        userFaceUrl_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getUserFaceUrlBytes() {
      Object ref = userFaceUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        userFaceUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 3, tag 26; the title getters cache in the same way as the name getters.
     */
    public static final int TITLE_FIELD_NUMBER = 3;
    private volatile Object title_;

    @Override
    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }

    @Override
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

    /**
     * Field 4, tag 34.
     */
    public static final int COMPANY_FIELD_NUMBER = 4;
    private volatile Object company_;

    @Override
    public String getCompany() {
      Object ref = company_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        company_ = s;
        return s;
      }
    }

    @Override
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

    /**
     * Field 5, tag 42; the member-sid getters follow the same two-form caching.
     */
    public static final int MEMBER_SID_FIELD_NUMBER = 5;
    private volatile Object memberSid_;

    @Override
    public String getMemberSid() {
      Object ref = memberSid_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        memberSid_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getMemberSidBytes() {
      Object ref = memberSid_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        memberSid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 6, tag 50, the only repeated field in this message; its elements keep their order from
     * the wire.
     */
    public static final int PROVIDE_FIELD_NUMBER = 6;
    /**
     * After parsing or building this is either an unmodifiable view or the shared empty list, so
     * getProvideList can return it directly without copying.
     */
    private LazyStringList provide_;

    @Override
    public ProtocolStringList
        getProvideList() {
      return provide_;
    }

    @Override
    public int getProvideCount() {
      return provide_.size();
    }

    /**
     * An index outside 0 to getProvideCount() - 1 throws IndexOutOfBoundsException from the list.
     */
    @Override
    public String getProvide(int index) {
      return provide_.get(index);
    }

    @Override
    public ByteString
        getProvideBytes(int index) {
      return provide_.getByteString(index);
    }

    /**
     * -1 means the answer has not been computed; isInitialized stores 1 on its first call. This
     * message has no required fields and nothing in this class stores 0, so the check always
     * succeeds.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in ascending field-number order, the same order the parser expects but does
     * not require.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings count as unset in proto3 and are skipped. Calling getNameBytes also caches
      // the bytes, and writeString accepts either form, so name_ is written without a second
      // encoding.
      if (!getNameBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 1, name_);
      }
      if (!getUserFaceUrlBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 2, userFaceUrl_);
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 3, title_);
      }
      if (!getCompanyBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 4, company_);
      }
      if (!getMemberSidBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 5, memberSid_);
      }
      // Every list element is written with its own tag 50, including empty strings, because
      // presence in a list is positional. getRaw passes the stored form so no conversion is
      // forced.
      for (int i = 0; i < provide_.size(); i++) {
        GeneratedMessage.writeString(output, 6, provide_.getRaw(i));
      }
    }

    /**
     * Must agree byte-for-byte with what writeTo emits, since length-delimited parents use this
     * size as the length prefix for this message.
     */
    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1; since the message is immutable, the first computed size stays
      // correct and is returned on every later call.
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (!getNameBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(1, name_);
      }
      if (!getUserFaceUrlBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(2, userFaceUrl_);
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(3, title_);
      }
      if (!getCompanyBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(4, company_);
      }
      if (!getMemberSidBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(5, memberSid_);
      }
      {
        // Sums only the length prefix and UTF-8 bytes of each element. Example: provide ["ab",
        // "c"] gives 3 + 2 = 5, and the tag line below adds 2 more, for 7.
        int dataSize = 0;
        for (int i = 0; i < provide_.size(); i++) {
          dataSize += computeStringSizeNoTag(provide_.getRaw(i));
        }
        size += dataSize;
        // Each element costs one tag byte because 50 is below 128 and fits in a single varint
        // byte. With name "Li" as well, the total is 4 + 7 = 11.
        size += 1 * getProvideList().size();
      }
      memoizedSize = size;
      return size;
    }

    /**
     * Each parseFrom and parseDelimitedFrom overload hands its input to PARSER, which builds the
     * message through the parsing constructor. Malformed bytes or invalid UTF-8 surface as
     * InvalidProtocolBufferException. The delimited forms first read a varint length and then
     * parse exactly that many bytes.
     */
    public static PersonInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PersonInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PersonInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static PersonInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static PersonInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PersonInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static PersonInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static PersonInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static PersonInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static PersonInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * newBuilderForType without a parent returns a standalone builder, the same as newBuilder.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which toBuilder maps to a blank Builder without any merge.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Merging into a blank builder copies every non-default field of prototype, which gives the
     * same field values as copying it.
     */
    public static Builder newBuilder(PersonInfo prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }

    /**
     * The identity check on DEFAULT_INSTANCE skips a pointless merge; any other message is copied
     * into the new builder through mergeFrom.
     */
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is edited as a nested field of a parent builder; the parent is told
     * of changes through the BuilderParent link.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    /**
     * Mutable counterpart of PersonInfo with the same fields, held as plain non-volatile Objects;
     * nothing in the Builder synchronizes, so one Builder should stay on one thread at a time.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        PersonInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_cn_taltatra_heliao_idl_register_PersonInfo_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_cn_taltatra_heliao_idl_register_PersonInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                PersonInfo.class, PersonInfo.Builder.class);
      }

      private Builder() {
        super();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
      }

      /**
       * Resets every field to its default and clears bit 0x20, so the next add copies the shared
       * empty list instead of writing into it.
       */
      @Override
      public Builder clear() {
        super.clear();
        name_ = "";

        userFaceUrl_ = "";

        title_ = "";

        company_ = "";

        memberSid_ = "";

        provide_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_cn_taltatra_heliao_idl_register_PersonInfo_descriptor;
      }

      @Override
      public PersonInfo getDefaultInstanceForType() {
        return PersonInfo.getDefaultInstance();
      }

      /**
       * isInitialized on a PersonInfo always succeeds, so build never throws
       * newUninitializedMessageException here and returns the same message as buildPartial.
       */
      @Override
      public PersonInfo build() {
        PersonInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * String fields are shared by reference, which is fine since both String and ByteString are
       * immutable.
       */
      @Override
      public PersonInfo buildPartial() {
        PersonInfo result = new PersonInfo(this);
        result.name_ = name_;
        result.userFaceUrl_ = userFaceUrl_;
        result.title_ = title_;
        result.company_ = company_;
        result.memberSid_ = memberSid_;
        // A writable list is frozen into an unmodifiable view and bit 0x20 is cleared, so the
        // built message and the builder now share one view; the next builder change copies it
        // first through ensureProvideIsMutable and leaves the built message untouched.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          provide_ = provide_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.provide_ = provide_;
        // The message's bitField0_ is set to 0; the message keeps no presence bits of its own.
        result.bitField0_ = 0;
        onBuilt();
        return result;
      }

      /**
       * A PersonInfo takes the typed path below; any other Message type falls back to the base
       * class's descriptor-driven merge.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof PersonInfo) {
          return mergeFrom((PersonInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Proto3 merge rules: a string in other replaces this builder's value only when non-empty,
       * so merging can never clear a field. Example: builder name "A", other name "" and title "T"
       * leaves name "A" and sets title "T". Lists are appended rather than replaced.
       */
      public Builder mergeFrom(PersonInfo other) {
        if (other == PersonInfo.getDefaultInstance()) {
          return this;
        }
        // getName may decode and cache a String inside other; name_ is then copied in whatever
        // form it holds.
        if (!other.getName().isEmpty()) {
          name_ = other.name_;
          onChanged();
        }
        if (!other.getUserFaceUrl().isEmpty()) {
          userFaceUrl_ = other.userFaceUrl_;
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
        if (!other.getMemberSid().isEmpty()) {
          memberSid_ = other.memberSid_;
          onChanged();
        }
        // If this list is empty it adopts other's list outright and clears bit 0x20, so a later
        // write copies it instead of changing other's data; otherwise it makes a private copy and
        // appends. Example: ["x"] merged with ["y", "z"] gives ["x", "y", "z"].
        if (!other.provide_.isEmpty()) {
          if (provide_.isEmpty()) {
            provide_ = other.provide_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureProvideIsMutable();
            provide_.addAll(other.provide_);
          }
          onChanged();
        }
        // Called even when no field changed, so the builder is marked dirty after any non-default
        // merge.
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message from the stream and then merges it. If parsing fails, the partial
       * message attached to the exception is still merged in the finally block before the
       * exception propagates, so fields read before the error stay in the builder.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        PersonInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // The unfinished message was set by the parsing constructor through
          // setUnfinishedMessage, so this cast matches the type placed there.
          parsedMessage = (PersonInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x20 set means provide_ is a list this builder created and may change; cleared means
       * the list may be shared with a message or the empty constant and must be copied before any
       * change.
       */
      private int bitField0_;

      /**
       * Holds a String or a ByteString like the message field, but with no volatile, matching the
       * single-thread use of a builder.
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
      /**
       * Rejects null with NullPointerException so the field is never null; the getters cast it
       * without any null check.
       */
      public Builder setName(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        name_ = value;
        onChanged();
        return this;
      }

      /**
       * Resets to the default instance's value, the empty string, which writeTo then leaves out.
       */
      public Builder clearName() {

        name_ = getDefaultInstance().getName();
        onChanged();
        return this;
      }

      /**
       * checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, keeping the same rule the
       * parser enforces with readStringRequireUtf8.
       */
      public Builder setNameBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        name_ = value;
        onChanged();
        return this;
      }

      /**
       * Field 2 state, handled exactly like name_, with its own setter, byte setter and clear
       * method below.
       */
      private Object userFaceUrl_ = "";

      public String getUserFaceUrl() {
        Object ref = userFaceUrl_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          userFaceUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getUserFaceUrlBytes() {
        Object ref = userFaceUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          userFaceUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setUserFaceUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        userFaceUrl_ = value;
        onChanged();
        return this;
      }

      public Builder clearUserFaceUrl() {

        userFaceUrl_ = getDefaultInstance().getUserFaceUrl();
        onChanged();
        return this;
      }

      public Builder setUserFaceUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        userFaceUrl_ = value;
        onChanged();
        return this;
      }

      /**
       * Field 3 state for title; setting an empty string has the same effect as clearTitle once
       * the message is serialized.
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

        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }

      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        title_ = value;
        onChanged();
        return this;
      }

      /**
       * Field 4 state for company, with the same null and UTF-8 checks on its setters.
       */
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

        company_ = getDefaultInstance().getCompany();
        onChanged();
        return this;
      }

      public Builder setCompanyBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        company_ = value;
        onChanged();
        return this;
      }

      /**
       * Field 5 state for member sid; clearMemberSid restores the empty default.
       */
      private Object memberSid_ = "";

      public String getMemberSid() {
        Object ref = memberSid_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          memberSid_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getMemberSidBytes() {
        Object ref = memberSid_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          memberSid_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setMemberSid(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        memberSid_ = value;
        onChanged();
        return this;
      }

      public Builder clearMemberSid() {

        memberSid_ = getDefaultInstance().getMemberSid();
        onChanged();
        return this;
      }

      public Builder setMemberSidBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        memberSid_ = value;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared empty list with bit 0x20 clear, so the first add goes through a copy.
       */
      private LazyStringList provide_ = LazyStringArrayList.EMPTY;
      /**
       * Copy-on-write step: the first change after construction, clear, an adopting merge or a
       * build copies the current elements into a new LazyStringArrayList and sets bit 0x20; later
       * changes skip the copy.
       */
      private void ensureProvideIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          provide_ = new LazyStringArrayList(provide_);
          bitField0_ |= 0x00000020;
         }
      }

      /**
       * Returns an unmodifiable view so callers cannot change the list behind the builder's
       * copy-on-write bookkeeping.
       */
      public ProtocolStringList
          getProvideList() {
        return provide_.getUnmodifiableView();
      }
      public int getProvideCount() {
        return provide_.size();
      }
      public String getProvide(int index) {
        return provide_.get(index);
      }
      public ByteString
          getProvideBytes(int index) {
        return provide_.getByteString(index);
      }
      /**
       * index must name an existing element, 0 to getProvideCount() - 1, or the list throws
       * IndexOutOfBoundsException after the list has already been made private.
       */
      public Builder setProvide(
          int index, String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureProvideIsMutable();
        provide_.set(index, value);
        onChanged();
        return this;
      }

      /**
       * Appends at the end, so wire order matches the order of add calls.
       */
      public Builder addProvide(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureProvideIsMutable();
        provide_.add(value);
        onChanged();
        return this;
      }

      /**
       * Makes the list private first, then appends every value from the iterable in iteration
       * order.
       */
      public Builder addAllProvide(
          Iterable<String> values) {
        ensureProvideIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, provide_);
        onChanged();
        return this;
      }

      /**
       * Drops back to the shared empty list rather than emptying the current one, since that list
       * may be shared with a built message.
       */
      public Builder clearProvide() {
        provide_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }

      /**
       * Stores the raw bytes after the same UTF-8 check used by the singular byte setters; the
       * list decodes them lazily when a String is requested.
       */
      public Builder addProvideBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
        ensureProvideIsMutable();
        provide_.add(value);
        onChanged();
        return this;
      }
      /**
       * Ignores the given set and returns the builder, matching the message's always-empty unknown
       * fields; mergeUnknownFields below does the same.
       */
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
     * Shared all-defaults instance returned by getDefaultInstance and compared by identity in
     * toBuilder and in the Builder's mergeFrom fast path.
     */
    private static final PersonInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new PersonInfo();
    }

    public static PersonInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Turns the wrapped exception thrown by the parsing constructor back into
     * InvalidProtocolBufferException, keeping its attached partial message; any other
     * RuntimeException is rethrown unchanged.
     */
    private static final Parser<PersonInfo>
        PARSER = new AbstractParser<PersonInfo>() {
      @Override
      public PersonInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new PersonInfo(input, extensionRegistry);
        } catch (RuntimeException e) {
          // Only a wrapper whose cause is a protocol error is unwrapped; a RuntimeException with
          // another cause escapes as is.
          if (e.getCause() instanceof
              InvalidProtocolBufferException) {
            throw (InvalidProtocolBufferException)
                e.getCause();
          }
          throw e;
        }
      }
    };

    /**
     * Exposes the shared parser so other messages, such as RecommendReponse, can read nested
     * PersonInfo entries with it.
     */
    public static Parser<PersonInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<PersonInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public PersonInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of RecommendRequest; hasBase reports whether the sub-message was set, which the
   * proto3 page size field cannot report.
   */
  public interface RecommendRequestOrBuilder extends
      MessageOrBuilder {
    boolean hasBase();
    BaseRequest getBase();
    BaseRequestOrBuilder getBaseOrBuilder();

    int getPageSize();
  }

  /**
   * Request with an optional BaseRequest in field 1 and an int page size in field 2; a page size
   * of 0 is the default and is never written.
   */
  public  static final class RecommendRequest extends
      GeneratedMessage implements
      RecommendRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    private RecommendRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * base_ is left null, which is what hasBase reads as absent; pageSize_ starts at 0.
     */
    private RecommendRequest() {
      pageSize_ = 0;
    }

    @Override
    @SuppressWarnings("unused")
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag 10 is field 1 as a length-delimited message and tag 16 is field 2 as a varint, 2 * 8 +
     * 0; anything else is skipped.
     */
    private RecommendRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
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
            case 10: {
              // When field 1 appears more than once, the new BaseRequest is merged into the
              // earlier one instead of replacing it; on the first occurrence subBuilder stays null
              // and the parsed value is stored directly.
              BaseRequest.Builder subBuilder = null;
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
            case 16: {

              // A later occurrence replaces an earlier one; readInt32 keeps the low 32 bits of the
              // varint.
              pageSize_ = input.readInt32();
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
        this.makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RecommendRequest.class, RecommendRequest.Builder.class);
    }

    /**
     * Field 1 of RecommendRequest, written with tag 10.
     */
    public static final int BASE_FIELD_NUMBER = 1;
    private BaseRequest base_;

    /**
     * Presence is tracked by null because message fields keep presence in proto3, unlike the int
     * field below.
     */
    @Override
    public boolean hasBase() {
      return base_ != null;
    }

    /**
     * Never returns null: an absent base reads as BaseRequest's default instance, so callers must
     * use hasBase to tell the two apart.
     */
    @Override
    public BaseRequest getBase() {
      return base_ == null ? BaseRequest.getDefaultInstance() : base_;
    }

    @Override
    public BaseRequestOrBuilder getBaseOrBuilder() {
      return getBase();
    }

    /**
     * Field 2, written with tag 16 when non-zero.
     */
    public static final int PAGE_SIZE_FIELD_NUMBER = 2;
    private int pageSize_;

    @Override
    public int getPageSize() {
      return pageSize_;
    }

    /**
     * Holds the same -1 or 1 cache as in PersonInfo; this message has no required fields either.
     */
    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // A base set to an empty BaseRequest is still written, as 2 bytes: tag 10 and length 0, so
      // presence survives a round trip.
      if (base_ != null) {
        output.writeMessage(1, getBase());
      }
      // Example: page size 20 costs 2 bytes, tag 16 and varint 20; 300 costs 3; a negative value
      // costs 11, because int32 negatives are sign-extended to 10-byte varints.
      if (pageSize_ != 0) {
        output.writeInt32(2, pageSize_);
      }
    }

    /**
     * Example: an empty base plus page size 20 gives 2 + 2 = 4 bytes, which is then cached in
     * memoizedSize.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (base_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBase());
      }
      if (pageSize_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, pageSize_);
      }
      memoizedSize = size;
      return size;
    }

    public static RecommendRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RecommendRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecommendRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RecommendRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecommendRequest parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RecommendRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RecommendRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static RecommendRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RecommendRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RecommendRequest parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * All builder factories mirror PersonInfo: the default instance yields a blank Builder, and
     * any other message is merged in.
     */
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(RecommendRequest prototype) {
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
     * Mutable counterpart of RecommendRequest; the base field can live either as a plain message
     * in base_ or inside a nested field builder, never both at once.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        RecommendRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RecommendRequest.class, RecommendRequest.Builder.class);
      }

      private Builder() {
        super();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
      }

      /**
       * Both branches drop base_; the else branch also discards the nested builder, so the field
       * returns to plain-message mode.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (baseBuilder_ == null) {
          base_ = null;
        } else {
          base_ = null;
          baseBuilder_ = null;
        }
        pageSize_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_cn_taltatra_heliao_idl_register_RecommendRequest_descriptor;
      }

      @Override
      public RecommendRequest getDefaultInstanceForType() {
        return RecommendRequest.getDefaultInstance();
      }

      /**
       * Never throws for this type, because a RecommendRequest reports itself initialized on every
       * call.
       */
      @Override
      public RecommendRequest build() {
        RecommendRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * In nested-builder mode the current state of that builder is built into the result;
       * otherwise the stored message is shared, which is fine since messages are immutable.
       */
      @Override
      public RecommendRequest buildPartial() {
        RecommendRequest result = new RecommendRequest(this);
        if (baseBuilder_ == null) {
          result.base_ = base_;
        } else {
          result.base_ = baseBuilder_.build();
        }
        result.pageSize_ = pageSize_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof RecommendRequest) {
          return mergeFrom((RecommendRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Base is merged field by field when present in other. Page size overrides only when
       * non-zero: a builder at 20 merged with other at 0 stays 20, and with other at 50 becomes
       * 50.
       */
      public Builder mergeFrom(RecommendRequest other) {
        if (other == RecommendRequest.getDefaultInstance()) {
          return this;
        }
        if (other.hasBase()) {
          mergeBase(other.getBase());
        }
        if (other.getPageSize() != 0) {
          setPageSize(other.getPageSize());
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Same partial-merge behavior as PersonInfo's stream merge: whatever was read before a parse
       * error is merged before the exception leaves.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        RecommendRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RecommendRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Exactly one of these holds the sub-message: base_ until getBaseFieldBuilder first runs,
       * after which baseBuilder_ owns the state and base_ stays null.
       */
      private BaseRequest base_ = null;
      private SingleFieldBuilder<
          BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;

      /**
       * True as soon as a nested builder exists, even if nothing was set through it, so calling
       * getBaseBuilder alone makes the field present and buildPartial will include it.
       */
      public boolean hasBase() {
        return baseBuilder_ != null || base_ != null;
      }

      public BaseRequest getBase() {
        if (baseBuilder_ == null) {
          return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        } else {
          return baseBuilder_.getMessage();
        }
      }

      /**
       * The null check applies in plain mode; in nested-builder mode the message is handed to the
       * field builder's setMessage.
       */
      public Builder setBase(BaseRequest value) {
        if (baseBuilder_ == null) {
          if (value == null) {
    throw new NullPointerException();
  }

          base_ = value;
          onChanged();
        } else {
          baseBuilder_.setMessage(value);
        }

        return this;
      }

      /**
       * Builds builderForValue immediately, so later edits to that builder do not reach this one.
       */
      public Builder setBase(
          BaseRequest.Builder builderForValue) {
        if (baseBuilder_ == null) {
          base_ = builderForValue.build();
          onChanged();
        } else {
          baseBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * With a stored base, builds a merged copy in which value's non-default fields win; with
       * none, value itself is stored. Example: base_ absent and value X leaves base_ pointing at
       * X.
       */
      public Builder mergeBase(BaseRequest value) {
        if (baseBuilder_ == null) {
          if (base_ != null) {
            base_ =
              BaseRequest.newBuilder(base_).mergeFrom(value).buildPartial();
          } else {
            base_ = value;
          }
          onChanged();
        } else {
          baseBuilder_.mergeFrom(value);
        }

        return this;
      }

      
      /**
       * Dropping the nested builder detaches it, so edits through a previously returned
       * BaseRequest.Builder no longer change this builder's base.
       */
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

      /**
       * Switches the field into nested-builder mode for good, until clearBase or clear, and
       * returns a builder whose edits show up in later getBase and buildPartial calls.
       */
      public BaseRequest.Builder getBaseBuilder() {
        
        onChanged();
        return getBaseFieldBuilder().getBuilder();
      }

      /**
       * Reads through the nested builder when one exists, so callers see edits made through
       * getBaseBuilder without a build step.
       */
      @Override
      public BaseRequestOrBuilder getBaseOrBuilder() {
        if (baseBuilder_ != null) {
          return baseBuilder_.getMessageOrBuilder();
        } else {
          return base_ == null ?
              BaseRequest.getDefaultInstance() : base_;
        }
      }

      /**
       * Seeds the nested builder with the current value, the default instance if absent, passes
       * getParentForChildren so nested edits mark this builder changed, and nulls base_ so only
       * one copy of the state remains.
       */
      private SingleFieldBuilder<
          BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>
          getBaseFieldBuilder() {
        if (baseBuilder_ == null) {
          baseBuilder_ = new SingleFieldBuilder<
              BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>(
                  getBase(),
                  getParentForChildren(),
                  isClean());
          base_ = null;
        }
        return baseBuilder_;
      }

      /**
       * Plain int; there is no presence bit, so 0 and never-set look the same.
       */
      private int pageSize_ ;

      public int getPageSize() {
        return pageSize_;
      }

      /**
       * Accepts any int, including 0, which writeTo then leaves out, and negatives, which cost 10
       * value bytes on the wire.
       */
      public Builder setPageSize(int value) {
        
        pageSize_ = value;
        onChanged();
        return this;
      }

      public Builder clearPageSize() {
        
        pageSize_ = 0;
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

    private static final RecommendRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RecommendRequest();
    }

    public static RecommendRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<RecommendRequest>
        PARSER = new AbstractParser<RecommendRequest>() {
      @Override
      public RecommendRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new RecommendRequest(input, extensionRegistry);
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

    public static Parser<RecommendRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<RecommendRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public RecommendRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of RecommendReponse, with list-style accessors for the repeated PersonInfo
   * field.
   */
  public interface RecommendReponseOrBuilder extends
      MessageOrBuilder {
    boolean hasBase();
    BaseResponse getBase();
    BaseResponseOrBuilder getBaseOrBuilder();

    List<PersonInfo>
        getPersonInfoList();
    PersonInfo getPersonInfo(int index);
    int getPersonInfoCount();
    List<? extends PersonInfoOrBuilder>
        getPersonInfoOrBuilderList();
    PersonInfoOrBuilder getPersonInfoOrBuilder(
        int index);
  }

  /**
   * Response with an optional BaseResponse in field 1 and a repeated list of PersonInfo entries in
   * field 2, kept in wire order.
   */
  public  static final class RecommendReponse extends
      GeneratedMessage implements
      RecommendReponseOrBuilder {
    private static final long serialVersionUID = 0L;
    private int bitField0_;
    private RecommendReponse(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Shares the immutable empty list so a message without entries allocates nothing.
     */
    private RecommendReponse() {
      personInfo_ = Collections.emptyList();
    }

    @Override
    @SuppressWarnings("unused")
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag 10 is the BaseResponse, merged on repeats as in RecommendRequest; each tag 18 is one
     * PersonInfo, parsed by PersonInfo's own PARSER and appended.
     */
    private RecommendReponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
      this();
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
            // Bit 0x02 marks that personInfo_ is a new ArrayList created by this parse; the first
            // entry allocates it.
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                personInfo_ = new ArrayList<PersonInfo>();
                mutable_bitField0_ |= 0x00000002;
              }
              personInfo_.add(
                  input.readMessage(PersonInfo.parser(), extensionRegistry));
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
        // Wrapped as unmodifiable even after a failure, so the partial message cannot have its
        // list changed later.
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          personInfo_ = Collections.unmodifiableList(personInfo_);
        }
        this.makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              RecommendReponse.class, RecommendReponse.Builder.class);
    }

    public static final int BASE_FIELD_NUMBER = 1;
    private BaseResponse base_;

    @Override
    public boolean hasBase() {
      return base_ != null;
    }

    @Override
    public BaseResponse getBase() {
      return base_ == null ? BaseResponse.getDefaultInstance() : base_;
    }

    @Override
    public BaseResponseOrBuilder getBaseOrBuilder() {
      return getBase();
    }

    /**
     * Field 2, written with tag 18 once per entry.
     */
    public static final int PERSON_INFO_FIELD_NUMBER = 2;
    private List<PersonInfo> personInfo_;

    /**
     * Returns the stored list itself; it is unmodifiable or the empty constant, so callers cannot
     * change the message through it.
     */
    @Override
    public List<PersonInfo> getPersonInfoList() {
      return personInfo_;
    }

    /**
     * The same list serves as the OrBuilder list because every PersonInfo also implements
     * PersonInfoOrBuilder.
     */
    @Override
    public List<? extends PersonInfoOrBuilder>
        getPersonInfoOrBuilderList() {
      return personInfo_;
    }

    @Override
    public int getPersonInfoCount() {
      return personInfo_.size();
    }

    @Override
    public PersonInfo getPersonInfo(int index) {
      return personInfo_.get(index);
    }

    @Override
    public PersonInfoOrBuilder getPersonInfoOrBuilder(
        int index) {
      return personInfo_.get(index);
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (base_ != null) {
        output.writeMessage(1, getBase());
      }
      // Each entry is written as its own length-delimited message with tag 18, in list order; an
      // all-default entry still costs 2 bytes, tag plus zero length.
      for (int i = 0; i < personInfo_.size(); i++) {
        output.writeMessage(2, personInfo_.get(i));
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (base_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBase());
      }
      // Example: base absent, one empty PersonInfo (1 + 1 + 0 = 2) and one with name "Li" (inner
      // 4, so 1 + 1 + 4 = 6) give 8 bytes.
      for (int i = 0; i < personInfo_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, personInfo_.get(i));
      }
      memoizedSize = size;
      return size;
    }

    public static RecommendReponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RecommendReponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecommendReponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static RecommendReponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static RecommendReponse parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RecommendReponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static RecommendReponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static RecommendReponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static RecommendReponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static RecommendReponse parseFrom(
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
    public static Builder newBuilder(RecommendReponse prototype) {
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
     * Mutable counterpart of RecommendReponse; the list field runs either in list mode with
     * personInfo_ or in field-builder mode with personInfoBuilder_, and every list accessor checks
     * which one is active.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        RecommendReponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                RecommendReponse.class, RecommendReponse.Builder.class);
      }

      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * alwaysUseFieldBuilders is a runtime flag in GeneratedMessage; when it is set, the list
       * moves into a RepeatedFieldBuilder right away instead of on first need.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getPersonInfoFieldBuilder();
        }
      }
      /**
       * In list mode the list falls back to the shared empty constant and bit 0x02 is cleared; in
       * field-builder mode the field builder is emptied but kept, so the builder stays in that
       * mode.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (baseBuilder_ == null) {
          base_ = null;
        } else {
          base_ = null;
          baseBuilder_ = null;
        }
        if (personInfoBuilder_ == null) {
          personInfo_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          personInfoBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_cn_taltatra_heliao_idl_register_RecommendReponse_descriptor;
      }

      @Override
      public RecommendReponse getDefaultInstanceForType() {
        return RecommendReponse.getDefaultInstance();
      }

      @Override
      public RecommendReponse build() {
        RecommendReponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Base is handled as in RecommendRequest. For the list, list mode freezes a private list and
       * clears bit 0x02 so the next builder change copies; field-builder mode builds an immutable
       * list from its current elements.
       */
      @Override
      public RecommendReponse buildPartial() {
        RecommendReponse result = new RecommendReponse(this);
        if (baseBuilder_ == null) {
          result.base_ = base_;
        } else {
          result.base_ = baseBuilder_.build();
        }
        if (personInfoBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            personInfo_ = Collections.unmodifiableList(personInfo_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.personInfo_ = personInfo_;
        } else {
          result.personInfo_ = personInfoBuilder_.build();
        }
        result.bitField0_ = 0;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof RecommendReponse) {
          return mergeFrom((RecommendReponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Base is merged when present; PersonInfo entries from other are appended after this
       * builder's own, in both storage modes.
       */
      public Builder mergeFrom(RecommendReponse other) {
        if (other == RecommendReponse.getDefaultInstance()) {
          return this;
        }
        if (other.hasBase()) {
          mergeBase(other.getBase());
        }
        // List mode: an empty list adopts other's unmodifiable list and clears bit 0x02, so a
        // later write copies; otherwise the entries are appended to a private copy.
        if (personInfoBuilder_ == null) {
          if (!other.personInfo_.isEmpty()) {
            if (personInfo_.isEmpty()) {
              personInfo_ = other.personInfo_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensurePersonInfoIsMutable();
              personInfo_.addAll(other.personInfo_);
            }
            onChanged();
          }
        } else {
          // Field-builder mode with entries to merge: appending goes through the field builder so
          // nested builders already handed out stay attached.
          if (!other.personInfo_.isEmpty()) {
            // An empty field builder is thrown away and other's list is adopted as in list mode;
            // the field builder is recreated only when alwaysUseFieldBuilders is set.
            if (personInfoBuilder_.isEmpty()) {
              personInfoBuilder_.dispose();
              personInfoBuilder_ = null;
              personInfo_ = other.personInfo_;
              bitField0_ = (bitField0_ & ~0x00000002);
              personInfoBuilder_ =
                GeneratedMessage.alwaysUseFieldBuilders ?
                   getPersonInfoFieldBuilder() : null;
            } else {
              personInfoBuilder_.addAllMessages(other.personInfo_);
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
        RecommendReponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (RecommendReponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x02 set means personInfo_ is a private ArrayList owned by this builder; cleared means
       * it may be shared and must be copied before a change.
       */
      private int bitField0_;

      /**
       * Same two-mode storage for the base field as RecommendRequest.Builder, but holding a
       * BaseResponse.
       */
      private BaseResponse base_ = null;
      private SingleFieldBuilder<
          BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;

      public boolean hasBase() {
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

      /**
       * With a stored base, builds a merged copy; with none, stores value itself. Example: stored
       * base absent and value Y leaves the field pointing at Y.
       */
      public Builder mergeBase(BaseResponse value) {
        if (baseBuilder_ == null) {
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
        
        onChanged();
        return getBaseFieldBuilder().getBuilder();
      }

      @Override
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
          baseBuilder_ = new SingleFieldBuilder<
              BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>(
                  getBase(),
                  getParentForChildren(),
                  isClean());
          base_ = null;
        }
        return baseBuilder_;
      }

      /**
       * Holds the entries in list mode and is null once getPersonInfoFieldBuilder has moved them
       * into personInfoBuilder_.
       */
      private List<PersonInfo> personInfo_ =
        Collections.emptyList();
      /**
       * Copy-on-write for list mode: the first change after an adopt, clear or build copies into a
       * new ArrayList and sets bit 0x02.
       */
      private void ensurePersonInfoIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          personInfo_ = new ArrayList<PersonInfo>(personInfo_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Created lazily by getPersonInfoFieldBuilder; once set it stays for the life of this
       * builder, because clear only empties it.
       */
      private RepeatedFieldBuilder<
          PersonInfo, PersonInfo.Builder, PersonInfoOrBuilder> personInfoBuilder_;

      /**
       * List mode returns an unmodifiable wrapper over the live list, so later adds to the builder
       * show through a previously returned wrapper.
       */
      public List<PersonInfo> getPersonInfoList() {
        if (personInfoBuilder_ == null) {
          return Collections.unmodifiableList(personInfo_);
        } else {
          return personInfoBuilder_.getMessageList();
        }
      }

      public int getPersonInfoCount() {
        if (personInfoBuilder_ == null) {
          return personInfo_.size();
        } else {
          return personInfoBuilder_.getCount();
        }
      }

      public PersonInfo getPersonInfo(int index) {
        if (personInfoBuilder_ == null) {
          return personInfo_.get(index);
        } else {
          return personInfoBuilder_.getMessage(index);
        }
      }

      /**
       * index must name an existing entry, 0 to getPersonInfoCount() - 1; the null check applies
       * only in list mode.
       */
      public Builder setPersonInfo(
          int index, PersonInfo value) {
        if (personInfoBuilder_ == null) {
          if (value == null) {
    throw new NullPointerException();
  }

          ensurePersonInfoIsMutable();
          personInfo_.set(index, value);
          onChanged();
        } else {
          personInfoBuilder_.setMessage(index, value);
        }

        return this;
      }

      public Builder setPersonInfo(
          int index, PersonInfo.Builder builderForValue) {
        if (personInfoBuilder_ == null) {
          ensurePersonInfoIsMutable();
          personInfo_.set(index, builderForValue.build());
          onChanged();
        } else {
          personInfoBuilder_.setMessage(index, builderForValue.build());
        }

        return this;
      }

      public Builder addPersonInfo(PersonInfo value) {
        if (personInfoBuilder_ == null) {
          if (value == null) {
    throw new NullPointerException();
  }

          ensurePersonInfoIsMutable();
          personInfo_.add(value);
          onChanged();
        } else {
          personInfoBuilder_.addMessage(value);
        }

        return this;
      }

      /**
       * Inserts before index and shifts later entries right; index may equal the current count to
       * append.
       */
      public Builder addPersonInfo(
          int index, PersonInfo value) {
        if (personInfoBuilder_ == null) {
          if (value == null) {
    throw new NullPointerException();
  }

          ensurePersonInfoIsMutable();
          personInfo_.add(index, value);
          onChanged();
        } else {
          personInfoBuilder_.addMessage(index, value);
        }

        return this;
      }

      public Builder addPersonInfo(
          PersonInfo.Builder builderForValue) {
        if (personInfoBuilder_ == null) {
          ensurePersonInfoIsMutable();
          personInfo_.add(builderForValue.build());
          onChanged();
        } else {
          personInfoBuilder_.addMessage(builderForValue.build());
        }

        return this;
      }

      public Builder addPersonInfo(
          int index, PersonInfo.Builder builderForValue) {
        if (personInfoBuilder_ == null) {
          ensurePersonInfoIsMutable();
          personInfo_.add(index, builderForValue.build());
          onChanged();
        } else {
          personInfoBuilder_.addMessage(index, builderForValue.build());
        }

        return this;
      }

      /**
       * Appends every element of values in iteration order after making the list private.
       */
      public Builder addAllPersonInfo(
          Iterable<? extends PersonInfo> values) {
        if (personInfoBuilder_ == null) {
          ensurePersonInfoIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, personInfo_);
          onChanged();
        } else {
          personInfoBuilder_.addAllMessages(values);
        }

        return this;
      }

      /**
       * In list mode it returns to the shared empty constant rather than emptying a list that may
       * be shared with a built message.
       */
      public Builder clearPersonInfo() {
        if (personInfoBuilder_ == null) {
          personInfo_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          personInfoBuilder_.clear();
        }

        return this;
      }

      /**
       * Removes the entry at index and shifts later entries left, so indexes held by callers for
       * later entries drop by one.
       */
      public Builder removePersonInfo(int index) {
        if (personInfoBuilder_ == null) {
          ensurePersonInfoIsMutable();
          personInfo_.remove(index);
          onChanged();
        } else {
          personInfoBuilder_.remove(index);
        }

        return this;
      }

      /**
       * Switches the field into field-builder mode and returns a builder for the existing entry at
       * index; its edits appear in later builds.
       */
      public PersonInfo.Builder getPersonInfoBuilder(
          int index) {
        return getPersonInfoFieldBuilder().getBuilder(index);
      }

      public PersonInfoOrBuilder getPersonInfoOrBuilder(
          int index) {
        if (personInfoBuilder_ == null) {
          return personInfo_.get(index);
        } else {
          return personInfoBuilder_.getMessageOrBuilder(index);
        }
      }

      /**
       * In field-builder mode, entries being edited through builders are returned as builders,
       * others as messages.
       */
      public List<? extends PersonInfoOrBuilder>
           getPersonInfoOrBuilderList() {
        if (personInfoBuilder_ != null) {
          return personInfoBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(personInfo_);
        }
      }

      /**
       * Appends a default PersonInfo and returns its builder; the entry counts and is written even
       * if the returned builder is never touched.
       */
      public PersonInfo.Builder addPersonInfoBuilder() {
        return getPersonInfoFieldBuilder().addBuilder(
            PersonInfo.getDefaultInstance());
      }

      public PersonInfo.Builder addPersonInfoBuilder(
          int index) {
        return getPersonInfoFieldBuilder().addBuilder(
            index, PersonInfo.getDefaultInstance());
      }

      public List<PersonInfo.Builder>
           getPersonInfoBuilderList() {
        return getPersonInfoFieldBuilder().getBuilderList();
      }

      /**
       * Passes the current list together with whether it is already private (bit 0x02), so the
       * field builder copies before changing a shared list; personInfo_ is then nulled so only one
       * copy remains.
       */
      private RepeatedFieldBuilder<
          PersonInfo, PersonInfo.Builder, PersonInfoOrBuilder>
          getPersonInfoFieldBuilder() {
        if (personInfoBuilder_ == null) {
          personInfoBuilder_ = new RepeatedFieldBuilder<
              PersonInfo, PersonInfo.Builder, PersonInfoOrBuilder>(
                  personInfo_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          personInfo_ = null;
        }
        return personInfoBuilder_;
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

    private static final RecommendReponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new RecommendReponse();
    }

    public static RecommendReponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<RecommendReponse>
        PARSER = new AbstractParser<RecommendReponse>() {
      @Override
      public RecommendReponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new RecommendReponse(input, extensionRegistry);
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

    public static Parser<RecommendReponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<RecommendReponse> getParserForType() {
      return PARSER;
    }

    @Override
    public RecommendReponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of WeixinRequest, whose only field is the base request.
   */
  public interface WeixinRequestOrBuilder extends
      MessageOrBuilder {
    boolean hasBase();
    BaseRequest getBase();
    BaseRequestOrBuilder getBaseOrBuilder();
  }

  /**
   * Request holding just an optional BaseRequest in field 1; with no base the message serializes
   * to zero bytes.
   */
  public  static final class WeixinRequest extends
      GeneratedMessage implements
      WeixinRequestOrBuilder {
    private static final long serialVersionUID = 0L;
    private WeixinRequest(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    private WeixinRequest() {
    }

    @Override
    @SuppressWarnings("unused")
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Only tag 10 is read; every other tag is skipped and discarded.
     */
    private WeixinRequest(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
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
            case 10: {
              BaseRequest.Builder subBuilder = null;
              if (base_ != null) {
                subBuilder = base_.toBuilder();
              }
              // As in RecommendRequest, a repeated tag 10 merges into the BaseRequest read earlier
              // instead of replacing it.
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
        throw new RuntimeException(e.setUnfinishedMessage(this));
      } catch (IOException e) {
        throw new RuntimeException(
            new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this));
      } finally {
        this.makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              WeixinRequest.class, WeixinRequest.Builder.class);
    }

    public static final int BASE_FIELD_NUMBER = 1;
    private BaseRequest base_;

    @Override
    public boolean hasBase() {
      return base_ != null;
    }

    @Override
    public BaseRequest getBase() {
      return base_ == null ? BaseRequest.getDefaultInstance() : base_;
    }

    @Override
    public BaseRequestOrBuilder getBaseOrBuilder() {
      return getBase();
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes tag 10 only when base was set, even if it was set to the empty BaseRequest.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (base_ != null) {
        output.writeMessage(1, getBase());
      }
    }

    /**
     * Example: absent base gives 0; an empty base gives 2, tag plus zero length.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      size = 0;
      if (base_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBase());
      }
      memoizedSize = size;
      return size;
    }

    public static WeixinRequest parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WeixinRequest parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WeixinRequest parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WeixinRequest parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WeixinRequest parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static WeixinRequest parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static WeixinRequest parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static WeixinRequest parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static WeixinRequest parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static WeixinRequest parseFrom(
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
    public static Builder newBuilder(WeixinRequest prototype) {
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
     * Mutable counterpart of WeixinRequest, with the same two-mode base storage as
     * RecommendRequest.Builder.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        WeixinRequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                WeixinRequest.class, WeixinRequest.Builder.class);
      }

      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The flag check has an empty body, so nothing is switched into field-builder mode here; the
       * base field builder is still created lazily.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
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
        return internal_static_cn_taltatra_heliao_idl_register_WeixinRequest_descriptor;
      }

      @Override
      public WeixinRequest getDefaultInstanceForType() {
        return WeixinRequest.getDefaultInstance();
      }

      @Override
      public WeixinRequest build() {
        WeixinRequest result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Takes the nested builder's current state when one exists, otherwise shares the stored
       * message.
       */
      @Override
      public WeixinRequest buildPartial() {
        WeixinRequest result = new WeixinRequest(this);
        if (baseBuilder_ == null) {
          result.base_ = base_;
        } else {
          result.base_ = baseBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof WeixinRequest) {
          return mergeFrom((WeixinRequest)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only the base field can differ from the default, so a non-default other always has hasBase
       * true and takes the merge path.
       */
      public Builder mergeFrom(WeixinRequest other) {
        if (other == WeixinRequest.getDefaultInstance()) {
          return this;
        }
        if (other.hasBase()) {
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
        WeixinRequest parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (WeixinRequest) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private BaseRequest base_ = null;
      private SingleFieldBuilder<
          BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;

      public boolean hasBase() {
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
          base_ = builderForValue.build();
          onChanged();
        } else {
          baseBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * Merges into an existing base or stores value directly, exactly as mergeBase in the other
       * request builder.
       */
      public Builder mergeBase(BaseRequest value) {
        if (baseBuilder_ == null) {
          if (base_ != null) {
            base_ =
              BaseRequest.newBuilder(base_).mergeFrom(value).buildPartial();
          } else {
            base_ = value;
          }
          onChanged();
        } else {
          baseBuilder_.mergeFrom(value);
        }

        return this;
      }

      
      /**
       * In nested-builder mode both references are dropped, which detaches any BaseRequest.Builder
       * handed out earlier.
       */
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

      /**
       * Calling this alone makes hasBase return true, so the base will be written even if left
       * empty.
       */
      public BaseRequest.Builder getBaseBuilder() {
        
        onChanged();
        return getBaseFieldBuilder().getBuilder();
      }

      @Override
      public BaseRequestOrBuilder getBaseOrBuilder() {
        if (baseBuilder_ != null) {
          return baseBuilder_.getMessageOrBuilder();
        } else {
          return base_ == null ?
              BaseRequest.getDefaultInstance() : base_;
        }
      }

      /**
       * Seeds the nested builder with the current value and links it to this builder as parent
       * before nulling base_.
       */
      private SingleFieldBuilder<
          BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>
          getBaseFieldBuilder() {
        if (baseBuilder_ == null) {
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
     * Shared empty request; toBuilder on it gives a blank builder without any merge.
     */
    private static final WeixinRequest DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WeixinRequest();
    }

    public static WeixinRequest getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Unwraps the parsing constructor's exception just as PersonInfo's parser does.
     */
    private static final Parser<WeixinRequest>
        PARSER = new AbstractParser<WeixinRequest>() {
      @Override
      public WeixinRequest parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new WeixinRequest(input, extensionRegistry);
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

    public static Parser<WeixinRequest> parser() {
      return PARSER;
    }

    @Override
    public Parser<WeixinRequest> getParserForType() {
      return PARSER;
    }

    @Override
    public WeixinRequest getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of QrCodeInfo, two strings each in String and UTF-8 bytes forms.
   */
  public interface QrCodeInfoOrBuilder extends
      MessageOrBuilder {
    String getOriginalUrl();
    ByteString
        getOriginalUrlBytes();

    String getThumbnailUrl();
    ByteString
        getThumbnailUrlBytes();
  }

  /**
   * Message with two string fields, both empty by default; WeixinResponse nests it as field 5.
   */
  public  static final class QrCodeInfo extends
      GeneratedMessage implements
      QrCodeInfoOrBuilder {
    private static final long serialVersionUID = 0L;
    private QrCodeInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts both strings empty so a field absent from the input never reads as null.
     */
    private QrCodeInfo() {
      originalUrl_ = "";
      thumbnailUrl_ = "";
    }

    @Override
    @SuppressWarnings("unused")
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tag 10 is field 1 and tag 18 is field 2, both UTF-8 strings; a repeat overwrites the earlier
     * value.
     */
    private QrCodeInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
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
            case 10: {
              String s = input.readStringRequireUtf8();

              originalUrl_ = s;
              break;
            }
            case 18: {
              String s = input.readStringRequireUtf8();

              thumbnailUrl_ = s;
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
        this.makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              QrCodeInfo.class, QrCodeInfo.Builder.class);
    }

    /**
     * Field 1, with the String and ByteString caching used by every string field in this file.
     */
    public static final int ORIGINAL_URL_FIELD_NUMBER = 1;
    private volatile Object originalUrl_;

    @Override
    public String getOriginalUrl() {
      Object ref = originalUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        originalUrl_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getOriginalUrlBytes() {
      Object ref = originalUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        originalUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int THUMBNAIL_URL_FIELD_NUMBER = 2;
    private volatile Object thumbnailUrl_;

    @Override
    public String getThumbnailUrl() {
      Object ref = thumbnailUrl_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        thumbnailUrl_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getThumbnailUrlBytes() {
      Object ref = thumbnailUrl_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        thumbnailUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Empty strings are skipped, so the default instance writes nothing at all and parses back
      // as the default.
      if (!getOriginalUrlBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 1, originalUrl_);
      }
      if (!getThumbnailUrlBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 2, thumbnailUrl_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      // Example: original URL of ten ASCII characters and an empty thumbnail gives 1 + 1 + 10 = 12
      // bytes.
      size = 0;
      if (!getOriginalUrlBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(1, originalUrl_);
      }
      if (!getThumbnailUrlBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(2, thumbnailUrl_);
      }
      memoizedSize = size;
      return size;
    }

    public static QrCodeInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static QrCodeInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QrCodeInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static QrCodeInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static QrCodeInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static QrCodeInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static QrCodeInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static QrCodeInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static QrCodeInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static QrCodeInfo parseFrom(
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
    public static Builder newBuilder(QrCodeInfo prototype) {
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
     * Mutable counterpart of QrCodeInfo; both fields are plain String or ByteString holders with
     * no list or nested builder.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        QrCodeInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                QrCodeInfo.class, QrCodeInfo.Builder.class);
      }

      private Builder() {
        super();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
      }

      /**
       * Resets both strings to empty; there is no nested state to detach.
       */
      @Override
      public Builder clear() {
        super.clear();
        originalUrl_ = "";

        thumbnailUrl_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_cn_taltatra_heliao_idl_register_QrCodeInfo_descriptor;
      }

      @Override
      public QrCodeInfo getDefaultInstanceForType() {
        return QrCodeInfo.getDefaultInstance();
      }

      @Override
      public QrCodeInfo build() {
        QrCodeInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Both fields are shared by reference; their immutable values mean the builder can keep
       * changing without affecting the result.
       */
      @Override
      public QrCodeInfo buildPartial() {
        QrCodeInfo result = new QrCodeInfo(this);
        result.originalUrl_ = originalUrl_;
        result.thumbnailUrl_ = thumbnailUrl_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof QrCodeInfo) {
          return mergeFrom((QrCodeInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Each string overrides only when non-empty. Example: builder URLs "a" and "b" merged with
       * "c" and "" gives "c" and "b".
       */
      public Builder mergeFrom(QrCodeInfo other) {
        if (other == QrCodeInfo.getDefaultInstance()) {
          return this;
        }
        if (!other.getOriginalUrl().isEmpty()) {
          originalUrl_ = other.originalUrl_;
          onChanged();
        }
        if (!other.getThumbnailUrl().isEmpty()) {
          thumbnailUrl_ = other.thumbnailUrl_;
          onChanged();
        }
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Merges whatever was parsed before an error, then rethrows, as in the other builders.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        QrCodeInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (QrCodeInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Holds a String or a ByteString; the getters below convert and cache as needed.
       */
      private Object originalUrl_ = "";

      public String getOriginalUrl() {
        Object ref = originalUrl_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          originalUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getOriginalUrlBytes() {
        Object ref = originalUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          originalUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected so the field can always be cast without a check.
       */
      public Builder setOriginalUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        originalUrl_ = value;
        onChanged();
        return this;
      }

      public Builder clearOriginalUrl() {

        originalUrl_ = getDefaultInstance().getOriginalUrl();
        onChanged();
        return this;
      }

      /**
       * Validates UTF-8 before storing, matching the parser's rule for this field.
       */
      public Builder setOriginalUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        originalUrl_ = value;
        onChanged();
        return this;
      }

      private Object thumbnailUrl_ = "";

      public String getThumbnailUrl() {
        Object ref = thumbnailUrl_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          thumbnailUrl_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getThumbnailUrlBytes() {
        Object ref = thumbnailUrl_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          thumbnailUrl_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setThumbnailUrl(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        thumbnailUrl_ = value;
        onChanged();
        return this;
      }

      public Builder clearThumbnailUrl() {

        thumbnailUrl_ = getDefaultInstance().getThumbnailUrl();
        onChanged();
        return this;
      }

      public Builder setThumbnailUrlBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        thumbnailUrl_ = value;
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
     * Returned by WeixinResponse.getQrCodeInfo when that field is absent, so it must stay
     * all-default.
     */
    private static final QrCodeInfo DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new QrCodeInfo();
    }

    public static QrCodeInfo getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static final Parser<QrCodeInfo>
        PARSER = new AbstractParser<QrCodeInfo>() {
      @Override
      public QrCodeInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new QrCodeInfo(input, extensionRegistry);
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

    public static Parser<QrCodeInfo> parser() {
      return PARSER;
    }

    @Override
    public Parser<QrCodeInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public QrCodeInfo getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view of WeixinResponse; the two has methods report presence of the sub-message
   * fields.
   */
  public interface WeixinResponseOrBuilder extends
      MessageOrBuilder {
    boolean hasBase();
    BaseResponse getBase();
    BaseResponseOrBuilder getBaseOrBuilder();

    String getTitle();
    ByteString
        getTitleBytes();

    String getNameFace();
    ByteString
        getNameFaceBytes();

    String getDesc();
    ByteString
        getDescBytes();

    /**
     * hasQrCodeInfo separates an absent sub-message from one set to the empty QrCodeInfo, which
     * getQrCodeInfo alone cannot do.
     */
    boolean hasQrCodeInfo();
    QrCodeInfo getQrCodeInfo();
    QrCodeInfoOrBuilder getQrCodeInfoOrBuilder();

    String getQrcodeDescOne();
    ByteString
        getQrcodeDescOneBytes();

    String getQrcodeDescTwo();
    ByteString
        getQrcodeDescTwoBytes();

    String getAccount();
    ByteString
        getAccountBytes();
  }

  /**
   * Response with a BaseResponse, five strings and a QrCodeInfo across fields 1 to 8; both
   * sub-messages have presence, the strings do not.
   */
  public  static final class WeixinResponse extends
      GeneratedMessage implements
      WeixinResponseOrBuilder {
    private static final long serialVersionUID = 0L;
    private WeixinResponse(GeneratedMessage.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts every string empty and leaves both sub-message references null, meaning absent.
     */
    private WeixinResponse() {
      title_ = "";
      nameFace_ = "";
      desc_ = "";
      qrcodeDescOne_ = "";
      qrcodeDescTwo_ = "";
      account_ = "";
    }

    @Override
    @SuppressWarnings("unused")
    public final UnknownFieldSet
    getUnknownFields() {
      return UnknownFieldSet.getDefaultInstance();
    }
    /**
     * Tags follow number * 8 + 2 for all eight length-delimited fields: 10, 18, 26, 34, 42, 50, 58
     * and 66; all are below 128, so each tag is one byte.
     */
    private WeixinResponse(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry) {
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
            case 18: {
              String s = input.readStringRequireUtf8();

              title_ = s;
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();

              nameFace_ = s;
              break;
            }
            case 34: {
              String s = input.readStringRequireUtf8();

              desc_ = s;
              break;
            }
            case 42: {
              // A repeated tag 42 merges the new QrCodeInfo into the earlier one, so a later
              // non-empty URL wins and an empty one keeps the earlier value.
              QrCodeInfo.Builder subBuilder = null;
              if (qrCodeInfo_ != null) {
                subBuilder = qrCodeInfo_.toBuilder();
              }
              qrCodeInfo_ = input.readMessage(QrCodeInfo.parser(), extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(qrCodeInfo_);
                qrCodeInfo_ = subBuilder.buildPartial();
              }

              break;
            }
            case 50: {
              String s = input.readStringRequireUtf8();

              qrcodeDescOne_ = s;
              break;
            }
            case 58: {
              String s = input.readStringRequireUtf8();

              qrcodeDescTwo_ = s;
              break;
            }
            // Field 8, the highest field number in this message; a repeat overwrites the earlier
            // value.
            case 66: {
              String s = input.readStringRequireUtf8();

              account_ = s;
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
        this.makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              WeixinResponse.class, WeixinResponse.Builder.class);
    }

    /**
     * Field 1 shares the has and default-instance getters used by RecommendReponse's base.
     */
    public static final int BASE_FIELD_NUMBER = 1;
    private BaseResponse base_;

    @Override
    public boolean hasBase() {
      return base_ != null;
    }

    @Override
    public BaseResponse getBase() {
      return base_ == null ? BaseResponse.getDefaultInstance() : base_;
    }

    @Override
    public BaseResponseOrBuilder getBaseOrBuilder() {
      return getBase();
    }

    public static final int TITLE_FIELD_NUMBER = 2;
    private volatile Object title_;

    @Override
    public String getTitle() {
      Object ref = title_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        title_ = s;
        return s;
      }
    }

    @Override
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

    public static final int NAME_FACE_FIELD_NUMBER = 3;
    private volatile Object nameFace_;

    @Override
    public String getNameFace() {
      Object ref = nameFace_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        nameFace_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getNameFaceBytes() {
      Object ref = nameFace_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        nameFace_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DESC_FIELD_NUMBER = 4;
    private volatile Object desc_;

    @Override
    public String getDesc() {
      Object ref = desc_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        desc_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getDescBytes() {
      Object ref = desc_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        desc_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 5, a nested message written with tag 42 when present.
     */
    public static final int QR_CODE_INFO_FIELD_NUMBER = 5;
    private QrCodeInfo qrCodeInfo_;

    /**
     * Null means absent; any stored QrCodeInfo, even the default one, counts as present.
     */
    @Override
    public boolean hasQrCodeInfo() {
      return qrCodeInfo_ != null;
    }

    /**
     * Never returns null; an absent field reads as QrCodeInfo's shared default instance.
     */
    @Override
    public QrCodeInfo getQrCodeInfo() {
      return qrCodeInfo_ == null ? QrCodeInfo.getDefaultInstance() : qrCodeInfo_;
    }

    @Override
    public QrCodeInfoOrBuilder getQrCodeInfoOrBuilder() {
      return getQrCodeInfo();
    }

    public static final int QRCODE_DESC_ONE_FIELD_NUMBER = 6;
    private volatile Object qrcodeDescOne_;

    @Override
    public String getQrcodeDescOne() {
      Object ref = qrcodeDescOne_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        qrcodeDescOne_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getQrcodeDescOneBytes() {
      Object ref = qrcodeDescOne_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        qrcodeDescOne_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int QRCODE_DESC_TWO_FIELD_NUMBER = 7;
    private volatile Object qrcodeDescTwo_;

    @Override
    public String getQrcodeDescTwo() {
      Object ref = qrcodeDescTwo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        qrcodeDescTwo_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getQrcodeDescTwoBytes() {
      Object ref = qrcodeDescTwo_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        qrcodeDescTwo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    /**
     * Field 8, tag 66, with the same two-form caching as the other strings.
     */
    public static final int ACCOUNT_FIELD_NUMBER = 8;
    private volatile Object account_;

    @Override
    public String getAccount() {
      Object ref = account_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        account_ = s;
        return s;
      }
    }

    @Override
    public ByteString
        getAccountBytes() {
      Object ref = account_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        account_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) {
        return true;
      }
      if (isInitialized == 0) {
        return false;
      }

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Fields are written in ascending number order; sub-messages are written whenever set,
      // strings only when non-empty.
      if (base_ != null) {
        output.writeMessage(1, getBase());
      }
      if (!getTitleBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 2, title_);
      }
      if (!getNameFaceBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 3, nameFace_);
      }
      if (!getDescBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 4, desc_);
      }
      // A QrCodeInfo with both URLs empty still costs 2 bytes: tag 42 and length 0.
      if (qrCodeInfo_ != null) {
        output.writeMessage(5, getQrCodeInfo());
      }
      if (!getQrcodeDescOneBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 6, qrcodeDescOne_);
      }
      if (!getQrcodeDescTwoBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 7, qrcodeDescTwo_);
      }
      if (!getAccountBytes().isEmpty()) {
        GeneratedMessage.writeString(output, 8, account_);
      }
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) {
        return size;
      }

      // Example: title "Hi" (1 + 1 + 2 = 4), QrCodeInfo with original URL "u" (inner 3, outer 1 +
      // 1 + 3 = 5) and account "a" (3) total 12 bytes.
      size = 0;
      if (base_ != null) {
        size += CodedOutputStream
          .computeMessageSize(1, getBase());
      }
      if (!getTitleBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(2, title_);
      }
      if (!getNameFaceBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(3, nameFace_);
      }
      if (!getDescBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(4, desc_);
      }
      if (qrCodeInfo_ != null) {
        size += CodedOutputStream
          .computeMessageSize(5, getQrCodeInfo());
      }
      if (!getQrcodeDescOneBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(6, qrcodeDescOne_);
      }
      if (!getQrcodeDescTwoBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(7, qrcodeDescTwo_);
      }
      if (!getAccountBytes().isEmpty()) {
        size += GeneratedMessage.computeStringSize(8, account_);
      }
      memoizedSize = size;
      return size;
    }

    public static WeixinResponse parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WeixinResponse parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WeixinResponse parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static WeixinResponse parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static WeixinResponse parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static WeixinResponse parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static WeixinResponse parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static WeixinResponse parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static WeixinResponse parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static WeixinResponse parseFrom(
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
    public static Builder newBuilder(WeixinResponse prototype) {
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
     * Mutable counterpart of WeixinResponse; base and QrCodeInfo each use the two-mode storage,
     * plain message or nested field builder.
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        WeixinResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_descriptor;
      }

      @Override
      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                WeixinResponse.class, WeixinResponse.Builder.class);
      }

      private Builder() {
        super();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
      }

      /**
       * Detaches any nested builders for both sub-messages and resets every string to empty.
       */
      @Override
      public Builder clear() {
        super.clear();
        if (baseBuilder_ == null) {
          base_ = null;
        } else {
          base_ = null;
          baseBuilder_ = null;
        }
        title_ = "";

        nameFace_ = "";

        desc_ = "";

        // Dropping qrCodeInfoBuilder_ returns the field to plain-message mode, so a
        // QrCodeInfo.Builder obtained earlier no longer affects this builder.
        if (qrCodeInfoBuilder_ == null) {
          qrCodeInfo_ = null;
        } else {
          qrCodeInfo_ = null;
          qrCodeInfoBuilder_ = null;
        }
        qrcodeDescOne_ = "";

        qrcodeDescTwo_ = "";

        account_ = "";

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return internal_static_cn_taltatra_heliao_idl_register_WeixinResponse_descriptor;
      }

      @Override
      public WeixinResponse getDefaultInstanceForType() {
        return WeixinResponse.getDefaultInstance();
      }

      @Override
      public WeixinResponse build() {
        WeixinResponse result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Each sub-message is taken from its nested builder when one exists, otherwise from the
       * stored message; strings are shared by reference.
       */
      @Override
      public WeixinResponse buildPartial() {
        WeixinResponse result = new WeixinResponse(this);
        if (baseBuilder_ == null) {
          result.base_ = base_;
        } else {
          result.base_ = baseBuilder_.build();
        }
        result.title_ = title_;
        result.nameFace_ = nameFace_;
        result.desc_ = desc_;
        if (qrCodeInfoBuilder_ == null) {
          result.qrCodeInfo_ = qrCodeInfo_;
        } else {
          result.qrCodeInfo_ = qrCodeInfoBuilder_.build();
        }
        result.qrcodeDescOne_ = qrcodeDescOne_;
        result.qrcodeDescTwo_ = qrcodeDescTwo_;
        result.account_ = account_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof WeixinResponse) {
          return mergeFrom((WeixinResponse)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Sub-messages merge field by field; strings override only when non-empty, so a merge cannot
       * clear a string that is already set.
       */
      public Builder mergeFrom(WeixinResponse other) {
        if (other == WeixinResponse.getDefaultInstance()) {
          return this;
        }
        // Merging through mergeBase keeps this builder's base fields that other leaves at default.
        if (other.hasBase()) {
          mergeBase(other.getBase());
        }
        if (!other.getTitle().isEmpty()) {
          title_ = other.title_;
          onChanged();
        }
        if (!other.getNameFace().isEmpty()) {
          nameFace_ = other.nameFace_;
          onChanged();
        }
        if (!other.getDesc().isEmpty()) {
          desc_ = other.desc_;
          onChanged();
        }
        // An empty QrCodeInfo in other still counts as present and marks this field present too,
        // even though it changes no URL.
        if (other.hasQrCodeInfo()) {
          mergeQrCodeInfo(other.getQrCodeInfo());
        }
        if (!other.getQrcodeDescOne().isEmpty()) {
          qrcodeDescOne_ = other.qrcodeDescOne_;
          onChanged();
        }
        if (!other.getQrcodeDescTwo().isEmpty()) {
          qrcodeDescTwo_ = other.qrcodeDescTwo_;
          onChanged();
        }
        if (!other.getAccount().isEmpty()) {
          account_ = other.account_;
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
        WeixinResponse parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (WeixinResponse) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      /**
       * Same base storage rules as in the other response builder, holding a BaseResponse.
       */
      private BaseResponse base_ = null;
      private SingleFieldBuilder<
          BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;

      public boolean hasBase() {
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

      /**
       * Merges into a stored base or stores value directly; in nested-builder mode the field
       * builder merges it.
       */
      public Builder mergeBase(BaseResponse value) {
        if (baseBuilder_ == null) {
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
        
        onChanged();
        return getBaseFieldBuilder().getBuilder();
      }

      @Override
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
          baseBuilder_ = new SingleFieldBuilder<
              BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>(
                  getBase(),
                  getParentForChildren(),
                  isClean());
          base_ = null;
        }
        return baseBuilder_;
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

        title_ = getDefaultInstance().getTitle();
        onChanged();
        return this;
      }

      public Builder setTitleBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        title_ = value;
        onChanged();
        return this;
      }

      private Object nameFace_ = "";

      public String getNameFace() {
        Object ref = nameFace_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          nameFace_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getNameFaceBytes() {
        Object ref = nameFace_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          nameFace_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setNameFace(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        nameFace_ = value;
        onChanged();
        return this;
      }

      public Builder clearNameFace() {

        nameFace_ = getDefaultInstance().getNameFace();
        onChanged();
        return this;
      }

      public Builder setNameFaceBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        nameFace_ = value;
        onChanged();
        return this;
      }

      private Object desc_ = "";

      public String getDesc() {
        Object ref = desc_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          desc_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getDescBytes() {
        Object ref = desc_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          desc_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setDesc(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        desc_ = value;
        onChanged();
        return this;
      }

      public Builder clearDesc() {

        desc_ = getDefaultInstance().getDesc();
        onChanged();
        return this;
      }

      public Builder setDescBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        desc_ = value;
        onChanged();
        return this;
      }

      /**
       * Plain-mode storage for field 5; null once getQrCodeInfoFieldBuilder has moved the state
       * into qrCodeInfoBuilder_.
       */
      private QrCodeInfo qrCodeInfo_ = null;
      private SingleFieldBuilder<
          QrCodeInfo, QrCodeInfo.Builder, QrCodeInfoOrBuilder> qrCodeInfoBuilder_;

      /**
       * True once a nested builder exists, even an untouched one, so getQrCodeInfoBuilder alone
       * makes the field present.
       */
      public boolean hasQrCodeInfo() {
        return qrCodeInfoBuilder_ != null || qrCodeInfo_ != null;
      }

      public QrCodeInfo getQrCodeInfo() {
        if (qrCodeInfoBuilder_ == null) {
          return qrCodeInfo_ == null ? QrCodeInfo.getDefaultInstance() : qrCodeInfo_;
        } else {
          return qrCodeInfoBuilder_.getMessage();
        }
      }

      /**
       * The null check guards plain mode; in nested-builder mode the value goes to the field
       * builder.
       */
      public Builder setQrCodeInfo(QrCodeInfo value) {
        if (qrCodeInfoBuilder_ == null) {
          if (value == null) {
    throw new NullPointerException();
  }

          qrCodeInfo_ = value;
          onChanged();
        } else {
          qrCodeInfoBuilder_.setMessage(value);
        }

        return this;
      }

      public Builder setQrCodeInfo(
          QrCodeInfo.Builder builderForValue) {
        if (qrCodeInfoBuilder_ == null) {
          qrCodeInfo_ = builderForValue.build();
          onChanged();
        } else {
          qrCodeInfoBuilder_.setMessage(builderForValue.build());
        }

        return this;
      }

      /**
       * Example: stored URLs "a" and "b", value with "c" and "" gives "c" and "b"; with nothing
       * stored, value is kept as it is.
       */
      public Builder mergeQrCodeInfo(QrCodeInfo value) {
        if (qrCodeInfoBuilder_ == null) {
          if (qrCodeInfo_ != null) {
            qrCodeInfo_ =
              QrCodeInfo.newBuilder(qrCodeInfo_).mergeFrom(value).buildPartial();
          } else {
            qrCodeInfo_ = value;
          }
          onChanged();
        } else {
          qrCodeInfoBuilder_.mergeFrom(value);
        }

        return this;
      }

      
      /**
       * In nested-builder mode both references are cleared, so no stale nested state survives.
       */
      public Builder clearQrCodeInfo() {
        if (qrCodeInfoBuilder_ == null) {
          qrCodeInfo_ = null;
          onChanged();
        } else {
          qrCodeInfo_ = null;
          qrCodeInfoBuilder_ = null;
        }

        return this;
      }

      /**
       * Switches field 5 into nested-builder mode and returns a builder whose edits appear in
       * later builds.
       */
      public QrCodeInfo.Builder getQrCodeInfoBuilder() {
        
        onChanged();
        return getQrCodeInfoFieldBuilder().getBuilder();
      }

      /**
       * Reads through the nested builder when present, so unbuilt edits are visible here.
       */
      @Override
      public QrCodeInfoOrBuilder getQrCodeInfoOrBuilder() {
        if (qrCodeInfoBuilder_ != null) {
          return qrCodeInfoBuilder_.getMessageOrBuilder();
        } else {
          return qrCodeInfo_ == null ?
              QrCodeInfo.getDefaultInstance() : qrCodeInfo_;
        }
      }

      /**
       * Seeds the nested builder from getQrCodeInfo, the default instance if absent, links this
       * builder as parent, then nulls qrCodeInfo_.
       */
      private SingleFieldBuilder<
          QrCodeInfo, QrCodeInfo.Builder, QrCodeInfoOrBuilder>
          getQrCodeInfoFieldBuilder() {
        if (qrCodeInfoBuilder_ == null) {
          qrCodeInfoBuilder_ = new SingleFieldBuilder<
              QrCodeInfo, QrCodeInfo.Builder, QrCodeInfoOrBuilder>(
                  getQrCodeInfo(),
                  getParentForChildren(),
                  isClean());
          qrCodeInfo_ = null;
        }
        return qrCodeInfoBuilder_;
      }

      /**
       * Field 6 state; the next three string fields share the same setter, byte setter and clear
       * pattern.
       */
      private Object qrcodeDescOne_ = "";

      public String getQrcodeDescOne() {
        Object ref = qrcodeDescOne_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          qrcodeDescOne_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getQrcodeDescOneBytes() {
        Object ref = qrcodeDescOne_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          qrcodeDescOne_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setQrcodeDescOne(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        qrcodeDescOne_ = value;
        onChanged();
        return this;
      }

      public Builder clearQrcodeDescOne() {

        qrcodeDescOne_ = getDefaultInstance().getQrcodeDescOne();
        onChanged();
        return this;
      }

      public Builder setQrcodeDescOneBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        qrcodeDescOne_ = value;
        onChanged();
        return this;
      }

      private Object qrcodeDescTwo_ = "";

      public String getQrcodeDescTwo() {
        Object ref = qrcodeDescTwo_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          qrcodeDescTwo_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getQrcodeDescTwoBytes() {
        Object ref = qrcodeDescTwo_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          qrcodeDescTwo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      public Builder setQrcodeDescTwo(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        qrcodeDescTwo_ = value;
        onChanged();
        return this;
      }

      public Builder clearQrcodeDescTwo() {

        qrcodeDescTwo_ = getDefaultInstance().getQrcodeDescTwo();
        onChanged();
        return this;
      }

      public Builder setQrcodeDescTwoBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        qrcodeDescTwo_ = value;
        onChanged();
        return this;
      }

      /**
       * Field 8 state; clearAccount restores the empty default, which writeTo leaves out.
       */
      private Object account_ = "";

      public String getAccount() {
        Object ref = account_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          account_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      public ByteString
          getAccountBytes() {
        Object ref = account_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          account_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * Null is rejected; an empty string is accepted and simply not written.
       */
      public Builder setAccount(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }

        account_ = value;
        onChanged();
        return this;
      }

      public Builder clearAccount() {

        account_ = getDefaultInstance().getAccount();
        onChanged();
        return this;
      }

      /**
       * Checks UTF-8 before storing, as the parser would for tag 66.
       */
      public Builder setAccountBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

        account_ = value;
        onChanged();
        return this;
      }
      /**
       * Unknown fields are dropped on the builder side too, matching the message's always-empty
       * set.
       */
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
     * Shared all-defaults response, used for identity checks in toBuilder and in the Builder's
     * mergeFrom.
     */
    private static final WeixinResponse DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new WeixinResponse();
    }

    public static WeixinResponse getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Unwraps the parsing constructor's exception back to InvalidProtocolBufferException; other
     * runtime failures pass through unchanged.
     */
    private static final Parser<WeixinResponse>
        PARSER = new AbstractParser<WeixinResponse>() {
      @Override
      public WeixinResponse parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        try {
          return new WeixinResponse(input, extensionRegistry);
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

    /**
     * Exposes the shared parser for callers that read this response from a stream or byte array.
     */
    public static Parser<WeixinResponse> parser() {
      return PARSER;
    }

    @Override
    public Parser<WeixinResponse> getParserForType() {
      return PARSER;
    }

    @Override
    public WeixinResponse getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

}
