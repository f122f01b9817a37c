/*
 * Reports another member's dynamic through the report web screen against the stub server.
 * ContentUtil.report, given a plain host activity, starts WebViewActivityForReport, whose header
 * is made when the server answers. Submitting with no reason chosen gives a toast and sends
 * nothing; choosing a reason and adding a message sends one report, recorded by the stub, and
 * opens the done page. There the service QQ number can be copied, and the close button finishes
 * the screen. The local await runs the main looper between checks for up to about five seconds.
 */
package com.calrizo.taltatra.context.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.dto.UserInfo;
import com.calrizo.taltatra.utils.ContentUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.FeedEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Test
    public void dynamicIsReportedWithTheChosenReason() throws Exception {
        StubServer.start();
        Accounts.User author = Accounts.register("13900000611", "secret1", "Spammer");
        Accounts.User me = Accounts.register("13900000612", "secret1", "Reporter");
        UserInfo info = new UserInfo();
        info.setSid(me.sid);
        info.setName(me.name);
        TaltatraApplication.getInstance().setUserInfo(info);
        String objectId = FeedEndpoints.publish(author, "Cheap followers, click here");

        // the dynamic's menu: report (the server finds the dynamic by its objectId)
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // The author's name is passed for the header, and the objectId lets the server find the
        // dynamic.
        new ContentUtil().report(list, author.name, "0", objectId);
        Intent opened = shadowOf(list).getNextStartedActivity();
        WebViewActivityForReport report = Robolectric.buildActivity(WebViewActivityForReport.class, opened).setup().get();
        await(() -> {
            TextView tipName = report.findViewById(R.id.tv_tip_name); // the header is made when the answer comes
            return tipName != null && "举报@Spammer的人脉圈动态".equals(tipName.getText().toString());
        });

        // no reason chosen: a toast, nothing sent
        report.findViewById(R.id.bt_submit).performClick();
        assertEquals("举报选项不能为空", ShadowToast.getTextOfLatestToast());
        // The stub's report list stays empty, so nothing reached the server.
        assertTrue(FeedEndpoints.reports().isEmpty());
        // Lets queued main-thread work run before the reason rows are read from the list.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView reasons = report.findViewById(R.id.rv_list);
        // The row at index 1 is recorded below as reason "1" with the label "广告营销".
        reasons.getChildAt(1).performClick();
        ((EditText) report.findViewById(R.id.et_submit_message)).setText("Links to a fake shop");
        report.findViewById(R.id.bt_submit).performClick();
        // The done page is the one with the close button, so its presence shows the report was
        // answered.
        await(() -> report.findViewById(R.id.bt_on_off) != null);
        // One report, recorded as the reporter's sid, the author's name, the reason's index and
        // label, and the typed message.
        assertEquals(Arrays.asList(Arrays.asList(me.sid, "Spammer", "1", "广告营销", "Links to a fake shop")), FeedEndpoints.reports());

        // the done page: the service QQ copied, back closes the report
        report.findViewById(R.id.tv_add_qq_tip).performClick();
        assertEquals("号码已经复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) report.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the app's taltatra_qq string.
        assertEquals(report.getString(R.string.taltatra_qq), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // butterknife takes one click a frame
        report.findViewById(R.id.bt_on_off).performClick();
        // The close button finishes the report screen.
        assertTrue(report.isFinishing());
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 50 ms sleeps give about five seconds, a third of the wait used in the
        // detail screen tests.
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
