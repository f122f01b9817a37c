package cn.taltatra.heliao.idl.renmaiquan;

import cn.taltatra.heliao.idl.base.BaseMessage;
import cn.taltatra.heliao.idl.base.BaseRequest;
import cn.taltatra.heliao.idl.base.BaseRequestOrBuilder;
import cn.taltatra.heliao.idl.base.BaseResponse;
import cn.taltatra.heliao.idl.base.BaseResponseOrBuilder;

import com.google.protobuf.AbstractMessage;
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
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class RenmaiquanBannerOuterClass {
    private static Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_fieldAccessorTable;

    private static Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_fieldAccessorTable;

    private static Descriptors.Descriptor internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_descriptor;
    private static GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] descriptorData = {"\n\"renmaiquan/renmaiquan_banner.proto\u0012!cn.taltatra.heliao.idl.renmaiquan\u001a\u0017base/base_message.proto\"y\n\u0017RenmaiquanBannerRequest\u00126\n\u0004base\u0018\u0001 \u0001(\u000b2(.cn.taltatra.heliao.idl.base.BaseRequest\u0012\n\n\u0002id\u0018\u0002 \u0001(\u0005\u0012\u001a\n\u0012android_photo_type\u0018\u0003 \u0001(\u0005\"\u00a2\u0001\n\u0018RenmaiquanBannerResponse\u00127\n\u0004base\u0018\u0001 \u0001(\u000b2).cn.taltatra.heliao.idl.base.BaseResponse\u0012M\n\u0010remaiquan_banner\u0018\u0002 \u0001(\u000b23.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner\"\u00b1\u0001\n\u0010RenmaiquanBanner\u0012\n\n\u0002id\u0018\u0001 \u0001(\u0005\u0012\u000f\n\u0007img_url\u0018\u0002 \u0001(\t\u0012\f\n\u0004type\u0018\u0003 \u0001(\u0005\u0012\u000b\n\u0003url\u0018\u0004 \u0001(\t\u0012\u000e\n\u0006app_id\u0018\u0005 \u0001(\t\u0012\u0011\n\tuser_name\u0018\u0006 \u0001(\t\u0012\f\n\u0004path\u0018\u0007 \u0001(\t\u0012\u000f\n\u0007version\u0018\b \u0001(\u0005\u0012\r\n\u0005t_url\u0018\t \u0001(\t\u0012\t\n\u0001w\u0018\n \u0001(\u0005\u0012\t\n\u0001h\u0018\u000b \u0001(\u00052\u00aa\u0001\n\u0017RenmaiquanBannerService\u0012\u008e\u0001\n\u0013getRenmaiquanBanner\u0012:.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerRequest\u001a;.cn.taltatra.heliao.idl.renmaiquan"
                + ".RenmaiquanBannerResponseb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {BaseMessage.getDescriptor()}, assigner);
        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_descriptor = getDescriptor()
                .getMessageTypes().get(0);
        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_descriptor,
                        new String[] {"Base", "Id", "AndroidPhotoType",});
        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_descriptor = getDescriptor()
                .getMessageTypes().get(1);
        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_descriptor,
                        new String[] {"Base", "RemaiquanBanner",});
        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_descriptor = getDescriptor().getMessageTypes()
                .get(2);
        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_fieldAccessorTable =
                new GeneratedMessage.FieldAccessorTable(
                        internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_descriptor,
                        new String[] {"Id", "ImgUrl", "Type", "Url", "AppId", "UserName", "Path", "Version", "TUrl",
                                "W", "H",});
        BaseMessage.getDescriptor();
    }

    private RenmaiquanBannerOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistry registry) {}

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface RenmaiquanBannerOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>int32 id = 1;</code>
         */
        int getId();

        /**
         * <code>string img_url = 2;</code>
         */
        String getImgUrl();

        /**
         * <code>string img_url = 2;</code>
         */
        ByteString getImgUrlBytes();

        /**
         * <code>int32 type = 3;</code>
         */
        int getType();

        /**
         * <code>string url = 4;</code>
         */
        String getUrl();

        /**
         * <code>string url = 4;</code>
         */
        ByteString getUrlBytes();

        /**
         * <code>string app_id = 5;</code>
         */
        String getAppId();

        /**
         * <code>string app_id = 5;</code>
         */
        ByteString getAppIdBytes();

        /**
         * <code>string user_name = 6;</code>
         */
        String getUserName();

        /**
         * <code>string user_name = 6;</code>
         */
        ByteString getUserNameBytes();

        /**
         * <code>string path = 7;</code>
         */
        String getPath();

        /**
         * <code>string path = 7;</code>
         */
        ByteString getPathBytes();

        /**
         * <code>int32 version = 8;</code>
         */
        int getVersion();

        /**
         * <code>string t_url = 9;</code>
         */
        String getTUrl();

        /**
         * <code>string t_url = 9;</code>
         */
        ByteString getTUrlBytes();

        /**
         * <code>int32 w = 10;</code>
         */
        int getW();

        /**
         * <code>int32 h = 11;</code>
         */
        int getH();
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner}
     */
    public static final class RenmaiquanBanner extends GeneratedMessage
            implements
            RenmaiquanBannerOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int IMG_URL_FIELD_NUMBER = 2;
        public static final int TYPE_FIELD_NUMBER = 3;
        public static final int URL_FIELD_NUMBER = 4;
        public static final int APP_ID_FIELD_NUMBER = 5;
        public static final int USER_NAME_FIELD_NUMBER = 6;
        public static final int PATH_FIELD_NUMBER = 7;
        public static final int VERSION_FIELD_NUMBER = 8;
        public static final int T_URL_FIELD_NUMBER = 9;
        public static final int W_FIELD_NUMBER = 10;
        public static final int H_FIELD_NUMBER = 11;
        private static final long serialVersionUID = 0L;
        private static final RenmaiquanBanner DEFAULT_INSTANCE = new RenmaiquanBanner();
        private static final Parser<RenmaiquanBanner> PARSER = new AbstractParser<RenmaiquanBanner>() {
            @Override
            public RenmaiquanBanner parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    return new RenmaiquanBanner(input, extensionRegistry);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        };
        /**
         * <code>int32 id = 1;</code>
         */
        private int id_;
        /**
         * <code>string img_url = 2;</code>
         */
        private volatile Object imgUrl_;
        /**
         * <code>int32 type = 3;</code>
         */
        private int type_;
        /**
         * <code>string url = 4;</code>
         */
        private volatile Object url_;
        /**
         * <code>string app_id = 5;</code>
         */
        private volatile Object appId_;
        /**
         * <code>string user_name = 6;</code>
         */
        private volatile Object userName_;
        /**
         * <code>string path = 7;</code>
         */
        private volatile Object path_;
        /**
         * <code>int32 version = 8;</code>
         */
        private int version_;
        /**
         * <code>string t_url = 9;</code>
         */
        private volatile Object tUrl_;
        /**
         * <code>int32 w = 10;</code>
         */
        private int w_;
        /**
         * <code>int32 h = 11;</code>
         */
        private int h_;
        private byte memoizedIsInitialized = -1;
        // Use RenmaiquanBanner.newBuilder() to construct.
        private RenmaiquanBanner(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        private RenmaiquanBanner() {
            id_ = 0;
            imgUrl_ = "";
            type_ = 0;
            url_ = "";
            appId_ = "";
            userName_ = "";
            path_ = "";
            version_ = 0;
            tUrl_ = "";
            w_ = 0;
            h_ = 0;
        }

        private RenmaiquanBanner(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
                            id_ = input.readInt32();
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            imgUrl_ = s;
                            break;
                        }
                        case 24: {
                            type_ = input.readInt32();
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            url_ = s;
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            appId_ = s;
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            userName_ = s;
                            break;
                        }
                        case 58: {
                            String s = input.readStringRequireUtf8();

                            path_ = s;
                            break;
                        }
                        case 64: {
                            version_ = input.readInt32();
                            break;
                        }
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            tUrl_ = s;
                            break;
                        }
                        case 80: {
                            w_ = input.readInt32();
                            break;
                        }
                        case 88: {
                            h_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_descriptor;
        }

        public static RenmaiquanBanner getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RenmaiquanBanner prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static RenmaiquanBanner parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RenmaiquanBanner parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RenmaiquanBanner parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RenmaiquanBanner parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RenmaiquanBanner parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RenmaiquanBanner parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RenmaiquanBanner parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RenmaiquanBanner parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RenmaiquanBanner parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RenmaiquanBanner parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Parser<RenmaiquanBanner> parser() {
            return PARSER;
        }

        /**
         * <code>int32 id = 1;</code>
         */
        @Override
        public int getId() {
            return id_;
        }

        /**
         * <code>string img_url = 2;</code>
         */
        @Override
        public String getImgUrl() {
            Object ref = imgUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                imgUrl_ = s;
                return s;
            }
        }

        /**
         * <code>string img_url = 2;</code>
         */
        @Override
        public ByteString getImgUrlBytes() {
            Object ref = imgUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                imgUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>int32 type = 3;</code>
         */
        @Override
        public int getType() {
            return type_;
        }

        /**
         * <code>string url = 4;</code>
         */
        @Override
        public String getUrl() {
            Object ref = url_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                url_ = s;
                return s;
            }
        }

        /**
         * <code>string url = 4;</code>
         */
        @Override
        public ByteString getUrlBytes() {
            Object ref = url_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                url_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string app_id = 5;</code>
         */
        @Override
        public String getAppId() {
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                appId_ = s;
                return s;
            }
        }

        /**
         * <code>string app_id = 5;</code>
         */
        @Override
        public ByteString getAppIdBytes() {
            Object ref = appId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string user_name = 6;</code>
         */
        @Override
        public String getUserName() {
            Object ref = userName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                userName_ = s;
                return s;
            }
        }

        /**
         * <code>string user_name = 6;</code>
         */
        @Override
        public ByteString getUserNameBytes() {
            Object ref = userName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>string path = 7;</code>
         */
        @Override
        public String getPath() {
            Object ref = path_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                path_ = s;
                return s;
            }
        }

        /**
         * <code>string path = 7;</code>
         */
        @Override
        public ByteString getPathBytes() {
            Object ref = path_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                path_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>int32 version = 8;</code>
         */
        @Override
        public int getVersion() {
            return version_;
        }

        /**
         * <code>string t_url = 9;</code>
         */
        @Override
        public String getTUrl() {
            Object ref = tUrl_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                tUrl_ = s;
                return s;
            }
        }

        /**
         * <code>string t_url = 9;</code>
         */
        @Override
        public ByteString getTUrlBytes() {
            Object ref = tUrl_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                tUrl_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * <code>int32 w = 10;</code>
         */
        @Override
        public int getW() {
            return w_;
        }

        /**
         * <code>int32 h = 11;</code>
         */
        @Override
        public int getH() {
            return h_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(RenmaiquanBanner.class, Builder.class);
        }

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
        public void writeTo(CodedOutputStream output) throws IOException {
            if (id_ != 0) {
                output.writeInt32(1, id_);
            }
            if (!getImgUrlBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 2, imgUrl_);
            }
            if (type_ != 0) {
                output.writeInt32(3, type_);
            }
            if (!getUrlBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 4, url_);
            }
            if (!getAppIdBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 5, appId_);
            }
            if (!getUserNameBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 6, userName_);
            }
            if (!getPathBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 7, path_);
            }
            if (version_ != 0) {
                output.writeInt32(8, version_);
            }
            if (!getTUrlBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 9, tUrl_);
            }
            if (w_ != 0) {
                output.writeInt32(10, w_);
            }
            if (h_ != 0) {
                output.writeInt32(11, h_);
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (id_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, id_);
            }
            if (!getImgUrlBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, imgUrl_);
            }
            if (type_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, type_);
            }
            if (!getUrlBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(4, url_);
            }
            if (!getAppIdBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(5, appId_);
            }
            if (!getUserNameBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(6, userName_);
            }
            if (!getPathBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(7, path_);
            }
            if (version_ != 0) {
                size += CodedOutputStream.computeInt32Size(8, version_);
            }
            if (!getTUrlBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(9, tUrl_);
            }
            if (w_ != 0) {
                size += CodedOutputStream.computeInt32Size(10, w_);
            }
            if (h_ != 0) {
                size += CodedOutputStream.computeInt32Size(11, h_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Parser<RenmaiquanBanner> getParserForType() {
            return PARSER;
        }

        @Override
        public RenmaiquanBanner getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder>
                implements
                RenmaiquanBannerOrBuilder {
            private int id_;
            private Object imgUrl_ = "";
            private int type_;
            private Object url_ = "";
            private Object appId_ = "";
            private Object userName_ = "";
            private Object path_ = "";
            private int version_;
            private Object tUrl_ = "";
            private int w_;
            private int h_;

            // Construct using RenmaiquanBanner.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(RenmaiquanBanner.class, Builder.class);
            }

            // Only reads the flag; no field builders are created eagerly.
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                super.clear();
                id_ = 0;

                imgUrl_ = "";

                type_ = 0;

                url_ = "";

                appId_ = "";

                userName_ = "";

                path_ = "";

                version_ = 0;

                tUrl_ = "";

                w_ = 0;

                h_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBanner_descriptor;
            }

            @Override
            public RenmaiquanBanner getDefaultInstanceForType() {
                return RenmaiquanBanner.getDefaultInstance();
            }

            @Override
            public RenmaiquanBanner build() {
                RenmaiquanBanner result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RenmaiquanBanner buildPartial() {
                RenmaiquanBanner result = new RenmaiquanBanner(this);
                result.id_ = id_;
                result.imgUrl_ = imgUrl_;
                result.type_ = type_;
                result.url_ = url_;
                result.appId_ = appId_;
                result.userName_ = userName_;
                result.path_ = path_;
                result.version_ = version_;
                result.tUrl_ = tUrl_;
                result.w_ = w_;
                result.h_ = h_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RenmaiquanBanner) {
                    return mergeFrom((RenmaiquanBanner) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(RenmaiquanBanner other) {
                if (other == RenmaiquanBanner.getDefaultInstance()) {
                    return this;
                }
                if (other.getId() != 0) {
                    setId(other.getId());
                }
                if (!other.getImgUrl().isEmpty()) {
                    imgUrl_ = other.imgUrl_;
                    onChanged();
                }
                if (other.getType() != 0) {
                    setType(other.getType());
                }
                if (!other.getUrl().isEmpty()) {
                    url_ = other.url_;
                    onChanged();
                }
                if (!other.getAppId().isEmpty()) {
                    appId_ = other.appId_;
                    onChanged();
                }
                if (!other.getUserName().isEmpty()) {
                    userName_ = other.userName_;
                    onChanged();
                }
                if (!other.getPath().isEmpty()) {
                    path_ = other.path_;
                    onChanged();
                }
                if (other.getVersion() != 0) {
                    setVersion(other.getVersion());
                }
                if (!other.getTUrl().isEmpty()) {
                    tUrl_ = other.tUrl_;
                    onChanged();
                }
                if (other.getW() != 0) {
                    setW(other.getW());
                }
                if (other.getH() != 0) {
                    setH(other.getH());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RenmaiquanBanner parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RenmaiquanBanner) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * <code>int32 id = 1;</code>
             */
            @Override
            public int getId() {
                return id_;
            }

            /**
             * <code>int32 id = 1;</code>
             */
            public Builder setId(int value) {

                id_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 id = 1;</code>
             */
            public Builder clearId() {

                id_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string img_url = 2;</code>
             */
            @Override
            public String getImgUrl() {
                Object ref = imgUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    imgUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string img_url = 2;</code>
             */
            @Override
            public ByteString getImgUrlBytes() {
                Object ref = imgUrl_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    imgUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string img_url = 2;</code>
             */
            public Builder setImgUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                imgUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string img_url = 2;</code>
             */
            public Builder clearImgUrl() {

                imgUrl_ = getDefaultInstance().getImgUrl();
                onChanged();
                return this;
            }

            /**
             * <code>string img_url = 2;</code>
             */
            public Builder setImgUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                imgUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 type = 3;</code>
             */
            @Override
            public int getType() {
                return type_;
            }

            /**
             * <code>int32 type = 3;</code>
             */
            public Builder setType(int value) {

                type_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 type = 3;</code>
             */
            public Builder clearType() {

                type_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string url = 4;</code>
             */
            @Override
            public String getUrl() {
                Object ref = url_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    url_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string url = 4;</code>
             */
            @Override
            public ByteString getUrlBytes() {
                Object ref = url_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    url_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string url = 4;</code>
             */
            public Builder setUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                url_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string url = 4;</code>
             */
            public Builder clearUrl() {

                url_ = getDefaultInstance().getUrl();
                onChanged();
                return this;
            }

            /**
             * <code>string url = 4;</code>
             */
            public Builder setUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                url_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string app_id = 5;</code>
             */
            @Override
            public String getAppId() {
                Object ref = appId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    appId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string app_id = 5;</code>
             */
            @Override
            public ByteString getAppIdBytes() {
                Object ref = appId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string app_id = 5;</code>
             */
            public Builder setAppId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                appId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string app_id = 5;</code>
             */
            public Builder clearAppId() {

                appId_ = getDefaultInstance().getAppId();
                onChanged();
                return this;
            }

            /**
             * <code>string app_id = 5;</code>
             */
            public Builder setAppIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                appId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string user_name = 6;</code>
             */
            @Override
            public String getUserName() {
                Object ref = userName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    userName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string user_name = 6;</code>
             */
            @Override
            public ByteString getUserNameBytes() {
                Object ref = userName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    userName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string user_name = 6;</code>
             */
            public Builder setUserName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                userName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string user_name = 6;</code>
             */
            public Builder clearUserName() {

                userName_ = getDefaultInstance().getUserName();
                onChanged();
                return this;
            }

            /**
             * <code>string user_name = 6;</code>
             */
            public Builder setUserNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                userName_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string path = 7;</code>
             */
            @Override
            public String getPath() {
                Object ref = path_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    path_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string path = 7;</code>
             */
            @Override
            public ByteString getPathBytes() {
                Object ref = path_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    path_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string path = 7;</code>
             */
            public Builder setPath(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                path_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string path = 7;</code>
             */
            public Builder clearPath() {

                path_ = getDefaultInstance().getPath();
                onChanged();
                return this;
            }

            /**
             * <code>string path = 7;</code>
             */
            public Builder setPathBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                path_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 version = 8;</code>
             */
            @Override
            public int getVersion() {
                return version_;
            }

            /**
             * <code>int32 version = 8;</code>
             */
            public Builder setVersion(int value) {

                version_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 version = 8;</code>
             */
            public Builder clearVersion() {

                version_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>string t_url = 9;</code>
             */
            @Override
            public String getTUrl() {
                Object ref = tUrl_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    tUrl_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string t_url = 9;</code>
             */
            @Override
            public ByteString getTUrlBytes() {
                Object ref = tUrl_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    tUrl_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string t_url = 9;</code>
             */
            public Builder setTUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                tUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string t_url = 9;</code>
             */
            public Builder clearTUrl() {

                tUrl_ = getDefaultInstance().getTUrl();
                onChanged();
                return this;
            }

            /**
             * <code>string t_url = 9;</code>
             */
            public Builder setTUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                tUrl_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 w = 10;</code>
             */
            @Override
            public int getW() {
                return w_;
            }

            /**
             * <code>int32 w = 10;</code>
             */
            public Builder setW(int value) {

                w_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 w = 10;</code>
             */
            public Builder clearW() {

                w_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>int32 h = 11;</code>
             */
            @Override
            public int getH() {
                return h_;
            }

            /**
             * <code>int32 h = 11;</code>
             */
            public Builder setH(int value) {

                h_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 h = 11;</code>
             */
            public Builder clearH() {

                h_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }
        }

    }

    public interface RenmaiquanBannerRequestOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        boolean hasBase();

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        BaseRequest getBase();

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        BaseRequestOrBuilder getBaseOrBuilder();

        /**
         * <code>int32 id = 2;</code>
         */
        int getId();

        /**
         * <code>int32 android_photo_type = 3;</code>
         */
        int getAndroidPhotoType();
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerRequest}
     */
    public static final class RenmaiquanBannerRequest extends GeneratedMessage
            implements
            RenmaiquanBannerRequestOrBuilder {
        public static final int BASE_FIELD_NUMBER = 1;
        public static final int ID_FIELD_NUMBER = 2;
        public static final int ANDROID_PHOTO_TYPE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final RenmaiquanBannerRequest DEFAULT_INSTANCE = new RenmaiquanBannerRequest();
        private static final Parser<RenmaiquanBannerRequest> PARSER = new AbstractParser<RenmaiquanBannerRequest>() {
            @Override
            public RenmaiquanBannerRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    return new RenmaiquanBannerRequest(input, extensionRegistry);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        };
        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        private BaseRequest base_;
        /**
         * <code>int32 id = 2;</code>
         */
        private int id_;
        /**
         * <code>int32 android_photo_type = 3;</code>
         */
        private int androidPhotoType_;
        private byte memoizedIsInitialized = -1;
        // Use RenmaiquanBannerRequest.newBuilder() to construct.
        private RenmaiquanBannerRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        private RenmaiquanBannerRequest() {
            id_ = 0;
            androidPhotoType_ = 0;
        }

        private RenmaiquanBannerRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
                        case 16: {
                            id_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            androidPhotoType_ = input.readInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_descriptor;
        }

        public static RenmaiquanBannerRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RenmaiquanBannerRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static RenmaiquanBannerRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RenmaiquanBannerRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RenmaiquanBannerRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RenmaiquanBannerRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RenmaiquanBannerRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RenmaiquanBannerRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RenmaiquanBannerRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RenmaiquanBannerRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RenmaiquanBannerRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RenmaiquanBannerRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Parser<RenmaiquanBannerRequest> parser() {
            return PARSER;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        @Override
        public boolean hasBase() {
            return base_ != null;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        @Override
        public BaseRequest getBase() {
            return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        @Override
        public BaseRequestOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        /**
         * <code>int32 id = 2;</code>
         */
        @Override
        public int getId() {
            return id_;
        }

        /**
         * <code>int32 android_photo_type = 3;</code>
         */
        @Override
        public int getAndroidPhotoType() {
            return androidPhotoType_;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(RenmaiquanBannerRequest.class, Builder.class);
        }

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
        public void writeTo(CodedOutputStream output) throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (id_ != 0) {
                output.writeInt32(2, id_);
            }
            if (androidPhotoType_ != 0) {
                output.writeInt32(3, androidPhotoType_);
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
                size += CodedOutputStream.computeMessageSize(1, getBase());
            }
            if (id_ != 0) {
                size += CodedOutputStream.computeInt32Size(2, id_);
            }
            if (androidPhotoType_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, androidPhotoType_);
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Parser<RenmaiquanBannerRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public RenmaiquanBannerRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerRequest}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder>
                implements
                RenmaiquanBannerRequestOrBuilder {
            private BaseRequest base_;
            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;
            private int id_;
            private int androidPhotoType_;

            // Construct using RenmaiquanBannerRequest.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(RenmaiquanBannerRequest.class, Builder.class);
            }

            // Only reads the flag; no field builders are created eagerly.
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
                id_ = 0;

                androidPhotoType_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerRequest_descriptor;
            }

            @Override
            public RenmaiquanBannerRequest getDefaultInstanceForType() {
                return RenmaiquanBannerRequest.getDefaultInstance();
            }

            @Override
            public RenmaiquanBannerRequest build() {
                RenmaiquanBannerRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RenmaiquanBannerRequest buildPartial() {
                RenmaiquanBannerRequest result = new RenmaiquanBannerRequest(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                result.id_ = id_;
                result.androidPhotoType_ = androidPhotoType_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RenmaiquanBannerRequest) {
                    return mergeFrom((RenmaiquanBannerRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(RenmaiquanBannerRequest other) {
                if (other == RenmaiquanBannerRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (other.getId() != 0) {
                    setId(other.getId());
                }
                if (other.getAndroidPhotoType() != 0) {
                    setAndroidPhotoType(other.getAndroidPhotoType());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RenmaiquanBannerRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RenmaiquanBannerRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            @Override
            public boolean hasBase() {
                return baseBuilder_ != null || base_ != null;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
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
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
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
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public Builder setBase(BaseRequest.Builder builderForValue) {
                if (baseBuilder_ == null) {
                    base_ = builderForValue.build();
                    onChanged();
                } else {
                    baseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public Builder mergeBase(BaseRequest value) {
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

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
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
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public BaseRequest.Builder getBaseBuilder() {

                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            @Override
            public BaseRequestOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ? BaseRequest.getDefaultInstance() : base_;
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            private SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>(getBase(),
                            getParentForChildren(), isClean());
                    base_ = null;
                }
                return baseBuilder_;
            }

            /**
             * <code>int32 id = 2;</code>
             */
            @Override
            public int getId() {
                return id_;
            }

            /**
             * <code>int32 id = 2;</code>
             */
            public Builder setId(int value) {

                id_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 id = 2;</code>
             */
            public Builder clearId() {

                id_ = 0;
                onChanged();
                return this;
            }

            /**
             * <code>int32 android_photo_type = 3;</code>
             */
            @Override
            public int getAndroidPhotoType() {
                return androidPhotoType_;
            }

            /**
             * <code>int32 android_photo_type = 3;</code>
             */
            public Builder setAndroidPhotoType(int value) {

                androidPhotoType_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 android_photo_type = 3;</code>
             */
            public Builder clearAndroidPhotoType() {

                androidPhotoType_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }
        }

    }

    public interface RenmaiquanBannerResponseOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        boolean hasBase();

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        BaseResponse getBase();

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        BaseResponseOrBuilder getBaseOrBuilder();

        /**
         * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
         */
        boolean hasRemaiquanBanner();

        /**
         * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
         */
        RenmaiquanBanner getRemaiquanBanner();

        /**
         * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
         */
        RenmaiquanBannerOrBuilder getRemaiquanBannerOrBuilder();
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerResponse}
     */
    public static final class RenmaiquanBannerResponse extends GeneratedMessage
            implements
            RenmaiquanBannerResponseOrBuilder {
        public static final int BASE_FIELD_NUMBER = 1;
        public static final int REMAIQUAN_BANNER_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        private static final RenmaiquanBannerResponse DEFAULT_INSTANCE = new RenmaiquanBannerResponse();
        private static final Parser<RenmaiquanBannerResponse> PARSER = new AbstractParser<RenmaiquanBannerResponse>() {
            @Override
            public RenmaiquanBannerResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    return new RenmaiquanBannerResponse(input, extensionRegistry);
                } catch (RuntimeException e) {
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        };
        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        private BaseResponse base_;
        /**
         * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
         */
        private RenmaiquanBanner remaiquanBanner_;
        private byte memoizedIsInitialized = -1;
        // Use RenmaiquanBannerResponse.newBuilder() to construct.
        private RenmaiquanBannerResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }
        private RenmaiquanBannerResponse() {
        }

        private RenmaiquanBannerResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) {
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
                            RenmaiquanBanner.Builder subBuilder = null;
                            if (remaiquanBanner_ != null) {
                                subBuilder = remaiquanBanner_.toBuilder();
                            }
                            remaiquanBanner_ = input.readMessage(RenmaiquanBanner.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(remaiquanBanner_);
                                remaiquanBanner_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_descriptor;
        }

        public static RenmaiquanBannerResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(RenmaiquanBannerResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static RenmaiquanBannerResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RenmaiquanBannerResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RenmaiquanBannerResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static RenmaiquanBannerResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static RenmaiquanBannerResponse parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RenmaiquanBannerResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static RenmaiquanBannerResponse parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static RenmaiquanBannerResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static RenmaiquanBannerResponse parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static RenmaiquanBannerResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Parser<RenmaiquanBannerResponse> parser() {
            return PARSER;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        @Override
        public boolean hasBase() {
            return base_ != null;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        @Override
        public BaseResponse getBase() {
            return base_ == null ? BaseResponse.getDefaultInstance() : base_;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        @Override
        public BaseResponseOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        /**
         * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
         */
        @Override
        public boolean hasRemaiquanBanner() {
            return remaiquanBanner_ != null;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
         */
        @Override
        public RenmaiquanBanner getRemaiquanBanner() {
            return remaiquanBanner_ == null ? RenmaiquanBanner.getDefaultInstance() : remaiquanBanner_;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
         */
        @Override
        public RenmaiquanBannerOrBuilder getRemaiquanBannerOrBuilder() {
            return getRemaiquanBanner();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        @Override
        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(RenmaiquanBannerResponse.class, Builder.class);
        }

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
        public void writeTo(CodedOutputStream output) throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (remaiquanBanner_ != null) {
                output.writeMessage(2, getRemaiquanBanner());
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
                size += CodedOutputStream.computeMessageSize(1, getBase());
            }
            if (remaiquanBanner_ != null) {
                size += CodedOutputStream.computeMessageSize(2, getRemaiquanBanner());
            }
            memoizedSize = size;
            return size;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Builder(parent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Parser<RenmaiquanBannerResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public RenmaiquanBannerResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Protobuf type {@code cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerResponse}
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder>
                implements
                RenmaiquanBannerResponseOrBuilder {
            private BaseResponse base_;
            private SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;
            private RenmaiquanBanner remaiquanBanner_;
            private SingleFieldBuilder<RenmaiquanBanner, RenmaiquanBanner.Builder, RenmaiquanBannerOrBuilder> remaiquanBannerBuilder_;

            // Construct using RenmaiquanBannerResponse.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(RenmaiquanBannerResponse.class, Builder.class);
            }

            // Only reads the flag; no field builders are created eagerly.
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
                if (remaiquanBannerBuilder_ == null) {
                    remaiquanBanner_ = null;
                } else {
                    remaiquanBanner_ = null;
                    remaiquanBannerBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return RenmaiquanBannerOuterClass.internal_static_cn_taltatra_heliao_idl_renmaiquan_RenmaiquanBannerResponse_descriptor;
            }

            @Override
            public RenmaiquanBannerResponse getDefaultInstanceForType() {
                return RenmaiquanBannerResponse.getDefaultInstance();
            }

            @Override
            public RenmaiquanBannerResponse build() {
                RenmaiquanBannerResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public RenmaiquanBannerResponse buildPartial() {
                RenmaiquanBannerResponse result = new RenmaiquanBannerResponse(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                if (remaiquanBannerBuilder_ == null) {
                    result.remaiquanBanner_ = remaiquanBanner_;
                } else {
                    result.remaiquanBanner_ = remaiquanBannerBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof RenmaiquanBannerResponse) {
                    return mergeFrom((RenmaiquanBannerResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(RenmaiquanBannerResponse other) {
                if (other == RenmaiquanBannerResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (other.hasRemaiquanBanner()) {
                    mergeRemaiquanBanner(other.getRemaiquanBanner());
                }
                onChanged();
                return this;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                RenmaiquanBannerResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (RenmaiquanBannerResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            @Override
            public boolean hasBase() {
                return baseBuilder_ != null || base_ != null;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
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
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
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
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public Builder setBase(BaseResponse.Builder builderForValue) {
                if (baseBuilder_ == null) {
                    base_ = builderForValue.build();
                    onChanged();
                } else {
                    baseBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public Builder mergeBase(BaseResponse value) {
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

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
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
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public BaseResponse.Builder getBaseBuilder() {

                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            @Override
            public BaseResponseOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ? BaseResponse.getDefaultInstance() : base_;
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            private SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> getBaseFieldBuilder() {
                if (baseBuilder_ == null) {
                    baseBuilder_ = new SingleFieldBuilder<BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>(getBase(),
                            getParentForChildren(), isClean());
                    base_ = null;
                }
                return baseBuilder_;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            @Override
            public boolean hasRemaiquanBanner() {
                return remaiquanBannerBuilder_ != null || remaiquanBanner_ != null;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            @Override
            public RenmaiquanBanner getRemaiquanBanner() {
                if (remaiquanBannerBuilder_ == null) {
                    return remaiquanBanner_ == null ? RenmaiquanBanner.getDefaultInstance() : remaiquanBanner_;
                } else {
                    return remaiquanBannerBuilder_.getMessage();
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            public Builder setRemaiquanBanner(RenmaiquanBanner value) {
                if (remaiquanBannerBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    remaiquanBanner_ = value;
                    onChanged();
                } else {
                    remaiquanBannerBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            public Builder setRemaiquanBanner(RenmaiquanBanner.Builder builderForValue) {
                if (remaiquanBannerBuilder_ == null) {
                    remaiquanBanner_ = builderForValue.build();
                    onChanged();
                } else {
                    remaiquanBannerBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            public Builder mergeRemaiquanBanner(RenmaiquanBanner value) {
                if (remaiquanBannerBuilder_ == null) {
                    if (remaiquanBanner_ != null) {
                        remaiquanBanner_ = RenmaiquanBanner.newBuilder(remaiquanBanner_).mergeFrom(value).buildPartial();
                    } else {
                        remaiquanBanner_ = value;
                    }
                    onChanged();
                } else {
                    remaiquanBannerBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            public Builder clearRemaiquanBanner() {
                if (remaiquanBannerBuilder_ == null) {
                    remaiquanBanner_ = null;
                    onChanged();
                } else {
                    remaiquanBanner_ = null;
                    remaiquanBannerBuilder_ = null;
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            public RenmaiquanBanner.Builder getRemaiquanBannerBuilder() {

                onChanged();
                return getRemaiquanBannerFieldBuilder().getBuilder();
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            @Override
            public RenmaiquanBannerOrBuilder getRemaiquanBannerOrBuilder() {
                if (remaiquanBannerBuilder_ != null) {
                    return remaiquanBannerBuilder_.getMessageOrBuilder();
                } else {
                    return remaiquanBanner_ == null ? RenmaiquanBanner.getDefaultInstance() : remaiquanBanner_;
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBanner remaiquan_banner = 2;</code>
             */
            private SingleFieldBuilder<RenmaiquanBanner, RenmaiquanBanner.Builder, RenmaiquanBannerOrBuilder> getRemaiquanBannerFieldBuilder() {
                if (remaiquanBannerBuilder_ == null) {
                    remaiquanBannerBuilder_ = new SingleFieldBuilder<RenmaiquanBanner, RenmaiquanBanner.Builder, RenmaiquanBannerOrBuilder>(getRemaiquanBanner(),
                            getParentForChildren(), isClean());
                    remaiquanBanner_ = null;
                }
                return remaiquanBannerBuilder_;
            }

            @Override
            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return this;
            }
        }

    }

}
