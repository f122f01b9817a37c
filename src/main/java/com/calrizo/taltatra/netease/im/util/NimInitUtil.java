/*
 * Prepares the NetEase IM SDK and signs the app's user in to it. buildSDKOptions assembles the
 * SDKOptions from several parts: a status-bar notification config reloaded from UserPreferences,
 * patched and saved back, a user-info provider backed by NimUserInfoCache, notification text from
 * ChatNeteaseMessageUtil, and the xm/hw push setup from createMixPushConfig. login writes the IM
 * account and token into Preferences and then hands them to AuthService through getSavedLoginInfo,
 * which is also the reader used at the next start.
 */
package com.calrizo.taltatra.netease.im.util;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.MyPortal;
import com.calrizo.taltatra.netease.im.NimCache;
import com.calrizo.taltatra.netease.im.cache.NimUserInfoCache;
import com.calrizo.taltatra.netease.im.config.Preferences;
import com.calrizo.taltatra.netease.im.config.UserPreferences;
import com.calrizo.taltatra.utils.DeviceUitl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 初始化和初始化工具类
 */
public class NimInitUtil {

    /**
     * 配置小米/华为推送
     */
    private static MixPushConfig createMixPushConfig() {
        // Only the xm app id and key and the two certificate names are set; every other
        // MixPushConfig field keeps its default.
        MixPushConfig config = new MixPushConfig();
        config.xmAppId = "YOUR_XM_APP_ID";
        config.xmAppKey = "YOUR_XM_APP_KEY";
        config.xmCertificateName = "NIM_MI_PUSH";
        config.hwCertificateName = "NIM_HW_PUSH";
        return config;
    }

    // 读取保存的账号和令牌，任一为空时返回 null
    public static LoginInfo getSavedLoginInfo() {
        String account = Preferences.getAccount();
        String token = Preferences.getToken();
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            // NimCache gets the lowercased account while LoginInfo receives it as stored; for the
            // numeric ids written by login the two are the same.
            NimCache.setCurrentAccount(account.toLowerCase());
            return new LoginInfo(account, token);
        } else {
            return null;
        }
    }

    /**
     * Keeps the kept user's IM account and token (read again at the next start) and logs the IM in
     * with them; with no user (or no IM account) the IM logs out.
     */
    public static void login(com.calrizo.taltatra.dto.UserInfo userInfo) {
        // A zero imId or an empty imPwd counts as no IM account, so a half-filled user logs out
        // instead of attempting a login.
        if (userInfo == null || userInfo.getImId() == 0 || TextUtils.isEmpty(userInfo.getImPwd())) {
            NIMClient.getService(AuthService.class).logout();
            return;
        }
        Preferences.setAccount(String.valueOf(userInfo.getImId()));
        Preferences.setToken(userInfo.getImPwd());
        // The LoginInfo is rebuilt by reading back the values just stored, which also sets
        // NimCache's current account before the login call.
        NIMClient.getService(AuthService.class).login(getSavedLoginInfo());
    }

    public static SDKOptions buildSDKOptions() {
        SDKOptions options = new SDKOptions();

		/*
         * 如果将新消息通知提醒托管给SDK完成，需要添加以下配置。否则无需设置。
		 */
        StatusBarNotificationConfig config = UserPreferences.getStatusConfig();
        // With nothing saved yet a default config is used; either way the entrance, icon, sound
        // and LED fields below are overwritten on every build, so saved values for them never
        // survive.
        if (config == null) {
            config = new StatusBarNotificationConfig();
        }
        config.notificationEntrance = MyPortal.class; // 点击通知栏跳转到该Activity
        config.notificationSmallIconId = R.drawable.logo_48x48;
        // 通知铃声的uri字符串
        config.notificationSound = "android.resource://com.calrizo.taltatra/raw/bibi";

        // Green LED cycling 1000 ms on and 1500 ms off.
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;

        // The same config object goes to the SDK, to NimCache and back to UserPreferences, so
        // later reads from any of them see the fields set above.
        options.statusBarNotificationConfig = config;
        NimCache.setNotificationConfig(config);
        UserPreferences.setStatusConfig(config);

        // 配置保存图片，文件，log等数据的目录
        options.sdkStorageRootPath = Constants.CACHE_PATH.SDK_STORAGE_ROOT;

        // 数据库加密秘钥
        options.databaseEncryptKey = "YOUR_DATABASE_ENCRYPT_KEY";

        options.appKey = "YOUR_NIM_APP_KEY";

        // 配置是否需要预下载附件缩略图
        options.preloadAttach = true;

        // 配置附件缩略图的尺寸大小
        options.thumbnailSize = (int) (DeviceUitl.getScreenWidth() * 0.51562500000);

        // 用户信息提供者
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String account) {
                NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(account);
                // On a cache miss a remote fetch is started with no callback and its result is not
                // awaited, so this call returns null.
                if (userInfo == null)
                    NimUserInfoCache.getInstance().getUserInfoFromRemote(account, null);
                return userInfo;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(SessionTypeEnum sessionType, String sessionId) {
                //消息通知栏上的头像
                Drawable drawable = TaltatraApplication.getInstance().getResources().getDrawable(R.drawable.logo_96x96);
                // Returns null when the resource is not a BitmapDrawable, for example a vector or
                // shape drawable.
                return drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
            }
        };
        options.messageNotifierCustomization = new MessageNotifierCustomization() {
            @Override
            public String makeNotifyContent(String sessionId, IMMessage message) {
                // Content and ticker both come from ChatNeteaseMessageUtil.getDigest and differ
                // only in the boolean passed, false here and true for the ticker.
                return ChatNeteaseMessageUtil.getDigest(message, false);
            }

            @Override
            public String makeTicker(String sessionId, IMMessage message) {
                return ChatNeteaseMessageUtil.getDigest(message, true);
            }

            @Override
            public String makeRevokeMsgTip(String sessionId, IMMessage message) {
                return null;
            }
        };

        options.sessionReadAck = true;

        options.asyncInitSDK = true;
        options.checkManifestConfig = false;
        options.mixPushConfig = createMixPushConfig();
        return options;
    }
}
