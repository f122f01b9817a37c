/*
 * Pairs a state code with a status code whose values are listed in the field comment.
 */
package com.calrizo.taltatra.bean;

public class NameAuthNowRes {
    public int state;
    public int status;//0:等待用户交费;1:支付完成,交易成功 ;2:交易中,等待获取交易结果中;3:交易失败;4:询问交易结果请求超时;99:无权限查看
}
