/*
 * Implements the user service as a singleton that reads and writes user data through a local user
 * cache and a user RPC layer, both taken from IMModule. The request methods check login, usually
 * after checking their arguments, and report bad input through CallbackUtils.onException with code
 * "101002". Each then starts an RpcTask on the IMManager executor. In the task, onExecuteRpc
 * either answers the caller straight from the cache or calls the matching RPC, and onAfterRpc
 * writes a successful reply back into the cache, often swapping the result for the cached record.
 * Profile writes target the logged-in uid, while alias, remark-extension and remark-sound writes
 * target a given openId.
 */
package com.alibaba.wukong.im;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.CallbackUtils;
import com.alibaba.wukong.auth.AuthService;
import com.alibaba.wukong.idl.user.models.AliasModel;
import com.alibaba.wukong.idl.user.models.ProfileModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;
import com.alibaba.wukong.sync.SyncEventListener;
import com.selrovel.protocol.media.MediaIdEncodingException;
import com.selrovel.protocol.media.MediaIdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserServiceImpl implements UserService{

	@Override
	public void addUserListener(UserListener listener) {
		// Registration is handed to UserNotifier; this class keeps no listener list of its own,
		// and removeUserListener goes to the same place.
		UserNotifier.addListener(listener);
	}

	@Override
	public void fetchUsersRemark(final Callback<List<User>> callback) {
		// The trace is declared outside the try so the finally block can close it. It covers only
		// the synchronous setup, because it is closed as soon as start() returns.
		OperationTrace trace = null;
        try
        {
            trace = Tracer.beginTrace("[TAG] fetch Alias start");
            trace.info("[API] fetch Alias start");
            // Login is checked after the trace is opened, so a logged-out call is still traced,
            // but no task is started.
            if (!IMUtils.checkLogin(callback)) {
                return;
            }
            new RpcTask<Void, List<User>>(callback, true, IMManager.getInstance().getExecutor()) {

                @Override
                public RpcResult onAfterRpc(RpcResult rpcResult) {
                	OperationTrace oTrace = null;

                    try {
                        oTrace = Tracer.beginTrace("[TAG] fetch Alias onAfterRpc");
                        if (rpcResult.mIsSuccess) {
                            // saveAliases turns the raw alias reply into User objects, and those
                            // replace the result. A null list is counted as size 0 only for the
                            // log line, and the null result is still passed on.
                            List<User> models = IMModule.getInstance().getUserCache().saveAliases(rpcResult.mRpcResult);
                            rpcResult.mRpcResult = models;
                            int size = models == null ? 0 : models.size();
                            oTrace.info("[API] fetch Alias result:" + size);
                        }
                    }
                    finally {
                        Tracer.closeTrace(oTrace);
                    }
                    
                    return rpcResult;
                }

                @Override
                public void onExecuteRpc(Void param, Callback<List<User>> callback) {
                    OperationTrace oTrace = null;

                    try {
                        oTrace = Tracer.beginTrace("[TAG] fetch Alias onExecuteRpc");
                        oTrace.info("[API] fetch Alias onExecuteRpc");
                        // The callback used here is this method's own parameter, which shadows the
                        // callback of fetchUsersRemark.
                        IMModule.getInstance().getUserRpc().fetchAliases(callback);
                    }
                    finally {
                        Tracer.closeTrace(oTrace);
                    }
                    
                }
            }.start();
		}
		finally
        {
            Tracer.closeTrace(trace);
        }
	}

	@Override
	public void getUser(final Callback<User> callback, final Long openId) {
		// Null, zero and negative ids are all rejected before login is checked. For example,
		// openId 0 yields the "101002" parameter error and no task.
		if (openId == null || openId <= 0) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid openId");
            return;
        }
        if (!IMUtils.checkLogin(callback)) {
            return;
        }
        new RpcTask<Void, UserInfo2>(callback, true, IMManager.getInstance().getExecutor()) {

            @Override
            public RpcResult onAfterRpc(RpcResult rpcResult) {
            	OperationTrace oTrace = null;
                try {
                    oTrace = Tracer.beginTrace("[TAG] getUser onAfterRpc");
                    // A successful reply with a null body is passed on unchanged and is not
                    // cached.
                    if (rpcResult.mIsSuccess && rpcResult.mRpcResult != null) {
                        IMModule.getInstance().getUserCache().saveUser(rpcResult.mRpcResult);
                        // The reply is saved and then read back by openId, so the caller gets the
                        // cache's copy rather than the RPC object itself.
                        rpcResult.mRpcResult = IMModule.getInstance().getUserCache().getUser(openId);

                        oTrace.info("[API] rpc result:" + rpcResult.mRpcResult.alias());
                    }
                } finally {
                    Tracer.closeTrace(oTrace);
                }
                return rpcResult;
            }

            @Override
            public void onExecuteRpc(Void v, Callback<UserInfo2> rpcCallback) {

                OperationTrace oTrace = null;

                try {
                    oTrace = Tracer.beginTrace("[TAG] getUser onExecuteRpc");
                    UserInfo2 user = IMModule.getInstance().getUserCache().getUser(openId);
                    // When USER_AVAILABLE is off, the cache entry is returned as is, even if it is
                    // null or has no version, and no RPC is made.
                    if (!IMConstants.USER_AVAILABLE) {
                        oTrace.info("[API] return from local without profile");
                        // The caller's callback is answered directly, without rpcCallback, so
                        // nothing is written to the cache on this path.
                        CallbackUtils.onSuccess(callback, user);
                    } else if (user == null || user.version() <= 0) {
                        // A missing entry, or one with version 0 or below, counts as not yet
                        // loaded from the server and is fetched. For example, a cached user with
                        // version 0 still triggers the RPC.
                        oTrace.info("[API] rpc get");
                        IMModule.getInstance().getUserRpc().getUser(openId, rpcCallback);
                    } else {
                        oTrace.info("[API] return from local with profile");
                        CallbackUtils.onSuccess(callback, user);
                    }
                } finally {
                    Tracer.closeTrace(oTrace);
                }
            }
        }.start();
		
	}

	@Override
	public void getUser(final Callback<User> callback, final String mobile) {
		// Both a null and an empty mobile are rejected.
		if (TextUtils.isEmpty(mobile)) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid mobile");
            return;
        }
        if (!IMUtils.checkLogin(callback)) {
            return;
        }
        new RpcTask<Void, UserInfo2>(callback, true, IMManager.getInstance().getExecutor()) {

            @Override
            public RpcResult onAfterRpc(RpcResult rpcResult) {
                // Unlike the openId lookup, a non-null reply is cached but passed on unchanged
                // instead of being read back from the cache.
                if (rpcResult.mIsSuccess) {
                    if (rpcResult.mRpcResult != null) {
                        IMModule.getInstance().getUserCache().saveUser(rpcResult.mRpcResult);
                    }
                }
                return rpcResult;
            }

            @Override
            public void onExecuteRpc(Void v, Callback<UserInfo2> rpcCallback) {
                // Any cached entry for the mobile is returned. This lookup has no version check
                // and no USER_AVAILABLE check.
                UserInfo2 user = IMModule.getInstance().getUserCache().getUserByMobile(mobile);
                if (user != null) {
                    CallbackUtils.onSuccess(callback, user);
                } else {
                    IMModule.getInstance().getUserRpc().getUserByMobile(mobile, rpcCallback);
                }
            }
        }.start();
		
	}

	@Override
	public void listUsers(final Callback<List<User>> callback, List<Long> openIds) {
		if (openIds == null || openIds.isEmpty()) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR openIds is empty");
            return;
        }
        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        // ids is a copy because onExecuteRpc removes the ids it finds in the cache. That leaves
        // openIds intact for the read-back in onAfterRpc.
        final List<Long> ids = new ArrayList<Long>(openIds);
        // localUsers is shared by both callbacks: onExecuteRpc fills it with complete cached
        // users, and onAfterRpc uses it as the fallback.
        final List<UserInfo2> localUsers = new ArrayList<UserInfo2>();

        // The adapter lets the task produce List<UserInfo2> while the caller's callback expects
        // List<User>.
        new RpcTask<Void, List<UserInfo2>>(new IMUtils.ListCallbackAdapter<User, UserInfo2>(callback), true,
            IMManager.getInstance().getExecutor()) {

            @Override
            public void onExecuteRpc(Void v, Callback<List<UserInfo2>> rpcCallback) {

                OperationTrace oTrace = null;

                try {
                    oTrace = Tracer.beginTrace("[TAG] listUsers onExecuteRpc");
                    List<UserInfo2> users = IMModule.getInstance().getUserCache().getUsersByOpenIds(ids);

                    // result is typed ArrayList<User> because the caller's callback is called
                    // directly on the local paths, bypassing the adapter.
                    ArrayList<User> result = new ArrayList<>();
                    int openIdSize = ids.size();
                    // Without USER_AVAILABLE, whatever the cache returns is delivered, even if it
                    // holds fewer users than were asked for.
                    if (!IMConstants.USER_AVAILABLE) {
                        result.addAll(users);
                        CallbackUtils.onSuccess(callback, result);
                        oTrace.info("[API] return local data without profile:openid size=" + openIdSize
                            + " data size=" + result.size());
                    } else {
                        for (UserInfo2 user : users) {
                            // Only entries with a positive version count as complete. Null entries
                            // and entries at version 0 or below stay in ids to be fetched.
                            if (user != null && user.version() > 0) {
                                localUsers.add(user);
                                // Removing each found id leaves in ids only the ids still to be
                                // fetched.
                                ids.remove(Long.valueOf(user.openId()));
                            }
                        }

                        // The RPC is skipped only when every requested id was found complete. For
                        // example, ids [5, 7, 9] with 5 and 7 cached at version 1 gives localUsers
                        // size 2, not 3, so the RPC asks for [9] only.
                        if (localUsers.size() == openIdSize) {
                            result.addAll(localUsers);
                            CallbackUtils.onSuccess(callback, result);
                            oTrace.info("[API] return local data with profile:openid size=" + openIdSize
                                + " data size=" + result.size());
                        } else {
                            oTrace.info("[API] rpc get");
                            IMModule.getInstance().getUserRpc().listUsersByOpenIds(ids, rpcCallback);
                        }
                    }
                } finally {
                    Tracer.closeTrace(oTrace);
                }
            }

            @Override
            public RpcResult onAfterRpc(RpcResult rpcResult) {

                OperationTrace oTrace = null;

                try {
                    oTrace = Tracer.beginTrace("[TAG] listUsers onAfterRpc");
                    if (rpcResult.mIsSuccess) {
                        IMModule.getInstance().getUserCache().saveUsers(rpcResult.mRpcResult);
                        // The fetched users are saved, and then every originally requested openId
                        // is read back. The result therefore merges the local and fetched users in
                        // one list taken from the cache.
                        rpcResult.mRpcResult = IMModule.getInstance().getUserCache().getUsersByOpenIds(openIds);
                        int size = rpcResult.mRpcResult.size();
                        oTrace.info("[API] rpc suc:" + size);
                    } else {
                        // The error is logged with the local count. If nothing complete was found
                        // locally, the failure passes through unchanged.
                        oTrace.error("[API] rpc err.local size:" + localUsers.size());
                        // fall back to the users found in the local cache
                        if (!localUsers.isEmpty()) {
                            rpcResult.mIsSuccess = true;
                            rpcResult.mRpcResult = localUsers;
                        }
                    }
                    return rpcResult;
                } finally {
                    Tracer.closeTrace(oTrace);
                }
            }
        }.start();
	}

	@Override
	public void listUsers(final Callback<List<User>> callback, List<String> mobiles, final boolean excludeless) {
		if (mobiles == null || mobiles.isEmpty()) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR mobiles is empty");
            return;
        }
        if (!IMUtils.checkLogin(callback)) {
            return;
        }

        // This working copy shrinks as cached users are found, so the RPC asks only for the
        // mobiles that are still missing.
        final List<String> pendingMobiles = new ArrayList<String>(mobiles);
        // Cached users found on the partial path are kept here so that onAfterRpc can add them to
        // the reply or fall back to them.
        final List<UserInfo2> localUsers = new ArrayList<UserInfo2>();
        
        new RpcTask<Void, List<UserInfo2>>(new IMUtils.ListCallbackAdapter<User, UserInfo2>(callback), true,
            IMManager.getInstance().getExecutor()) {

            @Override
            public void onExecuteRpc(Void v, Callback<List<UserInfo2>> rpcCallback) {
                List<UserInfo2> users = IMModule.getInstance().getUserCache().getUsersByMobiles(pendingMobiles);
                // A null cache answer or any count mismatch sends the remaining mobiles to the
                // server. For example, mobiles [a, b, c] with only a cached leaves pendingMobiles
                // [b, c] and puts a's user in localUsers.
                if (users == null || users.size() != pendingMobiles.size()) {
                    
                	if(users != null){
                		localUsers.addAll(users);
                		for (User user : users) {
                			// remove(Object) drops only the first mobile equal to the user's
                			// mobile.
                			pendingMobiles.remove(user.mobile());
    					}
                		
                	}
                    // excludeless is passed to the RPC unchanged.
                    IMModule.getInstance().getUserRpc().listUsersByMobiles(pendingMobiles, excludeless, rpcCallback);
                } else {
                    // When every mobile resolved locally, the caller is answered directly and no
                    // RPC is made.
                    ArrayList<User> result = new ArrayList<>();
                    result.addAll(users);
                    CallbackUtils.onSuccess(callback, result);
                }
            }

            @Override
            public RpcResult onAfterRpc(RpcResult rpcResult) {
            	if (rpcResult.mIsSuccess) {
                    IMModule.getInstance().getUserCache().saveUsers(rpcResult.mRpcResult);
                    // Local users are appended after the fetched ones, so the result lists the
                    // server's users first. Only the fetched users are saved to the cache.
                    rpcResult.mRpcResult.addAll(localUsers);
                } else if (!localUsers.isEmpty()) {
                    // On failure, any partial local result is turned into a success. With no local
                    // users, the failure passes through.
                    rpcResult.mIsSuccess = true;
                    rpcResult.mRpcResult = localUsers;
                }
                return rpcResult;
            }
        }.start();
	}

	@Override
	public void removeUserListener(UserListener listener) {
		// Removal goes to the same UserNotifier that addUserListener registers with.
		UserNotifier.removeListener(listener);
		
	}

	@Override
	public void updateAlias(final Callback<User> callback, final long openId, final String alias) {
		OperationTrace trace = null;
        try
        {
            trace = Tracer.beginTrace("[TAG] uptAlias start");
            // openId must be positive. A null alias passes validation.
            if (openId <= 0) {
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR unavailable openId");
                trace.error("[API] openId=" + openId);
                return;
            }
            // 255 + 1 sets the limit at 256 characters: an alias of length 256 passes and one of
            // length 257 fails.
            if (alias != null && alias.length() > 255 + 1) {
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR alias too long");
                trace.error("[API] alias len=" + alias.length());
                return;
            }
            if (!IMUtils.checkLogin(callback)) {
                return;
            }
            new RpcTask<Void, User>(callback, true, IMManager.getInstance().getExecutor()) {

                @Override
                public RpcResult onAfterRpc(RpcResult rpcResult) {
                	OperationTrace oTrace = null;

                    try {
                        oTrace = Tracer.beginTrace("[TAG] uptAlias onAfterRpc");
                        if (rpcResult.mIsSuccess) {
                            User model = rpcResult.mRpcResult;
                            // The alias written to the cache comes from the request, while
                            // aliasPinyin comes from the server's reply.
                            boolean updated =
                                IMModule.getInstance().getUserCache().updateAlias(openId, alias, model.aliasPinyin());
                            // If the cache reports no update, the result stays the User object
                            // returned by the server.
                            if (updated) {
                                rpcResult.mRpcResult = IMModule.getInstance().getUserCache().getUser(openId);
                                oTrace.info("[API] cache upd ok:" + rpcResult.mRpcResult.alias());
                            }
                        }
                    }
                    finally {
                        Tracer.closeTrace(oTrace);
                    }
                    return rpcResult;
                }

                @Override
                public void onExecuteRpc(Void param, Callback<User> rpcCallback) {
                	 OperationTrace oTrace = null;
                     try {
                         oTrace = Tracer.beginTrace("[TAG] uptAlias onExecuteRpc");
                         User user = IMModule.getInstance().getUserCache().getUser(openId);
                         // Two nulls count as equal. Re-sending the cached alias, null included,
                         // returns the cached user with no RPC and no cache write.
                         if (user != null && ((alias != null && alias.equals(user.alias())) ||
                                (alias == null && user.alias() == null))) {
                             oTrace.info("[API] return from local");
                             CallbackUtils.onSuccess(callback, user);
                         } else {
                             // Only openId and alias are set on the model; the type code passed
                             // with it selects the alias update.
                             AliasModel model = new AliasModel();
                             model.openId = openId;
                             model.alias = alias;

                             oTrace.info("[API] rpc upd");
                             // 1 marks an alias update
                             IMModule.getInstance().getUserRpc().updateAliasModel(1, model, rpcCallback);
                         }
                    }
                    finally {
                        Tracer.closeTrace(oTrace);
                    }
                }
            }.start();
        }
        finally
        {
            Tracer.closeTrace(trace);
        }
	}

	@Override
	public void updateAvatar(final Callback<Void> callback, final String avatar) {
		if (TextUtils.isEmpty(avatar)) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid avatar");
            return;
        }
        if (!IMUtils.checkLogin(callback)) {
            return;
        }
        final ProfileModel profile = new ProfileModel();
        // Profile changes always apply to the logged-in uid. This same profile object is read
        // later by onAfterRpc, so avatar must be set on it before updateProfile is called.
        profile.openId = IMManager.getInstance().getUid();
        new RpcTask<Void, Void>(callback, true, IMManager.getInstance().getExecutor()) {

            @Override
            public RpcResult onAfterRpc(RpcResult rpcResult) {
                if (rpcResult.mIsSuccess) {
                    // profile.avatar holds the value that was actually sent: for a local file, the
                    // string derived from the uploaded media id, and otherwise the given avatar.
                    IMModule.getInstance().getUserCache().updateAvatar(profile.openId, profile.avatar);
                }
                return rpcResult;
            }

            @Override
            public void onExecuteRpc(Void param, final Callback<Void> rpcCallback) {
                // Local paths go through UploadManager. Any other value is sent as the avatar
                // directly.
                if (Utils.isLocalUrl(avatar)) {
                    // a local file is uploaded first, then its media id is sent as the avatar url
                    UploadManager.getInstance().upload(avatar, new UploadCallback() {

                        @Override
                        public void onFailure(String localUrl, int errorCode, String errorMessage) {
                            // An upload failure reaches the caller with code "101005" and the
                            // upload's message, and no profile RPC is made.
                            CallbackUtils.onException(callback, "101005", errorMessage);
                        }

                        @Override
                        public void onProgress(String localUrl, int writeBytes, int totalBytes, final int progress) {
                            // Progress goes to the caller on the UI thread with null data.
                            // progress is final so that the Runnable can capture it.
                            if (callback != null) {
                                CallbackUtils.runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        callback.onProgress(null, progress);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onSuccess(String localUrl, String mediaId) {

                            try {
                                // Whatever MediaIdManager.d returns for the media id becomes the
                                // avatar that is sent.
                                String avatarUrl = MediaIdManager.d(mediaId);
                                profile.avatar = avatarUrl;

                                IMModule.getInstance().getUserRpc().updateProfile(profile, rpcCallback);
                            } catch (MediaIdEncodingException e) {
                                // If that conversion throws, the error is logged and reported as
                                // "101005", and the profile RPC is skipped.
                                Log.e("UserService", "Transfer mediaid to url failed");
                                e.printStackTrace();
                                CallbackUtils.onException(callback, "101005", e.getMessage());
                            }
                        }

                    });
                } else {
                    // A non-local avatar is sent exactly as given, with no upload.
                    profile.avatar = avatar;
                    IMModule.getInstance().getUserRpc().updateProfile(profile, rpcCallback);
                }

            }
        }.start();
		
	}

	@Override
	public void updateExtension(final Callback<Void> callback, final String key, final String value) {
		// Both key and value must be non-empty. A null or empty value is rejected here, unlike in
		// updateRemarkExtension.
		if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR param is null");
            return;
        }
        if (!IMUtils.checkLogin(callback)) {
            return;
        }
        new RpcTask<Void, Void>(callback, true, IMManager.getInstance().getExecutor()) {

            @Override
            public RpcResult onAfterRpc(RpcResult rpcResult) {
                if (rpcResult.mIsSuccess) {
                    // Only this one key is written into the cached extension, although the request
                    // carried the whole merged map.
                    IMModule.getInstance().getUserCache().updateExtension(IMManager.getInstance().getUid(), key, value);
                }
                return rpcResult;
            }

            @Override
            public void onExecuteRpc(Void param, Callback<Void> rpcCallback) {
                // The full extension map is sent, not just the change. The current user's cached
                // entries are copied first, and then key is put, overwriting any old value. For
                // example, cached {a:1} plus b=2 sends {a:1, b:2}.
                Map<String, String> parameter = new HashMap<String, String>();

                UserInfo2 user = IMModule.getInstance().getUserCache().getUser(IMManager.getInstance().getUid());
                if (user != null && user.mExtension != null) {
                    parameter.putAll(user.mExtension);
                }
                parameter.put(key, value);

                ProfileModel model = new ProfileModel();
                model.openId = IMManager.getInstance().getUid();
                final String extension = Utils.toJson(parameter);
                model.extension = extension;
                // 4096 + 2 caps the JSON at 4098 characters: 4098 is sent, while 4099 is reported
                // as too large and the RPC is not made.
                if (extension.length() > 4096 + 2) {
                    CallbackUtils.onException(callback, "101002", "PARAMETER_ERR extension out of size!");
                    return;
                }

                IMModule.getInstance().getUserRpc().updateProfile(model, rpcCallback);
            }
        }.start();
		
	}

	@Override
	public void updateExtension(final Callback<Void> callback, final Map<String, String> extensionMap) {
		 // A null or empty map is rejected, so at least one entry is always merged.
		 if (extensionMap == null || extensionMap.isEmpty()) {
	            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid param");
	            return;
	        }
	        if (!IMUtils.checkLogin(callback)) {
	            return;
	        }

	        new RpcTask<Void, Void>(callback, true, IMManager.getInstance().getExecutor()) {

	            @Override
	            public RpcResult onAfterRpc(RpcResult rpcResult) {
	                if (rpcResult.mIsSuccess) {
	                    // The cache receives the caller's map, not the merged map that was sent.
	                    IMModule.getInstance().getUserCache().updateExtensions(IMManager.getInstance().getUid(), extensionMap);
	                }
	                return rpcResult;
	            }

	            @Override
	            public void onExecuteRpc(Void param, Callback<Void> rpcCallback) {
	                Map<String, String> parameter = new HashMap<String, String>();

	                UserInfo2 user = IMModule.getInstance().getUserCache().getUser(IMManager.getInstance().getUid());
	                if (user != null && user.mExtension != null) {
	                    parameter.putAll(user.mExtension);
	                }
	                // Caller entries are put after the cached ones, so for a shared key the new
	                // value wins. For example, cached {a:1} with {a:2} sends {a:2}.
	                parameter.putAll(extensionMap);

	                ProfileModel model = new ProfileModel();
	                model.openId = IMManager.getInstance().getUid();
	                final String extension = Utils.toJson(parameter);
	                model.extension = extension;
	                // The same 4098-character cap as the single-key form applies to the merged
	                // JSON.
	                if (extension.length() > 4096 + 2) {
	                    CallbackUtils.onException(callback, "101002", "PARAMETER_ERR extension out of size!");
	                    return;
	                }

	                IMModule.getInstance().getUserRpc().updateProfile(model, rpcCallback);
	            }
	        }.start();

		
	}

	@Override
	public void updateNickAndAvatar(final Callback<Void> callback, final String nick,
			final String avatar) {
		 // Either value may be empty, but not both. For example, nick "x" with a null avatar
		 // passes.
		 if (TextUtils.isEmpty(nick) && TextUtils.isEmpty(avatar)) {
	            CallbackUtils.onException(callback, "101002", "PARAMETER_ERR params are null");
	            return;
	        }
	        if (!IMUtils.checkLogin(callback)) {
	            return;
	        }

	        new RpcTask<Void, Void>(callback, true, IMManager.getInstance().getExecutor()) {

	            @Override
	            public RpcResult onAfterRpc(RpcResult rpcResult) {
	                // Both cache fields are updated from the method's arguments as given.
	                if (rpcResult.mIsSuccess) {
	                    IMModule.getInstance().getUserCache()
	                        .updateNick(IMManager.getInstance().getUid(), nick);
	                    IMModule.getInstance().getUserCache()
	                        .updateAvatar(IMManager.getInstance().getUid(), avatar);
	                }
	                return rpcResult;
	            }

	            @Override
	            public void onExecuteRpc(Void param, Callback<Void> callback) {
	                // callback in this method is the task's RPC callback, which shadows the
	                // caller's callback of the same name.
	                ProfileModel model = new ProfileModel();
	                model.openId = IMManager.getInstance().getUid();
	                // nick and avatar are copied as given, so whichever one was left empty is sent
	                // as it is.
	                model.nick = nick;
	                model.avatar = avatar;
	                IMModule.getInstance().getUserRpc().updateProfile(model, callback);
	            }
	        }.start();

		
	}

	@Override
	public void updateNickname(final Callback<Void> callback, final String nickname) {
		if (TextUtils.isEmpty(nickname)) {
			CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid nickname");
			return;
		}
		if (!IMUtils.checkLogin(callback)) {
			return;
		}

		new RpcTask<Void, Void>(callback, true, IMManager.getInstance().getExecutor()) {

			@Override
			public RpcResult onAfterRpc(RpcResult rpcResult) {
				if (rpcResult.mIsSuccess) {
					IMModule.getInstance().getUserCache()
							.updateNick(IMManager.getInstance().getUid(), nickname);
					// AuthService also holds the nickname, so it is updated alongside the cache,
					// and only after the RPC succeeds.
					AuthService.getInstance().setNickname(nickname);
				}
				return rpcResult;
			}

			@Override
			public void onExecuteRpc(Void param, Callback<Void> callback) {
				ProfileModel model = new ProfileModel();
				model.openId = IMManager.getInstance().getUid();
				// callback here is the task's RPC callback, which shadows the caller's.
				model.nick = nickname;
				IMModule.getInstance().getUserRpc().updateProfile(model, callback);
			}
		}.start();
	}

	@Override
	public void updateProfile(final Callback<Void> callback, final User.Gender gender, final Long dob,
			final String nickname, final String remark, final String city) {
		// There are no argument checks: every field may be null, and a call with all nulls still
		// makes an RPC.
		if (!IMUtils.checkLogin(callback)) {
			return;
		}

		new RpcTask<Void, Void>(callback, true, IMManager.getInstance().getExecutor()) {

			@Override
			public RpcResult onAfterRpc(RpcResult rpcResult) {
				if (rpcResult.mIsSuccess) {
					// The cache receives every argument, nulls included; only the request model
					// skips the null ones.
					IMModule.getInstance()
							.getUserCache()
							.updateProfile(IMManager.getInstance().getUid(), gender, dob, nickname, remark,
									city);
				}
				return rpcResult;
			}

			@Override
			public void onExecuteRpc(Void param, Callback<Void> callback) {
				ProfileModel model = new ProfileModel();
				model.openId = IMManager.getInstance().getUid();

				// Only non-null arguments are copied into the model, so null fields keep the
				// model's defaults. Gender is sent as its typeValue().
				if (gender != null) {
					model.gender = gender.typeValue();
				}
				if (dob != null) {
					model.dob = dob;
				}
				if (nickname != null) {
					model.nick = nickname;
				}
				if (remark != null) {
					model.remark = remark;
				}
				if (city != null) {
					model.city = city;
				}

				IMModule.getInstance().getUserRpc().updateProfile(model, callback);
			}
		}.start();
		
	}

	@Override
	public void updateRemark(final Callback<Void> callback, final String remark) {
		// A null or empty remark is rejected before login is checked.
		if (TextUtils.isEmpty(remark)) {
			CallbackUtils.onException(callback, "101002", "PARAMETER_ERR invalid remark");
			return;
		}
		if (!IMUtils.checkLogin(callback)) {
			return;
		}

		new RpcTask<Void, Void>(callback, true, IMManager.getInstance().getExecutor()) {

			@Override
			public RpcResult onAfterRpc(RpcResult rpcResult) {
				if (rpcResult.mIsSuccess) {
					// The remark is cached for the logged-in uid only after the server accepts it.
					IMModule.getInstance().getUserCache()
							.updateRemark(IMManager.getInstance().getUid(), remark);
				}
				return rpcResult;
			}

			@Override
			public void onExecuteRpc(Void param, Callback<Void> callback) {
				ProfileModel model = new ProfileModel();
				model.openId = IMManager.getInstance().getUid();
				model.remark = remark;
				IMModule.getInstance().getUserRpc().updateProfile(model, callback);
			}
		}.start();
		
	}

	@Override
	public void updateRemarkExtension(final Callback<User> callback, final long openId, final String key,
			final String value) {
		 OperationTrace trace = null;
	        try {
	            trace = Tracer.beginTrace("[TAG] uptRemarkExtension start");
	            // value is not checked, so an empty or null value is accepted.
	            if (openId <= 0 || TextUtils.isEmpty(key)) {
	                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR unavailable openId or key");
	                trace.error("[API] openId=" + openId + " key=" + key);
	                return;
	            }
	            if (!IMUtils.checkLogin(callback)) {
	                return;
	            }
	            new RpcTask<Void, User>(callback, true, IMManager.getInstance().getExecutor()) {

	                @Override
	                public RpcResult onAfterRpc(RpcResult rpcResult) {
	                	OperationTrace oTrace = null;

	                    try {
	                        oTrace = Tracer.beginTrace("[TAG] uptRemarkExtension onAfterRpc");
	                        if (rpcResult.mIsSuccess) {
	                            boolean updated =
	                                IMModule.getInstance().getUserCache().updateRemarkExtension(openId, key, value);
	                            if (updated) {
	                                rpcResult.mRpcResult =
	                                    IMModule.getInstance().getUserCache().getUser(openId);
	                                oTrace.info("[API] cache upd ok:");
	                            }
	                        }
	                    }
	                    finally {
	                        Tracer.closeTrace(oTrace);
	                    }
	                    return rpcResult;
	                }

	                @Override
	                public void onExecuteRpc(Void param, Callback<User> rpcCallback) {
	                	OperationTrace oTrace = null;
	                    try {
	                        oTrace = Tracer.beginTrace("[TAG] uptRemarkExtension onExecuteRpc");
	                        User user = IMModule.getInstance().getUserCache().getUser(openId);
	                        // The RPC is skipped only if the cached extension already holds key
	                        // with an equal value. A null value never matches, so it is always
	                        // sent.
	                        if ((user != null && user.remarkExtension() != null
	                                    && user.remarkExtension().get(key) != null && user.remarkExtension().get(key)
	                                    .equals(value))) {
	                            oTrace.info("[API] return from local");
	                            CallbackUtils.onSuccess(callback, user);
	                        } else {
	                            AliasModel model = new AliasModel();
	                            model.openId = openId;
	                            // A new AliasModel may or may not come with an extension map. One
	                            // is created when it is missing, so the put below always has a map
	                            // to write into.
	                            Map<String, String> extension = model.extension;
	                            if (extension == null) {
	                                extension = new HashMap<String, String>();
	                                model.extension = extension;
	                            }
	                            extension.put(key, value);

	                            oTrace.info("[API] rpc upd");
	                            // 256 marks a remark extension update
	                            IMModule.getInstance().getUserRpc()
	                                .updateAliasModel(256, model, rpcCallback);
	                        }
	                    }
	                    finally {
	                        Tracer.closeTrace(oTrace);
	                    }
	                }
	            }.start();
	        } finally {
	            Tracer.closeTrace(trace);
	        }
	}

	@Override
	public void updateRemarkExtension(final Callback<User> callback, final long openId,
			final Map<String, String> extensionMap) {
		OperationTrace trace = null;
        try {
            trace = Tracer.beginTrace("[TAG] uptRemarkExtension start");
            // An empty map passes; only a null map is rejected.
            if (openId <= 0 || extensionMap == null) {
                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR unavailable openId or extension");
                trace.error("[API] openId=" + openId + " extension=" + extensionMap);
                return;
            }
            if (!IMUtils.checkLogin(callback)) {
                return;
            }
            new RpcTask<Void, User>(callback, true, IMManager.getInstance().getExecutor()) {

                @Override
                public RpcResult onAfterRpc(RpcResult rpcResult) {
                	OperationTrace oTrace = null;

                    try {
                        oTrace = Tracer.beginTrace("[TAG] uptRemarkExtension onAfterRpc");
                        if (rpcResult.mIsSuccess) {
                            boolean updated =
                                IMModule.getInstance().getUserCache().updateRemarkExtensions(openId, extensionMap);
                            if (updated) {
                                rpcResult.mRpcResult =
                                    IMModule.getInstance().getUserCache().getUser(openId);
                                oTrace.info("[API] cache upd ok:");
                            }
                        }
                    }
                    finally {
                        Tracer.closeTrace(oTrace);
                    }
                    return rpcResult;
                }

                @Override
                public void onExecuteRpc(Void param, Callback<User> callback) {
                	OperationTrace oTrace = null;
                    try {
                        oTrace = Tracer.beginTrace("[TAG] uptRemarkExtension onExecuteRpc");
                        // Unlike the single-key form, there is no cache comparison here, so the
                        // RPC is always made. The callback parameter shadows the caller's
                        // callback.
                        AliasModel model = new AliasModel();
                        model.openId = openId;
                        Map<String, String> extension = model.extension;
                        if (extension == null) {
                            extension = new HashMap<String, String>();
                            model.extension = extension;
                        }
                        // The request carries only the caller's entries; no cached remark
                        // extension is merged in.
                        extension.putAll(extensionMap);

                        oTrace.info("[API] rpc upd");
                        IMModule.getInstance().getUserRpc()
                            .updateAliasModel(256, model, callback);
                    }
                    finally {
                        Tracer.closeTrace(oTrace);
                    }
                }
            }.start();
        } finally {
            Tracer.closeTrace(trace);
        }
	}

	@Override
	public void updateRemarkSound(final Callback<User> callback, final long openId,
			final String remarkSound) {
		 OperationTrace trace = null;
	        try {
	            trace = Tracer.beginTrace("[TAG] updateRemarkSound start");
	            if (openId <= 0) {
	                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR unavailable openId");
	                trace.error("[API] openId=" + openId);
	                return;
	            }
	            // The same 256-character limit as alias applies: length 256 passes and 257 fails.
	            if (remarkSound != null && remarkSound.length() > 255 + 1) {
	                CallbackUtils.onException(callback, "101002", "PARAMETER_ERR remarkSound too long");
	                trace.error("[API] remarkSound len=" + remarkSound.length());
	                return;
	            }
	            if (!IMUtils.checkLogin(callback)) {
	                return;
	            }
	            new RpcTask<Void, User>(callback, true, IMManager.getInstance().getExecutor()) {

	                @Override
	                public RpcResult onAfterRpc(RpcResult rpcResult) {
	                	OperationTrace oTrace = null;

	                    try {
	                        oTrace = Tracer.beginTrace("[TAG] uptRemarkSound onAfterRpc");
	                        if (rpcResult.mIsSuccess) {
	                            boolean updated =
	                                IMModule.getInstance().getUserCache().updateRemarkSound(openId, remarkSound);
	                            // When the cache reports an update, the result becomes the cached
	                            // user, whose remarkSound is logged.
	                            if (updated) {
	                                rpcResult.mRpcResult =
	                                    IMModule.getInstance().getUserCache().getUser(openId);
	                                oTrace.info("[API] cache upd ok:"
	                                            + rpcResult.mRpcResult.remarkSound());
	                            }
	                        }
	                    }
	                    finally {
	                        Tracer.closeTrace(oTrace);
	                    }
	                    return rpcResult;
	                }

	                @Override
	                public void onExecuteRpc(Void param, Callback<User> rpcCallback) {
	                	OperationTrace oTrace = null;
	                    try {
	                        oTrace = Tracer.beginTrace("[TAG] uptRemarkSound onExecuteRpc");
	                        User user = IMModule.getInstance().getUserCache().getUser(openId);
	                        // Two nulls count as equal, as in updateAlias, so an unchanged sound
	                        // returns the cached user without an RPC.
	                        if (user != null && ((remarkSound != null && remarkSound.equals(user.remarkSound()))
	                                || (remarkSound == null && user.remarkSound() == null))) {
	                            oTrace.info("[API] return from local");
	                            CallbackUtils.onSuccess(callback, user);
	                        } else {
	                            AliasModel model = new AliasModel();
	                            model.openId = openId;
	                            // The sound value travels in the model's audio field.
	                            model.audio = remarkSound;

	                            oTrace.info("[API] rpc upd");
	                            // 16 marks a remark sound update
	                            IMModule.getInstance().getUserRpc()
	                                .updateAliasModel(16, model, rpcCallback);
	                        }
	                    }
	                    finally {
	                        Tracer.closeTrace(oTrace);
	                    }
	                }
	            }.start();
	        } finally {
	            Tracer.closeTrace(trace);
	        }
	}

	@Override
	public void updateUsers(Map<Long, Long> users) {
		  // The map is handed straight to UserConverter, with no login check and no task.
		  UserConverter.updateUsers(users);
	}
	
	/**
	 * The private constructor leaves getInstance as the only source of an instance.
	 */
	private UserServiceImpl() {
    }

    /**
     * The holder class is initialized only on first access to INSTANCE, so the singleton is
     * created lazily and once. JVM class-initialization locking keeps that creation thread-safe.
     */
    static class InstanceHolder {
        public static UserServiceImpl INSTANCE = new UserServiceImpl();

        private InstanceHolder() {
        }
    }

    public static UserService getInstance() {
        return InstanceHolder.INSTANCE;
    }
    
    public static class SyncEventHandler implements SyncEventListener {

        @Override

        public void onTooLong2() {

            // The service is looked up through IMEngine rather than getInstance. The outcome is
            // only logged, and progress reports are ignored.
            IMEngine.getIMService(UserService.class).fetchUsersRemark(new Callback<List<User>>() {
            	
                @Override
                public void onException(String code, String reason) {
                    Tracer.logError("[PUSH] SyncEvent", "fetch fail in too long2");
                } 

                @Override
                public void onSuccess(List<User> data) {
                    Tracer.logInfo("[PUSH] SyncEvent", "fetch suc in too long2");
                }

                @Override
                public void onProgress(List<User> data, int progress) {
                }
            });
		}
        
        
        @Override
        public void onTooLong() {
        }
        
    }
}
