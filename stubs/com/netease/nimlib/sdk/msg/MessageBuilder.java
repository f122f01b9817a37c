/* Stand-in for the NetEase IM SDK (NetEase cloud is not reachable here): written from the app's callers; state kept on this machine by com.netease.nimlib.LocalNim. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.File;

/**
 * Builds outgoing messages as LocalNim.Message objects. Each file attachment's URL is set here to
 * the local file's own URI. In the public SDK, the remote URL of an attachment is filled in only
 * after the file has been uploaded.
 */
public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        LocalNim.Message m = LocalNim.Message.outgoing(sessionId, sessionType, MsgTypeEnum.text);
        m.setContent(text);
        return m;
    }

    public static IMMessage createImageMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        ImageAttachment a = new ImageAttachment();
        fill(a, file, displayName);
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(file.getPath(), o);
        a.setWidth(o.outWidth);
        a.setHeight(o.outHeight);
        return withAttachment(sessionId, sessionType, MsgTypeEnum.image, a);
    }

    public static IMMessage createAudioMessage(String sessionId, SessionTypeEnum sessionType, File file, long duration) {
        AudioAttachment a = new AudioAttachment();
        fill(a, file, file.getName());
        a.setDuration(duration);
        return withAttachment(sessionId, sessionType, MsgTypeEnum.audio, a);
    }

    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum sessionType, File file, String displayName) {
        FileAttachment a = new FileAttachment();
        fill(a, file, displayName);
        return withAttachment(sessionId, sessionType, MsgTypeEnum.file, a);
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        LocalNim.Message m = (LocalNim.Message) withAttachment(sessionId, sessionType, MsgTypeEnum.custom, attachment);
        m.setContent(content);
        return m;
    }

    /** A placeholder used as the anchor of a history query: time 0 means "from the newest". */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum sessionType, long time) {
        LocalNim.Message m = LocalNim.Message.outgoing(sessionId, sessionType, MsgTypeEnum.undef);
        m.time = time;
        return m;
    }

    /** A copy of a message (its content and attachment) to send to another session. */
    public static IMMessage createForwardMessage(IMMessage message, String sessionId, SessionTypeEnum sessionType) {
        LocalNim.Message m = LocalNim.Message.outgoing(sessionId, sessionType, message.getMsgType());
        m.setContent(message.getContent());
        m.setAttachment(message.getAttachment());
        m.setRemoteExtension(message.getRemoteExtension());
        return m;
    }

    private static IMMessage withAttachment(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum type, MsgAttachment a) {
        LocalNim.Message m = LocalNim.Message.outgoing(sessionId, sessionType, type);
        m.setAttachment(a);
        return m;
    }

    private static void fill(FileAttachment a, File file, String displayName) {
        a.setPath(file.getPath());
        a.setUrl(file.toURI().toString());
        a.setDisplayName(displayName);
        a.setSize(file.length());
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        a.setExtension(dot < 0 ? "" : name.substring(dot + 1));
    }
}
