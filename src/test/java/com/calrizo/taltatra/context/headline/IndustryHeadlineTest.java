/*
 * Checks the headline list against the stub server: the first headline is listed with zero
 * comments, a tap on it opens the detail screen, and a comment posted there reaches the server.
 * The user is set on the application directly rather than logged in. The local await pumps the
 * main looper between checks.
 */
package com.calrizo.taltatra.context.headline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.headline.detail.IndustryDetailActivity;
import com.calrizo.taltatra.context.headline.list.IndustryHeadlineListActivity;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.FeedEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IndustryHeadlineTest {

    @Test
    public void headlineIsListedOpenedAndCommented() throws Exception {
        StubServer.start();
        Accounts.User user = Accounts.register("13900000511", "secret1", "Reader");
        user.realName = true; // comments need a verified identity
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setName(user.name);
        // The screens read the session from the application's user info, so it has to be set
        // before the list is built.
        TaltatraApplication.getInstance().setUserInfo(info);

        IndustryHeadlineListActivity list = Robolectric.buildActivity(IndustryHeadlineListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvIndustryHeadLineList);
        // Waits for at least three children; the test takes child 1 as the first headline.
        await(() -> rows.getChildCount() >= 3);
        View first = rows.getChildAt(1);
        assertEquals("Hiring picks up in logistics", ((TextView) first.findViewById(R.id.tvIndustryHeadLineTitle)).getText().toString());
        assertEquals("评论0", ((TextView) first.findViewById(R.id.tvIndustryHeadLineCommentsNum)).getText().toString());

        first.performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(IndustryDetailActivity.class.getName(), opened.getComponent().getClassName());
        IndustryDetailActivity detail = Robolectric.buildActivity(IndustryDetailActivity.class, opened).setup().get();
        ((EditText) detail.findViewById(R.id.reply_edt)).setText("Good news for drivers");
        detail.findViewById(R.id.gotoReply).performClick();
        await(() -> "发布评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // The detail intent's noticeObjectId extra names the headline, and the stub server's
        // comments for it must be exactly the one that was posted.
        assertEquals(Collections.singletonList("Good news for drivers"), FeedEndpoints.headlineComments(opened.getStringExtra("noticeObjectId")));
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about five seconds in all. Each round first drains queued
        // main-thread work so that callbacks posted from server threads run before the check. A
        // timeout reports the latest toast.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
