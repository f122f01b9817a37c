/*
 * Represents a link card that can point to a web page, a message, a group, a user or an assist
 * item, with the type value telling which. The parser uses it for "http", "msg", "group", "user"
 * and "assist". It stores a picture, title, text, link, message id, user sid, group id and an
 * integer assist id under their own JSON keys, and is wrapped under "SELF" when serialised.
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSONObject;

public class LinkAttachment extends CustomAttachment {
    /**
     * Hides the base class's type field. This one holds the link kind written as "type", while the
     * base field stays "SELF" and serves as the wrapper key in toJson.
     */
    private String type="http";
    private String picture;//消息片图url
    private String title;
    private String describe;
    private String url;
    private String msgID;
    private String userSid;
    private String groupID;
    private int helpId;
    private String shareMessage;
    private static String picUrlKey = "picUrl";
    private static String titleKey="title";
    private static String textKey="text";
    private static String linkKey="link";
    private static String msgIdKey="msgID";
    private static String userSidKey="userSid";
    private static String groupIdKey="groupID";
    private static String assistIdKey="assistId";

    public LinkAttachment() {
        super("SELF");
        this.messageType= "http";
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("type",type);
        data.put(picUrlKey,picture);
        data.put(titleKey,title);
        data.put(textKey,describe);
        data.put(linkKey,url);
        data.put(msgIdKey,msgID);
        data.put(userSidKey,userSid);
        data.put(groupIdKey,groupID);
        // The int helpId is written under "assistId", so it appears as 0 when never set.
        data.put(assistIdKey,helpId);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        type = data.getString("type");
        picture = data.getString(picUrlKey);
        title = data.getString(titleKey);
        describe = data.getString(textKey);
        url=data.getString(linkKey);
        msgID = data.getString(msgIdKey);
        userSid = data.getString(userSidKey);
        groupID = data.getString(groupIdKey);
        // getIntValue gives 0 when "assistId" is absent, instead of throwing as unboxing a null
        // Integer would.
        helpId = data.getIntValue(assistIdKey);
    }

    public String getDescribe() {
        return describe;
    }

    public String getGroupID() {
        return groupID;
    }

    public int getHelpId() {
        return helpId;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUserSid() {
        return userSid;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public void setHelpId(int helpId) {
        this.helpId = helpId;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Sets both the written type and messageType so that getMessageType and the serialised "type"
     * agree.
     */
    public void setType(String type) {
        this.type = type;
        this.messageType=type;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserSid(String userSid) {
        this.userSid = userSid;
    }

}
