/*
 * Collects seven lists of models: messages, delivery statuses, conversation notifications, message
 * tag notices, read-status lists, private conversation data and message notices. decode stores
 * each list in the field whose @FieldId equals the index.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.List;

public final class ReconnectMessageModel implements Marshal {

    // 消息列表
    @FieldId(1)
    public List<MessageModel> messageList;
    /**
     * Entries are DeliveryMessageStatusModel, whose status holds sender-side unread and total
     * counts per message.
     */
    @FieldId(2)
    public List<DeliveryMessageStatusModel> readList;
    // 会话列表
    @FieldId(3)
    public List<ConversationNotificationModel> conversationList;
    // 消息tag列表
    @FieldId(4)
    public List<MessageTagNoticeModel> messageTagList;
    // 消息已读状态列表
    @FieldId(5)
    public List<MessageReadStatusListModel> readStatusList;
    // 会话隐私数据
    @FieldId(6)
    public List<ConversationPrivateModel> conversationPrivateList;
    @FieldId(8)
    public List<MessageNoticeModel> msgNoticeList;

    @Override
    public void decode(int index, Object value) {
        // No field uses @FieldId 7, so index 7, like any other unmatched index, falls through and
        // changes nothing.
        switch (index) {
            case 1:
                this.messageList = (List<MessageModel>) value;
                break;
            case 2:
                this.readList = (List<DeliveryMessageStatusModel>) value;
                break;
            case 3:
                // List casts are unchecked; the element types are not verified when the list is
                // stored.
                this.conversationList = (List<ConversationNotificationModel>) value;
                break;
            case 4:
                this.messageTagList = (List<MessageTagNoticeModel>) value;
                break;
            case 5:
                this.readStatusList = (List<MessageReadStatusListModel>) value;
                break;
            case 6:
                this.conversationPrivateList = (List<ConversationPrivateModel>) value;
                break;
            case 8:
                this.msgNoticeList = (List<MessageNoticeModel>) value;
                break;
        }
    }
}
