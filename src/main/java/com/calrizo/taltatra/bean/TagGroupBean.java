/*
 * Describes one tag group: its id and name, the member ids, a member count and a names string, all
 * stored independently. memberCount is not derived from imMemberIds, so a bean holding three ids
 * can still report a count of 5.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/**
 * With no explicit serialVersionUID, Java computes one from the class structure, so changing the
 * fields changes that identifier.
 */
public class TagGroupBean implements Serializable {
    private int[] imMemberIds;
    private int memberCount;
    private String memberNames;
    private int tagId;
    private String tagName;

    public int[] getImMemberIds() {
        return this.imMemberIds;
    }

    public int getMemberCount() {
        return this.memberCount;
    }

    public String getMemberNames() {
        return this.memberNames;
    }

    public int getTagId() {
        return this.tagId;
    }

    public String getTagName() {
        return this.tagName;
    }

    public void setImMemberIds(int[] imMemberIds) {
        this.imMemberIds = imMemberIds;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public void setMemberNames(String memberNames) {
        this.memberNames = memberNames;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
