/*
 * Checks that app start-up handles push for a remembered login. The helper saves a remembered
 * UserInfo in the user store and calls the application's onCreate again, and each test then polls
 * the stub account endpoints. With a login account set, the device id must be stored as that
 * member's token and the push service must be bound to the member's sid. With none, the device id
 * is reported as a new device and no token is stored for the member.
 */
package com.calrizo.taltatra.netease.im.util;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.contants.Constants;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountEndpoints;
import stubserver.Accounts;

import static com.calrizo.taltatra.context.seekhelp.SeekHelpTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The app's start registers this device for push and tells the server its token (AliCloudUtils). */
@RunWith(RobolectricTestRunner.class)
public class PushSetupTest {

    /** The app starts again with the member's login remembered, as LoginActivity keeps it. */
    private static void startWithRememberedLogin(Accounts.User member, String loginAccount) {
        TaltatraApplication app = TaltatraApplication.getInstance();
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        user.setName(member.name);
        user.setLoginAccountType(loginAccount);
        user.setRemember(true);
        app.getUserStore().saveUserInfo(user);
        // onCreate is run again only after the user is saved, so start-up sees the remembered
        // login.
        app.onCreate();
    }

    @Test
    public void aRememberedLoginSendsTheMembersDeviceToken() throws Exception {
        Accounts.User member = ContactsTestSupport.member("Pusher");
        startWithRememberedLogin(member, member.mobile);
        await(() -> Constants.deviceId.equals(AccountEndpoints.deviceTokenOf(member)));
        assertEquals(member.sid, PushServiceFactory.getCloudPushService().getAccount());
    }

    @Test
    public void aLoginKeptWithoutItsAccountSendsANewDeviceToken() throws Exception {
        Accounts.User member = ContactsTestSupport.member("Older");
        // A null login account type stands for a login kept without its account.
        startWithRememberedLogin(member, null);
        await(() -> AccountEndpoints.isNewDevice(Constants.deviceId));
        assertNull(AccountEndpoints.deviceTokenOf(member));
    }
}
