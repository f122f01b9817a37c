/*
 * No fields and an empty constructor, so instances carry no data.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 通知聊天界面刷新登录者信息，主要uid和sid
 *
 */
public class RefreshChatUserInfoEvent {

    public RefreshChatUserInfoEvent() {
    }
}
