/*
 * Carries a profile card message of type "profile" with an id, title, image, name, current title,
 * current company and description, each stored under a JSON key equal to its field name. The
 * parser builds it for "profile" and fills it through parseJson. buildJson writes the same seven
 * keys plus "type", and toJson wraps them under "SELF".
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSONObject;

public class AddGroupGreetAttachment extends CustomAttachment {
    private String sid;
    private String title;
    private String image;
    private String name;
    private String curTitle;
    private String curCompany;
    private String description;

    AddGroupGreetAttachment() {
        super("SELF");
        this.setMessageType("profile");
    }

    @Override
    protected JSONObject buildJson() {
        JSONObject data = new JSONObject();
        data.put("type",messageType);
        data.put("sid",sid);
        data.put("title",title);
        data.put("image",image);
        data.put("name",name);
        data.put("curTitle",curTitle);
        data.put("curCompany",curCompany);
        data.put("description",description);
        return data;
    }

    @Override
    protected void parseJson(JSONObject data) {
        // Overwrites the type that loadFrom already read from the same key, so the value stays the
        // same.
        messageType = data.getString("type");
        sid = data.getString("sid");
        title = data.getString("title");
        image = data.getString("image");
        name = data.getString("name");
        curTitle = data.getString("curTitle");
        curCompany = data.getString("curCompany");
        description = data.getString("description");

    }

    public String getCurTitle() {
        return curTitle;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }
}
