/*
 * Serializable, mutable row of a balance detail list. It has six strings for amount, running
 * balance, titles and time, plus two int codes for entry type and view type. Each field has a
 * plain getter and setter.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * 账户余额明细
 * 
 */
public class WalletMoneyRecord implements Serializable {

    /**
     * Amounts, balance and time are all strings, so nothing here parses them or does arithmetic;
     * they keep whatever text the setter received.
     */
    private String amount;// 金额
    private String rootTitle;// 父类型标题
    private String subTitle;// 子类型标签
    private String time;// 操作时间
    private String title;// 操作项目
    private String totalAmount;// 余额
    /**
     * type and viewType are bare int codes with no constants or range checks in this class, and an
     * unset one reads as 0.
     */
    private int type;// 收入or支出
    private int viewType;// 界面view类型

    public String getAmount() {
        return amount;
    }

    public String getRootTitle() {
        return rootTitle;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public int getType() {
        return type;
    }

    public int getViewType() {
        return viewType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setRootTitle(String rootTitle) {
        this.rootTitle = rootTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
