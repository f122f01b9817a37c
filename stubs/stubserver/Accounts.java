/*
 * Part of the stand-in server (see StubServer): the users and their sessions, in memory. A user is
 * found by mobile or e-mail (the login name) or by session id (sid, which the app sends with every
 * call once logged in).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

public final class Accounts {

    public static final class User {
        public long id;
        public String sid;
        public String adSId;
        public String mobile;
        public String email;
        public String password;
        public String name;
        public String industry;
        public String title;
        public String company;
        public int accountType;
        public boolean realName;
        public int imId;
        public String imPwd;
    }

    private static final AtomicLong ids = new AtomicLong(1000);
    private static final Map<String, User> byLogin = new LinkedHashMap<>();
    private static final Map<String, User> bySid = new LinkedHashMap<>();

    private Accounts() {
    }

    /** Creates a user who can then log in with mobile and password; null if the mobile is taken. */
    public static synchronized User register(String mobile, String password, String name) {
        if (mobile == null || mobile.isEmpty() || byLogin.containsKey(mobile)) {
            return null;
        }
        User user = new User();
        user.id = ids.incrementAndGet();
        user.sid = UUID.randomUUID().toString().replace("-", "");
        user.adSId = "ad" + user.id;
        user.mobile = mobile;
        user.password = password;
        user.name = name;
        user.imId = (int) user.id;
        user.imPwd = "im" + user.sid.substring(0, 8);
        byLogin.put(mobile, user);
        bySid.put(user.sid, user);
        return user;
    }

    /** The user with this mobile or e-mail, or null. */
    public static synchronized User find(String login) {
        return login == null ? null : byLogin.get(login);
    }

    /** The user of a session, or null. */
    public static synchronized User session(String sid) {
        return sid == null ? null : bySid.get(sid);
    }

    public static synchronized boolean checkPassword(User user, String password) {
        return user != null && user.password != null && user.password.equals(password);
    }

    public static synchronized void setPassword(User user, String password) {
        user.password = password;
    }

    public static synchronized void setEmail(User user, String email) {
        user.email = email;
        byLogin.put(email, user);
    }
}
