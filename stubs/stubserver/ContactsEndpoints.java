/*
 * Part of the stand-in server (see StubServer): the HTTP endpoints of contacts and archives (the
 * members' home pages), with their state in memory. A member's contacts are his friends (kept by
 * ImEndpoints: an application accepted). The caller is the user of the session (sid) the app sends.
 */
package stubserver;

import com.netease.nimlib.LocalNim;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Maps each contacts path to a handler; each finds the caller with me (the sid parameter) and
 * answers with a state map, -1 when the caller is unknown. Friendship is asked of ImEndpoints, and
 * the applications set, keyed applicant|member by id, drives the invite and beInvited flags and
 * the profile's send-button type. Visits and applications sent are synchronized lists read newest
 * first; paged lists start at (page-1)*size, clamped to the list size, so 5 rows with size 2 give
 * only the fifth on page 3. Educations and self-introductions, by member id, feed the profile and
 * the credit score.
 */
public final class ContactsEndpoints implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("contact/contacts.shtml", this::contacts);
        server.route("contact/commonContacts.shtml", this::commonContacts);
        server.route("v5/viewprofile.shtml", call -> viewProfile(call, Accounts.bySid(call.param("viewSId"))));
        server.route("v4/viewProfileWithOpenid.shtml", call -> viewProfile(call, ImEndpoints.byImId(call.param("openid"))));
        server.route("editprofile/editProfession.shtml", this::editProfession);
        server.route("contact/addFriend.shtml", this::addFriend);
        server.route("editprofile/addEduInfo.shtml", call -> saveEdu(call, true));
        server.route("editprofile/editEduInfo.shtml", call -> saveEdu(call, false));
        server.route("editprofile/deleteEduInfo.shtml", this::deleteEdu);
        server.route("contact/module/myContact.shtml", this::myContact);
        server.route("contact/module/contactList.shtml", this::contactGroups);
        server.route("search/member.shtml", this::searchMembers);
        server.route("contact/deleteFriend.shtml", this::deleteFriend);
        server.route("contact/receiveAddFriend.shtml", this::receiveAddFriend);
        server.route("contact/inviteList.shtml", this::inviteList);
        server.route("notice/vistor/getVisitorList.shtml", this::visitorList);
        server.route("creditDetail.shtml", this::creditDetail);
        server.route("contact/module/todayAddFriend.shtml", this::todayAddFriend);
        server.route("mass/tags.shtml", this::massTags);
        server.route("member/v2/advancedSearchPrivilege.shtml", this::advancedSearchPrivilege);
    }

    /** The precise (advanced) member search is for paid members: 1 for them, -5 for the others. */
    private Object advancedSearchPrivilege(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        return me.accountType > 0 ? state(1) : error(-5, "升级会员后可使用精确搜索");
    }

    /**
     * The caller's friend tags (kept by GrpcServices' FriendTagGroupService) as groups to send a mass
     * message to (the app's bean.MassAssistantTags): a page of pageCount from page, each with its
     * members' IM ids and names.
     */
    private Object massTags(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        List<GrpcServices.Tag> mine;
        synchronized (GrpcServices.tags) {
            mine = new ArrayList<>(GrpcServices.tags.getOrDefault(GrpcServices.key(me), new ArrayList<>()));
        }
        int size = Integer.parseInt(call.param("pageCount"));
        int from = Math.min(mine.size(), (Integer.parseInt(call.param("page")) - 1) * size);
        List<Map<String, Object>> groups = new ArrayList<>();
        for (GrpcServices.Tag t : mine.subList(from, Math.min(mine.size(), from + size))) {
            List<Integer> imIds = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (String sid : t.members) {
                Accounts.User m = Accounts.bySid(sid);
                if (m != null) {
                    imIds.add(m.imId);
                    names.add(m.name);
                }
            }
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("tagId", t.id);
            group.put("tagName", t.name);
            group.put("memberCount", imIds.size());
            group.put("memberNames", String.join("、", names));
            group.put("imMemberIds", imIds);
            groups.add(group);
        }
        Map<String, Object> result = state(1);
        result.put("tagGroupList", groups);
        return result;
    }

    /**
     * Members the caller may add today (the app's bean.ContactRecommendSearchBean, under data): the
     * other members who are not his friends yet, newest first, at most 20, each with whether he has
     * asked them (invite) or they him (beInvitedInfo: accepted with contact/receiveAddFriend).
     */
    private Object todayAddFriend(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        List<Accounts.User> all = Accounts.all();
        all.sort((a, b) -> Long.compare(b.id, a.id));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.User u : all) {
            if (u == me || ImEndpoints.areFriends(me, u) || list.size() == 20) {
                continue;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("sid", u.sid);
            row.put("imId", String.valueOf(u.imId));
            row.put("name", u.name);
            row.put("userFace", u.userface == null ? "" : u.userface);
            row.put("curTitle", u.title);
            row.put("curCompany", u.company);
            row.put("curIndustry", u.industry);
            row.put("location", u.location);
            row.put("accountType", u.accountType);
            row.put("realname", u.realName);
            row.put("professional", professionals.get(u.id));
            row.put("preferred", new ArrayList<>());
            row.put("aim", new ArrayList<>());
            row.put("specialties", new ArrayList<>());
            row.put("connection", false);
            row.put("invite", applications.contains(me.id + "|" + u.id));
            Map<String, Object> beInvited = new LinkedHashMap<>();
            beInvited.put("beInvited", applications.contains(u.id + "|" + me.id));
            beInvited.put("inviteId", u.id);
            beInvited.put("inviteType", 1);
            row.put("beInvitedInfo", beInvited);
            list.add(row);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("recommendContacts", list);
        Map<String, Object> result = state(1);
        result.put("data", data);
        return result;
    }

    /**
     * The credit score of viewSId (the app's bean.CreditUnderstandDetailBean, under data): each item
     * done is read off the member (photo, education, self-introduction, real name, mobile, friends);
     * the five dimensions' percents and the radar only for the member himself.
     */
    private Object creditDetail(StubServer.Call call) {
        Accounts.User me = me(call);
        Accounts.User viewed = Accounts.bySid(call.param("viewSId"));
        if (me == null || viewed == null) {
            return error(-1, "没有这个会员");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("userFaceFinish", viewed.userface != null && !viewed.userface.isEmpty());
        data.put("experienceFinish", viewed.title != null || viewed.company != null);
        data.put("skillFinish", professionals.containsKey(viewed.id));
        data.put("sudeeFinish", !educations.getOrDefault(viewed.id, new ArrayList<>()).isEmpty());
        data.put("realNameFinish", viewed.realName);
        data.put("enterpriseFinish", false);
        data.put("authjobFinish", false);
        data.put("mobileFinish", viewed.mobile != null);
        data.put("emailFinish", viewed.email != null);
        data.put("inviteFriendFinish", !friendsOf(viewed).isEmpty());
        int done = 0;
        for (Object finished : data.values()) {
            done += Boolean.TRUE.equals(finished) ? 1 : 0;
        }
        int friends = Math.min(friendsOf(viewed).size(), 10);
        data.put("creditTotal", 150 + done * 60 + friends * 5);
        data.put("showCreditDetail", viewed == me);
        data.put("creditPercents", new float[]{(viewed.realName ? 0.5f : 0.1f), done / 10f, 0.3f, friends / 10f, 0.5f});
        Map<String, Object> result = state(1);
        result.put("data", data);
        return result;
    }

    /** Who viewed the caller's home page, newest first, a page of pageSize from pageNo (the app's bean.VisitorListBean). */
    private Object visitorList(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (visits) {
            for (int i = visits.size() - 1; i >= 0; i--) {
                Object[] visit = visits.get(i);
                Accounts.User viewer = (Accounts.User) visit[1];
                if (visit[0] == me) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("sid", viewer.sid);
                    row.put("name", viewer.name);
                    row.put("userface", viewer.userface == null ? "" : viewer.userface);
                    row.put("title", viewer.title);
                    row.put("company", viewer.company);
                    row.put("accountType", viewer.accountType);
                    row.put("time", visit[2]);
                    mine.add(row);
                }
            }
        }
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(mine.size(), (Integer.parseInt(call.param("pageNo")) - 1) * size);
        Map<String, Object> result = state(1);
        result.put("visitors", mine.subList(from, Math.min(mine.size(), from + size)));
        result.put("hasMore", from + size < mine.size());
        result.put("total", mine.size());
        result.put("lastVisitTime", (int) (System.currentTimeMillis() / 1000));
        return result;
    }

    /** The caller's friend applications, newest first, a page of pageSize from pageNo (the app's bean.InviteManagementBean). */
    private Object inviteList(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        List<Map<String, Object>> mine = new ArrayList<>();
        synchronized (invites) {
            for (int i = invites.size() - 1; i >= 0; i--) {
                Map<String, Object> invite = invites.get(i);
                Accounts.User to = Accounts.bySid((String) invite.get("toSid"));
                if (invite.get("from").equals(me.id)) {
                    Map<String, Object> row = new LinkedHashMap<>(invite);
                    row.remove("from");
                    boolean accepted = ImEndpoints.areFriends(me, to);
                    row.put("status", accepted ? 1 : 0);
                    row.put("statusStr", accepted ? "已通过" : "等待验证");
                    mine.add(row);
                }
            }
        }
        int size = Integer.parseInt(call.param("pageSize"));
        int from = Math.min(mine.size(), (Integer.parseInt(call.param("pageNo")) - 1) * size);
        Map<String, Object> result = state(1);
        result.put("inviteList", mine.subList(from, Math.min(mine.size(), from + size)));
        result.put("hasMore", from + size < mine.size());
        return result;
    }

    /** The caller accepts the application inviteId (the applicant's id): -3 when none waits. */
    private Object receiveAddFriend(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null || call.param("inviteId") == null) {
            return state(-1);
        }
        long applicant = Long.parseLong(call.param("inviteId"));
        if (!ImEndpoints.accept(me, applicant)) {
            return state(-3);
        }
        applications.remove(applicant + "|" + me.id);
        return state(1);
    }

    /** The caller deletes his friend fsid (-3 when they are no friends), and drops him from his tags. */
    private Object deleteFriend(StubServer.Call call) {
        Accounts.User me = me(call);
        Accounts.User friend = Accounts.bySid(call.param("fsid"));
        if (me == null || friend == null) {
            return state(-1);
        }
        if (!ImEndpoints.unfriend(me, friend)) {
            return error(-3, "你们不是好友");
        }
        synchronized (GrpcServices.class) { // he leaves the caller's friend tags too
            for (GrpcServices.Tag t : GrpcServices.tags.getOrDefault(GrpcServices.key(me), new ArrayList<>())) {
                t.members.remove(friend.sid);
            }
        }
        return state(1);
    }

    /** Other members whose name, title, company or industry holds text (the app's bean.SearchRenmai). */
    private Object searchMembers(StubServer.Call call) {
        Accounts.User me = me(call);
        String text = call.param("text");
        if (me == null || text == null) {
            return state(-1);
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Accounts.User u : Accounts.all()) {
            boolean hit = false;
            for (String field : new String[]{u.name, u.title, u.company, u.industry}) {
                hit |= field != null && field.contains(text);
            }
            if (u != me && hit) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("sid", u.sid);
                row.put("imId", String.valueOf(u.imId));
                row.put("name", u.name);
                row.put("userFace", u.userface);
                row.put("curTitle", u.title);
                row.put("curCompany", u.company);
                row.put("curIndustry", u.industry);
                row.put("location", u.location);
                row.put("accountType", u.accountType);
                row.put("connection", ImEndpoints.areFriends(me, u));
                found.add(row);
            }
        }
        Map<String, Object> result = state(1);
        result.put("memberList", found);
        result.put("isEnd", true);
        return result;
    }

    /** The caller's friends by industry (type 1) or region (type 2): group name to members, by name. */
    private static java.util.TreeMap<String, List<Accounts.User>> groups(Accounts.User me, int type) {
        java.util.TreeMap<String, List<Accounts.User>> groups = new java.util.TreeMap<>();
        for (Accounts.User u : friendsOf(me)) {
            String key = type == 1 ? u.industry : u.location;
            groups.computeIfAbsent(key == null || key.isEmpty() ? "其他" : key, k -> new ArrayList<>()).add(u);
        }
        return groups;
    }

    /** Each group as the app's bean.ContactDistribution; its id is its place among the groups, from 1. */
    private static List<Map<String, Object>> distribution(Accounts.User me, int type) {
        java.util.TreeMap<String, List<Accounts.User>> groups = groups(me, type);
        int total = friendsOf(me).size();
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, List<Accounts.User>> g : groups.entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", list.size() + 1);
            row.put("name", g.getKey());
            row.put("num", g.getValue().size());
            row.put("type", type);
            row.put("percent", g.getValue().size() * 100 / total);
            list.add(row);
        }
        return list;
    }

    /** How the caller's contacts split (the app's bean.MyContactBean, under data). */
    private Object myContact(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("myFriendCount", friendsOf(me).size());
        data.put("industryFriends", distribution(me, 1));
        data.put("addressFriends", distribution(me, 2));
        Map<String, Object> result = state(1);
        result.put("data", data);
        return result;
    }

    /** Groups of type (1 industry, 2 region) with, for a group id, its members (bean.ContactDistrBean). */
    private Object contactGroups(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        int type = Integer.parseInt(call.param("type"));
        int id = Integer.parseInt(call.param("id"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put(type == 1 ? "industryList" : "addressList", distribution(me, type));
        List<Map<String, Object>> members = new ArrayList<>();
        List<List<Accounts.User>> groups = new ArrayList<>(groups(me, type).values());
        if (id >= 1 && id <= groups.size()) {
            for (Accounts.User u : groups.get(id - 1)) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("sid", u.sid);
                row.put("imId", u.imId);
                row.put("name", u.name);
                row.put("title", u.title);
                row.put("company", u.company);
                row.put("userFaceUrl", u.userface);
                row.put("accountType", u.accountType);
                row.put("realName", u.realName);
                members.add(row);
            }
        }
        data.put(type == 1 ? "industryContacts" : "addressContacts", members);
        data.put("isEnd", true);
        Map<String, Object> result = state(1);
        result.put("data", data);
        return result;
    }

    /** Each member's education, as the app's dto.Profile.UserInfo.EduExperienceInfo. */
    static final Map<Long, List<Map<String, Object>>> educations = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger nextEduId = new java.util.concurrent.atomic.AtomicInteger(1);

    /** Adds an entry, or changes the caller's entry id: a school (-3 without). */
    private Object saveEdu(StubServer.Call call, boolean add) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        String school = call.param("schoolName");
        if (school == null || school.trim().isEmpty()) {
            return error(-3, "请填写学校");
        }
        List<Map<String, Object>> list = educations.computeIfAbsent(me.id, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
        Map<String, Object> edu = null;
        if (add) {
            edu = new LinkedHashMap<>();
            edu.put("id", nextEduId.getAndIncrement());
            list.add(edu);
        } else {
            for (Map<String, Object> e : list) {
                if (String.valueOf(e.get("id")).equals(call.param("id"))) {
                    edu = e;
                }
            }
            if (edu == null) {
                return error(-3, "教育经历不存在");
            }
        }
        edu.put("schoolName", school.trim());
        edu.put("studyField", call.param("studyField"));
        edu.put("degree", call.param("degree") == null ? "" : call.param("degree")); // none picked: "", as the app reads it
        for (String key : new String[]{"startYear", "startMonth", "endYear", "endMonth"}) {
            edu.put(key, Integer.parseInt(call.param(key)));
        }
        edu.put("content", call.param("notes"));
        edu.put("activities", call.param("activities"));
        edu.put("timeInfo", call.param("startYear") + "." + call.param("startMonth") + "-" + call.param("endYear") + "." + call.param("endMonth"));
        return state(1);
    }

    private Object deleteEdu(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        List<Map<String, Object>> list = educations.getOrDefault(me.id, new ArrayList<>());
        return list.removeIf(e -> String.valueOf(e.get("id")).equals(call.param("id"))) ? state(1) : error(-3, "教育经历不存在");
    }

    /** Each member's self-introduction. */
    private static final Map<Long, String> professionals = new java.util.concurrent.ConcurrentHashMap<>();
    /** Who has asked whom to be friends (applicant|member). */
    private static final java.util.Set<String> applications = java.util.concurrent.ConcurrentHashMap.newKeySet();
    /** Home-page visits: {viewed member, viewer, time}. */
    private static final List<Object[]> visits = java.util.Collections.synchronizedList(new ArrayList<>());
    private static final List<Map<String, Object>> invites = java.util.Collections.synchronizedList(new ArrayList<>());

    /** The home page of viewed (by viewSId, or by IM id as openid) as the caller sees it (the app's dto.Profile). */
    private Object viewProfile(StubServer.Call call, Accounts.User viewed) {
        Accounts.User me = me(call);
        if (me == null || viewed == null) {
            return state(-1);
        }
        if (viewed != me) {
            visits.add(new Object[]{viewed, me, System.currentTimeMillis()});
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("id", viewed.id);
        info.put("sid", viewed.sid);
        info.put("imId", viewed.imId);
        info.put("name", viewed.name);
        info.put("userface", viewed.userface == null ? "" : viewed.userface);
        info.put("title", viewed.title == null ? "" : viewed.title);
        info.put("company", viewed.company == null ? "" : viewed.company);
        info.put("location", viewed.location == null ? "" : viewed.location);
        info.put("industry", viewed.industry == null ? "" : viewed.industry);
        info.put("accountType", viewed.accountType);
        info.put("realName", viewed.realName);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("professional", professionals.get(viewed.id));
        info.put("summaryInfo", summary);
        info.put("eduExperienceInfo", educations.getOrDefault(viewed.id, new ArrayList<>()));
        // Works, specialties, tags, basic and contact info: the resume kept by MoneyEndpoints.
        MoneyEndpoints.putResume(viewed, info);
        Map<String, Object> result = state(1);
        result.put("self", me == viewed);
        result.put("connection", ImEndpoints.areFriends(me, viewed));
        result.put("invite", applications.contains(me.id + "|" + viewed.id));
        Map<String, Object> beInvited = new LinkedHashMap<>();
        beInvited.put("beInvited", applications.contains(viewed.id + "|" + me.id));
        beInvited.put("inviteId", viewed.id);
        beInvited.put("inviteType", 1);
        result.put("beInvitedInfo", beInvited);
        if (me != viewed) {
            // What the home page's send button does: 5 message a friend, 3 invited already, 4 accept
            // his invitation, 2 invite him.
            boolean applied = applications.contains(me.id + "|" + viewed.id);
            int type = ImEndpoints.areFriends(me, viewed) ? 5 : applied ? 3 : (Boolean) beInvited.get("beInvited") ? 4 : 2;
            Map<String, Object> action = new LinkedHashMap<>();
            action.put("type", type);
            result.put("addFriendProfileInfo", Collections.singletonList(action));
        }
        info.put("imValid", viewed.imValid);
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
        Map<String, Object> invite = new LinkedHashMap<>();
        invite.put("from", me.id);
        invite.put("toSid", other.sid);
        invite.put("name", other.name);
        invite.put("userface", other.userface == null ? "" : other.userface);
        invite.put("company", other.company);
        invite.put("title", other.title);
        invite.put("content", call.param("message"));
        invite.put("time", System.currentTimeMillis());
        invite.put("accountType", other.accountType);
        invites.add(invite);
        ImEndpoints.apply(me, other);
        return state(1);
    }

    /** How many members the member has asked to be his friends (contact/addFriend). */
    static int invitesFrom(Accounts.User me) {
        synchronized (invites) {
            return (int) invites.stream().filter(invite -> invite.get("from").equals(me.id)).count();
        }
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
        // contactSid: another member's contacts (his home page's contacts), else the caller's.
        Accounts.User owner = call.param("contactSid") != null ? Accounts.bySid(call.param("contactSid")) : me;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Accounts.User u : owner == null ? new ArrayList<Accounts.User>() : friendsOf(owner)) {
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

    /** The contacts the caller reaches most: the friends he has a chat with, the latest first, by sid. */
    private Object commonContacts(StubServer.Call call) {
        Accounts.User me = me(call);
        if (me == null) {
            return state(-1);
        }
        List<Map<String, Object>> sids = new ArrayList<>();
        List<Accounts.User> friends = friendsOf(me);
        for (RecentContact chat : LocalNim.get().recentContactsOf(String.valueOf(me.imId))) {
            for (Accounts.User u : friends) {
                if (chat.getSessionType() == SessionTypeEnum.P2P
                        && String.valueOf(u.imId).equals(chat.getContactId())) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("sid", u.sid);
                    sids.add(row);
                }
            }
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
