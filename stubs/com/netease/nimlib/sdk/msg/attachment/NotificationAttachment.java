/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk.msg.attachment;

/** A team event (member joined, left, team renamed...). */
public class NotificationAttachment implements MsgAttachment {
    private String type;
    private java.util.ArrayList<String> targets = new java.util.ArrayList<>();

    public NotificationAttachment() {
    }

    public NotificationAttachment(String type, java.util.List<String> targets) {
        this.type = type;
        this.targets.addAll(targets);
    }

    public String getType() {
        return type;
    }

    public java.util.ArrayList<String> getTargets() {
        return targets;
    }

    @Override
    public String toJson(boolean send) {
        return com.alibaba.fastjson.JSON.toJSONString(this);
    }
}
