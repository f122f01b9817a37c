/*
 * Holds one pushed conversation change, filled by decode from a field number that matches an
 * @FieldId and a value; an unknown index is ignored. Every field is boxed and stays null unless
 * decoded, so the three Boolean flags can be null as well as false, and reading one into a boolean
 * needs a null check. A value of the wrong type makes its cast throw ClassCastException.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.Map;

/**
 * Pushed change of a conversation: new values, or that the user was kicked, quit or it was disbanded.
 */
public final class ConversationNotificationModel implements Marshal {

    @FieldId(1)
    public String conversationId;
    @FieldId(2)
    public String title;
    @FieldId(3)
    public String icon;
    @FieldId(4)
    public Integer memberCount;
    @FieldId(5)
    public Long tag;
    /**
     * Cast unchecked in decode, so entries that are not strings fail only when they are read.
     */
    @FieldId(6)
    public Map<String, String> extension;
    @FieldId(7)
    public Integer authority;
    @FieldId(8)
    public Integer memberLimit;
    @FieldId(9)
    public Integer superGroup;
    /**
     * isKicked, isQuit and isDisband are separate flags, and nothing here stops more than one from
     * being set.
     */
    @FieldId(10)
    public Boolean isKicked;
    @FieldId(11)
    public Boolean isQuit;
    @FieldId(12)
    public Boolean isDisband;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // The case numbers must stay in step with the @FieldId values above, or a value goes to
        // the wrong field or fails its cast.
        switch (index) {
            case 1:
                this.conversationId = (String) value;
                break;
            case 2:
                this.title = (String) value;
                break;
            case 3:
                this.icon = (String) value;
                break;
            case 4:
                this.memberCount = (Integer) value;
                break;
            case 5:
                this.tag = (Long) value;
                break;
            case 6:
                this.extension = (Map<String, String>) value;
                break;
            case 7:
                this.authority = (Integer) value;
                break;
            case 8:
                this.memberLimit = (Integer) value;
                break;
            case 9:
                this.superGroup = (Integer) value;
                break;
            case 10:
                this.isKicked = (Boolean) value;
                break;
            case 11:
                this.isQuit = (Boolean) value;
                break;
            case 12:
                this.isDisband = (Boolean) value;
                break;
        }
    }
}

