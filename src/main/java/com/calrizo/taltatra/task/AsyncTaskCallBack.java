/*
 * Single-method callback through which AddBlackListTask delivers its result, typed as Object.
 */
package com.calrizo.taltatra.task;

public interface AsyncTaskCallBack {

    public void onResult(Object result);
}
