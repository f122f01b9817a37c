package com.calrizo.taltatra.context.auth;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Accounts;
import stubserver.StubServer;

import static android.os.Looper.getMainLooper;
import static com.calrizo.taltatra.context.portal.LoginActivityTest.awaitResponse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AuthActivityTest {
    private Accounts.User member;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        member = Accounts.register("13500000" + (100 + Accounts.all().size()), "secret_5", "周八");
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        TaltatraApplication.getInstance().setUserInfo(user);
    }

    private RealNameAuthActivity openRealNameAuth() throws Exception {
        AuthActivity auth = Robolectric.buildActivity(AuthActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AuthActivity.class)).setup().get();
        Button nameAuth = auth.findViewById(R.id.bt_nameAuth);
        awaitResponse(() -> assertEquals("实名认证", nameAuth.getText().toString()));
        assertFalse(auth.findViewById(R.id.bt_professionAuth).isEnabled());
        nameAuth.performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(auth).getNextStartedActivity();
        RealNameAuthActivity activity = Robolectric.buildActivity(RealNameAuthActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private void submit(RealNameAuthActivity activity, String name, String id) {
        ((EditText) activity.findViewById(R.id.real_name_edt)).setText(name);
        ((EditText) activity.findViewById(R.id.personal_id_edt)).setText(id);
        activity.findViewById(R.id.auth_authority_btn).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void onlineRealNameCheckFromTheAuthStatusScreen() throws Exception {
        RealNameAuthActivity activity = openRealNameAuth();
        awaitResponse(() -> assertEquals(activity.getString(R.string.realname_auth_authority_btn_free_text),
                ((Button) activity.findViewById(R.id.auth_authority_btn)).getText().toString()));
        submit(activity, "周八", "11010519491231002X");
        awaitResponse(() -> assertTrue(member.realName));
        awaitResponse(() -> assertEquals(activity.getString(R.string.realname_auth_success_tips),
                ((TextView) activity.findViewById(R.id.tv_info_tip)).getText().toString()));
    }

    @Test
    public void malformedIdNumberIsRejected() throws Exception {
        RealNameAuthActivity activity = openRealNameAuth();
        submit(activity, "周八", "1234567");
        assertEquals(activity.getString(R.string.checkin_id_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(member.realName);
    }
}
