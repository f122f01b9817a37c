/*
 * Models a system notice for a red packet, used for both "red_notice" and
 * "member_account_red_notice"; the parser gives the type to the constructor. It keeps the red
 * packet id, description, highlight, content and a collection prompt string, reading and writing
 * each under one JSON key, and toJson wraps the object under "SYSTEM". Unlike the ad notice it has
 * no yours flag, so a "yours" key in the data is ignored.
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSONObject;

public class RedNoticeAttachment extends CustomAttachment {
//    {
//        "type":"red_notice",
//            "redSid":"asfadfasdfas",
//            "description":"我是描述",
//            "highlight":"我不是描述",
//            "content":"来自北京"
//    }
//
//    {
//        "type":"member_account_red_notice",
//            "redSid":"asfadfasdfas",
//            "description":"我是描述",
//            "highlight":"我不是描述",
//            "content":"来自北京"
//    }

    private String redSid;
    private String showCollectionStr;
    private String description;
    private String highLight;
    private String content;
    /**
     * Camel-case "redSid", the same key as the ad notice and different from the red packet
     * message's "red_sid".
     */
    private static String redSidKey = "redSid";
    private static String highlightKey = "highlight";
    private static String contentKey = "content";
    private static String descriptionKey = "description";
    private static String showCollectionKey = "showCollectionStr";

    RedNoticeAttachment(String messageType) {
        super("SYSTEM");
        setMessageType(messageType);
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("type", messageType);
        data.put(redSidKey, redSid);
        data.put(highlightKey, highLight);
        data.put(contentKey, content);
        data.put(descriptionKey, description);
        data.put(showCollectionKey, showCollectionStr);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        messageType = data.getString("type");
        redSid = data.getString(redSidKey);
        highLight = data.getString(highlightKey);
        content = data.getString(contentKey);
        description = data.getString(descriptionKey);
        // Missing keys leave the matching field null rather than failing.
        showCollectionStr = data.getString(showCollectionKey);
    }

    public String getDescription() {
        return description;
    }

    public String getHighLight() {
        return highLight;
    }

    public String getContent() {
        return content;
    }

    public String getRedSid() {
        return redSid;
    }

    public String getShowCollectionStr() {
        return showCollectionStr;
    }
}
