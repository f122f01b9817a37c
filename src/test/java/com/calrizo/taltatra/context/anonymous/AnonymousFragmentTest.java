/*
 * Exercises anonymous moments end to end against an in-process stub server: publishing, listing,
 * liking, commenting and deleting, checked both on screen and in the server's records read through
 * GrpcServices. Each test starts the stub server, registers accounts, seeds moments, then sets the
 * logged-in user on the application before any screen is built, because the screens make their
 * requests as that user. Server answers arrive from other threads, so every wait goes through
 * await, which alternates idling the main looper with short sleeps. rowShowing forces a layout so
 * the RecyclerView binds its rows before they are searched.
 */
package com.calrizo.taltatra.context.anonymous;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calrizo.taltatra.R;
import com.calrizo.taltatra.context.room.AddAnonymousActivity;
import com.calrizo.taltatra.context.seekhelp.SeekHelpTest;
import com.calrizo.taltatra.TaltatraApplication;
import com.calrizo.taltatra.context.fragment.AnonymousFragment;
import com.calrizo.taltatra.context.room.AnonymityDetailShowActivity;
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
import stubserver.GrpcServices;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AnonymousFragmentTest {

    @Test
    public void momentIsListedAndCommented() throws Exception {
        // Each test starts the stub server itself; what a second start does to an already running
        // server is decided inside StubServer.
        StubServer.start();
        Accounts.User author = Accounts.register("13900000521", "secret1", "Author");
        Accounts.User reader = Accounts.register("13900000522", "secret1", "Reader");
        GrpcServices.publishMoment(author, "First week at the new place");
        // The short sleep gives the two moments different publish times, so the second one is
        // newer and is expected as row 0.
        Thread.sleep(5);
        String id = GrpcServices.publishMoment(author, "Who else works on Sundays?");
        UserInfo info = new UserInfo();
        info.setSid(reader.sid);
        info.setAdSId(reader.adSId);
        info.setName(reader.name);
        // Set before the fragment is attached, because the fragment's first load uses this user's
        // sid and adSId.
        TaltatraApplication.getInstance().setUserInfo(info);

        // the anonymous page of the dynamics tab
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AnonymousFragment()).commitNow();
        RecyclerView rows = host.findViewById(R.id.anonymous_rv);
        // Waits until at least three child views are attached; the first is then checked to hold
        // the newer moment.
        await(() -> rows.getChildCount() >= 3);
        View row = rows.getChildAt(0);
        assertEquals("Who else works on Sundays?", ((TextView) row.findViewById(R.id.tvAnonymousContent)).getText().toString());

        // The comment action starts the detail screen; the started intent is replayed so the
        // detail gets the same extras.
        row.findViewById(R.id.tvAnonymousComment).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        AnonymityDetailShowActivity detail = Robolectric.buildActivity(AnonymityDetailShowActivity.class, opened).setup().get();
        // An empty comment is refused locally with a toast, before anything is sent.
        detail.findViewById(R.id.send_icon).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) detail.findViewById(R.id.comment_edit)).setText("Me, every week");
        detail.findViewById(R.id.send_icon).performClick();
        RecyclerView items = detail.findViewById(R.id.details_renmaiquan_recyclerView);
        // The detail list counts the moment itself plus its comments, so 2 means the new comment
        // has arrived.
        await(() -> items.getAdapter().getItemCount() == 2);
        // Server side: the newer moment holds exactly this one comment.
        assertEquals(Collections.singletonList("Me, every week"), GrpcServices.momentComments(id));
    }

    /** The anonymous home (from the discover page): a post written and published, another's liked, one's own deleted. */
    @Test
    public void momentIsPublishedFromTheHomeOthersLikedAndOwnDeleted() throws Exception {
        StubServer.start();
        Accounts.User other = Accounts.register("13900000523", "secret1", "Other");
        Accounts.User me = Accounts.register("13900000524", "secret1", "Me");
        String liked = GrpcServices.publishMoment(other, "Salary talks next week");
        GrpcServices.publishMoment(me, "Regret my last move");
        UserInfo info = new UserInfo();
        info.setSid(me.sid);
        info.setAdSId(me.adSId);
        info.setName(me.name);
        TaltatraApplication.getInstance().setUserInfo(info);

        // Seeds one moment by the other member and one by the logged-in user, so the home list
        // shows rows that can be liked and rows that can be deleted.
        AnonymousMainActivity home = Robolectric.buildActivity(AnonymousMainActivity.class).setup().get();
        RecyclerView rows = home.findViewById(R.id.anonymous_rv);
        await(() -> rowShowing(rows, "Salary talks next week") != null);
        // The add menu item opens the compose screen, which is built from the intent the home
        // started.
        shadowOf(home).clickMenuItem(R.id.action_add);
        AddAnonymousActivity add = Robolectric.buildActivity(AddAnonymousActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertFalse(add.findViewById(R.id.release_tv).isEnabled()); // nothing written: no release
        ((EditText) add.findViewById(R.id.content_edt)).setText("Anyone moving to Chengdu?");
        add.findViewById(R.id.release_tv).performClick();
        // The publish is confirmed on the server, not in the list.
        await(() -> GrpcServices.momentsOf(me).contains("Anyone moving to Chengdu?"));

        // The row is looked up again rather than reused, since the list may have rebound its views
        // after the publish.
        rowShowing(rows, "Salary talks next week").findViewById(R.id.tvAnonymousLike).performClick();
        await(() -> GrpcServices.momentLikes(liked) == 1);

        // Long-pressing one's own row opens a list dialog; its first entry is chosen, then the
        // confirmation's positive button.
        rowShowing(rows, "Regret my last move").performLongClick();
        SeekHelpTest.row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Both the server record and the row on screen must be gone.
        await(() -> !GrpcServices.momentsOf(me).contains("Regret my last move") && rowShowing(rows, "Regret my last move") == null);
    }

    /** One's own moment in the detail: liked, a comment written then deleted, the moment deleted after the confirmation. */
    @Test
    public void ownMomentIsLikedCommentedAndDeletedInTheDetail() throws Exception {
        StubServer.start();
        Accounts.User me = Accounts.register("13900000525", "secret1", "Owner");
        String id = GrpcServices.publishMoment(me, "Quit today, no regrets");
        UserInfo info = new UserInfo();
        info.setSid(me.sid);
        info.setAdSId(me.adSId);
        info.setName(me.name);
        TaltatraApplication.getInstance().setUserInfo(info);

        // Opens the detail directly with the extras the list would pass: a position and the moment
        // id.
        AnonymityDetailShowActivity detail = Robolectric.buildActivity(AnonymityDetailShowActivity.class,
                new Intent().putExtra("position", 0).putExtra("dynamicId", id)).setup().get();
        RecyclerView items = detail.findViewById(R.id.details_renmaiquan_recyclerView);
        // The adapter is null until the first load, so it is checked before the count; one item is
        // the moment with no comments.
        await(() -> items.getAdapter() != null && items.getAdapter().getItemCount() == 1);
        // The like and the comment are both sent before either answer is awaited.
        SeekHelpTest.row(items, 0).findViewById(R.id.like).performClick();
        ((EditText) detail.findViewById(R.id.comment_edit)).setText("Good luck to me"); // sent before the like's answer
        detail.findViewById(R.id.send_icon).performClick();
        // Waits for both requests to finish: two items (moment plus comment) and one like recorded
        // on the server.
        await(() -> items.getAdapter().getItemCount() == 2 && GrpcServices.momentLikes(id) == 1);
        // Clicking the comment row opens a dialog whose first entry deletes that comment.
        SeekHelpTest.row(items, 1).findViewById(R.id.contentLL).performClick();
        SeekHelpTest.row(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView(), 0).performClick();
        // Deleted on the server and on screen, leaving only the moment.
        await(() -> GrpcServices.momentComments(id).isEmpty() && items.getAdapter().getItemCount() == 1);
        // after the delete, a send is a new comment again (not a reply to the removed row)
        ((EditText) detail.findViewById(R.id.comment_edit)).setText("Still looking");
        detail.findViewById(R.id.send_icon).performClick();
        await(() -> GrpcServices.momentComments(id).equals(Collections.singletonList("Still looking")));

        // The delete menu item asks for confirmation; after the positive button the moment is gone
        // and the screen finishes.
        shadowOf(detail).clickMenuItem(R.id.dynamic_delete);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> GrpcServices.momentsOf(me).isEmpty() && detail.isFinishing());
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 5000 pixels so the RecyclerView binds
     * children without a real window. Only rows that fit in that height are attached, so a moment
     * further down returns null. Returns the first attached row whose content text matches
     * exactly.
     */
    private static View rowShowing(RecyclerView rows, String text) {
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView content = rows.getChildAt(i).findViewById(R.id.tvAnonymousContent);
            if (content != null && text.equals(content.getText().toString())) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (answers come from the server's threads). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds with 50 ms sleeps, about five seconds plus idle time. The condition is
        // checked after each idle, so results posted to the main thread are applied first. On
        // timeout the latest toast, possibly null, is put in the message.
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
