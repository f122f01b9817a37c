package com.selrovel.idl.client;

import com.selrovel.protocol.core.Request;

/**
 * Stand-in for the IM transport's call context (its gateway can't be had).
 */
public interface RequestContext {

    Request.Builder getRequestBuilder();
}
