package cn.taltatra.heliao.idl.circle;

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

public final class SearchCircle {
    private static Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_fieldAccessorTable;
    private static Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] strings = new String[]{"\n\u001a" +
                "circle/search_circle.proto\u0012\u001dcn.taltatra.heliao.idl.circle\u001a\u0017" +
                "base/base_message.proto\"\u008d\u0002\n\n" +
                "CircleInfo\u0012\n\n" +
                "\u0002id\u0018\u0001 \u0001(\u0005\u0012\u001a\n" +
                "\u0012im_conversation_id\u0018\u0002 \u0001(\t\u0012\u0019\n" +
                "\u0011creator_member_id\u0018\u0003 \u0001(\u0005\u0012\f\n" +
                "\u0004name\u0018\u0004 \u0001(\t\u0012\f\n" +
                "\u0004note\u0018\u0005 \u0001(\t\u0012\u0011\n" +
                "\tjoin_type\u0018\u0006 \u0001(\u0005\u0012\u000e\n" +
                "\u0006avatar\u0018\u0007 \u0001(\t\u0012\u0014\n" +
                "\fmember_count\u0018\b \u0001(\u0005\u0012\u0018\n" +
                "\u0010member_max_count\u0018\t \u0001(\u0005\u0012\u001e\n" +
                "\u0016member_count_above_max\u0018\n" +
                " \u0001(\b\u0012\u0015\n\r" +
                "member_exists\u0018\u000b" +
                " \u0001(\b\u0012\u0016\n" +
                "\u000erequest_exists\u0018\f" +
                " \u0001(\b\"\u0081\u0001\n" +
                "\u0013SearchCircleRequest\u00126\n" +
                "\u0004base\u0018\u0001 \u0001(\u000b2(.cn.taltatra.heliao.idl.base.BaseRequest\u0012\u0010\n" +
                "\bkey_word\u0018\u0002 \u0001(\t\u0012\f\n" +
                "\u0004page\u0018\u0003 \u0001(\u0005\u0012\u0012\n\n" +
                "page_count\u0018\u0004 \u0001(\u0005\"\u008f\u0001\n" +
                "\u0014SearchCircleResponse\u00127\n" +
                "\u0004base\u0018\u0001 \u0001(\u000b2).cn.taltatra.heliao.idl.base.BaseResponse\u0012>\n" +
                "\u000bcircle_info\u0018\u0002 \u0003(\u000b2).cn.taltatra.heliao.idl.circle.CircleInfo2\u0089\u0002\n" +
                "\u0013SearchCircleService\u0012w\n" +
                "\fsearchCircle\u00122.cn.taltatra.heliao.idl.circle.SearchCircleRequest\u001a3.cn.taltatra.heliao.idl.circle.SearchCircleResponse\u0012y\n" +
                "\u000esearchCircleV1\u00122.cn.taltatra.heliao.idl.circle.SearchCircleRequest\u001a3.cn.taltatra.heliao.idl.circle.SearchCircleResponseb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                SearchCircle.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strings, new Descriptors.FileDescriptor[]{BaseMessage.getDescriptor()}, assigner);
        internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_descriptor, new String[]{"Id", "ImConversationId", "CreatorMemberId", "Name", "Note", "JoinType", "Avatar", "MemberCount", "MemberMaxCount", "MemberCountAboveMax", "MemberExists", "RequestExists"});
        internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_descriptor, new String[]{"Base", "KeyWord", "Page", "PageCount"});
        internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
        internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_descriptor, new String[]{"Base", "CircleInfo"});
        BaseMessage.getDescriptor();
    }

    private SearchCircle() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface CircleInfoOrBuilder extends MessageOrBuilder {
        int getId();

        String getImConversationId();

        ByteString getImConversationIdBytes();

        int getCreatorMemberId();

        String getName();

        ByteString getNameBytes();

        String getNote();

        ByteString getNoteBytes();

        int getJoinType();

        String getAvatar();

        ByteString getAvatarBytes();

        int getMemberCount();

        int getMemberMaxCount();

        boolean getMemberCountAboveMax();

        boolean getMemberExists();

        boolean getRequestExists();
    }

    public static final class CircleInfo extends GeneratedMessage implements CircleInfoOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        private int id_;
        public static final int IM_CONVERSATION_ID_FIELD_NUMBER = 2;
        private volatile Object imConversationId_;
        public static final int CREATOR_MEMBER_ID_FIELD_NUMBER = 3;
        private int creatorMemberId_;
        public static final int NAME_FIELD_NUMBER = 4;
        private volatile Object name_;
        public static final int NOTE_FIELD_NUMBER = 5;
        private volatile Object note_;
        public static final int JOIN_TYPE_FIELD_NUMBER = 6;
        private int joinType_;
        public static final int AVATAR_FIELD_NUMBER = 7;
        private volatile Object avatar_;
        public static final int MEMBER_COUNT_FIELD_NUMBER = 8;
        private int memberCount_;
        public static final int MEMBER_MAX_COUNT_FIELD_NUMBER = 9;
        private int memberMaxCount_;
        public static final int MEMBER_COUNT_ABOVE_MAX_FIELD_NUMBER = 10;
        private boolean memberCountAboveMax_;
        public static final int MEMBER_EXISTS_FIELD_NUMBER = 11;
        private boolean memberExists_;
        public static final int REQUEST_EXISTS_FIELD_NUMBER = 12;
        private boolean requestExists_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0L;
        private static final CircleInfo DEFAULT_INSTANCE;
        private static final Parser<CircleInfo> PARSER;

        private CircleInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private CircleInfo() {
            this.memoizedIsInitialized = -1;
            this.id_ = 0;
            this.imConversationId_ = "";
            this.creatorMemberId_ = 0;
            this.name_ = "";
            this.note_ = "";
            this.joinType_ = 0;
            this.avatar_ = "";
            this.memberCount_ = 0;
            this.memberMaxCount_ = 0;
            this.memberCountAboveMax_ = false;
            this.memberExists_ = false;
            this.requestExists_ = false;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private CircleInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this();
            boolean done = false;
            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 8: {
                            this.id_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            this.imConversationId_ = s;
                            break;
                        }
                        case 24: {
                            this.creatorMemberId_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            String s2 = input.readStringRequireUtf8();
                            this.name_ = s2;
                            break;
                        }
                        case 42: {
                            String s3 = input.readStringRequireUtf8();
                            this.note_ = s3;
                            break;
                        }
                        case 48: {
                            this.joinType_ = input.readInt32();
                            break;
                        }
                        case 58: {
                            String s4 = input.readStringRequireUtf8();
                            this.avatar_ = s4;
                            break;
                        }
                        case 64: {
                            this.memberCount_ = input.readInt32();
                            break;
                        }
                        case 72: {
                            this.memberMaxCount_ = input.readInt32();
                            break;
                        }
                        case 80: {
                            this.memberCountAboveMax_ = input.readBool();
                            break;
                        }
                        case 88: {
                            this.memberExists_ = input.readBool();
                            break;
                        }
                        case 96: {
                            this.requestExists_ = input.readBool();
                            break;
                        }
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CircleInfo.class, Builder.class);
        }

        @Override
        public int getId() {
            return this.id_;
        }

        @Override
        public String getImConversationId() {
            Object ref = this.imConversationId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.imConversationId_ = s;
                return s;
            }
        }

        @Override
        public ByteString getImConversationIdBytes() {
            Object ref = this.imConversationId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.imConversationId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        @Override
        public int getCreatorMemberId() {
            return this.creatorMemberId_;
        }

        @Override
        public String getName() {
            Object ref = this.name_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.name_ = s;
                return s;
            }
        }

        @Override
        public ByteString getNameBytes() {
            Object ref = this.name_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.name_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        @Override
        public String getNote() {
            Object ref = this.note_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.note_ = s;
                return s;
            }
        }

        @Override
        public ByteString getNoteBytes() {
            Object ref = this.note_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.note_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        @Override
        public int getJoinType() {
            return this.joinType_;
        }

        @Override
        public String getAvatar() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.avatar_ = s;
                return s;
            }
        }

        @Override
        public ByteString getAvatarBytes() {
            Object ref = this.avatar_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.avatar_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        @Override
        public int getMemberCount() {
            return this.memberCount_;
        }

        @Override
        public int getMemberMaxCount() {
            return this.memberMaxCount_;
        }

        @Override
        public boolean getMemberCountAboveMax() {
            return this.memberCountAboveMax_;
        }

        @Override
        public boolean getMemberExists() {
            return this.memberExists_;
        }

        @Override
        public boolean getRequestExists() {
            return this.requestExists_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.id_ != 0) {
                output.writeInt32(1, this.id_);
            }

            if (!this.getImConversationIdBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 2, this.imConversationId_);
            }

            if (this.creatorMemberId_ != 0) {
                output.writeInt32(3, this.creatorMemberId_);
            }

            if (!this.getNameBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 4, this.name_);
            }

            if (!this.getNoteBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 5, this.note_);
            }

            if (this.joinType_ != 0) {
                output.writeInt32(6, this.joinType_);
            }

            if (!this.getAvatarBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 7, this.avatar_);
            }

            if (this.memberCount_ != 0) {
                output.writeInt32(8, this.memberCount_);
            }

            if (this.memberMaxCount_ != 0) {
                output.writeInt32(9, this.memberMaxCount_);
            }

            if (this.memberCountAboveMax_) {
                output.writeBool(10, this.memberCountAboveMax_);
            }

            if (this.memberExists_) {
                output.writeBool(11, this.memberExists_);
            }

            if (this.requestExists_) {
                output.writeBool(12, this.requestExists_);
            }

        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.id_ != 0) {
                    size += CodedOutputStream.computeInt32Size(1, this.id_);
                }

                if (!this.getImConversationIdBytes().isEmpty()) {
                    size += GeneratedMessage.computeStringSize(2, this.imConversationId_);
                }

                if (this.creatorMemberId_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.creatorMemberId_);
                }

                if (!this.getNameBytes().isEmpty()) {
                    size += GeneratedMessage.computeStringSize(4, this.name_);
                }

                if (!this.getNoteBytes().isEmpty()) {
                    size += GeneratedMessage.computeStringSize(5, this.note_);
                }

                if (this.joinType_ != 0) {
                    size += CodedOutputStream.computeInt32Size(6, this.joinType_);
                }

                if (!this.getAvatarBytes().isEmpty()) {
                    size += GeneratedMessage.computeStringSize(7, this.avatar_);
                }

                if (this.memberCount_ != 0) {
                    size += CodedOutputStream.computeInt32Size(8, this.memberCount_);
                }

                if (this.memberMaxCount_ != 0) {
                    size += CodedOutputStream.computeInt32Size(9, this.memberMaxCount_);
                }

                if (this.memberCountAboveMax_) {
                    size += CodedOutputStream.computeBoolSize(10, this.memberCountAboveMax_);
                }

                if (this.memberExists_) {
                    size += CodedOutputStream.computeBoolSize(11, this.memberExists_);
                }

                if (this.requestExists_) {
                    size += CodedOutputStream.computeBoolSize(12, this.requestExists_);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public static CircleInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CircleInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CircleInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CircleInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CircleInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CircleInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static CircleInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CircleInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CircleInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CircleInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CircleInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static CircleInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CircleInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<CircleInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public CircleInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new CircleInfo();
            PARSER = new AbstractParser<CircleInfo>() {
                @Override
                public CircleInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new CircleInfo(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException)e.getCause();
                        } else {
                            throw e;
                        }
                    }
                }
            };
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements CircleInfoOrBuilder {
            private int id_;
            private Object imConversationId_;
            private int creatorMemberId_;
            private Object name_;
            private Object note_;
            private int joinType_;
            private Object avatar_;
            private int memberCount_;
            private int memberMaxCount_;
            private boolean memberCountAboveMax_;
            private boolean memberExists_;
            private boolean requestExists_;

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CircleInfo.class, Builder.class);
            }

            private Builder() {
                this.imConversationId_ = "";
                this.name_ = "";
                this.note_ = "";
                this.avatar_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.imConversationId_ = "";
                this.name_ = "";
                this.note_ = "";
                this.avatar_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }

            }

            @Override
            public Builder clear() {
                super.clear();
                this.id_ = 0;
                this.imConversationId_ = "";
                this.creatorMemberId_ = 0;
                this.name_ = "";
                this.note_ = "";
                this.joinType_ = 0;
                this.avatar_ = "";
                this.memberCount_ = 0;
                this.memberMaxCount_ = 0;
                this.memberCountAboveMax_ = false;
                this.memberExists_ = false;
                this.requestExists_ = false;
                return this;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_CircleInfo_descriptor;
            }

            @Override
            public CircleInfo getDefaultInstanceForType() {
                return CircleInfo.getDefaultInstance();
            }

            @Override
            public CircleInfo build() {
                CircleInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public CircleInfo buildPartial() {
                CircleInfo result = new CircleInfo(this);
                result.id_ = this.id_;
                result.imConversationId_ = this.imConversationId_;
                result.creatorMemberId_ = this.creatorMemberId_;
                result.name_ = this.name_;
                result.note_ = this.note_;
                result.joinType_ = this.joinType_;
                result.avatar_ = this.avatar_;
                result.memberCount_ = this.memberCount_;
                result.memberMaxCount_ = this.memberMaxCount_;
                result.memberCountAboveMax_ = this.memberCountAboveMax_;
                result.memberExists_ = this.memberExists_;
                result.requestExists_ = this.requestExists_;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CircleInfo) {
                    return this.mergeFrom((CircleInfo)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CircleInfo other) {
                if (other == CircleInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getId() != 0) {
                        this.setId(other.getId());
                    }

                    if (!other.getImConversationId().isEmpty()) {
                        this.imConversationId_ = other.imConversationId_;
                        this.onChanged();
                    }

                    if (other.getCreatorMemberId() != 0) {
                        this.setCreatorMemberId(other.getCreatorMemberId());
                    }

                    if (!other.getName().isEmpty()) {
                        this.name_ = other.name_;
                        this.onChanged();
                    }

                    if (!other.getNote().isEmpty()) {
                        this.note_ = other.note_;
                        this.onChanged();
                    }

                    if (other.getJoinType() != 0) {
                        this.setJoinType(other.getJoinType());
                    }

                    if (!other.getAvatar().isEmpty()) {
                        this.avatar_ = other.avatar_;
                        this.onChanged();
                    }

                    if (other.getMemberCount() != 0) {
                        this.setMemberCount(other.getMemberCount());
                    }

                    if (other.getMemberMaxCount() != 0) {
                        this.setMemberMaxCount(other.getMemberMaxCount());
                    }

                    if (other.getMemberCountAboveMax()) {
                        this.setMemberCountAboveMax(other.getMemberCountAboveMax());
                    }

                    if (other.getMemberExists()) {
                        this.setMemberExists(other.getMemberExists());
                    }

                    if (other.getRequestExists()) {
                        this.setRequestExists(other.getRequestExists());
                    }

                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                CircleInfo parsedMessage = null;
                try {
                    parsedMessage = (CircleInfo)CircleInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CircleInfo)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public int getId() {
                return this.id_;
            }

            public Builder setId(int value) {
                this.id_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearId() {
                this.id_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public String getImConversationId() {
                Object ref = this.imConversationId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.imConversationId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public ByteString getImConversationIdBytes() {
                Object ref = this.imConversationId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.imConversationId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setImConversationId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.imConversationId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearImConversationId() {
                this.imConversationId_ = getDefaultInstance().getImConversationId();
                this.onChanged();
                return this;
            }

            public Builder setImConversationIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.imConversationId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public int getCreatorMemberId() {
                return this.creatorMemberId_;
            }

            public Builder setCreatorMemberId(int value) {
                this.creatorMemberId_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearCreatorMemberId() {
                this.creatorMemberId_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public String getName() {
                Object ref = this.name_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.name_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public ByteString getNameBytes() {
                Object ref = this.name_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.name_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.name_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearName() {
                this.name_ = getDefaultInstance().getName();
                this.onChanged();
                return this;
            }

            public Builder setNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.name_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public String getNote() {
                Object ref = this.note_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.note_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public ByteString getNoteBytes() {
                Object ref = this.note_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.note_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setNote(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.note_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearNote() {
                this.note_ = getDefaultInstance().getNote();
                this.onChanged();
                return this;
            }

            public Builder setNoteBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.note_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public int getJoinType() {
                return this.joinType_;
            }

            public Builder setJoinType(int value) {
                this.joinType_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearJoinType() {
                this.joinType_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public String getAvatar() {
                Object ref = this.avatar_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.avatar_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public ByteString getAvatarBytes() {
                Object ref = this.avatar_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.avatar_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setAvatar(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.avatar_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearAvatar() {
                this.avatar_ = getDefaultInstance().getAvatar();
                this.onChanged();
                return this;
            }

            public Builder setAvatarBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.avatar_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public int getMemberCount() {
                return this.memberCount_;
            }

            public Builder setMemberCount(int value) {
                this.memberCount_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearMemberCount() {
                this.memberCount_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getMemberMaxCount() {
                return this.memberMaxCount_;
            }

            public Builder setMemberMaxCount(int value) {
                this.memberMaxCount_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearMemberMaxCount() {
                this.memberMaxCount_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getMemberCountAboveMax() {
                return this.memberCountAboveMax_;
            }

            public Builder setMemberCountAboveMax(boolean value) {
                this.memberCountAboveMax_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearMemberCountAboveMax() {
                this.memberCountAboveMax_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getMemberExists() {
                return this.memberExists_;
            }

            public Builder setMemberExists(boolean value) {
                this.memberExists_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearMemberExists() {
                this.memberExists_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public boolean getRequestExists() {
                return this.requestExists_;
            }

            public Builder setRequestExists(boolean value) {
                this.requestExists_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearRequestExists() {
                this.requestExists_ = false;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface SearchCircleResponseOrBuilder extends MessageOrBuilder {
        boolean hasBase();

        BaseResponse getBase();

        BaseResponseOrBuilder getBaseOrBuilder();

        List<CircleInfo> getCircleInfoList();

        CircleInfo getCircleInfo(int index);

        int getCircleInfoCount();

        List<? extends CircleInfoOrBuilder> getCircleInfoOrBuilderList();

        CircleInfoOrBuilder getCircleInfoOrBuilder(int index);
    }

    public static final class SearchCircleResponse extends GeneratedMessage implements SearchCircleResponseOrBuilder {
        private int bitField0_;
        public static final int BASE_FIELD_NUMBER = 1;
        private BaseResponse base_;
        public static final int CIRCLE_INFO_FIELD_NUMBER = 2;
        private List<CircleInfo> circleInfo_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0L;
        private static final SearchCircleResponse DEFAULT_INSTANCE;
        private static final Parser<SearchCircleResponse> PARSER;

        private SearchCircleResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SearchCircleResponse() {
            this.memoizedIsInitialized = -1;
            this.circleInfo_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private SearchCircleResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this();
            int mutable_bitField0_ = 0;
            boolean done = false;

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            BaseResponse.Builder subBuilder = null;
                            if (this.base_ != null) {
                                subBuilder = this.base_.toBuilder();
                            }

                            this.base_ = (BaseResponse)input.readMessage(BaseResponse.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.base_);
                                this.base_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 18:
                            if ((mutable_bitField0_ & 2) != 2) {
                                this.circleInfo_ = new ArrayList<>();
                                mutable_bitField0_ |= 2;
                            }

                            this.circleInfo_.add(input.readMessage(CircleInfo.parser(), extensionRegistry));
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                if ((mutable_bitField0_ & 2) == 2) {
                    this.circleInfo_ = Collections.unmodifiableList(this.circleInfo_);
                }

                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(SearchCircleResponse.class, Builder.class);
        }

        @Override
        public boolean hasBase() {
            return this.base_ != null;
        }

        @Override
        public BaseResponse getBase() {
            return this.base_ == null ? BaseResponse.getDefaultInstance() : this.base_;
        }

        @Override
        public BaseResponseOrBuilder getBaseOrBuilder() {
            return this.getBase();
        }

        @Override
        public List<CircleInfo> getCircleInfoList() {
            return this.circleInfo_;
        }

        @Override
        public List<? extends CircleInfoOrBuilder> getCircleInfoOrBuilderList() {
            return this.circleInfo_;
        }

        @Override
        public int getCircleInfoCount() {
            return this.circleInfo_.size();
        }

        @Override
        public CircleInfo getCircleInfo(int index) {
            return (CircleInfo)this.circleInfo_.get(index);
        }

        @Override
        public CircleInfoOrBuilder getCircleInfoOrBuilder(int index) {
            return (CircleInfoOrBuilder)this.circleInfo_.get(index);
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.base_ != null) {
                output.writeMessage(1, this.getBase());
            }

            for (int i = 0; i < this.circleInfo_.size(); ++i) {
                output.writeMessage(2, this.circleInfo_.get(i));
            }

        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.base_ != null) {
                    size += CodedOutputStream.computeMessageSize(1, this.getBase());
                }

                for (int i = 0; i < this.circleInfo_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(2, this.circleInfo_.get(i));
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public static SearchCircleResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SearchCircleResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SearchCircleResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SearchCircleResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SearchCircleResponse parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SearchCircleResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SearchCircleResponse parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SearchCircleResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SearchCircleResponse parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SearchCircleResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SearchCircleResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static SearchCircleResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SearchCircleResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<SearchCircleResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public SearchCircleResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new SearchCircleResponse();
            PARSER = new AbstractParser<SearchCircleResponse>() {
                @Override
                public SearchCircleResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new SearchCircleResponse(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException)e.getCause();
                        } else {
                            throw e;
                        }
                    }
                }
            };
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements SearchCircleResponseOrBuilder {
            private int bitField0_;
            private BaseResponse base_;
            private SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;
            private List<CircleInfo> circleInfo_;
            private RepeatedFieldBuilder<CircleInfo, CircleInfo.Builder, CircleInfoOrBuilder> circleInfoBuilder_;

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(SearchCircleResponse.class, Builder.class);
            }

            private Builder() {
                this.base_ = null;
                this.circleInfo_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.base_ = null;
                this.circleInfo_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    this.getCircleInfoFieldBuilder();
                }

            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.baseBuilder_ == null) {
                    this.base_ = null;
                } else {
                    this.base_ = null;
                    this.baseBuilder_ = null;
                }

                if (this.circleInfoBuilder_ == null) {
                    this.circleInfo_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                } else {
                    this.circleInfoBuilder_.clear();
                }

                return this;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleResponse_descriptor;
            }

            @Override
            public SearchCircleResponse getDefaultInstanceForType() {
                return SearchCircleResponse.getDefaultInstance();
            }

            @Override
            public SearchCircleResponse build() {
                SearchCircleResponse result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public SearchCircleResponse buildPartial() {
                SearchCircleResponse result = new SearchCircleResponse(this);
                if (this.baseBuilder_ == null) {
                    result.base_ = this.base_;
                } else {
                    result.base_ = this.baseBuilder_.build();
                }

                if (this.circleInfoBuilder_ == null) {
                    if ((this.bitField0_ & 2) == 2) {
                        this.circleInfo_ = Collections.unmodifiableList(this.circleInfo_);
                        this.bitField0_ &= -3;
                    }

                    result.circleInfo_ = this.circleInfo_;
                } else {
                    result.circleInfo_ = this.circleInfoBuilder_.build();
                }

                result.bitField0_ = 0;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SearchCircleResponse) {
                    return this.mergeFrom((SearchCircleResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(SearchCircleResponse other) {
                if (other == SearchCircleResponse.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasBase()) {
                        this.mergeBase(other.getBase());
                    }

                    if (this.circleInfoBuilder_ == null) {
                        if (!other.circleInfo_.isEmpty()) {
                            if (this.circleInfo_.isEmpty()) {
                                this.circleInfo_ = other.circleInfo_;
                                this.bitField0_ &= -3;
                            } else {
                                this.ensureCircleInfoIsMutable();
                                this.circleInfo_.addAll(other.circleInfo_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.circleInfo_.isEmpty()) {
                        if (this.circleInfoBuilder_.isEmpty()) {
                            this.circleInfoBuilder_.dispose();
                            this.circleInfoBuilder_ = null;
                            this.circleInfo_ = other.circleInfo_;
                            this.bitField0_ &= -3;
                            this.circleInfoBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? this.getCircleInfoFieldBuilder() : null;
                        } else {
                            this.circleInfoBuilder_.addAllMessages(other.circleInfo_);
                        }
                    }

                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SearchCircleResponse parsedMessage = null;

                try {
                    parsedMessage = (SearchCircleResponse)SearchCircleResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SearchCircleResponse)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public boolean hasBase() {
                return this.baseBuilder_ != null || this.base_ != null;
            }

            @Override
            public BaseResponse getBase() {
                if (this.baseBuilder_ == null) {
                    return this.base_ == null ? BaseResponse.getDefaultInstance() : this.base_;
                } else {
                    return this.baseBuilder_.getMessage();
                }
            }

            public Builder setBase(BaseResponse value) {
                if (this.baseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.base_ = value;
                    this.onChanged();
                } else {
                    this.baseBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setBase(BaseResponse.Builder builderForValue) {
                if (this.baseBuilder_ == null) {
                    this.base_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.baseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeBase(BaseResponse value) {
                if (this.baseBuilder_ == null) {
                    if (this.base_ != null) {
                        this.base_ = BaseResponse.newBuilder(this.base_).mergeFrom(value).buildPartial();
                    } else {
                        this.base_ = value;
                    }

                    this.onChanged();
                } else {
                    this.baseBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearBase() {
                if (this.baseBuilder_ == null) {
                    this.base_ = null;
                    this.onChanged();
                } else {
                    this.base_ = null;
                    this.baseBuilder_ = null;
                }

                return this;
            }

            public BaseResponse.Builder getBaseBuilder() {
                this.onChanged();
                return (BaseResponse.Builder)this.getBaseFieldBuilder().getBuilder();
            }

            @Override
            public BaseResponseOrBuilder getBaseOrBuilder() {
                return this.baseBuilder_ != null ? (BaseResponseOrBuilder)this.baseBuilder_.getMessageOrBuilder() : (this.base_ == null ? BaseResponse.getDefaultInstance() : this.base_);
            }

            private SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> getBaseFieldBuilder() {
                if (this.baseBuilder_ == null) {
                    this.baseBuilder_ = new SingleFieldBuilder<>(this.getBase(), this.getParentForChildren(), this.isClean());
                    this.base_ = null;
                }

                return this.baseBuilder_;
            }

            private void ensureCircleInfoIsMutable() {
                if ((this.bitField0_ & 2) != 2) {
                    this.circleInfo_ = new ArrayList<>(this.circleInfo_);
                    this.bitField0_ |= 2;
                }

            }

            @Override
            public List<CircleInfo> getCircleInfoList() {
                return this.circleInfoBuilder_ == null ? Collections.unmodifiableList(this.circleInfo_) : this.circleInfoBuilder_.getMessageList();
            }

            @Override
            public int getCircleInfoCount() {
                return this.circleInfoBuilder_ == null ? this.circleInfo_.size() : this.circleInfoBuilder_.getCount();
            }

            @Override
            public CircleInfo getCircleInfo(int index) {
                return this.circleInfoBuilder_ == null ? (CircleInfo)this.circleInfo_.get(index) : (CircleInfo)this.circleInfoBuilder_.getMessage(index);
            }

            public Builder setCircleInfo(int index, CircleInfo value) {
                if (this.circleInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureCircleInfoIsMutable();
                    this.circleInfo_.set(index, value);
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setCircleInfo(int index, CircleInfo.Builder builderForValue) {
                if (this.circleInfoBuilder_ == null) {
                    this.ensureCircleInfoIsMutable();
                    this.circleInfo_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addCircleInfo(CircleInfo value) {
                if (this.circleInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureCircleInfoIsMutable();
                    this.circleInfo_.add(value);
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addCircleInfo(int index, CircleInfo value) {
                if (this.circleInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureCircleInfoIsMutable();
                    this.circleInfo_.add(index, value);
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addCircleInfo(CircleInfo.Builder builderForValue) {
                if (this.circleInfoBuilder_ == null) {
                    this.ensureCircleInfoIsMutable();
                    this.circleInfo_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addCircleInfo(int index, CircleInfo.Builder builderForValue) {
                if (this.circleInfoBuilder_ == null) {
                    this.ensureCircleInfoIsMutable();
                    this.circleInfo_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllCircleInfo(Iterable<? extends CircleInfo> values) {
                if (this.circleInfoBuilder_ == null) {
                    this.ensureCircleInfoIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.circleInfo_);
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearCircleInfo() {
                if (this.circleInfoBuilder_ == null) {
                    this.circleInfo_ = Collections.emptyList();
                    this.bitField0_ &= -3;
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.clear();
                }

                return this;
            }

            public Builder removeCircleInfo(int index) {
                if (this.circleInfoBuilder_ == null) {
                    this.ensureCircleInfoIsMutable();
                    this.circleInfo_.remove(index);
                    this.onChanged();
                } else {
                    this.circleInfoBuilder_.remove(index);
                }

                return this;
            }

            public CircleInfo.Builder getCircleInfoBuilder(int index) {
                return (CircleInfo.Builder)this.getCircleInfoFieldBuilder().getBuilder(index);
            }

            @Override
            public CircleInfoOrBuilder getCircleInfoOrBuilder(int index) {
                return this.circleInfoBuilder_ == null ? (CircleInfoOrBuilder)this.circleInfo_.get(index) : (CircleInfoOrBuilder)this.circleInfoBuilder_.getMessageOrBuilder(index);
            }

            @Override
            public List<? extends CircleInfoOrBuilder> getCircleInfoOrBuilderList() {
                return this.circleInfoBuilder_ != null ? this.circleInfoBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.circleInfo_);
            }

            public CircleInfo.Builder addCircleInfoBuilder() {
                return (CircleInfo.Builder)this.getCircleInfoFieldBuilder().addBuilder(CircleInfo.getDefaultInstance());
            }

            public CircleInfo.Builder addCircleInfoBuilder(int index) {
                return (CircleInfo.Builder)this.getCircleInfoFieldBuilder().addBuilder(index, CircleInfo.getDefaultInstance());
            }

            public List<CircleInfo.Builder> getCircleInfoBuilderList() {
                return this.getCircleInfoFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<CircleInfo, CircleInfo.Builder, CircleInfoOrBuilder> getCircleInfoFieldBuilder() {
                if (this.circleInfoBuilder_ == null) {
                    this.circleInfoBuilder_ = new RepeatedFieldBuilder<>(this.circleInfo_, (this.bitField0_ & 2) == 2, this.getParentForChildren(), this.isClean());
                    this.circleInfo_ = null;
                }

                return this.circleInfoBuilder_;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }

    public interface SearchCircleRequestOrBuilder extends MessageOrBuilder {
        boolean hasBase();

        BaseRequest getBase();

        BaseRequestOrBuilder getBaseOrBuilder();

        String getKeyWord();

        ByteString getKeyWordBytes();

        int getPage();

        int getPageCount();
    }

    public static final class SearchCircleRequest extends GeneratedMessage implements SearchCircleRequestOrBuilder {
        public static final int BASE_FIELD_NUMBER = 1;
        private BaseRequest base_;
        public static final int KEY_WORD_FIELD_NUMBER = 2;
        private volatile Object keyWord_;
        public static final int PAGE_FIELD_NUMBER = 3;
        private int page_;
        public static final int PAGE_COUNT_FIELD_NUMBER = 4;
        private int pageCount_;
        private byte memoizedIsInitialized;
        private static final long serialVersionUID = 0L;
        private static final SearchCircleRequest DEFAULT_INSTANCE;
        private static final Parser<SearchCircleRequest> PARSER;

        private SearchCircleRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private SearchCircleRequest() {
            this.memoizedIsInitialized = -1;
            this.keyWord_ = "";
            this.page_ = 0;
            this.pageCount_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private SearchCircleRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
            this();
            boolean done = false;

            try {
                while (!done) {
                    int tag;
                    label68:
                    {
                        tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                BaseRequest.Builder subBuilder = null;
                                if (this.base_ != null) {
                                    subBuilder = this.base_.toBuilder();
                                }

                                this.base_ = (BaseRequest)input.readMessage(BaseRequest.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.base_);
                                    this.base_ = subBuilder.buildPartial();
                                }
                                break;
                            case 18:
                                String s = input.readStringRequireUtf8();
                                this.keyWord_ = s;
                                break;
                            case 24:
                                this.page_ = input.readInt32();
                                break;
                            case 32:
                                this.pageCount_ = input.readInt32();
                                break;
                            default:
                                if (input.skipField(tag)) {
                                    break label68;
                                }

                                done = true;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e2) {
                throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
            } finally {
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(SearchCircleRequest.class, Builder.class);
        }

        @Override
        public boolean hasBase() {
            return this.base_ != null;
        }

        @Override
        public BaseRequest getBase() {
            return this.base_ == null ? BaseRequest.getDefaultInstance() : this.base_;
        }

        @Override
        public BaseRequestOrBuilder getBaseOrBuilder() {
            return this.getBase();
        }

        @Override
        public String getKeyWord() {
            Object ref = this.keyWord_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.keyWord_ = s;
                return s;
            }
        }

        @Override
        public ByteString getKeyWordBytes() {
            Object ref = this.keyWord_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.keyWord_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        @Override
        public int getPage() {
            return this.page_;
        }

        @Override
        public int getPageCount() {
            return this.pageCount_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.base_ != null) {
                output.writeMessage(1, this.getBase());
            }

            if (!this.getKeyWordBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 2, this.keyWord_);
            }

            if (this.page_ != 0) {
                output.writeInt32(3, this.page_);
            }

            if (this.pageCount_ != 0) {
                output.writeInt32(4, this.pageCount_);
            }

        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.base_ != null) {
                    size += CodedOutputStream.computeMessageSize(1, this.getBase());
                }

                if (!this.getKeyWordBytes().isEmpty()) {
                    size += GeneratedMessage.computeStringSize(2, this.keyWord_);
                }

                if (this.page_ != 0) {
                    size += CodedOutputStream.computeInt32Size(3, this.page_);
                }

                if (this.pageCount_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.pageCount_);
                }

                this.memoizedSize = size;
                return size;
            }
        }

        public static SearchCircleRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SearchCircleRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SearchCircleRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static SearchCircleRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static SearchCircleRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SearchCircleRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static SearchCircleRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static SearchCircleRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static SearchCircleRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static SearchCircleRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(SearchCircleRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static SearchCircleRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<SearchCircleRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<SearchCircleRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public SearchCircleRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new SearchCircleRequest();
            PARSER = new AbstractParser<SearchCircleRequest>() {
                @Override
                public SearchCircleRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    try {
                        return new SearchCircleRequest(input, extensionRegistry);
                    } catch (RuntimeException e) {
                        if (e.getCause() instanceof InvalidProtocolBufferException) {
                            throw (InvalidProtocolBufferException)e.getCause();
                        } else {
                            throw e;
                        }
                    }
                }
            };
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements SearchCircleRequestOrBuilder {
            private BaseRequest base_;
            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;
            private Object keyWord_;
            private int page_;
            private int pageCount_;

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(SearchCircleRequest.class, Builder.class);
            }

            private Builder() {
                this.base_ = null;
                this.keyWord_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.base_ = null;
                this.keyWord_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }

            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.baseBuilder_ == null) {
                    this.base_ = null;
                } else {
                    this.base_ = null;
                    this.baseBuilder_ = null;
                }

                this.keyWord_ = "";
                this.page_ = 0;
                this.pageCount_ = 0;
                return this;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return SearchCircle.internal_static_cn_taltatra_heliao_idl_circle_SearchCircleRequest_descriptor;
            }

            @Override
            public SearchCircleRequest getDefaultInstanceForType() {
                return SearchCircleRequest.getDefaultInstance();
            }

            @Override
            public SearchCircleRequest build() {
                SearchCircleRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            @Override
            public SearchCircleRequest buildPartial() {
                SearchCircleRequest result = new SearchCircleRequest(this);
                if (this.baseBuilder_ == null) {
                    result.base_ = this.base_;
                } else {
                    result.base_ = this.baseBuilder_.build();
                }

                result.keyWord_ = this.keyWord_;
                result.page_ = this.page_;
                result.pageCount_ = this.pageCount_;
                this.onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof SearchCircleRequest) {
                    return this.mergeFrom((SearchCircleRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(SearchCircleRequest other) {
                if (other == SearchCircleRequest.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasBase()) {
                        this.mergeBase(other.getBase());
                    }

                    if (!other.getKeyWord().isEmpty()) {
                        this.keyWord_ = other.keyWord_;
                        this.onChanged();
                    }

                    if (other.getPage() != 0) {
                        this.setPage(other.getPage());
                    }

                    if (other.getPageCount() != 0) {
                        this.setPageCount(other.getPageCount());
                    }

                    this.onChanged();
                    return this;
                }
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                SearchCircleRequest parsedMessage = null;

                try {
                    parsedMessage = (SearchCircleRequest)SearchCircleRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (SearchCircleRequest)e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            @Override
            public boolean hasBase() {
                return this.baseBuilder_ != null || this.base_ != null;
            }

            @Override
            public BaseRequest getBase() {
                if (this.baseBuilder_ == null) {
                    return this.base_ == null ? BaseRequest.getDefaultInstance() : this.base_;
                } else {
                    return this.baseBuilder_.getMessage();
                }
            }

            public Builder setBase(BaseRequest value) {
                if (this.baseBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.base_ = value;
                    this.onChanged();
                } else {
                    this.baseBuilder_.setMessage(value);
                }

                return this;
            }

            public Builder setBase(BaseRequest.Builder builderForValue) {
                if (this.baseBuilder_ == null) {
                    this.base_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.baseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder mergeBase(BaseRequest value) {
                if (this.baseBuilder_ == null) {
                    if (this.base_ != null) {
                        this.base_ = BaseRequest.newBuilder(this.base_).mergeFrom(value).buildPartial();
                    } else {
                        this.base_ = value;
                    }

                    this.onChanged();
                } else {
                    this.baseBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder clearBase() {
                if (this.baseBuilder_ == null) {
                    this.base_ = null;
                    this.onChanged();
                } else {
                    this.base_ = null;
                    this.baseBuilder_ = null;
                }

                return this;
            }

            public BaseRequest.Builder getBaseBuilder() {
                this.onChanged();
                return (BaseRequest.Builder)this.getBaseFieldBuilder().getBuilder();
            }

            @Override
            public BaseRequestOrBuilder getBaseOrBuilder() {
                return this.baseBuilder_ != null ? (BaseRequestOrBuilder)this.baseBuilder_.getMessageOrBuilder() : (this.base_ == null ? BaseRequest.getDefaultInstance() : this.base_);
            }

            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> getBaseFieldBuilder() {
                if (this.baseBuilder_ == null) {
                    this.baseBuilder_ = new SingleFieldBuilder<>(this.getBase(), this.getParentForChildren(), this.isClean());
                    this.base_ = null;
                }

                return this.baseBuilder_;
            }

            @Override
            public String getKeyWord() {
                Object ref = this.keyWord_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.keyWord_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            @Override
            public ByteString getKeyWordBytes() {
                Object ref = this.keyWord_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.keyWord_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setKeyWord(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.keyWord_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearKeyWord() {
                this.keyWord_ = getDefaultInstance().getKeyWord();
                this.onChanged();
                return this;
            }

            public Builder setKeyWordBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    AbstractMessageLite.checkByteStringIsUtf8(value);
                    this.keyWord_ = value;
                    this.onChanged();
                    return this;
                }
            }

            @Override
            public int getPage() {
                return this.page_;
            }

            public Builder setPage(int value) {
                this.page_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearPage() {
                this.page_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public int getPageCount() {
                return this.pageCount_;
            }

            public Builder setPageCount(int value) {
                this.pageCount_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearPageCount() {
                this.pageCount_ = 0;
                this.onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return this;
            }
        }
    }
}
