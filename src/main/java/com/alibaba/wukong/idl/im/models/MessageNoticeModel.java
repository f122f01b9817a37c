/*
 * Carries a conversation id, a message id, a string map and an Integer recallStatus, each stored
 * by decode when the index matches its @FieldId.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.Map;

public final class MessageNoticeModel implements Marshal {

    @FieldId(1)
    public String conversationId;
    @FieldId(2)
    public Long messageId;
    @FieldId(3)
    public Map<String,String> extension;
    @FieldId(4)
    public Integer recallStatus;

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
                // The generic cast is unchecked; a map holding non-String entries is not rejected
                // until those entries are read.
                this.extension = (Map<String,java.lang.String>) value;
                break;
            case 4:
                this.recallStatus = (java.lang.Integer) value;
                break;
        }
    }
}
