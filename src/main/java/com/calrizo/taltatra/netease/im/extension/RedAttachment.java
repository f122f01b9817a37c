/*
 * Holds a red packet message of either "red" or "member_account_red"; the parser passes the
 * matched type into the constructor. parseJson reads the id from "red_sid", the name from
 * "red_name" and the text from "description". buildJson writes them back under the same keys plus
 * "type", and toJson wraps the object under "SELF".
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSONObject;

public class RedAttachment extends CustomAttachment {
//    {
//        "type": "red",
//            "red_sid": "asfadfasdfasd",
//            "red_name": "我是红包的名称",
//            "description": "我是说明啊啊啊"
//    }

//    {
//        "type": "member_account_red",
//            "red_sid": "asfadfasdfasd",
//            "red_name": "我是红包的名称",
//            "description": "我是说明啊啊啊"
//    }
    private String redSid;
    private String redName;
    private String redDesc;
    private static String redSidKey = "red_sid";
    private static String redNameKey = "red_name";
    private static String descriptionKey = "description";

    RedAttachment(String messageType) {
        super("SELF");
        setMessageType(messageType);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("type", messageType);
        data.put(redSidKey, redSid);
        data.put(redNameKey, redName);
        // The redDesc field is written under "description", the key parseJson reads.
        data.put(descriptionKey, redDesc);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        messageType = data.getString("type");
        redSid = data.getString(redSidKey);
        redName = data.getString(redNameKey);
        redDesc = data.getString(descriptionKey);
    }

    public String getRedDesc() {
        return redDesc;
    }

    public String getRedName() {
        return redName;
    }

    public String getRedSid() {
        return redSid;
    }
}
