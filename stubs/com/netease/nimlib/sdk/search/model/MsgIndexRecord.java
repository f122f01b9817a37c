/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk.search.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/** A search hit: one message, or (count > 1) a session with count matching messages. */
public class MsgIndexRecord implements java.io.Serializable {
    private final IMMessage message;
    private final String query;
    private final int count;

    public MsgIndexRecord(IMMessage message, String query, int count) {
        this.message = message;
        this.query = query;
        this.count = count;
    }

    public String getSessionId() {
        return message.getSessionId();
    }

    public SessionTypeEnum getSessionType() {
        return message.getSessionType();
    }

    public IMMessage getMessage() {
        return count > 1 ? null : message;
    }

    public String getText() {
        return message.getContent();
    }

    public String getQuery() {
        return query;
    }

    public int getCount() {
        return count;
    }

    public long getTime() {
        return message.getTime();
    }
}
