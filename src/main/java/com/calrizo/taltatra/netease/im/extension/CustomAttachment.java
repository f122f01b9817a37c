/*
 * Base for the custom attachments. It holds the outer wrapper key and the message type, and
 * produces the wire form by wrapping buildJson's object under that key.
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {
    protected String type;
    protected String messageType;

    CustomAttachment(String type) {
        this.type = type;
    }

    /**
     * Sets messageType before parseJson, so subclasses that do not read "type" still get it; null
     * data is ignored.
     */
    public void loadFrom(JSONObject data) {
        if (data != null) {
            this.messageType = data.getString("type");
            parseJson(data);
        }
    }

    public String getMessageType() {
        return messageType;
    }

    protected abstract JSONObject buildJson();

    protected abstract void parseJson(JSONObject data);

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    @Override
    public String toJson(boolean b) {
        return CustomAttachParser.wrapWithKey(type, buildJson());
    }
}
