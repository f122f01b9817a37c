/*
 * Holds a merged forwarded-message record: a time string, an int state and a list of MessageBean
 * entries. Each entry pairs a content part (content, ext, timestamp, type) with member details
 * (name, face image, account type, real-name flag). All accessors are plain getters and setters
 * with no validation. The nested classes are static, so each can be created without an outer
 * instance.
 */
package com.calrizo.taltatra.netease.im.bean;

import java.util.List;

public class MergeForwardMessageBean {

    private String time;
    private int state;
    /**
     * Stays null until set. The getter returns the stored list itself, so changes a caller makes
     * to it show up in this bean.
     */
    private List<MessageBean> message;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public void setMessage(List<MessageBean> message) {
        this.message = message;
    }

    public static class MessageBean {

        private MergeMessageContentBean mergeMessageContent;
        private MergeMessageMemberBean mergeMessageMember;

        public MergeMessageContentBean getMergeMessageContent() {
            return mergeMessageContent;
        }

        public void setMergeMessageContent(MergeMessageContentBean mergeMessageContent) {
            this.mergeMessageContent = mergeMessageContent;
        }

        public MergeMessageMemberBean getMergeMessageMember() {
            return mergeMessageMember;
        }

        public void setMergeMessageMember(MergeMessageMemberBean mergeMessageMember) {
            this.mergeMessageMember = mergeMessageMember;
        }

        public static class MergeMessageContentBean {
            /**
             * content : 嗯嗯。把图片给我们了
             * ext :
             * timestamp : 1524818097
             * type : text
             */

            private String content;
            private String ext;
            /**
             * Stored as a long. The sample value 1524818097 has ten digits, the magnitude of
             * seconds rather than milliseconds since the epoch, so check the unit before
             * formatting it.
             */
            private long timestamp;
            /**
             * A string code rather than an enum; the sample record uses "text".
             */
            private String type;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getExt() {
                return ext;
            }

            public void setExt(String ext) {
                this.ext = ext;
            }

            public long getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(long timestamp) {
                this.timestamp = timestamp;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        public static class MergeMessageMemberBean {

            private String name;
            private String userFace;
            /**
             * Defaults to 0 and false when never set, so an absent value can't be told apart from
             * an explicit 0 or false.
             */
            private int accountType;
            private boolean realName;

            public String getUserFace() {
                return userFace;
            }

            public void setUserFace(String userFace) {
                this.userFace = userFace;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public boolean isRealName() {
                return realName;
            }

            public void setRealName(boolean realName) {
                this.realName = realName;
            }
        }
    }
}
