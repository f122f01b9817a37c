/*
 * Stand-in for WeChat's sign-in service (api.weixin.qq.com, which can't be had here), served by the
 * stand-in server under "wechat/": sns/oauth2/access_token (a code for an access token and the openid)
 * and sns/userinfo (the WeChat user's nickname, head image and sex). StubServer.start() points the
 * app's setting (system property taltatra.weChatApi, read by contants.NetworkConstants) at it.
 * authorize() plays the WeChat app: the user agrees, and the code it hands the app is issued here.
 * A WeChat user is known by his nickname and keeps his openid, so signing in again finds his account.
 * A code is good once; errors answer errcode/errmsg as WeChat does.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class WeChatSignIn implements StubServer.Area {

    /** A WeChat user, as sns/userinfo answers him. */
    private static final class WeChatUser {
        final String openid = UUID.randomUUID().toString().replace("-", "");
        String nickname;
        String headimgurl;
        int sex;
    }

    private static final Map<String, WeChatUser> users = new ConcurrentHashMap<>();
    private static final Map<String, WeChatUser> codes = new ConcurrentHashMap<>();
    private static final Map<String, WeChatUser> tokens = new ConcurrentHashMap<>();

    /** The WeChat user agrees to sign in to the app: the code WeChat hands the app (SendAuth.Resp.code). */
    public static String authorize(String nickname, String headimgurl, int sex) {
        WeChatUser user = users.computeIfAbsent(nickname, n -> new WeChatUser());
        user.nickname = nickname;
        user.headimgurl = headimgurl;
        user.sex = sex;
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, user);
        return code;
    }

    @Override
    public void register(StubServer server) {
        server.route("wechat/sns/oauth2/access_token", this::accessToken);
        server.route("wechat/sns/userinfo", this::userInfo);
    }

    private Object accessToken(StubServer.Call call) {
        WeChatUser user = call.param("code") == null ? null : codes.remove(call.param("code"));
        if (user == null || !"authorization_code".equals(call.param("grant_type"))) {
            return error(40029, "invalid code");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("access_token", token);
        answer.put("expires_in", 7200);
        answer.put("openid", user.openid);
        answer.put("scope", "snsapi_userinfo");
        return answer;
    }

    private Object userInfo(StubServer.Call call) {
        WeChatUser user = call.param("access_token") == null ? null : tokens.get(call.param("access_token"));
        if (user == null || !user.openid.equals(call.param("openid"))) {
            return error(40001, "invalid credential, access_token is invalid or not latest");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("openid", user.openid);
        answer.put("nickname", user.nickname);
        answer.put("sex", user.sex);
        answer.put("headimgurl", user.headimgurl);
        return answer;
    }

    private static Map<String, Object> error(int errcode, String errmsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("errcode", errcode);
        answer.put("errmsg", errmsg);
        return answer;
    }
}
