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

    static Map<String, Object> state(int state) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", state);
        return result;
    }
}
