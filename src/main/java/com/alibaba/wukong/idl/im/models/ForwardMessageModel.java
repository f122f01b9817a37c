/*
 * Holds a uuid, a messageId, a toConversationId, a nick name and an XpnPushModel; decode puts each
 * value in the field whose @FieldId equals the index, and indexes outside 1 to 5 change nothing.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class ForwardMessageModel implements Marshal {

    @FieldId(1)
    public String uuid;
    @FieldId(2)
    public Long messageId;
    @FieldId(3)
    public String toConversationId;
    @FieldId(4)
    public String nickName;
    @FieldId(5)
    public XpnPushModel xpnModel;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.uuid = (java.lang.String) value;
                break;
            case 2:
                this.messageId = (java.lang.Long) value;
                break;
            case 3:
                this.toConversationId = (java.lang.String) value;
                break;
            case 4:
                this.nickName = (java.lang.String) value;
                break;
            case 5:
                // Expects an XpnPushModel object; the cast throws ClassCastException for anything
                // else except null.
                this.xpnModel = (XpnPushModel) value;
                break;
        }
    }
}
