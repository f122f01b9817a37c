/*
 * Stores one contact card member as a LitePal record: extending DataSupport lets LitePal persist
 * the object, mapping its fields to table columns. Every accessor just reads or writes its field,
 * so the name, short name, initial and pinyin fields hold exactly what was supplied and none is
 * derived from another here.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

import org.litepal.crud.DataSupport;

public class HlContactCardMember extends DataSupport implements Serializable {
    /**
     * LitePal treats an int field named id as the table's primary key and assigns it when a new
     * record is saved.
     */
    private int id;
    private String sid;
    /**
     * cardId and sid are identifiers separate from id; nothing in this class ties them to another
     * record.
     */
    private int cardId;
    private String name;
    private String ownerSid;
    private String initial;
    private String initialOfFullPinYin;
    private String shortName;
    private String fullPinYin;
    private String mobile;
    /**
     * colorIndex is a plain int with no range check; any bounds come from the code that reads it.
     */
    private int colorIndex;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getOwnerSid() {
        return ownerSid;
    }

    public void setOwnerSid(String ownerSid) {
        this.ownerSid = ownerSid;
    }

    public String getInitialOfFullPinYin() {
        return initialOfFullPinYin;
    }

    public void setInitialOfFullPinYin(String initialOfFullPinYin) {
        this.initialOfFullPinYin = initialOfFullPinYin;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getFullPinYin() {
        return fullPinYin;
    }

    public void setFullPinYin(String fullPinYin) {
        this.fullPinYin = fullPinYin;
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
}
