/*
 * A serializable order for a membership upgrade, holding the business type and id, the subject,
 * and the fee breakdown as strings. It exposes read-only getters, so its values are set outside
 * these methods.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * 会员升级的订单：isGoPay 为真时去选择支付方式付 payFee，否则以人和币抵扣（renhebiDeductible）
 */
public class AccountUpgrade implements Serializable {
    /**
     * Decides whether the user goes on to pick a payment method or the order is settled by
     * deduction.
     */
    private boolean isGoPay;
    private int bizType;
    private String bizSId;
    private String bizSubject;
    /**
     * Fees are kept as text, so callers must parse them before any arithmetic.
     */
    private String totalFee;
    private String payFee;
    private String couponFee;
    private String originalFee;
    private String renhebiDeductible;
    /**
     * Whether the app's own coin balance is applied to this order.
     */
    private boolean useTaltatraBi;

    public boolean isGoPay() {
        return isGoPay;
    }

    public int getBizType() {
        return bizType;
    }

    public String getBizSId() {
        return bizSId;
    }

    public String getBizSubject() {
        return bizSubject;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public String getPayFee() {
        return payFee;
    }

    public String getCouponFee() {
        return couponFee;
    }

    public String getOriginalFee() {
        return originalFee;
    }

    public String getRenhebiDeductible() {
        return renhebiDeductible;
    }

    public boolean getUseTaltatraBi() {
        return useTaltatraBi;
    }
}
