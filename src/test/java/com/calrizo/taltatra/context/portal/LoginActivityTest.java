/*
 * Tests LoginActivity's form against StubServer, which is started and a new activity built before
 * each test. login types the account and password, clicks and idles the main looper once; replies
 * that come later need awaitResponse, which is public and static so the portal and register tests
 * use it too. Outcomes are judged by the started screen, the session's user and the latest toast.
 */
package com.calrizo.taltatra.context.portal;

import android.content.Intent;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void login(String account, String password) {
        ((EditText) activity.findViewById(R.id.email)).setText(account);
        ((EditText) activity.findViewById(R.id.pwd)).setText(password);
        activity.findViewById(R.id.login_bt).performClick();
        // One idle runs only what is already queued; a reply from the server that arrives after it
        // needs awaitResponse.
        shadowOf(getMainLooper()).idle();
    }

    /** Runs the main looper until the answer of the stand-in server has been handled. */
    public static void awaitResponse(Runnable until) throws InterruptedException {
        // Up to 750 rounds of idle, check and a 20 ms sleep, about 15 s. NullPointerException
        // counts as not yet too, so a check may dereference an intent or view that does not exist
        // yet.
        for (int i = 0; i < 750; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                until.run();
                return;
            } catch (AssertionError | NullPointerException notYet) {
                Thread.sleep(20);
            }
        }
        // After the last round the check runs once more outside the catch, so its real failure
        // reaches the test.
        until.run();
    }

    @Test
    public void registeredUserLogsInToTheMainTabs() throws Exception {
        Accounts.User user = Accounts.register("13800000001", "secret_1", "张三");
        login("13800000001", "secret_1");
        awaitResponse(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(TabMainFragmentActivity.class.getName(), next.getComponent().getClassName());
        });
        // The session's user after login must be the registered account.
        assertEquals(user.sid, TaltatraApplication.getInstance().getUserInfo().getSid());
    }

    @Test
    public void wrongPasswordShowsTheAppsError() throws Exception {
        Accounts.register("13800000002", "secret_2", "李四");
        login("13800000002", "wrong_pw");
        awaitResponse(() -> assertEquals(activity.getString(R.string.login_no_account_or_password), ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void emptyPasswordIsCaughtBeforeAnyRequest() {
        // With an empty password the toast is shown at once, so nothing is awaited and no screen
        // is started.
        login("13800000003", "");
        assertEquals(activity.getString(R.string.login_password_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
