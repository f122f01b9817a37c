/*
 * Decodes offline push settings: decode stores the value tagged with field id 1 in templateId and
 * ignores every other index.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

/**
 * Offline push settings of a sent message.
 */
public final class XpnPushModel implements Marshal {

    @FieldId(1)
    public Integer templateId;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.templateId = (Integer) value;
                break;
        }
    }
}

