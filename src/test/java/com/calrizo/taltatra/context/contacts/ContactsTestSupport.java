package com.calrizo.taltatra.context.contacts;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;

import stubserver.Accounts;
import stubserver.ImEndpoints;
import stubserver.StubServer;

/** The contacts tests' start: members on the stand-in server, one logged in, friends made. */
public final class ContactsTestSupport {
    private ContactsTestSupport() {
    }

    public static Accounts.User member(String name) throws Exception {
        StubServer.start();
        return Accounts.register("15" + System.nanoTime() % 1000000000L, "secret1", name);
    }

    public static void loginAs(Accounts.User user) {
        UserInfo info = new UserInfo();
        info.setId(user.id);
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        info.setName(user.name);
        info.setImId(user.imId);
        TaltatraApplication.getInstance().setUserInfo(info);
    }

    /** b asks a to be friends and a accepts (as the secretary's notice does, through the server). */
    public static void befriend(Accounts.User a, Accounts.User b) throws Exception {
        ImEndpoints.apply(b, a);
        java.util.Map<String, Object> params = new java.util.HashMap<>();
        params.put("sid", a.sid);
        params.put("viewMemberId", b.id);
        com.calrizo.taltatra.http.HttpUtil.request(com.calrizo.taltatra.contants.Constants.Http.HANDLE_CONTACT_APPLY, params, Object.class, null);
    }

    /** Lays the view out on a phone-sized screen and tells whether it shows the text. */
    public static boolean shows(View view, String text) {
        if (view.getParent() == null || view.getRootView() == view) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
