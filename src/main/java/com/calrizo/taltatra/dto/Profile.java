/*
 * Carries a member's profile as answered for one viewer. A top-level result with viewer-relative
 * flags sits above a tree of static nested types for the card, contact details, resume entries,
 * tags, a pending invitation and the actions on offer. Every class in the tree implements
 * Serializable, and every field is a primitive, a String, one of these types or an array of them,
 * so a whole Profile can go through Java serialization in one piece. The accessors only read or
 * replace fields; none validates, copies or derives a value, so related fields stay consistent
 * only if callers keep them so.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/** A member's profile as the server answers it (state 1 ok; errorInfo otherwise), as the viewer sees it. */
public class Profile implements Serializable {
    private int state;
    private String errorInfo;
    /**
     * self, connection and invite are three separate flags with no rule tying them together here;
     * each is false until set, so a fresh profile reads as neither the viewer's own, nor a
     * connection, nor invited.
     */
    private boolean self;
    private boolean connection;
    private boolean invite;
    /**
     * showInfo has a getter and no setter, so outside this class it can only be read; its int
     * value is passed through without being interpreted.
     */
    private int showInfo;
    /**
     * userInfo is null until set, so getUserInfo().getName() on a fresh Profile throws
     * NullPointerException.
     */
    private UserInfo userInfo;
    /**
     * The beInvited flag inside is separate from whether this object is present, so a non-null
     * BeInvitedInfo can still carry false.
     */
    private BeInvitedInfo beInvitedInfo;
    /**
     * Null until set; the getter returns this same array and the setter stores the caller's array,
     * so edits through either reference show through the other.
     */
    private AddFriendProfileInfo[] addFriendProfileInfo;

    public int getState() {
        return state;
    }

    /**
     * setState stores the code alone and leaves errorInfo as it was, so the two change together
     * only if both setters are called.
     */
    public void setState(int state) {
        this.state = state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public boolean isConnection() {
        return connection;
    }

    public void setConnection(boolean connection) {
        this.connection = connection;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setInvite(boolean invite) {
        this.invite = invite;
    }

    public int getShowInfo() {
        return showInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public BeInvitedInfo getBeInvitedInfo() {
        return beInvitedInfo;
    }

    public void setBeInvitedInfo(BeInvitedInfo beInvitedInfo) {
        this.beInvitedInfo = beInvitedInfo;
    }

    public AddFriendProfileInfo[] getAddFriendProfileInfo() {
        return addFriendProfileInfo;
    }

    public void setAddFriendProfileInfo(AddFriendProfileInfo[] addFriendProfileInfo) {
        this.addFriendProfileInfo = addFriendProfileInfo;
    }

    /** The member's card and resume. */
    public static class UserInfo implements Serializable {
        /**
         * id, sid and imId are three separate identifiers, each set on its own; no accessor
         * derives one from another.
         */
        private int id;
        private String sid;
        private int imId;
        /**
         * imValid, like bindMobile, has a getter only, so once the object is built outside code
         * cannot change it through this class.
         */
        private boolean imValid;
        private String name;
        private String userface;
        /**
         * userface and largeUserface are independent strings: setUserface leaves largeUserface
         * unchanged and the reverse, so the two can point at different pictures.
         */
        private String largeUserface;
        private String cover;
        /**
         * gender, accountType and isJobAuth are stored as raw ints; no constant or check here
         * limits their values, and each is 0 when unset.
         */
        private int gender;
        private String title;
        private String company;
        private String industry;
        private int industryId;
        private String location;
        private int addressId;
        private int accountType;
        private boolean realName;
        /**
         * isJobAuth is an int rather than a boolean, so it is read with getIsJobAuth, not with an
         * is-prefixed getter like isRealName.
         */
        private int isJobAuth;
        /**
         * connectionNum, messageBoardNum and collectionCount are stored counts, not computed from
         * any array in this object, so they stay as set even when the arrays change.
         */
        private int connectionNum;
        private int messageBoardNum;
        private int collectionCount;
        /**
         * iWatch is read with getiWatch and written with setiWatch, its only accessors, and it is
         * false until set.
         */
        private boolean iWatch;
        private boolean letHeSee;
        private boolean blocked;
        /**
         * ContactInfo and SummaryInfo are null until set, so a call such as
         * getContactInfo().getMobile() needs a null check first.
         */
        private ContactInfo contactInfo;
        private SummaryInfo summaryInfo;
        /**
         * The five resume and tag arrays are null when never set, and each getter returns the
         * stored array itself rather than a copy.
         */
        private WorkExperienceInfo[] workExperienceInfo;
        private EduExperienceInfo[] eduExperienceInfo;
        private SpecialtiesInfo[] specialtiesInfo;
        private PreferredTagInfo[] preferredTagInfo;
        private AimTagInfo[] aimTagInfo;
        /** Whether a mobile is bound to the account (EditPersonalInfoActivity's mobile row). */
        private boolean bindMobile;

        public boolean isBindMobile() {
            return bindMobile;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSid() {
            return sid;
        }

        public boolean isImValid() {
            return imValid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getImId() {
            return imId;
        }

        public void setImId(int imId) {
            this.imId = imId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public String getLargeUserface() {
            return largeUserface;
        }

        public void setLargeUserface(String largeUserface) {
            this.largeUserface = largeUserface;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public int getIndustryId() {
            return industryId;
        }

        public void setIndustryId(int industryId) {
            this.industryId = industryId;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public int getAddressId() {
            return addressId;
        }

        public void setAddressId(int addressId) {
            this.addressId = addressId;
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

        public int getIsJobAuth() {
            return isJobAuth;
        }

        public void setIsJobAuth(int isJobAuth) {
            this.isJobAuth = isJobAuth;
        }

        public int getConnectionNum() {
            return connectionNum;
        }

        public void setConnectionNum(int connectionNum) {
            this.connectionNum = connectionNum;
        }

        public int getMessageBoardNum() {
            return messageBoardNum;
        }

        public void setMessageBoardNum(int messageBoardNum) {
            this.messageBoardNum = messageBoardNum;
        }

        public int getCollectionCount() {
            return collectionCount;
        }

        public void setCollectionCount(int collectionCount) {
            this.collectionCount = collectionCount;
        }

        public boolean getiWatch() {
            return iWatch;
        }

        public void setiWatch(boolean iWatch) {
            this.iWatch = iWatch;
        }

        public boolean isLetHeSee() {
            return letHeSee;
        }

        public void setLetHeSee(boolean letHeSee) {
            this.letHeSee = letHeSee;
        }

        public boolean isBlocked() {
            return blocked;
        }

        /**
         * blocked, letHeSee and iWatch are independent booleans; setting one never changes
         * another.
         */
        public void setBlocked(boolean blocked) {
            this.blocked = blocked;
        }

        public ContactInfo getContactInfo() {
            return contactInfo;
        }

        public void setContactInfo(ContactInfo contactInfo) {
            this.contactInfo = contactInfo;
        }

        public SummaryInfo getSummaryInfo() {
            return summaryInfo;
        }

        public void setSummaryInfo(SummaryInfo summaryInfo) {
            this.summaryInfo = summaryInfo;
        }

        public WorkExperienceInfo[] getWorkExperienceInfo() {
            return workExperienceInfo;
        }

        /**
         * Stores the array reference as given, so a later change to the caller's array elements is
         * visible through getWorkExperienceInfo.
         */
        public void setWorkExperienceInfo(WorkExperienceInfo[] workExperienceInfo) {
            this.workExperienceInfo = workExperienceInfo;
        }

        public EduExperienceInfo[] getEduExperienceInfo() {
            return eduExperienceInfo;
        }

        public void setEduExperienceInfo(EduExperienceInfo[] eduExperienceInfo) {
            this.eduExperienceInfo = eduExperienceInfo;
        }

        public SpecialtiesInfo[] getSpecialtiesInfo() {
            return specialtiesInfo;
        }

        public void setSpecialtiesInfo(SpecialtiesInfo[] specialtiesInfo) {
            this.specialtiesInfo = specialtiesInfo;
        }

        public PreferredTagInfo[] getPreferredTagInfo() {
            return preferredTagInfo;
        }

        public void setPreferredTagInfo(PreferredTagInfo[] preferredTagInfo) {
            this.preferredTagInfo = preferredTagInfo;
        }

        public AimTagInfo[] getAimTagInfo() {
            return aimTagInfo;
        }

        public void setAimTagInfo(AimTagInfo[] aimTagInfo) {
            // Replaces the whole array at once; no accessor here adds or removes a single tag.
            this.aimTagInfo = aimTagInfo;
        }

        /** How to reach the member (shown to connections and to the member). */
        public static class ContactInfo implements Serializable {
            /**
             * This imId is separate from UserInfo's imId; setting either leaves the other as it
             * was.
             */
            private int imId;
            private String mobile;
            private String tel;
            private String email;

            public int getImId() {
                return imId;
            }

            public void setImId(int imId) {
                this.imId = imId;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getTel() {
                return tel;
            }

            public void setTel(String tel) {
                this.tel = tel;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }
        }

        /** The member's own summary of what they are good at. */
        public static class SummaryInfo implements Serializable {
            /**
             * SummaryInfo has this single field, so a missing summary can show up either as a null
             * SummaryInfo or as a null professional.
             */
            private String professional;

            public String getProfessional() {
                return professional;
            }

            public void setProfessional(String professional) {
                this.professional = professional;
            }
        }

        /** A job in the member's history. */
        public static class WorkExperienceInfo implements Serializable {
            /**
             * Ids of resume entries are ints that default to 0, so an entry never given an id
             * carries 0.
             */
            private int id;
            private String company;
            private String title;
            private String content;
            private String timeInfo;
            /**
             * Defaults to false, so an entry built without setting it reads as not certified.
             */
            private boolean certification;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            public boolean isCertification() {
                return certification;
            }

            public void setCertification(boolean certification) {
                this.certification = certification;
            }
        }

        /** A school in the member's history. */
        public static class EduExperienceInfo implements Serializable {
            private int id;
            /**
             * schoolId and schoolName are set separately, so changing schoolId leaves schoolName
             * as it was.
             */
            private int schoolId;
            private String schoolName;
            private String studyField;
            private String degree;
            /**
             * timeInfo and the four start and end ints below are stored independently: changing
             * startYear does not rewrite timeInfo, and setting timeInfo is not parsed into the
             * ints.
             */
            private String timeInfo;
            /**
             * The year and month ints are 0 when unset, so a 0 here cannot be told apart from an
             * unset value by the number alone.
             */
            private int startYear;
            private int startMonth;
            private int endYear;
            private int endMonth;
            private String content;
            private String activities;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSchoolId() {
                return schoolId;
            }

            public void setSchoolId(int schoolId) {
                this.schoolId = schoolId;
            }

            public String getSchoolName() {
                return schoolName;
            }

            public void setSchoolName(String schoolName) {
                this.schoolName = schoolName;
            }

            public String getStudyField() {
                return studyField;
            }

            public void setStudyField(String studyField) {
                this.studyField = studyField;
            }

            public String getDegree() {
                return degree;
            }

            public void setDegree(String degree) {
                this.degree = degree;
            }

            public String getTimeInfo() {
                return timeInfo;
            }

            public void setTimeInfo(String timeInfo) {
                this.timeInfo = timeInfo;
            }

            public int getStartYear() {
                return startYear;
            }

            public void setStartYear(int startYear) {
                this.startYear = startYear;
            }

            public int getStartMonth() {
                return startMonth;
            }

            public void setStartMonth(int startMonth) {
                this.startMonth = startMonth;
            }

            public int getEndYear() {
                return endYear;
            }

            public void setEndYear(int endYear) {
                this.endYear = endYear;
            }

            public int getEndMonth() {
                return endMonth;
            }

            public void setEndMonth(int endMonth) {
                this.endMonth = endMonth;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getActivities() {
                return activities;
            }

            public void setActivities(String activities) {
                this.activities = activities;
            }
        }

        /** A specialty tag. */
        public static class SpecialtiesInfo implements Serializable {
            /**
             * SpecialtiesInfo, PreferredTagInfo and AimTagInfo share the same id and title shape
             * but are distinct classes, so an array of one cannot be stored in another's field.
             */
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /** A tag of what the member can provide. */
        public static class PreferredTagInfo implements Serializable {
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /** A tag of what the member wants to get. */
        public static class AimTagInfo implements Serializable {
            /**
             * Same id and title pair as the other two tag classes, kept as its own type so
             * aimTagInfo holds only these.
             */
            private int id;
            private String title;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }

    /** An invitation from this member to the viewer, if any. */
    public static class BeInvitedInfo implements Serializable {
        /**
         * beInvited is false and inviteId and inviteType are 0 until set, so a BeInvitedInfo built
         * without values carries no invitation.
         */
        private boolean beInvited;
        private int inviteId;
        private int inviteType;

        public boolean isBeInvited() {
            return beInvited;
        }

        public void setBeInvited(boolean beInvited) {
            this.beInvited = beInvited;
        }

        public int getInviteId() {
            return inviteId;
        }

        public void setInviteId(int inviteId) {
            this.inviteId = inviteId;
        }

        public int getInviteType() {
            return inviteType;
        }

        public void setInviteType(int inviteType) {
            this.inviteType = inviteType;
        }
    }

    /** What the viewer can do with this member: 2 add friend, 4 accept, 5 message. */
    public static class AddFriendProfileInfo implements Serializable {
        /**
         * A plain int, so no setter rejects values outside the codes named in the class comment.
         */
        private int type;
        /**
         * Stored separately from type; nothing here keeps the two in step.
         */
        private String text;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getText() {
            // Returns the stored string as is, null when never set.
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
