/*
 * Records Integer type, status and deviceType values plus a Long time, filled by decode according
 * to @FieldId numbers 1 to 4.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class DevStatusModel implements Marshal {
    @FieldId(1)
    public Integer type;
    @FieldId(2)
    public Integer status;
    @FieldId(3)
    public Long time;
    @FieldId(4)
    public Integer deviceType;


    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.type = (Integer) value;
                break;
            case 2:
                this.status = (Integer) value;
                break;
            case 3:
                // The cast requires a Long; an Integer value would throw ClassCastException rather
                // than widen.
                this.time = (Long) value;
                break;
            case 4:
                this.deviceType = (Integer) value;
                break;
        }
    }
}
