/*
 * Translates between the app's message objects (MessageImpl, MessageContent) and the wire models
 * (SendMessageModel, ForwardMessageModel, MessageModel, ContentModel). On the outgoing side,
 * createSendModel builds a send model, and toContentModel turns the content into a typed sub-model
 * or a list of attachments, passing media URLs through encodeMediaId. On the incoming side,
 * toChatMessage fills a new MessageImpl and calls toMessageContent, which passes media ids through
 * MediaIdManager.d and keeps the raw id when that throws. The @-mention maps use Long keys in the
 * app and String keys on the wire, and two helpers convert between them. Every method is static,
 * and there is no shared state.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import com.alibaba.wukong.idl.im.models.AttachmentModel;
import com.alibaba.wukong.idl.im.models.AudioContentModel;
import com.alibaba.wukong.idl.im.models.BaseMessageModel;
import com.alibaba.wukong.idl.im.models.ContentModel;
import com.alibaba.wukong.idl.im.models.FileContentModel;
import com.alibaba.wukong.idl.im.models.ForwardMessageModel;
import com.alibaba.wukong.idl.im.models.MessageModel;
import com.alibaba.wukong.idl.im.models.PhotoContentModel;
import com.alibaba.wukong.idl.im.models.ReceiverMessageStatusModel;
import com.alibaba.wukong.idl.im.models.SendMessageModel;
import com.alibaba.wukong.idl.im.models.SenderMessageStatusModel;
import com.alibaba.wukong.idl.im.models.TextContentModel;
import com.alibaba.wukong.idl.im.models.XpnPushModel;
import com.alibaba.wukong.im.utils.Utils;
import com.selrovel.protocol.media.MediaIdEncodingException;
import com.selrovel.protocol.media.MediaIdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageConverter {

    /**
     * Builds an attachment for outgoing link and custom content; the caller's extension map is
     * stored as the same object, not copied.
     */
    private static AttachmentModel createAttachment(int type, String url, long size, boolean isPreload, Map<String, String> extension) {
        AttachmentModel model = new AttachmentModel();
        model.type = type;
        model.url = url;
        model.size = size;
        model.isPreload = isPreload;
        model.extension = extension;
        return model;
    }

    /**
     * Content types 1 to 4 (text, image, audio, file) each fill their own sub-model; type 102
     * becomes one link attachment; any other type is handled only if it is a MultiMessageContent.
     * For any other class, the result carries just contentType and atOpenIds. Returns null for
     * null content.
     */
    private static ContentModel toContentModel(MessageContent mc, Map<String, String> atOpenIds) {
        if (mc == null) {
            return null;
        }

        ContentModel cm = new ContentModel();

        cm.contentType = mc.type();
        cm.atOpenIds = atOpenIds;

        switch (mc.type()) {
        case 1:
            MessageContent.TextContent textContent = (MessageContent.TextContent) mc;
            TextContentModel tcm = new TextContentModel();

            tcm.text = textContent.text();
            tcm.templateId = textContent.templateId();
            tcm.templateData = textContent.templateData();

            cm.textContent = tcm;
            break;
        case 2:
            MessageContent.ImageContent imageContent = (MessageContent.ImageContent) mc;
            PhotoContentModel pcm = new PhotoContentModel();

            // Image, audio and file URLs are sent through encodeMediaId, so a null URL stays null
            // instead of reaching MediaIdManager.f.
            pcm.mediaId = encodeMediaId(imageContent.url());
            pcm.picSize = imageContent.size();
            pcm.type = imageContent.picType();
            pcm.orientation = imageContent.getOrientation();

            cm.photoContent = pcm;
            break;
        case 3:
            MessageContent.AudioContent audioContent = (MessageContent.AudioContent) mc;
            AudioContentModel acm = new AudioContentModel();

            acm.mediaId = encodeMediaId(audioContent.url());
            acm.duration = audioContent.duration();
            acm.audioVolumns = audioContent.volumns();

            cm.audioContent = acm;
            break;
        case 4:
            MessageContent.FileContent fileContent = (MessageContent.FileContent) mc;
            FileContentModel fcm = new FileContentModel();

            fcm.mediaId = encodeMediaId(fileContent.url());
            fcm.fileSize = fileContent.size();
            fcm.fileName = fileContent.fileName();
            fcm.fileType = fileContent.fileType();

            cm.fileContent = fcm;
            break;
        default:
            List<AttachmentModel> attachments = null;
            if (mc.type() == 102) {
                // link content: title, text and picture travel in the attachment's extension
                MessageContent.LinkedContent link = (MessageContent.LinkedContent) mc;
                attachments = new ArrayList<AttachmentModel>();
                Map<String, String> extension = new HashMap<String, String>();
                // A new map is filled rather than writing into link.extension, so the message's
                // own map is left untouched. The title, text and picUrl entries are put last, so
                // they replace any keys of the same name from the link's extension.
                if (link.extension() != null) {
                    extension.putAll(link.extension());
                }
                extension.put("title", link.title());
                extension.put("text", link.text());
                extension.put("picUrl", encodeMediaId(link.picUrl()));

                // Outgoing links use attachment type 16, while the content type stays 102;
                // toMessageContent accepts both 16 and 102 when it reads attachments back.
                AttachmentModel att = createAttachment(
                        16, encodeMediaId(link.url()), link.size(), false, extension);
                attachments.add(att);
            } else {
                if (!(mc instanceof MessageContent.MultiMessageContent)) {
                    return cm;
                }
                MessageContent.MultiMessageContent mmc = (MessageContent.MultiMessageContent) mc;

                List<MessageContent> subContents = mmc.contents();
                // A multi content with a null or empty list returns with attachments left null,
                // not an empty list.
                if (subContents == null || subContents.isEmpty()) {
                    return cm;
                }

                attachments = new ArrayList<AttachmentModel>();
                for (MessageContent subContent : subContents) {
                    // Only custom sub-contents become attachments; other kinds in the list are
                    // dropped silently. If none are custom, the attachment list is sent empty.
                    if (subContent instanceof MessageContent.CustomMessageContent) {
                        MessageContent.CustomMessageContent subCustom = (MessageContent.CustomMessageContent) subContent;

                        AttachmentModel sub = createAttachment(subCustom.customType(),
                                encodeMediaId(subCustom.url()), subCustom.size(), false, subCustom.extension());

                        attachments.add(sub);
                    }
                }
            }
            cm.attachments = attachments;
            break;
        }

        return cm;
    }

    /**
     * Sets the xpnModel push template only when templateId is positive; for zero or a negative
     * value, xpnModel is never assigned.
     */
    public static ForwardMessageModel createForwardModel(String uuid, long messageId, String toConversationId,
                                                         String nickName, int templateId) {
        ForwardMessageModel model = new ForwardMessageModel();
        model.uuid = uuid;
        model.messageId = messageId;
        model.toConversationId = toConversationId;
        model.nickName = nickName;
        if (templateId > 0) {
            XpnPushModel xpnModel = new XpnPushModel();
            xpnModel.templateId = templateId;
            model.xpnModel = xpnModel;
        }
        return model;
    }

    /**
     * Returns null for a null message. Reads mMessageType and mCreatorType without a null check,
     * so both must be set before this is called.
     */
    public static SendMessageModel createSendModel(MessageImpl message, String nickName) {
        if (message == null) {
            return null;
        }

        SendMessageModel model = new SendMessageModel();
        model.uuid = message.mLocalId;
        model.conversationId = message.mConversation == null ? null : message.mConversation.conversationId();
        model.type = message.mMessageType.typeValue();
        model.creatorType = message.mCreatorType.typeValue();
        model.tag = message.mTag;
        model.extension = message.mExtension;
        // Mention ids are converted from Long keys to the String keys that the wire model uses,
        // for example {123L: "v"} becomes {"123": "v"}.
        model.content = toContentModel(message.mMessageContent, toStringKeyMap(message.mAtOpenIds));
        model.nickName = nickName;

        if (message.mTemplateId > 0) {
            XpnPushModel xpnModel = new XpnPushModel();
            xpnModel.templateId = message.mTemplateId;
            model.xpnModel = xpnModel;
        }

        return model;
    }

    /**
     * Mirror of toContentModel for received models. A null model gives a MessageContentImpl of
     * type -1. Types 1 to 4 with their sub-model missing, and type 102 with no usable first
     * attachment, return null rather than a placeholder.
     */
    private static MessageContent toMessageContent(ContentModel cm) {
        if (cm == null) {
            return new MessageContentImpl(-1);
        }

        int type = Utils.intValue(cm.contentType);
        MessageContent mc = null;

        if (type == 1) {
            TextContentModel textContent = cm.textContent;
            if (textContent != null) {
                mc = new MessageContentImpl.TextContentImpl(textContent.text, textContent.templateId,
                        textContent.templateData);
            }
        } else if (type == 2) {
            PhotoContentModel photoContent = cm.photoContent;
            if (photoContent != null) {
                String url = photoContent.mediaId;
                // If MediaIdManager.d throws MediaIdEncodingException, the stack trace is printed
                // and the raw mediaId is used as the URL, so the message is still built.
                try {
                    url = MediaIdManager.d(photoContent.mediaId);
                } catch (MediaIdEncodingException e) {
                    e.printStackTrace();
                }

                mc = new MessageContentImpl.PhotoContentImpl(url,
                        Utils.longValue(photoContent.picSize), Utils.intValue(photoContent.type),
                        Utils.intValue(photoContent.fileType), photoContent.picBytes,
                        Utils.intValue(photoContent.orientation));
            }
        } else if (type == 3) {
            AudioContentModel audioContent = cm.audioContent;
            if (audioContent != null) {
                String url = audioContent.mediaId;
                try {
                    url = MediaIdManager.d(audioContent.mediaId);
                } catch (MediaIdEncodingException e) {
                    e.printStackTrace();
                }

                mc = new MessageContentImpl.AudioContentImpl(url, Utils.longValue(audioContent.duration),
                        audioContent.audioVolumns, audioContent.audioBytes);
            }
        } else if (type == 4) {
            FileContentModel fileContent = cm.fileContent;
            if (fileContent != null) {
                String url = fileContent.mediaId;
                try {
                    url = MediaIdManager.d(fileContent.mediaId);
                } catch (MediaIdEncodingException e) {
                    e.printStackTrace();
                }
                mc = new MessageContentImpl.FileContentImpl(url, Utils.longValue(fileContent.fileSize),
                        fileContent.fileName, fileContent.fileType);
            }
        } else if (type == 5) {
            // Type 5 builds a multi content holding up to two parts, a photo and then an audio,
            // each added only when its sub-model is present.
            mc = new MessageContentImpl.MultiContentImpl(type);

            PhotoContentModel photoContent = cm.photoContent;
            if (photoContent != null) {
                String url = photoContent.mediaId;
                try {
                    url = MediaIdManager.d(photoContent.mediaId);
                } catch (MediaIdEncodingException e) {
                    e.printStackTrace();
                }
                ((MessageContentImpl.MultiContentImpl) mc).add(new MessageContentImpl.PhotoContentImpl(url,
                        Utils.longValue(photoContent.picSize), Utils.intValue(photoContent.type),
                        Utils.intValue(photoContent.fileType), photoContent.picBytes,
                        Utils.intValue(photoContent.orientation)));
            }

            AudioContentModel audioContent = cm.audioContent;
            if (audioContent != null) {
                String url = audioContent.mediaId;
                try {
                    url = MediaIdManager.d(audioContent.mediaId);
                } catch (MediaIdEncodingException e) {
                    e.printStackTrace();
                }
                ((MessageContentImpl.MultiContentImpl) mc).add(new MessageContentImpl.AudioContentImpl(url,
                        Utils.longValue(audioContent.duration), audioContent.audioVolumns));
            }
        } else if (type == 102) {
            List<AttachmentModel> attachments = cm.attachments;
            if (attachments != null && !attachments.isEmpty()) {
                // Only the first attachment is read for a link; any further attachments are
                // ignored.
                AttachmentModel attachment = attachments.get(0);
                if (attachment != null) {
                    String url = attachment.url;
                    try {
                        url = MediaIdManager.d(attachment.url);
                    } catch (MediaIdEncodingException e) {
                        e.printStackTrace();
                    }

                    Map<String, String> extension = attachment.extension;

                    // remove() both reads and deletes the title, text and picUrl entries from the
                    // model's own extension map. The same map, now holding only the remaining
                    // keys, is passed on as the link's extension. Reading the same model twice
                    // would therefore find those keys gone.
                    String title = extension == null ? null : extension.remove("title");
                    String text = extension == null ? null : extension.remove("text");

                    String picUrl = extension == null ? null : extension.remove("picUrl");
                    try {
                        // picUrl can be null here when the extension lacks it; the result then
                        // depends on how MediaIdManager.d handles null.
                        picUrl = MediaIdManager.d(picUrl);
                    } catch (MediaIdEncodingException e) {
                        e.printStackTrace();
                    }
                    mc = new MessageContentImpl.LinkContentImpl(url, title, text, picUrl, attachment.extension);
                }
            }
        } else {
            // With no attachments, the content keeps type -1 rather than the model's type, so
            // unknown types without attachments look the same as a missing content.
            mc = new MessageContentImpl(-1);

            List<AttachmentModel> attachments = cm.attachments;
            if (attachments == null) {
                return mc;
            }

            // From here on, the multi content keeps the model's type, and each non-null attachment
            // becomes one part in list order.
            mc = new MessageContentImpl.MultiContentImpl(type);
            for (AttachmentModel attachment : attachments) {
                if (attachment == null) {
                    continue;
                }

                MessageContentImpl.AttachmentContentImpl ac;

                int subType = Utils.intValue(attachment.type);
                // Attachment types 102 and 16 are treated as links, matching the type 16 written
                // by toContentModel; every other subtype becomes a custom content.
                if (subType == 102 || subType == 16) {
                    String url = attachment.url;
                    try {
                        url = MediaIdManager.d(attachment.url);
                    } catch (MediaIdEncodingException e) {
                        e.printStackTrace();
                    }

                    Map<String, String> extension = attachment.extension;

                    String title = extension == null ? null : extension.remove("title");
                    String text = extension == null ? null : extension.remove("text");

                    String picUrl = extension == null ? null : extension.remove("picUrl");
                    try {
                        picUrl = MediaIdManager.d(picUrl);
                    } catch (MediaIdEncodingException e) {
                        e.printStackTrace();
                    }

                    ac = new MessageContentImpl.LinkContentImpl(url, title, text, picUrl,
                            attachment.extension);
                } else {
                    // Custom parts keep attachment.url as received, without the MediaIdManager.d
                    // step that link parts go through.
                    ac = new MessageContentImpl.CustomContentImpl(type, subType, attachment.url,
                            Utils.longValue(attachment.size), attachment.extension);
                }
                ((MessageContentImpl.MultiContentImpl) mc).add(ac);
            }
        }

        return mc;
    }

    /**
     * Returns null when the model or its baseMessage is missing. userId is the current user; it
     * decides whether the message counts as read and whether sender-side counters apply.
     */
    public static MessageImpl toChatMessage(MessageModel message, long userId, ConversationImpl conversation) {
        if (message == null || message.baseMessage == null) {
            return null;
        }
        MessageImpl cm = MessageImpl.newInstance();
        cm.mConversation = conversation;

        BaseMessageModel bm = message.baseMessage;
        cm.mMid = Utils.longValue(bm.messageId);
        cm.mMessageType = Message.MessageType.fromValue(Utils.intValue(bm.type));
        cm.mCreatorType = Message.CreatorType.fromValue(Utils.intValue(bm.creatorType));
        // Every message built from a server model is marked SENT, whatever its history.
        cm.mMessageStatus = Message.MessageStatus.SENT;
        cm.mRecallStatus = Utils.intValue(bm.recallStatus);

        if (bm.createdAt != null) {
            cm.mCreatedAt = bm.createdAt;
            cm.mLastModify = bm.createdAt;
        } else {
            // A missing createdAt falls back to the local clock, and the same value serves as the
            // last-modified time.
            cm.mCreatedAt = cm.mLastModify = System.currentTimeMillis();
        }

        if (bm.openIdEx != null) {
            // mSenderId is left at its initial value when openIdEx is missing, which affects the
            // userId comparisons below.
            cm.mSenderId = Utils.longValue(bm.openIdEx.openId);
        }

        cm.mMessageContent = toMessageContent(bm.content);

        ReceiverMessageStatusModel rm = message.receiverMessageStatus;
        if (rm != null) {
            // mIsRead is assigned only when a receiver status exists; otherwise it keeps whatever
            // value newInstance gave it.
            int readStatus = Utils.intValue(rm.readStatus);
            // own messages always count as read
            cm.mIsRead = userId == cm.mSenderId || readStatus == Message.ReadStatus.READ.typeValue();
        }

        SenderMessageStatusModel sm = message.senderMessageStatus;
        // Unread and total counts, and the local send time, are taken only for the user's own
        // messages; for other senders they are never set here.
        if (sm != null && userId == cm.mSenderId) {
            cm.mUnreadCount = Utils.intValue(sm.unReadCount);
            cm.mTotalCount = Utils.intValue(sm.totalCount);
            cm.mSentLocalTime = cm.mCreatedAt;
        }

        cm.mTag = Utils.longValue(bm.tag);
        cm.mExtension = bm.extension;
        cm.mPrivateTag = Utils.longValue(bm.memberTag);
        cm.mPrivateExtension = bm.memberExtension;
        // Wire mention keys are strings and are turned back into Long keys through Utils.toLong; a
        // null content gives a null map.
        cm.mAtOpenIds = toLongKeyMap(bm.content == null ? null : bm.content.atOpenIds);

        // doAfter is called last, once every field above has been filled.
        cm.doAfter();

        return cm;
    }

    public static void setCreatorType(MessageImpl message, Message.CreatorType creatorType) {
        if (message != null) {
            message.mCreatorType = creatorType;
        }
    }

    public static void setConversation(MessageImpl message, ConversationImpl conversation) {
        if (message != null) {
            message.mConversation = conversation;
        }
    }

    /**
     * Field-by-field assignment, so dst ends up sharing src's content object and its extension and
     * mention maps rather than holding separate copies. mPrivateTag and mPrivateExtension are
     * copied only when copyPrivate is true; otherwise dst keeps its own values. Does nothing if
     * either argument is null.
     */
    public static void copyMessage(MessageImpl src, MessageImpl dst, boolean copyPrivate) {
        if (src == null || dst == null) {
            return;
        }

        dst.mConversation = src.mConversation;
        dst.mLocalId = src.mLocalId;
        dst.mMid = src.mMid;
        dst.mSenderId = src.mSenderId;
        dst.mMessageType = src.mMessageType;
        dst.mCreatorType = src.mCreatorType;
        dst.mCreatedAt = src.mCreatedAt;
        dst.mLastModify = src.mLastModify;
        dst.mMessageStatus = src.mMessageStatus;
        dst.mUnreadCount = src.mUnreadCount;
        dst.mTotalCount = src.mTotalCount;
        dst.mMessageContent = src.mMessageContent;
        if (copyPrivate) {
            dst.mPrivateTag = src.mPrivateTag;
            dst.mPrivateExtension = src.mPrivateExtension;
        }
        dst.mTag = src.mTag;
        dst.mExtension = src.mExtension;
        dst.mIsRead = src.mIsRead;
        dst.mAtOpenIds = src.mAtOpenIds;
        dst.mLocalExtras = src.mLocalExtras;
        dst.mTemplateId = src.mTemplateId;
        dst.mFlag = src.mFlag;
        dst.mRecallStatus = src.mRecallStatus;
        dst.mSentLocalTime = src.mSentLocalTime;
    }

    /**
     * Null stays null; any other URL is returned as mapped by MediaIdManager.f.
     */
    public static String encodeMediaId(String url) {
        return url == null ? null : MediaIdManager.f(url);
    }

    /**
     * Parses a JSON object whose keys are decimal ids, for example {"12":"a","x":"b"}, giving
     * {12L: "a"}. Keys that Long.parseLong rejects are logged and skipped. A null or empty string
     * returns null, not an empty map.
     */
    static Map<Long, String> parseLongKeyMap(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        Map<Long, String> map = new HashMap<Long, String>();

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            Iterator<String> it = jsonObject.keys();
            while (it.hasNext()) {
                String key = it.next();

                Long longKey = null;
                try {
                    longKey = Long.parseLong(key);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (longKey != null) {
                    map.put(longKey, jsonObject.getString(key));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return map;
    }

    /**
     * Null keys are dropped; values, including null values, are copied as they are. A null input
     * returns null.
     */
    private static Map<String, String> toStringKeyMap(Map<Long, String> longKeyMap) {
        if (longKeyMap == null) {
            return null;
        }

        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<Long, String> entry : longKeyMap.entrySet()) {
            final Long key = entry.getKey();
            if (key != null) {
                map.put(key.toString(), entry.getValue());
            }
        }

        return map;
    }

    /**
     * Only null keys are skipped; every other key is converted through Utils.toLong, so two
     * strings that convert to the same Long keep only the value of the later entry in iteration
     * order.
     */
    private static Map<Long, String> toLongKeyMap(Map<String, String> stringKeyMap) {
        if (stringKeyMap == null) {
            return null;
        }

        Map<Long, String> map = new HashMap<Long, String>();
        for (Map.Entry<String, String> entry : stringKeyMap.entrySet()) {
            final String key = entry.getKey();
            if (key != null) {
                map.put(Utils.toLong(key), entry.getValue());
            }
        }

        return map;
    }
}
