/*
 * The stand-in server's HTTP endpoints of the money and personal area: the member's own QR code
 * (what it encodes: the member's profile link). State: the members of Accounts.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MoneyEndpoints implements StubServer.Area {

    @Override
    public void register(StubServer server) {
        server.route("qrcode/profile.shtml", this::profileQrcode);
    }

    private Object profileQrcode(StubServer.Call call) {
        Map<String, Object> result = new LinkedHashMap<>();
        Accounts.User viewer = Accounts.bySid(call.param("sid"));
        String viewSid = call.param("viewSId");
        Accounts.User member = viewSid == null || viewSid.isEmpty() ? viewer : Accounts.bySid(viewSid);
        if (viewer == null || member == null) {
            result.put("state", -6);
            result.put("errorInfo", "请重新登录");
            return result;
        }
        String url = System.getProperty(StubServer.BASE_URL_PROPERTY, "") + "profile/" + member.id;
        result.put("state", 1);
        result.put("qrcode", url);
        result.put("url", url);
        result.put("name", member.name);
        result.put("title", member.title == null ? "" : member.title);
        result.put("company", member.company == null ? "" : member.company);
        result.put("mobile", member.mobile);
        result.put("accountType", member.accountType);
        return result;
    }
}
