/*
 * Pairs a code string with a Long expires value, set field by field through decode using the
 * @FieldId numbers 1 and 2; other indexes are ignored.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class CodeModel implements Marshal {
    @FieldId(1)
    public String code;
    @FieldId(2)
    public Long expires;


    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.code = (String) value;
                break;
            case 2:
                this.expires = (Long) value;
                break;
        }
    }
}
