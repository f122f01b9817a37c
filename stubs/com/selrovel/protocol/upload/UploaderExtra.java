package com.selrovel.protocol.upload;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the IM transport's upload settings (its gateway can't be had): the file, its
 * type, the resume point of a fragmented upload and extra parameters.
 */
public class UploaderExtra {

    private String userAgent;
    private String token;
    private String filePath;
    private String upId;
    private int upIdx;
    private int upFrag;
    private long uip;
    private String mimeType;
    private boolean privateFile;
    private boolean hd;
    private boolean mediaId;
    private boolean webpToJpg;
    private long pointsSet;
    private final Map<String, String> parameters = new HashMap<String, String>();

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUpId() {
        return upId;
    }

    public void setUpId(String upId) {
        this.upId = upId;
    }

    public int getUpIdx() {
        return upIdx;
    }

    public void setUpIdx(int upIdx) {
        this.upIdx = upIdx;
    }

    public int getUpFrag() {
        return upFrag;
    }

    public void setUpFrag(int upFrag) {
        this.upFrag = upFrag;
    }

    public long getUip() {
        return uip;
    }

    public void setUip(long uip) {
        this.uip = uip;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isPrivate() {
        return privateFile;
    }

    public void setPrivate(boolean privateFile) {
        this.privateFile = privateFile;
    }

    public boolean isHd() {
        return hd;
    }

    public void setHd(boolean hd) {
        this.hd = hd;
    }

    public boolean isMediaId() {
        return mediaId;
    }

    public void setMediaId(boolean mediaId) {
        this.mediaId = mediaId;
    }

    public boolean isWebpToJpg() {
        return webpToJpg;
    }

    public void setWebpToJpg(boolean webpToJpg) {
        this.webpToJpg = webpToJpg;
    }

    public long getPointsSet() {
        return pointsSet;
    }

    public void setPointsSet(long pointsSet) {
        this.pointsSet = pointsSet;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void putParameter(String key, String value) {
        parameters.put(key, value);
    }
}
