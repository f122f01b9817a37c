/*
 * Models a system notice of type "ad_red_notice" tied to a red packet by its id, with a
 * description, highlight, content, collection prompt string and a yours flag. parseJson copies
 * each key of the flat JSON into a field, and buildJson writes the same keys back, so a parsed
 * notice serialises to the keys it was read from. toJson wraps the result under "SYSTEM", which
 * the parser also accepts.
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSONObject;

public class AdRedNoticeAttachment extends CustomAttachment {
    /**
     * {
     "type":"ad_red_notice",
     "redSid":"asfadfasdfas",
     "description":"我是描述",
     "highlight":"我不是描述",
     "content":"来自北京",
     "yours":false,
     "showCollectionStr":"我是提示"
     }
     */
    private String redSid;
    private boolean isYours;
    private String showCollectionStr;
    private String description;
    private String highLight;
    private String content;
    /**
     * Camel-case "redSid", unlike the "red_sid" key of the ad red packet message.
     */
    private static String redSidKey = "redSid";
    private static String highlightKey = "highlight";
    private static String contentKey = "content";
    private static String descriptionKey = "description";
    private static String yoursKey = "yours";
    private static String showCollectionKey = "showCollectionStr";

    AdRedNoticeAttachment() {
        super("SYSTEM");
        setMessageType("ad_red_notice");
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("type", messageType);
        data.put(redSidKey, redSid);
        data.put(highlightKey, highLight);
        data.put(contentKey, content);
        data.put(descriptionKey, description);
        data.put(yoursKey, isYours);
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
        // fastjson's getBoolean returns a Boolean, so a missing "yours" key gives null, and
        // unboxing that null into the primitive field throws; the parser's catch then returns no
        // attachment.
        isYours = data.getBoolean(yoursKey);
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

    public boolean isYours() {
        return isYours;
    }
}
