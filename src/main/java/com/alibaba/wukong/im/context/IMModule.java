/*
 * Holds the IM context for the process through one instance reached by getInstance. Each cache and
 * RPC client is built lazily on its first request. init registers service singletons in a
 * class-keyed map, which getService reads. The getters lock the instance, so concurrent first
 * calls cannot create two copies of a field. getService returns null for any class until init has
 * put it.
 */
package com.alibaba.wukong.im.context;

import android.content.Context;

import com.alibaba.bee.DBManager;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.ConversationCache;
import com.alibaba.wukong.im.ConversationRpcClient;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.ConversationServiceImpl;
import com.alibaba.wukong.im.FollowCache;
import com.alibaba.wukong.im.FollowRpc;
import com.alibaba.wukong.im.FollowService;
import com.alibaba.wukong.im.FollowServiceImpl;
import com.alibaba.wukong.im.MessageBuilder;
import com.alibaba.wukong.im.MessageBuilderImpl;
import com.alibaba.wukong.im.MessageCache;
import com.alibaba.wukong.im.MessageRpc;
import com.alibaba.wukong.im.MessageService;
import com.alibaba.wukong.im.MessageServiceImpl;
import com.alibaba.wukong.im.UserCache;
import com.alibaba.wukong.im.UserRpcClient;
import com.alibaba.wukong.im.UserService;
import com.alibaba.wukong.im.UserServiceImpl;
import com.alibaba.wukong.settings.CloudSettingService;
import com.alibaba.wukong.settings.CloudSettingServiceImpl;
import com.alibaba.wukong.sync.SyncService;
import com.alibaba.wukong.utils.PrefsTools;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class IMModule {
    /**
     * Static and concurrent, so getService can read it without the instance lock while init writes
     * under that lock on another thread.
     */
    private static final ConcurrentMap<Class<?>, Object> mServiceCache = new ConcurrentHashMap<Class<?>, Object>();
    private Context mContext;

    private UserCache mUserCache;

    private MessageCache mMessageCache;

    private MessageRpc mMessageRpc;
    private ConversationCache mConversationCache;

    private ConversationRpcClient mConversationRpc;

    private FollowCache mFollowCache;
    private FollowRpc mFollowRpc;


    private UserRpcClient mUserRpc;

    private PrefsTools mPrefsTools;

    /**
     * Every call returns the one object held by InstanceHolder.
     */
    public static IMModule getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Each lazy getter checks and assigns under the instance monitor, so concurrent first calls
     * share one object, and later calls return it unchanged.
     */
    public synchronized ConversationCache getConversationCache() {
        if(mConversationCache == null){
            mConversationCache = new ConversationCache();
        }
        return mConversationCache;
    }

    public synchronized ConversationRpcClient getConversationRpc() {
        if(mConversationRpc == null){
            mConversationRpc = new ConversationRpcClient();
        }
        return mConversationRpc;
    }

    public synchronized FollowCache getFollowCache() {
        if(mFollowCache == null){
            mFollowCache = new FollowCache();
        }
        return mFollowCache;
    }

    public synchronized FollowRpc getFollowRpc() {
        if(mFollowRpc == null){
            mFollowRpc = new FollowRpc();
        }
        return mFollowRpc;
    }


    public synchronized MessageCache getMessageCache() {
        if(mMessageCache == null){
            mMessageCache = new MessageCache();
        }
        return mMessageCache;
    }


    public synchronized MessageRpc getMessageRpc() {
        if(mMessageRpc == null){
            mMessageRpc = new MessageRpc();
        }
        return mMessageRpc;
    }

    /**
     * Stores what PrefsTools.getInstance returns on the first call and returns that same reference
     * afterwards.
     */
    public synchronized PrefsTools getPrefsTools() {
        if(mPrefsTools == null){
            mPrefsTools = PrefsTools.getInstance();
        }
        return mPrefsTools;
    }

    /**
     * This lookup takes no lock. It returns null before init, or for a class init never registers.
     * The cast is unchecked and relies on each value having been put under a matching key.
     */
    public <T> T getService(Class<T> clz) {
        Object service = mServiceCache.get(clz);
        return service != null ? (T) service : null;
    }
    public synchronized UserCache getUserCache() {
        if(mUserCache == null){
            mUserCache = new UserCache();
        }
        return mUserCache;
    }


    public synchronized UserRpcClient getUserRpc() {
        if(mUserRpc == null){
            mUserRpc = new UserRpcClient();
        }
        return mUserRpc;
    }


    /**
     * Stores the context and maps each class to its getInstance result. Calling again repeats the
     * calls and replaces the entries. If one getInstance throws, the entries after it stay
     * unregistered.
     */
    public synchronized void init(Context context) {
        mContext = context;
        mServiceCache.put(AuthService.class, AuthService.getInstance());
        mServiceCache.put(DBManager.class, DBManager.getInstance());
        mServiceCache.put(ConversationService.class, ConversationServiceImpl.getInstance());
        mServiceCache.put(MessageBuilder.class, MessageBuilderImpl.getInstance());
        mServiceCache.put(MessageService.class, MessageServiceImpl.getInstance());
        mServiceCache.put(UserService.class, UserServiceImpl.getInstance());
        mServiceCache.put(CloudSettingService.class, CloudSettingServiceImpl.getInstance());
        mServiceCache.put(SyncService.class, SyncService.getInstance());
        mServiceCache.put(FollowService.class, FollowServiceImpl.getInstance());
    }

    // lazy singleton holder
    static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, which the JVM does once and
         * thread-safely on the first getInstance call.
         */
        public static IMModule INSTANCE = new IMModule();

        private InstanceHolder() {}
    }
}
