/*
 * A plain Serializable holder for one contact group, filled field by field.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/** A group of contacts by city or industry: its id, name, count and kind. */
public class ContactDistribution implements Serializable {
    private int id;
    private String name;
    private int num;
    private int type;
    private int percent;

    /**
     * percent has a getter only; code here never assigns it, so it stays 0 unless something writes
     * the field directly.
     */
    public int getPercent() {
        return percent;
    }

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
