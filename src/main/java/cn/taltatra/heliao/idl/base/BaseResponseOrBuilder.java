package cn.taltatra.heliao.idl.base;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by BaseResponse and its Builder, so either can be read the same way.
 */
public interface BaseResponseOrBuilder extends

        MessageOrBuilder {

    int getErrorCode();

    String getErrorInfo();

    ByteString getErrorInfoBytes();
}
