package com.calrizo.taltatra.context.portal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.calrizo.taltatra.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.AccountEndpoints;
import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Test
    public void resetPasswordWithTheSmsCodeIsTheOneThatWorks() throws Exception {
        StubServer.start();
        Accounts.User user = Accounts.register("13700000001", "old_pass", "赵六");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.find_pwd).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity activity = (ForgetPwdActivity) Robolectric.buildActivity(ForgetPwdActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.edt_phone)).setText("13700000001");
        activity.findViewById(R.id.btn_code).performClick();
        LoginActivityTest.awaitResponse(() -> assertEquals(View.VISIBLE, activity.findViewById(R.id.edt_code).getVisibility()));
        ((EditText) activity.findViewById(R.id.edt_code)).setText(AccountEndpoints.lastCode("13700000001"));
        activity.findViewById(R.id.btn_code).performClick();
        LoginActivityTest.awaitResponse(() -> assertEquals(View.VISIBLE, activity.findViewById(R.id.ly_pwd).getVisibility()));
        ((EditText) activity.findViewById(R.id.edt_pwd)).setText("new_pass");
        ((EditText) activity.findViewById(R.id.edt_pwd_again)).setText("new_pass");
        activity.findViewById(R.id.btn_pwd).performClick();
        LoginActivityTest.awaitResponse(() -> assertTrue(activity.isFinishing()));
        assertTrue(Accounts.checkPassword(user, "new_pass"));
    }
}
