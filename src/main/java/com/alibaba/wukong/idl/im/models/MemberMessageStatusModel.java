/*
 * Associates an OpenIdExModel with two Integer codes, status and reachStatus, set one at a time by
 * decode using @FieldId numbers 1 to 3.
 */
package com.alibaba.wukong.idl.im.models;

import com.selrovel.idl.FieldId;
import com.selrovel.idl.Marshal;

public final class MemberMessageStatusModel implements Marshal {

    @FieldId(1)
    public OpenIdExModel openIdEx;
    @FieldId(2)
    public Integer status;
    @FieldId(3)
    public Integer reachStatus;

    @Override
    public void decode(int index, Object value) {
        switch (index) {
            case 1:
                // Null is allowed and leaves the member id unset.
                this.openIdEx = (OpenIdExModel) value;
                break;
            case 2:
                this.status = (java.lang.Integer) value;
                break;
            case 3:
                this.reachStatus = (java.lang.Integer) value;
                break;
        }
    }
}
