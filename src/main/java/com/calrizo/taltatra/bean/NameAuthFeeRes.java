/*
 * Public fields for a fee reply: a state code, an int isFree and the fee as a double.
 */
package com.calrizo.taltatra.bean;

public class NameAuthFeeRes {
    public int state;
    public int isFree;
    public double fee;
}
