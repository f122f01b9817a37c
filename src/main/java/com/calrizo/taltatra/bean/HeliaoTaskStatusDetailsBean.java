/*
 * Groups plain holders for task status data: each of the seven nested classes keeps an int state,
 * and five of them also hold a ResultBean of counts or flags, reached only through matching
 * getters and setters. Nothing here computes, validates or links the values; the code that fills
 * them sets each field, and unset fields keep Java defaults (0, false, null). The outer class
 * declares no fields of its own. Every nested class is a non-static inner class, so an instance
 * can only be made through an enclosing object, as in outer.new TaskRewardBean().
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;

/**
 * Implements Serializable but holds no instance fields, so a serialized instance carries none of
 * the nested beans; they are types scoped inside this class, not members it keeps.
 */
public class HeliaoTaskStatusDetailsBean implements Serializable {

    /**
     * Keeps its email and mobile flags beside state directly, with no ResultBean wrapper, unlike
     * the five task classes that nest one.
     */
    public class ImportContactTaskDetialInfoBean {

        /**
         * Any int is accepted, and 0 is returned both when 0 was stored and when the setter was
         * never called, so the two cases look the same.
         */
        private int state;
        private boolean email;
        private boolean mobile;

        public int getState() {
            return state;
        }

        public boolean isEmail() {
            return email;
        }

        public boolean isMobile() {
            return mobile;
        }

        public void setEmail(boolean email) {
            this.email = email;
        }

        public void setMobile(boolean mobile) {
            this.mobile = mobile;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Carries only a state; it has neither flags nor a result object.
     */
    public class TaskRewardBean {

        private int state;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    public class InvitedSpecificCountFriendTaskBean {

        /**
         * result stays null until setResult is called, so a chain such as
         * getResult().getInvitedDailyFriendCount() throws NullPointerException on an unfilled
         * bean.
         */
        private ResultBean result;
        private int state;

        public ResultBean getResult() {
            return result;
        }

        public int getState() {
            return state;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Each task class declares its own ResultBean, so this one is a different type from the
         * others in the file and is written InvitedSpecificCountFriendTaskBean.ResultBean from
         * outside; it is also an inner class and needs an enclosing task bean instance.
         */
        public class ResultBean {

            /**
             * The two counts are independent ints; nothing here compares them, so count 5 with
             * need count 3 is stored and returned as given.
             */
            private int invitedDailyFriendCount;
            private int invitedDailyFriendNeedCount;

            public int getInvitedDailyFriendCount() {
                return invitedDailyFriendCount;
            }

            public int getInvitedDailyFriendNeedCount() {
                return invitedDailyFriendNeedCount;
            }

            public void setInvitedDailyFriendCount(int invitedDailyFriendCount) {
                this.invitedDailyFriendCount = invitedDailyFriendCount;
            }

            public void setInvitedDailyFriendNeedCount(int invitedDailyFriendNeedCount) {
                this.invitedDailyFriendNeedCount = invitedDailyFriendNeedCount;
            }
        }
    }

    public class AuthRealNameTaskBean {

        private ResultBean result;
        private int state;

        public ResultBean getResult() {
            return result;
        }

        public int getState() {
            return state;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }

        /**
         * Two independent flags, both false until set; setting one leaves the other unchanged.
         */
        public class ResultBean {

            private boolean hasAuthcompany;
            private boolean hasAuthRealName;

            public boolean isHasAuthcompany() {
                return hasAuthcompany;
            }

            public boolean isHasAuthRealName() {
                return hasAuthRealName;
            }

            public void setHasAuthcompany(boolean hasAuthcompany) {
                this.hasAuthcompany = hasAuthcompany;
            }

            public void setHasAuthRealName(boolean hasAuthRealName) {
                this.hasAuthRealName = hasAuthRealName;
            }
        }
    }

    public class InviteContacterTaskBean {

        private ResultBean result;
        private int state;

        public ResultBean getResult() {
            return result;
        }

        public int getState() {
            return state;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }

        public class ResultBean {

            /**
             * Contacter and friend each get a count and a need count, four separate ints with no
             * sum, difference or ratio computed here.
             */
            private int invitedContacterNeedCount;
            private int invitedFriendNeedCount;
            private int invitedContacterCount;
            private int invitedFriendCount;

            public int getInvitedContacterCount() {
                return invitedContacterCount;
            }

            public int getInvitedContacterNeedCount() {
                return invitedContacterNeedCount;
            }

            public int getInvitedFriendCount() {
                return invitedFriendCount;
            }

            public int getInvitedFriendNeedCount() {
                return invitedFriendNeedCount;
            }

            public void setInvitedContacterCount(int invitedContacterCount) {
                this.invitedContacterCount = invitedContacterCount;
            }

            public void setInvitedContacterNeedCount(int invitedContacterNeedCount) {
                this.invitedContacterNeedCount = invitedContacterNeedCount;
            }

            public void setInvitedFriendCount(int invitedFriendCount) {
                this.invitedFriendCount = invitedFriendCount;
            }

            public void setInvitedFriendNeedCount(int invitedFriendNeedCount) {
                this.invitedFriendNeedCount = invitedFriendNeedCount;
            }
        }
    }

    public class ImproveInformationTaskBean {

        private ResultBean result;
        private int state;

        public ResultBean getResult() {
            return result;
        }

        public int getState() {
            return state;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }

        public class ResultBean {

            /**
             * Three independent flags, each false until its setter runs; no combined completion
             * value is derived from them.
             */
            private boolean hasAddSpecialSkill;
            private boolean hasAddDemandSupply;
            private boolean hasAddEductaionsExp;

            public boolean isHasAddDemandSupply() {
                return hasAddDemandSupply;
            }

            public boolean isHasAddEductaionsExp() {
                return hasAddEductaionsExp;
            }

            public boolean isHasAddSpecialSkill() {
                return hasAddSpecialSkill;
            }

            public void setHasAddDemandSupply(boolean hasAddDemandSupply) {
                this.hasAddDemandSupply = hasAddDemandSupply;
            }

            public void setHasAddEductaionsExp(boolean hasAddEductaionsExp) {
                this.hasAddEductaionsExp = hasAddEductaionsExp;
            }

            public void setHasAddSpecialSkill(boolean hasAddSpecialSkill) {
                this.hasAddSpecialSkill = hasAddSpecialSkill;
            }
        }
    }

    public class ImproveImageTaskBean {

        private ResultBean result;
        private int state;

        public ResultBean getResult() {
            return result;
        }

        public int getState() {
            return state;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public void setState(int state) {
            this.state = state;
        }

        public class ResultBean {

            /**
             * Two independent flags, false until set; the task's state is kept in the enclosing
             * bean and is not updated from them.
             */
            private boolean hasUploadImage;
            private boolean hasAddWorkExperience;

            public boolean isHasAddWorkExperience() {
                return hasAddWorkExperience;
            }

            public boolean isHasUploadImage() {
                return hasUploadImage;
            }

            public void setHasAddWorkExperience(boolean hasAddWorkExperience) {
                this.hasAddWorkExperience = hasAddWorkExperience;
            }

            public void setHasUploadImage(boolean hasUploadImage) {
                this.hasUploadImage = hasUploadImage;
            }
        }
    }
}
