/*
 * Holds an in-chat red packet message of type "ad_red", with a red packet id, name, text and a
 * "userface" value, read from and written to a flat JSON object. The parser creates it when it
 * sees that type and then calls loadFrom, which calls parseJson. On the way out, toJson wraps
 * buildJson's output under the "SELF" key.
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSONObject;

public class AdRedAttachment extends CustomAttachment {
//    {
//        "type": "ad_red",
//            "red_sid": "asfadfasdfasd",
//            "red_name": "我是红包的名称",
//            "content": "摇摇我摇摇我摇摇我摇摇我摇摇我摇摇我摇摇我",
//            "userface": ""
//    }
    private String redSid;
    private String redName;
    private String content;
    private String userFace;
    /**
     * Keys here use snake case ("red_sid", "red_name"), unlike the "redSid" key of the two notice
     * types.
     */
    private static String redSidKey = "red_sid";
    private static String redNameKey = "red_name";
    private static String contentKey = "content";
    private static String userFaceKey = "userface";

    AdRedAttachment() {
        super("SELF");
        setMessageType("ad_red");
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("type", messageType);
        data.put(redSidKey, redSid);
        data.put(redNameKey, redName);
        data.put(contentKey, content);
        data.put(userFaceKey, userFace);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        messageType = data.getString("type");
        redSid = data.getString(redSidKey);
        redName = data.getString(redNameKey);
        content = data.getString(contentKey);
        userFace = data.getString(userFaceKey);
    }

    public String getRedName() {
        return redName;
    }

    public String getRedSid() {
        return redSid;
    }

    public String getContent() {
        return content;
    }
}
