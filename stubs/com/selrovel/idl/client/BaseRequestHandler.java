package com.selrovel.idl.client;

import com.selrovel.idl.service.ResultError;
import com.selrovel.protocol.core.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the IM transport's call handler (its gateway can't be had): the last argument of a
 * service call made through {@link ServiceFactory}; hears the result or the error.
 */
public abstract class BaseRequestHandler<T> implements RequestContext {

    private final List<RequestFilter> beforeFilters = new ArrayList<RequestFilter>();
    private final Map<String, String> values = new HashMap<String, String>();
    private Request.Builder requestBuilder;

    public void addBeforeFiler(RequestFilter filter) {
        beforeFilters.add(filter);
    }

    /** a header sent with the call */
    public void put(String key, String value) {
        values.put(key, value);
        if (requestBuilder != null) {
            requestBuilder.header(key, value);
        }
    }

    @Override
    public Request.Builder getRequestBuilder() {
        return requestBuilder;
    }

    void prepare(Request.Builder builder) {
        requestBuilder = builder;
        for (Map.Entry<String, String> value : values.entrySet()) {
            builder.header(value.getKey(), value.getValue());
        }
        for (RequestFilter filter : beforeFilters) {
            filter.filter(this);
        }
    }

    public abstract void onSuccess(T result);

    public abstract void caught(ResultError error, Throwable t);
}
