/*
 * Describes an image by media id, size, Integer type, raw bytes, Integer fileType and orientation,
 * with decode assigning each value to the field carrying the matching @FieldId.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class PhotoContentModel implements Marshal {

    // 图片key
    @FieldId(1)
    public String mediaId;
    // 图片大小
    @FieldId(2)
    public Long picSize;
    @FieldId(3)
    public Integer type;
    @FieldId(4)
    public byte[] picBytes;
    @FieldId(5)
    public Integer fileType;
    // 图片的向
    @FieldId(6)
    public Integer orientation;

    @Override
    public void decode(int index, Object value) {
        // Indexes 1 to 6 each map to one field; a value of the wrong boxed type, such as an
        // Integer for picSize, throws ClassCastException.
        switch (index) {
            case 1:
                this.mediaId = (java.lang.String) value;
                break;
            case 2:
                this.picSize = (java.lang.Long) value;
                break;
            case 3:
                this.type = (java.lang.Integer) value;
                break;
            case 4:
                this.picBytes = (byte[]) value;
                break;
            case 5:
                this.fileType = (java.lang.Integer) value;
                break;
            case 6:
                this.orientation = (java.lang.Integer) value;
                break;
        }
    }
}
