/*
 * Getter-only holder for the six WeChat Pay prepay strings. It has no setters or constructor, so
 * the fields are written from outside the class, and timestamp is kept as text, not as a number.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * 微信支付的预支付单：调起微信支付所需的参数
 */
public class WeixinPrepay implements Serializable {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String extend;
    private String noncestr;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getExtend() {
        return extend;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
