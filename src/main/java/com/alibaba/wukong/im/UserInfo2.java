/*
 * A serializable User value built by three factories: from an alias model (remark fields only),
 * from a profile model (global profile fields only), or from a local user record (both sets).
 * Fields a factory leaves unset keep Java defaults: null, 0 or false. Identity rests on openId
 * alone, since equals and hashCode both use only it, so two instances with different nicknames but
 * the same openId are equal. Getters return fields directly, including the stored extension maps.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.user.models.AliasModel;
import com.alibaba.wukong.idl.user.models.ProfileModel;
import com.alibaba.wukong.im.utils.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息对象, 由 idl 模型或本地用户记录转换而来. <br>
 */
public class UserInfo2 implements User, Serializable {

    public String mNickname;
    protected String mNicknamePinyin;
    protected boolean mActive;
    public Map<String, String> mRemarkExtension;
    public String mAlias;
    public String mAliasPinyin;
    public String mAvatar;
    public long mBirthday;
    public String mCity;
    public String mCountryCode;
    public Map<String, String> mExtension;
    public int mGender;
    public String mMobile;
    public long mOpenId;
    public String mRemark;
    public String mRemarkSound;
    public long mTag;

    public UserInfo2() {

    }

    /**
     * A null model yields null; the other factories follow the same rule.
     */
    protected static UserInfo2 fromAliasModel(AliasModel info) {
        if (info == null) {
            return null;
        }
        UserInfo2 user = new UserInfo2();
        // Only openId, alias, pinyin, audio and extension are set, and the extension field is
        // assigned the model's own map reference.
        user.mOpenId = Utils.longValue(info.openId);
        user.mAlias = info.alias;
        user.mAliasPinyin = info.pinyin;
        user.mRemarkSound = info.audio;
        user.mRemarkExtension = info.extension;

        return user;
    }

    protected static UserInfo2 fromProfileModel(ProfileModel info) {
        if (info == null) {
            return null;
        }
        UserInfo2 user = new UserInfo2();
        user.mOpenId = Utils.longValue(info.openId);
        // The profile's ver is stored in mTag, which version() reports.
        user.mTag = Utils.longValue(info.ver);
        user.mNickname = info.nick;
        user.mNicknamePinyin = info.nickPinyin;
        user.mGender = Utils.intValue(info.gender);
        user.mAvatar = info.avatar;
        user.mRemark = info.remark;
        user.mBirthday = Utils.longValue(info.dob);
        user.mCity = info.city;
        user.mCountryCode = info.stateCode;
        user.mMobile = info.mobile;
        user.mActive = info.isActive;
        // Unlike the alias extension, which is assigned directly, this one goes through
        // Utils.fromJson.
        user.mExtension = Utils.fromJson(info.extension);

        return user;
    }

    protected static UserInfo2 fromUserRecord(UserRecord info) {
        if (info == null) {
            return null;
        }
        UserInfo2 user = new UserInfo2();
        user.mOpenId = info.mOpenId;
        user.mTag = info.mTag;
        user.mNickname = info.mNickname;
        user.mNicknamePinyin = info.mNicknamePinyin;
        user.mGender = info.mGender;
        user.mAvatar = info.mAvatar;
        user.mRemark = info.mRemark;
        user.mBirthday = info.mBirthday;
        user.mCity = info.mCity;
        user.mCountryCode = info.mCountryCode;
        user.mMobile = info.mMobile;
        // The record stores activity as a number; only 1 counts as active.
        user.mActive = (info.mIsActive == 1);
        user.mExtension = Utils.fromJson(info.mExtension);
        user.mAlias = info.mAlias;
        user.mAliasPinyin = info.mAliasPinyin;
        user.mRemarkSound = info.mRemarkSound;
        user.mRemarkExtension = Utils.fromJson(info.mRemarkExtension);

        return user;
    }

    @Override
    public String alias() {
        return mAlias;
    }

    @Override
    public String aliasPinyin() {
        return mAliasPinyin;
    }

    @Override
    public String avatar() {
        return mAvatar;
    }

    @Override
    public long birthday() {
        return mBirthday;
    }

    /**
     * Copies only the profile fields; alias, alias pinyin, remark sound and remark extension keep
     * their current values. The extension entries are copied into a new HashMap, so later puts or
     * removes on either object's map do not reach the other. A null source leaves this object
     * unchanged.
     */
    public void copyFrom(UserInfo2 user) {
        if (user == null) {
            return;
        }
        this.mOpenId = user.mOpenId;
        this.mTag = user.mTag;
        this.mNickname = user.mNickname;
        this.mNicknamePinyin = user.mNicknamePinyin;
        this.mGender = user.mGender;
        this.mAvatar = user.mAvatar;
        this.mRemark = user.mRemark;
        this.mBirthday = user.mBirthday;
        this.mCity = user.mCity;
        this.mCountryCode = user.mCountryCode;
        this.mMobile = user.mMobile;
        this.mActive = user.mActive;
        this.mExtension = (user.mExtension == null) ? null : new HashMap<String, String>(user.mExtension);
    }

    @Override
    public String city() {
        return mCity;
    }

    @Override
    public String countryCode() {
        return mCountryCode;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null) {
            return false;
        }
        if (!(object instanceof UserInfo2)) {
            return false;
        }
        // Only openId is compared, and instanceof lets subclasses match too.
        return ((UserInfo2) object).openId() == this.mOpenId;
    }

    @Override
    public String extension(String key) {
        return (mExtension == null) ? null : mExtension.get(key);
    }

    @Override
    public Map<String, String> extension() {
        // Both branches yield the stored map, so callers receive the same instance rather than a
        // copy.
        return (mExtension == null) ? null : mExtension;
    }

    @Override
    public int gender() {
        return mGender;
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Folds the 64-bit openId into 32 bits by XORing its halves, then computes 31 * 17 + code;
        // openId 1 gives 528. Equal openIds give equal hashes, as equals requires.
        int code = (int) (mOpenId ^ (mOpenId >>> 32));
        hash = 31 * hash + code;
        return hash;
    }

    @Override
    public boolean isActive() {
        return mActive;
    }

    @Override
    public String mobile() {
        return mMobile;
    }

    @Override
    public String nickname() {
        return mNickname;
    }

    @Override
    public String nicknamePinyin() {
        return mNicknamePinyin;
    }

    @Override
    public long openId() {
        return mOpenId;
    }

    @Override
    public String remark() {
        return mRemark;
    }

    @Override
    public String remarkExtension(String key) {
        return (mRemarkExtension == null) ? null : mRemarkExtension.get(key);
    }

    @Override
    public Map<String, String> remarkExtension() {
        // This also hands out the stored map itself.
        return (mRemarkExtension == null) ? null : mRemarkExtension;
    }

    @Override
    public String remarkSound() {
        return mRemarkSound;
    }

    @Override
    public long version() {
        return mTag;
    }

}
