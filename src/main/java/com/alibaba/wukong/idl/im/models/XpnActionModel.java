/*
 * Holds a template key and its value as two strings, each filled by decode when the index is 1 or
 * 2.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class XpnActionModel implements Marshal {

    // xpn包体模版
    @FieldId(1)
    public String templateKey;
    // xpn包体模版值
    @FieldId(2)
    public String templateValue;

    @Override
    public void decode(int index, Object value) {
        // Other indexes fall through with no effect.
        switch (index) {
            case 1:
                this.templateKey = (java.lang.String) value;
                break;
            case 2:
                this.templateValue = (java.lang.String) value;
                break;
        }
    }
}
