/*
 * Holds a messageId, a createdAt value and a SenderMessageStatusModel, set through decode by
 * @FieldId 1, 2 and 3.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class SendResultModel implements Marshal {
    @FieldId(1)
    public Long messageId;
    @FieldId(2)
    public Long createdAt;
    @FieldId(3)
    public SenderMessageStatusModel model;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.messageId = (java.lang.Long) value;
                break;
            case 2:
                this.createdAt = (java.lang.Long) value;
                break;
            case 3:
                // The nested model must already be a SenderMessageStatusModel object or null.
                this.model = (SenderMessageStatusModel) value;
                break;
        }
    }
}
