/*
 * Tests PerfectUserInfoActivity in both modes chosen by the "prefectType" extra: 0 fills in
 * company and title, 1 also binds a mobile number with an SMS code and sets the real name. Each
 * test registers an account on StubServer, puts a UserInfo holding only its sid and adSId into the
 * application as the session, fills the form and clicks perfect_sure. It then waits for the
 * activity to finish and checks the server's account record and the app's UserInfo; the second
 * test also logs in with the newly bound mobile.
 */
package com.calrizo.taltatra.context.register;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.fragment.TabMainFragmentActivity;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.dto.UserInfo;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.AccountEndpoints;

import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PerfectUserInfoActivityTest {

    @Test
    public void companyAndTitleAreStoredOnTheServerAndInTheApp() throws Exception {
        StubServer.start();
        Accounts.User member = Accounts.register("13600000001", "secret_6", "孙七");
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        // The session holds only sid and adSId, so any company, title or name found afterwards
        // must come from this activity's own update.
        TaltatraApplication.getInstance().setUserInfo(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectUserInfoActivity.class).putExtra("prefectType", 0);
        PerfectUserInfoActivity activity = Robolectric.buildActivity(PerfectUserInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.perfect_company)).setText("星河科技");
        ((EditText) activity.findViewById(R.id.perfect_position)).setText("产品经理");
        activity.findViewById(R.id.perfect_sure).performClick();

        LoginActivityTest.awaitResponse(() -> assertTrue(activity.isFinishing()));
        // member is the server's account record, so this checks the server side, while the title
        // is checked in the app's session.
        assertEquals("星河科技", member.company);
        assertEquals("产品经理", TaltatraApplication.getInstance().getUserInfo().getTitle());
    }

    @Test
    public void mobileIsBoundWithTheSmsCodeSentAfterTheCaptchaAndLogsIn() throws Exception {
        StubServer.start();
        Accounts.User member = Accounts.register("13600000002", "secret_7", "微信用户");
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        TaltatraApplication.getInstance().setUserInfo(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectUserInfoActivity.class).putExtra("prefectType", 1);
        PerfectUserInfoActivity activity = Robolectric.buildActivity(PerfectUserInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.register_mobile_edt)).setText("13600000003");
        activity.findViewById(R.id.resend_code_btn).performClick();
        // Idling runs the click so the confirmation dialog exists before getLatestDialog is read.
        shadowOf(getMainLooper()).idle();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.getContentView().getText().toString().startsWith("我们将发送验证码"));
        // Accepting the dialog leads to the code being sent; lastCode is null until the server has
        // issued one for this number.
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        LoginActivityTest.awaitResponse(() -> assertNotNull(AccountEndpoints.lastCode("13600000003")));
        // The label matching digits followed by 秒后重新获取 shows the button has entered its countdown.
        LoginActivityTest.awaitResponse(() -> assertTrue(((TextView) activity.findViewById(R.id.resend_code_btn)).getText().toString().matches("\\d+秒后重新获取")));
        ((EditText) activity.findViewById(R.id.register_auth_edt)).setText(AccountEndpoints.lastCode("13600000003"));
        ((EditText) activity.findViewById(R.id.real_name_edt)).setText("孙八");
        ((EditText) activity.findViewById(R.id.perfect_company)).setText("星河科技");
        ((EditText) activity.findViewById(R.id.perfect_position)).setText("设计师");
        activity.findViewById(R.id.perfect_sure).performClick();

        LoginActivityTest.awaitResponse(() -> assertTrue(activity.isFinishing()));
        // The new mobile is bound to the existing account rather than creating a new one.
        assertEquals("13600000003", member.mobile);
        assertEquals("孙八", TaltatraApplication.getInstance().getUserInfo().getName());

        // Logging in with the new mobile and the password registered under the old one proves the
        // binding reached the account that login uses.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email)).setText("13600000003");
        ((EditText) login.findViewById(R.id.pwd)).setText("secret_7");
        login.findViewById(R.id.login_bt).performClick();
        LoginActivityTest.awaitResponse(() -> assertEquals(TabMainFragmentActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName()));
    }
}
