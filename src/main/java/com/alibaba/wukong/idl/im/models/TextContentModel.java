/*
 * Holds a plain text string plus a templateId and a list of template strings; decode stores index
 * 1, 2 or 3 in the matching field.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.List;

public final class TextContentModel implements Marshal {
    @FieldId(1)
    public String text;

    @FieldId(2)
    public String templateId;
    @FieldId(3)
    public List<String> templateData;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.text = (java.lang.String) value;
                break;
            case 2:
                this.templateId = (java.lang.String) value;
                break;
            case 3:
                // The element type of the list is not checked by this cast.
                this.templateData = (java.util.List<java.lang.String>) value;
                break;
        }
    }
}
