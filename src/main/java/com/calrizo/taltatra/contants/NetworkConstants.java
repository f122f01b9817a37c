package com.calrizo.taltatra.contants;

/**
 * Where the app's backend is: read from the setting that the start command and the tests give
 * (system properties taltatra.baseUrl and taltatra.grpcTarget, set by the local stand-in server, and
 * taltatra.grpcPlaintext, which it sets to true: its gRPC port speaks plaintext; any other host TLS).
 * WeChat's sign-in service likewise (taltatra.weChatApi; WeChat's own address when unset).
 */
public class NetworkConstants {
    public static final String BASE_URL_PROPERTY = "taltatra.baseUrl";
    public static final String GRPC_TARGET_PROPERTY = "taltatra.grpcTarget";
    public static final String GRPC_PLAINTEXT_PROPERTY = "taltatra.grpcPlaintext";
    public static final String WECHAT_API_PROPERTY = "taltatra.weChatApi";

    /** The HTTP API's base URL, ending with "/". */
    public static String getBaseUrl() {
        String url = System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8080/");
        return url.endsWith("/") ? url : url + "/";
    }

    /** host:port of the gRPC services. */
    public static String getGrpcTarget() {
        return System.getProperty(GRPC_TARGET_PROPERTY, "127.0.0.1:8081");
    }

    /** Whether the gRPC channel is plaintext (the local stand-in server); TLS when unset. */
    public static boolean isGrpcPlaintext() {
        return Boolean.getBoolean(GRPC_PLAINTEXT_PROPERTY);
    }

    /** WeChat's sign-in service (sns/oauth2/access_token, sns/userinfo), ending with "/". */
    public static String getWeChatApi() {
        String url = System.getProperty(WECHAT_API_PROPERTY, "https://api.weixin.qq.com/");
        return url.endsWith("/") ? url : url + "/";
    }
}
