/*
 * Mutable holder with a getter and a setter for each of five String fields; none is checked or
 * defaulted, so each starts null. The text and the two local picture paths can be set first and
 * the two server ids later, once they are known. Nothing here requires an order of calls or ties
 * the fields to each other.
 */
package com.calrizo.taltatra.dto;

/**
 * One photo of a dynamic waiting to be uploaded: its local paths and the ids the server gave it.
 */
public class UploadPhotoCacheBean {
    private String content;
    private String thumbnailPicPath;
    private String bmiddlePicPath;
    private String messageboardPublicationId;
    private String messageboardPhotoResourceId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getThumbnailPicPath() {
        return thumbnailPicPath;
    }

    public void setThumbnailPicPath(String thumbnailPicPath) {
        this.thumbnailPicPath = thumbnailPicPath;
    }

    public String getBmiddlePicPath() {
        return bmiddlePicPath;
    }

    public void setBmiddlePicPath(String bmiddlePicPath) {
        this.bmiddlePicPath = bmiddlePicPath;
    }

    public String getMessageboardPublicationId() {
        return messageboardPublicationId;
    }

    public void setMessageboardPublicationId(String messageboardPublicationId) {
        this.messageboardPublicationId = messageboardPublicationId;
    }

    public String getMessageboardPhotoResourceId() {
        return messageboardPhotoResourceId;
    }

    public void setMessageboardPhotoResourceId(String messageboardPhotoResourceId) {
        this.messageboardPhotoResourceId = messageboardPhotoResourceId;
    }
}
