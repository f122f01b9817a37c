/*
 * Carries one member in search results and recommendations. It holds identity, current job, post
 * content, tag lists and relation flags like MemberCircle, plus a past title, a past company and a
 * school, and it has no id field. SearchGlobalBean holds one of these for each member row. Every
 * field goes through a plain accessor with no checks. Unlike MemberCircle's, the nested invitation
 * record here has setters, so callers can build one in code.
 */
package com.calrizo.taltatra.bean;

import java.io.Serializable;
import java.util.ArrayList;
import com.calrizo.taltatra.dto.Profile;

/** A member in search results and recommendations. */
public class MemberList implements Serializable {
    /**
     * The sid is a String and the only identifier here, since this class has no separate id.
     */
    private String sid;
    private String imId;
    private String name;
    private String userFace;
    private String curTitle;
    private String curCompany;
    private String curIndustry;
    private String location;
    private int accountType;
    private boolean realname;
    private String content;
    /**
     * A long timestamp, 0 until set. Nothing here converts it.
     */
    private long createdDate;
    private String professional;
    /**
     * The getters hand back the stored ArrayList itself, so edits through a getter change this
     * bean. Each list is null until set.
     */
    private ArrayList<String> preferred;
    private ArrayList<String> aim;
    private ArrayList<String> specialties;
    /**
     * These flags default to false. Their setters are named setIsConnection, setIsReceived and
     * setIsInvite, so JavaBeans introspection reads those as properties separate from the is...
     * getters.
     */
    private boolean connection;
    private boolean received;
    private boolean invite;
    /**
     * Null until set. A caller that reads isBeInvited must first make sure a record is present.
     */
    private BeInvitedInfo beInvitedInfo;
    /**
     * Written by Java serialization with the rest of the bean, so Profile.UserInfo must be
     * serializable too.
     */
    private Profile.UserInfo userInfo;
    /**
     * Defaults to 0, the same as a real first position.
     */
    private int position;
    /**
     * The past title, past company and school are kept only in this class, not in MemberCircle.
     * Each is null until set.
     */
    private String exTitle;
    private String exCompany;
    private String schoolName;

    /** An invitation from this member to the viewer, if any. */
    public static class BeInvitedInfo implements Serializable {
        /**
         * The invitation defaults to false with an id and type of 0, so a record that was created
         * but never filled reads as not invited.
         */
        private boolean beInvited;
        private int inviteId;
        private int inviteType;

        public boolean isBeInvited() {
            return beInvited;
        }

        public int getInviteId() {
            return inviteId;
        }

        public int getInviteType() {
            return inviteType;
        }

        /**
         * The setter is named setIsBeInvited while its getter is isBeInvited, so bean
         * introspection does not treat the two as one property.
         */
        public void setIsBeInvited(boolean beInvited) {
            this.beInvited = beInvited;
        }

        public void setInviteId(int inviteId) {
            this.inviteId = inviteId;
        }

        public void setInviteType(int inviteType) {
            this.inviteType = inviteType;
        }
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserFace() {
        return userFace;
    }

    public void setUserFace(String userFace) {
        this.userFace = userFace;
    }

    public String getCurTitle() {
        return curTitle;
    }

    public void setCurTitle(String curTitle) {
        this.curTitle = curTitle;
    }

    public String getCurCompany() {
        return curCompany;
    }

    public void setCurCompany(String curCompany) {
        this.curCompany = curCompany;
    }

    public String getCurIndustry() {
        return curIndustry;
    }

    public void setCurIndustry(String curIndustry) {
        this.curIndustry = curIndustry;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getAccountType() {
        return accountType;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public boolean isRealname() {
        return realname;
    }

    public void setRealname(boolean realname) {
        this.realname = realname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(long createdDate) {
        this.createdDate = createdDate;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public ArrayList<String> getPreferred() {
        return preferred;
    }

    public void setPreferred(ArrayList<String> preferred) {
        this.preferred = preferred;
    }

    public ArrayList<String> getAim() {
        return aim;
    }

    public void setAim(ArrayList<String> aim) {
        this.aim = aim;
    }

    public ArrayList<String> getSpecialties() {
        return specialties;
    }

    public void setSpecialties(ArrayList<String> specialties) {
        this.specialties = specialties;
    }

    public boolean isConnection() {
        return connection;
    }

    public void setIsConnection(boolean connection) {
        this.connection = connection;
    }

    public boolean isReceived() {
        return received;
    }

    public void setIsReceived(boolean received) {
        this.received = received;
    }

    public boolean isInvite() {
        return invite;
    }

    public void setIsInvite(boolean invite) {
        this.invite = invite;
    }

    public BeInvitedInfo getBeInvitedInfo() {
        return beInvitedInfo;
    }

    public void setBeInvitedInfo(BeInvitedInfo beInvitedInfo) {
        this.beInvitedInfo = beInvitedInfo;
    }

    public Profile.UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(Profile.UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getExTitle() {
        return exTitle;
    }

    public void setExTitle(String exTitle) {
        this.exTitle = exTitle;
    }

    public String getExCompany() {
        return exCompany;
    }

    public void setExCompany(String exCompany) {
        this.exCompany = exCompany;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }
}
