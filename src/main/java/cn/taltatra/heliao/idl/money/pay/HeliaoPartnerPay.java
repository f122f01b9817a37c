/*
 * Defines two wire messages for a partner-order exchange: a request holding a base header and a
 * prepay id, and a response holding a base header, order sid, balance, pay methods, default pay
 * method, amount, password flag, business type and title. Each is an immutable message class
 * paired with a mutable Builder. Bytes come in through the static parseFrom overloads, which go
 * through each class's PARSER into a constructor that switches on wire tags. Builders produce
 * messages through buildPartial, and writeTo with getSerializedSize turns them back into bytes.
 * The outer static block builds the descriptors and accessor tables that getDescriptor and
 * reflective field access need.
 */
package cn.taltatra.heliao.idl.money.pay;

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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holder class that groups the two message types, their read-only views and the shared descriptor
 * state.
 */
public final class HeliaoPartnerPay {
    /**
     * Private so no instance can be created; every member reached through this class is static.
     */
    private HeliaoPartnerPay() {}

    /**
     * The body is empty, so the registry is left unchanged; no extensions are declared for these
     * messages.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }
    /**
     * Read-only view shared by the request message and its Builder, so code can read base and
     * prepay_id without knowing whether the object is finished or still being built.
     */
    public interface BuildPartnerOrderRequestOrBuilder extends
            // @@protoc_insertion_point(interface_extends:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderRequest)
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
         * <code>string prepay_id = 2;</code>
         */
        String getPrepayId();
        /**
         * <code>string prepay_id = 2;</code>
         */
        ByteString
        getPrepayIdBytes();
    }
    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderRequest}
     */
    public  static final class BuildPartnerOrderRequest extends
            GeneratedMessage implements
            // @@protoc_insertion_point(message_implements:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderRequest)
            BuildPartnerOrderRequestOrBuilder {
        // Use BuildPartnerOrderRequest.newBuilder() to construct.
        private BuildPartnerOrderRequest(GeneratedMessage.Builder<?> builder) {
            // Used only by Builder.buildPartial, which copies each field into the new message
            // after this constructor returns.
            super(builder);
        }
        /**
         * Empty defaults for the default instance, and the starting state for the parsing
         * constructor; base_ is left null, which hasBase reports as absent.
         */
        private BuildPartnerOrderRequest() {
            prepayId_ = "";
        }

        /**
         * Unknown fields are not kept: this returns the empty set, and the parsing constructor
         * discards unrecognized tags through skipField. Re-serializing a parsed message therefore
         * writes only the two declared fields.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Reads tags until tag 0 (end of input) or until skipField returns false for an end-group
         * tag. A tag is the field number times 8 plus the wire type, so 10 is field 1
         * length-delimited and 18 is field 2 length-delimited.
         */
        private BuildPartnerOrderRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            // Starts from the empty defaults, so any field missing from the input keeps its
            // default value.
            this();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Java matches switch cases regardless of their order, so this default arm
                        // takes every tag other than 0, 10 and 18 and skips its payload.
                        default: {
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // If field 1 appears more than once, the later copy is merged into the
                            // earlier one through a builder instead of replacing it, so sub-fields
                            // set only in the first copy survive.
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
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // invalid UTF-8, so after parsing prepayId_ always holds a valid
                            // String, never bytes.
                            String s = input.readStringRequireUtf8();

                            prepayId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The constructor declares no checked exceptions, so the protocol error is
                // wrapped. The partly filled message is attached first, so PARSER and
                // Builder.mergeFrom can still reach whatever fields were read before the failure.
                throw new RuntimeException(e.setUnfinishedMessage(this));
            } catch (IOException e) {
                // A plain I/O failure is converted to InvalidProtocolBufferException as well, so
                // callers unwrap a single exception type that carries the unfinished message.
                throw new RuntimeException(
                        new InvalidProtocolBufferException(
                                e.getMessage()).setUnfinishedMessage(this));
            } finally {
                // Runs on success and on failure, so an unfinished message is completed the same
                // way as a finished one.
                makeExtensionsImmutable();
            }
        }
        /**
         * Reads a static field that the outer class's static block assigns, so that block must
         * already have run.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_descriptor;
        }

        /**
         * Reflection table used by the GeneratedMessage base for access by field descriptor.
         * ensureFieldAccessorsInitialized binds it to this class and its Builder on first use.
         */
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BuildPartnerOrderRequest.class, Builder.class);
        }

        public static final int BASE_FIELD_NUMBER = 1;
        /**
         * Null means base is absent. The getters substitute the BaseRequest default instance, so
         * callers never receive null.
         */
        private cn.taltatra.heliao.idl.base.BaseRequest base_;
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
            // An absent base reads as the empty default BaseRequest; only hasBase can tell an
            // absent header from an empty one.
            return base_ == null ? BaseRequest.getDefaultInstance() : base_;
        }
        /**
         * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
         */
        public BaseRequestOrBuilder getBaseOrBuilder() {
            // The message is immutable, so the stored message itself serves as the read-only view.
            return getBase();
        }

        public static final int PREPAY_ID_FIELD_NUMBER = 2;
        /**
         * Holds either a String or a ByteString of UTF-8 bytes. Each getter converts on demand and
         * caches the converted form back here. Volatile, so a cached value written by one thread
         * is seen whole by others.
         */
        private volatile Object prepayId_;
        /**
         * <code>string prepay_id = 2;</code>
         */
        public String getPrepayId() {
            Object ref = prepayId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                // Reached only when the field holds bytes. The decoded String replaces them so
                // that later calls skip the decoding.
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                prepayId_ = s;
                return s;
            }
        }
        /**
         * <code>string prepay_id = 2;</code>
         */
        public ByteString
        getPrepayIdBytes() {
            Object ref = prepayId_;
            if (ref instanceof String) {
                // Encodes once and caches the bytes; writeTo and getSerializedSize call this for
                // their emptiness checks, so after the first call they reuse the cached bytes.
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                prepayId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * -1 means not yet computed, 1 means true and 0 means false. With no required fields the
         * check can only come out true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes only non-default fields: base when present and prepay_id when non-empty. An empty
         * prepay_id is not written at all and parses back as the same empty string.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (!getPrepayIdBytes().isEmpty()) {
                writeString(output, 2, prepayId_);
            }
        }

        /**
         * The total is cached in memoizedSize, where -1 means not yet computed; because the
         * message never changes, the cache stays valid. It must count exactly what writeTo emits,
         * under the same conditions, or length-prefixed framing will disagree with the bytes.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (base_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getBase());
            }
            if (!getPrepayIdBytes().isEmpty()) {
                // Example: prepay_id "abc" costs 1 tag byte, 1 length byte and 3 data bytes, 5 in
                // total.
                size += GeneratedMessage.computeStringSize(2, prepayId_);
            }
            memoizedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * Each parse overload delegates to PARSER and throws InvalidProtocolBufferException on
         * malformed input, including invalid UTF-8 in prepay_id.
         */
        public static BuildPartnerOrderRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static BuildPartnerOrderRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static BuildPartnerOrderRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static BuildPartnerOrderRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static BuildPartnerOrderRequest parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static BuildPartnerOrderRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        /**
         * The delimited forms first read a varint byte count and then parse exactly that many
         * bytes, so several messages can be read one after another from the same stream.
         */
        public static BuildPartnerOrderRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static BuildPartnerOrderRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static BuildPartnerOrderRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static BuildPartnerOrderRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * A new Builder comes from the default instance, which toBuilder maps to an empty Builder
         * without any merge.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        /**
         * Copies the prototype's non-default fields into a fresh Builder through mergeFrom.
         */
        public static Builder newBuilder(BuildPartnerOrderRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * The default instance gets a plain empty Builder; any other message is merged in, which
         * copies base and a non-empty prepay_id.
         */
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Used by the base class when this message is edited as a field of an enclosing builder,
         * so that changes here notify that parent.
         */
        @Override
        protected Builder newBuilderForType(
                BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }
        /**
         * Protobuf type {@code cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderRequest}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderRequest)
                BuildPartnerOrderRequestOrBuilder {
            /**
             * The Builder keeps its own mutable copy of both fields and produces immutable
             * messages. base lives either as a plain message in base_ or inside baseBuilder_ once
             * a nested builder is requested; the code keeps base_ null while baseBuilder_ exists.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                BuildPartnerOrderRequest.class, Builder.class);
            }

            // Construct using cn.taltatra.heliao.idl.money.pay.HeliaoPartnerPay.BuildPartnerOrderRequest.newBuilder()
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // Attaches this Builder to a parent so that onChanged is passed up to the
                // enclosing builder.
                super(parent);
                maybeForceBuilderInitialization();
            }
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }
            /**
             * Resets both fields and drops any nested base builder, so a later getBaseBuilder
             * starts again from an empty BaseRequest.
             */
            public Builder clear() {
                super.clear();
                if (baseBuilder_ == null) {
                    base_ = null;
                } else {
                    base_ = null;
                    baseBuilder_ = null;
                }
                prepayId_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_descriptor;
            }

            public BuildPartnerOrderRequest getDefaultInstanceForType() {
                return BuildPartnerOrderRequest.getDefaultInstance();
            }

            /**
             * For this message the check cannot fail, because isInitialized always returns true.
             */
            public BuildPartnerOrderRequest build() {
                BuildPartnerOrderRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the current field references into a new message. With a nested base builder
             * active, the BaseRequest it builds is stored; otherwise base_ is passed as is, null
             * included.
             */
            public BuildPartnerOrderRequest buildPartial() {
                BuildPartnerOrderRequest result = new BuildPartnerOrderRequest(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                result.prepayId_ = prepayId_;
                // onBuilt marks the Builder clean, so the parent is notified again on the next
                // change.
                onBuilt();
                return result;
            }

            /**
             * A message of another type is merged by the base class through reflection rather than
             * by the typed overload below.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof BuildPartnerOrderRequest) {
                    return mergeFrom((BuildPartnerOrderRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merge rules: base merges recursively, and prepay_id overwrites only when the other
             * value is non-empty. Merging can therefore never reset a set prepay_id back to empty;
             * use clearPrepayId for that.
             */
            public Builder mergeFrom(BuildPartnerOrderRequest other) {
                // Merging the default instance changes nothing, so it returns at once.
                if (other == BuildPartnerOrderRequest.getDefaultInstance()) return this;
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (!other.getPrepayId().isEmpty()) {
                    prepayId_ = other.prepayId_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            /**
             * There are no required fields, so a Builder is always complete.
             */
            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error, the fields read so far are still merged into this Builder in the
             * finally block before the exception propagates. A failed call can therefore leave the
             * Builder partly updated.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BuildPartnerOrderRequest parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BuildPartnerOrderRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Plain storage for base: null while absent, and also while baseBuilder_ owns the
             * value.
             */
            private BaseRequest base_ = null;
            private SingleFieldBuilder<
                    BaseRequest, BaseRequest.Builder, BaseRequestOrBuilder> baseBuilder_;
            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public boolean hasBase() {
                // Reports base as present as soon as a nested builder exists, even if nothing was
                // set through it, so calling getBaseBuilder alone makes base present.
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
                // Null is rejected on the plain path. When a nested builder is active, the value
                // replaces that builder's content instead of base_.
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
                // Builds the given builder right away and stores a snapshot, so later edits to
                // builderForValue do not reach this field.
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
                // With no base yet, the value is stored as is. Otherwise the two are merged, with
                // the incoming set fields winning, and buildPartial skips any initialization
                // check.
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
                // Also drops the nested builder, so hasBase becomes false again.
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

                // Switches base to nested-builder mode, seeded from the current value. onChanged
                // is called first because edits made through the returned builder happen outside
                // this method.
                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }
            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseRequest base = 1;</code>
             */
            public BaseRequestOrBuilder getBaseOrBuilder() {
                // Read-only view that avoids a build: it comes from the nested builder when one is
                // active, otherwise from the stored message or the default instance.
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
                // Creates the nested builder lazily from getBase, so an absent base starts as the
                // empty default. It passes this Builder as the parent together with its clean
                // flag, then nulls base_ so the value has a single owner.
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
             * Starts as the empty String. It holds a String or a ByteString depending on the
             * setter used last, and the getters convert and cache it.
             */
            private Object prepayId_ = "";
            /**
             * <code>string prepay_id = 2;</code>
             */
            public String getPrepayId() {
                Object ref = prepayId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    prepayId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string prepay_id = 2;</code>
             */
            public ByteString
            getPrepayIdBytes() {
                Object ref = prepayId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    prepayId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string prepay_id = 2;</code>
             */
            public Builder setPrepayId(
                    String value) {
                // Null is rejected. The empty string is accepted, and writeTo treats it the same
                // as unset.
                if (value == null) {
                    throw new NullPointerException();
                }

                prepayId_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string prepay_id = 2;</code>
             */
            public Builder clearPrepayId() {

                // Resets to the default instance's value, which is the empty string.
                prepayId_ = getDefaultInstance().getPrepayId();
                onChanged();
                return this;
            }
            /**
             * <code>string prepay_id = 2;</code>
             */
            public Builder setPrepayIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // checkByteStringIsUtf8 rejects bytes that are not valid UTF-8, which keeps the
                // field decodable. The bytes are stored as given and decoded only when getPrepayId
                // is called.
                checkByteStringIsUtf8(value);

                prepayId_ = value;
                onChanged();
                return this;
            }
            /**
             * Both unknown-field methods ignore their argument and return this Builder, consistent
             * with the message's empty getUnknownFields.
             */
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }


            // @@protoc_insertion_point(builder_scope:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderRequest)
        }

        // @@protoc_insertion_point(class_scope:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderRequest)
        private static final BuildPartnerOrderRequest DEFAULT_INSTANCE;
        static {
            // Singleton empty message. newBuilder, toBuilder and the mergeFrom short-cut compare
            // against this exact instance by reference.
            DEFAULT_INSTANCE = new BuildPartnerOrderRequest();
        }

        public static BuildPartnerOrderRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Single shared parser. parsePartialFrom runs the parsing constructor and unwraps the
         * InvalidProtocolBufferException that the constructor wraps in a RuntimeException, so
         * callers get the checked type with the unfinished message attached. Any other runtime
         * exception passes through unchanged.
         */
        private static final Parser<BuildPartnerOrderRequest>
                PARSER = new AbstractParser<BuildPartnerOrderRequest>() {
            public BuildPartnerOrderRequest parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    return new BuildPartnerOrderRequest(input, extensionRegistry);
                } catch (RuntimeException e) {
                    // the parsing constructor wraps protocol errors in a RuntimeException
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        };

        public static Parser<BuildPartnerOrderRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<BuildPartnerOrderRequest> getParserForType() {
            return PARSER;
        }

        public BuildPartnerOrderRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * Read-only view shared by the response message and its Builder. Enum fields come in pairs:
     * the enum getter maps a number with no constant to UNRECOGNIZED, while the Value getter
     * returns the raw number.
     */
    public interface BuildPartnerOrderResponseOrBuilder extends
            // @@protoc_insertion_point(interface_extends:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderResponse)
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
         * <code>string partner_order_sid = 2;</code>
         */
        String getPartnerOrderSid();
        /**
         * <code>string partner_order_sid = 2;</code>
         */
        ByteString
        getPartnerOrderSidBytes();

        /**
         * <code>string balance = 3;</code>
         */
        String getBalance();
        /**
         * <code>string balance = 3;</code>
         */
        ByteString
        getBalanceBytes();

        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        List<PayMethod> getPayMethodList();
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        int getPayMethodCount();
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        PayMethod getPayMethod(int index);
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        List<Integer>
        getPayMethodValueList();
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        int getPayMethodValue(int index);

        /**
         * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
         */
        int getDefaultPayMethodValue();
        /**
         * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
         */
        PayMethod getDefaultPayMethod();

        /**
         * <code>string pay_amount = 6;</code>
         */
        String getPayAmount();
        /**
         * <code>string pay_amount = 6;</code>
         */
        ByteString
        getPayAmountBytes();

        /**
         * <code>bool has_pay_password = 7;</code>
         */
        boolean getHasPayPassword();

        /**
         * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
         */
        int getBizTypeValue();
        /**
         * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
         */
        PayBizType getBizType();

        /**
         * <code>string title = 9;</code>
         */
        String getTitle();
        /**
         * <code>string title = 9;</code>
         */
        ByteString
        getTitleBytes();
    }
    /**
     * Protobuf type {@code cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderResponse}
     */
    public  static final class BuildPartnerOrderResponse extends
            GeneratedMessage implements
            // @@protoc_insertion_point(message_implements:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderResponse)
            BuildPartnerOrderResponseOrBuilder {
        // Use BuildPartnerOrderResponse.newBuilder() to construct.
        private BuildPartnerOrderResponse(GeneratedMessage.Builder<?> builder) {
            // Used only by Builder.buildPartial, which assigns every field afterwards.
            super(builder);
        }
        /**
         * Defaults: empty strings, the shared immutable empty list for pay_method, raw number 0
         * for both enum fields and false for the flag; base_ stays null.
         */
        private BuildPartnerOrderResponse() {
            partnerOrderSid_ = "";
            balance_ = "";
            payMethod_ = Collections.emptyList();
            defaultPayMethod_ = 0;
            payAmount_ = "";
            hasPayPassword_ = false;
            bizType_ = 0;
            title_ = "";
        }

        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return UnknownFieldSet.getDefaultInstance();
        }
        /**
         * Reads tags until 0. A tag is the field number times 8 plus the wire type: 26 is field 3
         * as bytes, 32 is field 4 as one varint, 34 is field 4 packed, 40, 56 and 64 are varints
         * for fields 5, 7 and 8, and 50 and 74 are strings for fields 6 and 9.
         */
        private BuildPartnerOrderResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry) {
            this();
            // Bit 0x8 records that payMethod_ has been replaced by a private ArrayList. Until then
            // it is the shared immutable empty list and must not be added to.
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
                        // A repeated base is merged into the earlier copy rather than replacing
                        // it, as in the request.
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

                            partnerOrderSid_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            balance_ = s;
                            break;
                        }
                        case 32: {
                            // Unpacked form: one enum number per tag. readEnum returns the raw
                            // number, so a number with no PayMethod constant is kept and later
                            // reads as UNRECOGNIZED.
                            int rawValue = input.readEnum();
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                payMethod_ = new ArrayList<Integer>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            payMethod_.add(rawValue);
                            break;
                        }
                        case 34: {
                            // Packed form: a varint byte length followed by enum numbers back to
                            // back. pushLimit confines reading to that length, and popLimit
                            // restores the outer limit. Example: bytes 34, 2, 1, 3 append the
                            // numbers 1 and 3. Both forms append to the same list in input order.
                            int length = input.readRawVarint32();
                            int oldLimit = input.pushLimit(length);
                            while(input.getBytesUntilLimit() > 0) {
                                int rawValue = input.readEnum();
                                if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                    payMethod_ = new ArrayList<Integer>();
                                    mutable_bitField0_ |= 0x00000008;
                                }
                                payMethod_.add(rawValue);
                            }
                            input.popLimit(oldLimit);
                            break;
                        }
                        case 40: {
                            int rawValue = input.readEnum();

                            // Singular scalars keep the last occurrence; the raw number is stored
                            // without checking it against PayMethod.
                            defaultPayMethod_ = rawValue;
                            break;
                        }
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            payAmount_ = s;
                            break;
                        }
                        case 56: {

                            // A later occurrence overwrites an earlier one; for bool any non-zero
                            // varint reads as true.
                            hasPayPassword_ = input.readBool();
                            break;
                        }
                        case 64: {
                            int rawValue = input.readEnum();

                            bizType_ = rawValue;
                            break;
                        }
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            title_ = s;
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
                // Freezes the list whenever it was replaced, on failure too, so an unfinished
                // message attached to an exception also exposes an unmodifiable list.
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    payMethod_ = Collections.unmodifiableList(payMethod_);
                }
                makeExtensionsImmutable();
            }
        }
        public static final Descriptors.Descriptor
        getDescriptor() {
            return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_descriptor;
        }

        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BuildPartnerOrderResponse.class, Builder.class);
        }

        private int bitField0_;
        public static final int BASE_FIELD_NUMBER = 1;
        /**
         * Null means base is absent; getBase substitutes the BaseResponse default instance.
         */
        private cn.taltatra.heliao.idl.base.BaseResponse base_;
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

        public static final int PARTNER_ORDER_SID_FIELD_NUMBER = 2;
        /**
         * Same String-or-ByteString storage as the request's prepayId_, with each getter caching
         * its converted form; balance_, payAmount_ and title_ below work the same way.
         */
        private volatile Object partnerOrderSid_;
        /**
         * <code>string partner_order_sid = 2;</code>
         */
        public String getPartnerOrderSid() {
            Object ref = partnerOrderSid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                partnerOrderSid_ = s;
                return s;
            }
        }
        /**
         * <code>string partner_order_sid = 2;</code>
         */
        public ByteString
        getPartnerOrderSidBytes() {
            Object ref = partnerOrderSid_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                partnerOrderSid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int BALANCE_FIELD_NUMBER = 3;
        private volatile Object balance_;
        /**
         * <code>string balance = 3;</code>
         */
        public String getBalance() {
            Object ref = balance_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                balance_ = s;
                return s;
            }
        }
        /**
         * <code>string balance = 3;</code>
         */
        public ByteString
        getBalanceBytes() {
            Object ref = balance_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                balance_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PAY_METHOD_FIELD_NUMBER = 4;
        /**
         * Raw enum numbers in field order. Once the message is built, the list is unmodifiable or
         * a shared empty list.
         */
        private List<Integer> payMethod_;
        /**
         * Maps a stored number to its PayMethod constant, or to UNRECOGNIZED when valueOf finds
         * none. Both the message and its Builder use it.
         */
        private static final Internal.ListAdapter.Converter<
                Integer, PayMethod> payMethod_converter_ =
                new Internal.ListAdapter.Converter<
                        Integer, PayMethod>() {
                    public PayMethod convert(Integer from) {
                        PayMethod result = PayMethod.valueOf(from);
                        return result == null ? PayMethod.UNRECOGNIZED : result;
                    }
                };
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        public List<PayMethod> getPayMethodList() {
            // Returns a converting view over the stored numbers rather than a copy, so each
            // element is converted when it is read.
            return new Internal.ListAdapter<
                    Integer, PayMethod>(payMethod_, payMethod_converter_);
        }
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        public int getPayMethodCount() {
            return payMethod_.size();
        }
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        public PayMethod getPayMethod(int index) {
            return payMethod_converter_.convert(payMethod_.get(index));
        }
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        public List<Integer>
        getPayMethodValueList() {
            // Returns the internal list itself; it is unmodifiable, so callers cannot change the
            // message through it.
            return payMethod_;
        }
        /**
         * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
         */
        public int getPayMethodValue(int index) {
            return payMethod_.get(index);
        }
        /**
         * Byte length of the packed pay_method payload, without tag or length prefix.
         * getSerializedSize sets it and writeTo reads it.
         */
        private int payMethodMemoizedSerializedSize;

        public static final int DEFAULT_PAY_METHOD_FIELD_NUMBER = 5;
        private int defaultPayMethod_;
        /**
         * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
         */
        public int getDefaultPayMethodValue() {
            return defaultPayMethod_;
        }
        /**
         * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
         */
        public PayMethod getDefaultPayMethod() {
            // Example: a stored number with no PayMethod constant gives UNRECOGNIZED here, while
            // getDefaultPayMethodValue still returns that number.
            PayMethod result = PayMethod.valueOf(defaultPayMethod_);
            return result == null ? PayMethod.UNRECOGNIZED : result;
        }

        public static final int PAY_AMOUNT_FIELD_NUMBER = 6;
        private volatile Object payAmount_;
        /**
         * <code>string pay_amount = 6;</code>
         */
        public String getPayAmount() {
            Object ref = payAmount_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                payAmount_ = s;
                return s;
            }
        }
        /**
         * <code>string pay_amount = 6;</code>
         */
        public ByteString
        getPayAmountBytes() {
            Object ref = payAmount_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                payAmount_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int HAS_PAY_PASSWORD_FIELD_NUMBER = 7;
        private boolean hasPayPassword_;
        /**
         * <code>bool has_pay_password = 7;</code>
         */
        public boolean getHasPayPassword() {
            return hasPayPassword_;
        }

        public static final int BIZ_TYPE_FIELD_NUMBER = 8;
        private int bizType_;
        /**
         * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
         */
        public int getBizTypeValue() {
            return bizType_;
        }
        /**
         * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
         */
        public PayBizType getBizType() {
            // Same fallback as the pay method: a number unknown to PayBizType reads as
            // UNRECOGNIZED, and getBizTypeValue keeps the raw number.
            PayBizType result = PayBizType.valueOf(bizType_);
            return result == null ? PayBizType.UNRECOGNIZED : result;
        }

        public static final int TITLE_FIELD_NUMBER = 9;
        private volatile Object title_;
        /**
         * <code>string title = 9;</code>
         */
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
         * <code>string title = 9;</code>
         */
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
         * -1 means not yet computed; with no required fields the result can only be true.
         */
        private byte memoizedIsInitialized = -1;
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Called for its side effect: it sets payMethodMemoizedSerializedSize, which the
            // packed length prefix below needs. Without it a first writeTo would emit a length of
            // 0.
            getSerializedSize();
            if (base_ != null) {
                output.writeMessage(1, getBase());
            }
            if (!getPartnerOrderSidBytes().isEmpty()) {
                writeString(output, 2, partnerOrderSid_);
            }
            if (!getBalanceBytes().isEmpty()) {
                writeString(output, 3, balance_);
            }
            // pay_method is always written packed: raw tag 34 and the payload length once, then
            // each number without its own tag. An empty list writes neither the header nor any
            // element.
            if (getPayMethodList().size() > 0) {
                output.writeRawVarint32(34);
                output.writeRawVarint32(payMethodMemoizedSerializedSize);
            }
            for (int i = 0; i < payMethod_.size(); i++) {
                output.writeEnumNoTag(payMethod_.get(i));
            }
            // Omitted when the raw number equals that of PayMethod.BALANCE, the value this writer
            // treats as the default.
            if (defaultPayMethod_ != PayMethod.BALANCE.getNumber()) {
                output.writeEnum(5, defaultPayMethod_);
            }
            if (!getPayAmountBytes().isEmpty()) {
                writeString(output, 6, payAmount_);
            }
            if (hasPayPassword_ != false) {
                output.writeBool(7, hasPayPassword_);
            }
            // Omitted when the raw number equals that of PayBizType.DEFAULT.
            if (bizType_ != PayBizType.DEFAULT.getNumber()) {
                output.writeEnum(8, bizType_);
            }
            if (!getTitleBytes().isEmpty()) {
                writeString(output, 9, title_);
            }
        }

        /**
         * Counts exactly what writeTo emits, under the same conditions, and caches the total in
         * memoizedSize. Later calls return the cached total; payMethodMemoizedSerializedSize was
         * set on the first call and stays valid because the message never changes.
         */
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (base_ != null) {
                size += CodedOutputStream
                        .computeMessageSize(1, getBase());
            }
            if (!getPartnerOrderSidBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(2, partnerOrderSid_);
            }
            if (!getBalanceBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(3, balance_);
            }
            {
                // Each number costs its varint length: one byte for 0 to 127 and ten for a
                // negative number. A non-empty list adds one byte for tag 34 and the varint size
                // of dataSize. Example: numbers 1 and 3 give a dataSize of 2 and a total of 2 + 1
                // + 1 = 4 bytes.
                int dataSize = 0;
                for (int i = 0; i < payMethod_.size(); i++) {
                    dataSize += CodedOutputStream
                            .computeEnumSizeNoTag(payMethod_.get(i));
                }
                size += dataSize;
                if (!getPayMethodList().isEmpty()) {
                    size += 1;
                    size += CodedOutputStream
                            .computeRawVarint32Size(dataSize);
                }
                payMethodMemoizedSerializedSize = dataSize;
            }
            if (defaultPayMethod_ != PayMethod.BALANCE.getNumber()) {
                // Example: raw number 2 costs 1 tag byte plus 1 value byte.
                size += CodedOutputStream
                        .computeEnumSize(5, defaultPayMethod_);
            }
            if (!getPayAmountBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(6, payAmount_);
            }
            if (hasPayPassword_ != false) {
                // A true flag costs 2 bytes: tag 56 and the value 1.
                size += CodedOutputStream
                        .computeBoolSize(7, hasPayPassword_);
            }
            if (bizType_ != PayBizType.DEFAULT.getNumber()) {
                size += CodedOutputStream
                        .computeEnumSize(8, bizType_);
            }
            if (!getTitleBytes().isEmpty()) {
                size += GeneratedMessage.computeStringSize(9, title_);
            }
            memoizedSize = size;
            return size;
        }

        private static final long serialVersionUID = 0L;
        /**
         * The parse overloads delegate to PARSER, as in the request; malformed packed data or
         * invalid UTF-8 in any string field fails the whole parse.
         */
        public static BuildPartnerOrderResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static BuildPartnerOrderResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static BuildPartnerOrderResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }
        public static BuildPartnerOrderResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }
        public static BuildPartnerOrderResponse parseFrom(InputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static BuildPartnerOrderResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }
        public static BuildPartnerOrderResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }
        public static BuildPartnerOrderResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }
        public static BuildPartnerOrderResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return PARSER.parseFrom(input);
        }
        public static BuildPartnerOrderResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public Builder newBuilderForType() { return newBuilder(); }
        /**
         * A new Builder comes from the default instance, which toBuilder maps to an empty Builder
         * without merging.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }
        public static Builder newBuilder(BuildPartnerOrderResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }
        /**
         * Any message other than the default instance is merged into a fresh Builder, so only its
         * non-default fields are copied and pay_method is appended to an empty list.
         */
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
         * Protobuf type {@code cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderResponse}
         */
        public static final class Builder extends
                GeneratedMessage.Builder<Builder> implements
                // @@protoc_insertion_point(builder_implements:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderResponse)
                BuildPartnerOrderResponseOrBuilder {
            /**
             * The Builder keeps one mutable copy of each field. Bit 0x8 of bitField0_ marks
             * payMethod_ as a private ArrayList this Builder may change; otherwise the list is
             * shared and is copied before any change.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_descriptor;
            }

            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                BuildPartnerOrderResponse.class, Builder.class);
            }

            // Construct using cn.taltatra.heliao.idl.money.pay.HeliaoPartnerPay.BuildPartnerOrderResponse.newBuilder()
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
            /**
             * Clears bit 0x8 together with the list, because payMethod_ goes back to the shared
             * empty list, which must be copied before the next add.
             */
            public Builder clear() {
                super.clear();
                if (baseBuilder_ == null) {
                    base_ = null;
                } else {
                    base_ = null;
                    baseBuilder_ = null;
                }
                partnerOrderSid_ = "";

                balance_ = "";

                payMethod_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                defaultPayMethod_ = 0;

                payAmount_ = "";

                hasPayPassword_ = false;

                bizType_ = 0;

                title_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return HeliaoPartnerPay.internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_descriptor;
            }

            public BuildPartnerOrderResponse getDefaultInstanceForType() {
                return BuildPartnerOrderResponse.getDefaultInstance();
            }

            public BuildPartnerOrderResponse build() {
                BuildPartnerOrderResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Hands payMethod_ to the message after wrapping it as unmodifiable and clearing bit
             * 0x8, so the Builder and the message share one list and the Builder's next edit
             * copies it first. Strings are passed in whichever String or ByteString form they
             * currently hold.
             */
            public BuildPartnerOrderResponse buildPartial() {
                BuildPartnerOrderResponse result = new BuildPartnerOrderResponse(this);
                if (baseBuilder_ == null) {
                    result.base_ = base_;
                } else {
                    result.base_ = baseBuilder_.build();
                }
                result.partnerOrderSid_ = partnerOrderSid_;
                result.balance_ = balance_;
                if (((bitField0_ & 0x00000008) == 0x00000008)) {
                    payMethod_ = Collections.unmodifiableList(payMethod_);
                    bitField0_ = (bitField0_ & ~0x00000008);
                }
                result.payMethod_ = payMethod_;
                result.defaultPayMethod_ = defaultPayMethod_;
                result.payAmount_ = payAmount_;
                result.hasPayPassword_ = hasPayPassword_;
                result.bizType_ = bizType_;
                result.title_ = title_;
                result.bitField0_ = 0;
                onBuilt();
                return result;
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof BuildPartnerOrderResponse) {
                    return mergeFrom((BuildPartnerOrderResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Merge rules: strings overwrite only when non-empty, enums only when their raw number
             * is non-zero, the flag only when true, base merges recursively and pay_method
             * appends. Example: merging a response whose balance is "" and flag is false leaves
             * this Builder's balance and flag untouched.
             */
            public Builder mergeFrom(BuildPartnerOrderResponse other) {
                if (other == BuildPartnerOrderResponse.getDefaultInstance()) return this;
                if (other.hasBase()) {
                    mergeBase(other.getBase());
                }
                if (!other.getPartnerOrderSid().isEmpty()) {
                    partnerOrderSid_ = other.partnerOrderSid_;
                    onChanged();
                }
                if (!other.getBalance().isEmpty()) {
                    balance_ = other.balance_;
                    onChanged();
                }
                if (!other.payMethod_.isEmpty()) {
                    // If this list is empty, the other message's unmodifiable list is adopted
                    // without copying and bit 0x8 cleared, so a later add copies it first.
                    // Otherwise a private copy is ensured and the other numbers are appended after
                    // the existing ones.
                    if (payMethod_.isEmpty()) {
                        payMethod_ = other.payMethod_;
                        bitField0_ = (bitField0_ & ~0x00000008);
                    } else {
                        ensurePayMethodIsMutable();
                        payMethod_.addAll(other.payMethod_);
                    }
                    onChanged();
                }
                // The test is against raw 0, not a named constant, and the number is copied
                // unchecked, so a number with no PayMethod constant is carried over as is.
                if (other.defaultPayMethod_ != 0) {
                    setDefaultPayMethodValue(other.getDefaultPayMethodValue());
                }
                if (!other.getPayAmount().isEmpty()) {
                    payAmount_ = other.payAmount_;
                    onChanged();
                }
                if (other.getHasPayPassword() != false) {
                    setHasPayPassword(other.getHasPayPassword());
                }
                if (other.bizType_ != 0) {
                    setBizTypeValue(other.getBizTypeValue());
                }
                if (!other.getTitle().isEmpty()) {
                    title_ = other.title_;
                    onChanged();
                }
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * On a parse error the partly read message is still merged before the exception
             * propagates, so the Builder can be left partly updated.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                BuildPartnerOrderResponse parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (BuildPartnerOrderResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }
            /**
             * Only bit 0x8 is used: ensurePayMethodIsMutable sets it, and replacing payMethod_
             * with a shared list clears it.
             */
            private int bitField0_;

            private BaseResponse base_ = null;
            private SingleFieldBuilder<
                    BaseResponse, BaseResponse.Builder, BaseResponseOrBuilder> baseBuilder_;
            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public boolean hasBase() {
                // True as soon as a nested builder exists, so calling getBaseBuilder alone makes
                // base present.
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
                // Null is rejected on the plain path; with a nested builder active the value
                // replaces that builder's content.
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
                // Stores a snapshot built from builderForValue now; its later edits do not reach
                // this field.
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
                // With no existing base the value is stored as is; otherwise the incoming set
                // fields are merged over the current ones without an initialization check.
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
                // Drops the nested builder as well, so hasBase becomes false.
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

                // onChanged is called first because the caller will edit through the returned
                // nested builder outside this method.
                onChanged();
                return getBaseFieldBuilder().getBuilder();
            }
            /**
             * <code>.cn.taltatra.heliao.idl.base.BaseResponse base = 1;</code>
             */
            public BaseResponseOrBuilder getBaseOrBuilder() {
                // From the nested builder when active, otherwise the stored message or the default
                // instance, without building anything.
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
                // Created lazily from getBase, so an absent base starts as the empty default;
                // base_ is then nulled so the nested builder is the single owner.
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
             * Starts as the empty String; it holds a String or a ByteString depending on the
             * setter used last, and the getters convert and cache it. balance_, payAmount_ and
             * title_ below follow the same pattern.
             */
            private Object partnerOrderSid_ = "";
            /**
             * <code>string partner_order_sid = 2;</code>
             */
            public String getPartnerOrderSid() {
                Object ref = partnerOrderSid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    partnerOrderSid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string partner_order_sid = 2;</code>
             */
            public ByteString
            getPartnerOrderSidBytes() {
                Object ref = partnerOrderSid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    partnerOrderSid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string partner_order_sid = 2;</code>
             */
            public Builder setPartnerOrderSid(
                    String value) {
                // Null is rejected; the empty string is accepted and is left out by writeTo.
                if (value == null) {
                    throw new NullPointerException();
                }

                partnerOrderSid_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string partner_order_sid = 2;</code>
             */
            public Builder clearPartnerOrderSid() {

                // Resets to the default instance's value, the empty string.
                partnerOrderSid_ = getDefaultInstance().getPartnerOrderSid();
                onChanged();
                return this;
            }
            /**
             * <code>string partner_order_sid = 2;</code>
             */
            public Builder setPartnerOrderSidBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected here, so a later getPartnerOrderSid
                // can decode them.
                checkByteStringIsUtf8(value);

                partnerOrderSid_ = value;
                onChanged();
                return this;
            }

            private Object balance_ = "";
            /**
             * <code>string balance = 3;</code>
             */
            public String getBalance() {
                Object ref = balance_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    balance_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string balance = 3;</code>
             */
            public ByteString
            getBalanceBytes() {
                Object ref = balance_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    balance_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string balance = 3;</code>
             */
            public Builder setBalance(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                balance_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string balance = 3;</code>
             */
            public Builder clearBalance() {

                balance_ = getDefaultInstance().getBalance();
                onChanged();
                return this;
            }
            /**
             * <code>string balance = 3;</code>
             */
            public Builder setBalanceBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                balance_ = value;
                onChanged();
                return this;
            }

            private List<Integer> payMethod_ = Collections.emptyList();
            /**
             * Copy-on-write: the first change after construction, clear, buildPartial or adopting
             * another message's list copies the contents into a new ArrayList. Later changes reuse
             * it for as long as the bit stays set.
             */
            private void ensurePayMethodIsMutable() {
                if (!((bitField0_ & 0x00000008) == 0x00000008)) {
                    payMethod_ = new ArrayList<Integer>(payMethod_);
                    bitField0_ |= 0x00000008;
                }
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public List<PayMethod> getPayMethodList() {
                return new Internal.ListAdapter<
                        Integer, PayMethod>(payMethod_, payMethod_converter_);
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public int getPayMethodCount() {
                return payMethod_.size();
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public PayMethod getPayMethod(int index) {
                return payMethod_converter_.convert(payMethod_.get(index));
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public Builder setPayMethod(
                    int index, PayMethod value) {
                // Null is rejected before the list is touched. The index must lie within 0 to size
                // minus 1, or ArrayList.set throws IndexOutOfBoundsException.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePayMethodIsMutable();
                payMethod_.set(index, value.getNumber());
                onChanged();
                return this;
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public Builder addPayMethod(PayMethod value) {
                // Stores the constant's number, not the constant, so the list stays a plain list
                // of raw numbers.
                if (value == null) {
                    throw new NullPointerException();
                }
                ensurePayMethodIsMutable();
                payMethod_.add(value.getNumber());
                onChanged();
                return this;
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public Builder addAllPayMethod(
                    Iterable<? extends PayMethod> values) {
                // Numbers are appended in iteration order. A null element throws
                // NullPointerException from getNumber after the earlier elements were already
                // added.
                ensurePayMethodIsMutable();
                for (PayMethod value : values) {
                    payMethod_.add(value.getNumber());
                }
                onChanged();
                return this;
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public Builder clearPayMethod() {
                // Goes back to the shared empty list and clears bit 0x8, so nothing is copied
                // until the next add.
                payMethod_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000008);
                onChanged();
                return this;
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public List<Integer>
            getPayMethodValueList() {
                // The Builder wraps its list before returning it, because here payMethod_ may be a
                // mutable ArrayList.
                return Collections.unmodifiableList(payMethod_);
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public int getPayMethodValue(int index) {
                return payMethod_.get(index);
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public Builder setPayMethodValue(
                    int index, int value) {
                // The raw number is stored unchecked; a number with no constant reads back as
                // UNRECOGNIZED through getPayMethod.
                ensurePayMethodIsMutable();
                payMethod_.set(index, value);
                onChanged();
                return this;
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public Builder addPayMethodValue(int value) {
                // Accepts any int, including numbers that have no PayMethod constant.
                ensurePayMethodIsMutable();
                payMethod_.add(value);
                onChanged();
                return this;
            }
            /**
             * <code>repeated .cn.taltatra.heliao.idl.money.pay.PayMethod pay_method = 4;</code>
             */
            public Builder addAllPayMethodValue(
                    Iterable<Integer> values) {
                ensurePayMethodIsMutable();
                // Each element is unboxed, so a null element throws NullPointerException after the
                // earlier values were appended.
                for (int value : values) {
                    payMethod_.add(value);
                }
                onChanged();
                return this;
            }

            private int defaultPayMethod_ = 0;
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
             */
            public int getDefaultPayMethodValue() {
                return defaultPayMethod_;
            }
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
             */
            public Builder setDefaultPayMethodValue(int value) {
                // Stores any int unchecked. A value equal to PayMethod.BALANCE's number is left
                // out by writeTo.
                defaultPayMethod_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
             */
            public PayMethod getDefaultPayMethod() {
                // A number with no PayMethod constant reads as UNRECOGNIZED.
                PayMethod result = PayMethod.valueOf(defaultPayMethod_);
                return result == null ? PayMethod.UNRECOGNIZED : result;
            }
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
             */
            public Builder setDefaultPayMethod(PayMethod value) {
                // Null is rejected; the constant's number is stored.
                if (value == null) {
                    throw new NullPointerException();
                }

                defaultPayMethod_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayMethod default_pay_method = 5;</code>
             */
            public Builder clearDefaultPayMethod() {

                // Resets to raw 0, which mergeFrom also treats as unset.
                defaultPayMethod_ = 0;
                onChanged();
                return this;
            }

            private Object payAmount_ = "";
            /**
             * <code>string pay_amount = 6;</code>
             */
            public String getPayAmount() {
                Object ref = payAmount_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    payAmount_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }
            /**
             * <code>string pay_amount = 6;</code>
             */
            public ByteString
            getPayAmountBytes() {
                Object ref = payAmount_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    payAmount_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string pay_amount = 6;</code>
             */
            public Builder setPayAmount(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                payAmount_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>string pay_amount = 6;</code>
             */
            public Builder clearPayAmount() {

                payAmount_ = getDefaultInstance().getPayAmount();
                onChanged();
                return this;
            }
            /**
             * <code>string pay_amount = 6;</code>
             */
            public Builder setPayAmountBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                payAmount_ = value;
                onChanged();
                return this;
            }

            /**
             * Defaults to false, the value writeTo leaves out.
             */
            private boolean hasPayPassword_ ;
            /**
             * <code>bool has_pay_password = 7;</code>
             */
            public boolean getHasPayPassword() {
                return hasPayPassword_;
            }
            /**
             * <code>bool has_pay_password = 7;</code>
             */
            public Builder setHasPayPassword(boolean value) {

                // Setting false has the same wire effect as clearing, since writeTo writes only
                // true.
                hasPayPassword_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>bool has_pay_password = 7;</code>
             */
            public Builder clearHasPayPassword() {

                hasPayPassword_ = false;
                onChanged();
                return this;
            }

            /**
             * Raw PayBizType number, stored unchecked by setBizTypeValue.
             */
            private int bizType_ = 0;
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
             */
            public int getBizTypeValue() {
                return bizType_;
            }
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
             */
            public Builder setBizTypeValue(int value) {
                // Any int is accepted; a number with no constant reads back as UNRECOGNIZED
                // through getBizType.
                bizType_ = value;
                onChanged();
                return this;
            }
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
             */
            public PayBizType getBizType() {
                PayBizType result = PayBizType.valueOf(bizType_);
                return result == null ? PayBizType.UNRECOGNIZED : result;
            }
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
             */
            public Builder setBizType(PayBizType value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                // Null is rejected; the constant's number is stored.
                bizType_ = value.getNumber();
                onChanged();
                return this;
            }
            /**
             * <code>.cn.taltatra.heliao.idl.money.pay.PayBizType biz_type = 8;</code>
             */
            public Builder clearBizType() {

                // Resets to raw 0, which mergeFrom treats as unset.
                bizType_ = 0;
                onChanged();
                return this;
            }

            /**
             * Same String-or-ByteString storage as the other string fields, starting empty.
             */
            private Object title_ = "";
            /**
             * <code>string title = 9;</code>
             */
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
            /**
             * <code>string title = 9;</code>
             */
            public ByteString
            getTitleBytes() {
                Object ref = title_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    title_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }
            /**
             * <code>string title = 9;</code>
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
             * <code>string title = 9;</code>
             */
            public Builder clearTitle() {

                title_ = getDefaultInstance().getTitle();
                onChanged();
                return this;
            }
            /**
             * <code>string title = 9;</code>
             */
            public Builder setTitleBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected, so getTitle can always decode the
                // stored value.
                checkByteStringIsUtf8(value);

                title_ = value;
                onChanged();
                return this;
            }
            /**
             * Unknown fields are ignored: both methods return this Builder without storing
             * anything, matching the message's empty getUnknownFields.
             */
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return this;
            }


            // @@protoc_insertion_point(builder_scope:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderResponse)
        }

        // @@protoc_insertion_point(class_scope:cn.taltatra.heliao.idl.money.pay.BuildPartnerOrderResponse)
        private static final BuildPartnerOrderResponse DEFAULT_INSTANCE;
        static {
            // Singleton empty response. newBuilder, toBuilder and the mergeFrom short-cut compare
            // against this exact instance.
            DEFAULT_INSTANCE = new BuildPartnerOrderResponse();
        }

        public static BuildPartnerOrderResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared parser that runs the parsing constructor and unwraps the wrapped
         * InvalidProtocolBufferException, leaving other runtime exceptions unchanged.
         */
        private static final Parser<BuildPartnerOrderResponse>
                PARSER = new AbstractParser<BuildPartnerOrderResponse>() {
            public BuildPartnerOrderResponse parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    return new BuildPartnerOrderResponse(input, extensionRegistry);
                } catch (RuntimeException e) {
                    // the parsing constructor wraps protocol errors in a RuntimeException
                    if (e.getCause() instanceof InvalidProtocolBufferException) {
                        throw (InvalidProtocolBufferException) e.getCause();
                    }
                    throw e;
                }
            }
        };

        public static Parser<BuildPartnerOrderResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<BuildPartnerOrderResponse> getParserForType() {
            return PARSER;
        }

        public BuildPartnerOrderResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     * One descriptor and one reflection table per message type. They are assigned once in the
     * static block below and read by both classes' getDescriptor and
     * internalGetFieldAccessorTable.
     */
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_fieldAccessorTable;
    private static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_descriptor;
    private static GeneratedMessage.FieldAccessorTable
            internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_fieldAccessorTable;

    /**
     * Returns the file descriptor that the static block assigns through its assigner callback.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
    private static  Descriptors.FileDescriptor
            descriptor;
    static {
        // Serialized descriptor of the file, split across string literals. Only
        // internalBuildGeneratedFileFrom reads it; nothing here parses it by hand.
        String[] descriptorData = {
                "\n\036money/heliao_partner_pay.proto\022 cn.taltatra" +
                        ".heliao.idl.money.pay\032\027base/base_mess" +
                        "age.proto\032\026money/heliao_pay.proto\"e\n\030Bui" +
                        "ldPartnerOrderRequest\0226\n\004base\030\001 \001(\0132(.cn" +
                        ".taltatra.heliao.idl.base.BaseRequest\022\021\n\tp" +
                        "repay_id\030\002 \001(\t\"\207\003\n\031BuildPartnerOrderResp" +
                        "onse\0227\n\004base\030\001 \001(\0132).cn.taltatra.heliao.idl" +
                        ".base.BaseResponse\022\031\n\021partner_order_sid\030" +
                        "\002 \001(\t\022\017\n\007balance\030\003 \001(\t\022?\n\npay_method\030\004 " +
                        "\003(\0162+.cn.taltatra.heliao.idl.money.pay.PayM" +
                        "ethod\022G\n\022default_pay_method\030\005 \001(\0162+.cn." +
                        "taltatra.heliao.idl.money.pay.PayMethod\022\022\n" +
                        "\npay_amount\030\006 \001(\t\022\030\n\020has_pay_password\030\007 " +
                        "\001(\b\022>\n\bbiz_type\030\b \001(\0162,.cn.taltatra.heliao." +
                        "idl.money.pay.PayBizType\022\r\n\005title\030\t \001(\t2" +
                        "\250\001\n\027HeliaoPartnerPayService\022\214\001\n\021buildPart" +
                        "nerOrder\022:.cn.taltatra.heliao.idl.money.pay" +
                        ".BuildPartnerOrderRequest\032;.cn.taltatra.hel" +
                        "iao.idl.money.pay.BuildPartnerOrderRespo" +
                        "nseb\006proto3"
        };
        // The callback stores the built root in descriptor; returning null means no extension
        // registry is needed.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Builds the file descriptor from descriptorData, resolving the types it refers to against
        // the descriptors of BaseMessage and HeliaoPay.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                                BaseMessage.getDescriptor(),
                                HeliaoPay.getDescriptor(),
                        }, assigner);
        // Index 0 is bound to the request and index 1 to the response; these indexes must follow
        // the message order inside the descriptor, or each class would get the other's fields.
        internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Camel-cased field names in field order. The accessor table uses them to find the
        // matching get and set methods by reflection, so renaming an accessor without updating
        // this list breaks reflective access.
        internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderRequest_descriptor,
                new String[] { "Base", "PrepayId", });
        internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Same pattern for the response's nine fields. The names must stay in field-number order
        // to line up with the descriptor's fields.
        internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_money_pay_BuildPartnerOrderResponse_descriptor,
                new String[] { "Base", "PartnerOrderSid", "Balance", "PayMethod", "DefaultPayMethod", "PayAmount", "HasPayPassword", "BizType", "Title", });
        // These calls touch the imported descriptor classes, which triggers their static
        // initialization if it has not already run.
        BaseMessage.getDescriptor();
        HeliaoPay.getDescriptor();
    }

    // @@protoc_insertion_point(outer_class_scope)
}
