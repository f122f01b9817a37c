/*
 * Read-only accessors for the base request's fields; each string field is offered both as a String
 * and as its UTF-8 ByteString.
 */
package cn.taltatra.heliao.idl.base;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface BaseRequestOrBuilder extends

        MessageOrBuilder {

    String getAppVersion();

    /**
     * Same value as getAppVersion, as raw UTF-8 bytes; the Bytes variants of the other string
     * fields work the same way.
     */
    ByteString getAppVersionBytes();

    String getBundle();

    ByteString getBundleBytes();

    String getDeviceId();

    ByteString getDeviceIdBytes();

    /**
     * Enum form of the device type; getDeviceTypeValue gives the raw number.
     */
    cn.taltatra.heliao.idl.base.BaseRequest.DeviceType getDeviceType();

    /**
     * <code>.cn.taltatra.heliao.idl.base.BaseRequest.DeviceType device_type = 1;</code>
     * @return The enum numeric value on the wire for deviceType.
     */
    int getDeviceTypeValue();

    String getSid();

    ByteString getSidBytes();

    String getToken();

    ByteString getTokenBytes();
}
