/*
 * Models one page of the dynamics feed as plain mutable beans. The outer object carries state and
 * errorInfo and three arrays: newNoticeList for dynamics to add, updatedNoticeList for changed
 * content and deleteNoticeList for removals, with cacheTime, isEnd and maxLastUpdatedDate beside
 * them. A NewNoticeList entry nests a SenderInfo, a ContentInfo and an optional
 * ForwardMessageBoardInfo. These hold arrays of PicList, AtMemmber, LikedList and ReplyList, and a
 * forwarded item has one field for each of five share types, any of which may be null. No method
 * computes anything; values come in through setters or direct field writes and leave unchanged
 * through getters.
 */
package com.calrizo.taltatra.dto;

import java.io.Serializable;

/**
 * 人脉圈动态列表: a page of dynamics (new, updated and deleted since the last load) with the parts of
 * each dynamic (sender, content, pictures, @members, likes, replies, forwarded content).
 */
public class MessageBoards implements Serializable {
    /**
     * Unlike the other fields of the outer class, state and errorInfo have getters but no setters,
     * so only a direct write to the fields can give them a value; until then they read 0 and null.
     */
    private int state;
    private String errorInfo;

    public int getState() {
        return state;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * The three lists are arrays that stay null, not empty, when nothing fills them. A page with
     * no new, changed or removed dynamics can therefore give callers null for any of them, so each
     * must be null-checked before its length is read.
     */
    private NewNoticeList[] newNoticeList;
    private UpdatedNoticeList[] updatedNoticeList;
    private DeleteNoticeList[] deleteNoticeList;
    /**
     * cacheTime is an int kept exactly as set; this class gives it no unit and no range, and it
     * reads 0 when not set.
     */
    private int cacheTime;
    private boolean isEnd;
    /**
     * maxLastUpdatedDate is a single long for the whole page, stored apart from each entry's
     * createdDate; nothing here computes it from the entries, so it must be set on its own.
     */
    private long maxLastUpdatedDate;

    /**
     * Returns the stored array itself, not a copy, so writing into its elements changes what every
     * later caller of this getter sees.
     */
    public NewNoticeList[] getNewNoticeList() {
        return newNoticeList;
    }

    public void setNewNoticeList(NewNoticeList[] newNoticeList) {
        this.newNoticeList = newNoticeList;
    }

    public UpdatedNoticeList[] getUpdatedNoticeList() {
        return updatedNoticeList;
    }

    public void setUpdatedNoticeList(UpdatedNoticeList[] updatedNoticeList) {
        this.updatedNoticeList = updatedNoticeList;
    }

    public DeleteNoticeList[] getDeleteNoticeList() {
        return deleteNoticeList;
    }

    public void setDeleteNoticeList(DeleteNoticeList[] deleteNoticeList) {
        this.deleteNoticeList = deleteNoticeList;
    }

    public int getCacheTime() {
        return cacheTime;
    }

    public void setCacheTime(int cacheTime) {
        this.cacheTime = cacheTime;
    }

    /**
     * The getter is named isIsEnd and the setter setIsEnd, so JavaBeans introspection sees a
     * boolean property called isEnd, matching the field; renaming either accessor changes that
     * property name.
     */
    public boolean isIsEnd() {
        return isEnd;
    }

    public void setIsEnd(boolean isEnd) {
        this.isEnd = isEnd;
    }

    public long getMaxLastUpdatedDate() {
        return maxLastUpdatedDate;
    }

    public void setMaxLastUpdatedDate(long maxLastUpdatedDate) {
        this.maxLastUpdatedDate = maxLastUpdatedDate;
    }

    /**
     * One dynamic to add to the feed, with an int id and a String objectId. A DeleteNoticeList
     * entry carries nothing but objectId, so objectId is the only key that can link a later
     * removal to this entry.
     */
    public static class NewNoticeList implements Serializable {
        private int id;
        private String objectId;
        private int type;
        /**
         * content, atMembers, picList, likedList, likedNum, liked and replyNum also exist inside
         * contentInfo. This class never copies between the two sets, so a reader must choose which
         * one to use.
         */
        private String content;
        private AtMemmber[] atMembers;
        private PicList[] picList;
        private ContentInfo contentInfo;
        private SenderInfo senderInfo;
        private ForwardMessageBoardInfo forwardMessageBoardInfo;
        /**
         * likedNum is stored apart from likedList, and neither setter adjusts the other; a
         * likedNum of 12 beside a three-element likedList is kept as is.
         */
        private LikedList[] likedList;
        private int likedNum;
        private boolean liked;
        private int replyNum;
        /**
         * createdDate and createdDateSeconds are two independent longs. Setting one leaves the
         * other unchanged, and nothing here converts between them.
         */
        private long createdDate;
        private long createdDateSeconds;
        private String source;
        /**
         * The banner's type comes from the cn.taltatra.heliao.idl package, not from this file.
         * When this field is non-null, Java serialization of the entry also requires that object
         * to be serializable.
         */
        private cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerOuterClass.RenmaiquanBanner renmaiquanBanner;
        /**
         * name, sid and userface repeat what senderInfo holds. The two sets are filled and read
         * separately, and nothing here keeps them equal.
         */
        private String name;
        private String sid;
        private String userface;
        /**
         * packUpState and publishType are plain ints and rank is a long. Each is stored as given
         * with no range check, and nothing in this class sorts entries by rank.
         */
        private int packUpState;
        private int publishType;
        private long rank;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public AtMemmber[] getAtMembers() {
            return atMembers;
        }

        public void setAtMembers(AtMemmber[] atMembers) {
            this.atMembers = atMembers;
        }

        public PicList[] getPicList() {
            return picList;
        }

        public void setPicList(PicList[] picList) {
            this.picList = picList;
        }

        public ContentInfo getContentInfo() {
            return contentInfo;
        }

        public void setContentInfo(ContentInfo contentInfo) {
            this.contentInfo = contentInfo;
        }

        public SenderInfo getSenderInfo() {
            return senderInfo;
        }

        public void setSenderInfo(SenderInfo senderInfo) {
            this.senderInfo = senderInfo;
        }

        public ForwardMessageBoardInfo getForwardMessageBoardInfo() {
            return forwardMessageBoardInfo;
        }

        public void setForwardMessageBoardInfo(ForwardMessageBoardInfo forwardMessageBoardInfo) {
            this.forwardMessageBoardInfo = forwardMessageBoardInfo;
        }

        public LikedList[] getLikedList() {
            return likedList;
        }

        public void setLikedList(LikedList[] likedList) {
            this.likedList = likedList;
        }

        public int getLikedNum() {
            return likedNum;
        }

        public void setLikedNum(int likedNum) {
            this.likedNum = likedNum;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public long getCreatedDate() {
            return createdDate;
        }

        public void setCreatedDate(long createdDate) {
            this.createdDate = createdDate;
        }

        public long getCreatedDateSeconds() {
            return createdDateSeconds;
        }

        public void setCreatedDateSeconds(long createdDateSeconds) {
            this.createdDateSeconds = createdDateSeconds;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerOuterClass.RenmaiquanBanner getRenmaiquanBanner() {
            return renmaiquanBanner;
        }

        public void setRenmaiquanBanner(cn.taltatra.heliao.idl.renmaiquan.RenmaiquanBannerOuterClass.RenmaiquanBanner renmaiquanBanner) {
            this.renmaiquanBanner = renmaiquanBanner;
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

        public String getUserface() {
            return userface;
        }

        public void setUserface(String userface) {
            this.userface = userface;
        }

        public int getPackUpState() {
            return packUpState;
        }

        public void setPackUpState(int packUpState) {
            this.packUpState = packUpState;
        }

        public int getPublishType() {
            return publishType;
        }

        public void setPublishType(int publishType) {
            this.publishType = publishType;
        }

        public long getRank() {
            return rank;
        }

        public void setRank(long rank) {
            this.rank = rank;
        }
    }

    /**
     * One picture: a thumbnail URL and a bmiddle URL, plus that picture's width and height as
     * ints, which read 0 when not set.
     */
    public static class PicList implements Serializable {
        private String thumbnailPicUrl;
        private String bmiddlePicUrl;
        /**
         * For a 600 by 400 picture, a height-per-width scale in floating point is 400 / 600 =
         * 0.667, but in int arithmetic it is 0. A width left at 0 makes int division throw
         * ArithmeticException, so both values must be checked before scaling.
         */
        private int bmiddlePicWidth;
        private int bmiddlePicHeight;

        public String getThumbnailPicUrl() {
            return thumbnailPicUrl;
        }

        public void setThumbnailPicUrl(String thumbnailPicUrl) {
            this.thumbnailPicUrl = thumbnailPicUrl;
        }

        public String getBmiddlePicUrl() {
            return bmiddlePicUrl;
        }

        public void setBmiddlePicUrl(String bmiddlePicUrl) {
            this.bmiddlePicUrl = bmiddlePicUrl;
        }

        public int getBmiddlePicWidth() {
            return bmiddlePicWidth;
        }

        public void setBmiddlePicWidth(int bmiddlePicWidth) {
            this.bmiddlePicWidth = bmiddlePicWidth;
        }

        public int getBmiddlePicHeight() {
            return bmiddlePicHeight;
        }

        public void setBmiddlePicHeight(int bmiddlePicHeight) {
            this.bmiddlePicHeight = bmiddlePicHeight;
        }
    }

    /**
     * Pairs a member's sid with a display name. The same type fills atMembers in NewNoticeList,
     * ContentInfo and ForwardMessageBoardInfo, and members in ContentInfo.
     */
    public static class AtMemmber implements Serializable {
        private String memberSid;
        private String memberName;

        public String getMemberSid() {
            return memberSid;
        }

        public void setMemberSid(String memberSid) {
            this.memberSid = memberSid;
        }

        public String getMemberName() {
            return memberName;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }
    }

    /**
     * The body of one dynamic, held inside NewNoticeList and on its own in UpdatedNoticeList.
     * UpdatedNoticeList has no key of its own, so the id and objectId here are what tie an update
     * to a loaded dynamic.
     */
    public static class ContentInfo implements Serializable {
        private int id;
        private String objectId;
        private String content;
        /**
         * title, url, imageUrl, source and address are independent Strings, each null when not
         * set; none of them is parsed or checked here.
         */
        private String title;
        private String url;
        private String imageUrl;
        private String source;
        private String address;
        /**
         * atMembers and members share the AtMemmber type but are separate arrays; nothing here
         * merges them or removes a member that appears in both.
         */
        private AtMemmber[] atMembers;
        private AtMemmber[] members;
        private PicList[] picList;
        private ForwardMessageBoardInfo forwardMessageBoardInfo;
        private LikedList[] likedList;
        private int likedNum;
        private boolean liked;
        /**
         * replyList exists only here, while replyNum is kept both here and in NewNoticeList. None
         * of them is derived from the others, so a replyNum of 5 beside two ReplyList entries is
         * stored unchanged.
         */
        private ReplyList[] replyList;
        private int replyNum;
        /**
         * readNum exists only in ContentInfo, so an entry whose contentInfo is null has no read
         * count, and readers must guard that path.
         */
        private int readNum;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public AtMemmber[] getAtMembers() {
            return atMembers;
        }

        public void setAtMembers(AtMemmber[] atMembers) {
            this.atMembers = atMembers;
        }

        public AtMemmber[] getMembers() {
            return members;
        }

        public void setMembers(AtMemmber[] members) {
            this.members = members;
        }

        public PicList[] getPicList() {
            return picList;
        }

        public void setPicList(PicList[] picList) {
            this.picList = picList;
        }

        public ForwardMessageBoardInfo getForwardMessageBoardInfo() {
            return forwardMessageBoardInfo;
        }

        public void setForwardMessageBoardInfo(ForwardMessageBoardInfo forwardMessageBoardInfo) {
            this.forwardMessageBoardInfo = forwardMessageBoardInfo;
        }

        public LikedList[] getLikedList() {
            return likedList;
        }

        public void setLikedList(LikedList[] likedList) {
            this.likedList = likedList;
        }

        public int getLikedNum() {
            return likedNum;
        }

        public void setLikedNum(int likedNum) {
            this.likedNum = likedNum;
        }

        public boolean isLiked() {
            return liked;
        }

        public void setLiked(boolean liked) {
            this.liked = liked;
        }

        public ReplyList[] getReplyList() {
            return replyList;
        }

        public void setReplyList(ReplyList[] replyList) {
            this.replyList = replyList;
        }

        public int getReplyNum() {
            return replyNum;
        }

        public void setReplyNum(int replyNum) {
            this.replyNum = replyNum;
        }

        public int getReadNum() {
            return readNum;
        }

        public void setReadNum(int readNum) {
            this.readNum = readNum;
        }
    }

    /**
     * A forwarded item nested in a dynamic or in its content. type is a raw int, and the five
     * share fields are independent references, so nothing here ensures that the share matching
     * type is set or that the rest are null.
     */
    public static class ForwardMessageBoardInfo implements Serializable {
        private int id;
        private String objectId;
        private int type;
        private String sid;
        private String name;
        private String content;
        private AtMemmber[] atMembers;
        /**
         * This array is named picLists, with getPicLists and setPicLists, while NewNoticeList and
         * ContentInfo use picList; code that reads pictures from all three must call the different
         * accessors.
         */
        private PicList[] picLists;
        private boolean forwardTaltatra;
        /**
         * For the first four share fields, the field has the same identifier as its lower-case
         * type, as in assistShare assistShare. Java tells the type from the field by context, so
         * renaming the class does not rename the field or its accessors.
         */
        private assistShare assistShare;
        private circleShare circleShare;
        private communalShare communalShare;
        private profileShare profileShare;
        /**
         * Unlike the other four, this field and its accessors are spelled websShare while the type
         * is webShare, so the bean property derived from getWebsShare is websShare.
         */
        private webShare websShare;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public AtMemmber[] getAtMembers() {
            return atMembers;
        }

        public void setAtMembers(AtMemmber[] atMembers) {
            this.atMembers = atMembers;
        }

        public PicList[] getPicLists() {
            return picLists;
        }

        public void setPicLists(PicList[] picLists) {
            this.picLists = picLists;
        }

        public boolean isForwardTaltatra() {
            return forwardTaltatra;
        }

        public void setForwardTaltatra(boolean forwardTaltatra) {
            this.forwardTaltatra = forwardTaltatra;
        }

        public assistShare getAssistShare() {
            return assistShare;
        }

        public void setAssistShare(assistShare assistShare) {
            this.assistShare = assistShare;
        }

        public circleShare getCircleShare() {
            return circleShare;
        }

        public void setCircleShare(circleShare circleShare) {
            this.circleShare = circleShare;
        }

        public communalShare getCommunalShare() {
            return communalShare;
        }

        public void setCommunalShare(communalShare communalShare) {
            this.communalShare = communalShare;
        }

        public profileShare getProfileShare() {
            return profileShare;
        }

        public void setProfileShare(profileShare profileShare) {
            this.profileShare = profileShare;
        }

        public webShare getWebsShare() {
            return websShare;
        }

        public void setWebsShare(webShare websShare) {
            this.websShare = websShare;
        }
    }

    /** The same liker as dto.LikedList (the screens read the likes under either name). */
    public static class LikedList extends com.calrizo.taltatra.dto.LikedList {
    }

    /**
     * One reply in ContentInfo.replyList. It holds two sid and name pairs, senderSid with
     * senderName and reSenderSid with reSenderMemberName, and the two pairs are independent of
     * each other.
     */
    public static class ReplyList implements Serializable {
        private int id;
        private String objectId;
        private String content;
        private String senderSid;
        private String senderName;
        /**
         * The reSender pair stays null when not set, and nothing here requires it, so readers must
         * handle a reply that has only the sender pair.
         */
        private String reSenderSid;
        private String reSenderMemberName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getSenderSid() {
            return senderSid;
        }

        public void setSenderSid(String senderSid) {
            this.senderSid = senderSid;
        }

        public String getSenderName() {
            return senderName;
        }

        public void setSenderName(String senderName) {
            this.senderName = senderName;
        }

        public String getReSenderSid() {
            return reSenderSid;
        }

        public void setReSenderSid(String reSenderSid) {
            this.reSenderSid = reSenderSid;
        }

        public String getReSenderMemberName() {
            return reSenderMemberName;
        }

        public void setReSenderMemberName(String reSenderMemberName) {
            this.reSenderMemberName = reSenderMemberName;
        }
    }

    /**
     * Who posted a dynamic. The profile texts are Strings that read null when absent, and the ints
     * accountType and friendState are values this class neither checks nor maps.
     */
    public static class SenderInfo implements Serializable {
        private String sid;
        private String name;
        private String userface;
        private String title;
        private String company;
        private String industry;
        private String location;
        private int accountType;
        private int friendState;
        /**
         * realname and enterpriseCertification are booleans that read false when not set, so a
         * missing value and an explicit false look the same.
         */
        private boolean realname;
        private boolean enterpriseCertification;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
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

        public int getFriendState() {
            return friendState;
        }

        public void setFriendState(int friendState) {
            this.friendState = friendState;
        }

        public boolean isRealname() {
            return realname;
        }

        public void setRealname(boolean realname) {
            this.realname = realname;
        }

        public boolean isEnterpriseCertification() {
            return enterpriseCertification;
        }

        public void setEnterpriseCertification(boolean enterpriseCertification) {
            this.enterpriseCertification = enterpriseCertification;
        }
    }

    /**
     * An entry of deleteNoticeList. It has objectId with a getter only and no setter, so it can be
     * filled only by writing the field directly, and it can be matched only against the objectId
     * of a loaded dynamic.
     */
    public static class DeleteNoticeList implements Serializable {
        private String objectId;

        public String getObjectId() {
            return objectId;
        }
    }

    /**
     * An entry of updatedNoticeList, holding only a ContentInfo with a getter and no setter. It
     * carries no SenderInfo or banner, so an update can change only the parts ContentInfo models.
     */
    public static class UpdatedNoticeList implements Serializable {
        private ContentInfo contentInfo;

        public ContentInfo getContentInfo() {
            return contentInfo;
        }
    }

    /**
     * A shared assist item: an int id, a title, a name, a picture URL and two int counters,
     * answerNum and visitLogNum, each 0 when not set.
     */
    public static class assistShare implements Serializable {
        private int id;
        private String title;
        private String assistName;
        private String picUrl;
        private int answerNum;
        private int visitLogNum;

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

        public String getAssistName() {
            return assistName;
        }

        public void setAssistName(String assistName) {
            this.assistName = assistName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getAnswerNum() {
            return answerNum;
        }

        public void setAnswerNum(int answerNum) {
            this.answerNum = answerNum;
        }

        public int getVisitLogNum() {
            return visitLogNum;
        }

        public void setVisitLogNum(int visitLogNum) {
            this.visitLogNum = visitLogNum;
        }
    }

    /**
     * A shared circle with an int id, name, note and picture URL. Nothing here checks name or note
     * against AppConfig's circleTitleSize or circleDescriptionSize.
     */
    public static class circleShare implements Serializable {
        private int id;
        private String name;
        private String note;
        private String picUrl;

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

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * A shared card made of six Strings. Unlike assistShare, circleShare and webShare it has no
     * id, and unlike profileShare no sid, so two communalShare objects can be told apart only by
     * comparing their Strings.
     */
    public static class communalShare implements Serializable {
        private String name;
        private String title;
        private String company;
        private String description;
        private String picUrl;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * A shared profile, keyed by sid like SenderInfo and AtMemmber, with name, job, company and
     * picture URL as Strings.
     */
    public static class profileShare implements Serializable {
        private String sid;
        private String name;
        private String job;
        private String company;
        private String picUrl;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getJob() {
            return job;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }

    /**
     * A shared web item with an int id, content, a picture URL and url; it is reached through the
     * websShare field of ForwardMessageBoardInfo.
     */
    public static class webShare implements Serializable {
        private int id;
        private String content;
        private String picUrl;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
