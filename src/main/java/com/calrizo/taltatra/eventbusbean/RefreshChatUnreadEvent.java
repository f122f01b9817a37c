/*
 * Field-free type with an empty constructor and no data.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 主要用于刷新联系人页面的，未读聊天消息数量EventBus
 *
 */
public class RefreshChatUnreadEvent {

    public RefreshChatUnreadEvent() {
    }
}
