/*
 * Stand-in for the NetEase IM SDK's client and cloud (NetEase cloud is not reachable here): one in-JVM
 * store of users, messages, recent contacts, unread counts, receipts and teams, so that members who log
 * in one after another on this machine chat with each other. Each member keeps his own copy of a
 * message (as each device does): the sender's copy goes out, each receiver's copy comes in, its custom
 * attachment parsed again through the registered parser. Observers belong to the member logged in now
 * and are called on the main thread, as the SDK calls them.
 */
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.OnlineClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.lucene.LuceneService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.search.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LocalNim implements MsgService, MsgServiceObserve, AuthService, AuthServiceObserver,
        TeamService, UserService, LuceneService, FriendService {

    private static final LocalNim INSTANCE = new LocalNim();

    public static LocalNim get() {
        return INSTANCE;
    }

    // ---- state: per member, as each member's device would hold it ----
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, List<Message>> boxes = new HashMap<>();        // owner -> his copies
    private final Map<String, Map<String, Recent>> recents = new HashMap<>(); // owner -> key -> recent
    private final Map<String, TeamImpl> teams = new LinkedHashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();
    private MsgAttachmentParser parser;
    private java.util.function.Function<String, String[]> directory;
    private java.util.function.Function<java.io.File, String> uploader;
    private String account;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingKey;
    private long lastTime;

    // ---- observers of the member logged in now ----
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<MessageReceipt>>> receiptObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<IMMessage>> statusObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AttachmentProgress>> progressObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<RecentContact>>> recentObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<RecentContact>> recentDeletedObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<StatusCode>> statusCodeObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<OnlineClient>>> clientObservers = new CopyOnWriteArrayList<>();

    private final Handler main = new Handler(Looper.getMainLooper());

    // ---- the member and his login ----

    public synchronized String getAccount() {
        return account;
    }

    public synchronized StatusCode getStatus() {
        return status;
    }

    /** Creates or updates a member's profile (what the app's server registers for him). */
    public synchronized void putUser(String account, String name, String avatar, Map<String, Object> ext) {
        User u = user(account);
        u.name = name;
        u.avatar = avatar;
        if (ext != null) {
            u.ext.putAll(ext);
        }
    }

    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // Any non-empty account and token succeed here, while the SDK checks the token with the
        // NetEase server and fails the login on a wrong one.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            return failed(302);
        }
        synchronized (this) {
            account = info.getAccount();
            user(account);
            chattingKey = null;
            status = StatusCode.LOGINED;
        }
        // Only LOGINED is posted, where the SDK takes its online-status observers through
        // connecting, logging-in and syncing states first.
        post(statusCodeObservers, StatusCode.LOGINED);
        return done(info);
    }

    @Override
    public void logout() {
        synchronized (this) {
            account = null;
            chattingKey = null;
            status = StatusCode.UNLOGIN;
        }
        post(statusCodeObservers, StatusCode.UNLOGIN);
    }

    @Override
    public InvocationFuture<Void> kickOtherClient(OnlineClient client) {
        List<OnlineClient> left;
        synchronized (this) {
            left = new ArrayList<>(clientsElsewhere(account));
            // The device only leaves the list of other clients kept here for this member, where
            // the SDK asks the server to sign that device out.
            left.remove(client);
            elsewhere.put(account, left);
        }
        post(clientObservers, left);
        return done(null);
    }

    /** Other devices where a member is signed in too (as another phone or the PC client of his would be). */
    private final Map<String, List<OnlineClient>> elsewhere = new HashMap<>();

    /** The member signs in on another device of this client type; the member online here is told of it. */
    public void signInElsewhere(String member, int clientType) {
        List<OnlineClient> clients;
        synchronized (this) {
            clients = new ArrayList<>(clientsElsewhere(member));
            clients.add((OnlineClient) () -> clientType);
            elsewhere.put(member, clients);
            if (!member.equals(account)) {
                return;
            }
        }
        post(clientObservers, clients);
    }

    public synchronized List<OnlineClient> clientsElsewhere(String member) {
        return elsewhere.getOrDefault(member, Collections.emptyList());
    }

    /** The link comes back after a network change: the SDK logs in again by itself and says so. */
    public void reconnect() {
        synchronized (this) {
            if (account == null) {
                return;
            }
        }
        post(statusCodeObservers, StatusCode.LOGINED);
    }

    @Override
    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        register(statusCodeObservers, observer, register);
    }

    @Override
    public void observeOtherClients(Observer<List<OnlineClient>> observer, boolean register) {
        register(clientObservers, observer, register);
    }

    // ---- messages ----

    @Override
    public void registerCustomAttachmentParser(MsgAttachmentParser parser) {
        this.parser = parser;
    }

    @Override
    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        Message out = (Message) message;
        List<Message> delivered = new ArrayList<>();
        synchronized (this) {
            if (account == null) {
                out.status = MsgStatusEnum.fail;
                post(statusObservers, (IMMessage) out);
                return failed(1000);
            }
            String from = account;
            List<String> receivers = receivers(out, from);
            if (receivers == null) {
                out.status = MsgStatusEnum.fail;
                post(statusObservers, (IMMessage) out);
                return failed(out.sessionType == SessionTypeEnum.Team ? 803 : 414);
            }
            if (out.sessionType == SessionTypeEnum.P2P && isBlacked(out.sessionId, from)) {
                out.status = MsgStatusEnum.fail;
                post(statusObservers, (IMMessage) out);
                return failed(7101);
            }
            out.fromAccount = from;
            out.fromNick = user(from).name;
            upload(out);
            out.direct = MsgDirectionEnum.Out;
            out.time = nextTime();
            out.status = MsgStatusEnum.success;
            if (out.attachStatus == AttachStatusEnum.transferring || out.attachStatus == AttachStatusEnum.def) {
                out.attachStatus = AttachStatusEnum.transferred;
            }
            if (!resend || !box(from).contains(out)) {
                box(from).add(out);
            }
            touchRecent(from, out, false);
            for (String to : receivers) {
                Message in = out.copyFor(to, parser);
                box(to).add(in);
                boolean chatting = to.equals(account) && key(in.sessionId, in.sessionType).equals(chattingKey);
                touchRecent(to, in, !chatting);
                if (to.equals(account)) {
                    delivered.add(in);
                }
            }
        }
        if (out.getAttachment() instanceof com.netease.nimlib.sdk.msg.attachment.FileAttachment) {
            long size = ((com.netease.nimlib.sdk.msg.attachment.FileAttachment) out.getAttachment()).getSize();
            // A single progress event at the full size is posted once the message is stored, while
            // the SDK posts progress repeatedly as the file uploads.
            post(progressObservers, new AttachmentProgress(out.uuid, size, size));
        }
        post(statusObservers, (IMMessage) out);
        if (!delivered.isEmpty()) {
            post(receiveObservers, new ArrayList<IMMessage>(delivered));
        }
        postRecents();
        return done(null);
    }

    /**
     * A custom message that the IM server sends on a member's behalf (the app's server does so for a
     * paid red packet): in the sender's session and delivered to the peer or the team.
     */
    public void sendCustomFrom(String from, String sessionId, SessionTypeEnum sessionType, String content, String json) {
        List<IMMessage> delivered = new ArrayList<>();
        synchronized (this) {
            Message out = Message.outgoing(sessionId, sessionType, MsgTypeEnum.custom);
            out.fromAccount = from;
            out.fromNick = user(from).name;
            out.time = nextTime();
            out.status = MsgStatusEnum.success;
            out.content = content;
            out.attachment = parser == null ? null : parser.parse(json);
            List<String> receivers = receivers(out, from);
            if (receivers == null || out.attachment == null) {
                return;
            }
            box(from).add(out);
            touchRecent(from, out, false);
            if (from.equals(account)) {
                delivered.add(out);
            }
            for (String to : receivers) {
                Message in = out.copyFor(to, parser);
                box(to).add(in);
                boolean chatting = to.equals(account) && key(in.sessionId, in.sessionType).equals(chattingKey);
                touchRecent(to, in, !chatting);
                if (to.equals(account)) {
                    delivered.add(in);
                }
            }
        }
        if (!delivered.isEmpty()) {
            post(receiveObservers, delivered);
        }
        postRecents();
    }

    /** The members a message goes to; null when there is no such peer or the sender is not in the team. */
    private List<String> receivers(Message m, String from) {
        if (TextUtils.isEmpty(m.sessionId)) {
            return null;
        }
        List<String> list = new ArrayList<>();
        if (m.sessionType == SessionTypeEnum.Team) {
            TeamImpl t = teams.get(m.sessionId);
            if (t == null || !t.members.contains(from)) {
                return null;
            }
            for (String member : t.members) {
                if (!member.equals(from)) {
                    list.add(member);
                }
            }
        } else if (!m.sessionId.equals(from)) {
            list.add(m.sessionId);
        }
        return list;
    }

    @Override
    public InvocationFuture<Void> sendMessageReceipt(String sessionId, IMMessage message) {
        List<MessageReceipt> receipts = new ArrayList<>();
        synchronized (this) {
            if (account == null || message == null) {
                return failed(1000);
            }
            // The peer's copies of what he sent up to this message are now read by this member.
            for (Message m : box(sessionId)) {
                if (m.direct == MsgDirectionEnum.Out && account.equals(m.sessionId)
                        && m.sessionType == SessionTypeEnum.P2P && m.time <= message.getTime()) {
                    m.remoteRead = true;
                }
            }
            // Observers hear of the receipt only when the peer is the member logged in now. With
            // one member logged in, that means a session with himself. Any other peer sees the
            // read only as isRemoteRead on his copies, where the SDK delivers a receipt to the
            // peer's device.
            if (sessionId.equals(account)) {
                receipts.add(new MessageReceipt(sessionId, message.getTime()));
            }
        }
        if (!receipts.isEmpty()) {
            post(receiptObservers, receipts);
        }
        return done(null);
    }

    /**
     * Writes nothing. The SDK saves the status to its local message database, but a message
     * obtained from this class is the stored object itself, so a change made on it is already
     * kept.
     */
    @Override
    public synchronized void updateIMMessageStatus(IMMessage message) {
        // The caller's copy is the stored copy; nothing else to write.
    }

    @Override
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> result = new ArrayList<>();
        synchronized (this) {
            if (account != null) {
                List<Message> all = new ArrayList<>();
                for (Message m : box(account)) {
                    if (m.sessionType == anchor.getSessionType() && TextUtils.equals(m.sessionId, anchor.getSessionId())
                            && !m.uuid.equals(anchor.getUuid())) {
                        all.add(m);
                    }
                }
                long t = anchor.getTime();
                if (direction == QueryDirectionEnum.QUERY_OLD) {
                    // Newest first, older than the anchor (time 0: from the newest).
                    for (int i = all.size() - 1; i >= 0 && result.size() < limit; i--) {
                        if (t == 0 || all.get(i).time <= t) {
                            result.add(all.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < all.size() && result.size() < limit; i++) {
                        if (all.get(i).time >= t) {
                            result.add(all.get(i));
                        }
                    }
                }
                if (asc != (direction == QueryDirectionEnum.QUERY_NEW)) {
                    Collections.reverse(result);
                }
            }
        }
        return done(result);
    }

    @Override
    public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
        synchronized (this) {
            if (account == null) {
                return failed(1000);
            }
        }
        // Reads the member's own box, just as queryMessageListEx does with QUERY_OLD, and ignores
        // persist, while the SDK fetches the history from the cloud and, with persist, saves it
        // locally.
        return queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, limit, false);
    }

    @Override
    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return done(recentContacts());
    }

    public synchronized List<RecentContact> recentContacts() {
        return account == null ? new ArrayList<>() : recentContactsOf(account);
    }

    /** A member's sessions, the latest first (as the app's server sees whom he reaches). */
    public synchronized List<RecentContact> recentContactsOf(String owner) {
        List<RecentContact> list = new ArrayList<>(recents(owner).values());
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }

    @Override
    public void setChattingAccount(String sessionId, SessionTypeEnum sessionType) {
        synchronized (this) {
            chattingKey = sessionId == null || sessionType == SessionTypeEnum.None ? null : key(sessionId, sessionType);
        }
        if (sessionId != null && sessionType != SessionTypeEnum.None) {
            clearUnreadCount(sessionId, sessionType);
        }
    }

    @Override
    public void clearUnreadCount(String sessionId, SessionTypeEnum sessionType) {
        synchronized (this) {
            if (account == null) {
                return;
            }
            Recent r = recents(account).get(key(sessionId, sessionType));
            if (r == null || r.unread == 0) {
                return;
            }
            r.unread = 0;
        }
        postRecents();
    }

    @Override
    public synchronized int getTotalUnreadCount() {
        int n = 0;
        if (account != null) {
            for (Recent r : recents(account).values()) {
                n += r.unread;
            }
        }
        return n;
    }

    @Override
    public void deleteRecentContact2(String sessionId, SessionTypeEnum sessionType) {
        Recent r;
        synchronized (this) {
            r = account == null ? null : recents(account).remove(key(sessionId, sessionType));
        }
        if (r != null) {
            post(recentDeletedObservers, (RecentContact) r);
        }
    }

    @Override
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        register(receiveObservers, observer, register);
    }

    @Override
    public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
        register(receiptObservers, observer, register);
    }

    @Override
    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        register(statusObservers, observer, register);
    }

    @Override
    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        register(progressObservers, observer, register);
    }

    @Override
    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        register(recentObservers, observer, register);
    }

    @Override
    public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
        register(recentDeletedObservers, observer, register);
    }

    // ---- teams ----

    /** Creates a team (what the app's server does when a circle is made) and tells its members. */
    public String createTeam(String tid, String name, String icon, String creator, List<String> members) {
        synchronized (this) {
            TeamImpl t = new TeamImpl();
            t.id = tid;
            t.name = name;
            t.icon = icon;
            t.creator = creator;
            teams.put(tid, t);
        }
        Set<String> all = new HashSet<>(members);
        all.add(creator);
        addTeamMembers(tid, new ArrayList<>(all));
        return tid;
    }

    /** Every team (circle) kept here, as the app's server finds circles by name. */
    public synchronized List<Team> allTeams() {
        return new ArrayList<Team>(teams.values());
    }

    /** The SDK's call: the logged-in member makes a team with the given members. */
    @Override
    public InvocationFuture<Team> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type, String postscript, List<String> members) {
        String creator = getAccount();
        if (creator == null) return failed(408);
        // Only the Name field is used: the icon stays empty and the team type and postscript are
        // ignored, while the SDK applies the other fields too, such as the icon or introduction.
        String tid = createTeam("t" + System.nanoTime(), String.valueOf(fields.get(TeamFieldEnum.Name)), "", creator, members);
        return done(queryTeamBlock(tid));
    }

    /** Adds members to a team; each member gets the notification of the join in the team session. */
    public void addTeamMembers(String tid, List<String> accounts) {
        List<IMMessage> delivered = new ArrayList<>();
        synchronized (this) {
            TeamImpl t = teams.get(tid);
            if (t == null) {
                return;
            }
            List<String> added = new ArrayList<>();
            for (String a : accounts) {
                if (!t.members.contains(a)) {
                    t.members.add(a);
                    added.add(a);
                    user(a);
                }
            }
            long time = nextTime();
            for (String member : t.members) {
                Message n = new Message();
                n.sessionId = tid;
                n.sessionType = SessionTypeEnum.Team;
                n.msgType = MsgTypeEnum.notification;
                n.fromAccount = t.creator;
                n.direct = MsgDirectionEnum.In;
                n.status = MsgStatusEnum.success;
                n.time = time;
                n.attachment = new NotificationAttachment("InviteMember", added);
                box(member).add(n);
                touchRecent(member, n, false);
                if (member.equals(account)) {
                    delivered.add(n);
                }
            }
        }
        if (!delivered.isEmpty()) {
            post(receiveObservers, delivered);
        }
        postRecents();
    }

    public synchronized void removeTeamMember(String tid, String member) {
        TeamImpl t = teams.get(tid);
        if (t != null) {
            t.members.remove(member);
        }
    }

    @Override
    public InvocationFuture<List<Team>> queryTeamList() {
        List<Team> list = new ArrayList<>();
        synchronized (this) {
            for (TeamImpl t : teams.values()) {
                if (account != null && t.members.contains(account)) {
                    list.add(t);
                }
            }
        }
        return done(list);
    }

    @Override
    public InvocationFuture<Team> queryTeam(String teamId) {
        Team t = queryTeamBlock(teamId);
        return t == null ? failed(803) : done(t);
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    /** Whether the member is in the team (as the app's server knows its circles). */
    public synchronized boolean isTeamMember(String teamId, String account) {
        TeamImpl t = teams.get(teamId);
        return t != null && t.members.contains(account);
    }

    @Override
    public InvocationFuture<List<TeamMember>> queryMemberList(String teamId) {
        List<TeamMember> list = new ArrayList<>();
        synchronized (this) {
            TeamImpl t = teams.get(teamId);
            if (t == null) {
                return failed(803);
            }
            for (String a : t.members) {
                list.add(new Member(teamId, a, true));
            }
        }
        return done(list);
    }

    @Override
    public InvocationFuture<TeamMember> queryTeamMember(String teamId, String account) {
        synchronized (this) {
            TeamImpl t = teams.get(teamId);
            if (t == null) {
                return failed(803);
            }
            return done((TeamMember) new Member(teamId, account, t.members.contains(account)));
        }
    }

    // ---- users, blacklist, search ----

    @Override
    public synchronized NimUserInfo getUserInfo(String account) {
        // An account not yet kept here but known to the directory is created and returned at once.
        // The SDK's getUserInfo gives only info already cached on the device, and null for an
        // account never fetched.
        return users.containsKey(account) || directory == null || directory.apply(account) == null ? users.get(account) : user(account);
    }

    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        List<NimUserInfo> list = new ArrayList<>();
        synchronized (this) {
            // No server is asked: each account is looked up as in getUserInfo, and an account
            // unknown here is left out of the list rather than fetched.
            for (String a : accounts) {
                NimUserInfo info = getUserInfo(a);
                if (info != null) {
                    list.add(info);
                }
            }
        }
        return done(list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public InvocationFuture<Void> updateUserInfo(Map<String, Object> fields) {
        synchronized (this) {
            if (account == null) {
                return failed(1000);
            }
            User u = user(account);
            // Only the keys name, avatar, signature and ex are applied, with ex, when a map,
            // merged into the kept extension. Any other field, such as gender or email, is ignored
            // here, though the SDK updates those as well.
            if (fields.containsKey("name")) u.name = (String) fields.get("name");
            if (fields.containsKey("avatar")) u.avatar = (String) fields.get("avatar");
            if (fields.containsKey("signature")) u.signature = (String) fields.get("signature");
            if (fields.get("ex") instanceof Map) u.ext.putAll((Map<String, Object>) fields.get("ex"));
        }
        return done(null);
    }

    /** The member puts (or takes) another into his black list. */
    public synchronized void setBlack(String owner, String other, boolean black) {
        Set<String> set = blackLists.get(owner);
        if (set == null) {
            blackLists.put(owner, set = new HashSet<>());
        }
        if (black) set.add(other); else set.remove(other);
    }

    private boolean isBlacked(String owner, String other) {
        Set<String> set = blackLists.get(owner);
        return set != null && set.contains(other);
    }

    @Override
    public synchronized boolean isInBlackList(String other) {
        return account != null && isBlacked(account, other);
    }

    @Override
    public InvocationFuture<List<MsgIndexRecord>> searchAllSession(String query, int limit) {
        Map<String, List<Message>> bySession = new LinkedHashMap<>();
        synchronized (this) {
            if (account != null) {
                List<Message> box = box(account);
                for (int i = box.size() - 1; i >= 0; i--) {
                    Message m = box.get(i);
                    if (m.content != null && m.msgType == MsgTypeEnum.text && m.content.contains(query)) {
                        String k = key(m.sessionId, m.sessionType);
                        if (!bySession.containsKey(k)) bySession.put(k, new ArrayList<>());
                        bySession.get(k).add(m);
                    }
                }
            }
        }
        List<MsgIndexRecord> list = new ArrayList<>();
        for (List<Message> hits : bySession.values()) {
            if (limit > 0 && list.size() >= limit) break;
            list.add(new MsgIndexRecord(hits.get(0), query, hits.size()));
        }
        return done(list);
    }

    @Override
    public InvocationFuture<List<MsgIndexRecord>> searchSessionPage(String query, SessionTypeEnum sessionType, String sessionId, int offset, int limit) {
        List<MsgIndexRecord> list = new ArrayList<>();
        synchronized (this) {
            if (account != null) {
                List<Message> box = box(account);
                int skipped = 0;
                for (int i = box.size() - 1; i >= 0 && list.size() < limit; i--) {
                    Message m = box.get(i);
                    if (m.sessionType == sessionType && TextUtils.equals(m.sessionId, sessionId)
                            && m.content != null && m.msgType == MsgTypeEnum.text && m.content.contains(query)) {
                        if (skipped++ >= offset) list.add(new MsgIndexRecord(m, query, 1));
                    }
                }
            }
        }
        return done(list);
    }

    /** Forgets everything (a new machine): for tests that start from nothing. */
    public synchronized void reset() {
        users.clear();
        boxes.clear();
        recents.clear();
        teams.clear();
        blackLists.clear();
        account = null;
        chattingKey = null;
        status = StatusCode.UNLOGIN;
        receiveObservers.clear();
        receiptObservers.clear();
        statusObservers.clear();
        progressObservers.clear();
        recentObservers.clear();
        recentDeletedObservers.clear();
        statusCodeObservers.clear();
        clientObservers.clear();
    }

    // ---- helpers ----

    private long nextTime() {
        lastTime = Math.max(lastTime + 1, System.currentTimeMillis());
        return lastTime;
    }

    private static String key(String sessionId, SessionTypeEnum type) {
        return type.getValue() + "|" + sessionId;
    }

    private User user(String account) {
        User u = users.get(account);
        if (u == null) {
            users.put(account, u = new User(account));
            String[] profile = directory == null ? null : directory.apply(account);
            if (profile != null) {
                u.name = profile[0];
                u.avatar = profile[1];
            }
        }
        return u;
    }

    /**
     * Where the members' names and avatars come from (the app's server registers its users' IM
     * accounts): account -> {name, avatar}, or null.
     */
    public synchronized void setDirectory(java.util.function.Function<String, String[]> directory) {
        this.directory = directory;
    }

    /**
     * Where a message's file goes up to (NetEase's file store, NOS): file -> its http address, or
     * null. Without it a file keeps its local address.
     */
    public synchronized void setUploader(java.util.function.Function<java.io.File, String> uploader) {
        this.uploader = uploader;
    }

    /** A file, picture or voice goes up once, before the message is sent; its address is then the stored file's. */
    private void upload(Message m) {
        // Without an uploader, or when the url already starts with http, the attachment keeps its
        // local path and no http address is set, whereas the SDK uploads the file to NetEase's
        // store itself.
        if (uploader == null || !(m.attachment instanceof com.netease.nimlib.sdk.msg.attachment.FileAttachment)) {
            return;
        }
        com.netease.nimlib.sdk.msg.attachment.FileAttachment a = (com.netease.nimlib.sdk.msg.attachment.FileAttachment) m.attachment;
        if (!TextUtils.isEmpty(a.getPath()) && (a.getUrl() == null || !a.getUrl().startsWith("http"))) {
            String url = uploader.apply(new java.io.File(a.getPath()));
            if (url != null) {
                a.setUrl(url);
            }
        }
    }

    /** The messages with these ids, in this order, from whichever member's box holds them (the server's message store). */
    public synchronized List<IMMessage> messagesByUuid(List<String> uuids) {
        List<IMMessage> found = new ArrayList<>();
        for (String uuid : uuids) {
            search:
            for (List<Message> box : boxes.values()) {
                for (Message m : box) {
                    if (m.uuid.equals(uuid)) {
                        found.add(m);
                        break search;
                    }
                }
            }
        }
        return found;
    }

    private List<Message> box(String owner) {
        List<Message> box = boxes.get(owner);
        if (box == null) {
            boxes.put(owner, box = new ArrayList<>());
        }
        return box;
    }

    private Map<String, Recent> recents(String owner) {
        Map<String, Recent> map = recents.get(owner);
        if (map == null) {
            recents.put(owner, map = new LinkedHashMap<>());
        }
        return map;
    }

    private void touchRecent(String owner, Message m, boolean unread) {
        String k = key(m.sessionId, m.sessionType);
        Recent r = recents(owner).get(k);
        if (r == null) {
            recents(owner).put(k, r = new Recent(m.sessionId, m.sessionType));
        }
        r.last = m;
        if (unread && m.direct == MsgDirectionEnum.In) {
            r.unread++;
        }
    }

    private void postRecents() {
        List<RecentContact> list = recentContacts();
        if (!list.isEmpty()) {
            post(recentObservers, list);
        }
    }

    private static <T> void register(List<Observer<T>> list, Observer<T> observer, boolean register) {
        if (register) {
            if (!list.contains(observer)) list.add(observer);
        } else {
            list.remove(observer);
        }
    }

    private <T> void post(List<Observer<T>> list, T event) {
        for (Observer<T> o : list) {
            main.post(() -> o.onEvent(event));
        }
    }

    private <T> InvocationFuture<T> done(T result) {
        return callback -> {
            if (callback != null) main.post(() -> callback.onSuccess(result));
        };
    }

    private <T> InvocationFuture<T> failed(int code) {
        return callback -> {
            if (callback != null) main.post(() -> callback.onFailed(code));
        };
    }

    // ---- the model objects ----

    /** One member's copy of a message. */
    public static final class Message implements IMMessage {
        String uuid = UUID.randomUUID().toString();
        String sessionId;
        SessionTypeEnum sessionType;
        String fromAccount;
        String fromNick;
        MsgTypeEnum msgType;
        MsgDirectionEnum direct = MsgDirectionEnum.Out;
        MsgStatusEnum status = MsgStatusEnum.sending;
        AttachStatusEnum attachStatus = AttachStatusEnum.def;
        String content;
        public long time;
        MsgAttachment attachment;
        Map<String, Object> remoteExtension;
        Map<String, Object> localExtension;
        String pushContent;
        Map<String, Object> pushPayload;
        MemberPushOption memberPushOption;
        boolean remoteRead;

        public static Message outgoing(String sessionId, SessionTypeEnum type, MsgTypeEnum msgType) {
            Message m = new Message();
            m.sessionId = sessionId;
            m.sessionType = type;
            m.msgType = msgType;
            m.time = System.currentTimeMillis();
            return m;
        }

        /** The receiver's copy: in his session with the sender (P2P) or the same team. */
        Message copyFor(String receiver, MsgAttachmentParser parser) {
            Message m = new Message();
            m.uuid = uuid;
            m.sessionId = sessionType == SessionTypeEnum.P2P ? fromAccount : sessionId;
            m.sessionType = sessionType;
            m.fromAccount = fromAccount;
            m.fromNick = fromNick;
            m.msgType = msgType;
            m.direct = MsgDirectionEnum.In;
            m.status = MsgStatusEnum.unread;
            m.attachStatus = attachStatus;
            m.content = content;
            m.time = time;
            m.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
            m.pushContent = pushContent;
            m.pushPayload = pushPayload;
            if (attachment != null) {
                m.attachment = msgType == MsgTypeEnum.custom && parser != null
                        ? parser.parse(attachment.toJson(true))
                        : attachment;
            }
            return m;
        }

        @Override public String getUuid() { return uuid; }
        @Override public String getSessionId() { return sessionId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return fromAccount; }
        @Override public String getFromNick() { return fromNick; }
        @Override public MsgTypeEnum getMsgType() { return msgType; }
        @Override public MsgDirectionEnum getDirect() { return direct; }
        @Override public MsgStatusEnum getStatus() { return status; }
        @Override public void setStatus(MsgStatusEnum status) { this.status = status; }
        @Override public AttachStatusEnum getAttachStatus() { return attachStatus; }
        @Override public void setAttachStatus(AttachStatusEnum status) { this.attachStatus = status; }
        @Override public String getContent() { return content; }
        @Override public void setContent(String content) { this.content = content; }
        @Override public long getTime() { return time; }
        @Override public MsgAttachment getAttachment() { return attachment; }
        @Override public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
        @Override public Map<String, Object> getRemoteExtension() { return remoteExtension; }
        @Override public void setRemoteExtension(Map<String, Object> e) { this.remoteExtension = e; }
        @Override public Map<String, Object> getLocalExtension() { return localExtension; }
        @Override public void setLocalExtension(Map<String, Object> e) { this.localExtension = e; }
        @Override public String getPushContent() { return pushContent; }
        @Override public void setPushContent(String pushContent) { this.pushContent = pushContent; }
        @Override public Map<String, Object> getPushPayload() { return pushPayload; }
        @Override public void setPushPayload(Map<String, Object> pushPayload) { this.pushPayload = pushPayload; }
        @Override public MemberPushOption getMemberPushOption() { return memberPushOption; }
        @Override public void setMemberPushOption(MemberPushOption option) { this.memberPushOption = option; }
        @Override public boolean isTheSame(IMMessage message) { return message != null && uuid.equals(message.getUuid()); }
        @Override public boolean isRemoteRead() { return remoteRead; }
    }

    static final class Recent implements RecentContact {
        final String contactId;
        final SessionTypeEnum sessionType;
        Message last;
        int unread;
        Map<String, Object> extension;

        Recent(String contactId, SessionTypeEnum sessionType) {
            this.contactId = contactId;
            this.sessionType = sessionType;
        }

        @Override public String getContactId() { return contactId; }
        @Override public SessionTypeEnum getSessionType() { return sessionType; }
        @Override public String getFromAccount() { return last.fromAccount; }
        @Override public String getFromNick() { return last.fromNick; }
        @Override public String getRecentMessageId() { return last.uuid; }
        @Override public MsgTypeEnum getMsgType() { return last.msgType; }
        @Override public MsgStatusEnum getMsgStatus() { return last.status; }
        @Override public int getUnreadCount() { return unread; }
        @Override public String getContent() { return last.content; }
        @Override public long getTime() { return last.time; }
        @Override public MsgAttachment getAttachment() { return last.attachment; }
        @Override public Map<String, Object> getExtension() { return extension; }
        @Override public void setExtension(Map<String, Object> extension) { this.extension = extension; }
    }

    static final class User implements NimUserInfo {
        final String account;
        String name;
        String avatar;
        String signature;
        final Map<String, Object> ext = new HashMap<>();

        User(String account) {
            this.account = account;
            this.name = account;
        }

        @Override public String getAccount() { return account; }
        @Override public String getName() { return name; }
        @Override public String getAvatar() { return avatar; }
        @Override public String getSignature() { return signature; }
        @Override public Map<String, Object> getExtensionMap() { return ext; }
    }

    final class TeamImpl implements Team {
        String id;
        String name;
        String icon;
        String creator;
        final List<String> members = new ArrayList<>();

        @Override public String getId() { return id; }
        @Override public String getName() { return name; }
        @Override public String getIcon() { return icon; }
        @Override public String getCreator() { return creator; }
        @Override public int getMemberCount() { return members.size(); }
        @Override public boolean isMyTeam() { synchronized (LocalNim.this) { return account != null && members.contains(account); } }
    }

    static final class Member implements TeamMember {
        final String tid;
        final String account;
        final boolean inTeam;

        Member(String tid, String account, boolean inTeam) {
            this.tid = tid;
            this.account = account;
            this.inTeam = inTeam;
        }

        @Override public String getTid() { return tid; }
        @Override public String getAccount() { return account; }
        /**
         * Fixed values: no team nickname and a join time of 0, where the SDK gives the member's
         * nickname in the team and the time he joined.
         */
        @Override public String getTeamNick() { return null; }
        @Override public boolean isInTeam() { return inTeam; }
        @Override public long getJoinTime() { return 0; }
    }
}
