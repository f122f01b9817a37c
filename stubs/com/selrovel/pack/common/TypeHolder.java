package com.selrovel.pack.common;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Stand-in for the IM transport's generic type capture (its gateway can't be had):
 * new TypeHolder&lt;List&lt;Long&gt;&gt;(){}.getType() gives List&lt;Long&gt;.
 */
public abstract class TypeHolder<T> {

    public Type getType() {
        return ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
