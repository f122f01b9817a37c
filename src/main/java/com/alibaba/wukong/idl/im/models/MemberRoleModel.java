/*
 * Pairs an OpenIdExModel with an Integer role; decode stores index 1 in openIdEx, index 2 in role
 * and ignores any other index.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class MemberRoleModel implements Marshal {

    @FieldId(1)
    public OpenIdExModel openIdEx;
    @FieldId(2)
    public Integer role;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                this.openIdEx = (OpenIdExModel) value;
                break;
            case 2:
                this.role = (java.lang.Integer) value;
                break;
        }
    }
}
