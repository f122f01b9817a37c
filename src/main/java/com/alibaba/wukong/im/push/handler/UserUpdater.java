/*
 * Keeps locally cached user records in step with push notices that carry an open id and a version
 * tag. When IMConstants.USER_AVAILABLE is false, only the id and tag are written to mUserCache;
 * when it is true, the full records are fetched through mUserRpc and saved in the callback. Both
 * paths post USER_ADD for ids that were not cached and USER_UPDATED for ids that were, with "push"
 * as the source. updateUser and its callback share pendingOpenIds under the instance lock, so an
 * id already being fetched is not requested again.
 */
package com.alibaba.wukong.im.push.handler;

import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.OpenIdExModel;
import com.alibaba.wukong.im.IMConstants;
import com.alibaba.wukong.im.User;
import com.alibaba.wukong.im.user.UserCache;
import com.alibaba.wukong.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import unnamed.EventPoster;
import unnamed.UserRecord;
import unnamed.UserRpc;

@Singleton
public class UserUpdater {
    @Inject
    UserRpc mUserRpc;

    @Inject
    protected UserCache mUserCache;

    @Inject
    protected EventPoster mEventPoster;

    /**
     * Ids that updateUser has requested and whose reply has not yet removed them. It is guarded by
     * this object's monitor and is only emptied in handleUsers, so it stays unchanged after a
     * failed fetch.
     */
    private List<Long> pendingOpenIds = new ArrayList<Long>(32);

    public synchronized void updateUser(final long openId, final long tag) {
        // An id of zero is ignored.
        if (0 == openId) {
            return;
        }
        
        final UserRecord oldUserObject = mUserCache.getUser(openId);
        if (!IMConstants.USER_AVAILABLE) {
            final ArrayList<User> list = new ArrayList<User>();
            if (null == oldUserObject) {
                UserRecord u = new UserRecord();
                u.openId = openId;
                u.tag = tag;
                int result = mUserCache.saveUser(u);
                // Only a save that reports a positive result produces an event.
                if (result > 0) {
                    list.add(u);
                    mEventPoster.post("com.alibaba.wukong.USER_ADD", list, "push");
                }
            } else if (tag > oldUserObject.version()) {
                oldUserObject.tag = tag;
                int result = mUserCache.saveUser(oldUserObject);
                if (result > 0) {
                    list.add(oldUserObject);
                    mEventPoster.post("com.alibaba.wukong.USER_UPDATED", list, "push");
                }
            }
        } else {
            // Fetches when the user is unknown or stale, unless the id is already pending; the
            // boxed Long is compared with equals, so the lookup matches on value.
            if ((null == oldUserObject || tag > oldUserObject.version()) && !pendingOpenIds.contains(openId)) {
                pendingOpenIds.add(openId);
                // Sends a copy of the whole pending list, so one call can request again ids that
                // earlier calls are still waiting on, and later changes to the list do not affect
                // this request.
                mUserRpc.fetchUsers(new ArrayList<Long>(pendingOpenIds), new Callback() {
                    public void onSuccess(Object data) {
                        handleUsers((List) data);
                    }

                    public void onProgress(Object data, int progress) {
                        handleProgress((List<UserRecord>) data, progress);
                    }

                    public void handleProgress(final List<UserRecord> data, final int progress) {

                    }

                    public void handleUsers(List<UserRecord> users) {
                        final ArrayList<User> addList = new ArrayList<User>();
                        final ArrayList<User> updateList = new ArrayList<User>();

                        for (UserRecord user : users) {
                            // The lookup must happen before saveUsers below, otherwise every
                            // returned user would already be cached and be reported as updated.
                            UserRecord oldUserObject = mUserCache.getUser(user.openId());
                            // Takes the same lock as updateUser, which also reads and changes this
                            // list.
                            synchronized (UserUpdater.this) {
                                pendingOpenIds.remove(Long.valueOf(user.openId()));
                            }
                            if (oldUserObject == null) {
                                addList.add(user);
                            } else {
                                updateList.add(user);
                            }
                        }

                        // The whole batch is saved, and the events below are posted whatever this
                        // call returns.
                        mUserCache.saveUsers(users);

                        if (!addList.isEmpty()) {
                            mEventPoster.post("com.alibaba.wukong.USER_ADD", addList, "push");
                        }

                        if (!updateList.isEmpty()) {
                            mEventPoster.post("com.alibaba.wukong.USER_UPDATED", updateList, "push");
                        }

                        synchronized (UserUpdater.this) {
                            // If more than 32 ids are still pending after a reply, for example
                            // because replies left some ids out, all of them are dropped so they
                            // can be requested again.
                            if (pendingOpenIds.size() > 32) {
                                pendingOpenIds.clear();
                            }
                        }
                    }

                    // Failure is only logged; the requested ids stay in pendingOpenIds.
                    public void onException(String code, String reason) {
                        Log.e("UserUpdater", "get user profile error.code is " + code + " and reson is " + reason);
                    }
                });
            }
        }
    }

    /**
     * Batch version of updateUser; entries with a null or zero openId are skipped, and no pending
     * list is kept, so overlapping calls may fetch the same ids.
     */
    public synchronized void updateUsers(List<OpenIdExModel> models) {
        if (null == models || models.isEmpty()) {
            return;
        }

        if (!IMConstants.USER_AVAILABLE) {
            final ArrayList<User> addList = new ArrayList<User>();
            final ArrayList<User> updateList = new ArrayList<User>();

            for (OpenIdExModel model : models) {
                if (null != model.openId && 0 != model.openId) {
                    UserRecord user = mUserCache.getUser(model.openId);
                    if (null == user) {
                        UserRecord u = new UserRecord();
                        u.openId = model.openId;
                        u.tag = model.tag;
                        int result = mUserCache.saveUser(u);
                        if (result > 0) {
                            addList.add(u);
                        }
                    } else if (Utils.longValue(model.tag) > user.version()) {
                        user.tag = model.tag;
                        int result = mUserCache.saveUser(user);
                        if (result > 0) {
                            updateList.add(user);
                        }
                    }
                }
            }

            // Both events are posted even when their lists are empty, unlike the fetch callback
            // below.
            mEventPoster.post("com.alibaba.wukong.USER_ADD", addList, "push");
            mEventPoster.post("com.alibaba.wukong.USER_UPDATED", updateList, "push");
        } else {
            List<Long> openIds = new ArrayList<Long>();
            for (OpenIdExModel model : models) {
                if (null != model.openId && 0 != model.openId) {
                    UserRecord user = mUserCache.getUser(model.openId);
                    // Uses the same staleness rule as the single-user path: the user is not
                    // cached, or the pushed tag is greater than the cached version().
                    if (null == user || Utils.longValue(model.tag) > user.version()) {
                        openIds.add(model.openId);
                    }
                }
            }

            if (!openIds.isEmpty()) {
                // Only unknown or stale ids are sent, in one request.
                mUserRpc.fetchUsers(openIds, new Callback() {
                    public void onSuccess(Object data) {
                        handleUsers((List) data);
                    }

                    public void onProgress(Object data, int progress) {
                        handleProgress((List<UserRecord>) data, progress);
                    }

                    public void handleProgress(final List<UserRecord> data, final int progress) {

                    }

                    public void handleUsers(List<UserRecord> users) {
                        final ArrayList<User> addList = new ArrayList<User>();
                        final ArrayList<User> updateList = new ArrayList<User>();

                        for (UserRecord user : users) {
                            // Looked up before saveUsers, so that new and known users end up in
                            // separate lists.
                            UserRecord oldUserObject = mUserCache.getUser(user.openId());
                            if (null == oldUserObject) {
                                addList.add(user);
                            }
                            else {
                                updateList.add(user);
                            }
                        }

                        mUserCache.saveUsers(users);

                        if (!addList.isEmpty()) {
                            mEventPoster.post("com.alibaba.wukong.USER_ADD", addList, "push");
                        }

                        if (!updateList.isEmpty()) {
                            mEventPoster.post("com.alibaba.wukong.USER_UPDATED", updateList, "push");
                        }
                    }

                    // On failure nothing is saved and no event is posted.
                    public void onException(String code, String reason) {
                        Log.e("UserUpdater", "get user profile error.code is " + code + " and reson is " + reason);
                    }
                });
            }
        }
    }
}
