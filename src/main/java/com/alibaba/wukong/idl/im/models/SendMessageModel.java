/*
 * Holds a message's uuid, conversation id, type, creator type, a ContentModel, a tag, a string
 * map, a nick name, a list of receiver ids and an XpnPushModel. decode stores each value in the
 * field whose @FieldId matches the index, so indexes 1 to 10 are recognised.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.List;
import java.util.Map;

public final class SendMessageModel implements Marshal {

    @FieldId(1)
    public String uuid;
    @FieldId(2)
    public String conversationId;
    @FieldId(3)
    public Integer type;
    @FieldId(4)
    public Integer creatorType;
    @FieldId(5)
    public ContentModel content;
    @FieldId(6)
    public Long tag;
    @FieldId(7)
    public Map<String,String> extension;
    @FieldId(8)
    public String nickName;
    @FieldId(9)
    public List<Long> receivers;
    @FieldId(10)
    public XpnPushModel xpnModel;

    @Override
    public void decode(int index, Object value) {
        // An index outside 1 to 10 matches no case and is ignored; null for any index sets that
        // field to null.
        switch (index) {
            case 1:
                this.uuid = (java.lang.String) value;
                break;
            case 2:
                this.conversationId = (java.lang.String) value;
                break;
            case 3:
                this.type = (java.lang.Integer) value;
                break;
            case 4:
                this.creatorType = (java.lang.Integer) value;
                break;
            case 5:
                this.content = (ContentModel) value;
                break;
            case 6:
                this.tag = (java.lang.Long) value;
                break;
            case 7:
                this.extension = (java.util.Map<String, String>) value;
                break;
            case 8:
                this.nickName = (java.lang.String) value;
                break;
            case 9:
                // Unchecked cast: a list holding non-Long elements is stored without error and
                // fails only when an element is read as Long.
                this.receivers = (java.util.List<java.lang.Long>) value;
                break;
            case 10:
                this.xpnModel = (XpnPushModel) value;
                break;
        }
    }
}
