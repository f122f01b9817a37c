/*
 * Carries a plain system text notice of type "TEXT" whose only payload is the content string,
 * wrapped under "SYSTEM"; the parser builds it whenever the payload type is "TEXT".
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSONObject;

public class SystemAttachment extends CustomAttachment {
//    {"type":"TEXT","content":"对方开启了圈子好友验证，您需要发送验证申请，等待对方通过"}

    private String content;

    SystemAttachment() {
        super("SYSTEM");
        this.setMessageType("TEXT");
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("type", messageType);
        data.put("content", content);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        messageType = data.getString("type");
        content = data.getString("content");
    }

    public String getContent() {
        return content;
    }
}
