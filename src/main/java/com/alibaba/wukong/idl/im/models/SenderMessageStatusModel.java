/*
 * Holds two Integer counts, unReadCount and totalCount, that decode sets for index 1 and 2
 * respectively.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class SenderMessageStatusModel implements Marshal {

    @FieldId(1)
    public Integer unReadCount;
    @FieldId(2)
    public Integer totalCount;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // Boxed Integer: a count never received stays null, not zero.
                this.unReadCount = (java.lang.Integer) value;
                break;
            case 2:
                this.totalCount = (java.lang.Integer) value;
                break;
        }
    }
}
