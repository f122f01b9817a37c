/*
 * Tests the forgotten-password flow reached from LoginActivity's find_pwd link: phone number, SMS
 * code read back from AccountEndpoints, then the new password typed twice. openNewPasswordStep
 * starts StubServer, registers the account and leaves the activity on its password step; submit
 * fills both password fields and clicks. Each test uses its own mobile, and Accounts.checkPassword
 * tells which password the server now accepts. Waiting is done with
 * LoginActivityTest.awaitResponse.
 */
package com.calrizo.taltatra.context.portal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrizo.taltatra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AccountEndpoints;
import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    /**
     * Set by openNewPasswordStep, so every test must call it before checking passwords.
     */
    private Accounts.User user;

    /** From the login screen's link to the new-password step, with the SMS code the server sent. */
    private ForgetPwdActivity openNewPasswordStep(String mobile) throws Exception {
        StubServer.start();
        user = Accounts.register(mobile, "old_pass", "赵六");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.find_pwd).performClick();
        // Idling runs the link's click handling so the started intent is recorded before it is
        // read.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity activity = (ForgetPwdActivity) Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edt_phone)).setText(mobile);
        // btn_code is clicked twice: first it sends the code and reveals edt_code, then it checks
        // the typed code and reveals ly_pwd.
        activity.findViewById(R.id.btn_code).performClick();
        LoginActivityTest.awaitResponse(() -> assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_code).getVisibility()));
        ((EditText) activity.findViewById(R.id.edt_code)).setText(AccountEndpoints.lastCode(mobile));
        activity.findViewById(R.id.btn_code).performClick();
        LoginActivityTest.awaitResponse(() -> assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_pwd).getVisibility()));
        return activity;
    }

    /**
     * submit does not wait; callers await the answer or, for a mismatch, check the toast at once.
     */
    private static void submit(ForgetPwdActivity activity, String password, String again) {
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText(password);
        ((EditText) activity.findViewById(R.id.edt_pwd_again)).setText(again);
        activity.findViewById(R.id.btn_pwd).performClick();
    }

    @Test
    public void resetPasswordWithTheSmsCodeIsTheOneThatWorks() throws Exception {
        ForgetPwdActivity activity = openNewPasswordStep("13700000001");
        submit(activity, "new_pass", "new_pass");
        LoginActivityTest.awaitResponse(() -> assertTrue(activity.isFinishing()));
        assertTrue(Accounts.checkPassword(user, "new_pass"));
    }

    @Test
    public void passwordsThatDifferAreNotSent() throws Exception {
        ForgetPwdActivity activity = openNewPasswordStep("13700000002");
        submit(activity, "new_pass", "new_pas5");
        // The mismatch is caught before any request, so the toast is there without waiting and the
        // old password still works.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        assertTrue(Accounts.checkPassword(user, "old_pass"));
    }
}
