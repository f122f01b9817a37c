/*
 * Combines a BaseConversationModel with a list of MessageModel entries; decode stores index 1 or 2
 * in the matching field and ignores any other index.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.List;

public final class ConversationModel implements Marshal {
    @FieldId(1)
    public BaseConversationModel baseConversation;
    @FieldId(2)
    public List<MessageModel> lastMessages;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.baseConversation = (BaseConversationModel) value;
                break;
            case 2:
                // The list reference itself is stored, not a copy.
                this.lastMessages = (List<MessageModel>) value;
                break;
        }
    }
}
