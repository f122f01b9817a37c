/*
 * Runs stored sync requests one after another over LWP and reports each outcome to a listener
 * registered per operation path. Tasks come from an in-memory queue fed by enqueue, or, when that
 * is empty, from up to 100 of the oldest database rows. Each reply callback calls scheduleNext,
 * which submits the next task to the configured pool. The state, changed by start, pause, resume
 * and stop under the instance lock, decides whether scheduleNext continues, and chainActive keeps
 * resume from starting another chain while one is active.
 */
package com.alibaba.wukong.sync;

import android.text.TextUtils;
import android.util.Log;

import com.selrovel.idl.service.ResultError;
import com.selrovel.pack.common.Cast;
import com.selrovel.pack.common.CastFactory;
import com.selrovel.protocol.android.LWP;
import com.selrovel.protocol.android.Reply;
import com.selrovel.protocol.core.Constants;
import com.selrovel.protocol.core.MessageID;
import com.selrovel.protocol.core.Request;
import com.selrovel.protocol.core.Response;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;

/** Base executor for store and send task,
 <p>1. store, task data stored in DB while enqueued<br/>
 2. send, pending tasks executed one after another<br/>
 3. retry, timed out task kept in DB and retried<br/>
 4. suspend, queue will be paused while network disconnected<br/>
 5. restart, resume queue while network connected
 <p>This is a singleton
 */

public class SyncTaskExecutor {

    /**
     * Wraps one SyncInfo, which must be non-null because every step reads its operation, payload
     * and retry count.
     */
    public static class SyncTask {
        private SyncInfo info;

        public SyncTask(SyncInfo info) {
            if (info == null) {
                throw new IllegalArgumentException("SyncInfo can not be null");
            }
            this.info = info;
        }

        /**
         * The stored row is deleted before the listener hears, so a failed task is not resent; the
         * listener gets the decoded call arguments with the error code and text.
         */
        protected void notifyFailure(String errorCode, String errorDesc) {
            Log.v("SyncTaskExecutor", "task failed " + errorCode + " " + errorDesc);
            SyncStore.delete(info);

            SyncListener<Object> listener = listeners.get(info.getOperation());
            if (listener == null) {
                return;
            }
            Object[] args = SyncUtils.decodePayload(info.getPayload(), listener.getParamsType());
            SyncResult<Object> result = new SyncResult<Object>();
            result.mSuccess = false;
            result.args = args;
            result.mErrorCode = errorCode;
            result.mErrorDesc = errorDesc;
            result.mExtras = info.mExtras;
            listener.onResult(result);
        }

        /**
         * On success the row is deleted and the reply payload is converted to the listener's
         * result type, skipped when no data came back or the listener declares Void.
         */
        protected void notifySuccess(byte[] data) throws Exception {
            SyncStore.delete(info);

            SyncListener<Object> listener = listeners.get(info.getOperation());
            if (listener == null) {
                return;
            }
            Object[] args = SyncUtils.decodePayload(info.getPayload(), listener.getParamsType());
            Cast cast = CastFactory.getCast("p");
            SyncResult<Object> result = new SyncResult<Object>();
            result.mSuccess = true;
            result.args = args;
            if (data != null && listener.getResultType() != Void.class) {
                result.mData = cast.cast(data, listener.getResultType());
            }
            result.mExtras = info.mExtras;
            listener.onResult(result);
        }

        public boolean isRetryExhausted() {
            // A retry count of 2 or more marks the task exhausted: run reports failure instead of
            // sending and enqueue refuses it.
            return info.getRetry() >= 2;
        }

        public void run() {
            if (isRetryExhausted()) {
                notifyFailure(Constants.Status.UNKNOWN.code + "", "unknown error");
                synchronized (getInstance()) {
                    getInstance().chainActive = false;
                }
                return;
            }

            Request.Builder builder = Request.request(info.getOperation());
            builder.header("dt", "p");
            builder.payload(info.getPayload());

            final Request request = builder.build();
            request.setHeaders(info.getHeaders());
            request.setTimeout(info.getTimeout());
            // Each send gets a new message id, which the logs use to pair a task with its reply.
            final MessageID messageId = MessageID.newMid();
            request.setMessageID(messageId);
            Log.v("SyncTaskExecutor", "run task " + messageId.getId());

            LWP.ask(request, new Reply<Response>() {
                @Override
                public void on(Response response) {
                    String dt = response.header("dt");
                    Cast cast = CastFactory.getCast(dt);
                    try {
                        Constants.Status status = response.status();
                        byte[] data = response.payload();

                        Log.v("SyncTaskExecutor", "task response " + messageId.getId() + " " + status.code);

                        // OK reports success; a server error decodes a ResultError from the
                        // payload; a timeout or broken network keeps the row while the network
                        // retry count is below 2 and fails it otherwise; any other status fails
                        // with the payload read as UTF-8 text.
                        if (Constants.Status.OK == status) {
                            notifySuccess(data);
                        }
                        else if (Constants.Status.INTERNAL_SERVER_ERROR == status) {
                            ResultError error = (ResultError) cast.cast(data, ResultError.class);
                            if (error != null) {
                                notifyFailure(error.code, error.reason);
                            }
                            else {
                                notifyFailure(Constants.Status.UNKNOWN.code + "", "unknown error");
                            }
                        }
                        else if (Constants.Status.REQUEST_TIMEOUT == status || Constants.Status.NETWORK_BROKEN == status) {
                            if (info.getNetworkRetry() < 2) {
                                Log.w("SyncTaskExecutor", "task timeout " + info.getRetry());
                                // The row stays in the database with only its retry column
                                // rewritten, so a later database scan picks the task up again.
                                SyncStore.updateRetry(info);
                            }
                            else {
                                notifyFailure(status.code + "", (data != null ? new String(data, "utf-8") : ""));
                            }
                        }
                        else {
                            notifyFailure(status.code + "", (data != null ? new String(data, "utf-8") : ""));
                        }
                    }
                    catch (Exception e) {
                        // An exception from decoding or from the listener becomes an unknown-error
                        // failure.
                        notifyFailure(Constants.Status.UNKNOWN.code + "", "unknown error");
                    }
                    finally {
                        // Runs whatever the outcome, so each reply moves the chain on to the next
                        // task or ends it once the state is no longer RUNNING.
                        getInstance().scheduleNext();
                    }
                }
            });
        }

    }

    static class ExecutorHolder {

        static SyncTaskExecutor instance = new SyncTaskExecutor();
    }

    public static SyncTaskExecutor getInstance() {
        return ExecutorHolder.instance;
    }

    // send task
    final static BlockingQueue<SyncTask> taskQueue = new LinkedBlockingQueue<SyncTask>();
    // SyncService listener
    private final static ConcurrentMap<String, SyncListener<Object>> listeners = new ConcurrentHashMap<String, SyncListener<Object>>();
    // task state
    public enum TaskState {
        STOPPED, RUNNING, PAUSED,
    }
    /**
     * Read and written under the executor's lock, scheduleNext included.
     */
    volatile static TaskState state = TaskState.STOPPED;
    /**
     * True while a chain has work submitted or a reply pending. Guarded by this.
     */
    private boolean chainActive;

    private SyncTaskExecutor() {

    }

    /**
     * Marks the chain active before handing work to the pool; when the state is not RUNNING it
     * marks the chain idle and returns, which is how pause and stop take effect after the current
     * reply.
     */
    private void scheduleNext() {
        Log.v("SyncTaskExecutor", "next task");
        // check exit condition
        synchronized (this) {
            if (state != TaskState.RUNNING) {
                chainActive = false;
                Log.i("SyncTaskExecutor", "task not running & quit");
                return;
            }
            chainActive = true;
        }

        Executor executor = SyncConfig.getInstance().getExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // to avoid database IO, scan database only queue empty
                SyncTask task = taskQueue.poll();
                // The database is read only when the memory queue is empty, and then up to 100
                // rows are queued at once.
                if (null == task) {
                    List<SyncInfo> infoList = SyncStore.queryPending(100);
                    if (infoList == null || infoList.isEmpty()) {
                        Log.i("SyncTaskExecutor", "no more task");
                        // With nothing pending in memory or in the database the executor stops
                        // itself, so a later start begins a new chain.
                        stop();
                        return;
                    }
                    for (SyncInfo info : infoList) {
                        if (null == info) {
                            continue;
                        }
                        task = new SyncTask(info);
                        taskQueue.offer(task);
                    }
                    task = taskQueue.poll();
                    if (null == task) {
                        Log.i("SyncTaskExecutor", "no more task");
                        stop();
                        return;
                    }
                }

                task.run();
            }
        });
    }
    /** add listener for sync method
     * @param method service method path
     * @param listener SyncListener
     */
    public void addListener(String method, SyncListener<Object> listener) {
        // Empty paths and null listeners are ignored; a second listener for the same path replaces
        // the first.
        if (!TextUtils.isEmpty(method) && listener != null) {
            listeners.put(method, listener);
        }
    }
    /** store task to DB
     * @param task new SyncTask
     * @return true while enqueue successfully
     */
    public boolean enqueue(SyncTask task) {
        Log.v("SyncTaskExecutor", "enqueue task");
        if (task == null || task.isRetryExhausted()) {
            Log.w("SyncTaskExecutor", "task is invalid");
            return false;
        }
        // A task is queued in memory only after the insert returns a positive row id, so a task
        // enqueued here always has a stored row that delete can remove.
        long result = SyncStore.insert(task.info);
        if (result > 0) {
            taskQueue.offer(task);
            return true;
        }
        Log.v("SyncTaskExecutor", "enqueue task failed");
        return false;
    }
    /** pause queue while network disconnected
     */
    public void pause() {
        Log.v("SyncTaskExecutor", "pause task");
        synchronized (this) {
            // Only a running executor pauses, so a disconnect never changes a stopped one.
            if (state == TaskState.RUNNING) {
                state = TaskState.PAUSED;
            }
        }
    }

    /** resume queue while network connected
     */
    public void resume() {
        Log.v("SyncTaskExecutor", "resume task");
        synchronized (this) {
            // Only a paused executor resumes; a stopped one needs start.
            if (state == TaskState.PAUSED) {
                state = TaskState.RUNNING;
                // scheduleNext only submits work to the pool, so the lock is not held while
                // sending. A chain that is still active continues by itself.
                if (!chainActive) {
                    scheduleNext();
                }
            }
        }
    }
    /** start queue while engine started or a task enqueued
     */
    public void start() {
        Log.v("SyncTaskExecutor", "start task");
        synchronized (this) {
            // Starting an executor that is already running or paused only logs its state, so
            // callers can call start after every enqueue.
            if (state == TaskState.STOPPED) {
                state = TaskState.RUNNING;
                scheduleNext();
            }
            else {
                Log.d("SyncTaskExecutor", "task status " + state.name());
            }
        }
    }
    /** stop queue and clear pending tasks in memory
     */
    public void stop() {
        Log.v("SyncTaskExecutor", "stop task");
        synchronized (this) {
            // Only the memory queue is cleared; stored rows stay in the database and are read
            // again after the next start.
            state = TaskState.STOPPED;
            taskQueue.clear();
        }
    }

}
