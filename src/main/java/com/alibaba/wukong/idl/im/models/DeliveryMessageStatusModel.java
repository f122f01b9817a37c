/*
 * Ties a conversation id, a message id and a uuid to a SenderMessageStatusModel; decode stores
 * each incoming value in the field whose @FieldId equals the index.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class DeliveryMessageStatusModel implements Marshal {
    @FieldId(1)
    public String conversationId;
    @FieldId(2)
    public Long messageId;
    @FieldId(3)
    public SenderMessageStatusModel status;
    @FieldId(4)
    public String uuid;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conversationId = (java.lang.String) value;
                break;
            case 2:
                this.messageId = (java.lang.Long) value;
                break;
            case 3:
                // Only a SenderMessageStatusModel object, or null, is accepted; any other object
                // throws ClassCastException.
                this.status = (SenderMessageStatusModel) value;
                break;
            case 4:
                this.uuid = (java.lang.String) value;
                break;
        }
    }
}
