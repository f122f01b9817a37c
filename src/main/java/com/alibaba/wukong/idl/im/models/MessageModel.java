/*
 * Bundles a BaseMessageModel with a ReceiverMessageStatusModel and a SenderMessageStatusModel;
 * decode places each nested model by @FieldId number 1, 2 or 3.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class MessageModel implements Marshal {

    @FieldId(1)
    public BaseMessageModel baseMessage;
    @FieldId(2)
    public ReceiverMessageStatusModel receiverMessageStatus;
    @FieldId(3)
    public SenderMessageStatusModel senderMessageStatus;

    @Override
    public void decode(int index, Object value) {
        // Any field whose index is never passed stays null, so either status object can be absent.
        switch (index) {
            case 1:
                this.baseMessage = (BaseMessageModel) value;
                break;
            case 2:
                this.receiverMessageStatus = (ReceiverMessageStatusModel) value;
                break;
            case 3:
                this.senderMessageStatus = (SenderMessageStatusModel) value;
                break;
        }
    }
}
