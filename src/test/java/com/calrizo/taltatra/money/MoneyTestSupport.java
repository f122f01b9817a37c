package com.calrizo.taltatra.money;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;

import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.StubServer;

/** The money tests' start: the stand-in server, a member logged in, and waiting for answers. */
final class MoneyTestSupport {
    private MoneyTestSupport() {
    }

    /** Registers a member on the stand-in server and logs the app in as that member. */
    static Accounts.User login(String mobile) throws Exception {
        StubServer.start();
        Accounts.User user = Accounts.register(mobile, "secret1", "Member " + mobile);
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setAdSId(user.adSId);
        info.setName(user.name);
        TaltatraApplication.getInstance().setUserInfo(info);
        return user;
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }
}
