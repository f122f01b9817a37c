/*
 * Wraps a BaseConversationModel with an openId and an isMember flag; decode routes index 1, 2 or 3
 * to the matching @FieldId field.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class ConversationCardModel implements Marshal {

    @FieldId(1)
    public BaseConversationModel baseConversation;
    @FieldId(2)
    public Long openId;
    @FieldId(3)
    public Boolean isMember;


    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // A value that is not a BaseConversationModel throws ClassCastException here,
                // while null just leaves the field null.
                this.baseConversation = (BaseConversationModel) value;
                break;
            case 2:
                this.openId = (Long) value;
                break;
            case 3:
                this.isMember = (Boolean) value;
                break;
        }
    }
}
