/*
 * Holds one attachment's fields (type, url, size, raw bytes, preload flag and a string map),
 * filled one at a time through decode, which stores each value in the member whose @FieldId
 * matches the given index.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

import java.util.Map;

public final class AttachmentModel implements Marshal {

    @FieldId(1)
    public Integer type;
    @FieldId(2)
    public String url;
    @FieldId(3)
    public Long size;
    @FieldId(4)
    public byte[] data;
    @FieldId(5)
    public Boolean isPreload;
    @FieldId(6)
    public Map<String,String> extension;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.type = (java.lang.Integer) value;
                break;
            case 2:
                this.url = (java.lang.String) value;
                break;
            case 3:
                this.size = (java.lang.Long) value;
                break;
            case 4:
                this.data = (byte[]) value;
                break;
            case 5:
                this.isPreload = (java.lang.Boolean) value;
                break;
            case 6:
                // The Map cast is unchecked, so entries of other types pass here and fail only
                // when read as String.
                this.extension = (java.util.Map<String, String>) value;
                break;
        }
    }
}
