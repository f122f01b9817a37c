package com.alibaba.wukong.sync;

import android.text.TextUtils;
import android.util.Log;

import com.selrovel.idl.client.ServiceFactory;

import java.util.concurrent.Executor;

public class SyncEngine {
    /** add listener for SyncService method
     * @param cls SyncService class
     * @param method method name
     * @param listener method-specific listener
     */
    public static void addSyncListener(Class<?> cls, String method, SyncListener<?> listener) {
        // buildPath maps e.g. MessageService and "send" to "/r/Message/send"; a null path (null
        // class or empty method) makes addListener drop the listener. The cast is unchecked, so
        // the listener's types must match the method.
        String path = SyncUtils.buildPath(cls, method);
        SyncTaskExecutor.getInstance().addListener(path, (SyncListener<Object>)listener);
    }
    /** get proxy instance for SyncService
     * @param cls SyncService class
     * @return proxy instance
     */
    public static <T> T get(Class<T> cls) {
        return ServiceFactory.get(cls);
    }

    /** set thread pool, do nothing if pool is null
     * @param threadPool
     */
    public static void setThreadPool(Executor threadPool) {
        SyncConfig.getInstance().setExecutor(threadPool);
    }

    /** start Sync processing
     * @param dbName key the DB name is derived from
     */
    public static void start(String dbName) {
        Log.v("SyncEngine", "start " + dbName);
        // Registers the network listener only on the first call, so calling start again does not
        // add a second listener.
        SyncConfig.getInstance().init();
        // setDbName stops the executor and clears the in-memory queue before switching databases.
        SyncConfig.getInstance().setDbName(dbName);
        if (TextUtils.isEmpty(dbName)) {
            throw new NullPointerException("SyncEngine launch error, invalid key.");
        }
        // Has no effect unless the executor is STOPPED.
        SyncTaskExecutor.getInstance().start();
    }


    public static void stop() {
        Log.v("SyncEngine", "stop");
        // With no DB name every SyncStore call returns early, so replies still in flight no longer
        // touch stored rows.
        SyncConfig.getInstance().setDbName(null);
        SyncTaskExecutor.getInstance().stop();
    }

}
