package com.selrovel.idl.client;

/**
 * Stand-in for the IM transport's request filter (its gateway can't be had): runs before a call is
 * sent and may change its request.
 */
public interface RequestFilter {

    void filter(RequestContext context);
}
