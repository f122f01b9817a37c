/*
 * Event carrying three ints that the constructor sets once and that are only read afterwards,
 * since there are no setters; position is not checked against any list size.
 */
package com.calrizo.taltatra.eventbusbean;

/**
 * 刷新列表中某一行的Event
 * type: 1 人脉搜索, 2 人脉搜索更多, 3 高级搜索; action: 1 已邀请, 2 已接受
 */
public class NotifyListRefreshWithPositionEvent {

    private int type;
    private int position;
    private int action;

    public NotifyListRefreshWithPositionEvent(int type, int position, int action) {
        this.type = type;
        this.position = position;
        this.action = action;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public int getAction() {
        return action;
    }
}
