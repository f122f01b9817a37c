/*
 * Installs a user, starts KickOutActivity with a message under the tiker extra, and checks three
 * things in order. The stored user is cleared by the end of setup, the dialog shows that message,
 * and its positive button starts LoginActivity. The login screen built from that intent must show
 * its register view.
 */
package com.calrizo.taltatra.context.common;

import android.content.Intent;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.portal.LoginActivity;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KickOutActivityTest {

    @Test
    public void kickedOutUserIsLoggedOutAndSentToLogin() {
        UserInfo user = new UserInfo();
        user.setSid("kicked-sid");
        TaltatraApplication.getInstance().setUserInfo(user);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KickOutActivity.class).putExtra("tiker", "您的账号已在另一台设备登录");
        KickOutActivity activity = Robolectric.buildActivity(KickOutActivity.class, intent).setup().get();
        // The user is gone as soon as setup returns, before the dialog is answered.
        assertNull(TaltatraApplication.getInstance().getUserInfo());

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("您的账号已在另一台设备登录", dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Idles so the button's work, including the intent start, runs before the started intent
        // is read.
        shadowOf(getMainLooper()).idle();
        Intent login = shadowOf(activity).getNextStartedActivity();
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        assertEquals(View.VISIBLE, loginActivity.findViewById(R.id.register).getVisibility());
    }
}
