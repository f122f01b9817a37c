/*
 * T is the database class, so plain and encrypted holders share one interface.
 */
package com.alibaba.bee;

/**
 * 持有一个打开的db实例(普通或加密)
 */
public interface DatabaseHolder<T> {

    T getDatabaseObject();
}
