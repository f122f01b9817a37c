/*
 * Part of the stand-in server (see StubServer): its shared store of users and sessions, in memory.
 * A registered user gets a session id (sid, his for good; adSId, new at each login), a token and
 * an IM account (imId, imPwd); the areas' endpoints find users by mobile or by sid. Each user serializes with the field names of the
 * app's dto.UserInfo.
 */
package stubserver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class Accounts {

    /** A member: what the app's login answer (dto.UserInfo) carries, plus the password. */
    public static final class User {
        public long id;
        public String sid;
        public String adSId;
        public String token;
        public String mobile;
        public transient String password;
        public String name;
        public String email;
        public String userface;
        public String title;
        public String company;
        public String location;
        public String industry;
        public int prov;
        public int city;
        public int imId;
        public String imPwd;
        public boolean imValid = true;
        public int accountType;
        public boolean realName;
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(10000);
    private static final Map<String, User> BY_MOBILE = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_SID = new ConcurrentHashMap<>();

    private Accounts() {
    }

    /** Registers a member; null when the mobile is taken. One signed in by WeChat has none until he binds one. */
    public static synchronized User register(String mobile, String password, String name) {
        if (mobile != null && BY_MOBILE.containsKey(mobile)) {
            return null;
        }
        User user = new User();
        user.id = NEXT_ID.incrementAndGet();
        user.mobile = mobile;
        user.password = password;
        user.name = name;
        user.imId = (int) user.id;
        user.imPwd = UUID.randomUUID().toString().replace("-", "");
        newSession(user);
        if (mobile != null) {
            BY_MOBILE.put(mobile, user);
        }
        return user;
    }

    public static User byMobile(String mobile) {
        return mobile == null ? null : BY_MOBILE.get(mobile);
    }

    /** Moves the member to another mobile (a bound mobile), the one he logs in with from now on. */
    public static synchronized void setMobile(User user, String mobile) {
        if (user.mobile != null) {
            BY_MOBILE.remove(user.mobile);
        }
        user.mobile = mobile;
        BY_MOBILE.put(mobile, user);
    }

    /** The member of a session id (sid or adSId), or null. */
    public static User bySid(String sid) {
        return sid == null ? null : BY_SID.get(sid);
    }

    public static boolean checkPassword(User user, String password) {
        return user != null && user.password != null && user.password.equals(password);
    }

    public static void setPassword(User user, String password) {
        user.password = password;
    }

    /**
     * Gives the member a new session (on login): a new adSId and token, the old adSId ends. The sid
     * stays the member's across logins, as the app keys his own data (preferences, drafts) by it.
     */
    public static synchronized User newSession(User user) {
        if (user.sid != null) {
            BY_SID.remove(user.adSId);
        } else {
            user.sid = UUID.randomUUID().toString().replace("-", "");
        }
        user.adSId = UUID.randomUUID().toString().replace("-", "");
        user.token = UUID.randomUUID().toString().replace("-", "");
        BY_SID.put(user.sid, user);
        BY_SID.put(user.adSId, user);
        return user;
    }

    /** Ends a cancelled member's account: his mobile and sessions are forgotten. */
    public static synchronized void remove(User user) {
        if (user.mobile != null) {
            BY_MOBILE.remove(user.mobile);
        }
        BY_SID.remove(user.sid);
        BY_SID.remove(user.adSId);
    }

    /** Every member, with a mobile or not (one signed in by WeChat alone). */
    public static List<User> all() {
        return new ArrayList<>(new HashSet<>(BY_SID.values()));
    }

    /** Forgets every member (for tests that need a clean store). */
    public static synchronized void clear() {
        BY_MOBILE.clear();
        BY_SID.clear();
    }
}
