/*
 * Carries one response holding an array of invitation records, an int state and a hasMore flag.
 * Each record is an Invitees instance holding one recipient's id, name, face url, company and
 * title, plus the invitation's text, status and creation time. Both classes are plain holders: the
 * accessors read and write fields directly, with no checks and no copying of the array.
 */
package com.calrizo.taltatra.bean;

/**
 * 我的邀请 的请求接口的bean
 */
public class InviteManagementBean {
    /**
     * The array reference is stored and returned as is, so editing an element through
     * getInviteList changes this bean's contents. It is null until setInviteList is called.
     */
    private Invitees[] inviteList;
    private int state;
    /**
     * Nothing in the class derives this flag; it stays false until setHasMore is called.
     */
    private boolean hasMore;

    public Invitees[] getInviteList() {
        return inviteList;
    }

    public int getState() {
        return state;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public void setInviteList(Invitees[] inviteList) {
        this.inviteList = inviteList;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Invitees is a non-static inner class, so each instance needs an enclosing
     * InviteManagementBean and is created as outer.new Invitees().
     */
    public class Invitees {
        private String company;//(//string	公司名称)
        private String content;//string	内容///发送内容（邀请消息）
        /**
         * Nothing here enforces the stated range; any int passed to setStatus is stored.
         */
        private int status;//int	邀请状态1-3
        private String statusStr;//string	邀请状态说明
        private long time;//long	创建时间（毫秒）
        private String title;//string	职位
        private String toSid ;//string	接受方ID
        private String userface;//string	接受方头像url
        private String name;//string	名字
        /**
         * The accessors are isRealName and setRealName, so the JavaBeans property name is
         * realName, not isRealName.
         */
        private boolean isRealName;
        /**
         * Kept apart from accountType and status. Like every int field here it reads 0 until its
         * setter runs.
         */
        private int fromType;
        private int accountType;

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getCompany() {
            return company;
        }

        public String getContent() {
            return content;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getToSid() {
            return toSid;
        }

        public String getUserface() {
            return userface;
        }

        public String getName() {
            return name;
        }

        public boolean isRealName() {
            return isRealName;
        }

        public void setRealName(boolean isRealName) {
            this.isRealName = isRealName;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatusStr(String statusStr) {
            this.statusStr = statusStr;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setToSid(String toSid) {
            this.toSid = toSid;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }
    }
}
