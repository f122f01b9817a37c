package cn.taltatra.heliao.idl.member;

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

public final class MemberRecommend {
    private static final Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_descriptor;
    private static final GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_descriptor;
    private static final GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_descriptor;
    private static final GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_descriptor;
    private static final GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_descriptor;
    private static final GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        final String[] descriptorData = new String[]{
                "\n\u001dmember/member_recommend.proto\u0012\u001dcn.taltatra.heliao.idl.member\u001a\u0017base/base_message.proto\"e\n\u0013RecommendMemberInfo\u0012\u0013\n\u000buserFaceUrl\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\r\n\u0005title\u0018\u0003 \u0001(\t\u0012\u000f\n\u0007company\u0018\u0004 \u0001(\t\u0012\u000b\n\u0003sid\u0018\u0005 \u0001(\t\"P\n\u0016RecommendMemberRequest\u00126\n\u0004base\u0018\u0001 \u0001(\u000b2(.cn.taltatra.heliao.idl.base.BaseRequest\"j\n\u001aNextRecommendMemberRequest\u00126\n\u0004base\u0018\u0001 \u0001(\u000b2(.cn.taltatra.heliao.idl.base.BaseRequest\u0012\u0014\n\fminMemberSid\u0018\u0002 \u0001(\t\"\u00ba\u0001\n\u001bRecommendMemberListResponse\u00127\n\u0004base\u0018\u0001 \u0001(\u000b2).cn.taltatra.heliao.idl.base.BaseResponse\u0012S\n\u0017recommendMemberInfoList\u0018\u0002 \u0003(\u000b22" +
                        ".cn.taltatra.heliao.idl.member.RecommendMemberInfo\u0012\r\n\u0005title\u0018\u0003 \u0001(\t\"\u00a7\u0001\n\u001bNextRecommendMemberResponse\u00127\n\u0004base\u0018\u0001 \u0001(\u000b2).cn.taltatra.heliao.idl.base.BaseResponse\u0012O\n\u0013recommendMemberInfo\u0018\u0002 \u0001(\u000b22.cn.taltatra.heliao.idl.member.RecommendMemberInfo2\u00bd\u0002\n\u0016MemberRecommendService\u0012\u008c\u0001\n\u0017listRecommendMemberInfo\u00125.cn.taltatra.heliao.idl.member.RecommendMemberRequest\u001a:.cn.taltatra.heliao.idl.member.RecommendMemberListResponse\u0012\u0093\u0001\n\u001agetNextRecommendMemberInfo\u00129.cn.taltatra.heliao.idl.member.NextRecommendMemberRequest\u001a:.cn.taltatra.heliao.idl.member.NextRecommendMemberResponseb\u0006proto3"};
        final Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            @Override
            public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                MemberRecommend.descriptor = root;
                return null;
            }

        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{BaseMessage.getDescriptor(),}, assigner);
        internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_descriptor = MemberRecommend.getDescriptor().getMessageTypes().get(0);
        internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_descriptor, new String[]{
                "UserFaceUrl", "Name", "Title", "Company", "Sid",
        });
        internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_descriptor = MemberRecommend.getDescriptor().getMessageTypes().get(1);
        internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_descriptor, new String[]{
                "Base",
        });
        internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_descriptor = MemberRecommend.getDescriptor().getMessageTypes().get(2);
        internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_descriptor, new String[]{
                "Base", "MinMemberSid",
        });
        internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_descriptor = MemberRecommend.getDescriptor().getMessageTypes().get(3);
        internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_descriptor, new String[]{
                "Base", "RecommendMemberInfoList", "Title",
        });
        internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_descriptor = MemberRecommend.getDescriptor().getMessageTypes().get(4);
        internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_descriptor, new String[]{
                "Base", "RecommendMemberInfo",
        });
        BaseMessage.getDescriptor();
    }

    private MemberRecommend() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return MemberRecommend.descriptor;
    }

    public static void registerAllExtensions(final ExtensionRegistry registry) {
    }

    public static final class NextRecommendMemberResponse extends GeneratedMessage implements NextRecommendMemberResponseOrBuilder {

        public static final int BASE_FIELD_NUMBER = 1;

        public static final int RECOMMENDMEMBERINFO_FIELD_NUMBER = 2;

        private static final NextRecommendMemberResponse DEFAULT_INSTANCE = new NextRecommendMemberResponse();

        private static final long serialVersionUID = 0L;

        private static final Parser<NextRecommendMemberResponse> PARSER = new AbstractParser<NextRecommendMemberResponse>() {

            @Override
            public NextRecommendMemberResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    return new NextRecommendMemberResponse(input, extensionRegistry);
                } catch (final RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }

        };

        public static NextRecommendMemberResponse getDefaultInstance() {
            return NextRecommendMemberResponse.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_descriptor;
        }

        public static Builder newBuilder() {
            return NextRecommendMemberResponse.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final NextRecommendMemberResponse prototype) {
            return NextRecommendMemberResponse.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static NextRecommendMemberResponse parseDelimitedFrom(final InputStream input) throws IOException {
            return NextRecommendMemberResponse.PARSER.parseDelimitedFrom(input);
        }

        public static NextRecommendMemberResponse parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return NextRecommendMemberResponse.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static NextRecommendMemberResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return NextRecommendMemberResponse.PARSER.parseFrom(data);
        }

        public static NextRecommendMemberResponse parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return NextRecommendMemberResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static NextRecommendMemberResponse parseFrom(final CodedInputStream input) throws IOException {
            return NextRecommendMemberResponse.PARSER.parseFrom(input);
        }

        public static NextRecommendMemberResponse parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return NextRecommendMemberResponse.PARSER.parseFrom(input, extensionRegistry);
        }

        public static NextRecommendMemberResponse parseFrom(final InputStream input) throws IOException {
            return NextRecommendMemberResponse.PARSER.parseFrom(input);
        }

        public static NextRecommendMemberResponse parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return NextRecommendMemberResponse.PARSER.parseFrom(input, extensionRegistry);
        }

        public static NextRecommendMemberResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return NextRecommendMemberResponse.PARSER.parseFrom(data);
        }

        public static NextRecommendMemberResponse parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return NextRecommendMemberResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<NextRecommendMemberResponse> parser() {
            return NextRecommendMemberResponse.PARSER;
        }

        private BaseResponse base_;

        private RecommendMemberInfo recommendMemberInfo_;

        private byte memoizedIsInitialized = -1;

        // Use NextRecommendMemberResponse.newBuilder() to construct.
        private NextRecommendMemberResponse() {
        }

        private NextRecommendMemberResponse(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            this();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        case 10:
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
                        case 18:
                            RecommendMemberInfo.Builder subBuilder1 = null;
                            if (recommendMemberInfo_ != null) {
                                subBuilder1 = recommendMemberInfo_.toBuilder();
                            }
                            recommendMemberInfo_ = input.readMessage(RecommendMemberInfo.parser(), extensionRegistry);
                            if (subBuilder1 != null) {
                                subBuilder1.mergeFrom(recommendMemberInfo_);
                                recommendMemberInfo_ = subBuilder1.buildPartial();
                            }

                            break;
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (final IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        // Use NextRecommendMemberResponse.newBuilder() to construct.
        private NextRecommendMemberResponse(final GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        @Override
        public NextRecommendMemberResponse getDefaultInstanceForType() {
            return NextRecommendMemberResponse.DEFAULT_INSTANCE;
        }

        @Override
        public BaseResponse getBase() {
            return base_ == null ? BaseResponse.getDefaultInstance() : base_;
        }

        @Override
        public BaseResponseOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        @Override
        public RecommendMemberInfo getRecommendMemberInfo() {
            return recommendMemberInfo_ == null ? RecommendMemberInfo.getDefaultInstance() : recommendMemberInfo_;
        }

        @Override
        public RecommendMemberInfoOrBuilder getRecommendMemberInfoOrBuilder() {
            return getRecommendMemberInfo();
        }

        @Override
        public Parser<NextRecommendMemberResponse> getParserForType() {
            return NextRecommendMemberResponse.PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (base_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getBase());
            }
            if (recommendMemberInfo_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getRecommendMemberInfo());
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public boolean hasBase() {
            return base_ != null;
        }

        @Override
        public boolean hasRecommendMemberInfo() {
            return recommendMemberInfo_ != null;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MemberRecommend.NextRecommendMemberResponse.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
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
        public Builder newBuilderForType() {
            return NextRecommendMemberResponse.newBuilder();
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == NextRecommendMemberResponse.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (recommendMemberInfo_ != null) {
                output.writeMessage(2, getRecommendMemberInfo());
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements NextRecommendMemberResponseOrBuilder {

            private SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;

            private BaseResponse base_ = null;

            private SingleFieldBuilder<RecommendMemberInfo, RecommendMemberInfo.Builder, RecommendMemberInfoOrBuilder> recommendMemberInfoBuilder_;

            private RecommendMemberInfo recommendMemberInfo_ = null;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>(getBase(), getParentForChildren(), isClean());
                    base_ = null;
                }
                return baseBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_descriptor;
            }

            private SingleFieldBuilder<RecommendMemberInfo, RecommendMemberInfo.Builder, RecommendMemberInfoOrBuilder> getRecommendMemberInfoFieldBuilder() {
                if (recommendMemberInfoBuilder_ == null) {
                    recommendMemberInfoBuilder_ = new SingleFieldBuilder<RecommendMemberInfo, RecommendMemberInfo.Builder, RecommendMemberInfoOrBuilder>(getRecommendMemberInfo(), getParentForChildren(), isClean());
                    recommendMemberInfo_ = null;
                }
                return recommendMemberInfoBuilder_;
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public MemberRecommend.NextRecommendMemberResponse build() {
                final MemberRecommend.NextRecommendMemberResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MemberRecommend.NextRecommendMemberResponse buildPartial() {
                final MemberRecommend.NextRecommendMemberResponse result = new MemberRecommend.NextRecommendMemberResponse(this);
                result.base_ = baseBuilder_ == null ? base_ : baseBuilder_.build();
                result.recommendMemberInfo_ = recommendMemberInfoBuilder_ == null ? recommendMemberInfo_ : recommendMemberInfoBuilder_.build();
                onBuilt();
                return result;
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
                if (recommendMemberInfoBuilder_ == null) {
                    recommendMemberInfo_ = null;
                } else {
                    recommendMemberInfo_ = null;
                    recommendMemberInfoBuilder_ = null;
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

            public Builder clearRecommendMemberInfo() {
                if (recommendMemberInfoBuilder_ == null) {
                    recommendMemberInfo_ = null;
                    onChanged();
                } else {
                    recommendMemberInfo_ = null;
                    recommendMemberInfoBuilder_ = null;
                }

                return this;
            }

            @Override
            public BaseResponse getBase() {
                if (baseBuilder_ == null) {
                    return base_ == null ? BaseResponse.getDefaultInstance() : base_;
                } else {
                    return baseBuilder_.getMessage();
                }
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
                    return base_ == null ? BaseResponse.getDefaultInstance() : base_;
                }
            }

            @Override
            public MemberRecommend.NextRecommendMemberResponse getDefaultInstanceForType() {
                return MemberRecommend.NextRecommendMemberResponse.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_descriptor;
            }

            @Override
            public RecommendMemberInfo getRecommendMemberInfo() {
                if (recommendMemberInfoBuilder_ == null) {
                    return recommendMemberInfo_ == null ? RecommendMemberInfo.getDefaultInstance() : recommendMemberInfo_;
                } else {
                    return recommendMemberInfoBuilder_.getMessage();
                }
            }

            public RecommendMemberInfo.Builder getRecommendMemberInfoBuilder() {

                onChanged();
                return getRecommendMemberInfoFieldBuilder().getBuilder();
            }

            @Override
            public RecommendMemberInfoOrBuilder getRecommendMemberInfoOrBuilder() {
                if (recommendMemberInfoBuilder_ != null) {
                    return recommendMemberInfoBuilder_.getMessageOrBuilder();
                } else {
                    return recommendMemberInfo_ == null ? RecommendMemberInfo.getDefaultInstance() : recommendMemberInfo_;
                }
            }

            @Override
            public boolean hasBase() {
                return baseBuilder_ != null || base_ != null;
            }

            @Override
            public boolean hasRecommendMemberInfo() {
                return recommendMemberInfoBuilder_ != null || recommendMemberInfo_ != null;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        MemberRecommend.NextRecommendMemberResponse.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeBase(final BaseResponse value) {
                if (baseBuilder_ == null) {
                    if (base_ != null) {
                        base_ = BaseResponse.newBuilder(base_).mergeFrom(value).buildPartial();
                    } else {
                        base_ = value;
                    }
                    onChanged();
                } else {
                    baseBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergeFrom(final MemberRecommend.NextRecommendMemberResponse other) {
                if (other == MemberRecommend.NextRecommendMemberResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (other.hasRecommendMemberInfo()) {
                    mergeRecommendMemberInfo(other.getRecommendMemberInfo());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                MemberRecommend.NextRecommendMemberResponse parsedMessage = null;
                try {
                    parsedMessage = MemberRecommend.NextRecommendMemberResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (MemberRecommend.NextRecommendMemberResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof MemberRecommend.NextRecommendMemberResponse) {
                    return mergeFrom((MemberRecommend.NextRecommendMemberResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeRecommendMemberInfo(final RecommendMemberInfo value) {
                if (recommendMemberInfoBuilder_ == null) {
                    if (recommendMemberInfo_ != null) {
                        recommendMemberInfo_ = RecommendMemberInfo.newBuilder(recommendMemberInfo_).mergeFrom(value).buildPartial();
                    } else {
                        recommendMemberInfo_ = value;
                    }
                    onChanged();
                } else {
                    recommendMemberInfoBuilder_.mergeFrom(value);
                }

                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            public Builder setBase(final BaseResponse.Builder builderForValue) {
                if (baseBuilder_ == null) {
                    base_ = builderForValue.build();
                    onChanged();
                } else {
                    baseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder setBase(final BaseResponse value) {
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

            public Builder setRecommendMemberInfo(final RecommendMemberInfo.Builder builderForValue) {
                if (recommendMemberInfoBuilder_ == null) {
                    recommendMemberInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    recommendMemberInfoBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder setRecommendMemberInfo(final RecommendMemberInfo value) {
                if (recommendMemberInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    recommendMemberInfo_ = value;
                    onChanged();
                } else {
                    recommendMemberInfoBuilder_.setMessage(value);
                }

                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    }

    public interface NextRecommendMemberResponseOrBuilder extends MessageOrBuilder {

        BaseResponse getBase();

        BaseResponseOrBuilder getBaseOrBuilder();

        RecommendMemberInfo getRecommendMemberInfo();

        RecommendMemberInfoOrBuilder getRecommendMemberInfoOrBuilder();

        boolean hasBase();

        boolean hasRecommendMemberInfo();

    }

    public static final class RecommendMemberListResponse extends GeneratedMessage implements RecommendMemberListResponseOrBuilder {

        public static final int BASE_FIELD_NUMBER = 1;

        public static final int RECOMMENDMEMBERINFOLIST_FIELD_NUMBER = 2;

        public static final int TITLE_FIELD_NUMBER = 3;

        private static final RecommendMemberListResponse DEFAULT_INSTANCE = new RecommendMemberListResponse();

        private static final long serialVersionUID = 0L;

        private static final Parser<RecommendMemberListResponse> PARSER = new AbstractParser<RecommendMemberListResponse>() {

            @Override
            public RecommendMemberListResponse parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    return new RecommendMemberListResponse(input, extensionRegistry);
                } catch (final RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }

        };

        public static RecommendMemberListResponse getDefaultInstance() {
            return RecommendMemberListResponse.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_descriptor;
        }

        public static Builder newBuilder() {
            return RecommendMemberListResponse.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final RecommendMemberListResponse prototype) {
            return RecommendMemberListResponse.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static RecommendMemberListResponse parseDelimitedFrom(final InputStream input) throws IOException {
            return RecommendMemberListResponse.PARSER.parseDelimitedFrom(input);
        }

        public static RecommendMemberListResponse parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberListResponse.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RecommendMemberListResponse parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return RecommendMemberListResponse.PARSER.parseFrom(data);
        }

        public static RecommendMemberListResponse parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return RecommendMemberListResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static RecommendMemberListResponse parseFrom(final CodedInputStream input) throws IOException {
            return RecommendMemberListResponse.PARSER.parseFrom(input);
        }

        public static RecommendMemberListResponse parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberListResponse.PARSER.parseFrom(input, extensionRegistry);
        }

        public static RecommendMemberListResponse parseFrom(final InputStream input) throws IOException {
            return RecommendMemberListResponse.PARSER.parseFrom(input);
        }

        public static RecommendMemberListResponse parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberListResponse.PARSER.parseFrom(input, extensionRegistry);
        }

        public static RecommendMemberListResponse parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return RecommendMemberListResponse.PARSER.parseFrom(data);
        }

        public static RecommendMemberListResponse parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return RecommendMemberListResponse.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<RecommendMemberListResponse> parser() {
            return RecommendMemberListResponse.PARSER;
        }

        private int bitField0_;

        private BaseResponse base_;

        private List<RecommendMemberInfo> recommendMemberInfoList_;

        private volatile Object title_;

        private byte memoizedIsInitialized = -1;

        // Use RecommendMemberListResponse.newBuilder() to construct.
        private RecommendMemberListResponse() {
            recommendMemberInfoList_ = Collections.emptyList();
            title_ = "";
        }

        private RecommendMemberListResponse(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            this();
            int mutable_bitField0_ = 0;
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        case 10:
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
                        case 18:
                            if ((mutable_bitField0_ & 2) != 2) {
                                recommendMemberInfoList_ = new ArrayList<RecommendMemberInfo>();
                                mutable_bitField0_ = mutable_bitField0_ | 2;
                            }
                            recommendMemberInfoList_.add(input.readMessage(RecommendMemberInfo.parser(), extensionRegistry));
                            break;
                        case 26:
                            title_ = input.readStringRequireUtf8();
                            break;
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (final IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                if ((mutable_bitField0_ & 2) == 2) {
                    recommendMemberInfoList_ = Collections.unmodifiableList(recommendMemberInfoList_);
                }
                makeExtensionsImmutable();
            }
        }

        // Use RecommendMemberListResponse.newBuilder() to construct.
        private RecommendMemberListResponse(final GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        @Override
        public BaseResponse getBase() {
            return base_ == null ? BaseResponse.getDefaultInstance() : base_;
        }

        @Override
        public BaseResponseOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        @Override
        public RecommendMemberListResponse getDefaultInstanceForType() {
            return RecommendMemberListResponse.DEFAULT_INSTANCE;
        }

        @Override
        public Parser<RecommendMemberListResponse> getParserForType() {
            return RecommendMemberListResponse.PARSER;
        }

        @Override
        public RecommendMemberInfo getRecommendMemberInfoList(final int index) {
            return recommendMemberInfoList_.get(index);
        }

        @Override
        public int getRecommendMemberInfoListCount() {
            return recommendMemberInfoList_.size();
        }

        @Override
        public List<RecommendMemberInfo> getRecommendMemberInfoListList() {
            return recommendMemberInfoList_;
        }

        @Override
        public RecommendMemberInfoOrBuilder getRecommendMemberInfoListOrBuilder(final int index) {
            return recommendMemberInfoList_.get(index);
        }

        @Override
        public List<? extends RecommendMemberInfoOrBuilder> getRecommendMemberInfoListOrBuilderList() {
            return recommendMemberInfoList_;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (base_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getBase());
            }
            for (int i = 0; i < recommendMemberInfoList_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, recommendMemberInfoList_.get(i));
            }
            if (!getTitleBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(3, title_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public String getTitle() {
            final Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                title_ = s;
                return s;
            }
        }

        @Override
        public ByteString getTitleBytes() {
            final Object ref = title_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public boolean hasBase() {
            return base_ != null;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MemberRecommend.RecommendMemberListResponse.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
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
        public Builder newBuilderForType() {
            return RecommendMemberListResponse.newBuilder();
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == RecommendMemberListResponse.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            for (int i = 0; i < recommendMemberInfoList_.size(); i++) {
                output.writeMessage(2, recommendMemberInfoList_.get(i));
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 3, title_);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements RecommendMemberListResponseOrBuilder {

            private int bitField0_;

            private SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;

            private BaseResponse base_ = null;

            private RepeatedFieldBuilder<RecommendMemberInfo, RecommendMemberInfo.Builder, RecommendMemberInfoOrBuilder> recommendMemberInfoListBuilder_;

            private List<RecommendMemberInfo> recommendMemberInfoList_ = Collections.emptyList();

            private Object title_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void ensureRecommendMemberInfoListIsMutable() {
                if ((bitField0_ & 0x00000002) != 0x00000002) {
                    recommendMemberInfoList_ = new ArrayList<RecommendMemberInfo>(recommendMemberInfoList_);
                    bitField0_ = bitField0_ | 0x00000002;
                }
            }

            private SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>(getBase(), getParentForChildren(), isClean());
                    base_ = null;
                }
                return baseBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_descriptor;
            }

            private RepeatedFieldBuilder<RecommendMemberInfo, RecommendMemberInfo.Builder, RecommendMemberInfoOrBuilder> getRecommendMemberInfoListFieldBuilder() {
                if (recommendMemberInfoListBuilder_ == null) {
                    recommendMemberInfoListBuilder_ = new RepeatedFieldBuilder<RecommendMemberInfo, RecommendMemberInfo.Builder, RecommendMemberInfoOrBuilder>(recommendMemberInfoList_, (bitField0_ & 0x00000002) == 0x00000002,
                                    getParentForChildren(), isClean());
                    recommendMemberInfoList_ = null;
                }
                return recommendMemberInfoListBuilder_;
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getRecommendMemberInfoListFieldBuilder();
                }
            }

            public Builder addAllRecommendMemberInfoList(final Iterable<? extends RecommendMemberInfo> values) {
                if (recommendMemberInfoListBuilder_ == null) {
                    ensureRecommendMemberInfoListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, recommendMemberInfoList_);
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder addRecommendMemberInfoList(final int index, final RecommendMemberInfo.Builder builderForValue) {
                if (recommendMemberInfoListBuilder_ == null) {
                    ensureRecommendMemberInfoListIsMutable();
                    recommendMemberInfoList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addRecommendMemberInfoList(final int index, final RecommendMemberInfo value) {
                if (recommendMemberInfoListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRecommendMemberInfoListIsMutable();
                    recommendMemberInfoList_.add(index, value);
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addRecommendMemberInfoList(final RecommendMemberInfo.Builder builderForValue) {
                if (recommendMemberInfoListBuilder_ == null) {
                    ensureRecommendMemberInfoListIsMutable();
                    recommendMemberInfoList_.add(builderForValue.build());
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addRecommendMemberInfoList(final RecommendMemberInfo value) {
                if (recommendMemberInfoListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRecommendMemberInfoListIsMutable();
                    recommendMemberInfoList_.add(value);
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.addMessage(value);
                }
                return this;
            }

            public RecommendMemberInfo.Builder addRecommendMemberInfoListBuilder() {
                return getRecommendMemberInfoListFieldBuilder().addBuilder(RecommendMemberInfo.getDefaultInstance());
            }

            public RecommendMemberInfo.Builder addRecommendMemberInfoListBuilder(final int index) {
                return getRecommendMemberInfoListFieldBuilder().addBuilder(index, RecommendMemberInfo.getDefaultInstance());
            }

            @Override
            public MemberRecommend.RecommendMemberListResponse build() {
                final MemberRecommend.RecommendMemberListResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MemberRecommend.RecommendMemberListResponse buildPartial() {
                final MemberRecommend.RecommendMemberListResponse result = new MemberRecommend.RecommendMemberListResponse(this);
                result.base_ = baseBuilder_ == null ? base_ : baseBuilder_.build();
                if (recommendMemberInfoListBuilder_ == null) {
                    if ((bitField0_ & 0x00000002) == 0x00000002) {
                        recommendMemberInfoList_ = Collections.unmodifiableList(recommendMemberInfoList_);
                        bitField0_ = bitField0_ & ~0x00000002;
                    }
                    result.recommendMemberInfoList_ = recommendMemberInfoList_;
                } else {
                    result.recommendMemberInfoList_ = recommendMemberInfoListBuilder_.build();
                }
                result.title_ = title_;
                result.bitField0_ = 0;
                onBuilt();
                return result;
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
                if (recommendMemberInfoListBuilder_ == null) {
                    recommendMemberInfoList_ = Collections.emptyList();
                    bitField0_ = bitField0_ & ~0x00000002;
                } else {
                    recommendMemberInfoListBuilder_.clear();
                }
                title_ = "";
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

            public Builder clearRecommendMemberInfoList() {
                if (recommendMemberInfoListBuilder_ == null) {
                    recommendMemberInfoList_ = Collections.emptyList();
                    bitField0_ = bitField0_ & ~0x00000002;
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.clear();
                }
                return this;
            }

            public Builder clearTitle() {

                title_ = MemberRecommend.RecommendMemberListResponse.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            @Override
            public BaseResponse getBase() {
                if (baseBuilder_ == null) {
                    return base_ == null ? BaseResponse.getDefaultInstance() : base_;
                } else {
                    return baseBuilder_.getMessage();
                }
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
                    return base_ == null ? BaseResponse.getDefaultInstance() : base_;
                }
            }

            @Override
            public MemberRecommend.RecommendMemberListResponse getDefaultInstanceForType() {
                return MemberRecommend.RecommendMemberListResponse.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_descriptor;
            }

            @Override
            public RecommendMemberInfo getRecommendMemberInfoList(final int index) {
                if (recommendMemberInfoListBuilder_ == null) {
                    return recommendMemberInfoList_.get(index);
                } else {
                    return recommendMemberInfoListBuilder_.getMessage(index);
                }
            }

            public RecommendMemberInfo.Builder getRecommendMemberInfoListBuilder(final int index) {
                return getRecommendMemberInfoListFieldBuilder().getBuilder(index);
            }

            public List<RecommendMemberInfo.Builder> getRecommendMemberInfoListBuilderList() {
                return getRecommendMemberInfoListFieldBuilder().getBuilderList();
            }

            @Override
            public int getRecommendMemberInfoListCount() {
                if (recommendMemberInfoListBuilder_ == null) {
                    return recommendMemberInfoList_.size();
                } else {
                    return recommendMemberInfoListBuilder_.getCount();
                }
            }

            @Override
            public List<RecommendMemberInfo> getRecommendMemberInfoListList() {
                if (recommendMemberInfoListBuilder_ == null) {
                    return Collections.unmodifiableList(recommendMemberInfoList_);
                } else {
                    return recommendMemberInfoListBuilder_.getMessageList();
                }
            }

            @Override
            public RecommendMemberInfoOrBuilder getRecommendMemberInfoListOrBuilder(final int index) {
                if (recommendMemberInfoListBuilder_ == null) {
                    return recommendMemberInfoList_.get(index);
                } else {
                    return recommendMemberInfoListBuilder_.getMessageOrBuilder(index);
                }
            }

            @Override
            public List<? extends RecommendMemberInfoOrBuilder> getRecommendMemberInfoListOrBuilderList() {
                if (recommendMemberInfoListBuilder_ != null) {
                    return recommendMemberInfoListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(recommendMemberInfoList_);
                }
            }

            @Override
            public String getTitle() {
                final Object ref = title_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getTitleBytes() {
                final Object ref = title_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public boolean hasBase() {
                return baseBuilder_ != null || base_ != null;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberListResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        MemberRecommend.RecommendMemberListResponse.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeBase(final BaseResponse value) {
                if (baseBuilder_ == null) {
                    if (base_ != null) {
                        base_ = BaseResponse.newBuilder(base_).mergeFrom(value).buildPartial();
                    } else {
                        base_ = value;
                    }
                    onChanged();
                } else {
                    baseBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergeFrom(final MemberRecommend.RecommendMemberListResponse other) {
                if (other == MemberRecommend.RecommendMemberListResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (recommendMemberInfoListBuilder_ == null) {
                    if (!other.recommendMemberInfoList_.isEmpty()) {
                        if (recommendMemberInfoList_.isEmpty()) {
                            recommendMemberInfoList_ = other.recommendMemberInfoList_;
                            bitField0_ = bitField0_ & ~0x00000002;
                        } else {
                            ensureRecommendMemberInfoListIsMutable();
                            recommendMemberInfoList_.addAll(other.recommendMemberInfoList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.recommendMemberInfoList_.isEmpty()) {
                        if (recommendMemberInfoListBuilder_.isEmpty()) {
                            recommendMemberInfoListBuilder_.dispose();
                            recommendMemberInfoListBuilder_ = null;
                            recommendMemberInfoList_ = other.recommendMemberInfoList_;
                            bitField0_ = bitField0_ & ~0x00000002;
                            recommendMemberInfoListBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getRecommendMemberInfoListFieldBuilder() : null;
                        } else {
                            recommendMemberInfoListBuilder_.addAllMessages(other.recommendMemberInfoList_);
                        }
                    }
                }
                if (!other.getTitle().isEmpty()) {
                    title_ = other.title_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                MemberRecommend.RecommendMemberListResponse parsedMessage = null;
                try {
                    parsedMessage = MemberRecommend.RecommendMemberListResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (MemberRecommend.RecommendMemberListResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof MemberRecommend.RecommendMemberListResponse) {
                    return mergeFrom((MemberRecommend.RecommendMemberListResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            public Builder removeRecommendMemberInfoList(final int index) {
                if (recommendMemberInfoListBuilder_ == null) {
                    ensureRecommendMemberInfoListIsMutable();
                    recommendMemberInfoList_.remove(index);
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.remove(index);
                }
                return this;
            }

            public Builder setBase(final BaseResponse.Builder builderForValue) {
                if (baseBuilder_ == null) {
                    base_ = builderForValue.build();
                    onChanged();
                } else {
                    baseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder setBase(final BaseResponse value) {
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

            public Builder setRecommendMemberInfoList(final int index, final RecommendMemberInfo.Builder builderForValue) {
                if (recommendMemberInfoListBuilder_ == null) {
                    ensureRecommendMemberInfoListIsMutable();
                    recommendMemberInfoList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder setRecommendMemberInfoList(final int index, final RecommendMemberInfo value) {
                if (recommendMemberInfoListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureRecommendMemberInfoListIsMutable();
                    recommendMemberInfoList_.set(index, value);
                    onChanged();
                } else {
                    recommendMemberInfoListBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setTitle(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                title_ = value;
                onChanged();
                return this;
            }

            public Builder setTitleBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                title_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    }

    public interface RecommendMemberListResponseOrBuilder extends MessageOrBuilder {

        BaseResponse getBase();

        BaseResponseOrBuilder getBaseOrBuilder();

        RecommendMemberInfo getRecommendMemberInfoList(int index);

        int getRecommendMemberInfoListCount();

        List<RecommendMemberInfo> getRecommendMemberInfoListList();

        RecommendMemberInfoOrBuilder getRecommendMemberInfoListOrBuilder(int index);

        List<? extends RecommendMemberInfoOrBuilder> getRecommendMemberInfoListOrBuilderList();

        String getTitle();

        ByteString getTitleBytes();

        boolean hasBase();

    }

    public static final class NextRecommendMemberRequest extends GeneratedMessage implements NextRecommendMemberRequestOrBuilder {

        public static final int BASE_FIELD_NUMBER = 1;

        public static final int MINMEMBERSID_FIELD_NUMBER = 2;

        private static final NextRecommendMemberRequest DEFAULT_INSTANCE = new NextRecommendMemberRequest();

        private static final long serialVersionUID = 0L;

        private static final Parser<NextRecommendMemberRequest> PARSER = new AbstractParser<NextRecommendMemberRequest>() {

            @Override
            public NextRecommendMemberRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    return new NextRecommendMemberRequest(input, extensionRegistry);
                } catch (final RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }

        };

        public static NextRecommendMemberRequest getDefaultInstance() {
            return NextRecommendMemberRequest.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_descriptor;
        }

        public static Builder newBuilder() {
            return NextRecommendMemberRequest.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final NextRecommendMemberRequest prototype) {
            return NextRecommendMemberRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static NextRecommendMemberRequest parseDelimitedFrom(final InputStream input) throws IOException {
            return NextRecommendMemberRequest.PARSER.parseDelimitedFrom(input);
        }

        public static NextRecommendMemberRequest parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return NextRecommendMemberRequest.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static NextRecommendMemberRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return NextRecommendMemberRequest.PARSER.parseFrom(data);
        }

        public static NextRecommendMemberRequest parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return NextRecommendMemberRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static NextRecommendMemberRequest parseFrom(final CodedInputStream input) throws IOException {
            return NextRecommendMemberRequest.PARSER.parseFrom(input);
        }

        public static NextRecommendMemberRequest parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return NextRecommendMemberRequest.PARSER.parseFrom(input, extensionRegistry);
        }

        public static NextRecommendMemberRequest parseFrom(final InputStream input) throws IOException {
            return NextRecommendMemberRequest.PARSER.parseFrom(input);
        }

        public static NextRecommendMemberRequest parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return NextRecommendMemberRequest.PARSER.parseFrom(input, extensionRegistry);
        }

        public static NextRecommendMemberRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return NextRecommendMemberRequest.PARSER.parseFrom(data);
        }

        public static NextRecommendMemberRequest parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return NextRecommendMemberRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<NextRecommendMemberRequest> parser() {
            return NextRecommendMemberRequest.PARSER;
        }

        private BaseRequest base_;

        private volatile Object minMemberSid_;

        private byte memoizedIsInitialized = -1;

        // Use NextRecommendMemberRequest.newBuilder() to construct.
        private NextRecommendMemberRequest() {
            minMemberSid_ = "";
        }

        private NextRecommendMemberRequest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            this();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        case 10:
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
                        case 18:
                            minMemberSid_ = input.readStringRequireUtf8();
                            break;
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (final IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        // Use NextRecommendMemberRequest.newBuilder() to construct.
        private NextRecommendMemberRequest(final GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        @Override
        public BaseRequest getBase() {
            return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        }

        @Override
        public BaseRequestOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        @Override
        public NextRecommendMemberRequest getDefaultInstanceForType() {
            return NextRecommendMemberRequest.DEFAULT_INSTANCE;
        }

        @Override
        public String getMinMemberSid() {
            final Object ref = minMemberSid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                minMemberSid_ = s;
                return s;
            }
        }

        @Override
        public ByteString getMinMemberSidBytes() {
            final Object ref = minMemberSid_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                minMemberSid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public Parser<NextRecommendMemberRequest> getParserForType() {
            return NextRecommendMemberRequest.PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (base_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getBase());
            }
            if (!getMinMemberSidBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, minMemberSid_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public boolean hasBase() {
            return base_ != null;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MemberRecommend.NextRecommendMemberRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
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
        public Builder newBuilderForType() {
            return NextRecommendMemberRequest.newBuilder();
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == NextRecommendMemberRequest.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (!getMinMemberSidBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 2, minMemberSid_);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements NextRecommendMemberRequestOrBuilder {

            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;

            private BaseRequest base_ = null;

            private Object minMemberSid_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>(getBase(), getParentForChildren(), isClean());
                    base_ = null;
                }
                return baseBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_descriptor;
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public MemberRecommend.NextRecommendMemberRequest build() {
                final MemberRecommend.NextRecommendMemberRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MemberRecommend.NextRecommendMemberRequest buildPartial() {
                final MemberRecommend.NextRecommendMemberRequest result = new MemberRecommend.NextRecommendMemberRequest(this);
                result.base_ = baseBuilder_ == null ? base_ : baseBuilder_.build();
                result.minMemberSid_ = minMemberSid_;
                onBuilt();
                return result;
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
                minMemberSid_ = "";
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

            public Builder clearMinMemberSid() {

                minMemberSid_ = MemberRecommend.NextRecommendMemberRequest.getDefaultInstance().getMinMemberSid();
                onChanged();
                return this;
            }

            @Override
            public BaseRequest getBase() {
                if (baseBuilder_ == null) {
                    return base_ == null ? BaseRequest.getDefaultInstance() : base_;
                } else {
                    return baseBuilder_.getMessage();
                }
            }

            public BaseRequest.Builder getBaseBuilder() {

                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            @Override
            public BaseRequestOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ? BaseRequest.getDefaultInstance() : base_;
                }
            }

            @Override
            public MemberRecommend.NextRecommendMemberRequest getDefaultInstanceForType() {
                return MemberRecommend.NextRecommendMemberRequest.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_descriptor;
            }

            @Override
            public String getMinMemberSid() {
                final Object ref = minMemberSid_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    minMemberSid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getMinMemberSidBytes() {
                final Object ref = minMemberSid_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    minMemberSid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public boolean hasBase() {
                return baseBuilder_ != null || base_ != null;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_NextRecommendMemberRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        MemberRecommend.NextRecommendMemberRequest.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeBase(final BaseRequest value) {
                if (baseBuilder_ == null) {
                    if (base_ != null) {
                        base_ = BaseRequest.newBuilder(base_).mergeFrom(value).buildPartial();
                    } else {
                        base_ = value;
                    }
                    onChanged();
                } else {
                    baseBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergeFrom(final MemberRecommend.NextRecommendMemberRequest other) {
                if (other == MemberRecommend.NextRecommendMemberRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (!other.getMinMemberSid().isEmpty()) {
                    minMemberSid_ = other.minMemberSid_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                MemberRecommend.NextRecommendMemberRequest parsedMessage = null;
                try {
                    parsedMessage = MemberRecommend.NextRecommendMemberRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (MemberRecommend.NextRecommendMemberRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof MemberRecommend.NextRecommendMemberRequest) {
                    return mergeFrom((MemberRecommend.NextRecommendMemberRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            public Builder setBase(final BaseRequest.Builder builderForValue) {
                if (baseBuilder_ == null) {
                    base_ = builderForValue.build();
                    onChanged();
                } else {
                    baseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder setBase(final BaseRequest value) {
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

            public Builder setMinMemberSid(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                minMemberSid_ = value;
                onChanged();
                return this;
            }

            public Builder setMinMemberSidBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                minMemberSid_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    }

    public interface NextRecommendMemberRequestOrBuilder extends MessageOrBuilder {

        BaseRequest getBase();

        BaseRequestOrBuilder getBaseOrBuilder();

        String getMinMemberSid();

        ByteString getMinMemberSidBytes();

        boolean hasBase();

    }

    public static final class RecommendMemberRequest extends GeneratedMessage implements RecommendMemberRequestOrBuilder {

        public static final int BASE_FIELD_NUMBER = 1;

        private static final RecommendMemberRequest DEFAULT_INSTANCE = new RecommendMemberRequest();

        private static final long serialVersionUID = 0L;

        private static final Parser<RecommendMemberRequest> PARSER = new AbstractParser<RecommendMemberRequest>() {

            @Override
            public RecommendMemberRequest parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    return new RecommendMemberRequest(input, extensionRegistry);
                } catch (final RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }

        };

        public static RecommendMemberRequest getDefaultInstance() {
            return RecommendMemberRequest.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_descriptor;
        }

        public static Builder newBuilder() {
            return RecommendMemberRequest.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final RecommendMemberRequest prototype) {
            return RecommendMemberRequest.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static RecommendMemberRequest parseDelimitedFrom(final InputStream input) throws IOException {
            return RecommendMemberRequest.PARSER.parseDelimitedFrom(input);
        }

        public static RecommendMemberRequest parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberRequest.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RecommendMemberRequest parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return RecommendMemberRequest.PARSER.parseFrom(data);
        }

        public static RecommendMemberRequest parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return RecommendMemberRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static RecommendMemberRequest parseFrom(final CodedInputStream input) throws IOException {
            return RecommendMemberRequest.PARSER.parseFrom(input);
        }

        public static RecommendMemberRequest parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberRequest.PARSER.parseFrom(input, extensionRegistry);
        }

        public static RecommendMemberRequest parseFrom(final InputStream input) throws IOException {
            return RecommendMemberRequest.PARSER.parseFrom(input);
        }

        public static RecommendMemberRequest parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberRequest.PARSER.parseFrom(input, extensionRegistry);
        }

        public static RecommendMemberRequest parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return RecommendMemberRequest.PARSER.parseFrom(data);
        }

        public static RecommendMemberRequest parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return RecommendMemberRequest.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<RecommendMemberRequest> parser() {
            return RecommendMemberRequest.PARSER;
        }

        private BaseRequest base_;

        private byte memoizedIsInitialized = -1;

        // Use RecommendMemberRequest.newBuilder() to construct.
        private RecommendMemberRequest() {
        }

        private RecommendMemberRequest(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            this();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        case 10:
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
                }
            } catch (final InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (final IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        // Use RecommendMemberRequest.newBuilder() to construct.
        private RecommendMemberRequest(final GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        @Override
        public BaseRequest getBase() {
            return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        }

        @Override
        public BaseRequestOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        @Override
        public RecommendMemberRequest getDefaultInstanceForType() {
            return RecommendMemberRequest.DEFAULT_INSTANCE;
        }

        @Override
        public Parser<RecommendMemberRequest> getParserForType() {
            return RecommendMemberRequest.PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (base_ != null) {
                size += CodedOutputStream.computeMessageSize(1, getBase());
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public boolean hasBase() {
            return base_ != null;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MemberRecommend.RecommendMemberRequest.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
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
        public Builder newBuilderForType() {
            return RecommendMemberRequest.newBuilder();
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == RecommendMemberRequest.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements RecommendMemberRequestOrBuilder {

            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;

            private BaseRequest base_ = null;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>(getBase(), getParentForChildren(), isClean());
                    base_ = null;
                }
                return baseBuilder_;
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_descriptor;
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public MemberRecommend.RecommendMemberRequest build() {
                final MemberRecommend.RecommendMemberRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MemberRecommend.RecommendMemberRequest buildPartial() {
                final MemberRecommend.RecommendMemberRequest result = new MemberRecommend.RecommendMemberRequest(this);
                result.base_ = baseBuilder_ == null ? base_ : baseBuilder_.build();
                onBuilt();
                return result;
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

            @Override
            public BaseRequest getBase() {
                if (baseBuilder_ == null) {
                    return base_ == null ? BaseRequest.getDefaultInstance() : base_;
                } else {
                    return baseBuilder_.getMessage();
                }
            }

            public BaseRequest.Builder getBaseBuilder() {

                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            @Override
            public BaseRequestOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ? BaseRequest.getDefaultInstance() : base_;
                }
            }

            @Override
            public MemberRecommend.RecommendMemberRequest getDefaultInstanceForType() {
                return MemberRecommend.RecommendMemberRequest.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_descriptor;
            }

            @Override
            public boolean hasBase() {
                return baseBuilder_ != null || base_ != null;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        MemberRecommend.RecommendMemberRequest.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeBase(final BaseRequest value) {
                if (baseBuilder_ == null) {
                    if (base_ != null) {
                        base_ = BaseRequest.newBuilder(base_).mergeFrom(value).buildPartial();
                    } else {
                        base_ = value;
                    }
                    onChanged();
                } else {
                    baseBuilder_.mergeFrom(value);
                }

                return this;
            }

            public Builder mergeFrom(final MemberRecommend.RecommendMemberRequest other) {
                if (other == MemberRecommend.RecommendMemberRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                MemberRecommend.RecommendMemberRequest parsedMessage = null;
                try {
                    parsedMessage = MemberRecommend.RecommendMemberRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (MemberRecommend.RecommendMemberRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof MemberRecommend.RecommendMemberRequest) {
                    return mergeFrom((MemberRecommend.RecommendMemberRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            public Builder setBase(final BaseRequest.Builder builderForValue) {
                if (baseBuilder_ == null) {
                    base_ = builderForValue.build();
                    onChanged();
                } else {
                    baseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public Builder setBase(final BaseRequest value) {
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

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

        }

    }

    public interface RecommendMemberRequestOrBuilder extends MessageOrBuilder {

        BaseRequest getBase();

        BaseRequestOrBuilder getBaseOrBuilder();

        boolean hasBase();

    }

    public static final class RecommendMemberInfo extends GeneratedMessage implements RecommendMemberInfoOrBuilder {

        public static final int COMPANY_FIELD_NUMBER = 4;

        public static final int NAME_FIELD_NUMBER = 2;

        public static final int SID_FIELD_NUMBER = 5;

        public static final int TITLE_FIELD_NUMBER = 3;

        public static final int USERFACEURL_FIELD_NUMBER = 1;

        private static final RecommendMemberInfo DEFAULT_INSTANCE = new RecommendMemberInfo();

        private static final long serialVersionUID = 0L;

        private static final Parser<RecommendMemberInfo> PARSER = new AbstractParser<RecommendMemberInfo>() {

            @Override
            public RecommendMemberInfo parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                try {
                    return new RecommendMemberInfo(input, extensionRegistry);
                } catch (final RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }

        };

        public static RecommendMemberInfo getDefaultInstance() {
            return RecommendMemberInfo.DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_descriptor;
        }

        public static Builder newBuilder() {
            return RecommendMemberInfo.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(final RecommendMemberInfo prototype) {
            return RecommendMemberInfo.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static RecommendMemberInfo parseDelimitedFrom(final InputStream input) throws IOException {
            return RecommendMemberInfo.PARSER.parseDelimitedFrom(input);
        }

        public static RecommendMemberInfo parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberInfo.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RecommendMemberInfo parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return RecommendMemberInfo.PARSER.parseFrom(data);
        }

        public static RecommendMemberInfo parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return RecommendMemberInfo.PARSER.parseFrom(data, extensionRegistry);
        }

        public static RecommendMemberInfo parseFrom(final CodedInputStream input) throws IOException {
            return RecommendMemberInfo.PARSER.parseFrom(input);
        }

        public static RecommendMemberInfo parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberInfo.PARSER.parseFrom(input, extensionRegistry);
        }

        public static RecommendMemberInfo parseFrom(final InputStream input) throws IOException {
            return RecommendMemberInfo.PARSER.parseFrom(input);
        }

        public static RecommendMemberInfo parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return RecommendMemberInfo.PARSER.parseFrom(input, extensionRegistry);
        }

        public static RecommendMemberInfo parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return RecommendMemberInfo.PARSER.parseFrom(data);
        }

        public static RecommendMemberInfo parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return RecommendMemberInfo.PARSER.parseFrom(data, extensionRegistry);
        }

        public static Parser<RecommendMemberInfo> parser() {
            return RecommendMemberInfo.PARSER;
        }

        private volatile Object userFaceUrl_;

        private volatile Object name_;

        private volatile Object title_;

        private volatile Object company_;

        private volatile Object sid_;

        private byte memoizedIsInitialized = -1;

        // Use RecommendMemberInfo.newBuilder() to construct.
        private RecommendMemberInfo() {
            userFaceUrl_ = "";
            name_ = "";
            title_ = "";
            company_ = "";
            sid_ = "";
        }

        private RecommendMemberInfo(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) {
            this();
            boolean done = false;
            try {
                while (!done) {
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        case 10:
                            userFaceUrl_ = input.readStringRequireUtf8();
                            break;
                        case 18:
                            name_ = input.readStringRequireUtf8();
                            break;
                        case 26:
                            title_ = input.readStringRequireUtf8();
                            break;
                        case 34:
                            company_ = input.readStringRequireUtf8();
                            break;
                        case 42:
                            sid_ = input.readStringRequireUtf8();
                            break;
                    }
                }
            } catch (final InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (final IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        // Use RecommendMemberInfo.newBuilder() to construct.
        private RecommendMemberInfo(final GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        @Override
        public String getCompany() {
            final Object ref = company_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                company_ = s;
                return s;
            }
        }

        @Override
        public ByteString getCompanyBytes() {
            final Object ref = company_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                company_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public RecommendMemberInfo getDefaultInstanceForType() {
            return RecommendMemberInfo.DEFAULT_INSTANCE;
        }

        @Override
        public String getName() {
            final Object ref = name_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                name_ = s;
                return s;
            }
        }

        @Override
        public ByteString getNameBytes() {
            final Object ref = name_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                name_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public Parser<RecommendMemberInfo> getParserForType() {
            return RecommendMemberInfo.PARSER;
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getUserFaceUrlBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(1, userFaceUrl_);
            }
            if (!getNameBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, name_);
            }
            if (!getTitleBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(3, title_);
            }
            if (!getCompanyBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(4, company_);
            }
            if (!getSidBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(5, sid_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public String getSid() {
            final Object ref = sid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                sid_ = s;
                return s;
            }
        }

        @Override
        public ByteString getSidBytes() {
            final Object ref = sid_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                sid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public String getTitle() {
            final Object ref = title_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                title_ = s;
                return s;
            }
        }

        @Override
        public ByteString getTitleBytes() {
            final Object ref = title_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                title_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        public String getUserFaceUrl() {
            final Object ref = userFaceUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                final ByteString bs = (ByteString) ref;
                final String s = bs.toStringUtf8();
                userFaceUrl_ = s;
                return s;
            }
        }

        @Override
        public ByteString getUserFaceUrlBytes() {
            final Object ref = userFaceUrl_;
            if (ref instanceof String) {
                final ByteString b = ByteString.copyFromUtf8((String) ref);
                userFaceUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(MemberRecommend.RecommendMemberInfo.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            final byte isInitialized = memoizedIsInitialized;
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
        public Builder newBuilderForType() {
            return RecommendMemberInfo.newBuilder();
        }

        @Override
        protected Builder newBuilderForType(final GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == RecommendMemberInfo.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(final CodedOutputStream output) throws IOException {
            if (!getUserFaceUrlBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 1, userFaceUrl_);
            }
            if (!getNameBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 2, name_);
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 3, title_);
            }
            if (!getCompanyBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 4, company_);
            }
            if (!getSidBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 5, sid_);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements RecommendMemberInfoOrBuilder {

            private Object userFaceUrl_ = "";

            private Object name_ = "";

            private Object title_ = "";

            private Object company_ = "";

            private Object sid_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_descriptor;
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public MemberRecommend.RecommendMemberInfo build() {
                final MemberRecommend.RecommendMemberInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MemberRecommend.RecommendMemberInfo buildPartial() {
                final MemberRecommend.RecommendMemberInfo result = new MemberRecommend.RecommendMemberInfo(this);
                result.userFaceUrl_ = userFaceUrl_;
                result.name_ = name_;
                result.title_ = title_;
                result.company_ = company_;
                result.sid_ = sid_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clear() {
                super.clear();
                userFaceUrl_ = "";
                name_ = "";
                title_ = "";
                company_ = "";
                sid_ = "";
                return this;
            }

            public Builder clearCompany() {

                company_ = MemberRecommend.RecommendMemberInfo.getDefaultInstance().getCompany();
                onChanged();
                return this;
            }

            public Builder clearName() {

                name_ = MemberRecommend.RecommendMemberInfo.getDefaultInstance().getName();
                onChanged();
                return this;
            }

            public Builder clearSid() {

                sid_ = MemberRecommend.RecommendMemberInfo.getDefaultInstance().getSid();
                onChanged();
                return this;
            }

            public Builder clearTitle() {

                title_ = MemberRecommend.RecommendMemberInfo.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public Builder clearUserFaceUrl() {

                userFaceUrl_ = MemberRecommend.RecommendMemberInfo.getDefaultInstance().getUserFaceUrl();
                onChanged();
                return this;
            }

            @Override
            public String getCompany() {
                final Object ref = company_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    company_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getCompanyBytes() {
                final Object ref = company_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    company_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public MemberRecommend.RecommendMemberInfo getDefaultInstanceForType() {
                return MemberRecommend.RecommendMemberInfo.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_descriptor;
            }

            @Override
            public String getName() {
                final Object ref = name_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getNameBytes() {
                final Object ref = name_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public String getSid() {
                final Object ref = sid_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    sid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getSidBytes() {
                final Object ref = sid_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    sid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public String getTitle() {
                final Object ref = title_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getTitleBytes() {
                final Object ref = title_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            public String getUserFaceUrl() {
                final Object ref = userFaceUrl_;
                if (!(ref instanceof String)) {
                    final ByteString bs = (ByteString) ref;
                    final String s = bs.toStringUtf8();
                    userFaceUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString getUserFaceUrlBytes() {
                final Object ref = userFaceUrl_;
                if (ref instanceof String) {
                    final ByteString b = ByteString.copyFromUtf8((String) ref);
                    userFaceUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return MemberRecommend.internal_static_cn_taltatra_heliao_idl_member_RecommendMemberInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        MemberRecommend.RecommendMemberInfo.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(final MemberRecommend.RecommendMemberInfo other) {
                if (other == MemberRecommend.RecommendMemberInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.getUserFaceUrl().isEmpty()) {
                    userFaceUrl_ = other.userFaceUrl_;
                    onChanged();
                }
                if (!other.getName().isEmpty()) {
                    name_ = other.name_;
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
                if (!other.getSid().isEmpty()) {
                    sid_ = other.sid_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                MemberRecommend.RecommendMemberInfo parsedMessage = null;
                try {
                    parsedMessage = MemberRecommend.RecommendMemberInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (final InvalidProtocolBufferException e) {
                    parsedMessage = (MemberRecommend.RecommendMemberInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public Builder mergeFrom(final Message other) {
                if (other instanceof MemberRecommend.RecommendMemberInfo) {
                    return mergeFrom((MemberRecommend.RecommendMemberInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            public Builder setCompany(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                company_ = value;
                onChanged();
                return this;
            }

            public Builder setCompanyBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                company_ = value;
                onChanged();
                return this;
            }

            public Builder setName(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                name_ = value;
                onChanged();
                return this;
            }

            public Builder setNameBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                name_ = value;
                onChanged();
                return this;
            }

            public Builder setSid(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                sid_ = value;
                onChanged();
                return this;
            }

            public Builder setSidBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                sid_ = value;
                onChanged();
                return this;
            }

            public Builder setTitle(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                title_ = value;
                onChanged();
                return this;
            }

            public Builder setTitleBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                title_ = value;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            public Builder setUserFaceUrl(final String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                userFaceUrl_ = value;
                onChanged();
                return this;
            }

            public Builder setUserFaceUrlBytes(final ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                userFaceUrl_ = value;
                onChanged();
                return this;
            }

        }

    }

    public interface RecommendMemberInfoOrBuilder extends MessageOrBuilder {

        String getCompany();

        ByteString getCompanyBytes();

        String getName();

        ByteString getNameBytes();

        String getSid();

        ByteString getSidBytes();

        String getTitle();

        ByteString getTitleBytes();

        String getUserFaceUrl();

        ByteString getUserFaceUrlBytes();
    }

}
