/*
 * Holds one message record, filled one field at a time: decode maps each FieldId number from 1 to
 * 12 onto its field, and any other index is ignored. The nested openIdEx and content arrive
 * already built as model objects, so decode only casts them and builds nothing itself. Fields that
 * are never decoded stay null, and a value of the wrong type throws ClassCastException.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.Map;

/**
 * A message as the server keeps it, shared by every message push and list.
 */
public final class BaseMessageModel implements Marshal {

    @FieldId(1)
    public Long messageId;
    @FieldId(2)
    public String conversationId;
    @FieldId(3)
    public OpenIdExModel openIdEx;
    @FieldId(4)
    public Integer type;
    @FieldId(5)
    public Integer creatorType;
    /**
     * A ContentModel whose contentType says which of its bodies is set.
     */
    @FieldId(6)
    public ContentModel content;
    @FieldId(7)
    public Long createdAt;
    @FieldId(8)
    public Long tag;
    @FieldId(9)
    public Map<String, String> extension;
    @FieldId(10)
    public Long memberTag;
    @FieldId(11)
    public Map<String, String> memberExtension;
    @FieldId(12)
    public Integer recallStatus;

    @Override
    @SuppressWarnings("unchecked")
    public void decode(int index, Object value) {
        // The case numbers must match the @FieldId values above, or a value lands in the wrong
        // field or fails its cast.
        switch (index) {
            case 1:
                this.messageId = (Long) value;
                break;
            case 2:
                this.conversationId = (String) value;
                break;
            case 3:
                this.openIdEx = (OpenIdExModel) value;
                break;
            case 4:
                this.type = (Integer) value;
                break;
            case 5:
                this.creatorType = (Integer) value;
                break;
            case 6:
                this.content = (ContentModel) value;
                break;
            case 7:
                this.createdAt = (Long) value;
                break;
            case 8:
                this.tag = (Long) value;
                break;
            case 9:
                // Unchecked cast: the map's element types are not checked here, only when entries
                // are used.
                this.extension = (Map<String, String>) value;
                break;
            case 10:
                this.memberTag = (Long) value;
                break;
            case 11:
                this.memberExtension = (Map<String, String>) value;
                break;
            case 12:
                this.recallStatus = (Integer) value;
                break;
        }
    }
}

