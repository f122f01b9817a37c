/*
 * Part of the stand-in server (see StubServer): the HTTP endpoints of contacts and archives (the
 * members' home pages), with their state in memory. A member's contacts are his friends (kept by
 * ImEndpoints: an application accepted). The caller is the user of the session (sid) the app sends.
 */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContactsEndpoints implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("contact/contacts.shtml", this::contacts);
        server.route("contact/commonContacts.shtml", this::commonContacts);
        server.route("v5/viewprofile.shtml", this::viewProfile);
        server.route("editprofile/editProfession.shtml", this::editProfession);
        server.route("contact/addFriend.shtml", this::addFriend);
    }

    /** Each member's self-introduction. */
    private static final Map<Long, String> professionals = new java.util.concurrent.ConcurrentHashMap<>();
    /** Who has asked whom to be friends (applicant|member). */
    private static final java.util.Set<String> applications = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The home page of viewSId as the caller sees it (the app's dto.Profile). */
    private Object viewProfile(StubServer.Call call) {
        Accounts.User me = me(call);
        Accounts.User viewed = Accounts.bySid(call.param("viewSId"));
        if (me == null || viewed == null) {
            return state(-1);
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", viewed.id);
        info.put("sid", viewed.sid);
        info.put("imId", viewed.imId);
        info.put("name", viewed.name);
        info.put("userface", viewed.userface);
        info.put("title", viewed.title);
        info.put("company", viewed.company);
        info.put("location", viewed.location);
        info.put("industry", viewed.industry);
        info.put("accountType", viewed.accountType);
        info.put("realName", viewed.realName);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("professional", professionals.get(viewed.id));
        info.put("summaryInfo", summary);
        Map<String, Object> result = state(1);
        result.put("self", me == viewed);
        result.put("connection", ImEndpoints.areFriends(me, viewed));
        result.put("invite", applications.contains(me.id + "|" + viewed.id));
        Map<String, Object> beInvited = new LinkedHashMap<>();
        beInvited.put("beInvited", applications.contains(viewed.id + "|" + me.id));
        result.put("beInvitedInfo", beInvited);
        result.put("userInfo", info);
        return result;
    }

    /** The caller's self-introduction: not empty (-3), at most 500 characters (-4). */
    private Object editProfession(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        String text = call.param("professional") == null ? "" : call.param("professional").trim();
        if (text.isEmpty()) {
            return state(-3);
        }
        if (text.length() > 500) {
            return state(-4);
        }
        professionals.put(me.id, text);
        return state(1);
    }

    /** The caller asks viewSId to be his friend: the application waits in that member's notices. */
    private Object addFriend(StubServer.Call call) {
        Accounts.User me = me(call);
        Accounts.User other = Accounts.bySid(call.param("viewSId"));
        if (me == null || other == null || other == me) {
            return error(-1, "参数错误");
        }
        if (ImEndpoints.areFriends(me, other)) {
            return error(-2, "你们已经是好友了");
        }
        applications.add(me.id + "|" + other.id);
        ImEndpoints.apply(me, other);
        return state(1);
    }

    static List<Accounts.User> friendsOf(Accounts.User me) {
        List<Accounts.User> friends = new ArrayList<>();
        for (Accounts.User u : Accounts.all()) {
            if (u != me && ImEndpoints.areFriends(me, u)) {
                friends.add(u);
            }
        }
        return friends;
    }

    /** The caller's contacts, as the app's bean.HlContactTaltatraMember. */
    private Object contacts(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.User u : friendsOf(me)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", u.id);
            row.put("sid", u.sid);
            row.put("imId", u.imId);
            row.put("name", u.name);
            row.put("userface", u.userface);
            row.put("title", u.title);
            row.put("company", u.company);
            row.put("mobile", u.mobile);
            row.put("accountType", u.accountType);
            row.put("realname", u.realName);
            row.put("showMobile", true);
            row.put("imValid", u.imValid);
            list.add(row);
        }
        Map<String, Object> result = state(1);
        result.put("contacts", list);
        return result;
    }

    /** The contacts the caller reaches most: here all of them, by sid. */
    private Object commonContacts(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        List<Map<String, Object>> sids = new ArrayList<>();
        for (Accounts.User u : friendsOf(me)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sid", u.sid);
            sids.add(row);
        }
        Map<String, Object> result = state(1);
        result.put("memberSidList", sids);
        return result;
    }

    static Accounts.User me(StubServer.Call call) {
        return Accounts.bySid(call.param("sid"));
    }

    static Map<String, Object> error(int state, String info) {
        Map<String, Object> result = state(state);
        result.put("errorInfo", info);
        return result;
    }

    static Map<String, Object> state(int state) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", state);
        return result;
    }
}
