/*
 * Holds a conversation id, a message id, a Long memberTag and a string map, filled by decode via
 * the @FieldId numbers 1 to 4.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.Map;

public final class MessageTagNoticeModel implements Marshal {
    @FieldId(1)
    public String conversationId;
    @FieldId(2)
    public Long messageId;
    @FieldId(3)
    public Long memberTag;
    @FieldId(4)
    public Map<String,String> memberExtension;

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
                this.memberTag = (java.lang.Long) value;
                break;
            case 4:
                // Unchecked cast, so only the Map type is checked, not its entries.
                this.memberExtension = (Map<String,java.lang.String>) value;
                break;
        }
    }
}
