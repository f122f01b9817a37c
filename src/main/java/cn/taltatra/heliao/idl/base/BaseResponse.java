/*
 * Defines an immutable response message carrying an int32 error code (field 1) and a UTF-8 error
 * text (field 2), together with a mutable Builder that creates instances. Parsing goes through
 * PARSER into the stream constructor, which reads tags until end of input and skips fields it does
 * not know. Serialization runs through getSerializedSize and writeTo, and both skip fields left at
 * their defaults of 0 or "". The error text is held as either a String or a ByteString, and the
 * getters convert it lazily and cache the result. Unknown fields are dropped on parse and never
 * kept.
 */
package cn.taltatra.heliao.idl.base;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class BaseResponse extends

        GeneratedMessage implements

        BaseResponseOrBuilder {

    public static final int ERROR_CODE_FIELD_NUMBER = 1;
    public static final int ERROR_INFO_FIELD_NUMBER = 2;
    /**
     * Shared instance with both fields at their defaults; toBuilder and mergeFrom compare against
     * it by identity to take shortcuts.
     */
    private static final BaseResponse DEFAULT_INSTANCE;
    private static final Parser<BaseResponse>
            PARSER = new AbstractParser<BaseResponse>() {

        // The stream constructor cannot throw the checked parse exception directly, so it wraps it
        // in a RuntimeException; this unwraps it so callers get InvalidProtocolBufferException
        // with the partly read message attached.
        public BaseResponse parsePartialFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            try {
                return new BaseResponse(input, extensionRegistry);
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
    private static final long
            serialVersionUID = 0L;

    static {
        DEFAULT_INSTANCE = new BaseResponse();
    }

    private int errorCode_;
    /**
     * Holds either a String or a ByteString; volatile so that a converted value cached by one
     * getter call is seen by other threads.
     */
    private volatile Object errorInfo_;
    /**
     * -1 means not yet computed, 1 means initialized, 0 means not initialized.
     */
    private byte memoizedIsInitialized = -1;

    private BaseResponse() {
        errorCode_ = 0;
        errorInfo_ = "";
    }

    /**
     * Fills the fields by reading tags until end of input; a field that appears twice keeps the
     * last value read.
     */
    private BaseResponse(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry) {
        this();
        boolean done = false;
        try {
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at end of input.
                    case 0:
                        done = true;
                        break;
                    // Tag 8 is field 1 shifted left three bits with varint wire type 0.
                    case 8: {

                        errorCode_ = input.readInt32();
                        break;
                    }
                    // Tag 18 is field 2 shifted left three bits with length-delimited wire type 2;
                    // reading fails if the bytes are not valid UTF-8.
                    case 18: {
                        String s = input.readStringRequireUtf8();

                        errorInfo_ = s;
                        break;
                    }
                    default: {
                        // skipField returns false on an end-group tag, which ends this message.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the fields read so far, so Builder.mergeFrom can still merge them after a
            // failure.
            throw new RuntimeException(
                    e.setUnfinishedMessage(this));
        } catch (IOException e) {
            throw new RuntimeException(
                    new InvalidProtocolBufferException(
                            e.getMessage()).setUnfinishedMessage(this));
        } finally {
            // Runs on success and on failure alike.
            makeExtensionsImmutable();
        }
    }

    /**
     * Used by buildPartial, which copies the field values in afterwards.
     */
    private BaseResponse(
            GeneratedMessage.
                    Builder<?> builder) {
        super(builder);
    }

    public static BaseResponse getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static final Descriptors.Descriptor

    getDescriptor() {
        return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseResponse_descriptor;
    }

    public static BaseResponse.Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    /**
     * Only non-default fields of the prototype are copied in, as mergeFrom does.
     */
    public static BaseResponse.Builder newBuilder(
            BaseResponse prototype) {
        return DEFAULT_INSTANCE.toBuilder()
                .mergeFrom(prototype);
    }

    /**
     * Reads a varint length prefix first, then exactly that many bytes as the message.
     */
    public static BaseResponse parseDelimitedFrom(InputStream input)
            throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static BaseResponse parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    /**
     * Every parseFrom overload delegates to PARSER; the overloads differ only in input type and in
     * whether an extension registry is passed.
     */
    public static BaseResponse parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BaseResponse parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static BaseResponse parseFrom(CodedInputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static BaseResponse parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BaseResponse parseFrom(InputStream input)
            throws IOException {
        return PARSER.parseFrom(input);
    }

    public static BaseResponse parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static BaseResponse parseFrom(
            byte[] data)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static BaseResponse parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static Parser<BaseResponse> parser() {
        return PARSER;
    }

    public BaseResponse getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public int getErrorCode() {
        return errorCode_;
    }

    /**
     * If the cached value is still bytes, decodes UTF-8 once and stores the String in its place;
     * for example the bytes 0x6F 0x6B become "ok" and later calls return that String directly.
     */
    public String getErrorInfo() {
        Object ref = errorInfo_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            ByteString bs =
                    (ByteString) ref;
            String s = bs.toStringUtf8();
            errorInfo_ = s;
            return s;
        }
    }

    /**
     * Mirror of getErrorInfo: encodes the String once and caches the bytes.
     */
    public ByteString getErrorInfoBytes() {
        Object ref = errorInfo_;
        if (ref instanceof String) {
            ByteString b =
                    ByteString.copyFromUtf8(
                            (String) ref);
            errorInfo_ = b;
            return b;
        } else {
            return (ByteString) ref;
        }
    }

    public Parser<BaseResponse> getParserForType() {
        return PARSER;
    }

    /**
     * memoizedSize is -1 until first computed. For example, error code 5 with text "ok" gives 2
     * bytes (tag and value) plus 4 bytes (tag, length 2 and two characters), so 6. A negative code
     * takes 10 value bytes because int32 varints are sign-extended.
     */
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (errorCode_ != 0) {
            size += CodedOutputStream
                    .computeInt32Size(1, errorCode_);
        }
        // An empty string is the default and is not written; calling getErrorInfoBytes also caches
        // the bytes form.
        if (!getErrorInfoBytes().isEmpty()) {
            size += GeneratedMessage.computeStringSize(2, errorInfo_);
        }
        memoizedSize = size;
        return size;
    }

    /**
     * Unknown fields were skipped during parsing, so the empty set is returned.
     */
    public final UnknownFieldSet getUnknownFields() {
        return UnknownFieldSet.getDefaultInstance();
    }

    protected GeneratedMessage.FieldAccessorTable
    internalGetFieldAccessorTable() {
        // Accessors are bound by reflection on first use and reused afterwards.
        return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseResponse_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        BaseResponse.class, Builder.class);
    }

    /**
     * The message has no required fields, so the answer is always true and is memoized after the
     * first call.
     */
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

    public BaseResponse.Builder newBuilderForType() {
        return newBuilder();
    }

    protected BaseResponse.Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
        return new BaseResponse.Builder(parent);
    }

    /**
     * The default instance has nothing to copy, so it gets a plain new Builder and the merge is
     * skipped.
     */
    public BaseResponse.Builder toBuilder() {
        return this == DEFAULT_INSTANCE
                ? new BaseResponse.Builder() : new BaseResponse.Builder().mergeFrom(this);
    }

    /**
     * Writes fields in number order under the same conditions getSerializedSize counts, so the
     * size matches the bytes written.
     */
    public void writeTo(CodedOutputStream output)
            throws IOException {
        if (errorCode_ != 0) {
            output.writeInt32(1, errorCode_);
        }
        if (!getErrorInfoBytes().isEmpty()) {
            GeneratedMessage.writeString(output, 2, errorInfo_);
        }
    }

    /**
     * Mutable holder with its own copies of the two fields; buildPartial copies them into a new
     * message, so later changes to the Builder do not reach messages already built.
     */
    public static final class Builder extends

            GeneratedMessage.Builder<BaseResponse.Builder> implements

            BaseResponseOrBuilder {
        private int errorCode_;
        /**
         * Like the message, holds either a String or a ByteString for the error text.
         */
        private Object errorInfo_ = "";

        private Builder() {
            maybeForceBuilderInitialization();
        }

        private Builder(
                GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseResponse_descriptor;
        }

        private void maybeForceBuilderInitialization() {
            if (GeneratedMessage
                    .alwaysUseFieldBuilders) {}
        }

        /**
         * Resets both fields to their defaults, so a reused Builder starts out equal to the
         * default instance.
         */
        public BaseResponse.Builder clear() {
            super.clear();
            errorCode_ = 0;

            errorInfo_ = "";

            return this;
        }

        public Descriptors.Descriptor
        getDescriptorForType() {
            return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseResponse_descriptor;
        }

        public BaseResponse getDefaultInstanceForType() {
            return BaseResponse.getDefaultInstance();
        }

        public int getErrorCode() {
            return errorCode_;
        }

        public String getErrorInfo() {
            Object ref = errorInfo_;
            if (!(ref instanceof String)) {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                errorInfo_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }

        public ByteString getErrorInfoBytes() {
            Object ref = errorInfo_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                errorInfo_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
            return BaseMessage.internal_static_cn_taltatra_heliao_idl_base_BaseResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            BaseResponse.class, BaseResponse.Builder.class);
        }

        public final boolean isInitialized() {
            return true;
        }

        /**
         * The check can never fail here, because isInitialized always returns true.
         */
        public BaseResponse build() {
            BaseResponse result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        public BaseResponse buildPartial() {
            BaseResponse result = new BaseResponse(this);
            result.errorCode_ = errorCode_;
            // Either form of the text is immutable, so the reference can be shared with the
            // message.
            result.errorInfo_ = errorInfo_;
            onBuilt();
            return result;
        }

        public BaseResponse.Builder
        clearErrorCode() {
            errorCode_ = 0;

            onChanged();
            return this;
        }

        public BaseResponse.Builder
        clearErrorInfo() {

            // Restores "", the default instance's value.
            errorInfo_ = getDefaultInstance().getErrorInfo();
            onChanged();
            return this;
        }

        /**
         * Only non-default values in other overwrite this Builder. For example, a Builder with
         * code 7 merged with a message whose code is 0 keeps 7, and an empty text in other leaves
         * the current text in place.
         */
        public BaseResponse.Builder mergeFrom(
                BaseResponse other) {
            if (other == BaseResponse.getDefaultInstance()) {
                return this;
            }
            if (other.getErrorCode() != 0) {
                setErrorCode(other.getErrorCode());
            }
            if (!other.getErrorInfo()
                    .isEmpty()) {
                errorInfo_ = other.errorInfo_;
                onChanged();
            }
            this.onChanged();
            return this;
        }

        /**
         * If parsing fails partway, the finally block still merges the fields read so far and then
         * the exception is rethrown; so a stream that breaks after field 1 leaves the error code
         * set.
         */
        public BaseResponse.Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            BaseResponse parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(
                        input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage =
                        (BaseResponse) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Other message types go through the superclass's descriptor-based merge.
         */
        public BaseResponse.Builder mergeFrom(Message other) {
            if (other instanceof BaseResponse) {
                return mergeFrom((BaseResponse) other);
            }
            super.mergeFrom(other);
            return this;
        }

        /**
         * Unknown fields are not kept, so the argument is ignored.
         */
        public final BaseResponse.Builder
        mergeUnknownFields(
                UnknownFieldSet unknownFields) {
            return this;
        }

        public BaseResponse.Builder
        setErrorCode(int value) {

            errorCode_ = value;
            onChanged();
            return this;
        }

        public BaseResponse.Builder
        setErrorInfo(
                String value) {
            // Null is rejected; clearErrorInfo resets the text instead.
            if (value == null) {
                throw new NullPointerException();
            }

            errorInfo_ = value;
            onChanged();
            return this;
        }

        public BaseResponse.Builder
        setErrorInfoBytes(ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Rejects bytes that are not valid UTF-8, so getErrorInfo can always decode what is
            // stored.
            checkByteStringIsUtf8(value);

            errorInfo_ = value;
            onChanged();
            return this;
        }

        public final BaseResponse.Builder
        setUnknownFields(
                UnknownFieldSet unknownFields) {
            return this;
        }
    }
}
