package com.calrizo.taltatra.http.retrofit;

/**
 * 回传的数据为空的异常
 */
public class DataIsNullException extends Exception {
}
