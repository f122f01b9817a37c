/*
 * Part of the stand-in server (see StubServer): the account endpoints the app calls, on top of the
 * shared user store (Accounts). Login, the register flow (captcha, SMS code, code check, create),
 * the forgotten-password flow, completing the profile, invites, the identity-auth status, the push
 * device tokens (a member's device, and a new device not tied to a member) and the app config. An
 * SMS code is issued per mobile and is the one accepted afterwards (lastCode plays the phone).
 * Paths as the app's Constants.Http names them (not read from there: they hold the base URL).
 */
package stubserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each account path to a handler; a handler reads the call's parameters, finds the caller by
 * the sid parameter through Accounts and answers with a map whose state (or success) field carries
 * the outcome. Every store is static, so all instances and tests share it. A register code needs a
 * challenge from startCaptcha, usable once, with validate equal to the hex of that challenge's
 * hashCode; the issued code then serves the check, register and reset steps, and register and
 * reset drop it. Auth status is a pair per member, real-name then profession: -1 none, 0 under
 * review, 1 passed.
 */
public final class AccountEndpoints implements StubServer.Area {

    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, Boolean> challenges = new ConcurrentHashMap<>();
    private static final Map<Long, int[]> authStatus = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /** The SMS code last sent to this mobile (what the user reads on the phone), or null. */
    public static String lastCode(String mobile) {
        return codes.get(mobile);
    }

    @Override
    public void register(StubServer server) {
        server.route("userLogin.shtml", this::login);
        server.route("weixinLogin.shtml", this::weChatLogin);
        server.route("v7/register/startCaptcha.shtml", call -> startCaptcha());
        server.route("v7/register/sendRegisterMobileVerificationCode.shtml", this::sendRegisterCode);
        server.route("v7/register/checkMobileVerificationCode.shtml", this::checkCode);
        server.route("v7/register/register.shtml", this::registerUser);
        server.route("forgot/password/sendCode.shtml", this::forgotSendCode);
        server.route("forgot/password/verifyCode.shtml", this::forgotVerifyCode);
        server.route("forgot/password/resetPassword.shtml", this::forgotReset);
        server.route("v7/register/perfectInfo.shtml", call -> perfectInfo(call, false));
        server.route("v7/register/perfectInfoWithMobile.shtml", call -> perfectInfo(call, true));
        server.route("v7/register/inviteMember.shtml", this::invite);
        server.route("identityAuth/index.shtml", this::authIndex);
        server.route("identityAuth/nameAuthFee.shtml", this::nameAuthFee);
        server.route("identityAuth/nameAuthNow.shtml", this::nameAuthNow);
        server.route("identityAuth/nameAuthStatus.shtml", this::nameAuthStatus);
        server.route("identityAuth/nameAuth.shtml", this::nameAuth);
        server.route("identityAuth/getAuthResult.shtml", this::jobAuthResult);
        server.route("identityAuth/submitAuth.shtml", this::submitJobAuth);
        server.route("identityAuth/getPayResult.shtml", this::jobAuthPayResult);
        server.route("member/addDeviceToken.shtml", this::addMemberDeviceToken);
        server.route("device/addNewDeviceToken.shtml", this::addNewDeviceToken);
        server.route("appConfig.shtml", this::appConfig);
    }

    /** Each member's push device token (by member id), and the tokens of devices without a member. */
    private static final Map<Long, String> memberDeviceTokens = new ConcurrentHashMap<>();
    private static final java.util.Set<String> newDeviceTokens = ConcurrentHashMap.newKeySet();

    /** The push device token the member's device sent last, or null. */
    public static String deviceTokenOf(Accounts.User user) {
        return memberDeviceTokens.get(user.id);
    }

    /** Whether a device without a member has sent this token. */
    public static boolean isNewDevice(String deviceToken) {
        return newDeviceTokens.contains(deviceToken);
    }

    private Object addMemberDeviceToken(StubServer.Call call) {
        Accounts.User user = user(call);
        String token = call.param("deviceToken");
        if (user == null || token == null || token.isEmpty()) {
            return operation(false, user == null ? "请先登录" : "设备号为空");
        }
        memberDeviceTokens.put(user.id, token);
        newDeviceTokens.remove(token);
        return operation(true, null);
    }

    private Object addNewDeviceToken(StubServer.Call call) {
        String token = call.param("deviceToken");
        if (token == null || token.isEmpty()) {
            return operation(false, "设备号为空");
        }
        newDeviceTokens.add(token);
        return operation(true, null);
    }

    /** The limits and texts the app takes at start (dto.AppConfig's fields); tests may change them. */
    public static final Map<String, Object> appConfig = new ConcurrentHashMap<>();

    static {
        appConfig.put("renMaiQuanContentSize", 800);
        appConfig.put("renMaiQuanCommentSize", 140);
        appConfig.put("circleTitleSize", 20);
        appConfig.put("circleDescriptionSize", 200);
        appConfig.put("searchPlaceholder", "搜索人脉、公司、职位");
        appConfig.put("member", "");
        appConfig.put("order", "");
        appConfig.put("tabType", 0);
        appConfig.put("shareRenMaiQuanUrl", "share/dynamic.shtml");
        appConfig.put("shareCircleUrl", "share/circle.shtml");
        appConfig.put("shareArchiveUrl", "share/archive.shtml");
        appConfig.put("uploadLogTimeInterval", 60);
    }

    private Object appConfig(StubServer.Call call) {
        if (user(call) == null) {
            return operation(false, "请先登录");
        }
        Map<String, Object> result = new LinkedHashMap<>(appConfig);
        result.put("state", 1);
        return result;
    }

    private static Accounts.User user(StubServer.Call call) {
        return Accounts.bySid(call.param("sid"));
    }

    private static Map<String, Object> operation(boolean ok, String errorInfo) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", ok ? 1 : -1);
        result.put("errorInfo", ok ? "" : errorInfo);
        return result;
    }

    static Map<String, Object> userInfo(Accounts.User user) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", 1);
        result.put("id", user.id);
        result.put("sid", user.sid);
        result.put("adSId", user.adSId);
        result.put("name", user.name);
        result.put("userface", user.userface == null ? "" : user.userface);
        result.put("mobile", user.mobile);
        result.put("email", user.email);
        result.put("industry", user.industry);
        result.put("title", user.title);
        result.put("company", user.company);
        result.put("accountType", user.accountType);
        result.put("realName", user.realName);
        result.put("imId", user.imId);
        result.put("imPwd", user.imPwd);
        result.put("imValid", true);
        return result;
    }

    private Object login(StubServer.Call call) {
        Accounts.User user = Accounts.byMobile(call.param("username"));
        if (!Accounts.checkPassword(user, call.param("password"))) {
            return operation(false, "用户名或密码错误");
        }
        return userInfo(Accounts.newSession(user));
    }

    /** Members who signed in with WeChat, by openid: the first sign-in registers one (no mobile yet). */
    private static final Map<String, Accounts.User> weChatMembers = new ConcurrentHashMap<>();

    private Object weChatLogin(StubServer.Call call) {
        String openId = call.param("openId");
        if (openId == null || openId.isEmpty()) {
            return operation(false, "微信授权失败");
        }
        Accounts.User user = weChatMembers.computeIfAbsent(openId, id -> {
            Accounts.User member = Accounts.register(null, null, call.param("nickName"));
            member.userface = call.param("headImageUrl");
            return member;
        });
        return userInfo(Accounts.newSession(user));
    }

    private Object startCaptcha() {
        String challenge = Long.toHexString(random.nextLong());
        challenges.put(challenge, true);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", 1);
        result.put("gt", "stand-in");
        result.put("challenge", challenge);
        result.put("new_captcha", true);
        return result;
    }

    /** Sends an SMS code to this mobile (as the register and password screens make the server do). */
    public static String issueCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(mobile, code);
        return code;
    }

    private static boolean codeMatches(String mobile, String code) {
        return mobile != null && code != null && code.equals(codes.get(mobile));
    }

    private Object sendRegisterCode(StubServer.Call call) {
        String mobile = call.param("mobile");
        String challenge = call.param("challenge");
        Map<String, Object> result = new HashMap<>();
        if (mobile == null || mobile.isEmpty()) {
            result.put("state", -1);
        } else if (challenge == null || challenges.remove(challenge) == null
                || !Integer.toHexString(challenge.hashCode()).equals(call.param("validate"))) {
            result.put("state", -3);
        } else if (!mobile.matches("^1[3-9]\\d{9}$") && !mobile.startsWith("0000")) {
            result.put("state", -4);
        } else if (Accounts.byMobile(mobile) != null) {
            result.put("state", -5);
        } else {
            issueCode(mobile);
            result.put("state", 1);
        }
        return result;
    }

    /** Members each member has invited (by sid). */
    public static final Map<String, java.util.Set<String>> invited = new ConcurrentHashMap<>();

    private Object invite(StubServer.Call call) {
        Accounts.User user = user(call);
        java.util.List<String> to = call.values.get("toMemberSId");
        if (user == null || to == null || !to.stream().allMatch(sid -> Accounts.bySid(sid) != null)) {
            return operation(false, user == null ? "请先登录" : "邀请失败");
        }
        invited.computeIfAbsent(user.sid, k -> ConcurrentHashMap.newKeySet()).addAll(to);
        return operation(true, null);
    }

    private Object checkCode(StubServer.Call call) {
        return operation(codeMatches(call.param("mobile"), call.param("code")), "验证码错误");
    }

    private Object registerUser(StubServer.Call call) {
        String mobile = call.param("mobile");
        if (!codeMatches(mobile, call.param("code"))) {
            return operation(false, "验证码错误");
        }
        Accounts.User user = Accounts.register(mobile, call.param("password"), call.param("name"));
        if (user == null) {
            return operation(false, "手机号码已被注册");
        }
        codes.remove(mobile);
        user.industry = industryName(call.param("industry"));
        user.title = call.param("title");
        user.company = call.param("company");
        return userInfo(user);
    }

    /** The industry picker's names by code (101 on, as the app's arrays_account.xml): a member's industry is kept by name. */
    private static final String[] INDUSTRIES = {"互联网/IT", "金融", "房地产/建筑", "教育/培训", "医疗/健康", "制造业",
            "贸易/零售", "文化/传媒", "法律/咨询", "政府/公共事业"};

    private static String industryName(String code) {
        try {
            int index = Integer.parseInt(code) - 101;
            return index >= 0 && index < INDUSTRIES.length ? INDUSTRIES[index] : code;
        } catch (NumberFormatException e) {
            return code;
        }
    }

    private static Map<String, Object> forgotResult(boolean success, String errorMsg) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("success", success);
        result.put("errorType", success ? "" : "1");
        result.put("errorMsg", success ? "" : errorMsg);
        return result;
    }

    private Object forgotSendCode(StubServer.Call call) {
        String mobile = call.param("mobile");
        if (Accounts.byMobile(mobile) == null) {
            return forgotResult(false, "该手机号码尚未注册");
        }
        issueCode(mobile);
        return forgotResult(true, null);
    }

    private Object forgotVerifyCode(StubServer.Call call) {
        return forgotResult(codeMatches(call.param("mobile"), call.param("code")), "验证码错误");
    }

    private Object forgotReset(StubServer.Call call) {
        String mobile = call.param("mobile");
        String password = call.param("password1");
        if (!codeMatches(mobile, call.param("code"))) {
            return forgotResult(false, "验证码错误");
        }
        if (password == null || password.isEmpty() || !password.equals(call.param("password2"))) {
            return forgotResult(false, "两次输入的密码不一致");
        }
        Accounts.setPassword(Accounts.byMobile(mobile), password);
        codes.remove(mobile);
        return forgotResult(true, null);
    }

    private Object perfectInfo(StubServer.Call call, boolean withMobile) {
        Accounts.User user = user(call);
        if (user == null) {
            return operation(false, "请先登录");
        }
        if (withMobile) {
            if (!codeMatches(call.param("mobile"), call.param("code"))) {
                return operation(false, "验证码错误");
            }
            Accounts.setMobile(user, call.param("mobile"));
            user.name = call.param("name");
        }
        user.company = call.param("company");
        user.title = call.param("title");
        return operation(true, null);
    }

    static int[] authStatus(Accounts.User user) {
        return authStatus.computeIfAbsent(user.id, id -> new int[]{user.realName ? 1 : -1, -1});
    }

    private static Map<String, Object> result(Object result) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", 1);
        answer.put("result", result);
        return answer;
    }

    /** The online check is free here (no payment needed). */
    private Object nameAuthFee(StubServer.Call call) {
        if (user(call) == null) {
            return operation(false, "请先登录");
        }
        Map<String, Object> answer = operation(true, null);
        answer.put("isFree", 1);
        answer.put("fee", 0);
        return answer;
    }

    /** Online check of name and ID number: a well-formed ID (15 or 18 characters) passes. */
    private Object nameAuthNow(StubServer.Call call) {
        Accounts.User user = user(call);
        String name = call.param("name");
        String code = call.param("code");
        if (user == null) {
            return operation(false, "请先登录");
        }
        if (user.realName) {
            return stateOnly(-3);
        }
        if (name == null || name.isEmpty() || code == null || !code.matches("\\d{14}[0-9a-zA-Z]|\\d{17}[0-9a-zA-Z]")) {
            return stateOnly(-5);
        }
        user.realName = true;
        authStatus(user)[0] = 1;
        Map<String, Object> answer = stateOnly(1);
        answer.put("status", 1);
        return answer;
    }

    private Object nameAuthStatus(StubServer.Call call) {
        Accounts.User user = user(call);
        if (user == null) {
            return operation(false, "请先登录");
        }
        Map<String, Object> answer = stateOnly(1);
        int status = authStatus(user)[0];
        answer.put("realNameStatus", status == 1 ? 6 : status == 0 ? 2 : 0);
        return answer;
    }

    /** Real-name check with an ID photo (type 1): the member waits for review (status 0). */
    private Object nameAuth(StubServer.Call call) {
        Accounts.User user = user(call);
        if (user == null) {
            return operation(false, "请先登录");
        }
        if (user.realName) {
            return stateOnly(-3);
        }
        authStatus(user)[0] = 0;
        Map<String, Object> answer = stateOnly(1);
        answer.put("bizSId", "nameauth-" + user.id);
        return answer;
    }

    private Object jobAuthResult(StubServer.Call call) {
        Accounts.User user = user(call);
        if (user == null) {
            return operation(false, "请先登录");
        }
        Map<String, Object> jobAuth = new LinkedHashMap<>();
        jobAuth.put("authStatus", authStatus(user)[1]);
        jobAuth.put("picUrl", authStatus(user)[1] == -1 ? ""
                : System.getProperty(StubServer.BASE_URL_PROPERTY) + "identityAuth/viewImage.shtml");
        Map<String, Object> bean = new HashMap<>();
        bean.put("jobAuth", jobAuth);
        return result(bean);
    }

    /** A proof of profession uploaded: the member waits for review (status 0). */
    private Object submitJobAuth(StubServer.Call call) {
        Accounts.User user = user(call);
        if (user == null) {
            return operation(false, "请先登录");
        }
        authStatus(user)[1] = 0;
        return result("提交成功");
    }

    /** Profession auth is paid; nothing is paid here. */
    private Object jobAuthPayResult(StubServer.Call call) {
        Map<String, Object> bean = new HashMap<>();
        bean.put("hasPay", false);
        return result(bean);
    }

    private static Map<String, Object> stateOnly(int state) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", state);
        return answer;
    }

    private Object authIndex(StubServer.Call call) {
        Accounts.User user = user(call);
        if (user == null) {
            return operation(false, "请先登录");
        }
        int[] status = authStatus(user);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("realNameStatus", status[0]);
        info.put("jobAuthStatus", status[1]);
        info.put("help_url", System.getProperty(StubServer.BASE_URL_PROPERTY) + "identityAuth/help.shtml");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("state", 1);
        result.put("result", info);
        return result;
    }
}
