/*
 * Pairs an Integer type with raw content bytes; decode stores index 1 as the type and index 2 as
 * the byte array.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class NoticeModel implements Marshal {
    @FieldId(1)
    public Integer type;
    @FieldId(2)
    public byte[] content;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.type = (java.lang.Integer) value;
                break;
            case 2:
                // Keeps the same array reference that was passed in.
                this.content = (byte[]) value;
                break;
        }
    }
}
