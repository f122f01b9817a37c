/*
 * A mutable data holder for a credit profile: an overall score, a status code, an evaluation time
 * string, plus lists of job-auth records and punishment records and one real-name record, each
 * held in its own nested static class. Every getter and setter reads or writes one field directly,
 * with no checks or copying, so a caller that mutates a returned list changes this bean's state.
 * Unset fields keep Java defaults: 0 for ints, false for booleans, null for lists, strings and the
 * nested record. ProfileCreditMultiBean reuses the AuthJobDataBean and PunishmentBean types to
 * split these lists into separate adapter rows.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

public class ProfileCreditBean {
    /**
     * Stored as given and may be null or empty; no check ties it to authJobStatus.
     */
    private List<AuthJobDataBean> authJobData;
    private int authJobStatus;
    private int creditTotal;
    private String evaluateTime;
    /**
     * The same list reference can be handed to ProfileCreditMultiBean.setPunishment, after which
     * both beans share one list.
     */
    private List<PunishmentBean> punishment;
    private RealNameDataBean realNameData;
    private boolean showCreditDetail;
    private boolean understandScore;
    /**
     * Public and with no accessor pair, so it is read and written directly, unlike every other
     * field here.
     */
    public String viewSid;

    public List<AuthJobDataBean> getAuthJobData() {
        return this.authJobData;
    }

    public int getAuthJobStatus() {
        return this.authJobStatus;
    }

    public int getCreditTotal() {
        return this.creditTotal;
    }

    public String getEvaluateTime() {
        return this.evaluateTime;
    }

    public List<PunishmentBean> getPunishment() {
        return this.punishment;
    }

    public RealNameDataBean getRealNameData() {
        return this.realNameData;
    }

    public boolean isShowCreditDetail() {
        return this.showCreditDetail;
    }

    public boolean isUnderstandScore() {
        return this.understandScore;
    }

    public void setAuthJobData(List<AuthJobDataBean> authJobData) {
        this.authJobData = authJobData;
    }

    public void setAuthJobStatus(int authJobStatus) {
        this.authJobStatus = authJobStatus;
    }

    public void setCreditTotal(int creditTotal) {
        this.creditTotal = creditTotal;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public void setPunishment(List<PunishmentBean> punishment) {
        this.punishment = punishment;
    }

    public void setRealNameData(RealNameDataBean realNameData) {
        this.realNameData = realNameData;
    }

    public void setShowCreditDetail(boolean showCreditDetail) {
        this.showCreditDetail = showCreditDetail;
    }

    public void setUnderstandScore(boolean understandScore) {
        this.understandScore = understandScore;
    }

    /**
     * Static nested, so it can be created without a ProfileCreditBean instance.
     */
    public static class RealNameDataBean {
        private boolean isRealName;
        private String realNameDate;

        public String getRealNameDate() {
            return this.realNameDate;
        }

        /**
         * Under the JavaBeans naming rule this getter and setter pair exposes a property named
         * isRealName, so renaming either method changes that property name.
         */
        public boolean isIsRealName() {
            return this.isRealName;
        }

        public void setIsRealName(boolean isRealName) {
            this.isRealName = isRealName;
        }

        public void setRealNameDate(String realNameDate) {
            this.realNameDate = realNameDate;
        }
    }

    /**
     * Both fields are plain strings; the time is not parsed or validated anywhere in this class.
     */
    public static class PunishmentBean {
        private String content;
        private String time;

        public String getContent() {
            return this.content;
        }

        public String getTime() {
            return this.time;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Status is a bare int with no constants defined here, so its meaning depends entirely on the
     * code that fills it.
     */
    public static class AuthJobDataBean {
        private String reason;
        private int status;
        private String time;
        private String typeName;

        public String getReason() {
            return this.reason;
        }

        public int getStatus() {
            return this.status;
        }

        public String getTime() {
            return this.time;
        }

        public String getTypeName() {
            return this.typeName;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
