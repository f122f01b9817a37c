package com.calrizo.taltatra.dto;

import java.io.Serializable;

/** An Alipay order made by the server: state 1 with the signed order string to pay. */
public class AliPayResult implements Serializable {
    private int state;
    private String errorInfo;
    private String sign;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getSign() {
        return sign;
    }
}
