/*
 * Ties a conversation id and a message id to a ReceiverMessageStatusModel; decode fills these
 * three fields by @FieldId number.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class DeliveryMessageReadStatusModel implements Marshal {
    @FieldId(1)
    public String conversationId;
    @FieldId(2)
    public Long messageId;
    @FieldId(3)
    public ReceiverMessageStatusModel status;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conversationId = (String) value;
                break;
            case 2:
                this.messageId = (Long) value;
                break;
            case 3:
                // The nested status must already be a ReceiverMessageStatusModel object or null;
                // decode does not build it from raw data.
                this.status = (ReceiverMessageStatusModel) value;
                break;
        }
    }
}
