/*
 * A response holder with a state code and a list of WhiteList entries, each holding a title, a
 * name and a face image URL as plain strings. Accessors read and write fields directly without
 * copying, and an unset list stays null.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

public class RegisterWhiteListBean {
    private List<WhiteList> list;
    private int state;

    public List<WhiteList> getList() {
        return this.list;
    }

    public int getState() {
        return this.state;
    }

    public void setList(List<WhiteList> list) {
        this.list = list;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * WhiteList is a non-static inner class, so creating an instance needs an enclosing
     * RegisterWhiteListBean, for example outer.new WhiteList().
     */
    public class WhiteList {
        private String curTitle;
        private String name;
        private String userFaceImageUrl;

        public WhiteList() {
        }

        public String getCurTitle() {
            return this.curTitle;
        }

        public String getName() {
            return this.name;
        }

        public String getUserFaceImageUrl() {
            return this.userFaceImageUrl;
        }

        public void setCurTitle(String curTitle) {
            this.curTitle = curTitle;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUserFaceImageUrl(String userFaceImageUrl) {
            this.userFaceImageUrl = userFaceImageUrl;
        }
    }
}
