/*
 * A mutable record of what a media id describes. The media type is fixed when the object is made;
 * the timestamp, privacy flag, width, height and duration are set afterwards. Any field never set
 * stays at 0 or false, so an unknown size or duration looks the same as a zero one.
 */
package com.selrovel.protocol.media;

/**
 * What a media id carries: type, upload time, privacy, and size or duration when known.
 */
public class MediaId {

    private final MediaType type;
    private long    timestamp;
    private boolean isPrivate;
    private int     width;
    private int     height;
    private int     duration;

    public MediaId(MediaType type) {
        this.type = type;
    }

    public MediaType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public void setPrivate(boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
