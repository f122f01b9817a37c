/*
 * Holds one conversation record, filled one field at a time. decode takes a field number that
 * matches an @FieldId annotation together with a value, and its switch stores the value into that
 * field. Every field is a boxed type, so a field that is never decoded stays null, and an index
 * with no case is ignored. A value of the wrong type makes the cast throw ClassCastException, so
 * the case numbers, the @FieldId numbers and the field types must be changed together.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.Map;

/**
 * A conversation as the server keeps it; notificationOff 0 means notifications are on.
 */
public final class BaseConversationModel implements Marshal {

    @FieldId(1)
    public String conversationId;
    @FieldId(2)
    public Integer type;
    @FieldId(3)
    public String title;
    @FieldId(4)
    public String icon;
    @FieldId(5)
    public Integer memberCount;
    @FieldId(6)
    public Integer status;
    @FieldId(7)
    public Long tag;
    /**
     * Both maps are cast unchecked in decode, so entries that are not strings only fail when they
     * are read.
     */
    @FieldId(8)
    public Map<String, String> extension;
    @FieldId(9)
    public Map<String, String> memberExtension;
    @FieldId(10)
    public Long createAt;
    @FieldId(11)
    public Long sort;
    @FieldId(12)
    public Integer authority;
    @FieldId(13)
    public Integer memberLimit;
    @FieldId(14)
    public Integer superGroup;
    /**
     * Being an Integer, this can also be null when the field was never decoded, which is not the
     * same as 0.
     */
    @FieldId(15)
    public Integer notificationOff;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // Each case casts to the type of its field; decoding the same index twice keeps the later
        // value.
        switch (index) {
            case 1:
                this.conversationId = (String) value;
                break;
            case 2:
                this.type = (Integer) value;
                break;
            case 3:
                this.title = (String) value;
                break;
            case 4:
                this.icon = (String) value;
                break;
            case 5:
                this.memberCount = (Integer) value;
                break;
            case 6:
                this.status = (Integer) value;
                break;
            case 7:
                this.tag = (Long) value;
                break;
            case 8:
                this.extension = (Map<String, String>) value;
                break;
            case 9:
                this.memberExtension = (Map<String, String>) value;
                break;
            case 10:
                this.createAt = (Long) value;
                break;
            case 11:
                this.sort = (Long) value;
                break;
            case 12:
                this.authority = (Integer) value;
                break;
            case 13:
                this.memberLimit = (Integer) value;
                break;
            case 14:
                this.superGroup = (Integer) value;
                break;
            case 15:
                this.notificationOff = (Integer) value;
                break;
        }
    }
}

