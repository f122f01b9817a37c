/*
 * Defines protocol buffer message classes, each an immutable message paired with a mutable Builder
 * and a read-only OrBuilder view that both implement. Values enter either through Builder setters
 * followed by build or buildPartial, or through each class's PARSER, which runs a private
 * constructor that reads tagged fields from a CodedInputStream. writeTo and getSerializedSize turn
 * the fields back into wire bytes and skip any field that holds 0, false or an empty string.
 * Nested message fields and the one list field can be handed to field-builder objects, and once
 * that happens they keep the value. The outer class's static initializer builds the file
 * descriptor and the reflection tables that every getDescriptor and internalGetFieldAccessorTable
 * call reads, so it must finish before reflective access is used. Unknown fields are skipped while
 * parsing and are never stored.
 */
package cn.taltatra.heliao.idl.config;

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

/**
 * Holds the nested message, builder and OrBuilder types together with the static descriptor state
 * they all read; its only constructor is private, so it is never instantiated.
 */
public final class Config {
    private Config() {
    }

    /**
     * Leaves the registry untouched because no extension fields are declared here; passing a
     * registry in is harmless and has no effect.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }


    /**
     * Read-only view shared by ConfigInfo and its Builder, so code that only reads the eleven
     * settings can accept either one; each string field has a String getter and a Bytes getter
     * that returns the UTF-8 encoding of the same text.
     */
    public interface ConfigInfoOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>int32 ren_mai_quan_content_size = 2;</code>
         */
        int getRenMaiQuanContentSize();

        /**
         * <code>int32 ren_mai_quan_comment_size = 3;</code>
         */
        int getRenMaiQuanCommentSize();

        /**
         * <code>int32 circle_title_size = 4;</code>
         */
        int getCircleTitleSize();

        /**
         * <code>int32 circle_description_size = 5;</code>
         */
        int getCircleDescriptionSize();

        /**
         * <code>int32 upload_log_time_interval = 6;</code>
         */
        int getUploadLogTimeInterval();

        /**
         * <code>string search_placeholder = 7;</code>
         */
        String getSearchPlaceholder();

        /**
         * <code>string search_placeholder = 7;</code>
         */
        ByteString getSearchPlaceholderBytes();

        /**
         * <code>int32 scan_img_index = 8;</code>
         */
        int getScanImgIndex();

        /**
         * <code>string member = 9;</code>
         */
        String getMember();

        /**
         * <code>string member = 9;</code>
         */
        ByteString getMemberBytes();

        /**
         * <code>string order = 10;</code>
         */
        String getOrder();

        /**
         * <code>string order = 10;</code>
         */
        ByteString getOrderBytes();

        /**
         * <code>int32 menu_mode = 11;</code>
         */
        int getMenuMode();

        /**
         * <code>string industry_circle_h5 = 12;</code>
         */
        String getIndustryCircleH5();

        /**
         * <code>string industry_circle_h5 = 12;</code>
         */
        ByteString getIndustryCircleH5Bytes();
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.config.ConfigInfo}
     */
    public static final class ConfigInfo extends
            GeneratedMessage implements
            ConfigInfoOrBuilder {
        /**
         * Fixed Java serialization version number for this message class.
         */
        private static final long serialVersionUID = 0L;

        // Use ConfigInfo.newBuilder() to construct.
        private ConfigInfo(GeneratedMessage.Builder<?> builder) {
            // Only Builder.buildPartial uses this constructor, and it assigns every field itself
            // right after this returns, so no field is read from the builder here.
            super(builder);
        }

        /**
         * Puts every field at its wire default, 0 or the empty string; the same state serves as
         * DEFAULT_INSTANCE and as the starting point that the parsing constructor overwrites one
         * field at a time.
         */
        private ConfigInfo() {
            renMaiQuanContentSize_ = 0;
            renMaiQuanCommentSize_ = 0;
            circleTitleSize_ = 0;
            circleDescriptionSize_ = 0;
            uploadLogTimeInterval_ = 0;
            searchPlaceholder_ = "";
            scanImgIndex_ = 0;
            member_ = "";
            order_ = "";
            menuMode_ = 0;
            industryCircleH5_ = "";
        }

        /**
         * Always reports an empty set: the parser throws away fields it does not recognise and
         * keeps no record of them, so serializing a parsed message again drops any such fields.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads tag and value pairs until the input ends and overwrites the matching field each
         * time, so when a tag repeats, the last value on the wire wins for every scalar and string
         * field of this message. Only PARSER.parsePartialFrom calls it.
         */
        private ConfigInfo(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from all defaults, so any field missing from the input keeps 0 or the empty
            // string, which are the values writeTo treats as unset.
            this();
            try {
                boolean done = false;
                while (!done) {
                    // A tag packs the field number and the wire type as (number << 3) | type;
                    // readTag returns 0 once the input is exhausted, and that ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed below is skipped and its data lost, and that includes
                        // a known field number sent with an unexpected wire type; skipField
                        // returns false on an end-group tag, which also stops the loop. Placing
                        // the default label before the cases does not change how Java matches
                        // them.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // 16 = 2 << 3 | 0, meaning field 2 as a varint; the same formula gives
                        // tags 24, 32, 40, 48, 64 and 88 for the varint fields 3, 4, 5, 6, 8 and
                        // 11.
                        case 16: {

                            // A negative int32 arrives as a ten-byte sign-extended varint and is
                            // cut back to 32 bits here, so -1 reads back as -1.
                            renMaiQuanContentSize_ = input.readInt32();
                            break;
                        }
                        case 24: {

                            renMaiQuanCommentSize_ = input.readInt32();
                            break;
                        }
                        case 32: {

                            circleTitleSize_ = input.readInt32();
                            break;
                        }
                        case 40: {

                            circleDescriptionSize_ = input.readInt32();
                            break;
                        }
                        case 48: {

                            uploadLogTimeInterval_ = input.readInt32();
                            break;
                        }
                        // 58 = 7 << 3 | 2, a length-delimited field; the string fields 9, 10 and
                        // 12 give tags 74, 82 and 98 the same way.
                        case 58: {
                            // Throws InvalidProtocolBufferException when the bytes are not valid
                            // UTF-8, so the String stored below always decodes the wire bytes
                            // exactly.
                            String s = input.readStringRequireUtf8();

                            // The value is kept as a String, so the first
                            // getSearchPlaceholderBytes call on the message has to encode the
                            // bytes and cache them.
                            searchPlaceholder_ = s;
                            break;
                        }
                        case 64: {

                            scanImgIndex_ = input.readInt32();
                            break;
                        }
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            member_ = s;
                            break;
                        }
                        case 82: {
                            String s = input.readStringRequireUtf8();

                            order_ = s;
                            break;
                        }
                        case 88: {

                            menuMode_ = input.readInt32();
                            break;
                        }
                        case 98: {
                            String s = input.readStringRequireUtf8();

                            industryCircleH5_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly filled message to the exception, so that Builder.mergeFrom
                // can still merge the fields that were read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Any other I/O failure is wrapped as an InvalidProtocolBufferException that
                // carries the same partial message, so callers only have to handle one checked
                // exception type.
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Runs after both success and failure; this message declares no extensions, so
                // there is nothing of its own to freeze.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor that Config's static initializer stored from index 0 of the
         * file's message types; the first access forces Config's class initialization.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_descriptor;
        }

        /**
         * Binds the reflective accessors on first use by matching the camel-case names listed in
         * Config's static initializer against methods on ConfigInfo and its Builder. Renaming a
         * getter or setter without updating that list breaks descriptor-based reflection on this
         * type.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ConfigInfo.class, Builder.class);
        }

        /**
         * The field numbers here must match the tags in the parsing switch and the numbers passed
         * to writeTo; field number 2 combined with wire type 0 gives tag 16.
         */
        public static final int REN_MAI_QUAN_CONTENT_SIZE_FIELD_NUMBER = 2;
        /**
         * Left non-final so the parsing constructor and buildPartial can fill it in; on the wire,
         * a value of 0 cannot be told apart from an absent field.
         */
        private int renMaiQuanContentSize_;

        /**
         * <code>int32 ren_mai_quan_content_size = 2;</code>
         */
        public int getRenMaiQuanContentSize() {
            return renMaiQuanContentSize_;
        }

        public static final int REN_MAI_QUAN_COMMENT_SIZE_FIELD_NUMBER = 3;
        private int renMaiQuanCommentSize_;

        /**
         * <code>int32 ren_mai_quan_comment_size = 3;</code>
         */
        public int getRenMaiQuanCommentSize() {
            return renMaiQuanCommentSize_;
        }

        public static final int CIRCLE_TITLE_SIZE_FIELD_NUMBER = 4;
        private int circleTitleSize_;

        /**
         * <code>int32 circle_title_size = 4;</code>
         */
        public int getCircleTitleSize() {
            return circleTitleSize_;
        }

        public static final int CIRCLE_DESCRIPTION_SIZE_FIELD_NUMBER = 5;
        private int circleDescriptionSize_;

        /**
         * <code>int32 circle_description_size = 5;</code>
         */
        public int getCircleDescriptionSize() {
            return circleDescriptionSize_;
        }

        public static final int UPLOAD_LOG_TIME_INTERVAL_FIELD_NUMBER = 6;
        private int uploadLogTimeInterval_;

        /**
         * <code>int32 upload_log_time_interval = 6;</code>
         */
        public int getUploadLogTimeInterval() {
            return uploadLogTimeInterval_;
        }

        public static final int SEARCH_PLACEHOLDER_FIELD_NUMBER = 7;
        /**
         * Holds either a String or its UTF-8 ByteString. Each getter converts to the form it needs
         * and caches that form back, so the field can switch between the two forms. The volatile
         * write publishes the cached object to other threads, and both forms read back as the same
         * text.
         */
        private volatile Object searchPlaceholder_;

        /**
         * <code>string search_placeholder = 7;</code>
         */
        public String getSearchPlaceholder() {
            // Bytes are decoded at most once per switch of form: the decoded String is cached, so
            // later String reads cost nothing until getSearchPlaceholderBytes puts the bytes back.
            Object ref = searchPlaceholder_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                searchPlaceholder_ = s;
                return s;
            }
        }

        /**
         * <code>string search_placeholder = 7;</code>
         */
        public ByteString
        getSearchPlaceholderBytes() {
            // Encodes the text and caches the UTF-8 bytes. writeTo and getSerializedSize call this
            // to test for emptiness, so after a serialization the field holds the ByteString form.
            // For example, "ab" becomes a 2-byte ByteString.
            Object ref = searchPlaceholder_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                searchPlaceholder_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Tag 64 carries this varint; a 0 here is never written.
         */
        public static final int SCAN_IMG_INDEX_FIELD_NUMBER = 8;
        private int scanImgIndex_;

        /**
         * <code>int32 scan_img_index = 8;</code>
         */
        public int getScanImgIndex() {
            return scanImgIndex_;
        }

        public static final int MEMBER_FIELD_NUMBER = 9;
        /**
         * Uses the same String or ByteString cache as searchPlaceholder_, for field 9 and tag 74.
         */
        private volatile Object member_;

        /**
         * <code>string member = 9;</code>
         */
        public String getMember() {
            // Decodes cached bytes once and stores the String, so repeated reads return the same
            // String object.
            Object ref = member_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                member_ = s;
                return s;
            }
        }

        /**
         * <code>string member = 9;</code>
         */
        public ByteString
        getMemberBytes() {
            // Caches the encoded bytes in member_, which is the form writeTo passes to writeString
            // once it has checked for emptiness.
            Object ref = member_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                member_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int ORDER_FIELD_NUMBER = 10;
        /**
         * Dual-form cache for field 10 (tag 82); the parser always stores it as a String at first.
         */
        private volatile Object order_;

        /**
         * <code>string order = 10;</code>
         */
        public String getOrder() {
            // Follows the same decode-and-cache path as getMember; if the field was never set it
            // returns the empty string.
            Object ref = order_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                order_ = s;
                return s;
            }
        }

        /**
         * <code>string order = 10;</code>
         */
        public ByteString
        getOrderBytes() {
            // An empty order encodes to an empty ByteString, and writeTo then skips the field
            // completely.
            Object ref = order_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                order_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int MENU_MODE_FIELD_NUMBER = 11;
        /**
         * Varint field 11 (tag 88); negative values are accepted and cost ten varint bytes on the
         * wire.
         */
        private int menuMode_;

        /**
         * <code>int32 menu_mode = 11;</code>
         */
        public int getMenuMode() {
            return menuMode_;
        }

        public static final int INDUSTRY_CIRCLE_H5_FIELD_NUMBER = 12;
        /**
         * Dual-form cache for field 12 (tag 98), filled from the parser or from buildPartial.
         */
        private volatile Object industryCircleH5_;

        /**
         * <code>string industry_circle_h5 = 12;</code>
         */
        public String getIndustryCircleH5() {
            // Returns the String form and caches it; it never returns null because the field
            // starts as the empty string.
            Object ref = industryCircleH5_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                industryCircleH5_ = s;
                return s;
            }
        }

        /**
         * <code>string industry_circle_h5 = 12;</code>
         */
        public ByteString
        getIndustryCircleH5Bytes() {
            // Produces the bytes that getSerializedSize measures, so the String and byte forms
            // always describe the same length.
            Object ref = industryCircleH5_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                industryCircleH5_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Holds -1 while not yet computed, 1 for initialized and 0 for not initialized; only 1 is
         * ever stored here because this message has no required fields to check.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Caches its result in memoizedIsInitialized; with nothing to verify, the first call
         * stores 1 and every call returns true, so Builder.build never throws for this type.
         */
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
         * Writes the fields in ascending field-number order and leaves out any field at its
         * default, so an all-default message serializes to zero bytes. The conditions here must
         * match getSerializedSize exactly, or the length prefix an enclosing message writes would
         * disagree with the bytes that follow.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (renMaiQuanContentSize_ != 0) {
                output.writeInt32(2, renMaiQuanContentSize_);
            }
            if (renMaiQuanCommentSize_ != 0) {
                output.writeInt32(3, renMaiQuanCommentSize_);
            }
            if (circleTitleSize_ != 0) {
                output.writeInt32(4, circleTitleSize_);
            }
            if (circleDescriptionSize_ != 0) {
                output.writeInt32(5, circleDescriptionSize_);
            }
            if (uploadLogTimeInterval_ != 0) {
                output.writeInt32(6, uploadLogTimeInterval_);
            }
            // The emptiness test uses the byte form, which caches a ByteString in
            // searchPlaceholder_; writeString accepts whichever form the field holds.
            if (!getSearchPlaceholderBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 7, searchPlaceholder_);
            }
            if (scanImgIndex_ != 0) {
                output.writeInt32(8, scanImgIndex_);
            }
            if (!getMemberBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 9, member_);
            }
            if (!getOrderBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 10, order_);
            }
            if (menuMode_ != 0) {
                output.writeInt32(11, menuMode_);
            }
            if (!getIndustryCircleH5Bytes().isEmpty()) {
                GeneratedMessage.writeString(output, 12, industryCircleH5_);
            }
        }

        /**
         * memoizedSize is inherited and starts at -1; the first call adds up the same fields
         * writeTo emits and caches the total, which is correct because the message never changes
         * after it is built.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (renMaiQuanContentSize_ != 0) {
                // Counts a tag byte plus a varint: 300 needs 2 varint bytes, giving 1 + 2 = 3, and
                // any negative value costs 1 + 10 = 11 bytes because an int32 is sign-extended to
                // 64 bits.
                size += CodedOutputStream.computeInt32Size(2, renMaiQuanContentSize_);
            }
            if (renMaiQuanCommentSize_ != 0) {
                size += CodedOutputStream.computeInt32Size(3, renMaiQuanCommentSize_);
            }
            if (circleTitleSize_ != 0) {
                size += CodedOutputStream.computeInt32Size(4, circleTitleSize_);
            }
            if (circleDescriptionSize_ != 0) {
                size += CodedOutputStream.computeInt32Size(5, circleDescriptionSize_);
            }
            if (uploadLogTimeInterval_ != 0) {
                size += CodedOutputStream.computeInt32Size(6, uploadLogTimeInterval_);
            }
            if (!getSearchPlaceholderBytes().isEmpty()) {
                // Counts the tag, a length varint and the UTF-8 bytes: "abc" under field 7 costs 1
                // + 1 + 3 = 5 bytes.
                size += GeneratedMessage.computeStringSize(7, searchPlaceholder_);
            }
            if (scanImgIndex_ != 0) {
                size += CodedOutputStream.computeInt32Size(8, scanImgIndex_);
            }
            if (!getMemberBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(9, member_);
            }
            if (!getOrderBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(10, order_);
            }
            if (menuMode_ != 0) {
                size += CodedOutputStream.computeInt32Size(11, menuMode_);
            }
            if (!getIndustryCircleH5Bytes().isEmpty()) {
                // Field numbers up to 15 fit in a one-byte tag, so each field of this message adds
                // exactly one tag byte to its payload size.
                size += GeneratedMessage.computeStringSize(12, industryCircleH5_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Parses one complete message through PARSER. Input that stops in the middle of a field
         * throws InvalidProtocolBufferException, and empty input produces a new message with every
         * field at its default.
         */
        public static ConfigInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * The registry is passed through to the parser but changes nothing here, since this
         * message declares no extensions.
         */
        public static ConfigInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Equivalent to the ByteString form, but reads directly from the array.
         */
        public static ConfigInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfigInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Treats the whole remaining stream as one message and reads it to the end; an IOException
         * from the stream propagates.
         */
        public static ConfigInfo parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ConfigInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages can
         * follow one another in one stream; at a clean end of stream it returns null instead of
         * throwing.
         */
        public static ConfigInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ConfigInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position up to its end or its current limit; the caller
         * still owns the stream.
         */
        public static ConfigInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ConfigInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Returns a fresh empty builder, not one filled from this message.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            // Goes through DEFAULT_INSTANCE.toBuilder, which takes the shortcut of returning an
            // empty Builder.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigInfo prototype) {
            // Starts empty and merges the prototype; since only the prototype's non-default fields
            // are copied, the builder ends up matching the prototype field for field.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The identity check avoids a useless merge for the default instance; for any other
            // message the builder starts empty and mergeFrom copies the fields that are set.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            // Used when this message is edited as a nested field of another builder; the new
            // builder reports its changes to parent.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type {@code cn.taltatra.heliao.idl.config.ConfigInfo}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                ConfigInfoOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                // Returns the same descriptor as the message class, so the message and its builder
                // share one type description.
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Returns the same table as the message; ensureFieldAccessorsInitialized binds the
                // accessors only once, whichever of the message or builder reaches it first.
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ConfigInfo.class, Builder.class);
            }

            // Construct using cn.taltatra.heliao.idl.config.Config.ConfigInfo.newBuilder()
            private Builder() {
                // Keeps construction the same as the other builders; ConfigInfo has no nested or
                // list fields that would need a field builder.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // The parent builder receives the onChanged notifications this builder sends.
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * The branch is empty, so the library's alwaysUseFieldBuilders flag has no effect on
             * this builder.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Clears the superclass state first, then puts each field back to the default the
                // message's no-argument constructor uses; returns this for chaining.
                super.clear();
                renMaiQuanContentSize_ = 0;

                renMaiQuanCommentSize_ = 0;

                circleTitleSize_ = 0;

                circleDescriptionSize_ = 0;

                uploadLogTimeInterval_ = 0;

                searchPlaceholder_ = "";

                scanImgIndex_ = 0;

                member_ = "";

                order_ = "";

                menuMode_ = 0;

                industryCircleH5_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_descriptor;
            }

            @Override
            public ConfigInfo getDefaultInstanceForType() {
                return ConfigInfo.getDefaultInstance();
            }

            @Override
            public ConfigInfo build() {
                ConfigInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ConfigInfo buildPartial() {
                // Copies each builder field into a new message. String fields are copied as
                // whichever object the builder holds, String or ByteString; both are immutable, so
                // later builder edits only replace the builder's own reference and never reach the
                // built message.
                ConfigInfo result = new ConfigInfo(this);
                result.renMaiQuanContentSize_ = renMaiQuanContentSize_;
                result.renMaiQuanCommentSize_ = renMaiQuanCommentSize_;
                result.circleTitleSize_ = circleTitleSize_;
                result.circleDescriptionSize_ = circleDescriptionSize_;
                result.uploadLogTimeInterval_ = uploadLogTimeInterval_;
                result.searchPlaceholder_ = searchPlaceholder_;
                result.scanImgIndex_ = scanImgIndex_;
                result.member_ = member_;
                result.order_ = order_;
                result.menuMode_ = menuMode_;
                result.industryCircleH5_ = industryCircleH5_;
                // Marks this builder clean after its state has been captured, so the next change
                // notifies the parent builder again.
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ConfigInfo) {
                    return mergeFrom((ConfigInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies only the fields of other that hold non-default values, so a merge can never
             * reset a field: merging menu_mode=0 into a builder holding 3 leaves 3. If other is
             * the default instance there is nothing to copy, so it returns early.
             */
            public Builder mergeFrom(ConfigInfo other) {
                if (other == ConfigInfo.getDefaultInstance()) {
                    return this;
                }
                if (other.getRenMaiQuanContentSize() != 0) {
                    setRenMaiQuanContentSize(other.getRenMaiQuanContentSize());
                }
                if (other.getRenMaiQuanCommentSize() != 0) {
                    setRenMaiQuanCommentSize(other.getRenMaiQuanCommentSize());
                }
                if (other.getCircleTitleSize() != 0) {
                    setCircleTitleSize(other.getCircleTitleSize());
                }
                if (other.getCircleDescriptionSize() != 0) {
                    setCircleDescriptionSize(other.getCircleDescriptionSize());
                }
                if (other.getUploadLogTimeInterval() != 0) {
                    setUploadLogTimeInterval(other.getUploadLogTimeInterval());
                }
                // The emptiness test has just decoded and cached the String form in other, so that
                // String is the object copied, and no further conversion happens.
                if (!other.getSearchPlaceholder().isEmpty()) {
                    searchPlaceholder_ = other.searchPlaceholder_;
                    onChanged();
                }
                if (other.getScanImgIndex() != 0) {
                    setScanImgIndex(other.getScanImgIndex());
                }
                if (!other.getMember().isEmpty()) {
                    member_ = other.member_;
                    onChanged();
                }
                if (!other.getOrder().isEmpty()) {
                    order_ = other.order_;
                    onChanged();
                }
                if (other.getMenuMode() != 0) {
                    setMenuMode(other.getMenuMode());
                }
                if (!other.getIndustryCircleH5().isEmpty()) {
                    industryCircleH5_ = other.industryCircleH5_;
                    onChanged();
                }
                // Signals a change even when nothing was copied; onChanged notifies the parent
                // builder, if there is one.
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole ConfigInfo first and then merges it, so a successful parse follows
             * mergeFrom(ConfigInfo)'s non-default rule: a 0 on the wire does not clear a value the
             * builder already holds. After a parse error, the fields decoded before the error are
             * still merged and the exception is then rethrown.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                ConfigInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the partial message that the parsing constructor attached, so the
                    // finally block can merge it before the exception leaves this method.
                    parsedMessage = (ConfigInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder's copy of field 2; it starts at 0 and buildPartial passes it to the message
             * unchanged.
             */
            private int renMaiQuanContentSize_;

            /**
             * <code>int32 ren_mai_quan_content_size = 2;</code>
             */
            public int getRenMaiQuanContentSize() {
                return renMaiQuanContentSize_;
            }

            /**
             * <code>int32 ren_mai_quan_content_size = 2;</code>
             */
            public Builder setRenMaiQuanContentSize(int value) {

                // Accepts any int, including 0, which makes the field absent on the wire.
                renMaiQuanContentSize_ = value;
                // Notifies the parent builder, if any; every mutator in this builder does the same
                // after changing a value.
                onChanged();
                return this;
            }

            /**
             * <code>int32 ren_mai_quan_content_size = 2;</code>
             */
            public Builder clearRenMaiQuanContentSize() {

                // Gives the same result as setting 0.
                renMaiQuanContentSize_ = 0;
                onChanged();
                return this;
            }

            private int renMaiQuanCommentSize_;

            /**
             * <code>int32 ren_mai_quan_comment_size = 3;</code>
             */
            public int getRenMaiQuanCommentSize() {
                return renMaiQuanCommentSize_;
            }

            /**
             * <code>int32 ren_mai_quan_comment_size = 3;</code>
             */
            public Builder setRenMaiQuanCommentSize(int value) {

                // Any value is stored; only non-zero values are written when the message is
                // serialized.
                renMaiQuanCommentSize_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 ren_mai_quan_comment_size = 3;</code>
             */
            public Builder clearRenMaiQuanCommentSize() {

                // Resets field 3 to 0, which writeTo then omits.
                renMaiQuanCommentSize_ = 0;
                onChanged();
                return this;
            }

            private int circleTitleSize_;

            /**
             * <code>int32 circle_title_size = 4;</code>
             */
            public int getCircleTitleSize() {
                return circleTitleSize_;
            }

            /**
             * <code>int32 circle_title_size = 4;</code>
             */
            public Builder setCircleTitleSize(int value) {

                // Stores the value for field 4 without any range check.
                circleTitleSize_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 circle_title_size = 4;</code>
             */
            public Builder clearCircleTitleSize() {

                circleTitleSize_ = 0;
                onChanged();
                return this;
            }

            private int circleDescriptionSize_;

            /**
             * <code>int32 circle_description_size = 5;</code>
             */
            public int getCircleDescriptionSize() {
                return circleDescriptionSize_;
            }

            /**
             * <code>int32 circle_description_size = 5;</code>
             */
            public Builder setCircleDescriptionSize(int value) {

                // No limit is enforced; a negative number is stored and serialized like any other
                // int.
                circleDescriptionSize_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 circle_description_size = 5;</code>
             */
            public Builder clearCircleDescriptionSize() {

                circleDescriptionSize_ = 0;
                onChanged();
                return this;
            }

            private int uploadLogTimeInterval_;

            /**
             * <code>int32 upload_log_time_interval = 6;</code>
             */
            public int getUploadLogTimeInterval() {
                return uploadLogTimeInterval_;
            }

            /**
             * <code>int32 upload_log_time_interval = 6;</code>
             */
            public Builder setUploadLogTimeInterval(int value) {

                // Stores field 6 as given; the value is not validated against any unit or range.
                uploadLogTimeInterval_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 upload_log_time_interval = 6;</code>
             */
            public Builder clearUploadLogTimeInterval() {

                uploadLogTimeInterval_ = 0;
                onChanged();
                return this;
            }

            /**
             * Like the message field, this holds a String or a ByteString, starting as the empty
             * string; here it is a plain field, not volatile.
             */
            private Object searchPlaceholder_ = "";

            /**
             * <code>string search_placeholder = 7;</code>
             */
            public String getSearchPlaceholder() {
                // Uses the same lazy decode-and-cache as the message getter, with the two branches
                // in the opposite order.
                Object ref = searchPlaceholder_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    searchPlaceholder_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string search_placeholder = 7;</code>
             */
            public ByteString
            getSearchPlaceholderBytes() {
                // Encodes and caches the bytes, so a later buildPartial passes the ByteString form
                // to the message.
                Object ref = searchPlaceholder_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    searchPlaceholder_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string search_placeholder = 7;</code>
             */
            public Builder setSearchPlaceholder(
                    String value) {
                // Null is rejected; the empty string, not null, is this field's cleared value.
                if (value == null) {
                    throw new NullPointerException();
                }

                searchPlaceholder_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string search_placeholder = 7;</code>
             */
            public Builder clearSearchPlaceholder() {

                // The default instance holds the empty string here, so this has the same effect as
                // setSearchPlaceholder("").
                searchPlaceholder_ = getDefaultInstance().getSearchPlaceholder();
                onChanged();
                return this;
            }

            /**
             * <code>string search_placeholder = 7;</code>
             */
            public Builder setSearchPlaceholderBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Throws IllegalArgumentException for bytes that are not valid UTF-8, so the later
                // toStringUtf8 call in the getter never meets malformed input.
                checkByteStringIsUtf8(value);

                searchPlaceholder_ = value;
                onChanged();
                return this;
            }

            private int scanImgIndex_;

            /**
             * <code>int32 scan_img_index = 8;</code>
             */
            public int getScanImgIndex() {
                return scanImgIndex_;
            }

            /**
             * <code>int32 scan_img_index = 8;</code>
             */
            public Builder setScanImgIndex(int value) {

                // Any int is kept; 0 makes tag 64 disappear from the output.
                scanImgIndex_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 scan_img_index = 8;</code>
             */
            public Builder clearScanImgIndex() {

                scanImgIndex_ = 0;
                onChanged();
                return this;
            }

            /**
             * Dual-form slot for field 9, starting empty.
             */
            private Object member_ = "";

            /**
             * <code>string member = 9;</code>
             */
            public String getMember() {
                Object ref = member_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    member_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string member = 9;</code>
             */
            public ByteString
            getMemberBytes() {
                Object ref = member_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    member_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string member = 9;</code>
             */
            public Builder setMember(
                    String value) {
                // Rejects null before storing, matching the other string setters.
                if (value == null) {
                    throw new NullPointerException();
                }

                member_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string member = 9;</code>
             */
            public Builder clearMember() {

                // Puts back the empty string from the default instance.
                member_ = getDefaultInstance().getMember();
                onChanged();
                return this;
            }

            /**
             * <code>string member = 9;</code>
             */
            public Builder setMemberBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Validates the bytes as UTF-8 before storing them raw; the String is only decoded
                // when getMember is called.
                checkByteStringIsUtf8(value);

                member_ = value;
                onChanged();
                return this;
            }

            /**
             * Dual-form slot for field 10.
             */
            private Object order_ = "";

            /**
             * <code>string order = 10;</code>
             */
            public String getOrder() {
                Object ref = order_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    order_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string order = 10;</code>
             */
            public ByteString
            getOrderBytes() {
                Object ref = order_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    order_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string order = 10;</code>
             */
            public Builder setOrder(
                    String value) {
                // Null is refused; an empty string is stored and later omitted from the output.
                if (value == null) {
                    throw new NullPointerException();
                }

                order_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string order = 10;</code>
             */
            public Builder clearOrder() {

                // Resets field 10 to the empty string taken from the default instance.
                order_ = getDefaultInstance().getOrder();
                onChanged();
                return this;
            }

            /**
             * <code>string order = 10;</code>
             */
            public Builder setOrderBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 throws before the field changes, so a failed call leaves the old
                // value in place.
                checkByteStringIsUtf8(value);

                order_ = value;
                onChanged();
                return this;
            }

            private int menuMode_;

            /**
             * <code>int32 menu_mode = 11;</code>
             */
            public int getMenuMode() {
                return menuMode_;
            }

            /**
             * <code>int32 menu_mode = 11;</code>
             */
            public Builder setMenuMode(int value) {

                // Stores field 11 as given.
                menuMode_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int32 menu_mode = 11;</code>
             */
            public Builder clearMenuMode() {

                menuMode_ = 0;
                onChanged();
                return this;
            }

            /**
             * Dual-form slot for field 12, starting empty.
             */
            private Object industryCircleH5_ = "";

            /**
             * <code>string industry_circle_h5 = 12;</code>
             */
            public String getIndustryCircleH5() {
                Object ref = industryCircleH5_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    industryCircleH5_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string industry_circle_h5 = 12;</code>
             */
            public ByteString
            getIndustryCircleH5Bytes() {
                Object ref = industryCircleH5_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    industryCircleH5_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string industry_circle_h5 = 12;</code>
             */
            public Builder setIndustryCircleH5(
                    String value) {
                // Null throws NullPointerException and leaves the old value in place.
                if (value == null) {
                    throw new NullPointerException();
                }

                industryCircleH5_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string industry_circle_h5 = 12;</code>
             */
            public Builder clearIndustryCircleH5() {

                // Resets field 12 to the empty string.
                industryCircleH5_ = getDefaultInstance().getIndustryCircleH5();
                onChanged();
                return this;
            }

            /**
             * <code>string industry_circle_h5 = 12;</code>
             */
            public Builder setIndustryCircleH5Bytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // The UTF-8 check runs before the assignment, so the field never holds bytes that
                // cannot be decoded.
                checkByteStringIsUtf8(value);

                industryCircleH5_ = value;
                onChanged();
                return this;
            }

            /**
             * Ignores the given set and returns this unchanged; together with the message's empty
             * getUnknownFields, this means unknown fields never survive a round trip through this
             * type.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            /**
             * Discards the given set just as setUnknownFields does.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

        /**
         * getDefaultInstance and getDefaultInstanceForType return this single object, which the
         * identity checks in toBuilder and mergeFrom compare against.
         */
        private static final ConfigInfo DEFAULT_INSTANCE;

        static {
            // Built with the no-argument constructor, so every field is at its default.
            DEFAULT_INSTANCE = new ConfigInfo();
        }

        public static ConfigInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parse creates a new message through the private stream constructor; the inherited
         * parseFrom methods add the end-of-input and initialization checks around
         * parsePartialFrom.
         */
        private static final Parser<ConfigInfo>
                PARSER = new AbstractParser<ConfigInfo>() {
            @Override
            public ConfigInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ConfigInfo(input, extensionRegistry);
            }
        };

        /**
         * Public handle on PARSER for code that parses this type generically, such as
         * ConfigResponse's nested readMessage call for field 2.
         */
        public static Parser<ConfigInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<ConfigInfo> getParserForType() {
            // Returns the same parser as parser(), for callers that only hold an instance.
            return PARSER;
        }

        @Override
        public ConfigInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read view of a request that wraps one BaseRequest at field 1; hasBase separates an absent
     * base from a present but all-default one, which ConfigInfo's scalar fields cannot do.
     */
    public interface ConfigRequestOrBuilder extends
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
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.config.ConfigRequest}
     */
    public static final class ConfigRequest extends
            GeneratedMessage implements
            ConfigRequestOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ConfigRequest.newBuilder() to construct.
        private ConfigRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        /**
         * Leaves base_ null, meaning absent; getBase then returns BaseRequest's default instance.
         */
        private ConfigRequest() {
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            // Always empty: unrecognised input was skipped during parsing and not kept.
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Uses the same tag loop as ConfigInfo; the only known tag is 10 = 1 << 3 | 2, a
         * length-delimited nested BaseRequest.
         */
        private ConfigRequest(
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
                            // If base already appeared earlier in the input, the new occurrence is
                            // merged into the old one instead of replacing it, so two partial base
                            // entries combine; readMessage parses one length-prefixed BaseRequest.
                            if (base_ != null) {
                                subBuilder = base_.toBuilder();
                            }
                            base_ = input.readMessage(BaseRequest.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(base_);
                                // buildPartial skips the initialization check while parsing and
                                // keeps the combined value.
                                base_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly read request so a builder merging from a stream can keep
                // what was parsed.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor at index 1 of the file's message types.
            return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The reflection table for this type contains the single stem "Base".
            return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ConfigRequest.class, Builder.class);
        }

        public static final int BASE_FIELD_NUMBER = 1;
        /**
         * null means the field is absent; hasBase reads this directly, while getBase never returns
         * null.
         */
        private BaseRequest base_;

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        public boolean hasBase() {
            return base_ != null;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        public BaseRequest getBase() {
            // Returns the shared BaseRequest default instance when the field is absent, so callers
            // need no null check but must use hasBase to tell absence apart.
            return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        public BaseRequestOrBuilder getBaseOrBuilder() {
            // An immutable message has no builder to expose, so the message itself serves as the
            // OrBuilder.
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
         * For a message field only presence matters: a present but empty base still writes tag 10
         * followed by length 0, which is two bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
        }

        /**
         * computeMessageSize adds the tag byte and a length varint to the nested size; an empty
         * present base costs 1 + 1 + 0 = 2 bytes, matching writeTo.
         */
        @Override
        public int getSerializedSize() {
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
         * Delegates to PARSER; malformed bytes throw InvalidProtocolBufferException.
         */
        public static ConfigRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfigRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfigRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigRequest parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ConfigRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed request, so several requests can share one stream.
         */
        public static ConfigRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ConfigRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ConfigRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ConfigRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance yields an empty builder; any other request is merged into a new
            // builder.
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
         * Protobuf type {@code cn.taltatra.heliao.idl.config.ConfigRequest}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                ConfigRequestOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ConfigRequest.class, Builder.class);
            }

            // Construct using cn.taltatra.heliao.idl.config.Config.ConfigRequest.newBuilder()
            private Builder() {
                // Nothing is created eagerly here; the base field builder is made only when
                // getBaseBuilder asks for it.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // The branch is empty, so the library flag never creates a field builder for this
                // type up front.
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // Both branches end with no value and no field builder; if a SingleFieldBuilder
                // existed, it is dropped together with anything edited through it.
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
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_descriptor;
            }

            @Override
            public ConfigRequest getDefaultInstanceForType() {
                return ConfigRequest.getDefaultInstance();
            }

            @Override
            public ConfigRequest build() {
                // isInitialized always returns true here, so build never throws its
                // uninitialized-message exception.
                ConfigRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ConfigRequest buildPartial() {
                // When a SingleFieldBuilder holds the field, the value comes from its build();
                // otherwise base_ is passed by reference, since messages do not change once built.
                ConfigRequest result = new ConfigRequest(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                // Marks the builder clean so the next edit notifies its parent again.
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed path for ConfigRequest, otherwise the superclass's reflective merge.
                if (other instanceof ConfigRequest) {
                    return mergeFrom((ConfigRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * A present base in other is merged into this builder's base through mergeBase, which
             * combines the two BaseRequest values instead of replacing one with the other.
             */
            public Builder mergeFrom(ConfigRequest other) {
                if (other == ConfigRequest.getDefaultInstance()) {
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
                // Parses a whole request and merges it; after a failure the partial request is
                // merged before the exception is rethrown.
                ConfigRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConfigRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * At most one of base_ and baseBuilder_ holds the value: getBaseFieldBuilder moves the
             * value into baseBuilder_ and nulls base_, and every accessor checks baseBuilder_
             * first.
             */
            private BaseRequest base_;
            private SingleFieldBuilder<
                    BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public boolean hasBase() {
                // Once a field builder exists, the field counts as present even if it holds only
                // defaults, for example right after getBaseBuilder on an empty builder.
                return baseBuilder_ != null || base_ != null;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public BaseRequest getBase() {
                // Reads from the field builder when one exists, so edits made through
                // getBaseBuilder show up here.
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
                // Without a field builder, null is rejected here; with one, the value and its null
                // check go to SingleFieldBuilder.setMessage.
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
            public Builder setBase(
                    BaseRequest.Builder builderForValue) {
                // Builds the given builder at once, so later edits to builderForValue do not reach
                // this field; build applies BaseRequest's own initialization check.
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
                // With an existing value, merges value into a copy built by
                // BaseRequest.newBuilder(base_).mergeFrom(value), so the fields set in value win
                // and the rest keep base_'s contents; with no existing value, value is stored as
                // it is.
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
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public Builder clearBase() {
                // In field-builder mode the builder object itself is dropped, so a nested builder
                // obtained earlier no longer affects this request.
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

                // Switches the field into builder mode for good: the returned nested builder is
                // live, its edits show in getBase and buildPartial, and hasBase reports true from
                // then on.
                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public BaseRequestOrBuilder getBaseOrBuilder() {
                // Prefers the live nested builder so callers can see edits in progress without
                // forcing a build.
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ?
                            BaseRequest.getDefaultInstance() : base_;
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            private SingleFieldBuilder<
                    BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>
            getBaseFieldBuilder() {
                // Created lazily from the current value, or the default instance if there is none,
                // with this builder as parent so nested edits send onChanged upward; isClean
                // reports whether this builder is currently marked clean. base_ is then nulled so
                // the field builder is the only holder of the value.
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
                // Returns this unchanged; the given fields are not kept.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

        /**
         * The all-default request shared by getDefaultInstance and the identity checks.
         */
        private static final ConfigRequest DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ConfigRequest();
        }

        public static ConfigRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parse goes through the private stream constructor, which fills in base alone.
         */
        private static final Parser<ConfigRequest>
                PARSER = new AbstractParser<ConfigRequest>() {
            @Override
            public ConfigRequest parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ConfigRequest(input, extensionRegistry);
            }
        };

        public static Parser<ConfigRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<ConfigRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public ConfigRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read view over two optional nested messages, base at field 1 and config_info at field 2,
     * each with a has-method for presence.
     */
    public interface ConfigResponseOrBuilder extends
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
         * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
         */
        boolean hasConfigInfo();

        /**
         * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
         */
        ConfigInfo getConfigInfo();

        /**
         * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
         */
        ConfigInfoOrBuilder getConfigInfoOrBuilder();
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.config.ConfigResponse}
     */
    public static final class ConfigResponse extends
            GeneratedMessage implements
            ConfigResponseOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use ConfigResponse.newBuilder() to construct.
        private ConfigResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        /**
         * Both nested fields start null, meaning absent.
         */
        private ConfigResponse() {
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Tags 10 and 18 (1 << 3 | 2 and 2 << 3 | 2) both carry length-delimited nested messages,
         * and a repeated occurrence of either one is merged into the earlier value.
         */
        private ConfigResponse(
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
                            BaseResponse.Builder subBuilder = null;
                            // Only non-null when base was already seen in this input; its builder
                            // then absorbs the newly read value.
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
                            ConfigInfo.Builder subBuilder = null;
                            // A second config_info in the same input is merged into the first
                            // using ConfigInfo's merge rule, so non-default settings from the
                            // later copy override and defaults in it leave earlier values in
                            // place.
                            if (configInfo_ != null) {
                                subBuilder = configInfo_.toBuilder();
                            }
                            configInfo_ = input.readMessage(ConfigInfo.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(configInfo_);
                                configInfo_ = subBuilder.buildPartial();
                            }

                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partly read response so the caller can still recover the nested
                // values read so far.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor at index 2 of the file's message types.
            return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            ConfigResponse.class, Builder.class);
        }

        public static final int BASE_FIELD_NUMBER = 1;
        private BaseResponse base_;

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        public boolean hasBase() {
            return base_ != null;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        public BaseResponse getBase() {
            return base_ == null ? BaseResponse.getDefaultInstance() : base_;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        public BaseResponseOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        public static final int CONFIG_INFO_FIELD_NUMBER = 2;
        /**
         * null means absent; getConfigInfo then falls back to ConfigInfo's default instance, whose
         * settings are all 0 or empty.
         */
        private ConfigInfo configInfo_;

        /**
         * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
         */
        public boolean hasConfigInfo() {
            // Reports presence; a present config_info can still hold only default settings.
            return configInfo_ != null;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
         */
        public ConfigInfo getConfigInfo() {
            return configInfo_ == null ? ConfigInfo.getDefaultInstance() : configInfo_;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
         */
        public ConfigInfoOrBuilder getConfigInfoOrBuilder() {
            // Returns the message itself, since an immutable message has no builder to hand out.
            return getConfigInfo();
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
            // Writes base before config_info, each only when present, as tag, length and body.
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (configInfo_ != null) {
                output.writeMessage(2, getConfigInfo());
            }
        }

        /**
         * The nested sizes come from each child's own memoized getSerializedSize; a ConfigInfo of
         * 5 bytes under field 2 adds 1 + 1 + 5 = 7.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (base_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getBase());
            }
            if (configInfo_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(2, getConfigInfo());
            }
            memoizedSize = size;
            return size;
        }

        public static ConfigResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfigResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ConfigResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConfigResponse parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ConfigResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ConfigResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ConfigResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ConfigResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ConfigResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConfigResponse prototype) {
            // Copies the prototype's present nested messages through the merge helpers.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // For a non-default response, the builder is filled through mergeFrom, so each present
            // child is stored as a plain value, not a field builder.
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
         * Protobuf type {@code cn.taltatra.heliao.idl.config.ConfigResponse}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                ConfigResponseOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                ConfigResponse.class, Builder.class);
            }

            // Construct using cn.taltatra.heliao.idl.config.Config.ConfigResponse.newBuilder()
            private Builder() {
                // No field builders are created up front for either nested field.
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
                // Drops both nested values and any field builders created for them, so the builder
                // returns to the empty state newBuilder gives.
                super.clear();
                if (baseBuilder_ == null) {
                    base_ = null;
                } else {
                    base_ = null;
                    baseBuilder_ = null;
                }
                if (configInfoBuilder_ == null) {
                    configInfo_ = null;
                } else {
                    configInfo_ = null;
                    configInfoBuilder_ = null;
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_descriptor;
            }

            @Override
            public ConfigResponse getDefaultInstanceForType() {
                return ConfigResponse.getDefaultInstance();
            }

            @Override
            public ConfigResponse build() {
                ConfigResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public ConfigResponse buildPartial() {
                // Each nested field is taken from its field builder's build() when one exists, or
                // else passed by reference from the plain slot.
                ConfigResponse result = new ConfigResponse(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                if (configInfoBuilder_ == null) {
                    result.configInfo_ = configInfo_;
                } else {
                    result.configInfo_ = configInfoBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof ConfigResponse) {
                    return mergeFrom((ConfigResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Both nested fields merge instead of replacing, through mergeBase and
             * mergeConfigInfo; absent fields in other leave this builder unchanged.
             */
            public Builder mergeFrom(ConfigResponse other) {
                if (other == ConfigResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (other.hasConfigInfo()) {
                    mergeConfigInfo(other.getConfigInfo());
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
                // Parses and merges a whole response; after a failure, whatever was parsed before
                // it is merged and the exception is rethrown.
                ConfigResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConfigResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * At most one of base_ and baseBuilder_ holds the BaseResponse value.
             */
            private BaseResponse base_;
            private SingleFieldBuilder<
                    BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public boolean hasBase() {
                // True once a value is stored or a field builder exists.
                return baseBuilder_ != null || base_ != null;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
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
                // Null is refused in plain mode; in builder mode setMessage receives the value.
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
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public Builder mergeBase(BaseResponse value) {
                // Merges into a copy of the existing BaseResponse, or stores value directly when
                // none is present.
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
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public Builder clearBase() {
                // Plain mode calls onChanged; builder mode drops the field builder.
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

                // Enters builder mode and returns the live nested BaseResponse builder.
                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public BaseResponseOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ?
                            BaseResponse.getDefaultInstance() : base_;
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            private SingleFieldBuilder<
                    BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>
            getBaseFieldBuilder() {
                // Moves the current value, or the default instance, into a new field builder
                // parented to this builder, then clears base_.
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
             * Uses the same split between a plain value and a field builder as base_, for the
             * ConfigInfo at field 2.
             */
            private ConfigInfo configInfo_;
            private SingleFieldBuilder<
                    ConfigInfo, ConfigInfo.Builder, ConfigInfoOrBuilder> configInfoBuilder_;

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            public boolean hasConfigInfo() {
                // A config_info counts as present as soon as a field builder has been made for it.
                return configInfoBuilder_ != null || configInfo_ != null;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            public ConfigInfo getConfigInfo() {
                // Gives the in-progress value when a field builder exists, otherwise the stored
                // value or the default instance.
                if (configInfoBuilder_ == null) {
                    return configInfo_ == null ? ConfigInfo.getDefaultInstance() : configInfo_;
                } else {
                    return configInfoBuilder_.getMessage();
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            public Builder setConfigInfo(ConfigInfo value) {
                // Replaces the whole ConfigInfo; unlike mergeConfigInfo, any settings the new
                // value leaves at default are lost.
                if (configInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    configInfo_ = value;
                    onChanged();
                } else {
                    configInfoBuilder_.setMessage(value);
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            public Builder setConfigInfo(
                    ConfigInfo.Builder builderForValue) {
                // Builds builderForValue straight away; later edits to that builder do not reach
                // this response.
                if (configInfoBuilder_ == null) {
                    configInfo_ = builderForValue.build();
                    onChanged();
                } else {
                    configInfoBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            public Builder mergeConfigInfo(ConfigInfo value) {
                // Merging follows ConfigInfo's rule: an existing {menu_mode=3, member="a"} merged
                // with {member="b"} gives {menu_mode=3, member="b"}.
                if (configInfoBuilder_ == null) {
                    if (configInfo_ != null) {
                        configInfo_ =
                                ConfigInfo.newBuilder(configInfo_).mergeFrom(value).buildPartial();
                    } else {
                        configInfo_ = value;
                    }
                    onChanged();
                } else {
                    configInfoBuilder_.mergeFrom(value);
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            public Builder clearConfigInfo() {
                // Resets config_info to absent; hasConfigInfo returns false afterwards.
                if (configInfoBuilder_ == null) {
                    configInfo_ = null;
                    onChanged();
                } else {
                    configInfo_ = null;
                    configInfoBuilder_ = null;
                }

                return this;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            public ConfigInfo.Builder getConfigInfoBuilder() {

                // Marks a change and hands out the live ConfigInfo.Builder; edits through it reach
                // this builder through the parent link set in getConfigInfoFieldBuilder.
                onChanged();
                return getConfigInfoFieldBuilder().getBuilder();
            }

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            public ConfigInfoOrBuilder getConfigInfoOrBuilder() {
                // Returns the live builder view when one exists, so reads reflect edits not yet
                // built.
                if (configInfoBuilder_ != null) {
                    return configInfoBuilder_.getMessageOrBuilder();
                } else {
                    return configInfo_ == null ?
                            ConfigInfo.getDefaultInstance() : configInfo_;
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.config.ConfigInfo config_info = 2;</code>
             */
            private SingleFieldBuilder<
                    ConfigInfo, ConfigInfo.Builder, ConfigInfoOrBuilder>
            getConfigInfoFieldBuilder() {
                // Created lazily from getConfigInfo() with this builder as parent; configInfo_ is
                // nulled so the field builder is the only holder of the value.
                if (configInfoBuilder_ == null) {
                    configInfoBuilder_ = new SingleFieldBuilder<
                            ConfigInfo, ConfigInfo.Builder, ConfigInfoOrBuilder>(
                            getConfigInfo(),
                            getParentForChildren(),
                            isClean());
                    configInfo_ = null;
                }
                return configInfoBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // The given set is ignored, consistent with the message never storing unknown
                // fields.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

        /**
         * Shared empty response, returned by getDefaultInstance and compared by identity in
         * mergeFrom.
         */
        private static final ConfigResponse DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new ConfigResponse();
        }

        public static ConfigResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses through the private constructor, which merges repeated nested entries.
         */
        private static final Parser<ConfigResponse>
                PARSER = new AbstractParser<ConfigResponse>() {
            @Override
            public ConfigResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ConfigResponse(input, extensionRegistry);
            }
        };

        public static Parser<ConfigResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<ConfigResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public ConfigResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Same shape as ConfigRequestOrBuilder: one optional BaseRequest at field 1.
     */
    public interface CustomerServiceRequestOrBuilder extends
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
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.config.CustomerServiceRequest}
     */
    public static final class CustomerServiceRequest extends
            GeneratedMessage implements
            CustomerServiceRequestOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use CustomerServiceRequest.newBuilder() to construct.
        private CustomerServiceRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        /**
         * base_ stays null until parsed or built, meaning absent.
         */
        private CustomerServiceRequest() {
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads until tag 0; tag 10 is the only field kept, and every other tag is skipped and not
         * stored.
         */
        private CustomerServiceRequest(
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
                            // A base repeated in the input is merged into the earlier one, not
                            // substituted for it.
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
                // Ties the partly read request to the exception for recovery by the builder.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor at index 3 of the file's message types.
            return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CustomerServiceRequest.class, Builder.class);
        }

        public static final int BASE_FIELD_NUMBER = 1;
        private BaseRequest base_;

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        public boolean hasBase() {
            // Presence is just a non-null check on base_.
            return base_ != null;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        public BaseRequest getBase() {
            // Never returns null; an absent base comes back as BaseRequest's default instance.
            return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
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

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // An absent base writes nothing, so a default request is zero bytes long.
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            // Must apply the same presence test as writeTo for the memoized size to be right.
            if (base_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getBase());
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Delegates to PARSER and throws on malformed input.
         */
        public static CustomerServiceRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomerServiceRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomerServiceRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomerServiceRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomerServiceRequest parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CustomerServiceRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a length prefix, then one request; a clean end of stream returns null.
         */
        public static CustomerServiceRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CustomerServiceRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CustomerServiceRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CustomerServiceRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CustomerServiceRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Gives an empty builder for the default instance and a merged builder for any other
            // request.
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
         * Protobuf type {@code cn.taltatra.heliao.idl.config.CustomerServiceRequest}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                CustomerServiceRequestOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CustomerServiceRequest.class, Builder.class);
            }

            // Construct using cn.taltatra.heliao.idl.config.Config.CustomerServiceRequest.newBuilder()
            private Builder() {
                // No eager field builders are set up for this type.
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
                // Removes the stored base and any field builder, leaving the field absent.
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
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_descriptor;
            }

            @Override
            public CustomerServiceRequest getDefaultInstanceForType() {
                return CustomerServiceRequest.getDefaultInstance();
            }

            @Override
            public CustomerServiceRequest build() {
                CustomerServiceRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CustomerServiceRequest buildPartial() {
                // Uses the field builder's build() when present, or else the stored base_
                // reference.
                CustomerServiceRequest result = new CustomerServiceRequest(this);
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
                if (other instanceof CustomerServiceRequest) {
                    return mergeFrom((CustomerServiceRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Delegates a present base to mergeBase, which merges field by field instead of
             * replacing.
             */
            public Builder mergeFrom(CustomerServiceRequest other) {
                if (other == CustomerServiceRequest.getDefaultInstance()) {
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
                // Merges whatever the stream yields, including a partial request after a failure,
                // before any exception propagates.
                CustomerServiceRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CustomerServiceRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * The plain value slot; it is nulled when getBaseFieldBuilder takes over.
             */
            private BaseRequest base_;
            private SingleFieldBuilder<
                    BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public boolean hasBase() {
                // Either a stored value or an existing field builder makes the field present.
                return baseBuilder_ != null || base_ != null;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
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
                // Stores value directly in plain mode after a null check, or passes it to the
                // field builder.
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
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public Builder mergeBase(BaseRequest value) {
                // Combines an existing base with value through a BaseRequest builder; with no
                // existing base, value itself is kept.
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
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public Builder clearBase() {
                // After this, hasBase is false and getBase returns the default instance.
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

                // The onChanged call comes before the switch to builder mode, so the parent is
                // told of a change even if the nested builder is never edited.
                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public BaseRequestOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ?
                            BaseRequest.getDefaultInstance() : base_;
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            private SingleFieldBuilder<
                    BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder>
            getBaseFieldBuilder() {
                // Lazily wraps the current base in a SingleFieldBuilder tied to this builder's
                // parent chain.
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
                // Always returns this without storing anything.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

        /**
         * The all-default request returned by getDefaultInstance.
         */
        private static final CustomerServiceRequest DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new CustomerServiceRequest();
        }

        public static CustomerServiceRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each call constructs a new request from the stream.
         */
        private static final Parser<CustomerServiceRequest>
                PARSER = new AbstractParser<CustomerServiceRequest>() {
            @Override
            public CustomerServiceRequest parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CustomerServiceRequest(input, extensionRegistry);
            }
        };

        public static Parser<CustomerServiceRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<CustomerServiceRequest> getParserForType() {
            return PARSER;
        }

        @Override
        public CustomerServiceRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read view of a string account_id at field 1 and a boolean show at field 2; neither has a
     * has-method, so an empty id and false look the same as absent.
     */
    public interface CustomerInfoOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>string account_id = 1;</code>
         */
        String getAccountId();

        /**
         * <code>string account_id = 1;</code>
         */
        ByteString
        getAccountIdBytes();

        /**
         * <code>bool show = 2;</code>
         */
        boolean getShow();
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.config.CustomerInfo}
     */
    public static final class CustomerInfo extends
            GeneratedMessage implements
            CustomerInfoOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use CustomerInfo.newBuilder() to construct.
        private CustomerInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        /**
         * Defaults are an empty id and show set to false, and neither is written on the wire.
         */
        private CustomerInfo() {
            accountId_ = "";
            show_ = false;
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Tag 10 is field 1, length-delimited (1 << 3 | 2), and tag 16 is field 2 as a varint (2
         * << 3 | 0).
         */
        private CustomerInfo(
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
                            // Rejects invalid UTF-8, so accountId_ always decodes cleanly.
                            String s = input.readStringRequireUtf8();

                            accountId_ = s;
                            break;
                        }
                        case 16: {

                            // Any non-zero varint reads as true, so a sender writing 2 still
                            // produces show = true.
                            show_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the partially read entry so a caller can recover it.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor at index 4 of the file's message types.
            return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CustomerInfo.class, Builder.class);
        }

        public static final int ACCOUNT_ID_FIELD_NUMBER = 1;
        /**
         * Holds the id as a String or as UTF-8 bytes, switching forms lazily as the getters ask.
         */
        private volatile Object accountId_;

        /**
         * <code>string account_id = 1;</code>
         */
        public String getAccountId() {
            // Decodes cached bytes once and stores the String back.
            Object ref = accountId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                accountId_ = s;
                return s;
            }
        }

        /**
         * <code>string account_id = 1;</code>
         */
        public ByteString
        getAccountIdBytes() {
            // Encodes and caches the bytes that writeTo and getSerializedSize rely on.
            Object ref = accountId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                accountId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SHOW_FIELD_NUMBER = 2;
        private boolean show_;

        /**
         * <code>bool show = 2;</code>
         */
        public boolean getShow() {
            // false both when the sender wrote false and when it left the field out.
            return show_;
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
            // Records 1 and returns true, since there is nothing to check.
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // show is written only when true, as a one-byte tag plus the one-byte varint 1; an
            // empty account_id is left out.
            if (!getAccountIdBytes().isEmpty()) {
                GeneratedMessage.writeString(output, 1, accountId_);
            }
            if (show_ != false) {
                output.writeBool(2, show_);
            }
        }

        @Override
        public int getSerializedSize() {
            // computeBoolSize(2, true) is 2 bytes; with account_id "u1" the total is (1 + 1 + 2) +
            // 2 = 6.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getAccountIdBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(1, accountId_);
            }
            if (show_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(2, show_);
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Parses one CustomerInfo; empty input gives an empty id and show = false.
         */
        public static CustomerInfo parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomerInfo parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomerInfo parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomerInfo parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomerInfo parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CustomerInfo parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed entry from a stream that may hold more.
         */
        public static CustomerInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CustomerInfo parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CustomerInfo parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CustomerInfo parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CustomerInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance yields a fresh builder; other entries are merged in.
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
         * Protobuf type {@code cn.taltatra.heliao.idl.config.CustomerInfo}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                CustomerInfoOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CustomerInfo.class, Builder.class);
            }

            // Construct using cn.taltatra.heliao.idl.config.Config.CustomerInfo.newBuilder()
            private Builder() {
                // CustomerInfo has no nested fields, so nothing is created here.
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
                // Resets both fields to the defaults the message's constructor uses.
                super.clear();
                accountId_ = "";

                show_ = false;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_descriptor;
            }

            @Override
            public CustomerInfo getDefaultInstanceForType() {
                return CustomerInfo.getDefaultInstance();
            }

            @Override
            public CustomerInfo build() {
                // Never throws here, because isInitialized returns true.
                CustomerInfo result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CustomerInfo buildPartial() {
                // Copies the id object as-is, String or ByteString, along with the boolean.
                CustomerInfo result = new CustomerInfo(this);
                result.accountId_ = accountId_;
                result.show_ = show_;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed path for CustomerInfo; other messages go through the superclass merge.
                if (other instanceof CustomerInfo) {
                    return mergeFrom((CustomerInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * show can only be switched on by a merge, never off: merging an entry with show=false
             * leaves this builder's value as it was, and the same holds for an empty account_id.
             */
            public Builder mergeFrom(CustomerInfo other) {
                if (other == CustomerInfo.getDefaultInstance()) {
                    return this;
                }
                if (!other.getAccountId().isEmpty()) {
                    accountId_ = other.accountId_;
                    onChanged();
                }
                if (other.getShow() != false) {
                    setShow(other.getShow());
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
                // Merges the full parse, or the part read before a failure, into this builder.
                CustomerInfo parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CustomerInfo) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side String or ByteString slot for the id, starting empty.
             */
            private Object accountId_ = "";

            /**
             * <code>string account_id = 1;</code>
             */
            public String getAccountId() {
                // Decodes and caches the String when the slot holds bytes.
                Object ref = accountId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    accountId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string account_id = 1;</code>
             */
            public ByteString
            getAccountIdBytes() {
                // Caches the encoded bytes in place of the String.
                Object ref = accountId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    accountId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string account_id = 1;</code>
             */
            public Builder setAccountId(
                    String value) {
                // Null throws NullPointerException before anything changes.
                if (value == null) {
                    throw new NullPointerException();
                }

                accountId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string account_id = 1;</code>
             */
            public Builder clearAccountId() {

                // The default instance holds the empty string, so the id becomes empty.
                accountId_ = getDefaultInstance().getAccountId();
                onChanged();
                return this;
            }

            /**
             * <code>string account_id = 1;</code>
             */
            public Builder setAccountIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 throw IllegalArgumentException and leave the old
                // id in place.
                checkByteStringIsUtf8(value);

                accountId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder copy of field 2, false until set.
             */
            private boolean show_;

            /**
             * <code>bool show = 2;</code>
             */
            public boolean getShow() {
                return show_;
            }

            /**
             * <code>bool show = 2;</code>
             */
            public Builder setShow(boolean value) {

                // Stores the flag; false is left out of the wire form when serialized.
                show_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>bool show = 2;</code>
             */
            public Builder clearShow() {

                // Same as setShow(false).
                show_ = false;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Discards the given set and returns this.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

        /**
         * The entry with an empty id and show false, shared through getDefaultInstance.
         */
        private static final CustomerInfo DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new CustomerInfo();
        }

        public static CustomerInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Used for standalone parsing and by CustomerServiceRespone for each list element.
         */
        private static final Parser<CustomerInfo>
                PARSER = new AbstractParser<CustomerInfo>() {
            @Override
            public CustomerInfo parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CustomerInfo(input, extensionRegistry);
            }
        };

        public static Parser<CustomerInfo> parser() {
            return PARSER;
        }

        @Override
        public Parser<CustomerInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public CustomerInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read view over an optional BaseResponse at field 1 and an ordered list of CustomerInfo at
     * field 2, with list, count, indexed and OrBuilder accessors for the list.
     */
    public interface CustomerServiceResponeOrBuilder extends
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
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        List<CustomerInfo>
        getCustomerInfoList();

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        CustomerInfo getCustomerInfo(int index);

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        int getCustomerInfoCount();

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        List<? extends CustomerInfoOrBuilder>
        getCustomerInfoOrBuilderList();

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        CustomerInfoOrBuilder getCustomerInfoOrBuilder(
                int index);
    }

    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.config.CustomerServiceRespone}
     */
    public static final class CustomerServiceRespone extends
            GeneratedMessage implements
            CustomerServiceResponeOrBuilder {
        private static final long serialVersionUID = 0L;

        // Use CustomerServiceRespone.newBuilder() to construct.
        private CustomerServiceRespone(GeneratedMessage.Builder<?> builder) {
            super(builder);
        }

        /**
         * Starts with the shared immutable empty list, so a response with no entries allocates
         * nothing.
         */
        private CustomerServiceRespone() {
            customerInfo_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Reads tag 10 as a nested BaseResponse and tag 18 as one more list element; every other
         * tag is skipped.
         */
        private CustomerServiceRespone(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // Local flag word whose 0x00000002 bit records that customerInfo_ has been replaced by
            // a new ArrayList during this parse; until then it still points at the shared empty
            // list, which must not be added to.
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
                            // A repeated base in the input is merged into the one read before.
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
                            // Tag 18 = 2 << 3 | 2. The first element swaps in a new ArrayList and
                            // sets the bit, so later elements append to it without allocating
                            // again.
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                customerInfo_ = new ArrayList<CustomerInfo>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            // Elements are appended in wire order, so three tag-18 records give a
                            // list of size 3 in that order.
                            customerInfo_.add(
                                    input.readMessage(CustomerInfo.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(
                        e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Freezes the list whether parsing finished or failed, so a partial message handed
                // out through the exception is read-only too; if no element was read, the shared
                // empty list stays.
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    customerInfo_ = Collections.unmodifiableList(customerInfo_);
                }
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            // Descriptor at index 5 of the file's message types.
            return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_descriptor;
        }

        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CustomerServiceRespone.class, Builder.class);
        }

        private int bitField0_;
        public static final int BASE_FIELD_NUMBER = 1;
        private BaseResponse base_;

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        public boolean hasBase() {
            return base_ != null;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        public BaseResponse getBase() {
            // An absent base comes back as BaseResponse's default instance, never null.
            return base_ == null ? BaseResponse.getDefaultInstance() : base_;
        }

        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
         */
        public BaseResponseOrBuilder getBaseOrBuilder() {
            return getBase();
        }

        public static final int CUSTOMER_INFO_FIELD_NUMBER = 2;
        /**
         * Either the shared empty list or an unmodifiable list, so any attempt to change it
         * through getCustomerInfoList throws UnsupportedOperationException.
         */
        private List<CustomerInfo> customerInfo_;

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        public List<CustomerInfo> getCustomerInfoList() {
            return customerInfo_;
        }

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        public List<? extends CustomerInfoOrBuilder>
        getCustomerInfoOrBuilderList() {
            // The same list object as getCustomerInfoList, seen through the wider element type.
            return customerInfo_;
        }

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        public int getCustomerInfoCount() {
            return customerInfo_.size();
        }

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        public CustomerInfo getCustomerInfo(int index) {
            // Throws IndexOutOfBoundsException when index is below 0 or at least
            // getCustomerInfoCount().
            return customerInfo_.get(index);
        }

        /**
         * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
         */
        public CustomerInfoOrBuilder getCustomerInfoOrBuilder(
                int index) {
            return customerInfo_.get(index);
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
            // Each list element is written as its own tag-18 record in list order; an empty list
            // writes nothing, and the parser reads the records back in the same order.
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            for (int i = 0; i < customerInfo_.size(); i++) {
                output.writeMessage(2, customerInfo_.get(i));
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
            // Each element adds a tag, a length and its body: two elements of 6 and 0 bytes add (1
            // + 1 + 6) + (1 + 1 + 0) = 10 bytes.
            for (int i = 0; i < customerInfo_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(2, customerInfo_.get(i));
            }
            memoizedSize = size;
            return size;
        }

        /**
         * Parses a whole response; list elements keep their wire order.
         */
        public static CustomerServiceRespone parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomerServiceRespone parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomerServiceRespone parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CustomerServiceRespone parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CustomerServiceRespone parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CustomerServiceRespone parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response from a stream that may hold several.
         */
        public static CustomerServiceRespone parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static CustomerServiceRespone parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static CustomerServiceRespone parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }

        public static CustomerServiceRespone parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CustomerServiceRespone prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // The default instance yields an empty builder; any other response is merged, which
            // adopts its list without copying.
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
         * Protobuf type {@code cn.taltatra.heliao.idl.config.CustomerServiceRespone}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                CustomerServiceResponeOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_descriptor;
            }

            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CustomerServiceRespone.class, Builder.class);
            }

            // Construct using cn.taltatra.heliao.idl.config.Config.CustomerServiceRespone.newBuilder()
            private Builder() {
                // The list field builder is created here only if the library flag requires it.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * Unlike the other builders in this file, this one creates the list's
             * RepeatedFieldBuilder up front when the library flag asks for field builders
             * everywhere.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getCustomerInfoFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                // In list mode the RepeatedFieldBuilder is emptied and kept; otherwise the shared
                // empty list comes back and the ownership bit is cleared, so the next write copies
                // first.
                super.clear();
                if (baseBuilder_ == null) {
                    base_ = null;
                } else {
                    base_ = null;
                    baseBuilder_ = null;
                }
                if (customerInfoBuilder_ == null) {
                    customerInfo_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                } else {
                    customerInfoBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Config.internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_descriptor;
            }

            @Override
            public CustomerServiceRespone getDefaultInstanceForType() {
                return CustomerServiceRespone.getDefaultInstance();
            }

            @Override
            public CustomerServiceRespone build() {
                // isInitialized always returns true for the result, so build behaves like
                // buildPartial.
                CustomerServiceRespone result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public CustomerServiceRespone buildPartial() {
                // When this builder owns a mutable list (bit set), the list is wrapped
                // unmodifiable and the bit cleared; the built message and the builder then share
                // one list, and the builder's next write copies it first instead of changing the
                // message.
                CustomerServiceRespone result = new CustomerServiceRespone(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                if (customerInfoBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        customerInfo_ = Collections.unmodifiableList(customerInfo_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.customerInfo_ = customerInfo_;
                } else {
                    result.customerInfo_ = customerInfoBuilder_.build();
                }
                // The message's bit field has no meaning once it is built, so it is set to 0.
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            @Override
            public Builder mergeFrom(Message other) {
                // Typed path for this response type; any other Message goes to the superclass's
                // reflective merge.
                if (other instanceof CustomerServiceRespone) {
                    return mergeFrom((CustomerServiceRespone) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * base merges as usual; list elements from other are appended after the existing ones,
             * never replacing them.
             */
            public Builder mergeFrom(CustomerServiceRespone other) {
                if (other == CustomerServiceRespone.getDefaultInstance()) {
                    return this;
                }
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (customerInfoBuilder_ == null) {
                    if (!other.customerInfo_.isEmpty()) {
                        // With an empty local list, other's unmodifiable list is adopted by
                        // reference and the ownership bit cleared, so nothing is copied until the
                        // next write.
                        if (customerInfo_.isEmpty()) {
                            customerInfo_ = other.customerInfo_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                        } else {
                            // Otherwise the local list is made private and mutable and other's
                            // elements are appended; [a] merged with [b, c] gives [a, b, c].
                            ensureCustomerInfoIsMutable();
                            customerInfo_.addAll(other.customerInfo_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.customerInfo_.isEmpty()) {
                        // An empty field builder is disposed of and replaced by adopting other's
                        // list in plain mode; a new field builder is created at once only if the
                        // library flag asks for one.
                        if (customerInfoBuilder_.isEmpty()) {
                            customerInfoBuilder_.dispose();
                            customerInfoBuilder_ = null;
                            customerInfo_ = other.customerInfo_;
                            bitField0_ = (bitField0_ & ~0x00000002);
                            customerInfoBuilder_ =
                                    GeneratedMessage.alwaysUseFieldBuilders ?
                                            getCustomerInfoFieldBuilder() : null;
                        } else {
                            // With a non-empty field builder, other's elements are appended
                            // through it in order.
                            customerInfoBuilder_.addAllMessages(other.customerInfo_);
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
                // Merges the parsed response, or its partial contents after a failure, then
                // returns or rethrows.
                CustomerServiceRespone parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (CustomerServiceRespone) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Bit 0x00000002 set means customerInfo_ is an ArrayList owned by this builder and can
             * be changed in place; clear means it may be shared with a message or be the empty
             * list, and must be copied before any write.
             */
            private int bitField0_;

            private BaseResponse base_;
            private SingleFieldBuilder<
                    BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public boolean hasBase() {
                // Present when a value is stored or a base field builder exists.
                return baseBuilder_ != null || base_ != null;
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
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
                // Plain mode rejects null and stores value; builder mode hands it to setMessage.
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
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public Builder mergeBase(BaseResponse value) {
                // Merges value into a copy of the current BaseResponse, or stores it directly when
                // none is set.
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
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public Builder clearBase() {
                // Drops the stored base or its field builder, making the field absent.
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

                // Notifies the parent, then returns the live nested builder, creating it if
                // needed.
                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public BaseResponseOrBuilder getBaseOrBuilder() {
                if (baseBuilder_ != null) {
                    return baseBuilder_.getMessageOrBuilder();
                } else {
                    return base_ == null ?
                            BaseResponse.getDefaultInstance() : base_;
                }
            }

            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            private SingleFieldBuilder<
                    BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder>
            getBaseFieldBuilder() {
                // Lazily wraps the current BaseResponse and nulls base_, so the field builder
                // holds it alone.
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
             * Starts as the shared empty list with the ownership bit clear, and becomes null once
             * getCustomerInfoFieldBuilder takes the list.
             */
            private List<CustomerInfo> customerInfo_ =
                    Collections.emptyList();

            /**
             * Copy-on-write step that every plain-mode mutator calls before touching the list: it
             * copies into a new ArrayList once and sets the bit, and later calls see the bit and
             * do nothing.
             */
            private void ensureCustomerInfoIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    customerInfo_ = new ArrayList<CustomerInfo>(customerInfo_);
                    bitField0_ |= 0x00000002;
                }
            }

            /**
             * Non-null once list mode begins; from then on every list accessor goes through it
             * instead of customerInfo_.
             */
            private RepeatedFieldBuilder<
                    CustomerInfo, CustomerInfo.Builder, CustomerInfoOrBuilder> customerInfoBuilder_;

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public List<CustomerInfo> getCustomerInfoList() {
                // In plain mode this is a read-only view of the current list object: edits made in
                // place show through it, but after a copy-on-write it keeps showing the old list.
                if (customerInfoBuilder_ == null) {
                    return Collections.unmodifiableList(customerInfo_);
                } else {
                    return customerInfoBuilder_.getMessageList();
                }
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public int getCustomerInfoCount() {
                // Counts whichever store currently holds the list.
                if (customerInfoBuilder_ == null) {
                    return customerInfo_.size();
                } else {
                    return customerInfoBuilder_.getCount();
                }
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public CustomerInfo getCustomerInfo(int index) {
                // Throws IndexOutOfBoundsException for an index outside 0 to count - 1.
                if (customerInfoBuilder_ == null) {
                    return customerInfo_.get(index);
                } else {
                    return customerInfoBuilder_.getMessage(index);
                }
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder setCustomerInfo(
                    int index, CustomerInfo value) {
                // Replaces the element at index after a null check and copy-on-write; List.set
                // throws if index is out of range.
                if (customerInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCustomerInfoIsMutable();
                    customerInfo_.set(index, value);
                    onChanged();
                } else {
                    customerInfoBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder setCustomerInfo(
                    int index, CustomerInfo.Builder builderForValue) {
                // Builds the given builder immediately, so later edits to it do not reach the
                // list.
                if (customerInfoBuilder_ == null) {
                    ensureCustomerInfoIsMutable();
                    customerInfo_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    customerInfoBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder addCustomerInfo(CustomerInfo value) {
                // Appends at the end after rejecting null; the list is copied first if this
                // builder does not own it.
                if (customerInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCustomerInfoIsMutable();
                    customerInfo_.add(value);
                    onChanged();
                } else {
                    customerInfoBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder addCustomerInfo(
                    int index, CustomerInfo value) {
                // Inserts and shifts later elements right; index may equal the current count to
                // append.
                if (customerInfoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureCustomerInfoIsMutable();
                    customerInfo_.add(index, value);
                    onChanged();
                } else {
                    customerInfoBuilder_.addMessage(index, value);
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder addCustomerInfo(
                    CustomerInfo.Builder builderForValue) {
                // Builds and appends in one step.
                if (customerInfoBuilder_ == null) {
                    ensureCustomerInfoIsMutable();
                    customerInfo_.add(builderForValue.build());
                    onChanged();
                } else {
                    customerInfoBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder addCustomerInfo(
                    int index, CustomerInfo.Builder builderForValue) {
                // Builds the value and inserts it at index, shifting later elements.
                if (customerInfoBuilder_ == null) {
                    ensureCustomerInfoIsMutable();
                    customerInfo_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    customerInfoBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder addAllCustomerInfo(
                    Iterable<? extends CustomerInfo> values) {
                // Appends the values in iteration order once the list has been made private.
                if (customerInfoBuilder_ == null) {
                    ensureCustomerInfoIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, customerInfo_);
                    onChanged();
                } else {
                    customerInfoBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder clearCustomerInfo() {
                // In plain mode the shared empty list comes back without copying; in list mode the
                // field builder is emptied.
                if (customerInfoBuilder_ == null) {
                    customerInfo_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000002);
                    onChanged();
                } else {
                    customerInfoBuilder_.clear();
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public Builder removeCustomerInfo(int index) {
                // Removes one element after copy-on-write, shifting later elements left; a bad
                // index throws.
                if (customerInfoBuilder_ == null) {
                    ensureCustomerInfoIsMutable();
                    customerInfo_.remove(index);
                    onChanged();
                } else {
                    customerInfoBuilder_.remove(index);
                }
                return this;
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public CustomerInfo.Builder getCustomerInfoBuilder(
                    int index) {
                // Switches the field into list mode permanently, if not already, and returns a
                // live builder for that element; its edits appear in the next buildPartial.
                return getCustomerInfoFieldBuilder().getBuilder(index);
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public CustomerInfoOrBuilder getCustomerInfoOrBuilder(
                    int index) {
                // In list mode this may return an element's live builder rather than a built
                // message.
                if (customerInfoBuilder_ == null) {
                    return customerInfo_.get(index);
                } else {
                    return customerInfoBuilder_.getMessageOrBuilder(index);
                }
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public List<? extends CustomerInfoOrBuilder>
            getCustomerInfoOrBuilderList() {
                // Gives a view that can mix built messages and live builders once list mode is on.
                if (customerInfoBuilder_ != null) {
                    return customerInfoBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(customerInfo_);
                }
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public CustomerInfo.Builder addCustomerInfoBuilder() {
                // Appends a default CustomerInfo and returns its live builder, entering list mode
                // as well.
                return getCustomerInfoFieldBuilder().addBuilder(
                        CustomerInfo.getDefaultInstance());
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public CustomerInfo.Builder addCustomerInfoBuilder(
                    int index) {
                // Inserts a default element at index and returns its live builder.
                return getCustomerInfoFieldBuilder().addBuilder(
                        index, CustomerInfo.getDefaultInstance());
            }

            /**
             * <code>repeated .cn.taltatra.heliao.idl.config.CustomerInfo customer_info = 2;</code>
             */
            public List<CustomerInfo.Builder>
            getCustomerInfoBuilderList() {
                // Enters list mode and returns builders for every element.
                return getCustomerInfoFieldBuilder().getBuilderList();
            }

            /**
             * Hands over the current list together with whether this builder owns it, so
             * RepeatedFieldBuilder knows if it must copy before editing; customerInfo_ is then
             * nulled, leaving the field builder as its only holder.
             */
            private RepeatedFieldBuilder<
                    CustomerInfo, CustomerInfo.Builder, CustomerInfoOrBuilder>
            getCustomerInfoFieldBuilder() {
                if (customerInfoBuilder_ == null) {
                    customerInfoBuilder_ = new RepeatedFieldBuilder<
                            CustomerInfo, CustomerInfo.Builder, CustomerInfoOrBuilder>(
                            customerInfo_,
                            ((bitField0_ & 0x00000002) == 0x00000002),
                            getParentForChildren(),
                            isClean());
                    customerInfo_ = null;
                }
                return customerInfoBuilder_;
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Returns this and keeps nothing from the given set.
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

        }

        /**
         * The empty response, whose list is the shared empty list.
         */
        private static final CustomerServiceRespone DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new CustomerServiceRespone();
        }

        public static CustomerServiceRespone getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Parses a response through the private constructor, which collects the list elements.
         */
        private static final Parser<CustomerServiceRespone>
                PARSER = new AbstractParser<CustomerServiceRespone>() {
            @Override
            public CustomerServiceRespone parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CustomerServiceRespone(input, extensionRegistry);
            }
        };

        public static Parser<CustomerServiceRespone> parser() {
            return PARSER;
        }

        @Override
        public Parser<CustomerServiceRespone> getParserForType() {
            return PARSER;
        }

        @Override
        public CustomerServiceRespone getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Per-message descriptors and reflection tables, filled once by the static block below and
     * read by every message's and builder's getDescriptor and internalGetFieldAccessorTable.
     */
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_descriptor;
    private static
    GeneratedMessage.FieldAccessorTable internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_fieldAccessorTable;

    /**
     * File-level descriptor; it is non-null only after the static block below has run, which
     * happens the first time Config is used.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Set from inside the assigner callback during static initialization.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized definitions of this file's types, handed unchanged to the descriptor builder;
        // the order of message types in it fixes the indexes 0 to 5 read below, and each index
        // must stay matched to its nested class.
        String[] descriptorData = {
                "\n\023config/config.proto\022\035cn.taltatra.heliao.i" +
                        "dl.config\032\027base/base_message.proto\"\262\002\n\nCon" +
                        "figInfo\022!\n\031ren_mai_quan_content_size\030\002 \001(" +
                        "\005\022!\n\031ren_mai_quan_comment_size\030\003 \001(\005\022\031\n\021" +
                        "circle_title_size\030\004 \001(\005\022\037\n\027circle_descr" +
                        "iption_size\030\005 \001(\005\022 \n\030upload_log_time_int" +
                        "erval\030\006 \001(\005\022\032\n\022search_placeholder\030\007 \001(\t\022" +
                        "\026\n\016scan_img_index\030\010 \001(\005\022\016\n\006member\030\t \001(\t\022" +
                        "\r\n\005order\030\n \001(\t\022\021\n\tmenu_mode\030\013 \001(\005\022\032\n\022ind" +
                        "ustry_circle_h5\030\f \001(\t\"G\n\rConfigRequest\0226" +
                        "\n\004base\030\001 \001(\0132(.cn.taltatra.heliao.idl.base." +
                        "BaseRequest\"\211\001\n\016ConfigResponse\0227\n\004base\030\001" +
                        " \001(\0132).cn.taltatra.heliao.idl.base.BaseResp" +
                        "onse\022>\n\013config_info\030\002 \001(\0132).cn.taltatra.hel" +
                        "iao.idl.config.ConfigInfo\"P\n\026CustomerSer" +
                        "viceRequest\0226\n\004base\030\001 \001(\0132(.cn.taltatra.hel" +
                        "iao.idl.base.BaseRequest\"0\n\014CustomerInfo" +
                        "\022\022\n\naccount_id\030\001 \001(\t\022\f\n\004show\030\002 \001(\b\"\225\001\n\026C" +
                        "ustomerServiceRespone\0227\n\004base\030\001 \001(\0132).cn" +
                        ".taltatra.heliao.idl.base.BaseResponse\022B\n\rc" +
                        "ustomer_info\030\002 \003(\0132+.cn.taltatra.heliao.idl" +
                        ".config.CustomerInfo2\376\001\n\rConfigService\022h\n" +
                        "\tgetConfig\022,.cn.taltatra.heliao.idl.config.C" +
                        "onfigRequest\032-.cn.taltatra.heliao.idl.confi" +
                        "g.ConfigResponse\022\202\001\n\022getCustomerService\0225" +
                        ".cn.taltatra.heliao.idl.config.CustomerServ" +
                        "iceRequest\0325.cn.taltatra.heliao.idl.config." +
                        "CustomerServiceResponeb\006proto3"
        };
        // Callback that receives the finished FileDescriptor; it only stores the root, and
        // returning null means no extension registry needs filling.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds and links the file descriptor, resolving references to nested types through
        // BaseMessage's descriptor, which therefore has to be available first.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                BaseMessage.getDescriptor()
                        }, assigner);
        // Index 0 is read as ConfigInfo's type; each later assignment pairs the next index with
        // the next nested class.
        internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // The names are the camel-case stems of ConfigInfo's accessors in field order; the table
        // finds methods such as getMenuMode and setMenuMode by these stems, so the list must match
        // the declared fields one for one.
        internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_config_ConfigInfo_descriptor,
                new String[]{"RenMaiQuanContentSize", "RenMaiQuanCommentSize", "CircleTitleSize", "CircleDescriptionSize", "UploadLogTimeInterval", "SearchPlaceholder", "ScanImgIndex", "Member", "Order", "MenuMode", "IndustryCircleH5",});
        internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The single stem "Base" maps to getBase, hasBase and setBase on the request classes.
        internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_config_ConfigRequest_descriptor,
                new String[]{"Base",});
        internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Two stems, one per field; "ConfigInfo" maps to getConfigInfo, hasConfigInfo and
        // setConfigInfo.
        internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_config_ConfigResponse_descriptor,
                new String[]{"Base", "ConfigInfo",});
        internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_descriptor =
                getDescriptor().getMessageTypes().get(3);
        // Same one-stem table as ConfigRequest's, built against its own descriptor.
        internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRequest_descriptor,
                new String[]{"Base",});
        internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_descriptor =
                getDescriptor().getMessageTypes().get(4);
        // AccountId and Show map to getAccountId, setAccountId, getShow and setShow on
        // CustomerInfo.
        internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_config_CustomerInfo_descriptor,
                new String[]{"AccountId", "Show",});
        internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_descriptor =
                getDescriptor().getMessageTypes().get(5);
        // For the repeated field, the stem CustomerInfo maps to list methods such as
        // getCustomerInfoList and getCustomerInfoCount.
        internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_config_CustomerServiceRespone_descriptor,
                new String[]{"Base", "CustomerInfo",});
        // Calls BaseMessage.getDescriptor() again after setup and discards the result, so the call
        // matters only for ensuring BaseMessage is initialized.
        BaseMessage.getDescriptor();
    }

}
