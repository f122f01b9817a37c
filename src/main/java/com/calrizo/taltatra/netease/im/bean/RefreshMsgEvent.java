/*
 * Holds no fields, and its single method has an empty body, so instances carry no data.
 */
package com.calrizo.taltatra.netease.im.bean;

public class RefreshMsgEvent {
    public void RefreshMsgEvent(){

    }
}
