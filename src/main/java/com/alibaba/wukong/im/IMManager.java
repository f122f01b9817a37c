/*
 * Process-wide IM entry point that derives the per-account database name from the latest auth
 * info, starts or stops sync to match, and tracks low internal storage. A broadcast receiver
 * registered in init sets the low-storage flag on the shared executor, and checkStorage later
 * reads and clears it.
 */
package com.alibaba.wukong.im;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alibaba.wukong.WKManager;
import com.alibaba.wukong.auth.AuthInfo;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.alibaba.wukong.sync.SyncEngine;

import java.util.concurrent.Executor;

public class IMManager {
    public static IMManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    protected Context mContext;
    private String mDbName;
    private volatile boolean mLowStorage = false;

    /**
     * Returns the cached name when present, otherwise computes it; a null result means no
     * logged-in account.
     */
    public String getDbName() {
        if (mDbName != null) {
            return mDbName;
        }

        return updateDbName();
    }

    public synchronized String updateDbName() {
        AuthInfo authInfo = AuthService.getInstance().latestAuthInfo();
        if(authInfo != null && authInfo.getOpenId() != 0) {
            StringBuilder sb;
            sb = new StringBuilder();
            sb.append(authInfo.getOpenId()).append("@").append(authInfo.getDomain());
            mDbName = Utils.md5(sb.toString()) + ".db";

            BaseConversationDb.prepare(mContext, mDbName);

            SyncEngine.start(sb.toString());
        } else {
            SyncEngine.stop();
            mDbName = null;
        }

        return mDbName;
    }

    public String getNickname() {
        AuthInfo authInfo = AuthService.getInstance().latestAuthInfo();
        return authInfo == null ? null : authInfo.getNickname();
    }

    /**
     * Returns true only when the low-storage flag is set and 2 MiB (2097152 bytes) or less is
     * free, after dispatching a STORAGE_FULL status. The flag clears only above 50 MiB (52428800
     * bytes), so storage between the two limits keeps it set and is rechecked on every call.
     */
    public boolean checkStorage() {
        if (!mLowStorage) {
            return false;
        }

        long available = StorageUtils.getAvailableInternalSize();
        
        if (available <= 2097152L) {
            IMStatus status = new IMStatus();
            status.mStatus = IMStatus.StatusType.STORAGE_FULL;
            DeviceStatusDispatcher.onStatusChanged(status);
            
            Tracer.logError("[TAG] Disk space", "[IM] space full");
            return true;
        }
        
        if (available > 52428800L) {
            mLowStorage = false;
        }

        return false;
    }

    public Context getContext() {
        return mContext;
    }

    public String getDomain() {
        AuthInfo authInfo = AuthService.getInstance().latestAuthInfo();
        return authInfo == null ? null : authInfo.getDomain();
    }

    public Executor getExecutor() {
        return WKManager.getExecutor();
    }

    public long getUid() {
        AuthInfo authInfo = AuthService.getInstance().latestAuthInfo();
        return authInfo == null ? 0 : authInfo.getOpenId();
    }

    /**
     * Must run before updateDbName, because the database preparation uses mContext.
     */
    public void init(Context context) {
        mContext = context;

        IMModule.getInstance().init(context);

        // do storage check
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (intent != null && Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction())) {
                    getExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // Storage is measured off the receiver's thread, and the flag is set
                            // only at 50 MiB or less; above that the broadcast is ignored.
                            long available = StorageUtils.getAvailableInternalSize();
                            if (available <= 52428800L) {
                                mLowStorage = true;
                                Tracer.logInfo("[TAG] Disk space", "[IM] low space");
                            }
                        }

                    });
                }
            }

        }, filter);
    }

    /**
     * A null executor is ignored, so both the manager and the sync engine keep their previous
     * pools.
     */
    public void setExecutor(Executor executor) {
        if (executor != null) {
            WKManager.setExecutor(executor);
            SyncEngine.setThreadPool(executor);
        }
    }

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    static class SingletonHolder {
        public static IMManager INSTANCE = new IMManager();

        private SingletonHolder() {
        }
    }
}
