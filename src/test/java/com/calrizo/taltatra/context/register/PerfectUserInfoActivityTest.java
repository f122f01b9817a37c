package com.calrizo.taltatra.context.register;

import android.content.Intent;
import android.widget.EditText;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.portal.LoginActivityTest;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.Accounts;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PerfectUserInfoActivityTest {

    @Test
    public void companyAndTitleAreStoredOnTheServerAndInTheApp() throws Exception {
        StubServer.start();
        Accounts.User member = Accounts.register("13600000001", "secret_6", "孙七");
        UserInfo user = new UserInfo();
        user.setSid(member.sid);
        user.setAdSId(member.adSId);
        TaltatraApplication.getInstance().setUserInfo(user);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PerfectUserInfoActivity.class).putExtra("prefectType", 0);
        PerfectUserInfoActivity activity = Robolectric.buildActivity(PerfectUserInfoActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.perfect_company)).setText("星河科技");
        ((EditText) activity.findViewById(R.id.perfect_position)).setText("产品经理");
        activity.findViewById(R.id.perfect_sure).performClick();

        LoginActivityTest.awaitResponse(() -> assertTrue(activity.isFinishing()));
        assertEquals("星河科技", member.company);
        assertEquals("产品经理", TaltatraApplication.getInstance().getUserInfo().getTitle());
    }
}
