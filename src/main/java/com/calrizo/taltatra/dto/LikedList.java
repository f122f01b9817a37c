/*
 * Serializable, mutable holder for one entry of a liked list, made of three strings (name, sid and
 * userface), each read and written through plain accessors with no checks, so any of them stays
 * null until its setter runs.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * 一条人脉圈信息下的喜欢列表项目
 *
 */
public class LikedList implements Serializable {
    /**
     * <code>serialVersionUID</code>
     */
    private static final long serialVersionUID = 1L;
    private String name;
    private String sid;
    private String userface;

    public String getName() {
        return name;
    }

    public String getSid() {
        return sid;
    }

    public String getUserface() {
        return userface;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public void setUserface(String userface) {
        this.userface = userface;
    }

}
