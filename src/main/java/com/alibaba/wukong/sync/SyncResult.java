package com.alibaba.wukong.sync;

import java.util.Map;

/**
 * The outcome of a retried call: its arguments, and its data or error.
 */
public class SyncResult<T> {

    public boolean mSuccess;
    public Object[] args;
    public T mData;
    public String mErrorCode;
    public String mErrorDesc;
    public Map<String, String> mExtras;
}
