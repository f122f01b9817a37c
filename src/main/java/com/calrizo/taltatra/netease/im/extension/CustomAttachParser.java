/*
 * Turns the JSON string of a custom IM message attachment into one of the CustomAttachment
 * subclasses, and builds the outer object on the way back. The outer object holds the payload
 * under "SELF" or "SYSTEM". The payload's "type" value selects the subclass, and loadFrom then
 * fills it. Any failure yields null instead of an exception.
 */
package com.calrizo.taltatra.netease.im.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment = null;
        try {
            JSONObject object = JSON.parseObject(json);
            if (object != null) {
                JSONObject data = null;
                // When both keys are present, "SELF" wins; a payload under any other key leaves
                // data null and the result null.
                if (object.containsKey("SELF")) {
                    data = object.getJSONObject("SELF");
                } else if (object.containsKey("SYSTEM")) {
                    data = object.getJSONObject("SYSTEM");
                }
                if (data != null) {
                    String messageType = data.getString("type");
                    // A missing "type" makes messageType null, and switching on a null string
                    // throws, so the catch returns null. An unlisted type leaves attachment null.
                    // For example, {"SYSTEM":{"type":"TEXT","content":"hi"}} produces a
                    // SystemAttachment whose content is "hi".
                    switch (messageType) {
                        case "http":
                        case "msg":
                        case "group":
                        case "user":
                        case "assist":
                            attachment = new LinkAttachment();
                            break;
                        case "red":
                        case "member_account_red":
                            attachment = new RedAttachment(messageType);
                            break;
                        case "red_notice":
                        case "member_account_red_notice":
                            attachment = new RedNoticeAttachment(messageType);
                            break;
                        case "TEXT":
                            attachment = new SystemAttachment();
                            break;
                        case "ad_red":
                            attachment = new AdRedAttachment();
                            break;
                        case "ad_red_notice":
                            attachment = new AdRedNoticeAttachment();
                            break;
                        case "profile":
                            attachment = new AddGroupGreetAttachment();
                            break;
                        case "chat_log":
                            attachment = new MergeForwardMessageAttachment();
                            break;
                    }
                    if (attachment != null) {
                        attachment.loadFrom(data);
                    }
                } else {
                    attachment = null;
                }
            } else {
                attachment = null;
            }
        } catch (Exception e) {
            attachment = null;
        }
        return attachment;
    }


    /**
     * This is the inverse of parse: with key "SELF" and {"type":"TEXT"} it returns
     * {"SELF":{"type":"TEXT"}}. A null payload gives an empty string.
     */
    public static String wrapWithKey(String key, JSONObject data) {
        if (data == null) {
            return "";
        }
        JSONObject object = new JSONObject();
        object.put(key, data);
        return object.toJSONString();
    }
}
