/*
 * A mutable detail holder that combines counters, a flag, a type code, an array of LikedList
 * entries and two loosely typed maps. Every accessor passes the stored reference straight through,
 * so arrays and maps are shared with callers.
 */
package com.calrizo.taltatra.bean;

import com.calrizo.taltatra.dto.LikedList;

import java.util.Map;

public class RenMaiDetalBean {
    /**
     * No code keeps likedNum equal to this array's length; the two are set separately and can
     * differ.
     */
    private LikedList[] likedList;
    private int likedNum;
    /**
     * Values are untyped Object, so callers must cast each entry and handle a missing key, which
     * returns null.
     */
    private Map<String, Object> map;
    private int readNumb;
    private boolean replyFirst;
    /**
     * Kept separate from map and just as loosely typed.
     */
    private Map<String, Object> replyMap;
    private int type;

    public LikedList[] getLikedList() {
        return this.likedList;
    }

    public int getLikedNum() {
        return this.likedNum;
    }

    public Map<String, Object> getMap() {
        return this.map;
    }

    public int getReadNumb() {
        return this.readNumb;
    }

    public Map<String, Object> getReplyMap() {
        return this.replyMap;
    }

    public int getType() {
        return this.type;
    }

    public boolean isReplyFirst() {
        return this.replyFirst;
    }

    public void setLikedList(LikedList[] likedList) {
        this.likedList = likedList;
    }

    public void setLikedNum(int likedNum) {
        this.likedNum = likedNum;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }

    public void setReadNumb(int readNumb) {
        this.readNumb = readNumb;
    }

    public void setReplyFirst(boolean replyFirst) {
        this.replyFirst = replyFirst;
    }

    public void setReplyMap(Map<String, Object> replyMap) {
        this.replyMap = replyMap;
    }

    public void setType(int type) {
        this.type = type;
    }
}
