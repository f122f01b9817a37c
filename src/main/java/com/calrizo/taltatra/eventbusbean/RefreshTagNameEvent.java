/*
 * Holds either a name or an int type, depending on which constructor runs, plus an Object tag that
 * can be set afterwards.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 添加动态界面标签名更新EventBus消息传递
 */
public class RefreshTagNameEvent {

    private String name;
    private int type;
    private Object tag;

    /**
     * Leaves type at 0 and tag null.
     */
    public RefreshTagNameEvent(String name) {
        this.name = name;
    }

    /**
     * Leaves name and tag null.
     */
    public RefreshTagNameEvent(int type) {
        this.type = type;
    }

    public Object getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
