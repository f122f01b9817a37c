/*
 * Turns wire models of conversation members and per-message read status into Member and
 * MessageReceiver objects, filling in each user profile from the shared user cache. When
 * IMConstants.USER_AVAILABLE is false, profiles are built only from the open id and tag in the
 * model, and no request is made. Otherwise the load methods split their input into entries whose
 * cached profile already matches and entries that need a fetch. The second group is requested in
 * one getUserRpc().getUsers call, and the callback receives the combined list before the fetched
 * profiles are written to the cache on the runtime executor. The refresh and update methods only
 * start a background fetch for stale ids and report nothing back.
 */
package com.alibaba.wukong.im;

import android.util.Log;

import com.alibaba.wukong.Callback;
import com.alibaba.wukong.idl.im.models.MemberMessageStatusModel;
import com.alibaba.wukong.idl.im.models.MemberRoleModel;
import com.alibaba.wukong.idl.im.models.OpenIdExModel;
import com.alibaba.wukong.idl.im.models.UnReadMemberModel;
import com.alibaba.wukong.im.context.IMModule;
import com.alibaba.wukong.im.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Converts member and message status models to members and message receivers,
 * loading missing or outdated user profiles when needed.
 */
public class UserConverter {

    /**
     * Log tag shared by the error and warning messages of the fetch callbacks.
     */
    private static final String TAG = "UserConverter";

    /**
     * Builds a member from only the open id, tag and role of m, without looking at the cache. All
     * other profile fields keep their UserInfo2 defaults. loadMembers uses this when user profiles
     * are unavailable.
     */
    public static Member toMember(ConversationMember m) {
        if (m == null) {
            return null;
        }

        MemberEntity mem = new MemberEntity();
        UserInfo2 profile = new UserInfo2();
        profile.mOpenId = m.mOpenId;
        profile.mTag = m.mTag;
        mem.user = profile;
        mem.role = Member.RoleType.fromValue(m.role);
        return mem;
    }

    /**
     * Returns null when the model or its open id wrapper is missing. The read status combines both
     * status and reachStatus through readStatusOf.
     */
    public static MessageReceiver toMessageReceiver(MemberMessageStatusModel memStatus) {
        if (memStatus == null || memStatus.openIdEx == null) {
            return null;
        }

        MessageReceiverEntity receiver = new MessageReceiverEntity();
        receiver.user = toUserProfile(memStatus.openIdEx);
        receiver.readStatus = readStatusOf(memStatus);
        return receiver;
    }

    /**
     * Unlike toMessageReceiver, the raw status value is mapped directly with fromValue, and no
     * reach status is consulted.
     */
    public static MessageReceiver toUnReadReceiver(UnReadMemberModel status) {
        if (status == null || status.openIdEx == null) {
            return null;
        }

        MessageReceiverEntity receiver = new MessageReceiverEntity();
        receiver.user = toUserProfile(status.openIdEx);
        receiver.readStatus = Message.ReadStatus.fromValue(Utils.intValue(status.status));
        return receiver;
    }

    /**
     * Copies id, tag and role through the Utils unboxing helpers, because the model's fields are
     * boxed wrappers.
     */
    public static ConversationMember toMemberRole(MemberRoleModel memRole) {
        if (memRole == null || memRole.openIdEx == null) {
            return null;
        }

        ConversationMember memberRole = new ConversationMember();
        memberRole.mOpenId = Utils.longValue(memRole.openIdEx.openId);
        memberRole.mTag = Utils.longValue(memRole.openIdEx.tag);
        memberRole.role = Utils.intValue(memRole.role);
        return memberRole;
    }

    /**
     * The remote tag is stored as mTag, which later comparisons against the cached version rely
     * on.
     */
    private static UserInfo2 toUserProfile(OpenIdExModel openId) {
        if (openId == null) {
            return null;
        }

        UserInfo2 profile = new UserInfo2();
        profile.mOpenId = Utils.longValue(openId.openId);
        profile.mTag = Utils.longValue(openId.tag);
        return profile;
    }

    /**
     * Update local users when remote version mis-match the local one.
     *
     * @param users OpenIdEx collection to check the version.
     */
    public synchronized static void refreshUsers(Collection<OpenIdExModel> users) {
        // Null and empty input is ignored. There is no callback, so callers learn nothing of the
        // outcome.
        if (users == null || users.isEmpty()) {
            return;
        }
        
        // Without profile support no request is made. Each entry with an id becomes a bare profile
        // holding only the id and tag, and it is pushed straight into the cache.
        if(!IMConstants.USER_AVAILABLE){
            ArrayList<UserInfo2> users_valid = new ArrayList<UserInfo2>();
            for (OpenIdExModel openid : users) {
                if (openid == null || openid.openId == null) {
                    continue;
                }
                UserInfo2 u = new UserInfo2();
                u.mOpenId = openid.openId; 
                u.mTag = Utils.longValue(openid.tag);
                users_valid.add(u);
            }
            IMModule.getInstance().getUserCache().putUsers(users_valid);
            return;
        }

        List<Long> ids = new ArrayList<Long>();
        for (OpenIdExModel u : users) {
            // Ids that are null or 0 are never fetched.
            if (u.openId == null || u.openId == 0) {
                continue;
            }
            UserInfo2 profile = IMModule.getInstance().getUserCache().getUser(u.openId);
            // A fetch is queued only when nothing is cached or the remote tag is newer. For
            // example, tag 5 against cached version 5 is skipped, while tag 6 is fetched.
            if (profile != null && Utils.longValue(u.tag) <= profile.version()) {
                continue;
            }
            ids.add(u.openId);
        }

        // All stale ids go out in one batched request, and the result only reaches the cache,
        // asynchronously.
        if (!ids.isEmpty()) {
            fetchUsers(ids);
        }
    }

    /**
     * Load members.
     *
     * @param members conversation members to load
     * @param cbk callback {@link com.alibaba.wukong.Callback} with a {@link com.alibaba.wukong.im.Member}
     */
    public static void loadMembers(List<ConversationMember> members, boolean myTag, final Callback<List<Member>> cbk) {
        // Null or empty input reports success with null, not with an empty list.
        if (members == null || members.size() == 0) {
            if (cbk != null) {
                cbk.onSuccess(null);
            }
            return;
        }

        // Each member goes through toMember, so a null entry here yields a null element in the
        // list.
        if(!IMConstants.USER_AVAILABLE){
            List<Member> ret = new ArrayList<Member>();
            for (ConversationMember mr : members) {
                Member member = toMember(mr);
                ret.add(member);
            }
            if (cbk != null) {
                cbk.onSuccess(ret);
            }
            return;
        }

        final List<Member> ret = new ArrayList<Member>();
        final List<Long> todo = new ArrayList<Long>();
        final HashMap<Long, Integer> todoMap = new HashMap<Long, Integer>();
        for (ConversationMember mr : members) {
            if (mr == null) {
                continue;
            }

            UserInfo2 profile = IMModule.getInstance().getUserCache().getUser(mr.mOpenId);
            // With myTag false, any cached profile is reused. With myTag true, the member's tag
            // must equal the cached version exactly, so a cached profile that is older or newer is
            // fetched again.
            if (profile != null && (!myTag || mr.mTag == profile.version())) {
                MemberEntity member = new MemberEntity();
                member.user = profile;
                member.role = Member.RoleType.fromValue(mr.role);
                ret.add(member);
            } else {
                todo.add(mr.mOpenId);
                todoMap.put(mr.mOpenId, mr.role);
            }
        }

        // When every member was cached, the callback runs synchronously on the calling thread.
        if (todo.isEmpty()) {
            if (cbk != null) {
                cbk.onSuccess(ret);
            }
            return;
        }

        IMModule.getInstance().getUserRpc().getUsers(todo, new Callback<List<UserInfo2>>() {
            @Override
            public void onProgress(List<UserInfo2> list, int i) {
                // ignore
            }

            @Override
            public void onSuccess(final List<UserInfo2> data) {
                // The role is recovered through the returned profile's openId. Ids missing from
                // the response produce no member, so the result can be shorter than the input.
                for (UserInfo2 profile : data) {
                    if (profile == null) {
                        continue;
                    }
                    MemberEntity member = new MemberEntity();
                    member.user = profile;
                    member.role = Member.RoleType.fromValue(todoMap.get(profile.openId()));
                    ret.add(member);
                }

                if (cbk != null) {
                    cbk.onSuccess(ret);
                }

                // The cache write is posted after the callback has run, so the caller can see the
                // list before the cache holds the new profiles.
                IMRuntime.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        IMModule.getInstance().getUserCache().putUsers(data);
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                // On failure, the cached members already gathered in ret are discarded, and only
                // the error reaches the caller.
                Log.e(TAG, "get user profile error. " + code + " " + reason);
                if (cbk != null) {
                    cbk.onException(code, reason);
                }
            }
        });
    }

    /**
     * A null model counts as undelivered. A status equal to READ's type value wins regardless of
     * reach status. Otherwise reach status 2 gives UNREAD, and any other value, including an
     * absent field, gives UNDELIVERED.
     */
    private static Message.ReadStatus readStatusOf(MemberMessageStatusModel status) {
        if (status == null) {
            return Message.ReadStatus.UNDELIVERED;
        }


        int readStatus  = Utils.intValue(status.status);
        int reachStatus = Utils.intValue(status.reachStatus);

        if (readStatus == Message.ReadStatus.READ.typeValue()) {
            return Message.ReadStatus.READ;
        }

        // reach status 2: delivered but not yet read
        if (reachStatus == 2) {
            return Message.ReadStatus.UNREAD;
        } else {
            return Message.ReadStatus.UNDELIVERED;
        }
    }

    /**
     * Single-id form of refreshUsers. Id 0 is ignored, and without profile support a bare profile
     * with this id and tag is cached directly.
     */
    public synchronized static void refreshUser(long openId, long tag) {

        if(openId==0){
            return;
        }
        if(!IMConstants.USER_AVAILABLE){
            UserInfo2 u = new UserInfo2();
            u.mOpenId = openId;
            u.mTag = tag;
            IMModule.getInstance().getUserCache().putUser(u);
            return;
        }

        UserInfo2 profile = IMModule.getInstance().getUserCache().getUser(openId);
        // A fetch happens only when nothing is cached or the tag is strictly greater than the
        // cached version.
        if( (profile ==null || tag > profile.version() ) ){
            List<Long>ids = new ArrayList<Long>();
            ids.add(openId);
            fetchUsers(ids);
        }
    }
    /**
     * Uses the same two-phase scheme as loadMembers. A cached profile is reused only when its
     * version equals the model's tag, and the read status is the model's raw status.
     */
    public static void loadUnReadReceivers(List<UnReadMemberModel> statuses, final Callback<List<MessageReceiver>> cbk) {
        if (statuses == null || statuses.size() == 0) {
            if (cbk != null) {
                cbk.onSuccess(null);
            }
            return;
        }

        final List<MessageReceiver> ret = new ArrayList<MessageReceiver>();
        // toUnReadReceiver returns null for models without an open id, so this list can contain
        // null elements.
        if(!IMConstants.USER_AVAILABLE){
            for (UnReadMemberModel status : statuses) {
                ret.add(UserConverter.toUnReadReceiver(status));
            }
            if (cbk != null) {
                cbk.onSuccess(ret);
            }
            return;
        }

        final List<Long> todo = new ArrayList<Long>();
        final HashMap<Long, Integer> todoMap = new HashMap<Long, Integer>();
        for (UnReadMemberModel status : statuses) {
            // Unlike the branch above, entries without an id, or with id 0, are dropped rather
            // than returned as null.
            if (status.openIdEx == null) {
                continue;
            }
            long openId = Utils.longValue(status.openIdEx.openId);
            if (openId == 0) {
                continue;
            }

            UserInfo2 profile = IMModule.getInstance().getUserCache().getUser(openId);
            if (profile != null && Utils.longValue(status.openIdEx.tag) == profile.version()) {
                MessageReceiverEntity receiver = new MessageReceiverEntity();
                receiver.user = profile;
                receiver.readStatus = Message.ReadStatus.fromValue(Utils.intValue(status.status));
                ret.add(receiver);
            } else {
                todo.add(openId);
                // The raw status is kept per id so it can be attached to the profile that arrives
                // later.
                todoMap.put(openId, Utils.intValue(status.status));
            }
        }

        if (todo.isEmpty()) {
            if (cbk != null) {
                cbk.onSuccess(ret);
            }
            return;
        }

        IMModule.getInstance().getUserRpc().getUsers(todo, new Callback<List<UserInfo2>>() {
            @Override
            public void onProgress(List<UserInfo2> list, int i) {
                // do nothing
            }

            @Override
            public void onSuccess(final List<UserInfo2> data) {
                for (UserInfo2 profile : data) {
                    if (profile == null) {
                        continue;
                    }
                    MessageReceiverEntity receiver = new MessageReceiverEntity();
                    receiver.user = profile;
                    receiver.readStatus = Message.ReadStatus.fromValue(todoMap.get(profile.openId()));
                    ret.add(receiver);
                }
                if (cbk != null) {
                    cbk.onSuccess(ret);
                }
                IMRuntime.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        IMModule.getInstance().getUserCache().putUsers(data);
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                // On failure, receivers already built from the cache are discarded, and only the
                // error is passed on.
                Log.e(TAG, "get user profile error. " + code + " " + reason);
                if (cbk != null) {
                    cbk.onException(code, reason);
                }
            }
        });
    }

    /**
     * Works like loadUnReadReceivers, except that each status is derived by readStatusOf from both
     * status and reach status.
     */
    public static void loadMessageReceivers(List<MemberMessageStatusModel> messageStatus, final Callback<List<MessageReceiver>> cbk) {
        if (messageStatus == null || messageStatus.size() == 0) {
            if (cbk != null) {
                cbk.onSuccess(null);
            }
            return;
        }

        if(!IMConstants.USER_AVAILABLE){
            List<MessageReceiver> ret = new ArrayList<MessageReceiver>();
            for (MemberMessageStatusModel memStatus : messageStatus) {
                ret.add(UserConverter.toMessageReceiver(memStatus));
            }
            if (cbk != null) {
                cbk.onSuccess(ret);
            }

            return;
        }

        final List<MessageReceiver> ret = new ArrayList<MessageReceiver>();
        final List<Long> todo = new ArrayList<Long>();
        final HashMap<Long, Integer> todoMap = new HashMap<Long, Integer>();
        for (MemberMessageStatusModel memStatus : messageStatus) {
            if (memStatus.openIdEx == null) {
                continue;
            }
            long openId = Utils.longValue(memStatus.openIdEx.openId);
            if (openId == 0) {
                continue;
            }

            UserInfo2 profile = IMModule.getInstance().getUserCache().getUser(openId);
            if (profile != null && Utils.longValue(memStatus.openIdEx.tag) == profile.version()) {
                MessageReceiverEntity receiver = new MessageReceiverEntity();
                receiver.user = profile;
                receiver.readStatus = readStatusOf(memStatus);
                ret.add(receiver);
            } else {
                todo.add(openId);
                // The derived status is stored as its typeValue and turned back with fromValue
                // when the profile arrives. Fetched receivers therefore get the same status as
                // cached ones would.
                todoMap.put(openId, readStatusOf(memStatus).typeValue());
            }
        }

        if (todo.isEmpty()) {
            if (cbk != null) {
                cbk.onSuccess(ret);
            }
            return;
        }

        IMModule.getInstance().getUserRpc().getUsers(todo, new Callback<List<UserInfo2>>() {
            @Override
            public void onProgress(List<UserInfo2> list, int i) {
                // do nothing
            }

            @Override
            public void onSuccess(final List<UserInfo2> data) {
                for (UserInfo2 profile : data) {
                    if (profile == null) {
                        continue;
                    }
                    MessageReceiverEntity receiver = new MessageReceiverEntity();
                    receiver.user = profile;
                    receiver.readStatus = Message.ReadStatus.fromValue(todoMap.get(profile.openId()));
                    ret.add(receiver);
                }
                if (cbk != null) {
                    cbk.onSuccess(ret);
                }
                IMRuntime.getInstance().getExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        IMModule.getInstance().getUserCache().putUsers(data);
                    }
                });
            }

            @Override
            public void onException(String code, String reason) {
                // This failure is logged at warning level, while the other load methods log it as
                // an error.
                Log.w(TAG, "get user profile error. " + code + " " + reason);
                if (cbk != null) {
                    cbk.onException(code, reason);
                }
            }
        });
    }

    /**
     * Fetches profiles with no caller callback and is used by the refresh and update methods. On
     * success, the list is written into the cache on whatever thread the RPC callback runs. On
     * failure, the error is only logged, so stale profiles stay cached until a later refresh.
     */
    private static void fetchUsers(List<Long> openIds) {
        IMModule.getInstance().getUserRpc().getUsers(openIds, new Callback<List<UserInfo2>>() {
            @Override
            public void onProgress(List<UserInfo2> userInfos, int i) {
                // do nothing
            }

            @Override
            public void onSuccess(List<UserInfo2> data) {
                IMModule.getInstance().getUserCache().putUsers(data);
            }

            @Override
            public void onException(String code, String reason) {
                Log.e(TAG, "get user profile err. " + code + " " + reason);
            }
        });
    }

    /**
     * The keys are open ids and the values are remote tags. Apart from taking a map instead of
     * models, it follows the same rules as refreshUsers.
     */
    public synchronized static void updateUsers(Map<Long, Long> openIdMap) {

        if (openIdMap == null || openIdMap.isEmpty()) {
            return;
        }
        
        Set<Map.Entry<Long, Long>> entries = openIdMap.entrySet();  
        if(!IMConstants.USER_AVAILABLE){
            ArrayList<UserInfo2> users = new ArrayList<UserInfo2>();
            for (Map.Entry<Long, Long> entry: entries) {  
                // Entries with key 0 are skipped in both branches.
                if (entry == null || entry.getKey() == 0) {
                    continue;
                }
                UserInfo2 u = new UserInfo2();
                u.mOpenId = entry.getKey();
                u.mTag = Utils.longValue(entry.getValue());
                users.add(u);
            }
            IMModule.getInstance().getUserCache().putUsers(users);
            return;
        } 

        List<Long> ids = new ArrayList<Long>();
        for (Map.Entry<Long, Long> entry: entries) {  
            if (entry == null || entry.getKey() == 0) {
                continue;
            }
            UserInfo2 profile = IMModule.getInstance().getUserCache().getUser(entry.getKey());
            // Same staleness rule as refreshUsers: skip when the cached version is at least the
            // remote tag.
            if (profile != null && entry.getValue() <= profile.version()) {
                continue;
            }
            ids.add(entry.getKey());
        }

        if (!ids.isEmpty()) {
            fetchUsers(ids);
        }
    }
}
