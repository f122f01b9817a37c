/*
 * Builds the protobuf file descriptor for the base request and response messages once, when the
 * class loads, from an embedded serialized descriptor. It then caches each message's descriptor
 * and a field accessor table for it. The static block depends on its order: the assigner callback
 * must store the file descriptor before getDescriptor() can be indexed, with the request message
 * at position 0 and BaseResponse at position 1. BaseResponse reads the package-private descriptor
 * and table fields to serve its own getDescriptor and reflection calls.
 */
package cn.taltatra.heliao.idl.base;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class BaseMessage {

    /**
     * Set only by the assigner callback during static initialization; getDescriptor() returns this
     * field.
     */
    private static Descriptors.FileDescriptor descriptor;
    /**
     * Package-private so that message classes in this package can reach the descriptors and
     * accessor tables without public getters.
     */
    static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_base_BaseRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_cn_taltatra_heliao_idl_base_BaseRequest_fieldAccessorTable;
    static Descriptors.Descriptor
            internal_static_cn_taltatra_heliao_idl_base_BaseResponse_descriptor;
    static GeneratedMessage.FieldAccessorTable
            internal_static_cn_taltatra_heliao_idl_base_BaseResponse_fieldAccessorTable;
    static {
        // Serialized descriptor bytes, split into concatenated literals and handed unchanged to
        // the protobuf runtime.
        String[] descriptorData = {
                "\n\027base/base_message.proto\022\033cn.taltatra.heli" +
                        "ao.idl.base\"\317\001\n\013BaseRequest\022H\n\013device_t" +
                        "ype\030\001 \001(\0162" +
                        "3.cn.taltatra.heliao.idl.base.BaseReq" +
                        "uest.DeviceType\022\023\n\013app_version\030\002 \001(\t\022\016\n" +
                        "\006bundle\030\003 \001(\t\022\021\n\tdevice_id\030\004 \001(\t\022\013\n\003sid\030" +
                        "\005 \001(\t\022\r\n\005token\030\006 \001(\t\"\"\n\nDeviceType\022\013\n\007AN" +
                        "DROID\020\000\022\007\n\003IOS\020\001\"6\n\014BaseResponse\022\022\n\nerro" +
                        "r_code\030\001 \001(\005\022\022\n\nerror_info\030\002 \001(\tB\002P\001b\006pr" +
                        "oto3"
        };
        // The callback receives the built root descriptor and stores it; returning null tells the
        // runtime that no extension registry needs applying.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // The empty array means the descriptor imports no other proto files.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                }, assigner);
        internal_static_cn_taltatra_heliao_idl_base_BaseRequest_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are listed in field-number order and are bound by reflection to getX/setX style
        // accessors the first time ensureFieldAccessorsInitialized runs.
        internal_static_cn_taltatra_heliao_idl_base_BaseRequest_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_base_BaseRequest_descriptor,
                new String[] { "DeviceType", "AppVersion", "Bundle", "DeviceId", "Sid", "Token", });
        internal_static_cn_taltatra_heliao_idl_base_BaseResponse_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_cn_taltatra_heliao_idl_base_BaseResponse_fieldAccessorTable = new
                GeneratedMessage.FieldAccessorTable(
                internal_static_cn_taltatra_heliao_idl_base_BaseResponse_descriptor,
                new String[] { "ErrorCode", "ErrorInfo", });
    }

    private BaseMessage() {}
    /**
     * The descriptor declares no extensions, so there is nothing to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}
