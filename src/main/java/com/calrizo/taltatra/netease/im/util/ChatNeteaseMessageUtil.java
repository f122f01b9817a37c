/*
 * Builds short text digests of chat messages, such as for previews or notifications. buildDigest
 * picks a base text by message type, delegating custom messages to getCustomDigest, which reads
 * each attachment subtype by its type string. It then prefixes sender nickname and team name
 * according to the header flag and session type. getDigest guards on an empty session id.
 */
package com.calrizo.taltatra.netease.im.util;

import android.text.TextUtils;

import com.calrizo.taltatra.netease.im.cache.TeamDataCache;
import com.calrizo.taltatra.netease.im.extension.AdRedAttachment;
import com.calrizo.taltatra.netease.im.extension.AdRedNoticeAttachment;
import com.calrizo.taltatra.netease.im.extension.AddGroupGreetAttachment;
import com.calrizo.taltatra.netease.im.extension.CustomAttachment;
import com.calrizo.taltatra.netease.im.extension.RedAttachment;
import com.calrizo.taltatra.netease.im.extension.RedNoticeAttachment;
import com.calrizo.taltatra.netease.im.extension.SystemAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class ChatNeteaseMessageUtil {

    /**
     * Static fields, overwritten by every buildDigest call, so concurrent calls share them.
     */
    private static String content;
    private static String fromNick;
    private static String sessionName;

    public static String getCustomDigest(IMMessage message) {
        String digest = "";
        // The cast needs the attachment of a custom message to be a CustomAttachment.
        CustomAttachment attachment = (CustomAttachment) message.getAttachment();

        if (attachment != null && !TextUtils.isEmpty(attachment.getMessageType())) {
            // Each type string fixes the subclass it is cast to; an unlisted type leaves the
            // digest as an empty string.
            switch (attachment.getMessageType()) {
                case "ad_red":
                    digest = ((AdRedAttachment) attachment).getContent();
                    break;
                case "ad_red_notice":
                    digest = ((AdRedNoticeAttachment) attachment).getContent();
                    break;
                case "profile":
                    digest = ((AddGroupGreetAttachment) attachment).getDescription();
                    break;
                case "assist":
                    digest = "分享了一条求助";
                    break;
                case "msg":
                    digest = "分享了一条动态";
                    break;
                case "http":
                    digest = "分享了一条链接";
                    break;
                case "TEXT":
                    digest = ((SystemAttachment) attachment).getContent();
                    break;
                case "group":
                    digest = "分享了一个群";
                    break;
                case "user":
                    digest = "分享了一个联系人";
                    break;
                case "red_notice":
                case "member_account_red_notice":
                    digest = ((RedNoticeAttachment) attachment).getContent();
                    break;
                case "red":
                case "member_account_red":
                    digest = ((RedAttachment) attachment).getRedDesc();
                    break;
                case "chat_log":
                    digest = "[聊天记录]";
                    break;
            }
        } else {
            // A null attachment or empty type gives null, not an empty string.
            return null;
        }
        return digest;
    }

    /**
     * 获取消息摘要
     *
     * @param message       消息
     * @param needHeader   是否在摘要前加上群名与发送者昵称
     */
    public static String buildDigest(IMMessage message, boolean needHeader) {
        String digest = "";
        fromNick = message.getFromNick();
        content = message.getContent();
        // The team name is looked up for every message but used only in the header form for team
        // sessions.
        sessionName = TeamDataCache.getInstance().getTeamName(message.getSessionId());
        switch (message.getMsgType()) {
            case text:
                digest = content;
                break;
            case image:
                digest = "发送了一张图片";
                break;
            case audio:
                digest = "发送了一段语音";
                break;
            case file:
                digest = "发送了一个文件";
                break;
            case custom:
                // A null custom digest becomes an empty string once a header is prepended.
                digest = getCustomDigest(message);
                break;
            default:
                digest = "您有一条新消息";
                break;
        }
        // A null digest becomes empty whenever a prefix will follow; for a non-team session
        // without a header it stays null.
        if (digest == null && (needHeader || message.getSessionType() == SessionTypeEnum.Team)) {
            digest = "";
        }
        if (needHeader) {
            if (message.getSessionType() == SessionTypeEnum.Team) {
                // Only text gets a colon; with team name G, nick A and text hi the result is
                // [G]A:hi, while an image gives [G]A发送了一张图片.
                if (message.getMsgType() == MsgTypeEnum.text){
                    digest = ":" + digest;
                }
                digest = "[" + sessionName + "]" + fromNick + digest;

            } else {
                if (message.getMsgType() == MsgTypeEnum.text){
                    digest = ":" + digest;
                }
                digest = fromNick + digest;
            }
        } else {
            // Without a header, team messages still get the nickname prefix, for example A:hi,
            // while one-to-one messages return the bare digest.
            if (message.getSessionType() == SessionTypeEnum.Team) {
                if (message.getMsgType() == MsgTypeEnum.text){
                    digest = ":" + digest;
                }
                digest = fromNick + digest;
            }
        }
        return digest;
    }
    public static String getDigest(IMMessage imMessage, boolean needHeader) {
        // An empty or null session id returns null without building anything.
        if (!TextUtils.isEmpty(imMessage.getSessionId())) {
            return buildDigest(imMessage,needHeader);
        }
        return null;
    }
}
