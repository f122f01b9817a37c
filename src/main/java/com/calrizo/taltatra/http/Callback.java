package com.calrizo.taltatra.http;

/**
 * 自定义回调接口
 */

public interface Callback<T> {

    /**
     * 请求成功调用
     *
     * @param requestId 请求ID
     * @param entity    返回参数
     */
    void onSuccess(int requestId, T entity);

    /**
     * 请求失败
     *
     * @param requestId 请求ID
     * @param error     错误信息
     */
    void onFailure(int requestId, String error);
}
