/*
 * A plain Serializable holder for one address-book contact, with no logic; without an explicit
 * serialVersionUID the JVM derives one from the class shape.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/** A phone-book contact among the contacts. */
public class HlContactContactMember implements Serializable {
    private int id;
    private String name;
    private String mobile;
    /**
     * colorIndex and shortName are stored as set; nothing here derives them from name or keeps
     * them in step with it.
     */
    private int colorIndex;
    private String shortName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getColorIndex() {
        return colorIndex;
    }

    public void setColorIndex(int colorIndex) {
        this.colorIndex = colorIndex;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }
}
