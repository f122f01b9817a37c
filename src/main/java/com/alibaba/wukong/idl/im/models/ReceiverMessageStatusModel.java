/*
 * Holds a single Integer readStatus, which decode sets only when the index is 1; other indexes are
 * ignored.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class ReceiverMessageStatusModel implements Marshal {
    @FieldId(1)
    public Integer readStatus;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.readStatus = (java.lang.Integer) value;
                break;
        }
    }
}
