/*
 * Holds a conversation id, a Long tag and a string map, each filled by decode when the index
 * equals that field's @FieldId.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.Map;

public final class ConversationInfoModel implements Marshal {
    @FieldId(1)
    public String conversationId;
    @FieldId(2)
    public Long tag;
    @FieldId(3)
    public Map<String,String> extension;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.conversationId = (String) value;
                break;
            case 2:
                this.tag = (Long) value;
                break;
            case 3:
                // Unchecked cast: the map's key and value types are not verified at this point.
                this.extension = (Map<String,String>) value;
                break;
        }
    }
}
