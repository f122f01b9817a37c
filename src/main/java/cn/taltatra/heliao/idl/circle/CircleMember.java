package cn.taltatra.heliao.idl.circle;

import cn.taltatra.heliao.idl.base.BaseMessage;
import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.base.BaseRequestOrBuilder;
import cn.taltatra.heliao.idl.base.BaseResponse;
import cn.taltatra.heliao.idl.base.BaseResponseOrBuilder;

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

public final class CircleMember {
    private CircleMember() {
    }

    public interface MemberInfoOrBuilder extends
            MessageOrBuilder {

        /**
         * <pre>
         **是否为圈主
         * </pre>
         *
         * <code>optional bool is_circle_owner = 1;</code>
         */
        boolean getIsCircleOwner();

        /**
         * <code>optional string sid = 2;</code>
         */
        String getSid();

        /**
         * <code>optional string sid = 2;</code>
         */
        ByteString
        getSidBytes();

        /**
         * <code>optional string name = 3;</code>
         */
        String getName();

        /**
         * <code>optional string name = 3;</code>
         */
        ByteString
        getNameBytes();

        /**
         * <pre>
         **头像url
         * </pre>
         *
         * <code>optional string userface_url = 4;</code>
         */
        String getUserfaceUrl();

        /**
         * <pre>
         **头像url
         * </pre>
         *
         * <code>optional string userface_url = 4;</code>
         */
        ByteString
        getUserfaceUrlBytes();

        /**
         * <pre>
         **职位
         * </pre>
         *
         * <code>optional string title = 5;</code>
         */
        String getTitle();

        /**
         * <pre>
         **职位
         * </pre>
         *
         * <code>optional string title = 5;</code>
         */
        ByteString
        getTitleBytes();

        /**
         * <pre>
         **公司
         * </pre>
         *
         * <code>optional string company = 6;</code>
         */
        String getCompany();

        /**
         * <pre>
         **公司
         * </pre>
         *
         * <code>optional string company = 6;</code>
         */
        ByteString
        getCompanyBytes();

        /**
         * <pre>
         **openid
         * </pre>
         *
         * <code>optional int32 openid = 7;</code>
         */
        int getOpenid();

        /**
         * <pre>
         **是否实名认证
         * </pre>
         *
         * <code>optional bool is_real_name = 8;</code>
         */
        boolean getIsRealName();

        /**
         * <pre>
         *账户类型
         * </pre>
         *
         * <code>optional int32 account_type = 9;</code>
         */
        int getAccountType();
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.circle.MemberInfo}
     */
    public static final class MemberInfo extends GeneratedMessage implements
            MemberInfoOrBuilder {

        /**
         * Protobuf type {@code cn.taltatra.heliao.idl.circle.MemberInfo}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                CircleMember.MemberInfoOrBuilder {

            /**
             * <pre>
             **是否为圈主
             * </pre>
             *
             * <code>optional bool is_circle_owner = 1;</code>
             */
            private boolean isCircleOwner_;
            /**
             * <code>optional string sid = 2;</code>
             */
            private Object sid_ = "";
            /**
             * <code>optional string name = 3;</code>
             */
            private Object name_ = "";
            /**
             * <pre>
             **头像url
             * </pre>
             *
             * <code>optional string userface_url = 4;</code>
             */
            private Object userfaceUrl_ = "";
            /**
             * <pre>
             **职位
             * </pre>
             *
             * <code>optional string title = 5;</code>
             */
            private Object title_ = "";
            /**
             * <pre>
             **公司
             * </pre>
             *
             * <code>optional string company = 6;</code>
             */
            private Object company_ = "";
            /**
             * <pre>
             **openid
             * </pre>
             *
             * <code>optional int32 openid = 7;</code>
             */
            private int openid_;
            /**
             * <pre>
             **是否实名认证
             * </pre>
             *
             * <code>optional bool is_real_name = 8;</code>
             */
            private boolean isRealName_;
            /**
             * <pre>
             *账户类型
             * </pre>
             *
             * <code>optional int32 account_type = 9;</code>
             */
            private int accountType_;

            // Construct using CircleMember.MemberInfo.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                MemberInfo.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                isCircleOwner_ = false;

                sid_ = "";

                name_ = "";

                userfaceUrl_ = "";

                title_ = "";

                company_ = "";

                openid_ = 0;

                isRealName_ = false;

                accountType_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_descriptor;
            }

            @Override
            public MemberInfo getDefaultInstanceForType() {
                return MemberInfo.getDefaultInstance();
            }

            @Override
            public MemberInfo build() {
                MemberInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public MemberInfo buildPartial() {
                MemberInfo result = new MemberInfo(this);
                result.isCircleOwner_ = isCircleOwner_;
                result.sid_ = sid_;
                result.name_ = name_;
                result.userfaceUrl_ = userfaceUrl_;
                result.title_ = title_;
                result.company_ = company_;
                result.openid_ = openid_;
                result.isRealName_ = isRealName_;
                result.accountType_ = accountType_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CircleMember.MemberInfo) {
                    return mergeFrom((CircleMember.MemberInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CircleMember.MemberInfo other) {
                if (other == CircleMember.MemberInfo.getDefaultInstance()) return this;
                if (other.getIsCircleOwner() != false) {
                    setIsCircleOwner(other.getIsCircleOwner());
                }
                if (!other.getSid().isEmpty()) {
                    sid_ = other.sid_;
                    onChanged();
                }
                if (!other.getName().isEmpty()) {
                    name_ = other.name_;
                    onChanged();
                }
                if (!other.getUserfaceUrl().isEmpty()) {
                    userfaceUrl_ = other.userfaceUrl_;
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
                if (other.getOpenid() != 0) {
                    setOpenid(other.getOpenid());
                }
                if (other.getIsRealName() != false) {
                    setIsRealName(other.getIsRealName());
                }
                if (other.getAccountType() != 0) {
                    setAccountType(other.getAccountType());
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
                MemberInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MemberInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <pre>
             **是否为圈主
             * </pre>
             *
             * <code>optional bool is_circle_owner = 1;</code>
             */
            @Override
            public boolean getIsCircleOwner() {
                return isCircleOwner_;
            }

            /**
             * <pre>
             **是否为圈主
             * </pre>
             *
             * <code>optional bool is_circle_owner = 1;</code>
             */
            public Builder setIsCircleOwner(boolean value) {

                isCircleOwner_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **是否为圈主
             * </pre>
             *
             * <code>optional bool is_circle_owner = 1;</code>
             */
            public Builder clearIsCircleOwner() {

                isCircleOwner_ = false;
                onChanged();
                return this;
            }

            /**
             * <code>optional string sid = 2;</code>
             */
            @Override
            public String getSid() {
                Object ref = sid_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    sid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string sid = 2;</code>
             */
            @Override
            public ByteString
            getSidBytes() {
                Object ref = sid_;
                if (ref instanceof String) {
                    String s = (String) ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    sid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string sid = 2;</code>
             */
            public Builder setSid(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                sid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string sid = 2;</code>
             */
            public Builder clearSid() {

                sid_ = getDefaultInstance().getSid();
                onChanged();
                return this;
            }

            /**
             * <code>optional string sid = 2;</code>
             */
            public Builder setSidBytes(
                    ByteString value) {
                checkByteStringIsUtf8(value);

                sid_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string name = 3;</code>
             */
            @Override
            public String getName() {
                Object ref = name_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    name_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string name = 3;</code>
             */
            @Override
            public ByteString
            getNameBytes() {
                Object ref = name_;
                if (ref instanceof String) {
                    String s = (String) ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    name_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string name = 3;</code>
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
             * <code>optional string name = 3;</code>
             */
            public Builder clearName() {

                name_ = getDefaultInstance().getName();
                onChanged();
                return this;
            }

            /**
             * <code>optional string name = 3;</code>
             */
            public Builder setNameBytes(
                    ByteString value) {
                checkByteStringIsUtf8(value);

                name_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **头像url
             * </pre>
             *
             * <code>optional string userface_url = 4;</code>
             */
            @Override
            public String getUserfaceUrl() {
                Object ref = userfaceUrl_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    userfaceUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             **头像url
             * </pre>
             *
             * <code>optional string userface_url = 4;</code>
             */
            @Override
            public ByteString
            getUserfaceUrlBytes() {
                Object ref = userfaceUrl_;
                if (ref instanceof String) {
                    String s = (String) ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    userfaceUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             **头像url
             * </pre>
             *
             * <code>optional string userface_url = 4;</code>
             */
            public Builder setUserfaceUrl(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                userfaceUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **头像url
             * </pre>
             *
             * <code>optional string userface_url = 4;</code>
             */
            public Builder clearUserfaceUrl() {

                userfaceUrl_ = getDefaultInstance().getUserfaceUrl();
                onChanged();
                return this;
            }

            /**
             * <pre>
             **头像url
             * </pre>
             *
             * <code>optional string userface_url = 4;</code>
             */
            public Builder setUserfaceUrlBytes(
                    ByteString value) {
                checkByteStringIsUtf8(value);

                userfaceUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **职位
             * </pre>
             *
             * <code>optional string title = 5;</code>
             */
            @Override
            public String getTitle() {
                Object ref = title_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    title_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             **职位
             * </pre>
             *
             * <code>optional string title = 5;</code>
             */
            @Override
            public ByteString
            getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    String s = (String) ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             **职位
             * </pre>
             *
             * <code>optional string title = 5;</code>
             */
            public Builder setTitle(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                title_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **职位
             * </pre>
             *
             * <code>optional string title = 5;</code>
             */
            public Builder clearTitle() {

                title_ = getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            /**
             * <pre>
             **职位
             * </pre>
             *
             * <code>optional string title = 5;</code>
             */
            public Builder setTitleBytes(
                    ByteString value) {
                checkByteStringIsUtf8(value);

                title_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **公司
             * </pre>
             *
             * <code>optional string company = 6;</code>
             */
            @Override
            public String getCompany() {
                Object ref = company_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    company_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <pre>
             **公司
             * </pre>
             *
             * <code>optional string company = 6;</code>
             */
            @Override
            public ByteString
            getCompanyBytes() {
                Object ref = company_;
                if (ref instanceof String) {
                    String s = (String) ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    company_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <pre>
             **公司
             * </pre>
             *
             * <code>optional string company = 6;</code>
             */
            public Builder setCompany(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                company_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **公司
             * </pre>
             *
             * <code>optional string company = 6;</code>
             */
            public Builder clearCompany() {

                company_ = getDefaultInstance().getCompany();
                onChanged();
                return this;
            }

            /**
             * <pre>
             **公司
             * </pre>
             *
             * <code>optional string company = 6;</code>
             */
            public Builder setCompanyBytes(
                    ByteString value) {
                checkByteStringIsUtf8(value);

                company_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **openid
             * </pre>
             *
             * <code>optional int32 openid = 7;</code>
             */
            @Override
            public int getOpenid() {
                return openid_;
            }

            /**
             * <pre>
             **openid
             * </pre>
             *
             * <code>optional int32 openid = 7;</code>
             */
            public Builder setOpenid(int value) {

                openid_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **openid
             * </pre>
             *
             * <code>optional int32 openid = 7;</code>
             */
            public Builder clearOpenid() {

                openid_ = 0;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **是否实名认证
             * </pre>
             *
             * <code>optional bool is_real_name = 8;</code>
             */
            @Override
            public boolean getIsRealName() {
                return isRealName_;
            }

            /**
             * <pre>
             **是否实名认证
             * </pre>
             *
             * <code>optional bool is_real_name = 8;</code>
             */
            public Builder setIsRealName(boolean value) {

                isRealName_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             **是否实名认证
             * </pre>
             *
             * <code>optional bool is_real_name = 8;</code>
             */
            public Builder clearIsRealName() {

                isRealName_ = false;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *账户类型
             * </pre>
             *
             * <code>optional int32 account_type = 9;</code>
             */
            @Override
            public int getAccountType() {
                return accountType_;
            }

            /**
             * <pre>
             *账户类型
             * </pre>
             *
             * <code>optional int32 account_type = 9;</code>
             */
            public Builder setAccountType(int value) {

                accountType_ = value;
                onChanged();
                return this;
            }

            /**
             * <pre>
             *账户类型
             * </pre>
             *
             * <code>optional int32 account_type = 9;</code>
             */
            public Builder clearAccountType() {

                accountType_ = 0;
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

        private static final long serialVersionUID = 0L;
        private static final MemberInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new MemberInfo();
        }

        public static final int IS_CIRCLE_OWNER_FIELD_NUMBER = 1;
        public static final int SID_FIELD_NUMBER = 2;
        public static final int NAME_FIELD_NUMBER = 3;
        public static final int USERFACE_URL_FIELD_NUMBER = 4;
        public static final int TITLE_FIELD_NUMBER = 5;
        public static final int COMPANY_FIELD_NUMBER = 6;
        public static final int OPENID_FIELD_NUMBER = 7;
        public static final int IS_REAL_NAME_FIELD_NUMBER = 8;
        public static final int ACCOUNT_TYPE_FIELD_NUMBER = 9;

        private static final Parser<MemberInfo>
                PARSER = new AbstractParser<MemberInfo>() {
            @Override
            public MemberInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                try {
                    return new MemberInfo(input, extensionRegistry);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof
                            com.google.protobuf.InvalidProtocolBufferException) {
                        throw (com.google.protobuf.InvalidProtocolBufferException)
                                e.getCause();
                    }
                    throw e;
                }
            }
        };

        /**
         * <pre>
         **是否为圈主
         * </pre>
         *
         * <code>optional bool is_circle_owner = 1;</code>
         */
        private boolean isCircleOwner_;

        /**
         * <code>optional string sid = 2;</code>
         */
        private volatile Object sid_;

        /**
         * <code>optional string name = 3;</code>
         */
        private volatile Object name_;

        /**
         * <pre>
         **头像url
         * </pre>
         *
         * <code>optional string userface_url = 4;</code>
         */
        private volatile Object userfaceUrl_;

        /**
         * <pre>
         **职位
         * </pre>
         *
         * <code>optional string title = 5;</code>
         */
        private volatile Object title_;

        /**
         * <pre>
         **公司
         * </pre>
         *
         * <code>optional string company = 6;</code>
         */
        private volatile Object company_;

        /**
         * <pre>
         **openid
         * </pre>
         *
         * <code>optional int32 openid = 7;</code>
         */
        private int openid_;

        /**
         * <pre>
         **是否实名认证
         * </pre>
         *
         * <code>optional bool is_real_name = 8;</code>
         */
        private boolean isRealName_;

        /**
         * <pre>
         *账户类型
         * </pre>
         *
         * <code>optional int32 account_type = 9;</code>
         */
        private int accountType_;

        // Use MemberInfo.newBuilder() to construct.
        private MemberInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private MemberInfo() {
            isCircleOwner_ = false;
            sid_ = "";
            name_ = "";
            userfaceUrl_ = "";
            title_ = "";
            company_ = "";
            openid_ = 0;
            isRealName_ = false;
            accountType_ = 0;
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private MemberInfo(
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
                        case 8: {

                            isCircleOwner_ = input.readBool();
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            sid_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            name_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            userfaceUrl_ = s;
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            title_ = s;
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            company_ = s;
                            break;
                        }
                        case 56: {

                            openid_ = input.readInt32();
                            break;
                        }
                        case 64: {

                            isRealName_ = input.readBool();
                            break;
                        }
                        case 72: {

                            accountType_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_descriptor;
        }

        public static MemberInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MemberInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MemberInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MemberInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MemberInfo parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MemberInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MemberInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MemberInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MemberInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MemberInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MemberInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<MemberInfo> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MemberInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            MemberInfo.class, Builder.class);
        }

        /**
         * <pre>
         **是否为圈主
         * </pre>
         *
         * <code>optional bool is_circle_owner = 1;</code>
         */
        @Override
        public boolean getIsCircleOwner() {
            return isCircleOwner_;
        }

        /**
         * <code>optional string sid = 2;</code>
         */
        @Override
        public String getSid() {
            Object ref = sid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sid_ = s;
                return s;
            }
        }

        /**
         * <code>optional string sid = 2;</code>
         */
        @Override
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

        /**
         * <code>optional string name = 3;</code>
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
         * <code>optional string name = 3;</code>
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
         * <pre>
         **头像url
         * </pre>
         *
         * <code>optional string userface_url = 4;</code>
         */
        @Override
        public String getUserfaceUrl() {
            Object ref = userfaceUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                userfaceUrl_ = s;
                return s;
            }
        }

        /**
         * <pre>
         **头像url
         * </pre>
         *
         * <code>optional string userface_url = 4;</code>
         */
        @Override
        public ByteString
        getUserfaceUrlBytes() {
            Object ref = userfaceUrl_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                userfaceUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <pre>
         **职位
         * </pre>
         *
         * <code>optional string title = 5;</code>
         */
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

        /**
         * <pre>
         **职位
         * </pre>
         *
         * <code>optional string title = 5;</code>
         */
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
         * <pre>
         **公司
         * </pre>
         *
         * <code>optional string company = 6;</code>
         */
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

        /**
         * <pre>
         **公司
         * </pre>
         *
         * <code>optional string company = 6;</code>
         */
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
         * <pre>
         **openid
         * </pre>
         *
         * <code>optional int32 openid = 7;</code>
         */
        @Override
        public int getOpenid() {
            return openid_;
        }

        /**
         * <pre>
         **是否实名认证
         * </pre>
         *
         * <code>optional bool is_real_name = 8;</code>
         */
        @Override
        public boolean getIsRealName() {
            return isRealName_;
        }

        /**
         * <pre>
         *账户类型
         * </pre>
         *
         * <code>optional int32 account_type = 9;</code>
         */
        @Override
        public int getAccountType() {
            return accountType_;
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
            if (isCircleOwner_ != false) {
                output.writeBool(1, isCircleOwner_);
            }
            if (!getSidBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 2, sid_);
            }
            if (!getNameBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 3, name_);
            }
            if (!getUserfaceUrlBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 4, userfaceUrl_);
            }
            if (!getTitleBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 5, title_);
            }
            if (!getCompanyBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 6, company_);
            }
            if (openid_ != 0) {
                output.writeInt32(7, openid_);
            }
            if (isRealName_ != false) {
                output.writeBool(8, isRealName_);
            }
            if (accountType_ != 0) {
                output.writeInt32(9, accountType_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (isCircleOwner_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(1, isCircleOwner_);
            }
            if (!getSidBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, sid_);
            }
            if (!getNameBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(3, name_);
            }
            if (!getUserfaceUrlBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(4, userfaceUrl_);
            }
            if (!getTitleBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(5, title_);
            }
            if (!getCompanyBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(6, company_);
            }
            if (openid_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(7, openid_);
            }
            if (isRealName_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(8, isRealName_);
            }
            if (accountType_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(9, accountType_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public MemberInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<MemberInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

    }

    public interface CircleMemberListRequestOrBuilder extends
            MessageOrBuilder {

        /**
         * <pre>
         **基础请求条件
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        boolean hasBase();

        /**
         * <pre>
         **基础请求条件
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        BaseRequest getBase();

        /**
         * <pre>
         **基础请求条件
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        BaseRequestOrBuilder getBaseOrBuilder();

        /**
         * <code>optional string im_conversation_id = 2;</code>
         */
        String getImConversationId();

        /**
         * <code>optional string im_conversation_id = 2;</code>
         */
        ByteString
        getImConversationIdBytes();
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.circle.CircleMemberListRequest}
     */
    public static final class CircleMemberListRequest extends GeneratedMessage implements
            CircleMemberListRequestOrBuilder {

        /**
         * Protobuf type {@code cn.taltatra.heliao.idl.circle.CircleMemberListRequest}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                CircleMember.CircleMemberListRequestOrBuilder {

            /**
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            private BaseRequest base_ = null;
            private SingleFieldBuilder<
                    BaseRequest, BaseRequest.Builder, cn.taltatra.heliao.idl.base.BaseRequestOrBuilder>
                    baseBuilder_;
            /**
             * <code>optional string im_conversation_id = 2;</code>
             */
            private Object imConversationId_ = "";

            // Construct using CircleMember.CircleMemberListRequest.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CircleMemberListRequest.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                base_ = null;
                if (baseBuilder_ != null) {
                    baseBuilder_ = null;
                }
                imConversationId_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_descriptor;
            }

            @Override
            public CircleMemberListRequest getDefaultInstanceForType() {
                return CircleMemberListRequest.getDefaultInstance();
            }

            @Override
            public CircleMemberListRequest build() {
                CircleMemberListRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CircleMemberListRequest buildPartial() {
                CircleMemberListRequest result = new CircleMemberListRequest(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                result.imConversationId_ = imConversationId_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CircleMember.CircleMemberListRequest) {
                    return mergeFrom((CircleMember.CircleMemberListRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CircleMember.CircleMemberListRequest other) {
                if (other == CircleMember.CircleMemberListRequest.getDefaultInstance()) return this;
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (!other.getImConversationId().isEmpty()) {
                    imConversationId_ = other.imConversationId_;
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
                CircleMemberListRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CircleMemberListRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            @Override
            public boolean hasBase() {
                return baseBuilder_ != null || base_ != null;
            }

            /**
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            @Override
            public BaseRequest getBase() {
                if (baseBuilder_ == null) {
                    return base_ == null ? BaseRequest.getDefaultInstance() : base_;
                } else {
                    return baseBuilder_.getMessage();
                }
            }

            /**
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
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
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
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
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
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
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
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
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public BaseRequest.Builder getBaseBuilder() {

                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            /**
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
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
             * <pre>
             **基础请求条件
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            private SingleFieldBuilder<
                    BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>
            getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<>(
                            getBase(),
                            getParentForChildren(),
                            isClean());
                    base_ = null;
                }
                return baseBuilder_;
            }

            /**
             * <code>optional string im_conversation_id = 2;</code>
             */
            @Override
            public String getImConversationId() {
                Object ref = imConversationId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref)
                            .toStringUtf8();
                    imConversationId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>optional string im_conversation_id = 2;</code>
             */
            @Override
            public ByteString
            getImConversationIdBytes() {
                Object ref = imConversationId_;
                if (ref instanceof String) {
                    String s = (String) ref;
                    ByteString b = ByteString.copyFromUtf8(s);
                    imConversationId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>optional string im_conversation_id = 2;</code>
             */
            public Builder setImConversationId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                imConversationId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>optional string im_conversation_id = 2;</code>
             */
            public Builder clearImConversationId() {

                imConversationId_ = getDefaultInstance().getImConversationId();
                onChanged();
                return this;
            }

            /**
             * <code>optional string im_conversation_id = 2;</code>
             */
            public Builder setImConversationIdBytes(
                    ByteString value) {
                checkByteStringIsUtf8(value);

                imConversationId_ = value;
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

        private static final long serialVersionUID = 0L;
        private static final CircleMemberListRequest DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new CircleMemberListRequest();
        }

        public static final int BASE_FIELD_NUMBER = 1;
        public static final int IM_CONVERSATION_ID_FIELD_NUMBER = 2;

        private static final Parser<CircleMemberListRequest>
                PARSER = new AbstractParser<CircleMemberListRequest>() {
            @Override
            public CircleMemberListRequest parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                try {
                    return new CircleMemberListRequest(input, extensionRegistry);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof
                            com.google.protobuf.InvalidProtocolBufferException) {
                        throw (com.google.protobuf.InvalidProtocolBufferException)
                                e.getCause();
                    }
                    throw e;
                }
            }
        };

        /**
         * <pre>
         **基础请求条件
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        private BaseRequest base_;

        /**
         * <code>optional string im_conversation_id = 2;</code>
         */
        private volatile Object imConversationId_;

        // Use CircleMemberListRequest.newBuilder() to construct.
        private CircleMemberListRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private CircleMemberListRequest() {
            imConversationId_ = "";
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private CircleMemberListRequest(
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
                        case 10: {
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
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            imConversationId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_descriptor;
        }

        public static CircleMemberListRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CircleMemberListRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CircleMemberListRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CircleMemberListRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CircleMemberListRequest parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CircleMemberListRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static CircleMemberListRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CircleMemberListRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CircleMemberListRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CircleMemberListRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static CircleMemberListRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CircleMemberListRequest> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CircleMemberListRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CircleMemberListRequest.class, Builder.class);
        }

        /**
         * <pre>
         **基础请求条件
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        @Override
        public boolean hasBase() {
            return base_ != null;
        }

        /**
         * <pre>
         **基础请求条件
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        @Override
        public BaseRequest getBase() {
            return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        }

        /**
         * <pre>
         **基础请求条件
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        @Override
        public BaseRequestOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        /**
         * <code>optional string im_conversation_id = 2;</code>
         */
        @Override
        public String getImConversationId() {
            Object ref = imConversationId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                imConversationId_ = s;
                return s;
            }
        }

        /**
         * <code>optional string im_conversation_id = 2;</code>
         */
        @Override
        public ByteString
        getImConversationIdBytes() {
            Object ref = imConversationId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                imConversationId_ = b;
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
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (!getImConversationIdBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 2, imConversationId_);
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
            if (!getImConversationIdBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, imConversationId_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public CircleMemberListRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<CircleMemberListRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

    }

    public interface CircleMemberListResponseOrBuilder extends
            MessageOrBuilder {

        /**
         * <pre>
         **基础返回信息
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        boolean hasBase();

        /**
         * <pre>
         **基础返回信息
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        BaseResponse getBase();

        /**
         * <pre>
         **基础返回信息
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        BaseResponseOrBuilder getBaseOrBuilder();

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        List<MemberInfo>
        getMemberListList();

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        MemberInfo getMemberList(int index);

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        int getMemberListCount();

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        List<? extends MemberInfoOrBuilder>
        getMemberListOrBuilderList();

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        MemberInfoOrBuilder getMemberListOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.circle.CircleMemberListResponse}
     */
    public static final class CircleMemberListResponse extends GeneratedMessage implements
            CircleMemberListResponseOrBuilder {

        /**
         * Protobuf type {@code cn.taltatra.heliao.idl.circle.CircleMemberListResponse}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                CircleMember.CircleMemberListResponseOrBuilder {

            private int bitField0_;

            /**
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            private BaseResponse base_ = null;
            private SingleFieldBuilder<
                    BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>
                    baseBuilder_;
            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            private List<MemberInfo> memberList_ =
                    Collections.emptyList();
            private RepeatedFieldBuilder<
                    MemberInfo, MemberInfo.Builder, MemberInfoOrBuilder>
                    memberListBuilder_;

            // Construct using CircleMember.CircleMemberListResponse.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CircleMemberListResponse.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getMemberListFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                base_ = null;
                if (baseBuilder_ != null) {
                    baseBuilder_ = null;
                }
                if (memberListBuilder_ == null) {
                    memberList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & (~0x00000002));
                } else {
                    memberListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_descriptor;
            }

            @Override
            public CircleMemberListResponse getDefaultInstanceForType() {
                return CircleMemberListResponse.getDefaultInstance();
            }

            @Override
            public CircleMemberListResponse build() {
                CircleMemberListResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CircleMemberListResponse buildPartial() {
                CircleMemberListResponse result = new CircleMemberListResponse(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                if (memberListBuilder_ == null) {
                    if ((bitField0_ & 0x00000002) == 0x00000002) {
                        memberList_ = Collections.unmodifiableList(memberList_);
                        bitField0_ = (bitField0_ & (~0x00000002));
                    }
                    result.memberList_ = memberList_;
                } else {
                    result.memberList_ = memberListBuilder_.build();
                }
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof CircleMember.CircleMemberListResponse) {
                    return mergeFrom((CircleMember.CircleMemberListResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(CircleMember.CircleMemberListResponse other) {
                if (other == CircleMember.CircleMemberListResponse.getDefaultInstance()) return this;
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (memberListBuilder_ == null) {
                    if (!other.memberList_.isEmpty()) {
                        if (memberList_.isEmpty()) {
                            memberList_ = other.memberList_;
                            bitField0_ = (bitField0_ & (~0x00000002));
                        } else {
                            ensureMemberListIsMutable();
                            memberList_.addAll(other.memberList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.memberList_.isEmpty()) {
                        if (memberListBuilder_.isEmpty()) {
                            memberListBuilder_.dispose();
                            memberListBuilder_ = null;
                            memberList_ = other.memberList_;
                            bitField0_ = (bitField0_ & (~0x00000002));
                            memberListBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getMemberListFieldBuilder() : null;
                        } else {
                            memberListBuilder_.addAllMessages(other.memberList_);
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
                CircleMemberListResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CircleMemberListResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            @Override
            public boolean hasBase() {
                return baseBuilder_ != null || base_ != null;
            }

            /**
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            @Override
            public BaseResponse getBase() {
                if (baseBuilder_ == null) {
                    return base_ == null ? BaseResponse.getDefaultInstance() : base_;
                } else {
                    return baseBuilder_.getMessage();
                }
            }

            /**
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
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

            /**
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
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
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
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

            /**
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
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
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public BaseResponse.Builder getBaseBuilder() {

                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            /**
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            @Override
            public BaseResponseOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ?
                            BaseResponse.getDefaultInstance() : base_;
                }
            }

            /**
             * <pre>
             **基础返回信息
             * </pre>
             *
             * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            private SingleFieldBuilder<
                    BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>
            getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<>(
                            getBase(),
                            getParentForChildren(),
                            isClean());
                    base_ = null;
                }
                return baseBuilder_;
            }

            private void ensureMemberListIsMutable() {
                if ((bitField0_ & 0x00000002) != 0x00000002) {
                    memberList_ = new ArrayList<>(memberList_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            @Override
            public List<MemberInfo> getMemberListList() {
                if (memberListBuilder_ == null) {
                    return Collections.unmodifiableList(memberList_);
                } else {
                    return memberListBuilder_.getMessageList();
                }
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            @Override
            public int getMemberListCount() {
                if (memberListBuilder_ == null) {
                    return memberList_.size();
                } else {
                    return memberListBuilder_.getCount();
                }
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            @Override
            public MemberInfo getMemberList(int index) {
                if (memberListBuilder_ == null) {
                    return memberList_.get(index);
                } else {
                    return memberListBuilder_.getMessage(index);
                }
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder setMemberList(
                    int index, MemberInfo value) {
                if (memberListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMemberListIsMutable();
                    memberList_.set(index, value);
                    onChanged();
                } else {
                    memberListBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder setMemberList(
                    int index,
                    MemberInfo.Builder builderForValue) {
                if (memberListBuilder_ == null) {
                    ensureMemberListIsMutable();
                    memberList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    memberListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder addMemberList(MemberInfo value) {
                if (memberListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMemberListIsMutable();
                    memberList_.add(value);
                    onChanged();
                } else {
                    memberListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder addMemberList(
                    int index,
                    MemberInfo value) {
                if (memberListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMemberListIsMutable();
                    memberList_.add(index, value);
                    onChanged();
                } else {
                    memberListBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder addMemberList(
                    MemberInfo.Builder builderForValue) {
                if (memberListBuilder_ == null) {
                    ensureMemberListIsMutable();
                    memberList_.add(builderForValue.build());
                    onChanged();
                } else {
                    memberListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder addMemberList(
                    int index,
                    MemberInfo.Builder builderForValue) {
                if (memberListBuilder_ == null) {
                    ensureMemberListIsMutable();
                    memberList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    memberListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder addAllMemberList(
                    Iterable<? extends MemberInfo> values) {
                if (memberListBuilder_ == null) {
                    ensureMemberListIsMutable();
                    GeneratedMessage.Builder.addAll(
                            values, memberList_);
                    onChanged();
                } else {
                    memberListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder clearMemberList() {
                if (memberListBuilder_ == null) {
                    memberList_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & (~0x00000002));
                    onChanged();
                } else {
                    memberListBuilder_.clear();
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public Builder removeMemberList(int index) {
                if (memberListBuilder_ == null) {
                    ensureMemberListIsMutable();
                    memberList_.remove(index);
                    onChanged();
                } else {
                    memberListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public MemberInfo.Builder getMemberListBuilder(
                    int index) {
                return getMemberListFieldBuilder().getBuilder(index);
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            @Override
            public MemberInfoOrBuilder getMemberListOrBuilder(
                    int index) {
                if (memberListBuilder_ == null) {
                    return memberList_.get(index);
                } else {
                    return memberListBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            @Override
            public List<? extends MemberInfoOrBuilder>
            getMemberListOrBuilderList() {
                if (memberListBuilder_ != null) {
                    return memberListBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(memberList_);
                }
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public MemberInfo.Builder addMemberListBuilder() {
                return getMemberListFieldBuilder().addBuilder(
                        MemberInfo.getDefaultInstance());
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public MemberInfo.Builder addMemberListBuilder(
                    int index) {
                return getMemberListFieldBuilder().addBuilder(
                        index, MemberInfo.getDefaultInstance());
            }

            /**
             * <pre>
             **圈成员列表
             * </pre>
             *
             * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
             */
            public List<MemberInfo.Builder>
            getMemberListBuilderList() {
                return getMemberListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<
                    MemberInfo, MemberInfo.Builder, MemberInfoOrBuilder>
            getMemberListFieldBuilder() {
                if (memberListBuilder_ == null) {
                    memberListBuilder_ = new RepeatedFieldBuilder<>(
                            memberList_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    memberList_ = null;
                }
                return memberListBuilder_;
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

        private static final long serialVersionUID = 0L;
        private static final CircleMemberListResponse DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new CircleMemberListResponse();
        }

        public static final int BASE_FIELD_NUMBER = 1;
        public static final int MEMBER_LIST_FIELD_NUMBER = 2;

        private static final Parser<CircleMemberListResponse>
                PARSER = new AbstractParser<CircleMemberListResponse>() {
            @Override
            public CircleMemberListResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws com.google.protobuf.InvalidProtocolBufferException {
                try {
                    return new CircleMemberListResponse(input, extensionRegistry);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof
                            com.google.protobuf.InvalidProtocolBufferException) {
                        throw (com.google.protobuf.InvalidProtocolBufferException)
                                e.getCause();
                    }
                    throw e;
                }
            }
        };

        private int bitField0_;

        /**
         * <pre>
         **基础返回信息
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        private BaseResponse base_;

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        private List<MemberInfo> memberList_;

        // Use CircleMemberListResponse.newBuilder() to construct.
        private CircleMemberListResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        private CircleMemberListResponse() {
            memberList_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        private CircleMemberListResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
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
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                memberList_ = new ArrayList<MemberInfo>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            memberList_.add(
                                    input.readMessage(MemberInfo.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (java.io.IOException e) {
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    memberList_ = Collections.unmodifiableList(memberList_);
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_descriptor;
        }

        public static CircleMemberListResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CircleMemberListResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CircleMemberListResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CircleMemberListResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CircleMemberListResponse parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CircleMemberListResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static CircleMemberListResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CircleMemberListResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CircleMemberListResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CircleMemberListResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static CircleMemberListResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CircleMemberListResponse> parser() {
            return PARSER;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CircleMemberListResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return CircleMember.internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CircleMemberListResponse.class, Builder.class);
        }

        /**
         * <pre>
         **基础返回信息
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        @Override
        public boolean hasBase() {
            return base_ != null;
        }

        /**
         * <pre>
         **基础返回信息
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        @Override
        public BaseResponse getBase() {
            return base_ == null ? BaseResponse.getDefaultInstance() : base_;
        }

        /**
         * <pre>
         **基础返回信息
         * </pre>
         *
         * <code>optional .cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        @Override
        public BaseResponseOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        @Override
        public List<MemberInfo>
        getMemberListList() {
            return memberList_;
        }

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        @Override
        public List<? extends MemberInfoOrBuilder>
        getMemberListOrBuilderList() {
            return memberList_;
        }

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        @Override
        public int getMemberListCount() {
            return memberList_.size();
        }

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        @Override
        public MemberInfo getMemberList(int index) {
            return memberList_.get(index);
        }

        /**
         * <pre>
         **圈成员列表
         * </pre>
         *
         * <code>repeated .cn.taltatra.heliao.idl.circle.MemberInfo member_list = 2;</code>
         */
        @Override
        public MemberInfoOrBuilder getMemberListOrBuilder(
                int index) {
            return memberList_.get(index);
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
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            for (int i = 0; i < memberList_.size(); i++) {
                output.writeMessage(2, memberList_.get(i));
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
            for (int i = 0; i < memberList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, memberList_.get(i));
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public CircleMemberListResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Parser<CircleMemberListResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(
                GeneratedMessage.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

    }

    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }
    static {
        String[] descriptorData = {
                "\n\u001acircle/circle_member.proto\u0012\u001dcn.taltatra.heliao.idl.circle\u001a\u0017base/base_message.proto\"\u00b2\u0001\n\nMemberInfo\u0012\u0017\n\u000fis_circle_owner\u0018\u0001 \u0001(\b\u0012\u000b\n\u0003sid\u0018\u0002 \u0001(\t\u0012\f\n\u0004name\u0018\u0003 \u0001(\t\u0012\u0014\n\fuserface_url\u0018\u0004 \u0001(\t\u0012\r\n\u0005title\u0018\u0005 \u0001(\t\u0012\u000f\n\u0007company\u0018\u0006 \u0001(\t\u0012\u000e\n\u0006openid\u0018\u0007 \u0001(\u0005\u0012\u0014\n\fis_real_name\u0018\b \u0001(\b\u0012\u0014\n\faccount_type\u0018\t \u0001(\u0005\"m\n\u0017CircleMemberListRequest\u00126\n\u0004base\u0018\u0001 \u0001(\u000b2(.cn.taltatra.heliao.idl.base.BaseRequest\u0012\u001a\n\u0012im_conversation_id\u0018\u0002 \u0001(\t\"\u0093\u0001\n\u0018CircleMemberListResponse\u0012",
                "7\n\u0004base\u0018\u0001 \u0001(\u000b2).cn.taltatra.heliao.idl.base.BaseResponse\u0012>\n\u000bmember_list\u0018\u0002 \u0003(\u000b2).cn.taltatra.heliao.idl.circle.MemberInfo2\u00b9\u0002\n\u0013CircleMemberService\u0012\u0095\u0001\n\"listCircleMemberByImConversationId\u00126.cn.taltatra.heliao.idl.circle.CircleMemberListRequest\u001a7.cn.taltatra.heliao.idl.circle.CircleMemberListResponse\u0012\u0089\u0001\n\u0016listCircleMemberByYxid\u00126.cn.taltatra.heliao.idl.circle.CircleMemberListRequest\u001a7.cn.taltatra.heliao.idl.circle.Circle",
                "MemberListResponseb\u0006proto3"
        };

        // Stores the built file descriptor once the runtime has assembled it.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                BaseMessage.getDescriptor(),
                        }, assigner);
        internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_circle_MemberInfo_descriptor,
                new String[]{"IsCircleOwner", "Sid", "Name", "UserfaceUrl", "Title", "Company", "Openid", "IsRealName", "AccountType",});
        internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListRequest_descriptor,
                new String[]{"Base", "ImConversationId",});
        internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_descriptor =
                getDescriptor().getMessageTypes().get(2);
        internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_circle_CircleMemberListResponse_descriptor,
                new String[]{"Base", "MemberList",});
        BaseMessage.getDescriptor();
    }
}
