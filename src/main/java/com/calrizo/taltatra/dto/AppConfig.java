/*
 * Holds app-wide limits, display texts and share links in one shared, mutable object reached
 * through getInstance. Other code fills it with the setters and reads it with the getters. There
 * is no reset, so a value stays until it is overwritten. A reader that runs before the fill sees
 * the initial values.
 */
package com.calrizo.taltatra.dto;

/**
 * 应用配置: the limits and texts the server gives at start (GetConfigTask copies them into the one
 * instance); until then the limits of a dynamic (800) and of a comment (140).
 */
public class AppConfig {
    /**
     * Created eagerly when the class is initialized, so getInstance never returns null and every
     * caller shares this one object; a setter call changes what all readers see afterwards.
     */
    private static final AppConfig instance = new AppConfig();

    /**
     * state has a getter but no setter, and nothing in this class assigns it, so it reads 0 unless
     * the field is written directly.
     */
    private int state;
    /**
     * Only these two limits have initial values. circleTitleSize, circleDescriptionSize and
     * tabType start at 0, and every String field starts at null until set, so readers must handle
     * a 0 limit and null texts.
     */
    private int renMaiQuanContentSize = 800;
    private int renMaiQuanCommentSize = 140;
    private int circleTitleSize;
    private int circleDescriptionSize;
    private String searchPlaceholder;
    private String member;
    private String order;
    private int tabType;
    private String shareRenMaiQuanUrl;
    private String shareCircleUrl;
    private String shareArchiveUrl;
    /**
     * Like state, uploadLogTimeInterval has only a getter, so it stays 0 unless the field is
     * written directly.
     */
    private int uploadLogTimeInterval;

    public static AppConfig getInstance() {
        return instance;
    }

    public int getState() {
        return state;
    }

    public int getRenMaiQuanContentSize() {
        return renMaiQuanContentSize;
    }

    public void setRenMaiQuanContentSize(int renMaiQuanContentSize) {
        this.renMaiQuanContentSize = renMaiQuanContentSize;
    }

    public int getRenMaiQuanCommentSize() {
        return renMaiQuanCommentSize;
    }

    public void setRenMaiQuanCommentSize(int renMaiQuanCommentSize) {
        this.renMaiQuanCommentSize = renMaiQuanCommentSize;
    }

    public int getCircleTitleSize() {
        return circleTitleSize;
    }

    public void setCircleTitleSize(int circleTitleSize) {
        this.circleTitleSize = circleTitleSize;
    }

    public int getCircleDescriptionSize() {
        return circleDescriptionSize;
    }

    public void setCircleDescriptionSize(int circleDescriptionSize) {
        this.circleDescriptionSize = circleDescriptionSize;
    }

    public String getSearchPlaceholder() {
        return searchPlaceholder;
    }

    public void setSearchPlaceholder(String searchPlaceholder) {
        this.searchPlaceholder = searchPlaceholder;
    }

    public String getMember() {
        return member;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public String getShareRenMaiQuanUrl() {
        return shareRenMaiQuanUrl;
    }

    public void setShareRenMaiQuanUrl(String shareRenMaiQuanUrl) {
        this.shareRenMaiQuanUrl = shareRenMaiQuanUrl;
    }

    public String getShareCircleUrl() {
        return shareCircleUrl;
    }

    public void setShareCircleUrl(String shareCircleUrl) {
        this.shareCircleUrl = shareCircleUrl;
    }

    public String getShareArchiveUrl() {
        return shareArchiveUrl;
    }

    public void setShareArchiveUrl(String shareArchiveUrl) {
        this.shareArchiveUrl = shareArchiveUrl;
    }

    public int getUploadLogTimeInterval() {
        return uploadLogTimeInterval;
    }
}
