/*
 * Tests the WeChat entry activities by handing response objects straight to onResp, as the WeChat
 * SDK would deliver them. The sign-in helper starts the stub server and gets an authorisation code
 * from the stub WeChatSignIn for a nickname. It then waits until the activity starts
 * TabMainFragmentActivity and finishes, and returns the app's stored user. Other tests cover the
 * login button without WeChat installed, a code the stub refuses, a denied authorisation, and a
 * cancelled payment reported through ChoosePayWayActivity's static callback.
 */
package com.calrizo.taltatra.wxapi;

import android.content.Intent;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.pay.ChoosePayWayActivity;
import com.calrizo.taltatra.context.personal.resume.PreviewResumeActivity;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.dto.UserInfo;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.WeChatSignIn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatLoginWithoutWeChatInstalledSaysSo() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wechat_login).performClick();
        // The toast may be posted to the main looper, so the looper is idled before the latest
        // toast is read.
        shadowOf(getMainLooper()).idle();
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatSignInGoesOnToTheAppsLoginAndOpensTheMainTabs() throws Exception {
        signInByWeChat("微信小王");
        assertEquals("微信小王", TaltatraApplication.getInstance().getUserInfo().getName());
    }

    /** The same WeChat user signing in again is the same member, and others find his home page by IM id. */
    @Test
    public void weChatUserSigningInAgainIsTheSameMemberWhomOthersFind() throws Exception {
        String sid = signInByWeChat("微信老李").getSid();
        UserInfo again = signInByWeChat("微信老李");
        // Signing in twice with the same nickname must give the same sid, so no second member is
        // made.
        assertEquals(sid, again.getSid());
        // Another member logs in and opens the resume page by IM id, which must show the WeChat
        // nickname.
        ContactsTestSupport.loginAs(ContactsTestSupport.member("Visitor"));
        PreviewResumeActivity page = Robolectric.buildActivity(PreviewResumeActivity.class,
                new Intent().putExtra("imId", String.valueOf(again.getImId()))).setup().get();
        LoginActivityTest.awaitResponse(() -> assertTrue(ContactsTestSupport.shows(page.getWindow().getDecorView(), "微信老李")));
    }

    private static UserInfo signInByWeChat(String nickname) throws Exception {
        StubServer.start();
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The code is issued by the stub for this nickname, so the member made on sign-in carries
        // that name, as the callers check.
        resp.code = WeChatSignIn.authorize(nickname, "", 1);
        activity.onResp(resp);
        LoginActivityTest.awaitResponse(() -> assertEquals(TabMainFragmentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName()));
        // The entry screen must close itself after handing off to the main tabs.
        assertTrue(activity.isFinishing());
        return TaltatraApplication.getInstance().getUserInfo();
    }

    /** A code WeChat does not take (already used) ends in an error and the screen closes (was: null token sent on, then a crash). */
    @Test
    public void refusedWeChatCodeShowsAnErrorAndCloses() throws Exception {
        StubServer.start();
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // A code the stub never issued stands for one WeChat refuses; the test waits until the
        // activity finishes, then reads the toast.
        resp.code = "used-code";
        activity.onResp(resp);
        LoginActivityTest.awaitResponse(() -> assertTrue(activity.isFinishing()));
        assertEquals("获取用户信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deniedWeChatAuthorisationShowsAnErrorAndCloses() {
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        // The toast and the finish are checked without waiting, so both must happen inside onResp
        // itself.
        activity.onResp(resp);
        assertEquals("获取用户资料失败", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cancelledWeChatPaymentIsReportedAsUnpaid() {
        // result starts at -1, so a callback that never runs cannot pass as the 0 that means
        // unpaid.
        int[] result = {-1};
        // payCallback is a static field, so this assignment replaces any callback set before.
        ChoosePayWayActivity.payCallback = (payType, paid) -> result[0] = paid;
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(resp);
        assertEquals("已经取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals(0, result[0]);
    }
}
