/*
 * Carries one page of the secretary conversation as mutable beans: a state, an errorInfo and an
 * array of SystemMessage entries. Each SystemMessage keeps its kind in bizType, flags for showing
 * the user image, the image and the title, and an optional Extdata. Extdata holds the ids and
 * texts of the message's action, and its detail array lists label and content pairs. All four
 * types implement Serializable. Setters store and getters return the references as given, so any
 * array or nested object may be null.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * A page of the secretary's conversation ("和小秘"): the notices the member got (bizType tells
 * their kind and action) and the messages he sent (bizType 6, with their send status).
 */
public class ConversationSystemMsgOperation implements Serializable {
    private int state;
    private String errorInfo;
    /**
     * messageList stays null, not empty, when nothing sets it. getMessageList returns the stored
     * array itself, so callers must check for null, and writing into its elements changes this
     * object.
     */
    private SystemMessage[] messageList;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public SystemMessage[] getMessageList() {
        return messageList;
    }

    public void setMessageList(SystemMessage[] messageList) {
        this.messageList = messageList;
    }

    /**
     * One message. id and bizType are raw ints stored as given, and subject, title, linkTitle and
     * imageUrl are Strings that read null when not set.
     */
    public static class SystemMessage implements Serializable {
        private int id;
        private int bizType;
        private String subject;
        private String title;
        private String linkTitle;
        private String imageUrl;
        /**
         * createdDate is a long here, while Extdata keeps create_date as a String; they are
         * separate values, and nothing converts one into the other.
         */
        private long createdDate;
        private int status;
        /**
         * status and sendStatus are two independent ints. Setting one does not change the other,
         * and both read 0 when not set.
         */
        private int sendStatus;
        /**
         * The three show flags are booleans, so a message built without them has all three false;
         * a missing flag and an explicit false look the same.
         */
        private boolean showUserImage;
        private boolean showImage;
        private boolean showTitle;
        /**
         * extdata is a single optional object that stays null when not set, so every read of its
         * getters must go through a null check.
         */
        private Extdata extdata;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLinkTitle() {
            return linkTitle;
        }

        public void setLinkTitle(String linkTitle) {
            this.linkTitle = linkTitle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSendStatus() {
            return sendStatus;
        }

        public void setSendStatus(int sendStatus) {
            this.sendStatus = sendStatus;
        }

        public boolean isShowUserImage() {
            return showUserImage;
        }

        public void setShowUserImage(boolean showUserImage) {
            this.showUserImage = showUserImage;
        }

        public boolean isShowImage() {
            return showImage;
        }

        public void setShowImage(boolean showImage) {
            this.showImage = showImage;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public Extdata getExtdata() {
            return extdata;
        }

        public void setExtdata(Extdata extdata) {
            this.extdata = extdata;
        }
    }

    /**
     * Extra data of a message: the ints type and bizId, the String ids applyMemberId and
     * imConversationId, and the free texts url, content and remark.
     */
    public static class Extdata implements Serializable {
        private int type;
        private String applyMemberId;
        private String imConversationId;
        private int bizId;
        private String url;
        private String content;
        private String remark;
        /**
         * amount and create_date are Strings, not numbers or dates. Any arithmetic or date
         * handling needs parsing first, and a text that does not parse fails at that point, not
         * here.
         */
        private String amount;
        /**
         * amount_name and create_date keep their underscores in both field and accessor names, so
         * getAmount_name and getCreate_date yield bean properties named amount_name and
         * create_date.
         */
        private String amount_name;
        private String create_date;
        private Detail[] detail;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getApplyMemberId() {
            return applyMemberId;
        }

        public void setApplyMemberId(String applyMemberId) {
            this.applyMemberId = applyMemberId;
        }

        public String getImConversationId() {
            return imConversationId;
        }

        public void setImConversationId(String imConversationId) {
            this.imConversationId = imConversationId;
        }

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getAmount_name() {
            return amount_name;
        }

        public void setAmount_name(String amount_name) {
            this.amount_name = amount_name;
        }

        public String getCreate_date() {
            return create_date;
        }

        public void setCreate_date(String create_date) {
            this.create_date = create_date;
        }

        public Detail[] getDetail() {
            return detail;
        }

        public void setDetail(Detail[] detail) {
            this.detail = detail;
        }
    }

    /**
     * Each Detail pairs a label with its content. The detail array keeps the order it was set in,
     * and nothing here sorts it or drops entries with a null label.
     */
    public static class Detail implements Serializable {
        private String label;
        private String content;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
