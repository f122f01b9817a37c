/*
 * Checks the my-dynamics screen: the member's own posts are listed newest first, can be liked and
 * deleted from a row or from the detail screen, and anonymous posts appear on the second tab. Each
 * test starts the stub server, seeds posts through FeedEndpoints or GrpcServices, sets the session
 * and then builds the screen. Results are checked both on screen and in the server's stored state,
 * and the local await pumps the main looper until a condition holds.
 */
package com.calrizo.taltatra.context.luckymoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.contacts.ContactsTestSupport;
import com.calrizo.taltatra.context.room.RenMaiDetailShowMessageActivity;
import com.calrizo.taltatra.dto.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import stubserver.Accounts;
import stubserver.FeedEndpoints;
import stubserver.GrpcServices;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MyDynamicAnonyActivityTest {

    @Test
    public void ownDynamicIsDeletedAfterConfirmAndAnonymousPostsAreListed() throws Exception {
        StubServer.start();
        Accounts.User me = Accounts.register("13900000731", "secret1", "Poster");
        FeedEndpoints.publish(me, "Moved to Hangzhou");
        // The pause keeps the two posts' times apart, so the newest-first order is fixed.
        Thread.sleep(5);
        String hiring = FeedEndpoints.publish(me, "Hiring a designer");
        // A moment published through gRPC is expected on the anonymous tab, not among the
        // dynamics.
        GrpcServices.publishMoment(me, "Anyone else tired of meetings?");
        UserInfo info = new UserInfo();
        info.setSid(me.sid);
        info.setAdSId(me.adSId);
        info.setName(me.name);
        TaltatraApplication.getInstance().setUserInfo(info);

        // my dynamics: both, newest first (row 0 is the list's header)
        MyDynamicAnonyActivity screen = Robolectric.buildActivity(MyDynamicAnonyActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_dynami_anony_view);
        await(() -> rows.getChildCount() >= 3);
        assertEquals("Hiring a designer", ((TextView) rows.getChildAt(1).findViewById(R.id.content_txt)).getText().toString());

        // the row's like: sent, shown on the row
        rows.getChildAt(1).findViewById(R.id.detail_like_layout).performClick();
        // The like count reads "1" once the server answers, and the server records this member as
        // the only liker.
        await(() -> "1".equals(((TextView) rows.getChildAt(1).findViewById(R.id.likedCount_txt)).getText().toString()));
        assertEquals(Collections.singletonList(me.sid), FeedEndpoints.likersOf(hiring));

        // delete, then cancel: nothing goes
        rows.getChildAt(1).findViewById(R.id.dt_delete_img).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // Cancelling sends nothing, so the server's list is checked at once and must be unchanged.
        assertEquals(Arrays.asList("Hiring a designer", "Moved to Hangzhou"), FeedEndpoints.dynamicsOf(me));

        // delete, confirmed
        int shown = rows.getAdapter().getItemCount();
        rows.getChildAt(1).findViewById(R.id.dt_delete_img).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> rows.getAdapter().getItemCount() == shown - 1);
        assertEquals(Collections.singletonList("Moved to Hangzhou"), FeedEndpoints.dynamicsOf(me));
        // With the newer post gone, the remaining one moves up to row 1.
        assertEquals("Moved to Hangzhou", ((TextView) rows.getChildAt(1).findViewById(R.id.content_txt)).getText().toString());

        // the anonymous tab: my anonymous posts
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Switching tabs brings up the second page's content; idling runs that setup before the
        // lookup.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView posts = screen.findViewById(R.id.recycler_dynami_note_view);
        // Waits for two children; child 1 is taken as the only anonymous post.
        await(() -> posts.getChildCount() >= 2);
        assertEquals("Anyone else tired of meetings?", ((TextView) posts.getChildAt(1).findViewById(R.id.tvAnonymousContent)).getText().toString());
    }

    @Test
    public void aLikeAndADeleteInTheDetailShowOnMyDynamics() throws Exception {
        StubServer.start();
        Accounts.User me = Accounts.register("13900000732", "secret1", "Liker");
        FeedEndpoints.publish(me, "Team offsite photos");
        UserInfo info = new UserInfo();
        info.setSid(me.sid);
        info.setAdSId(me.adSId);
        info.setName(me.name);
        TaltatraApplication.getInstance().setUserInfo(info);

        MyDynamicAnonyActivity screen = Robolectric.buildActivity(MyDynamicAnonyActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_dynami_anony_view);
        await(() -> rows.getChildCount() >= 2);
        rows.getChildAt(1).performClick();
        RenMaiDetailShowMessageActivity detail = Robolectric.buildActivity(RenMaiDetailShowMessageActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The bottom area is polled until it exists, since it can only be clicked once the detail
        // has built it.
        await(() -> detail.findViewById(R.id.renmaidetail_item_bottom_arealayout) != null);
        detail.findViewById(R.id.renmaidetail_item_bottom_arealayout).performClick();
        // the detail posts the like to the list (as an event), which shows it on the row
        await(() -> "1".equals(((TextView) rows.getChildAt(1).findViewById(R.id.likedCount_txt)).getText().toString()));
        // The row's like button is selected as well as counting 1, so the list applied the whole
        // like state it received from the detail.
        assertTrue(rows.getChildAt(1).findViewById(R.id.like_btn).isSelected());

        // deleted in the detail: the row goes from the list (the detail posts the delete too)
        int shown = rows.getAdapter().getItemCount();
        shadowOf(detail).clickMenuItem(R.id.action_item_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Both the server's list and the screen must lose the post; waiting on both covers
        // whichever happens first.
        await(() -> FeedEndpoints.dynamicsOf(me).isEmpty() && rows.getAdapter().getItemCount() == shown - 1);
    }

    @Test
    public void aDynamicLikedBySixShowsFiveLikers() throws Exception {
        StubServer.start();
        Accounts.User me = Accounts.register("13900000733", "secret1", "Popular");
        FeedEndpoints.publish(me, "Launch day");
        // six members like it from their phones
        Set<String> likers = ReflectionHelpers.getField(((List<?>) ReflectionHelpers.getStaticField(FeedEndpoints.class, "posts")).get(0), "likers");
        for (int i = 0; i < 6; i++) {
            // Gives eleven-digit numbers 13900000740 to 13900000745, one per fan.
            likers.add(Accounts.register("1390000074" + i, "secret1", "Fan " + i).sid);
        }
        ContactsTestSupport.loginAs(me);

        MyDynamicAnonyActivity screen = Robolectric.buildActivity(MyDynamicAnonyActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recycler_dynami_anony_view);
        await(() -> rows.getChildCount() >= 2);
        View row = rows.getChildAt(1);
        // The count shows all six likers, while each of the five avatar slots, iv_1 to iv_5, must
        // be visible.
        assertEquals("6", ((TextView) row.findViewById(R.id.likedCount_txt)).getText().toString());
        for (int avatar : new int[]{R.id.iv_1, R.id.iv_2, R.id.iv_3, R.id.iv_4, R.id.iv_5}) {
            assertEquals(View.VISIBLE, row.findViewById(avatar).getVisibility());
        }
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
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
