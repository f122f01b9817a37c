package com.calrizo.taltatra.dto;

/**
 * The answer to one uploaded photo of a dynamic (or anonymous post): its stored URLs and size, and
 * whether it was the last one (publishComplete), with the published dynamic's ids.
 */
public class UploadPhoto {
    private int state;
    private String errorInfo;
    private boolean publishComplete;
    private int messageboardId;
    private String messageboardObjectId;
    private String thumbnailPicUrl;
    private String bmiddlePicUrl;
    private int bmiddlePicWidth;
    private int bmiddlePicHeight;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public boolean isPublishComplete() {
        return publishComplete;
    }

    public int getMessageboardId() {
        return messageboardId;
    }

    public String getMessageboardObjectId() {
        return messageboardObjectId;
    }

    public String getThumbnailPicUrl() {
        return thumbnailPicUrl;
    }

    public String getBmiddlePicUrl() {
        return bmiddlePicUrl;
    }

    public int getBmiddlePicWidth() {
        return bmiddlePicWidth;
    }

    public int getBmiddlePicHeight() {
        return bmiddlePicHeight;
    }
}
