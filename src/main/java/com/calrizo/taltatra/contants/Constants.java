/*
 * Gathers the app's fixed values in one place: client settings, chat item selection states, a
 * width, local storage folders and the HTTP endpoints. The nested classes only group constants and
 * have no behaviour. Every field except deviceId and typeface is final. The endpoint strings are
 * built once, when Http is first used, by putting a relative path after the base URL from
 * NetworkConstants. The base must therefore be configured before that first use.
 */
package com.calrizo.taltatra.contants;

import android.graphics.Typeface;

import com.calrizo.taltatra.R;

/**
 * The app's shared constants: client identity, the HTTP API paths (under
 * NetworkConstants.getBaseUrl()), cache paths and the small tables the screens share.
 */
public class Constants {
    /**
     * DEBUG, TAG, CHARSET, CLIENT_VERSION and TOKEN are compile-time constants, so Java copies
     * their values into each class that reads them. After one of them changes, those classes must
     * be rebuilt too, not only this one.
     */
    public static final boolean DEBUG = true;
    public static final String TAG = "Taltatra";
    public static final String CHARSET = "UTF-8";
    public static final String CLIENT_VERSION = "7.4.6";
    /** Client token sent with account requests. */
    public static final String TOKEN = "taltatra_android";
    /** Push device id, set once the push service has registered this device. */
    public static String deviceId = "";
    /** Font shared by the app's text views; null keeps the system font. */
    public static Typeface typeface;

    /** Backgrounds of the round short-name avatars, picked by a member's colour index. */
    public static final int[] avatarBackgrounds = {
            R.drawable.avatar_bg1_solid_circle_style, R.drawable.avatar_bg2_solid_circle_style,
            R.drawable.avatar_bg3_solid_circle_style, R.drawable.avatar_bg4_solid_circle_style,
            R.drawable.avatar_bg5_solid_circle_style, R.drawable.avatar_bg6_solid_circle_style,
            R.drawable.avatar_bg7_solid_circle_style, R.drawable.avatar_bg8_solid_circle_style,
            R.drawable.avatar_bg9_solid_circle_style, R.drawable.avatar_bg10_solid_circle_style,
            R.drawable.avatar_bg11_solid_circle_style, R.drawable.avatar_bg12_solid_circle_style};

    /** Where a profile preview was opened from (extra "from"). */
    public static final int[] FROM_TYPES = {0, 1, 2, 3, 4, 5, 6, 7};
    /** Kinds of upgrade offered (extra "update"). */
    public static final int[] UPGRADE_TYPES = {0, 1, 2};

    /**
     * Three selection states of a chat item: 0 for NORMAL, 1 for UNCHECKED and 2 for CHECKED.
     */
    public static class CHAT_ITEM_SELECT_STATUE {
        public static final int NORMAL = 0;
        public static final int UNCHECKED = 1;
        public static final int CHECKED = 2;
        /**
         * UNSELECTED and SELECTED are aliases, not new states: they equal UNCHECKED (1) and
         * CHECKED (2), so either pair of names compares equal. A switch must not list both names
         * of one state, because duplicate case labels do not compile.
         */
        public static final int UNSELECTED = UNCHECKED;
        public static final int SELECTED = CHECKED;
    }

    public static class CHAT_CONSTANTS {
        /** dp */
        public static final int VOICE_MAX_WIDTH = 200;
        /**
         * Set to the same 200 as VOICE_MAX_WIDTH, but it is a separate constant, so changing one
         * leaves the other as it is.
         */
        public static final int AUDIO_MAX_WIDTH = 200;
    }

    /**
     * Every folder here is ROOT_PATH plus a suffix, so ROOT_PATH must keep its trailing "/".
     * BASE_PATH has no trailing slash, which is why SDK_STORAGE_ROOT appends "/nim" with its own
     * slash. FILE is ROOT_PATH itself, so a member's folder sits directly under the app root.
     */
    public static class CACHE_PATH {
        public static final String ROOT_PATH = "/data/data/com.calrizo.taltatra/";
        public static final String BASE_PATH = ROOT_PATH + "files";
        /** A chat's files, kept in the member's folder (FILE/<sid>) where My files lists them. */
        public static final String FILE = ROOT_PATH;
        /**
         * Ends with "/", unlike BASE_PATH, so a database file name can be appended straight on.
         */
        public static final String DB_DIR = ROOT_PATH + "databases/";
        public static final String SDK_STORAGE_ROOT = BASE_PATH + "/nim";
    }

    /**
     * DATABASE_DIR is the same string as CACHE_PATH.DB_DIR, so the city database lives among the
     * app's own databases and moves whenever DB_DIR does.
     */
    public static class LocalCityDb {
        /** Folder of the city database (city.db). */
        public static final String DATABASE_DIR = CACHE_PATH.DB_DIR;
    }

    /** The HTTP API: each path under the base URL. */
    public static class Http {
        /**
         * Read once, when Http is initialised on first access; later changes to the system
         * property do not reach any constant here. getBaseUrl guarantees a trailing "/", so a base
         * given as ".../api" becomes ".../api/". Every path below is then joined to it with
         * exactly one slash.
         */
        public static final String BASE = NetworkConstants.getBaseUrl();

        /**
         * Every constant from here on is BASE followed by a path with no leading slash. Segments
         * such as v2, v7 or v12 belong to each server path and differ between similar endpoints,
         * so a new endpoint must use its own exact path rather than a neighbour's prefix.
         */
        public static final String REGISTER = BASE + "v7/register/register.shtml";
        public static final String PERFECT_INFO = BASE + "v7/register/perfectInfo.shtml";
        public static final String PERFECT_INFO_WITH_MOBILE = BASE + "v7/register/perfectInfoWithMobile.shtml";
        public static final String INVITE_MEMBERS_URL = BASE + "v7/register/inviteMember.shtml";
        public static final String WECHAT_LOGIN = BASE + "weixinLogin.shtml";
        public static final String NAME_AUTH_FEE = BASE + "identityAuth/nameAuthFee.shtml";
        public static final String NAME_AUTH_NOW = BASE + "identityAuth/nameAuthNow.shtml";
        public static final String NAME_AUTH_STATUS = BASE + "identityAuth/nameAuthStatus.shtml";
        public static final String PROFILE_BY_OPEN_ID_URL = BASE + "v4/viewProfileWithOpenid.shtml";
        public static final String PROFILE_BY_VIEW_SID_URL = BASE + "v5/viewprofile.shtml";
        public static final String ADD_BLACK_LIST = BASE + "member/addBlockedMember.shtml";
        public static final String BLOCKED_CONTACTS = BASE + "member/blockedMembers.shtml";
        public static final String REMOVE_BLOCKED_MEMBER = BASE + "member/removeBlockedMember.shtml";
        public static final String UPLOAD_AVATAR = BASE + "member/uploadUserFaceImage.shtml";
        public static final String UPLOAD_COVER_URL = BASE + "member/uploadCover.shtml";
        public static final String APP_CONFIG_URL = BASE + "appConfig.shtml";
        public static final String ADD_MEMBER_DEVICE_TOKEN = BASE + "member/addDeviceToken.shtml";
        public static final String ADD_NEW_DEVICE_TOKEN = BASE + "device/addNewDeviceToken.shtml";
        public static final String SEARCH_MEMBER = BASE + "search/member.shtml";
        public static final String SEARCH_GLOBAL = BASE + "search/global.shtml";
        public static final String GET_HOT_WORDS = BASE + "search/hotWords.shtml";
        public static final String CHECK_SENIOR_SEARCH = BASE + "member/v2/advancedSearchPrivilege.shtml";
        public static final String SELF_TWO_DIMEN_CODE = BASE + "qrcode/profile.shtml";
        public static final String COMMON_CONTACT_LIST_URL = BASE + "contact/commonContacts.shtml";
        public static final String DELETE_FRIEND = BASE + "contact/deleteFriend.shtml";
        public static final String HANDLE_CONTACT_APPLY = BASE + "contact/handleApply.shtml";
        public static final String INVITE_LIST = BASE + "contact/inviteList.shtml";
        public static final String CONTACT_LIST = BASE + "contact/contacts.shtml";
        /**
         * Both AddFriendAct and AddFriendTask post here. The activity sends sid, adSId, viewSId
         * and message, and the task also sends remark and source.
         */
        public static final String ADD_FRIEND = BASE + "contact/addFriend.shtml";
        public static final String RECEIVE_ADD_FRIEND = BASE + "contact/receiveAddFriend.shtml";
        public static final String NIM_IS_FRIEND = BASE + "im/isFriend.shtml";
        public static final String VALIDATE_IM_MEMBER = BASE + "im/validateMember.shtml";
        public static final String SEND_AT_MESSAGE = BASE + "im/sendAtMessage.shtml";
        public static final String NOTIFY_AT_MESSAGE = BASE + "im/notifyAtMessage.shtml";
        public static final String SEND_MESSAGE_RECEIPT = BASE + "im/sendMessageReceipt.shtml";
        public static final String MERGE_FORWARD_MESSAGES = BASE + "im/mergeForwardMessages.shtml";
        public static final String GET_SYSTEM_MSG_LIST = BASE + "im/systemMessages.shtml";
        public static final String SEND_SYSTEM_MESSAGE_URL = BASE + "im/sendSystemMessage.shtml";
        public static final String OPERATE_CONVERSATION_SYSTEM_MSG = BASE + "im/operateSystemMessage.shtml";
        public static final String SEND_MASS_MESSAGE = BASE + "mass/sendMessage.shtml";
        public static final String GET_MASS_MESSAGE_LIST = BASE + "mass/messages.shtml";
        public static final String DELETE_MASS_MESSAGE = BASE + "mass/deleteMessage.shtml";
        public static final String MASS_ASSISTANT_TAGS = BASE + "mass/tags.shtml";
        /**
         * An alias: it holds the identical string as MASS_ASSISTANT_TAGS, so both names reach one
         * endpoint.
         */
        public static final String GET_MASS_ASSISTANT_TAGS = MASS_ASSISTANT_TAGS;
        public static final String MASS_CHOOSE_TAG = BASE + "mass/chooseTag.shtml";
        public static final String HAS_PRIVILEGE_TO_USE_GROUP_SENDER = BASE + "mass/privilege.shtml";
        public static final String GET_CIRCLE_JOIN_COUNT = BASE + "circle/joinCount.shtml";
        /**
         * Shared by likeMessageBoard and likeByObjectId in MessageBoardCommandImpl, which differ
         * only in the parameters they send.
         */
        public static final String LIKE_MESSAGE_BOARD = BASE + "v2/messageboard/likeMessageBoard.shtml";
        public static final String DELETE_MESSAGE_BOARD = BASE + "v2/messageboard/deleteMessageBoard.shtml";
        /**
         * Notice likes and comments live under notice/ instead of messageboard/, so they are
         * separate endpoints from the board ones even for the same action.
         */
        public static final String LIKE_NOTICE = BASE + "notice/likeRenmaiquan.shtml";
        /**
         * Used by replyMessageBoard, which always sends forwardMessageBoard as false.
         */
        public static final String REPLY_MESSAGE_BOARD = BASE + "v12/messageboard/replyMessageBoard.shtml";
        public static final String REPLY_UN_MESSAGE_BOARD = BASE + "notice/v7/commentRenmaiquan.shtml";
        public static final String VIEW_FULL_MESSAGE_BOARD = BASE + "v2/messageboard/viewFullMessageBoard.shtml";
        public static final String REPLY_LIST = BASE + "v2/messageboard/replyList.shtml";
        /**
         * Paged by getPersonalMessageBoards, which sends its type, page and date values to this
         * path.
         */
        public static final String PERSONAL_MESSAGE_BOARDS = BASE + "v2/messageboard/personalMessageBoards.shtml";
        public static final String CHECK_PUBLISH_MESSAGE_BOARD = BASE + "v12/messageboard/prePublishMessageBoardCheck.shtml";
        public static final String ANONYMOUS_UPLOAD_PHOTO = BASE + "v2/messageboard/uploadMessageboardPhoto.shtml";
        public static final String WODONG_UPLOAD_AUDIO = BASE + "wodong/uploadAudio.shtml";
        public static final String EDIT_SELF_INFO = BASE + "v2/editprofile/editBasicInfo.shtml";
        public static final String EDIT_CONTACT_INFO = BASE + "editprofile/editContactInfo.shtml";
        public static final String ADD_EDU_INFO = BASE + "editprofile/addEduInfo.shtml";
        public static final String EDIT_EDU_INFO = BASE + "editprofile/editEduInfo.shtml";
        public static final String DELETE_EDU_INFO = BASE + "editprofile/deleteEduInfo.shtml";
        public static final String EDIT_SIMPLE_WORK = BASE + "editprofile/editWorkInfo.shtml";
        public static final String DELETE_WORK_INFO = BASE + "editprofile/deleteWorkInfo.shtml";
        public static final String ADD_WORK_INFO = BASE + "editprofile/addWorkInfo.shtml";
        public static final String EDIT_PREFERRED_TAGS = BASE + "editprofile/editPreferredTags.shtml";
        public static final String EDIT_AIM_TAGS = BASE + "editprofile/editAimTags.shtml";
        public static final String BIND_MOBILE = BASE + "member/bindMobile.shtml";
        /**
         * Used by PayCommandImpl.upgradeAccount, which keeps the answer's data only when state is
         * 1.
         */
        public static final String ACCOUNT_UPGRADE = BASE + "v3/vip/accountUpgrade.shtml";
        public static final String ALIPAY_ORDER = BASE + "pay/alipay/order.shtml";
        public static final String EDIT_SUMMARY_PROFESSION = BASE + "editprofile/editProfession.shtml";
        public static final String EDIT_SUMMARY_SPECIALTIES = BASE + "editprofile/editSpecialties.shtml";
        public static final String EDIT_AWARD_INFO = BASE + "editprofile/editAwardInfo.shtml";
        public static final String EDIT_INTEREST_INFO = BASE + "editprofile/editInterestInfo.shtml";
        public static final String EDIT_ORGANISATION_INFO = BASE + "editprofile/editOrganisationInfo.shtml";
        public static final String EDIT_OTHER_INFO = BASE + "editprofile/editOtherInfo.shtml";
        public static final String EDIT_WEBSITE_INFO = BASE + "editprofile/editWebsiteInfo.shtml";
        public static final String HELIAO_TASK_ALL_STATUS = BASE + "task/allStatus.shtml";
        public static final String HELIAO_TASK_REWARD = BASE + "task/reward.shtml";
        public static final String TASK_AUTH_REAL_NAME = BASE + "task/authRealName.shtml";
        public static final String TASK_IMPORT_CONTACT = BASE + "task/importContact.shtml";
        public static final String TASK_IMPROVE_IMAGE = BASE + "task/improveImage.shtml";
        public static final String TASK_IMPROVE_INFORMATION = BASE + "task/improveInformation.shtml";
        public static final String TASK_INVITE_CONTACTER = BASE + "task/inviteContacter.shtml";
        public static final String TASK_INVITED_SPECIFIC_COUNT_FRIEND = BASE + "task/invitedFriendCount.shtml";
    }
}
