package com.calrizo.taltatra.dto;

import java.util.List;

/**
 * The answer to publishing a dynamic's text: its ids and date; when it has photos, the publication id
 * and one resource id per photo to upload them with (publishComplete is then false).
 */
public class AddMessageBoard {
    private int state;
    private String errorInfo;
    private int messageboardId;
    private String messageboardObjectId;
    private long createdDate;
    private boolean publishComplete;
    private String messageboardPublicationId;
    private List<String> messageboardPhotoResourceIds;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public int getMessageboardId() {
        return messageboardId;
    }

    public String getMessageboardObjectId() {
        return messageboardObjectId;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public boolean isPublishComplete() {
        return publishComplete;
    }

    public String getMessageboardPublicationId() {
        return messageboardPublicationId;
    }

    public List<String> getMessageboardPhotoResourceIds() {
        return messageboardPhotoResourceIds;
    }
}
