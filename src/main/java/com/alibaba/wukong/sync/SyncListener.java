package com.alibaba.wukong.sync;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Hears the outcome of the retried calls of one service method: the parameter types decode the
 * stored arguments, the listener's type argument is the type of the result.
 */
public abstract class SyncListener<T> {

    private final Type[] paramsType;

    public SyncListener(Type[] paramsType) {
        this.paramsType = paramsType;
    }

    public Type[] getParamsType() {
        return paramsType;
    }

    public Type getResultType() {
        Type type = getClass().getGenericSuperclass();
        return type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : Object.class;
    }

    public abstract void onResult(SyncResult<T> result);
}
