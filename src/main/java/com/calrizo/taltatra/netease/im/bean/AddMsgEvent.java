/*
 * Wraps one IMMessage from the NetEase IM SDK; the constructor and the setter store it without
 * checks, so it may be null.
 */
package com.calrizo.taltatra.netease.im.bean;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public class AddMsgEvent {
    private IMMessage message;

    public AddMsgEvent(IMMessage message) {
        this.message = message;
    }

    public IMMessage getMessage() {
        return message;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }
}
