/*
 * Pairs one HlContactTaltatraMember with a selection flag that starts false.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

public class HlMemberSaveToMail implements Serializable {
    private HlContactTaltatraMember hlContactTaltatraMember;
    private boolean isSelect;

    public HlContactTaltatraMember getHlContactTaltatraMember() {
        return hlContactTaltatraMember;
    }

    public void setHlContactTaltatraMember(HlContactTaltatraMember hlContactTaltatraMember) {
        this.hlContactTaltatraMember = hlContactTaltatraMember;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The setter is setIsSelect while the getter is isSelect(), so callers and any name-based
     * mapping must use these exact names.
     */
    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }
}
