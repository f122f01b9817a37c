/*
 * Describes a file by media id, name, type string and Long size; decode assigns each value to the
 * field with the matching @FieldId and ignores unknown indexes.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class FileContentModel implements Marshal {

    @FieldId(1)
    public String mediaId;
    @FieldId(2)
    public String fileName;
    @FieldId(3)
    public String fileType;
    @FieldId(4)
    public Long fileSize;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.mediaId = (String) value;
                break;
            case 2:
                this.fileName = (String) value;
                break;
            case 3:
                this.fileType = (String) value;
                break;
            case 4:
                // Boxed Long, so a size that never arrives stays null rather than zero.
                this.fileSize = (Long) value;
                break;
        }
    }
}
