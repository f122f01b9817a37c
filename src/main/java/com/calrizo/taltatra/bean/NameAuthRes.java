/*
 * Holds a state code and a String bizSId, both public and set without checks.
 */
package com.calrizo.taltatra.bean;

public class NameAuthRes {
    public int state;
    public String bizSId;
}
