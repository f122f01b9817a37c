/*
 * Checks that sign-in records at most one day per member per day by opening two sign-in screens
 * before either one signs in. Both screens therefore start showing 7 days remaining and an active
 * button. The first screen's click is awaited until its count drops to 6, and then the server's
 * recorded days for the member are compared with today's date. The second, stale screen's click
 * must end in the operate-failed toast and leave both its own count and the server's record
 * unchanged.
 */
package com.calrizo.taltatra.money;

import static com.calrizo.taltatra.money.MoneyTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.more.DailySignActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Collections;

import stubserver.Accounts;
import stubserver.MoneyEndpoints;

@RunWith(RobolectricTestRunner.class)
public class DailySignTest {

    /** Signing in counts today once (7 days to the first reward becomes 6); a second screen's sign-in the same day is refused. */
    @Test
    public void signsInOnceADay() throws Exception {
        Accounts.User user = MoneyTestSupport.login("13900000041");
        // Both screens are opened before any sign-in, so the second one still shows the unsigned
        // state and its click actually reaches the server.
        DailySignActivity first = open();
        DailySignActivity second = open();
        TextView remain = first.findViewById(R.id.tv_signday_remain);
        // open has already waited for the button, so the count is loaded by this point.
        assertEquals("7", remain.getText().toString());

        first.findViewById(R.id.mButton).performClick();
        await(() -> "6".equals(remain.getText().toString()));
        Button button = first.findViewById(R.id.mButton);
        assertEquals(first.getString(R.string.daily_btn_signed_text), button.getText().toString());
        assertFalse(button.isClickable());
        // signDays maps a user id to a set of dates; equality with a singleton of LocalDate.now()
        // means exactly today was recorded.
        assertEquals(Collections.singleton(LocalDate.now()), MoneyEndpoints.signDays.get(user.id));

        second.findViewById(R.id.mButton).performClick();
        // The refusal comes back asynchronously, so the test waits for any toast and then checks
        // its text.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(second.getString(R.string.toast_operate_failed), ShadowToast.getTextOfLatestToast());
        assertEquals("7", ((TextView) second.findViewById(R.id.tv_signday_remain)).getText().toString());
        // The size stays at 1 because the refused sign-in added no day.
        assertEquals(1, MoneyEndpoints.signDays.get(user.id).size());
    }

    /** As the task list's daily sign-in row starts it (HeliaoTaskActivity, index 5). */
    private static DailySignActivity open() throws InterruptedException {
        // The intent is built on the application context because no activity starts this screen
        // here.
        Intent intent = new Intent(RuntimeEnvironment.application, DailySignActivity.class).putExtra("index", 5);
        DailySignActivity activity = Robolectric.buildActivity(DailySignActivity.class, intent).setup().get();
        Button button = activity.findViewById(R.id.mButton);
        // Returns only once the button shows the sign label and accepts clicks, so callers see the
        // loaded, unsigned state.
        await(() -> activity.getString(R.string.daily_btn_sign_text).equals(button.getText().toString()) && button.isClickable());
        return activity;
    }
}
