/*
 * Holds a state code and a realNameStatus code whose values are listed in the field comment.
 */
package com.calrizo.taltatra.bean;

public class NameAuthStatusRes {
    public int state;
    public int realNameStatus;//0:未申请，1:等待用户交费，2:支付完成,交易成功，3:交易中,等待获取交易，4:交易失败，5:询问交易结果请求超时，6:审核通过，7:审核失败
}
