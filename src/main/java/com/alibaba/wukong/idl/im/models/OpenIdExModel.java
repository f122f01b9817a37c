/*
 * Pairs a Long openId with a Long tag, each set by decode when the index is 1 or 2; both remain
 * null until their index arrives.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class OpenIdExModel implements Marshal {

    // openid
    @FieldId(1)
    public Long openId;
    @FieldId(2)
    public Long tag;


    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.openId = (java.lang.Long) value;
                break;
            case 2:
                this.tag = (java.lang.Long) value;
                break;
        }
    }
}
