/*
 * Keeps a conversation id, a Long sort value, a hide flag and an Integer notificationOff, each set
 * by decode when the index matches its @FieldId.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class ConversationPrivateModel implements Marshal {
    @FieldId(1)
    public String conversationId;
    @FieldId(2)
    public Long sort;
    @FieldId(3)
    public Boolean hide;
    @FieldId(4)
    public Integer notificationOff;

    @Override
    public void decode(int index, Object value) {
        // Each call sets at most one field; fields whose index never arrives stay null.
        switch (index) {
            case 1:
                this.conversationId = (String) value;
                break;
            case 2:
                this.sort = (Long) value;
                break;
            case 3:
                this.hide = (Boolean) value;
                break;
            case 4:
                this.notificationOff = (Integer) value;
                break;
        }
    }
}
