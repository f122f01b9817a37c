package com.selrovel.pack.common;

import java.lang.reflect.Type;

/**
 * Stand-in for the IM transport's payload format (its gateway can't be had): turns payloads into
 * values of the given types and back.
 */
public interface Cast {

    Object cast(byte[] data, Type type) throws Exception;

    Object[] cast(byte[] data, Type[] types) throws Exception;

    byte[] pack(Object value) throws Exception;
}
