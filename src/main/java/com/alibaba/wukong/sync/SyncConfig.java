/*
 * Holds process-wide sync settings in a lazily created singleton: a connection flag, a database
 * file name and an executor. init() registers its network listener at most once, and that
 * listener's connect and disconnect callbacks flip the volatile connected flag and resume or pause
 * the shared SyncTaskExecutor, so network state is tracked only after init has run. setDbName
 * stops the task executor before replacing the name, because stored tasks are read from and
 * written to the database that name selects.
 */
package com.alibaba.wukong.sync;

import android.text.TextUtils;

import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.NetworkListener;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Config for SyncEngine settings
 */
public class SyncConfig {

    /**
     * The holder class loads on the first getInstance call, so the instance is created lazily and
     * the class-initialization lock makes that happen once.
     */
    static class ConfigHolder {
        /** SyncConfig instance
         */
        static SyncConfig instance = new SyncConfig();
    }
    /** SyncConfig instance
     */
    public static SyncConfig getInstance() {
        return ConfigHolder.instance;
    }

    // init flag
    private boolean initialized = false;
    // is network connected
    private volatile boolean connected = false;
    // DB name
    private String dbName = null;
    // thread pool
    private Executor executor = null;

    private SyncConfig() {

    }

    private void registerNetworkListener() {
        LWP.addNetworkListener(new NetworkListener() {
            @Override
            public void onNetworkUnavailable() {
            }

            @Override
            public void onRequest(long messageId, long connectionId, String operatorId) {
            }

            @Override
            public void onConnected() {
                // Set before resuming so any request filtered after the resume already sees the
                // connected state and its longer timeout.
                connected = true;
                SyncTaskExecutor.getInstance().resume();
            }

            @Override
            public void onConnectFailed(Exception error) {
            }

            @Override
            public void onDisconnected(Exception error) {
                connected = false;
                SyncTaskExecutor.getInstance().pause();
            }
        });
    }

    /** set current DB name
     * @param name current DB name
     */
    public void setDbName(String name) {
        SyncTaskExecutor.getInstance().stop();

        if (TextUtils.isEmpty(name)) {
            dbName = null;
            return;
        }

        try {
            // The stored name is the hex MD5 of the key's UTF-8 bytes plus .db, so any key becomes
            // a 32-character file stem with no path characters.
            dbName = SyncUtils.md5(name.getBytes("utf-8")) + ".db";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /** set thread pool if not null
     */
    public void setExecutor(Executor executor) {
        synchronized (this) {
            if (executor != null) {
                this.executor = executor;
            }
        }
    }

    public synchronized void init() {
        if (!initialized) {
            registerNetworkListener();
            initialized = true;
        }
    }

    /** get thread pool, default with 2 thread
     */
    public Executor getExecutor() {
        synchronized (this) {
            if (null == executor) {
                executor = Executors.newFixedThreadPool(2);
            }
        }
        return executor;
    }

    /** get DB name
     */
    public String getDbName() {
        return dbName;
    }

    /** get network(LWP connection) connected flag
     */
    public boolean isConnected() {
        return connected;
    }
}
