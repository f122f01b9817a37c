/*
 * Wraps a RegisterStep.PersonInfo together with two boolean flags, enbaleClick and
 * inviteMemberSelect, which are both false until set. The flags sit beside the wrapped object
 * rather than inside it, so setting them leaves the PersonInfo unchanged.
 */
package com.calrizo.taltatra.bean;

import cn.taltatra.heliao.idl.register.RegisterStep;

public class PersonInfoBean {
    private RegisterStep.PersonInfo personInfo;
    private boolean enbaleClick;
    private boolean inviteMemberSelect;

    public boolean isInviteMemberSelect() {
        return inviteMemberSelect;
    }

    public void setInviteMemberSelect(boolean inviteMemberSelect) {
        this.inviteMemberSelect = inviteMemberSelect;
    }

    public RegisterStep.PersonInfo getPersonInfo() {
        return personInfo;
    }

    public void setPersonInfo(RegisterStep.PersonInfo personInfo) {
        this.personInfo = personInfo;
    }

    public boolean isEnbaleClick() {
        return enbaleClick;
    }

    public void setEnbaleClick(boolean enbaleClick) {
        this.enbaleClick = enbaleClick;
    }
}
