/*
 * Builds outgoing chat messages from text, image, audio, link, file and custom content, handed out
 * as one shared builder from getInstance. Each public builder checks its inputs, wraps them in a
 * content object from MessageContentImpl, then goes through createMessage, which fills a new
 * LastMessage with sender, ids, timestamps and read state. A single custom content is first
 * wrapped in a multi-content container there. The appendAttributes methods change a built message
 * afterwards by casting it back to LastMessage.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MessageBuilderImpl implements MessageBuilder {
    private MessageBuilderImpl() {
    }

    /**
     * The instance is created when SingletonHolder is first loaded, so the JVM's class
     * initialization gives one lazily built builder without locking.
     */
    public static MessageBuilder getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public Message buildMessage(MessageContent messageContent) {
        // Null content yields a null message rather than an exception; no at-mentions are attached
        // and no controller is created.
        return createMessage(messageContent, null, false);
    }

    @Override
    public Message buildTextMessage(String text) {
        return buildTextMessage(text, null);
    }

    @Override
    public Message buildTextMessage(String text, Map<Long, String> atOpenIds) {
        // TextUtils.isEmpty treats both null and "" as empty, so either throws before any content
        // is built.
        if (TextUtils.isEmpty(text)) {
            throw new RuntimeException("Text must not be empty for TextMessage");
        } else {
            return createMessage(createTextContent(text, null, null), atOpenIds, false);
        }
    }

    @Override
    public Message buildTextMessage(String text, String plainText, List<String> atUids) {
        // Unlike the two-argument overload, this path has no empty-text check and passes a null
        // at-mention map to createMessage.
        return createMessage(createTextContent(text, plainText, atUids), null, false);
    }

    @Override
    public Message buildImageMessage(String url) {
        // Unknown dimensions default to zero: this chains to size 0, width 0, then height 0.
        return buildImageMessage(url, 0L, 0);
    }

    @Override
    public Message buildImageMessage(String url, long size, int width) {
        return buildImageMessage(url, size, width, 0);
    }

    @Override
    public Message buildImageMessage(String url, long size, int width, int height) {
        return buildMessage(createImageContent(url, size, width, height));
    }

    @Override
    public Message buildAudioMessage(String url) {
        // Defaults to zero duration and a null merit list; the url is still checked in
        // createAudioContent.
        return buildAudioMessage(url, 0L, null);
    }

    @Override
    public Message buildAudioMessage(String url, long durationMillis, List<Integer> merit) {
        return buildMessage(createAudioContent(url, durationMillis, merit));
    }

    @Override
    public Message buildAudioMessage(String url, boolean hasController) {
        // With hasController true, createMessage attaches an AudioStreamControllerImpl bound to
        // the new message; duration and merit stay at their defaults.
        return createMessage(createAudioContent(url, 0L, null), null, hasController);
    }

    @Override
    public Message buildLinkedMessage(String title, String picUrl, String text, String linkedUrl) {
        return buildLinkedMessage(title, picUrl, text, linkedUrl, null);
    }

    @Override
    public Message buildLinkedMessage(String title, String picUrl, String text, String linkedUrl, Map<String, String> extension) {
        return createMessage(createLinkedContent(title, picUrl, text, linkedUrl, extension), null, false);
    }

    @Override
    public Message buildFileMessage(String fileUrl, long fileSize, String fileName, String fileDownloadCode) {
        if (TextUtils.isEmpty(fileUrl)) {
            throw new RuntimeException("File url must not be empty for FileMessage");
        } else {
            return buildMessage(new MessageContentImpl.FileContentImpl(fileUrl, fileSize, fileName, fileDownloadCode));
        }
    }

    @Override
    public Message buildCustomMessage(int contentType, List<MessageContent.CustomMessageContent> contents) {
        // The bound is exclusive: 200 is rejected and 201 is the first accepted type. An empty but
        // non-null list passes.
        if (contentType <= 200) {
            throw new RuntimeException("Invalid contentType, must greater than 200");
        } else if (contents == null) {
            throw new RuntimeException("Message content must not be empty");
        } else {
            // The list is copied, so later changes to the caller's list do not reach the message
            // content.
            return buildMessage(new MessageContentImpl.MultiContentImpl(contentType, new ArrayList<MessageContent.CustomMessageContent>(contents)));
        }
    }

    @Override
    public Message appendAttributes(Message message, int templateId) {
        if (message == null) {
            return null;
        } else {
            // The message must be a LastMessage, as createMessage builds, or the cast throws
            // ClassCastException; the same object is changed in place and returned.
            LastMessage lastMessage = (LastMessage) message;
            lastMessage.mTemplateId = templateId;
            return lastMessage;
        }
    }

    @Override
    public Message appendAttributes(Message message, long tag, Map<String, String> extension) {
        if (message == null) {
            return null;
        } else {
            LastMessage lastMessage = (LastMessage) message;
            lastMessage.mTag = tag;
            // The extension map replaces any earlier one rather than being merged into it.
            lastMessage.mExtension = extension;
            return lastMessage;
        }
    }

    @Override
    public MessageContent.CustomMessageContent buildCustomMessageContent(int groupId, int customType, String customString, long customValue, Map<String, String> attributes) {
        // Either value at 200 or below throws, e.g. groupId 201 with customType 150 is rejected.
        if (groupId <= 200 || customType <= 200) {
            throw new RuntimeException("Invalid contentType or customType, both must greater than 200");
        } else {
            return new MessageContentImpl.CustomContentImpl(groupId, customType, customString, customValue, attributes);
        }
    }

    private Message createMessage(MessageContent messageContent, Map<Long, String> atOpenIds, boolean hasController) {
        if (messageContent == null) {
            return null;
        } else {
            LastMessage newMessage = LastMessage.newInstance();

            // A single custom content is wrapped in a multi-content container
            if (messageContent instanceof MessageContent.CustomMessageContent) {
                // The container takes the custom content's own type, so the message keeps that
                // type while holding a one-item list.
                MessageContentImpl.MultiContentImpl multiContentity = new MessageContentImpl.MultiContentImpl(messageContent.type());
                multiContentity.add(messageContent);

                newMessage.mMessageContent = multiContentity;
            } else {
                newMessage.mMessageContent = messageContent;
            }

            // Every built message is a common message created by the current user, with a
            // temporary server-side id and a separate unique local id.
            newMessage.mMessageType = Message.MessageType.COMMON;
            newMessage.mCreatorType = Message.CreatorType.SELF;
            newMessage.mMid = IMUtils.generateTempId();
            newMessage.mLocalId = IMUtils.generateUniqueId();
            newMessage.mSenderId = IMManager.getInstance().getUid();

            // Creation and last-modified times share one clock reading, so a fresh message has
            // equal values.
            newMessage.mLastModify = newMessage.mCreatedAt = System.currentTimeMillis();

            // The sender's own outgoing message starts as read.
            newMessage.mIsRead = true;
            newMessage.mAtOpenIds = atOpenIds;

            // Only buildAudioMessage(url, true) reaches this branch with true; every other builder
            // passes false.
            if (hasController) {
                newMessage.mController = new AudioStreamControllerImpl(newMessage);
            }

            return newMessage;
        }
    }

    private MessageContent.TextContent createTextContent(String text, String plainText, List<String> atUids) {
        return new MessageContentImpl.TextContentImpl(text, plainText, atUids);
    }

    private MessageContent.ImageContent createImageContent(String url, long size, int width, int height) {
        // Image and audio urls get the same null-or-empty check, while link content takes its
        // fields unchecked.
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("Pic url must not be empty for ImageMessage");
        } else {
            return new MessageContentImpl.PhotoContentImpl(url, size, width, height);
        }
    }

    private MessageContent.AudioContent createAudioContent(String url, long durationMillis, List<Integer> merit) {
        if (TextUtils.isEmpty(url)) {
            throw new RuntimeException("Audio url must not be empty for AudioMessage");
        } else {
            return new MessageContentImpl.AudioContentImpl(url, durationMillis, merit);
        }
    }

    private MessageContent.LinkedContent createLinkedContent(String title, String picUrl, String text, String linkedUrl, Map<String, String> extension) {
        return new MessageContentImpl.LinkContentImpl(title, picUrl, text, linkedUrl, extension);
    }

    /**
     * Holds the single builder; its private constructor keeps the holder from being instantiated.
     */
    static class SingletonHolder {
        public static MessageBuilderImpl instance = new MessageBuilderImpl();

        private SingletonHolder() {
        }
    }
}
