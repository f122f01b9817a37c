/*
 * Holds one record about a member: sid, spamSid, type, state and entityId sit beside a nested
 * MemberBean of profile and account details. Both classes are plain field holders whose getters
 * return exactly what the setters stored, with no validation, copying or derived values, so unset
 * ints read 0, booleans false and references null. Unlike the outer class, MemberBean is a static
 * nested class and can be made on its own with new InformMemberBean.MemberBean(). Neither class
 * implements Serializable.
 */
package com.calrizo.taltatra.bean;

import java.util.List;

public class InformMemberBean {

    /**
     * member is null until setMember runs, so getMember().getName() on an unfilled bean throws
     * NullPointerException.
     */
    private MemberBean member;
    private String sid;
    /**
     * state, type and entityId are raw ints with no range; 0 comes back both when 0 was stored and
     * when the field was never set.
     */
    private int state;
    /**
     * spamSid is a separate string from sid; the two are never compared or linked in this class.
     */
    private String spamSid;
    private int type;
    private int entityId;

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getSpamSid() {
        return spamSid;
    }

    public void setSpamSid(String spamSid) {
        this.spamSid = spamSid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getEntityId() {
        return entityId;
    }

    public void setEntityId(int entityId) {
        this.entityId = entityId;
    }

    /**
     * Static, so it keeps no reference to an InformMemberBean and can be built and passed around
     * independently of one.
     */
    public static class MemberBean {

        private int id;
        private String name;
        private String sid;
        private String title;
        private boolean initialized;
        private String company;
        private int accountType;
        private String accountTypeName;
        /**
         * Because the field itself is named isVipAccountType, its accessors are isIsVipAccountType
         * and setIsVipAccountType, and JavaBeans-style introspection reads both as one property
         * named isVipAccountType.
         */
        private boolean isVipAccountType;
        /**
         * The four image URL strings are stored separately; none is derived from another, so any
         * may be null while others are set.
         */
        private String minUserFaceImageUrl;
        private String minFiftyUserFaceImageUrl;
        private String userFaceImageUrl;
        private String largeUserfaceImageUrl;

        /**
         * Declared among the accessors instead of with the other image fields; where a field sits
         * in the class body has no effect on behaviour.
         */
        public String getLargeUserfaceImageUrl() {
            return largeUserfaceImageUrl;
        }

        public void setLargeUserfaceImageUrl(String largeUserfaceImageUrl) {
            this.largeUserfaceImageUrl = largeUserfaceImageUrl;
        }

        /**
         * getCategoryIds hands back the same List object that setCategoryIds stored, so changes
         * made through the returned list also change this bean; it is null until set.
         */
        private List<Integer> categoryIds;
        /**
         * The dates are int, which holds values up to 2,147,483,647, so a timestamp counted in
         * milliseconds since the epoch exceeds that range and cannot be stored here.
         */
        private int createdDate;
        private int lastUpdatedDate;
        private String userImg;
        /**
         * gender, prov, city, country, industry and curIndustry are bare int codes whose meaning
         * is not defined in this class, and 0 is also what an unset code reads as.
         */
        private int gender;
        private int accountTypeYearPeriod;
        private int prov;
        private int city;
        private int country;
        /**
         * pwd holds whatever string is set, with no hashing or masking in this class.
         */
        private String pwd;
        private String email;
        private int industry;
        private int curIndustry;
        /**
         * curCompany and curTitle are kept apart from company and title; this class neither syncs
         * nor chooses between the two pairs.
         */
        private String curCompany;
        private String curTitle;
        /**
         * The four verification flags are independent booleans, each false until its setter runs.
         */
        private boolean realnameAuthValidateState;
        private boolean cardAuthValidateState;
        private boolean memberWorkEmailState;
        private boolean eventsExpertAuthValidateState;
        /**
         * serviceSeq and referralType are plain ints with no range checks.
         */
        private int serviceSeq;
        private int referralType;
        /**
         * invitationNo, source and regCode are free-form strings stored as given.
         */
        private String invitationNo;
        private String source;
        /**
         * bindMobile and mobile are independent: nothing here requires mobile to be set when
         * bindMobile is true, or the reverse.
         */
        private boolean bindMobile;
        private String regCode;
        private String mobile;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isInitialized() {
            return initialized;
        }

        public void setInitialized(boolean initialized) {
            this.initialized = initialized;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public int getAccountType() {
            return accountType;
        }

        public void setAccountType(int accountType) {
            this.accountType = accountType;
        }

        public String getAccountTypeName() {
            return accountTypeName;
        }

        public void setAccountTypeName(String accountTypeName) {
            this.accountTypeName = accountTypeName;
        }

        public boolean isIsVipAccountType() {
            return isVipAccountType;
        }

        public void setIsVipAccountType(boolean isVipAccountType) {
            this.isVipAccountType = isVipAccountType;
        }

        public String getMinUserFaceImageUrl() {
            return minUserFaceImageUrl;
        }

        public void setMinUserFaceImageUrl(String minUserFaceImageUrl) {
            this.minUserFaceImageUrl = minUserFaceImageUrl;
        }

        public String getMinFiftyUserFaceImageUrl() {
            return minFiftyUserFaceImageUrl;
        }

        public void setMinFiftyUserFaceImageUrl(String minFiftyUserFaceImageUrl) {
            this.minFiftyUserFaceImageUrl = minFiftyUserFaceImageUrl;
        }

        public String getUserFaceImageUrl() {
            return userFaceImageUrl;
        }

        public void setUserFaceImageUrl(String userFaceImageUrl) {
            this.userFaceImageUrl = userFaceImageUrl;
        }

        public List<Integer> getCategoryIds() {
            return categoryIds;
        }

        public void setCategoryIds(List<Integer> categoryIds) {
            this.categoryIds = categoryIds;
        }

        public int getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(int createdDate) {
            this.createdDate = createdDate;
        }

        public int getLastUpdatedDate() {
            return lastUpdatedDate;
        }

        public void setLastUpdatedDate(int lastUpdatedDate) {
            this.lastUpdatedDate = lastUpdatedDate;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getAccountTypeYearPeriod() {
            return accountTypeYearPeriod;
        }

        public void setAccountTypeYearPeriod(int accountTypeYearPeriod) {
            this.accountTypeYearPeriod = accountTypeYearPeriod;
        }

        public int getProv() {
            return prov;
        }

        public void setProv(int prov) {
            this.prov = prov;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public int getCountry() {
            return country;
        }

        public void setCountry(int country) {
            this.country = country;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getIndustry() {
            return industry;
        }

        public void setIndustry(int industry) {
            this.industry = industry;
        }

        public int getCurIndustry() {
            return curIndustry;
        }

        public void setCurIndustry(int curIndustry) {
            this.curIndustry = curIndustry;
        }

        public String getCurCompany() {
            return curCompany;
        }

        public void setCurCompany(String curCompany) {
            this.curCompany = curCompany;
        }

        public String getCurTitle() {
            return curTitle;
        }

        public void setCurTitle(String curTitle) {
            this.curTitle = curTitle;
        }

        public boolean isRealnameAuthValidateState() {
            return realnameAuthValidateState;
        }

        public void setRealnameAuthValidateState(boolean realnameAuthValidateState) {
            this.realnameAuthValidateState = realnameAuthValidateState;
        }

        public boolean isCardAuthValidateState() {
            return cardAuthValidateState;
        }

        public void setCardAuthValidateState(boolean cardAuthValidateState) {
            this.cardAuthValidateState = cardAuthValidateState;
        }

        public boolean isMemberWorkEmailState() {
            return memberWorkEmailState;
        }

        public void setMemberWorkEmailState(boolean memberWorkEmailState) {
            this.memberWorkEmailState = memberWorkEmailState;
        }

        public boolean isEventsExpertAuthValidateState() {
            return eventsExpertAuthValidateState;
        }

        public void setEventsExpertAuthValidateState(boolean eventsExpertAuthValidateState) {
            this.eventsExpertAuthValidateState = eventsExpertAuthValidateState;
        }

        public int getServiceSeq() {
            return serviceSeq;
        }

        public void setServiceSeq(int serviceSeq) {
            this.serviceSeq = serviceSeq;
        }

        public int getReferralType() {
            return referralType;
        }

        public void setReferralType(int referralType) {
            this.referralType = referralType;
        }

        public String getInvitationNo() {
            return invitationNo;
        }

        public void setInvitationNo(String invitationNo) {
            this.invitationNo = invitationNo;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public boolean isBindMobile() {
            return bindMobile;
        }

        public void setBindMobile(boolean bindMobile) {
            this.bindMobile = bindMobile;
        }

        public String getRegCode() {
            return regCode;
        }

        public void setRegCode(String regCode) {
            this.regCode = regCode;
        }

        public String getMobile() {
            return mobile;
        }

        /**
         * Stores the value unchanged, with no format check or trimming.
         */
        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
