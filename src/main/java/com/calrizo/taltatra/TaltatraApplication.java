/*
 * Sets up the app's shared services when the process starts and keeps state that its screens reach
 * through getInstance. onCreate first publishes the instance and the context in static fields. It
 * then restores a remembered user through the user command and derives the login state from that
 * user. After that it starts the image loader, the NIM client with its attachment parser,
 * Doraemon, and cloud push and analytics. A lifecycle callback keeps the list of live activities,
 * and the finish methods walk that list.
 */
package com.calrizo.taltatra;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.doraemon.Doraemon;
import com.calrizo.taltatra.command.IMessageBoardCommand;
import com.calrizo.taltatra.command.IProfileCommand;
import com.calrizo.taltatra.command.IUserCommand;
import com.calrizo.taltatra.command.impl.MessageBoardCommandImpl;
import com.calrizo.taltatra.command.impl.ProfileCommandImpl;
import com.calrizo.taltatra.command.impl.UserCommandImpl;
import com.calrizo.taltatra.dto.SearchCity;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.netease.im.NimCache;
import com.calrizo.taltatra.netease.im.extension.CustomAttachParser;
import com.calrizo.taltatra.netease.im.util.AliCloudUtils;
import com.calrizo.taltatra.netease.im.util.NimInitUtil;
import com.calrizo.taltatra.utils.SharedPreferencesUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up what the app needs at start and holds what its screens share (the
 * logged-in user, the login state, the user's preferences and the live activities).
 */
public class TaltatraApplication extends Application {
    /**
     * Set in onCreate, so all three statics are null until the application is created; context
     * holds the same object as appContext.
     */
    public static TaltatraApplication instance;
    public static Context appContext;
    public static Context context;

    /**
     * Restored in onCreate from the remembered user, and replaced by setUserInfo or by
     * refreshUserInfo.
     */
    private UserInfo userInfo;
    /** 1 while a user is logged in, 0 otherwise. */
    private int loginState;
    private boolean frist_two = true;
    private String currentChatSessionId;
    /** The city the member is in, once located or picked. */
    private SearchCity currentCity;
    /**
     * Filled and emptied only by ActivityList.
     */
    private final List<Activity> activities = new ArrayList<>();
    private IUserCommand userCommand;
    private final IProfileCommand profileCommand = new ProfileCommandImpl();
    private final IMessageBoardCommand messageBoardCommand = new MessageBoardCommandImpl();

    public static TaltatraApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other setup step, so getInstance returns this object while the steps
        // below run.
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
        SharedPreferencesUtil.setContext(appContext);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(appContext));
        // Registered in the application's onCreate, before any activity is created, so every
        // activity lands in the list.
        registerActivityLifecycleCallbacks(new ActivityList());
        // Built with this application; the user restore on the next lines depends on it.
        userCommand = new UserCommandImpl(this);
        // A remembered login is taken up again.
        userInfo = userCommand.getRememberedUser();
        // The user is assigned directly rather than through setUserInfo, so no NimInitUtil.login
        // call happens here; NIMClient.init below receives the saved login info instead.
        loginState = userInfo != null ? 1 : 0;
        NimCache.setContext(this);
        NIMClient.init(this, NimInitUtil.getSavedLoginInfo(), NimInitUtil.buildSDKOptions());
        // Comes after NIMClient.init, because the message service is obtained from the initialized
        // client.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        Doraemon.init(this);
        AliCloudUtils.initPush(this);
        AliCloudUtils.initAnalytics(this);
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * getCurrentUser and getLoginUser return the same field as getUserInfo.
     */
    public UserInfo getCurrentUser() {
        return getUserInfo();
    }

    public UserInfo getLoginUser() {
        return getUserInfo();
    }

    /**
     * Replacing the user also logs into NIM with it; loginState is not touched here and must be
     * set separately through setLoginState.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        NimInitUtil.login(userInfo);
    }

    /** Reads the remembered user again. */
    public void refreshUserInfo() {
        // A null remembered user keeps the current one, so this method never clears userInfo.
        UserInfo remembered = userCommand.getRememberedUser();
        if (remembered != null) {
            userInfo = remembered;
        }
    }

    /** After a payment: the member's rights may have changed, so the kept user is read again. */
    public void onPaySuccess() {
        refreshUserInfo();
    }

    /** The logged-in user kept on this device. */
    public IUserCommand getUserStore() {
        return userCommand;
    }

    /**
     * getUserStore, getUserInfoManager and getUserInfoDao all return the one command object built
     * in onCreate.
     */
    public IUserCommand getUserInfoManager() {
        return userCommand;
    }

    public IUserCommand getUserInfoDao() {
        return userCommand;
    }

    /** Members' profiles from the server. */
    public IProfileCommand getProfileCommand() {
        return profileCommand;
    }

    /**
     * Returns the same object as getProfileCommand.
     */
    public IProfileCommand getProfileService() {
        return profileCommand;
    }

    public IMessageBoardCommand getMessageBoardCommand() {
        return messageBoardCommand;
    }

    public int getLoginState() {
        return loginState;
    }

    public void setLoginState(int loginState) {
        this.loginState = loginState;
    }

    /** The logged-in user's own preferences. */
    public SharedPreferences getPreferences() {
        // Each user gets a preferences file named after their sid. For example, sid "abc" gives
        // "user_SharedPreferencesabc"; with no user or no sid the name is the bare prefix.
        String sid = userInfo != null && userInfo.getSid() != null ? userInfo.getSid() : "";
        return getSharedPreferences("user_SharedPreferences" + sid, MODE_PRIVATE);
    }

    public SharedPreferences.Editor getEditor() {
        // Each call opens a new editor on the current user's file, so a caller must commit or
        // apply on the same editor it changed.
        return getPreferences().edit();
    }

    public boolean isFrist_two() {
        return frist_two;
    }

    public void setFrist_two(boolean frist_two) {
        this.frist_two = frist_two;
    }

    public String getCurrentChatSessionId() {
        return currentChatSessionId;
    }

    public void setCurrentChatSessionId(String currentChatSessionId) {
        this.currentChatSessionId = currentChatSessionId;
    }

    public SearchCity getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(SearchCity currentCity) {
        this.currentCity = currentCity;
    }

    public String getVersionName() {
        try {
            // Gives an empty string if the package lookup fails.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Finishes every live activity. */
    public void finishActivities() {
        // Iterates over a copy, so the activity list can change while the activities are finished.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /** Finishes the live activities of the given class. */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Compares exact classes, so instances of subclasses of cls are not finished.
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }

    /**
     * Tracks only creation and destruction; the other lifecycle events are left empty.
     */
    private class ActivityList implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}
