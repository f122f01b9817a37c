/*
 * Implements FollowService on top of the follow cache and FollowRpc obtained from IMModule. Each
 * public operation checks login first, then starts an RpcTask on IMManager's executor inside a
 * trace that is closed in finally. Listing and status reads come from the cache, while
 * fetchAllFollows, follow and unfollow call the server. Their onRpcResult hooks merge successful,
 * non-null results into the cache and return the result unchanged, and follow and unfollow also
 * notify FollowListeners. A single instance is exposed through a holder class, and
 * FollowSyncListener refetches and broadcasts all follows when onTooLong2 fires.
 */
package com.alibaba.wukong.im;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.sync.SyncEventListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation for {@link FollowService}
 */

public class FollowServiceImpl implements FollowService {

    /**
     * Used only for its shared executor, which runs every RpcTask started here.
     */
    private IMManager getIMContext() {
        return IMManager.getInstance();
    }
    /**
     * Internal implementation, list followers or follows by follow status
     *
     * @param offset   offset of the first follow to be fetched
     * @param status   follow status
     * @param limit    the number of follows to be fetched, must be greater than 0
     * @param callback callback when list completed
     */
    private void listByStatus(final int offset, final Follow.FollowStatus status, final int limit, final Callback<List<Follow>> callback) {
        if (limit <= 0) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid count");
            return;
        }

        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] follow list");

            new RpcTask<Void, List<FollowImpl>>(new IMUtils.ListCallbackAdapter<FollowImpl>(callback), true, getIMContext().getExecutor()) {

                @Override
                public void onExecuteRpc(Void rpcParam, Callback<List<FollowImpl>> rpcCallback) {
                    List<FollowImpl> follows = IMModule.getInstance().getFollowCache().listByStatus(offset, limit, status);
                    CallbackUtils.onSuccess(callback, follows == null? null : new ArrayList<Follow>(follows));
                }
               
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void addFollowListener(FollowListener listener) {
        if (listener != null) {
            FollowListeners.addListener(listener);
        }
    }

    @Override
    public void listFollowings(final int offset, long userTag, final int limit, final Callback<List<Follow>> callback) {
        FollowServiceImpl.this.listByStatus(offset, Follow.FollowStatus.FOLLOWING, limit, callback);
    }

    @Override
    public void listFollows(final int offset, long userTag, final int limit, final Callback<List<Follow>> callback) {
        FollowServiceImpl.this.listByStatus(offset, Follow.FollowStatus.FOLLOWER, limit, callback);
    }

    @Override
    public void removeFollowListener(FollowListener listener) {
        if (listener != null) {
            FollowListeners.removeListener(listener);
        }
    }

    @Override
    public void fetchAllFollows(final Callback<List<Follow>> callback) {
        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        OperationTrace trace = null;

        try {
            trace = Tracer.beginTrace("[TAG] fetch all follow ");

            new RpcTask<Void, List<FollowImpl>>(new IMUtils.ListCallbackAdapter<FollowImpl>(callback), true, getIMContext().getExecutor()) {
                @Override
                public RpcTask<Void, List<FollowImpl>>.Result onRpcResult(RpcTask<Void, List<FollowImpl>>.Result result) {
                    // Only a successful, non-null list is merged into the cache, and listeners are
                    // not notified here.
                    if(result != null && result.mIsSuccess && result.mRpcResult != null) {
                        List<FollowImpl> list = result.mRpcResult;
                        IMModule.getInstance().getFollowCache().merge(list);
                    }
                    return result;
                }

                @Override
                public void onExecuteRpc(final Void param, Callback<List<FollowImpl>> callback) {
                    // Fetches up to 1000 follows in one request.
                    IMModule.getInstance().getFollowRpc().fetchAll(1000, callback);
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    /**
     * onTooLong does nothing, while onTooLong2 fetches all follows and broadcasts a non-empty
     * result to FollowListeners. Failures are only logged and progress is ignored.
     */
    public static class FollowSyncListener implements SyncEventListener {
        public void onTooLong() {

        }

        public void onTooLong2() {
            IMEngine.getIMService(FollowService.class).fetchAllFollows(new Callback<List<Follow>>() {
                @Override
                public void onSuccess(List<Follow> data) {
                    handleFollows(data);
                }

                private void handleFollows(List<Follow> data) {
                    Tracer.logInfo("[PUSH] SyncEvent", "fetch suc follows in too long2");
                    if (data != null && data.size() > 0) {
                        FollowListeners.onChanged(new ArrayList<Follow>(data));
                    }
                }

                @Override
                public void onProgress(List<Follow> data, int progress) {
                    handleProgress(data, progress);
                }

                private void handleProgress(List<Follow> data, int progress) {

                }

                @Override
                public void onException(String code, String reason) {
                    Tracer.logInfo("[PUSH] SyncEvent", "fetch fail follows in too long2");
                }
            });
        }
    }

    @Override
    public void getStatus(final long tag, final long openId, final Callback<Follow> callback) {
        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] getStatus start");
            trace.info("[API]get user follow mode" + openId);

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, FollowImpl>(callback, true, getIMContext().getExecutor()) {
                @Override
                public void onExecuteRpc(Void param, Callback<FollowImpl> rpcCallback) {
                    FollowImpl follow = IMModule.getInstance().getFollowCache().getFollow(openId);

                    if(callback != null) {
                        callback.onSuccess(follow);
                    }
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    @Override
    public void follow(final long tag, final long openId, final Callback<Follow> callback) {
        if (!IMUtils.checkLogin(callback)) {
            return;
        }
        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] follow start");
            trace.info("[API] follow openId" + openId);

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, FollowImpl>(callback, true, getIMContext().getExecutor()) {

                @Override
                public RpcTask<Void, FollowImpl>.Result onRpcResult(RpcTask<Void, FollowImpl>.Result result) {
                    // The single returned follow is wrapped in a one-element list so the same
                    // merge and notify calls used for batches can take it.
                    if(result != null && result.mIsSuccess && result.mRpcResult != null) {
                        List<FollowImpl> list = new ArrayList<FollowImpl>();
                        list.add(result.mRpcResult);
                        IMModule.getInstance().getFollowCache().merge(list);
                        FollowListeners.onChanged(new ArrayList<Follow>(list));
                    }
                    return result;
                }

                @Override
                public void onExecuteRpc(final Void param, final Callback<FollowImpl> callback) {
                    IMModule.getInstance().getFollowRpc().follow(tag, openId, callback);
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }


    @Override
    public void unfollow(final long tag, final long openId, final Callback<Follow> callback) {
        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] unfollow start");
            trace.info("[API] unfollow openId" + openId);

            if (!IMUtils.checkLogin(callback)) {
                return;
            }

            new RpcTask<Void, FollowImpl>(callback, true, getIMContext().getExecutor()) {
                @Override
                public RpcTask<Void, FollowImpl>.Result onRpcResult(RpcTask<Void, FollowImpl>.Result result) {
                    // Whatever follow the server returns after unfollowing is merged and
                    // broadcast, just as in follow.
                    if(result != null && result.mIsSuccess && result.mRpcResult != null) {
                        List<FollowImpl> list = new ArrayList<FollowImpl>();
                        list.add(result.mRpcResult);
                        IMModule.getInstance().getFollowCache().merge(list);
                        FollowListeners.onChanged(new ArrayList<Follow>(list));
                    }
                    return result;
                }

                @Override
                public void onExecuteRpc(final Void param, final Callback<FollowImpl> callback) {
                    IMModule.getInstance().getFollowRpc().unfollow(tag, openId, callback);
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
    }

    /**
     * Singleton holder for the {@link FollowService}
     */
    static class SingletonHolder {
        /**
         * The holder class loads on the first getInstance call, so the instance is created lazily
         * and only once by class initialization.
         */
        public static FollowServiceImpl instance = new FollowServiceImpl();

        private SingletonHolder() {
        }
    }

    private FollowServiceImpl() {
    }

    public static FollowServiceImpl getInstance() {
        return SingletonHolder.instance;
    }
}
