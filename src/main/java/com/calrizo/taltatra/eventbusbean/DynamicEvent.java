package com.calrizo.taltatra.eventbusbean;

/**
 * 动态变化Event: what happened to a dynamic (action), its list position, and the action's data (the
 * dynamic's objectId, or the comment result); objectId names the dynamic when data holds a result.
 */
public class DynamicEvent {
    private final String action;
    private final int position;
    private final Object data;
    private String objectId;

    public DynamicEvent(String action, int position, Object data) {
        this.action = action;
        this.position = position;
        this.data = data;
    }

    public DynamicEvent(String action, int position, Object data, String objectId) {
        this(action, position, data);
        this.objectId = objectId;
    }

    public String getAction() {
        return action;
    }

    public int getPosition() {
        return position;
    }

    public Object getData() {
        return data;
    }

    public String getObjectId() {
        return objectId;
    }
}
