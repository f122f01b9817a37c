/*
 * Part of the stand-in server (see StubServer): the HTTP endpoints of contacts and instant
 * messaging, with their state in memory: friendships (an application accepted), read receipts and
 * @-messages of the IM chats, chats over HTTP (messages between two members, listed per pair),
 * the notices of the secretary ("和小秘", each member's own list, his messages to it included) and
 * the group assistant's mass messages (a picture or voice comes as a multipart file, kept and
 * served by StubServer.store; so are the IM messages' files, as NetEase's file store would). It
 * also tells the IM stand-in the members' names and avatars (the app's server registers its users'
 * IM accounts). The caller is the user of the session (sid) the app sends.
 */
package stubserver;

import com.netease.nimlib.LocalNim;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ImEndpoints implements StubServer.Area {

    static final class ChatMessage {
        int id;
        Accounts.User from;
        Accounts.User to;
        String body;
        long time;
    }

    static final class Notice {
        int id;
        int bizType;
        String subject;
        String title;
        String linkTitle;
        long createdDate;
        int status;
        Map<String, Object> extdata = new LinkedHashMap<>();
    }

    public static final class MassMessage {
        int id;
        int type;
        public String content;
        int duration;
        long createdDate;
        public List<String> memberNames = new ArrayList<>();
        /** The receivers who are members here (for 再发一条). */
        List<Accounts.User> members = new ArrayList<>();
    }

    private static final Object lock = new Object();
    private static final Set<String> friends = new HashSet<>();
    private static final Map<Long, Set<Long>> applications = new HashMap<>();
    private static final List<ChatMessage> chats = new ArrayList<>();
    private static final Map<Long, List<Notice>> notices = new HashMap<>();
    private static final Map<Long, List<MassMessage>> massMessages = new HashMap<>();
    private static final Map<String, Set<String>> receipts = new HashMap<>();
    private static final List<Map<String, Object>> atMessages = new ArrayList<>();
    private static int nextId = 1;

    @Override
    public void register(StubServer server) {
        LocalNim.get().setDirectory(account -> {
            for (Accounts.User u : Accounts.all()) {
                if (String.valueOf(u.imId).equals(account)) {
                    return new String[]{u.name, u.userface};
                }
            }
            return null;
        });
        LocalNim.get().setUploader(file -> {
            try {
                return server.store(java.nio.file.Files.readAllBytes(file.toPath()), file.getName());
            } catch (java.io.IOException e) {
                return null;
            }
        });
        server.route("im/isFriend.shtml", this::isFriend);
        server.route("contact/handleApply.shtml", this::handleApply);
        server.route("im/validateMember.shtml", this::validateMember);
        server.route("im/sendMessageReceipt.shtml", this::receipt);
        server.route("im/sendAtMessage.shtml", this::atMessage);
        server.route("im/notifyAtMessage.shtml", this::notifyAt);
        server.route("circle/joinCount.shtml", this::joinCount);
        server.route("im/contactList.shtml", this::chatSessions);
        server.route("msg/listMessage.shtml", this::listChat);
        server.route("msg/sendMessage.shtml", this::sendChat);
        server.route("im/systemMessages.shtml", this::systemMessages);
        server.route("im/sendSystemMessage.shtml", this::sendSystemMessage);
        server.route("mass/privilege.shtml", this::massPrivilege);
        server.route("mass/sendMessage.shtml", this::sendMass);
        server.route("mass/messages.shtml", this::massList);
        server.route("mass/deleteMessage.shtml", this::deleteMass);
        server.route("mass/chooseTag.shtml", this::massChooseTag);
        server.route("im/mergeForwardMessages.shtml", this::mergedMessages);
    }

    /** Someone asks {@code to} to be his friend: the request waits in to's notices. */
    public static void apply(Accounts.User from, Accounts.User to) {
        synchronized (lock) {
            applications.computeIfAbsent(to.id, k -> new HashSet<>()).add(from.id);
            Notice n = notice(to, 21, from.name + "请求添加你为好友");
            n.extdata.put("type", 1);
            n.extdata.put("applyMemberId", String.valueOf(from.id));
            n.extdata.put("imConversationId", String.valueOf(from.imId));
        }
    }

    /** a and b are friends already (as after an accepted application). */
    public static void befriend(Accounts.User a, Accounts.User b) {
        synchronized (lock) {
            friends.add(pair(a.id, b.id));
        }
    }

    public static boolean areFriends(Accounts.User a, Accounts.User b) {
        synchronized (lock) {
            return friends.contains(pair(a.id, b.id));
        }
    }

    /** a deletes his friend b (contact/deleteFriend.shtml, in ContactsEndpoints). */
    public static boolean unfriend(Accounts.User a, Accounts.User b) {
        synchronized (lock) {
            return friends.remove(pair(a.id, b.id));
        }
    }

    /** me accepts the waiting application of applicant (contact/receiveAddFriend.shtml, in ContactsEndpoints). */
    public static boolean accept(Accounts.User me, long applicant) {
        synchronized (lock) {
            Set<Long> waiting = applications.get(me.id);
            if (waiting == null || !waiting.remove(applicant)) {
                return false;
            }
            friends.add(pair(me.id, applicant));
            return true;
        }
    }

    /** The subjects of user's notices and of his messages to the secretary, oldest first. */
    public static List<String> noticeSubjects(Accounts.User user) {
        List<String> subjects = new ArrayList<>();
        synchronized (lock) {
            for (Notice n : notices.getOrDefault(user.id, Collections.emptyList())) {
                subjects.add(n.subject);
            }
        }
        return subjects;
    }

    /** The mass messages that user has sent, newest first. */
    public static List<MassMessage> massMessagesOf(Accounts.User user) {
        synchronized (lock) {
            return new ArrayList<>(massMessages.getOrDefault(user.id, Collections.emptyList()));
        }
    }

    /** The @-messages sent to the server (what the app sent, and "from"), oldest first. */
    public static List<Map<String, Object>> atMessages() {
        synchronized (lock) {
            return new ArrayList<>(atMessages);
        }
    }

    public static void clear() {
        synchronized (lock) {
            friends.clear();
            applications.clear();
            chats.clear();
            notices.clear();
            massMessages.clear();
            receipts.clear();
            atMessages.clear();
        }
    }

    private Object isFriend(StubServer.Call call) {
        Accounts.User me = me(call);
        Accounts.User other = byImId(call.param("yunxinId"));
        if (me == null || other == null) {
            return state(-1);
        }
        Map<String, Object> result = state(1);
        result.put("isConnection", areFriends(me, other));
        return result;
    }

    /** Accepts the application of viewMemberId (type: the kind of application): they become friends. */
    private Object handleApply(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        long applicant = Long.parseLong(call.param("viewMemberId"));
        synchronized (lock) {
            Set<Long> waiting = applications.get(me.id);
            if (waiting == null || !waiting.remove(applicant)) {
                return state(-2);
            }
            friends.add(pair(me.id, applicant));
            for (Accounts.User u : Accounts.all()) {
                if (u.id == applicant) {
                    notice(u, 20, me.name + "通过了你的好友申请"); // the applicant's notice: 查看详情 opens his invitations
                }
            }
            for (Notice n : notices.getOrDefault(me.id, Collections.emptyList())) {
                if (String.valueOf(applicant).equals(n.extdata.get("applyMemberId"))) {
                    n.status = 1;
                }
            }
        }
        return state(1);
    }

    private Object receipt(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        synchronized (lock) {
            receipts.computeIfAbsent(call.param("msg_client"), k -> new HashSet<>()).add(me.sid);
        }
        return state(1);
    }

    /** The caller's IM account (dto.RegisterImMemberOperation); -2 when it is no longer valid. */
    private Object validateMember(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        if (!me.imValid) {
            return error(-2, "IM账号无效");
        }
        Map<String, Object> result = state(1);
        result.put("imId", me.imId);
        result.put("imPwd", me.imPwd);
        return result;
    }

    /** An @-message of team tid: "receives" (IM ids) keeps those who have not yet seen it. */
    private Object atMessage(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        Map<String, Object> at = new HashMap<>(call.params);
        at.put("from", me.id);
        at.put("receives", new ArrayList<>(call.values.getOrDefault("receives", Collections.emptyList())));
        synchronized (lock) {
            atMessages.add(at);
        }
        return state(1);
    }

    /** The caller has seen the @-messages of team tid (-2 when he is not in it). */
    private Object notifyAt(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        String tid = call.param("tid");
        if (!LocalNim.get().isTeamMember(tid, String.valueOf(me.imId))) {
            return state(-2);
        }
        synchronized (lock) {
            for (Map<String, Object> at : atMessages) {
                if (tid.equals(at.get("tid"))) {
                    ((List<?>) at.get("receives")).remove(String.valueOf(me.imId));
                }
            }
        }
        return state(1);
    }

    /** A member asks to join team tid: the request waits, undecided, in its owner's notices (入群申请). */
    public static void askToJoin(Accounts.User from, Accounts.User owner, String tid) {
        synchronized (lock) {
            Notice n = notice(owner, 18, from.name + "申请加入群");
            n.extdata.put("imConversationId", tid);
            n.extdata.put("applyMemberId", String.valueOf(from.id));
        }
    }

    /** How many requests to join team imConversationId wait, undecided, in the caller's notices. */
    private Object joinCount(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        int waiting = 0;
        synchronized (lock) {
            for (Notice n : notices.getOrDefault(me.id, Collections.emptyList())) {
                if (n.bizType == 18 && n.status == 0 && String.valueOf(call.param("imConversationId")).equals(n.extdata.get("imConversationId"))) {
                    waiting++;
                }
            }
        }
        Map<String, Object> result = state(1);
        result.put("unReadCount", waiting);
        return result;
    }

    /** The chats over HTTP the caller has: one row per peer, with the last message. */
    private Object chatSessions(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        Map<Long, Map<String, Object>> rows = new LinkedHashMap<>();
        synchronized (lock) {
            for (int i = chats.size() - 1; i >= 0; i--) {
                ChatMessage m = chats.get(i);
                Accounts.User peer = m.from == me ? m.to : m.to == me ? m.from : null;
                if (peer == null || rows.containsKey(peer.id)) {
                    continue;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("content", m.body);
                row.put("chatImId", String.valueOf(peer.imId));
                row.put("fromImId", String.valueOf(m.from.imId));
                row.put("nickName", peer.name);
                row.put("timestamp", m.time);
                row.put("toImId", String.valueOf(m.to.imId));
                row.put("userface", peer.userface);
                rows.put(peer.id, row);
            }
        }
        Map<String, Object> result = state(1);
        result.put("contactList", new ArrayList<>(rows.values()));
        return result;
    }

    /** A page of 20 messages with toImId, older than msgId (0: the newest), oldest first. */
    private Object listChat(StubServer.Call call) {
        Accounts.User me = me(call);
        Accounts.User peer = byImId(call.param("toImId"));
        if (me == null || peer == null) {
            return state(-1);
        }
        int before = call.param("msgId") == null ? 0 : Integer.parseInt(call.param("msgId"));
        List<Map<String, Object>> page = new ArrayList<>();
        boolean more = false;
        synchronized (lock) {
            for (int i = chats.size() - 1; i >= 0; i--) {
                ChatMessage m = chats.get(i);
                boolean between = (m.from == me && m.to == peer) || (m.from == peer && m.to == me);
                if (!between || (before > 0 && m.id >= before)) {
                    continue;
                }
                if (page.size() == 20) {
                    more = true;
                    break;
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.id);
                row.put("body", m.body);
                row.put("fromAccount", String.valueOf(m.from.imId));
                row.put("fromName", m.from.name);
                row.put("fromUserface", m.from.userface);
                row.put("msgTimestamp", m.time);
                row.put("isMe", m.from == me ? 1 : 0);
                page.add(row);
            }
        }
        Collections.reverse(page);
        Map<String, Object> result = state(1);
        result.put("msgList", page);
        result.put("isEnd", more ? 0 : 1);
        return result;
    }

    private Object sendChat(StubServer.Call call) {
        Accounts.User me = me(call);
        Accounts.User peer = byImId(call.param("to"));
        String body = call.param("body");
        if (me == null || peer == null) {
            return error(-1, "用户不存在");
        }
        if (body == null || body.trim().isEmpty()) {
            return error(-2, "发送内容不能为空");
        }
        ChatMessage m = new ChatMessage();
        synchronized (lock) {
            m.id = nextId++;
            m.from = me;
            m.to = peer;
            m.body = body;
            m.time = System.currentTimeMillis();
            chats.add(m);
        }
        Map<String, Object> result = state(1);
        result.put("msgId", m.id);
        result.put("errorInfo", "");
        return result;
    }

    /** The caller's notices, newest page first (pageCount a page), each page oldest first. */
    private Object systemMessages(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        int page = Math.max(1, parseInt(call.param("page"), 1));
        int count = Math.max(1, parseInt(call.param("pageCount"), 15));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (lock) {
            List<Notice> all = notices.getOrDefault(me.id, Collections.emptyList());
            int end = all.size() - (page - 1) * count;
            for (int i = Math.max(0, end - count); i < end; i++) {
                Notice n = all.get(i);
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", n.id);
                row.put("bizType", n.bizType);
                row.put("subject", n.subject);
                row.put("title", n.title);
                row.put("linkTitle", n.linkTitle);
                row.put("createdDate", n.createdDate);
                row.put("status", n.status);
                row.put("extdata", n.extdata);
                list.add(row);
            }
        }
        Map<String, Object> result = state(1);
        result.put("messageList", list);
        return result;
    }

    /** A message to the secretary: at least 7 characters (-4), at most 5000 (-3). */
    private Object sendSystemMessage(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        String content = call.param("content") == null ? "" : call.param("content").trim();
        if (content.length() < 7) {
            return error(-4, "内容不能少于7个字！");
        }
        if (content.length() > 5000) {
            return error(-3, "内容过长");
        }
        synchronized (lock) {
            Notice n = notice(me, 6, content);
            n.status = 1;
        }
        return state(1);
    }

    private Object sendMass(StubServer.Call call) throws java.io.IOException {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        String content = call.param("content");
        int type = parseInt(call.param("type"), 0);
        if (type == 0 && (content == null || content.trim().isEmpty() || content.length() > 5000)) {
            return error(-2, "内容不能为空");
        }
        byte[] file = call.files.get(type == 2 ? "audio" : "image");
        if (type != 0 && file == null) {
            return error(-2, "文件不能为空");
        }
        if (type != 0) {
            // A picture or voice comes as a multipart file part; the message's content is its address.
            content = StubServer.get().store(file, type == 2 ? "mass.amr" : "mass.jpg");
        }
        MassMessage m = new MassMessage();
        synchronized (lock) {
            m.id = nextId++;
            m.type = type;
            m.content = content;
            m.duration = type == 2 ? amrMillis(file) : parseInt(call.param("duration"), 0);
            m.createdDate = System.currentTimeMillis();
            for (String receivers : call.values.getOrDefault("imMemberIds", Collections.emptyList())) {
                for (String id : receivers.split(",")) {
                    Accounts.User u = byImId(id.trim());
                    m.memberNames.add(u != null ? u.name : id.trim());
                    if (u != null) {
                        m.members.add(u);
                    }
                }
            }
            massMessages.computeIfAbsent(me.id, k -> new ArrayList<>()).add(0, m);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("content", content);
        group.put("createdDate", m.createdDate);
        Map<String, Object> result = state(1);
        result.put("messageGroup", group);
        return result;
    }

    /** How long an AMR-NB recording plays: 20 ms a frame, each frame as long as its mode says. */
    private static int amrMillis(byte[] amr) {
        int[] frameBytes = {12, 13, 15, 17, 19, 20, 26, 31, 5, 0, 0, 0, 0, 0, 0, 0};
        int frames = 0;
        for (int i = 6; i < amr.length; i += 1 + frameBytes[(amr[i] >> 3) & 0x0f]) {
            frames++;
        }
        return amr.length > 6 && new String(amr, 0, 6, java.nio.charset.StandardCharsets.ISO_8859_1).equals("#!AMR\n") ? frames * 20 : 0;
    }

    private Object massList(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        int page = Math.max(1, parseInt(call.param("page"), 1));
        int count = Math.max(1, parseInt(call.param("pageCount"), 20));
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (lock) {
            List<MassMessage> all = massMessages.getOrDefault(me.id, Collections.emptyList());
            for (MassMessage m : all.subList(Math.min(all.size(), (page - 1) * count), Math.min(all.size(), page * count))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", m.id);
                row.put("type", m.type);
                row.put("content", m.content);
                row.put("duration", m.duration);
                row.put("createdDate", m.createdDate);
                row.put("memberCount", m.memberNames.size());
                row.put("memberNames", String.join(",", m.memberNames));
                list.add(row);
            }
        }
        Map<String, Object> result = state(1);
        result.put("messageGroupList", list);
        return result;
    }

    /** Whether the caller may use the group sender: members (account type above 0) may. */
    private Object massPrivilege(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        Map<String, Object> privilege = new LinkedHashMap<>();
        privilege.put("hasPrivilege", me.accountType > 0);
        Map<String, Object> result = state(1);
        result.put("result", privilege);
        return result;
    }

    private Object deleteMass(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        int id = parseInt(call.param("messageGroupId"), -1);
        synchronized (lock) {
            List<MassMessage> list = massMessages.getOrDefault(me.id, new ArrayList<>());
            return list.removeIf(m -> m.id == id) ? state(1) : state(-2);
        }
    }

    /** 再发一条: the receivers of the caller's mass message messageGroupId (the app's bean.MassChooseTag). */
    private Object massChooseTag(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        int id = parseInt(call.param("messageGroupId"), -1);
        synchronized (lock) {
            for (MassMessage m : massMessages.getOrDefault(me.id, Collections.emptyList())) {
                if (m.id == id) {
                    List<Integer> imIds = new ArrayList<>();
                    List<String> names = new ArrayList<>();
                    for (Accounts.User u : m.members) {
                        imIds.add(u.imId);
                        names.add(u.name);
                    }
                    Map<String, Object> result = state(1);
                    result.put("imMemberIds", imIds);
                    result.put("memberCount", imIds.size());
                    result.put("memberNames", String.join(",", names));
                    return result;
                }
            }
        }
        return error(-2, "群发消息不存在");
    }

    private static Notice notice(Accounts.User owner, int bizType, String subject) {
        Notice n = new Notice();
        n.id = nextId++;
        n.bizType = bizType;
        n.subject = subject;
        n.createdDate = System.currentTimeMillis();
        notices.computeIfAbsent(owner.id, k -> new ArrayList<>()).add(n);
        return n;
    }

    private static Accounts.User me(StubServer.Call call) {
        String sid = call.param("sid");
        return sid == null ? null : Accounts.bySid(sid);
    }

    static Accounts.User byImId(String imId) {
        if (imId == null) {
            return null;
        }
        for (Accounts.User u : Accounts.all()) {
            if (String.valueOf(u.imId).equals(imId)) {
                return u;
            }
        }
        return null;
    }

    private static String pair(long a, long b) {
        return Math.min(a, b) + "|" + Math.max(a, b);
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The messages of a merged chat log (msgIds), as the log's screen shows them: text, picture or custom card. */
    private Object mergedMessages(StubServer.Call call) {
        if (me(call) == null) {
            return state(-1);
        }
        List<String> ids = call.values.getOrDefault("msgIds", call.param("msgIds") == null
                ? Collections.emptyList() : Collections.singletonList(call.param("msgIds")));
        List<Map<String, Object>> list = new ArrayList<>();
        long first = 0;
        for (com.netease.nimlib.sdk.msg.model.IMMessage m : LocalNim.get().messagesByUuid(ids)) {
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("timestamp", m.getTime());
            content.put("content", m.getContent());
            if (m.getMsgType() == com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.image) {
                com.netease.nimlib.sdk.msg.attachment.FileAttachment file = (com.netease.nimlib.sdk.msg.attachment.FileAttachment) m.getAttachment();
                Map<String, Object> ext = new LinkedHashMap<>();
                ext.put("path", file.getPath());
                ext.put("url", file.getUrl());
                content.put("type", "PICTURE");
                content.put("ext", StubServer.get().gson.toJson(ext));
            } else if (m.getMsgType() == com.netease.nimlib.sdk.msg.constant.MsgTypeEnum.custom) {
                content.put("type", "CUSTOM");
                content.put("ext", m.getAttachment().toJson(false));
            } else {
                content.put("type", "TEXT");
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("name", m.getFromNick());
            member.put("userFace", "");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("mergeMessageContent", content);
            row.put("mergeMessageMember", member);
            list.add(row);
            first = first == 0 ? m.getTime() : first;
        }
        Map<String, Object> result = state(1);
        result.put("time", new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date(first)));
        result.put("message", list);
        return result;
    }

    private static Map<String, Object> state(int state) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", state);
        return result;
    }

    private static Map<String, Object> error(int state, String info) {
        Map<String, Object> result = state(state);
        result.put("errorInfo", info);
        return result;
    }
}
