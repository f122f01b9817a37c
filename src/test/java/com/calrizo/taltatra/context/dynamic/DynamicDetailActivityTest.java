/*
 * Tests the dynamic detail screen against the server in two cases. In the first, a verified member
 * publishes a dynamic, then likes and comments on it. Opening it again shows the server kept both;
 * it is deleted, and a third opening finishes with the deleted toast. In the second, another
 * member's dynamic is blocked, and the server must list its author for the blocker.
 */
package com.calrizo.taltatra.context.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.dynamic.detail.DynamicDetailActivity;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.FeedEndpoints;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class DynamicDetailActivityTest {

    /** Opens the detail as the dynamics list does on a tap. */
    private static DynamicDetailActivity open(String objectId) {
        // Each call builds a new activity with the same extras, so a later call shows what the
        // server now holds rather than an earlier screen's state.
        Intent intent = new Intent().putExtra("myDynamicsPosition", 0).putExtra("objectId", objectId).putExtra("type", 1);
        return Robolectric.buildActivity(DynamicDetailActivity.class, intent).setup().get();
    }

    private static String text(DynamicDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Acts on whichever dialog was created last, so it must follow the click that opens the reply
     * dialog; each call presses send once.
     */
    private static void comment(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etReply)).setText(text);
        dialog.findViewById(R.id.gotoReply).performClick();
    }

    @Test
    public void ownDynamicIsLikedCommentedAndDeleted() throws Exception {
        // The server is started here directly, and members are registered with fixed phone numbers
        // instead of through ContactsTestSupport.member.
        StubServer.start();
        Accounts.User user = Accounts.register("13900000501", "secret1", "Writer");
        user.realName = true; // comments need a verified identity
        UserInfo info = new UserInfo();
        info.setSid(user.sid);
        info.setName(user.name);
        info.setUserface("");
        TaltatraApplication.getInstance().setUserInfo(info);
        String objectId = FeedEndpoints.publish(user, "First day at the new job");

        DynamicDetailActivity detail = open(objectId);
        await(() -> text(detail, R.id.tvDetailContent).equals("First day at the new job"));
        detail.findViewById(R.id.tvDetailLike).performClick();
        // Once the server answers, the like label reads 已赞 and then the count, 1 for the writer's
        // own like.
        await(() -> text(detail, R.id.tvDetailLike).equals("已赞 1"));

        detail.findViewById(R.id.tvDetailComment).performClick();
        // The toast is asserted without waiting, so a reply made only of spaces is refused before
        // any answer from the server.
        comment("   ");
        assertEquals("评论不能为空", ShadowToast.getTextOfLatestToast());
        comment("Congratulations");
        LinearLayout comments = detail.findViewById(R.id.llDetailComments);
        // The comments layout must get a single child, which shows the commenter's name, a colon
        // and the text.
        await(() -> comments.getChildCount() == 1);
        assertEquals("Writer: Congratulations", ((TextView) comments.getChildAt(0)).getText().toString());

        // what the server keeps: opened again, the like and the comment are there
        DynamicDetailActivity again = open(objectId);
        await(() -> text(again, R.id.tvDetailComment).equals("评论 1"));
        assertEquals("已赞 1", text(again, R.id.tvDetailLike));
        // Deleting from the reopened screen finishes it.
        again.findViewById(R.id.tvDetailDelete).performClick();
        await(again::isFinishing);

        // A third opening of the deleted id must finish by itself, showing the deleted toast.
        DynamicDetailActivity gone = open(objectId);
        await(gone::isFinishing);
        assertEquals("该动态已被删除", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherMembersDynamicBlocksItsAuthor() throws Exception {
        StubServer.start();
        Accounts.User author = Accounts.register("13900000502", "secret1", "Pusher");
        Accounts.User me = Accounts.register("13900000503", "secret1", "Tired");
        UserInfo info = new UserInfo();
        info.setSid(me.sid);
        info.setName(me.name);
        TaltatraApplication.getInstance().setUserInfo(info);
        String objectId = FeedEndpoints.publish(author, "Buy my course today");

        DynamicDetailActivity detail = open(objectId);
        await(() -> text(detail, R.id.tvDetailContent).equals("Buy my course today"));
        // Blocking finishes the screen, and the server's blocked list for me must hold only
        // author's sid.
        detail.findViewById(R.id.tvDetailBlock).performClick();
        await(detail::isFinishing);
        assertEquals(Collections.singletonList(author.sid), FeedEndpoints.blockedBy(me));
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 300 rounds. Each round idles the main looper, checks the condition and sleeps
        // 50 ms, about 15 s in all, before failing with the latest toast. Unlike the contacts
        // tests' polling, it runs only what is already due and never advances looper time.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out; toast: " + ShadowToast.getTextOfLatestToast());
    }
}
